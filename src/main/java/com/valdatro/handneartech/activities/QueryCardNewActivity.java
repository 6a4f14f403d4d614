/*
 * Shows hand-card consumption records in a three-column pull-to-refresh grid, fetched 20 at a time
 * from a POST endpoint. initView sizes the cells, and when the network check passes it calls
 * RefreshData for page 1. CardListHandler receives each reply and parses its result_list into
 * beans. It colors the beans by peercode group and then either replaces the adapter's contents
 * (tag 2, refresh) or appends to them (tag 1, next page). pageNum is shared state: refresh always
 * asks for page 1, so pageNum starts at 2, rises after each non-empty next page and returns to 2
 * after a non-empty refresh.
 */
package com.valdatro.handneartech.activities;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.QueryCardAdapter;
import com.valdatro.handneartech.bean.QueryCardBean;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.info.NewCardInfo;
import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshGridView;
import com.valdatro.handneartech.utils.BaseHandler;
import com.valdatro.handneartech.utils.DateUtils;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.CachedImageLoader;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.ScreenUtils;
import com.valdatro.handneartech.widget.CustomMaskLayerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QueryCardNewActivity extends BaseActivity {
	/**
	 * Mask over the grid that shows the loading, no-content and network-error states; it is
	 * dismissed once a non-empty page is shown.
	 */
	CustomMaskLayerView loadingView;

	public PullToRefreshGridView listView;
	private QueryCardAdapter adapter;
	/**
	 * BOTH lets the grid be pulled from either end, which gives both refresh and load-more
	 * gestures.
	 */
	private PullToRefreshBase.Mode mode = PullToRefreshBase.Mode.BOTH;
	public ArrayList<QueryCardBean> cardList = new ArrayList<>();
	/**
	 * Page number that LoadingData will request next; page 1 belongs to RefreshData.
	 */
	private int pageNum = 2;
	/**
	 * When true, RefreshData sends no request and posts a fake success, and the handler shows 12
	 * placeholder cards instead of parsing data.
	 */
	private boolean debug = false;
	private CardListHandler handler = new CardListHandler(this);
	public int itemWidth;
	public float bitmapRatio;

	private void initView() {
		getLeftImageView().setVisibility(View.VISIBLE);
		getLeftImageView().setOnClickListener(new QueryCardCloseListener(this));
		getTv_title().setText("消费查询");
		getTv_right().setText("");
		getTv_right().setVisibility(View.VISIBLE);

		Drawable drawable = getResources().getDrawable(R.drawable.search_icon1);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		getTv_right().setCompoundDrawables(null, null, drawable, null);

		getTv_right().setOnClickListener(new QueryCardSearchClickListener(this));
		final int screenWidth = ScreenUtils.getDisplayWidth(this);
		int margin = ScreenUtils.dip2px(this, 20);
		// Three columns with four equal gaps; for example, a 1080px screen with a 60px margin
		// gives (1080 - 240) / 3 = 280px per cell.
		itemWidth = (screenWidth - margin * 4) / 3;
		bitmapRatio = CachedImageLoader.GetBitmapWHRate(R.drawable.card1);

		loadingView = (CustomMaskLayerView) findViewById(R.id.loading_id);
		listView = (PullToRefreshGridView) findViewById(R.id.list_view_id);
		listView.setVisibility(View.VISIBLE);
		listView.setMode(mode);
		listView.setOnRefreshListener(new QueryCardPullListener(this));
		adapter = new QueryCardAdapter(cardList, this);
		// Must run after listView is assigned, because setmartinLeft reads the grid's layout
		// params.
		setmartinLeft(margin);
		listView.getRefreshableView().setAdapter(adapter);
		listView.getRefreshableView().setNumColumns(3);
		listView.getRefreshableView().setVerticalSpacing(ScreenUtils.dip2px(this, 10));
		// Without a network the grid stays empty, the mask shows an error text and
		// ReloadCardListener is registered as the retry path.
		if (NetworkUtils.checkNetWorkWithToast()) {
			RefreshData();
		} else {
			loadingView.showLoading("网络异常，请重新加载！");
			loadingView.setmReloadCallback(new ReloadCardListener(this));
		}
	}

	/**
	 * Requests the page in pageNum and tags the reply 1, which the handler appends; pageNum only
	 * advances when that page comes back non-empty.
	 */
	public void LoadingData() {
		HashMap<String, Object> params = new HashMap<>();
		params.put("page_num", pageNum);
		params.put("page_size", 20);
		handler.setCurrentType(1);
		HttpClientConnector.HttpClientRequestCommon("https://api.example/api2.0/order/lcardtechno.aspx", params, handler,
													HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
													HttpClientConnector.EXTEND_METHOD.METHOD_1, null);

	}

	/**
	 * Always asks for page 1 and tags the reply 2, which the handler treats as a full replacement.
	 */
	public void RefreshData() {
		HashMap<String, Object> params = new HashMap<>();
		params.put("page_num", 1);
		params.put("page_size", 20);
		if (!isDebug()) {
			handler.setCurrentType(2);
			HttpClientConnector.HttpClientRequestCommon("https://api.example/api2.0/order/lcardtechno.aspx", params, handler,
														HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
														HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
		} else {
			// Debug path: builds the same what-2 success message the handler would get, with code
			// 0 and no data, so it goes straight to the placeholder branch.
			Message msg = new Message();
			msg.what = 2;
			NetInfo netInfo = new NetInfo();
			netInfo.setCode(0);
			msg.obj = netInfo;
			handler.sendMessage(msg);
		}
	}

	public boolean isDebug() {
		return debug;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setIsTitleBar(true);
		setContentView(R.layout.activity_query_card_new);
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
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

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	/**
	 * The grid's parent must be a RelativeLayout, because its params are cast to
	 * RelativeLayout.LayoutParams; only the left margin is changed.
	 */
	public void setmartinLeft(int px) {
		RelativeLayout.LayoutParams Params = (RelativeLayout.LayoutParams) listView.getLayoutParams();
		Params.leftMargin = px;
		listView.setLayoutParams(Params);
	}

	/**
	 * Holds the activity through a WeakReference, so a pending reply neither keeps a finished
	 * activity alive nor touches it.
	 */
	public static class CardListHandler extends BaseHandler {

		private WeakReference<Activity> activityRef;

		public CardListHandler(Activity ref) {
			activityRef = new WeakReference<>(ref);
		}

		/**
		 * Maps each NewCardInfo to a bean (card number, peercode, room, time formatted as MM/dd
		 * HH:mm), then colors the beans. The adapter's last item is the color reference, so an
		 * appended page continues the alternation. A null list yields 12 fixed placeholder beans.
		 * A non-null list must not be empty while the adapter is empty, since cardList2.get(0) is
		 * read; the handler only calls this after checking the size.
		 */
		public ArrayList<QueryCardBean> onHandleMessage(ArrayList<NewCardInfo> cardList, QueryCardAdapter adapter) {
			ArrayList<QueryCardBean> cardList2 = new ArrayList<>();
			if (cardList != null) {
				for (int index = 0; index < cardList.size(); index++) {
					QueryCardBean bean = new QueryCardBean();
					bean.setBg_color(R.color.selector_item_blue_color);
					bean.setCardNum(cardList.get(index).getHand_card_no());
					bean.setPeercode(cardList.get(index).getPeercode());
					bean.setRoomNum(cardList.get(index).getRoom_no());
					bean.setTime(DateUtils.formatMomentSpec(cardList.get(index).getSend_hand_card_time(), "MM/dd  HH:mm"));
					cardList2.add(bean);
				}
				if (adapter.getCount() > 0) {
					QueryCardBean bean = (QueryCardBean) adapter.getItem(adapter.getCount() - 1);
					updateColors(bean, cardList2);
				} else {
					// With nothing shown yet, the first new bean is its own reference, so it keeps
					// its initial blue.
					updateColors(cardList2.get(0), cardList2);
				}

			} else {
				for (int i = 0; i < 12; i++) {
					QueryCardBean bean = new QueryCardBean();
					bean.setCardNum("10" + i);
					bean.setRoomNum("A105");
					bean.setTime("07/11  18:04");
					cardList2.add(bean);
				}
			}
			return cardList2;
		}

		// Items sharing the reference peercode take its color; otherwise the color alternates
		private void updateColors(QueryCardBean bean, ArrayList<QueryCardBean> cardList) {
			// Example: the reference is blue with peercode A, and the new peercodes are A, B, B,
			// C. A stays blue, B switches to the other color and becomes the reference, the second
			// B matches it, and C flips back to blue.
			for (int i = 0; cardList != null && i < cardList.size(); i++) {
				if (bean.getPeercode().equals(cardList.get(i).getPeercode())) {
					cardList.get(i).setBg_color(bean.getBg_color());
				} else {
					int color = R.color.selector_item_blue_color;
					if (bean.getBg_color() == R.color.selector_item_blue_color) {
						color = R.color.order_other_color;
					}
					// The reference moves to the first bean of each new peercode group, so the
					// next differing group flips from this bean's color.
					bean = cardList.get(i);
					bean.setBg_color(color);
				}
			}
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The activity is gone, so the reply is dropped.
			if (activityRef.get() == null) {
				return;
			}
			if (activityRef.get() instanceof QueryCardNewActivity) {
				QueryCardNewActivity mactivity = (QueryCardNewActivity) activityRef.get();
				NetInfo netInfo = (NetInfo) msg.obj;
				ArrayList<NewCardInfo> cardList = null;
				switch (msg.what) {
					// Tag 1: a next page to append.
					case 1:
						// The pull indicator is stopped first, so it ends even when the reply
						// fails or cannot be parsed.
						mactivity.listView.onRefreshComplete();
						if (netInfo.getCode() == 0) {
							if (mactivity.isDebug()) {
								mactivity.adapter.addAdapter(onHandleMessage(null, mactivity.adapter));
								return;
							}
							String json = netInfo.getData();
							JSONObject jsonObject = null;
							try {
								jsonObject = new JSONObject(json);
								JSONArray jsonArray = jsonObject.getJSONArray("result_list");
								// When parsing fails, cardList stays null and the handler returns
								// with the mask left as it was.
								cardList = (ArrayList<NewCardInfo>) JSON.parseArray(jsonArray.toString(), NewCardInfo.class);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							if (cardList == null) {
								return;
							}
							ArrayList<QueryCardBean> mBeanList = new ArrayList<>();
							// An empty page appends nothing, leaves pageNum unchanged and does not
							// touch the mask.
							if (cardList.size() > 0) {
								mactivity.adapter.addAdapter(onHandleMessage(cardList, mactivity.adapter));
								mactivity.pageNum++;
								mactivity.loadingView.dismiss();
							}
						} else if (netInfo.getCode() == -2) {
							mactivity.loadingView.showNoContent();
						} else if (netInfo.getCode() == -1) {
							mactivity.loadingView.showNoContent();
						}else{
							mactivity.loadingView.showNoContent();
						}
						break;
					// Tag 2: a refresh that replaces everything shown.
					case 2:
						mactivity.listView.onRefreshComplete();
						if (netInfo.getCode() == 0) {
							if (mactivity.isDebug()) {
								mactivity.adapter.addAdapter(onHandleMessage(null, mactivity.adapter));
								mactivity.loadingView.dismiss();
								return;
							}
							String json = netInfo.getData();
							JSONObject jsonObject = null;
							try {
								jsonObject = new JSONObject(json);
								JSONArray jsonArray = jsonObject.getJSONArray("result_list");
								cardList = (ArrayList<NewCardInfo>) JSON.parseArray(jsonArray.toString(), NewCardInfo.class);
							} catch (JSONException e) {
								e.printStackTrace();
							}

							if (cardList == null) {
								return;
							}
							// clearList runs before onHandleMessage, so the color reference is
							// read from the adapter after clearing. A non-empty refresh resets
							// pageNum to 2 for the next load.
							if (cardList.size() > 0) {
								mactivity.adapter.clearList();
								mactivity.adapter.setAdapter(onHandleMessage(cardList, mactivity.adapter));
								mactivity.pageNum = 2;
								mactivity.loadingView.dismiss();
							} else {
								mactivity.loadingView.showNoContent();
							}
						} else if (netInfo.getCode() == -2) {
							mactivity.loadingView.showNoContent();
						} else if (netInfo.getCode() == -1) {
							mactivity.loadingView.showNoContent();
						}else{
							mactivity.loadingView.showNoContent();
						}

						break;
				}
			}

		}
	}

}
