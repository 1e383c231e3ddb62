// Stand-in for AppCompat's window callback wrapper (outside code): passes menu panel events to the window callback.
package actionbar;

import android.view.View;
import android.view.Window;

import menus.MenuModel;

public class WindowCallbackWrapper {
    public final Window.Callback wrapped;

    public WindowCallbackWrapper(Window.Callback wrapped) {
        this.wrapped = wrapped;
    }

    public void onPanelClosed(int featureId, MenuModel menu) {
        wrapped.onPanelClosed(featureId, menu.menu);
    }

    public boolean onPreparePanel(int featureId, View view, MenuModel menu) {
        return wrapped.onPreparePanel(featureId, view, menu.menu);
    }

    public boolean onMenuOpened(int featureId, MenuModel menu) {
        return wrapped.onMenuOpened(featureId, menu.menu);
    }
}
