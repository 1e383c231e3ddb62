// Stand-in for the ads SDK's ad error (outside code): code, message and domain.
package v1;

public class a_2 {
    public final int a;
    public final String b;
    public final String c;

    public a_2(int code, String message, String domain) {
        a = code;
        b = message;
        c = domain;
    }
}
