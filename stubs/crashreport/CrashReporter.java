// Stand-in for Firebase Crashlytics (outside code): the crash reporter around its core.
package crashreport;

import crashcore.CrashCore;

public class CrashReporter {
    public final CrashCore core;

    public CrashReporter(CrashCore core) {
        this.core = core;
    }
}
