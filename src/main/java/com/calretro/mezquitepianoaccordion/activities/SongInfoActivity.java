/*
 * Fills a song details screen from the extras of the intent that started it. Name, author, album,
 * year, record label and tuning each go into their own text view, and the name, original name and
 * author are also kept in fields. It fetches analytics and gives the back button a
 * SongInfoClickListener built with code 2 and this activity.
 */
package com.calretro.mezquitepianoaccordion.activities;

import app.talrafen.SongInfoClickListener;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.calretro.mezquitepianoaccordion.R;

import androidx.appcompat.app.AppCompatActivity;

public class SongInfoActivity extends AppCompatActivity {
    /**
     * Copied from the same extras as the text views, so these fields are null when the launching
     * intent left those extras out.
     */
    public String songName, originalSongName;
    public String songAuthor;
    public FirebaseAnalytics analytics;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_song_info_legacy);

        // Obtain the FirebaseAnalytics instance.
        analytics = FirebaseAnalytics.getInstance(this);

        //Initializing intent
        Intent intent = getIntent();

        //Initializing views
        TextView songNameTextView = findViewById(R.id.songNametextView);
        // These views are used without null checks, so the layout must contain every one of them.
        TextView authorTextView = findViewById(R.id.authortextView);
        TextView albumTextView = findViewById(R.id.albumtextView);
        TextView yearTextView = findViewById(R.id.yearAlbumtextView);
        TextView recordLabelTextView = findViewById(R.id.recordLabeltextView);
        TextView tuningtextView = findViewById(R.id.tuningtextView);

        //Set text into views
        songNameTextView.setText(intent.getStringExtra("extra_songName"));
        songName = intent.getStringExtra("extra_songName");
        originalSongName = intent.getStringExtra("extra_songNameOriginal");
        authorTextView.setText(intent.getStringExtra("extra_songAuthor"));
        songAuthor = intent.getStringExtra("extra_songAuthor");
        albumTextView.setText(intent.getStringExtra("extra_songAlbum"));
        yearTextView.setText(intent.getStringExtra("extra_songYear"));
        recordLabelTextView.setText(intent.getStringExtra("extra_songRecordLabel"));
        tuningtextView.setText(intent.getStringExtra("extra_songTuning"));

        ImageButton backButton = findViewById(R.id.info_back_btn);
        // Only the back button is optional in the layout.
        if (backButton != null) {
            backButton.setOnClickListener(new SongInfoClickListener(2, this));
        }
    }
}
