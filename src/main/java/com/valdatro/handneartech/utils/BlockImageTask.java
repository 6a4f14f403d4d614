/*
 * Runnable that downloads an image from a URL, writes it under the app's files directory, then
 * stores that URL in the user info via setTech_min_image; any exception is logged rather than
 * thrown.
 */
package com.valdatro.handneartech.utils;

import android.graphics.Bitmap;

import com.valdatro.handneartech.AppLoader;

import java.io.File;

class BlockImageTask implements Runnable {
    final HeadBitmapManager owner;
    final String url;

    BlockImageTask(HeadBitmapManager owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void run() {
        try {
        	File targetFold = AppLoader.getInstance().getFilesDir();
        	Bitmap mBitmap = CachedImageLoader.loadImageFormUrlOfBlock(url);
    		ImageFileUtil.setPicToView(mBitmap,targetFold+ "/");
            // The URL is recorded only if the load and write calls above return without throwing.
            HandNearUserInfo.getInstance(AppLoader.getInstance()).setTech_min_image(url);
		} catch (Exception e) {
			LogUtil.errorWithTag("[error]",
					"[BlockDataCache]" + e);
		}
    }
}
