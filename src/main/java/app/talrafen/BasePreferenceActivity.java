package app.talrafen;

import android.preference.PreferenceActivity;

import androidx.appcompat.app.AppCompatDelegateImpl;

/**
 * Preference screen base with the AppCompat delegate that SettingsActivity sets its bar up with.
 */
public class BasePreferenceActivity extends PreferenceActivity {
    private AppCompatDelegateImpl delegate;

    public AppCompatDelegateImpl getDelegate() {
        if (delegate == null) {
            delegate = new AppCompatDelegateImpl(this);
        }
        return delegate;
    }
}
