/*
 * Ad listener that chains banner loading on a MultitouchView: whether the current banner loads or
 * fails, it asks the view for the banner 20 positions further on, so a listener built with index 5
 * requests 25.
 */
package app.talrafen;

import android.util.Log;

import com.calretro.mezquitepianoaccordion.activities.MultitouchView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class BannerAdListener extends AdListener {
    public final MultitouchView view;
    public final int index;

    public BannerAdListener(MultitouchView view, int index) {
        this.view = view;
        this.index = index;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        String format = String.format("domain: %s, code: %d, message: %s", error.domain, error.code, error.message);
        Log.e("MainActivity", "The previous banner ad failed to load with error: " + format + ". Attempting to load the next banner ad in the items list.");
        // This is the same step as on success, so one failed banner does not end the chain.
        int next = this.index + 20;
        this.view.loadBannerAd(next);
    }

    @Override
    public final void onAdLoaded() {
        int next = this.index + 20;
        this.view.loadBannerAd(next);
    }
}
