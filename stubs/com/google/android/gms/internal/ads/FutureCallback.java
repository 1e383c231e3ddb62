// Stand-in for the ads SDK's future callback (outside code): o success, v failure.
package com.google.android.gms.internal.ads;

public interface FutureCallback {
    void o(Object result);

    void v(Throwable error);
}
