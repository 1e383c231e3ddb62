package app.talrafen;

import android.view.View;

import com.calretro.mezquitepianoaccordion.activities.SongInfoActivity;

/**
 * Back button of the song info screen (mode 2): closes the screen.
 */
public final class SongInfoClickListener implements View.OnClickListener {
    public final int mode;
    public final SongInfoActivity activity;

    public SongInfoClickListener(int mode, SongInfoActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
