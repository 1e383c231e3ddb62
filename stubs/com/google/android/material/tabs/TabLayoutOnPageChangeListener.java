// Stand-in for Material's TabLayout.TabLayoutOnPageChangeListener (outside code): a page change selects the matching tab.
package com.google.android.material.tabs;

import androidx.viewpager.widget.ViewPager;

public final class TabLayoutOnPageChangeListener implements ViewPager.PageListener {
    public final TabLayout tabLayout;

    public TabLayoutOnPageChangeListener(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void onPageSelected(int position) {
        tabLayout.selectTab(position);
    }
}
