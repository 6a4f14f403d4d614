/*
 * Searches hand-card records by a typed or scanned card code and shows the matches in a
 * three-column grid. initView lays out the grid the same way as the list screen and fills the
 * search box from a card_no intent extra. It also attaches retry and scan listeners to the title
 * bar and registers this activity as the mask's reload callback. performSearch checks the input
 * and the network, and requestSearch sends a GET with lcardcode. SearchResultHandler then rebuilds
 * searchResults, the list the adapter was built with, and notifies the adapter.
 */
package com.valdatro.handneartech.activities;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.QueryCardAdapter;
import com.valdatro.handneartech.bean.QueryCardBean;
import com.valdatro.handneartech.ReloadCallback;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.info.NewCardInfo;
import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshGridView;
import com.valdatro.handneartech.utils.BaseHandler;
import com.valdatro.handneartech.utils.DateUtils;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.CachedImageLoader;
import com.valdatro.handneartech.utils.LogUtil;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.ScreenUtils;
import com.valdatro.handneartech.utils.StoragePaths;
import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.widget.CustomEdittext;
import com.valdatro.handneartech.widget.CustomMaskLayerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 查询消费 界面
 */
public class QueryCardSearchActivity extends BaseActivity implements ReloadCallback, View.OnClickListener, AdapterView.OnItemClickListener {
	private CustomEdittext searchEdit;
	private CustomMaskLayerView loadingView;
	private GridView gridView;
	private QueryCardAdapter adapter;

	public int itemWidth;
	public float bitmapRatio;
	private final String resultKey = "CustomerQueryResult";
	/**
	 * Passed to the adapter in initView; the handler clears and refills this same list, then calls
	 * notifyDataSetChanged.
	 */
	private ArrayList<QueryCardBean> searchResults = new ArrayList<>();

	private BaseHandler handler = new SearchResultHandler(this);

	private void initView() {
		int screenWidth = ScreenUtils.getDisplayWidth(this);
		int margin = ScreenUtils.dip2px(this, 20);
		// Same cell math as the list screen: three columns separated by four margin-wide gaps.
		itemWidth = (screenWidth - margin * 4) / 3;
		bitmapRatio = CachedImageLoader.GetBitmapWHRate(R.drawable.card1);
		//调整搜索界面
		getmSearchView().setVisibility(View.VISIBLE);
		getTv_right().setVisibility(View.VISIBLE);
		setScanVisible();
		setOnRightTvClickLintener(new SearchCardRetryListener(this));
		setScanCompletedListener(new QueryCardScanListener(this));
		searchEdit = (CustomEdittext) getmSearchView().findViewById(R.id.editText_search);
		searchEdit.setHint("请输入" + StoragePaths.getTypeString1());
		searchEdit.setInputType(InputType.TYPE_CLASS_TEXT);
		// Only pre-fills the box; no search starts until the user triggers one.
		if (!TextUtils.isEmpty(getIntent().getStringExtra("card_no"))) {
			searchEdit.setText(getIntent().getStringExtra("card_no"));
		}

		loadingView = (CustomMaskLayerView) findViewById(R.id.loading_id);
		// The mask is hidden until a search begins; reload() sends its retry back to
		// performSearch.
		loadingView.dismiss();
		loadingView.setmReloadCallback(this);
		setmartinLeft(margin);
		adapter = new QueryCardAdapter(searchResults, this);
		// Only the inner GridView is used; no refresh listener is set on the pull-to-refresh
		// wrapper here.
		gridView = ((PullToRefreshGridView) findViewById(R.id.list_view_id)).getRefreshableView();
		gridView.setOnItemClickListener(this);
		gridView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_left:
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setIsTitleBar(true);
		setContentView(R.layout.activity_query_card_search);
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		LogUtil.d("result", "--->onItemClick: index=" + position);
		if (position >= 1) {
			QueryCardBean bean = searchResults.get(position - 1);

		}

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	public void setmartinLeft(int px) {
		RelativeLayout.LayoutParams Params = (RelativeLayout.LayoutParams) ((PullToRefreshGridView) findViewById(R.id.list_view_id)).getLayoutParams();
		Params.leftMargin = px;
		((PullToRefreshGridView) findViewById(R.id.list_view_id)).setLayoutParams(Params);
	}

	@Override
	public void reload() {
		performSearch();
	}

	final void performSearch() {
		InputMethodManager imm = (InputMethodManager) searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the soft keyboard before validating, so it is closed even when the input is
		// rejected.
		imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		String id = searchEdit.getText().toString().trim();
		// Input is trimmed first, so whitespace-only counts as empty; the toast appears and the
		// mask is never shown.
		if (id.length() == 0) {
			ToastUtils.showCustomMessage(this, StoragePaths.getTypeString("请输入", "号"));
			return;
		}
		loadingView.showLoading();
		// Offline, no request is sent; the mask shows loading, then switches to its error state
		// after 500 ms.
		if (!NetworkUtils.hasNetWork()) {
			loadingView.showErrorDelay(500L);
		}else {
			requestSearch(id);
		}
	}

	final void requestSearch(String editText) {
		HashMap<String, Object> params = new HashMap<>();
		params.put("lcardcode", editText);
		// A GET whose only parameter is the code; the reply comes to SearchResultHandler.
		HttpClientConnector.HttpClientRequestCommon("https://api.example/api2.0/order/searchlcardtechno.aspx", params, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_GET,
													HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	}

	/**
	 * Weak reference, so a reply that arrives after the activity is gone is ignored.
	 */
	private static class SearchResultHandler extends BaseHandler {
		WeakReference<QueryCardSearchActivity> activityRef;

		public SearchResultHandler(QueryCardSearchActivity activity) {
			activityRef = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			QueryCardSearchActivity activity = activityRef.get();
			if (activity == null) {
				return;
			}
			// The mask is dismissed before the code is checked, so every reply clears the spinner;
			// later branches may show the no-result state again.
			activity.loadingView.dismiss();
			NetInfo info = (NetInfo) msg.obj;
			if (info.getCode() == 0) {
				activity.searchResults.clear();
				// The data is parsed directly as a JSON array, unlike the list screen's
				// result_list wrapper. Every match is blue, with no peercode grouping.
				ArrayList<NewCardInfo> cardList = (ArrayList<NewCardInfo>) JSON.parseArray(info.getData(), NewCardInfo.class);
				if (cardList != null) {
					for (int i = 0; i < cardList.size(); i++) {
						QueryCardBean bean = new QueryCardBean();
						bean.setBg_color(R.color.selector_item_blue_color);
						bean.setCardNum(cardList.get(i).getHand_card_no());
						bean.setPeercode(cardList.get(i).getPeercode());
						bean.setRoomNum(cardList.get(i).getRoom_no());
						bean.setTime(DateUtils.formatMomentSpec(cardList.get(i).getSend_hand_card_time(), "MM/dd  HH:mm"));
						activity.searchResults.add(bean);
					}
				}

				// Both outcomes notify the adapter, so a search with no results also clears the
				// matches from the previous search.
				if (activity.searchResults.size() == 0) {
					activity.loadingView.showNoContent("搜索无结果", 0);
					activity.adapter.notifyDataSetChanged();
				} else {
					activity.loadingView.dismiss();
					activity.adapter.notifyDataSetChanged();
				}
			} else if (info.getCode() == 50018) {
				ToastUtils.showCustomMessage(StoragePaths.getTypeString("该", "号不存在"));
			} else if (info.getCode() == -100) {
				ToastUtils.showCustomMessage(info.getMsg());
				activity.loadingView.showNoContent("搜索无结果", 0);
			}
		}
	}

}
