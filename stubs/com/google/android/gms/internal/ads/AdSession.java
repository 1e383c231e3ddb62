// Stand-in for the ads SDK's ad session (outside code): a finishes it.
package com.google.android.gms.internal.ads;

public class AdSession {
    public boolean finished;

    public void a() {
        finished = true;
    }
}
