// Stand-in for the ViewPager library's ViewPager (outside code): shows the adapter's fragment for the current page.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Holds only the current page, destroying it before creating the next, and ignores an out-of-range
 * item, whereas the real ViewPager keeps neighbouring pages alive and clamps the item into range.
 */
public class ViewPager extends FrameLayout {
    // Page change listeners; created by the first user.
    public ArrayList<PageListener> onPageChangeListeners;
    private FragmentPagerAdapter adapter;
    private Fragment page;
    private int current;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentPagerAdapter newAdapter) {
        if (page != null) {
            adapter.destroyItem(page);
            page = null;
        }
        adapter = newAdapter;
        current = 0;
        if (adapter != null && adapter.getCount() > 0) {
            page = adapter.instantiateItem(this, 0);
        }
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        if (adapter == null || item == current || item < 0 || item >= adapter.getCount()) {
            return;
        }
        if (page != null) {
            adapter.destroyItem(page);
        }
        current = item;
        page = adapter.instantiateItem(this, item);
        if (onPageChangeListeners != null) {
            for (PageListener listener : new ArrayList<>(onPageChangeListeners)) {
                listener.onPageSelected(item);
            }
        }
    }

    public interface PageListener {
        void onPageSelected(int position);
    }
}
