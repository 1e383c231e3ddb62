// Stand-in for a Play services client internal (outside code): connection events of one linked client.
package apiclient;

import android.os.Bundle;

import results.ConnectResult;

public interface LinkCallbacks {
    void onConnected(Bundle bundle);

    void onConnectionFailed(ConnectResult result);

    void onSuspended(int cause, boolean closing);
}
