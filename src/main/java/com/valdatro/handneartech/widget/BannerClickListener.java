package com.valdatro.handneartech.widget;

import android.view.View;
import android.view.ViewParent;

/**
 * A click on a banner image sends message 0 with the image's position (a boxed Integer) to the
 * handler the banner was initialised with.
 */
class BannerClickListener implements View.OnClickListener {
    final AdBannerView.BannerPagerAdapter adapter;
    final int position;

    BannerClickListener(AdBannerView.BannerPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ViewParent parent = v.getParent();
        while (parent != null && !(parent instanceof AdBannerView)) {
            parent = parent.getParent();
        }
        if (parent != null && ((AdBannerView) parent).callbackHandler != null) {
            ((AdBannerView) parent).callbackHandler.obtainMessage(0, position).sendToTarget();
        }
    }
}
