// Stand-in for a library internal (outside code): turns a message payload into an unchecked throwable.
package app.util;

public final class ErrorUtils {
    public static RuntimeException toThrowable(Object obj) {
        if (obj instanceof RuntimeException) {
            return (RuntimeException) obj;
        }
        return new RuntimeException((Throwable) obj);
    }
}
