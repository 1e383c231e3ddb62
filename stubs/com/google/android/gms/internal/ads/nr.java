// Stand-in for the ads SDK's JavaScript session service (outside code): y holds its session store.
package com.google.android.gms.internal.ads;

public final class nr {
    public final Object y;

    public nr(Object sessionStore) {
        y = sessionStore;
    }
}
