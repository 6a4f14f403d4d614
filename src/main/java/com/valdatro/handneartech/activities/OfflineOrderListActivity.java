/*
 * Hosts an OfflineOrderListFragment under a title bar and lets the user filter it by order status
 * through an action sheet. onCreate builds the views, wires the listeners and swaps the fragment
 * into fl_list. It then shows the mask view's loading state, or with no network its error state,
 * and hides the filter button. selectedStatus holds the current filter code; it picks the
 * preselected sheet row and is passed to the fragment's refreshList on each pick.
 */
package com.valdatro.handneartech.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.fragments.OfflineOrderListFragment;
import com.valdatro.handneartech.thirdpart.actionsheet.ActionSheet;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.widget.CustomMaskLayerView;

public class OfflineOrderListActivity extends BaseFragmentActivity implements ActionSheet.ActionSheetListener,
		View.OnClickListener {

	private ImageButton backButton;
	private ImageButton filterButton;

	OfflineOrderListFragment fragment;

	/**
	 * -1 stands for no status filter, the "全部" row; the other values used are codes 3 to 7.
	 */
	int selectedStatus = -1;

	CustomMaskLayerView maskView;
	
	 
	private void setListeners() {
		backButton.setOnClickListener(this);
		filterButton.setOnClickListener(this);
		maskView.setmReloadCallback(new OfflineOrderReloadListener(this));
	}

	private void showFragment() {

		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fl_list, fragment).commitAllowingStateLoss();
	}

	private void showFilterSheet() {
		String[] array = new String[] { "全部", "已结账-已评价", "已结账-待评价", "未结账-已评价",
				"未结账-待评价", "已删除" };

		// Maps the stored status code back to its sheet row so the current filter shows as
		// selected; e.g. code 5 gives row 3, and -1 or any unmatched code leaves row 0.
		int index = 0;
		if (selectedStatus != -1) {
			switch (selectedStatus) {
			case 3:
				index = 1;
				break;
			case 4:
				index = 2;
				break;
			case 5:
				index = 3;
				break;
			case 6:
				index = 4;
				break;
			case 7:
				index = 5;
				break;
			}

		}

		
		ActionSheet.createBuilder(this, getSupportFragmentManager())
				.setCancelButtonTitle(getString(R.string.cancel))
				.setClickNewStyle(true).setOtherButtonTitles(index,false,array)
				.setCancelableOnTouchOutside(true).setListener(this).show();

	}

	private void initView() {

		((TextView) findViewById(R.id.tv_title)).setText("订单管理");

		backButton = (ImageButton) findViewById(R.id.btn_title_left);
		backButton.setVisibility(View.VISIBLE);

		fragment = new OfflineOrderListFragment();

		filterButton = (ImageButton) findViewById(R.id.btn_title_right_select);
		filterButton.setImageResource(R.drawable.icon_more);
		filterButton.setVisibility(View.VISIBLE);

		maskView = (CustomMaskLayerView) findViewById(R.id.loading_view);

	}

	public CustomMaskLayerView getmViewMask() {
		return maskView;
	}

	public void hideOrShowFilterBtn(boolean show) {
		filterButton.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_title_left:
			finish();
			break;
		case R.id.btn_title_right_select:
			// The action sheet theme is set on the activity just before the sheet is built, so the
			// sheet shown next uses that style.
			setTheme(R.style.ActionSheetStyleIOS7);
			showFilterSheet();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_off_line_order_list);

		initView();

		setListeners();

		showFragment();

		if (NetworkUtils.isNetworkerConnect()) {
			maskView.showLoading();
		} else {
			maskView.showError();

			hideOrShowFilterBtn(false);

		}

	}

	@Override
	public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

	}

	@Override
	public void onOtherButtonClick(ActionSheet actionSheet, int index) {

		// With no network the pick is dropped and selectedStatus keeps its old value.
		if (!NetworkUtils.checkNetWorkWithToast()) {
			return;
		}

		fragment.getLoadingView().setTransparentMode(2);// 修改fragment的List上的Mask的透明度

		// Inverse of the mapping in showFilterSheet: row 0 clears the filter to -1, and rows 1 to
		// 5 give codes 3 to 7.
		switch (index) {
		case 0:
			selectedStatus = -1;
			break;
		case 1:
			selectedStatus = 3;
			break;
		case 2:
			selectedStatus = 4;
			break;
		case 3:
			selectedStatus = 5;
			break;
		case 4:
			selectedStatus = 6;
			break;
		case 5:
			selectedStatus = 7;
			break;
		}

		fragment.refreshList(selectedStatus);
	}

}
