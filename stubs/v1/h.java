// Stand-in for the ads SDK's ad size (outside code): width and height in dp.
package v1;

public final class h {
    public static final h i = new h(320, 50);
    public static final h m = new h(0, 0);

    public final int a;
    public final int b;
    public boolean d;

    public h(int width, int height) {
        a = width;
        b = height;
    }
}
