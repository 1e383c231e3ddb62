// Stand-in for the ads SDK's full-screen content callback wrapper (outside code).
package B1;

public final class t_2 {
    public final v1.u_2 a;

    public t_2(v1.u_2 callback) {
        a = callback;
    }
}
