/*
 * Pages through a list of photos, inflating one page per position that loads the photo with a
 * default avatar as placeholder and error image. Taps on the image and on the delete area go to
 * one optional listener, and the delete call carries the page position and the photo id. The
 * adapter never changes its list itself, so removing a deleted photo is left to the listener's
 * owner.
 */
package com.evbevio.employeesdate.ui.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.Photo;
import com.evbevio.employeesdate.base.util.ImageUtils;
import com.evbevio.employeesdate.ui.widget.photoview.PhotoView;

import java.util.List;

public class PhotoPagerAdapter extends PagerAdapter {

    private List<Photo> mList;

    OnItemClickListener onItemClickListener;

    public PhotoPagerAdapter(List<Photo> list) {
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the page view itself as the key object.
        return view == object;
    }

    @Override
    public View instantiateItem(ViewGroup container, final int position) {
        // Inflated without a parent and then added to the container by hand, so the page is both
        // attached and returned as its own key.
        View pageView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_image, null);
        PhotoView photoView = pageView.findViewById(R.id.iv_img);
        ImageView ivDel = pageView.findViewById(R.id.iv_del);
        RelativeLayout rl_del = pageView.findViewById(R.id.rl_del);
        Photo photo = mList.get(position);
        ImageUtils.display(container.getContext(), photo.getPhotoUrl(), photoView, R.drawable.avatar_default, R.drawable.avatar_default);

        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so it can be set after pages already exist.
                if (onItemClickListener != null) {
                    onItemClickListener.onImageClick();
                }
            }
        });

        rl_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onDelClick(position,photo.getPhotoId());
                }
            }
        });
        container.addView(pageView);
        return pageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }



    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onImageClick();
        void onDelClick(int position, int photoId);
    }


}
