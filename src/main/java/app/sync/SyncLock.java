/*
 * Holds one monitor object, hands it out through ObjectSupplier.get, and lets callers wait on it.
 */
package app.sync;

import android.os.Handler;
import android.os.Looper;

import app.common.ObjectSupplier;

public final class SyncLock implements ObjectSupplier {
    public static SyncLock instance;
    public final Object lock;

    public SyncLock(Object lock) {
        this.lock = lock;
    }

    @Override
    public Object get() {
        return this.lock;
    }

    /**
     * Taking and at once releasing the monitor blocks only until any other thread holding it lets
     * go.
     */
    public void enterLock() {
        synchronized (this.lock) {
        }
    }

    public SyncLock() {
        lock = new Object();
        new Handler(Looper.getMainLooper(), new LockMessageCallback(this));
    }
}
