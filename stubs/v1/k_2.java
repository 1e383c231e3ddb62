// Stand-in for the ads SDK's base ad view (outside code): a load shows a plain "Ad" placeholder.
package v1;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import embedded.EmbeddedView;

public class k_2 extends EmbeddedView {
    public h adSize;
    public String adUnitId;
    public c_2 listener;

    public k_2(Context context) {
        super(context);
    }

    public void setAdSize(h size) {
        adSize = size;
    }

    public void setAdUnitId(String id) {
        adUnitId = id;
    }

    public void setAdListener(c_2 adListener) {
        listener = adListener;
    }

    /** Loads the placeholder on the main looper, then reports the load to the listener. */
    public void a(g_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            TextView placeholder = new TextView(getContext());
            placeholder.setText("Ad");
            placeholder.setGravity(Gravity.CENTER);
            int height = adSize == null || adSize.b <= 0 ? LayoutParams.WRAP_CONTENT
                    : Math.round(adSize.b * getResources().getDisplayMetrics().density);
            removeAllViews();
            addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, height));
            if (listener != null) {
                listener.h();
            }
        });
    }
}
