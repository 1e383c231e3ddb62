// Stand-in for the ads SDK's full-screen content callback (outside code): a dismissed, c failed to show, e shown.
package v1;

public abstract class u_2 {
    public void a() {
    }

    public void c(a_2 error) {
    }

    public void e() {
    }
}
