package app.talrafen;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.calretro.mezquitepianoaccordion.activities.MultitouchView;

/**
 * Mode 0 pans, mode 1 scrolls the keyboard horizontally, and any other mode resizes key height.
 */
public final class ViewScrollListener extends GestureDetector.SimpleOnGestureListener {
    public final int mode;
    public final MultitouchView view;

    public ViewScrollListener(MultitouchView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        switch (this.mode) {
            case 0:
                // Dividing by zoom converts screen pixels to content units: at zoom 2, a 10 px
                // drag moves the offset by 5.
                this.view.offsetX = (int) (this.view.offsetX - distanceX / this.view.zoom);
                this.view.offsetY = (int) (this.view.offsetY - distanceY / this.view.zoom);
                this.view.invalidate();
                return super.onScroll(e1, e2, distanceX, distanceY);
            case 1:
                MultitouchView multitouchView = this.view;
                multitouchView.scrollX = (int) (multitouchView.scrollX + distanceX);
                // Clamp to 0..maxScrollX in this order; if maxScrollX is negative, the upper clamp
                // runs last and wins.
                if (this.view.scrollX < 0) {
                    this.view.scrollX = 0;
                }
                if (this.view.scrollX > this.view.maxScrollX) {
                    this.view.scrollX = this.view.maxScrollX;
                }
                this.view.invalidate();
                return super.onScroll(e1, e2, distanceX, distanceY);
            default:
                // Dragging up gives a positive distanceY and taller keys. Height stays between the
                // key width and the view height minus topMargin, with the upper bound checked
                // last.
                this.view.whiteKeyHeight = (int) (this.view.whiteKeyHeight + distanceY);
                if (this.view.whiteKeyHeight < this.view.whiteKeyWidth) {
                    this.view.whiteKeyHeight = this.view.whiteKeyWidth;
                }
                if (this.view.whiteKeyHeight > this.view.getHeight() - this.view.topMargin) {
                    this.view.whiteKeyHeight = this.view.getHeight() - this.view.topMargin;
                }
                // White and black keys share one top edge, so every key stays bottom-aligned to
                // the view.
                for (int key = 0; key < 27; key++) {
                    this.view.whiteKeyTops[key] = this.view.getHeight() - this.view.whiteKeyHeight;
                }
                this.view.blackKeyHeight = this.view.whiteKeyHeight / 2;
                // Four groups of six slots, capped at 21, yield 18 black keys: 5 from each of the
                // first three groups and 3 from the fourth.
                int blackKey = 0;
                int slot = 0;
                // Each group has six slots with no black key in the fourth; only the first 21 slots are used.
                for (int group = 0; group < 4; group++) {
                    for (int position = 0; position < 6; position++) {
                        if (position != 3 && slot < 21) {
                            this.view.blackKeyTops[blackKey] = this.view.getHeight() - this.view.whiteKeyHeight;
                            blackKey++;
                        }
                        slot++;
                    }
                }
                // Each bitmap is rescaled from its original image, so repeated scroll steps don't
                // compound resampling.
                this.view.scaledWhiteKey1 = Bitmap.createScaledBitmap(this.view.whiteKeyImage1, this.view.whiteKeyWidth, this.view.whiteKeyHeight, true);
                this.view.scaledWhiteKey2 = Bitmap.createScaledBitmap(this.view.whiteKeyImage2, this.view.whiteKeyWidth, this.view.whiteKeyHeight, true);
                this.view.scaledWhiteKey3 = Bitmap.createScaledBitmap(this.view.whiteKeyImage3, this.view.whiteKeyWidth, this.view.whiteKeyHeight, true);
                this.view.scaledWhiteKey4 = Bitmap.createScaledBitmap(this.view.whiteKeyImage4, this.view.whiteKeyWidth, this.view.whiteKeyHeight, true);
                this.view.scaledWhiteKey5 = Bitmap.createScaledBitmap(this.view.whiteKeyImage5, this.view.whiteKeyWidth, this.view.whiteKeyHeight, true);
                this.view.scaledWhiteKey6 = Bitmap.createScaledBitmap(this.view.whiteKeyImage6, this.view.whiteKeyWidth, this.view.whiteKeyHeight, true);
                this.view.scaledWhiteKey7 = Bitmap.createScaledBitmap(this.view.whiteKeyImage7, this.view.whiteKeyWidth, this.view.whiteKeyHeight, true);
                this.view.scaledWhiteKey8 = Bitmap.createScaledBitmap(this.view.whiteKeyImage8, this.view.whiteKeyWidth, this.view.whiteKeyHeight, true);
                this.view.scaledWhiteKey9 = Bitmap.createScaledBitmap(this.view.whiteKeyImage9, this.view.whiteKeyWidth, this.view.whiteKeyHeight, true);
                this.view.scaledWhiteKey10 = Bitmap.createScaledBitmap(this.view.whiteKeyImage10, this.view.whiteKeyWidth, this.view.whiteKeyHeight, true);
                this.view.scaledWhiteKey11 = Bitmap.createScaledBitmap(this.view.whiteKeyImage11, this.view.whiteKeyWidth, this.view.whiteKeyHeight, true);
                this.view.scaledWhiteKey12 = Bitmap.createScaledBitmap(this.view.whiteKeyImage12, this.view.whiteKeyWidth, this.view.whiteKeyHeight, true);
                this.view.scaledBlackKey1 = Bitmap.createScaledBitmap(this.view.blackKeyImage1, this.view.blackKeyWidth, this.view.blackKeyHeight, true);
                this.view.scaledBlackKey2 = Bitmap.createScaledBitmap(this.view.blackKeyImage2, this.view.blackKeyWidth, this.view.blackKeyHeight, true);
                this.view.scaledBlackKey3 = Bitmap.createScaledBitmap(this.view.blackKeyImage3, this.view.blackKeyWidth, this.view.blackKeyHeight, true);
                // When set, the listener receives the new white key height.
                R3.a_2 listener = this.view.purchasesListener;
                if (listener != null) {
                    ((PurchaseUpdateHandler) listener).setLayoutHeight(this.view.whiteKeyHeight);
                }
                this.view.invalidate();
                Log.d("MultitouchView", "onScroll: distanceY = " + distanceY);
                return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }
}
