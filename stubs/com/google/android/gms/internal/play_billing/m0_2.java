// Stand-in for the billing library's helper (outside code): reads a billing result from an intent, logs warnings.
package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public final class m0_2 {
    public static d1.c_2 c(Intent intent, String tag) {
        d1.c_2 result = new d1.c_2();
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null) {
            f(tag, "Got null intent!");
            result.a = 6;
            result.b = "An internal error occurred.";
            return result;
        }
        result.a = extras.getInt("RESPONSE_CODE", 6);
        result.b = extras.getString("DEBUG_MESSAGE", "");
        return result;
    }

    public static void f(String tag, String message) {
        Log.w(tag, message);
    }
}
