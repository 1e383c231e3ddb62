/*
 * Handler callback tied to one SyncLock: it ignores every message whose what is not 0, and it
 * never returns normally for a what of 0.
 */
package app.sync;

import android.os.Handler;
import android.os.Message;

public final class LockMessageCallback implements Handler.Callback {
    public final SyncLock syncLock;

    public LockMessageCallback(SyncLock syncLock) {
        this.syncLock = syncLock;
    }

    @Override
    public final boolean handleMessage(Message message) {
        // Returning false lets the Handler fall back to its own handleMessage for every other
        // code.
        if (message.what != 0) {
            return false;
        }
        SyncLock syncLock = this.syncLock;
        // Only a null payload is accepted.
        if (message.obj != null) {
            throw new ClassCastException();
        }
        synchronized (syncLock.lock) {
            throw null;
        }
    }
}
