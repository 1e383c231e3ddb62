package d0;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public abstract class b_2 {
    public static final boolean a(Context context, String name) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(name, "name");
        // The result comes straight from Context.deleteSharedPreferences.
        return context.deleteSharedPreferences(name);
    }
}
