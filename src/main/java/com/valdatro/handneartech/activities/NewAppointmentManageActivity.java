/*
 * Shows a paged appointment list filtered by the logged-in user's technician number. On creation
 * it reads the user's permission tree into an AuthorityBean, builds the status filter popup and
 * the list, then requests page 1. requestFirstPage and loadMoreData post the same API call with
 * today-to-tomorrow default ranges; they differ only in page number and the handler type they set.
 * ResultHandler replaces the shared appointments list for message type 1 and appends to it for
 * type 2, then notifies the adapter. pageIndex is the state they share: a successful first page
 * sets it to 2, and each non-empty later page advances it.
 */
package com.valdatro.handneartech.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.AppointmentListAdapter;
import com.valdatro.handneartech.bean.AuthorityBean;
import com.valdatro.handneartech.bean.RoomTypeBean;
import com.valdatro.handneartech.bean.TechAppointmentBean;
import com.valdatro.handneartech.bean.ZoneFilterBean;
import com.valdatro.handneartech.info.AppointmentListInfo;
import com.valdatro.handneartech.info.NetBaseInfo;
import com.valdatro.handneartech.info.PowerInfo;
import com.valdatro.handneartech.info.QueryTechParaBean;
import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshListView;
import com.valdatro.handneartech.utils.BaseHandler;
import com.valdatro.handneartech.utils.DateUtils;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.widget.CustomMaskLayerView;
import com.valdatro.handneartech.widget.NewPopSelectionView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class NewAppointmentManageActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Both request methods pass this handler, so every list response comes back here and is
	 * written into this activity's fields.
	 */
	private com.valdatro.handneartech.utils.BaseHandler responseHandler = new ResultHandler(
			NewAppointmentManageActivity.this);
	/**
	 * Handed to the adapter in initView; ResultHandler only clears and appends to this instance
	 * and never reassigns it.
	 */
	List<TechAppointmentBean> appointments = new ArrayList<TechAppointmentBean>();
	private AppointmentListAdapter adapter;
	PullToRefreshListView listView;
	CustomMaskLayerView loadingView;
	private ArrayList<ZoneFilterBean> statusFilters;
	/**
	 * Sent as "state" on both requests; 0 matches the id of the first status filter, which starts
	 * checked.
	 */
	int selectedState = 0;
	/**
	 * Page number that loadMoreData sends next; it starts at 1 and becomes 2 once page 1 loads
	 * successfully.
	 */
	private int pageIndex = 1;
	private final int typeRefresh = 1;
	private final int typeLoadMore = 2;
	private ImageView addButton;
	/**
	 * Optional query filters; any null time field falls back to the today-to-tomorrow default when
	 * a request is built, while Mobile and AdminCode are sent as they are.
	 */
	QueryTechParaBean _query_para = new QueryTechParaBean();
	/**
	 * Filled by initData; onClick reads its add flag before opening the add screen.
	 */
	AuthorityBean power;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 100 is also the request code used in onClick, and a result code of 100 refetches page 1;
		// other result codes leave the list untouched.
		if (resultCode == 100) {
			refresh();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_activity_appointment_manage);
		// initData must run before any click can reach onClick, which reads power; initView must
		// run before bindListeners and refresh, which use addButton and loadingView.
		initData();
		initView();
		bindListeners();
		refresh();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Unlike refresh, which shows the error view when offline, this path skips reloading
		// entirely when the network check fails.
		if (NetworkUtils.checkNetWorkWithToast()) {
			refresh();
		}
	}

	private void initData() {
		power = new AuthorityBean();
		// 查询管理预约权限
		ArrayList<PowerInfo> child_list = null;
		// Takes the children of the first module whose parent id matches; later matches are
		// ignored because of the break.
		for (PowerInfo module : HandNearUserInfo.getInstance(
				NewAppointmentManageActivity.this).getPurview_list()) {
			if (module.getParent_module_id() == 101002) {
				child_list = module.getChild_list();
				break;
			}
		}
		// When no module matched, none of the setters run and power keeps whatever its constructor
		// set.
		if (child_list != null) {
			// Each listed child id turns on one permission flag, and other ids turn on none; the
			// query flag is set as soon as the list has at least one child.
			for (PowerInfo child : child_list) {
				if (child.getParent_module_id() == 1010021) {
					power.setAdd(true);
				}
				if (child.getParent_module_id() == 1010023) {
					power.setDelete(true);
				}
				if (child.getParent_module_id() == 1010022) {
					power.setModify(true);
				}
				if (child.getParent_module_id() == 1010024) {
					power.setCancel(true);
				}
				if (child.getParent_module_id() == 1010025) {
					power.setSpend(true);
				}
				power.setQuerry(true);
			}
		}
	}

	private void initView() {
		addButton = (ImageView) findViewById(R.id.add_img);
		ImageView tv_left = (ImageView) findViewById(R.id.tv_left);
		tv_left.setOnClickListener(new NewAppointmentFinishListener(
				NewAppointmentManageActivity.this));
		NewPopSelectionView popSelection = (NewPopSelectionView) findViewById(R.id.new_pop_win);
		popSelection.initView(1, "全部状态");
		popSelection
				.setOnPopSelectItemListener(new NewAppointmentZoneSelectListener(
						NewAppointmentManageActivity.this));
		// statusFilters is built here, so it must run before setLeftDatas hands the list to the
		// popup.
		initStatusFilters();
		popSelection.setLeftDatas(statusFilters);
		loadingView = (CustomMaskLayerView) findViewById(R.id.custom_loading_view);
		listView = (PullToRefreshListView) findViewById(R.id.appointment_listview);
		adapter = new AppointmentListAdapter(NewAppointmentManageActivity.this,
				appointments);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AppointmentItemClickListener(
				NewAppointmentManageActivity.this));
		listView.setOnRefreshListener(new AppointmentManagePullListener(
				NewAppointmentManageActivity.this));
	}

	@Override
	public void onClick(View view) {
		// Without the add permission a toast is shown instead of opening the add screen, so no
		// result ever comes back to onActivityResult.
		if (view.getId() == R.id.add_img) {
			if (power.isAdd()) {
				startActivityForResult(new Intent(this,
						AddAppointmentActivity.class), 100);
			} else {
				ToastUtils.showCustomMessage("当前登录账号没有开通增加预约的权限!");
			}
		}
	}

	/**
	 * Holds the activity only weakly, so a pending response does not keep a closed activity in
	 * memory; once the activity has been collected, messages are dropped.
	 */
	private static class ResultHandler extends BaseHandler {
		WeakReference<NewAppointmentManageActivity> actRef;

		public ResultHandler(NewAppointmentManageActivity act) {
			actRef = new WeakReference<NewAppointmentManageActivity>(act);
		}

		@Override
		public void handleMessage(android.os.Message msg) {
			final NewAppointmentManageActivity act = actRef.get();
			if (act == null) {
				return;
			}
			// msg.what selects the branch: 1 rebuilds the list from page 1, and 2 appends a
			// further page.
			NetBaseInfo result = (NetBaseInfo) msg.obj;
			if (msg.what == 1) {
				if (!result.isError()) {
					// Page 1 has just arrived, so the next load-more asks for page 2 whatever the
					// row count.
					act.pageIndex = 2;
					if (act.loadingView.isShowing()) {
						act.loadingView.dismiss();
					}
					AppointmentListInfo listInfo = JSON.parseObject(
							result.getResultString(),
							AppointmentListInfo.class);
					act.pageIndex = 2;
					// Clearing before the append makes a refresh replace the rows rather than add
					// to them.
					act.appointments.clear();
					List<TechAppointmentBean> tmps = new ArrayList<TechAppointmentBean>();
					for (int i = 0; i < listInfo.getPre_TechList().size(); i++) {
						TechAppointmentBean bean = new TechAppointmentBean();
						bean.setTelephone(listInfo.getPre_TechList().get(i)
								.getCustomMobile());
						bean.setCancelNo(listInfo.getPre_TechList().get(i)
								.getCancleAdminCode());// 取消工号CancleAdminCode
						bean.setCancelTime(listInfo.getPre_TechList().get(i)
								.getStrCancleTime());// 取消时间
						// Creator label is the admin name, followed by the admin code in
						// parentheses when the code is non-empty; name N with code C gives "N(C)",
						// and with an empty code just "N".
						bean.setCreatNo(listInfo.getPre_TechList().get(i)
								.getAdminName()
								+ ((TextUtils.isEmpty(listInfo
										.getPre_TechList().get(i)
										.getAdminCode())) ? "" : "("
										+ listInfo.getPre_TechList().get(i)
												.getAdminCode() + ")"));
						bean.setCreatTime(listInfo.getPre_TechList().get(i)
								.getStrAddTime());
						bean.setAdminName(listInfo.getPre_TechList().get(i)
								.getAdminName());
						bean.setCustomName(listInfo.getPre_TechList().get(i)
								.getCustomName());
						bean.setOrder_id(listInfo.getPre_TechList().get(i)
								.getID());
						// The boolean is stored as 1 or 0.
						bean.setIsTime(listInfo.getPre_TechList().get(i)
								.getIsTime() ? 1 : 0);
						// With a time set, the label is the begin time as MM/dd HH:mm, a dash,
						// then the end time as HH:mm, giving a value shaped like "MM/dd
						// HH:mm-HH:mm"; otherwise it is "--".
						bean.setLeaveTime(listInfo.getPre_TechList().get(i)
								.getIsTime() ? DateUtils.formatMomentSpec(
								listInfo.getPre_TechList().get(i)
										.getStrBeginTime(), "MM/dd HH:mm")
								+ "-"
								+ DateUtils.formatMomentSpec(listInfo
										.getPre_TechList().get(i)
										.getStrLeaveEndTime(), "HH:mm")
								: "--");
						bean.setReverseStartTime(listInfo.getPre_TechList()
								.get(i).getStrBeginTime());
						bean.setReverseEndTime(listInfo.getPre_TechList()
								.get(i).getStrLeaveEndTime());
						bean.setRemark(listInfo.getPre_TechList().get(i)
								.getRemark());
						bean.setSex(listInfo.getPre_TechList().get(i).getSex());
						bean.setStatus_code(listInfo.getPre_TechList().get(i)
								.getState());
						bean.setTechNo(listInfo.getPre_TechList().get(i)
								.getTechCode());
						bean.setCancleName(listInfo.getPre_TechList().get(i)
								.getCancleName());
						tmps.add(bean);
					}
					// The keep-minute value of the first row is saved into the shared user info;
					// an empty page leaves the stored value as it was.
					if (listInfo.getPre_TechList().size() > 0) {
						// 预约时长
						HandNearUserInfo
								.getInstance(AppLoader.getInstance())
								.setPreOrderTime(
										listInfo.getPre_TechList().get(0)
												.getKeepMinute());
					}
					act.appointments.addAll(tmps);
					act.adapter.notifyDataSetChanged();
					// Ends the pull-to-refresh state only after the adapter has been told about
					// the new rows.
					act.listView.onPostRefreshComplete(500);

					// An empty result swaps the list area for the no-content view.
					if (act.appointments.size() == 0) {
						act.loadingView.showNoContent();
					}
				} else {
					// A failed request replaces the list area with the error view, whose reload
					// callback is set in bindListeners.
					act.loadingView.showError();
				}
			} else if (msg.what == 2) {
				if (!result.isError()) {
					AppointmentListInfo listInfo = JSON.parseObject(
							result.getResultString(),
							AppointmentListInfo.class);
					// Two failure levels apply here: a request error shows the error view, while a
					// server-reported error only shows a toast with the error code and keeps the
					// rows already loaded.
					if (!listInfo.isIsError()) {
						// pageIndex advances whenever the page brought rows, so the next pull asks
						// for the page after it. An empty or missing list leaves it unchanged.
						if (listInfo.getPre_TechList() != null
								&& listInfo.getPre_TechList().size() > 0) {
							act.pageIndex++;
						}
						List<TechAppointmentBean> tmps = new ArrayList<TechAppointmentBean>();
						// The null check sits in the loop condition, so a missing list adds no
						// rows instead of failing.
						for (int i = 0; listInfo.getPre_TechList() != null && i < listInfo.getPre_TechList().size(); i++) {
							TechAppointmentBean bean = new TechAppointmentBean();
							bean.setCancelNo(listInfo.getPre_TechList().get(i)
									.getCancleAdminCode());
							bean.setCancelTime(listInfo.getPre_TechList()
									.get(i).getStrCancleTime());
							bean.setCreatNo(listInfo.getPre_TechList().get(i)
									.getAdminName()
									+ (TextUtils.isEmpty(listInfo
											.getPre_TechList().get(i)
											.getAdminCode()) ? "" : "("
											+ listInfo.getPre_TechList().get(i)
													.getAdminCode() + ")"));
							bean.setCreatTime(listInfo.getPre_TechList().get(i)
									.getAddTime());
							bean.setAdminName(listInfo.getPre_TechList().get(i)
									.getAdminName());
							bean.setCustomName(listInfo.getPre_TechList()
									.get(i).getCustomName());
							bean.setTelephone(listInfo.getPre_TechList().get(i)
									.getCustomMobile());
							bean.setOrder_id(listInfo.getPre_TechList().get(i)
									.getID());
							bean.setIsTime(listInfo.getPre_TechList().get(i)
									.getIsTime() ? 1 : 0);
							bean.setLeaveTime(listInfo.getPre_TechList().get(i)
									.getIsTime() ? DateUtils.formatMomentSpec(
									listInfo.getPre_TechList().get(i)
											.getStrBeginTime(), "MM/dd HH:mm")
									+ "-"
									+ DateUtils
											.formatMomentSpec(
													listInfo.getPre_TechList()
															.get(i)
															.getStrLeaveEndTime(),
													"HH:mm") : "--");
							bean.setReverseStartTime(listInfo.getPre_TechList()
									.get(i).getStrBeginTime());
							bean.setReverseEndTime(listInfo.getPre_TechList()
									.get(i).getStrLeaveEndTime());
							bean.setRemark(listInfo.getPre_TechList().get(i)
									.getRemark());
							bean.setSex(listInfo.getPre_TechList().get(i)
									.getSex());
							bean.setStatus_code(listInfo.getPre_TechList()
									.get(i).getState());
							bean.setTechNo(listInfo.getPre_TechList().get(i)
									.getTechCode());
							bean.setCancleName(listInfo.getPre_TechList()
									.get(i).getCancleName());
							tmps.add(bean);
						}
						// Appends after the existing rows; nothing is cleared on this path.
						act.appointments.addAll(tmps);
						act.adapter.notifyDataSetChanged();
						act.listView.onPostRefreshComplete(500);

						// The no-content view appears only when the whole list is still empty, not
						// merely when this page was.
						if (act.appointments.size() == 0) {
							act.loadingView.showNoContent();
						}
					} else {
						ToastUtils.showCustomMessage(listInfo.getErrCode());
					}

				} else {
					act.loadingView.showError();
				}
			}
		}
	}

	/**
	 * Package-private so code elsewhere in the package can request the next page; it reads
	 * pageIndex but does not change it, since only the handler advances it on success.
	 */
	final void loadMoreData() {
		HashMap<String, Object> parameters = new HashMap<String, Object>();
		Date date = new Date(); // 今天时间
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		// Adds one calendar day to now, giving the end of the default range.
		c.add(Calendar.DATE, 1);
		Date end_date = c.getTime(); // 明天时间
		// The date part of now plus " 00:00:00" is reformatted with DateUtils, so with today D the
		// default range runs from D 00:00:00 to D+1 00:00:00.
		String str_begin_date = DateUtils.formatMomentSpec(
				DateUtils.getFormatTime(date, "yyyy-MM-dd") + " 00:00:00",
				"yyyy-MM-dd HH:mm:ss");
		String str_end_date = DateUtils.formatMomentSpec(DateUtils
				.getFormatTime(end_date, "yyyy-MM-dd") + " 00:00:00",
				"yyyy-MM-dd HH:mm:ss");
		parameters
				.put("LeaveBeginTime",
						_query_para.getLeaveBeginTime() == null ? str_begin_date
								: DateUtils.getFormatTime(
										_query_para.getLeaveBeginTime(),
										"yyyy-MM-dd HH:mm:ss"));
		parameters.put("LeaveEndTime", _query_para.getLeaveEndTime() == null ? str_end_date : DateUtils.getFormatTime(_query_para.getLeaveEndTime(), "yyyy-MM-dd HH:mm:ss"));
		// The creation-time range uses the same defaults as the leave-time range above.
		parameters.put("AddTime", _query_para.getAddTime() == null ? str_begin_date : DateUtils.getFormatTime(_query_para.getAddTime(), "yyyy-MM-dd HH:mm:ss"));
		parameters.put("EndTime", _query_para.getEndTime() == null ? str_end_date : DateUtils.getFormatTime(_query_para.getEndTime(), "yyyy-MM-dd HH:mm:ss"));
		parameters.put("state", selectedState);
		parameters.put("Mobile", _query_para.getMobile());
		// Load-more filters by the logged-in technician number, as the first page does.
		parameters.put("TechCardNo", HandNearUserInfo
				.getInstance(AppLoader.getInstance()).getTechnician_no());
		parameters.put("AdminCode", _query_para.getAdminCode());
		// Uses the current page counter; the page size of 20 matches the first page.
		parameters.put("PageID", pageIndex);
		parameters.put("PageSize", 20);
		parameters.put("DownLoad", 0);
		// Sets the handler type to 2 before the call, the same value the handler's append branch
		// tests for.
		responseHandler.setCurrentType(2);
		HttpClientConnector.HttpClientRequestCommon("API.shopManager.PreTechListGet", parameters,
				NewAppointmentManageActivity.this.responseHandler,
				HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
				HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
	}

	/**
	 * Builds the same parameters as loadMoreData but always asks for page 1 and sets handler type
	 * 1.
	 */
	final void requestFirstPage() {
		HashMap<String, Object> parameters = new HashMap<String, Object>();
		Date date = new Date(); // 今天时间
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.add(Calendar.DATE, 1);
		Date end_date = c.getTime(); // 明天时间
		String str_begin_date = DateUtils.formatMomentSpec(
				DateUtils.getFormatTime(date, "yyyy-MM-dd") + " 00:00:00",
				"yyyy-MM-dd HH:mm:ss");
		String str_end_date = DateUtils.formatMomentSpec(DateUtils
				.getFormatTime(end_date, "yyyy-MM-dd") + " 00:00:00",
				"yyyy-MM-dd HH:mm:ss");
		// 预约到时间
		parameters
				.put("LeaveBeginTime",
						_query_para.getLeaveBeginTime() == null ? str_begin_date
								: DateUtils.getFormatTime(
										_query_para.getLeaveBeginTime(),
										"yyyy-MM-dd HH:mm:ss"));
		parameters
				.put("LeaveEndTime",
						_query_para.getLeaveEndTime() == null ? str_end_date
								: DateUtils.getFormatTime(
										_query_para.getLeaveEndTime(),
										"yyyy-MM-dd HH:mm:ss"));
		// 预约时间
		parameters
				.put("AddTime",
						_query_para.getAddTime() == null ? str_begin_date
								: DateUtils.getFormatTime(_query_para
										.getAddTime(), "yyyy-MM-dd HH:mm:ss"));
		parameters
				.put("EndTime",
						_query_para.getEndTime() == null ? str_end_date
								: DateUtils.getFormatTime(_query_para
										.getEndTime(), "yyyy-MM-dd HH:mm:ss"));
		parameters.put("state", selectedState);
		parameters.put("Mobile", _query_para.getMobile());
		parameters.put("TechCardNo", HandNearUserInfo
				.getInstance(AppLoader.getInstance()).getTechnician_no());
		parameters.put("AdminCode", _query_para.getAdminCode());
		parameters.put("DownLoad", 0);
		// The page is fixed at 1; the handler then sets pageIndex to 2 so later loads continue
		// from there.
		parameters.put("PageID", 1);
		parameters.put("PageSize", 20);
		responseHandler.setCurrentType(1);
		HttpClientConnector.HttpClientRequestCommon("API.shopManager.PreTechListGet", parameters,
				NewAppointmentManageActivity.this.responseHandler,
				HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
				HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
	}

	/**
	 * Shows the loading view before the request so the handler can dismiss it on success; without
	 * a network connection it shows the error view and sends no request.
	 */
	final void refresh() {
		if (NetworkUtils.hasNetWork()) {
			loadingView.showLoading();
			requestFirstPage();
		} else {
			loadingView.showError();
		}
	}

	private void bindListeners() {
		addButton.setOnClickListener(NewAppointmentManageActivity.this);
		// The reload callback is built from this activity, so retrying from the error view can act
		// on it.
		loadingView
				.setmReloadCallback(new NewAppointmentReloadListener(
						NewAppointmentManageActivity.this));
	}

	/**
	 * Labels and ids are paired by index, so the id at position i labels entry i; ids run from 0
	 * to 4.
	 */
	private void initStatusFilters() {
		statusFilters = new ArrayList<ZoneFilterBean>();
		List<RoomTypeBean> typeNames = new ArrayList<RoomTypeBean>();
		typeNames.add(new RoomTypeBean(0, "全部状态"));
		typeNames.add(new RoomTypeBean(1, "待留牌"));
		typeNames.add(new RoomTypeBean(2, "留牌中"));
		typeNames.add(new RoomTypeBean(3, "已完成"));
		typeNames.add(new RoomTypeBean(4, "已取消"));
		String[] typeDataNames = new String[typeNames.size()];
		int[] ids = new int[typeNames.size()];
		for (int i = 0; i < typeNames.size(); i++) {
			typeDataNames[i] = typeNames.get(i).getRoom_type_name();
			ids[i] = typeNames.get(i).getRoom_type_id();
		}
		for (int i = 0; i < typeDataNames.length; i++) {
			ZoneFilterBean zoneFilterBean = new ZoneFilterBean();
			zoneFilterBean.setName(typeDataNames[i]);
			zoneFilterBean.setId(ids[i]);
			statusFilters.add(zoneFilterBean);
		}
		// Checks the first entry, id 0, matching the initial selectedState of 0.
		statusFilters.get(0).setChecked(true);
	}
}
