// Stand-in for the ads SDK's session store (outside code): open ad sessions by id.
package views;

import com.google.android.gms.internal.ads.Ts;

import java.util.HashMap;

public class SessionStore {
    public final HashMap<String, Ts> sessions = new HashMap<>();

    public static void startSession(SessionStore store, String id) {
        store.sessions.put(id, new Ts());
    }
}
