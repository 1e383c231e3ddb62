// Stand-in for the ads SDK's ad session (outside code): finish ends it.
package com.google.android.gms.internal.ads;

public class AdSession {
    public boolean finished;

    public void finish() {
        finished = true;
    }
}
