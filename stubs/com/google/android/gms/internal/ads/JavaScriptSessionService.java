// Stand-in for the ads SDK's JavaScript session service (outside code): y holds its session store.
package com.google.android.gms.internal.ads;

public final class JavaScriptSessionService {
    public final Object y;

    public JavaScriptSessionService(Object sessionStore) {
        y = sessionStore;
    }
}
