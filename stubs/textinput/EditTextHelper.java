// Stand-in for an AndroidX emoji internal (outside code): helper bound to one EditText.
package textinput;

import android.widget.EditText;

public class EditTextHelper {
    public final EditText editText;

    public EditTextHelper(EditText editText) {
        this.editText = editText;
    }
}
