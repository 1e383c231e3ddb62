// Stand-in for a library internal (outside code): a node linked to its parent.
package store;

public class Node {
    public Node parent;
}
