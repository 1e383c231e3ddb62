/*
 * Robolectric tests for the song picker and for playing songs on MainActivity's MultitouchView.
 * startMain resets the static played-song list, builds MainActivity and lays it out at 1280 by 720
 * so the keys get positions. openPicker builds SongSelectActivity from the request-code-42 intent
 * that MainActivity started, and pick completes the round trip by handing the picker's result back
 * through receiveResult. white maps a white key index to screen coordinates, and touch builds
 * multi-pointer MotionEvents from such points. The tests press highlighted keys and check
 * songPosition, the progress bar and the highlighted notes. played and logged check sounds played
 * through the SoundPool and Firebase Analytics log lines.
 */
package com.calretro.mezquitepianoaccordion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calretro.mezquitepianoaccordion.activities.MainActivity;
import com.calretro.mezquitepianoaccordion.activities.MultitouchView;
import com.calretro.mezquitepianoaccordion.activities.SongInfoActivity;
import com.calretro.mezquitepianoaccordion.activities.SongSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SongsTest {
    // Rows of the picker: 0 is an ad, then the sample songs in file order.
    static final int SCALE = 1, CUCARACHA = 2, THIRDS = 3;

    MainActivity main;
    MultitouchView view;
    /**
     * Holds the last for-result start, so that pick can route the picker's result back to the same
     * request.
     */
    ShadowActivity.IntentForResult request;

    void startMain() {
        // playedSongs is static, so it is reset to stop a song played in an earlier test from
        // hiding the picker's badge.
        MultitouchView.playedSongs = new ArrayList<>();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        int exactly = View.MeasureSpec.EXACTLY;
        // An EXACTLY spec is the mode bits or-ed with the size, so each call asks for exactly 1280
        // or 720 px.
        root.measure(exactly | 1280, exactly | 720); // gives the keys their geometry
        root.layout(0, 0, 1280, 720);
        view = main.multitouchView;
    }

    SongSelectActivity openPicker() {
        // Takes the next for-result start from MainActivity and insists that it is the picker's
        // request code, 42.
        request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(42, request.requestCode);
        SongSelectActivity picker = Robolectric.buildActivity(SongSelectActivity.class, request.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle(); // the list binds its rows
        return picker;
    }

    static View row(SongSelectActivity picker, int i) {
        // Rows are read by position from the list's laid-out children, so index 0 is the ad row.
        return ((RecyclerView) picker.findViewById(R.id.card_recycler_view)).rows.getChildAt(i);
    }

    static String name(SongSelectActivity picker, int i) {
        return text(row(picker, i), R.id.list_item_name);
    }

    static int badge(SongSelectActivity picker, int i) {
        // The friendly-mode badge's visibility shows whether the song has been played: VISIBLE
        // before, INVISIBLE after.
        return row(picker, i).findViewById(R.id.list_item_friendly_mode).getVisibility();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    View songButton(int action) {
        View button = main.findViewById(R.id.songSelectButton);
        // A single touch at (1, 1) with the given action. A down tints the button and an up opens
        // the picker.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
        return button;
    }

    void pick(int row) {
        // Lifting on the song button starts the picker. The chosen row's result intent is then fed
        // back as RESULT_OK.
        songButton(MotionEvent.ACTION_UP);
        SongSelectActivity picker = openPicker();
        row(picker, row).performClick();
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    float[] white(int key) {
        // x is the key's left edge minus the scroll plus half a note width, multiplied by both
        // scales. When whiteKeyX[key] equals scrollX, x is noteWidth / 2 * widthScale *
        // pixelScale. y lands 90% of bottomHeight below the key's top, low on the key.
        return new float[]{(view.whiteKeyX[key] - view.scrollX + view.noteWidth / 2f) * view.widthScale * view.pixelScale,
                view.whiteKeyY[key] + view.bottomHeight * 0.9f};
    }

    // Fingers 0..n-1 at the points; a pointer down is the last finger's.
    void touch(int action, float[]... points) {
        // A pointer down must carry the acting pointer's index in its high bits. For three points,
        // index 2 shifted by 8 turns ACTION_POINTER_DOWN (5) into 0x205. Other actions keep index
        // 0, so a pointer up here lifts finger 0.
        if (action == MotionEvent.ACTION_POINTER_DOWN) {
            action |= (points.length - 1) << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        }
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[points.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[points.length];
        // Each pointer id equals its index, so a finger keeps its id across successive events in a
        // test.
        for (int i = 0; i < points.length; i++) {
            (ids[i] = new MotionEvent.PointerProperties()).id = i;
            (coords[i] = new MotionEvent.PointerCoords()).x = points[i][0];
            coords[i].y = points[i][1];
        }
        // After the pointer arrays come meta state 0, button state 0, x and y precision 1, then
        // device id, edge flags, source and flags, all 0.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, points.length, ids, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void pickingASongLoadsItAndMarksItPlayed() {
        startMain();
        // The color filter is set while the button is held and cleared on release.
        assertNotNull(songButton(MotionEvent.ACTION_DOWN).getBackground().getColorFilter());
        assertNull(songButton(MotionEvent.ACTION_UP).getBackground().getColorFilter());
        SongSelectActivity picker = openPicker();
        // Row 0 is an ad with no name view. The song rows carry name and artist, and an unplayed
        // song shows its badge.
        assertNull(row(picker, 0).findViewById(R.id.list_item_name));
        assertEquals("La Cucaracha", name(picker, CUCARACHA));
        assertEquals("Tradicional", text(row(picker, CUCARACHA), R.id.list_item_artist));
        assertEquals(View.VISIBLE, badge(picker, SCALE));

        // A click selects the song: it toasts the shown name, finishes the picker, and returns the
        // stored Spanish name and the tuning.
        row(picker, SCALE).performClick();
        assertEquals("Song selected: Scale of Do Major", ShadowToast.getTextOfLatestToast());
        assertTrue(picker.isFinishing());
        Intent data = shadowOf(picker).getResultIntent();
        assertEquals("Escala de Do Mayor", data.getStringExtra("songName"));
        assertEquals("GCF", data.getStringExtra("songAccordionTuning"));
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, data);
        // The C major scale starts on C4 (white key 5) and spans keys 5..12.
        assertEquals(Arrays.asList(5), view.highlightedWhiteNotes);
        // The keyboard scrolls so the first highlighted key, white key 5, sits at the left edge.
        assertEquals(5 * view.noteWidth, view.scrollX);
        assertTrue(view.pixelScale > 1);
        // A progress maximum of 14 matches the positions 0 to 14 that the manual play test walks
        // through before wrapping.
        assertEquals(14, main.progressBar.getMax());
        assertTrue(main.findViewById(R.id.toggleKeys).isEnabled());
        // The played song's stored name is added to the "playedSongs" set in the default
        // preferences.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(main)
                .getStringSet("playedSongs", null).contains("Escala de Do Mayor"));

        // The drawer's song item opens the picker too; the played song has lost its badge.
        main.findViewById(R.id.nav_songs).performClick();
        picker = openPicker();
        assertEquals(View.INVISIBLE, badge(picker, SCALE));
        assertEquals(View.VISIBLE, badge(picker, THIRDS));
    }

    @Test
    public void searchMatchesNameOrAuthorIgnoringCaseAndAccents() {
        startMain();
        // Opening the picker from MainActivity directly is an alternative to the song button or
        // the drawer.
        main.openPicker(true);
        SongSelectActivity picker = openPicker();
        RecyclerView list = picker.findViewById(R.id.card_recycler_view);
        SearchView search = (SearchView) ((android.widget.Toolbar) picker.findViewById(R.id.toolbar))
                .getMenu().findItem(R.id.appSearchBar).getActionView();

        search.setQuery("PRACTÍCA", false); // the author "Práctica": accents on both sides are dropped
        assertEquals(1, list.rows.getChildCount());
        assertEquals("Thirds in C", text(list.rows.getChildAt(0), R.id.list_item_name));
        search.setQuery("cUCA", false);
        assertEquals("La Cucaracha", text(list.rows.getChildAt(0), R.id.list_item_name));
        search.setQuery("zzz", false);
        // When nothing matches, the list is hidden and the loader layout is shown in its place.
        assertEquals(View.VISIBLE, picker.findViewById(R.id.loader_layout).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        // An empty query restores all four rows: the ad row and the three songs.
        search.setQuery("", false);
        assertEquals(View.GONE, picker.findViewById(R.id.loader_layout).getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(4, list.rows.getChildCount());
    }

    @Test
    public void infoButtonShowsTheSongAndBackClosesIt() {
        startMain();
        main.openPicker(true);
        SongSelectActivity picker = openPicker();
        // The info button on a row starts SongInfoActivity, which is built here from that very
        // intent.
        row(picker, THIRDS).findViewById(R.id.list_item_info).performClick();
        SongInfoActivity info = Robolectric.buildActivity(SongInfoActivity.class,
                shadowOf(picker).getNextStartedActivity()).setup().get();
        View screen = info.findViewById(android.R.id.content);
        assertEquals("Thirds in C", text(screen, R.id.songNametextView));
        assertEquals("Práctica", text(screen, R.id.authortextView));
        assertEquals("Ejercicios de terceras", text(screen, R.id.albumtextView));
        assertEquals("2024", text(screen, R.id.yearAlbumtextView));
        assertEquals("Mezquite Music", text(screen, R.id.recordLabeltextView));
        assertEquals("GCF", text(screen, R.id.tuningtextView));
        // The back button finishes the info screen.
        info.findViewById(R.id.info_back_btn).performClick();
        assertTrue(info.isFinishing());
    }

    @Test
    public void shownNameFollowsLocaleAndTuning() {
        // Locale.setDefault is global to the JVM, so the old value is kept and restored in
        // finally.
        Locale before = Locale.getDefault();
        try {
            for (boolean es : new boolean[]{false, true}) {
                Locale.setDefault(new Locale(es ? "es" : "en", "MX"));
                startMain();
                // With pref_tuning set to "1", the scale row shows its EAD version, named in the
                // current language, while Thirds keeps GCF. The toast uses whichever name the row
                // shows.
                PreferenceManager.getDefaultSharedPreferences(main).edit().putString("pref_tuning", "1").apply();
                main.openPicker(true);
                SongSelectActivity picker = openPicker();
                assertEquals(es ? "Escala de La Mayor" : "Scale of La Major", name(picker, SCALE));
                assertEquals("EAD", text(row(picker, SCALE), R.id.list_item_tuning));
                assertEquals(es ? "Terceras en Do" : "Thirds in C", name(picker, THIRDS));
                assertEquals("GCF", text(row(picker, THIRDS), R.id.list_item_tuning));
                row(picker, SCALE).performClick();
                assertEquals("Song selected: " + name(picker, SCALE), ShadowToast.getTextOfLatestToast());
            }
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void manualPlayAdvancesOnTheStepKeysAndWrapsAtTheEnd() {
        startMain();
        pick(SCALE);
        for (int step = 0; step < 15; step++) {
            assertEquals(step, view.songPosition);
            assertEquals(step, main.progressBar.getProgress());
            float[] key = white(view.highlightedWhiteNotes.get(0));
            touch(MotionEvent.ACTION_DOWN, key);
            touch(MotionEvent.ACTION_UP, key);
        }
        assertEquals(0, view.songPosition);
        assertEquals(Arrays.asList(5), view.highlightedWhiteNotes);
        assertTrue(logged("song_played"));
    }

    @Test
    public void aStepAdvancesOnlyWhenAllItsKeysAreHeld() {
        startMain();
        pick(THIRDS);
        // Step 0 is C4 + E4 (keys 5 and 7), step 1 is D4 + F4.
        assertEquals(Arrays.asList(5, 7), view.highlightedWhiteNotes);
        // Finger 0 holds key 5 and a wrong key 8 is added, which does not finish the step. Adding
        // key 7 completes C4 and E4, so the step advances despite the extra finger.
        touch(MotionEvent.ACTION_DOWN, white(5));
        touch(MotionEvent.ACTION_POINTER_DOWN, white(5), white(8));
        assertEquals(0, view.songPosition);
        touch(MotionEvent.ACTION_POINTER_DOWN, white(5), white(8), white(7));
        assertEquals(1, view.songPosition);
        assertEquals(Arrays.asList(6, 8), view.highlightedWhiteNotes);
    }

    @Test
    public void autoPlayTapPlaysTheStepAndReleaseAdvances() throws Exception {
        startMain();
        // Waits up to about five seconds until noteSounds[44] holds a nonzero id, so the auto-play
        // presses have loaded samples to play.
        for (int i = 0; i < 500 && view.noteSounds[44] == 0; i++) {
            Thread.sleep(10);
        }
        pick(CUCARACHA);
        // The toggle switches from free play to auto play, where a touch anywhere plays the
        // current step.
        main.findViewById(R.id.toggleKeys).performClick();
        assertFalse(view.freePlay);
        float[] anywhere = white(0);
        for (int step = 0; step < 4; step++) {
            Thread.sleep(60); // taps closer than 50 ms are ignored
            touch(MotionEvent.ACTION_DOWN, anywhere);
            touch(MotionEvent.ACTION_UP, anywhere);
        }
        // Steps 0..2 are G4, step 3 is C5 (register 4 samples).
        assertTrue(played("_4r_g4"));
        assertTrue(played("_4r_c5"));
        assertEquals(4, view.songPosition);
        assertEquals(4, main.progressBar.getProgress());
        assertEquals(Arrays.asList(14), view.highlightedWhiteNotes);
        // Dragging the song seek bar back moves the song there.
        main.progressBar.setProgress(3);
        assertEquals(3, view.songPosition);
        assertEquals(Arrays.asList(12), view.highlightedWhiteNotes);
        // With two fingers down, only the last one up moves on.
        Thread.sleep(60);
        touch(MotionEvent.ACTION_DOWN, anywhere);
        // The pointer up lifts finger 0 while finger 1 is still down, so the step holds. Only the
        // final ACTION_UP moves to step 4.
        touch(MotionEvent.ACTION_POINTER_DOWN, anywhere, anywhere);
        touch(MotionEvent.ACTION_POINTER_UP, anywhere, anywhere);
        assertEquals(3, view.songPosition);
        touch(MotionEvent.ACTION_UP, anywhere);
        assertEquals(4, view.songPosition);
    }

    boolean played(String sample) {
        // The sample name is looked up as a raw resource in the app's package, and Robolectric's
        // SoundPool shadow reports whether that id was played.
        return shadowOf(view.soundPool).wasResourcePlayed(main.getResources().getIdentifier(sample, "raw", main.getPackageName()));
    }

    static boolean logged(String event) {
        // Analytics lines begin with the event name and a space, so a prefix match finds the event
        // without matching longer names.
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(item -> item.msg.startsWith(event + " "));
    }
}
