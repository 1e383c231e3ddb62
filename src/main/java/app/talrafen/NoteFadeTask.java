/*
 * Timer step that, in mode 0, fades out released voices in three banks on a MultitouchView: white
 * keys, black keys and bass buttons. Each bank keeps parallel arrays of released flags, volumes
 * and SoundPool stream ids under one index. Each run lowers every flagged voice by one step, and
 * once a voice's volume has reached zero the run stops its stream and resets the slot. The loops
 * need those arrays to hold at least 27, 18 and 120 entries.
 */
package app.talrafen;

import com.calretro.mezquitepianoaccordion.activities.MultitouchView;

import java.util.TimerTask;

/**
 * Timer step for note release. Mode 0 fades every flagged voice; any other mode only sets
 * interstitialsOn.
 */
public final class NoteFadeTask extends TimerTask {
    public final int mode;
    public final MultitouchView view;

    public NoteFadeTask(MultitouchView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // A released voice starting at 1.0 takes five runs to end: it goes 0.75, 0.5, 0.25
                // and 0.0, and on the fifth run the check fails, so the stream is stopped.
                for (int key = 0; key < 27; key++) {
                    if (this.view.whiteKeyReleased[key]) {
                        float volume = this.view.whiteKeyVolume[key];
                        if (volume > 0.0f) {
                            this.view.whiteKeyVolume[key] -= 0.25f;
                            this.view.soundPool.setVolume(this.view.whiteKeyStreams[key], this.view.whiteKeyVolume[key], this.view.whiteKeyVolume[key]);
                        } else {
                            // Resetting to 1.0 and clearing the flag makes later runs skip this
                            // slot until its flag is set again.
                            this.view.whiteKeyVolume[key] = 1.0f;
                            this.view.soundPool.stop(this.view.whiteKeyStreams[key]);
                            this.view.whiteKeyReleased[key] = false;
                        }
                    }
                }
                for (int key = 0; key < 18; key++) {
                    if (this.view.blackKeyReleased[key]) {
                        float volume = this.view.blackKeyVolume[key];
                        if (volume > 0.0f) {
                            this.view.blackKeyVolume[key] -= 0.25f;
                            this.view.soundPool.setVolume(this.view.blackKeyStreams[key], this.view.blackKeyVolume[key], this.view.blackKeyVolume[key]);
                        } else {
                            this.view.blackKeyVolume[key] = 1.0f;
                            this.view.soundPool.stop(this.view.blackKeyStreams[key]);
                            this.view.blackKeyReleased[key] = false;
                        }
                    }
                }
                // Bass buttons follow the same fade rule over 120 slots.
                for (int button = 0; button < 120; button++) {
                    if (this.view.bassKeyReleased[button]) {
                        float volume = this.view.bassKeyVolume[button];
                        if (volume > 0.0f) {
                            this.view.bassKeyVolume[button] -= 0.25f;
                            this.view.soundPool.setVolume(this.view.bassStreams[button], this.view.bassKeyVolume[button], this.view.bassKeyVolume[button]);
                        } else {
                            this.view.bassKeyVolume[button] = 1.0f;
                            this.view.soundPool.stop(this.view.bassStreams[button]);
                            this.view.bassKeyReleased[button] = false;
                        }
                    }
                }
                return;
            default:
                this.view.interstitialsOn = true;
                return;
        }
    }
}
