// Stand-in for the ads SDK's AdListener (outside code): b failed to load, h loaded, j opened.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void b(LoadAdError error) {
    }

    public void h() {
    }

    public void j() {
    }
}
