/*
 * One class implements many unrelated callback interfaces, with the int tag picking the role an
 * instance plays and the untyped delegate field holding the object that role works on. Most
 * methods begin by casting delegate to the type they expect, so a method run on an instance built
 * for another role can fail at that cast or act on the wrong object. Each constructor sets tag and
 * delegate together, and the (int, boolean) constructor leaves delegate for the caller to assign.
 * Only onModeChange, h, onItemSelected and toString branch on tag; the other methods assume their
 * delegate type.
 */
package app.webview.support;

import views.BoundsCallback;
import views.ListLayout;
import views.ListLayoutParams;
import views.SessionStore;

import adsconfig.FlagConfig;

import mediation.MediaEvents;

import sessions.SessionsFactory;

import apiclient.CompositeClient;
import apiclient.LinkCallbacks;

import com.google.android.gms.common.internal.Preconditions;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.util.Log;
import android.util.Pair;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.LaunchedFragmentInfo;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.google.android.gms.internal.ads.AdOverlayListener;
import com.google.android.gms.internal.ads.AdOverlayView;
import com.google.android.gms.internal.ads.AdSession;
import com.google.android.gms.internal.ads.AdsFlags;
import com.google.android.gms.internal.ads.ClientFlag;
import com.google.android.gms.internal.ads.ErrorLog;
import com.google.android.gms.internal.ads.FutureCallback;
import com.google.android.gms.internal.ads.JavaScriptSessionService;
import com.google.android.gms.internal.ads.RewardedAdLoader;
import com.google.android.gms.internal.play_billing.m0_2;
import com.google.android.material.navigation.NavigationView;
import com.calretro.mezquitepianoaccordion.R;
import com.calretro.mezquitepianoaccordion.activities.AboutActivity;
import com.calretro.mezquitepianoaccordion.activities.HelpActivity;
import com.calretro.mezquitepianoaccordion.activities.MainActivity;
import com.calretro.mezquitepianoaccordion.activities.SettingsActivity;

import adutil.AdExecutors;
import adutil.AdLog;

import webkit.MessageData;

import actionbar.ToolbarBar;
import actionbar.WindowCallbackWrapper;

import accessibility.LegacyNodeProvider;
import accessibility.ModernNodeProvider;
import accessibility.NodeInfo;

import adload.LoadCallback;
import adrequest.AdRequestInfo;
import adruntime.AdRuntime;
import adruntime.PeerFactory;
import adtasks.AdOverlay;
import adtasks.LoadTask;
import appcore.AppInstance;
import boundary.BoundaryCasts;
import bridge.CompletionBridge;
import content.ContentInfoAccess;
import drawer.ItemSelectedListener;
import fonts.ProviderQuery;
import futures.Completer;
import futures.FutureResolver;
import inject.DependencyProvider;
import inject.ValueProvider;
import menus.MenuCallback;
import menus.MenuModel;
import nativead.NativeAdMapper;
import nullcheck.Nulls;
import results.ConnectResult;
import signals.SignalGenerator;
import signals.WebViewResult;
import tasks.Completion;
import telemetry.Pings;
import text.Strings;
import textinput.EditTextHelper;
import textlayout.CollapsingText;
import typeface.FontApplier;

import java.lang.reflect.InvocationHandler;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantLock;

import store.Handle;
import store.Node;
import store.NodeView;
import store.Sink;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

public class TaggedDelegate implements WebMessageListenerBoundaryInterface, BoundsCallback, AdOverlayListener, FontApplier, MenuCallback, ProviderQuery, FutureCallback, ValueProvider, ContentInfoAccess, LinkCallbacks, androidx.activity.result.ActivityResultCallback, FutureResolver, MediaViewListener, Sink, Completion {

    // Selects which role this instance plays.
    public final int tag;
    /**
     * The runtime type depends on tag and on which constructor or caller set it, e.g. a
     * ContentProviderClient for tag 8, a SignalGenerator for tag 9 or a ContentInfo for tag 11.
     */
    public Object delegate;

    /**
     * Tags 14 and 18 get specific delegates here; any other tag gets an empty ConcurrentHashMap,
     * so a role that needs another delegate type must have the field assigned afterwards.
     */
    public TaggedDelegate(int tag) {
        this.tag = tag;
        switch (tag) {
            case 14:
                // The node provider is chosen by platform level: API 26 and above get the modern
                // provider, lower levels the legacy one, and both receive this instance.
                if (Build.VERSION.SDK_INT >= 26) {
                    this.delegate = new ModernNodeProvider(this);
                    break;
                } else {
                    this.delegate = new LegacyNodeProvider(this);
                    break;
                }
            case 18:
                this.delegate = new AtomicInteger(0);
                break;
            default:
                this.delegate = new ConcurrentHashMap();
                new AtomicInteger(0);
                break;
        }
    }

    /**
     * Wraps a platform ContentInfo as tag 11; getClip, getFlags, getSource, getWrapped and
     * toString all read from it.
     */
    public TaggedDelegate(ContentInfo obj) {
        this.tag = 11;
        // Calling getClass() on a null argument throws NullPointerException, so a null ContentInfo
        // is rejected before it is stored.
        obj.getClass();
        this.delegate = (ContentInfo) obj;
    }

    private void ignoreMenu(MenuModel menuModel) {
    }

    @Override
    public Object attachCompleter(Completer completer) {
        // Hands the completer to the CompletionBridge delegate and returns whatever the bridge
        // returns.
        return ((CompletionBridge) this.delegate).attach(completer);
    }

    @Override
    public Object newView() {
        // The new NodeView is built over the parent of the Node delegate, not over the node
        // itself.
        return new NodeView((Node) ((Node) this.delegate).parent);
    }

    @Override
    public void apply(Typeface typeface) {
        CollapsingText collapsingText = (CollapsingText) this.delegate;
        // The layout is recalculated only when setTypeface returns true, so when it returns false
        // no recalculation happens.
        if (collapsingText.setTypeface(typeface)) {
            collapsingText.recalculate(false);
        }
    }

    /**
     * The delegate must be a HostCallbacks; this flushes the transactions queued on its fragment
     * manager.
     */
    public void executePendingTransactions() {
        ((androidx.fragment.app.HostCallbacks) this.delegate).fragmentManager.executePendingTransactions();
    }

    @Override
    public void onModeChange(MenuModel menuModel) {
        // Tag 7, the navigation drawer role, ignores mode changes; every other tag treats the
        // delegate as a ToolbarBar.
        switch (this.tag) {
            case 7:
                break;
            default:
                ToolbarBar toolbarBar = (ToolbarBar) this.delegate;
                // If the toolbar's overflow menu is showing, the panel with feature id 108 is
                // reported closed and nothing else happens.
                if (toolbarBar.decor.toolbar.isOverflowShowing()) {
                    toolbarBar.windowCallback.onPanelClosed(108, menuModel);
                    return;
                }
                WindowCallbackWrapper windowCallback = toolbarBar.windowCallback;
                // Otherwise the menu is announced as opened only when onPreparePanel with feature
                // 0 returns true; a false return leaves the panel as it is.
                if (windowCallback.onPreparePanel(0, null, menuModel)) {
                    windowCallback.onMenuOpened(108, menuModel);
                    return;
                }
                return;
        }
    }

    @Override
    public void h(Object obj) {
        // Both roles receive an ActivityResult: tag 20 routes it to the fragment that launched an
        // IntentSender, and any other tag finishes the billing proxy activity.
        switch (this.tag) {
            case 20:
                androidx.activity.result.ActivityResult launchResult = (androidx.activity.result.ActivityResult) obj;
                FragmentManager manager = (FragmentManager) this.delegate;
                // pollFirst removes the head of the pending-launch queue and the result is matched
                // to that entry; an empty queue yields null, which only logs a warning.
                LaunchedFragmentInfo launched = manager.launchedFragments.pollFirst();
                if (launched == null) {
                    Log.w("FragmentManager", "No IntentSenders were started for " + this);
                    return;
                }
                String who = launched.who;
                // The fragment is looked up by its who string; if none is found the result is
                // dropped with a warning.
                Fragment fragment = manager.fragmentStore.findFragmentByWho(who);
                if (fragment != null) {
                    fragment.onActivityResult(launched.requestCode, launchResult.resultCode, launchResult.data);
                    return;
                }
                Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment " + who);
                return;
            default:
                androidx.activity.result.ActivityResult billingResult = (androidx.activity.result.ActivityResult) obj;
                ProxyBillingActivityV2 proxyBillingActivityV2 = (ProxyBillingActivityV2) this.delegate;
                proxyBillingActivityV2.getClass();
                Intent intent = billingResult.data;
                // The billing response code comes from the result Intent via m0_2.c; the
                // ResultReceiver, if set, gets that code plus the Intent's extras, or null extras
                // when there is no Intent.
                int responseCode = m0_2.c(intent, "ProxyBillingActivityV2").a;
                ResultReceiver resultReceiver = proxyBillingActivityV2.R;
                if (resultReceiver != null) {
                    resultReceiver.send(responseCode, intent == null ? null : intent.getExtras());
                }
                int i2 = billingResult.resultCode;
                // A warning is logged unless the activity result is -1 and the response code is 0,
                // e.g. resultCode 0 with responseCode 0 still logs.
                if (i2 != -1 || responseCode != 0) {
                    m0_2.f("ProxyBillingActivityV2", "Alternative billing only dialog finished with resultCode " + i2 + " and billing's responseCode: " + responseCode);
                }
                // The proxy activity finishes on this path whatever the codes were, after the
                // receiver has been notified.
                proxyBillingActivityV2.finish();
                return;
        }
    }

    @Override
    public void onVolumeChange(MediaView mediaView, float f) {
    }

    /**
     * Stores the handle in the AtomicReference delegate, replacing any earlier one.
     */
    @Override
    public void accept(Handle handle) {
        ((AtomicReference) this.delegate).set(handle);
    }

    @Override
    public Object get() {
        // Resolves the app instance from the injected provider, checks it under the name
        // firebaseApp, then builds the sessions object from it.
        AppInstance appInstance = (AppInstance) ((DependencyProvider) this.delegate).get();
        Nulls.checkValue(appInstance, "firebaseApp");
        SessionsFactory factory = SessionsFactory.INSTANCE;
        return SessionsFactory.create(appInstance);
    }

    @Override
    public String[] getSupportedFeatures() {
        // Declares the boundary features this message listener reports: plain message listening
        // and ArrayBuffer payloads.
        return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }

    @Override
    public void onOverlayEvent(String str, int i, String str2, boolean z) {
        // All four event arguments are ignored; only the overlay's current adView, if one is
        // attached, is told to handle the event.
        AdOverlayView adView = ((AdOverlay) this.delegate).adView;
        if (adView != null) {
            adView.handleOverlayEvent();
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Connection success records OK as the last result under the client's lock, then lets the
        // client react to the new state; onConnectionFailed does the same with the failure result
        // it is given.
        CompositeClient client = (CompositeClient) this.delegate;
        ReentrantLock reentrantLock = client.lock;
        reentrantLock.lock();
        try {
            client.lastResult = ConnectResult.OK;
            CompositeClient.onStateChanged(client);
        } finally {
            reentrantLock.unlock();
        }
    }

    /**
     * Runs on successful WebView init. Only while flag WEBVIEW_INIT_RETRY is on does it send a
     * ping with the current attempt count and mark the generator initialized. That mark stops
     * further retries in onFailure().
     */
    @Override
    public void onSuccess(Object obj) {
        WebViewResult result = (WebViewResult) obj;
        AdLog.debug("Initialized webview successfully for SDKCore.");
        if (((Boolean) FlagConfig.instance.flags.read(AdsFlags.WEBVIEW_INIT_RETRY)).booleanValue()) {
            SignalGenerator generator = (SignalGenerator) this.delegate;
            // sgi_rn carries the attempt counter as it stands; onFailure increments it before each
            // retry, so if it started at 0, a success after two failed retries reports 2.
            Pings.report(generator.context, "sgs", new Pair("se", "query_g"), new Pair("ad_format", "BANNER"), new Pair("rtype", Integer.toString(6)), new Pair("scar", "true"), new Pair("sgi_rn", Integer.toString(generator.initAttempts.get())));
            generator.initialized.set(true);
        }
    }

    @Override
    public boolean onItemSelected(MenuModel menuModel, MenuItem item) {
        // Only tag 7 handles drawer item selection; any other tag reports the item as not handled.
        switch (this.tag) {
            case 7: {
                ItemSelectedListener listener = ((NavigationView) this.delegate).listener;
                boolean handled = false;
                // With no listener set nothing happens and false is returned; otherwise every
                // path, including ids not matched below, closes the drawer and returns true.
                if (listener != null) {
                    // The listener is cast to MainActivity, so any other listener type throws
                    // ClassCastException here.
                    MainActivity activity = (MainActivity) listener;
                    int itemId = item.getItemId();
                    if (itemId == R.id.nav_settings) {
                        Intent intent = new Intent(activity, SettingsActivity.class);
                        intent.putExtra("isFreeplay", activity.isFreeplay);
                        // Settings opens for a result with request code 45 and carries the current
                        // free-play flag.
                        activity.startActivityForResult(intent, 45);
                    } else if (itemId != R.id.nav_songs && itemId != R.id.nav_scales) {
                        if (itemId == R.id.nav_rate) {
                            // The store app's market link is tried first; if no activity can
                            // handle it, the web store page is opened instead.
                            Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
                            Intent intent = new Intent("android.intent.action.VIEW", uri);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                            try {
                                activity.startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                activity.startActivity(new Intent("android.intent.action.VIEW",
                                        Uri.parse("http://play.google.com/store/apps/details?id="
                                        + activity.getPackageName())));
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("item_id", "Rate");
                            // Rate, share, Facebook and email each log a share event, told apart
                            // only by item_id.
                            activity.analytics.logEvent("share", bundle);
                        } else if (itemId == R.id.nav_share) {
                            Intent intent = new Intent("android.intent.action.SEND");
                            intent.setType("text/plain");
                            intent.putExtra("android.intent.extra.TEXT", activity.getString(R.string.share_text));
                            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_title)));
                            Bundle bundle = new Bundle();
                            bundle.putString("item_id", "Share Button");
                            activity.analytics.logEvent("share", bundle);
                        } else if (itemId == R.id.nav_facebook) {
                            // Any exception from the app deep link, not only a missing activity,
                            // switches to the web page.
                            try {
                                activity.startActivity(new Intent("android.intent.action.VIEW",
                                        Uri.parse("fb://page/100000000000001")));
                            } catch (Exception e) {
                                activity.startActivity(new Intent("android.intent.action.VIEW",
                                        Uri.parse("https://www.facebook.com/DemoPage/")));
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("item_id", "Facebook");
                            activity.analytics.logEvent("share", bundle);
                            // Only the Facebook and keyboard items call afterMenuAction.
                            activity.afterMenuAction();
                        } else if (itemId == R.id.nav_keyboard) {
                            activity.afterMenuAction();
                        } else if (itemId == R.id.nav_help) {
                            activity.startActivity(new Intent(activity, HelpActivity.class));
                        } else if (itemId == R.id.nav_email) {
                            String versionLine = "Demo App v";
                            String sdkLine = "Android SDK " + Build.VERSION.SDK_INT;
                            String manufacturer = Build.MANUFACTURER;
                            String model = Build.MODEL;
                            // If the model already begins with the manufacturer it is used alone
                            // in upper case; otherwise the upper-cased manufacturer is prefixed,
                            // e.g. manufacturer Acme with model X1 gives ACME X1, and model AcmeX1
                            // gives ACMEX1.
                            String device = model.startsWith(manufacturer) ? model.toUpperCase() : manufacturer.toUpperCase() + " " + model;
                            try {
                                // If the package lookup fails, versionLine keeps the bare prefix
                                // with no version number.
                                versionLine = "Demo App v" + activity.getPackageManager()
                                        .getPackageInfo(activity.getPackageName(), 0).versionName;
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                            // The body opens with blank lines for the user's message, then a
                            // separator line and the SDK, device and version lines.
                            String body = Strings.concat("\n\n\n\n\n----------------------------------------\n", sdkLine, "\n",
                                    device, "\n").append(versionLine).toString();
                            Intent intent = new Intent("android.intent.action.SENDTO",
                                    Uri.fromParts("mailto", "support@mail.example", null));
                            intent.putExtra("android.intent.extra.SUBJECT",
                                    "Support for Demo App - Android");
                            intent.putExtra("android.intent.extra.TEXT", body);
                            // SENDTO with a mailto URI limits the chooser to apps that handle
                            // email.
                            activity.startActivity(Intent.createChooser(intent, "Choose an Email client :"));
                            Bundle bundle = new Bundle();
                            bundle.putString("item_id", "Email");
                            activity.analytics.logEvent("share", bundle);
                        } else if (itemId == R.id.nav_about) {
                            activity.startActivity(new Intent(activity, AboutActivity.class));
                        }
                    } else {
                        // openPicker(true) serves both the songs and the scales items.
                        activity.openPicker(true);
                    }
                    ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).closeDrawers();
                    handled = true;
                }
                return handled;
            }
            default:
                return false;
        }
    }

    /**
     * Failure path. It always reports the error and sends a ping. A retry happens only while flag
     * WEBVIEW_INIT_RETRY is on, the generator is not yet initialized, and the count is below the
     * configured limit.
     */
    @Override
    public void onFailure(Throwable th) {
        AdRuntime.instance.errors.report("SignalGeneratorImpl.initializeWebViewForSignalCollection", th);
        SignalGenerator generator = (SignalGenerator) this.delegate;
        Pings.report(generator.context, "sgf", new Pair("sgf_reason", th.getMessage()), new Pair("se", "query_g"), new Pair("ad_format", "BANNER"), new Pair("rtype", Integer.toString(6)), new Pair("scar", "true"), new Pair("sgi_rn", Integer.toString(generator.initAttempts.get())));
        AdLog.error("Failed to initialize webview for loading SDKCore. ", th);
        // The checks short-circuit left to right, so the counter advances only when the flag is on
        // and the generator is not yet initialized; the old value is compared, so with a limit of
        // 3 and a counter starting at 0, the first three failures retry and the fourth stops.
        if (((Boolean) FlagConfig.instance.flags.read(AdsFlags.WEBVIEW_INIT_RETRY)).booleanValue() && !generator.initialized.get() && generator.initAttempts.getAndIncrement() < ((Integer) FlagConfig.instance.flags.read(AdsFlags.WEBVIEW_INIT_MAX_RETRIES)).intValue()) {
            generator.initializeWebView();
        }
    }

    @Override
    public void close() {
        // A null client, which acquireUnstableContentProviderClient gives when no provider
        // matches, makes close do nothing; otherwise the client is released.
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.delegate;
        if (contentProviderClient != null) {
            contentProviderClient.release();
        }
    }

    @Override
    public Cursor query(Uri uri, String[] strArr, String[] strArr2) {
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.delegate;
        Cursor cursor = null;
        if (contentProviderClient == null) {
            return null;
        }
        try {
            // Uses the fixed selection "query = ?" filled from strArr2, strArr as the projection,
            // and no sort order or cancellation signal; a RemoteException, such as the provider
            // process dying, yields null with a warning.
            return contentProviderClient.query(uri, strArr, "query = ?", strArr2, null, null);
        } catch (RemoteException e) {
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return cursor;
        }
    }

    @Override
    public void onPause(MediaView mediaView) {
    }

    @Override
    public void onPlay(MediaView mediaView) {
    }

    @Override
    public void onComplete(MediaView mediaView) {
        // Only video completion is forwarded, and only when the mapper has events set; the other
        // MediaView callbacks here do nothing.
        MediaEvents events = ((NativeAdMapper) this.delegate).events;
        if (events != null) {
            events.onVideoComplete();
        }
    }

    @Override
    public void onEnterFullscreen(MediaView mediaView) {
    }

    @Override
    public void onExitFullscreen(MediaView mediaView) {
    }

    @Override
    public void onFullscreenBackground(MediaView mediaView) {
    }

    @Override
    public void onFullscreenForeground(MediaView mediaView) {
    }

    /**
     * Handles a message posted from page JavaScript: wraps its ports, extracts the payload, and
     * treats a String payload as JSON that starts or finishes an ad session in the delegate's
     * session store.
     */
    @Override
    public void onPostMessage(WebView webView, InvocationHandler invocationHandler, Uri uri, boolean z, InvocationHandler invocationHandler2) {
        MessageData messageData;
        WebMessageBoundaryInterface webMessageBoundaryInterface = (WebMessageBoundaryInterface) BoundaryCasts.cast(WebMessageBoundaryInterface.class, invocationHandler);
        InvocationHandler[] ports = webMessageBoundaryInterface.getPorts();
        TaggedDelegate[] portDelegates = new TaggedDelegate[ports.length];
        for (int i = 0; i < ports.length; i++) {
            // The (int, boolean) constructor sets only the tag, so delegate stays null until the
            // next line assigns the cast port.
            TaggedDelegate taggedDelegate = new TaggedDelegate(12, false);
            taggedDelegate.delegate = (WebMessagePortBoundaryInterface) BoundaryCasts.cast(WebMessagePortBoundaryInterface.class, ports[i]);
            portDelegates[i] = taggedDelegate;
        }
        // With the payload feature, the payload type picks the accessor: 0 is read as a string, 1
        // as an ArrayBuffer, and any other type gives null so the message is dropped; without it,
        // the plain string data is used.
        if (WebFeatures.MESSAGE_PAYLOAD.isSupported()) {
            WebMessagePayloadBoundaryInterface webMessagePayloadBoundaryInterface = (WebMessagePayloadBoundaryInterface) BoundaryCasts.cast(WebMessagePayloadBoundaryInterface.class, webMessageBoundaryInterface.getMessagePayload());
            int type = webMessagePayloadBoundaryInterface.getType();
            if (type == 0) {
                messageData = new MessageData(webMessagePayloadBoundaryInterface.getAsString());
            } else if (type != 1) {
                messageData = null;
            } else {
                byte[] asArrayBuffer = webMessagePayloadBoundaryInterface.getAsArrayBuffer();
                messageData = new MessageData();
                Objects.requireNonNull(asArrayBuffer);
                messageData.text = null;
                messageData.type = 1;
            }
        } else {
            messageData = new MessageData(webMessageBoundaryInterface.getData());
        }
        if (messageData != null) {
            JsReplyProxyBoundaryInterface jsReplyProxyBoundaryInterface = (JsReplyProxyBoundaryInterface) BoundaryCasts.cast(JsReplyProxyBoundaryInterface.class, invocationHandler2);
            // Gets or creates the reply proxy peer for this JS channel through a tag-3
            // PeerFactory.
            ReplyProxy replyProxy = (ReplyProxy) jsReplyProxyBoundaryInterface.getOrCreatePeer(new PeerFactory(3, jsReplyProxyBoundaryInterface));
            JavaScriptSessionService sessionService = (JavaScriptSessionService) this.delegate;
            int type = messageData.type;
            // Only String payloads pass: an ArrayBuffer message, type 1, throws
            // IllegalStateException here, reading ArrayBuffer expected but String received.
            if (type != 0) {
                throw new IllegalStateException("Wrong data accessor type detected. " + (type != 0 ? type != 1 ? "Unknown" : "ArrayBuffer" : "String") + " expected, but got " + "String");
            }
            try {
                // The text must be JSON with a string method and a data object holding
                // adSessionId, e.g. {"method":"startSession","data":{"adSessionId":"a1"}} starts
                // session a1; bad JSON or a missing key throws JSONException, which is logged and
                // the message ignored.
                JSONObject jsonObject = new JSONObject(messageData.text);
                String method = jsonObject.getString("method");
                String adSessionId = jsonObject.getJSONObject("data").getString("adSessionId");
                boolean isStart = method.equals("startSession");
                SessionStore sessionStore = (SessionStore) sessionService.sessionStore;
                // "startSession" starts a session. "finishSession" calls finish() on the stored
                // entry and removes it. Unknown ids and other methods are ignored.
                if (isStart) {
                    SessionStore.startSession(sessionStore, adSessionId);
                } else if (method.equals("finishSession")) {
                    HashMap<String, AdSession> map = sessionStore.sessions;
                    AdSession session = map.get(adSessionId);
                    if (session != null) {
                        session.finish();
                        map.remove(adSessionId);
                    }
                }
            } catch (JSONException e) {
                ErrorLog.warn("Error parsing JS message in JavaScriptSessionService.", e);
            }
        }
    }

    @Override
    public void onConnectionFailed(ConnectResult connectResult) {
        CompositeClient client = (CompositeClient) this.delegate;
        ReentrantLock reentrantLock = client.lock;
        reentrantLock.lock();
        try {
            client.lastResult = connectResult;
            CompositeClient.onStateChanged(client);
        } finally {
            reentrantLock.unlock();
        }
    }

    @Override
    public void onSuspended(int i, boolean z) {
        // Suspensions alternate under the lock: the first call sets suspended and passes only the
        // cause to the client's callbacks, the next clears the flag and passes cause and flag to
        // notifySuspended, and a third starts the cycle again.
        CompositeClient client = (CompositeClient) this.delegate;
        ReentrantLock reentrantLock = client.lock;
        reentrantLock.lock();
        try {
            if (client.suspended) {
                client.suspended = false;
                CompositeClient.notifySuspended(client, i, z);
            } else {
                client.suspended = true;
                client.callbacks.onConnectionSuspended(i);
            }
        } finally {
            reentrantLock.unlock();
        }
    }

    public NodeInfo getHeaderAt(int i) {
        return null;
    }

    public NodeInfo getPageAt(int i) {
        return null;
    }

    @Override
    public int childStart(View view) {
        // The start edge takes in decoration and margin: top minus the top decor inset minus the
        // top margin, e.g. top 100, inset 8, margin 4 gives 88.
        ViewGroup.LayoutParams layoutParams = (ListLayoutParams) view.getLayoutParams();
        ((ListLayout) this.delegate).getClass();
        return (view.getTop() - ((ListLayoutParams) view.getLayoutParams()).decorInsets.top) - ((ViewGroup.MarginLayoutParams) layoutParams).topMargin;
    }

    @Override
    public int childEnd(View view) {
        ViewGroup.LayoutParams layoutParams = (ListLayoutParams) view.getLayoutParams();
        ((ListLayout) this.delegate).getClass();
        // The end edge adds the bottom decor inset and bottom margin to the view's bottom, e.g.
        // bottom 200 + 8 + 4 gives 212.
        return view.getBottom() + ((ListLayoutParams) view.getLayoutParams()).decorInsets.bottom + ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin;
    }

    @Override
    public View childAt(int i) {
        return ((ListLayout) this.delegate).childAt(i);
    }

    @Override
    public int parentStart() {
        return ((ListLayout) this.delegate).getLeftPadding();
    }

    @Override
    public int parentEnd() {
        ListLayout listLayout = (ListLayout) this.delegate;
        // The usable range runs from the left padding to width minus right padding, so a 320-wide
        // layout with 16 padding on each side spans 16 to 304.
        return listLayout.width - listLayout.getRightPadding();
    }

    @Override
    public String toString() {
        // Only the ContentInfo role, tag 11, prints its wrapped value; other tags use Object's
        // default text.
        switch (this.tag) {
            case 11:
                return "ContentInfoCompat{" + ((ContentInfo) this.delegate) + "}";
            default:
                return super.toString();
        }
    }

    public boolean handleExtras(int i, int i2, Bundle bundle) {
        return false;
    }

    @Override
    public ClipData getClip() {
        return ((ContentInfo) this.delegate).getClip();
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) this.delegate).getFlags();
    }

    @Override
    public ContentInfo getWrapped() {
        return (ContentInfo) this.delegate;
    }

    @Override
    public int getSource() {
        return ((ContentInfo) this.delegate).getSource();
    }

    /**
     * The request goes to the background executor only when both flags are on. Otherwise it is
     * handed to RewardedAdLoader on the calling thread.
     */
    public static void loadAd(Context context, AdRequestInfo requestInfo, LoadCallback callback) {
        AdsFlags.initialize(context);
        if (((Boolean) ClientFlag.BACKGROUND_LOAD.get()).booleanValue() && ((Boolean) FlagConfig.instance.flags.read(AdsFlags.BACKGROUND_LOAD)).booleanValue()) {
            // LoadTask with role 6 carries the context, request and callback onto the background
            // executor.
            AdExecutors.background.execute(new LoadTask(context, requestInfo, callback, 6));
        } else {
            // On this path the load starts on the calling thread, with mode 0 and the request
            // payload, and reports to the same callback.
            new RewardedAdLoader(context, 0, requestInfo.payload).load(callback);
        }
    }

    public TaggedDelegate(Context context, Uri uri) {
        this.tag = 8;
        // The client can be null if no provider matches uri; close and query both handle that
        // case.
        this.delegate = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    public TaggedDelegate(SignalGenerator generator) {
        this.tag = 9;
        // A null generator is rejected here, before any success or failure callback can cast and
        // use it.
        Objects.requireNonNull(generator);
        this.delegate = generator;
    }

    public TaggedDelegate(FragmentActivity activity) {
        this.tag = 15;
        // A null activity fails here with a message rather than later in a callback.
        Preconditions.checkNotNull(activity, "Activity must not be null");
        this.delegate = activity;
    }

    /**
     * Sets only the tag; the caller must assign delegate afterwards, as onPostMessage does for
     * message ports.
     */
    public TaggedDelegate(int tag, boolean z) {
        this.tag = tag;
    }

    public TaggedDelegate(EditText editText) {
        this.tag = 27;
        // The edit-text role, tag 27, keeps a helper built around the field rather than the
        // EditText itself.
        this.delegate = new EditTextHelper(editText);
    }
}
