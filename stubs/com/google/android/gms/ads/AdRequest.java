// Stand-in for the ads SDK's AdRequest (outside code), with its Builder.
package com.google.android.gms.ads;

public final class AdRequest {
    public final Builder a;

    public AdRequest(Builder builder) {
        a = builder;
    }

    public static final class Builder {
        public final int a;

        public Builder(int kind) {
            a = kind;
        }
    }
}
