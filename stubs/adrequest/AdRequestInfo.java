// Stand-in for the ads SDK's rewarded ad request (outside code): payload is the request handed to the loader.
package adrequest;

public final class AdRequestInfo {
    public final String adUnitId;
    public final Object payload;

    public AdRequestInfo(String adUnitId, Object payload) {
        this.adUnitId = adUnitId;
        this.payload = payload;
    }
}
