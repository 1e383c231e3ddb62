/*
 * Keeps a preference's summary in step with its new value as the value changes.
 */
package app.talrafen;

import android.preference.ListPreference;
import android.preference.Preference;

public final class PreferenceChangeListener implements Preference.OnPreferenceChangeListener {
    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // A null newValue would throw NullPointerException here.
        String value = newValue.toString();
        if (preference instanceof ListPreference) {
            ListPreference listPreference = (ListPreference) preference;
            // findIndexOfValue gives -1 for a value that is not among the entries, which leaves
            // the summary null.
            int index = listPreference.findIndexOfValue(value);
            preference.setSummary(index >= 0 ? listPreference.getEntries()[index] : null);
        } else {
            preference.setSummary(value);
        }
        // Returning true lets the preference take the new value.
        return true;
    }
}
