package app.talrafen;

import android.util.Log;

import com.calretro.mezquitepianoaccordion.activities.MainActivity;

import N0.b_2;

/**
 * Logs the given error, if any, and initializes the ads for the stored index when the check passes.
 */
public final class ResultHandler {

    public final MainActivity activity;
    public final int index;

    public ResultHandler(MainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    /**
     * errorDetails may be null, and then nothing is logged. Ads are initialized whenever
     * consentInformation.canRequestAds() returns true, whether or not an error was reported.
     */
    public final void onResult(b_2 errorDetails) {
        if (errorDetails != null) {
            Log.w("MainActivity", errorDetails.a + ": " + errorDetails.b);
        }

        if (activity.consentInformation.canRequestAds()) {
            activity.initializeAds(index);
        }

    }
}
