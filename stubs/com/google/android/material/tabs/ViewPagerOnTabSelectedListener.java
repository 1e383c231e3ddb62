// Stand-in for Material's TabLayout.ViewPagerOnTabSelectedListener (outside code): a selected tab shows its page.
package com.google.android.material.tabs;

import androidx.viewpager.widget.ViewPager;

public final class ViewPagerOnTabSelectedListener implements TabLayout.TabListener {
    public final ViewPager viewPager;

    public ViewPagerOnTabSelectedListener(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void onTabSelected(int position) {
        viewPager.setCurrentItem(position);
    }
}
