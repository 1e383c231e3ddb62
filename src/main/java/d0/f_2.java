package d0;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashSet;

public final class f_2 {
    public final SharedPreferences a;
    public final LinkedHashSet b;

    /**
     * The keys set is stored as passed. LinkedHashSet keeps insertion order.
     */
    public f_2(SharedPreferences prefs, LinkedHashSet keys) {
        Intrinsics.checkNotNullParameter(prefs, "prefs");
        a = prefs;
        this.b = keys;
    }
}
