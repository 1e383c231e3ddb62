package dialogs;

import android.content.DialogInterface;

/**
 * Button listener of plain alerts (AccordionNotes.showAlert uses mode 1): closes the dialog.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;

    public DialogClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
