// Stand-in for the ads SDK's thread check (outside code): d throws off the main thread.
package X1;

import android.os.Looper;

public final class C_2 {
    public static void d(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
