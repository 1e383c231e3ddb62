/*
 * Runs the keyboard screen and ties its parts together: onCreate wires buttons, seek bars, the
 * drawer and dialogs to listener objects, opens a billing connection and a consent update, then
 * loads a starting register. Registers 4 and 5 show their open images only while
 * registersPurchased or the static campaign flag holds. A broadcast starts a free-register
 * campaign, and a runnable posted on the main looper at its end time closes it. Queried purchases
 * pass through handlePurchase, which unlocks and redraws the register image, and song choices come
 * back through onActivityResult.
 */
package com.calretro.mezquitepianoaccordion.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import app.talrafen.AutoToggleListener;
import app.talrafen.DrawerToggleListener;
import app.talrafen.InterstitialLoadLogger;
import app.talrafen.MainTouchListener;
import app.talrafen.PurchaseUpdateHandler;
import app.talrafen.RegisterTouchListener;
import app.talrafen.ResultHandler;
import app.talrafen.RewardedAdLoadCallback;
import app.talrafen.SeekBarListener;
import app.talrafen.SoundLoaderThread;
import app.talrafen.StartupRunnable;
import app.webview.support.TaggedDelegate;

import adrequest.AdRequestInfo;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.calretro.mezquitepianoaccordion.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.material.navigation.NavigationView;
import com.google.android.ump.ConsentInfoUpdateListener;
import com.google.android.ump.ConsentInformation;
import com.google.firebase.analytics.FirebaseAnalytics;

import drawer.ItemSelectedListener;
import music.tones.AccordionNotes;

import java.util.Arrays;
import java.util.List;

/**
 * The main screen: the keyboard view with its controls, the navigation drawer, registers,
 * purchases, ads and the free-register campaign.
 */
public class MainActivity extends AppCompatActivity implements ItemSelectedListener {
    public static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Product id that handlePurchase checks for and that the buy button launches.
     */
    public static final String REGISTERS_PRODUCT = "registers";

    public static InterstitialAd interstitialAd;
    /**
     * Busy flag of the register selector: set by RegisterTouchListener, cleared when
     * SoundLoaderThread has queued the samples or the register choices are shown.
     */
    public static boolean registerSelectorBusy;
    /**
     * Static like freeRegisterEnd, so the campaign state outlives one MainActivity instance and
     * onCreate can check it again.
     */
    public static boolean freeRegisterActive;
    /** SystemClock.uptimeMillis at which the free-register campaign ends. */
    public static long freeRegisterEnd;

    public MultitouchView multitouchView;
    public SeekBar progressBar;
    public int currentSongIndex;
    public boolean firstRun = true;
    /**
     * Starts true and is cleared once a song is picked in onActivityResult.
     */
    public boolean isFreeplay = true;
    public FirebaseAnalytics analytics;
    public RewardedAd rewardedAd;
    public boolean registersPurchased;
    public ConsentInformation consentInformation;
    public BillingClient billingClient;

    /**
     * Bound to the main looper, so campaignEnd runs on the UI thread; postAtTime times here use
     * the SystemClock.uptimeMillis clock.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Ends the campaign: without a purchase, a stored register below 4 is replaced by loading
     * register 4, leaving the stored preference as it was; otherwise only the image is redrawn, so
     * registers 4 and 5 show locked again unless purchased.
     */
    public final Runnable campaignEnd = new Runnable() {
        @Override
        public void run() {
            freeRegisterActive = false;
            if (!registersPurchased && storedRegister() < 4) {
                applyRegister(4);
            } else {
                showStoredRegister();
            }
        }
    };
    public final BroadcastReceiver campaignReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing minutes extra gives 0, which puts the end at now and so ends the campaign
            // at once. Example: 30 minutes sets the end 1,800,000 ms ahead.
            int minutes = intent.getIntExtra("minutes", 0);
            freeRegisterActive = true;
            freeRegisterEnd = SystemClock.uptimeMillis() + minutes * 60000L;
            // Removing first keeps a single pending end, so a second broadcast moves the end time
            // instead of adding another.
            handler.removeCallbacks(campaignEnd);
            handler.postAtTime(campaignEnd, freeRegisterEnd);
            showStoredRegister();
            AccordionNotes.showAlert(MainActivity.this, getString(R.string.campaign_message,
                    intent.getStringExtra("campaignName"), minutes));
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        analytics = FirebaseAnalytics.getInstance(this);

        multitouchView = findViewById(R.id.multitouchView);
        progressBar = findViewById(R.id.progressBar);
        // One PurchaseUpdateHandler serves both as the view's observer and as the billing client's
        // purchase listener.
        PurchaseUpdateHandler purchaseHandler = new PurchaseUpdateHandler(this);
        multitouchView.setObserver(purchaseHandler);

        // The mode argument tells MainTouchListener which button it serves: 0 song select, 1 bass
        // panel.
        findViewById(R.id.songSelectButton).setOnTouchListener(new MainTouchListener(this, 0));
        findViewById(R.id.bassPanelButton).setOnTouchListener(new MainTouchListener(this, 1));
        Button toggleKeys = findViewById(R.id.toggleKeys);
        toggleKeys.setOnClickListener(new AutoToggleListener(this, toggleKeys, preferences));
        SeekBar keyboardSeekBar = findViewById(R.id.keyboard_seekbar);
        // Mode 1 marks the keyboard seek bar and mode 0 the song progress bar for the shared
        // listener class.
        keyboardSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 1));
        progressBar.setOnSeekBarChangeListener(new SeekBarListener(this, 0));

        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        DrawerToggleListener drawerToggle = new DrawerToggleListener(this, drawerLayout, drawerLayout);
        drawerLayout.addDrawerListener(drawerToggle);
        // getActionBar returns null when the theme has no framework action bar, so the up
        // indicator is set only when one exists.
        if (getActionBar() != null) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
            getActionBar().setHomeAsUpIndicator(drawerToggle.arrowDrawable);
        }
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.inflateMenu(R.menu.drawer_menu);
        navigationView.setNavigationItemSelectedListener(this);

        findViewById(R.id.bassSettingsButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBassSettings();
            }
        });
        findViewById(R.id.registerImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRegisterDialog();
            }
        });

        c.p.a.a.a(this).b(campaignReceiver, new IntentFilter("sendMessageIntent"));

        billingClient = BillingClient.newBuilder(this).setListener(purchaseHandler)
                .enablePendingPurchases().build();
        // Purchases are queried as soon as setup finishes, whatever result code it reports.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(d1.c_2 result) {
                queryPurchases(MainActivity.this);
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });

        consentInformation = ConsentInformation.get(this);
        consentInformation.requestConsentInfoUpdate(this, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdate(N0.b_2 error) {
                new ResultHandler(MainActivity.this, 0).onResult(error);
            }
        });

        // A campaign outlives the screen: its end is posted again, or has passed while it was closed.
        freeRegisterActive = freeRegisterActive && SystemClock.uptimeMillis() < freeRegisterEnd;
        if (freeRegisterActive) {
            handler.postAtTime(campaignEnd, freeRegisterEnd);
        }
        // Default 4 when nothing is stored; a stored 1 to 3 falls back to 4 unless purchased or a
        // campaign runs, without overwriting the preference.
        int register = preferences.getInt("registerPreference", 4);
        if (register < 4 && !registersPurchased && !freeRegisterActive) {
            register = 4;
        }
        applyRegister(register);

        // firstStart is written false before the startup sequence is posted, so that sequence runs
        // on the first launch only while the preference stays false.
        if (preferences.getBoolean("firstStart", true)) {
            preferences.edit().putBoolean("firstStart", false).apply();
            // Posting defers StartupRunnable mode 0 until onCreate has returned.
            handler.post(new StartupRunnable(this, 0));
        }
    }

    @Override
    public void onDestroy() {
        c.p.a.a.a(this).c(campaignReceiver);
        // Removing the pending end keeps it from running against this destroyed activity; the
        // static end time lets the next onCreate post it again.
        handler.removeCallbacks(campaignEnd);
        multitouchView.timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 42 is the song picker from openPicker; both RESULT_OK and a non-null intent are
        // needed before songName is read.
        if (requestCode == 42 && resultCode == RESULT_OK && data != null) {
            String songName = data.getStringExtra("songName");
            // indexOf gives -1 when songName is not among songNames, and that value is stored as
            // is.
            currentSongIndex = Arrays.asList(multitouchView.songNames).indexOf(songName);
            isFreeplay = false;
            multitouchView.loadSong(songName);
        } else if (requestCode == 45) {
            multitouchView.updatePreferences();
            ((Button) findViewById(R.id.toggleKeys)).setText(PreferenceManager.getDefaultSharedPreferences(this)
                    .getBoolean("freePlay", true) ? R.string.toggle_auto : R.string.toggle_manual);
        }
    }

    /**
     * The home button opens the drawer, or closes it when open.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawers();
        } else {
            drawerLayout.openDrawer(Gravity.START);
        }
        // Returning true marks the home press handled, so the superclass never sees it.
        return true;
    }

    /**
     * Shows the register strip; RegisterTouchListener picks the touched register.
     */
    public final void showRegisterDialog() {
        Dialog dialog = new Dialog(this);
        ImageView image = new ImageView(this);
        // The strip shows the stored register, which can differ from the one playing after
        // applyRegister loaded another.
        showRegisterImage(image, storedRegister());
        image.setAdjustViewBounds(true);
        image.setOnTouchListener(new RegisterTouchListener(this, dialog));
        dialog.setContentView(image);
        dialog.show();
    }

    /**
     * The bass settings: number of bass buttons, X and Y separation and inclination, each with a
     * reset (0).
     */
    public final void showBassSettings() {
        // counts lines up with the first nine items, so item i picks counts[i] basses.
        final int[] counts = {12, 16, 32, 48, 60, 72, 80, 96, 120};
        String[] items = {"12 basses", "16 basses", "32 basses", "48 basses", "60 basses", "72 basses",
                "80 basses", "96 basses", "120 basses", "X separation +", "X separation -", "X separation reset",
                "Y separation +", "Y separation -", "Y separation reset", "Inclination +", "Inclination -",
                "Inclination reset"};
        new AlertDialog.Builder(this)
                .setTitle(R.string.bass_settings)
                .setItems(items, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        if (which < counts.length) {
                            multitouchView.setBassCount(counts[which]);
                            return;
                        }
                        // Items past the counts come in groups of three per setting. Example:
                        // which 13 gives 13 - 9 = 4, step index 4 % 3 = 1 so -5, setting 4 / 3 = 1
                        // so adjustZoomY.
                        int step = new int[]{5, -5, 0}[(which - counts.length) % 3];
                        int setting = (which - counts.length) / 3;
                        if (setting == 0) {
                            multitouchView.adjustZoomX(step);
                        } else if (setting == 1) {
                            multitouchView.adjustZoomY(step);
                        } else {
                            // Setting 2, the inclination items 15 to 17, goes to adjustSpacing.
                            multitouchView.adjustSpacing(step);
                        }
                    }
                })
                .show();
    }

    /**
     * register must be 1 to 5, since it indexes the five images at register - 1.
     */
    public final void showRegisterImage(ImageView image, int register) {
        boolean open = registersPurchased || freeRegisterActive;
        // Registers 1 to 3 always show their open images; 4 and 5 switch to locked ones when
        // neither purchase nor campaign holds.
        int[] images = {R.drawable.reg1dg, R.drawable.reg2dg, R.drawable.reg3dg,
                open ? R.drawable.reg4dg : R.drawable.reg4locked,
                open ? R.drawable.reg5dg : R.drawable.reg5locked};
        // Example: register 5 reads images[4], reg5dg when open, reg5locked otherwise.
        image.setImageResource(images[register - 1]);
    }

    public final int storedRegister() {
        // Reads the same preference file and key as onCreate, with the same default of 4.
        return PreferenceManager.getDefaultSharedPreferences(this).getInt("registerPreference", 4);
    }

    /**
     * The main register image with the stored register, open or locked as things stand now.
     */
    public final void showStoredRegister() {
        showRegisterImage((ImageView) findViewById(R.id.registerImage), storedRegister());
    }

    public final void applyRegister(int register) {
        // The preference is not written here, so storedRegister and the loaded register can
        // differ.
        new SoundLoaderThread(this, register).start();
        showRegisterImage((ImageView) findViewById(R.id.registerImage), register);
    }

    /**
     * Offers the purchase of registers 1 to 3.
     */
    public final void showRegisterChoices(boolean fromStart) {
        registerSelectorBusy = false;
        new AlertDialog.Builder(this)
                .setTitle(R.string.register_choices_title)
                .setMessage(R.string.register_choices_text)
                .setPositiveButton(R.string.buy, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        // Starts the store purchase for REGISTERS_PRODUCT from this activity.
                        billingClient.launchBillingFlow(MainActivity.this, REGISTERS_PRODUCT);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static void handlePurchase(final MainActivity activity, Purchase purchase) {
        // Pending or other-product purchases return early, leaving everything locked as before.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED
                || !purchase.getProducts().contains(REGISTERS_PRODUCT)) {
            return;
        }
        activity.registersPurchased = true;
        activity.showStoredRegister();
        // Acknowledges only a purchase not yet acknowledged; the empty listener ignores the
        // response.
        if (!purchase.isAcknowledged()) {
            activity.billingClient.acknowledgePurchase(purchase.getPurchaseToken(),
                    new AcknowledgePurchaseResponseListener() {
                        @Override
                        public void onAcknowledgePurchaseResponse(d1.c_2 result) {
                        }
                    });
        }
    }

    public static void queryPurchases(final MainActivity activity) {
        // Asks for one-time in-app purchases; each one returned goes through handlePurchase in
        // turn.
        activity.billingClient.queryPurchasesAsync(BillingClient.ProductType.INAPP,
                new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(d1.c_2 result, List<Purchase> purchases) {
                        for (Purchase purchase : purchases) {
                            handlePurchase(activity, purchase);
                        }
                    }
                });
    }

    public final void closeOverlay() {
        // GONE also frees the space the overlay took in the layout.
        findViewById(R.id.overlayImage).setVisibility(View.GONE);
    }

    public final void setControlsEnabled(boolean enabled) {
        // The five controls switched together: song select, toggle, register image and both seek
        // bars.
        int[] controls = {R.id.songSelectButton, R.id.toggleKeys, R.id.registerImage,
                R.id.progressBar, R.id.keyboard_seekbar};
        for (int id : controls) {
            findViewById(id).setEnabled(enabled);
        }
    }

    public final void openPicker(boolean fromMenu) {
        Intent intent = new Intent(this, SongSelectActivity.class);
        // The current index travels with the request so the picker receives the song now chosen.
        intent.putExtra("currentSongIndex", currentSongIndex);
        // Code 42 is the one onActivityResult checks to read the chosen song.
        startActivityForResult(intent, 42);
    }

    /**
     * Back to the keyboard: the drawer closes.
     */
    public final void afterMenuAction() {
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawers();
    }

    public final void initializeAds(int index) {
        // Mobile ads are initialised before either ad load starts.
        MobileAds.initialize(this);
        loadInterstitialAd();
        loadRewardedAd();
    }

    public final void loadInterstitialAd() {
        // The load result goes to InterstitialLoadLogger and is not stored in interstitialAd here.
        InterstitialAd.load(this, AD_UNIT_ID, new AdRequest(new AdRequest.Builder(4)), new InterstitialLoadLogger());
    }

    public final void loadRewardedAd() {
        // RewardedAdLoadCallback keeps a loaded ad in rewardedAd, or clears it and retries after a
        // minute.
        TaggedDelegate.loadAd(this, new AdRequestInfo(AD_UNIT_ID, new AdRequest(new AdRequest.Builder(4))),
                new RewardedAdLoadCallback(this));
    }
}
