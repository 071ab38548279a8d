/*
 * Base RecyclerView adapter that inflates one fixed layout for every row and gives subclasses
 * helpers that find a row's child by id through the holder's cache, then set its text, colour,
 * image, background, visibility or click listener. The data list may start out null, which counts
 * as zero rows. setDataSource replaces the list and appendData grows it, and neither of them
 * notifies the RecyclerView.
 */
package library.common.framework.ui.adapter.recyclerview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * One layout per row; subclasses bind rows in onBindViewHolder. The data list is held by reference
 * (setDataSource keeps the caller's list); callers refresh with notifyDataSetChanged.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    protected List<T> mData;
    private final int mLayoutId;

    public CommonAdapter(Context context, int layoutId) {
        // Starts with no data, so getItemCount reports 0 until setDataSource or appendData
        // supplies a list.
        this(context, null, layoutId);
    }

    public CommonAdapter(Context context, List<T> data, int layoutId) {
        this.mContext = context;
        this.mData = data;
        this.mLayoutId = layoutId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; the parent only
        // supplies layout params for the inflated root.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    /**
     * Requires a list to be set and 0 <= position < getItemCount().
     */
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setDataSource(List<T> data) {
        mData = data;
    }

    /**
     * Creates a list only when none is held; otherwise it adds into the held list, which is the
     * caller's own list object if setDataSource set it, so that list grows too.
     */
    public void appendData(List<T> data) {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.addAll(data);
    }

    public List<T> getDataSource() {
        return mData;
    }

    /**
     * Each helper casts the holder's cached view to the type it needs, so viewId must name a child
     * of that type in the row layout.
     */
    protected void setText(ViewHolder holder, int viewId, CharSequence text) {
        TextView view = holder.findViewById(viewId);
        view.setText(text);
    }

    protected void setVisibility(ViewHolder holder, int viewId, int visibility) {
        holder.findViewById(viewId).setVisibility(visibility);
    }

    /**
     * colorRes is a colour resource id.
     */
    protected void setTextColor(ViewHolder holder, int viewId, int colorRes) {
        TextView view = holder.findViewById(viewId);
        // ContextCompat.getColor resolves the resource id to an ARGB int; a raw colour value
        // passed here is not a resource id and the lookup throws Resources.NotFoundException.
        view.setTextColor(ContextCompat.getColor(mContext, colorRes));
    }

    protected void setImageSrc(ViewHolder holder, int viewId, int drawableRes) {
        ImageView view = holder.findViewById(viewId);
        view.setImageResource(drawableRes);
    }

    protected void setBackgroundResource(ViewHolder holder, int viewId, int res) {
        holder.findViewById(viewId).setBackgroundResource(res);
    }

    protected void setBackgroundDrawable(ViewHolder holder, int viewId, Drawable drawable) {
        holder.findViewById(viewId).setBackground(drawable);
    }

    protected void setOnClickListener(ViewHolder holder, int viewId, View.OnClickListener listener) {
        holder.findViewById(viewId).setOnClickListener(listener);
    }

    /**
     * Click on the whole row.
     */
    protected void setOnItemClickListener(ViewHolder holder, View.OnClickListener listener) {
        // Sets the listener on itemView, the root of the inflated row layout; a later call
        // replaces the earlier listener.
        holder.itemView.setOnClickListener(listener);
    }
}
