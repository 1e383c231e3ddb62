// Stand-in for an AndroidX accessibility internal (outside code): the node provider that also answers focus lookups.
package accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

import app.webview.support.TaggedDelegate;

public class ModernNodeProvider extends LegacyNodeProvider {
    public ModernNodeProvider(TaggedDelegate compat) {
        super(compat);
    }

    @Override
    public AccessibilityNodeInfo findFocus(int focus) {
        return unwrap(compat.getPageAt(focus));
    }
}
