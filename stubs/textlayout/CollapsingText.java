// Stand-in for a Material internal (outside code): the collapsing title text of a view.
package textlayout;

import android.graphics.Typeface;
import android.widget.TextView;

public class CollapsingText {
    public final TextView view;
    public Typeface typeface;

    public CollapsingText(TextView view) {
        this.view = view;
    }

    // Returns whether the typeface changed.
    public boolean setTypeface(Typeface typeface) {
        if (typeface == this.typeface) {
            return false;
        }
        this.typeface = typeface;
        return true;
    }

    public void recalculate(boolean force) {
        view.setTypeface(typeface);
    }
}
