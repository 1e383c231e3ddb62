// Stand-in for the ads SDK's ad request builder (outside code).
package v1;

public final class f_2 {
    public final int a;

    public f_2(int kind) {
        a = kind;
    }
}
