package d0;

import android.content.SharedPreferences;

import i4.h;

import java.util.LinkedHashSet;

public final class f_2 {
    public final SharedPreferences a;
    public final LinkedHashSet b;

    /**
     * The keys set is stored as passed. LinkedHashSet keeps insertion order.
     */
    public f_2(SharedPreferences prefs, LinkedHashSet keys) {
        h.e(prefs, "prefs");
        a = prefs;
        this.b = keys;
    }
}
