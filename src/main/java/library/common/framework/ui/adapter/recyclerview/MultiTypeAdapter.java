/*
 * Adapter for lists whose rows use different layouts. RecyclerView asks getItemViewType for each
 * position, the support maps the item to a type, and onCreateViewHolder inflates the layout the
 * support gives for that type.
 */
package library.common.framework.ui.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Row type and layout come from the MultiTypeSupport; the type is asked with getItem(position).
 */
public abstract class MultiTypeAdapter<T> extends CommonAdapter<T> {
    private final MultiTypeSupport<T> support;

    public MultiTypeAdapter(Context context, MultiTypeSupport<T> support) {
        // Layout id 0 is only a placeholder, since the overridden onCreateViewHolder never reads
        // the base layout.
        super(context, 0);
        this.support = support;
    }

    @Override
    public int getItemViewType(int position) {
        return support.getItemViewType(getItem(position), position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(support.getLayoutId(viewType), parent, false));
    }
}
