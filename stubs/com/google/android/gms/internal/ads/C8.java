// Stand-in for the ads SDK's client-side flag (outside code): j says whether loads run in the background.
package com.google.android.gms.internal.ads;

public final class C8 {
    public static final C8 j = new C8(Boolean.FALSE);

    public final Object value;

    public C8(Object defaultValue) {
        value = defaultValue;
    }

    public Object s() {
        return value;
    }
}
