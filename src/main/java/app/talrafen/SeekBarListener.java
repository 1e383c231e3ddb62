/*
 * Feeds one seek bar's progress into MultitouchView, with the mode chosen at construction deciding
 * which setting it drives. All work happens in onProgressChanged, for user and programmatic
 * changes alike, since fromUser is not checked.
 */
package app.talrafen;

import android.widget.SeekBar;

import com.calretro.mezquitepianoaccordion.R;
import com.calretro.mezquitepianoaccordion.activities.MainActivity;
import com.calretro.mezquitepianoaccordion.activities.MultitouchView;

/**
 * Seek bar listener for MainActivity: mode 0 sets the loop end, mode 1 scrolls the keyboard,
 * other modes set the zoom.
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final int mode;
    public final MainActivity activity;

    public SeekBarListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    private final void onLoopTrackingStarted(SeekBar seekBar) {}

    private final void onLoopTrackingStopped(SeekBar seekBar) {}

    private final void onScrollTrackingStarted(SeekBar seekBar) {}

    private final void onScrollTrackingStopped(SeekBar seekBar) {}

    private final void onZoomTrackingStarted(SeekBar seekBar) {}

    private final void onZoomTrackingStopped(SeekBar seekBar) {}

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (mode) {
            case 0:
                activity.multitouchView.loopEnd = progress;
                // If the new loop end is before the current song position, the position is moved
                // back to the loop end, so after this step it is not past it.
                if (progress < activity.multitouchView.songPosition) {
                    activity.multitouchView.setPlayPosition(progress);
                }

                activity.multitouchView.invalidate();
                break;
            case 1:
                activity.multitouchView.scrollTo(progress);
                break;
            default:
                MultitouchView multitouchView = activity.multitouchView;
                // Progress maps linearly to scale: 0 gives 1.0, and 100 gives 2.0.
                multitouchView.pixelScale = (progress + 100) / 100f;
                // The result is noteWidth times 27 minus the view width divided by both scales, so
                // zooming in raises it. The cast truncates toward zero.
                multitouchView.maxScroll = (int) (multitouchView.noteWidth * 27 -
                        multitouchView.getWidth() / (multitouchView.pixelScale * multitouchView.widthScale));

                SeekBar scrollBar = multitouchView.getRootView().findViewById(R.id.keyboard_seekbar);
                if (scrollBar != null) {
                    scrollBar.setEnabled(true);
                    scrollBar.setMax(multitouchView.maxScroll);
                }
                // Reapplies the current offset under the new scale and the new maximum.
                multitouchView.scrollTo(multitouchView.scrollOffset);

                break;

        }

    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

}
