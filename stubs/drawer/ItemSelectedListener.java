// Stand-in for NavigationView's item selected listener (outside code): marks the object that handles drawer items.
package drawer;

public interface ItemSelectedListener {
}
