/*
 * Draws and plays an on-screen accordion. The view shows a grid of 120 bass buttons, 20 per row,
 * in the upper band and a 27-white-key, 18-black-key piano that scrolls sideways in the bottom
 * band. Each touch event updates touchPoints; updateTouchNotes and updateWhiteTouches turn those
 * points into pressed flags. updateKeySounds and updateTouchNotes start or release SoundPool
 * streams on the edges of those flags, and onDraw paints everything from the same flag arrays.
 * Songs are JSON assets read through loadSongJson; loadSong and loadSongStep highlight the current
 * step's keys and scroll to them, and touches advance the step. onSizeChanged must run before
 * touches or drawing, because it sets the sizes, positions, scaled bitmaps, paints and the
 * touchPoints map that every other method reads.
 */
package com.calretro.mezquitepianoaccordion.activities;

import app.talrafen.NoteFadeTask;
import app.talrafen.PurchaseUpdateHandler;
import app.talrafen.AdEventHandler;
import app.talrafen.ViewScrollListener;
import app.talrafen.ViewScaleListener;
import app.talrafen.BannerAdListener;

import observer.KeyboardObserver;

import music.tones.AccordionNotes;

import com.calretro.mezquitepianoaccordion.R;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.SeekBar;

import com.google.android.gms.internal.ads.InterstitialAdImpl;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.internal.client.AdManager;
import com.google.android.gms.ads.internal.client.FullScreenContentCallbackWrapper;
import com.google.android.gms.ads.internal.util.client.ClientLog;

public class MultitouchView extends View {
    /**
     * Static, so it outlives any one view. The constructor replaces it with the stored set when
     * that set is non-empty, and loadSong appends each loaded song name. The list can hold
     * repeats; only the HashSet written back to preferences drops them.
     */
    public static ArrayList<String> playedSongs = new ArrayList<>();
    /**
     * Mixed list shared by every instance: one header JSONObject per song asset, with AdView
     * banners inserted at indexes 0, 20, 40 and so on. Each constructor run clears it before
     * refilling it. loadBannerAd throws unless the index it gets holds an AdView.
     */
    public static final ArrayList<Object> songs = new ArrayList<>();
    // Music note and button border data
    public final int[] keyX = new int[120], keyY = new int[120];
    /**
     * Left edge of each white key, in unscaled keyboard units (i * noteWidth), and the top of the
     * piano band in pixels. onSizeChanged sets both, and drawing subtracts scrollX from the x
     * value.
     */
    public final int[] whiteKeyX = new int[27], whiteKeyY = new int[27];
    /**
     * One entry per black key, from F#3 to A#6. onSizeChanged places each key centred on the
     * boundary between two white columns and gives every key the same top as the piano band.
     */
    public final int[] blackKeyX = new int[18], blackKeyY = new int[18];
    /**
     * Pressed means a finger is on the key now, or auto mode set the key from the current chord.
     * updateWhiteTouches clears and rebuilds this array on every free-play touch event.
     */
    public final boolean[] whiteKeyPressed = new boolean[27];
    /**
     * Compared against the pressed flag in updateKeySounds to find press and release edges, so
     * that a held key starts its sample only once.
     */
    public final boolean[] whiteKeyPlaying = new boolean[27];
    /**
     * Starts true for every key. onDraw reads it only when showHints is on, and then draws the
     * hint bitmap over each marked key.
     */
    public final boolean[] whiteKeyMarked = new boolean[27];
    /**
     * Set when a key goes from playing to not pressed, and cleared again by the next press of that
     * key.
     */
    public final boolean[] whiteKeyReleased = new boolean[27];
    /**
     * updateKeySounds resets this to 1 on each fresh press of the key. This class never lowers it.
     */
    public final float[] whiteKeyVolume = new float[27];
    public final boolean[] blackKeyPressed = new boolean[18];
    public final boolean[] blackKeyPlaying = new boolean[18];
    public final boolean[] blackKeyMarked = new boolean[18];
    public final boolean[] blackKeyReleased = new boolean[18];
    public final float[] blackKeyVolume = new float[18];
    /**
     * The bass arrays run 0..119 in row-major order, 20 buttons per row, matching
     * updateKeyPositions and noteNameFromIndex. updateTouchNotes clears bassKeyPressed and
     * rebuilds it on every touch event, in both play modes.
     */
    public final boolean[] bassKeyPressed = new boolean[120];
    public final boolean[] bassKeyPlaying = new boolean[120];
    public final boolean[] bassKeyMarked = new boolean[120];
    public final boolean[] bassKeyReleased = new boolean[120];
    public final float[] bassKeyVolume = new float[120];
    /**
     * Indexes of the white and black keys in the current song step. loadSongStep rebuilds both
     * lists, and loading free play clears them. onDraw overlays a highlight bitmap on each listed
     * key.
     */
    public final ArrayList<Integer> highlightedWhiteNotes = new ArrayList<>();
    public final ArrayList<Integer> highlightedBlackNotes = new ArrayList<>();
    /**
     * Bass buttons that are both drawn and hit-tested. The first layout fills it with all 120
     * indexes, and setBassCount replaces it with a preset subset.
     */
    public final ArrayList<Integer> visibleNotes = new ArrayList<>();
    /**
     * Runs NoteFadeTask with mode 0 on a fixed 5 ms period. The constructor creates it for every
     * instance, including in the layout editor.
     */
    public final Timer timer;
    /**
     * Used only while useGestureDetectors is true. The scroll listeners get codes 0 for the top
     * band, 1 for the piano band and 2 for the middle gap. The scale listeners get 0 for the piano
     * band and 1 for the top band.
     */
    public final GestureDetector topGestureDetector;
    public final GestureDetector bottomGestureDetector;
    public final GestureDetector middleGestureDetector;
    public final ScaleGestureDetector bottomScaleDetector;
    public final ScaleGestureDetector topScaleDetector;
    /**
     * Keyed by pointer id. Move events update the stored points in place. onSizeChanged replaces
     * the map on every size change, which drops any fingers being tracked.
     */
    public SparseArray<PointF> touchPoints;
    // Canvas draw data
    public Paint labelPaint;
    /**
     * Despite its name, this paint draws the black piano-key labels in onDraw. chordLabelPaint
     * draws the bass-button labels.
     */
    public Paint bassLabelPaint;
    public Paint chordLabelPaint;
    // CONFIG ITEMS
    public int noteType = 1;
    /**
     * Fixed at 2, so onDraw always takes the full-label branch, and updatePreferences always
     * reports "All Notes".
     */
    public final int labelType = 2;
    /**
     * Sample ids. Slots 0..44 hold the single piano notes, addressed by soundIndexFromName. Slots
     * 45..104 hold the bass sounds, addressed by noteNameToIndex plus 45. The largest value, 59 +
     * 45 = 104, is the reason the array has 105 entries.
     */
    public final int[] noteSounds = new int[105];
    /**
     * Stream ids returned by SoundPool.play. Each is stopped before its key starts a new stream,
     * so quick repeats do not stack up.
     */
    public final int[] whiteKeyStreams = new int[27];
    public final int[] blackKeyStreams = new int[18];
    public final int[] bassStreams = new int[120];
    /**
     * Loading flags: SoundLoaderThread sets the note flags, NoteSampleLoader clears them as the
     * samples arrive, and PendingNoteClearer clears the bass buttons until bassLoading is false.
     */
    public boolean notesLoading;
    public final boolean[] naturalNotesLoading = new boolean[27];
    public final boolean[] sharpNotesLoading = new boolean[18];
    public boolean bassLoading = true;
    public final boolean[] buttonsLoading = new boolean[120];
    /**
     * showMarkers gates the bass marker overlay in onDraw, and showHints gates the piano hint
     * overlays. Both start off.
     */
    public boolean showMarkers = false;
    public boolean showHints = false;
    /**
     * Half of (descent + ascent) for the label paint. The value is negative, so subtracting it
     * moves the baseline down by half the text height and centres the text on the target point.
     */
    public float labelOffsetY = 0;
    public float chordLabelOffsetY = 0;
    /**
     * Height of the piano band at the bottom of the view, 3 * noteWidth. A touch below getHeight()
     * - bottomHeight counts as a piano touch.
     */
    public int bottomHeight;
    /**
     * System.nanoTime of the last accepted auto-mode tap. onTouchEvent ignores piano taps that
     * come within 50 ms of it.
     */
    public long lastSoundTime = 0;
    /**
     * Side of the square bass buttons, getWidth() / 20, so one row of 20 buttons spans the width
     * when zoomX is 1.
     */
    public int keyHeight;
    public int keyWidth;
    /**
     * Added to every bass button position, both for drawing and for hit tests in updateTouchNotes.
     */
    public int keyOffsetY;
    public int keyOffsetX;
    public int touchOffset;
    /**
     * Width of one white key in unscaled keyboard units, getWidth() / 14 with integer truncation,
     * so the whole strip is 27 * noteWidth units wide.
     */
    public int noteWidth;
    /**
     * Black key size: two thirds of noteWidth (truncated), and half the piano band's height.
     */
    public int smallKeyWidth;
    public int smallKeyHeight;
    /**
     * Height of the gap band between the bass area and the piano band. Touches in it hit no key;
     * in gesture mode they go to the middle detector.
     */
    public int bottomOffset = 0;
    /**
     * When true, onTouchEvent passes touches only to the gesture and scale detectors and plays
     * nothing.
     */
    public boolean useGestureDetectors = false;
    /**
     * zoomX and zoomY stay within 1..2, and spacing within 0..1. Their adjust methods clamp them
     * and then recompute the bass positions.
     */
    public double zoomX = 1;
    public double zoomY = 1;
    public double spacing = 0.25;
    /**
     * Uniform canvas scale for the bass layer. updateTouchNotes divides touch coordinates by it,
     * so hit tests work in the same units as keyX and keyY.
     */
    public float scale = 1;
    public float zoomAtStart = 1;
    public float keyScaleAtStart = 1;
    public int scrollXAtScaleStart;
    public int topMargin;
    public boolean showLabels = true;
    public boolean showBassLabels = true;
    public boolean topTouchActive;
    public boolean bottomTouchActive;
    public boolean middleTouchActive;
    /**
     * Horizontal zoom of the piano. After layout it is 2, which shows half the keyboard;
     * scrollToNotes sets it to about 27 divided by the number of keys to show.
     */
    public float pixelScale = 1;
    /**
     * Maps the 27-key strip onto the view width before zoom: getWidth() / (27 * noteWidth). For a
     * 1080 px view this is 1080 / 2079, about 0.5195.
     */
    public float widthScale = 1;
    public float heightScale = 1;
    public float bassHeightScale = 1;
    /**
     * Largest allowed scrollX: the strip width minus the visible width in keyboard units. It is
     * negative when more than the whole strip fits on screen.
     */
    public int maxScroll;
    /**
     * Piano scroll position in keyboard units. It is separate from View's own scroll and is set
     * only through this class's scrollTo(int) and the scroll helpers.
     */
    public int scrollX;
    /**
     * Range of the first and last fully visible white keys, recomputed by updateVisibleNotes.
     * loadSongStep uses it to decide whether a chord note needs scrolling into view.
     */
    public int firstVisibleNote = 0;
    public int lastVisibleNote = 26;
    /**
     * State of the smooth-scroll animation. scrollOffset is the part of the jump still to be
     * shown, and onDraw moves it toward zero by scrollStep each frame.
     */
    public boolean scrollingLeft = false;
    public boolean scrollingRight = false;
    public int scrollOffset;
    public int scrollStep;
    /**
     * Every use in this class casts it to PurchaseUpdateHandler, so the observer has to be that
     * type.
     */
    public KeyboardObserver observer;
    /**
     * songPosition is the 0-based step; step n is element n + 1 of songData. songLength is the
     * number of steps, the array length minus the header, and is 0 after loading free play.
     */
    public int songPosition = 0;
    public int loopEnd;
    public int songLength;
    /**
     * Auto mode only: true from the tap that sounds a chord until the release of the last
     * piano-band finger, which advances the song.
     */
    public boolean songActive = false;
    /**
     * Name from the loaded song's header. advanceSong and loadSong log it.
     */
    public String songName = "";

    // Source bitmaps
    public final Bitmap whiteKeyBitmap1;
    public final Bitmap whiteKeyBitmap2;
    public final Bitmap whiteKeyBitmap3;
    public final Bitmap whiteKeyBitmap4;
    public final Bitmap whiteKeyBitmap12;
    public final Bitmap whiteKeyBitmap9;
    public final Bitmap whiteKeyBitmap11;
    public final Bitmap whiteKeyBitmap10;
    public final Bitmap whiteKeyBitmap5;
    public final Bitmap whiteKeyBitmap6;
    public final Bitmap whiteKeyBitmap7;
    public final Bitmap whiteKeyBitmap8;
    public final Bitmap highlightBitmap;
    public final Bitmap blackKeyBitmap1;
    public final Bitmap blackKeyBitmap2;
    public final Bitmap blackKeyBitmap3;
    public final Bitmap blackKeyBitmap4;
    public final Bitmap bassKeyBitmap2;
    public final Bitmap bassKeyBitmap4;
    public final Bitmap bassKeyBitmap3;
    public final Bitmap bassKeyBitmap5;
    public final Bitmap bassMarkerBitmap;

    // Bitmaps scaled to the current view size
    public Bitmap whiteKeyScaled1;
    public Bitmap whiteKeyScaled2;
    public Bitmap whiteKeyScaled3;
    public Bitmap whiteKeyScaled4;
    public Bitmap whiteKeyScaled5;
    public Bitmap whiteKeyScaled6;
    public Bitmap whiteKeyScaled7;
    public Bitmap whiteKeyScaled8;
    public Bitmap whiteKeyScaled9;
    public Bitmap whiteKeyScaled10;
    public Bitmap whiteKeyScaled11;
    public Bitmap whiteKeyScaled12;
    public Bitmap bassKeyScaled2;
    public Bitmap bassKeyScaled3;
    public Bitmap bassKeyScaled4;
    public Bitmap bassKeyScaled5;
    public Bitmap highlightScaled;
    public Bitmap blackKeyScaled1;
    public Bitmap blackKeyScaled2;
    public Bitmap blackKeyScaled3;
    public Bitmap blackKeyScaled4;
    public Bitmap bassMarkerScaled;
    /**
     * Built in the constructor with at most 10 streams at once. It is null in the layout editor.
     */
    public SoundPool soundPool;
    /**
     * Set only outside the layout editor. updatePreferences, advanceSong and loadSong log to it
     * without a null check.
     */
    public FirebaseAnalytics analytics;
    public final String songsFolder = "songs/";
    /**
     * Asset names under songs/. songNames is parallel to songFiles and is searched by indexOf in
     * loadSong. An entry stays null when its asset fails to parse.
     */
    public String[] songFiles;
    public String[] songNames;
    /**
     * Parsed array of the current song. Element 0 is the header, holding SongName and
     * SongAccordionTone. Each later element is one step: a key list at 0 and a chord flag at 2.
     */
    public JSONArray songData;
    /**
     * True means the keys follow the fingers, and the song advances once the chord is held. False
     * means any tap in the piano band sounds the current chord. loadSong("Freeplay") sets it true;
     * updatePreferences reads it from the inverted preference.
     */
    public boolean freePlay = true; // START IN FREE PLAY
    /**
     * When true, a finished song of more than one step shows the activity's interstitial ad, if
     * one is loaded.
     */
    public boolean interstitialsOn = false;

    /**
     * Decodes all key bitmaps, loads song headers and banner ads, builds the SoundPool, and enters
     * free play. The editor preview skips the asset, ad, sound and analytics work but still gets
     * the fade timer and gesture detectors.
     */
    public MultitouchView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The marked flags start true, so a hint overlay covers every key as soon as showHints is
        // turned on.
        for (int i = 0; i < 27; i++) {
            whiteKeyPressed[i] = false;
            whiteKeyPlaying[i] = false;
            whiteKeyMarked[i] = true;
            whiteKeyReleased[i] = false;
        }
        for (int i = 0; i < 18; i++) {
            blackKeyPressed[i] = false;
            blackKeyPlaying[i] = false;
            blackKeyMarked[i] = true;
            blackKeyReleased[i] = false;
        }
        for (int i = 0; i < 120; i++) {
            bassKeyPressed[i] = false;
            bassKeyPlaying[i] = false;
            bassKeyMarked[i] = true;
            bassKeyReleased[i] = false;
        }

        // Decodes the source bitmaps once. onSizeChanged makes scaled copies for each size, so
        // drawing never rescales them.
        whiteKeyBitmap1 = BitmapFactory.decodeResource(getResources(), R.drawable.white_key_1);
        whiteKeyBitmap2 = BitmapFactory.decodeResource(getResources(), R.drawable.white_key_2);
        whiteKeyBitmap3 = BitmapFactory.decodeResource(getResources(), R.drawable.white_key_3);
        whiteKeyBitmap4 = BitmapFactory.decodeResource(getResources(), R.drawable.white_key_4);
        whiteKeyBitmap12 = BitmapFactory.decodeResource(getResources(), R.drawable.white_key_highlight_edge);
        whiteKeyBitmap9 = BitmapFactory.decodeResource(getResources(), R.drawable.white_key_highlight_right);
        whiteKeyBitmap11 = BitmapFactory.decodeResource(getResources(), R.drawable.white_key_highlight_both);
        whiteKeyBitmap10 = BitmapFactory.decodeResource(getResources(), R.drawable.white_key_highlight_left);
        whiteKeyBitmap5 = BitmapFactory.decodeResource(getResources(), R.drawable.white_key_pressed_1);
        whiteKeyBitmap6 = BitmapFactory.decodeResource(getResources(), R.drawable.white_key_pressed_2);
        whiteKeyBitmap7 = BitmapFactory.decodeResource(getResources(), R.drawable.white_key_pressed_3);
        whiteKeyBitmap8 = BitmapFactory.decodeResource(getResources(), R.drawable.white_key_pressed_4);
        highlightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.white_key_hint);
        blackKeyBitmap1 = BitmapFactory.decodeResource(getResources(), R.drawable.black_key);
        blackKeyBitmap2 = BitmapFactory.decodeResource(getResources(), R.drawable.black_key_highlight);
        blackKeyBitmap3 = BitmapFactory.decodeResource(getResources(), R.drawable.black_key_pressed);
        blackKeyBitmap4 = BitmapFactory.decodeResource(getResources(), R.drawable.black_key_hint);
        bassKeyBitmap2 = BitmapFactory.decodeResource(getResources(), R.drawable.bass_button);
        bassKeyBitmap4 = BitmapFactory.decodeResource(getResources(), R.drawable.bass_button_pressed);
        bassKeyBitmap3 = BitmapFactory.decodeResource(getResources(), R.drawable.bass_button_oo);
        bassKeyBitmap5 = BitmapFactory.decodeResource(getResources(), R.drawable.bass_button_oo_pressed);
        bassMarkerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bass_marker);

        // The layout editor cannot supply assets, ads, sound or analytics, so everything up to the
        // timer setup runs only on a device.
        if (!isInEditMode()) {
            AssetManager assetManager = getContext().getAssets();
            try {
                songFiles = assetManager.list("songs");
                // songs is static, so it is cleared before refilling; otherwise a second instance
                // would append duplicate headers.
                songs.clear();
                songNames = new String[songFiles.length];
                // Each asset goes through loadSongJson and then JSON parsing. A parse failure
                // skips adding the header and leaves songNames[i] null, so after such a failure
                // the positions in songs no longer line up with songFiles.
                for (int i = 0; i < songFiles.length; i++) {
                    String encryptedSong = loadSongJson(i);
                    try {
                        // load json data
                        songData = new JSONArray(encryptedSong);

                        // the song header gets added here
                        songs.add(songData.getJSONObject(0));
                        // Element 0 of each song array is the header, and its SongName is what
                        // loadSong later searches for.
                        songNames[i] = songData.getJSONObject(0).getString("SongName");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Load the played songs list
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
            Set<String> stringSet = preferences.getStringSet("playedSongs", Collections.emptySet());

            // An empty stored set leaves the current static list in place instead of replacing it.
            if (!stringSet.isEmpty()) playedSongs = new ArrayList<>(stringSet);

            // The bound is read again after each insert, so it grows as ads are added. With 25
            // headers: insert at 0 (size 26), insert at 20 (size 27), then 40 > 27 stops, giving
            // two ads with 19 headers between them. With no headers the loop still inserts one ad
            // at 0.
            for (int i = 0; i <= songs.size(); i += 20) {
                AdView item = new AdView(getContext());
                item.setAdSize(getAdSize());
                item.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                songs.add(i, item);
            }

            // Load the first banner ad from the ad list.
            loadBannerAd(0);

            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            // At most 10 streams can sound together. Once that limit is reached, the SoundPool
            // itself decides which stream to drop.
            soundPool = new SoundPool.Builder()
                    .setMaxStreams(10)
                    .setAudioAttributes(audioAttributes)
                    .build();

            // Must be set before loadSong below, because loadSong logs a "song_loaded" event.
            analytics = FirebaseAnalytics.getInstance(getContext());

            // A single NoteFadeTask with mode 1, run once after 30 seconds, separate from the
            // repeating task created further down.
            Timer timer2 = new Timer();
            NoteFadeTask noteFadeTask2 = new NoteFadeTask(this, 1);
            int delay2 = 30 * 1000;
            timer2.schedule(noteFadeTask2, delay2);
            // Switches to free play and writes the freePlay preference. observer is still null
            // here, so loadSong skips the progress bar and song-selection updates. Unless a song
            // is named "Freeplay", loadSong returns after the name lookup.
            loadSong("Freeplay");
            songPosition = 0;
        }

        timer = new Timer();
        NoteFadeTask noteFadeTask = new NoteFadeTask(this, 0);
        int delay = 0;
        int period = 5;
        // Runs every 5 ms from construction onward, in the layout editor as well, until the main
        // screen is destroyed.
        timer.schedule(noteFadeTask, delay, period);

        // One scroll listener per touch band and a scale listener for each outer band.
        // onTouchEvent picks the band from where a touch first lands.
        GestureDetector.OnGestureListener topGestureListener = new ViewScrollListener(this, 0);
        GestureDetector.OnGestureListener bottomGestureListener = new ViewScrollListener(this, 1);
        GestureDetector.OnGestureListener middleGestureListener = new ViewScrollListener(this, 2);
        ScaleGestureDetector.OnScaleGestureListener bottomScaleListener = new ViewScaleListener(this, 0);
        ScaleGestureDetector.OnScaleGestureListener topScaleListener = new ViewScaleListener(this, 1);

        topGestureDetector = new GestureDetector(context, topGestureListener);
        bottomGestureDetector = new GestureDetector(context, bottomGestureListener);
        middleGestureDetector = new GestureDetector(context, middleGestureListener);
        bottomScaleDetector = new ScaleGestureDetector(context, bottomScaleListener);
        topScaleDetector = new ScaleGestureDetector(context, topScaleListener);

    }

    /**
     * Computes an anchored adaptive banner size from the screen width in dp, with the height
     * clamped between 50 and the smaller of 90 and 15% of the screen height. Example: a 411 dp
     * wide, 891 dp tall screen gives adWidth 411, raw height round(411 / 320 * 50) = 64, cap
     * min(90, 134) = 90, so the result is 411 x 64. The context must be an Activity, because the
     * cast reads its window manager.
     */
    private AdSize getAdSize() {

        // Determine the screen width to use for the ad width.
        Display display = ((Activity)getContext()).getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to dp by dividing by density and truncating, for example 1080 px at
        // density 2.625 gives 411.
        int adWidth = (int) (widthPixels / density);

        // Anchored adaptive banner size for the current orientation
        Context context = getContext();
        Resources resources;
        DisplayMetrics metrics;
        int deviceHeight;
        // Prefers the application context's resources, and uses the view's context when there is
        // none. Each link of the chain must be non-null before the height is computed.
        if (context != null
                && (resources = (context.getApplicationContext() != null ? context.getApplicationContext()
                : context).getResources()) != null
                && (metrics = resources.getDisplayMetrics()) != null
                && resources.getConfiguration() != null) {
            deviceHeight = Math.round(metrics.heightPixels / metrics.density);
        } else {
            deviceHeight = -1;
        }

        AdSize adSize;
        // Without usable display metrics, deviceHeight is -1 and AdSize.INVALID is returned instead
        // of a computed size.
        if (deviceHeight == -1) {
            adSize = AdSize.INVALID;
        } else {
            int adHeight;
            // Using 15% of the screen height means short screens get a lower cap than 90; for
            // example, a 400 dp tall screen caps the banner at 60.
            int maxAdHeight = Math.min(90, Math.round(deviceHeight * 0.15f)); // maximum portrait adaptive height is 90
            int minAdHeight = 50; // minimum adaptive height is 50

            // Each width band has its own formula or fixed height. Above 655 dp the height scales
            // from 728 x 90, from 527 to 632 dp from 468 x 60, and at 432 dp or less from 320 x
            // 50. Widths from 433 to 526 get 68 and widths from 633 to 655 get 81.
            if (adWidth > 655) {
                adHeight = Math.round((adWidth / 728f) * 90);
            } else if (adWidth > 632) {
                adHeight = 81;
            } else if (adWidth > 526) {
                adHeight = Math.round((adWidth / 468f) * 60);
            } else if (adWidth > 432) {
                adHeight = 68;
            } else {
                adHeight = Math.round(adWidth / 320f * 50);
            }
            // The cap is applied first, then the floor of 50, so the floor wins whenever 15% of
            // the screen height falls below 50.
            int height = Math.max(Math.min(adHeight, maxAdHeight), minAdHeight);
            adSize = new AdSize(adWidth, height);
        }
        // The flag is set on AdSize.INVALID as well as on a computed size.
        adSize.anchoredAdaptive = true;

        return adSize;

    }

    /**
     * Lists the bass buttons to draw as pressed. For each button in bassKeyPressed it adds every
     * member of that button's group from the table, so pressing one spelling lights all the
     * others. Example: pressing 82 adds 82, 94, 106, 118. Two pressed buttons from the same group
     * add the group twice, and onDraw then draws it twice.
     */
    private ArrayList<Integer> getBassButtonEquivalents() {
        ArrayList<Integer> bassPressed = new ArrayList<>();
        ArrayList<Integer> bassPressedEquivalents = new ArrayList<>();
        for (int i = 0; i < 120; i++) {
            if (bassKeyPressed[i]) bassPressed.add(i);
        }

        // Every index 0..119 appears in exactly one group, so a pressed button always appears in
        // its own result. Grouped buttons have enharmonic names in noteNameFromIndex: for example
        // 0 is "A#d" and 12 is "Bbd", and 100, 112 and 88 are "Cx", "D" and "D". Buttons with one
        // spelling are groups of one.
        int[][] equivalentList =
            {{0, 12}, {1, 13}, {2, 14}, {3, 15}, {4, 16}, {5, 17}, {6, 18}, {7, 19},
            {20, 32}, {21, 33}, {22, 34}, {23, 35}, {24, 36}, {25, 37}, {26, 38}, {27, 39},
            {40, 52}, {41, 53}, {42, 54}, {43, 55}, {44, 56}, {45, 57}, {46, 58}, {47, 59},
            {60, 72}, {61, 73}, {62, 74}, {63, 75}, {64, 76}, {65, 77}, {66, 78}, {67, 79,},
            {80, 92, 104, 116}, {81, 93, 105, 117}, {82, 94, 106, 118}, {83, 95, 107, 119},
            {84, 96, 108}, {85, 97, 109}, {86, 98, 110}, {87, 99, 111},
            {100, 112, 88}, {101, 113, 89}, {102, 114, 90}, {103, 115, 91},
            {8}, {9}, {10}, {11}, {28}, {29}, {30}, {31},
            {48}, {49}, {50}, {51}, {68}, {69}, {70}, {71}};

        // The break only ends the search inside one group. The outer loop still checks the
        // remaining groups, which never contain the same index again.
        for (int bassIndex : bassPressed) {
            for (int[] equivalents : equivalentList) {
                for (int equivalent : equivalents) {
                    if (bassIndex == equivalent) {
                        for (int pair : equivalents) {
                            bassPressedEquivalents.add(pair);
                        }
                        break;
                    }
                }
            }

        }

        return bassPressedEquivalents;
    }

    /**
     * Attaches a BannerAdListener, which is given the index, to the AdView stored at that position
     * in songs, then starts a load. An index past the end is ignored, but any other non-AdView
     * entry throws ClassCastException.
     */
    public final void loadBannerAd(final int index) {
        if (index >= songs.size()) {
            return;
        }

        // Load a banner ad.
        Object item = songs.get(index);
        if (!(item instanceof AdView)) {
            throw new ClassCastException("Expected item at index " + index + " to be a banner ad ad.");
        }
        AdView adView = (AdView) item;
        // Listen to the load events of this banner ad.
        adView.setAdListener(new BannerAdListener(this, index));

        AdRequest.Builder requestBuilder = new AdRequest.Builder(4);
        adView.loadAd(new AdRequest(requestBuilder));
    }

    /**
     * Maps a black-key index (0..17, as returned by blackNoteIndexFromName) to the white-key column
     * on its left. The black key sits on the boundary between that column and the next. For
     * example, 3 (C#4) gives 5, the column of C4, so the key spans columns 5 and 6. Any value
     * outside 0..17 gives 1.
     */
    public static int toRawNoteIndex(int midiNoteNumber) {

        int rawNoteIndex = 1;
        switch (midiNoteNumber) {
            case 0:
                rawNoteIndex = 1;
                break;
            case 1:
                rawNoteIndex = 2;
                break;
            case 2:
                rawNoteIndex = 3;
                break;
            case 3:
                rawNoteIndex = 5;
                break;
            case 4:
                rawNoteIndex = 6;
                break;
            case 5:
                rawNoteIndex = 8;
                break;
            case 6:
                rawNoteIndex = 9;
                break;
            case 7:
                rawNoteIndex = 10;
                break;
            case 8:
                rawNoteIndex = 12;
                break;
            case 9:
                rawNoteIndex = 13;
                break;
            case 10:
                rawNoteIndex = 15;
                break;
            case 11:
                rawNoteIndex = 16;
                break;
            case 12:
                rawNoteIndex = 17;
                break;
            case 13:
                rawNoteIndex = 19;
                break;
            case 14:
                rawNoteIndex = 20;
                break;
            case 15:
                rawNoteIndex = 22;
                break;
            case 16:
                rawNoteIndex = 23;
                break;
            case 17:
                rawNoteIndex = 24;
                break;
        }

        return rawNoteIndex;
    }

    /**
     * Maps a bass button name, as produced by noteNameFromIndex, to one of 60 bass sound
     * positions. Each root owns five consecutive values: the plain note +0, "7" +1, "d" +2, "M"
     * +3, "m" +4. The roots are A#/Bb 0, A 5, B 10, C#/Db 15, C 20, D#/Eb 25, D 30, E 35, F#/Gb
     * 40, F 45, G#/Ab 50, G 55, and enharmonic spellings share a value. updateTouchNotes adds 45
     * to index noteSounds. Unknown names give -1; every name noteNameFromIndex returns for 0..119
     * has a case here.
     */
    public static int noteNameToIndex(String noteName) {

        int index = -1;

        switch (noteName) {
            case "C":
                index = 20;
                break;
            case "C#":
                index = 15;
                break;
            case "Db":
                index = 15;
                break;
            case "D":
                index = 30;
                break;
            case "D#":
                index = 25;
                break;
            case "Eb":
                index = 25;
                break;
            case "E":
                index = 35;
                break;
            case "F":
                index = 45;
                break;
            case "F#":
                index = 40;
                break;
            case "Gb":
                index = 40;
                break;
            case "G":
                index = 55;
                break;
            case "G#":
                index = 50;
                break;
            case "Ab":
                index = 50;
                break;
            case "A":
                index = 5;
                break;
            case "A#":
                index = 0;
                break;
            case "Bb":
                index = 0;
                break;
            case "B":
                index = 10;
                break;
            case "B#":
                index = 20;
                break;
            case "Cb":
                index = 10;
                break;
            case "Cx":
                index = 30;
                break;
            case "E#":
                index = 45;
                break;
            case "Fb":
                index = 35;
                break;
            case "Fx":
                index = 55;
                break;
            case "Bbb":
                index = 5;
                break;

            // 7 Notes
            case "C7":
                index = 21;
                break;
            case "C#7":
            case "Db7":
                index = 16;
                break;
            case "D7":
                index = 31;
                break;
            case "D#7":
            case "Eb7":
                index = 26;
                break;
            case "E7":
                index = 36;
                break;
            case "F7":
                index = 46;
                break;
            case "F#7":
            case "Gb7":
                index = 41;
                break;
            case "G7":
                index = 56;
                break;
            case "G#7":
            case "Ab7":
                index = 51;
                break;
            case "A7":
                index = 6;
                break;
            case "A#7":
                index = 1;
                break;
            case "Bb7":
                index = 1;
                break;
            case "B7":
                index = 11;
                break;
            case "Cb7":
                index = 11;
                break;
            case "Bbb7":
                index = 6;
                break;
            case "Fb7":
                index = 36;
                break;

            // Minor notes
            case "Cm":
                index = 24;
                break;
            case "C#m":
            case "Dbm":
                index = 19;
                break;
            case "Dm":
                index = 34;
                break;
            case "D#m":
            case "Ebm":
                index = 29;
                break;
            case "Em":
            case "Fbm":
                index = 39;
                break;
            case "Fm":
                index = 49;
                break;
            case "F#m":
            case "Gbm":
                index = 44;
                break;
            case "Gm":
                index = 59;
                break;
            case "G#m":
            case "Abm":
                index = 54;
                break;
            case "Am":
            case "Bbbm":
                index = 9;
                break;
            case "A#m":
                index = 4;
                break;
            case "Bbm":
                index = 4;
                break;
            case "Bm":
                index = 14;
                break;
            case "Cbm":
                index = 14;
                break;

            // Diminished notes
            case "Cd":
                index = 22;
                break;
            case "C#d":
            case "Dbd":
                index = 17;
                break;
            case "Dd":
                index = 32;
                break;
            case "D#d":
            case "Ebd":
                index = 27;
                break;
            case "Ed":
            case "Fbd":
                index = 37;
                break;
            case "Fd":
                index = 47;
                break;
            case "F#d":
            case "Gbd":
                index = 42;
                break;
            case "Gd":
                index = 57;
                break;
            case "G#d":
            case "Abd":
                index = 52;
                break;
            case "Ad":
            case "Bbbd":
                index = 7;
                break;
            case "A#d":
            case "Bbd":
                index = 2;
                break;
            case "Bd":
                index = 12;
                break;
            case "Cbd":
                index = 12;
                break;

            // Major Notes
            case "CM":
                index = 23;
                break;
            case "C#M":
            case "DbM":
                index = 18;
                break;
            case "DM":
                index = 33;
                break;
            case "D#M":
            case "EbM":
                index = 28;
                break;
            case "EM":
            case "FbM":
                index = 38;
                break;
            case "FM":
                index = 48;
                break;
            case "F#M":
            case "GbM":
                index = 43;
                break;
            case "GM":
                index = 58;
                break;
            case "G#M":
            case "AbM":
                index = 53;
                break;
            case "AM":
            case "BbbM":
                index = 8;
                break;
            case "A#M":
                index = 3;
                break;
            case "BbM":
                index = 3;
                break;
            case "BM":
                index = 13;
                break;
            case "CbM":
                index = 13;
                break;
        }

        return index;
    }

    /**
     * Names all 120 bass buttons. Row index / 20 gives the kind: 0 is "d", 1 is "7", 2 is "m", 3
     * is "M", and rows 4 and 5 are single notes. Column index % 20 runs A#, D#, G#, C#, F#, B, E,
     * A, D, G, C, F, Bb, Eb, Ab, Db, Gb, Cb, Fb, Bbb. Row 5 begins with Cx, Fx, B#, E# at
     * 100..103, then repeats the first 16 names of row 4 at 104..119. Other values give "FALSE".
     */
    public static String noteNameFromIndex(int noteIndex) {

        String noteName = "FALSE";

        switch (noteIndex) {
            case 0:
                noteName = "A#d";
                break;
            case 1:
                noteName = "D#d";
                break;
            case 2:
                noteName = "G#d";
                break;
            case 3:
                noteName = "C#d";
                break;
            case 4:
                noteName = "F#d";
                break;
            case 5:
                noteName = "Bd";
                break;
            case 6:
                noteName = "Ed";
                break;
            case 7:
                noteName = "Ad";
                break;

            case 8:
                noteName = "Dd";
                break;

            case 9:
                noteName = "Gd";
                break;

            case 10:
                noteName = "Cd";
                break;

            case 11:
                noteName = "Fd";
                break;

            case 12:
                noteName = "Bbd";
                break;
            case 13:
                noteName = "Ebd";
                break;
            case 14:
                noteName = "Abd";
                break;

            case 15:
                noteName = "Dbd";
                break;

            case 16:
                noteName = "Gbd";
                break;

            case 17:
                noteName = "Cbd";
                break;

            case 18:
                noteName = "Fbd";
                break;

            case 19:
                noteName = "Bbbd";
                break;

            case 20:
                noteName = "A#7";
                break;

            case 21:
                noteName = "D#7";
                break;

            case 22:
                noteName = "G#7";
                break;

            case 23:
                noteName = "C#7";
                break;

            case 24:
                noteName = "F#7";
                break;

            case 25:
                noteName = "B7";
                break;

            case 26:
                noteName = "E7";
                break;

            case 27:
                noteName = "A7";
                break;

            case 28:
                noteName = "D7";
                break;

            case 29:
                noteName = "G7";
                break;

            case 30:
                noteName = "C7";
                break;
            case 31:
                noteName = "F7";
                break;

            case 32:
                noteName = "Bb7";
                break;

            case 33:
                noteName = "Eb7";
                break;

            case 34:
                noteName = "Ab7";
                break;

            case 35:
                noteName = "Db7";
                break;

            case 36:
                noteName = "Gb7";
                break;

            case 37:
                noteName = "Cb7";
                break;

            case 38:
                noteName = "Fb7";
                break;

            case 39:
                noteName = "Bbb7";
                break;

            case 40:
                noteName = "A#m";
                break;

            case 41:
                noteName = "D#m";
                break;

            case 42:
                noteName = "G#m";
                break;

            case 43:
                noteName = "C#m";
                break;

            case 44:
                noteName = "F#m";
                break;

            case 45:
                noteName = "Bm";
                break;
            case 46:
                noteName = "Em";
                break;

            case 47:
                noteName = "Am";
                break;

            case 48:
                noteName = "Dm";
                break;

            case 49:
                noteName = "Gm";
                break;

            case 50:
                noteName = "Cm";
                break;
            case 51:
                noteName = "Fm";
                break;

            case 52:
                noteName = "Bbm";
                break;

            case 53:
                noteName = "Ebm";
                break;

            case 54:
                noteName = "Abm";
                break;

            case 55:
                noteName = "Dbm";
                break;

            case 56:
                noteName = "Gbm";
                break;

            case 57:
                noteName = "Cbm";
                break;

            case 58:
                noteName = "Fbm";
                break;

            case 59:
                noteName = "Bbbm";
                break;

            case 60:
                noteName = "A#M";
                break;

            case 61:
                noteName = "D#M";
                break;

            case 62:
                noteName = "G#M";
                break;

            case 63:
                noteName = "C#M";
                break;

            case 64:
                noteName = "F#M";
                break;

            case 65:
                noteName = "BM";
                break;
            case 66:
                noteName = "EM";
                break;

            case 67:
                noteName = "AM";
                break;

            case 68:
                noteName = "DM";
                break;

            case 69:
                noteName = "GM";
                break;

            case 70:
                noteName = "CM";
                break;
            case 71:
                noteName = "FM";
                break;

            case 72:
                noteName = "BbM";
                break;

            case 73:
                noteName = "EbM";
                break;

            case 74:
                noteName = "AbM";
                break;

            case 75:
                noteName = "DbM";
                break;

            case 76:
                noteName = "GbM";
                break;

            case 77:
                noteName = "CbM";
                break;

            case 78:
                noteName = "FbM";
                break;

            case 79:
                noteName = "BbbM";
                break;

            case 80:
            case 104:
                noteName = "A#";
                break;

            case 81:
            case 105:
                noteName = "D#";
                break;

            case 82:
            case 106:
                noteName = "G#";
                break;

            case 83:
            case 107:
                noteName = "C#";
                break;

            case 84:
            case 108:
                noteName = "F#";
                break;

            case 85:
            case 109:
                noteName = "B";
                break;
            case 86:
            case 110:
                noteName = "E";
                break;

            case 87:
            case 111:
                noteName = "A";
                break;

            case 88:
            case 112:
                noteName = "D";
                break;

            case 89:
            case 113:
                noteName = "G";
                break;

            case 90:
            case 114:
                noteName = "C";
                break;
            case 91:
            case 115:
                noteName = "F";
                break;

            case 92:
            case 116:
                noteName = "Bb";
                break;

            case 93:
            case 117:
                noteName = "Eb";
                break;

            case 94:
            case 118:
                noteName = "Ab";
                break;

            case 95:
            case 119:
                noteName = "Db";
                break;

            case 96:
                noteName = "Gb";
                break;

            case 97:
                noteName = "Cb";
                break;
            case 98:
                noteName = "Fb";
                break;

            case 99:
                noteName = "Bbb";
                break;

            case 100:
                noteName = "Cx";
                break;

            case 101:
                noteName = "Fx";
                break;

            case 102:
                noteName = "B#";
                break;

            case 103:
                noteName = "E#";
                break;
        }

        return noteName;
    }

    /**
     * Names the 18 black keys from left to right, and is the inverse of blackNoteIndexFromName.
     * Outside 0..17 it returns "FALSE".
     */
    public static String blackNoteNameFromIndex(int buttonPressedIndex) {

        String buttonName = "FALSE";

        switch (buttonPressedIndex) {

            case 0:
                buttonName = "F#3";
                break;

            case 1:
                buttonName = "G#3";
                break;

            case 2:
                buttonName = "A#3";
                break;

            case 3:
                buttonName = "C#4";
                break;

            case 4:
                buttonName = "D#4";
                break;

            case 5:
                buttonName = "F#4";
                break;

            case 6:
                buttonName = "G#4";
                break;

            case 7:
                buttonName = "A#4";
                break;

            case 8:
                buttonName = "C#5";
                break;

            case 9:
                buttonName = "D#5";
                break;

            case 10:
                buttonName = "F#5";
                break;

            case 11:
                buttonName = "G#5";
                break;

            case 12:
                buttonName = "A#5";
                break;

            case 13:
                buttonName = "C#6";
                break;

            case 14:
                buttonName = "D#6";
                break;

            case 15:
                buttonName = "F#6";
                break;

            case 16:
                buttonName = "G#6";
                break;

            case 17:
                buttonName = "A#6";
                break;
        }

        return buttonName;
    }

    /**
     * Names the 27 white keys from E3 at 0 to C7 at 26, left to right, and is the inverse of
     * whiteNoteIndexFromName. Any other value gives "FALSE".
     */
    public static String whiteNoteNameFromIndex(int buttonPressedIndex) {

        String buttonName = "FALSE";

        switch (buttonPressedIndex) {

            case 0:
                buttonName = "E3";
                break;

            case 1:
                buttonName = "F3";
                break;

            case 2:
                buttonName = "G3";
                break;

            case 3:
                buttonName = "A3";
                break;

            case 4:
                buttonName = "B3";
                break;

            case 5:
                buttonName = "C4";
                break;

            case 6:
                buttonName = "D4";
                break;

            case 7:
                buttonName = "E4";
                break;

            case 8:
                buttonName = "F4";
                break;

            case 9:
                buttonName = "G4";
                break;

            case 10:
                buttonName = "A4";
                break;

            case 11:
                buttonName = "B4";
                break;

            case 12:
                buttonName = "C5";
                break;

            case 13:
                buttonName = "D5";
                break;

            case 14:
                buttonName = "E5";
                break;

            case 15:
                buttonName = "F5";
                break;

            case 16:
                buttonName = "G5";
                break;

            case 17:
                buttonName = "A5";
                break;

            case 18:
                buttonName = "B5";
                break;

            case 19:
                buttonName = "C6";
                break;
            case 20:
                buttonName = "D6";
                break;
            case 21:
                buttonName = "E6";
                break;
            case 22:
                buttonName = "F6";
                break;
            case 23:
                buttonName = "G6";
                break;
            case 24:
                buttonName = "A6";
                break;
            case 25:
                buttonName = "B6";
                break;
            case 26:
                buttonName = "C7";
                break;
        }

        return buttonName;
    }

    /**
     * Inverse of blackNoteNameFromIndex. Names it does not know also return 0, the same result as
     * "F#3", so a flat spelling such as "Gb3" or an unknown name lands on the leftmost black key.
     */
    public static int blackNoteIndexFromName(String name) {
        switch (name) {
            case "F#3":
                return 0;
            case "G#3":
                return 1;
            case "A#3":
                return 2;
            case "C#4":
                return 3;
            case "D#4":
                return 4;
            case "F#4":
                return 5;
            case "G#4":
                return 6;
            case "A#4":
                return 7;
            case "C#5":
                return 8;
            case "D#5":
                return 9;
            case "F#5":
                return 10;
            case "G#5":
                return 11;
            case "A#5":
                return 12;
            case "C#6":
                return 13;
            case "D#6":
                return 14;
            case "F#6":
                return 15;
            case "G#6":
                return 16;
            case "A#6":
                return 17;
        }

        return 0;
    }

    /**
     * Inverse of whiteNoteNameFromIndex. Unknown names also return 0, so they cannot be told apart
     * from "E3" and act on the leftmost white key.
     */
    public static int whiteNoteIndexFromName(String name) {
        switch (name) {
            case "E3":
                return 0;
            case "F3":
                return 1;
            case "G3":
                return 2;
            case "A3":
                return 3;
            case "B3":
                return 4;
            case "C4":
                return 5;
            case "D4":
                return 6;
            case "E4":
                return 7;
            case "F4":
                return 8;
            case "G4":
                return 9;
            case "A4":
                return 10;
            case "B4":
                return 11;
            case "C5":
                return 12;
            case "D5":
                return 13;
            case "E5":
                return 14;
            case "F5":
                return 15;
            case "G5":
                return 16;
            case "A5":
                return 17;
            case "B5":
                return 18;
            case "C6":
                return 19;
            case "D6":
                return 20;
            case "E6":
                return 21;
            case "F6":
                return 22;
            case "G6":
                return 23;
            case "A6":
                return 24;
            case "B6":
                return 25;
            case "C7":
                return 26;
        }

        return 0;
    }

    /**
     * Maps a single-note name, in sharp or flat spelling, to its sample slot 0..44 in noteSounds.
     * Every name from whiteNoteNameFromIndex and blackNoteNameFromIndex has a case, so those
     * callers never get the -1 returned for unknown names. The slot order matches sampleFileName:
     * "C4" is 15, and sampleFileName(15, register) ends in "c4".
     */
    public static int soundIndexFromName(String name) {
        int soundIndex = -1;

        switch (name) {
            case "C4":
                soundIndex = 15;
                break;
            case "C#4":
            case "Db4":
                soundIndex = 12;
                break;

            case "D4":
                soundIndex = 22;
                break;

            case "D#4":
            case "Eb4":
                soundIndex = 19;
                break;

            case "E4":
                soundIndex = 26;
                break;
            case "F4":
                soundIndex = 34;
                break;
            case "F#4":
            case "Gb4":
                soundIndex = 30;
                break;

            case "G4":
                soundIndex = 42;
                break;

            case "G#4":
            case "Ab4":
                soundIndex = 38;
                break;

            case "A4":
                soundIndex = 5;
                break;

            case "A#4":
            case "Bb4":
                soundIndex = 1;
                break;

            case "B4":
                soundIndex = 9;
                break;

            case "A3":
                soundIndex = 4;
                break;

            case "A#3":
            case "Bb3":
                soundIndex = 0;
                break;

            case "B3":
                soundIndex = 8;
                break;

            case "C5":
                soundIndex = 16;
                break;

            case "C#5":
            case "Db5":
                soundIndex = 13;
                break;

            case "D5":
                soundIndex = 23;
                break;

            case "D#5":
            case "Eb5":
                soundIndex = 20;
                break;

            case "E5":
                soundIndex = 27;
                break;

            case "F5":
                soundIndex = 35;
                break;

            case "F#5":
            case "Gb5":
                soundIndex = 31;
                break;

            case "G5":
                soundIndex = 43;
                break;

            case "G#5":
            case "Ab5":
                soundIndex = 39;
                break;

            case "A5":
                soundIndex = 6;
                break;

            case "A#5":
            case "Bb5":
                soundIndex = 2;
                break;

            case "B5":
                soundIndex = 10;
                break;

            case "C6":
                soundIndex = 17;
                break;

            case "C#6":
            case "Db6":
                soundIndex = 14;
                break;

            case "D6":
                soundIndex = 24;
                break;

            case "D#6":
            case "Eb6":
                soundIndex = 21;
                break;

            case "E6":
                soundIndex = 28;
                break;
            case "F6":
                soundIndex = 36;
                break;
            case "F#6":
            case "Gb6":
                soundIndex = 32;
                break;

            case "G6":
                soundIndex = 44;
                break;

            case "G#6":
            case "Ab6":
                soundIndex = 40;
                break;

            case "A6":
                soundIndex = 7;
                break;

            case "A#6":
            case "Bb6":
                soundIndex = 3;
                break;

            case "B6":
                soundIndex = 11;
                break;

            case "C7":
                soundIndex = 18;
                break;

            case "E3":
                soundIndex = 25;
                break;

            case "F3":
                soundIndex = 33;
                break;

            case "F#3":
            case "Gb3":
                soundIndex = 29;
                break;

            case "G3":
                soundIndex = 41;
                break;

            case "G#3":
            case "Ab3":
                soundIndex = 37;
                break;
        }

        return soundIndex;
    }

    /**
     * Builds the name for slots 0..44, in the same order as soundIndexFromName. The result is
     * "_<register>r_" followed by the note, where "_" after the letter marks a sharp. For example,
     * sampleFileName(0, 2) gives "_2r_a_3", the slot of A#3. Slots from 45 up return an error text.
     */
    public static String sampleFileName(int index, int register) {

        String fileName = "";

        fileName += "_" + register + "r_";
        switch (index) {
            case 0:
                return fileName + "a_3";
            case 1:
                return fileName + "a_4";
            case 2:
                return fileName + "a_5";
            case 3:
                return fileName + "a_6";
            case 4:
                return fileName + "a3";
            case 5:
                return fileName + "a4";
            case 6:
                return fileName + "a5";
            case 7:
                return fileName + "a6";
            case 8:
                return fileName + "b3";
            case 9:
                return fileName + "b4";
            case 10:
                return fileName + "b5";
            case 11:
                return fileName + "b6";
            case 12:
                return fileName + "c_4";
            case 13:
                return fileName + "c_5";
            case 14:
                return fileName + "c_6";
            case 15:
                return fileName + "c4";
            case 16:
                return fileName + "c5";
            case 17:
                return fileName + "c6";
            case 18:
                return fileName + "c7"; // ONLY ONE C7!
            case 19:
                return fileName + "d_4";
            case 20:
                return fileName + "d_5";
            case 21:
                return fileName + "d_6";
            case 22:
                return fileName + "d4";
            case 23:
                return fileName + "d5";
            case 24:
                return fileName + "d6";
            case 25:
                return fileName + "e3";
            case 26:
                return fileName + "e4";
            case 27:
                return fileName + "e5";
            case 28:
                return fileName + "e6";
            case 29:
                return fileName + "f_3";
            case 30:
                return fileName + "f_4";
            case 31:
                return fileName + "f_5";
            case 32:
                return fileName + "f_6";
            case 33:
                return fileName + "f3";
            case 34:
                return fileName + "f4";
            case 35:
                return fileName + "f5";
            case 36:
                return fileName + "f6";
            case 37:
                return fileName + "g_3";
            case 38:
                return fileName + "g_4";
            case 39:
                return fileName + "g_5";
            case 40:
                return fileName + "g_6";
            case 41:
                return fileName + "g3";
            case 42:
                return fileName + "g4";
            case 43:
                return fileName + "g5";
            case 44:
                return fileName + "g6";
        }

        return "ERROR SONG FILE INDEX TO HIGH";
    }

    // Calculates the fit text size instead of font size
    public static float fitTextSize(Paint paint, float desiredWidth, String text) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        // The text's width at the current size is scaled linearly so that it fills 80% of
        // desiredWidth. Example: size 48, measured width 96, desiredWidth 77 gives 48 * 61.6 / 96
        // = 30.8. The result is only a size; the paint keeps its own size until the caller sets
        // it.
        return (paint.getTextSize() * (desiredWidth * 0.8f)) / bounds.width();
    }

    /**
     * Clears only the piano flags; the bass flags are left alone. updateKeySounds then releases
     * every key that was sounding and repaints.
     */
    public final void clearPressedKeys() {
        for (int i = 0; i < 27; i++) {
            whiteKeyPressed[i] = false;
        }
        for (int i = 0; i < 18; i++) {
            blackKeyPressed[i] = false;
        }
        updateKeySounds();
    }

    /**
     * Lays the 120 bass buttons out in six rows of 20. Each column steps by keyWidth * zoomX, each
     * row by keyHeight * zoomY, and each row also shifts right by keyWidth * spacing. Example with
     * keyWidth 54, zoom 1 and spacing 0.25: index 45 (column 5, row 2) goes to x = 270 + 27 = 297,
     * y = 108.
     */
    public final void updateKeyPositions() {
        // Calculate positions of each element
        for (int i = 0; i < 120; i++) {
            int col = i % 20;
            int row = i / 20;
            keyX[i] = (int) ((keyWidth * col * zoomX) + (keyWidth * spacing * row));
            keyY[i] = (int) (keyHeight * row * zoomY);
        }
    }

    /**
     * Reloads label, play-mode and note-type settings from default preferences and logs one
     * analytics event per setting. It depends on analytics being non-null, which holds only
     * outside the layout editor.
     */
    public final void updatePreferences() {
        invalidate();

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
        showLabels = sp.getBoolean("labels_on_off", true);
        showBassLabels = sp.getBoolean("bass_labels_on_off", true);

        // The preference holds the inverse of freePlay: loadSong writes false when it switches to
        // free play, and this read negates it back.
        freePlay = !sp.getBoolean("freePlay", true);

        // Read only to report it to analytics; the sound code here does not use it.
        boolean registers = sp.getBoolean("pref_registers", false);

        // A non-numeric value falls back to 1, note-name labels. The missing-key default "0"
        // selects blank labels.
        try {
            noteType = Integer.parseInt(sp.getString("note_type", "0"));
        } catch (NumberFormatException e) {
            noteType = 1;
        }

        Bundle bundle = new Bundle();
        bundle.putString("content_type", "Labels");
        if (showLabels) {
            bundle.putString("item_id", "ON");
        } else {
            bundle.putString("item_id", "OFF");
        }
        analytics.logEvent("settings", bundle);

        bundle = new Bundle();
        bundle.putString("content_type", "Bass Labels");
        if (showBassLabels) {
            bundle.putString("item_id", "ON");
        } else {
            bundle.putString("item_id", "OFF");
        }
        analytics.logEvent("settings", bundle);

        bundle = new Bundle();
        bundle.putString("content_type", "Label Type");
        // labelType is fixed at 2, so this always logs "All Notes".
        switch (labelType) {
            case 0:
                bundle.putString("item_id", "Finger");
                break;
            case 1:
                bundle.putString("item_id", "Note");
                break;
            case 2:
                bundle.putString("item_id", "All Notes");
                break;
            default:
                bundle.putString("item_id", "ERROR");
                break;
        }
        analytics.logEvent("settings", bundle);

        bundle = new Bundle();
        bundle.putString("content_type", "Note Type");
        switch (noteType) {
            case 0:
                bundle.putString("item_id", "GCF");
                break;
            case 1:
                bundle.putString("item_id", "ABD");
                break;
            case 2:
                bundle.putString("item_id", "DoReMi");
                break;
            default:
                bundle.putString("item_id", "ERROR");
                break;
        }
        analytics.logEvent("settings", bundle);

        bundle = new Bundle();
        bundle.putString("content_type", "Registers");
        if (registers) {
            bundle.putString("item_id", "ON");
        } else {
            bundle.putString("item_id", "OFF");
        }
        analytics.logEvent("settings", bundle);

        bundle = new Bundle();
        bundle.putString("content_type", "Player");
        if (freePlay) {
            bundle.putString("item_id", "FREE");
        } else {
            bundle.putString("item_id", "AUTO");
        }
        analytics.logEvent("settings", bundle);
    }

    /**
     * Recomputes maxScroll for the current zoom, then clamps and applies scrollX again. Example
     * for a 1080 px view: noteWidth 77, widthScale 0.5195, pixelScale 2 show 1039.5 units, so
     * maxScroll is (int)(2079 - 1039.5) = 1039.
     */
    public final void updateScrollPosition() {
        maxScroll = (int) (noteWidth * 27 - (this.getWidth() / (widthScale * pixelScale)));
        scrollTo(this.scrollX);
    }


    /**
     * Zooms so that keys firstNote..lastNote fill the view width. widthScale * noteWidth is about
     * getWidth() / 27, so pixelScale works out to about 27 / noteCount. Example: keys 5..9 give 5
     * keys, pixelScale 5.4 and scrollX 385. The clamp in updateScrollPosition then applies with
     * the new maxScroll.
     */
    public final void scrollToNotes(int firstNote, int lastNote) {
        int noteCount = lastNote - firstNote + 1;
        pixelScale = this.getWidth() / (widthScale * (noteCount * noteWidth));
        this.scrollX = firstNote * noteWidth;
        updateScrollPosition();
    }

    /**
     * Steps to the next song step, or wraps to step 0 after the last one. A wrap on a song of more
     * than one step counts as a finished song: it logs "song_played" and, if interstitials are on,
     * shows or requests one. It then loads the step and moves the activity's progress bar, which
     * is why observer must be a PurchaseUpdateHandler.
     */
    public final void advanceSong() {
        if (songPosition < songLength - 1) {
            songPosition++;
        } else {
            songPosition = 0;
            if (songLength > 1) {
                Bundle bundle = new Bundle();
                bundle.putString("content_type", "Played");
                bundle.putString("item_id", songName);
                analytics.logEvent("song_played", bundle);

                // Before showing the loaded interstitial, the activity's AdEventHandler is
                // registered as its full-screen callback through its ad manager. A RemoteException
                // during registration is logged and the ad is still shown. With no ad loaded, the
                // activity is asked to load one for the next finish.
                if (interstitialsOn) {
                    MainActivity activity = ((PurchaseUpdateHandler) observer).activity;
                    InterstitialAd interstitialAd = MainActivity.interstitialAd;
                    if (interstitialAd != null) {
                        AdEventHandler adEventHandler = new AdEventHandler(activity, 1);
                        // Register the full screen callback on the loaded interstitial
                        InterstitialAdImpl loadedAd = (InterstitialAdImpl) interstitialAd;
                        try {
                            AdManager adManager = loadedAd.adManager;
                            if (adManager != null) {
                                adManager.setFullScreenContentCallback(
                                        new FullScreenContentCallbackWrapper(adEventHandler));
                            }
                        } catch (RemoteException e) {
                            ClientLog.warn("#007 Could not call remote method.", e);
                        }
                        MainActivity.interstitialAd.show(activity);
                    } else {
                        Log.d("INTERSTITIALS", "ERROR INTERSTITIAL AD NOT LOADED!");
                        activity.loadInterstitialAd();
                    }
                }
            }
        }
        // Runs for both the wrap and the normal step, so highlighting and scrolling always follow
        // songPosition.
        loadSongStep(songPosition);
        if (observer != null) {
            int val = songPosition;
            ((PurchaseUpdateHandler) observer).activity.progressBar.setProgress(val);
        }
    }

    /**
     * Applies a relative change in hundredths. A correction of 0 resets spacing to 0.25, and
     * anything else adds to the current value, so +10 from 0.25 gives 0.35. The result is clamped
     * to 0..1 before the layout is recomputed.
     */
    public final void adjustSpacing(int mDistanceCorrection) {
        if (mDistanceCorrection == 0) spacing = 0.25;
        spacing += mDistanceCorrection / 100f;

        if (spacing < 0) spacing = 0;
        if (spacing > 1) spacing = 1;

        updateKeyPositions();
        invalidate();
    }

    /**
     * Chooses which bass buttons are shown, from preset index lists. A 12-button layout uses
     * columns 7..12 of rows 3 and 4, which noteNameFromIndex names AM..BbM and A..Bb. Larger
     * counts widen the columns and add rows. Any count other than 12, 16, 32, 48, 60, 72, 80, 96
     * or 120 leaves the list empty, so no bass button is drawn or responds.
     */
    public final void setBassCount(int count) {
        visibleNotes.clear();
        int[] visNotes12 = {67, 68, 69, 70, 71, 72, 87, 88, 89, 90, 91, 92};
        int[] visNotes16 = {67, 68, 69, 70, 71, 72, 73, 74, 87, 88, 89, 90, 91, 92, 93, 94};
        int[] visNotes32 = {26, 27, 28, 29, 30, 31, 32, 33, 46, 47, 48, 49, 50, 51, 52, 53,
                66, 67, 68, 69, 70, 71, 72, 73, 86, 87, 88, 89, 90, 91, 92, 93};
        int[] visNotes48 = {44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55,
                64, 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75,
                84, 85, 86, 87, 88, 89, 90, 91, 92, 93, 94, 95,
                104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115};
        int[] visNotes60 = {24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35,
                44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55,
                64, 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75,
                84, 85, 86, 87, 88, 89, 90, 91, 92, 93, 94, 95,
                104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115};
        int[] visNotes72 = {4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15,
                24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35,
                44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55,
                64, 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75,
                84, 85, 86, 87, 88, 89, 90, 91, 92, 93, 94, 95,
                104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115};
        int[] visNotes80 = {22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37,
                42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57,
                62, 63, 64, 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77,
                82, 83, 84, 85, 86, 87, 88, 89, 90, 91, 92, 93, 94, 95, 96, 97,
                102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116, 117};
        int[] visNotes96 = {2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17,
                22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37,
                42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57,
                62, 63, 64, 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77,
                82, 83, 84, 85, 86, 87, 88, 89, 90, 91, 92, 93, 94, 95, 96, 97,
                102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116, 117};

        if (count == 12) {
            for (int i = 0; i < 12; i++) {
                visibleNotes.add(visNotes12[i]);
            }
        } else if (count == 16) {
            for (int i = 0; i < 16; i++) {
                visibleNotes.add(visNotes16[i]);
            }
        } else if (count == 32) {
            for (int i = 0; i < 32; i++) {
                visibleNotes.add(visNotes32[i]);
            }
        } else if (count == 48) {
            for (int i = 0; i < 48; i++) {
                visibleNotes.add(visNotes48[i]);
            }
        } else if (count == 60) {
            for (int i = 0; i < 60; i++) {
                visibleNotes.add(visNotes60[i]);
            }
        } else if (count == 72) {
            for (int i = 0; i < 72; i++) {
                visibleNotes.add(visNotes72[i]);
            }
        } else if (count == 80) {
            for (int i = 0; i < 80; i++) {
                visibleNotes.add(visNotes80[i]);
            }
        } else if (count == 96) {
            for (int i = 0; i < 96; i++) {
                visibleNotes.add(visNotes96[i]);
            }
        } else if (count == 120) {
            for (int i = 0; i < 120; i++) {
                visibleNotes.add(i);
            }
        }
        invalidate();
    }

    /**
     * Same rule as adjustSpacing, with the zoom range 1..2: 0 resets to 1, other values add
     * hundredths, and the result is clamped before the bass layout is recomputed.
     */
    public final void adjustZoomX(int mDiameterCorrection) {
        if (mDiameterCorrection == 0) zoomX = 1;
        zoomX += mDiameterCorrection / 100f;

        if (zoomX < 1) zoomX = 1;
        if (zoomX > 2) zoomX = 2;

        updateKeyPositions();
        invalidate();
    }

    /**
     * Vertical counterpart of adjustZoomX, with the same reset, hundredths step and 1..2 clamp.
     */
    public final void adjustZoomY(int mAdjustment) {

        if (mAdjustment == 0) zoomY = 1;
        zoomY += mAdjustment / 100f;

        if (zoomY < 1) zoomY = 1;
        if (zoomY > 2) zoomY = 2;

        updateKeyPositions();
        invalidate();
    }

    /**
     * Clamps into 0..maxScroll, moves the keyboard seek bar to match, then refreshes the visible
     * key range.
     */
    public final void scrollTo(int newPosition) {
        if (newPosition < 0) {
            newPosition = 0;
        } else if (newPosition > maxScroll) {
            newPosition = maxScroll;
        }
        this.scrollX = newPosition;
        SeekBar seekBar = getRootView().findViewById(R.id.keyboard_seekbar);
        if (seekBar != null) {
            seekBar.setMax(maxScroll);
            seekBar.setProgress(newPosition);
        }
        invalidate();
        updateVisibleNotes();
    }

    /**
     * Rebuilds the bass pressed flags from every tracked finger, then starts a sound for each
     * newly pressed button and marks released ones. It is called on every touch event in both play
     * modes. touchPoints is created in onSizeChanged, so the view must have been laid out first.
     */
    public final void updateTouchNotes() {
        // Go through all finger objects and activate the keys
        // Clear all bass note pressed flags
        for (int i = 0; i < 120; i++) {
            bassKeyPressed[i] = false;
        }

        int pointerCount = touchPoints.size();
        for (int i = 0; i < pointerCount; i++) {
            PointF point = touchPoints.valueAt(i);
            // Only fingers above the piano band and the gap band can press bass buttons. For a
            // 1920 px tall view with bottomHeight 231 and no gap, that means y below 1689.
            if (point != null && point.y < this.getHeight() - bottomHeight - bottomOffset) {
                for (int index : visibleNotes) {
                    // The touch is divided by scale because the bass layer is drawn under
                    // canvas.scale(scale, scale). The break gives each finger at most one button,
                    // the first match in visibleNotes order.
                    if ((point.x / scale) > keyX[index] + keyOffsetX &&
                            (point.x / scale) < keyX[index] + keyWidth + keyOffsetX &&
                            (point.y / scale) > keyY[index] + keyOffsetY &&
                            (point.y / scale) < keyY[index] + keyHeight + keyOffsetY) {
                        bassKeyPressed[index] = true;
                        break;
                    }
                }
            }
        }

        // When a new note is pressed, set it to playing not released and full volume
        // If it's just become not pressed, set released and begin fading
        for (int i = 0; i < 120; i++) {
            if (bassKeyPressed[i]) {
                if (!bassKeyPlaying[i]) {
                    soundPool.stop(bassStreams[i]);
                    bassKeyReleased[i] = false;
                    bassKeyVolume[i] = 1;
                    String noteName = noteNameFromIndex(i);
                    // Every index 0..119 has a name with a case in noteNameToIndex, so the slot is
                    // always within 45..104. Example: button 90 is "C", which gives 20, so the
                    // sound comes from noteSounds[65].
                    int noteIndex = noteNameToIndex(noteName) + 45;
                    bassStreams[i] = soundPool.play(noteSounds[noteIndex], 1, 1,
                            1, 0, 1);
                    bassKeyPlaying[i] = true;
                }
            } else {
                if (bassKeyPlaying[i]) {
                    bassKeyReleased[i] = true; // now released and fading
                    bassKeyPlaying[i] = false;
                }
            }
        }

        invalidate();

    }

    /**
     * The first visible key is the first whose left edge is at or after scrollX, found with ceil.
     * The last is the key before the one holding the right edge, found with floor minus one, and
     * is capped at 26. Example: scrollX 385 with 1039 units visible puts the right edge at 1424,
     * giving keys 5 (ceil 5.0) to 17 (floor 18.49 - 1).
     */
    public void updateVisibleNotes() {
        // Detect the left and rightmost notes on screen
        int firstPixel = this.scrollX;
        int lastPixel = firstPixel + (int) (this.getWidth() / (widthScale * pixelScale));
        firstVisibleNote = (int) Math.ceil((firstPixel) / (double) noteWidth);
        lastVisibleNote = ((int) Math.floor((lastPixel) / (double) noteWidth)) - 1;
        if (lastVisibleNote > 26) {
            lastVisibleNote = 26;
        }
    }

    /**
     * Rebuilds the piano pressed flags from all tracked fingers in the piano band, then lets
     * updateKeySounds start or release the streams. It is called only in free play.
     */
    public final void updateWhiteTouches() {
        // Go through all finger objects and activate the keys
        int pointerCount = touchPoints.size();

        for (int i = 0; i < 27; i++) {
            whiteKeyPressed[i] = false;
        }

        for (int i = 0; i < 18; i++) {
            blackKeyPressed[i] = false;
        }

        for (int i = 0; i < pointerCount; i++) {
            // Find all pressed white notes
            PointF point = touchPoints.valueAt(i);
            if (point != null) {
                // The black key loop runs first and breaks on a hit, so a touch where a black key
                // overlaps two white keys presses only the black key.
                if (point.y > this.getHeight() - bottomHeight) {
                    boolean pressedEvent = false;
                    for (int x = 0; x < 18; x++) {
                        // Black Keys
                        if ((point.x / (widthScale * pixelScale) > blackKeyX[x] - scrollX) &&
                                (point.x / (widthScale * pixelScale) < blackKeyX[x] + smallKeyWidth - scrollX) &&
                                (point.y > blackKeyY[x] && point.y < blackKeyY[x] + smallKeyHeight)) {
                            blackKeyPressed[x] = true;
                            pressedEvent = true;
                            break;
                        }
                    }
                    if (!pressedEvent) {
                        for (int x = 0; x < 27; x++) {
                            // White Keys
                            if ((point.x / (widthScale * pixelScale) > whiteKeyX[x] - scrollX) &&
                                    (point.x / (widthScale * pixelScale) < whiteKeyX[x] + noteWidth - scrollX) &&
                                    (point.y > whiteKeyY[x] && point.y < whiteKeyY[x] + bottomHeight)) {
                                whiteKeyPressed[x] = true;
                                break;
                            }
                        }
                    }
                }
            }
        }

        updateKeySounds();
    }

    /**
     * Free play's step check: advances once every name in the current chord is among the held
     * keys. Names are compared as exact strings, so chord names must match the spellings in
     * whiteNoteNameFromIndex and blackNoteNameFromIndex. A null chord, from a JSON error, also
     * advances. With songLength 0, as in free play without a song, nothing happens.
     */
    public final void checkSongStep() {
        if (songPosition < songLength) {
            ArrayList<String> chordNotes = getChordNotes(songPosition);
            ArrayList<String> pressedNotes = new ArrayList<>();
            for (int i = 0; i < 27; i++) {
                if (whiteKeyPressed[i]) {
                    pressedNotes.add(whiteNoteNameFromIndex(i));
                }
            }
            for (int i = 0; i < 18; i++) {
                if (blackKeyPressed[i]) {
                    pressedNotes.add(blackNoteNameFromIndex(i));
                }
            }
            if (chordNotes == null || pressedNotes.containsAll(chordNotes)) {
                advanceSong();
            }
        }
    }

    /**
     * Edge detection for the piano. A key newly pressed stops its previous stream and starts its
     * sample at full volume; a key newly unpressed is flagged released. A held key is left
     * untouched, so it sounds once per press. The names used here all have cases in
     * soundIndexFromName, so the slot is never -1.
     */
    public final void updateKeySounds() {

        // When a new note is pressed, set it to playing not released and full volume
        // If it's just become not pressed, set released and begin fading
        for (int i = 0; i < 27; i++) {
            if (whiteKeyPressed[i]) {
                if (!whiteKeyPlaying[i]) {
                    // Set Playing
                    // Ok, we need to clear existing sounds for this to avoid over triggering
                    // of fast repeated notes
                    soundPool.stop(whiteKeyStreams[i]);
                    whiteKeyReleased[i] = false;
                    whiteKeyVolume[i] = 1;
                    String noteName = whiteNoteNameFromIndex(i);
                    int soundIndex = soundIndexFromName(noteName);
                    // The SoundPool.play arguments are left and right volume 1, priority 1, loop 0
                    // (play once) and rate 1. The returned stream id is kept so a later press can
                    // stop it.
                    whiteKeyStreams[i] = soundPool.play(noteSounds[soundIndex], 1, 1, 1, 0, 1);
                    whiteKeyPlaying[i] = true;
                }
            } else {
                if (whiteKeyPlaying[i]) {
                    // Set Released
                    whiteKeyReleased[i] = true; // now released and fading
                    whiteKeyPlaying[i] = false;
                }
            }
        }
        for (int i = 0; i < 18; i++) {
            if (blackKeyPressed[i]) {
                if (!blackKeyPlaying[i]) {
                    // Set Playing
                    soundPool.stop(blackKeyStreams[i]);
                    blackKeyReleased[i] = false;
                    blackKeyVolume[i] = 1;
                    String noteName = blackNoteNameFromIndex(i);
                    int soundIndex = soundIndexFromName(noteName);
                    blackKeyStreams[i] = soundPool.play(noteSounds[soundIndex], 1, 1, 1, 0, 1);
                    blackKeyPlaying[i] = true;
                }
            } else {
                if (blackKeyPlaying[i]) {
                    // Set Released
                    blackKeyReleased[i] = true; // now released and fading
                    blackKeyPlaying[i] = false;
                }
            }

        }
        invalidate();
    }

    /**
     * Turns step songIndex into note names using the header's SongAccordionTone and the step's
     * chord flag at element 2. Any JSONException, including a step past the end of songData,
     * returns null rather than a partial list.
     */
    public final ArrayList<String> getChordNotes(int songIndex) {
        // Index 0 of the song data is the song header, steps start at 1
        ArrayList<String> chordNoteList = new ArrayList<>();
        try {
            JSONArray chordJson = songData.getJSONArray(songIndex + 1);
            JSONArray keyList = chordJson.getJSONArray(0);
            boolean isChord = chordJson.getBoolean(2);
            String songAccordionTone = songData.getJSONObject(0).getString("SongAccordionTone");
            // determine notes to draw from chord data
            for (int i = 0; i < keyList.length(); i++) {
                chordNoteList.add(AccordionNotes.noteName(Integer.parseInt(keyList.getString(i)), songAccordionTone, isChord));
            }
            return chordNoteList;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        canvas.save();

        // Display Bass note buttons
        canvas.scale(scale, scale);

        // First draw every unpressed visible button, then the pressed ones and
        // their equivalents, then the markers.
        for (int index : visibleNotes) {
            // Pressed buttons are skipped here because the next loop draws them, with their
            // equivalents, in the pressed bitmap.
            if (!bassKeyPressed[index]) {
                // Special case for OO notes
                if (index == 82 || index == 86 || index == 90 || index == 94 || index == 98) { // OO notes
                    canvas.drawBitmap(bassKeyScaled3, keyX[index]+ keyOffsetX, keyY[index] + keyOffsetY, null);
                } else {
                    canvas.drawBitmap(bassKeyScaled2, keyX[index] + keyOffsetX, keyY[index] + keyOffsetY, null);
                }
            }
        }

        // Draws every member of each pressed button's group, so pressing one button also shows its
        // enharmonic partners as pressed. Only members in visibleNotes are drawn.
        ArrayList<Integer> equivalents = getBassButtonEquivalents();
        for (int index : equivalents) {
            if (visibleNotes.contains(index)) {
                // Special case for OO notes
                if (index == 82 || index == 86 || index == 90 || index == 94 || index == 98) { // OO notes
                    canvas.drawBitmap(bassKeyScaled5, keyX[index] + keyOffsetX, keyY[index] + keyOffsetY, null);
                } else {
                    canvas.drawBitmap(bassKeyScaled4, keyX[index] + keyOffsetX, keyY[index] + keyOffsetY, null);
                }
            }
        }

        // Markers draw over both unpressed and pressed buttons. bassKeyMarked starts true for all
        // 120 buttons.
        if (showMarkers) {
            for (int index : visibleNotes) {
                if (bassKeyMarked[index]) {
                    canvas.drawBitmap(bassMarkerScaled, keyX[index] + keyOffsetX, keyY[index] + keyOffsetY, null);
                }
            }
        }

        // Draw Labels
        if (showBassLabels) {
            // Labels are centred on each visible button. chordLabelOffsetY is negative, so
            // subtracting it centres the text vertically. noteType 1 uses noteNameFromIndex and 2
            // uses the solfège table below, which follows the same index order. noteType 0 draws
            // an empty string.
            for (int index : visibleNotes) {
                // labelType 0: finger labelling, 1: note label, 2: full label
                String text = "";
                switch (labelType) {
                    case 0:
                    case 1:
                        break;
                    case 2:
                        switch (noteType) {
                            case 0:
                                break;
                            case 1:
                                text = noteNameFromIndex(index);
                                break;
                            case 2:
                                switch (index) {
                                    case 0:
                                        text = "La#d";
                                        break;
                                    case 1:
                                        text = "Re#d";
                                        break;
                                    case 2:
                                        text = "Sol#d";
                                        break;
                                    case 3:
                                        text = "Do#d";
                                        break;
                                    case 4:
                                        text = "Fa#d";
                                        break;
                                    case 5:
                                        text = "Sid";
                                        break;
                                    case 6:
                                        text = "Mid";
                                        break;
                                    case 7:
                                        text = "Lad";
                                        break;
                                    case 8:
                                        text = "Red";
                                        break;
                                    case 9:
                                        text = "Sold";
                                        break;
                                    case 10:
                                        text = "Dod";
                                        break;
                                    case 11:
                                        text = "Fad";
                                        break;
                                    case 12:
                                        text = "Sibd";
                                        break;
                                    case 13:
                                        text = "Mibd";
                                        break;
                                    case 14:
                                        text = "Labd";
                                        break;
                                    case 15:
                                        text = "Rebd";
                                        break;
                                    case 16:
                                        text = "Solbd";
                                        break;
                                    case 17:
                                        text = "Dobd";
                                        break;
                                    case 18:
                                        text = "Fabd";
                                        break;
                                    case 19:
                                        text = "Sibbd";
                                        break;
                                    case 20:
                                        text = "La#7";
                                        break;
                                    case 21:
                                        text = "Re#7";
                                        break;
                                    case 22:
                                        text = "Sol#7";
                                        break;
                                    case 23:
                                        text = "Do#7";
                                        break;
                                    case 24:
                                        text = "Fa#7";
                                        break;
                                    case 25:
                                        text = "Si7";
                                        break;
                                    case 26:
                                        text = "Mi7";
                                        break;
                                    case 27:
                                        text = "La7";
                                        break;
                                    case 28:
                                        text = "Re7";
                                        break;
                                    case 29:
                                        text = "Sol7";
                                        break;
                                    case 30:
                                        text = "Do7";
                                        break;
                                    case 31:
                                        text = "Fa7";
                                        break;
                                    case 32:
                                        text = "Sib7";
                                        break;
                                    case 33:
                                        text = "Mib7";
                                        break;
                                    case 34:
                                        text = "Lab7";
                                        break;
                                    case 35:
                                        text = "Reb7";
                                        break;
                                    case 36:
                                        text = "Solb7";
                                        break;
                                    case 37:
                                        text = "Dob7";
                                        break;
                                    case 38:
                                        text = "Fab7";
                                        break;
                                    case 39:
                                        text = "Sibb7";
                                        break;
                                    case 40:
                                        text = "La#m";
                                        break;
                                    case 41:
                                        text = "Re#m";
                                        break;
                                    case 42:
                                        text = "Sol#m";
                                        break;
                                    case 43:
                                        text = "Do#m";
                                        break;
                                    case 44:
                                        text = "Fa#m";
                                        break;
                                    case 45:
                                        text = "Sim";
                                        break;
                                    case 46:
                                        text = "Mim";
                                        break;
                                    case 47:
                                        text = "Lam";
                                        break;
                                    case 48:
                                        text = "Rem";
                                        break;
                                    case 49:
                                        text = "Solm";
                                        break;
                                    case 50:
                                        text = "Dom";
                                        break;
                                    case 51:
                                        text = "Fam";
                                        break;
                                    case 52:
                                        text = "Sibm";
                                        break;
                                    case 53:
                                        text = "Mibm";
                                        break;
                                    case 54:
                                        text = "Labm";
                                        break;
                                    case 55:
                                        text = "Rebm";
                                        break;
                                    case 56:
                                        text = "Solbm";
                                        break;
                                    case 57:
                                        text = "Dobm";
                                        break;
                                    case 58:
                                        text = "Fabm";
                                        break;
                                    case 59:
                                        text = "Sibbm";
                                        break;
                                    case 60:
                                        text = "La#M";
                                        break;
                                    case 61:
                                        text = "Re#M";
                                        break;
                                    case 62:
                                        text = "Sol#M";
                                        break;
                                    case 63:
                                        text = "Do#M";
                                        break;
                                    case 64:
                                        text = "Fa#M";
                                        break;
                                    case 65:
                                        text = "SiM";
                                        break;
                                    case 66:
                                        text = "MiM";
                                        break;
                                    case 67:
                                        text = "LaM";
                                        break;
                                    case 68:
                                        text = "ReM";
                                        break;
                                    case 69:
                                        text = "SolM";
                                        break;
                                    case 70:
                                        text = "DoM";
                                        break;
                                    case 71:
                                        text = "FaM";
                                        break;
                                    case 72:
                                        text = "SibM";
                                        break;
                                    case 73:
                                        text = "MibM";
                                        break;
                                    case 74:
                                        text = "LabM";
                                        break;
                                    case 75:
                                        text = "RebM";
                                        break;
                                    case 76:
                                        text = "SolbM";
                                        break;
                                    case 77:
                                        text = "DobM";
                                        break;
                                    case 78:
                                        text = "FabM";
                                        break;
                                    case 79:
                                        text = "SibbM";
                                        break;
                                    case 80:
                                    case 104:
                                        text = "La#";
                                        break;
                                    case 81:
                                    case 105:
                                        text = "Re#";
                                        break;
                                    case 82:
                                    case 106:
                                        text = "Sol#";
                                        break;
                                    case 83:
                                    case 107:
                                        text = "Do#";
                                        break;
                                    case 84:
                                    case 108:
                                        text = "Fa#";
                                        break;
                                    case 85:
                                    case 109:
                                        text = "Si";
                                        break;
                                    case 86:
                                    case 110:
                                        text = "Mi";
                                        break;
                                    case 87:
                                    case 111:
                                        text = "La";
                                        break;
                                    case 88:
                                    case 112:
                                        text = "Re";
                                        break;
                                    case 89:
                                    case 113:
                                        text = "Sol";
                                        break;
                                    case 90:
                                    case 114:
                                        text = "Do";
                                        break;
                                    case 91:
                                    case 115:
                                        text = "Fa";
                                        break;
                                    case 92:
                                    case 116:
                                        text = "Sib";
                                        break;
                                    case 93:
                                    case 117:
                                        text = "Mib";
                                        break;
                                    case 94:
                                    case 118:
                                        text = "Lab";
                                        break;
                                    case 95:
                                    case 119:
                                        text = "Reb";
                                        break;
                                    case 96:
                                        text = "Solb";
                                        break;

                                    case 97:
                                        text = "Dob";
                                        break;

                                    case 98:
                                        text = "Fab";
                                        break;

                                    case 99:
                                        text = "Sibb";
                                        break;

                                    case 100:
                                        text = "Dox";
                                        break;

                                    case 101:
                                        text = "Fax";
                                        break;

                                    case 102:
                                        text = "Si#";
                                        break;

                                    case 103:
                                        text = "Mi#";
                                        break;

                                    default:
                                        text = "FALSE";
                                }
                                break;
                            default:
                                text = "ERROR";
                                break;
                        }
                        break;
                    default:
                        text = "ERROR";
                        break;
                }
                final float textX = keyX[index] + keyOffsetX + (keyWidth / 2f);
                final float textY = keyY[index] + keyOffsetY + (keyHeight / 2f) - chordLabelOffsetY;
                canvas.drawText(text, textX, textY, chordLabelPaint);
            }
        }

        canvas.restore(); // Done with zoom

        // White keys
        canvas.save();


        // Scales only x, so the keys, positions and label text stretch sideways while y stays in
        // raw pixels. Touch tests in updateWhiteTouches follow the same rule.
        canvas.scale(pixelScale * widthScale, 1);

        // Apply smooth scrolling if scrolling
        if (scrollingRight) {
            // Move the scroll offset towards zero
            scrollOffset = scrollOffset - scrollStep;
            // The keys are drawn at whiteKeyX - scrollX + scrollOffset, so they first appear at
            // the old scroll position and then slide. Example: a jump of 577 with step 57 gives
            // 520, 463 and so on down to 7, then -50 ends it. That is 11 frames about 10 ms apart,
            // and the last frame draws at offset 0 and syncs the seek bar.
            if (scrollOffset > 0) {
                this.postInvalidateDelayed(10);
            } else {
                this.invalidate();
                scrollOffset = 0;
                scrollingRight = false;

                // Reposition the seekbar
                SeekBar seekBar = getRootView().findViewById(R.id.keyboard_seekbar);
                if (seekBar != null) {
                    seekBar.setProgress(this.scrollX);
                }
            }
        }
        if (scrollingLeft) {
            // Move the scroll offset towards zero
            scrollOffset = scrollOffset - scrollStep;
            // Mirror of the right-scroll case: scrollOffset and scrollStep are both negative here,
            // so subtracting the step moves the offset up toward zero.
            if (scrollOffset < 0) {
                this.postInvalidateDelayed(10);
            } else {
                this.invalidate();
                scrollOffset = 0;
                scrollingLeft = false;

                // Reposition the seekbar
                SeekBar seekBar = getRootView().findViewById(R.id.keyboard_seekbar);
                if (seekBar != null) {
                    seekBar.setProgress(this.scrollX);
                }
            }
        }

        // The unpressed and pressed images each cycle through four variants by index % 4, so
        // neighbouring keys use different bitmaps.
        for (int index = 0; index < 27; index++) {
            if (!whiteKeyPressed[index]) {

                switch (index % 4) {
                    case 0:
                        canvas.drawBitmap(whiteKeyScaled1, whiteKeyX[index] - scrollX + scrollOffset, whiteKeyY[index], null);
                        break;
                    case 1:
                        canvas.drawBitmap(whiteKeyScaled2, whiteKeyX[index] - scrollX + scrollOffset, whiteKeyY[index], null);
                        break;
                    case 2:
                        canvas.drawBitmap(whiteKeyScaled3, whiteKeyX[index] - scrollX + scrollOffset, whiteKeyY[index], null);
                        break;
                    case 3:
                        canvas.drawBitmap(whiteKeyScaled4, whiteKeyX[index] - scrollX + scrollOffset, whiteKeyY[index], null);
                        break;
                    default:
                        break;
                }
            } else {

                switch (index % 4) {
                    case 0:
                        canvas.drawBitmap(whiteKeyScaled5, whiteKeyX[index] - scrollX + scrollOffset, whiteKeyY[index], null);
                        break;
                    case 1:
                        canvas.drawBitmap(whiteKeyScaled6, whiteKeyX[index] - scrollX + scrollOffset, whiteKeyY[index], null);
                        break;
                    case 2:
                        canvas.drawBitmap(whiteKeyScaled7, whiteKeyX[index] - scrollX + scrollOffset, whiteKeyY[index], null);
                        break;
                    case 3:
                        canvas.drawBitmap(whiteKeyScaled8, whiteKeyX[index] - scrollX + scrollOffset, whiteKeyY[index], null);
                        break;
                    default:
                        break;
                }
            }
        }

        if (showHints) {
            for (int i = 0; i < 27; i++) {
                if (whiteKeyMarked[i]) {
                    canvas.drawBitmap(highlightScaled, whiteKeyX[i] - scrollX + scrollOffset, whiteKeyY[i], null);
                }
            }
        }

        // Draw Highlighted Notes
        for (int i = 0; i < highlightedWhiteNotes.size(); i++) {
            // Picks the highlight shape from where the black keys sit. Keys 0 (E3) and 26 (C7) use
            // the edge image. The F and C keys (1, 5, 8, 12, 15, 19, 22) use the right-cut image,
            // the B and E keys (4, 7, 11, 14, 18, 21, 25) the left-cut image, and the rest the
            // two-sided image.
            if (highlightedWhiteNotes.get(i) == 0 || highlightedWhiteNotes.get(i) == 26) {
                canvas.drawBitmap(whiteKeyScaled12, whiteKeyX[highlightedWhiteNotes.get(i)] - scrollX + scrollOffset, whiteKeyY[highlightedWhiteNotes.get(i)], null);
            } else if (highlightedWhiteNotes.get(i) == 1 || highlightedWhiteNotes.get(i) == 5 ||
                    highlightedWhiteNotes.get(i) == 8 || highlightedWhiteNotes.get(i) == 12 ||
                    highlightedWhiteNotes.get(i) == 15 || highlightedWhiteNotes.get(i) == 19 ||
                    highlightedWhiteNotes.get(i) == 22) {
                canvas.drawBitmap(whiteKeyScaled9, whiteKeyX[highlightedWhiteNotes.get(i)] - scrollX + scrollOffset, whiteKeyY[highlightedWhiteNotes.get(i)], null);
            } else if (highlightedWhiteNotes.get(i) == 4 || highlightedWhiteNotes.get(i) == 7 ||
                    highlightedWhiteNotes.get(i) == 11 || highlightedWhiteNotes.get(i) == 14 ||
                    highlightedWhiteNotes.get(i) == 18 || highlightedWhiteNotes.get(i) == 21 ||
                    highlightedWhiteNotes.get(i) == 25) {
                canvas.drawBitmap(whiteKeyScaled10, whiteKeyX[highlightedWhiteNotes.get(i)] - scrollX + scrollOffset, whiteKeyY[highlightedWhiteNotes.get(i)], null);
            } else {
                canvas.drawBitmap(whiteKeyScaled11, whiteKeyX[highlightedWhiteNotes.get(i)] - scrollX + scrollOffset, whiteKeyY[highlightedWhiteNotes.get(i)], null);
            }
        }

        // Black Keys
        for (int i = 0; i < 18; i++) {
            // Black keys are drawn after all white keys and white highlights, so they stay on top
            // where they overlap.
            if (!blackKeyPressed[i]) {
                canvas.drawBitmap(blackKeyScaled1, blackKeyX[i] - scrollX + scrollOffset, blackKeyY[i], null);
            } else {
                canvas.drawBitmap(blackKeyScaled3, blackKeyX[i] - scrollX + scrollOffset, blackKeyY[i], null);
            }
        }

        if (showHints) {
            for (int i = 0; i < 18; i++) {
                if (blackKeyMarked[i]) {
                    canvas.drawBitmap(blackKeyScaled4, blackKeyX[i] - scrollX + scrollOffset, blackKeyY[i], null);
                }
            }
        }

        // Highlighted Black Notes
        for (int i = 0; i < highlightedBlackNotes.size(); i++) {
            canvas.drawBitmap(blackKeyScaled2, blackKeyX[highlightedBlackNotes.get(i)] - scrollX + scrollOffset, blackKeyY[highlightedBlackNotes.get(i)], null);
        }

        if (showLabels) {
            for (int i = 0; i < 27; i++) {
                // labelType 0: finger labelling, 1: note label, 2: full label

                String text = "";
                switch (labelType) {
                    case 0:
                    case 1:
                        break;
                    case 2:
                        switch (noteType) {
                            case 0:
                                break;
                            case 1:
                                text = whiteNoteNameFromIndex(i);
                                break;
                            case 2:
                                switch (i) {
                                    case 0:
                                        text = "Mi3";
                                        break;
                                    case 1:
                                        text = "Fa3";
                                        break;
                                    case 2:
                                        text = "Sol3";
                                        break;
                                    case 3:
                                        text = "La3";
                                        break;
                                    case 4:
                                        text = "Si3";
                                        break;
                                    case 5:
                                        text = "Do4";
                                        break;
                                    case 6:
                                        text = "Re4";
                                        break;
                                    case 7:
                                        text = "Mi4";
                                        break;
                                    case 8:
                                        text = "Fa4";
                                        break;
                                    case 9:
                                        text = "Sol4";
                                        break;
                                    case 10:
                                        text = "La4";
                                        break;
                                    case 11:
                                        text = "Si4";
                                        break;
                                    case 12:
                                        text = "Do5";
                                        break;
                                    case 13:
                                        text = "Re5";
                                        break;
                                    case 14:
                                        text = "Mi5";
                                        break;
                                    case 15:
                                        text = "Fa5";
                                        break;
                                    case 16:
                                        text = "Sol5";
                                        break;
                                    case 17:
                                        text = "La5";
                                        break;
                                    case 18:
                                        text = "Si5";
                                        break;
                                    case 19:
                                        text = "Do6";
                                        break;
                                    case 20:
                                        text = "Re6";
                                        break;
                                    case 21:
                                        text = "Mi6";
                                        break;
                                    case 22:
                                        text = "Fa6";
                                        break;
                                    case 23:
                                        text = "Sol6";
                                        break;
                                    case 24:
                                        text = "La6";
                                        break;
                                    case 25:
                                        text = "Si6";
                                        break;
                                    case 26:
                                        text = "Do7";
                                        break;
                                    default:
                                        text = "FALSE";

                                }
                                break;
                            default:
                                text = "ERROR";
                                break;
                        }
                        break;
                    default:
                        text = "ERROR";
                        break;
                }
                float labelPositionX = (whiteKeyX[i] - scrollX + scrollOffset) + (noteWidth / 2f);
                // Puts the white-key label baseline at 80% of the band's height, with labelOffsetY
                // centring the text on that point. The x uses the scrolled, animated key edge, so
                // labels move with the keys.
                float labelPositionY = whiteKeyY[i] - labelOffsetY + (bottomHeight * 0.8f);
                canvas.drawText(text, labelPositionX, labelPositionY, labelPaint);
            }


            for (int i = 0; i < 18; i++) {

                String text = "";
                switch (labelType) {
                    case 0:
                    case 1:
                        break;
                    case 2:
                        switch (noteType) {
                            case 0:
                                break;
                            case 1:
                                text = blackNoteNameFromIndex(i);
                                break;
                            case 2:
                                switch (i) {
                                    case 0:
                                        text = "Fa#3";
                                        break;
                                    case 1:
                                        text = "Sol#3";
                                        break;
                                    case 2:
                                        text = "La#3";
                                        break;
                                    case 3:
                                        text = "Do#4";
                                        break;
                                    case 4:
                                        text = "Re#4";
                                        break;
                                    case 5:
                                        text = "Fa#4";
                                        break;
                                    case 6:
                                        text = "Sol#4";
                                        break;
                                    case 7:
                                        text = "La#4";
                                        break;
                                    case 8:
                                        text = "Do#5";
                                        break;
                                    case 9:
                                        text = "Re#5";
                                        break;
                                    case 10:
                                        text = "Fa#5";
                                        break;
                                    case 11:
                                        text = "Sol#5";
                                        break;
                                    case 12:
                                        text = "La#5";
                                        break;
                                    case 13:
                                        text = "Do#6";
                                        break;
                                    case 14:
                                        text = "Re#6";
                                        break;
                                    case 15:
                                        text = "Fa#6";
                                        break;
                                    case 16:
                                        text = "Sol#6";
                                        break;
                                    case 17:
                                        text = "La#6";
                                        break;
                                    default:
                                        text = "FALSE";

                                }
                                break;
                            default:
                                text = "ERROR";
                                break;
                        }
                        break;
                    default:
                        text = "ERROR";
                        break;
                }
                // Black key labels sit at 70% of the black key's height and use the white
                // bassLabelPaint, so they show against the dark key.
                float labelPositionX = blackKeyX[i] - scrollX + scrollOffset + (smallKeyWidth / 2f);
                float labelPositionY = blackKeyY[i] - labelOffsetY + (smallKeyHeight * 0.7f);
                canvas.drawText(text, labelPositionX, labelPositionY, bassLabelPaint);
            }
        }

        canvas.restore();// Done with scroll


    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // We'll simply pick the various UI element sizes based on the canvas size
        // Keep them proportional to size
        // Start with white keys
        noteWidth = getWidth() / 14;
        bottomHeight = 3 * noteWidth;

        // widthScale times noteWidth is about getWidth() / 27. This makes pixelScale alone set how
        // many keys are visible: 27 / pixelScale.
        widthScale = getWidth() / (float) (noteWidth * 27);
        // Resets the zoom to show about 13.5 keys on every size change. Any earlier scrollToNotes
        // zoom is lost until the next song load or step.
        pixelScale = 2f;
        maxScroll = (int) (noteWidth * 27 - (this.getWidth() / (widthScale * pixelScale)));

        SeekBar seekBar = getRootView().findViewById(R.id.keyboard_seekbar);
        if (seekBar != null) {
            seekBar.setEnabled(true);
            seekBar.setMax(maxScroll);
        }

        // All white keys share the band's top y. Their x values are in unscaled units, and onDraw
        // applies the horizontal scale.
        for (int i = 0; i < 27; i++) {
            whiteKeyX[i] = i * noteWidth;
            whiteKeyY[i] = getHeight() - bottomHeight;
        }

        // Black Keys
        smallKeyWidth = (int) (noteWidth / 1.5);
        smallKeyHeight = bottomHeight / 2;
        int buttonCount = 0;

        // Because of the way we construct the large rows, we must record the
        // number of
        // actual buttons positioned
        int heightCount = 0;
        // Places black keys in repeating groups of seven white columns. Column offsets 0, 1, 2, 4,
        // 5 put keys at boundaries 2, 3, 4, 6, 7 plus 7 times the row, and offset 3 is skipped.
        // Example for key 3 (row 0, offset 4): 6 * 77 - 51 / 2 = 437, centred on the boundary
        // between C4 and D4.
        for (int i = 0; i < 4; i++) { // Rows
            for (int ii = 0; ii < 6; ii++) { // Columns
                if (ii != 3) {
                    // heightCount counts every slot, skipped ones included (6 * row + column).
                    // Stopping at 21 keeps only offsets 0..2 of the last group, for 5 + 5 + 5 + 3
                    // = 18 keys, exactly the array size.
                    if (heightCount < 21) {
                        blackKeyX[buttonCount] = i * 7 * noteWidth + ii * noteWidth + 2 * noteWidth - smallKeyWidth / 2;
                        blackKeyY[buttonCount] = getHeight() - bottomHeight;
                        buttonCount++;
                    }
                }
                heightCount++;
            }
        }

        // And bassKeys
        // All bass keys have to be the same size as there are no divisions,
        // this gives 20 bass keys per row.
        // Keys are square.
        keyWidth = getWidth() / 20;
        // Square bass buttons, 20 per row: a 1080 px width gives 54 px. Their positions are
        // recomputed right away from the new size.
        keyHeight = keyWidth;

        // Calculate positions of each element
        updateKeyPositions();
        // All 120 buttons on the first layout; later size changes keep the chosen set.
        if (visibleNotes.isEmpty()) {
            // Filled only while empty, so a size change keeps a set chosen with setBassCount.
            for (int i = 0; i < 120; i++) {
                visibleNotes.add(i);
            }
        }

        // Each scaled copy matches the element it is drawn as. White-key and hint images are
        // noteWidth x bottomHeight, black-key images smallKeyWidth x smallKeyHeight, and bass
        // images keyWidth x keyHeight. A new copy replaces the previous one on every size change.
        whiteKeyScaled1 = Bitmap.createScaledBitmap(whiteKeyBitmap1, noteWidth, bottomHeight, true);
        whiteKeyScaled2 = Bitmap.createScaledBitmap(whiteKeyBitmap2, noteWidth, bottomHeight, true);
        whiteKeyScaled3 = Bitmap.createScaledBitmap(whiteKeyBitmap3, noteWidth, bottomHeight, true);
        whiteKeyScaled4 = Bitmap.createScaledBitmap(whiteKeyBitmap4, noteWidth, bottomHeight, true);
        whiteKeyScaled12 = Bitmap.createScaledBitmap(whiteKeyBitmap12, noteWidth, bottomHeight, true);
        whiteKeyScaled9 = Bitmap.createScaledBitmap(whiteKeyBitmap9, noteWidth, bottomHeight, true);
        whiteKeyScaled11 = Bitmap.createScaledBitmap(whiteKeyBitmap11, noteWidth, bottomHeight, true);
        whiteKeyScaled10 = Bitmap.createScaledBitmap(whiteKeyBitmap10, noteWidth, bottomHeight, true);
        whiteKeyScaled5 = Bitmap.createScaledBitmap(whiteKeyBitmap5, noteWidth, bottomHeight, true);
        whiteKeyScaled6 = Bitmap.createScaledBitmap(whiteKeyBitmap6, noteWidth, bottomHeight, true);
        whiteKeyScaled7 = Bitmap.createScaledBitmap(whiteKeyBitmap7, noteWidth, bottomHeight, true);
        whiteKeyScaled8 = Bitmap.createScaledBitmap(whiteKeyBitmap8, noteWidth, bottomHeight, true);
        highlightScaled = Bitmap.createScaledBitmap(highlightBitmap, noteWidth, bottomHeight, true);

        blackKeyScaled1 = Bitmap.createScaledBitmap(blackKeyBitmap1, smallKeyWidth, smallKeyHeight, true);
        blackKeyScaled2 = Bitmap.createScaledBitmap(blackKeyBitmap2, smallKeyWidth, smallKeyHeight, true);
        blackKeyScaled3 = Bitmap.createScaledBitmap(blackKeyBitmap3, smallKeyWidth, smallKeyHeight, true);
        blackKeyScaled4 = Bitmap.createScaledBitmap(blackKeyBitmap4, smallKeyWidth, smallKeyHeight, true);

        bassKeyScaled2 = Bitmap.createScaledBitmap(bassKeyBitmap2, keyWidth, keyHeight, true);
        bassKeyScaled4 = Bitmap.createScaledBitmap(bassKeyBitmap4, keyWidth, keyHeight, true);
        bassKeyScaled3 = Bitmap.createScaledBitmap(bassKeyBitmap3, keyWidth, keyHeight, true);
        bassKeyScaled5 = Bitmap.createScaledBitmap(bassKeyBitmap5, keyWidth, keyHeight, true);
        bassMarkerScaled = Bitmap.createScaledBitmap(bassMarkerBitmap, keyWidth, keyHeight, true);

        // Passes the piano band height to the observer, which must be a PurchaseUpdateHandler.
        if (observer != null) {
            int val = bottomHeight;
            ((PurchaseUpdateHandler) observer).setLayoutHeight(val);
        }

        // Starts with an empty map, so fingers that were down before the size change are no longer
        // tracked.
        touchPoints = new SparseArray<>();

        // Paint Colours
        // For showing the touches on screen
        Paint mMyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mMyPaint.setColor(0xFF0000FF); // Blue
        mMyPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        // For drawing the labels
        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setTextSize(48);
        labelPaint.setTypeface(Typeface.DEFAULT_BOLD);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        // Fits "Sol#" to 80% of a white key's width in bold. The 48 set two lines up only serves
        // as the measuring size for fitTextSize.
        labelPaint.setTextSize(fitTextSize(labelPaint, noteWidth, "Sol#"));
        float heightText = (labelPaint.descent() + labelPaint.ascent()) / 2;

        labelOffsetY = heightText;
        // Paints for black key labels
        bassLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bassLabelPaint.setTextSize(40);
        bassLabelPaint.setTextAlign(Paint.Align.CENTER);
        // Measures with labelPaint, bold at its already fitted size, and fits "Sol#" to 80% of a
        // black key's width. The ratio makes the starting size irrelevant, and this paint itself
        // stays in the default typeface.
        bassLabelPaint.setTextSize(fitTextSize(labelPaint, smallKeyWidth, "Sol#"));
        bassLabelPaint.setColor(Color.WHITE);

        // Chord label paint colours
        chordLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        chordLabelPaint.setTextSize(8);
        chordLabelPaint.setTypeface(Typeface.DEFAULT_BOLD);
        chordLabelPaint.setTextAlign(Paint.Align.CENTER);
        // Fits "BbbM" to 80% of a bass button's height, again measured with labelPaint.
        chordLabelPaint.setTextSize(fitTextSize(labelPaint, keyHeight, "BbbM"));
        float heightText2 = (chordLabelPaint.descent() + chordLabelPaint.ascent()) / 2;

        chordLabelOffsetY = heightText2;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {

        // For DOWN and UP events the action index names the finger that changed; MOVE events are
        // handled per pointer further down.
        int pointerIndex = event.getActionIndex();
        int pointerId = event.getPointerId(pointerIndex);

        // The first finger decides the band: below the piano line it is the piano band, above the
        // gap it is the bass band, and otherwise it is the middle gap. Moves go only to the
        // detectors of the band that was claimed. Any UP or CANCEL, including one finger lifting
        // out of several, clears all three flags, so further moves are dropped until the next
        // DOWN.
        if (useGestureDetectors) {
            PointF point = new PointF();
            point.x = event.getX(pointerIndex);
            point.y = event.getY(pointerIndex);

            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                    if (point.y > getHeight() - bottomHeight) {
                        bottomGestureDetector.onTouchEvent(event);
                        bottomScaleDetector.onTouchEvent(event);
                        bottomTouchActive = true;
                    } else if (point.y < getHeight() - bottomHeight - bottomOffset) {
                        topGestureDetector.onTouchEvent(event);
                        topScaleDetector.onTouchEvent(event);
                        topTouchActive = true;
                    } else {
                        middleGestureDetector.onTouchEvent(event);
                        middleTouchActive = true;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:

                    if (bottomTouchActive) {
                        bottomGestureDetector.onTouchEvent(event);
                        bottomScaleDetector.onTouchEvent(event);
                    } else if (topTouchActive) {
                        topGestureDetector.onTouchEvent(event);
                        topScaleDetector.onTouchEvent(event);
                    } else if (middleTouchActive) {
                        middleGestureDetector.onTouchEvent(event);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_POINTER_UP:
                    bottomTouchActive = false;
                    topTouchActive = false;
                    middleTouchActive = false;
                    break;
            }

            return true;
        }

        switch (event.getActionMasked()) {

            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_DOWN:
                PointF fingerDown = new PointF();
                fingerDown.x = event.getX(pointerIndex);
                fingerDown.y = event.getY(pointerIndex);
                // The point is stored before the updates below run, so the new finger counts in
                // this same event.
                touchPoints.put(pointerId, fingerDown);
                // Free play plays whatever the fingers cover and then checks whether the held keys
                // complete the chord.
                if (freePlay) {
                    updateWhiteTouches();
                    checkSongStep();
                } else if (((fingerDown.y) > getHeight() - bottomHeight) && (System.nanoTime() - lastSoundTime > 50000000)) {
                    lastSoundTime = System.nanoTime();
                    // songActive still true means a chord is sounding from an earlier piano finger
                    // that is still down. That chord is released and the song advances before this
                    // tap sounds the next step.
                    if (songActive) {
                        clearPressedKeys();
                        advanceSong();
                    }
                    // Presses exactly the current step's keys: names with "#" go to black keys and
                    // the rest to white keys. A null chord leaves every key unpressed, and
                    // updateKeySounds then releases everything that was sounding.
                    ArrayList<String> currentChord = getChordNotes(songPosition);
                    for (int i = 0; i < 27; i++) {
                        whiteKeyPressed[i] = false;
                    }
                    for (int i = 0; i < 18; i++) {
                        blackKeyPressed[i] = false;
                    }
                    if (currentChord != null) {
                        for (int i = 0; i < currentChord.size(); i++) {
                            String note = currentChord.get(i);
                            if (note.contains("#")) {
                                blackKeyPressed[blackNoteIndexFromName(note)] = true;
                            } else {
                                whiteKeyPressed[whiteNoteIndexFromName(note)] = true;
                            }
                        }
                    }
                    updateKeySounds();
                    songActive = true;
                }

                updateTouchNotes();

                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                // The lifting finger is removed first, so the checks below see only the fingers
                // still down.
                touchPoints.remove(pointerId);
                PointF fingerUp = new PointF();
                fingerUp.x = event.getX(pointerIndex);
                fingerUp.y = event.getY(pointerIndex);
                if (freePlay) {
                    updateWhiteTouches();
                    checkSongStep();
                } else {
                    // Auto mode advances only when no remaining tracked finger is in the piano
                    // band. The remaining fingers' y values are refreshed from this event before
                    // the check. Example: if two piano fingers are down and one lifts, the chord
                    // keeps sounding.
                    boolean lastPointer = true;
                    int pCount = event.getPointerCount();
                    for (int i = 0; i < pCount; i++) {
                        PointF fingerStillDown = touchPoints.get(event.getPointerId(i));
                        if (fingerStillDown != null) {fingerStillDown.y = event.getY(i);
                            if (fingerStillDown.y > getHeight() - bottomHeight) {
                                lastPointer = false;
                            }
                        }
                    }
                    // Releasing the last piano finger after a tap releases the chord's keys and
                    // moves to the next step. The next tap then sounds that step.
                    if (songActive && lastPointer) {
                        for (int i = 0; i < 27; i++) {
                            whiteKeyPressed[i] = false;
                        }
                        for (int i = 0; i < 18; i++) {
                            blackKeyPressed[i] = false;
                        }
                        clearPressedKeys();
                        advanceSong();
                        songActive = false;
                    }
                }
                updateTouchNotes();
                break;

            case MotionEvent.ACTION_MOVE:
                // Updates each tracked finger's position in place by pointer id. Fingers not in
                // the map, such as those that went down before the last size change, are skipped.
                int p = event.getPointerCount();

                for (int i = 0; i < p; i++) {
                    PointF c = touchPoints.get(event.getPointerId(i));
                    if (c != null) {
                        c.x = event.getX(i);
                        c.y = event.getY(i);
                    }
                }
                // In auto mode a sliding finger does not change the piano keys, which stay as the
                // tap set them. Bass buttons follow the fingers in both modes.
                if (freePlay) {
                    updateWhiteTouches();
                }
                updateTouchNotes();
                break;
        }

        return true;
    }

    public void setObserver(KeyboardObserver observer) {
        this.observer = observer;
    }

    /**
     * Reads songs/ plus the name at songFiles[songIndex] as UTF-8 text and passes it to
     * AccordionNotes.decrypt with a seed string built from note frequencies. A
     * GeneralSecurityException returns the undecrypted text, and an IOException returns null.
     */
    public final String loadSongJson(int songIndex) {
        // Processed baseline key for decryption
        StringBuilder baselineSeed = new StringBuilder();
        double largestValueNote = 40;
        // (int)(0.2 * 40) = 8 and (int)(0.875 * 40) = 35, so the seed takes 27 characters from
        // entries 8..34 of noteFrequencies.
        int startIndex = (int) (0.2 * largestValueNote);
        int endIndex = (int) (0.875 * largestValueNote);
        for (int i = startIndex; i < endIndex; i++) {
            // Each frequency is converted from radians to degrees, rounded to a whole number and
            // narrowed to one char.
            char noteChar = (char) (int) Math.round(Math.toDegrees(AccordionNotes.noteFrequencies[i]));
            baselineSeed.append(noteChar);
        }

        // encrypted song data read from the asset
        String encryptedSong;

        // read asset file
        try {
            String fileName = songsFolder + songFiles[songIndex];

            // open an inputstream to the asset at index songIndex
            InputStream inputStream = getContext().getAssets().open(fileName);
            // read whatever lies at the inputstream, into the buffer byte array
            byte[] buffer = new byte[inputStream.available()];
            // One read into a buffer sized by available(); the text is whatever that single read
            // filled.
            inputStream.read(buffer);
            // close the input stream
            inputStream.close();
            // transfer buffer to encrypted song buffer
            encryptedSong = new String(buffer, "UTF-8");

            // attempt decryption of the song, fall back to the raw data
            try {
                return AccordionNotes.decrypt(baselineSeed.toString(), encryptedSong);
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
                return encryptedSong;
            }

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Switches to the named song. A name containing "reeplay" first resets to free play, before
     * the lookup. The lookup sets songData and songLength, stores the played name, and zooms the
     * piano to the keys the whole song uses. It then loads step 0 and logs "song_loaded", even if
     * parsing failed, in which case the previous songData stays in place.
     */
    public final void loadSong(String newSongName) {

        // Clearing the highlights and setting songLength to 0 turns off step checking. The
        // preference gets false because updatePreferences negates it on reading.
        if (newSongName.contains("reeplay")) {
            highlightedWhiteNotes.clear();
            highlightedBlackNotes.clear();
            songLength = 0;
            freePlay = true;
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
            preferences.edit().putBoolean("freePlay", false).apply();
        }

        // Clear the progress bar
        songPosition = 0;
        if (observer != null) {
            int val = 0;
            ((PurchaseUpdateHandler) observer).activity.progressBar.setProgress(val);
        }

        // An unknown name logs and returns after the reset and progress clear above, so no song
        // data changes.
        int songIndex = Arrays.asList(songNames).indexOf(newSongName);
        if (songIndex == -1) {
            // error song not found!
            Log.d("SongLoader", "Error song " + songIndex + " not found! Couldn't load song");
            return;
        }

        String encryptedSong = loadSongJson(songIndex);

        try {
            // load json data
            songData = new JSONArray(encryptedSong);
            // Element 0 is the header, so the step count is one less than the array length.
            songLength = songData.length() - 1;
            if (observer != null) {
                int val = songLength;
                ((PurchaseUpdateHandler) observer).setSongSelectionEnabled(val);
            }
            songName = songData.getJSONObject(0).getString("SongName");

            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());

            // Added on every load, so the static list can repeat a name. The stored set cannot.
            playedSongs.add(songName);
            Set<String> stringSet = new HashSet<>(playedSongs);
            preferences.edit().putStringSet("playedSongs", stringSet).apply();

            // Move the display to the range of keys used by the song
            int leftmostIndex = 26;
            int rightmostIndex = 0;
            int indexToCheck;
            // Scans every step's notes for the leftmost and rightmost white column used. A black
            // key counts as its left neighbour column for the minimum and that column plus one for
            // the maximum. Example: C4 (5) and F#4 (raw 8, right 9) give the range 5..9, and
            // scrollToNotes then shows 5 keys.
            for (int i = 0; i < songData.length() - 1; i++) {
                JSONArray chordJson = songData.getJSONArray(i+1);
                JSONArray keyList = chordJson.getJSONArray(0);
                for (int e = 0; e < keyList.length(); e++) { // Iterate through the keys in each chord
                    String noteName = AccordionNotes.noteName(Integer.parseInt(keyList.getString(e)),
                            songData.getJSONObject(0).getString("SongAccordionTone"), chordJson.getBoolean(2));
                    if (!noteName.contains("#")) {
                        indexToCheck = whiteNoteIndexFromName(noteName);
                        if (indexToCheck < leftmostIndex) {
                            leftmostIndex = indexToCheck;
                        }
                        if (indexToCheck > rightmostIndex) {
                            rightmostIndex = indexToCheck;
                        }
                    } else {
                        indexToCheck = toRawNoteIndex(blackNoteIndexFromName(noteName));
                        if (indexToCheck < leftmostIndex) {
                            leftmostIndex = indexToCheck;
                        }
                        indexToCheck++;
                        if (indexToCheck > rightmostIndex) {
                            rightmostIndex = indexToCheck;
                        }
                    }

                }
            }
            // The starting values 26 and 0 act as "not found", so a song with no notes shows the
            // whole keyboard. A song whose leftmost key is C7 also resets its left end to 0.
            if (leftmostIndex == 26) leftmostIndex = 0;
            if (rightmostIndex == 0) rightmostIndex = 26;
            scrollToNotes(leftmostIndex, rightmostIndex);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs even after a JSONException, so the highlights and scroll always get rebuilt from
        // step 0.
        loadSongStep(0);

        Bundle bundle = new Bundle();
        bundle.putString("content_type", "Loaded");
        bundle.putString("item_id", songName);
        analytics.logEvent("song_loaded", bundle);
    }

    /**
     * Targets a scrollX that puts the right edge of key noteToScrollTo at the right edge of the
     * view. For key 20 with noteWidth 77 and 1039.5 units visible: 1540 - 1039.5 + 77 truncates to
     * 577, so the key spans about 963..1040. scrollOffset starts at the size of the jump and loses
     * a tenth of it, at least one unit, per frame in onDraw. updateScrollPosition then clamps scrollX.
     */
    public final void scrollToNote(int noteToScrollTo) {
        int origScroll = this.scrollX;
        this.scrollX = (int) (noteToScrollTo * noteWidth -
                this.getWidth() / (pixelScale * widthScale) + noteWidth);
        scrollingRight = true;
        scrollOffset = (this.scrollX - origScroll);
        scrollStep = Math.max(scrollOffset / 10, 1);

        long currentScrollTime = System.currentTimeMillis();
        updateScrollPosition();
    }

    /**
     * Moves the song to the given step, as the song seek bar does.
     */
    public final void setPlayPosition(int step) {
        songPosition = step;
        loadSongStep(step);
    }

    /**
     * Highlights the keys of one step and scrolls so that they are on screen. If the span is wider
     * than the view, it zooms to fit; then any key still off the left edge slides the view left,
     * and any key off the right edge calls scrollToNote. A JSON error leaves the chord empty,
     * which clears the highlights.
     */
    public final void loadSongStep(int step) {
        ArrayList<String> chordNotes = new ArrayList<>();

        try {

            // Load chord data
            JSONArray chordJson = songData.getJSONArray(step + 1);
            JSONArray keyList = chordJson.getJSONArray(0);
            boolean isChord = chordJson.getBoolean(2);
            String songAccordionTone = songData.getJSONObject(0).getString("SongAccordionTone");

            // determine notes to draw from chord data
            for (int i = 0; i < keyList.length(); i++) {
                String noteName = AccordionNotes.noteName(Integer.parseInt(keyList.getString(i)), songAccordionTone, isChord);
                chordNotes.add(noteName);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Find exactly which notes to highlight based on chord note
        // set new highlighted notes
        highlightedWhiteNotes.clear();
        highlightedBlackNotes.clear();
        // Names without "#" are white keys. The index lookups return 0 for unknown names, which
        // highlights the leftmost key.
        for (int i = 0; i < chordNotes.size(); i++) { // Iterate through the notes in the chord
            if (!chordNotes.get(i).contains("#")) {
                highlightedWhiteNotes.add(whiteNoteIndexFromName(chordNotes.get(i)));
            } else {
                highlightedBlackNotes.add(blackNoteIndexFromName(chordNotes.get(i)));
            }
        }

        // Refreshes the visible range before comparing against it, since the previous step may
        // have changed the scroll or zoom.
        updateVisibleNotes();

        // Same span rule as loadSong: a black key covers its left column and the next one. The
        // zoom applies only when the span is wider than the visible width. With 1039 units visible
        // and noteWidth 77, a span of 13 columns (1001) fits and 14 (1078) zooms.
        int leftmostIndex = 26;
        int rightmostIndex = 0;
        int indexToCheck;

        for (int i = 0; i < chordNotes.size(); i++) {
            if (!chordNotes.get(i).contains("#")) {
                indexToCheck = whiteNoteIndexFromName(chordNotes.get(i));
                if (indexToCheck < leftmostIndex) {
                    leftmostIndex = indexToCheck;
                }
                if (indexToCheck > rightmostIndex) {
                    rightmostIndex = indexToCheck;
                }
            } else {
                indexToCheck = toRawNoteIndex(blackNoteIndexFromName(chordNotes.get(i)));
                if (indexToCheck < leftmostIndex) {
                    leftmostIndex = indexToCheck;
                }
                indexToCheck++;
                if (indexToCheck > rightmostIndex) {
                    rightmostIndex = indexToCheck;
                }
            }
        }

        if ((rightmostIndex - leftmostIndex) * noteWidth >
                (int) (this.getWidth() / (pixelScale * widthScale))) {
            scrollToNotes(leftmostIndex, rightmostIndex);
        }

        // Each scroll goes through updateScrollPosition, which reaches scrollTo and
        // updateVisibleNotes. Later notes in the chord are therefore tested against the range left
        // by earlier ones.
        for (int i = 0; i < chordNotes.size(); i++) {

            if (!chordNotes.get(i).contains("#")) {
                indexToCheck = whiteNoteIndexFromName(chordNotes.get(i));
                if (indexToCheck < firstVisibleNote) {
                    int origScroll = this.scrollX;
                    this.scrollX = indexToCheck * noteWidth;
                    scrollingLeft = true;
                    scrollOffset = this.scrollX - origScroll;
                    // Scrolling left, both the offset and the step are negative, and the step is
                    // at least 1 unit in size. Example: moving from scrollX 577 to 385 gives
                    // offset -192 and step -19. onDraw then slides the keys over about ten frames.
                    scrollStep = Math.min(scrollOffset / 10, -1);

                    long currentScrollTime = System.currentTimeMillis();
                    updateScrollPosition();

                } else if (indexToCheck > lastVisibleNote) {
                    scrollToNote(indexToCheck);
                }
            } else {
                indexToCheck = toRawNoteIndex(blackNoteIndexFromName(chordNotes.get(i)));
                if (indexToCheck < firstVisibleNote) {
                    int origScroll = this.scrollX;
                    this.scrollX = indexToCheck * noteWidth;
                    scrollingLeft = true;
                    scrollOffset = this.scrollX - origScroll;
                    scrollStep = Math.min(scrollOffset / 10, -1);

                    long currentScrollTime = System.currentTimeMillis();
                    updateScrollPosition();
                } else {
                    // For a black key the right edge to keep visible is the column after its left
                    // neighbour. Scrolling so that column shows keeps the whole black key on
                    // screen.
                    indexToCheck++;
                    if (indexToCheck > lastVisibleNote) {
                        scrollToNote(indexToCheck);
                    }
                }
            }
        }

        invalidate();
    }
} // end custom view
