/*
 * Shows a technician's appointments as a paged list, with a status filter menu, a grouping popup
 * and buttons to add or check an appointment. onCreate builds the views and adapters, then asks
 * the server for the first page when a network is available. AppointmentHandler receives each
 * reply on a weak reference and branches on msg.what: 1 replaces the list, 2 appends a page, 3
 * removes a deleted row. All of these work on the one shared appointmentList, which both adapters
 * wrap. A successful return from the add or verify screens reloads from page one.
 */
package com.valdatro.handneartech.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.AppointmentListAdapter;
import com.valdatro.handneartech.bean.NewAppointmentListBean;
import com.valdatro.handneartech.bean.RoomTypeBean;
import com.valdatro.handneartech.bean.TechAppointmentBean;
import com.valdatro.handneartech.bean.ZoneFilterBean;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshListView;
import com.valdatro.handneartech.utils.BaseHandler;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.CachedImageLoader;
import com.valdatro.handneartech.utils.LogUtil;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.widget.CustomMaskLayerView;
import com.valdatro.handneartech.widget.NewPopSelectionView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppintmentManageActivity extends BaseFragmentActivity implements
		AdapterView.OnItemClickListener, View.OnClickListener {

	/**
	 * Status choices for the NewPopSelectionView menu; initStatusFilter fills it before
	 * setLeftDatas is called.
	 */
	private ArrayList<ZoneFilterBean> zoneFilters;

	private RelativeLayout noNetworkLayout;
	private LinearLayout noContentLayout;

	private AppointmentListAdapter listAdapter;
	/**
	 * Wraps the same appointmentList as listAdapter but is never attached to a view; the handler
	 * still notifies it on each change.
	 */
	private AppointmentListAdapter backupAdapter;

	/**
	 * Index into appointmentList removed when a type 3 (delete) reply succeeds, so it must hold
	 * the row's index before that reply arrives.
	 */
	private int deletePosition;

	private PullToRefreshListView listView;
	private CustomMaskLayerView loadingView;

	private ArrayList<GroupItem> groupItems;
	private GroupPopupWindow groupPopup;

	private final int statePending = 1;
	private final int stateInRoom = 2;
	private final int stateDone = 3;

	TextView groupButton;
	List<TechAppointmentBean> appointmentList = new ArrayList<TechAppointmentBean>();
	private int pageNum = 0;

	/**
	 * Sent as the "state" request parameter; it starts at 1.
	 */
	int stateFilter = 1;

	private BaseHandler handler = new AppointmentHandler(this);



	/**
	 * Builds five status entries with ids 0 to 4: all statuses, pending room, holding room, done
	 * and cancelled. Names and ids are first copied into parallel arrays, then wrapped one by one
	 * in ZoneFilterBeans in the same order.
	 */
	private void initStatusFilter() {
		
		zoneFilters = new ArrayList<ZoneFilterBean>();

		List<RoomTypeBean> data=new ArrayList<RoomTypeBean>();
		RoomTypeBean bean=new RoomTypeBean(0,"全部状态");
		data.add(bean);

		bean=new RoomTypeBean(1,"待留房");
		data.add(bean);
		bean=new RoomTypeBean(2,"留房中");
		data.add(bean);
		bean=new RoomTypeBean(3,"已完成");
		data.add(bean);
		bean=new RoomTypeBean(4,"已取消");
		data.add(bean);
		String[]names=new String[data.size()];
		int[]ids=new int[data.size()];
		for (int i=0;i<data.size();i++){
			names[i]=data.get(i).getRoom_type_name();
			ids[i]=data.get(i).getRoom_type_id();
		}
		for (int i = 0; i < names.length; i++) {
			ZoneFilterBean zoneFilter = new ZoneFilterBean();
			zoneFilter.setName(names[i]);
			zoneFilter.setId(ids[i]);

			zoneFilters.add(zoneFilter);
		}

	}



	/**
	 * Always restarts at page 1, so a reload drops any pages appended earlier.
	 */
	final void loadAppointments() {

		this.pageNum = 1;

		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("state", this.stateFilter);
		params.put("page_num", this.pageNum);
		// With 20 rows a page, the second page (page_num 2) would start at the 21st appointment.
		params.put("page_size", 20);

		// Type 1 matches the msg.what branch in AppointmentHandler that clears the list and fills
		// it with the first page.
		handler.setCurrentType(1);
		HttpClientConnector.HttpClientRequestCommon("https://api.example/api1.9.3/pre/reserve_order_list.aspx", params,
				handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	}


	private void setupReceiver() {

		AppointmentSwipeMenuCreator menuCreator = new AppointmentSwipeMenuCreator(
				this);

	}

	private void initView() {
		ImageButton back = (ImageButton) findViewById(R.id.tv_left);
		back.setOnClickListener(this);
		TextView title = (TextView) findViewById(R.id.tv_title);
		title.setText("预约管理");

		// The tint is drawn as the border colour of the grouping button's white rounded
		// background.
		int tintColor = getResources().getColor(R.color.radio_checked);

		groupButton = (TextView) findViewById(R.id.tv_grouping);
		groupButton.setBackgroundDrawable(CachedImageLoader.createDrawable(
				Color.WHITE, tintColor, 5, 2));
		groupButton.setOnClickListener(this);

		ImageView addImg = (ImageView) findViewById(R.id.add_img);
		addImg.setOnClickListener(this);

		noNetworkLayout = (RelativeLayout) findViewById(R.id.rl_no_network);
		noContentLayout = (LinearLayout) findViewById(R.id.no_content_layout);


		LayoutInflater inflater = LayoutInflater.from(AppintmentManageActivity.this);
		View headerView = inflater.inflate(R.layout.appointment_item, null);

		backupAdapter = new AppointmentListAdapter(this, appointmentList);

		groupItems = new ArrayList<GroupItem>();
		GroupItem group0 = new GroupItem();
		group0.setId(0);
		group0.setName("全部");
		groupItems.add(group0);

		GroupItem group1 = new GroupItem();
		group1.setId(1);
		group1.setName("未安排");
		groupItems.add(group1);

		GroupItem group2 = new GroupItem();
		group2.setId(2);
		group2.setName("已安排");
		groupItems.add(group2);

		GroupItem group3 = new GroupItem();
		group3.setId(3);
		group3.setName("已取消");
		groupItems.add(group3);

		GroupItem group4 = new GroupItem();
		group4.setId(4);
		group4.setName("已失效");
		groupItems.add(group4);

		// default filter item
		groupButton.setText(groupItems.get(1).getName());

		NewPopSelectionView popMenu = (NewPopSelectionView) findViewById(R.id.new_pop_win);
		popMenu.initView(1, "全部状态");
		popMenu.setOnPopSelectItemListener(new AppointmentZoneSelectListener(this));
		initStatusFilter();
		popMenu.setLeftDatas(zoneFilters);



		loadingView = (CustomMaskLayerView) findViewById(R.id.custom_loading_view);
		listView = (PullToRefreshListView) findViewById(R.id.appointment_listview);

		listAdapter = new AppointmentListAdapter(
				AppintmentManageActivity.this, appointmentList);


		// Only listAdapter is attached to the list view.
		listView.setAdapter(listAdapter);

		listView.setOnItemClickListener(new AppointmentManageItemClickListener(this));

	}

	@Override
	public void onClick(View v) {
		// The checks are separate ifs, not else-ifs, but one view has only one id, so at most one
		// branch runs.
		if (v.getId() == R.id.tv_left) {
			finish();
		}
		if (v.getId() == R.id.add_img) {
			// start add appointment activity
			startActivityForResult(new Intent(AppintmentManageActivity.this,
					AddAppointmentOnlyTechActivity.class), 100);
		}



		if (v.getId() == R.id.tv_grouping) {
			// show group popup window
			showPopwindows();
		}
	}

	/**
	 * Static and holding the activity through a WeakReference, so queued replies don't keep a
	 * closed activity in memory; a reply arriving after the activity is gone is dropped.
	 */
	private static class AppointmentHandler extends BaseHandler {

		WeakReference<AppintmentManageActivity> activityRef ;

		public AppointmentHandler(AppintmentManageActivity activity) {
			super();

			activityRef = new WeakReference<AppintmentManageActivity>(activity);;
		}

		@Override
		public void handleMessage(Message msg) {

			AppintmentManageActivity activity = activityRef.get();
			if(activity==null)
				return;

			// Every branch reads msg.obj as the NetInfo reply.
			NetInfo netInfo = (NetInfo) msg.obj;

			if (msg.what == 1) {
				if (netInfo.getCode() == 0) {
					if (netInfo.getData() != null) {

						// Clearing only after a successful reply with data keeps the old rows on
						// screen when a reload fails.
						activity.appointmentList.clear();

						NewAppointmentListBean bean = JSON.parseObject(netInfo
								.getData(), NewAppointmentListBean.class);

						if (bean.getResult_list() != null
								&& bean.getResult_list().size() > 0) {

							activity.appointmentList.addAll(bean.getResult_list());

						}
						// Both adapters wrap the same appointmentList, so each one is notified
						// after every change to it, an empty page included.
						activity.backupAdapter.notifyDataSetChanged();
						activity.listAdapter.notifyDataSetChanged();

					}
				} else {
					activity.appointmentList.size();
				}

			} else if (msg.what == 2) {
				if (netInfo.getCode() == 0) {
					if (netInfo.getData() != null) {

						NewAppointmentListBean bean = JSON.parseObject(netInfo
								.getData(), NewAppointmentListBean.class);

						if (bean.getResult_list() == null
								|| bean.getResult_list().size() == 0) {

							// An empty page rolls pageNum back one, so it stays at the last page
							// that actually brought rows.
							activity.pageNum--;

						} else if (bean.getResult_list() != null
								&& bean.getResult_list().size() != 0) {

							activity.appointmentList.addAll(bean
									.getResult_list());

							activity.backupAdapter.notifyDataSetChanged();
							activity.listAdapter.notifyDataSetChanged();
						}
					} else {
						// Missing data and a failed reply also roll pageNum back by one.
						activity.pageNum--;

					}
				} else {
					activity.pageNum--;
				}
			} else if (msg.what == 3) {

				if (netInfo.getCode() == 0) {
					// Removing by index shifts every later row down by one; both adapters are then
					// notified.
					activity.appointmentList.remove(activity.deletePosition);

					activity.backupAdapter.notifyDataSetChanged();
					activity.listAdapter.notifyDataSetChanged();
				} else if (netInfo.getCode() == 18021601) {
					ToastUtils.showCustomMessage(activity, "已安排的预约信息不能删除");
				} else if (netInfo.getCode() == 18021503) {
					ToastUtils.showCustomMessage(activity, "已安排的预约信息不能删除");
				} else {
					ToastUtils.showCustomMessage(activity, "删除预约失败");
				}

			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initView, which looks up every view by id.
		setContentView(R.layout.new_activity_appointment_manage);
		setupExtras();
		initView();

		setupReceiver();

		// Runs after initView because the reply handler notifies listAdapter and backupAdapter,
		// which initView creates.
		refreshIfOnline();
	}

	private void setupExtras() {

	}



	private void refreshIfOnline() {
		if (NetworkUtils.hasNetWork()) {
			// Offline, no request is sent and the list stays empty until a later reload.
			loadAppointments();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every successful result reloads, whatever the request code.
		if (resultCode == RESULT_OK) {

			loadAppointments();

		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		int position = arg2;
		LogUtil.d("Subscrib", "--->onItemClick: index=" + position);
		// The first two positions map to no appointment. From position 2 up, a row maps to index
		// position-2, so position 5 opens the appointment at index 3.
		if (position<2){
			return;
		}
		TechAppointmentBean appointmentBean = appointmentList
				.get(position-2);

		// 跳转至预约核实页
		Intent intent = new Intent(AppintmentManageActivity.this,
				VerrifyAppointmentActivity.class);
		intent.putExtra("telephone", appointmentBean.getTelephone());
		intent.putExtra("order_id", appointmentBean.getOrder_id());
		startActivityForResult(intent, 100);

	}

	public void showPopwindows() {
		// A new popup is built on each click, anchored under the grouping button.
		groupPopup = new GroupPopupWindow(this, groupItems,
				findViewById(R.id.tv_grouping));
		groupPopup.showAsDropDown(findViewById(R.id.tv_grouping));
	}

	/**
	 * Plain id and name pair used for the five grouping choices.
	 */
	class GroupItem {

		private int id;
		private String name;

		public int getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setName(String name) {
			this.name = name;
		}

	}

	/**
	 * Drop-down listing the group items under the grouping button, sized to show every row with no
	 * scrolling.
	 */
	class GroupPopupWindow extends PopupWindow {

		private View popupView;
		private ListView roomList;
		ArrayList<GroupItem> groups;

		public GroupPopupWindow(Context context, ArrayList<GroupItem> groups,
								View parent) {

			super(context);

			this.groups = groups;

			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.popupView = inflater.inflate(
					R.layout.popwindow_choose_room, null);

			roomList = (ListView) popupView.findViewById(R.id.lv_rooms);
			roomList.setDividerHeight(0);

			GroupAdapter adapter = new GroupAdapter();
			roomList.setAdapter(adapter);

			// Row 0 is built only to be measured: measure(0, 0) passes unspecified specs, so the
			// row reports its natural height.
			View tempView = adapter.getView(0, null, roomList);
			tempView.measure(0, 0);

			roomList.setOnItemClickListener(new AppointmentFilterItemClickListener(this, AppintmentManageActivity.this, context));

			int viewCount = adapter.getCount();
			int adlHeight = tempView.getMeasuredHeight();
			// Every row is assumed to have row 0's height; with the five groups and 40 px rows the
			// popup is 200 px tall.
			int tvHeight = adlHeight * viewCount;

			this.setContentView(popupView);
			// The anchor has already been laid out, so its measured width makes the popup as wide
			// as the button.
			this.setWidth(parent.getMeasuredWidth());
			this.setHeight(tvHeight);
			// Focusable, together with a non-null background, lets a touch outside or the back key
			// close the popup.
			this.setFocusable(true);
			this.setAnimationStyle(R.style.AnimEventPosterTop);
			this.setBackgroundDrawable(new ColorDrawable(
					android.graphics.Color.TRANSPARENT));
		}

		class GroupAdapter extends BaseAdapter {

			public GroupAdapter() {
			}

			@Override
			public int getCount() {
				return groups.size();
			}

			@Override
			public Object getItem(int position) {
				return groups.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {

				GroupItem item = groups.get(position);

				ViewHolder holder;

				// Inflates and tags a row only when there is no recycled view; a recycled row
				// reuses the ViewHolder stored in its tag.
				if (convertView == null) {

					convertView = LayoutInflater.from(AppintmentManageActivity.this)
							.inflate(R.layout.listview_item_choose_room1, null);

					holder = new ViewHolder(convertView);
					convertView.setTag(holder);

				} else {

					holder = (ViewHolder) convertView.getTag();

				}

				// A null group leaves the row showing whatever text it had before.
				if (item != null) {
					holder.nameView.setText(item.getName());
				}

				return convertView;
			}

			public class ViewHolder {

				public final TextView nameView;
				public final View rootView;

				public ViewHolder(View rootView) {

					this.nameView = (TextView) rootView
							.findViewById(R.id.tv_room_name);
					this.rootView = rootView;

				}
			}

		}

	}

}
