// Stand-in for a library internal (outside code): receives the result of a finished task.
package tasks;

public interface Completion {
    void h(Object result);
}
