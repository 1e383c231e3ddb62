package app.signin;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.Strings;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Stores string values in the "com.google.android.gms.signin" shared preferences.
 * Reads and writes are guarded by a lock.
 */
public final class SignInCache {
    public static SignInCache instance;

    public final SharedPreferences preferences;

    public static final ReentrantLock instanceLock = new ReentrantLock();
    public final ReentrantLock lock = new ReentrantLock();

    public SignInCache(Context context) {
        preferences = context.getSharedPreferences(
                "com.google.android.gms.signin", 0);
    }

    /** Gets the shared instance, creating it from the application context on first use. */
    public static SignInCache getInstance(Context context) {
        Preconditions.checkNotNull(context);

        instanceLock.lock();
        try {
            if (instance == null) {
                instance = new SignInCache(context.getApplicationContext());
            }
            return instance;
        } finally {
            instanceLock.unlock();
        }
    }

    /** Joins the two parts into a key, separated by a colon. */
    public static final String makeKey(String accountKey, String suffix) {
        return Strings.concat(accountKey, ":", suffix);
    }

    /** Retrieves the value for the given key using the shared preference lock. */
    public final String getValue(String key) {
        lock.lock();
        try {
            return preferences.getString(key, null);
        } finally {
            lock.unlock();
        }
    }

    public final void removeValue(String key) {
        lock.lock();
        try {
            preferences.edit().remove(key).apply();
        } finally {
            lock.unlock();
        }
    }
}
