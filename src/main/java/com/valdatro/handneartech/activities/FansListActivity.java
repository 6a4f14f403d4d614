/*
 * Shows the technician's fans in a pull-to-refresh swipe list. A refresh fetches page 1; loading
 * more appends pages of 20. RequestTask calls DoBackgroundDealWith, which performs the GET and
 * returns the request type with the raw response. CompleteDealWith then parses that response,
 * stores the total fan count in HandNearUserInfo, updates the adapter and, on a refresh, caches
 * the page in FansListCache. At start-up, cached fans fill the list at once while a refresh runs.
 * A swipe-menu delete removes the row from the adapter and passes the server call to
 * FanDeleteTask.
 */
package com.valdatro.handneartech.activities;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.FansAdapter;
import com.valdatro.handneartech.bean.FansItemBean;
import com.valdatro.handneartech.cache.FansListCache;
import com.valdatro.handneartech.callback.HttpOperationInterface;
import com.valdatro.handneartech.callback.RequestTaskCallback;
import com.valdatro.handneartech.info.FansIteminfo;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.info.NewFansIteminfo;
import com.valdatro.handneartech.info.UnreadMessageInfo;
import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.handneartech.thirdpart.ptr.SPTRListView;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HttpOperation;
import com.valdatro.handneartech.utils.HttpTaskExecutor;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.widget.SwipeMenuListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class FansListActivity extends BaseActivity implements RequestTaskCallback {

	private FansAdapter adapter;
	SPTRListView listView;
	private View loadingView;
	private SharedPreferences prefs;
	/**
	 * Set to the current time on each onCreate and also saved as fans_time in the loading_fanstime
	 * preferences.
	 */
	public static long lastFetchTime;
	private String logTag = FansListActivity.class.getSimpleName();
	private TextView titleText;

	View noContentView;

	TitleCountHandler titleHandler = new TitleCountHandler(this);

	/**
	 * Filled from the cache in initViews before the adapter is built; deleteFan reads user ids
	 * from it by position.
	 */
	ArrayList<FansItemBean> fansItems = new ArrayList<>();

	/**
	 * The next page to load. It starts at 2 because RefreshData always fetches page 1.
	 */
	private int pageNum = 2;

	/**
	 * On what 1, updates the title count and shows the empty view when the adapter has no rows.
	 * The cast assumes the activity it was built with is a FansListActivity.
	 */
	public static class TitleCountHandler extends Handler {

		WeakReference<Activity> activityRef;

		public TitleCountHandler(Activity activity) {
			activityRef = new WeakReference<Activity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			Activity act = activityRef.get();
			if (act != null) {
				if (msg.what == 1) {
					FansListActivity.RefreshTitleCount(act);
					FansListActivity activity = ((FansListActivity) act);
					if (activity.adapter.getCount() == 0) {
						activity.noContentView.setVisibility(View.VISIBLE);
					}
				}
			}
		}
	}

	/**
	 * Request type 2 asks for page pageNum, 20 rows at a time, and appends the result.
	 */
	final void LoadingData() {
		HashMap<String, Object> map = new HashMap<>();
		map.put("tech_id",
				HandNearUserInfo.getInstance(AppLoader.getInstance())
						.getTechnician_id());
		map.put("page_num", pageNum);
		map.put("page_size", 20);
		HashMap<String, Object> datas = new HashMap<>();
		datas.put("type", "2");
		datas.put("param", map);
		com.valdatro.handneartech.callback.RequestTask task = new com.valdatro.handneartech.callback.RequestTask(
				this, datas);
		task.execute();
	}

	/**
	 * Request type 1 asks for page 1, 20 rows at a time, and replaces the list.
	 */
	final void RefreshData() {

		HashMap<String, Object> map = new HashMap<>();
		map.put("tech_id",
				HandNearUserInfo.getInstance(AppLoader.getInstance())
						.getTechnician_id());
		map.put("page_num", 1);
		map.put("page_size", 20);
		HashMap<String, Object> datas = new HashMap<>();
		datas.put("type", "1");
		datas.put("param", map);
		com.valdatro.handneartech.callback.RequestTask task = new com.valdatro.handneartech.callback.RequestTask(
				this, datas);
		task.execute();
	}

	/**
	 * Static so the handler can call it with any Activity; the null check covers layouts that have
	 * no tv_title.
	 */
	public static void RefreshTitleCount(Activity activity) {
		int fansCount = HandNearUserInfo.getInstance(AppLoader.getInstance())
				.getFansCount();
		TextView text = (TextView) activity.findViewById(R.id.tv_title);
		if (text != null)
			text.setText("粉丝（" + fansCount + "）人");
	}

	@Override
	public Object CompleteDealWith(Object result) {
		// rst[0] is the request type and rst[1] is the response body, or null if the GET failed.
		String[] rst = (String[]) result;
		try {
			if (rst[1] != null) {
				NetInfo netInfo = JSON.parseObject(rst[1], NetInfo.class);
				if (netInfo.getCode() == 0) {
					JSONObject json = new JSONObject(netInfo.getData());
					// The total from totle_num is saved before the list is parsed, so
					// RefreshTitleCount below shows it.
					int totleNum = json.getInt("totle_num");
					HandNearUserInfo
							.getInstance(AppLoader.getInstance())
							.setFansCount(totleNum);
					ArrayList<FansIteminfo> tmpList = (ArrayList<FansIteminfo>) JSON
							.parseArray(json.getJSONArray("result_list")
									.toString(), FansIteminfo.class);
					ArrayList<FansItemBean> tmpList2 = new ArrayList<>();
					ArrayList<NewFansIteminfo> tmpList3 = new ArrayList<>();

					for (FansIteminfo iteminfo : tmpList) {
						FansItemBean bean = new FansItemBean();
						bean.setAge(iteminfo.getAge());
						bean.setProvince(iteminfo.getProvince());
						bean.setCity(iteminfo.getCity());
						bean.setFavorite_time(iteminfo.getFavorite_time());
						bean.setNick_name(iteminfo.getNick_name());
						bean.setSex_code(iteminfo.getSex_code());
						bean.setUser_icon(iteminfo.getUser_icon());
						bean.setUser_id(iteminfo.getUser_id());
						tmpList2.add(bean);
						NewFansIteminfo tmp = new NewFansIteminfo();
						tmp.setUser_id(iteminfo.getUser_id());
						tmp.setFavorite_time(iteminfo.getFavorite_time());
						tmp.setUser_icon(iteminfo.getUser_icon());
						tmp.setProvince(iteminfo.getProvince());
						tmp.setCity(iteminfo.getCity());
						tmp.setSex_code(iteminfo.getSex_code());
						tmp.setAge(iteminfo.getAge());
						tmp.setNick_name(iteminfo.getNick_name());
						tmpList3.add(tmp);
					}
					// A refresh resets pageNum to 2, replaces the rows, shows the empty view if
					// the page is empty, hides the loader and caches the NewFansIteminfo copies.
					if (rst[0].equals("1")) {
						pageNum = 2;
						updateList(tmpList2);
						if (tmpList.size() == 0) {
							noContentView.setVisibility(View.VISIBLE);
						} else {
							noContentView.setVisibility(View.GONE);
						}
						loadingView.setVisibility(View.GONE);
						FansListCache.getInstance(AppLoader.getInstance())
								.setDatas(tmpList3, AppLoader.getInstance());

					} else if (rst[0].equals("2")) {

						// pageNum advances only when a page returns rows. For example, page 2 with
						// 20 rows moves it to 3; an empty page 2 keeps it at 2, so page 2 is
						// requested again.
						if (tmpList.size() > 0) {
							pageNum += 1;
						}
						this.appendList(tmpList2);

					} else if (rst[0].equals("3")) {

					} else if (rst[0].equals("4")) {

					}
					// Also runs for types 3 and 4, which change nothing else.
					RefreshTitleCount(this);

				} else {
					// A non-zero code ends the pull refresh and hides the loader but leaves the
					// list and the empty view as they are.
					try {
						loadingView.setVisibility(View.GONE);
						listView.onRefreshComplete();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else {
				try {
					loadingView.setVisibility(View.GONE);
					listView.onRefreshComplete();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			loadingView.setVisibility(View.GONE);
			listView.onRefreshComplete();
		}
		return null;
	}

	@Override
	public Object DoBackgroundDealWith(Object param) {
		// The map built by LoadingData or RefreshData, holding type and param.
		HashMap<String, Object> parameters = (HashMap<String, Object>) param;
		HttpOperationInterface operation = new HttpOperation(null, null);
		String res4 = null;
		String[] rst = new String[2];
		try {
			HashMap<String, String> tmp = new HashMap<>();
			HashMap<String, Object> tmp2 = new HashMap<>();
			tmp2.put("url", "https://server.example/api/tech_app/v1_5/technician/fans_list");
			tmp2.put("param", parameters.get("param"));
			// If the GET throws, res4 stays null and CompleteDealWith treats the result as a
			// failure.
			res4 = (String) operation.OperationGet(tmp2);

		} catch (Exception e) {
			e.printStackTrace();
		}

		// The type is passed back so CompleteDealWith can tell a refresh from an append.
		rst[0] = (String) parameters.get("type");
		rst[1] = res4;
		return rst;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_fans_list);
		try {
			// Records the time this screen was opened, both in lastFetchTime and in the
			// preferences.
			prefs = getSharedPreferences("loading_fanstime", MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			lastFetchTime = System.currentTimeMillis();
			editor.putLong("fans_time", lastFetchTime);
			Log.v("cccc", "gggg:" + lastFetchTime);
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}

		getWindow().setBackgroundDrawable(null);
		initViews();
		// Opening the screen clears the new_praiser flag and saves the updated unread info.
		UnreadMessageInfo info = HandNearUserInfo.getInstance(
				AppLoader.getInstance()).getUnreadInfo();
		if (info != null) {
			info.setNew_praiser(false);
			HandNearUserInfo.getInstance(AppLoader.getInstance())
					.setUnreadInfo(info);

		}

	}

	// Bridges used by the swipe menu creator and menu click listener
	static int dpToPxFor(FansListActivity activity, int dp) {
		return activity.dpToPx(dp);
	}

	static boolean deleteFanAt(FansListActivity activity, int position) {
		return activity.deleteFan(position);
	}

	/**
	 * Offline, it shows a toast and returns false. A position outside fansItems returns true and
	 * does nothing.
	 */
	private boolean deleteFan(final int position) {
		if (!NetworkUtils.isNetworkerConnect()) {
			ToastUtils.showCustomMessage(
					FansListActivity.this, "没有网络，删除失败！");
			return false;
		} else {
			if (fansItems.size() == 0 || position >= fansItems.size())
				return true;
			// The id is read before deleteItem, so it belongs to the row being removed; the row
			// leaves the adapter before the server replies.
			int useId = fansItems.get(position).getUser_id();
			adapter.deleteItem(position);
			deleteFanFromServer(useId, position);
			return true;
		}
	}

	/**
	 * Converts dp to px with the display density, truncating the result; 90 dp at a density of 2.0
	 * gives 180 px.
	 */
	private int dpToPx(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}

	private void initViews() {
		findViewById(R.id.tv_error_title1).setOnClickListener(
				new OpenMomentsClickListener(this));
		findViewById(R.id.tv_error_title2).setOnClickListener(
				new FansListMomentsClickListener(this));
		findViewById(R.id.tv_reload3).setOnClickListener(new FansReloadClickListener(this));
		loadingView = findViewById(R.id.custom_loading_view);
		noContentView = findViewById(R.id.nocontent_id);
		titleText = (TextView) findViewById(R.id.tv_title);
		titleText.setText("粉丝（...人）");
		ImageButton back = (ImageButton) findViewById(R.id.btn_title_left);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(new FansListCloseListener(this));
		listView = (SPTRListView) findViewById(R.id.fan_list);
		final SwipeMenuListView swipelistview = listView.getRefreshableView();
		// BOTH allows pulling at either end of the list, and FansListRefreshListener handles both
		// directions.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new FansListRefreshListener(this));
		swipelistview.setMenuCreator(new FansSwipeMenuCreator(this));
		swipelistview.setOnMenuItemClickListener(new FansSwipeMenuItemListener(this));

		// Cached fans are shown at once, and a refresh of page 1 still runs to replace them.
		if (FansListCache.getInstance(AppLoader.getInstance()).getDatas() != null
				&& FansListCache.getInstance(AppLoader.getInstance())
						.getDatas() != null
				&& FansListCache.getInstance(AppLoader.getInstance()).getDatas()
						.size() != 0) {
			for (NewFansIteminfo info : FansListCache.getInstance(
					AppLoader.getInstance()).getDatas()) {
				FansItemBean bean = new FansItemBean();
				bean.setUser_icon(info.getUser_icon());
				bean.setSex_code(info.getSex_code());
				bean.setNick_name(info.getNick_name());
				bean.setAge(info.getAge());
				bean.setProvince(info.getProvince());
				bean.setCity(info.getCity());
				bean.setFavorite_time(info.getFavorite_time());
				bean.setUser_id(info.getUser_id());
				fansItems.add(bean);
			}
			RefreshData();
			UnreadMessageInfo unread = HandNearUserInfo.getInstance(AppLoader.getInstance())
					.getUnreadInfo();
			if (unread != null)
				unread.setNew_praiser(false);
		} else {
			// With no cache, data is fetched only when connected; offline, only the empty view
			// appears and no request is made.
			if (NetworkUtils.isNetworkerConnect()) {
				loadingView.setVisibility(View.VISIBLE);
				RefreshData();
				UnreadMessageInfo unread = HandNearUserInfo.getInstance(AppLoader.getInstance())
						.getUnreadInfo();
				if (unread != null)
					unread.setNew_praiser(false);
			} else {
				noContentView.setVisibility(View.VISIBLE);

			}

		}
		// The adapter wraps fansItems, so any cached rows appear when the list first draws.
		adapter = new FansAdapter(this, fansItems);
		swipelistview.setAdapter(adapter);
	}

	private void deleteFanFromServer(int useid, int position) {
		// FanDeleteTask receives both the user id and the list position of the removed fan.
		HttpTaskExecutor.executeHttpTask(new FanDeleteTask(this, useid, position));
	}

	/**
	 * Replaces every row and ends the pull refresh.
	 */
	private void updateList(ArrayList<FansItemBean> mlist) {
		adapter.setItem(mlist);
		listView.onRefreshComplete();
	}

	/**
	 * Adds rows after the existing ones and ends the pull refresh.
	 */
	private void appendList(ArrayList<FansItemBean> mlist) {
		adapter.addItem(mlist);
		listView.onRefreshComplete();
	}
}
