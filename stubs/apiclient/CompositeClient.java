// Stand-in for a Play services client internal (outside code): a client whose state follows its linked client.
package apiclient;

import android.os.Bundle;

import java.util.concurrent.locks.ReentrantLock;

import results.ConnectResult;

public class CompositeClient {
    public interface Callbacks {
        void onConnected(Bundle bundle);

        void onConnectionSuspended(int cause);
    }

    public final ReentrantLock lock = new ReentrantLock();
    public ConnectResult lastResult;
    public boolean suspended;
    public final Callbacks callbacks;

    public CompositeClient(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    // Reports a connection once the linked client connected.
    public static void onStateChanged(CompositeClient client) {
        if (client.lastResult == ConnectResult.OK) {
            client.callbacks.onConnected(null);
        }
    }

    public static void notifySuspended(CompositeClient client, int cause, boolean closing) {
        client.lastResult = null;
        client.callbacks.onConnectionSuspended(cause);
    }
}
