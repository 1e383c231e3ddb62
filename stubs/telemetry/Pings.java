// Stand-in for the ads SDK's pings (outside code): each ping goes to Logcat.
package telemetry;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

public final class Pings {
    public static void report(Context context, String name, Pair... params) {
        StringBuilder text = new StringBuilder(name);
        for (Pair param : params) {
            text.append(' ').append(param.first).append('=').append(param.second);
        }
        Log.d("Ads", text.toString());
    }
}
