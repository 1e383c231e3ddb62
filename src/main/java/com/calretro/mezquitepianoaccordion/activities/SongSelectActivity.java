/*
 * Hosts the song list as a tabbed pager under a custom toolbar with a search field. onCreate makes
 * the window full-screen, swaps the toolbar in as the support action bar, attaches a
 * SongPagerAdapter and links the tabs and the pager in both directions. filterSongs passes a query
 * on to every SongSelectFragment held in listeners, and onCreate starts that list empty. Lifecycle
 * steps log to the SongSelect tag.
 */
package com.calretro.mezquitepianoaccordion.activities;

import app.talrafen.SongPagerAdapter;

import songselect.SongSelectFragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.appcompat.app.ToolbarActionBar;
import androidx.appcompat.app.WindowDecorActionBar;
import androidx.appcompat.widget.OnQueryTextListener;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutOnPageChangeListener;
import com.google.android.material.tabs.ViewPagerOnTabSelectedListener;
import com.calretro.mezquitepianoaccordion.R;

import java.util.ArrayList;

public class SongSelectActivity extends AppCompatActivity
        implements OnQueryTextListener
{
    public ViewPager viewPager;

    public SongPagerAdapter pagerAdapter;

    /**
     * Holds the fragments that receive filter text. filterSongs walks this list, so the list must
     * exist before any filtering runs.
     */
    public ArrayList<SongSelectFragment> listeners;



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, because the framework refuses
        // window features once content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_song_select_legacy);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.inflateMenu(R.menu.menu_songselect);

        // Use the toolbar as the action bar.
        AppCompatDelegateImpl delegate = getDelegate();
        // The toolbar replaces the action bar only when the host is an Activity. A window-decor
        // bar (WindowDecorActionBar) means the theme still supplies one, and this throws.
        if (delegate.host instanceof Activity) {
            // Forces the current bar into existence so that a bar supplied by the theme can be
            // detected just below.
            delegate.initWindowDecorActionBar();
            ActionBar actionBar = delegate.actionBar;
            if (actionBar instanceof WindowDecorActionBar) {
                throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
            }
            // Clearing the inflater makes the next request create a fresh one for the new bar.
            delegate.menuInflater = null;
            if (actionBar != null) {
                // The old bar is torn down before the toolbar bar replaces it.
                actionBar.onDestroy();
            }
            delegate.actionBar = null;
            Object host = delegate.host;
            // The title comes from the activity when the host is one, and from the delegate's
            // stored title otherwise.
            ToolbarActionBar toolbarActionBar = new ToolbarActionBar(toolbar, host instanceof Activity ? ((Activity) host).getTitle() : delegate.title, delegate.windowCallback);
            delegate.actionBar = toolbarActionBar;
            // Routes the window callback's action bar hook to the toolbar's menu invalidator, so
            // menu refreshes reach the toolbar.
            delegate.windowCallback.actionBarCallback = toolbarActionBar.menuInvalidator;
            toolbar.setBackInvokedCallbackEnabled(true);
            // Rebuilds the options menu so that onCreateOptionsMenu fills the toolbar bar.
            delegate.invalidateOptionsMenu();
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        listeners = new ArrayList<>();

        pagerAdapter = new SongPagerAdapter(getSupportFragmentManager());

        viewPager = findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);

        TabLayout tabLayout = findViewById(R.id.tabs);
        // Keep the tabs and the pager in sync in both directions.
        TabLayoutOnPageChangeListener pageChangeListener = new TabLayoutOnPageChangeListener(tabLayout);
        // The pager creates its listener list lazily, so the list may still be null at this point.
        if (viewPager.onPageChangeListeners == null) {
            viewPager.onPageChangeListeners = new ArrayList<>();
        }
        viewPager.onPageChangeListeners.add(pageChangeListener);
        ViewPagerOnTabSelectedListener tabSelectedListener = new ViewPagerOnTabSelectedListener(viewPager);
        ArrayList tabSelectedListeners = tabLayout.selectedListeners;
        // Adds the listener only when the list does not already hold an equal one.
        if (!tabSelectedListeners.contains(tabSelectedListener)) {
            tabSelectedListeners.add(tabSelectedListener);
        }

        Intent intent = getIntent();
        String action = intent.getAction();
        Uri data = intent.getData();
        Log.d("SongSelect", "onCreate: action = " + action);
        Log.d("SongSelect", "onCreate: data = " + data);
    }

    public final synchronized void filterSongs(String text){
        // Synchronized on the activity, so two filter calls never interleave their passes over the
        // list.
        for (SongSelectFragment songSelectFragment : listeners) {
            songSelectFragment.filterSongs(text);
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        Log.d("SongSelect", "setContentView: CALLED!");
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves exactly like the back button.
        onBackPressed();
        return true;
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        Log.d("SongSelect", "onCreateOptionsMenu: CALLED!");
        getMenuInflater().inflate(R.menu.menu_songselect, menu);
        MenuItem item = menu.findItem(R.id.appSearchBar);
        // The menu must have an appSearchBar item whose action view is a SearchView, or this cast
        // or the next call throws.
        SearchView searchView = (SearchView) item.getActionView();
        Log.d("SongSelect", "onCreateOptionsMenu: searchViewReturned = " + searchView);
        searchView.setOnQueryTextListener(this);
        searchView.setQueryHint("Search");

        // Prevents the full-screen extract editor in landscape
        searchView.setImeOptions(searchView.getImeOptions() | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        // This hint replaces the plain "Search" hint set just above, so the string resource is
        // what the user sees.
        searchView.setQueryHint(getString(R.string.search_bar_hint));
        return true;
    }

    @Override
    public final void onPointerCaptureChanged(boolean hasCapture) {
        Log.d("SongSelect", "onPointerCaptureChanged: hasCapture = " + hasCapture);
    }
}
