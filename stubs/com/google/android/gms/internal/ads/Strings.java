// Stand-in for the ads SDK's string helper (outside code).
package com.google.android.gms.internal.ads;

public final class Strings {
    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}
