/*
 * Looks up customer records by the card number typed into a search box, and opens a customer's
 * consumption details on tap. doSearch hides the keyboard, checks the input, shows the mask layer
 * and posts the number to the search endpoint. CustomerQueryHandler receives the reply, rebuilds
 * customerList from the JSON, and either refreshes the adapter or shows an empty state. The mask's
 * reload callback reruns doSearch.
 */
package com.valdatro.handneartech.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.CustomerDataAdapter;
import com.valdatro.handneartech.bean.CustomerDataBean;
import com.valdatro.handneartech.ReloadCallback;
import com.valdatro.handneartech.info.CustomerDataInfo;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.utils.BaseHandler;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.LogUtil;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.StoragePaths;
import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.widget.CustomEdittext;
import com.valdatro.handneartech.widget.CustomMaskLayerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerQueryResultActivity extends BaseFragmentActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ReloadCallback {

    private final String TAG = "CustomerQueryResult";
    private CustomEdittext searchInput;
    private CustomMaskLayerView maskLayerView;
    private ArrayList<CustomerDataBean> customerList = new ArrayList<>();
    private CustomerDataAdapter customerAdapter;
    /**
     * Created with the activity and used for every search request; it holds only a weak reference
     * back to this activity.
     */
    private BaseHandler resultHandler = new CustomerQueryHandler(this);
    private TextView rightText;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_left) {
            finish();
        } else if (v.getId() == R.id.tv_right) {
            doSearch();
        }
    }

    private void doSearch() {
        // The keyboard is hidden before validation, so it closes even when the input turns out
        // empty.
        InputMethodManager imm = (InputMethodManager) searchInput.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);

        String queryCardNo = searchInput.getText().toString()
                .trim();

        // The input is trimmed, so a query of only spaces counts as empty: a toast asks for the
        // number and no loading view or request starts.
        if (queryCardNo.length() == 0) {
            ToastUtils.showCustomMessage(CustomerQueryResultActivity.this,
                    StoragePaths.getTypeString("请输入", "号"));
            return;
        }

        maskLayerView.showLoading();
        // The loading mask is shown first in both branches; with no network it moves to its error
        // state after a delay of 500, from where reload() can retry.
        if (!NetworkUtils.hasNetWork()) {
            maskLayerView.showErrorDelay(500);

        } else {
            searchCustomers(queryCardNo);
        }
    }

    private void initView() {

        ImageButton btn_left = (ImageButton) findViewById(R.id.btn_left);
        btn_left.setVisibility(View.VISIBLE);
        btn_left.setOnClickListener(this);


        rightText = (TextView) findViewById(R.id.tv_right);
        rightText.setOnClickListener(this);

        searchInput = (CustomEdittext) findViewById(R.id.editText_search);
        searchInput.setHint("请输入" + StoragePaths.getTypeString1());

        // Only pre-fills the box; no search runs until the right button is tapped or reload fires.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("card_no"))){
            searchInput.setText(getIntent().getStringExtra("card_no"));
        }

        maskLayerView = (CustomMaskLayerView) findViewById(R.id.view_mask);
        // Registers this activity as the mask's ReloadCallback; its reload() reruns doSearch with
        // the current box text.
        maskLayerView.setmReloadCallback(this);

        // The adapter is given customerList; the handler refills this same list object in place
        // and then calls notifyDataSetChanged.
        customerAdapter = new CustomerDataAdapter(CustomerQueryResultActivity.this, customerList);
        ListView listView = (ListView) findViewById(R.id.lv_customer);
        listView.setOnItemClickListener(this);
        listView.setAdapter(customerAdapter);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_query_result);
        initView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        LogUtil.d("result", "--->onItemClick: index=" + position);
        // Rows are offset by one from customerList: position 0 is ignored, and position 3, for
        // example, opens customerList.get(2).
        if (position >= 1) {
            CustomerDataBean customerDataBean = customerList.get(position - 1);

            Intent intent = new Intent(CustomerQueryResultActivity.this, UserConsumptionDetailsActivity.class);
            intent.putExtra("hand_card_no", customerDataBean == null ? "" : customerDataBean.getHand_card_no());
            startActivity(intent);
        }
    }

    @Override
    public void reload() {
        doSearch();
    }

    private void searchCustomers(String card) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("hand_card_no", card);
        // The card is sent as the single hand_card_no parameter by POST; the reply is handed to
        // resultHandler rather than returned here.
        String url = "https://backend.example/api/order/search_customer_list.aspx";

        HttpClientConnector.HttpClientRequestCommon(url, map, resultHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    private static class CustomerQueryHandler extends BaseHandler {

        /**
         * Weak, so a pending response does not keep a finished activity alive; once it is cleared,
         * the message is ignored.
         */
        WeakReference<CustomerQueryResultActivity> activityRef;

        public CustomerQueryHandler(CustomerQueryResultActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            CustomerQueryResultActivity activity = activityRef.get();
            if (activity == null) return;

            // The mask is hidden for every response code, including codes with no branch below,
            // which then show nothing more.
            activity.maskLayerView.dismiss();
            NetInfo info = (NetInfo) msg.obj;

            // Code 0 is success; 50018 and -100 only show a toast and leave the previous results
            // on screen.
            if (info.getCode() == 0) {
                // Old rows are dropped before parsing, so a successful reply with no records still
                // empties the list.
                activity.customerList.clear();

                List<CustomerDataInfo> customerDataInfoList = JSON.parseArray(info.getData(), CustomerDataInfo.class);
                // A null parse result is handled the same as an empty array.
                if (customerDataInfoList != null) {
                    for (CustomerDataInfo customerDataInfo : customerDataInfoList) {
                        // Each CustomerDataInfo is copied field by field into a CustomerDataBean,
                        // the type the adapter's list holds.
                        CustomerDataBean customerDataBean = new CustomerDataBean();
                        customerDataBean.setHand_card_no(customerDataInfo.getHand_card_no());
                        customerDataBean.setBill_id(customerDataInfo.getBill_id());
                        customerDataBean.setHand_card_time(customerDataInfo.getHand_card_time());
                        customerDataBean.setContent(customerDataInfo.getContent());
                        customerDataBean.setPosition(customerDataInfo.getPosition());
                        customerDataBean.setBusiness_date(customerDataInfo.getBusiness_date());

                        activity.customerList.add(customerDataBean);
                    }
                }

                //客户记录为空时
                if (activity.customerList.size() == 0) {
                    // Empty results switch the mask to its no-content view; otherwise it is
                    // dismissed again and the list is redrawn.
                    activity.maskLayerView.showNoContent();
                } else {
                    activity.maskLayerView.dismiss();
                    activity.customerAdapter.notifyDataSetChanged();
                }

            } else if (info.getCode() == 50018) {
                // The not-found text is built around the configured card type name.
                ToastUtils.showCustomMessage(StoragePaths.getTypeString("该", "号不存在"));
            } else if (info.getCode() == -100) {
                // Shows the msg carried in the NetInfo.
                ToastUtils.showCustomMessage(info.getMsg());
            }
        }
    }
}
