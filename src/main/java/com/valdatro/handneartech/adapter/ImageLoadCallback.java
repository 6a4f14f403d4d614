/*
 * Receives bitmaps loaded for ImageSelectAdapter and sets a bitmap on its image view only if the
 * view still shows the same image. The first extra parameter is taken as the loaded path and
 * compared with the image and thumbnail paths of the ImageItem in the view's tag. A mismatch, such
 * as a recycled view now holding another item, is only logged, and so is a null view or bitmap.
 */
package com.valdatro.handneartech.adapter;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.valdatro.handneartech.bean.ImageItem;
import com.valdatro.handneartech.utils.PickerThumbnailLoader;

class ImageLoadCallback implements PickerThumbnailLoader.ImageLoadListener {
        final ImageSelectAdapter adapter;

        /**
         * Construct the listener class.
         *
         * @param adapter0 source adapter.
         */
        ImageLoadCallback(ImageSelectAdapter adapter0) {
            adapter = adapter0;
        }

        @Override
        public void imageLoad(ImageView imageView, Bitmap bitmap, Object... params) {
            if (imageView != null && bitmap != null) {
                // params must contain at least one element and it must be a String; the view's tag
                // must be a non-null ImageItem.
                String url = (String) params[0];
                ImageItem uri = (ImageItem) imageView.getTag();
                if (url != null && (url.equals(uri.imagePath) || url.equals(uri.thumbnailPath))) {
                    imageView.setImageBitmap(bitmap);
                } else {
                    Log.d(adapter.tag, "--->imageLoad: callback, bmp not match");
                }
            } else {
                Log.d(adapter.tag, "--->imageLoad: callback, bmp null");
            }
        }
    }
