// Stand-in for RecyclerView's Adapter (outside code): item count, view types, row creation and binding; observable reports changes.
package recycler;

import android.database.DataSetObservable;
import android.view.ViewGroup;

public abstract class ItemAdapter {
    public final DataSetObservable observable = new DataSetObservable();

    public abstract int getViewType(int position);

    public abstract int getCount();

    public abstract void bindHolder(ItemHolder holder, int position);

    public abstract ItemHolder createHolder(ViewGroup parent, int viewType);
}
