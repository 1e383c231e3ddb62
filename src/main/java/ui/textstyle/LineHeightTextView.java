package ui.textstyle;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import views.BaseTextView;

import theme.ThemeAttributes;

import styles.Styleables;

/**
 * Text view that applies the line height given in a text appearance style.
 */
public final class LineHeightTextView extends BaseTextView {
    public LineHeightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void setTextAppearance(Context context, int i) {
        super.setTextAppearance(context, i);
        boolean z = false;
        if (ThemeAttributes.resolveBoolean(context, 2130969614, true)) {
            TypedArray textAppearance = context.getTheme().obtainStyledAttributes(i, Styleables.textAppearance);

            int textLineHeight =
                    resolveDimensionPixelSize(
                            getContext(), textAppearance, 1, 2);

            textAppearance.recycle();
            if (textLineHeight >= 0) {
                z = true;
            }

            if (z) {
                setLineHeight(textLineHeight);
            }
        }
    }

    public static int resolveDimensionPixelSize(Context context, TypedArray a, int... attrIds) {
        int result = -1;
        // Step through each attr in order, and stop once we resolve a non-negative result.
        for (int i = 0; i < attrIds.length && result < 0; i++) {
            int attrId = attrIds[i];
            TypedValue typedValue = new TypedValue();
            if (a.getValue(attrId, typedValue) && typedValue.type == TypedValue.TYPE_ATTRIBUTE) {
                // Resolve the pixel size through the theme attribute the value points to
                TypedArray tempArray =
                        context.getTheme().obtainStyledAttributes(new int[] {typedValue.data});
                result = tempArray.getDimensionPixelSize(0, -1);
                tempArray.recycle();
            } else {
                // Otherwise read the dimension directly.
                result = a.getDimensionPixelSize(attrId, -1);
            }
        }
        return result;
    }
}
