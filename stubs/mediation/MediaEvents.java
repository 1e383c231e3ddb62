// Stand-in for the ads SDK's mediation media events (outside code).
package mediation;

public interface MediaEvents {
    void onVideoComplete();
}
