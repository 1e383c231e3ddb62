// Stand-in for the ads SDK's client holder (outside code).
package F1;

import com.google.android.gms.internal.ads.gu;

public final class f_2 {
    public static final gu b = new gu();
}
