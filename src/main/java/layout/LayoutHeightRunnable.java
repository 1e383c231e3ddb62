package layout;

import android.view.View;

import com.calretro.mezquitepianoaccordion.R;

import app.talrafen.PurchaseUpdateHandler;

/**
 * Posted by PurchaseUpdateHandler.setLayoutHeight once the top image got its new height: lays the
 * screen out again so the image and the seek bars follow the keys.
 */
public final class LayoutHeightRunnable implements Runnable {
    public final PurchaseUpdateHandler handler;
    public final int height;
    public final int mode;

    public LayoutHeightRunnable(PurchaseUpdateHandler handler, int height, int mode) {
        this.handler = handler;
        this.height = height;
        this.mode = mode;
    }

    @Override
    public final void run() {
        View image = handler.activity.findViewById(R.id.topLayoutImage1);
        if (image != null) {
            image.requestLayout();
        }
    }
}
