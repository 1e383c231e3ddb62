// Stand-in for the ads SDK's session store (outside code): open ad sessions by id.
package views;

import com.google.android.gms.internal.ads.AdSession;

import java.util.HashMap;

public class SessionStore {
    public final HashMap<String, AdSession> sessions = new HashMap<>();

    public static void startSession(SessionStore store, String id) {
        store.sessions.put(id, new AdSession());
    }
}
