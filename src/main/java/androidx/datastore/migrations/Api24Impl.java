/*
 * Deletes the named shared-preferences store through Context.deleteSharedPreferences, after
 * rejecting a null context or name with an exception, and returns whether deletion succeeded.
 */
package androidx.datastore.migrations;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public abstract class Api24Impl {
    public static final boolean deleteSharedPreferences(Context context, String name) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(name, "name");
        // The result comes straight from Context.deleteSharedPreferences.
        return context.deleteSharedPreferences(name);
    }
}
