// Stand-in for a Play services internal (outside code): the outcome of a connection attempt.
package results;

public final class ConnectResult {
    public static final ConnectResult OK = new ConnectResult(0);

    public final int code;

    public ConnectResult(int code) {
        this.code = code;
    }
}
