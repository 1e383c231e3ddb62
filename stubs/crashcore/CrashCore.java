// Stand-in for the Crashlytics core (outside code): start time and a background worker for log tasks.
package crashcore;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CrashCore {
    public final long startTime = System.currentTimeMillis();
    public final Workers workers = new Workers();

    public static final class Workers {
        public final ExecutorService common = Executors.newSingleThreadExecutor(task -> {
            Thread thread = new Thread(task, "crash-log");
            thread.setDaemon(true);
            return thread;
        });
    }
}
