package com.valdatro.handneartech.widget;

/**
 * Holds the banner whose timer AdBannerView.resumeScroll re-arms; AdBannerView only creates it.
 */
class AdBannerHolder {
    final AdBannerView banner;

    AdBannerHolder(AdBannerView banner) {
        this.banner = banner;
    }
}
