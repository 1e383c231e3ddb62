// Stand-in for an AndroidX WebKit internal (outside code): reports an unsupported call.
package compat;

public final class Failures {
    public static void fail() {
        throw new UnsupportedOperationException("This method is not supported by the current version of the framework.");
    }
}
