/*
 * Gallery item-click listener that finishes the picture browser activity on a tap of any item; the
 * tapped view and position are not used.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

import com.valdatro.handneartech.thirdpart.touchgallery.GalleryWidget.GalleryViewPager;

/**
 * 点击图片：关闭图片浏览
 */
class PictureBrowserItemClickListener implements GalleryViewPager.OnItemClickListener {
    final PictureBrowserActivity activity;

    PictureBrowserItemClickListener(PictureBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClicked(View view, int position) {
        activity.finish();
    }
}
