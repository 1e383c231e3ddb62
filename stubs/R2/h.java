// Stand-in for Material's TabLayout page-change listener (outside code): a page change selects the matching tab.
package R2;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class h implements ViewPager.PageListener {
    public final TabLayout tabLayout;

    public h(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void onPageSelected(int position) {
        tabLayout.selectTab(position);
    }
}
