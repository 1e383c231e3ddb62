// Stand-in for the ads SDK's signal generator (outside code): no WebView exists here, so initialization reports success.
package signals;

import android.content.Context;

import app.webview.support.TaggedDelegate;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class SignalGenerator {
    public final Context context;
    public final AtomicInteger initAttempts = new AtomicInteger(0);
    public final AtomicBoolean initialized = new AtomicBoolean(false);

    public SignalGenerator(Context context) {
        this.context = context;
    }

    public void initializeWebView() {
        new TaggedDelegate(this).onSuccess(new WebViewResult());
    }
}
