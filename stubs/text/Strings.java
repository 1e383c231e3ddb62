// Stand-in for a library internal (outside code): string joining.
package text;

public final class Strings {
    public static StringBuilder concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder;
    }
}
