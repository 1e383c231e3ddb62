// Stand-in for a library internal (outside code): keeps the completer of a pending future.
package bridge;

import futures.Completer;

public class CompletionBridge {
    public Completer completer;

    public Object attach(Completer completer) {
        this.completer = completer;
        return "CompletionBridge";
    }
}
