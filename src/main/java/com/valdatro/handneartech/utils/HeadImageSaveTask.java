/*
 * Records the URL as tech_min_image before downloading, unlike the fetch and load tasks, so a
 * failed download still leaves the new URL stored; the error is only printed. On success the
 * bitmap is saved under the files directory.
 */
package com.valdatro.handneartech.utils;

import android.graphics.Bitmap;

import com.valdatro.handneartech.AppLoader;

class HeadImageSaveTask implements Runnable {
    final HeadBitmapManager owner;
    final String imageUrl;

    HeadImageSaveTask(HeadBitmapManager owner, String imageUrl) {
        this.owner = owner;
        this.imageUrl = imageUrl;
    }

    public void run() {
        try {
            HandNearUserInfo.getInstance(AppLoader.getInstance()).setTech_min_image(imageUrl);
            Bitmap bitmap = CachedImageLoader.loadImageFormUrlOfBlock(imageUrl);
            ImageFileUtil.setPicToView(bitmap, AppLoader.getInstance().getFilesDir() + "/");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
