/*
 * Dismiss callback with an empty body, for places that need a listener but take no action.
 */
package app.talrafen;

import android.content.DialogInterface;

/**
 * Dismiss listener that does nothing.
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {

    @Override
    public final void onDismiss(DialogInterface dialog) {
    }
}
