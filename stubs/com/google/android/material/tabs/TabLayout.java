// Stand-in for Material's TabLayout (outside code): a row of tabs, one per child view; a tap selects it.
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Unlike Material's scrolling TabLayout, which creates tabs through addTab, this stub treats each
 * child view as a tab, and reselecting a tab notifies no listener.
 */
public class TabLayout extends LinearLayout {
    // Tab selected listeners.
    public final ArrayList<TabListener> selectedListeners = new ArrayList<>();
    private int selected = -1;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void onViewAdded(View tab) {
        super.onViewAdded(tab);
        tab.setOnClickListener(v -> selectTab(indexOfChild(v)));
        if (selected < 0) {
            selected = 0;
            getChildAt(0).setSelected(true);
        }
    }

    public void selectTab(int position) {
        if (position == selected || position < 0 || position >= getChildCount()) {
            return;
        }
        selected = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
        for (TabListener listener : new ArrayList<>(selectedListeners)) {
            listener.onTabSelected(position);
        }
    }

    public interface TabListener {
        void onTabSelected(int position);
    }
}
