// Stand-in for a library internal (outside code): a handle a sink receives.
package store;

public class Handle {
}
