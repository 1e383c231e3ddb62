// Stand-in for AppCompat's toolbar action bar (outside code): a toolbar decor and the window callback.
package actionbar;

import android.content.Context;
import android.widget.Toolbar;

public class ToolbarBar {
    public static class OverflowToolbar extends Toolbar {
        public OverflowToolbar(Context context) {
            super(context);
        }

        public boolean isOverflowShowing() {
            return isOverflowMenuShowing();
        }
    }

    public static class Decor {
        public final OverflowToolbar toolbar;

        public Decor(OverflowToolbar toolbar) {
            this.toolbar = toolbar;
        }
    }

    public final Decor decor;
    public final WindowCallbackWrapper windowCallback;

    public ToolbarBar(OverflowToolbar toolbar, WindowCallbackWrapper windowCallback) {
        this.decor = new Decor(toolbar);
        this.windowCallback = windowCallback;
    }
}
