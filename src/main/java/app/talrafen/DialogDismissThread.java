/*
 * run calls dismiss on the stored dialog, so the dismissal happens on whichever thread executes
 * run.
 */
package app.talrafen;

import android.app.Dialog;

/**
 * Thread that dismisses a dialog.
 */
public final class DialogDismissThread extends Thread {

    public final Dialog dialog;

    public DialogDismissThread(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        dialog.dismiss();
    }


}
