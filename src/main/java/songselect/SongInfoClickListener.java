/*
 * Opens the song details screen when a song row's info button is tapped.
 * SongListAdapter.bindHolder builds one listener per bound song row from the strings it has
 * already read from that song's JSON, so the screen receives the same name, author and tuning the
 * row displays. onClick packs them as Intent extras and starts the activity through the fragment's
 * host.
 */
package songselect;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentHostCallback;

import com.calretro.mezquitepianoaccordion.activities.SongInfoActivity;

public final class SongInfoClickListener implements View.OnClickListener {
    public final SongListAdapter adapter;
    public final String originalName;
    public final String name;
    public final String author;
    public final String album;
    public final String tuning;
    public final String year;
    public final String recordLabel;

    /**
     * All values are captured at bind time; later changes to the fragment's tuning or language do
     * not reach this listener until the row is bound again.
     */
    public SongInfoClickListener(SongListAdapter adapter,
                                 String originalName, String name, String author, String album, String tuning, String year, String recordLabel) {
        this.adapter = adapter;
        this.originalName = originalName;
        this.name = name;
        this.author = author;
        this.album = album;
        this.tuning = tuning;
        this.year = year;
        this.recordLabel = recordLabel;
    }

    @Override
    public final void onClick(View v) {
        SongSelectFragment fragment = adapter.songSelectFragment;
        Intent intent = new Intent(fragment.getActivity(), SongInfoActivity.class);
        intent.putExtra("extra_songNameOriginal", originalName);
        intent.putExtra("extra_songName", name);
        intent.putExtra("extra_songAuthor", author);
        intent.putExtra("extra_songAlbum", album);
        intent.putExtra("extra_songYear", year);
        intent.putExtra("extra_songRecordLabel", recordLabel);
        intent.putExtra("extra_songTuning", tuning);
        // Starting the activity needs an attached fragment; a detached fragment has no host, so
        // the click throws IllegalStateException instead of launching.
        FragmentHostCallback host = fragment.host;
        if (host == null) {
            throw new IllegalStateException("Fragment " + fragment + " not attached to Activity");
        }
        host.activity.startActivity(intent, null);
    }
}
