// Stand-in for an AndroidX accessibility internal (outside code): platform node provider backed by a compat provider.
package accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import app.webview.support.TaggedDelegate;

/**
 * Unlike AndroidX, text searches aren't forwarded to the compat provider.
 */
public class LegacyNodeProvider extends AccessibilityNodeProvider {
    public final TaggedDelegate compat;

    public LegacyNodeProvider(TaggedDelegate compat) {
        this.compat = compat;
    }

    static AccessibilityNodeInfo unwrap(NodeInfo node) {
        return node == null ? null : node.info;
    }

    @Override
    public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        return unwrap(compat.getHeaderAt(virtualViewId));
    }

    @Override
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return compat.handleExtras(virtualViewId, action, arguments);
    }
}
