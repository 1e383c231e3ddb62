// Stand-in for AppCompat's SearchView.OnQueryTextListener (outside code): typed and submitted text go to filterSongs.
package androidx.appcompat.widget;

public interface OnQueryTextListener extends android.widget.SearchView.OnQueryTextListener {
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
