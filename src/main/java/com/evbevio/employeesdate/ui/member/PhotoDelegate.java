/*
 * Shows an album's photos in a three-column grid that ends with an add tile. A tap on a tile opens
 * either the image picker or the image viewer. setAlbumInfo fills the adapter with the photos plus
 * one placeholder. initWidget wires the grid and its tap handling. Tapping the placeholder goes
 * through the hosting PhotoActivity's permission request and a dialog before
 * showMultPictureSelector opens the gallery.
 */
package com.evbevio.employeesdate.ui.member;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.AlbumInfo;
import com.evbevio.employeesdate.api.bean.Photo;
import com.evbevio.employeesdate.base.framework.CommonTitleBarDelegate;
import com.evbevio.employeesdate.ui.member.adapter.PhotoAdapter;
import com.evbevio.employeesdate.ui.mine.ImageListActivity;
import com.evbevio.employeesdate.ui.widget.dialog.AvatarDialog;
import com.evbevio.employeesdate.util.GlideEngine;
import com.evbevio.employeesdate.util.ImageFileCompressEngine;
import com.evbevio.employeesdate.util.MeOnCameraInterceptListener;

import java.util.ArrayList;
import java.util.List;

import library.common.framework.ui.adapter.recyclerview.SimpleRecyclerClickListener;

public class PhotoDelegate extends CommonTitleBarDelegate {
    @BindView(R.id.tv_checkMsg)
    TextView tvCheckMsg;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rl_hint)
    RelativeLayout rlHint;
    /**
     * Created in initWidget, so setAlbumInfo must not run before initWidget or it will hit a null
     * adapter.
     */
    PhotoAdapter photoAdapter;

    @Override
    public void initWidget() {
        super.initWidget();
        photoAdapter = new PhotoAdapter(getActivity(), R.layout.item_photo);
        photoAdapter.setShowState(true);
        rv.setAdapter(photoAdapter);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        rv.setLayoutManager(layoutManager);
        // Inside, getActivity() is cast to PhotoActivity, so this delegate works only when
        // PhotoActivity hosts it; any other host throws ClassCastException on the first add-tile
        // tap.
        rv.addOnItemTouchListener(new SimpleRecyclerClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                super.onItemClick(view, position);
                // The add tile is the placeholder appended by setAlbumInfo. On grant, the first
                // callback closes the permission dialog and shows AvatarDialog. On refusal, the
                // second callback closes the dialog and shows a toast.
                if (photoAdapter.getItem(position).isAdd()) {
                    ((PhotoActivity) getActivity()).requestStorageCameraPermission(permission -> {
                        ((PhotoActivity) getActivity()).dismissPermissionDialog();
                        // The dialog callback ignores its argument and only opens the multi-select
                        // picker.
                        AvatarDialog.show((FragmentActivity) getActivity(), 2, true).setCallback(avatar -> {
                            showMultPictureSelector();
                        });
                    }, permission -> {
                        ((PhotoActivity) getActivity()).dismissPermissionDialog();
                        showToast(getString(R.string.mine_please_granted_permission));
                    });
                } else {
                    List<Photo> photoList = photoAdapter.getDataSource();
                    List<String> photos = new ArrayList<>();
                    for (Photo photo : photoList) {
                        photos.add(photo.getPhotoUrl());
                    }
                    // Because the add tile is last, the position of a real photo equals its index
                    // in the album list.
                    ImageListActivity.start(getActivity(), position);
                }
            }
        });
    }

    /**
     * Adds one placeholder Photo flagged as add to the end of the list, so an album of 4 photos
     * shows 5 tiles with the add tile at position 4. getPhotos() must return a non-null,
     * modifiable list, or the add call throws.
     */
    public void setAlbumInfo(AlbumInfo albumInfo) {
        List<Photo> photoList = albumInfo.getPhotos();
        Photo photoAdd = new Photo();
        photoAdd.setAdd(true);
        photoList.add(photoAdd);
        photoAdapter.setDataSource(photoList);
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * Opens an image-only gallery with multiple selection, 4 columns, a camera tile saving PNG,
     * and no GIFs. forResult does not return the selection here: it goes back to the hosting
     * activity's result callback under PictureConfig.CHOOSE_REQUEST.
     */
    public void showMultPictureSelector() {
        PictureSelector.create((AppCompatActivity) getActivity())
                .openGallery(SelectMimeType.ofImage())
                .setImageSpanCount(4)
                .setSelectorUIStyle(new PictureSelectorStyle())
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .isPreviewImage(true)
                .isDisplayCamera(true)
                .setCameraImageFormat(".png")
                .isSelectZoomAnim(true)  // 图片列表点击 缩放效果
                .setOutputCameraDir("/CustomPath")// 设置相机拍照保存路径
                .isGif(false)// 是否显示gif图片
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(new ImageFileCompressEngine())// 图片压缩
                .setCameraInterceptListener(new MeOnCameraInterceptListener())
                .isPageSyncAlbumCount(true)
                .isPageStrategy(true)
                .isOpenClickSound(true) // 是否开启点击声音
                .isFastSlidingSelect(true)
                .isPreviewZoomEffect(true)
                .isPreviewImage(true)
                .isMaxSelectEnabledMask(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_photo;
    }


}
