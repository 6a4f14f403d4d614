package com.valdatro.handneartech.widget;

import android.os.Handler;
import android.os.Message;

/**
 * Turns the banner to its currentIndex on the main thread when the auto-scroll timer ticks.
 */
class BannerScrollHandler extends Handler {
    final AdBannerView banner;

    BannerScrollHandler(AdBannerView banner) {
        this.banner = banner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (banner.viewPager != null) {
            banner.viewPager.setCurrentItem(banner.currentIndex);
        }
    }
}
