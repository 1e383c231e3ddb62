/*
 * Static pass-throughs to the platform WebView and TracingController calls: each method forwards
 * its arguments and returns the platform result, except startTracing, which never returns
 * normally.
 */
package app.webview.support;

import compat.Failures;

import android.os.Looper;
import android.webkit.TracingController;
import android.webkit.WebView;

import java.io.OutputStream;
import java.util.concurrent.Executor;

import webkit.TracingSettings;

public abstract class WebViewHelper {
    public static TracingController getTracingController() {
        return TracingController.getInstance();
    }

    public static void setDataDirectorySuffix(String suffix) {
        WebView.setDataDirectorySuffix(suffix);
    }

    public static ClassLoader getWebViewClassLoader() {
        return WebView.getWebViewClassLoader();
    }

    public static void startTracing(TracingController tracingController, TracingSettings tracingSettings) {
        // Not supported on this path; always throws.
        Failures.fail();
        // Reached only if Failures.fail() returns; throwing null raises a NullPointerException.
        throw null;
    }

    public static Looper getWebViewLooper(WebView webView) {
        return webView.getWebViewLooper();
    }

    public static boolean isTracing(TracingController tracingController) {
        return tracingController.isTracing();
    }

    public static boolean stopTracing(TracingController tracingController, OutputStream outputStream, Executor executor) {
        // TracingController.stop writes the trace to outputStream through executor and returns
        // false if tracing was not running.
        return tracingController.stop(outputStream, executor);
    }
}
