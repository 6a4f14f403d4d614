/*
 * BasePagerAdapter is a pager adapter whose pages are the views themselves. It reports to one
 * listener each time a different position becomes the primary page. Subclasses supply
 * instantiateItem and getCount, and must add the page view to the container and return that same
 * view.
 */
package com.valdatro.handneartech.thirdpart.touchgallery.GalleryWidget;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * A pager adapter of views that tells its OnItemChangeListener when another page becomes the
 * current one.
 */
public abstract class BasePagerAdapter extends PagerAdapter {

    public interface OnItemChangeListener {
        void onItemChange(int currentPosition);
    }

    /**
     * Starts at -1 so that the first primary page, even position 0, counts as a change.
     */
    protected int mCurrentPosition = -1;
    protected OnItemChangeListener mOnItemChangeListener;

    public void setOnItemChangeListener(OnItemChangeListener listener) {
        mOnItemChangeListener = listener;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The pager can call setPrimaryItem again for a page that is already primary. This check
        // reports each position only when it becomes the current one.
        if (mCurrentPosition == position) {
            return;
        }
        mCurrentPosition = position;
        if (mOnItemChangeListener != null) {
            mOnItemChangeListener.onItemChange(position);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page is matched to its view only if instantiateItem returned that very view.
        return view == object;
    }
}
