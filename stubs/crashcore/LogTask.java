// Stand-in for the Crashlytics log task (outside code): writes a custom log line, here to Logcat.
package crashcore;

import android.util.Log;

public class LogTask implements Runnable {
    public final CrashCore core;
    public final long elapsed;
    public final String message;

    public LogTask(CrashCore core, long elapsed, String message, int kind) {
        this.core = core;
        this.elapsed = elapsed;
        this.message = message;
    }

    @Override
    public void run() {
        Log.i("CrashCore", elapsed + " " + message);
    }
}
