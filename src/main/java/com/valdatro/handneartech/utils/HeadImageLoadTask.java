/*
 * Same steps as HeadImageFetchTask, scheduled by the no-argument InitHeadBitmap: download, save
 * under the files directory, then record the URL. Any exception is swallowed, leaving the stored
 * URL unchanged so the next call tries again.
 */
package com.valdatro.handneartech.utils;

import android.graphics.Bitmap;

import com.valdatro.handneartech.AppLoader;

class HeadImageLoadTask implements Runnable {
    final HeadBitmapManager owner;
    final String imageUrl;

    HeadImageLoadTask(HeadBitmapManager owner, String imageUrl) {
        this.owner = owner;
        this.imageUrl = imageUrl;
    }

    public void run() {
        try {
            Bitmap bitmap = CachedImageLoader.loadImageFormUrlOfBlock(imageUrl);
            ImageFileUtil.setPicToView(bitmap, AppLoader.getInstance().getFilesDir() + "/");
            HandNearUserInfo.getInstance(AppLoader.getInstance()).setTech_min_image(imageUrl);
        } catch (Exception e) {
        }
    }
}
