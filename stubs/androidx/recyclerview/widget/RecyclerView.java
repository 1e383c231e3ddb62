// Stand-in for RecyclerView (outside code): a scrolling list that creates and binds one row per adapter item.
package androidx.recyclerview.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import recycler.ItemAdapter;
import recycler.ItemHolder;

public class RecyclerView extends ScrollView {
    // The rows, in adapter order.
    public final LinearLayout rows;
    private ItemAdapter adapter;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            bindRows();
        }
    };

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        rows.setOrientation(layoutManager.orientation);
    }

    // Rows are built on the next pass of the main loop, as a layout pass would, once the caller has finished its setup.
    public void setAdapter(ItemAdapter newAdapter) {
        if (adapter != null) {
            adapter.observable.unregisterObserver(observer);
        }
        adapter = newAdapter;
        rows.removeAllViews();
        if (adapter != null) {
            adapter.observable.registerObserver(observer);
            post(this::bindRows);
        }
    }

    private void bindRows() {
        rows.removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int position = 0; position < adapter.getCount(); position++) {
            ItemHolder holder = adapter.createHolder(rows, adapter.getViewType(position));
            adapter.bindHolder(holder, position);
            rows.addView(holder.itemView);
        }
    }
}
