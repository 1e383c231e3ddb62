// Stand-in for the ads SDK's WebView initialization result (outside code).
package signals;

public final class WebViewResult {
}
