/*
 * Serves one page per image address for a ViewPager. Each page is inflated from item_image, its
 * image is loaded into a PhotoView, and a tap on the image goes to one listener without its
 * position. The page view itself is the key object, so isViewFromObject compares by identity and
 * destroyItem removes that same view.
 */
package com.evbevio.employeesdate.ui.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.base.util.ImageUtils;
import com.evbevio.employeesdate.ui.widget.photoview.PhotoView;

import java.util.List;

/**
 * Pages over image addresses for viewing only: like PhotoPagerAdapter, without the delete button.
 */
public class ImagePagerAdapter extends PagerAdapter {

    private List<String> mList;

    OnItemClickListener onItemClickListener;

    /**
     * The list is kept as given, so the page count follows its current size.
     */
    public ImagePagerAdapter(List<String> list) {
        this.mList = list;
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
    public View instantiateItem(ViewGroup container, final int position) {
        View pageView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_image, null);
        PhotoView photoView = pageView.findViewById(R.id.iv_img);
        // Show mode: the page layout's delete button is hidden.
        pageView.findViewById(R.id.rl_del).setVisibility(View.GONE);
        // avatar_default serves as both the placeholder and the error image.
        ImageUtils.display(container.getContext(), mList.get(position), photoView, R.drawable.avatar_default, R.drawable.avatar_default);

        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored.
                if (onItemClickListener != null) {
                    onItemClickListener.onImageClick();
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

    /**
     * The listener is read on each tap, so it can be set or replaced at any time.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onImageClick();
    }
}
