// Stand-in for the ads SDK's full-screen content callback wrapper (outside code).
package B1;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class t_2 {
    public final FullScreenContentCallback a;

    public t_2(FullScreenContentCallback callback) {
        a = callback;
    }
}
