/*
 * Shows the technician's avatar, name, gender, age and QR code image. It also has a loading view,
 * an error view with a reload action, and an action sheet for saving the code. onCreate reads
 * stored profile data and binds views and listeners. showUserInfo then either draws a stored QR
 * URL at once or starts QRCodeFetchThread. ActivityHandler holds the activity weakly and takes
 * message 23 with a new URL to load, or 24 to show the failure view; onDestroy drops all queued
 * handler work.
 */
package com.valdatro.handneartech.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.ImageLoadCallback;
import com.valdatro.handneartech.thirdpart.actionsheet.ActionSheet;
import com.valdatro.handneartech.utils.FileUtils;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.CachedImageLoader;
import com.valdatro.handneartech.utils.ImageOptions;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.widget.CustomLoadingView;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.HashMap;

public class QRCodeActivity extends BaseFragmentActivity implements
		View.OnClickListener, ActionSheet.ActionSheetListener
{

	/**
	 * Chooses the path in reloadData. true posts a QRCodeRefreshRunnable after 1000 ms. false, the
	 * default, checks the network and requests the code at once.
	 */
	boolean needReload;
	private Display display;
	private int screenWidth;
	private int screenHeight;

	/**
	 * Starts as the stored tech QR URL, which may be empty. A message 23 replaces it, and it is
	 * the key for both the local and the cached bitmap lookups.
	 */
	private String qrCodeUrl;
	private HashMap<String, String> paramMap;

	private TextView titleText;
	private ImageButton leftButton;
	private ImageButton rightButton;

	private TextView nameText;
	private TextView genderText;
	private TextView ageText;
	private ImageView avatarView;
	private ImageView qrCodeView;

	private RelativeLayout userInfoLayout;

	private RelativeLayout noNetworkLayout;
	private ImageView errorIcon;// 断网或者联网错误的图片
	private TextView errorTitle;// 提示标题
	private TextView reloadText;// 重新加载

	private CustomLoadingView loadingView;

	/**
	 * Created in initData, so it exists before any fetch or reload can post to it.
	 */
	ActivityHandler handler;

	private HashMap<String, Object> extras =new HashMap<String, Object>();;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_qr_code);

		// initData has to run first because showUserInfo reads the qrCodeUrl it sets. The views
		// have to exist before bindListeners attaches to them.
		initData();

		initViews();

		bindListeners();
		showUserInfo();
	}

	private void requestQrCode()
	{
		// The loading view is set up only if it is not already showing, so repeated calls don't
		// reset its mode or title.
		if(!loadingView.isShowing()){
			loadingView.setTransparentMode(2);
			loadingView.setTitle("加载中...");
			loadingView.show();
		}
		new QRCodeFetchThread(this).start();

	}

	private void initData()
	{
		qrCodeUrl = HandNearUserInfo.getInstance(this).getTech_max_qrcode();
		paramMap = new HashMap<String, String>();
		display = getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		handler = new ActivityHandler(this);
	}

	private void initViews()
	{
		userInfoLayout = (RelativeLayout) findViewById(R.id.ll_user_info);
		avatarView = (ImageView) findViewById(R.id.my_avatar_icon);
		qrCodeView = (ImageView) findViewById(R.id.iv_2dimension_code);
		nameText = (TextView) findViewById(R.id.tv_name);
		ageText = (TextView) findViewById(R.id.tv_age);
		genderText = (TextView) findViewById(R.id.tv_gender);
		titleText = (TextView) findViewById(R.id.tv_title);
		titleText.setText(getString(R.string.sqr_code_title));
		leftButton = (ImageButton) findViewById(R.id.btn_title_left);
		leftButton.setVisibility(View.VISIBLE);
		rightButton = (ImageButton) findViewById(R.id.btn_title_right_select);
		rightButton.setImageResource(R.drawable.icon_more);
		rightButton.setVisibility(View.INVISIBLE);
		loadingView = (CustomLoadingView) findViewById(R.id.custom_loading_view);
		loadingView.setTransparentMode(2);

		noNetworkLayout = (RelativeLayout) findViewById(R.id.rl_no_network);
		errorIcon = (ImageView) findViewById(R.id.iv_icon);
		errorTitle = (TextView) findViewById(R.id.tv_error_title);
		reloadText = (TextView) findViewById(R.id.tv_reload);
		noNetworkLayout.setVisibility(View.INVISIBLE);
	}

	private void reloadData()
	{
		if (needReload)
		{
			if(!loadingView.isShowing()){
				loadingView.show();
			}
			handler.postDelayed(new QRCodeRefreshRunnable(this), 1000);
		} else
		{
			// If the network check fails, nothing is requested and the loading view is left as it
			// was.
			if (NetworkUtils.checkNetWorkWithToast())
			{
				if(!loadingView.isShowing()){
					loadingView.show();
				}
				requestQrCode();
			}
		}
	}

	private void bindListeners()
	{
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		reloadText.setOnClickListener(this);
	}

	private void showUserInfo()
	{
		if(!loadingView.isShowing()){
			loadingView.setTransparentMode(2);
			loadingView.setTitle("加载中...");
			loadingView.show();
		}
		
		CachedImageLoader.loadImageBitmap(this, HandNearUserInfo.getInstance(this)
				.getTech_max_image(), avatarView,
				R.drawable.icon_default_avatar, ImageOptions.getInstance());
		nameText.setText(HandNearUserInfo.getInstance(this)
				.getTechnician_name());
		// Gender code 0 shows the man string; any other value shows the woman string.
		if (HandNearUserInfo.getInstance(this).getGender_code() == 0)
		{
			genderText.setText(getString(R.string.man));
		} else
		{
			genderText.setText(getString(R.string.woman));
		}
		// The text is calculateAge's number followed by the age hint string, so a birthday that
		// can't be parsed still shows 0.
		ageText.setText(calculateAge(HandNearUserInfo.getInstance(this)
				.getBirthday())
				+ getString(R.string.order_details_customer_age_hint));

		// A null or empty stored URL hides the profile block. A network status of -1 goes straight
		// to the no-network view; otherwise the code is fetched.
		if (TextUtils.isEmpty(qrCodeUrl))
		{
			userInfoLayout.setVisibility(View.GONE);
			if (NetworkUtils.getNetworkerStatus() == -1)
			{
				loadingView.dismiss();
				showNoNetwork();
			} else
			{
				requestQrCode();
			}
		} else
		{
			showQrCode();
		}

	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.btn_title_left:
				finish();
				break;
			case R.id.btn_title_right_select:
				setTheme(R.style.ActionSheetStyleIOS7);
				showActionSheet();
				break;
			case R.id.tv_reload:
				reloadData();
				break;
			default:
				break;
		}
	}

	private void showActionSheet()
	{
		ActionSheet.createBuilder(this, getSupportFragmentManager())
				.setCancelButtonTitle(getString(R.string.cancel))
				.setOtherButtonTitles(
						getString(R.string.save_qr_code_pic))
				.setCancelableOnTouchOutside(true).setListener(this).show();
	}

	/**
	 * Package-visible so that ActivityHandler can call it on message 24. Unlike showNoNetwork, it
	 * also dismisses the loading view and hides the profile block.
	 */
	final void showLoadFailed()
	{
		loadingView.dismiss();
		userInfoLayout.setVisibility(View.GONE);
		rightButton.setVisibility(View.INVISIBLE);
		noNetworkLayout.setVisibility(View.VISIBLE);
		errorIcon.setImageResource(R.drawable.icon_gray);
		errorTitle.setText(getString(R.string.get_qr_code_failed));
		reloadText.setVisibility(View.VISIBLE);
	}

	/**
	 * Leaves the loading view and the profile block to the caller; showUserInfo hides the block
	 * and dismisses the loading view before calling this.
	 */
	private void showNoNetwork()
	{
		rightButton.setVisibility(View.INVISIBLE);
		noNetworkLayout.setVisibility(View.VISIBLE);
		errorIcon.setImageResource(R.drawable.icon_gray);
		errorTitle.setText(getString(R.string.no_network));
		reloadText.setVisibility(View.VISIBLE);
	}

	private void showQrCode()
	{
		// Tries the locally stored bitmap first. On a miss it loads through CachedImageLoader with
		// imageCallback and leaves the loading view showing.
		Bitmap bitmap = ImageOptions.getInstance().getBitmapFromLocal(qrCodeUrl);
		if (bitmap != null)
		{
			qrCodeView.setImageBitmap(bitmap);
			loadingView.dismiss();
		} else
		{
			CachedImageLoader.loadImageBitmap(this, qrCodeUrl, qrCodeView,
					R.drawable.icon_default_avatar, ImageOptions.getInstance(), imageCallback);
		}
	}

	/**
	 * Field initialisers run at construction, so this is set before onCreate starts any load that
	 * uses it.
	 */
	private ImageLoadCallback imageCallback = new QRCodeImageLoadListener(this);

	/**
	 * Static and holding only a WeakReference, so pending messages don't keep a destroyed activity
	 * reachable.
	 */
	static class ActivityHandler extends Handler
	{
		private WeakReference<QRCodeActivity> activityRef;
		public ActivityHandler(QRCodeActivity activity)
		{
			activityRef = new WeakReference<QRCodeActivity>(activity);
		}
		
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			if(activityRef==null){
				return;
			}
			super.handleMessage(msg);
			QRCodeActivity qRCodeActivity = activityRef.get();
			if(qRCodeActivity==null){
				return;
			}
			switch (msg.what)
			{
			case 23:
			{
				// obj must be a String. It replaces qrCodeUrl, so a later save looks up the new
				// key.
				qRCodeActivity.qrCodeUrl = (String) msg.obj;
				CachedImageLoader.loadImageBitmap(qRCodeActivity, qRCodeActivity.qrCodeUrl, qRCodeActivity.qrCodeView,
						R.drawable.icon_default_avatar, ImageOptions.getInstance(), qRCodeActivity.imageCallback);
			}
				break;
			case 24:
			{
				qRCodeActivity.showLoadFailed();
			}
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		try
		{
			// Passing null removes every pending callback and message, including a delayed
			// QRCodeRefreshRunnable. Any exception thrown here is swallowed.
			handler.removeCallbacksAndMessages(null);
		} catch (Exception e)
		{
		}
	}

	@Override
	public void onDismiss(ActionSheet actionSheet, boolean isCancel)
	{
	}

	@Override
	public void onOtherButtonClick(ActionSheet actionSheet, int index)
	{
		// Reads the in-memory cache keyed by qrCodeUrl. If no bitmap is cached or there is no SD
		// card, nothing is saved and no message is shown. index is not checked because the sheet
		// offers one other button.
		Bitmap bitmap = ImageOptions.getInstance().getBitmapFromCache(qrCodeUrl);
		if (bitmap != null)
		{
			if (FileUtils.hasSDCard())
			{
				new QRCodeSaveThread(this, bitmap).start();
			}
		}
	}

	/**
	 * Static forwarder to the private showContent.
	 */
	static void access$1300(QRCodeActivity activity, boolean z)
	{
		activity.showContent(z);
	}

	/**
	 * true shows the profile block and the more button, and false hides both. In either case the
	 * error view is removed, and the loading view is dismissed if it is showing.
	 */
	private void showContent(boolean isContent)
	{
		if (isContent)
		{
			userInfoLayout.setVisibility(View.VISIBLE);
		} else
		{
			userInfoLayout.setVisibility(View.GONE);
		}
		// The right button is shown only together with the content.
		rightButton.setVisibility(isContent ? View.VISIBLE : View.INVISIBLE);
		noNetworkLayout.setVisibility(View.GONE);
		if (loadingView.isShowing())
		{
			loadingView.dismiss();
		}
	}

	/**
	 * Takes the first four characters as the birth year and subtracts that from the current year,
	 * clamping the result at 0. For example, a birth year 30 below the current year gives 30.
	 * Null, short or non-numeric input returns 0.
	 */
	private int calculateAge(String birthday)
	{
		try
		{
			int year = 0;
			int birthYear = 0;
			int age = 0;
			try
			{
				String endString = birthday.substring(0, 4);
				birthYear = Integer.parseInt(endString);
				Calendar calendar = Calendar.getInstance();
				year = calendar.get(Calendar.YEAR);
				age = year - birthYear;
				if (age < 0)
				{
					age = 0;
				}

				return age;
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		} catch (Throwable t)
		{
		}
		return 0;
	}

}
