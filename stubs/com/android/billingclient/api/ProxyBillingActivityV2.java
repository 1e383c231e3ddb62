// Stand-in for the billing library's proxy activity (outside code): holds the receiver of the flow result.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.ResultReceiver;

public class ProxyBillingActivityV2 extends Activity {
    public ResultReceiver R;
}
