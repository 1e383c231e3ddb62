/*
 * Routes full-screen ad events according to a mode fixed at construction. Modes 0 and 1 pair with
 * a MainActivity owner. On dismissal they load the next rewarded or interstitial ad, and on
 * showing they drop the activity's reference to the shown ad. The adapter constructor sets mode 2,
 * whose owner is a mediation listener; it is told the ad opened or closed after a main-thread
 * check.
 */
package app.talrafen;

import android.os.RemoteException;
import android.util.Log;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.internal.util.client.ClientLog;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.MediationInterstitialListenerImpl;
import com.calretro.mezquitepianoaccordion.activities.MainActivity;

/**
 * Full-screen ad callbacks: in modes 0 and 1 MainActivity reloads or clears its ads,
 * in mode 2 the events are forwarded to a mediation listener.
 */
public final class AdEventHandler extends FullScreenContentCallback {

    /**
     * In the dismissed and showed callbacks, any value other than 0 or 1 takes the mediation
     * branch.
     */
    public final int mode;
    /**
     * Holds a MainActivity or a mediation listener, depending on mode. The callbacks cast it
     * unchecked, so a mode that doesn't match the owner's type throws ClassCastException.
     */
    public final Object owner;

    public AdEventHandler(MainActivity activity, int mode) {
        super();
        this.mode = mode;
        this.owner = activity;
    }

    public AdEventHandler(AbstractAdViewAdapter abstractAdViewAdapter, MediationInterstitialListener listener) {
        super();
        this.mode = 2;
        this.owner = listener;
    }

    private final void ignoreAdError(AdError adError) {}

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (mode) {
            case 0:
                ((MainActivity) owner).loadRewardedAd();
                return;
            case 1:
                ((MainActivity) owner).loadInterstitialAd();
                return;
            default:
                MediationInterstitialListenerImpl mediationListener = (MediationInterstitialListenerImpl) owner;
                // The thread check runs before the remote call. A RemoteException from the
                // listener is logged and not rethrown.
                Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
                ClientLog.debug("Adapter called onAdClosed.");
                try {
                    mediationListener.adapterListener.onAdClosed();
                } catch (RemoteException e) {
                    ClientLog.warn("#007 Could not call remote method.", e);
                }
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Only mode 1 reacts to a show failure, by logging it; modes 0 and 2 ignore it.
        switch (mode) {
            case 0:
                return;
            case 1:
                Log.d("MainActivity", "onAdFailedToShowFullScreenContent: Interstitial failed to load error = " + adError.message);
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        switch (mode) {
            // Mode 0 clears the instance field and mode 1 clears the static field. Replacement ads
            // are requested later, on dismissal.
            case 0:
                ((MainActivity) owner).rewardedAd = null;
                return;
            case 1:
                MainActivity.interstitialAd = null;
                return;
            default:
                MediationInterstitialListenerImpl mediationListener = (MediationInterstitialListenerImpl) owner;
                Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
                ClientLog.debug("Adapter called onAdOpened.");
                try {
                    mediationListener.adapterListener.onAdOpened();
                } catch (RemoteException e) {
                    ClientLog.warn("#007 Could not call remote method.", e);
                }
        }
    }

}
