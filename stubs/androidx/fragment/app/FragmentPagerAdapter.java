// Stand-in for the Fragment library's pager adapter (outside code): supplies one fragment per page of a ViewPager.
package androidx.fragment.app;

import android.view.ViewGroup;

public abstract class FragmentPagerAdapter {
    public final FragmentManager manager;

    public FragmentPagerAdapter(FragmentManager manager) {
        this.manager = manager;
    }

    public abstract int getCount();

    public abstract Fragment getItem(int position);

    public Fragment instantiateItem(ViewGroup container, int position) {
        Fragment fragment = getItem(position);
        manager.add(fragment, container);
        return fragment;
    }

    public void destroyItem(Fragment fragment) {
        manager.remove(fragment);
    }
}
