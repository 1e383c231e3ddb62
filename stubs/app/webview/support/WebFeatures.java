// Stand-in for an AndroidX WebKit internal (outside code): optional WebView features.
package app.webview.support;

public enum WebFeatures {
    MESSAGE_PAYLOAD;

    // No WebView provider with the support boundary is present here.
    public boolean isSupported() {
        return false;
    }
}
