// Stand-in for the ads SDK's client log (outside code).
package com.google.android.gms.ads.internal.util.client;

import android.util.Log;

public final class ClientLog {
    public static void debug(String message) {
        Log.d("Ads", message);
    }

    public static void warn(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
