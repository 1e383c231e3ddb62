/*
 * Handles a tap on a song row by returning the chosen song to the activity that hosts song
 * selection. It reads the raw SongName and SongAccordionTone of the entry at the bound position
 * and shows a toast with the display name from SongSelectFragment.getSongName. It then sets
 * RESULT_OK with those two extras and finishes the activity.
 */
package songselect;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.calretro.mezquitepianoaccordion.R;

import org.json.JSONException;
import org.json.JSONObject;

public final class SongSelectClickListener implements View.OnClickListener {
    public final SongListAdapter adapter;
    public final int position;

    public SongSelectClickListener(SongListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        SongSelectFragment fragment = adapter.songSelectFragment;
        // The position is the one captured at bind time; only song rows receive this listener, so
        // the entry is cast to JSONObject.
        JSONObject songObject = (JSONObject) adapter.songSelectFragment.songList.get(position);
        try {
            // If either key is missing the click does nothing: no toast, no result, and the
            // activity stays open.
            String songName = songObject.getString("SongName");

            String accordionTone = songObject.getString("SongAccordionTone");
            String message = fragment.requireContext().getResources().getString(R.string.song_selected) + SongSelectFragment.getSongName(fragment, position);
            Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            intent.putExtra("songAccordionTuning", accordionTone);
            intent.putExtra("songName", songName);
            fragment.getActivity().setResult(Activity.RESULT_OK, intent);
            fragment.getActivity().finish();
        } catch (JSONException jsonException) {
        }
    }
}
