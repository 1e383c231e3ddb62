// Stand-in for the ads SDK's flags (outside code): each flag is a key with its default value.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class AdsFlags {
    public static final AdsFlags WEBVIEW_INIT_RETRY = new AdsFlags(Boolean.FALSE);
    public static final AdsFlags WEBVIEW_INIT_MAX_RETRIES = new AdsFlags(3);
    public static final AdsFlags BACKGROUND_LOAD = new AdsFlags(Boolean.FALSE);

    public final Object value;

    public AdsFlags(Object defaultValue) {
        value = defaultValue;
    }

    /** Loads the flags for the context; the stand-in keeps the defaults. */
    public static void initialize(Context context) {
    }
}
