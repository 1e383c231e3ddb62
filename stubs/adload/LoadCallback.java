// Stand-in for the ads SDK's load callback (outside code): b reports a failure, d the loaded ad.
package adload;

import com.google.android.gms.ads.LoadAdError;

public abstract class LoadCallback {
    public abstract void b(LoadAdError error);

    public abstract void d(Object ad);
}
