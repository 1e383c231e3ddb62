// Stand-in for the ads SDK's interstitial ad (outside code): a load always fills with a placeholder.
package G1;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.internal.ads.ya;

public abstract class a_2 {
    /** Shows the ad over the activity. */
    public abstract void b(Activity activity);

    /** Loads an interstitial and hands it to the callback on the main looper. */
    public static void load(Context context, String adUnitId, AdRequest request, b_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.d(new ya()));
    }
}
