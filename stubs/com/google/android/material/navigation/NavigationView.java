// Stand-in for Material's NavigationView (outside code): a vertical list of the menu's items; a tap hands the item to the tag 7 handler.
package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import app.webview.support.TaggedDelegate;

import drawer.ItemSelectedListener;

import menus.MenuModel;

/**
 * Unlike Material's NavigationView, which lists items in a RecyclerView, this stub is a vertical
 * LinearLayout of plain TextView rows built by inflateMenu, with submenu items listed inline after
 * their header row.
 */
public class NavigationView extends LinearLayout {
    public ItemSelectedListener listener;
    public MenuModel menuModel;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setNavigationItemSelectedListener(ItemSelectedListener listener) {
        this.listener = listener;
    }

    // Adds one row per visible item; each row has the item's id.
    public void inflateMenu(int menuRes) {
        Menu menu = new PopupMenu(getContext(), this).getMenu();
        new MenuInflater(getContext()).inflate(menuRes, menu);
        menuModel = new MenuModel(menu);
        TaggedDelegate handler = new TaggedDelegate(7);
        handler.delegate = this;
        menuModel.callback = handler;
        addRows(menu);
    }

    private void addRows(Menu menu) {
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            TextView row = new TextView(getContext());
            row.setId(item.getItemId());
            row.setText(item.getTitle());
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIcon(), null, null, null);
            row.setCompoundDrawablePadding(padding);
            row.setPadding(padding, padding, padding, padding);
            addView(row);
            if (item.hasSubMenu()) {
                addRows(item.getSubMenu());
            } else {
                row.setOnClickListener(v -> menuModel.performItemAction(item));
            }
        }
    }
}
