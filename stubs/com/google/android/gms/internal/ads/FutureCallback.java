// Stand-in for the ads SDK's future callback (outside code): onSuccess or onFailure.
package com.google.android.gms.internal.ads;

public interface FutureCallback {
    void onSuccess(Object result);

    void onFailure(Throwable error);
}
