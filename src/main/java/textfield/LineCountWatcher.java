/*
 * Watches an EditText inside a TextInputLayout. After each edit it calls into the layout: always
 * u, then n and v when their flags are set. It also tracks the field's line count, and the count
 * taken in the constructor is the baseline for the first comparison.
 */
package textfield;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public final class LineCountWatcher implements TextWatcher {
    public final TextInputLayout textInputLayout;
    public final EditText editText;
    public int lastLineCount;

    public LineCountWatcher(TextInputLayout textInputLayout, EditText editText) {
        this.textInputLayout = textInputLayout;
        this.editText = editText;
        lastLineCount = editText.getLineCount();
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Do nothing.
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Do nothing.
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        TextInputLayout textInputLayout = this.textInputLayout;
        textInputLayout.u(!textInputLayout.X0, false);
        if (textInputLayout.H_3) {
            textInputLayout.n(editable);
        }
        if (textInputLayout.P) {
            textInputLayout.v(editable);
        }
        // When the text loses lines, for example going from 3 to 2, the minimum height is reset to
        // the layout's Q0 value. Gaining lines only records the new count, and an unchanged count
        // does nothing.
        int editTextLineCount = editText.getLineCount();
        int oldLineCount = lastLineCount;
        if (editTextLineCount != oldLineCount) {
            if (editTextLineCount < oldLineCount) {
                if (editText.getMinimumHeight() != textInputLayout.Q0) {
                    editText.setMinimumHeight(textInputLayout.Q0);
                }
            }
            lastLineCount = editTextLineCount;
        }
    }
}
