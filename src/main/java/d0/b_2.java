package d0;

import android.content.Context;

import i4.h;

public abstract class b_2 {
    public static final boolean a(Context context, String name) {
        h.e(context, "context");
        h.e(name, "name");
        // The result comes straight from Context.deleteSharedPreferences.
        return context.deleteSharedPreferences(name);
    }
}
