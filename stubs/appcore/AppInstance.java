// Stand-in for the Firebase app (outside code): the default app and its components by class.
package appcore;

import crashcore.CrashCore;
import crashreport.CrashReporter;

import java.util.HashMap;

public class AppInstance {
    private static AppInstance defaultInstance;
    public final HashMap<Class<?>, Object> components = new HashMap<>();

    public static synchronized AppInstance getDefault() {
        if (defaultInstance == null) {
            defaultInstance = new AppInstance();
            defaultInstance.components.put(CrashReporter.class, new CrashReporter(new CrashCore()));
        }
        return defaultInstance;
    }

    // The app is never deleted here, so this always passes.
    public void ensureNotDeleted() {
    }
}
