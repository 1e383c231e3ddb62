// Stand-in for the consent SDK's ConsentInformation (outside code): an update always succeeds.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class ConsentInformation {
    private static ConsentInformation instance;
    private boolean updated;

    public static synchronized ConsentInformation get(Context context) {
        if (instance == null) {
            instance = new ConsentInformation();
        }
        return instance;
    }

    /** Tells whether ads may be requested. */
    public boolean canRequestAds() {
        return updated;
    }

    /** Requests a consent update; the listener hears the result on the main looper. */
    public void requestConsentInfoUpdate(Activity activity, ConsentInfoUpdateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            updated = true;
            listener.onConsentInfoUpdate(null);
        });
    }
}
