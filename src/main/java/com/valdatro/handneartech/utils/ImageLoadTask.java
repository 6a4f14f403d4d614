/*
 * Runnable that passes the given ImageLoader's stored image view, url and placeholder to its inner
 * loader's imageLoad call.
 */
package com.valdatro.handneartech.utils;

class ImageLoadTask implements Runnable {
    private final ImageLoader imageLoader;

    ImageLoadTask(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void run() {
        this.imageLoader.imageLoader.imageLoad(this.imageLoader.imageView,
              this.imageLoader.url, this.imageLoader.placeholder);
    }
}
