// Stand-in for the ads SDK's load callback (outside code): onAdFailedToLoad reports a failure, onAdLoaded the loaded ad.
package adload;

import com.google.android.gms.ads.LoadAdError;

public abstract class LoadCallback {
    public abstract void onAdFailedToLoad(LoadAdError error);

    public abstract void onAdLoaded(Object ad);
}
