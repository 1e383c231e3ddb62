// Stand-in for a library internal (outside code): supplies an object.
package app.common;

public interface ObjectSupplier {
    Object get();
}
