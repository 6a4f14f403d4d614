package com.valdatro.handneartech.widget;

/**
 * Holds the banner whose timer AdBannerView.resumeScroll re-arms; AdBannerView only creates it.
 */
class RefreshHolder2 {
    final AdBannerView banner;

    RefreshHolder2(AdBannerView banner) {
        this.banner = banner;
    }
}
