// Stand-in for the ads SDK's ad request (outside code).
package v1;

public final class g_2 {
    public final f_2 a;

    public g_2(f_2 builder) {
        a = builder;
    }
}
