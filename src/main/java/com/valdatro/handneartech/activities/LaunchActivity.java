/*
 * Entry screen that always starts LoginActivity and requests its own finish from onCreate.
 * initViews still runs afterwards. On a first launch, read from the "first in" preference, it
 * builds a five-page guide pager with four indicator dots. LaunchPageChangeListener moves the dots
 * and close-button listeners as pages change, and leaves for login past the fourth page. Leaving
 * the guide, by a close button or by that swipe, stores "first in" as false and opens
 * LoginActivity.
 */
package com.valdatro.handneartech.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动页
 */
public class LaunchActivity extends BaseActivity {

    private ImageView pageImage1;
    private ImageView pageImage2;
    private ImageView pageImage3;
    private ImageView pageImage4;
    /**
     * Filled once by initViews and then shared by reference with PageViewAdapter, so the adapter
     * shows exactly these views in this order.
     */
    private List<View> pageViews = new ArrayList<View>();
    ViewPager viewPager;
    private PageViewAdapter pagerAdapter;
    /**
     * Defaults to true when the "first in" key has never been written, so a fresh install shows
     * the guide.
     */
    private boolean firstLaunch = false;
    ImageView guideDot1;
    ImageView guideDot2;
    ImageView guideDot3;
    ImageView guideDot4;
    ImageButton closeButton1;
    ImageButton closeButton2;
    ImageButton closeButton3;
    ImageButton closeButton4;
    ImageView pageImage5;
    /**
     * Updated by LaunchPageChangeListener on each page selection; it is not read in this class.
     */
    int currentPage = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setIsTranslucentStatus(false);
        setContentView(R.layout.activity_launch);
        // Must be read before initViews, which uses it to decide whether to build the pager.
        firstLaunch = PreferenceUtils.getInstance().getBoolean("first in", true);
        // 直接跳转到登录页
        if(true){
            // finish only asks for the activity to close, so onCreate goes on to initViews.
            startActivity(new Intent(LaunchActivity.this, LoginActivity.class));
            finish();
        }
        initViews();

    }

    /**
     * Must run after initViews has filled pageViews and the close buttons, or the adapter and
     * listeners would see empty or null views.
     */
    private void setupPager() {
        pagerAdapter = new PageViewAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);
        // The page listener is registered after this call, so page 0's selection is never
        // reported; that is why closeButton1 gets its listener here instead of from
        // LaunchPageChangeListener.
        viewPager.setCurrentItem(0, true);
        closeButton1.setOnClickListener(new CloseButtonListener());
        viewPager.setOnPageChangeListener(new LaunchPageChangeListener(this));
        setupPageImageClicks();
    }

    /**
     * Only the first four images get click listeners; the fifth page's image has none.
     */
    private void setupPageImageClicks() {
        pageImage1.setOnClickListener(new LaunchNextPageListener(this));
        pageImage2.setOnClickListener(new NextPageClickListener(this));
        pageImage3.setOnClickListener(new BannerNextListener(this));
        pageImage4.setOnClickListener(new GuideFinishClickListener(this));
    }


    private void initViews() {
        // 显示引导页面
        viewPager = (ViewPager) findViewById(R.id.launch_viewpager);
        // When the guide has been seen already, the pager is hidden and none of the page, dot or
        // button fields are set.
        if (!firstLaunch) {
            viewPager.setVisibility(View.GONE);
            return;
        }

        View page1 = View.inflate(activity, R.layout.pager_launch, null);
        View page2 = View.inflate(activity, R.layout.pager_launch, null);
        View page3 = View.inflate(activity, R.layout.pager_launch, null);
        View page4 = View.inflate(activity, R.layout.pager_launch, null);
        // The fifth page shows guide_transparent and has no dot or close button; selecting it,
        // page index 4, makes LaunchPageChangeListener end the guide.
        View page5 = View.inflate(activity, R.layout.pager_launch, null);
        pageImage1 = (ImageView) page1.findViewById(R.id.launch_iv);
        pageImage2 = (ImageView) page2.findViewById(R.id.launch_iv);
        pageImage3 = (ImageView) page3.findViewById(R.id.launch_iv);
        pageImage4 = (ImageView) page4.findViewById(R.id.launch_iv);
        pageImage5 = (ImageView) page5.findViewById(R.id.launch_iv);
        closeButton1 = (ImageButton) page1.findViewById(R.id.launch_close);
        closeButton2 = (ImageButton) page2.findViewById(R.id.launch_close);
        closeButton3 = (ImageButton) page3.findViewById(R.id.launch_close);
        closeButton4 = (ImageButton) page4.findViewById(R.id.launch_close);
        // The dots come from the activity layout, not from the pages, so they stay in place while
        // pages scroll.
        guideDot1 = (ImageView) findViewById(R.id.launch_guide_iv1);
        guideDot2 = (ImageView) findViewById(R.id.launch_guide_iv2);
        guideDot3 = (ImageView) findViewById(R.id.launch_guide_iv3);
        guideDot4 = (ImageView) findViewById(R.id.launch_guide_iv4);
        pageImage1.setImageResource(R.drawable.guide_01);
        pageImage2.setImageResource(R.drawable.guide_02);
        pageImage3.setImageResource(R.drawable.guide_03);
        pageImage4.setImageResource(R.drawable.guide_04);
        pageImage5.setImageResource(R.drawable.guide_transparent);
        pageViews.add(page1);
        pageViews.add(page2);
        pageViews.add(page3);
        pageViews.add(page4);
        pageViews.add(page5);

        setupPager();

    }

    /**
     * 滑动页面管理
     *
     *
     */
    public class PageViewAdapter extends PagerAdapter {

        /**
         * 装载页面的集合
         */
        private List<View> views;

        /**
         * 构造器
         *
         * @param views 要装载的页面集合
         */
        public PageViewAdapter(List<View> views) {
            super();
            this.views = views;
        }

        /**
         * 释放所在的页面
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same cached view that instantiateItem added; views are reused, never
            // inflated again.
            container.removeView(views.get(position));
        }


        @Override
        public int getCount() {
            return views.size();
        }


        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            // The view is inserted at child index 0 and is itself the key object returned to the
            // pager.
            container.addView(views.get(position), 0);

            return views.get(position);
        }


        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Identity test that works because instantiateItem returns the page view as its key.
            return arg0 == arg1;
        }

    }

    class CloseButtonListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Every page inflates pager_launch, so all four close buttons share the id
            // launch_close and any of them passes this check.
            if (v.getId() == R.id.launch_close) {
                LaunchActivity.this.finish();
                // Clearing "first in" makes later launches skip building the guide in initViews.
                PreferenceUtils.getInstance().putBoolean("first in", false);
                Intent intent = new Intent(activity,LoginActivity.class);
                startActivity(intent);
            }
        }

    }
}
