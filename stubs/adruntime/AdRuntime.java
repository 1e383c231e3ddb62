// Stand-in for the ads SDK's runtime (outside code): errors reports caught errors to Logcat.
package adruntime;

import android.util.Log;

public final class AdRuntime {
    public static final AdRuntime instance = new AdRuntime();

    public final Errors errors = new Errors();

    public static final class Errors {
        public void report(String where, Throwable error) {
            Log.e("Ads", where, error);
        }
    }
}
