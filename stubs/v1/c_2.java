// Stand-in for the ads SDK's ad listener (outside code): b failed to load, h loaded, j opened.
package v1;

public abstract class c_2 {
    public void b(l_2 error) {
    }

    public void h() {
    }

    public void j() {
    }
}
