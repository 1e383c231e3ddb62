package app.talrafen;

import android.preference.PreferenceActivity;

import g.y_2;

/**
 * Preference screen base with the AppCompat delegate that SettingsActivity sets its bar up with.
 */
public class BasePreferenceActivity extends PreferenceActivity {
    private y_2 delegate;

    public y_2 getDelegate() {
        if (delegate == null) {
            delegate = new y_2(this);
        }
        return delegate;
    }
}
