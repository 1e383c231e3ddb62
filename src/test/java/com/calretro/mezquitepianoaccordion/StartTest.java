/*
 * Checks that MainActivity starts with its controls in place, fills all 45 slots of
 * multitouchView.noteSounds, and keeps a register value stored in default preferences beforehand.
 */
package com.calretro.mezquitepianoaccordion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.widget.Button;

import com.calretro.mezquitepianoaccordion.activities.MainActivity;
import com.calretro.mezquitepianoaccordion.activities.MultitouchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void mainScreenOpensAndLoadsStoredRegister() throws Exception {
        // Stored before buildActivity so that the activity finds the value 5 when it starts.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putInt("registerPreference", 5).apply();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MultitouchView view = activity.multitouchView;
        assertNotNull(view);
        assertNotNull(activity.progressBar);
        assertEquals("MANUAL", ((Button) activity.findViewById(R.id.toggleKeys)).getText().toString());
        assertNotNull(activity.findViewById(R.id.keyboard_seekbar));
        // Polls up to 500 times at 10 ms, about 5 s, until slot 44 holds a non-zero id; a timeout
        // fails nothing here, but the loop below will then fail.
        for (int i = 0; i < 500 && view.noteSounds[44] == 0; i++) {
            Thread.sleep(10);
        }
        for (int i = 0; i < 45; i++) {
            assertNotEquals("sample " + i, 0, view.noteSounds[i]);
        }
        assertTrue(view.notesLoading);
        // The stored register of 5 must still be there after startup.
        assertEquals(5, PreferenceManager.getDefaultSharedPreferences(activity).getInt("registerPreference", 0));
    }
}
