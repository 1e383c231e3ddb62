/*
 * Feeds the song selection RecyclerView from SongSelectFragment.songList, a mixed list of ad views
 * and song JSON objects. getViewType picks the row kind from the entry's class, and createHolder
 * inflates the matching layout. bindHolder then either moves the ad view into its container or
 * fills the song row. Song text depends on the fragment's tuning and language fields, which
 * SongSelectFragment.onActivityCreated sets. Each bind installs fresh listeners for selecting the
 * song and for opening its details.
 */
package songselect;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.calretro.mezquitepianoaccordion.R;
import com.google.android.gms.ads.AdView;

import holders.SongViewHolder;
import recycler.ItemAdapter;
import recycler.ItemHolder;

import org.json.JSONException;
import org.json.JSONObject;

public final class SongListAdapter extends ItemAdapter {
    public final SongSelectFragment songSelectFragment;
    public SongListAdapter(SongSelectFragment songSelectFragment) {
        this.songSelectFragment = songSelectFragment;
        Log.d("SELVO", "Se creo un recyclerViewAdapter!!!");
    }

    /**
     * The English words of a scale name, e.g. "Escala de Do Mayor" becomes "Scale of Do Major".
     */
    public static String scaleNameInEnglish(String name) {
        // Plain substring replacements applied in this order; words with no entry, such as note
        // names, are left as written, so "Escala de Re Menor" becomes "Scale of Re Minor".
        return name.replace("Escala de ", "Scale of ")
                .replace("Escala Cromática", "Chromatic Scale")
                .replace("Terceras", "Thirds")
                .replace("Sextas", "Sixths")
                .replace("Mayor", "Major")
                .replace("Menor", "Minor");
    }

    @Override
    public final int getViewType(int position) {
        int viewType;
        // AdView entries are type 1; every other entry is treated as a song JSONObject, type
        // 0.
        if (songSelectFragment.songList.get(position) instanceof AdView)
            viewType = 1;
        else
            viewType = 0;
        return viewType;
    }

    @Override
    public final int getCount() {
        // Reads the fragment's current list on every call, so filterSongs only has to replace
        // songList and notify for the row count to follow.
        return songSelectFragment.songList.size();
    }
    @Override
    public final void bindHolder(ItemHolder holder, int position) {
        if (getViewType(position) == 1){
            AdViewHolder adViewHolder = (AdViewHolder) holder;
            AdView adView = (AdView) songSelectFragment.songList.get(position);
            ViewGroup container = (ViewGroup) adViewHolder.itemView;

            // A recycled container may still hold an earlier ad view.
            if (container.getChildCount() > 0)
                container.removeAllViews();

            // An Android view can have only one parent, and addView throws if the ad view is still
            // attached to another container, so it is detached first.
            if (adView.getParent()!=null){
                ((ViewGroup)adView.getParent()).removeView(adView);
            }
            container.addView(adView);
        } else {
            SongViewHolder songHolder = (SongViewHolder) holder;
            JSONObject songObject = (JSONObject) songSelectFragment.songList.get(position);
            // Every field defaults to empty, so the row still binds when the JSON lacks a key.
            String originalName = "";
            String name = "";
            String author = "";
            String tuning = "";
            String album = "";
            String year = "";
            String recordLabel = "";
            // Keys are read in sequence and one missing key skips the rest. For example, with no
            // RecordLabel the name, tuning and author are set, but year and album stay empty for
            // the info screen.
            try {
                originalName = songObject.getString("SongName");
                // Entries with a GCFName key take their name from a per-tuning key built from the
                // fragment's tuning: "EAD" reads "EADName". The name is translated unless the
                // locale starts with "es", and the tuning label is the preference value rather
                // than one stored in the song.
                if (songObject.has("GCFName")){
                    if(songSelectFragment.language.startsWith("es"))
                        name = songObject.getString(songSelectFragment.tuning+"Name");
                    else
                        name = scaleNameInEnglish(songObject.getString(songSelectFragment.tuning+"Name"));
                    tuning = songSelectFragment.tuning;
                } else{
                    // Other songs prefer SongNameEn outside Spanish locales and fall back to
                    // SongName when that key is absent.
                    if(songSelectFragment.language.startsWith("es"))
                        name = songObject.getString("SongName");
                    else if(songObject.has("SongNameEn"))
                        name = songObject.getString("SongNameEn");
                    else
                        name = songObject.getString("SongName");
                    tuning = songObject.getString("SongAccordionTone");
                }
                author = songObject.getString("SongAuthor");
                recordLabel = songObject.getString("RecordLabel");
                year = songObject.getString("SongYear");
                album = songObject.getString("SongAlbum");
            }
            catch (JSONException ignored) {}
            songHolder.nameView.setText(name);
            songHolder.authorView.setText(author);
            songHolder.tuningView.setText(tuning);
            // Songs already played hide this view with INVISIBLE, which keeps its space in the row.
            if (songSelectFragment.playedSongs.contains(originalName)){
                songHolder.friendlyModeView.setVisibility(View.INVISIBLE);
            } else {
                songHolder.friendlyModeView.setVisibility(View.VISIBLE);
            }

            // Listeners are rebuilt on every bind because recycled holders move between positions.
            // The select listener keeps this position, and the info listener keeps the strings
            // read above.
            SongSelectClickListener clickListener = new SongSelectClickListener(this, position);
            songHolder.cardView.setOnClickListener(clickListener);
            SongInfoClickListener instructionClickListener = new SongInfoClickListener(this, originalName, name, author, album, tuning, year, recordLabel);
            songHolder.infoButton.setOnClickListener(instructionClickListener);
        }

    }

    @Override
    public final ItemHolder createHolder(ViewGroup parent, int viewType) {
        // Any view type other than 1 gets a song row; the views bindHolder fills are stored on the
        // holder so they are looked up only once per inflation.
        if (viewType != 1){
            View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.song_list_row,
                    parent, false);
            SongViewHolder myViewHolder = new SongViewHolder(inflatedView);
            myViewHolder.nameView = inflatedView.findViewById(R.id.list_item_name);
            myViewHolder.authorView = inflatedView.findViewById(R.id.list_item_artist);
            myViewHolder.tuningView = inflatedView.findViewById(R.id.list_item_tuning);

            TextView albumTextView = inflatedView.findViewById(R.id.list_item_album);
            TextView lyricsArtistTextView = inflatedView.findViewById(R.id.list_item_artist_lyrics_or_tabs);
            TextView yearTextView = inflatedView.findViewById(R.id.list_item_year);
            myViewHolder.friendlyModeView = inflatedView.findViewById(R.id.list_item_friendly_mode);
            ImageView loopIcon = inflatedView.findViewById(R.id.list_item_loop);
            ImageView favoriteImageView = inflatedView.findViewById(R.id.list_item_is_favorite);
            ImageView noLoopIcon = inflatedView.findViewById(R.id.list_item_no_loop);
            ImageView instructionIcon = inflatedView.findViewById(R.id.list_item_instructions);
            myViewHolder.infoButton = inflatedView.findViewById(R.id.list_item_info);
            RatingBar ratingBar = inflatedView.findViewById(R.id.ratingBar);

            myViewHolder.cardView = inflatedView.findViewById(R.id.song_item_select_card_view);
            return myViewHolder;
        } else {
            // Ad rows get only an empty container; the AdView itself is attached in bindHolder.
            View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.song_list_ad_row,
                    parent, false);
            return new AdViewHolder(inflatedView);
        }
    }
}
