// Stand-in for AppCompat's TintTypedArray (outside code): a styled attributes wrapper.
package androidx.appcompat.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

public final class TintTypedArray {
    public final TypedArray array;

    private TintTypedArray(TypedArray array) {
        this.array = array;
    }

    public static TintTypedArray obtainStyledAttributes(Context context, AttributeSet attrs, int[] attributes) {
        return new TintTypedArray(context.obtainStyledAttributes(attrs, attributes));
    }

    /**
     * Plain TypedArray lookup; AppCompat loads resource drawables through AppCompatResources
     * instead.
     */
    public Drawable getDrawable(int index) {
        return array.getDrawable(index);
    }

    public void recycle() {
        array.recycle();
    }
}
