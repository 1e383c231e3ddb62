// Stand-in for a dependency injection internal (outside code): provides one dependency.
package inject;

public interface DependencyProvider {
    Object get();
}
