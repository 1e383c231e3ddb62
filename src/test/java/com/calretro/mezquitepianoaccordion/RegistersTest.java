/*
 * Robolectric tests for MainActivity's register selector. They cover which of the five registers
 * can be applied, how a purchase or a timed free campaign opens registers 1 to 3, and the
 * first-start information dialog. Each test begins from reset, which clears MainActivity's static
 * flags, the billing stub's owned purchases and the default preferences. start then builds the
 * screen and waits for the sound loader threads to finish. press, buy and latestTitle drive and
 * read the dialogs, mainImage reads the drawable resource behind the register image, and the
 * chosen register is read back from the "registerPreference" key.
 */
package com.calretro.mezquitepianoaccordion;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.SharedPreferences;
import android.os.*;
import android.preference.PreferenceManager;
import android.view.*;
import android.widget.*;

import app.talrafen.SoundLoaderThread;
import app.talrafen.StartupRunnable;

import com.android.billingclient.api.*;
import com.calretro.mezquitepianoaccordion.activities.MainActivity;
import com.calretro.mezquitepianoaccordion.etc.MezquiteFirebaseMessagingService;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.time.Duration;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class RegistersTest {
    private SharedPreferences prefs;

    /**
     * The static flags on MainActivity outlive any one activity, so they are cleared here. Setting
     * firstStart to false keeps the information dialog away in every test but the one that removes
     * the key.
     */
    @Before
    public void reset() {
        BillingClient.setOwnedPurchasesForTest(Collections.emptyList());
        MainActivity.freeRegisterActive = false;
        MainActivity.registerSelectorBusy = false;
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit().clear().putBoolean("firstStart", false).apply();
    }

    private MainActivity start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        awaitLoaders();
        return activity;
    }

    /**
     * Polls up to 300 times at 10 ms, about three seconds, while any live thread is a
     * SoundLoaderThread. It then drains the main looper so that work the loaders posted back has
     * run before the test asserts. If loading takes longer, it carries on anyway.
     */
    private static void awaitLoaders() throws Exception {
        for (int i = 0; i < 300 && Thread.getAllStackTraces().keySet().stream()
                .anyMatch(t -> t instanceof SoundLoaderThread); i++) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the register dialog from the register image and touches register 1..5. */
    private void press(MainActivity activity, int register) throws Exception {
        // Clicking the register image opens the selector dialog. Its content view is the image
        // that takes the touch.
        activity.findViewById(R.id.registerImage).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View image = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        // A 500 by 100 layout gives each of the five registers a 100 px column. The touch goes to
        // the column centre: register 2 gives x = 2 * 100 - 50 = 150 and y = 50.
        image.layout(0, 0, 500, 100);
        long t = SystemClock.uptimeMillis();
        image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, register * 100 - 50, 50, 0));
        // The dialog closes through the looper, so it is idled in 10 ms rounds for up to about one
        // second.
        for (int i = 0; i < 100 && dialog.isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The dialog must close after any register press, whether the register was applied or not.
        assertFalse(dialog.isShowing());
    }

    /**
     * Opens the register choices and presses the positive button to start the purchase flow, then
     * idles so the billing callbacks run.
     */
    private static void buy(MainActivity activity) {
        activity.showRegisterChoices(false);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String latestTitle() {
        return shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString();
    }

    /**
     * Pressing locked register 2 shows the "Registers 1 to 3" offer and leaves the stored register
     * at 4. Register 5 is then applied.
     */
    @Test
    public void selectorKeepsLockedRegisterAndAppliesFreeOne() throws Exception {
        MainActivity activity = start();
        press(activity, 2);
        awaitLoaders();
        assertEquals("Registers 1 to 3", latestTitle());
        assertEquals(4, prefs.getInt("registerPreference", 0));
        ShadowDialog.getLatestDialog().dismiss();

        press(activity, 5);
        awaitLoaders();
        // While registerSelectorBusy is set, the press on 4 still closes the dialog but stores
        // nothing. Clearing the flag afterwards does not apply the press late either.
        MainActivity.registerSelectorBusy = true;
        press(activity, 4);
        assertEquals(5, prefs.getInt("registerPreference", 0));
        MainActivity.registerSelectorBusy = false;
        awaitLoaders();
        assertEquals(5, prefs.getInt("registerPreference", 0));
        assertEquals(R.drawable.reg5locked, mainImage(activity));
    }

    @Test
    public void informationDialogOnFirstStartLeadsToChoices() throws Exception {
        // Without the firstStart key, start shows a non-cancelable information dialog. Its
        // positive button leads on to the register choices.
        prefs.edit().remove("firstStart").apply();
        MainActivity activity = start();
        AlertDialog info = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.dialog_title_register_information), latestTitle());
        assertFalse(shadowOf(info).isCancelable());
        info.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(info.isShowing());
        assertEquals("Registers 1 to 3", latestTitle());

        Dialog choices = ShadowDialog.getLatestDialog();
        // After the activity finishes, running the StartupRunnable again must not show another
        // dialog, so the latest dialog stays the same object.
        activity.finish();
        new StartupRunnable(activity, 1).run();
        assertSame(choices, ShadowDialog.getLatestDialog());
    }

    @Test
    public void unpaidPurchaseShowsErrorAndCancelShowsNothing() throws Exception {
        MainActivity activity = start();
        buy(activity);
        assertEquals("Error 3 : Billing is unavailable on this device.", ShadowToast.getTextOfLatestToast());
        BillingClient.deliverPurchaseUpdateForTest(BillingClient.BillingResponseCode.USER_CANCELED, "c", null);
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(activity.registersPurchased);
    }

    @Test
    public void purchaseOpensRegistersOneToThree() throws Exception {
        MainActivity activity = start();
        BillingClient.deliverPurchaseUpdateForTest(0, "", List.of(
                new Purchase(MainActivity.REGISTERS_PRODUCT, Purchase.PurchaseState.PENDING, "p")));
        assertFalse(activity.registersPurchased);
        Purchase bought = new Purchase(MainActivity.REGISTERS_PRODUCT, Purchase.PurchaseState.PURCHASED, "t");
        BillingClient.deliverPurchaseUpdateForTest(0, "", List.of(bought));
        assertTrue(activity.registersPurchased);
        assertEquals(R.drawable.reg4dg, mainImage(activity));
        assertTrue(bought.isAcknowledged());
        press(activity, 1);
        awaitLoaders();
        assertEquals(1, prefs.getInt("registerPreference", 0));

        // Already owned: a second screen learns of it through queryPurchases.
        BillingClient.setOwnedPurchasesForTest(Collections.emptyList());
        // The new screen starts locked because nothing is owned when it is built. Ownership is set
        // only afterwards, so buy is what finds it.
        activity = start();
        assertFalse(activity.registersPurchased);
        BillingClient.setOwnedPurchasesForTest(List.of(bought));
        buy(activity);
        assertTrue(activity.registersPurchased);
    }

    /**
     * Builds the message data with the minutes and, when given, the campaign name. It passes the
     * data to a freshly created MezquiteFirebaseMessagingService, then idles the main looper so
     * anything it posted runs.
     */
    private static void send(String minutes, String name) {
        Bundle data = new Bundle();
        data.putString("FreeRegisterTimeMinutes", minutes);
        if (name != null) {
            data.putString("CampaignName", name);
        }
        Robolectric.buildService(MezquiteFirebaseMessagingService.class).create().get()
                .a(new d.c.c.p.b_2(data));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Zero minutes, or a message without a campaign name, leaves the free registers closed. "1"
     * with a name opens them for exactly one minute, which survives a recreated screen.
     */
    @Test
    public void campaignOpensRegistersForItsMinutesAcrossARecreatedScreen() throws Exception {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        awaitLoaders();
        MainActivity activity = screen.get();
        send("0", "spring");
        send("5", null);
        assertFalse(MainActivity.freeRegisterActive);
        send("1", "spring");
        assertTrue(MainActivity.freeRegisterActive);
        assertEquals(R.drawable.reg4dg, mainImage(activity));
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("spring: registers 1 to 3 are open for 1 minutes.", message.getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        press(activity, 1);
        awaitLoaders();
        assertEquals(1, prefs.getInt("registerPreference", 0));
        // The stored register survives recreating the activity while the campaign is still
        // running.
        activity = screen.recreate().get();
        awaitLoaders();
        assertEquals(1, prefs.getInt("registerPreference", 0));
        // At 59 seconds the campaign is still on, and at 60 seconds it ends. The timer therefore
        // matches the minutes sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertTrue(MainActivity.freeRegisterActive);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(MainActivity.freeRegisterActive);
        awaitLoaders();
        // When the campaign ends, the stored register falls back to 4 with the locked image, and
        // register 2 is offered for purchase again.
        assertEquals(4, prefs.getInt("registerPreference", 0));
        assertEquals(R.drawable.reg4locked, mainImage(activity));
        press(activity, 2);
        assertEquals("Registers 1 to 3", latestTitle());
    }

    /**
     * Robolectric records which resource id the drawable was created from, which lets the test
     * compare it with R.drawable constants.
     */
    private static int mainImage(MainActivity activity) {
        return shadowOf(((ImageView) activity.findViewById(R.id.registerImage)).getDrawable()).getCreatedFromResId();
    }
}
