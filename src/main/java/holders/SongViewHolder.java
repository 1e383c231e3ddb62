package holders;

import android.view.View;
import android.widget.TextView;

import recycler.ItemHolder;

/**
 * Holder of a song row; SongListAdapter fills these views on every bind.
 */
public final class SongViewHolder extends ItemHolder {
    public TextView nameView;
    public TextView authorView;
    public TextView tuningView;
    public View friendlyModeView;
    public View infoButton;
    public View cardView;

    public SongViewHolder(View itemView) {
        super(itemView);
    }
}
