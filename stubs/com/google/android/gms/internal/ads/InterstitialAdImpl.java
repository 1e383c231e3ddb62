// Stand-in for the ads SDK's interstitial ad implementation (outside code): shows a full-screen "Ad" placeholder until it is closed.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.TextView;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.internal.client.AdManager;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Unlike the SDK's interstitial, which renders loaded ad content, this stub shows a full-screen
 * "Ad" dialog that a tap dismisses.
 */
public final class InterstitialAdImpl extends InterstitialAd {
    public final AdManager adManager = new AdManager();

    @Override
    public void show(Activity activity) {
        FullScreenContentCallback callback = adManager.fullScreenContentCallback == null ? null
                : adManager.fullScreenContentCallback.callback;
        TextView placeholder = new TextView(activity);
        placeholder.setText("Ad");
        placeholder.setGravity(Gravity.CENTER);
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(placeholder);
        placeholder.setOnClickListener(v -> dialog.dismiss());
        if (callback != null) {
            dialog.setOnDismissListener(d -> callback.onAdDismissedFullScreenContent());
        }
        dialog.show();
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
        }
    }
}
