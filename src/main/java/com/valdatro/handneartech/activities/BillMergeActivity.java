/*
 * Lets the user pick extra hand cards to merge into the bill of a main card, then moves on to the
 * consumption inventory. BillMergeFragment is built from the same intent extras, and it reports
 * the picked cards through callbackChoseResult, which replaces selectedBindings. Pressing the
 * title-bar confirm opens ConsumeInventoryActivity directly when the bill is already merged or
 * nothing is picked. Otherwise it posts a merge request, and a success reply marks mergeInfo as
 * merged before opening the inventory. The static MergeResultHandler holds the activity weakly and
 * ignores replies once the activity is gone.
 */
package com.valdatro.handneartech.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.BillMergeInfoBean;
import com.valdatro.handneartech.ChoiceCallback;
import com.valdatro.handneartech.fragments.BillMergeFragment;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.utils.BaseHandler;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.widget.CustomMaskLayerView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class BillMergeActivity extends BaseFragmentActivity implements ChoiceCallback, View.OnClickListener {

	private String handCardNo;
	private boolean selectable;
	private BillMergeInfoBean mergeInfo;
	/**
	 * Created in readIntentArgs from the same card number, selectable flag and bill info this
	 * activity received.
	 */
	BillMergeFragment billFragment;

	private BaseHandler mHandler = new MergeResultHandler(this);

	private void openConsumeInventory() {
		Intent localIntent = new Intent(this, ConsumeInventoryActivity.class);
		localIntent.putExtra("hand_card_no", this.handCardNo);
		// The extra is true only when is_merge equals 1.
		localIntent.putExtra("is_merged", mergeInfo.getIs_merge() == 1);
		localIntent.putExtra("beans", mergeInfo);
		startActivity(localIntent);

		// Finishing means going back from the inventory skips this picker.
		finish();
	}

	private void readIntentArgs() {
		this.handCardNo = getIntent().getStringExtra("hand_card_no");
		this.selectable = getIntent().getBooleanExtra("is_selectable", false);
		mergeInfo = getIntent().getParcelableExtra("beans");
		billFragment = BillMergeFragment.newInstance(handCardNo,selectable,mergeInfo);
	}

	private void setupTitleBar() {
		boolean isSelectable = this.selectable;

		setTitleText("选择付款锁牌");
		TextView localTitleView = getTv_right();
		localTitleView.setText("确定");
		localTitleView.setVisibility(View.VISIBLE);
		localTitleView.setOnClickListener(this);
	}

	private void onMergeSuccess() {
		ToastUtils.showCustomMessage("账单合并成功!");
		// Set before openConsumeInventory, so both the is_merged extra and the passed bean report
		// the bill as merged.
		mergeInfo.setIs_merge(1);
		openConsumeInventory();
	}

	private void initView() {
		loadingView = (CustomMaskLayerView) this.findViewById(R.id.loading_view);
	}

	private void requestMerge() {
		// 345 is the only flag MergeResultHandler acts on.
		this.mHandler.setCurrentType(345);
		JSONObject jsonData = new JSONObject();
		jsonData.put("shop_id", HandNearUserInfo.getInstance(this).getShopId());
		jsonData.put("main_hand_card_no",handCardNo + "");

		// When nothing has been picked, hand_card_list is left out. Null entries are skipped, and
		// the cards come out in HashMap iteration order, not key order.
		if(selectedBindings != null){
			JSONArray jsonArray = new JSONArray();
			for (Map.Entry<Integer, BillMergeInfoBean.BillBindingNoListEntity> info : selectedBindings.entrySet()) {
				BillMergeInfoBean.BillBindingNoListEntity bean = info.getValue();
				if(bean != null){
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("hand_card_no",bean.getHand_card_no());
					jsonArray.add(jsonObject);
				}
			}
			jsonData.put("hand_card_list",jsonArray);
		}
		HashMap<String, Object> localHashMap = new HashMap<String, Object>();
		localHashMap.put("1111", jsonData);
		HttpClientConnector.HttpClientRequestCommon("https://service.example/api", localHashMap, this.mHandler,
				HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);

	}
	private void setupReloadCallback() {
		loadingView.setmReloadCallback(new BillMergeReloadListener(this));
	}
	private void showFragment() {//显示内容
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id.fl_list, billFragment);
		// Commits even after the state has been saved; the replace can then be lost if the
		// activity is later restored.
		ft.commitAllowingStateLoss();
	}
	private HashMap<Integer, BillMergeInfoBean.BillBindingNoListEntity> selectedBindings;
	@Override
	public void callbackChoseResult(Object value) {
		// Each callback replaces the previous selection wholesale. The value must be a HashMap, or
		// the cast throws.
		selectedBindings = (HashMap)value;
	}

	//获取ViewMask
	public CustomMaskLayerView getmViewMask(){
		return this.loadingView;
	}
	private CustomMaskLayerView loadingView;
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.tv_my_right){
			// Without bill info the confirm press does nothing.
			if(mergeInfo == null) return;
			if(mergeInfo.getIs_merge() == 1) {//如果已经是合并账单了
				// An already merged bill goes straight on, without a network check.
				openConsumeInventory();
				return;
			}
			//如果是多个锁牌的账单,就去合并
			if(!NetworkUtils.checkNetWorkWithToast()) return;

			// With no cards picked there is nothing to merge, so no request is sent.
			if(selectedBindings == null || selectedBindings.size() == 0){
				//说明没有要合并的锁牌.直接去消费清单页面
				openConsumeInventory();
				return;
			}

			// The mask shown here is dismissed by MergeResultHandler when the reply comes back.
			loadingView.setTransparentMode(2);
			loadingView.showLoading();

			requestMerge();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setIsTitleBar(true);
		setContentView(R.layout.activity_merge_bill);
		readIntentArgs();
		// initView has to run before setupReloadCallback and the loading calls below, because they
		// all use loadingView.
		initView();
		setupTitleBar();
		setupReloadCallback();
		showFragment();
		// 如果无网络，则进入后直接显示无网络状态
		if (NetworkUtils.hasNetWork()) {
			// 加载时过程
			loadingView.showLoading();
		} else {
			loadingView.showError();
		}
	}

	private static class MergeResultHandler extends BaseHandler {
		WeakReference<BillMergeActivity> activityRef;

		public MergeResultHandler(BillMergeActivity activity) {
			this.activityRef = new WeakReference<BillMergeActivity>(activity);
		}

		@Override
		public void handleMessage(Message paramMessage) {
			BillMergeActivity activity = this.activityRef.get();
			if (activity == null)
				return;

			int flag = paramMessage.what;
			// Dismissed for every message, before the flag is checked.
			activity.loadingView.dismiss();
			NetInfo result = (NetInfo) paramMessage.obj;
			if (flag == 345) {
				if (result.getCode() == 0) {
					activity.onMergeSuccess();
				} else if (result.getCode() == 18038401) {
					ToastUtils.showCustomMessage("选中的锁牌没有产生消费,无需被合并!");
				} else {
					ToastUtils.showCustomMessage("账单合并失败!请稍后再试!");
				}
			}
		}
	}
}
