// Stand-in for AppCompat's styled attributes wrapper (outside code).
package h2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

public final class e_2 {
    public final TypedArray array;

    private e_2(TypedArray array) {
        this.array = array;
    }

    public static e_2 u(Context context, AttributeSet attrs, int[] attributes) {
        return new e_2(context.obtainStyledAttributes(attrs, attributes));
    }

    public Drawable o(int index) {
        return array.getDrawable(index);
    }

    public void y() {
        array.recycle();
    }
}
