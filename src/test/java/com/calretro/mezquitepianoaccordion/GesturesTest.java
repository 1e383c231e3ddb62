/*
 * Robolectric tests of the bass-panel gesture mode on MultitouchView: switching it, the settings
 * dialog, panning and pinching the bass area, scrolling and pinching the keyboard, resizing the
 * key band and the seek bar that mirrors scrolling. Gestures are built with FreePlayTest.touch as
 * DOWN, MOVE and UP sequences of one or two pointers, and each test then checks the view's fields
 * against their clamped ranges.
 */
package com.calretro.mezquitepianoaccordion;

import static com.calretro.mezquitepianoaccordion.FreePlayTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.calretro.mezquitepianoaccordion.activities.MainActivity;
import com.calretro.mezquitepianoaccordion.activities.MultitouchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp")
public class GesturesTest {
    private MainActivity a;
    private MultitouchView v;

    /**
     * With gestures true the panel button is tapped once, which switches gesture mode on.
     */
    private void start(boolean gestures) {
        a = FreePlayTest.launch();
        v = a.multitouchView;
        if (gestures) {
            panel();
        }
    }

    private void panel() {
        View button = a.findViewById(R.id.bassPanelButton);
        touch(button, MotionEvent.ACTION_DOWN, 5, 5);
        // While held, the button's background carries a colour filter; the press and release
        // together toggle the mode.
        assertNotNull(button.getBackground().getColorFilter());
        touch(button, MotionEvent.ACTION_UP, 5, 5);
    }

    private void drag(float x, float y, float dx, float dy) {
        for (int i = 0; i <= 5; i++) {
            // Six events: DOWN at x,y then five MOVEs in fifths of dx,dy, so drag(400, 100, 120,
            // 60) steps 24 px right and 12 px down each time, then UP at the end point.
            touch(v, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x + dx * i / 5, y + dy * i / 5);
        }
        touch(v, MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    private void pinch(float y, float from, float to) {
        float c = v.getWidth() / 2f;
        touch(v, MotionEvent.ACTION_DOWN, c, y);
        for (int i = 0; i <= 10; i++) {
            float span = from + (to - from) * i / 10;
            // Two pointers straddle the centre c at height y; the span moves from from to to in
            // ten steps, the first step being pointer 1's DOWN.
            touch(v, i == 0 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT)
                    : MotionEvent.ACTION_MOVE, c - span / 2, y, c + span / 2, y);
        }
        touch(v, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), c, y, c, y);
        touch(v, MotionEvent.ACTION_UP, c, y);
    }

    @Test
    public void bassPanelTogglesGestureModeAndLogsSettings() {
        start(true);
        View settings = a.findViewById(R.id.bassSettingsButton);
        assertTrue(settings.isShown() && a.findViewById(R.id.bassSettingsImage).isShown() && v.useGestureDetectors);
        assertFalse(a.findViewById(R.id.toggleKeys).isEnabled() || a.findViewById(R.id.keyboard_seekbar).isEnabled());
        touch(v, MotionEvent.ACTION_DOWN, 300, v.getHeight() - 10);
        assertFalse(v.whiteKeyPressed[2]); // touches no longer play
        touch(v, MotionEvent.ACTION_UP, 300, v.getHeight() - 10);
        a.findViewById(R.id.overlayImage).setVisibility(View.VISIBLE);
        panel(); // only closes the overlay
        assertTrue(!a.findViewById(R.id.overlayImage).isShown() && v.useGestureDetectors);
        ShadowLog.clear();
        panel();
        assertFalse(settings.isShown() || v.useGestureDetectors);
        assertTrue(a.findViewById(R.id.toggleKeys).isEnabled());
        String logs = ShadowLog.getLogsForTag("FirebaseAnalytics").toString();
        // Leaving gesture mode logs an analytics event naming each bass setting.
        assertTrue(logs.contains("Basses") && logs.contains("X Sep") && logs.contains("Y Sep") && logs.contains("Inclination"));
    }

    private void setting(int item) {
        a.findViewById(R.id.bassSettingsButton).performClick();
        // Opens the bass settings dialog and clicks the list item at this index.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    @Test
    public void bassSettingsSetButtonsSeparationAndInclination() {
        start(true);
        setting(0);
        assertEquals(12, v.visibleNotes.size());
        setting(9);
        assertEquals(1.05, v.zoomX, 1e-6);
        setting(11);
        assertEquals(1.0, v.zoomX, 1e-6);
        setting(12);
        // After item 12 the button at index 80 sits four key heights times 1.05 down, within a
        // pixel.
        assertEquals(v.keyHeight * 4 * 1.05, v.keyY[80], 1);
        setting(16);
        assertEquals(0.20, v.spacing, 1e-6);
        setting(17);
        assertEquals(0.25, v.spacing, 1e-6);
        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom() - 10); // a new size keeps the 12
        assertEquals(12, v.visibleNotes.size());
    }

    @Test
    public void bassAreaDragPansAndPinchZoomsWithin03To10() {
        start(true);
        // A drag of 120, 60 over the bass area shifts the key offsets by about the same amount.
        drag(400, 100, 120, 60);
        assertEquals(120, v.keyOffsetX, 5);
        assertEquals(60, v.keyOffsetY, 5);
        // Doubling the span, 200 to 400, lands scale between 1.5 and 2 rather than exactly at 2.
        pinch(150, 200, 400);
        assertTrue(v.scale > 1.5f && v.scale < 2f);
        // Each of these pinches spans 12.5 times wider; two of them pin scale at its upper limit
        // 10.
        pinch(150, 100, 1250);
        pinch(150, 100, 1250);
        assertEquals(10f, v.scale, 0);
        // Going by span, four shrinks of 0.32 each would take 10 to about 0.1, so scale ends
        // pinned at its lower limit 0.3.
        for (int i = 0; i < 4; i++) {
            pinch(150, 1250, 400);
        }
        assertEquals(0.3f, v.scale, 0);
    }

    @Test
    public void keyboardDragScrollsWithin0ToMaxScroll() {
        start(true);
        float y = v.getHeight() - 20;
        // Dragging the keys 200 px to the left scrolls about 200 px to the right.
        drag(700, y, -200, 0);
        assertEquals(200, v.scrollX, 10);
        // Two 1100 px drags go past maxScroll, so scrollX stops there; the opposite drags stop at
        // 0.
        drag(1200, y, -1100, 0);
        drag(1200, y, -1100, 0);
        assertEquals(v.maxScroll, v.scrollX);
        drag(100, y, 1100, 0);
        drag(100, y, 1100, 0);
        assertEquals(0, v.scrollX);
    }

    @Test
    public void keyboardPinchScalesKeys1To35AndKeepsScrollInRange() {
        start(true);
        SeekBar bar = a.findViewById(R.id.keyboard_seekbar);
        float y = v.getHeight() - 20;
        // A sixfold span, 200 to 1200, is cut to pixelScale's limit 3.5.
        pinch(y, 200, 1200);
        assertEquals(3.5f, v.pixelScale, 0);
        // A progress beyond the bar's range is clamped to its max, which equals maxScroll.
        bar.setProgress(10000);
        assertEquals(v.maxScroll, v.scrollX);
        // Two pinches of a third each bring pixelScale to its lower limit 1; maxScroll shrinks
        // with it, and scrollX and the bar's max stay in step.
        pinch(y, 1200, 400);
        pinch(y, 1200, 400);
        assertEquals(1f, v.pixelScale, 0);
        assertTrue(v.scrollX >= 0 && v.scrollX <= v.maxScroll && bar.getMax() == v.maxScroll);
    }

    @Test
    public void middleBandResizesKeysAndTopImageFollows() {
        start(true);
        // The band lies on the top edge of the keys; dragging it 60 px up makes the keys 60 px
        // taller.
        int height = v.bottomHeight + 60;
        drag(600, v.getHeight() - v.bottomHeight, 0, -60); // bottomOffset 0: the band is one line
        assertEquals(height, v.bottomHeight);
        // White key 0 and black key 17 both move their top edges to the new band line.
        assertTrue(v.whiteKeyY[0] == v.getHeight() - height && v.blackKeyY[17] == v.getHeight() - height);
        // Black keys take half the new height and the scaled white-key bitmap has the full height.
        assertTrue(v.smallKeyHeight == height / 2 && v.whiteKeyScaled1.getHeight() == height);
        shadowOf(Looper.getMainLooper()).idle(); // LayoutHeightRunnable and the new layout
        assertEquals(height, a.findViewById(R.id.topLayoutImage1).getHeight());
        assertEquals(height, v.bottomHeight);
        // A 2000 px downward drag stops at a band height of one noteWidth; a 2000 px upward drag
        // stops at the view height minus topMargin.
        drag(600, v.getHeight() - height, 0, 2000);
        assertEquals(v.noteWidth, v.bottomHeight);
        drag(600, v.getHeight() - v.bottomHeight, 0, -2000);
        assertEquals(v.getHeight() - v.topMargin, v.bottomHeight);
    }

    @Test
    public void seekBarScrollsAndFollowsTheView() {
        start(false);
        SeekBar bar = a.findViewById(R.id.keyboard_seekbar);
        assertEquals(v.maxScroll, bar.getMax());
        bar.setProgress(300);
        assertEquals(300, v.scrollX);
        // Loading a song through request 42 must leave the bar's max and progress equal to
        // maxScroll and scrollX.
        a.onActivityResult(42, Activity.RESULT_OK, new Intent().putExtra("songName", "La Cucaracha"));
        assertTrue(bar.getMax() == v.maxScroll && bar.getProgress() == v.scrollX);
        bar.setProgress(0);
        a.findViewById(R.id.toggleKeys).performClick(); // AUTO: a tap plays a step, its release moves on
        touch(v, MotionEvent.ACTION_DOWN, 100, v.getHeight() - 20);
        touch(v, MotionEvent.ACTION_UP, 100, v.getHeight() - 20);
        assertTrue(v.scrollingRight);
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        // Each draw advances the scroll animation; up to 20 frames are drawn until scrollingRight
        // ends, after which the bar has followed scrollX.
        for (int i = 0; i < 20 && v.scrollingRight; i++) {
            v.draw(new Canvas(bitmap));
        }
        assertTrue(!v.scrollingRight && v.scrollX > 0 && bar.getProgress() == v.scrollX);
        int key = v.highlightedWhiteNotes.get(0);
        // setPlayPosition must then scroll left until that key's left edge is at scrollX, with no
        // scrollOffset left over.
        bar.setProgress(key * v.noteWidth + 5); // the step's key starts just left of the view
        v.setPlayPosition(v.songPosition);
        for (int i = 0; i < 20 && v.scrollingLeft; i++) {
            v.draw(new Canvas(bitmap));
        }
        assertTrue(!v.scrollingLeft && v.scrollOffset == 0 && v.scrollX == key * v.noteWidth);
    }
}
