// Stand-in for Firebase Messaging's remote message (outside code): built from the message's extras.
package d.c.c.p;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class b_2 {
    public final Bundle b;
    public a d;

    public b_2(Bundle extras) {
        b = extras;
    }

    /** The data payload: the string extras that are not reserved message keys. */
    public Map<String, String> d() {
        Map<String, String> data = new HashMap<>();
        for (String key : b.keySet()) {
            Object value = b.get(key);
            if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                    && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    /** The notification part of a message. */
    public static final class a {
        public final t params;

        public a(t params, Object unused) {
            this.params = params;
        }
    }
}
