// Stand-in for the ads SDK's native ad mapper (outside code).
package nativead;

import mediation.MediaEvents;

public class NativeAdMapper {
    public MediaEvents events;
}
