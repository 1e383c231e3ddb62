/*
 * Shows the song list and lets the user search it. onActivityCreated points songList and
 * playedSongs at the shared lists in MultitouchView and attaches a SongListAdapter to the
 * RecyclerView. It also reads the tuning preference and locale that the adapter and getSongName
 * use to pick names. filterSongs swaps songList for a filtered copy, or back to the shared list,
 * and notifies the adapter, so it needs onActivityCreated to have run first. onAttach and onDetach
 * add and remove the fragment in the host SongSelectActivity's listeners list while holding that
 * activity's lock.
 */
package songselect;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import appcore.AppInstance;

import com.calretro.mezquitepianoaccordion.R;
import com.calretro.mezquitepianoaccordion.activities.MultitouchView;
import com.calretro.mezquitepianoaccordion.activities.SongSelectActivity;

import crashcore.CrashCore;
import crashcore.LogTask;
import crashreport.CrashReporter;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class SongSelectFragment extends Fragment {
    /**
     * Holds SongName values; bindHolder hides a row's friendly-mode view when that row's SongName
     * is in this list.
     */
    public ArrayList playedSongs;
    /**
     * Mix of AdView and song JSONObject entries; it is either the shared MultitouchView.songs list
     * itself or a filtered copy made by filterSongs.
     */
    public ArrayList songList;
    public RecyclerView recyclerView;
    public SongListAdapter adapter;
    /**
     * tuning holds a key prefix such as "GCF", and language holds the default Locale string, such
     * as "es_MX"; both stay null until onActivityCreated.
     */
    public String tuning, language;
    /**
     * The name SongListAdapter.bindHolder shows for the row. Returns "ERROR" when a key is missing.
     */
    public static String getSongName(SongSelectFragment fragment, int position){
        // Repeats the naming rules of SongListAdapter.bindHolder so the toast matches the row.
        // With language "en_US", tuning "EAD" and an entry that has GCFName, it returns the
        // English form of the EADName value.
        JSONObject songObject = (JSONObject) fragment.songList.get(position);
        try {
            if (songObject.has("GCFName")){
                if(fragment.language.startsWith("es"))
                    return songObject.getString(fragment.tuning+"Name");
                else
                    return SongListAdapter.scaleNameInEnglish(songObject.getString(fragment.tuning+"Name"));
            }
            else {
                if (fragment.language.startsWith("es"))
                    return songObject.getString("SongName");
                else if (songObject.has("SongNameEn"))
                    return songObject.getString("SongNameEn");
                else
                    return songObject.getString("SongName");
            }
        } catch (JSONException e) {
            return "ERROR";
        }

    }

    public SongSelectFragment() {
        // Required empty public constructor
    }

    public static SongSelectFragment newInstance(String param1) {
        SongSelectFragment fragment = new SongSelectFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", null);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("SELVO", "onCreate: Got mParam1 = null");
    }

    public final void filterSongs(String keyword) {
        // If the search query is empty, reset the list
        if (keyword.isEmpty()) {
            // Restores the shared lists themselves, not copies, so this matches the state set up
            // in onActivityCreated.
            songList = MultitouchView.songs;
            playedSongs = MultitouchView.playedSongs;
            getActivity().findViewById(R.id.loader_layout).setVisibility(View.GONE);
            getActivity().findViewById(R.id.card_recycler_view).setVisibility(View.VISIBLE);
            adapter.observable.notifyChanged();
            return;
        }
        // NFD splits accented letters into a base letter plus a combining mark, and the regex
        // drops the marks, so "canción" becomes "cancion". Names and authors get the same
        // treatment below, which makes the match accent-insensitive.
        String keywordTransformed = Normalizer.normalize(keyword, Normalizer.Form.NFD)
                .replaceAll("\\p{InCombiningDiacriticalMarks}+", "");

        // Otherwise, filter the list based on the keyword
        ArrayList newSongList = new ArrayList<>(MultitouchView.songs);
        // Starts from a full copy and removes the entries that fail the test, so the remaining
        // songs keep their order. Iterating the shared list while removing only from the copy
        // avoids changing the list being iterated.
        for (Object object:MultitouchView.songs){
            if(object instanceof JSONObject){
                String songName, author = "";
                try {
                    songName = ((JSONObject) object).getString("SongName");
                    // The author is only read when the song has a name
                    try {
                        // Normalization happens only after both keys are read. When SongAuthor is
                        // missing, the author becomes empty and the name is compared with its
                        // accents intact.
                        author = ((JSONObject) object).getString("SongAuthor");
                        Normalizer.Form form = Normalizer.Form.NFD;
                        songName = Normalizer.normalize(songName, form)
                                .replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
                        author = Normalizer.normalize(author, form)
                                .replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
                    } catch (JSONException e) {
                        author = "";
                    }
                } catch (JSONException e) {
                    // A missing SongName leaves both strings empty; since the keyword is
                    // non-empty, the entry cannot match and is removed.
                    songName = "";
                }
                // Case-insensitive substring test on name or author, so the keyword "Jose" keeps a
                // song by "José Pérez".
                if (!songName.toLowerCase().contains(keywordTransformed.toLowerCase()) &&
                        !author.toLowerCase().contains(keywordTransformed.toLowerCase()))
                    newSongList.remove(object);
            } else {
                // Non-JSON entries, the ad views, never appear in search results.
                newSongList.remove(object);
            }
        }
        songList = newSongList;
        // An empty result shows loader_layout in place of the list, and the adapter is not
        // notified.
        if (songList.isEmpty()){
            getActivity().findViewById(R.id.loader_layout).setVisibility(View.VISIBLE);
            getActivity().findViewById(R.id.card_recycler_view).setVisibility(View.GONE);
        } else{
            getActivity().findViewById(R.id.loader_layout).setVisibility(View.GONE);
            getActivity().findViewById(R.id.card_recycler_view).setVisibility(View.VISIBLE);
            adapter.observable.notifyChanged();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_song_list, container, false);
    }

    @Override
    public final void onActivityCreated() {
        called = true;

        songList = MultitouchView.songs;
        playedSongs = MultitouchView.playedSongs;

        recyclerView = getActivity().findViewById(R.id.card_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(LinearLayout.VERTICAL));
        recyclerView.setVerticalScrollBarEnabled(true);
        adapter = new SongListAdapter(this);
        recyclerView.setAdapter(adapter);

        // Initialize the tuning and language variables
        final Context mContext = getActivity().getApplicationContext();
        // The preference stores an index string. "0" through "4" map to the prefixes used to build
        // keys like "GCFName", any other number yields "FALSE", and a non-numeric value makes
        // parseInt throw NumberFormatException.
        tuning = PreferenceManager.getDefaultSharedPreferences(mContext)
                .getString("pref_tuning", "0");
        switch (Integer.parseInt(tuning)) {
            case 0:
                tuning = "GCF";
                break;
            case 1:
                tuning = "EAD";
                break;
            case 2:
                tuning = "FBE";
                break;
            case 3:
                tuning = "ADG";
                break;
            case 4:
                tuning = "BEA";
                break;
            default:
                tuning = "FALSE";
                break;
        }

        // Locale.toString gives forms such as "es_ES" or "en_US"; the naming code only tests for
        // the "es" prefix.
        language = Locale.getDefault().toString();
    }

    @Override
    public final void onAttach(FragmentActivity context) {
        super.onAttach(context);
        // Assumes the host is a SongSelectActivity; any other activity makes the cast throw
        // ClassCastException.
        SongSelectActivity activity = (SongSelectActivity) this.getActivity();
        // Locks the activity so this registration cannot interleave with the removal in onDetach,
        // which synchronizes on the same object.
        synchronized (activity) {
            if (activity.listeners != null)
                activity.listeners.add(this);
            else {
                // With no listeners list the fragment is not registered. Instead, a log entry with
                // the milliseconds since the crash core's startTime goes to its common worker, and
                // a missing CrashReporter component raises NullPointerException.
                AppInstance app = AppInstance.getDefault();
                app.ensureNotDeleted();
                CrashReporter crashReporter = (CrashReporter) app.components.get(CrashReporter.class);
                if (crashReporter == null) {
                    throw new NullPointerException("FirebaseCrashlytics component is not present.");
                }
                CrashCore core = crashReporter.core;
                long elapsed = System.currentTimeMillis() - core.startTime;
                core.workers.common.submit(new LogTask(core, elapsed, "mListeners null at add(listener)", 0));
            }
        }
    }

    @Override
    public final void onDetach() {
        called = true;
        SongSelectActivity activity = (SongSelectActivity) this.getActivity();
        // Mirrors the registration in onAttach: removes the fragment under the same lock, or logs when
        // the list is null.
        synchronized (activity) {
            ArrayList listeners = activity.listeners;
            if (listeners!=null){
                listeners.remove(this);
            }
            else {
                AppInstance app = AppInstance.getDefault();
                app.ensureNotDeleted();
                CrashReporter crashReporter = (CrashReporter) app.components.get(CrashReporter.class);
                if (crashReporter == null) {
                    throw new NullPointerException("FirebaseCrashlytics component is not present.");
                }
                CrashCore core = crashReporter.core;
                long elapsed = System.currentTimeMillis() - core.startTime;
                core.workers.common.submit(new LogTask(core, elapsed, "mListeners null at remove(listener)", 0));
            }
        }
    }

    @Override
    public final void onStart() {
        called = true;
    }
}
