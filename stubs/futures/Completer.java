// Stand-in for an AndroidX futures internal (outside code): the completer of a pending future.
package futures;

public class Completer {
}
