// Stand-in for the ads SDK's flags (outside code): each flag is a key with its default value.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class d8 {
    public static final d8 U9 = new d8(Boolean.FALSE);
    public static final d8 V9 = new d8(3);
    public static final d8 sb = new d8(Boolean.FALSE);

    public final Object value;

    public d8(Object defaultValue) {
        value = defaultValue;
    }

    /** Loads the flags for the context; the stand-in keeps the defaults. */
    public static void a(Context context) {
    }
}
