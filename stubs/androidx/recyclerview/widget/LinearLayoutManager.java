// Stand-in for RecyclerView's LinearLayoutManager (outside code): the list orientation (LinearLayout.VERTICAL = 1).
package androidx.recyclerview.widget;

public class LinearLayoutManager {
    public final int orientation;

    public LinearLayoutManager(int orientation) {
        this.orientation = orientation;
    }
}
