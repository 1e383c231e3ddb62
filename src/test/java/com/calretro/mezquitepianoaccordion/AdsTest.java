/*
 * Robolectric checks of the ad flow around MainActivity: consent and ad initialization at launch,
 * banner rows in the shared song list, the interstitial shown when a song wraps, the delayed
 * rewarded-ad step and the mediation event bridge. Ad state lives in static fields of MainActivity
 * and MultitouchView, so each test resets them first and runs the main looper by hand to let
 * posted work happen.
 */
package com.calretro.mezquitepianoaccordion;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import app.talrafen.*;

import com.calretro.mezquitepianoaccordion.activities.*;
import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.internal.ads.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.time.Duration;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void reset() {
        // These are static, so they outlive one activity; an interstitial or busy flag left by an
        // earlier test would change the next one.
        MainActivity.interstitialAd = null;
        MainActivity.registerSelectorBusy = false;
        MainActivity.freeRegisterActive = false;
        // Preferences are wiped and only firstStart is written back, as false.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().clear().putBoolean("firstStart", false).apply();
    }

    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs the work the activity posted to the main looper during setup, such as the ad
        // loads.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String adText(BaseAdView ad) {
        // Null while the banner has no child yet; otherwise its first child is read as the
        // TextView that holds the loaded text, "Ad" in these tests.
        return ad.getChildCount() == 0 ? null : ((TextView) ad.getChildAt(0)).getText().toString();
    }

    @Test
    public void consentAtStartInitializesAdsAndFormErrorIsLogged() {
        MobileAds.initialized = false;
        MainActivity activity = start();
        assertTrue(MobileAds.initialized);
        assertTrue(MainActivity.interstitialAd instanceof InterstitialAdImpl);
        N0.b_2 error = new N0.b_2();
        error.a = 2;
        error.b = "form unavailable";
        // ResultHandler in mode 0 must log the two values set on the error, joined by ": ", under
        // the tag MainActivity.
        new ResultHandler(activity, 0).onResult(error);
        assertTrue(ShadowLog.getLogsForTag("MainActivity").stream()
                .anyMatch(l -> l.msg.equals("2: form unavailable")));
    }

    @Test
    public void bannerRowsLoadOneAfterAnother() {
        MainActivity activity = start();
        ArrayList<Object> songs = MultitouchView.songs;
        assertEquals("Ad", adText((BaseAdView) songs.get(0)));
        Robolectric.buildActivity(SongSelectActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((BaseAdView) songs.get(0)).isShown());
        // Pads the shared list to 41 entries so that indices 20 and 40 exist for two more banners.
        while (songs.size() < 41) {
            songs.add("row");
        }
        AdView second = new AdView(activity);
        AdView third = new AdView(activity);
        songs.set(20, second);
        songs.set(40, third);
        // A no-fill failure (code 3) reported to the first banner's listener; after the looper
        // idles, both later banners must have loaded.
        new BannerAdListener(activity.multitouchView, 0).onAdFailedToLoad(new LoadAdError(3, "No fill.", "ads"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ad", adText(second));
        assertEquals("Ad", adText(third));
    }

    @Test
    public void wrappingSongShowsInterstitialAfterThirtySeconds() {
        MainActivity activity = start();
        MultitouchView view = activity.multitouchView;
        view.loadSong(view.songNames[0]);
        assertFalse(view.interstitialsOn);
        // Running the mode-1 task directly switches interstitialsOn on without waiting for its
        // timer.
        new NoteFadeTask(view, 1).run();
        view.songPosition = view.songLength - 1;
        view.advanceSong();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // Showing consumes the static ad; dismissing the dialog leads to a new load, which the
        // next assertion sees.
        assertNull(MainActivity.interstitialAd);
        ad.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(MainActivity.interstitialAd);

        // With no ad ready, a second wrap shows no dialog, since the latest dialog is still the
        // first, and a fresh ad is requested instead.
        MainActivity.interstitialAd = null;
        view.songPosition = view.songLength - 1;
        view.advanceSong();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(ad, ShadowDialog.getLatestDialog());
        assertNotNull(MainActivity.interstitialAd);
    }

    @Test
    public void rewardedAdRetriesAMinuteAfterNoFill() {
        MainActivity activity = start();
        activity.rewardedAd = new RewardedAd();
        // 58 s in, the ad set by hand is still there; two seconds later, at the 60 s mark, the
        // field is null again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(58));
        assertNotNull(activity.rewardedAd);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(activity.rewardedAd);
    }

    @Test
    public void mediationHandlerForwardsOpenedAndClosed() {
        List<String> events = new ArrayList<>();
        AdEventHandler handler = new AdEventHandler(new AbstractAdViewAdapter() { },
                new MediationInterstitialListenerImpl(new MediationAdapterListener() {
            public void onAdClosed() {
                events.add("closed");
            }

            public void onAdOpened() {
                events.add("opened");
            }
        }));
        // Showing maps to onAdOpened and dismissing to onAdClosed, in that order.
        handler.onAdShowedFullScreenContent();
        handler.onAdDismissedFullScreenContent();
        assertEquals(List.of("opened", "closed"), events);
    }
}
