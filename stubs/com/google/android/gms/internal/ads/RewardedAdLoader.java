// Stand-in for the ads SDK's rewarded ad loader (outside code): it never fills, and reports "no fill".
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adload.LoadCallback;

import com.google.android.gms.ads.LoadAdError;

public final class RewardedAdLoader {
    public final Context context;
    public final int format;
    public final Object payload;

    public RewardedAdLoader(Context context, int format, Object payload) {
        this.context = context;
        this.format = format;
        this.payload = payload;
    }

    public void load(LoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(
                () -> callback.onAdFailedToLoad(new LoadAdError(3, "No fill.", "com.google.android.gms.ads")));
    }
}
