/*
 * Replaces PictureSelector's camera step with SimpleCameraX, passing the camera mode and request
 * code through so the result returns to the calling fragment.
 */
package com.evbevio.employeesdate.util;

import androidx.fragment.app.Fragment;

import com.luck.lib.camerax.SimpleCameraX;
import com.luck.picture.lib.interfaces.OnCameraInterceptListener;

/**
 * PictureSelector 拍照时改用 SimpleCameraX 的相机页面
 */
public class MeOnCameraInterceptListener implements OnCameraInterceptListener {

    @Override
    public void openCamera(Fragment fragment, int cameraMode, int requestCode) {
        SimpleCameraX camera = SimpleCameraX.of();
        camera.setCameraMode(cameraMode);
        // Previews inside the camera page load through the app's Glide engine.
        camera.setImageEngine((context, url, imageView) -> GlideEngine.createGlideEngine().loadImage(context, url, imageView));
        camera.start(fragment.requireActivity(), fragment, requestCode);
    }
}
