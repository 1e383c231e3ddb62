// Stand-in for a library internal (outside code): a view onto a node.
package store;

public class NodeView {
    public final Node node;

    public NodeView(Node node) {
        this.node = node;
    }
}
