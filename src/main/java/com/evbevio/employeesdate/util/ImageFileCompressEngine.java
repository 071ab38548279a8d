/*
 * Compresses the images PictureSelector picked with Luban and reports each result through the
 * key-value callback. The key is the source, and the value is the compressed file's path on
 * success or null on failure.
 */
package com.evbevio.employeesdate.util;

import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

/**
 * PictureSelector 的压缩引擎：用 Luban 压缩，100KB 以下的图片不压缩
 */
public class ImageFileCompressEngine implements CompressFileEngine {

    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
        // The callback is checked for null on each path, so without a listener the results are
        // simply dropped.
        Luban.with(context).load(source).ignoreBy(100).setCompressListener(new OnNewCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String source, File compressFile) {
                if (call != null) {
                    // Keying by the source string Luban hands back lets PictureSelector match each
                    // compressed path to its original item.
                    call.onCallback(source, compressFile.getAbsolutePath());
                }
            }

            @Override
            public void onError(String source, Throwable e) {
                // 压缩失败时 PictureSelector 使用原图
                if (call != null) {
                    call.onCallback(source, null);
                }
            }
        }).launch();
    }
}
