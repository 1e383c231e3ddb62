/*
 * Sets up a full-screen, title-less about screen and hides the support action bar. It hooks each
 * of the five buttons (Instagram, Facebook, Twitter, YouTube, licences) to its own
 * AboutClickListener, and the listeners differ only by the index 0 to 4 they are given. It also
 * fetches the analytics instance and offers a static helper that uppercases a string's first
 * letter.
 */
package com.calretro.mezquitepianoaccordion.activities;

import app.talrafen.AboutClickListener;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.calretro.mezquitepianoaccordion.R;

import androidx.appcompat.app.AppCompatActivity;

public class AboutActivity extends AppCompatActivity {
    public static final int DEFAULT_POSITION =0;

    public FirebaseAnalytics analytics;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window feature must be requested before setContentView adds content, or the
        // framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_about_legacy);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        ImageButton buttonInstagram = findViewById(R.id.buttonInstagram);
        ImageButton buttonFacebook = findViewById(R.id.buttonFacebook);
        ImageButton buttonTwitter = findViewById(R.id.buttonTwitter);
        ImageButton buttonYoutube = findViewById(R.id.buttonYoutube);
        Button buttonLicences = findViewById(R.id.buttonLicences);

        // Each button is null-checked, so a layout variant that lacks one of them still inflates
        // and the remaining buttons keep working.
        if (buttonInstagram != null) {
            buttonInstagram.setOnClickListener(new AboutClickListener( this, 0));
        }
        if (buttonFacebook != null) {
            buttonFacebook.setOnClickListener(new AboutClickListener( this, 1));
        }
        if (buttonTwitter != null) {
            buttonTwitter.setOnClickListener(new AboutClickListener( this, 2));
        }
        if (buttonYoutube != null) {
            buttonYoutube.setOnClickListener(new AboutClickListener( this, 3));
        }
        if (buttonLicences != null) {
            buttonLicences.setOnClickListener(new AboutClickListener( this, 4));
        }

        // Obtain the FirebaseAnalytics instance.
        analytics = FirebaseAnalytics.getInstance(this);
    }

    /**
     * Returns an empty string for null or empty input. Otherwise only the first character changes:
     * "piano" becomes "Piano", and "Piano" is returned unchanged.
     */
    public static String capitalizeFirst(String str){
        if (str == null || str.length() == 0){
            return "";
        }
        char firstChar = str.charAt(0);
        if (Character.isUpperCase(firstChar)){
            return str;

        }
        else {
            return (Character.toUpperCase(firstChar) + str.substring(1));
        }
    }
}
