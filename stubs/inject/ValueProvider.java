// Stand-in for a dependency injection internal (outside code): provides a value.
package inject;

public interface ValueProvider {
    Object get();
}
