/*
 * Lists customers page by page, filtered by a three-way status chosen in the list header. The
 * header also holds a search entry and the title bar holds a scan button. Each request first
 * stamps the shared handler with a page type, first or next. QueryHandler reads that type back
 * when the reply arrives: a first page replaces dataList, and a next page appends to it. pageNum
 * is the paging state the handler maintains between replies. Tapping a row opens that customer's
 * consumption details. A scan result or a tap on the search box opens the query-result screen.
 */
package com.valdatro.handneartech.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.zxing.client.android.CaptureActivity;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.CustomerDataAdapter;
import com.valdatro.handneartech.bean.CustomerDataBean;
import com.valdatro.handneartech.CheckChangeListener;
import com.valdatro.handneartech.info.CustomerDataInfo;
import com.valdatro.handneartech.info.CustomerDataListInfo;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshListView;
import com.valdatro.handneartech.utils.BaseHandler;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.LogUtil;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.StoragePaths;
import com.valdatro.handneartech.widget.CustomHorizontalCheckBoxView;
import com.valdatro.handneartech.widget.CustomMaskLayerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CustomerQueryActivity extends BaseFragmentActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, CheckChangeListener {
	private final String	TAG			= "CustomerQueryActivity";

	private ArrayList<CustomerDataBean> dataList = new ArrayList<CustomerDataBean>();
	
	private CustomerDataAdapter adapter;
	
	PullToRefreshListView listView;
	
	CustomMaskLayerView maskLayer;
	
	/**
	 * This holds the status sent with requests. It starts at 0, the same value as the default
	 * chosen check box index.
	 */
	int currentStatus;
	
	/**
	 * The handler resets this to 2 after each successful first page and raises it by one only when
	 * a next-page reply carries rows.
	 */
	int pageNum = 2;
	
	/**
	 * These values are stored in the handler before each request and compared when the reply
	 * arrives, to tell a first-page reply from a next-page one.
	 */
	private final int	TYPE_FIRST_PAGE		= 0x01;
	private final int	TYPE_NEXT_PAGE		= 0x02;
	
	private void initView() {
		((TextView) findViewById(R.id.tv_title)).setText("客户查询");

		TextView scanTv = (TextView) findViewById(R.id.tv_title_right);
		scanTv.setVisibility(View.VISIBLE);
		scanTv.setText("");
		Drawable topDrawable = getResources().getDrawable(R.drawable.scanf);
		// setCompoundDrawables draws with the bounds already set on the drawable, so they are set
		// to its minimum size first. The title text is cleared so only the scan icon shows, on the
		// right.
		topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(),
				topDrawable.getMinimumHeight());
		scanTv.setCompoundDrawables(null, null, topDrawable, null);
		scanTv.setOnClickListener(this);

		ImageButton imageButton = (ImageButton) findViewById(R.id.btn_title_left);
		imageButton.setVisibility(View.VISIBLE);
		imageButton.setOnClickListener(this);
				
		listView = (PullToRefreshListView) findViewById(R.id.list_id);
		listView.setOnRefreshListener(new CustomerQueryRefreshListener(this));
		adapter = new CustomerDataAdapter(this, dataList);
		View headerView = LayoutInflater.from(this).inflate(R.layout.query_header,  null);
		TextView searchIdTV = (TextView) headerView.findViewById(R.id.search_id);
		searchIdTV.setText(StoragePaths.getTypeString2());
		
		CustomHorizontalCheckBoxView mHorizontalCheckBoxView = (CustomHorizontalCheckBoxView) headerView
				.findViewById(R.id.checkbox);
		ArrayList<String> mCheckBoxData = new ArrayList<String>();
		mCheckBoxData.add("全部");
		mCheckBoxData.add("上钟");
		mCheckBoxData.add("未上钟");
		// The three labels sit at indexes 0 to 2, and single-choice mode keeps one selected at a
		// time, starting with index 0.
		mHorizontalCheckBoxView.setmIsSingleChoose(true);
		mHorizontalCheckBoxView.setmIsDefaultChosenIndex(0);
		mHorizontalCheckBoxView.showCheckBox(mCheckBoxData);
		mHorizontalCheckBoxView.setmListener(this);
		
		headerView.findViewById(R.id.search_container_id).setOnClickListener(this);
		ListView mCustomListView = listView.getRefreshableView();
		mCustomListView.setOnItemClickListener(this);
		// The query header is added before the adapter is set, as a row above the customer rows.
		mCustomListView.addHeaderView(headerView);
		mCustomListView.setAdapter(adapter);
		
		maskLayer = (CustomMaskLayerView) findViewById(R.id.loading_id);
		maskLayer.setmReloadCallback(new CustomerQueryReloadListener(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 处理扫描结果
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 matches the startActivityForResult call in onClick. An empty scan result
		// opens nothing.
		if (requestCode == 0 && data != null) {
			String scanResult = data.getStringExtra("SCAN_RESULT");
			if (!TextUtils.isEmpty(scanResult)) {
				// 跳转到查询页进行查询
				Intent mIntent = new Intent(this, CustomerQueryResultActivity.class);
				mIntent.putExtra("card_no", scanResult);
				startActivity(mIntent);
			}
		}
	}
	
	@Override
	public void onCheckChanged(Object t) {
		// The event value is unboxed to an int and compared with currentStatus. A value equal to
		// the current status sends no request; a new one reloads page 1 for that status.
		Integer currentStrings = (Integer) t;
		if (currentStatus != currentStrings) {
			currentStatus = currentStrings;
			requestFirstPage(currentStatus);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_title_left) {
			this.finish();
		} else if (v.getId() == R.id.search_container_id) {
			Intent mIntent = new Intent(this, CustomerQueryResultActivity.class);
			startActivity(mIntent);
		} else if (v.getId() == R.id.tv_title_right) {
			Intent mIntent = new Intent(this, CaptureActivity.class);
			// The scanner gets a 500 by 500 scan size and the SCAN action, and its result comes
			// back through onActivityResult.
			mIntent.putExtra("SCAN_WIDTH", 500);
			mIntent.putExtra("SCAN_HEIGHT", 500);
			mIntent.setAction("com.google.zxing.client.android.SCAN");
			startActivityForResult(mIntent, 0);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_customer_query);
	    
	    initView();
	    
	    // Without a connection the error mask is shown and nothing is requested. Otherwise the
	    // first page for the current status, 0 at start, is requested under the loading mask.
	    if (!NetworkUtils.isNetworkerConnect()) {
	    	maskLayer.showError();
	    	return;
	    } else {
	    	requestFirstPage(currentStatus);
	    	maskLayer.showLoading();
	    }
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		LogUtil.d("CustomerQuery", "--->onItemClick: index=" + position);
		// Positions 0 to 2 are treated as header rows and ignored, and position p maps to dataList
		// index p - 3. For example, position 3 opens the first customer.
		if (position < 3) {
			return ;
		}
		CustomerDataBean mCustomerDataBean = dataList.get(position-3);
		Intent mIntent = new Intent(this, UserConsumptionDetailsActivity.class);
		mIntent.putExtra("hand_card_no", mCustomerDataBean == null ? "" : mCustomerDataBean.getHand_card_no());
		startActivity(mIntent);
	}
	
	private static class QueryHandler extends BaseHandler {

		WeakReference<CustomerQueryActivity> activityRef;

		public QueryHandler(CustomerQueryActivity activity) {
			activityRef = new WeakReference<CustomerQueryActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			CustomerQueryActivity activity = activityRef.get();
			if (activity == null) {
				return;
			}

			NetInfo netInfo = (NetInfo) msg.obj;
			// The reply is routed by the type last set on this handler by requestFirstPage or
			// requestPage, not by anything in the reply itself.
			if (getCurrentType() == activity.TYPE_FIRST_PAGE) {// 首页
				// The loading mask is dismissed before the code is checked, so every first-page
				// reply removes it.
				activity.maskLayer.dismiss();
				if (netInfo.getCode() == 0) {
					activity.pageNum = 2;
					activity.dataList.clear();
					CustomerDataListInfo mCustomerDataListInfo = JSON.parseObject(netInfo.getData(), CustomerDataListInfo.class);
					if (mCustomerDataListInfo != null) {
						List<CustomerDataInfo> tempList = mCustomerDataListInfo.getResult_list();
						// A missing result list is treated as empty, which leaves a cleared list
						// with no rows.
						if (tempList == null) {
							tempList = new ArrayList<CustomerDataInfo>();
						}
						CustomerDataBean mTempCustomerDataBean = null;
						for (CustomerDataInfo mTempCustomerDataInfo : tempList) {
							mTempCustomerDataBean = new CustomerDataBean();
							mTempCustomerDataBean.setHand_card_no(mTempCustomerDataInfo.getHand_card_no());
							mTempCustomerDataBean.setBill_id(mTempCustomerDataInfo.getBill_id());
							mTempCustomerDataBean.setHand_card_time(mTempCustomerDataInfo.getHand_card_time());
							mTempCustomerDataBean.setContent(mTempCustomerDataInfo.getContent());
							mTempCustomerDataBean.setPosition(mTempCustomerDataInfo.getPosition());
							mTempCustomerDataBean.setBusiness_date(mTempCustomerDataInfo.getBusiness_date());
							activity.dataList.add(mTempCustomerDataBean);
						}
						activity.adapter.notifyDataSetChanged();
					} else {
						activity.maskLayer.showNoContent();
					}
				} else if (activity.dataList.size() == 0) {
					activity.maskLayer.showNoContent();
				}
				activity.listView.onRefreshComplete();
			} else  {// 下一页
				if (netInfo.getCode() == 0) {
					CustomerDataListInfo mCustomerDataListInfo = JSON.parseObject(netInfo.getData(), CustomerDataListInfo.class);
					// The page counter moves only on a reply with rows. An empty next page leaves
					// it unchanged, so the next request asks for the same page number again.
					if (mCustomerDataListInfo != null && mCustomerDataListInfo.getResult_list() != null && mCustomerDataListInfo.getResult_list().size() > 0) {
						activity.pageNum ++;
					}
					// A null parse result or a null list is treated as empty, so the loop adds
					// nothing but the adapter is still notified.
					List<CustomerDataInfo> tempList = mCustomerDataListInfo == null ? null : mCustomerDataListInfo.getResult_list();
					if (tempList == null) {
						tempList = new ArrayList<CustomerDataInfo>();
					}
					CustomerDataBean mTempCustomerDataBean = null;
					for (CustomerDataInfo mTempCustomerDataInfo : tempList) {
						mTempCustomerDataBean = new CustomerDataBean();
						mTempCustomerDataBean.setHand_card_no(mTempCustomerDataInfo.getHand_card_no());
						mTempCustomerDataBean.setBill_id(mTempCustomerDataInfo.getBill_id());
						mTempCustomerDataBean.setHand_card_time(mTempCustomerDataInfo.getHand_card_time());
						mTempCustomerDataBean.setContent(mTempCustomerDataInfo.getContent());
						mTempCustomerDataBean.setPosition(mTempCustomerDataInfo.getPosition());
						mTempCustomerDataBean.setBusiness_date(mTempCustomerDataInfo.getBusiness_date());
						activity.dataList.add(mTempCustomerDataBean);
					}
					activity.adapter.notifyDataSetChanged();
				}
				// The refresh indicator is closed whether the next-page reply succeeded or not. A
				// failed reply leaves dataList and pageNum unchanged.
				activity.listView.onRefreshComplete();
			}
		}
	}

	final void requestFirstPage(int status) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("status", status);
		params.put("page_num", 1);
		// Every request asks for 20 rows per page.
		params.put("page_size", 20);
		// The type must be set before the request is sent, because the handler reads it when the
		// reply arrives.
		handler.setCurrentType(TYPE_FIRST_PAGE);
		HttpClientConnector.HttpClientRequestCommon("https://api.example/api/order/customer_list.aspx",
				params, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
				HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	}

	final void requestPage(int page, int status) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("status", status);
		params.put("page_num", page);
		params.put("page_size", 20);
		// This is the same request with a caller-given page number, marked as a next page so its
		// reply is appended rather than replacing the list.
		handler.setCurrentType(TYPE_NEXT_PAGE);
		HttpClientConnector.HttpClientRequestCommon("https://api.example/api/order/customer_list.aspx",
				params, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
				HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	}
	
	/**
	 * Instance field initializers all run before the constructor body, so this handler exists by
	 * the time onCreate calls requestFirstPage.
	 */
	private BaseHandler	handler	= new QueryHandler(this);
}
