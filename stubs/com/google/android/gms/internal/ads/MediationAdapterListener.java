// Stand-in for the ads SDK's mediation interstitial listener binder (outside code): c closed, s opened.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface MediationAdapterListener {
    void c() throws RemoteException;

    void s() throws RemoteException;
}
