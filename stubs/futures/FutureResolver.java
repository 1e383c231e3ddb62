// Stand-in for an AndroidX futures internal (outside code): attaches a completer and returns a debug tag.
package futures;

public interface FutureResolver {
    Object attachCompleter(Completer completer);
}
