// Stand-in for the ads SDK's flag configuration (outside code): flags read each flag's default.
package adsconfig;

import com.google.android.gms.internal.ads.AdsFlags;

public final class FlagConfig {
    public static final FlagConfig instance = new FlagConfig();

    public final Flags flags = new Flags();

    public static final class Flags {
        public Object read(AdsFlags flag) {
            return flag.value;
        }
    }
}
