// Stand-in for the ads SDK's banner view (outside code).
package v1;

import android.content.Context;

public final class i_2 extends k_2 {
    public i_2(Context context) {
        super(context);
    }
}
