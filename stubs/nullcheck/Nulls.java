// Stand-in for a Kotlin runtime internal (outside code): null checks of values.
package nullcheck;

public final class Nulls {
    public static void checkValue(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }
}
