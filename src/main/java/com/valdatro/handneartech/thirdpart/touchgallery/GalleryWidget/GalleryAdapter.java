/*
 * GalleryAdapter supplies one TouchImageView page per ImageBean. When a BitmapCache is set it
 * loads the bean's large image URL through CachedImageLoader; otherwise the page keeps the default
 * picture. Pages made and not yet destroyed are tracked in mViews, so recycle can clear their
 * images. setDatas, with getItemPosition returning POSITION_NONE, makes the pager rebuild every
 * page for new data.
 */
package com.valdatro.handneartech.thirdpart.touchgallery.GalleryWidget;

import android.content.Context;
import android.view.ViewGroup;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.ImageBean;
import com.valdatro.handneartech.thirdpart.touchgallery.TouchView.TouchImageView;
import com.valdatro.handneartech.utils.BitmapCache;
import com.valdatro.handneartech.utils.CachedImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * One zoomable page per image, showing its large picture through the given cache.
 */
public class GalleryAdapter extends BasePagerAdapter {
    private final Context mContext;
    /**
     * Read only when a page is made, so it must be set before the pages it should load appear.
     */
    private BitmapCache mBitmapCache;
    private List<ImageBean> mDatas = new ArrayList<ImageBean>();
    /**
     * Pages made and not yet destroyed, tracked so recycle can reach their images.
     */
    private final List<TouchImageView> mViews = new ArrayList<TouchImageView>();

    public GalleryAdapter(Context context) {
        mContext = context;
    }

    public void setBitmapCache(BitmapCache bitmapCache) {
        mBitmapCache = bitmapCache;
    }

    public void setDatas(List<ImageBean> datas) {
        // A null list becomes empty. A non-null list is kept as given, not copied.
        mDatas = datas == null ? new ArrayList<ImageBean>() : datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Every existing page counts as gone after notifyDataSetChanged, so the pager destroys and
        // remakes all pages after setDatas.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TouchImageView imageView = new TouchImageView(mContext);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (mBitmapCache != null) {
            // Loads the large image for this position, with the default picture as placeholder.
            CachedImageLoader.loadImageBitmap(mContext, mDatas.get(position).getMax_image_url(), imageView,
                    R.drawable.icon_product_list_adv_default, mBitmapCache);
        } else {
            imageView.setImageResource(R.drawable.icon_product_list_adv_default);
        }
        // The view is added to the container and returned as the page key, as BasePagerAdapter's
        // isViewFromObject requires.
        container.addView(imageView);
        mViews.add(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The superclass removes the view from the container; dropping it from mViews keeps
        // recycle to pages that still exist.
        super.destroyItem(container, position, object);
        mViews.remove(object);
    }

    /** Lets go of the pictures of the pages made so far. */
    public void recycle() {
        // Clears the drawable of every live page and forgets them. Pages still on screen stay
        // blank until the pager makes them again.
        for (TouchImageView view : mViews) {
            view.setImageDrawable(null);
        }
        mViews.clear();
    }
}
