/*
 * Answers whether WebView multi-process mode is on: the base support check and the MULTI_PROCESS
 * test must both pass, then the WebView statics give the answer, and missing statics access throws
 * instead of returning false.
 */
package app.webview.support;

import com.google.android.gms.internal.measurement.I1_2;

import webkit.FeatureRegistry;

public final class MultiProcessWebFeature extends WebFeatureBase {
    @Override
    public final boolean isSupported() {
        if (!super.isSupported()) {
            return false;
        }
        if (I1_2.u("MULTI_PROCESS")) {
            // Reading the field makes sure the registry is initialized.
            int i = FeatureRegistry.token;
            if (WebFeatures.STATICS_ACCESS.isSupported()) {
                return WebViewGlue.instance.getStatics().isMultiProcessEnabled();
            }
            throw WebFeatures.unsupportedError();
        }
        return false;
    }

    public MultiProcessWebFeature(String str, String str2, int i) {
        super(str, str2, i);
    }
}
