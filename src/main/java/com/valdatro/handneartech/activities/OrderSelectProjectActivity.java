/*
 * Lets the user pick service items, spread over category pages, either to open an order (entry
 * type other than 2) or to add time to an existing item (entry type 2). In order mode, categories
 * come from the cached user info and a tech-selection value is fetched in the background. In
 * add-time mode, categories are fetched from the server and built by setupCommodityTypes when the
 * reply arrives. Each page broadcasts picks and resets; SelectCommodityReceiver, registered only
 * between onResume and onPause, keeps selectedCommodities, the total count and the per-tab counts
 * in step. All network replies go through one ResponseHandler, and the type set just before each
 * request decides how the reply is read.
 */
package com.valdatro.handneartech.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.ProjTypeAdapter;
import com.valdatro.handneartech.bean.CommodityBean;
import com.valdatro.handneartech.bean.CommodityTypeBean;
import com.valdatro.handneartech.bean.ProjTypeBean;
import com.valdatro.handneartech.bean.UpdownitemBean;
import com.valdatro.handneartech.fragments.SelectProjectFragment;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.info.XuzhongInfo;
import com.valdatro.handneartech.utils.BaseHandler;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.LogUtil;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.widget.CustomMaskLayerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择项目界面. 其他情况：加钟时的选择项目
 */
public class OrderSelectProjectActivity extends BaseFragmentActivity implements
		ViewPager.OnPageChangeListener, View.OnClickListener {

	/**
	 * Loading and error overlay. The handler dismisses it on every reply that reaches a live
	 * activity.
	 */
	CustomMaskLayerView maskLayer;

	/**
	 * Item being extended, read from the "infobean" extra only in add-time mode. RequestXuzhong
	 * reads its id and bill item id, so that request needs this mode.
	 */
	private UpdownitemBean updownItem;

	/**
	 * Origin marker passed on to the order detail screen; when it is 1, the incoming
	 * "KEY_DATA_BEAN" extra is forwarded too.
	 */
	private int fromWhat;

	/**
	 * Static, and holds the activity only weakly, so a pending reply does not keep a finished
	 * screen alive; replies that arrive after the activity is collected are dropped.
	 */
	static class ResponseHandler extends BaseHandler {

		WeakReference<OrderSelectProjectActivity> activityRef;

		public ResponseHandler(OrderSelectProjectActivity activity) {
			activityRef = new WeakReference<OrderSelectProjectActivity>(
					activity);
		}

		@Override
		public void handleMessage(Message msg) {
			OrderSelectProjectActivity activity = activityRef.get();
			if (activity == null) {
				return;
			}

			// Dismissed first, so the overlay is gone whichever branch handles the reply.
			if (activity.maskLayer.isShowing()) {
				activity.maskLayer.dismiss();
			}

			NetInfo reponse = (NetInfo) msg.obj;
			// The type comes from the last request sent, not from the message. 0 stores my
			// tech-selection, 1 stores others', and any other value falls through to the msg.what
			// dispatch (2 categories, 3 add-time).
			int currentType = this.getCurrentType();
			if (currentType == 0) {
				if (reponse.getCode() == 0) {
					try {
						// Only the "techselect" integer is kept. A bad payload or missing key is
						// caught, and the stored value stays as it was.
						JSONObject datajson = new JSONObject(reponse.getData());
						HandNearUserInfo.getInstance(AppLoader.getInstance())
								.setTechWayOfMine(datajson.getInt("techselect"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

			} else if (currentType == 1) {
				if (reponse.getCode() == 0) {
					try {
						JSONObject datajson = new JSONObject(reponse.getData());
						HandNearUserInfo.getInstance(AppLoader.getInstance())
								.setTechWayOfOthers(
										datajson.getInt("techselect"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

			} else {
				// This branch is chosen by msg.what rather than by the current type, so the what
				// value the connector delivers must be 2 or 3 to be handled.
				switch (msg.what) {
				case 2: {
					NetInfo respose = (NetInfo) msg.obj;

					if (respose != null) {

						activity.maskLayer.dismiss();

						try {
							if (respose.getCode() == 0) {
								List<CommodityTypeBean> datas = JSON
										.parseArray(respose.getData(),
												CommodityTypeBean.class);
								// The cast assumes the parsed list is an ArrayList. Any exception
								// here, the cast included, is caught below, and no pages are
								// built.
								activity.setupCommodityTypes((ArrayList<CommodityTypeBean>) datas);
							} else if (respose.getCode() == -100) {
								// -100 means the server sent a message, shown as a toast.
								ToastUtils.showCustomMessage(respose.getMsg());
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				}

					break;
				case 3: {
					activity.maskLayer.dismiss();
					NetInfo netInfo = (NetInfo) msg.obj;
					// On success the parsed add-time info goes back to the caller with result code
					// 100, and this screen closes.
					if (netInfo.getCode() == 0){
						XuzhongInfo xzInfo =JSON.parseObject(netInfo.getData(),
								XuzhongInfo.class);
						Intent intent = new Intent(activity, UpDownManagerActivity.class);
						intent.putExtra("xuzhonginfo",xzInfo);
						activity.setResult(100,intent);
						activity.finish();
					}else if(netInfo.getCode() == -100){
						ToastUtils.showCustomMessage(netInfo.getMsg());
					}else if(netInfo.getCode() == -200){
						// -200 asks the user to confirm in a cancel/confirm dialog.
						// ProjectNoticeCallback, given this handler and the activity, handles the
						// choice.
						activity.showInteractionDialog(activity,netInfo.getMsg(),"取消", "确定", new ProjectNoticeCallback(this, activity));

					}
					else if(netInfo.getCode() == -2){

					}
					break;
				}
				}
			}
		}
	}

	/**
	 * initView compares entryType with this value to choose between my category list and
	 * tech-selection request and the ones for others. Any entry type other than 0 and 2 takes the
	 * others path.
	 */
	private final int TYPE_TECH = 0; // 技师选项

	private final int TYPE_OTHERS = 1; // 其他选项

	ListView tabList;

	ViewPager viewPager;

	private TextView totalView;

	/**
	 * One page per category, in the same order as pageTitles and the tab list, so tab index i
	 * selects page i.
	 */
	private List<SelectProjectFragment> fragments = new ArrayList<SelectProjectFragment>();

	private String[] pageTitles;

	/**
	 * Updated by broadcasts and kept apart from selectedCommodities.size(). A refresh broadcast
	 * subtracts its select_num from it.
	 */
	private int selectedCount; // 总选中数

	private SelectCommodityReceiver selectReceiver;

	/**
	 * Exposed to the pages through getmSelectedCommodities. In add-time mode only the first
	 * entry's services id is sent.
	 */
	ArrayList<CommodityBean> selectedCommodities = new ArrayList<CommodityBean>();
	/**
	 * Read from the "entry_type" extra. 0 is my skills, 2 is add-time, and anything else is the
	 * others path.
	 */
	private int entryType = 0; // 2表示加钟选项目
	/**
	 * Shared by every request. Each request calls setCurrentType just before sending, and that
	 * call sets how the next reply is read.
	 */
	private BaseHandler handler = new ResponseHandler(this);

	public int getEntry_type() {
		return entryType;
	}

	public UpdownitemBean getUpdownInfo() {
		return updownItem;
	}

	public ArrayList<CommodityBean> getmSelectedCommodities() {
		return selectedCommodities;
	}

	/**
	 * Backed by the activity's fragments and pageTitles. Both must be filled before setAdapter,
	 * because getCount reads fragments.size().
	 */
	public class ProjectPagerAdapter extends FragmentPagerAdapter {

		public ProjectPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return pageTitles[position];
		}
	}

	private void initView() {

        maskLayer = (CustomMaskLayerView) findViewById(R.id.view_mask);
		// This value decides which of the two setups below runs; the add-time setup builds no
		// pages until the server replies.
		entryType = getIntent().getIntExtra("entry_type", 0);
        if(entryType != 2) {
            getTv_title().setText("开单选项目");

            ImageView back = getLeftImageView();
            back.setVisibility(View.VISIBLE);
            back.setOnClickListener(this);

            List<CommodityTypeBean> datas = new ArrayList<CommodityTypeBean>();
            fromWhat = getIntent().getIntExtra("KEY_FROM_WHAT", 0);
            if (entryType == TYPE_TECH) {
                requestTechWay(); // 请求我的技能值
                datas = HandNearUserInfo.getInstance(AppLoader.getInstance())
                        .getCommodityTypes();

            } else {
                requestOthersTechWay(); // 请求他人技能值

                datas = HandNearUserInfo.getInstance(AppLoader.getInstance())
                        .getCommodityTypesToOthers();
            }

            // Titles, pages and tabs are all built from the same list in order. For example, three
            // categories give three titles, three fragments and three tabs indexed 0 to 2.
            pageTitles = new String[datas.size()];

            for (int i = 0; i < datas.size(); i++) {
                pageTitles[i] = datas.get(i).getCommodity_type_name();
                fragments.add(SelectProjectFragment.newInstance(datas.get(i)
                        .getCommodity_type_id(), datas.get(i).getCommodity_type(),entryType));
            }

            totalView = (TextView) findViewById(R.id.tv_total);
            TextView commit = (TextView) findViewById(R.id.tv_commit);
            commit.setOnClickListener(this);
            // The total shows "合计：" followed by the count in red; at start the count is 0, so it
            // reads "0项".
            totalView.setText(Html.fromHtml("合计："
                    + String.format("<font color=\"#E1110F\">%1$s项</font>", selectedCount)));

            viewPager = (ViewPager) findViewById(R.id.vp_coupons);
            ProjectPagerAdapter adapter = new ProjectPagerAdapter(
                    getSupportFragmentManager());
            viewPager.setAdapter(adapter);
            tabList = (ListView) findViewById(R.id.tabs);
            ArrayList<ProjTypeBean> alist = new ArrayList<ProjTypeBean>();
            for (int i = 0; i < datas.size(); i++) {
                ProjTypeBean bean = new ProjTypeBean();
                bean.setName(datas.get(i).getCommodity_type_name());
                bean.setId(datas.get(i).getCommodity_type_id());
                bean.setSelected(false);
                alist.add(bean);
            }

            tabList.setAdapter(new ProjTypeAdapter(OrderSelectProjectActivity.this,
                    alist));
            ((ProjTypeAdapter) tabList.getAdapter()).setCheck(0, true);
            // Tapping tab n moves the pager to page n and marks that tab. The page-change
            // callbacks below are empty, so swiping pages does not move the tab highlight.
            tabList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int index, long arg3) {
                    viewPager.setCurrentItem(index);
                    ((ProjTypeAdapter) tabList.getAdapter()).setCheck(index, true);
                }
            });
        }else{
            // Add-time mode builds no pages here. The category pages come from the server reply
            // through setupCommodityTypes, and the total view is hidden.
            updownItem = getIntent().getParcelableExtra("infobean");
            getTv_title().setText("选择加钟项目");

            TextView commit = (TextView) findViewById(R.id.tv_commit);
            TextView com = (TextView) findViewById(R.id.tv_total);
            com.setVisibility(View.GONE);
            commit.setText("确定");

            // Retry from the error overlay shows loading again and repeats the category request,
            // or shows the error again when offline.
            maskLayer.setmReloadCallback(new com.valdatro.handneartech.ReloadCallback() {

                @Override
                public void reload() {
                    maskLayer.setTransparentMode(2);
                    maskLayer.showLoading();
                    if (NetworkUtils.isNetworkerConnect()) {
                        RequestProDuctType();
                    } else {
                        // 无网络
                        maskLayer.showError();
                    }
                }

            });

            if (NetworkUtils.isNetworkerConnect()) {
                RequestProDuctType();
            } else {
                // 无网络
                maskLayer.showError();
            }
        }
        // Five seconds after setup, in either mode, the complete broadcast is sent once, whether
        // or not the requests have finished.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                final Intent mIntent = new Intent("com.valdatro.handneartech.select_commodity_complete");
                OrderSelectProjectActivity.this.sendBroadcast(mIntent);
            }
        }, 5000);
	}

    /**
     * Fetches the category list for add-time mode. Type 2 makes the handler skip both
     * tech-selection branches.
     */
    public void RequestProDuctType(){

        HashMap<String, Object> params = new HashMap<String, Object>();

        handler.setCurrentType(2);
        HttpClientConnector.HttpClientRequestCommon("https://apptech.service.example/api2.2/service/servicetypelist.aspx", params, handler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                HttpClientConnector.EXTEND_METHOD.METHOD_1, null);

    }

    /**
     * isconfirm and the chosen service id go to the server with the item's ids, and the reply is
     * handled as case 3. Nothing is sent if the network check fails.
     */
    public void RequestXuzhong(int isconfirm ,int id){
        if(NetworkUtils.checkNetWorkWithToast()){
            maskLayer.setTransparentMode(2);
            maskLayer.showLoading();
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("id",updownItem.getId());
            params.put("bill_item_id",updownItem.getBill_item_id());
            params.put("addserviceid",id);
            params.put("isconfirm",isconfirm);

            handler.setCurrentType(3);
            String response = HttpClientConnector.HttpClientRequestCommon(
                            "https://apptech.service.example/api1.9.3/service/add_bell.aspx", params, handler,
                    HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                    HttpClientConnector.EXTEND_METHOD.METHOD_1, null);

            if (response != null) {
                if(response.endsWith("nonetwork")){

                }
            }

        }
    }

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
	}

	@Override
	public void onClick(View v) {
        // The back arrow gets this listener only in order mode.
        if(v.getId() == getLeftImageView().getId()) {
            finish();
        }else if (v.getId() == R.id.tv_commit) {
			// With nothing picked, a toast is shown instead. In add-time mode with two picks, only
			// the first one's services id is sent, with isconfirm 1.
			if (selectedCommodities.size() > 0) {
                if(entryType == 2){
                    RequestXuzhong(1, selectedCommodities.get(0).getServices_id());
                }else {
                    // Passes the incoming order extras, the picked list, the entry type and the
                    // origin marker on to the order detail screen. This screen stays open.
                    Intent intent = new Intent(OrderSelectProjectActivity.this,
                            ReceptionistOrderDetailActivity.class);
                    intent.putExtra("KEY_TECHNICIAN_WAY",
                            getIntent().getIntExtra("KEY_TECHNICIAN_WAY", 0));
                    intent.putExtra("KEY_CARD_NO",
                            getIntent().getStringExtra("KEY_CARD_NO"));
                    intent.putExtra("KEY_ROOM_NO",
                            getIntent().getStringExtra("KEY_ROOM_NO"));
                    LogUtil.debug("ssss------------" + getIntent().getStringExtra("KEY_ROOM_NO"));
                    intent.putExtra("KEY_POSITION_NO",
                            getIntent().getStringExtra("KEY_POSITION_NO"));
                    intent.putExtra("KEY_ITEM_ID",
                            getIntent().getIntExtra("KEY_ITEM_ID", 0));
                    intent.putParcelableArrayListExtra("key_commodities",
                            selectedCommodities);
                    intent.putExtra("key_order_type", entryType);
                    intent.putExtra("KEY_FROM_WHAT", fromWhat);
                    if (fromWhat == 1) {
                        intent.putExtra(
                                "KEY_DATA_BEAN",
                                (Parcelable) getIntent().getParcelableExtra(
                                        "KEY_DATA_BEAN"));

                    }
                    startActivity(intent);
                }

			} else {
				ToastUtils.showCustomMessage(this, "请选择项目或商品");
			}
		}
	}

	/**
	 * initView runs after setContentView, because it looks up views by id and reads the launch
	 * intent.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setIsTitleBar(true);
		setContentView(R.layout.activity_order_select_project);
		initView();

	}

	/**
	 * The receiver is live only while in the foreground, so picks broadcast while paused are not
	 * counted.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		unregisterSelectReceiver();
	}

	/**
	 * A new receiver is made on each resume, to pair with the unregister in onPause.
	 */
	@Override
	protected void onResume() {

		super.onResume();
		registerSelectReceiver();
	}

	/**
	 * 注册选择项目的点击事件
	 */
	private void registerSelectReceiver() {
		// Listens for both the single-pick action and the per-category refresh action.
		this.selectReceiver = new SelectCommodityReceiver();
		IntentFilter intentFilter = new IntentFilter(
				"com.valdatro.handneartech.select_commodity");
		intentFilter.addAction("com.valdatro.handneartech.select_commodity_refresh");
		registerReceiver(this.selectReceiver, intentFilter);

	}

	/******************************************************************************************************************************
	 * 数据请求
	 *****************************************************************************************************************************/

	/**
	 * 请求我的技能值
	 */
	private void requestTechWay() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("typeid", 0);
		handler.setCurrentType(0);
		HttpClientConnector.HttpClientRequestCommon(
				"https://apptech.service.example/api2.0/order/gettechselect.aspx", params, handler,
				HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
				HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	}

	/**
	 * 请求其他人技能值
	 */
	private void requestOthersTechWay() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("typeid", 1);
		handler.setCurrentType(1);
		HttpClientConnector.HttpClientRequestCommon(
				"https://apptech.service.example/api2.0/order/gettechselect.aspx", params, handler,
				HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
				HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	}

	/**
	 * Paired with registerSelectReceiver, and drops the reference afterwards.
	 */
	private void unregisterSelectReceiver() {
		this.unregisterReceiver(this.selectReceiver);
		this.selectReceiver = null;
	}

	/**
	 * Applies page broadcasts to the shared selection state. It reads totalView and tabList, so
	 * those views must be set up before any broadcast arrives.
	 */
	class SelectCommodityReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			Bundle bundle = intent.getExtras();

			if (intent.getAction().equals(
					"com.valdatro.handneartech.select_commodity")) {
				CommodityBean commodityBean = (CommodityBean) bundle
						.getParcelable("commodityBean");
				int serviceTypeId = bundle.getInt("ServiceTypeId", -1);
				// count stays -1 on deselect, so the matching tab's count moves by one either way.
				// For example, a tab at 2 goes to 3 on select and to 1 on deselect.
				int count = -1;
				if (commodityBean.isSelected()) {
					selectedCount++;
					selectedCommodities.add(commodityBean);
					count = 1;
				} else {
					selectedCount--;
					removeCommodity(commodityBean);
				}

				totalView.setText(Html.fromHtml("合计："
						+ String.format("<font color=\"#E1110F\">%1$s项</font>",
								selectedCount)));

				// Every tab whose id equals serviceTypeId is adjusted, then the list redraws.
				for (int i = 0; i < ((ProjTypeAdapter) tabList.getAdapter())
						.getmList().size(); i++) {
					if (((ProjTypeAdapter) tabList.getAdapter())
							.getmList().get(i).getId() == serviceTypeId) {
						((ProjTypeAdapter) tabList.getAdapter())
								.getmList().get(i)
								.setSelectCount(((ProjTypeAdapter) tabList
										.getAdapter()).getmList().get(i)
										.getSelectCount()
										+ count);

						((ProjTypeAdapter) tabList.getAdapter()).notifyDataSetChanged();
					}
				}
			} else if (intent.getAction().equals(
					"com.valdatro.handneartech.select_commodity_refresh")) {
				// Clears a whole category: the total drops by select_num (5 minus 2 gives 3),
				// every pick with that services id is removed, and that tab's count resets to 0.
				int serviceTypeId = bundle.getInt("ServiceTypeId", -1);
				int select_num = bundle.getInt("select_num", -1);
				selectedCount = selectedCount - select_num;

				totalView.setText(Html.fromHtml("合计："
						+ String.format("<font color=\"#E1110F\">%1$s项</font>",
								selectedCount)));

				removeCommoditiesByService(serviceTypeId);

				for (int i = 0; i < ((ProjTypeAdapter) tabList.getAdapter())
						.getmList().size(); i++) {
					if (((ProjTypeAdapter) tabList.getAdapter())
							.getmList().get(i).getId() == serviceTypeId) {
						((ProjTypeAdapter) tabList.getAdapter())
								.getmList().get(i).setSelectCount(0);
						((ProjTypeAdapter) tabList.getAdapter()).notifyDataSetChanged();
					}
				}
			}
		}
	}

	/**
	 * 设置项目大类数据
	 */
	private void setupCommodityTypes(List<CommodityTypeBean> data) {
		// Builds the add-time pages and tabs from the server list, the same way as the order
		// setup. Fragments are appended to the list, not replaced.
		pageTitles = new String[data.size()];

		for (int i = 0; i < data.size(); i++) {
			pageTitles[i] = data.get(i).getCommodity_type_name();
			fragments.add(SelectProjectFragment.newInstance(data.get(i)
					.getCommodity_type_id(), data.get(i).getCommodity_type(),entryType));
		}

		totalView = (TextView) findViewById(R.id.tv_total);
		TextView commit = (TextView) findViewById(R.id.tv_commit);
		commit.setOnClickListener(this);
		totalView.setText(Html.fromHtml("合计："
				+ String.format("<font color=\"#E1110F\">%1$s项</font>",
						selectedCount)));

		viewPager = (ViewPager) findViewById(R.id.vp_coupons);
		ProjectPagerAdapter adapter = new ProjectPagerAdapter(
				getSupportFragmentManager());
		viewPager.setAdapter(adapter);
		tabList = (ListView) findViewById(R.id.tabs);
		ArrayList<ProjTypeBean> alist = new ArrayList<ProjTypeBean>();
		for (int i = 0; i < data.size(); i++) {
			ProjTypeBean bean = new ProjTypeBean();
			bean.setName(data.get(i).getCommodity_type_name());
			bean.setId(data.get(i).getCommodity_type_id());
			bean.setSelected(false);
			alist.add(bean);
		}

		tabList.setAdapter(new ProjTypeAdapter(OrderSelectProjectActivity.this,
				alist));
		((ProjTypeAdapter) tabList.getAdapter()).setCheck(0, true);
		tabList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int index,
					long arg3) {
				viewPager.setCurrentItem(index);
				((ProjTypeAdapter) tabList.getAdapter()).setCheck(index, true);
			}
		});
	}

	/**
	 * 移除给定的项目
	 */
	private void removeCommodity(CommodityBean commodityBean) {
		// Scans from the end and removes only the first match found by commodity id, so any
		// earlier entry with the same id stays.
		for (int i = selectedCommodities.size() - 1; i >= 0; i--) {
			if (selectedCommodities.get(i).getCommodity_id() == commodityBean
					.getCommodity_id()) {
				selectedCommodities.remove(i);
				break;
			}
		}
	}

	/**
	 * 移除给定项目下所有已选的商品
	 */
	private void removeCommoditiesByService(int serviceTypeId) {
		// Walks backwards so that removing an entry does not shift indices not yet visited, and
		// every pick with this services id is removed.
		for (int i = selectedCommodities.size() - 1; i >= 0; i--) {
			if (selectedCommodities.get(i).getServices_id() == serviceTypeId) {
				selectedCommodities.remove(i);
			}
		}
	}
}
