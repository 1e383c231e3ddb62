// Stand-in for the ads SDK's mediation interstitial listener type (outside code).
package H1;

public interface q_2 {
}
