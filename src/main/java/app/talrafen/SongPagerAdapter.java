/*
 * Supplies a fixed single page to a fragment pager, and that page is always a song list fragment
 * built with the "songs" argument.
 */
package app.talrafen;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentManager;

import songselect.SongSelectFragment;

/**
 * Pager of the song picker: one page, the song list.
 */
public final class SongPagerAdapter extends FragmentPagerAdapter {

    public SongPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public final int getCount() {
        return 1;
    }

    @Override
    public final Fragment getItem(int position) {
        // A new fragment is built on each call; FragmentPagerAdapter asks only when it holds none
        // for the position.
        return SongSelectFragment.newInstance("songs");
    }
}
