// Stand-in for a list library internal (outside code): the layout of a list's view group.
package views;

import android.view.View;
import android.view.ViewGroup;

public class ListLayout {
    public final ViewGroup group;
    public int width;

    public ListLayout(ViewGroup group) {
        this.group = group;
    }

    public View childAt(int index) {
        return group.getChildAt(index);
    }

    public int getLeftPadding() {
        return group.getPaddingLeft();
    }

    public int getRightPadding() {
        return group.getPaddingRight();
    }
}
