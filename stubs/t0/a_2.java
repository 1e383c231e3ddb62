// Stand-in for a library internal (outside code): string joining.
package t0;

public final class a_2 {
    public static String l(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
