// Stand-in for the ads SDK's error log (outside code).
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class ErrorLog {
    public static void warn(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
