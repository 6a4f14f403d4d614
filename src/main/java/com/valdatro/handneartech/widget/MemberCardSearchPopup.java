/*
 * A full-screen popup for searching member cards by one keyword and picking a result. The
 * constructor inflates the layout, wires the close, search and confirm buttons, and posts a
 * delayed keyboard show. A search posts the keyword to the card-search endpoint and gets its reply
 * through SearchResultHandler. The handler turns each returned card into a MemberListNewBean row
 * and installs a fresh MemberListAdapter. The adapter's check callback, MemberCheckChangeListener,
 * writes back into this popup's checked flag and confirm button, so that state is shared between
 * the three classes.
 */
package com.valdatro.handneartech.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.MemberListAdapter;
import com.valdatro.handneartech.bean.MemberListNewBean;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.info.SearchMemberCardInfo;
import com.valdatro.handneartech.utils.BaseHandler;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Package-private fields are read and written directly by the listener classes in this package
 * instead of through accessors.
 */
public class MemberCardSearchPopup extends PopupWindow implements View.OnClickListener {
    private CustomMaskLayerView loadingView;
    public ListView listView;
    private SearchResultHandler searchHandler;
    final Activity activity;
    private View tipContent;
    CustomEdittext keyNoEdit;
    /**
     * Set through setOnPostBtnClickListener, and stays null until a caller registers one.
     */
    OnPostBtnClickListener postBtnListener;
    TextView confirmButton;
    /**
     * Updated by MemberCheckChangeListener each time a list row's check state changes.
     */
    boolean checked;

    public interface OnPostBtnClickListener {
        public void onpostclick(MemberListNewBean mlnr);
    }

    public void setOnPostBtnClickListener(OnPostBtnClickListener onpost) {
        this.postBtnListener = onpost;
    }

    public MemberCardSearchPopup(Activity activity) {
        super(activity);
        this.activity = activity;
        // Created before the views exist. The handler only reaches loadingView and listView when a
        // reply arrives, and those are assigned in initViews later in this constructor.
        searchHandler = new SearchResultHandler(activity, this);
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(
                R.layout.membercard_search_pop, null);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
        // PopupWindow keeps one soft input mode value, so this call replaces the previous one and
        // ADJUST_RESIZE is the mode in effect.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The Handler is bound to the calling thread's looper, and the runnable fires 200 ms later
        // so the window has time to appear before the keyboard is requested.
        showKeyboardDelayed();

        initViews(view);
        setContentView(view);

        // 设置弹出窗体的宽
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        setFocusable(true);

        // 设置弹出窗体的动画效果
        setAnimationStyle(R.style.mypopwindow_anim_style);

        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00000000);

        // 设置弹出窗体的背景
        setBackgroundDrawable(dw);

        // Touches outside the popup do not dismiss it, so the close button is the way to leave.
        setOutsideTouchable(false);

    }

    // 供搜索按钮的监听器调用
    static void startSearch(MemberCardSearchPopup popup, String keyWord) {
        // Static bridge so listener classes in this package can start a search, because
        // searchMemberCard is private.
        popup.searchMemberCard(keyWord);
    }

    /**
     * 延迟200毫秒显示键盘
     */
    private void showKeyboardDelayed() {

        new android.os.Handler().postDelayed(new ShowKeyboardRunnable(this),
                200);
    }

    private void searchMemberCard(String keyWord) {
        // With no network a toast is shown and nothing is sent, so the loading mask never appears.
        if (!NetworkUtils.checkNetWorkWithToast())
            return;
        loadingView.showLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("SinglePara", keyWord);
        // Tags the request as type 0, which is the only message type handleMessage processes.
        searchHandler.setCurrentType(0);
        HttpClientConnector.HttpClientRequestCommon("https://api.backend.example/api/UCard/AppSearchUCard", map, searchHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_3, null);
    }

    private void initViews(View mMenuView) {
        loadingView = (CustomMaskLayerView) mMenuView.findViewById(R.id.loading_id);
        listView = (ListView) mMenuView.findViewById(R.id.list_id);
        confirmButton = (TextView) mMenuView.findViewById(R.id.confirm_id);
        MemberListAdapter adapter = (MemberListAdapter) listView.getAdapter();
        confirmButton.setOnClickListener(new ConfirmClickListener(this));

        tipContent = mMenuView.findViewById(R.id.tip_content_id);
        // The tip area starts hidden, and nothing here shows it again.
        tipContent.setVisibility(View.GONE);


        Button closeBtn = (Button) mMenuView.findViewById(R.id.close_but_id);
        closeBtn.setOnClickListener(new CloseClickListener(this));

        keyNoEdit = (CustomEdittext) mMenuView.findViewById(R.id.et_key_no);
        Button searchBtn = (Button) mMenuView.findViewById(R.id.btn_search);
        searchBtn.setOnClickListener(new SearchClickListener(this));
    }


    @Override
    public void onClick(View v) {

    }


    /**
     * Static, holding only weak references, so a pending network reply does not keep the activity
     * or popup alive.
     */
    public static class SearchResultHandler extends BaseHandler {
        private WeakReference<Activity> activityRef;
        private WeakReference<MemberCardSearchPopup> popupRef;

        public SearchResultHandler(Activity activity, MemberCardSearchPopup popup) {
            super(activity);
            activityRef = new WeakReference<Activity>(activity);
            popupRef = new WeakReference<MemberCardSearchPopup>(popup);


        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops the reply if the activity or the popup has already been garbage-collected.
            if (activityRef.get() == null)
                return;
            if (popupRef.get() == null)
                return;
            Activity activity = activityRef.get();
            MemberCardSearchPopup popup = popupRef.get();
            int type = msg.what;
            if (type == 0) {
                // The loading mask is hidden for every reply of this type, before the result code
                // is checked.
                popup.loadingView.dismiss();
                NetInfo info = (NetInfo) msg.obj;
                // Code 0 means success, and info.getData() is parsed as JSON into
                // SearchMemberCardInfo.
                if (info.getCode() == 0) {
                    try {
                        // If parsing throws JSONException, a toast is shown and the list is cleared.
                        SearchMemberCardInfo searchInfo = JSON.parseObject(info.getData(), SearchMemberCardInfo.class);
                        ArrayList<MemberListNewBean> list = new ArrayList<>();
                        // A null or empty item list shows a toast, but still falls through to
                        // install an empty adapter, which clears the previous results.
                        if (searchInfo.getItems() != null && searchInfo.getItems().size() != 0) {
                            for (int i = 0; i < searchInfo.getItems().size(); i++) {
                                MemberListNewBean mb = new MemberListNewBean();
                                mb.setCard_name(searchInfo.getItems().get(i).getCard_type());
                                mb.setCard_no(searchInfo.getItems().get(i).getCard_no());
                                // Every row starts with state 0.
                                mb.setState(0);
                                mb.setMemberId(searchInfo.getItems().get(i).getMember_id());
                                // The balance is narrowed to float, so very large or finely
                                // fractional balances can lose precision.
                                mb.setTotalPrice((float) searchInfo.getItems().get(i).getBalance());
                                mb.setIsPwd(searchInfo.getItems().get(i).getIs_pwd());
                                mb.setRealshopid(searchInfo.getItems().get(i).getRealshopid());
                                mb.setScore(searchInfo.getItems().get(i).getScore());
                                mb.setCard_model(searchInfo.getItems().get(i).getCard_model());
                                mb.setRemaintimes(searchInfo.getItems().get(i).getRemaintimes());
                                // These two flags come from the response, not the item, so every
                                // row in one result gets the same values, encoded as 1 for true
                                // and 0 for false.
                                mb.setMemberPrice(searchInfo.isIsUCardPrice() ? 1 : 0);
                                mb.setMemberPayOff(searchInfo.isIsDiscount() ? 1 : 0);
                                mb.setMemberMobile(searchInfo.getItems().get(i).getMobile());
                                list.add(mb);
                            }

                        } else {
                            ToastUtils.showCustomMessage("没有会员数据");
                        }
                        // A new adapter is built for every reply, each with its own
                        // MemberCheckChangeListener bound to this popup.
                        MemberListAdapter memberListAdapter = new MemberListAdapter(activity, list, new MemberCheckChangeListener(this, popup));
                        popup.listView.setAdapter(memberListAdapter);
                    } catch (JSONException e) {
                        //解析异常
                        ToastUtils.show(activity, "TOAST_MSG_GET_DATA_FAIL");
                        // On a parse failure the list is replaced with an empty adapter, so stale
                        // results are not left on screen.
                        popup.listView.setAdapter(new MemberListAdapter(activity, new ArrayList<MemberListNewBean>(), new MemberCheckChangeListener(this, popup)));
                    }
                } else if (info.getCode() == -100) {
                    // Code -100 shows the server's message. Codes -1, 2 and any others change
                    // nothing beyond the loading mask already dismissed.
                    ToastUtils.showCustomMessage(info.getMsg());
                } else if (info.getCode() == -1) {

                } else if (info.getCode() == 2) {

                }
            }

        }
    }


}
