/*
 * Row holder that caches child views by id, so repeated lookups on a recycled row skip the search
 * of the view tree, and that records which child ids get their own tap callback.
 */
package library.common.framework.ui.adapter.recyclerview;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashSet;
import java.util.Set;

public class ViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    /**
     * Child ids whose taps SimpleRecyclerClickListener reports as onItemChildClick.
     */
    final Set<Integer> childClickIds = new LinkedHashSet<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findViewById(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }

    public ViewHolder addOnClickListener(int viewId) {
        // Returns this so calls can be chained; adding the same id twice has no effect.
        childClickIds.add(viewId);
        return this;
    }
}
