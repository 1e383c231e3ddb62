/*
 * Builds the leading part of a TextInputLayout: a horizontal row holding a checkable start icon
 * and a prefix text view. The constructor reads the icon drawable, tint, size, scale type, content
 * description and prefix text from the styled attributes, then adds both children.
 * setStartIconDrawable drives setStartIconVisible, which recomputes the prefix padding and,
 * through updateVisibility, shows or hides the whole row and calls the parent's q. getOffsetWidth
 * reports the horizontal space the row takes before the text.
 */
package textfield;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;
import com.calretro.mezquitepianoaccordion.R;

import icon.IconUtils;
import resources.ResourceHelper;
import styled.StyledAttributes;
import tint.TintModeParser;
import widget.CompatTextView;

public final class StartIconLayout extends LinearLayout {
    public final TextInputLayout textInputLayout;
    public final CheckableImageButton startIconView;
    public final CompatTextView prefixTextView;
    public CharSequence prefixText;
    public View.OnLongClickListener startIconLongClickListener;
    public ColorStateList startIconTintList;
    public PorterDuff.Mode startIconTintMode;
    public int startIconMinSize;
    public ImageView.ScaleType startIconScaleType;
    public boolean suppressHint;

    public StartIconLayout(TextInputLayout textInputLayout, StyledAttributes styledAttributes) {
        super(textInputLayout.getContext());
        this.textInputLayout = textInputLayout;
        setVisibility(8);
        setOrientation(0);
        FrameLayout.LayoutParams marginLayoutParams = new FrameLayout.LayoutParams(-2, -1, 8388611);
        setLayoutParams(marginLayoutParams);

        // Inflated with this row as root but not attached, so it gets this row's layout params
        // type; it is added at the end of the constructor.
        startIconView = (CheckableImageButton) LayoutInflater.from(getContext()).inflate(2131492914, this, false);

        prefixTextView = new CompatTextView(getContext(), null);
        // Removing the icon's end margin also narrows getOffsetWidth, which counts that margin.
        if (ResourceHelper.shouldRemoveIconMargin(getContext())) {
            ViewGroup.MarginLayoutParams params =
                    (ViewGroup.MarginLayoutParams) startIconView.getLayoutParams();
            params.setMarginEnd(0);
        }
        // Clears both the click and long-click listeners; the long-click field is still null here,
        // so the icon starts with no listeners at all.
        View.OnLongClickListener listener = startIconLongClickListener;
        startIconView.setOnClickListener(null);
        IconUtils.updateClickable(startIconView, listener);
        startIconLongClickListener = null;
        startIconView.setOnLongClickListener(null);
        IconUtils.updateClickable(startIconView, null);

        TypedArray typedArray = (TypedArray) styledAttributes.typedArray;
        if (typedArray.hasValue(69)) {
            startIconTintList =
                    ResourceHelper.getColorStateList(getContext(), styledAttributes, 69);
        }
        if (typedArray.hasValue(70)) {
            startIconTintMode =
                    TintModeParser.parse(
                            typedArray.getInt(70, -1), null);
        }
        if (typedArray.hasValue(66)) {
            // Only an icon given in the attributes gets a content description and a checkable
            // setting, and checkable defaults to true.
            setStartIconDrawable(styledAttributes.getDrawable(66));
            if (typedArray.hasValue(65)) {
                CharSequence sequence = typedArray.getText(65);
                // Reference comparison: the description is set only when it is a different object.
                if (startIconView.getContentDescription() != sequence) {
                    startIconView.setContentDescription(sequence);
                }
            }
            startIconView.setCheckable(typedArray.getBoolean(64, true));
        }
        // A negative size aborts construction with IllegalArgumentException. Otherwise the value
        // sets both minimum width and height, so 48 px gives a 48 by 48 minimum.
        int minHeight = typedArray.getDimensionPixelSize(67, getResources().getDimensionPixelSize(2131165896));
        if (minHeight >= 0) {
            if (minHeight != startIconMinSize) {
                startIconMinSize = minHeight;
                startIconView.setMinimumWidth(minHeight);
                startIconView.setMinimumHeight(minHeight);
            }
            if (typedArray.hasValue(68)) {
                ImageView.ScaleType scaleType = IconUtils.toScaleType(typedArray.getInt(68, -1));
                startIconScaleType = scaleType;
                startIconView.setScaleType(scaleType);
            }

            prefixTextView.setVisibility(8);
            prefixTextView.setId(R.id.textinput_prefix_text);
            ViewGroup.MarginLayoutParams params1 = new LinearLayout.LayoutParams(-2, -2);

            prefixTextView.setLayoutParams(params1);
            prefixTextView.setAccessibilityLiveRegion(1);
            prefixTextView.setTextAppearance(typedArray.getResourceId(60, 0));
            if (typedArray.hasValue(61)) {
                prefixTextView.setTextColor(styledAttributes.getColorStateList(61));
            }

            CharSequence charSequence = typedArray.getText(59);
            // Empty text is stored as null so updateVisibility treats the prefix as absent, while
            // the view still receives the original text.
            prefixText = !TextUtils.isEmpty(charSequence) ? charSequence : null;
            prefixTextView.setText(charSequence);
            updateVisibility();

            addView(startIconView);
            addView(prefixTextView);
        } else {
            throw new IllegalArgumentException("startIconSize cannot be less than 0");
        }
    }

    /**
     * Sums this row's start padding, the icon's width plus end margin when the icon is visible,
     * and the prefix's start padding. A visible 48 px icon with a 4 px margin gives 52, because
     * updateEditTextPadding zeroes the prefix padding in that case. A hidden icon gives just the
     * EditText's start padding copied to the prefix.
     */
    public final int getOffsetWidth() {
        View startIconView = this.startIconView;
        int startIconViewWidth =
                (startIconView.getVisibility() == VISIBLE)
                        ? startIconView.getMeasuredWidth()
                        + ((MarginLayoutParams) startIconView.getLayoutParams()).getMarginEnd()
                        : 0;

        return getPaddingStart() + startIconViewWidth + prefixTextView.getPaddingStart();
    }

    public final void setStartIconDrawable(Drawable drawable) {
        CheckableImageButton startIconView = this.startIconView;
        startIconView.setImageDrawable(drawable);
        // A null drawable hides the icon and also strips its listeners and content description, so
        // a later drawable starts without them.
        if (drawable != null) {
            IconUtils.applyTint(textInputLayout, startIconView, startIconTintList, startIconTintMode);
            setStartIconVisible(true);
            IconUtils.refreshDrawableState(textInputLayout, startIconView, startIconTintList);
        } else {
            setStartIconVisible(false);
            View.OnLongClickListener listener = startIconLongClickListener;
            startIconView.setOnClickListener(null);
            IconUtils.updateClickable(startIconView, listener);
            startIconLongClickListener = null;
            startIconView.setOnLongClickListener(null);
            IconUtils.updateClickable(startIconView, null);
            if (startIconView.getContentDescription() != null) {
                startIconView.setContentDescription(null);
            }
        }
    }

    public final void setStartIconVisible(boolean visible) {
        View startIconView = this.startIconView;
        // Only an actual change of visibility triggers the padding and row updates; a hidden icon
        // uses GONE, so it takes no space.
        if (startIconView.getVisibility() == View.VISIBLE != visible) {
            startIconView.setVisibility(visible ? View.VISIBLE : View.GONE);
            updateEditTextPadding();
            updateVisibility();
        }
    }

    public final void updateEditTextPadding() {
        EditText editText = textInputLayout.A;
        // When A is null the prefix padding is left unchanged.
        if (editText == null) {
            return;
        }

        // The prefix takes the EditText's start padding only when no icon precedes it. It copies
        // the EditText's compound top and bottom padding so the prefix lines up with the typed
        // text.
        int startPadding = (startIconView.getVisibility() == View.VISIBLE)
                ? 0
                : editText.getPaddingStart();
        prefixTextView.setPaddingRelative(
                startPadding,
                editText.getCompoundPaddingTop(),
                getContext().getResources().getDimensionPixelSize(2131165766),
                editText.getCompoundPaddingBottom());
    }

    public final void updateVisibility() {
        // The prefix shows only when there is prefix text and suppressHint is false; the row hides
        // only when both the icon and the prefix are hidden.
        int prefixVisibility = prefixText == null || suppressHint ? View.GONE : View.VISIBLE;

        setVisibility(startIconView.getVisibility() == View.VISIBLE || prefixVisibility == View.VISIBLE ? View.VISIBLE : View.GONE);
        prefixTextView.setVisibility(prefixVisibility);
        textInputLayout.q();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Padding is recomputed after every measure so it follows changes in the EditText's
        // padding.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        updateEditTextPadding();
    }
}
