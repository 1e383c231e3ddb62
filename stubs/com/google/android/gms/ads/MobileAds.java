// Stand-in for the ads SDK's entry point (outside code): initialization only marks the SDK ready.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class MobileAds {
    public static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
        Log.i("Ads", "Mobile ads initialized");
    }
}
