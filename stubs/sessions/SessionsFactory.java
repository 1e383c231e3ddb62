// Stand-in for a Firebase sessions internal (outside code): builds the sessions object of an app instance.
package sessions;

import appcore.AppInstance;

public final class SessionsFactory {
    public static final SessionsFactory INSTANCE = new SessionsFactory();

    public static final class Sessions {
        public final AppInstance app;

        Sessions(AppInstance app) {
            this.app = app;
        }
    }

    public static Sessions create(AppInstance app) {
        return new Sessions(app);
    }
}
