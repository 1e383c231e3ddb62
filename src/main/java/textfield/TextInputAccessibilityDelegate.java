/*
 * Fills the accessibility node of a TextInputLayout with its text, hint, placeholder, max length
 * and error, after the default initialization has run. The node is ordered after the prefix text
 * view when that view is visible, and after the start icon otherwise. Both methods end by passing
 * the node or the event to the object returned by the layout's z.b().
 */
package textfield;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import nodeinfo.NodeInfoWrapper;
import viewsupport.ViewAccessibilityDelegate;

public final class TextInputAccessibilityDelegate extends ViewAccessibilityDelegate {
    public final TextInputLayout layout;

    public TextInputAccessibilityDelegate(TextInputLayout textInputLayout) {
        this.layout = textInputLayout;
    }

    @Override
    public final void onInitializeNodeInfo(View host, NodeInfoWrapper info) {
        originalDelegate.onInitializeAccessibilityNodeInfo(host, info.nodeInfo);
        TextInputLayout textInputLayout = layout;
        EditText editText = textInputLayout.getEditText();
        CharSequence text = (editText != null) ? editText.getText() : null;
        CharSequence hint = textInputLayout.getHint();
        CharSequence error = textInputLayout.getError();
        CharSequence placeholderText = textInputLayout.getPlaceholderText();
        int counterMaxLength = textInputLayout.getCounterMaxLength();
        CharSequence counterOverflowDescription = textInputLayout.getCounterOverflowDescription();
        boolean hasText = !TextUtils.isEmpty(text);
        boolean hasHint = !TextUtils.isEmpty(hint);
        boolean showingHint = textInputLayout.R0;
        boolean isError = !TextUtils.isEmpty(error);
        boolean hasErrorText = isError || !TextUtils.isEmpty(counterOverflowDescription);
        String hintString = hasHint ? hint.toString() : "";
        StartIconLayout startIconLayout = textInputLayout.y;
        // Despite its name this local is the prefix view; when the prefix is shown, the node is
        // also marked as the label for it.
        View startIconView = startIconLayout.prefixTextView;
        if (startIconView.getVisibility() == View.VISIBLE) {
            info.nodeInfo.setLabelFor(startIconView);
            info.nodeInfo.setTraversalAfter(startIconView);
        } else {
            info.nodeInfo.setTraversalAfter(startIconLayout.startIconView);
        }

        // Spoken text falls back from typed text to hint to placeholder. Hint and placeholder are
        // joined, as in "Name, e.g. Bob", only when R0 is false.
        if (hasText) {
            info.setText(text);
        } else {
            if (!TextUtils.isEmpty(hintString)) {
                info.setText(hintString);
                if (!showingHint && placeholderText != null) {
                    info.setText(hintString + ", " + placeholderText);
                }
            } else if (placeholderText != null) {
                info.setText(placeholderText);
            }
        }

        if (!TextUtils.isEmpty(hintString)) {
            // Below API 26 the text set above is replaced. Typed text "Ann" with hint "Name"
            // becomes "Ann, Name", and an empty field reads just the hint, dropping any
            // placeholder.
            if (Build.VERSION.SDK_INT >= 26) {
                info.setHintText(hintString);
            } else {
                info.setText(hasText ? (text + ", " + hintString) : hintString);
            }

            // Older APIs mark the showing hint through a boolean property.
            if (Build.VERSION.SDK_INT >= 26) {
                info.nodeInfo.setShowingHintText(!hasText);
            } else {
                info.setBooleanProperty(4, !hasText);
            }
        }

        // Set the max length.
        boolean hasMaxLength =
                text != null && text.length() == counterMaxLength;
        // The limit is reported only when the text length equals it exactly, for example limit 10
        // with 10 characters; any other length, or null text, reports -1.
        info.nodeInfo.setMaxTextLength((hasMaxLength) ? counterMaxLength : -1);

        // Set the error.
        if (hasErrorText) {
            // An error message takes precedence over the counter overflow description.
            info.nodeInfo.setError(isError ? error : counterOverflowDescription);
        }

        View label = textInputLayout.G_3.y;
        if (label != null) {
            info.nodeInfo.setLabelFor(label);
        }

        textInputLayout.z.b().n(info);
    }

    @Override
    public final void onPopulateEvent(View host, AccessibilityEvent event) {
        super.onPopulateEvent(host, event);
        layout.z.b().o(event);
    }
}
