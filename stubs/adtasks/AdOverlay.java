// Stand-in for the ads SDK's ad overlay (outside code).
package adtasks;

import com.google.android.gms.internal.ads.AdOverlayView;

public final class AdOverlay {
    public AdOverlayView adView;
}
