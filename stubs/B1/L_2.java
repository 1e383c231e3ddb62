// Stand-in for the ads SDK's interstitial ad manager (outside code): holds the full-screen content callback.
package B1;

import android.os.RemoteException;

public final class L_2 {
    public t_2 a;

    public void I0(t_2 callback) throws RemoteException {
        a = callback;
    }
}
