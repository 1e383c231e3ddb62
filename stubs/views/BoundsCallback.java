// Stand-in for a list library internal (outside code): edges of a layout's children and content area.
package views;

import android.view.View;

public interface BoundsCallback {
    int childStart(View view);

    int childEnd(View view);

    View childAt(int index);

    int parentStart();

    int parentEnd();
}
