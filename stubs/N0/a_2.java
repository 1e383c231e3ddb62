// Stand-in for the consent SDK's consent information (outside code): an update always succeeds.
package N0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class a_2 {
    private static a_2 instance;
    private boolean updated;

    public static synchronized a_2 get(Context context) {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    /** Tells whether ads may be requested. */
    public boolean a() {
        return updated;
    }

    /** Requests a consent update; the listener hears the result on the main looper. */
    public void b(Activity activity, c_2 listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            updated = true;
            listener.a(null);
        });
    }
}
