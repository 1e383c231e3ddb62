/*
 * Robolectric tests for MainActivity's navigation drawer and for the Settings, About and Help
 * screens. start builds MainActivity and keeps its drawer. pick opens the drawer through the home
 * menu item, taps one item, checks that the drawer closed, and returns the next started intent.
 * inner unwraps that intent when it is a chooser. The tests check targets, request codes, extras
 * and analytics log lines. For settings, they check that the note type summary follows the list
 * choice, and that handing a result back to MainActivity reapplies the stored preferences to its
 * multitouch view.
 */
package com.calretro.mezquitepianoaccordion;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.widget.*;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.drawerlayout.widget.DrawerLayout;

import com.calretro.mezquitepianoaccordion.activities.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private MainActivity main;
    private DrawerLayout drawer;

    private void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        drawer = main.findViewById(R.id.drawer_layout);
    }

    // The home button opens the drawer; a tap on the item closes it.
    private Intent pick(int id) {
        shadowOf(main).clickMenuItem(android.R.id.home);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        main.findViewById(id).performClick();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        // This is null when the item starts no activity, as with the keyboard item.
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * A chooser carries the intent that does the work in EXTRA_INTENT.
     */
    private static Intent inner(Intent chooser) {
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void drawerAndItsItems() {
        start();
        // The toolbar is found by the platform's own "action_bar" id, since the app declares no id
        // for it.
        Toolbar bar = main.findViewById(main.getResources().getIdentifier("action_bar", "id", "android"));
        DrawerArrowDrawable arrow = (DrawerArrowDrawable) bar.getNavigationIcon();
        shadowOf(main).clickMenuItem(android.R.id.home);
        // The first home click turns the drawer arrow fully to its back state and unlocks the
        // drawer. The second click turns it back and locks the drawer closed, and the content
        // description follows each state.
        assertTrue(arrow.progress == 1 && drawer.lockMode == DrawerLayout.LOCK_MODE_UNLOCKED);
        assertEquals("Close menu", bar.getNavigationContentDescription());
        shadowOf(main).clickMenuItem(android.R.id.home);
        assertTrue(arrow.progress == 0 && drawer.lockMode == DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        assertEquals("Open menu", bar.getNavigationContentDescription());

        // Settings gets isFreeplay set to true and request code 45, and the song picker gets 42.
        // The for-result queue is read apart from the started-activity queue that pick reads.
        assertTrue(pick(R.id.nav_settings).getBooleanExtra("isFreeplay", false));
        assertEquals(45, shadowOf(main).getNextStartedActivityForResult().requestCode);
        assertEquals(SongSelectActivity.class.getName(), pick(R.id.nav_scales).getComponent().getClassName());
        assertEquals(42, shadowOf(main).getNextStartedActivityForResult().requestCode);
        assertEquals(HelpActivity.class.getName(), pick(R.id.nav_help).getComponent().getClassName());
        assertEquals(AboutActivity.class.getName(), pick(R.id.nav_about).getComponent().getClassName());
        assertNull(pick(R.id.nav_keyboard));
        assertEquals(main.getString(R.string.share_text), inner(pick(R.id.nav_share)).getStringExtra(Intent.EXTRA_TEXT));
        Intent mail = inner(pick(R.id.nav_email));
        assertEquals("support@mail.example", mail.getData().getSchemeSpecificPart());
        // The mail body must hold a line with the SDK level, the device model, and the app name
        // and version at the very end.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).matches("(?si).*\nAndroid SDK " + Build.VERSION.SDK_INT
                + "\n.*" + Build.MODEL + "\nDemo App v1\\.0"));

        // No app takes the store or the Facebook link: their web pages open.
        String[] pages = {"http://play.google.com/store/apps/details?id=" + main.getPackageName(),
                "https://www.facebook.com/DemoPage/"};
        // Each page's view intent gets a ResolveInfo. Once checkActivities(true) is on,
        // Robolectric refuses to start intents that nothing resolves, so these registrations let
        // the web pages open.
        for (String page : pages) {
            shadowOf(main.getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_VIEW, Uri.parse(page)), new ResolveInfo());
        }
        shadowOf(main.getApplication()).checkActivities(true);
        assertEquals(pages[0], pick(R.id.nav_rate).getDataString());
        assertEquals(pages[1], pick(R.id.nav_facebook).getDataString());
        StringBuilder events = new StringBuilder();
        // The regex keeps the item_id of every "share" log line and turns every other line into an
        // empty string. The concatenation is therefore the ids of the share, email, rate and
        // social items, in the order they were picked.
        ShadowLog.getLogsForTag("FirebaseAnalytics").forEach(l -> events.append(l.msg.replaceAll("^share .*item_id=([^}]*)}.*|.*", "$1")));
        assertEquals("Share ButtonEmailRateFacebook", events.toString());
    }

    @Test
    public void settingsAndTheirEffect() {
        start();
        // The settings screen is built from the very intent MainActivity started, so it sees the
        // isFreeplay extra.
        Intent intent = pick(R.id.nav_settings);
        ActivityController<SettingsActivity> screen = Robolectric.buildActivity(SettingsActivity.class, intent).setup();
        SettingsActivity settings = screen.get();
        shadowOf(Looper.getMainLooper()).idle();
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
        assertEquals("GCF", fragment.findPreference("note_type").getSummary());
        // The freePlay preference is shown disabled on this screen.
        assertFalse(fragment.findPreference("freePlay").isEnabled());
        ListView list = fragment.getView().findViewById(android.R.id.list);
        // Row 0 is the note type list preference. Picking entry 1 changes its summary from GCF to
        // ABD.
        list.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ABD", fragment.findPreference("note_type").getSummary());
        screen.pause().resume(); // a switch to another app and back
        // After a pause and resume, the same list still opens the dialog and updates the summary,
        // now to entry 2.
        list.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("DoReMi", fragment.findPreference("note_type").getSummary());
        list.performItemClick(null, 3, 0);
        shadowOf(settings).clickMenuItem(android.R.id.home);
        assertTrue(settings.isFinishing());

        // freePlay is stored as true before the result arrives. Even so, the canceled result still
        // reapplies note type 2 with labels off, while freePlay stays off and the toggle reads
        // AUTO.
        PreferenceManager.getDefaultSharedPreferences(main).edit().putBoolean("freePlay", true).apply();
        shadowOf(main).receiveResult(intent, SettingsActivity.RESULT_CANCELED, null);
        assertTrue(main.multitouchView.noteType == 2 && !main.multitouchView.showLabels && !main.multitouchView.freePlay);
        assertEquals("AUTO", ((Button) main.findViewById(R.id.toggleKeys)).getText().toString());
    }

    @Test
    public void about() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        int[] ids = {R.id.buttonInstagram, R.id.buttonFacebook, R.id.buttonTwitter, R.id.buttonYoutube};
        String[] pages = {"instagram.com/", "facebook.com/DemoPage/", "twitter.com/", "youtube.com/"};
        for (int k = 0; k < 4; k++) {
            about.findViewById(ids[k]).performClick();
            assertTrue(shadowOf(about).getNextStartedActivity().getDataString().matches("https://(www\\.)?" + pages[k]));
        }
        about.findViewById(R.id.buttonLicences).performClick();
        assertEquals(about.getString(R.string.licences_text),
                shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString());
    }

    @Test
    public void help() {
        // The help screen shows its text view filled with the help_text string.
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        TextView text = help.findViewById(R.id.help_text);
        assertTrue(text.isShown() && text.getText().toString().equals(help.getString(R.string.help_text)));
    }
}
