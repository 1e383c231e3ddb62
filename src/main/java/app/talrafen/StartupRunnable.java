/*
 * Runs one of two dialog actions on MainActivity, chosen by the mode given at construction.
 */
package app.talrafen;

import android.app.AlertDialog;

import com.calretro.mezquitepianoaccordion.R;
import com.calretro.mezquitepianoaccordion.activities.MainActivity;

/**
 * Runnable for MainActivity: mode 0 shows the register information dialog,
 * other modes show the register choices while the activity is not finishing.
 */
public final class StartupRunnable implements Runnable {

    public final int mode;
    public final MainActivity activity;

    public StartupRunnable(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // The dialog cannot be cancelled with back or an outside touch, so it closes only
                // through its OK button, whose listener is built with mode 2.
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.dialog_title_register_information)
                        .setMessage(R.string.dialog_content_register_information)
                        .setPositiveButton("OK", new DialogOkClickListener(activity, 2))
                        .setCancelable(false)
                        .show();
                return;
            default:
                // The finishing check keeps the register choices from being shown for an activity
                // that is closing.
                if (!activity.isFinishing()) {
                    activity.showRegisterChoices(false);
                }
        }
    }
}
