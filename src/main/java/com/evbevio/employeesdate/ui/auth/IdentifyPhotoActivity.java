/*
 * Opens a full-screen preview of a list of uploaded images. start puts the start position and the
 * list into the intent. onCreate passes the list to the delegate, which reads the position itself.
 */
package com.evbevio.employeesdate.ui.auth;

import android.content.Context;
import android.content.Intent;

import com.evbevio.employeesdate.api.bean.UploadImage;
import com.evbevio.employeesdate.base.framework.BaseActivity;

import java.io.Serializable;
import java.util.List;

public class IdentifyPhotoActivity extends BaseActivity<IdentifyPhotoDelegate> {

    public static void start(Context context, int position, List<UploadImage> list) {
        Intent intent = new Intent(context, IdentifyPhotoActivity.class);
        intent.putExtra("index", position);
        // The list must be a Serializable implementation such as ArrayList, or this cast fails.
        intent.putExtra("imageList", (Serializable) list);
        context.startActivity(intent);
    }

    @Override
    protected Class<IdentifyPhotoDelegate> getDelegateClass() {
        return IdentifyPhotoDelegate.class;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Without an "imageList" extra, no adapter is set and the pager stays empty.
        List<UploadImage> imageList = (List<UploadImage>) getIntent().getSerializableExtra("imageList");
        if (imageList != null) {
            viewDelegate.setPhotos(imageList);
        }
    }
}
