/*
 * Maps a press on the register image to one of five registers by splitting its width into equal
 * fifths. A press on the register already stored in preferences only clears the busy flag.
 * Registers 1 to 3 change only when registers are purchased or the free register is active;
 * otherwise the register choices are shown. Registers 4 and 5 always apply, showing a locked image
 * when neither condition holds. Every down event ends by dismissing the dialog on a new thread,
 * and returning false leaves the event to the view.
 */
package app.talrafen;

import android.app.Dialog;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.calretro.mezquitepianoaccordion.R;
import com.calretro.mezquitepianoaccordion.activities.MainActivity;

/**
 * Register selector: the touched fifth of the image picks register 1 to 5.
 * Registers 1 to 3 need purchased registers or the free register, otherwise the register
 * choices are shown. The dialog is dismissed after each press.
 */
public final class RegisterTouchListener implements View.OnTouchListener {

    public final MainActivity activity;
    public final Dialog dialog;

    public RegisterTouchListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Only the initial down event is used, so moves and the release of the same press change
        // nothing and do not dismiss the dialog.
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        // registerSelectorBusy is set here and cleared when the current
        // register is pressed again, when the register choices are shown, or at the end of
        // SoundLoaderThread.run. While it is set, a press only dismisses the dialog.
        if (!MainActivity.registerSelectorBusy) {
            MainActivity.registerSelectorBusy = true;
            ImageView sender = (ImageView) v;
            // This uses integer division. For a 500-pixel view each fifth is 100, so an x of 250
            // selects register 3. Anything at or beyond 400, including the leftover pixels of a
            // width not divisible by 5, selects register 5.
            int senderWidth = v.getWidth() / 5;
            int clickX = (int) event.getX();
            // Register 4 is assumed when no register has been stored yet.
            int currentRegister = PreferenceManager.getDefaultSharedPreferences(activity).getInt("registerPreference", 4);
            if (clickX < senderWidth) {
                if (currentRegister != 1) {
                    if (activity.registersPurchased || MainActivity.freeRegisterActive) {
                        sender.setImageResource(R.drawable.reg1dg);
                        activity.applyRegister(1);
                    } else {
                        activity.showRegisterChoices(false);
                    }
                } else {
                    MainActivity.registerSelectorBusy = false;
                }
            } else if ((clickX >= senderWidth) && (clickX < (2 * senderWidth))) {
                if (currentRegister != 2) {
                    if (activity.registersPurchased || MainActivity.freeRegisterActive) {
                        sender.setImageResource(R.drawable.reg2dg);
                        activity.applyRegister(2);
                    } else {
                        activity.showRegisterChoices(false);
                    }

                } else {
                    MainActivity.registerSelectorBusy = false;
                }
            } else if ((clickX >= (2 * senderWidth)) && (clickX < (3 * senderWidth))) {
                if (currentRegister != 3) {
                    if (activity.registersPurchased || MainActivity.freeRegisterActive) {
                        sender.setImageResource(R.drawable.reg3dg);
                        activity.applyRegister(3);
                    } else {
                        activity.showRegisterChoices(false);
                    }
                } else {
                    MainActivity.registerSelectorBusy = false;
                }
            } else if ((clickX >= (3 * senderWidth)) && (clickX < (4 * senderWidth))) {
                if (currentRegister != 4) {
                    // Unlike registers 1 to 3, register 4 is applied either way; the purchase
                    // state only chooses the image.
                    if (activity.registersPurchased || MainActivity.freeRegisterActive) {
                        sender.setImageResource(R.drawable.reg4dg);
                    } else {
                        sender.setImageResource(R.drawable.reg4locked);
                    }
                    activity.applyRegister(4);
                } else {
                    MainActivity.registerSelectorBusy = false;
                }
            } else {
                if (currentRegister != 5) {
                    if (activity.registersPurchased || MainActivity.freeRegisterActive) {
                        sender.setImageResource(R.drawable.reg5dg);
                    } else {
                        sender.setImageResource(R.drawable.reg5locked);

                    }
                    activity.applyRegister(5);
                } else {
                    MainActivity.registerSelectorBusy = false;
                }

            }
        }
        new DialogDismissThread(dialog).start();
        return false;
    }
}
