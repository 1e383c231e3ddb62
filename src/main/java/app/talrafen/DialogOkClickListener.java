package app.talrafen;

import android.content.DialogInterface;

import com.calretro.mezquitepianoaccordion.activities.MainActivity;

/**
 * OK button of the register information dialog (mode 2): closes it and leads on to the register
 * choices (StartupRunnable mode 1).
 */
public final class DialogOkClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int mode;

    public DialogOkClickListener(MainActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (mode == 2) {
            activity.runOnUiThread(new StartupRunnable(activity, 1));
        }
    }
}
