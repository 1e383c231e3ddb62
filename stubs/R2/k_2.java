// Stand-in for Material's tab listener that drives a ViewPager (outside code): a selected tab shows its page.
package R2;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class k_2 implements TabLayout.TabListener {
    public final ViewPager viewPager;

    public k_2(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void onTabSelected(int position) {
        viewPager.setCurrentItem(position);
    }
}
