/*
 * Owns the ViewPager for ImageListActivity and fills it with one of two adapters: plain image URLs
 * that only close on tap, or album photos that also offer a delete button. The start page comes
 * from the intent, and both setters reuse it, so an adapter swap after a reload lands on that same
 * page again.
 */
package com.evbevio.employeesdate.ui.mine;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.Photo;
import com.evbevio.employeesdate.base.framework.NoTitleBarDelegate;
import com.evbevio.employeesdate.ui.mine.adapter.ImagePagerAdapter;
import com.evbevio.employeesdate.ui.mine.adapter.PhotoPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ImageListDelegate extends NoTitleBarDelegate {

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    int index = 0;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_image_list;
    }

    @Override
    public void initWidget(Intent intent) {
        super.initWidget(intent);
        // Kept in a field so every later setImages or setPhotos call reopens at this page.
        index = intent.getIntExtra("index", 0);
    }

    public void setPhotos(List<Photo> photos) {
        PhotoPagerAdapter adapter = new PhotoPagerAdapter(photos);
        adapter.setOnItemClickListener(new PhotoPagerAdapter.OnItemClickListener() {
            @Override
            public void onImageClick() {
                getActivity().finish();
            }

            @Override
            public void onDelClick(int position, int itemId) {
                List<Integer> items=new ArrayList<>();
                items.add(itemId);
                ((ImageListActivity) getActivity()).delPhotos(items);
            }
        });
        viewPager.setAdapter(adapter);
        // ViewPager clamps an index past the end to the last page, e.g. index 5 with three photos
        // shows the third.
        viewPager.setCurrentItem(index);
    }

    public void setImages(List<String> images) {
        ImagePagerAdapter adapter = new ImagePagerAdapter(images);
        adapter.setOnItemClickListener(new ImagePagerAdapter.OnItemClickListener() {
            @Override
            public void onImageClick() {
                getActivity().finish();
            }
        });
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(index);
    }
}
