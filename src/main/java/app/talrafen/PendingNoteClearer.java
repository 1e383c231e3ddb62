package app.talrafen;

import android.media.SoundPool;

import com.calretro.mezquitepianoaccordion.activities.MultitouchView;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Load-complete listener for the bass phase; each finished bass sample clears the loading flag of
 * its own button and of every button with a lower chord index.
 */
public final class PendingNoteClearer implements SoundPool.OnLoadCompleteListener {
    public final MultitouchView touchView;

    public PendingNoteClearer(MultitouchView touchView) {
        this.touchView = touchView;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        int note = 0; //stays 0 if the sample is not one of the bass samples
        //find the bass sample (stored from index 45 in the sound id list)
        for(int i = 45; i < 45 + (2 * 30); i++)
            if (this.touchView.noteSounds[i] == sampleId) {
                note = i - 44; //range 1-60, so every button below this bass sample is cleared
                break;
            }
        //clear the pending buttons up to this sample
        ArrayList<Integer> pendingMidiContainer = this.touchView.visibleNotes;
        Iterator<Integer> iterator = pendingMidiContainer.iterator();
        while(iterator.hasNext()) { //for every button in the list
            int midiNote = iterator.next();
            // A sample found at noteSounds[47] gives note 3, so buttons with chord index 0, 1 or 2
            // are cleared.
            if(MultitouchView.noteNameToIndex(MultitouchView.noteNameFromIndex(midiNote)) < note)
                this.touchView.buttonsLoading[midiNote] = false; //no longer pending
        }
        // Only buttons listed in visibleNotes decide bassLoading; other buttonsLoading entries are
        // not checked.
        this.touchView.bassLoading = false; //recompute whether any button is still pending
        Iterator<Integer> it = pendingMidiContainer.iterator();
        while (it.hasNext()) {
            int next = it.next();
            if (this.touchView.buttonsLoading[next]) {
                this.touchView.bassLoading = true;
                break;
            }
        }
        this.touchView.postInvalidate();
    }

}
