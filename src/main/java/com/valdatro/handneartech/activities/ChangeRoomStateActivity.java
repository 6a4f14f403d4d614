/*
 * Shows a shop's rooms in a three-column pull-to-refresh grid that can be filtered by room type,
 * floor and room state, with a summary of room counts above it. onCreate reads the entry type and
 * builds the views, then requests the first page of rooms and, while they are still empty, the
 * room-type and floor lists. Every request goes through RoomApi with the shared RoomStateHandler,
 * which switches on the message code, parses the JSON reply and writes the result back into the
 * activity's lists, counters and filter menus. Paging state lives in pageNo and refreshing:
 * onRefresh advances them and the handler clears them or rolls them back.
 */
package com.valdatro.handneartech.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.RoomAdapter;
import com.valdatro.handneartech.bean.CustomerTelBean;
import com.valdatro.handneartech.bean.FloorBean;
import com.valdatro.handneartech.bean.RoomBean;
import com.valdatro.handneartech.bean.RoomListBean;
import com.valdatro.handneartech.bean.RoomStatisticsBean;
import com.valdatro.handneartech.bean.RoomTypeBean;
import com.valdatro.handneartech.bean.ZoneFilterBean;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.moment.RoomApi;
import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshGridView;
import com.valdatro.handneartech.utils.BaseHandler;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.PreferenceUtils;
import com.valdatro.handneartech.utils.ScreenUtils;
import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.widget.CustomMaskLayerView;
import com.valdatro.handneartech.widget.MessageDialog;
import com.valdatro.handneartech.widget.PopSelectionView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Registered as the grid's refresh listener in bindListeners, so pulls on the grid arrive in
 * onRefresh below.
 */
public class ChangeRoomStateActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.d<GridView> {

	/**
	 * Read from the "entry_type" intent extra in onCreate; 1 or 2 switches to the room-picking
	 * layout, where the title changes, the hint bar appears and the count summary is hidden.
	 */
	int entryType = 0;

	int maxItems = 100;
	/*
	 * 用户保存从后台获取到的客户电话
	 */
	CustomerTelBean customerTel = new CustomerTelBean();
	/*
	 * 所选房间在 rooms 中的位置
	 */
	int selectedIndex = -1;

	/**
	 * Read from preference "SHOW_HINT_OF_CHOOSE_ROM" in initView; true hides the hint bar.
	 */
	private boolean hintDismissed;

	/**
	 * Rooms per page sent with every list request; pageNo counts pages of this size.
	 */
	private final int pageSize = 20;

	private PopSelectionView filterPopup;
	private PullToRefreshGridView refreshGridView;
	private GridView gridView;
	CustomMaskLayerView loadingView;
	private RoomAdapter roomAdapter;

	/**
	 * roomTypes and floors start empty and only grow in the handler; initData uses their emptiness
	 * to decide whether to request them.
	 */
	ArrayList<RoomTypeBean> roomTypes = new ArrayList<RoomTypeBean>();
	ArrayList<FloorBean> floors = new ArrayList<FloorBean>();
	/**
	 * The list object given to RoomAdapter in initData; the handler clears and refills it on a
	 * reload and appends to it on a next-page load.
	 */
	ArrayList<RoomBean> rooms = new ArrayList<RoomBean>();
	/**
	 * 房态筛选项，也是更改房态时可选的房态
	 */
	List<ZoneFilterBean> roomStates;

	private TextView totalCountView;
	private TextView emptyCountView;
	private TextView usedCountView;
	private TextView cleanCountView;
	private TextView repairCountView;
	private TextView preorderCountView;
	private View countLayout;
	/**
	 * Last counts parsed from a reply; resetRoomStatistics copies them into the six count views
	 * and does nothing while this is null.
	 */
	private RoomStatisticsBean statistics;

	private RoomApi requestManager = new RoomApi();

	/**
	 * Created with the activity and handed to every RoomApi call, so all replies come back through
	 * its handleMessage.
	 */
	RoomStateHandler handler = new RoomStateHandler(this);

	/**
	 * Read when the activity is constructed, before onCreate, and sent with every request, so the
	 * activity works on one shop for its lifetime.
	 */
	private int shopId;

	/**
	 * Set after onRefresh sends a request and cleared by handler cases 4, 21, 5 and 22, so a
	 * second pull during a load sends nothing and leaves pageNo alone.
	 */
	private boolean refreshing;

	/**
	 * Current filter values sent with each list request; pageNo starts at 1 and is reset to 1 for
	 * any reload from the top.
	 */
	int roomTypeFilter = 0;
	int floorFilter = 0;
	int roomStateFilter = -1;
	int pageNo = 1;

	public ChangeRoomStateActivity() {
		super();
		shopId = HandNearUserInfo.getInstance(AppLoader.getInstance()).getShopId();
	}

	/**
	 * Must run after initView, because it uses loadingView and gridView. The adapter wraps the
	 * shared rooms list, so the handler's changes to that list reach the grid.
	 */
	private void initData() {
		roomAdapter = new RoomAdapter(this, rooms);
		// Without a network only the error mask is shown, and nothing is requested until the
		// reload callback fires.
		if (NetworkUtils.hasNetWork()) {
			onRequestStart();
			requestRoomList(true,true);
			// The filter lists are fetched only while empty, because the handler appends to them
			// and would otherwise add duplicates.
			if (roomTypes.size() == 0) {
				requestRoomTypeList();
			}
			if (floors.size() == 0) {
				requestFloorList();
			}
		} else {
			loadingView.showError();
		}
		gridView.setAdapter(roomAdapter);
	}

	/**
	 * Finds and sets up every view the rest of the class uses, so it must run before initData and
	 * bindListeners.
	 */
	private void initView() {
		if (entryType == 1
				|| entryType == 2) {
			getTv_title().setText("选择房间");
			RelativeLayout ll_hint = (RelativeLayout) findViewById(R.id.ll_hint);
			// The preference default is false, so on a first visit the hint bar is visible until
			// the close icon's listener handles it.
			hintDismissed = PreferenceUtils.getInstance().getBoolean("SHOW_HINT_OF_CHOOSE_ROM", false);
			if(hintDismissed) {
				ll_hint.setVisibility(View.GONE);
			} else {
				ll_hint.setVisibility(View.VISIBLE);
			}
			findViewById(R.id.close_icon).setOnClickListener(new RoomHintClickListener(this, ll_hint));
		} else {
			getTv_title().setText("更改房态");
		}

		getLeftImageView().setVisibility(View.VISIBLE);

		getTv_right().setVisibility(View.VISIBLE);
		getTv_right().setText("搜索");
		Drawable drawable = getResources().getDrawable(R.drawable.search_icon1);
		// Bounds are needed because setCompoundDrawables draws with the drawable's current bounds;
		// without them the search icon would have zero size.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()); // 设置边界
		getTv_right().setCompoundDrawables(null, null, drawable, null); // 设置右图标
		getTv_right().setCompoundDrawablePadding(10);
		getTv_right().setOnClickListener(new RoomStateSearchClickListener(this));

		filterPopup = (PopSelectionView) findViewById(R.id.pop_id1);
		if(entryType != 1
				&& entryType != 2) {
			filterPopup.setVisibility(View.VISIBLE);
		} else {
			filterPopup.setVisibility(View.VISIBLE);
		}
		// Three filter columns. Room type and floor start with empty lists until the handler fills
		// them, while the room-state column gets its fixed list at once.
		filterPopup.initView(3, "全部房类", "全部楼层", "全部房态");
		filterPopup.setLeftDatas(createEmptyFilterList());
		filterPopup.setLeftDefault("全部房类");
		filterPopup.setMiddDatas(createEmptyFilterList());
		filterPopup.setMidDefault("全部楼层");
		resetRoomStateChoseList();

		refreshGridView = (PullToRefreshGridView) findViewById(R.id.gv_parent_seat_choose);
		gridView = refreshGridView.getRefreshableView();
		gridView.setVerticalSpacing(ScreenUtils.dp2px(this,10));
		gridView.setHorizontalSpacing(ScreenUtils.dp2px(this,5));
		gridView.setNumColumns(3);
		gridView.setOnItemClickListener(new ChangeRoomItemClickListener(this));
		totalCountView = (TextView) findViewById(R.id.tv_room_totol_count);
		emptyCountView = (TextView) findViewById(R.id.tv_room_empty);
		usedCountView = (TextView) findViewById(R.id.tv_being_used);
		cleanCountView = (TextView) findViewById(R.id.tv_to_be_cleared);
		repairCountView = (TextView) findViewById(R.id.tv_to_be_fixed);
		preorderCountView = (TextView) findViewById(R.id.tv_to_be_preorder);

		countLayout = findViewById(R.id.rl_count);
		// The count summary only shows in change-state mode; entry types 1 and 2 hide it.
		if(entryType == 1
				|| entryType == 2) {
			countLayout.setVisibility(View.GONE);
		} else {
			countLayout.setVisibility(View.VISIBLE);
		}
		loadingView = (CustomMaskLayerView) findViewById(R.id.loading_view);
		loadingView.setTransparentMode(2);
		loadingView.setmReloadCallback(new ChangeRoomStateReloadListener(this));

		bindListeners();
	}

	/**
	 * Applies a state change made in another screen without reloading.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

        // Reads the room number from extra "id" and the state from extra "state" (-1 if absent),
        // and only for request code 501.
        if (requestCode == 501 && data != null) {
            String roomNo = data.getStringExtra("id");
            int state = data.getIntExtra("state", -1);
            // Every room in the adapter's list with a matching room number gets the new status,
            // and the grid redraws after each match.
            if (roomAdapter != null && roomAdapter.getList() != null && roomAdapter.getList().size() > 0) {
                for (int i = 0; i < roomAdapter.getList().size(); i++) {
                    if (roomAdapter.getList().get(i).getRoom_no().equals(roomNo)) {
                        roomAdapter.getList().get(i).setRoom_status(state);
                        roomAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setIsTitleBar(true);
		setContentView(R.layout.activity_change_room_state);

		entryType = getIntent().getIntExtra("entry_type", 0);

		initView();
		initData();
	}

    @Override
    public void onClick(View v) {

    }

    /**
     * recycle is wrapped so that an exception from it is only printed and the rest of teardown is
     * not affected.
     */
    @Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			filterPopup.recycle();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * A header pull reloads page 1 and a footer pull loads the next page. With no connection it
	 * shows a toast and ends the pull animation after 100 ms without touching pageNo.
	 */
	@Override
	public void onRefresh(PullToRefreshBase<GridView> refreshView) {
		if (refreshGridView.isHeaderShown()) {
			if (!NetworkUtils.isNetworkerConnect()) {
				ToastUtils.showCustomMessage(getString(R.string.network_doesn_not_work));
				refreshGridView.onPostRefreshComplete(100);
			} else {
				if (!refreshing) {
					// A header pull always starts from page 1, e.g. after reaching page 4 a pull
					// down asks for page 1 again with isRefresh true.
					pageNo = 1;
					requestRoomList(false,true);
					onRequestStart();
					refreshing = true;
				}
			}
		} else if (refreshGridView.isFooterShown()) {
			if (!NetworkUtils.isNetworkerConnect()) {
				ToastUtils.showCustomMessage(getString(R.string.network_doesn_not_work));
				refreshGridView.onPostRefreshComplete(100);
			} else {
				if (!refreshing) {
					// pageNo is advanced before the reply arrives; if the next page turns out
					// empty or fails, cases 5 and 22 step it back, e.g. 2 to 3 and then back to 2,
					// so the next pull asks for page 3 again.
					pageNo += 1;
					requestRoomList(false,false);
					onRequestStart();
					refreshing = true;
				}
			}
		}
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

	/**
	 * Builds the floor menu from floors with a leading "all floors" entry of id -1 followed by one
	 * entry per floor using its floor_id. If floors is empty, the menu keeps its current list.
	 */
	public void resetFloorChoseList() {
		if (floors != null && floors.size() > 0) {
			List<ZoneFilterBean> tempfoors = new ArrayList<ZoneFilterBean>();

			ZoneFilterBean zfb = new ZoneFilterBean();
			zfb.setId(-1);
			zfb.setName("全部楼层");
			tempfoors.add(zfb);

			for (int i = 0; i < floors.size(); i++) {
				zfb = new ZoneFilterBean();
				zfb.setId(floors.get(i).getFloor_id());
				zfb.setName(floors.get(i).getFloor_name());
				tempfoors.add(zfb);
			}
			filterPopup.setMiddDatas(tempfoors);
			filterPopup.setMidDefault("全部楼层");
		}
	}

	/**
	 * The room-state choices are fixed in code, not fetched: id -1 means all states, followed by
	 * ids 0 to 7, each with its label. The same list is kept in roomStates for later use as the
	 * set of states a room can be changed to.
	 */
	public void resetRoomStateChoseList() {
		List<ZoneFilterBean> tempfoors = new ArrayList<ZoneFilterBean>();

		ZoneFilterBean zfb = new ZoneFilterBean();
		zfb.setId(-1);
		zfb.setName("全部房态");
		tempfoors.add(zfb);

		zfb = new ZoneFilterBean();
		zfb.setId(0);
		zfb.setName("空净");
		tempfoors.add(zfb);

		zfb = new ZoneFilterBean();
		zfb.setId(1);
		zfb.setName("占用");
		tempfoors.add(zfb);

		zfb = new ZoneFilterBean();
		zfb.setId(2);
		zfb.setName("锁定");
		tempfoors.add(zfb);

		zfb = new ZoneFilterBean();
		zfb.setId(3);
		zfb.setName("待扫");
		tempfoors.add(zfb);

		zfb = new ZoneFilterBean();
		zfb.setId(4);
		zfb.setName("维修");
		tempfoors.add(zfb);

		zfb = new ZoneFilterBean();
		zfb.setId(5);
		zfb.setName("留房");
		tempfoors.add(zfb);

		zfb = new ZoneFilterBean();
		zfb.setId(6);
		zfb.setName("休息");
		tempfoors.add(zfb);

		zfb = new ZoneFilterBean();
		zfb.setId(7);
		zfb.setName("住房");
		tempfoors.add(zfb);

		roomStates = tempfoors;
		filterPopup.setRightDatas(tempfoors);
		filterPopup.setRightDefault("全部房态");
	}

	/**
	 * Each count is printed with "%d", so a count of 12 shows as "12".
	 */
	public void resetRoomStatistics() {
		if (statistics != null) {
            totalCountView.setText(String.format("%d", statistics.getRoom_count()));
			emptyCountView.setText(String.format("%d", statistics.getUnused_room_count()));
			usedCountView.setText(String.format("%d", statistics.getUserd_room_count()));
			cleanCountView.setText(String.format("%d", statistics.getNo_clean_count()));
			repairCountView.setText(String.format("%d", statistics.getNo_maintain_count()));
			// The sixth view shows lock_count, which handler cases 4 and 21 set; case 1 does not
			// set it.
			preorderCountView.setText(String.format("%d", statistics.getLock_count()));
		}
	}

	/**
	 * Same shape as the floor menu: a leading id -1 "all room types" entry, then one entry per
	 * room type using room_type_id, and no change while roomTypes is empty.
	 */
	public void resetRoomTypeChoseList() {
		if (roomTypes != null && roomTypes.size() > 0) {
			List<ZoneFilterBean> tempRoomType = new ArrayList<ZoneFilterBean>();

			ZoneFilterBean zfb = new ZoneFilterBean();
			zfb.setId(-1);
			zfb.setName("全部房类");
			tempRoomType.add(zfb);

			for (int i = 0; i < roomTypes.size(); i++) {
				zfb = new ZoneFilterBean();
				zfb.setId(roomTypes.get(i).getRoom_type_id());
				zfb.setName(roomTypes.get(i).getRoom_type_name());
				tempRoomType.add(zfb);
			}
			filterPopup.setLeftDatas(tempRoomType);
			filterPopup.setLeftDefault("全部房类");
		}
	}

	/**
	 * Filter selections go to ZoneFilterSelectListener, which holds this activity, and pull
	 * gestures go to this activity's onRefresh.
	 */
	private void bindListeners() {
		filterPopup.setOnPopSelectItemListener(new ZoneFilterSelectListener(this));
		refreshGridView.setOnRefreshListener(this);
	}

	/**
	 * 筛选条件所有条目空集合
	 *
	 * @return 新生成的空集合
	 */
	private List<ZoneFilterBean> createEmptyFilterList() {
		List<ZoneFilterBean> models = new ArrayList<ZoneFilterBean>();
		return models;
	}

	final void onRequestStart() {

	}

	/**
	 * 获取楼层
	 */
	final void requestFloorList() {
		requestManager.getFloorList(shopId, handler);
	}

	/**
	 * 获取房间类型
	 */
	final void requestRoomTypeList() {
		requestManager.getAllRoomTypeList(shopId, handler);
	}

	/**
	 * 更改房态，结果由 handler 的 case 8 处理
	 */
	final void requestChangeRoomState(RoomBean room, int state) {
		requestManager.changeRoomState(room.getRoom_id(), room.getRoom_no(), state, handler);
	}

	/**
	 * Nothing is sent, and pageNo keeps whatever the caller set, when the network check fails.
	 */
	void requestRoomList(boolean isShowDialog,boolean isRefresh) {
		if (NetworkUtils.checkNetWorkWithToast()) {
			// Only the first load from initData passes true; pulls and the reload after a state
			// change pass false, so the full-screen loading mask is not shown over the grid.
			if(isShowDialog){
				loadingView.showLoading();
			}
			///请求房间列表
			requestManager.getAllTypeRoomStateList(shopId, roomTypeFilter, floorFilter, roomStateFilter,pageNo, pageSize,isRefresh,handler);
		}
	}

	/**
	 * Needs selectedIndex to point into rooms; with -1 (nothing selected) only the error mask is
	 * shown.
	 */
	private void showStayDialog(int orderid, String mobile) {
		if (selectedIndex != -1) {
			String phoneStr = "";
			// The phone line is added only for a non-empty number other than "0000", and shows
			// just its last four digits, e.g. "5551234" gives "1234".
			if(!TextUtils.isEmpty(mobile) && !TextUtils.equals("0000", mobile)) {
				phoneStr = mobile.substring(mobile.length() - 4);
				phoneStr = "客户手机后4位为" + phoneStr;
			}
			String msg = rooms.get(selectedIndex).getRoom_no() + "号房间当前处于【留房】状态，"+phoneStr+"请和客人确认留房记录";
			MessageDialog.MessageDialogBuilder builder = new MessageDialog.MessageDialogBuilder(this);
			builder.setMessage(msg);
			builder.hideTitle();
			builder.is_bule_backgroud();
			builder.setNegativeButton("取消入单", new ChangeRoomStateDismissListener(this));
			builder.setPositiveButton("确定入单", new ChangeRoomStateConfirmListener(this));
			Dialog dialog = builder.create();
			// The dialog cannot be dismissed by touching outside it, so the user has to choose one
			// of the two buttons.
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		} else {
			loadingView.showError();
		}
	}

	/**
	 * Holds the activity through a WeakReference; a message is ignored once the activity has been
	 * collected or is finishing. Any exception while a message is handled is caught and printed,
	 * so one bad reply does not stop later ones.
	 */
	static class RoomStateHandler extends BaseHandler {

		WeakReference<ChangeRoomStateActivity> activityRef;

		public RoomStateHandler(ChangeRoomStateActivity activity) {
			activityRef = new WeakReference<ChangeRoomStateActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (activityRef.get() != null && !activityRef.get().isFinishing()) {
				try {
					ChangeRoomStateActivity activity = activityRef.get();
					NetInfo info = (NetInfo) msg.obj;
					switch (msg.what) {
					// A floor list reply: parsed floors are appended, and the menu is rebuilt only
					// if at least one floor came back.
					case 3:
						if (info != null && info.getCode() == 0) {
							String str = info.getData();
							if (!TextUtils.isEmpty(str)) {
								ArrayList<FloorBean> afters = (ArrayList<FloorBean>) JSON.parseArray(str,
										FloorBean.class);
								if (afters != null && afters.size() > 0) {
									activity.floors.addAll(afters);
									activity.resetFloorChoseList();
								}
							}
						}
						break;
					// A state-change reply. On code 0 the returned room's status is copied onto
					// the matching room by room number, and the list is then reloaded from page 1
					// so that the counts and filters reflect the change.
					case 8:
						NetInfo contractInfo = (NetInfo) msg.obj;
						if (contractInfo != null && contractInfo.getCode() == 0) {
							activity.onRequestStart();
							try {
								RoomBean room = JSON.parseObject(contractInfo.getData(), RoomBean.class);
								for (int i = 0; i < activity.roomAdapter.getList().size(); i++) {
									if (activity.roomAdapter.getList().get(i).getRoom_no().equals(room.getRoom_no())) {
										activity.roomAdapter.getList().get(i).setRoom_status(room.getRoom_status());
										activity.roomAdapter.notifyDataSetChanged();
										activity.pageNo = 1;
										activity.requestRoomList(false,true);
										activity.onRequestStart();
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else if (contractInfo != null && contractInfo.getCode() == -100) {
							ToastUtils.showCustomMessage("" + contractInfo.getMsg());
						}else if(contractInfo!=null&&contractInfo.getCode()==-1){
							ToastUtils.showCustomMessage("更改失败");
						}else if(contractInfo!=null&&contractInfo.getCode()==-2){
							ToastUtils.showCustomMessage("更改失败");
						} else if(contractInfo!=null&&contractInfo.getCode()==18034901) {
							ToastUtils.showCustomMessage("当前房态不能更改");
						}
						break;
					// A room-type list reply, handled like case 3 but filling roomTypes and the
					// room-type menu.
					case 16:
						if (info != null && info.getCode() == 0) {
							String str = info.getData();
							if (!TextUtils.isEmpty(str)) {
								ArrayList<RoomTypeBean> afters = (ArrayList<RoomTypeBean>) JSON.parseArray(str,
										RoomTypeBean.class);
								if (afters != null && afters.size() > 0) {
									activity.roomTypes.addAll(afters);
									activity.resetRoomTypeChoseList();
								}
							}
						}
						break;
					// Updates only the counts from a RoomListBean reply; the room list itself is
					// left as it is.
					case 1:
						if (info != null && info.getCode() == 0 && !TextUtils.isEmpty(info.getData())) {
							RoomListBean bean = JSON.parseObject(info.getData(), RoomListBean.class);
							RoomStatisticsBean status = new RoomStatisticsBean();
							status.setNo_clean_count(bean.getNo_clean_count());
							status.setNo_maintain_count(bean.getNo_maintain_count());
							status.setRoom_count(bean.getRoom_count());
							status.setUnused_room_count(bean.getUnused_room_count());
							status.setUserd_room_count(bean.getUserd_room_count());
							activity.statistics = status;
							activity.resetRoomStatistics();
						}
						break;

					// A customer phone reply. The loading mask is dismissed first, then on success
					// the reply is stored in customerTel and the stay dialog is opened with its
					// order id and mobile number.
					case 100:
						if (activity.loadingView.isShowing()) {
							activity.loadingView.dismiss();
						}
						if (info.getCode() == 0) {
							CustomerTelBean ctb = JSON.parseObject(info.getData(), CustomerTelBean.class);
							if (ctb != null) {
								activity.customerTel = ctb;
								activity.showStayDialog(ctb.getOrderid(), ctb.getMobile());
							} else {
								// no_customer_baseinfo
								activity.loadingView.showError();
							}
						} else if (info.getCode() == -100) {
							ToastUtils.showCustomMessage(info.getMsg());
						}
						break;

					// A reply to a reload from the top. refreshing is cleared before parsing, so a
					// malformed reply, which getInt or getJSONArray throws on, still lets the next
					// pull go through.
					case 4:
						activity.refreshing = false;
						if (info != null && info.getCode() == 0) {
							JSONObject json=new JSONObject(info.getData());
							// An empty result_list becomes the string "[]", which is not empty, so
							// it reaches the no-content branch below rather than the network
							// message.
							String str = json.getJSONArray("result_list").toString();
							RoomStatisticsBean bean = new RoomStatisticsBean();
							bean.setNo_clean_count(json.getInt("no_clean_count"));
							bean.setNo_maintain_count(json.getInt("no_maintain_count"));
							bean.setRoom_count(json.getInt("room_count"));
							bean.setUnused_room_count(json.getInt("unused_room_count"));
							bean.setUserd_room_count(json.getInt("userd_room_count"));
							bean.setLock_count(json.getInt("lock_count"));
							activity.statistics = bean;
							activity.resetRoomStatistics();
							if (!TextUtils.isEmpty(str)) {
								ArrayList<RoomBean> afters = (ArrayList<RoomBean>) JSON.parseArray(str,RoomBean.class);
								// A non-empty page replaces the whole list, because this reply is
								// treated as page 1.
								if (afters != null && afters.size() > 0) {
									activity.rooms.clear();
									activity.rooms.addAll(afters);
									activity.roomAdapter.setAdapter(activity.rooms);
									activity.refreshGridView.onRefreshComplete();
									activity.loadingView.dismiss();
								} else {
									activity.refreshGridView.onRefreshComplete();
									activity.loadingView.showNoContent("没有当前筛选条件的房间!", -1);
								}
							} else {
								activity.refreshGridView.onRefreshComplete();
								activity.loadingView.showLoading("当前网络不可用，请检查您的网络设置");
								activity.loadingView.dismissDelay(2000);
							}
						} else {
							activity.refreshGridView.onRefreshComplete();
							activity.loadingView.showLoading("当前网络不可用，请检查您的网络设置");
							activity.loadingView.dismissDelay(2000);
						}
						break;

					// Same as case 4, except that code -100 is treated as "no rooms match the
					// filters" instead of a network failure.
					case 21:
						activity.refreshing = false;
						if (info != null && info.getCode() == 0) {
							JSONObject json=new JSONObject(info.getData());
							String str = json.getJSONArray("result_list").toString();
							RoomStatisticsBean bean = new RoomStatisticsBean();
							bean.setNo_clean_count(json.getInt("no_clean_count"));
							bean.setNo_maintain_count(json.getInt("no_maintain_count"));
							bean.setRoom_count(json.getInt("room_count"));
							bean.setUnused_room_count(json.getInt("unused_room_count"));
							bean.setUserd_room_count(json.getInt("userd_room_count"));
                            bean.setLock_count(json.getInt("lock_count"));
							activity.statistics = bean;
							activity.resetRoomStatistics();
							if (!TextUtils.isEmpty(str)) {
								ArrayList<RoomBean> afters = (ArrayList<RoomBean>) JSON.parseArray(str,RoomBean.class);
								if (afters != null && afters.size() > 0) {
									activity.rooms.clear();
									activity.rooms.addAll(afters);
									activity.roomAdapter.setAdapter(activity.rooms);
									activity.refreshGridView.onRefreshComplete();
									activity.loadingView.dismiss();
								} else {
									activity.refreshGridView.onRefreshComplete();
									activity.loadingView.showNoContent("没有当前筛选条件的房间!", -1);
								}
							} else {
								activity.refreshGridView.onRefreshComplete();
								activity.loadingView.showLoading("当前网络不可用，请检查您的网络设置");
								activity.loadingView.dismissDelay(2000);
							}
						} else if(info != null && info.getCode()==-100) {
							activity.refreshGridView.onRefreshComplete();
							activity.loadingView.showNoContent("没有当前筛选条件的房间!", -1);
						} else {
							activity.refreshGridView.onRefreshComplete();
							activity.loadingView.showLoading("当前网络不可用，请检查您的网络设置");
							activity.loadingView.dismissDelay(2000);
						}
						break;
					// A reply to a next-page load. The new rooms are appended after the ones
					// already shown, and the counts are not updated.
					case 5:
						activity.refreshing = false;
						activity.loadingView.dismiss();
						if (info != null && info.getCode() == 0) {
							JSONObject json=new JSONObject(info.getData());
							String str = json.getJSONArray("result_list").toString();
							if (!TextUtils.isEmpty(str)) {
								ArrayList<RoomBean> afters = (ArrayList<RoomBean>) JSON.parseArray(str,RoomBean.class);
								if (afters != null && afters.size() > 0) {
									activity.rooms.addAll(afters);
									activity.roomAdapter.notifyDataSetChanged();
									activity.refreshGridView.onRefreshComplete();
								} else {
									// An empty page means the end of the list: pageNo is stepped
									// back, so the failed page number is asked for again next
									// time, and the grid shows its no-more-data state.
									activity.pageNo--;
									activity.refreshGridView.onRefreshNoMoreData();
								}
							} else {
								activity.pageNo--;
								activity.refreshGridView.onRefreshComplete();
							}
						} else {
							activity.pageNo--;
							activity.refreshGridView.onRefreshComplete();
						}
						break;
                    // Handled the same way as case 5, appending a page or stepping pageNo back.
                    case 22:
                        activity.refreshing = false;
                        activity.loadingView.dismiss();
                        if (info != null && info.getCode() == 0) {
                            JSONObject json=new JSONObject(info.getData());
                            String str = json.getJSONArray("result_list").toString();
                            if (!TextUtils.isEmpty(str)) {
                                ArrayList<RoomBean> afters = (ArrayList<RoomBean>) JSON.parseArray(str,RoomBean.class);
                                if (afters != null && afters.size() > 0) {
                                    activity.rooms.addAll(afters);
                                    activity.roomAdapter.notifyDataSetChanged();
                                    activity.refreshGridView.onRefreshComplete();
                                } else {
                                    activity.pageNo--;
                                    activity.refreshGridView.onRefreshNoMoreData();
                                }
                            } else {
                                activity.pageNo--;
                                activity.refreshGridView.onRefreshComplete();
                            }
                        } else {
                            activity.pageNo--;
                            activity.refreshGridView.onRefreshComplete();
                        }
                        break;
					default:
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	};
}
