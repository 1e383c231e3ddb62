package app.talrafen;

import android.os.Handler;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.calretro.mezquitepianoaccordion.activities.MainActivity;

import adload.LoadCallback;
import tasks.DelayedRetryRunnable;

/**
 * Rewarded ad load callback: keeps the loaded ad in MainActivity, or clears it and retries after a
 * minute.
 */
public final class RewardedAdLoadCallback extends LoadCallback {

    public final MainActivity activity;

    public RewardedAdLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {

        // A failed load clears any earlier ad and schedules a retry after 60000 ms, one minute.
        // new Handler() binds to the calling thread's Looper.
        activity.rewardedAd = null;
        new Handler().postDelayed(new DelayedRetryRunnable(6, this), 60000L);
    }


    @Override
    public final void onAdLoaded(Object rewardedAdObj) {
        // The cast requires the loaded object to be a RewardedAd; any other type throws
        // ClassCastException.
        RewardedAd loadedAd = (RewardedAd) rewardedAdObj;
        activity.rewardedAd = loadedAd;

    }
}
