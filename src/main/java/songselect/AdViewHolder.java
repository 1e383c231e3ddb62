package songselect;

import android.view.View;

import recycler.ItemHolder;

/**
 * Holder for view type 1 rows; its item view is the container for an AdView.
 */
public final class AdViewHolder extends ItemHolder {

    public AdViewHolder(View itemView) {
        super(itemView);
    }

}
