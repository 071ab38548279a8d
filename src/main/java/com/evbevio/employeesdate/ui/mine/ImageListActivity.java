/*
 * Shows a swipeable full-screen gallery, either of image URLs passed in the launch intent or of
 * the current user's album fetched from the server. In show mode the delegate gets only the passed
 * list. In edit mode, which is also the default when no mode extra is sent, onCreate also requests
 * album info, and the reply swaps in a pager of deletable photos. A delete tap in the delegate
 * comes back through delPhotos. When it succeeds, the album is reloaded and a refresh_photo event
 * is posted. An album that comes back empty closes the screen.
 */
package com.evbevio.employeesdate.ui.mine;

import android.content.Context;
import android.content.Intent;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.AlbumInfo;
import com.evbevio.employeesdate.api.bean.Photo;
import com.evbevio.employeesdate.base.framework.BaseActivity;
import com.evbevio.employeesdate.base.util.EventUtils;
import com.evbevio.employeesdate.logic.UserLogic;

import java.io.Serializable;
import java.util.List;

public class ImageListActivity extends BaseActivity<ImageListDelegate> {
    /**
     * Values read from the "mode" extra; MODE_EDIT is also the fallback when the extra is absent.
     */
    public static int MODE_SHOW=1;
    public static int MODE_EDIT=2;
    public int mode=MODE_EDIT;
    UserLogic userLogic;

    /**
     * The list is stored as a Serializable extra, so callers must pass a List implementation that
     * is Serializable, such as ArrayList; any other list fails the cast.
     */
    public static void start(Context c, List<String> images, int index, int mode) {
        Intent intent = new Intent(c, ImageListActivity.class);
        intent.putExtra("images", (Serializable) images);
        intent.putExtra("index", index);
        intent.putExtra("mode", mode);
        c.startActivity(intent);
    }

    /**
     * Sends no images and no mode, so the screen opens in edit mode and shows only the fetched
     * album, positioned at index.
     */
    public static void start(Context c,int index) {
        Intent intent = new Intent(c, ImageListActivity.class);
        intent.putExtra("index", index);
        c.startActivity(intent);
    }

    @Override
    protected Class<ImageListDelegate> getDelegateClass() {
        return ImageListDelegate.class;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        userLogic=findLogic(new UserLogic(this));
        mode=getIntent().getIntExtra("mode",MODE_EDIT);
        // A missing extra yields null, and the plain-image pager is then skipped.
        List<String> list = (List<String>) getIntent().getSerializableExtra("images");
        if(list != null){
            viewDelegate.setImages(list);
        }
        // Edit mode loads the album even when images were passed; the photo pager then replaces
        // the image adapter.
        if(mode==MODE_EDIT){
            viewDelegate.showProgress();
            userLogic.albumInfo();
        }
    }

    /**
     * items holds photo ids from the delegate, not pager positions; the result returns in
     * onSuccess under user_batchDelAlbum.
     */
    public void delPhotos(List<Integer> items) {
        viewDelegate.showProgress();
        userLogic.batchDelAlbum(items);
    }

    @Override
    protected void onSuccess(int reqCode, Object data, String code) {
        super.onSuccess(reqCode, data, code);
        switch (reqCode){
            case R.id.user_albumInfo:
                viewDelegate.hideProgress();
                AlbumInfo response= (AlbumInfo) data;
                List<Photo> photos = response.getPhotos();
                // An empty album finishes the activity. For example, deleting the last photo makes
                // the reload return zero photos, and the screen closes.
                if(photos.size()>0){
                    viewDelegate.setPhotos(photos);
                }else {
                    finish();
                }
                break;
            case R.id.user_batchDelAlbum:
                viewDelegate.hideProgress();
                // Reloads the album to rebuild the pager without the deleted photo; progress was
                // just hidden, so this reload shows no spinner.
                userLogic.albumInfo();
                EventUtils.postMessage(R.id.refresh_photo);
                break;
        }
    }

    @Override
    protected void onFailure(int reqCode, Object data, String err, String msg) {
        super.onFailure(reqCode, data, err, msg);
        // Both requests share the same failure path: hide progress and show the server message.
        switch (reqCode){
            case R.id.user_albumInfo:
            case R.id.user_batchDelAlbum:
                viewDelegate.hideProgress();
                viewDelegate.showToast(msg);
                break;
        }
    }
}
