/*
 * Shows uploaded images in a recycler list with rounded corners and reports taps on an image by
 * row position. A status label under each image is visible only for entries flagged as not passed.
 * The adapter keeps the caller's list by reference, and the row count follows its size.
 */
package com.evbevio.employeesdate.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.lib.camerax.utils.DensityUtil;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.UploadImage;
import com.evbevio.employeesdate.base.util.ImageUtils;

import java.util.List;

public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ViewHolder> {

    private List<UploadImage> uploadImageList;
    private Context mContext;

    public ImageListAdapter(Context context, List<UploadImage> uploadImageList) {
        this.uploadImageList = uploadImageList;
        mContext = context;
    }


    public void setOnClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Null until setOnClickListener is called; taps are then ignored.
     */
    private OnItemClickListener listener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root's layout_* attributes are not applied and the
        // RecyclerView assigns default layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_company_image, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        UploadImage item = uploadImageList.get(position);
        // A null entry skips binding altogether, so no image, tap handler or label visibility is
        // set for that row.
        if (item == null) { return; }

        // The corner radius is 5 dp, converted to pixels for the current screen before it is
        // passed on.
        ImageUtils.displayRoundedCorners(mContext, item.getServerPath(), DensityUtil.dip2px(mContext, 5),
                holder.iv_image_choosed);
        holder.iv_image_choosed.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(position);
            }
        });

        // GONE rather than INVISIBLE, so the label takes no space when hidden, and a recycled row
        // does not keep the label from an earlier entry.
        holder.tv_image_status.setVisibility(item.isNotPassed() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return uploadImageList.size();
    }

    /**
     * Looks up the image and label views once per row so that each bind reuses them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_image_choosed;
        TextView tv_image_status;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_image_choosed = itemView.findViewById(R.id.iv_image_choosed);
            tv_image_status = itemView.findViewById(R.id.tv_image_status);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }


}
