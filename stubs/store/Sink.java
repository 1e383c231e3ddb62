// Stand-in for a library internal (outside code): accepts handles and makes new views.
package store;

public interface Sink {
    void accept(Handle handle);

    Object newView();
}
