/*
 * Shows the consumption bill for one hand card. It reads the card number and merged flag from the
 * launching intent and posts a bill request; ActivityHandler parses the reply into consumeBean,
 * then fills the header, totals and item list. The header row and each list row hold a horizontal
 * scroller, and ScrollSyncListener mirrors their positions, with columns sized to a fifth of the
 * screen width. The top-right action opens a pay-method screen. The split button works on merged
 * bills only: it asks the server to split the bill, then reloads it unmerged. Cash and QR pay
 * screens start with request code 1, and onActivityResult then marks the bill paid on screen.
 */
package com.valdatro.handneartech.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.BaseListAdapter;
import com.valdatro.handneartech.bean.ConsumeInventoryBean;
import com.valdatro.handneartech.bean.ConsumeInventoryBean.ConsumptionListEntity;
import com.valdatro.handneartech.bean.PayInfoBean;
import com.valdatro.handneartech.ResultCallback;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.utils.BaseHandler;
import com.valdatro.handneartech.utils.DateUtils;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.HttpPostUtils;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.ScreenUtils;
import com.valdatro.handneartech.utils.StoragePaths;
import com.valdatro.handneartech.utils.StringUtils;
import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.widget.CustomMaskLayerView;
import com.valdatro.handneartech.widget.MyHScrollView;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ConsumeInventoryActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Receives network replies for this screen and holds the activity only weakly, so a pending
	 * reply does not keep a closed activity in memory.
	 */
	private static class ActivityHandler extends BaseHandler{
		WeakReference<ConsumeInventoryActivity> activityRef;
		public ActivityHandler(ConsumeInventoryActivity activity){
			activityRef = new WeakReference<ConsumeInventoryActivity>(activity);
		}
		@Override
		public void handleMessage(Message msg) {
			// Null once the activity has been collected; the reply is then dropped without
			// touching any view.
			ConsumeInventoryActivity activity = activityRef.get();
			if (activity == null){
				return;
			}			

			// The loading mask is dismissed for every reply before branching, so each branch only
			// decides what to show next.
			activity.loadingView.dismiss();
			
			// msg.obj is cast to NetInfo without a check, so every message sent to this handler
			// must carry one.
			NetInfo netInfo = (NetInfo)msg.obj;
			switch (msg.what){
			// Reply to requestConsumeInfo: code 0 parses the JSON data into consumeBean and
			// renders it, 50018 shows the empty state, and any other code shows the error state.
			case 309:
				if (netInfo.getCode() == 0){							
					activity.consumeBean = JSON.parseObject(netInfo.getData(), ConsumeInventoryBean.class);
					activity.renderConsumeInfo();
				}else if(netInfo.getCode() == 50018){
					activity.loadingView.showNoContent();
				}else {
					activity.loadingView.showError();
				}			
				break;
			// Reply to requestSplitBill; the flag is cleared before reloading so that
			// requestConsumeInfo then sends ispeer 0 and fetches the unmerged bill.
			case 584://拆单
				if (netInfo.getCode() == 0){
					ToastUtils.showCustomMessage("账单拆分成功!");
					activity.isMerged = false;
					
					activity.loadingView.showLoading();
					activity.requestConsumeInfo();
				}else{
					ToastUtils.showCustomMessage("账单拆分失败!请稍后再试!");
				}	
				break;
			default:
				break;
			}
		}		
	}
	
	/**
	 * Null until the first successful load; click handlers and payment callbacks read it and rely
	 * on that load having happened.
	 */
	private ConsumeInventoryBean consumeBean;//消费清单	
	private String handCardNo;
	/**
	 * True when the bill covers merged cards; it selects ispeer in the bill request, lets the
	 * split button act and is passed on to the pay-method screen.
	 */
	private boolean isMerged;
	TextView rightTitleView;
	TextView billNumberView;
	TextView cardNumberView;
	TextView cardNumberLabelView;
	TextView dateView;
	ListView inventoryListView;
	TextView preferentialView;
	TextView depositView;
	TextView paymentView;
	TextView consumeView;
	TextView totalCountView;
	CustomMaskLayerView loadingView;
	private Button btn;						//拆单button
	private RelativeLayout include_title;
	MyHScrollView horizontalScrollView1;
	/**
	 * Created at field initialisation, so it exists before onCreate sends the first request.
	 */
	private BaseHandler handler = new ActivityHandler(this);
	/**
	 * Fallback width taken from the application context; initView replaces it when this activity
	 * reports a positive width, and all column widths and the arrow threshold derive from it.
	 */
	private int screenWidth = ScreenUtils.getDisplayWidth(AppLoader.getInstance());
	
	/**
	 * Two fixed decimals with at least one integer digit, so 5 prints as 5.00 and 0.5 as 0.50.
	 */
	private DecimalFormat df = new DecimalFormat("#0.00");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters here: extras must be read before the request uses handCardNo and isMerged,
		// and views must be bound before loadingView and the touch listeners are used.
		super.onCreate(savedInstanceState);
		setIsTitleBar(false);
		setContentView(R.layout.activity_consume_inventory);			
		loadIntentExtras();
		initView();
		bindTouchListeners();
		
		// Without a network, no request is sent and the mask shows the error state instead.
		if (NetworkUtils.hasNetWork()){
			loadingView.showLoading();
			requestConsumeInfo();						
		}else{
			loadingView.showError();
		}			
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		consumeBean = null;
	}
	
	private void loadIntentExtras(){
		Intent intent = this.getIntent();
		handCardNo = intent.getStringExtra("hand_card_no");
		// Defaults to false, so the split button has no effect unless the caller passes is_merged
		// as true.
		isMerged = intent.getBooleanExtra("is_merged", false);
	}
	
	/**
	 *  初始化控件并绑定事件
	 */
	private void initView(){
		// A width of zero or less keeps the value taken from the application context.
		int width = ScreenUtils.getDisplayWidth(this);
		if((width > 0))
			screenWidth = width;
		// The header row uses the same column ids as the list item layout, so adjustColumnWidths
		// sizes both by the same rule.
		include_title = (RelativeLayout) findViewById(R.id.include_title);
		((TextView)include_title.findViewById(R.id.tv_lock_number)).setText(StoragePaths.getTypeString2());
		include_title.setFocusable(true);
		include_title.setClickable(true);
		iv_arrow = (ImageView) findViewById(R.id.iv_arrow);		
		// Runs after screenWidth is settled, so header columns match the item rows sized later in
		// ItemViewHolder.
		adjustColumnWidths(include_title);
		btn = (Button) findViewById(R.id.btn);
		((TextView)findViewById(R.id.tv_title)).setText("消费清单");	
		rightTitleView = (TextView)findViewById(R.id.tv_title_right);
		rightTitleView.setText("收款");
		rightTitleView.setOnClickListener(this);
		ImageButton backBtn = (ImageButton)findViewById(R.id.btn_title_left);
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(this);
		
		billNumberView = (TextView)findViewById(R.id.tv_bill_number);
		cardNumberView =  (TextView)findViewById(R.id.tv_lock_card);
		cardNumberLabelView =  (TextView)findViewById(R.id.tv_lock_card_);
		dateView = (TextView)findViewById(R.id.tv_date);
		inventoryListView = (ListView)findViewById(R.id.lv_inventory);
		preferentialView = (TextView)findViewById(R.id.tv_preferential);
		depositView = (TextView)findViewById(R.id.tv_deposit);
		paymentView = (TextView)findViewById(R.id.tv_payment);
		consumeView = (TextView)findViewById(R.id.tv_consume);
		totalCountView = (TextView)findViewById(R.id.tv_totle_count);
		loadingView = (CustomMaskLayerView)findViewById(R.id.loading_view);
		horizontalScrollView1 = (MyHScrollView) findViewById(R.id.horizontalScrollView1);
		
		inventoryListView.setDividerHeight(0);
		btn.setOnClickListener(this);
	}
	
	private void requestConsumeInfo(){
		// Tags the request with 309, the case ActivityHandler handles as the bill reply.
		handler.setCurrentType(309);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("hand_card_no",""+handCardNo);		
		// The server receives the merged state as 1 or 0, not as a boolean.
		params.put("ispeer",isMerged ? 1 : 0);
		HttpClientConnector.HttpClientRequestCommon("https://pay-service.example/api/pay/consumption_pay_info.aspx", 
				params, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,HttpClientConnector.EXTEND_METHOD.METHOD_1,null);
	}
	
	private void requestSplitBill(){
		// Tags the request with 584, the case ActivityHandler handles as the split reply.
		handler.setCurrentType(584);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("shop_id", HandNearUserInfo.getInstance(this).getShopId());
		params.put("hand_card_no",""+handCardNo);	
		HttpClientConnector.HttpClientRequestCommon("https://pay-service.example/api", params, handler,
				HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,HttpClientConnector.EXTEND_METHOD.METHOD_1,null);
	}	
	
	/**
	 * One listener instance serves both the list and the header; it forwards each touch to the
	 * outer horizontal scroller.
	 */
	private void bindTouchListeners(){
		ScrollTouchListener scrollTouchListener = new ScrollTouchListener();
		inventoryListView.setOnTouchListener(scrollTouchListener);
		include_title.setOnTouchListener(scrollTouchListener);
	}
	
	private void renderConsumeInfo(){
		// Does nothing while no bill has been parsed.
		if (consumeBean == null){
			return;
		}
		// A settle amount of exactly 0 hides the collect action and the split button; a nonzero
		// amount shows the action but leaves the button as the layout or an earlier call set it.
		rightTitleView.setVisibility(consumeBean.getSettle_money()==0? View.GONE : View.VISIBLE);	
		if (consumeBean.getSettle_money()==0)
			btn.setVisibility(View.INVISIBLE);
		totalCountView.setText("总计消费项目:  "+consumeBean.getConsumption_project_count());
		billNumberView.setText(StringUtils.getStringForHtml(R.string.consume_bill_number, consumeBean.getConsumption_no()));
		cardNumberLabelView.setText(StoragePaths.getTypeString()+"号    :");
		cardNumberView.setText(consumeBean.getHand_card_no());
		
		// The business date arrives in yyyy-MM-dd form, is parsed to milliseconds and printed
		// again with slashes.
		long date = DateUtils.getFormatTime(consumeBean.getBusiness_date(), "yyyy-MM-dd");
		dateView.setText(StringUtils.getStringForHtml(R.string.consume_date, DateUtils.getFormatString(date,"yyyy/MM/dd")));
		
		// Each amount goes through df before filling its string template, so 12.5 shows as 12.50.
		preferentialView.setText(StringUtils.getStringForHtml(R.string.consume_preferential, df.format(consumeBean.getDiscount_money())));
		depositView.setText(StringUtils.getStringForHtml(R.string.consume_deposit, df.format(consumeBean.getDeposit_money())));
		paymentView.setText(StringUtils.getStringForHtml(R.string.consume_payment, df.format(consumeBean.getSettle_money())));
		consumeView.setText(StringUtils.getStringForHtml(R.string.consume_consume, df.format(consumeBean.getConsumption_total_money())));
		// A new adapter is built on every render, so the reload after a split replaces all rows.
		inventoryListView.setAdapter(new ConsumeListAdapter(consumeBean.getConsumption_list()));				
	}
	
	private ImageView iv_arrow;
	
	/**
	 * Copies one scroller's position onto a partner; the header and each row register one in each
	 * direction so either can drive the other.
	 */
	class ScrollSyncListener implements MyHScrollView.OnScrollChangedListener{
		MyHScrollView scrollView;
		public ScrollSyncListener(MyHScrollView scrollView){
			this.scrollView = scrollView;
		}		
		@Override
		public void onScrollChanged(int scrollX, int scrollY, int oldx, int oldy) {
			// Moves the partner to the same offset, keeping header and row columns aligned.
			scrollView.smoothScrollTo(scrollX, scrollY);	
			// Integer division runs first, so the arrow hides once the columns are scrolled four
			// fifths of a screen width: 1080 gives 1080/5*4 = 864, and 1081 also gives 864.
			if (scrollX >= (screenWidth/5*4))
				iv_arrow.setVisibility(View.INVISIBLE);
			else{				
				iv_arrow.setVisibility(View.VISIBLE);
			}
		}		
	}
	
	/**
	 * Returning false lets the touched view still handle the event itself, so the list keeps its
	 * vertical scrolling while the same event also drives the horizontal scroller.
	 */
	public class ScrollTouchListener implements View.OnTouchListener{

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			horizontalScrollView1.onTouchEvent(event);
			return false;
		}		
	}
	
	/**
	 * Sets the order-number column and every direct TextView child of ll_container to a fifth of
	 * screenWidth; with 1080 pixels each becomes 216. Other child types keep their widths.
	 */
	private void adjustColumnWidths(View view){		
		TextView tv_order_number = (TextView)view.findViewById(R.id.tv_order_number);
		ViewGroup.LayoutParams lp = tv_order_number.getLayoutParams();
		lp.width = screenWidth/5;
		tv_order_number.setLayoutParams(lp);
		
		LinearLayout ll_container = (LinearLayout)view.findViewById(R.id.ll_container);
		int count = ll_container.getChildCount();
		
		for(int i=0;i<count;i++){
			View chidView = ll_container.getChildAt(i);
			if (chidView instanceof TextView){
				TextView tv = (TextView)chidView;
				lp = tv.getLayoutParams();
				lp.width = screenWidth/5;
				tv.setLayoutParams(lp);
			}
		}		
	}
	
	public class ConsumeListAdapter extends BaseListAdapter<ConsumptionListEntity, String>{

		public ConsumeListAdapter(List<ConsumptionListEntity> sources) {
			super(sources);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ConsumptionListEntity bean = items.get(position);	
			ItemViewHolder viewHolder;
			// Scroll listeners are attached only when a row view is inflated, so a recycled view
			// keeps the pair it got at creation and gains no more.
			if (convertView == null) {
				convertView = View.inflate(ConsumeInventoryActivity.this, R.layout.consume_inventory_item, null);
				MyHScrollView itemScrollView = (MyHScrollView)convertView.findViewById(R.id.horizontalScrollView1);
				viewHolder = new ItemViewHolder(convertView);
					
				// Each newly inflated row adds one more listener to the header scroller, so the
				// header drives every row created so far.
				MyHScrollView titleScrollView = (MyHScrollView) include_title.findViewById(R.id.horizontalScrollView1);	
				titleScrollView.AddOnScrollChangedListener(new ScrollSyncListener(itemScrollView));
				itemScrollView.AddOnScrollChangedListener(new ScrollSyncListener(titleScrollView));			
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ItemViewHolder) convertView.getTag();
			}
			// Even positions get light grey and odd ones white; this is set on every bind because
			// a recycled view carries the colour of its earlier row.
			convertView.setBackgroundColor(position%2 ==0? Color.parseColor("#EEEEEE"): 0xffffffff);

			// One-based row number: position 0 shows 1.
			viewHolder.orderNumberView.setText(""+ (position + 1));
			viewHolder.projectView.setText(bean.getCommodity_name());
			viewHolder.unitPriceView.setText(StringUtils.getStringForHtml(R.string.money_fomatlist, bean.getCommodity_price()));
			viewHolder.numberView.setText(""+bean.getNumber());
			// is_handsel 0 fills the amount through the plain money template and 1 through a
			// separate template; any other value sets no text on moneyView in this bind.
			if(bean.getIs_handsel() == 0)
				viewHolder.moneyView.setText(StringUtils.getStringForHtml(R.string.money_fomatlist, bean.getMoney()));
			else if(bean.getIs_handsel() == 1)
				viewHolder.moneyView.setText(StringUtils.getStringForHtml(R.string.consume_zen1ist, bean.getMoney()));
			viewHolder.techView.setText(bean.getTechnician_no());
			viewHolder.largessView.setText(String.valueOf(bean.getItem_fee()));
			long date = DateUtils.getFormatTime(bean.getCreate_time(), "yyyy-MM-dd HH:mm:ss");
			viewHolder.timeView.setText(DateUtils.getFormatString(date, "HH:mm"));
			viewHolder.lockNumberView.setText(bean.getHand_card_no());
			// A null remark becomes empty text, so a recycled row does not keep the remark of its
			// earlier row.
			if (bean.getFree_single_remark() == null)
				viewHolder.freeReasonView.setText("");
			else
				viewHolder.freeReasonView.setText(bean.getFree_single_remark());
			return convertView;
		}
		
		/**
		 * Holds a row's views, looked up once per inflated row; the constructor also sizes the
		 * columns to match the header.
		 */
		public class ItemViewHolder {
			public final TextView orderNumberView;
			public final TextView projectView;
			public final TextView unitPriceView;
			public final TextView numberView;
			public final TextView moneyView;
			public final TextView techView;
			public final TextView largessView;
			public final TextView timeView;
			public final TextView lockNumberView;
			public final TextView freeReasonView;
			public final MyHScrollView scrollView;
			public final View itemView;
			
			public ItemViewHolder(View view) {
				orderNumberView = (TextView) view.findViewById(R.id.tv_order_number);
				projectView = (TextView) view.findViewById(R.id.tv_project);
				unitPriceView = (TextView) view.findViewById(R.id.tv_unit_price);
				numberView = (TextView) view.findViewById(R.id.tv_number);
				moneyView = (TextView) view.findViewById(R.id.tv_money);
				techView = (TextView) view.findViewById(R.id.tv_tech);
				largessView = (TextView) view.findViewById(R.id.tv_largess);
				timeView = (TextView) view.findViewById(R.id.tv_time);
				lockNumberView = (TextView) view.findViewById(R.id.tv_lock_number);
				scrollView = (MyHScrollView) view.findViewById(R.id.horizontalScrollView1);
				freeReasonView = (TextView) view.findViewById(R.id.tv_free_reason);
				
				itemView = view;
				
				// Gives row columns the same widths as the header's, so both line up under shared
				// scrolling.
				adjustColumnWidths(itemView);
			}
		}
	}
	
	/**
	 * Set only by showPaySelectDialog; the pay-option clicks dismiss it, so they depend on that
	 * method having run first.
	 */
	Dialog payDialog;
	public void showPaySelectDialog() {
		/** 使用定制好的布局文件 */
		final LayoutInflater inflater = LayoutInflater.from(this);
		final View v = inflater.inflate(R.layout.select_pay_dialog, null);
		payDialog = new Dialog(this,R.style.ChangeAvatarDialogStyle);

		v.findViewById(R.id.tv_alipay).setOnClickListener(this);
		v.findViewById(R.id.tv_wx_pre_pay).setOnClickListener(this);
		v.findViewById(R.id.tv_ready_money).setOnClickListener(this);
		v.findViewById(R.id.tv_ready_money_hk_dollar).setOnClickListener(this);
		v.findViewById(R.id.tv_cancel).setOnClickListener(new ConsumeInventoryPayDismissListener(this));

		/** 将布局设置给Dialog */
		payDialog.addContentView(v, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		/** 获得窗体对象及窗体的参数对象 */
		final Window dialogWindow = payDialog.getWindow();
		dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);// 添加窗体动画
		final WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		/** 设置对话框在窗体中的位置 */
		lp.x = 0; // 新位置X坐标
		lp.y = this.getWindowManager().getDefaultDisplay().getHeight();
		lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		// Applies the position and size set on lp to the dialog's window before it is shown.
		payDialog.onWindowAttributesChanged(lp);
		payDialog.setCanceledOnTouchOutside(true);

		payDialog.show();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 is used by the cash screens and the QR screen. A RESULT_OK marks the bill
		// settled on screen only, with no reload from the server.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			btn.setVisibility(View.INVISIBLE);
			rightTitleView.setVisibility(View.GONE);
			paymentView.setText(StringUtils.getStringForHtml(R.string.consume_payment, "0.00"));
			// The shown deposit becomes the old deposit plus the settled amount; for example, 20.0
			// and 80.0 pass 100.0 into the template.
			depositView.setText(StringUtils.getStringForHtml(R.string.consume_deposit, consumeBean.getDeposit_money() + consumeBean.getSettle_money()));
		}
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();

		if (id == R.id.btn_title_left) {
			finish();
		}else if(id == R.id.btn){
			if (!NetworkUtils.checkNetWorkWithToast())
				return;
			// For a bill that is not merged, the button does nothing.
			if(isMerged == true){
				loadingView.setTransparentMode(2);
				loadingView.showLoading();
				requestSplitBill();
			}			
		} else if (id == R.id.tv_title_right) {
			// Ignores taps while offline, while the mask is showing, or before any bill has
			// loaded.
			if (!NetworkUtils.checkNetWorkWithToast()||loadingView.isShowing()||consumeBean == null){
				return;
			}
			// Any positive deposit blocks in-app collection and only shows a message. Otherwise
			// every amount and the merged flag go to the pay-method screen in a PayInfoBean.
			if (consumeBean.getDeposit_money()>0){
				showGlobalDialog("此锁牌账户有预付款，请前去前台收银进行付款", null);
			}else{
				Intent intent = new Intent(this, SelectPayMethodActivity.class);
				PayInfoBean payInfoBean = new PayInfoBean();
				payInfoBean.setCardNum(consumeBean.getHand_card_no());
				payInfoBean.setOrderNum(consumeBean.getConsumption_no());
				payInfoBean.setCastMoney(consumeBean.getConsumption_total_money());
				payInfoBean.setFreeMoney(consumeBean.getDiscount_money());
				payInfoBean.setPreMoney(consumeBean.getDeposit_money());
				payInfoBean.setRealMoney(consumeBean.getSettle_money());
				payInfoBean.setPeer(isMerged);
				intent.putExtra("bean_info", payInfoBean);
				this.startActivity(intent);
			}
		} else if (id == R.id.tv_alipay || id == R.id.tv_wx_pre_pay) {
			payDialog.dismiss();
			if (!NetworkUtils.isNetworkerConnect()) {
				ToastUtils.show(this, "TOAST_MSG_NO_NET");
				return;
			}
			loadingView.showLoading("加载中...");
			Map<String, Object> data = new HashMap<String, Object>();
			data.put("order_no", consumeBean.getConsumption_no());
			data.put("shop_id", HandNearUserInfo.getInstance(this).getShopId());
			data.put("user_id", HandNearUserInfo.getInstance(this).getUser_token());
			data.put("nick_name", "" + HandNearUserInfo.getInstance(this).getNickName());
			// The mask stays up until the chosen callback dismisses it.
			if (id == R.id.tv_alipay) {
				HttpPostUtils.getRequestSyn("https://pay-service.example/api", data,
						new AlipayCallback());
			} else if (id == R.id.tv_wx_pre_pay) {
				data.put("client_ip", NetworkUtils.getIpAddr());
				HttpPostUtils.getRequestSyn("https://pay-service.example/api", data,
						new WechatPayCallback());
			}

		} else if (id == R.id.tv_ready_money) {
			// Both cash options start the same screen with the same extras and request code 1, so
			// onActivityResult treats them alike.
			payDialog.dismiss();
			Intent intent = new Intent(this, ReadyMoneyPayActivity.class);
			intent.putExtra("consumption_no", consumeBean.getConsumption_no());
			intent.putExtra("hand_card_no", consumeBean.getHand_card_no());
			intent.putExtra("settle_money", consumeBean.getSettle_money());
			this.startActivityForResult(intent, 1);

		} else if (id == R.id.tv_ready_money_hk_dollar) {
			payDialog.dismiss();
			Intent intent = new Intent(this, ReadyMoneyPayActivity.class);
			intent.putExtra("consumption_no", consumeBean.getConsumption_no());
			intent.putExtra("hand_card_no", consumeBean.getHand_card_no());
			intent.putExtra("settle_money", consumeBean.getSettle_money());
			this.startActivityForResult(intent, 1);
		}
	}
	
	/**
	 * On code 0, reads code_url and pay_id from the reply data and opens the QR pay screen with
	 * pay_mode 1 under request code 1. A missing key or malformed JSON throws into the catch,
	 * which shows the same failure toast as a nonzero code.
	 */
	public class AlipayCallback implements ResultCallback {

		@Override
		public void SynDealwithFunc(Object resultObj) {
			// The reply may arrive after the user has left; views are then left untouched.
			if (isFinishing() || isDestroyed()) {
				return;
			}
			loadingView.dismiss();
			try {
				NetInfo netInfo = (NetInfo) resultObj;
				if (netInfo.getCode() == 0) {
					JSONObject jboj = new JSONObject(netInfo.getData());
					Intent intent = new Intent(ConsumeInventoryActivity.this, ScanCodePayActivity.class);
					intent.putExtra("consumption_no",
							consumeBean.getConsumption_no());
					intent.putExtra("hand_card_no", consumeBean.getHand_card_no());
					intent.putExtra("settle_money", consumeBean.getSettle_money());
					intent.putExtra("pay_mode", 1);// 表示支付宝
					intent.putExtra("scan_code_url", jboj.getString("code_url"));
					intent.putExtra("pay_id", jboj.getInt("pay_id"));
					ConsumeInventoryActivity.this.startActivityForResult(intent, 1);
				} else {
					ToastUtils.showCustomMessage("获取支付信息失败,请稍后再试");
				}
			} catch (Exception e) {
				ToastUtils.showCustomMessage("获取支付信息失败,请稍后再试");
			}
		}
	}

	/**
	 * Follows the same steps as AlipayCallback, including the failure handling, but opens the QR
	 * screen with pay_mode 2.
	 */
	public class WechatPayCallback implements ResultCallback {

		@Override
		public void SynDealwithFunc(Object resultObj) {
			if (isFinishing() || isDestroyed()) {
				return;
			}
			loadingView.dismiss();
			try {
				NetInfo netInfo = (NetInfo) resultObj;
				if (netInfo.getCode() == 0) {
					JSONObject jboj = new JSONObject(netInfo.getData());
					Intent intent = new Intent(ConsumeInventoryActivity.this, ScanCodePayActivity.class);
					intent.putExtra("consumption_no",
							consumeBean.getConsumption_no());
					intent.putExtra("hand_card_no", consumeBean.getHand_card_no());
					intent.putExtra("settle_money", consumeBean.getSettle_money());
					intent.putExtra("pay_mode", 2);// 表示微信支付
					intent.putExtra("scan_code_url", jboj.getString("code_url"));
					intent.putExtra("pay_id", jboj.getInt("pay_id"));
					ConsumeInventoryActivity.this.startActivityForResult(intent, 1);
				} else {
					ToastUtils.showCustomMessage("获取支付信息失败,请稍后再试");
				}
			} catch (Exception e) {
				ToastUtils.showCustomMessage("获取支付信息失败,请稍后再试");
			}
		}
	}
	
}
