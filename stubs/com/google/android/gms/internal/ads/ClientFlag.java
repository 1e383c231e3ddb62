// Stand-in for the ads SDK's client-side flag (outside code): BACKGROUND_LOAD says whether loads run in the background.
package com.google.android.gms.internal.ads;

public final class ClientFlag {
    public static final ClientFlag BACKGROUND_LOAD = new ClientFlag(Boolean.FALSE);

    public final Object value;

    public ClientFlag(Object defaultValue) {
        value = defaultValue;
    }

    public Object get() {
        return value;
    }
}
