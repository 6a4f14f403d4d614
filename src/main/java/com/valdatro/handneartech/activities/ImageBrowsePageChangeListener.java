/*
 * Keeps the image browser in step with its pager. Selecting a page updates currentIndex, the
 * position title and that page's zoom, while swiping hides the navigation bar.
 */
package com.valdatro.handneartech.activities;

import android.support.v4.view.ViewPager;
import android.util.Log;

import com.valdatro.handneartech.thirdpart.touchgallery.TouchView.TouchImageView;

class ImageBrowsePageChangeListener implements ViewPager.OnPageChangeListener {

    final ImageBrowseActivity activity;

    ImageBrowsePageChangeListener(ImageBrowseActivity imageBrowseActivity) {
        activity = imageBrowseActivity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        Log.d("PhotoActivity", "--->onPageScrolled: PageView滑动中");
        // The first scroll callback only sets modified; later ones hide the bar if it is visible.
        if (!activity.modified) {
            activity.modified = true;
        } else if (activity.navBarVisible) {
            activity.hideNavBar();
        }

    }

    @Override
    public void onPageSelected(int arg0) {
        activity.currentIndex = arg0;
        // currentIndex is zero-based, so selecting index 2 of 5 images shows 3/5.
        activity.titleView.setText(activity.currentIndex + 1 + "/" + activity.imageCount);
        ((TouchImageView) activity.imageViews.get(arg0)).resetScale();

    }
}
