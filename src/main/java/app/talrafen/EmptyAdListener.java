/*
 * Overrides the load-failed, loaded and opened ad events with empty bodies, so none of them
 * triggers any action.
 */
package app.talrafen;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Ad listener that ignores all events.
 */
public final class EmptyAdListener extends AdListener {

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    @Override
    public final void onAdLoaded() {
    }

    @Override
    public final void onAdOpened() {

    }
}
