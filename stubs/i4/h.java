// Stand-in for the Kotlin runtime's Intrinsics (outside code): parameter null checks.
package i4;

public class h {
    public static void e(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
