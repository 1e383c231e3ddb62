// Stand-in for the local broadcast manager (outside code): delivers in-process broadcasts on the main looper.
package c.p.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps one filter per receiver, so registering a receiver again replaces its earlier filter,
 * whereas LocalBroadcastManager keeps every filter a receiver was registered with.
 */
public final class a {
    private static a instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<BroadcastReceiver, IntentFilter> receivers = new HashMap<>();

    private a(Context context) {
        this.context = context;
    }

    public static synchronized a a(Context context) {
        if (instance == null) {
            instance = new a(context.getApplicationContext());
        }
        return instance;
    }

    /** Sends the intent to every registered receiver whose filter matches; true when one does. */
    public synchronized boolean a(Intent intent) {
        List<BroadcastReceiver> targets = new ArrayList<>();
        for (Map.Entry<BroadcastReceiver, IntentFilter> entry : receivers.entrySet()) {
            if (entry.getValue().match(context.getContentResolver(), intent, false, "LocalBroadcastManager") >= 0) {
                targets.add(entry.getKey());
            }
        }
        for (BroadcastReceiver receiver : targets) {
            handler.post(() -> receiver.onReceive(context, intent));
        }
        return !targets.isEmpty();
    }

    public synchronized void b(BroadcastReceiver receiver, IntentFilter filter) {
        receivers.put(receiver, filter);
    }

    public synchronized void c(BroadcastReceiver receiver) {
        receivers.remove(receiver);
    }
}
