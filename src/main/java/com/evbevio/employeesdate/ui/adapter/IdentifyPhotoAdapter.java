/*
 * Shows uploaded images as swipeable pages, one page inflated per list entry, with each page's
 * picture loaded from that entry's server path. Taps on the picture and on the delete area go to
 * one listener that the host sets; the delete callback carries the page position and that image's
 * server path. Every page reports POSITION_NONE, so a notifyDataSetChanged call after the host
 * edits the list makes the pager drop and rebuild all pages.
 */
package com.evbevio.employeesdate.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.UploadImage;
import com.evbevio.employeesdate.base.util.ImageUtils;
import com.evbevio.employeesdate.ui.widget.photoview.PhotoView;

import java.util.List;

public class IdentifyPhotoAdapter extends PagerAdapter {

    /**
     * Held by reference, so the host can change this list and then call notifyDataSetChanged to
     * refresh the pages.
     */
    private List<UploadImage> mList;

    public IdentifyPhotoAdapter(List<UploadImage> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public View instantiateItem(ViewGroup container, final int position) {
        // Inflated without a parent because addView below attaches it; the same view is returned
        // as the page key that isViewFromObject compares against.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_image, null);
        PhotoView ivImg = view.findViewById(R.id.iv_img);
        ImageView ivDel = view.findViewById(R.id.iv_del);
        RelativeLayout rlDel = view.findViewById(R.id.rl_del);

        // Captured final so that both click handlers report the entry this page was built for.
        final UploadImage image = mList.get(position);
        ImageUtils.display(container.getContext(), image.getServerPath(), ivImg);
        ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time and may still be null, in which case the tap
                // does nothing.
                if (onItemClickListener != null) {
                    onItemClickListener.onImageClick();
                }
            }
        });

        rlDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onDelClick(position, image.getServerPath());
                }
            }
        });

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface OnItemClickListener {
        void onImageClick();
        void onDelClick(int position, String imgUrl);
    }

    /**
     * Null until setOnItemClickListener is called; pages built earlier still reach a listener set
     * later, because they read this field on each tap.
     */
    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }
}
