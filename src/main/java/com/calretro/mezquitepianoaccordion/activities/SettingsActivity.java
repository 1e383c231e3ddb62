/*
 * Shows the app's preferences as a fragment that fills the activity's content view, with an up
 * arrow on whichever action bar exists. The fragment loads its entries from XML and keeps one
 * static change listener on the note type entry only while it is resumed. It runs that listener
 * once at start so the stored value applies straight away. It disables the free play entry when
 * the launching intent says settings came from free play. Back and the home arrow both finish the
 * activity.
 */
package com.calretro.mezquitepianoaccordion.activities;

import app.talrafen.BasePreferenceActivity;
import app.talrafen.PreferenceChangeListener;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.MenuItem;

import com.calretro.mezquitepianoaccordion.R;

import androidx.appcompat.app.AppCompatDelegateImpl;

public class SettingsActivity extends BasePreferenceActivity {
    /**
     * Static, so every fragment instance shares this one listener; each fragment attaches it on
     * resume and detaches it on pause.
     */
    public static final PreferenceChangeListener summaryListener = new PreferenceChangeListener();

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final boolean onIsMultiPane() {
        // The mask keeps only the screen size bits, so two panes are used on xlarge screens and
        // single pane on anything smaller.
        return (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The delegate's bar is set up before super.onCreate. Its calls only run when actionBar is
        // non-null.
        AppCompatDelegateImpl delegate = getDelegate();
        delegate.initWindowDecorActionBar();
        if (delegate.actionBar != null){
            delegate.actionBar.setDisplayHomeAsUpEnabled(true);
            delegate.actionBar.show();
        }
        if (getActionBar() != null) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
            getActionBar().show();
        }
        super.onCreate(savedInstanceState);
        // Display the fragment as the main content.
        getFragmentManager().beginTransaction()
                .replace(android.R.id.content, new SettingsFragment(0))
                .commit();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow closes settings rather than navigating to a parent activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static class SettingsFragment extends PreferenceFragment {
        /**
         * The framework recreates fragments through this no-argument constructor, for example
         * after rotation.
         */
        public SettingsFragment() {}

        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.preferences);
            //Listen for changes of the note type preference and apply its current value.
            Preference soundPref = findPreference("note_type");

            // The preference XML must define note_type, or findPreference returns null and this
            // line throws.
            soundPref.setOnPreferenceChangeListener(summaryListener);
            // Calling the listener by hand applies the saved value at once, with a fallback
            // default when the key was never set.
            summaryListener.onPreferenceChange(soundPref, PreferenceManager
                    .getDefaultSharedPreferences(soundPref.getContext())
                    .getString(soundPref.getKey(), ""));

            //Disables the free play preference when the settings were opened from free play mode.
            boolean isFreeplay = getActivity().getIntent().getBooleanExtra("isFreeplay", false);
            if (getPreferenceScreen().findPreference("freePlay") != null) {
                getPreferenceScreen().findPreference("freePlay").setEnabled(!isFreeplay);
            }
        }

        @Override
        public final void onPause() {
            super.onPause();
            // Stop listening for note type changes
            Preference soundPref = findPreference("note_type");
            soundPref.setOnPreferenceChangeListener(null);
        }

        @Override
        public final void onResume() {
            super.onResume();
            // Listen again for note type changes after a pause.
            findPreference("note_type").setOnPreferenceChangeListener(summaryListener);
        }

        /**
         * The int argument is ignored, so this builds the same fragment as the no-argument
         * constructor.
         */
        public SettingsFragment(int i) {}
    }

}
