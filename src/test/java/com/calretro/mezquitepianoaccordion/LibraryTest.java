/*
 * Robolectric tests of helper code across the app and its libraries: accordion note names per
 * tuning, song decryption, alerts and About text, preference deletion and billing result text, the
 * sign-in cache, locking and message helpers, the direct executor, WebView helpers and
 * TaggedDelegate in several roles. TaggedDelegate is built with a numeric tag and a delegate,
 * which role pairs up; recorder proxies and the shared calls list capture each callback so one
 * ordered string can be compared at the end of a test.
 */
package com.calretro.mezquitepianoaccordion;

import static music.tones.AccordionNotes.noteName;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.*;
import android.database.*;
import android.net.Uri;
import android.os.*;
import android.util.Base64;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import com.calretro.mezquitepianoaccordion.activities.*;

import app.signin.SignInCache;
import app.sync.*;
import app.webview.support.*;
import music.tones.AccordionNotes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.lang.reflect.*;
import java.security.*;
import java.util.*;
import java.util.concurrent.Callable;

import javax.crypto.Cipher;
import javax.crypto.spec.*;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();

    // Semitone number of a note name such as "C#4".
    private static int semis(int button, String tuning, boolean push) {
        // noteName returns a name such as "C#4": the last character is the octave and the rest the
        // pitch.
        String note = noteName(button, tuning, push);
        int n = note.length() - 1;
        // The pitch is padded to two characters and found in a table of two-character cells: "C#"
        // is at index 2, giving 1. The octave adds 12 times the octave character's code, so values
        // differ by 12 per octave and are only compared with one another.
        return "C C#D D#E F F#G G#A A#B ".indexOf((note.substring(0, n) + " ").substring(0, 2)) / 2 + 12 * note.charAt(n);
    }

    // A proxy that records each call and answers `answer` where a boolean is due.
    private <T> T recorder(Class<T> type, boolean answer) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            // Records the method name plus the first argument, e.g. onPreparePanel called with 0
            // becomes "onPreparePanel0"; methods without arguments record the bare name.
            calls.add(m.getName() + (a == null ? "" : a[0]));
            // Methods not returning boolean get null, as the void callbacks used here expect.
            return m.getReturnType() == boolean.class ? answer : null;
        }));
    }

    private static TaggedDelegate role(int tag, Object delegate) {
        TaggedDelegate role = new TaggedDelegate(tag);
        role.delegate = delegate;
        return role;
    }

    public static class Fonts extends ContentProvider {
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{"q"});
            // The one row joins the selection and its first argument, so the test can read back
            // what TaggedDelegate passed to the provider.
            c.addRow(new Object[]{s + a[0]});
            return c;
        }
        public boolean onCreate() { return true; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void accordionNotesAndAbout() throws Exception {
        // EAD, FBE, ADG, BEA are GCF moved by -3, -2, +2, +3 semitones; BbEb is BE one semitone down.
        String[] tunings = {"EAD", "FBE", "ADG", "BEA"};
        int[] shifts = {-3, -2, 2, 3};
        // b below 34 is the push side of button b % 34, the rest the pull side of the same 34
        // buttons.
        for (int b = 0; b < 68; b++) {
            for (int t = 0; t < 4; t++) {
                // Each tuning must equal GCF shifted by its fixed semitone count on both sides;
                // the message names tuning and b.
                assertEquals(tunings[t] + b, semis(b % 34, "GCF", b < 34) + shifts[t], semis(b % 34, tunings[t], b < 34));
            }
            // BE has no note for buttons 31 to 33, as noteName(31, "BE", true) returning ERROR
            // below shows.
            if (b % 34 < 31) {
                assertEquals("BbEb " + b, semis(b % 34, "BE", b < 34) - 1, semis(b % 34, "BbEb", b < 34));
            }
        }
        assertEquals("E4 C4 C#4 F#3 ERROR ERROR NO EXISTE TONO", String.join(" ", noteName(1, "GCF", true),
                noteName(1, "GCF", false), noteName(0, "BE", true), noteName(0, "BE", false),
                noteName(31, "BE", true), noteName(0, "CFBb", true)));

        String key = "my own passphrase", text = "Cielito lindo, ¡ay!";
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Seals text as decrypt reads it: AES key = SHA-256 of the UTF-8 passphrase, a zero IV,
        // CBC with PKCS5 padding, Base64 without line wraps.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(MessageDigest.getInstance("SHA-256")
                .digest(key.getBytes("UTF-8")), "AES"), new IvParameterSpec(new byte[16]));
        String sealed = Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
        assertEquals(text, AccordionNotes.decrypt(key, sealed));
        // Valid Base64 that was not sealed this way must fail with a GeneralSecurityException.
        assertThrows(GeneralSecurityException.class, () -> AccordionNotes.decrypt(key, "bm90IGEgc29uZw=="));
        // Plain JSON that is not Base64 either (a song asset) fails the same way.
        assertThrows(GeneralSecurityException.class, () -> AccordionNotes.decrypt(key, "[1]"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AccordionNotes.showAlert(main, "Hello");
        AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(main.getString(R.string.alert_title) + ": Hello", shadowOf(alert).getTitle() + ": " + shadowOf(alert).getMessage());
        // The positive button dismisses the dialog once the looper runs.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(alert.isShowing());
        main.finish();
        // Once the activity is finishing showAlert shows nothing, so the latest dialog is still
        // the first.
        AccordionNotes.showAlert(main, "late");
        assertSame(alert, ShadowAlertDialog.getLatestDialog());

        // Only the first letter changes: "accordion" becomes "Accordion" and "Piano" stays.
        assertEquals("|Accordion|Piano", AboutActivity.capitalizeFirst(null) + AboutActivity.capitalizeFirst("")
                + "|" + AboutActivity.capitalizeFirst("accordion") + "|" + AboutActivity.capitalizeFirst("Piano"));
    }

    @Test
    public void preferencesAndBillingResults() {
        ctx.getSharedPreferences("old", 0).edit().putString("k", "v").commit();
        // Deleting the file returns true and the value is gone on the next read.
        assertTrue(androidx.datastore.migrations.Api24Impl.deleteSharedPreferences(ctx, "old"));
        assertNull(ctx.getSharedPreferences("old", 0).getString("k", null));
        d1.c_2 result = new d1.c_2();
        result.a = 7;
        result.b = "m";
        // The assertions fix the text for a known code, 7, and for an unknown one, 99.
        assertEquals("Response Code: ITEM_ALREADY_OWNED, Debug Message: m", result.toString());
        result.a = 99;
        assertEquals("Response Code: RESPONSE_CODE_UNSPECIFIED, Debug Message: m", result.toString());
        assertEquals("", d1.c_2.a().b);
    }

    @Test
    public void signInSyncExecutorWebView() throws Exception {
        // Clearing the static instance makes getInstance build a fresh cache.
        SignInCache.instance = null;
        SignInCache cache = SignInCache.getInstance(ctx);
        String key = SignInCache.makeKey("account", "token");
        // The stored key is makeKey's two parts joined as "account:token" in the sign-in
        // preferences file; writing it there directly shows that getValue reads through to
        // preferences.
        ctx.getSharedPreferences("com.google.android.gms.signin", 0).edit().putString("account:token", "v").commit();
        assertEquals("v", SignInCache.getInstance(ctx).getValue(key));
        cache.removeValue(key);
        // removeValue drops the entry and leaves the cache lock released.
        assertFalse(cache.getValue(key) != null || cache.lock.isLocked());

        Object monitor = new Object();
        SyncLock lock = new SyncLock(monitor);
        assertSame(monitor, lock.get());
        // The test holds the monitor handed to SyncLock, so enterLock must leave the thread
        // BLOCKED, checked within 500 polls of 2 ms.
        Thread waiter = new Thread(lock::enterLock);
        synchronized (monitor) {
            waiter.start();
            for (int i = 0; i < 500 && waiter.getState() != Thread.State.BLOCKED; i++) {
                Thread.sleep(2);
            }
            assertEquals(Thread.State.BLOCKED, waiter.getState());
        }
        // Once the monitor is released the waiter gets it and finishes within 2 s.
        waiter.join(2000);
        assertFalse(waiter.isAlive());

        LockMessageCallback callback = new LockMessageCallback(new SyncLock());
        // Message 1 is not handled; message 0 needs an object of a particular type and fails on a
        // String or on null.
        assertFalse(callback.handleMessage(Message.obtain(null, 1)));
        assertThrows(ClassCastException.class, () -> callback.handleMessage(Message.obtain(null, 0, "x")));
        assertThrows(NullPointerException.class, () -> callback.handleMessage(Message.obtain(null, 0)));
        RuntimeException error = new IllegalStateException();
        for (int what = 0; what < 3; what++) {
            try {
                // Messages 0 and 1 rethrow the RuntimeException in obj and message 2 returns
                // false; if 0 or 1 returned instead, the assertion fails because what < 2 is true.
                assertFalse(new MessageRethrower().handleMessage(Message.obtain(null, what, error)) || what < 2);
            } catch (IllegalStateException e) {
                assertTrue(what < 2 && e == error);
            }
        }

        Thread[] ran = new Thread[1];
        // The task runs on the calling thread before execute returns.
        app.executor.DirectExecutor.INSTANCE.execute(() -> ran[0] = Thread.currentThread());
        assertSame(Thread.currentThread(), ran[0]);

        assertSame(Looper.getMainLooper(), WebViewHelper.getWebViewLooper(new WebView(ctx)));
        // A data-directory suffix containing a path separator is rejected.
        assertThrows(IllegalArgumentException.class, () -> WebViewHelper.setDataDirectorySuffix("a/b"));
        assertThrows(UnsupportedOperationException.class, () -> WebViewHelper.startTracing(null, null));
    }

    @Test
    public void contentProviderAndListRoles() {
        ContentInfo info = new ContentInfo.Builder(ClipData.newPlainText("l", "t"), ContentInfo.SOURCE_APP).build();
        // The text wraps the ContentInfo's own toString; a null ContentInfo is refused with a
        // NullPointerException.
        assertEquals("ContentInfoCompat{" + info + "}", new TaggedDelegate(info).toString());
        assertThrows(NullPointerException.class, () -> new TaggedDelegate((ContentInfo) null));

        Robolectric.setupContentProvider(Fonts.class, "fonts.test");
        Uri uri = Uri.parse("content://fonts.test/fonts");
        // For a known authority the delegate is a ContentProviderClient; query sends "query = ?"
        // as selection with the given args, and close releases the client.
        TaggedDelegate provider = new TaggedDelegate(ctx, uri);
        try (Cursor cursor = provider.query(uri, null, new String[]{"serif"})) {
            assertTrue(cursor.moveToFirst() && cursor.getString(0).equals("query = ?serif"));
        }
        provider.close();
        assertTrue(shadowOf((ContentProviderClient) provider.delegate).isReleased());
        TaggedDelegate none = new TaggedDelegate(ctx, Uri.parse("content://nothing.here/x"));
        // For an authority with no provider, query returns null and close still returns normally.
        assertNull(none.query(uri, null, new String[]{"serif"}));
        none.close();

        View child = new View(ctx);
        views.ListLayoutParams params = new views.ListLayoutParams(10, 100);
        params.topMargin = params.bottomMargin = 4;
        // The child spans 100 to 200, so start = 100 - 8 inset - 4 margin = 88 and end = 200 + 8 +
        // 4 = 212; the parent runs from the left padding 16 to 1080 - 16 = 1064.
        params.decorInsets.set(0, 8, 0, 8);
        child.setLayoutParams(params);
        child.layout(0, 100, 10, 200);
        views.ListLayout layout = new views.ListLayout(new FrameLayout(ctx));
        layout.group.setPadding(16, 0, 16, 0);
        layout.width = 1080;
        TaggedDelegate bounds = role(0, layout);
        assertEquals("88 212 16 1064", bounds.childStart(child) + " " + bounds.childEnd(child) + " "
                + bounds.parentStart() + " " + bounds.parentEnd());
    }

    @Test
    public void modeSessionConnectionRoles() {
        menus.MenuModel menu = new menus.MenuModel(new PopupMenu(ctx, new View(ctx)).getMenu());
        // When onPreparePanel answers true the menu is also reported opened; when it answers false
        // only the prepare call is made.
        for (boolean prepared : new boolean[]{true, false}) {
            role(0, new actionbar.ToolbarBar(new actionbar.ToolbarBar.OverflowToolbar(ctx),
                    new actionbar.WindowCallbackWrapper(recorder(Window.Callback.class, prepared)))).onModeChange(menu);
        }
        // With tag 7, onModeChange records nothing.
        new TaggedDelegate(7).onModeChange(menu);

        views.SessionStore store = new views.SessionStore();
        TaggedDelegate web = role(0, new com.google.android.gms.internal.ads.JavaScriptSessionService(store));
        for (String method : new String[]{"startSession", "finishSession"}) {
            String json = "{\"method\":\"" + method + "\",\"data\":{\"adSessionId\":\"s1\"}}";
            // The message proxy answers getPorts with no ports and every other call with the JSON;
            // the last lambda runs each Callable at once, so the session store changes before the
            // next line.
            web.onPostMessage(null, (p, m, a) -> m.getName().equals("getPorts") ? new InvocationHandler[0] : json,
                    null, true, (p, m, a) -> ((Callable<?>) a[0]).call());
            // Records the session ids after each message: s1 after startSession, none after
            // finishSession.
            calls.add(method + store.sessions.keySet());
        }

        apiclient.CompositeClient client = new apiclient.CompositeClient(recorder(apiclient.CompositeClient.Callbacks.class, false));
        // onConnected leaves lastResult at OK and forwards to onConnected with a null argument.
        role(0, client).onConnected(null);
        results.ConnectResult ok = client.lastResult, failed = new results.ConnectResult(8);
        role(0, client).onConnectionFailed(failed);
        assertTrue(ok == results.ConnectResult.OK && client.lastResult == failed);
        // Cause 2 with false marks the client suspended; cause 3 with true clears that and leaves
        // the lock released, and both causes reach the callbacks.
        role(0, client).onSuspended(2, false);
        assertTrue(client.suspended);
        role(0, client).onSuspended(3, true);
        assertFalse(client.suspended || client.lock.isLocked());
        assertEquals("[onPreparePanel0, onMenuOpened108, onPreparePanel0, startSession[s1], finishSession[], "
                + "onConnectednull, onConnectionSuspended2, onConnectionSuspended3]", calls.toString());
    }

    @Test
    public void resultRoles() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        androidx.fragment.app.Fragment fragment = new androidx.fragment.app.Fragment() {
            @Override
            public void onActivityResult(int request, int result, Intent data) {
                calls.add("fragment" + request + "," + result);
            }
        };
        activity.getSupportFragmentManager().add(fragment, new FrameLayout(activity));
        // A registered request whose fragment exists, one naming no live fragment, and none at
        // all; only the first reaches a fragment, as the call list shows.
        for (String who : new String[]{fragment.who, "gone", null}) {
            androidx.fragment.app.LaunchedFragmentInfo launched = new androidx.fragment.app.LaunchedFragmentInfo();
            launched.who = who;
            launched.requestCode = 5;
            if (who != null) {
                activity.getSupportFragmentManager().launchedFragments.add(launched);
            }
            role(20, activity.getSupportFragmentManager()).h(new androidx.activity.result.ActivityResult(-1, null));
        }

        com.android.billingclient.api.ProxyBillingActivityV2 proxy =
                Robolectric.buildActivity(com.android.billingclient.api.ProxyBillingActivityV2.class).get();
        proxy.R = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int code, Bundle data) {
                calls.add("billing" + code);
            }
        };
        // RESPONSE_CODE 7 reaches the result receiver and the proxy activity finishes.
        role(0, proxy).h(new androidx.activity.result.ActivityResult(-1, new Intent().putExtra("RESPONSE_CODE", 7)));
        assertTrue(proxy.isFinishing());
        assertEquals(List.of("fragment5,-1", "billing7"), calls);
    }
}
