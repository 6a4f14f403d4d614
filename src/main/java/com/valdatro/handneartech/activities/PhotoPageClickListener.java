/*
 * A click listener for a page of the image pager that toggles the browser's navigation bar. It
 * hides the bar when navBarVisible is true and shows it otherwise, and logs every click.
 */
package com.valdatro.handneartech.activities;

import android.util.Log;
import android.view.View;

final class PhotoPageClickListener implements View.OnClickListener {
  final ImageBrowseActivity.ImagePagerAdapter pager;

  PhotoPageClickListener(ImageBrowseActivity.ImagePagerAdapter pager) {
    this.pager = pager;
  }

  @Override
  public void onClick(View v) {
    Log.d("PhotoActivity", "--->onClick: PageView被点击");
    if (pager.activity.navBarVisible) {
      pager.activity.hideNavBar();
    } else {
      pager.activity.showNavBar();
    }
  }
}
