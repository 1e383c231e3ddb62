// Stand-in for Firebase Messaging's notification parameters (outside code).
package d.c.c.p;

import android.os.Bundle;

public final class t {
    public final Bundle a;

    public t(Bundle extras) {
        a = extras;
    }

    /** True when the extras carry a notification. */
    public static boolean a(Bundle extras) {
        return "1".equals(extras.getString("gcm.n.e")) || extras.containsKey("gcm.n.title")
                || extras.containsKey("gcm.notification.title");
    }
}
