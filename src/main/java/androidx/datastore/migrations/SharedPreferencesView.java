/*
 * Pairs a SharedPreferences instance with a set of keys, which a LinkedHashSet keeps in insertion
 * order.
 */
package androidx.datastore.migrations;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashSet;

public final class SharedPreferencesView {
    public final SharedPreferences prefs;
    public final LinkedHashSet keySet;

    public SharedPreferencesView(SharedPreferences prefs, LinkedHashSet keys) {
        // A null prefs throws here before any field is set, but keys is stored as passed, even if
        // null.
        Intrinsics.checkNotNullParameter(prefs, "prefs");
        this.prefs = prefs;
        this.keySet = keys;
    }
}
