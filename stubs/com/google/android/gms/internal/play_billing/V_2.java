// Stand-in for the billing library's immutable code map (outside code): a plain map of code to K_2.
package com.google.android.gms.internal.play_billing;

import java.util.HashMap;

public final class V_2 extends HashMap<Integer, K_2> {
}
