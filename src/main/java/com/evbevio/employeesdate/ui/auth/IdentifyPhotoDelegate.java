/*
 * Builds the view for the image preview. initWidget sets the title and reads the start position
 * from the intent. setPhotos then builds a pager over the list and jumps to that position.
 * Deleting an image posts its path, removes it from the list, and closes the screen once the list
 * is empty. setImages builds the same pager but leaves the delete callback empty. Both rely on
 * initWidget having set index before they run.
 */
package com.evbevio.employeesdate.ui.auth;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.UploadImage;
import com.evbevio.employeesdate.base.framework.CommonTitleBarDelegate;
import com.evbevio.employeesdate.base.util.EventUtils;
import com.evbevio.employeesdate.ui.adapter.IdentifyPhotoAdapter;

import java.util.List;

public class IdentifyPhotoDelegate extends CommonTitleBarDelegate {


    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Start page for the pager; it stays 0 unless the "index" extra is present.
     */
    int index = 0;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_identify_photo;
    }


    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("预览");
        index = this.getActivity().getIntent().getIntExtra("index", 0);
    }


    /**
     * Tapping an image closes the preview. Deletion works on the same list the adapter holds, so
     * the notify call refreshes the pages.
     */
    public void setPhotos(List<UploadImage> photos) {
        IdentifyPhotoAdapter pagerAdapter = new IdentifyPhotoAdapter(photos);
        pagerAdapter.setOnItemClickListener(new IdentifyPhotoAdapter.OnItemClickListener() {
            @Override
            public void onImageClick() {
                getActivity().finish();
            }

            @Override
            public void onDelClick(int position, String imagePath) {
                // The path is posted before the removal, so listeners on other screens can drop
                // the same image.
                EventUtils.postMessage(R.id.identify_photo_delete,imagePath);
                photos.remove(position);
                pagerAdapter.notifyDataSetChanged();
                showToast("删除成功");
                // For example, deleting the only image leaves size 0, so both toasts are shown and
                // the screen finishes.
                if (photos.size() <= 0) {
                    showToast("图片已清空");
                    getActivity().finish();
                }
            }
        });
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(index);
    }

    public void setImages(List<UploadImage> photos) {
        IdentifyPhotoAdapter pagerAdapter = new IdentifyPhotoAdapter(photos);
        pagerAdapter.setOnItemClickListener(new IdentifyPhotoAdapter.OnItemClickListener() {
            @Override
            public void onImageClick() {
                getActivity().finish();
            }

            @Override
            public void onDelClick(int position, String imagePath) {

            }
        });
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(index);
    }


}
