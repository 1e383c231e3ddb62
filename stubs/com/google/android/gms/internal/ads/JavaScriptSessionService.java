// Stand-in for the ads SDK's JavaScript session service (outside code): it holds its session store.
package com.google.android.gms.internal.ads;

public final class JavaScriptSessionService {
    public final Object sessionStore;

    public JavaScriptSessionService(Object sessionStore) {
        this.sessionStore = sessionStore;
    }
}
