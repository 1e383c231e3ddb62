// Stand-in for the ads SDK's ad manager (outside code): holds the full-screen content callback.
package com.google.android.gms.ads.internal.client;

import android.os.RemoteException;

public final class AdManager {
    public FullScreenContentCallbackWrapper fullScreenContentCallback;

    public void setFullScreenContentCallback(FullScreenContentCallbackWrapper callback) throws RemoteException {
        fullScreenContentCallback = callback;
    }
}
