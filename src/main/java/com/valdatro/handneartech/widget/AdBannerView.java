/*
 * A product banner: a ViewPager with one image slide and one indicator dot per product, plus
 * caption text for the shown product's name, price and duration. init stores the product list and
 * handler, then buildSlides inflates the layout and builds the slides, dots and pager. A
 * single-thread scheduler ticks every 10 seconds and steps currentIndex on the UI thread. Touching
 * the pager shuts the scheduler down, and releasing it starts a new one, while the static
 * autoScroll flag follows the pager's drag state. recycle shuts the scheduler down and detaches
 * the slide drawables.
 */
package com.valdatro.handneartech.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.ProductBean;
import com.valdatro.handneartech.utils.CachedImageLoader;
import com.valdatro.handneartech.utils.ImageOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class AdBannerView extends FrameLayout
{
	  /**
	   * Source of slide images and captions; entry i matches slide i in imageViews and dot i in
	   * dotViews.
	   */
	  List<ProductBean> products;

	 private TextView advDescView;
	 private TextView priceView;
	 private TextView durationView;
	
	 /**
	  * One prebuilt ImageView per product, reused by the adapter as the page object.
	  */
	 List<ImageView> imageViews;
	 private List<View> dotViews;
	ViewPager viewPager;
	
	private ScheduledExecutorService scheduler;
	private Context context;
	/**
	 * Index of the current slide; onPageSelected sets it, and the auto-scroll step advances it
	 * modulo the slide count.
	 */
	int currentIndex = 0;
	/**
	 * Set only once buildSlides receives a non-empty product list.
	 */
	private boolean initialized = false;
	private boolean paused = false;
	
	public int getClickFlag() {
		return clickFlag;
	}

	/**
	 * Receives the auto-scroll step, both as a posted Runnable and as an empty message.
	 */
	Handler scrollHandler = new BannerScrollHandler(this);

	Handler callbackHandler;
	int clickFlag = 0;
	
	public void setClickFlag(int flag){
		this.clickFlag = flag;
	}

	public AdBannerView(Context context){
		this(context, null );
	}
	
	public AdBannerView(Context context, AttributeSet attrs){
		this(context, attrs, 0);
	}
	
	public AdBannerView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		this.context = context;
	}

	/**
	 * The adapter reads products by page position, so the list order must match the slides built
	 * here. buildSlides ends by stopping any scheduler, so scheduler is null when the check below
	 * runs, and a new 10-second schedule starts whenever autoScroll is set.
	 */
	public void init( Handler handler,List<ProductBean> products)
	{
		this.callbackHandler = handler;
		this.products = products;
		initLists();
		if (autoScroll && null == scheduler)
		{
			startScroll();
		}
	}
	
	public boolean isInit()
	{
		return initialized;
	}

	/**
	 * Shutting the scheduler down stops further ticks. Clearing each drawable's callback stops the
	 * drawable from holding its slide ImageView. The slide views themselves stay in place.
	 */
	public void recycle()
	{
		if (null != scheduler)
		{
			scheduler.shutdown();
			scheduler = null;
		}
		
		if (null != imageViews)
		{
			for (int i = 0; i < imageViews.size(); i++)
			{
				Drawable draw = imageViews.get( i ).getDrawable();
				if (null != draw) draw.setCallback( null );
			}
		}	
	}
	
	private void initLists()
	{
		imageViews = new ArrayList<>();
		dotViews = new ArrayList<>();
		buildSlides( context);
	}

	/**
	 * Because the flag is static, one value is shared by every banner. It is false while a pager
	 * is being dragged and true otherwise.
	 */
	static boolean autoScroll = true;

	/**
	 * Runs on touch release. It builds a fresh executor because stopScroll shut the previous one
	 * down, and a shut-down executor cannot be reused.
	 */
	private void resumeScroll()
	{
		if (autoScroll)
		{
			new AdBannerHolder( this );	
			scheduler = Executors.newSingleThreadScheduledExecutor();
			// The first tick comes after 10 seconds, then one every 10 seconds.
			scheduler.scheduleAtFixedRate( new AutoScrollTask(), 10, 10, TimeUnit.SECONDS );
		}
	}

	private void startScroll()
	{
		if (autoScroll)
		{
			scheduler = Executors.newSingleThreadScheduledExecutor();
			scheduler.scheduleAtFixedRate( new AutoScrollTask(), 10, 10, TimeUnit.SECONDS );
		}
	}

	private void stopScroll()
	{
		if (null != scheduler)
		{
			scheduler.shutdown();
			scheduler = null;
		}
	}
	
	private class AutoScrollTask implements Runnable
	{
		@Override
		public void run()
		{
			// The step runs on the UI thread, where the pager and currentIndex are also changed.
			scrollHandler.post(new Runnable() { @Override public void run() {
			synchronized (viewPager)
			{
				// With one slide or none there is nothing to step to, so no message is sent.
				if ( null != imageViews && imageViews.size() > 1 )
				{
					// For 3 slides, index 2 steps to (2+1)%3 = 0, which wraps to the first slide.
					currentIndex = (currentIndex + 1) % imageViews.size();
					// These branches apply only while autoScroll is false: from the last page the
					// index goes to 0, and from the first page it goes to the last.
					if(viewPager.getCurrentItem()==viewPager.getAdapter().getCount()-1&&!autoScroll){
						currentIndex=0;
					}else if(viewPager.getCurrentItem()==0&&!autoScroll){
						currentIndex=viewPager.getAdapter().getCount()-1;
					}
					// Sends an empty message to scrollHandler once currentIndex holds the next
					// position.
					scrollHandler.obtainMessage().sendToTarget();
				}
			}
			}});
		}
	}

	/**
	 * Pages are the prebuilt views in imageViews, so the page count and page identity follow that
	 * list.
	 */
	class BannerPagerAdapter extends PagerAdapter
	{
		private BannerPagerAdapter(){}

		/**
		 * Removes the view from the pager only; it stays in imageViews for reuse.
		 */
		@Override
		public void destroyItem(View container, int position, Object object){
			((ViewPager) container).removeView(imageViews.get(position));
		}

		@Override
		public void finishUpdate(View container){}

		@Override
		public int getCount(){
			return imageViews.size();
		}

		@Override
		public Object instantiateItem(View container, final int position)
		{
			// Loads the product's recommend image into the reused view, with a default drawable.
			// The view is then added to the pager and returned as its own page key.
			ImageView imageView = imageViews.get( position );
			CachedImageLoader.loadImageBitmap(context,products.get(position).getRecommend_image(),imageView, R.drawable.icon_product_list_adv_default, ImageOptions.getInstance());
			((ViewPager) container).addView(imageViews.get(position));
			// A new click listener carrying the position is attached each time the page is
			// instantiated.
			imageView.setOnClickListener(new BannerClickListener(this, position));
			return imageViews.get(position);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1){
			return arg0 == arg1;
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1){}

		@Override
		public Parcelable saveState(){return null;}

		@Override
		public void startUpdate(View container){}
	}
	
	private class PageChangeListener implements ViewPager.OnPageChangeListener
	{	
		@Override
		public void onPageScrollStateChanged(int state)
		{
			// Dragging clears autoScroll; the idle and settling states set it again.
			switch (state)
			{
			case ViewPager.SCROLL_STATE_IDLE:
				autoScroll = true;
				break;
			case ViewPager.SCROLL_STATE_DRAGGING:
				autoScroll	 = false;
					break;
			case ViewPager.SCROLL_STATE_SETTLING:
				autoScroll = true;
				break;
			default:
				break;
			}
			
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2)
		{
		}

		@Override
		public void onPageSelected(int pos)
		{
			 // Captions and dots are refreshed from products at pos, so products needs at least as
			 // many entries as there are pages.
			 advDescView.setText(products.get(pos).getGoods_name());
			 priceView.setText(String.format(getResources().getString(R.string.item_subtext_price), products.get(pos).getGoods_price()));
			 durationView.setText(String.format(getResources().getString(R.string.item_advtext_time),products.get(pos).getDuration()));
			currentIndex = pos;
			for (int i = 0; i < dotViews.size(); i++)
			{
				if (i == pos)
				{
					dotViews.get(pos).setBackgroundResource(R.drawable.icon_circle_focus_on);
				}
				else
				{
					dotViews.get(i).setBackgroundResource(R.drawable.icon_circle_focus_off);
				}
			}
		}
		
	}
	
	private class TouchPauseListener implements OnTouchListener
	{
		
		@Override
		public boolean onTouch(View v, MotionEvent event)
		{
			// A press or a move pauses the scroll by shutting the scheduler down. A release or
			// cancel resumes it with a new scheduler.
			switch (event.getAction())
			{
			case MotionEvent.ACTION_DOWN:
				stopScroll();
				break;
				
			case MotionEvent.ACTION_MOVE:
				stopScroll();
				break;
				
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				autoScroll = true;
				resumeScroll();
				break;
				
			default:
				break;
			}
			
			// Returning false leaves the event to the ViewPager, so paging by finger still works.
			return false;
		}
		
	}
	
	
	private void buildSlides( Context context)
	{
		// With no products the view is left untouched and initialized stays false.
		if (null == products || products.size() == 0)
		{
			return;
		}
		// Clears earlier slides so a repeated init rebuilds from scratch. The layout is then
		// inflated into this view itself.
		this.removeAllViews();
		this.initialized = true;
		View layout = LayoutInflater.from( context ).inflate( R.layout.layout_slideshow, this, true );
		 advDescView = (TextView) layout.findViewById( R.id.tv_bottomNavAdvDesc );
		 priceView=(TextView) layout.findViewById(R.id.tv_bottomNavDescPrice);
		 durationView=(TextView) layout.findViewById(R.id.tv_bottomNavDescDuration);
		LinearLayout dotLayout = (LinearLayout)layout.findViewById(R.id.dotLayout);
		dotLayout.removeAllViews();
		for (int i = 0; i < products.size(); i++)
		{
			ImageView imageView = new ImageView(context);
			imageView.setTag(products.get(i));
			// Only the first slide gets a placeholder background.
			if(i==0){
				imageView.setBackgroundResource(R.drawable.icon_product_adv_default);
			}
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageViews.add( imageView);	
			ImageView view = new ImageView( context );
			// Dots are square, sized from a dimension resource, with 10 px margins on each side.
			int size = this.getResources().getDimensionPixelSize(R.dimen.product_list_dot_width);
			LinearLayout.LayoutParams dlp = new LinearLayout.LayoutParams( size, size);
			dlp.leftMargin = 10;
			dlp.rightMargin = 10;
			dotLayout.addView(view,dlp);
			dotViews.add( view );
		}
	    viewPager = (ViewPager) findViewById( R.id.viewPager );
		viewPager.setFocusable(true);
		BannerPagerAdapter pagerAdapter = new BannerPagerAdapter();
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new PageChangeListener());
		// Keeps up to two pages on each side of the current one attached.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setOnTouchListener(new TouchPauseListener());
		ViewPagerScroller scroller  = new ViewPagerScroller(context);
		scroller.initViewPagerScroll(viewPager);
		// Captions start at product 0 because the pager starts at page 0 and onPageSelected is not
		// fired for that initial page.
		advDescView.setText(products.get(0).getGoods_name());
		priceView.setText(String.format(getResources().getString(R.string.item_subtext_price), products.get(0).getGoods_price()));
		durationView.setText(String.format(getResources().getString(R.string.item_advtext_time),products.get(0).getDuration()));
		for (int i = 0; i < dotViews.size(); i++)
		{
			if (i == 0)
			{
				dotViews.get( 0 ).setBackgroundResource(R.drawable.icon_circle_focus_on);
			}
			else
			{
				dotViews.get( i ).setBackgroundResource(R.drawable.icon_circle_focus_off);
			}
		}
		// Leaves scheduler null, so the caller, such as init, decides whether to start a new
		// schedule.
		stopScroll();
	}
}
