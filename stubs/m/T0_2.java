// Stand-in for AppCompat's SearchView query listener (outside code): typed and submitted text go to filterSongs.
package m;

import android.widget.SearchView;

public interface T0_2 extends SearchView.OnQueryTextListener {
    void filterSongs(String text);

    @Override
    default boolean onQueryTextChange(String text) {
        filterSongs(text);
        return true;
    }

    @Override
    default boolean onQueryTextSubmit(String text) {
        filterSongs(text);
        return true;
    }
}
