/*
 * Drag listener for a MultitouchView with a mode fixed at construction: mode 0 pans the key
 * offsets, mode 1 scrolls the keyboard sideways, and any other mode resizes the keyboard height
 * and rebuilds its scaled key bitmaps. All state lives on the view, and each branch ends with
 * invalidate so the view redraws. Mode 0 divides by scale and mode 1 clamps against maxScroll, and
 * ViewScaleListener writes both of those values.
 */
package app.talrafen;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.calretro.mezquitepianoaccordion.activities.MultitouchView;

public final class ViewScrollListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * Chooses the onScroll branch: 0, 1 or any other value.
     */
    public final int mode;
    public final MultitouchView view;

    public ViewScrollListener(MultitouchView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        switch (this.mode) {
            case 0:
                // distanceX is the previous position minus the current one, so subtracting it
                // moves the offset with the finger, and dividing by scale turns screen pixels into
                // unzoomed units. For example, at scale 2 a 40-pixel drag to the right gives
                // distanceX −40 and adds 20.
                this.view.keyOffsetX = (int) (this.view.keyOffsetX - distanceX / this.view.scale);
                this.view.keyOffsetY = (int) (this.view.keyOffsetY - distanceY / this.view.scale);
                this.view.invalidate();
                return super.onScroll(e1, e2, distanceX, distanceY);
            case 1:
                MultitouchView multitouchView = this.view;
                // A positive distanceX, from a leftward drag, raises scrollX.
                multitouchView.scrollX = (int) (multitouchView.scrollX + distanceX);
                // Clamp to 0..maxScroll in this order; if maxScroll is negative, the upper clamp
                // runs last and wins.
                if (this.view.scrollX < 0) {
                    this.view.scrollX = 0;
                }
                if (this.view.scrollX > this.view.maxScroll) {
                    this.view.scrollX = this.view.maxScroll;
                }
                this.view.invalidate();
                return super.onScroll(e1, e2, distanceX, distanceY);
            default:
                // Dragging upward gives a positive distanceY and makes the keyboard taller.
                this.view.bottomHeight = (int) (this.view.bottomHeight + distanceY);
                if (this.view.bottomHeight < this.view.noteWidth) {
                    this.view.bottomHeight = this.view.noteWidth;
                }
                // The upper clamp runs last, so if topMargin leaves less room than noteWidth, the
                // height still ends at getHeight() − topMargin.
                if (this.view.bottomHeight > this.view.getHeight() - this.view.topMargin) {
                    this.view.bottomHeight = this.view.getHeight() - this.view.topMargin;
                }
                for (int key = 0; key < 27; key++) {
                    // Every white key's top edge sits bottomHeight above the view's bottom.
                    this.view.whiteKeyY[key] = this.view.getHeight() - this.view.bottomHeight;
                }
                this.view.smallKeyHeight = this.view.bottomHeight / 2;
                // blackKey counts the keys written, while slot counts every position, skipped ones
                // included.
                int blackKey = 0;
                int slot = 0;
                // Each group has six slots with no black key in the fourth; only the first 21 slots are used.
                for (int group = 0; group < 4; group++) {
                    for (int position = 0; position < 6; position++) {
                        // Groups 0 to 2 give five keys each, and the last group adds positions 0,
                        // 1 and 2, for 18 keys in all.
                        if (position != 3 && slot < 21) {
                            this.view.blackKeyY[blackKey] = this.view.getHeight() - this.view.bottomHeight;
                            blackKey++;
                        }
                        slot++;
                    }
                }
                // Each source bitmap is rescaled with filtering to the new height: white keys keep
                // noteWidth, and black keys use smallKeyWidth at half the height.
                this.view.whiteKeyScaled1 = Bitmap.createScaledBitmap(this.view.whiteKeyBitmap1, this.view.noteWidth, this.view.bottomHeight, true);
                this.view.whiteKeyScaled2 = Bitmap.createScaledBitmap(this.view.whiteKeyBitmap2, this.view.noteWidth, this.view.bottomHeight, true);
                this.view.whiteKeyScaled3 = Bitmap.createScaledBitmap(this.view.whiteKeyBitmap3, this.view.noteWidth, this.view.bottomHeight, true);
                this.view.whiteKeyScaled4 = Bitmap.createScaledBitmap(this.view.whiteKeyBitmap4, this.view.noteWidth, this.view.bottomHeight, true);
                this.view.whiteKeyScaled5 = Bitmap.createScaledBitmap(this.view.whiteKeyBitmap5, this.view.noteWidth, this.view.bottomHeight, true);
                this.view.whiteKeyScaled6 = Bitmap.createScaledBitmap(this.view.whiteKeyBitmap6, this.view.noteWidth, this.view.bottomHeight, true);
                this.view.whiteKeyScaled7 = Bitmap.createScaledBitmap(this.view.whiteKeyBitmap7, this.view.noteWidth, this.view.bottomHeight, true);
                this.view.whiteKeyScaled8 = Bitmap.createScaledBitmap(this.view.whiteKeyBitmap8, this.view.noteWidth, this.view.bottomHeight, true);
                this.view.whiteKeyScaled9 = Bitmap.createScaledBitmap(this.view.whiteKeyBitmap9, this.view.noteWidth, this.view.bottomHeight, true);
                this.view.whiteKeyScaled10 = Bitmap.createScaledBitmap(this.view.whiteKeyBitmap10, this.view.noteWidth, this.view.bottomHeight, true);
                this.view.whiteKeyScaled11 = Bitmap.createScaledBitmap(this.view.whiteKeyBitmap11, this.view.noteWidth, this.view.bottomHeight, true);
                this.view.whiteKeyScaled12 = Bitmap.createScaledBitmap(this.view.whiteKeyBitmap12, this.view.noteWidth, this.view.bottomHeight, true);
                this.view.blackKeyScaled1 = Bitmap.createScaledBitmap(this.view.blackKeyBitmap1, this.view.smallKeyWidth, this.view.smallKeyHeight, true);
                this.view.blackKeyScaled2 = Bitmap.createScaledBitmap(this.view.blackKeyBitmap2, this.view.smallKeyWidth, this.view.smallKeyHeight, true);
                this.view.blackKeyScaled3 = Bitmap.createScaledBitmap(this.view.blackKeyBitmap3, this.view.smallKeyWidth, this.view.smallKeyHeight, true);
                observer.KeyboardObserver listener = this.view.observer;
                // The observer is cast to PurchaseUpdateHandler, so any other KeyboardObserver
                // here would throw ClassCastException, while a null observer skips the update.
                if (listener != null) {
                    ((PurchaseUpdateHandler) listener).setLayoutHeight(this.view.bottomHeight);
                }
                this.view.invalidate();
                Log.d("MultitouchView", "onScroll: distanceY = " + distanceY);
                return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }
}
