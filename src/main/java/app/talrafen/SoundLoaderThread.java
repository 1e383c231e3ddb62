/*
 * Reloads every note sample for a register on its own thread. It first flags all natural and sharp
 * notes as loading and requests a redraw. It then installs a completion listener for this register
 * and queues one SoundPool load per note, storing each returned sound ID by note index. Finally it
 * saves the register, logs it and clears the busy flag, so the register selector accepts presses
 * again.
 */
package app.talrafen;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.calretro.mezquitepianoaccordion.activities.MainActivity;
import com.calretro.mezquitepianoaccordion.activities.MultitouchView;

/**
 * Thread that loads the sounds of a register into the SoundPool, stores the register
 * in the preferences and logs it to analytics.
 */
public final class SoundLoaderThread extends Thread {

    public final MainActivity activity;
    public final int register;

    public SoundLoaderThread(MainActivity activity, int register) {
        this.activity = activity;
        this.register = register;
    }

    @Override
    public final void run() {
        activity.multitouchView.notesLoading = true;
        for (int i = 0; i < 27; i++) {
            activity.multitouchView.naturalNotesLoading[i] = true;
        }
        for (int i = 0; i < 18; i++) {
            activity.multitouchView.sharpNotesLoading[i] = true;
        }
        // postInvalidate, unlike invalidate, may be called from a non-UI thread such as this one.
        activity.multitouchView.postInvalidate();
        // The listener is installed before the first load, so it is in place for every completion
        // of this batch.
        activity.multitouchView.soundPool.setOnLoadCompleteListener(new NoteSampleLoader(activity.multitouchView, register));
        int soundFileID;
        // Indices 0 to 44 cover the 27 natural and 18 sharp entries flagged above, since 27 + 18 =
        // 45.
        for (int i = 0; i < 45; i++) {
            soundFileID = activity.multitouchView.soundPool.load
                    (activity.multitouchView.getContext(),
                            activity.multitouchView.getContext().getResources().getIdentifier(
                                    activity.multitouchView.getContext().getPackageName() +
                                            ":raw/" +
                                            MultitouchView.sampleFileName(i, register),
                                    null,
                                    null
                            ), 1);
            activity.multitouchView.noteSounds[i] = soundFileID;
            Log.d("TS", "Loaded soundFileID[" + i + "] = " + activity.multitouchView.noteSounds[i]);
        }

        // The register is saved only after all loads are queued, so the selector's
        // current-register check sees the new value only from then on.
        PreferenceManager.getDefaultSharedPreferences(activity.multitouchView.getContext()).edit().putInt("registerPreference", register).apply();

        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Register");
        params.putString(FirebaseAnalytics.Param.ITEM_ID, register + "");
        activity.multitouchView.analytics.logEvent("settings", params);

        MainActivity.registerSelectorBusy = false;

    }
}
