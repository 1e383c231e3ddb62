package app.talrafen;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.calretro.mezquitepianoaccordion.R;
import com.calretro.mezquitepianoaccordion.activities.MainActivity;

/**
 * Click listener of the AUTO/manual toggle button.
 * Stores the mode in the "freePlay" preference and updates the keyboard view.
 */
public final class AutoToggleListener implements View.OnClickListener {

    public final MainActivity activity;
    public final Button button;
    public final SharedPreferences preferences;

    public AutoToggleListener(MainActivity activity, Button button, SharedPreferences preferences) {
        this.activity = activity;
        this.button = button;
        this.preferences = preferences;
    }

    @Override
    public final void onClick(View v) {
        // The current mode is read from the button label, so switching back to manual works only
        // while R.string.toggle_auto reads exactly "AUTO".
        if (button.getText().equals("AUTO")) {
            button.setText(R.string.toggle_manual);
            preferences.edit().putBoolean("freePlay", false).apply();
        } else {
            // Before a song is chosen the toast is shown and the mode stays manual.
            if (activity.firstRun) {
                Toast.makeText(activity, "Please select a song first to change to AUTO", Toast.LENGTH_LONG).show();
                return;
            }
            button.setText(R.string.toggle_auto);
            preferences.edit().putBoolean("freePlay", true).apply();
        }
        // Called after either branch has updated the "freePlay" preference.
        activity.multitouchView.updatePreferences();
    }
}
