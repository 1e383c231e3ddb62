/*
 * Robolectric tests of free play on MultitouchView on a 1280x720 dp screen with native graphics:
 * sample loading per register, touch handling for piano keys and bass buttons, the order in which
 * keys are hit, the release fade and the MANUAL/AUTO toggle. Helpers build multi-pointer
 * MotionEvents and turn key indices into screen pixels. Loading is completed by reporting each raw
 * resource to the shadow SoundPool, and waitFor polls with sleeps because the sound ids are filled
 * in on another thread.
 */
package com.calretro.mezquitepianoaccordion;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import app.talrafen.NoteFadeTask;

import com.calretro.mezquitepianoaccordion.activities.MainActivity;
import com.calretro.mezquitepianoaccordion.activities.MultitouchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp")
public class FreePlayTest {
    private MainActivity a;
    private MultitouchView v;

    static MainActivity launch() {
        // The busy flag is static; a value left over from an earlier test would make waitFor spin
        // for its full 5 s.
        MainActivity.registerSelectorBusy = false;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void start() throws Exception {
        a = launch();
        v = a.multitouchView;
        waitFor(0);
    }

    private void waitFor(int old) throws InterruptedException {
        // Up to 500 checks 10 ms apart, about 5 s: waits until slot 44, the last of the 45 note
        // slots, holds an id other than old and no register switch is busy. Passing the current id
        // after applyRegister therefore waits for the new register's id.
        for (int i = 0; i < 500 && (v.noteSounds[44] == old || MainActivity.registerSelectorBusy); i++) {
            Thread.sleep(10);
        }
    }

    private int res(String name) {
        return a.getResources().getIdentifier(name, "raw", a.getPackageName());
    }

    private void loaded(String name) {
        // Reports a successful load of the named raw resource, which is what clears the view's
        // loading flags.
        shadowOf(v.soundPool).notifyResourceLoaded(res(name), true);
    }

    private void notesLoaded(int register) {
        for (int i = 0; i < 45; i++) {
            // Slots 0 to 44 are the notes; sampleFileName picks the file for each slot in the
            // given register.
            loaded(MultitouchView.sampleFileName(i, register));
        }
    }

    private boolean played(String name) {
        return shadowOf(v.soundPool).wasResourcePlayed(res(name));
    }

    private void touch(int action, float... xy) {
        touch(v, action, xy);
    }

    static void touch(View view, int action, float... xy) {
        // Coordinates come as x,y pairs: pointer i gets id i and the i-th pair, so wx(5), y,
        // bx(3), by makes two pointers. A trailing odd value is ignored.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] pp = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] pc = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            pp[i] = new MotionEvent.PointerProperties();
            pp[i].id = i;
            pc[i] = new MotionEvent.PointerCoords();
            pc[i].x = xy[2 * i];
            pc[i].y = xy[2 * i + 1];
        }
        // Down and event time are 0 and precision is 1; callers pack the pointer index into the
        // action with ACTION_POINTER_INDEX_SHIFT.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    private float wx(int key) {
        // Middle of the white key in layout units, minus scrollX, scaled to pixels by widthScale
        // and pixelScale, so the touch lands mid-key at the current scroll and zoom.
        return (v.whiteKeyX[key] + v.noteWidth / 2f - v.scrollX) * v.widthScale * v.pixelScale;
    }

    private float bx(int key) {
        return (v.blackKeyX[key] + v.smallKeyWidth / 2f - v.scrollX) * v.widthScale * v.pixelScale;
    }

    @Test
    public void registerLoadsNotesThenBassThenAnotherRegisterNotesOnly() throws Exception {
        start();
        assertTrue(v.notesLoading && v.naturalNotesLoading[26] && v.sharpNotesLoading[17] && v.bassLoading);
        // Register 4 is already stored in preferences while loading runs.
        assertEquals(4, PreferenceManager.getDefaultSharedPreferences(a).getInt("registerPreference", 0));
        notesLoaded(4);
        assertFalse(v.notesLoading || v.naturalNotesLoading[26] || v.sharpNotesLoading[17]);
        // Once the notes are done the bass starts: chord slots 45 to 104 already hold ids while
        // their buttons still wait.
        assertTrue(v.bassLoading && v.buttonsLoading[0] && v.noteSounds[104] != 0);
        loaded("_3b_c"); // chord slot 20 clears the buttons of slots 0..20
        assertFalse(v.buttonsLoading[90]); // "C", slot 20
        assertTrue(v.buttonsLoading[91] && v.bassLoading); // "F", slot 45
        loaded("_3b_gmi");
        assertFalse(v.buttonsLoading[91] || v.bassLoading);
        // Chord slots 45 to 104, copied to show that a register change leaves them as they were.
        int[] chords = Arrays.copyOfRange(v.noteSounds, 45, 105);
        a.applyRegister(5);
        waitFor(v.noteSounds[44]);
        assertTrue(v.notesLoading);
        notesLoaded(5);
        // For register 5 only the 45 notes reload; bassLoading stays false and the chord ids are
        // unchanged.
        assertFalse(v.notesLoading || v.bassLoading);
        assertArrayEquals(chords, Arrays.copyOfRange(v.noteSounds, 45, 105));
    }

    @Test
    public void keysAndBassButtonsSoundAndDrawPressed() throws Exception {
        start();
        notesLoaded(4);
        float y = v.getHeight() - 10;
        float by = v.blackKeyY[3] + 5;
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bitmap));
        // Pixel under key 5 while it is up; drawing after the press must change it.
        int up = bitmap.getPixel((int) wx(5), (int) y);
        touch(MotionEvent.ACTION_DOWN, wx(5), y);
        v.draw(new Canvas(bitmap));
        assertNotEquals(up, bitmap.getPixel((int) wx(5), (int) y));
        // Pointer 1 goes down on black key 3 while pointer 0 still holds white key 5.
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), wx(5), y, bx(3), by);
        assertTrue(v.whiteKeyPressed[5] && v.blackKeyPressed[3] && played("_4r_c4") && played("_4r_c_4"));
        // Pointer 0 slides to key 6: key 5 is released and key 6 sounds without a new down event.
        touch(MotionEvent.ACTION_MOVE, wx(6), y, bx(3), by);
        assertTrue(v.whiteKeyPressed[6] && v.blackKeyPressed[3] && !v.whiteKeyPressed[5] && played("_4r_d4"));
        touch(MotionEvent.ACTION_POINTER_DOWN | (2 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), wx(6), y, bx(3), by,
                v.keyX[90] + v.keyWidth / 2f, v.keyY[90] + v.keyHeight / 2f);
        assertTrue(v.bassKeyPressed[90] && played("_3b_c"));
        // Each button is pressed and released alone; each pair of spellings shares one sample, so
        // _3b_d_7 and _3b_ed each play twice and the other files never.
        for (int button : new int[]{21, 33, 6, 18}) { // D#7, Eb7, Ed, Fbd
            float bassX = v.keyX[button] + v.keyWidth / 2f, bassY = v.keyY[button] + v.keyHeight / 2f;
            touch(MotionEvent.ACTION_DOWN, bassX, bassY);
            touch(MotionEvent.ACTION_UP, bassX, bassY);
        }
        assertEquals(2, shadowOf(v.soundPool).getResourcePlaybacks(res("_3b_d_7")).size());
        assertEquals(2, shadowOf(v.soundPool).getResourcePlaybacks(res("_3b_ed")).size());
        assertFalse(played("_3b_d_d") || played("_3b_d7"));
    }

    @Test
    public void blackKeysAreHitBeforeTheWhiteOnesBelow() throws Exception {
        start();
        // Five pixels left of the black key's centre is still on the black key, which overlaps
        // part of the white key under it.
        float x = bx(0) - 5; // F#3 lies over F3
        touch(MotionEvent.ACTION_DOWN, x, v.blackKeyY[0] + 5);
        assertTrue(v.blackKeyPressed[0] && !v.whiteKeyPressed[1]);
        touch(MotionEvent.ACTION_MOVE, x, v.getHeight() - 5); // below the black key
        assertTrue(!v.blackKeyPressed[0] && v.whiteKeyPressed[1]);
        touch(MotionEvent.ACTION_MOVE, x, v.getHeight() - v.bottomHeight - 5); // above the keyboard
        assertFalse(v.blackKeyPressed[0] || v.whiteKeyPressed[1]);
    }

    @Test
    public void releaseFadesOutAndPressAgainRestarts() throws Exception {
        start();
        float y = v.getHeight() - 10;
        touch(MotionEvent.ACTION_DOWN, wx(5), y);
        touch(MotionEvent.ACTION_UP, wx(5), y);
        // Polls up to 200 times 5 ms for the view's fade timer to finish; after that the key's
        // volume must be back at 1.
        for (int i = 0; i < 200 && v.whiteKeyReleased[5]; i++) {
            Thread.sleep(5);
        }
        assertFalse(v.whiteKeyReleased[5]);
        assertEquals(1f, v.whiteKeyVolume[5], 0);
        touch(MotionEvent.ACTION_DOWN, wx(5), y);
        // A second press of key 5 plays the same sample again.
        assertEquals(2, shadowOf(v.soundPool).getResourcePlaybacks(res("_4r_c4")).size());
    }

    @Test
    public void fadeStepsAQuarterThenStopsAndResets() throws Exception {
        MainActivity.registerSelectorBusy = false;
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        v = screen.get().multitouchView;
        waitFor(0);
        screen.pause().stop().destroy(); // closing the screen ends the view's 5 ms fade timer
        v.whiteKeyVolume[3] = 1f;
        v.whiteKeyReleased[3] = true;
        Thread.sleep(50);
        NoteFadeTask fade = new NoteFadeTask(v, 0);
        // Each run of the mode-0 task lowers a released key by 0.25: 1, 0.75, 0.5, 0.25, 0, with
        // the released flag still set at 0.
        for (float volume : new float[]{0.75f, 0.5f, 0.25f, 0f}) {
            fade.run();
            assertTrue(v.whiteKeyReleased[3] && v.whiteKeyVolume[3] == volume);
        }
        // The fifth run finds the volume at 0, clears the flag and restores full volume for the
        // next press.
        fade.run();
        assertTrue(!v.whiteKeyReleased[3] && v.whiteKeyVolume[3] == 1f);
    }

    @Test
    public void autoToggleAsksForASongThenStoresMode() throws Exception {
        start();
        Button toggle = a.findViewById(R.id.toggleKeys);
        toggle.performClick();
        // Without a song the toggle refuses AUTO with a toast, keeps the manual label and leaves
        // freePlay false in preferences and true in the view.
        assertEquals("Please select a song first to change to AUTO", ShadowToast.getTextOfLatestToast());
        assertEquals(a.getString(R.string.toggle_manual), toggle.getText().toString());
        assertTrue(!PreferenceManager.getDefaultSharedPreferences(a).getBoolean("freePlay", false) && v.freePlay);
        // Answers request 42 with a songName extra, which gives the screen a song.
        a.onActivityResult(42, Activity.RESULT_OK, new Intent().putExtra("songName", "La Cucaracha"));
        toggle.performClick();
        assertEquals("AUTO", toggle.getText().toString());
        // AUTO stores freePlay true and turns the view's free play off; toggling back reverses
        // both.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(a).getBoolean("freePlay", false) && !v.freePlay);
        toggle.performClick();
        assertEquals(a.getString(R.string.toggle_manual), toggle.getText().toString());
        assertTrue(!PreferenceManager.getDefaultSharedPreferences(a).getBoolean("freePlay", true) && v.freePlay);
    }
}
