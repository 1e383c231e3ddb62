package app.talrafen;

import android.util.Log;

import com.calretro.mezquitepianoaccordion.activities.MainActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Ad load callback that logs load failures and keeps the loaded interstitial in MainActivity.
 */
public final class InterstitialLoadLogger extends InterstitialAdLoadCallback {

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // A failure is only logged, and no retry is scheduled here.
        Log.d("MainActivity", "onAdFailedToLoad: Could not load interstitial = " + loadAdError.message);
    }

    @Override
    public final void onAdLoaded(Object interstitialAdObj) {
        // The ad is stored in a static field, and the cast requires it to be an InterstitialAd.
        MainActivity.interstitialAd = (InterstitialAd) interstitialAdObj;

    }
}
