// Stand-in for the ads SDK's AdSize (outside code): width and height in dp.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize i = new AdSize(320, 50);
    public static final AdSize m = new AdSize(0, 0);

    public final int a;
    public final int b;
    public boolean d;

    public AdSize(int width, int height) {
        a = width;
        b = height;
    }
}
