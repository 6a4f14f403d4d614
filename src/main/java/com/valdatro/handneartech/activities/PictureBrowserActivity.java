/*
 * Full-screen swipeable image viewer. initGallery reads the image list, the start position and the
 * cache type from the intent extras, adds one dot view per image, and gives the images to a
 * GalleryAdapter backed by the chosen bitmap cache. Page-change and item-click listeners come from
 * separate classes that receive this activity. onDestroy recycles the adapter and releases it
 * before the base teardown runs.
 */
package com.valdatro.handneartech.activities;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.ImageBean;
import com.valdatro.handneartech.constants.ImageCacheType;
import com.valdatro.handneartech.thirdpart.touchgallery.GalleryWidget.GalleryAdapter;
import com.valdatro.handneartech.thirdpart.touchgallery.GalleryWidget.GalleryViewPager;
import com.valdatro.handneartech.utils.BitmapCache;
import com.valdatro.handneartech.utils.PersistentBitmapCache;
import com.valdatro.handneartech.utils.ImageOptions;
import com.valdatro.handneartech.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class PictureBrowserActivity extends BaseActivity {

	private GalleryViewPager viewPager;
	private GalleryAdapter galleryAdapter;
	private List<ImageBean> imageBeans;
	/**
	 * Indicator dots in page order. The list stays empty when there is only one image, so no dot
	 * receives a background.
	 */
	List<ImageView> dotViews;

	Handler handler = new PictureDotsHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_picture);
		initGallery();
	}

	@Override
	protected void onDestroy() {
		// The null check covers the case where initGallery never assigned the adapter.
		if (galleryAdapter != null) {
			galleryAdapter.recycle();
			galleryAdapter = null;
		}

		if (viewPager != null) {
			viewPager = null;
		}

		Log.d("[debug][PictureActivity]", "[onDestroy] executed !");
		super.onDestroy();
	}

	/**
	 * 初始化图片查看控件
	 */
	private void initGallery() {
		// The intent must carry extras with a "datas" list; a missing bundle or list causes a
		// NullPointerException here or in the loop below.
		imageBeans = getIntent().getExtras().getParcelableArrayList("datas");
		// -1 means no start position was given, so the pager stays on its first page.
		int index = getIntent().getExtras().getInt("currentPosition", -1);
		// Defaults to the list cache when the caller gives no cache type.
		int imageCacheType = getIntent().getExtras().getInt("imageCacheType", ImageCacheType.IMAGE_CACHE_TYPE_LIST.getValue());

		// 初始化点
		if (null == dotViews) {
			dotViews = new ArrayList<ImageView>();
		}
		LinearLayout dotLayout = (LinearLayout) findViewById(R.id.dotLayout);
		dotLayout.removeAllViews();

		for (int k = 0; k < imageBeans.size(); k++) {
			ImageView iv3 = new ImageView(this);

			if (k == 0) {
				iv3.setBackgroundResource(R.drawable.icon_product_list_adv_default);
			}
			iv3.setScaleType(ImageView.ScaleType.FIT_XY);

			ImageView iv = new ImageView(this);

			int dotSize = ScreenUtils.dp2px(this, 8);
			LinearLayout.LayoutParams contentLayoutParams = new LinearLayout.LayoutParams(dotSize, dotSize);
			// These margins are raw pixels, not dp.
			contentLayoutParams.leftMargin = 10;
			contentLayoutParams.rightMargin = 10;
			// A dot view is added to the layout for every image, including a single one. Only dots
			// tracked in dotViews are given a background below.
			dotLayout.addView(iv, contentLayoutParams);

			// 如果图片唯一,则不显示点
			if (imageBeans.size() != 1) {
				dotViews.add(iv);
			}
		}

		// The first dot is shown as focused and the rest as unfocused. For example, with three
		// images dot 0 is on and dots 1 and 2 are off.
		for (int i = 0; i < dotViews.size(); i++) {
			if (i == 0) {
				dotViews.get(0).setBackgroundResource(R.drawable.icon_circle_focus_on);
			} else {
				dotViews.get(i).setBackgroundResource(R.drawable.icon_circle_focus_off);
			}
		}
		// Any other cache type leaves this null, so the adapter gets no cache.
		BitmapCache bitmapCache = null;
		if (imageCacheType == ImageCacheType.IMAGE_CACHE_TYPE_LIST.getValue()) {
			bitmapCache = ImageOptions.getInstance();
		} else if (imageCacheType == ImageCacheType.IMAGE_CACHE_TYPE_PERSISTANT.getValue()) {
			bitmapCache = PersistentBitmapCache.getInstance();
		}

		galleryAdapter = new GalleryAdapter(this);
		galleryAdapter.setBitmapCache(bitmapCache);
		galleryAdapter.setOnItemChangeListener(new PictureItemChangeListener(this));

		galleryAdapter.setDatas(imageBeans);
		viewPager = (GalleryViewPager) findViewById(R.id.viewer);
		viewPager.setOnItemClickListener(new PictureBrowserItemClickListener(this));

		viewPager.setOffscreenPageLimit(1);
		viewPager.setAdapter(galleryAdapter);

		// The index is applied after setAdapter because the pager needs its pages before it can
		// move to one.
		if (index != -1) {
			viewPager.setCurrentItem(index);
		}
	}

}
