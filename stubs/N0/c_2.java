// Stand-in for the consent SDK's update listener (outside code): the error is null on success.
package N0;

public interface c_2 {
    void a(b_2 error);
}
