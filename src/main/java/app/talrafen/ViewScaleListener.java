/*
 * Pinch listener for a MultitouchView with a mode fixed at construction: mode 0 changes the key
 * pixel scale and recomputes the scroll limit, and any other mode changes the drawing zoom.
 * onScaleBegin saves the starting value, and onScale multiplies that saved value by the gesture's
 * factor.
 */
package app.talrafen;

import android.view.ScaleGestureDetector;

import com.calretro.mezquitepianoaccordion.activities.MultitouchView;

public final class ViewScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final int mode;
    public final MultitouchView view;

    public ViewScaleListener(MultitouchView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        switch (this.mode) {
            case 0:
                float scaleFactor = scaleGestureDetector.getScaleFactor();
                // For example, a start of 2.0 with a factor of 1.5 gives 3.0, while a factor of
                // 2.0 gives 4.0, which is clamped to 3.5.
                this.view.pixelScale = this.view.keyScaleAtStart * scaleFactor;
                if (this.view.pixelScale < 1.0f) {
                    this.view.pixelScale = 1.0f;
                }
                if (this.view.pixelScale > 3.5) {
                    this.view.pixelScale = 3.5f;
                }
                // The visible width is getWidth() / (pixelScale × widthScale). With noteWidth 100,
                // width 1000, pixelScale 2 and widthScale 1, this gives 2700 − 500 = 2200.
                this.view.maxScroll = (int) (this.view.noteWidth * 27 - this.view.getWidth() / (this.view.pixelScale * this.view.widthScale));
                this.view.scrollTo(this.view.scrollXAtScaleStart);
                // The inherited onScale returns false, so the detector keeps measuring from the
                // gesture's start and the factor stays relative to the saved value.
                return super.onScale(scaleGestureDetector);
            default:
                float zoomFactor = scaleGestureDetector.getScaleFactor();
                this.view.scale = this.view.zoomAtStart * zoomFactor;
                if (this.view.scale < 0.3) {
                    this.view.scale = 0.3f;
                }
                if (this.view.scale > 10.0f) {
                    this.view.scale = 10.0f;
                }
                return super.onScale(scaleGestureDetector);
        }
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        switch (this.mode) {
            case 0:
                this.view.keyScaleAtStart = this.view.pixelScale;
                this.view.scrollXAtScaleStart = this.view.scrollX;
                return super.onScaleBegin(scaleGestureDetector);
            default:
                this.view.zoomAtStart = this.view.scale;
                return super.onScaleBegin(scaleGestureDetector);
        }
    }
}
