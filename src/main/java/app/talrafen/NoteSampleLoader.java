package app.talrafen;

import android.media.SoundPool;

import com.calretro.mezquitepianoaccordion.activities.MultitouchView;

/**
 * Load-complete listener for the note samples of one register. Once every note has reported in while
 * bass is still pending, it hands the pool to PendingNoteClearer and starts loading the bass
 * samples.
 */
public final class NoteSampleLoader implements SoundPool.OnLoadCompleteListener {
    public final MultitouchView touchView;
    public final int register;

    /**
     * register goes to sampleFileName, so the name rebuilt on each completion matches the one the note
     * was loaded under.
     */
    public NoteSampleLoader(MultitouchView touchView, int register) {
        this.touchView = touchView;
        this.register = register;
    }


    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {

        //Find the note whose sample finished loading and mark it as no longer loading
        int note = 0;
        // Only the first 45 sound ids hold note samples. If sampleId is not among them, note stays
        // 0 and note 0's loading flag is the one cleared.
        for(int i = 0; i < 45; i++)
            if (this.touchView.noteSounds[i] == sampleId) {
                note = i;
                break;

            }
        // The file name minus its first four characters is the note key. An underscore marks a
        // sharp, so it becomes "#" before the sharp table lookup; any other key goes to the
        // natural table.
        String noteString = MultitouchView.sampleFileName(note,  register).substring(4);
        if (noteString.contains("_"))
            this.touchView.sharpNotesLoading[MultitouchView.blackNoteIndexFromName(noteString.replace("_", "#").toUpperCase())] = false;
        else this.touchView.naturalNotesLoading[MultitouchView.whiteNoteIndexFromName(noteString.toUpperCase())] = false;



        this.touchView.notesLoading = false;  //recompute whether any note is still loading
        for (boolean b : this.touchView.naturalNotesLoading)
            if (b) {
                this.touchView.notesLoading = true;
                break;
            }
        for (boolean b : this.touchView.sharpNotesLoading)
            if (b) {
                this.touchView.notesLoading = true;
                break;
            }


        // The pool's listener is replaced inside this branch, so later completions from this pool
        // go to PendingNoteClearer, not here.
        if (!this.touchView.notesLoading && this.touchView.bassLoading) { //all notes loaded, bass samples still pending
            // All 120 button flags are set, but PendingNoteClearer clears and rechecks only the
            // buttons listed in visibleNotes.
            for (int i =0; i < 120; i++) //mark every button as loading
                this.touchView.buttonsLoading[i] = true;

            this.touchView.postInvalidate();

            //clear the pending buttons as each bass sample finishes loading
            this.touchView.soundPool.setOnLoadCompleteListener(new PendingNoteClearer(this.touchView));

            // The listener is swapped before the first load so every bass completion reaches the
            // clearer. Bass sample i is stored at noteSounds[45 + i], so noteSounds needs at least 105
            // entries: 45 notes, then 60 bass samples.
            for (int i = 0; i < 60; i++) {
                String sound;
                // Position i must agree with noteNameToIndex for the same sound, because
                // PendingNoteClearer treats bass sample i as clearing every button whose chord
                // index is at most i. The default branch is never reached while the loop stops
                // before 60.
                switch (i) {
                    case 0:
                        sound = "_3b_a_";
                        break;
                    case 1:
                        sound = "_3b_a_7";
                        break;
                    case 2:
                        sound = "_3b_a_d";
                        break;
                    case 3:
                        sound = "_3b_a_m";
                        break;
                    case 4:
                        sound = "_3b_a_mi";
                        break;
                    case 5:
                        sound = "_3b_a";
                        break;
                    case 6:
                        sound = "_3b_a7";
                        break;
                    case 7:
                        sound = "_3b_ad";
                        break;
                    case 8:
                        sound = "_3b_am";
                        break;
                    case 9:
                        sound = "_3b_ami";
                        break;
                    case 10:
                        sound = "_3b_b";
                        break;
                    case 11:
                        sound = "_3b_b7";
                        break;
                    case 12:
                        sound = "_3b_bd";
                        break;
                    case 13:
                        sound = "_3b_bm";
                        break;
                    case 14:
                        sound = "_3b_bmi";
                        break;
                    case 15:
                        sound = "_3b_c_";
                        break;
                    case 16:
                        sound = "_3b_c_7";
                        break;
                    case 17:
                        sound = "_3b_c_d";
                        break;
                    case 18:
                        sound = "_3b_c_m";
                        break;
                    case 19:
                        sound = "_3b_c_mi";
                        break;
                    case 20:
                        sound = "_3b_c";
                        break;
                    case 21:
                        sound = "_3b_c7";
                        break;
                    case 22:
                        sound = "_3b_cd";
                        break;
                    case 23:
                        sound = "_3b_cm";
                        break;
                    case 24:
                        sound = "_3b_cmi";
                        break;
                    case 25:
                        sound = "_3b_d_";
                        break;
                    case 26:
                        sound = "_3b_d_7";
                        break;
                    case 27:
                        sound = "_3b_d_d";
                        break;
                    case 28:
                        sound = "_3b_d_m";
                        break;
                    case 29:
                        sound = "_3b_d_mi";
                        break;
                    case 30:
                        sound = "_3b_d";
                        break;
                    case 31:
                        sound = "_3b_d7";
                        break;
                    case 32:
                        sound = "_3b_dd";
                        break;
                    case 33:
                        sound = "_3b_dm";
                        break;
                    case 34:
                        sound = "_3b_dmi";
                        break;
                    case 35:
                        sound = "_3b_e";
                        break;
                    case 36:
                        sound = "_3b_e7";
                        break;
                    case 37:
                        sound = "_3b_ed";
                        break;
                    case 38:
                        sound = "_3b_em";
                        break;
                    case 39:
                        sound = "_3b_emi";
                        break;
                    case 40:
                        sound = "_3b_f_";
                        break;
                    case 41:
                        sound = "_3b_f_7";
                        break;
                    case 42:
                        sound = "_3b_f_d";
                        break;
                    case 43:
                        sound = "_3b_f_m";
                        break;
                    case 44:
                        sound = "_3b_f_mi";
                        break;
                    case 45:
                        sound = "_3b_f";
                        break;
                    case 46:
                        sound = "_3b_f7";
                        break;
                    case 47:
                        sound = "_3b_fd";
                        break;
                    case 48:
                        sound = "_3b_fm";
                        break;
                    case 49:
                        sound = "_3b_fmi";
                        break;
                    case 50:
                        sound = "_3b_g_";
                        break;
                    case 51:
                        sound = "_3b_g_7";
                        break;
                    case 52:
                        sound = "_3b_g_d";
                        break;
                    case 53:
                        sound = "_3b_g_m";
                        break;
                    case 54:
                        sound = "_3b_g_mi";
                        break;
                    case 55:
                        sound = "_3b_g";
                        break;
                    case 56:
                        sound = "_3b_g7";
                        break;
                    case 57:
                        sound = "_3b_gd";
                        break;
                    case 58:
                        sound = "_3b_gm";
                        break;
                    case 59:
                        sound = "_3b_gmi";
                        break;
                    default:
                        sound = "ERROR SONG FILE INDEX TO HIGH";
                        break;
                }

                // Creates the correct reference string for loading
                String resString = this.touchView.getContext().getPackageName();
                // The full "package:raw/name" form lets getIdentifier resolve with null type and
                // package arguments.
                resString += ":raw/" + sound;
                int resId = this.touchView.getContext().getResources().getIdentifier(resString, null, null);

                this.touchView.noteSounds[45 + i] = this.touchView.soundPool.load(this.touchView.getContext(), resId, 1);
            }



        }




        // Redraws after every completion, not only when loading moves to the bass phase.
        this.touchView.postInvalidate();





    }
}
