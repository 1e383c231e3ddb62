package app.talrafen;

import android.preference.ListPreference;
import android.preference.Preference;

import com.calretro.mezquitepianoaccordion.activities.SettingsActivity;

public final class PreferenceChangeListener implements Preference.OnPreferenceChangeListener {
    @Override // android.preference.Preference.OnPreferenceChangeListener
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        PreferenceChangeListener listener = SettingsActivity.summaryListener;
        String value = newValue.toString();
        if (preference instanceof ListPreference) {
            ListPreference listPreference = (ListPreference) preference;
            int findIndexOfValue = listPreference.findIndexOfValue(value);
            preference.setSummary(findIndexOfValue >= 0 ? listPreference.getEntries()[findIndexOfValue] : null);
        } else {
            preference.setSummary(value);
        }
        return true;
    }
}
