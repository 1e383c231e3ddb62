// Stand-in for the consent SDK's form error (outside code): code and message.
package N0;

public final class b_2 {
    public int a;
    public String b;
}
