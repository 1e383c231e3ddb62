/*
 * Handles taps on the About screen's buttons: modes below the page count open the matching web
 * address in a viewing activity, and any higher mode shows a dialog with the licence text.
 */
package app.talrafen;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calretro.mezquitepianoaccordion.R;
import com.calretro.mezquitepianoaccordion.activities.AboutActivity;

/**
 * Buttons of the About screen: 0 to 3 open the Instagram, Facebook, Twitter and YouTube pages,
 * 4 shows the licences.
 */
public final class AboutClickListener implements View.OnClickListener {
    /**
     * Index i is the address opened for mode i, so the array length decides where page modes end
     * and the licence mode begins.
     */
    public static final String[] PAGES = {
            "https://www.instagram.com/",
            "https://www.facebook.com/DemoPage/",
            "https://twitter.com/",
            "https://www.youtube.com/"};

    public final AboutActivity activity;
    public final int mode;

    public AboutClickListener(AboutActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        // Modes 0 to 3 index PAGES directly, so a negative mode would throw
        // ArrayIndexOutOfBoundsException.
        if (mode < PAGES.length) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PAGES[mode])));
        } else {
            // A null listener on the OK button just lets the dialog close.
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.licences_title)
                    .setMessage(R.string.licences_text)
                    .setPositiveButton("OK", null)
                    .show();
        }
    }
}
