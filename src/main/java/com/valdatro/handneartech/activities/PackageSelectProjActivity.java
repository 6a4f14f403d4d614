/*
 * Lets a technician swap the project inside a package order for another project from the same
 * package. On create it reads the clock item from the launching intent, loads the package's
 * selectable projects into a pull-to-refresh list, and reloads on any activity result. Picking a
 * row sends its index through ActivityHandler, which starts a validation request whose answer
 * becomes a confirm dialog. submitPackageChange then sends the swap, built from the picked row and
 * the clock item. All three requests share one SelectProjCallback, which tells the replies apart
 * by comparing msg.what with currentType, SUBMIT_CODE and VALIDATE_SELECTED_CODE.
 */
package com.valdatro.handneartech.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.ProjectListAdapter;
import com.valdatro.handneartech.bean.ChangeValiDateBean;
import com.valdatro.handneartech.bean.SelectProjListBean;
import com.valdatro.handneartech.bean.SubProjBean;
import com.valdatro.handneartech.bean.UpdownitemBean;
import com.valdatro.handneartech.info.ChangeValiDateInfo;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.info.SelectProjBeanInfo;
import com.valdatro.handneartech.info.SelectProjInfo;
import com.valdatro.handneartech.info.SubProjInfo;
import com.valdatro.handneartech.info.UpdownclockInfo;
import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshListView;
import com.valdatro.handneartech.utils.BaseHandler;
import com.valdatro.handneartech.utils.DateUtils;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.StoragePaths;
import com.valdatro.handneartech.utils.StringUtils;
import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.widget.CustomMaskLayerView;
import com.valdatro.handneartech.widget.MessageDialog;
import com.valdatro.handneartech.widget.DialogHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 套餐项目,更换项目Activity
 */
public class PackageSelectProjActivity extends BaseActivity {

    /**
     * 标题
     */
    private TextView titleView;
    /**
     * 项目列表
     */
    PullToRefreshListView projListView;
    /**
     * 适配器
     */
    private ProjectListAdapter adapter;
    /**
     * 请求回调
     */
    private SelectProjCallback netCallback = new SelectProjCallback(this);
    /**
     * 项目数据
     */
    private List<SelectProjListBean> selectProjList = new ArrayList<SelectProjListBean>();
    /**
     * 是否单选
     */
    private boolean singleSelect = true;

    /**
     * 钟牌详情
     */
    private UpdownitemBean updownItem;
    /**
     * 自定义加载页面
     */
    CustomMaskLayerView loadingView;

    /**
     * Request type for the project list load. SelectProjCallback treats a reply whose what equals
     * this value as a list reply. It must therefore stay different from SUBMIT_CODE (2) and
     * VALIDATE_SELECTED_CODE (3), or those replies would be parsed as a project list.
     */
    private int currentType = 0;
    /**
     * 选择的项目序号
     */
    private int selectedPos = -1;
    /**
     * 列表项选择回调
     */
    private Handler itemHandler = new ActivityHandler(this);

    /**
     * Must run before initView and requestDatas, because every request reads its ids from
     * updownItem. The launching intent must therefore carry the clock item under the "data" key.
     */
    private void initData() {
        Intent intent = getIntent();
        updownItem = intent.getParcelableExtra("data");
    }

    /**
     * Replaces the back icon with a "取消" text and sets up the list to refresh only when pulled
     * from the top. Also creates the loading mask, which requestDatas and every reply rely on, and
     * wires the adapter to selectProjList and itemHandler.
     */
    private void initView() {
        titleView = getTv_title();
        titleView.setText("更换项目");
        projListView = (PullToRefreshListView) findViewById(R.id.lv_packageselect);
        projListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        getLeftImageView().setVisibility(View.GONE);

        TextView tv_my_left = getTv_my_left();
        tv_my_left.setText("取消");
        tv_my_left.setVisibility(View.VISIBLE);
        tv_my_left.setOnClickListener(new CancelClickListener(this));

        loadingView = (CustomMaskLayerView) findViewById(R.id.custom_loading_view);
        loadingView.setmReloadCallback(new ReloadCallback(this));

        adapter = new ProjectListAdapter(this, selectProjList);
        // ActivityHandler reads the what of each message from this handler as the picked row
        // index, with -1 meaning no selection.
        adapter.setHandler(itemHandler);
        adapter.setIsSingleSelect(singleSelect);

        projListView.setAdapter(adapter);
        projListView.setOnRefreshListener(new PullDownRefreshListener(this));
    }

    /**
     * With a network present, shows the loading mask unless it is already up, then requests the
     * list. Offline, it shows the error mask only when no projects are listed yet. With rows
     * already loaded, for example on a later pull-to-refresh, the old rows stay and the mask is
     * left as it is.
     */
    final void requestDatas() {
        if (NetworkUtils.hasNetWork()) {
            if (!loadingView.isShowing()) {
                loadingView.showLoading();
            }
            requestPackageItems();
        } else {
            if (selectProjList.size() == 0) {
                loadingView.showError();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning activity triggers a fresh list load, whatever its request or result code.
        requestDatas();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setIsTitleBar(true);
        setContentView(R.layout.activity_package_select_proj);
        // Order matters: initData supplies updownItem and initView supplies loadingView, and
        // requestDatas uses both.
        initData();
        initView();
        requestDatas();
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

    /**
     * Shows the validation result as a confirm dialog with no title that touches outside cannot
     * close. The text arrives already formatted as Spanned from the VALIDATE_SELECTED_CODE branch
     * of SelectProjCallback, and both buttons get listeners built around this activity.
     */
    public void showChangeCustomDialog(Spanned text, int gravity) {

        MessageDialog.Builder builder = new MessageDialog.Builder(this);
        builder.setSpanned(text);
        builder.hideTitle();
        builder.setGravity(gravity);
        builder.is_bule_backgroud();
        builder.setNegativeButton("取消", new PackageDismissListener(this));
        builder.setPositiveButton("确定", new ConfirmRefreshListener(this));
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 请求套餐项目内项目列表
     */
    final void requestPackageItems() {
        // Identifies the package line to swap by the three package ids of the current clock item.
        // ischange is always sent as 1.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("orderpackageid", updownItem.getOrderpackageid());
        params.put("packageinfoid", updownItem.getPackageinfoid());
        params.put("orderpackageinfoid", updownItem.getOrderpackageinfoid());
        params.put("ischange", 1);

        // Sets the callback's type to currentType before sending. handleMessage routes a reply to
        // the list branch when its what equals currentType.
        netCallback.setCurrentType(currentType);
        HttpClientConnector.HttpClientRequestCommon("https://apptech.service.example/api2.0/Package/PackageItemSelect.aspx", params, netCallback,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_GET, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /**
     * 请求护理师验证
     */
    private void requestValidate() {
        if (NetworkUtils.checkNetWorkWithToast()) {
            // Switches the mask to transparent mode 1 and shows it. handleMessage dismisses the
            // mask as soon as any reply arrives.
            loadingView.setTransparentMode(1);
            loadingView.showLoading();

            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("orderserviceid", updownItem.getId()); // 单项项目ID
            // The reply is handled by the VALIDATE_SELECTED_CODE (3) branch, which turns it into
            // the confirm dialog.
            netCallback.setCurrentType(SelectProjCallback.VALIDATE_SELECTED_CODE);
            HttpClientConnector.HttpClientRequestCommon("https://apptech.service.example/api2.0/tech/validate.aspx", params, netCallback,
                    HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_GET, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
        } else {
            // Offline, no request is sent and only the error mask is shown.
            loadingView.showError();
        }
    }

    /**
     * ActivityHandler has already stored the row index in selectedPos, where submitPackageChange
     * reads it. The validation request only needs the clock item's id.
     */
    private void onItemClicked(int position) {
        requestValidate();
    }

    /**
     * 提交更换套餐项目
     */
    final void submitPackageChange() {
        // Precondition: selectedPos must be a valid index into selectProjList; -1 makes get throw
        // IndexOutOfBoundsException. Offline, nothing is sent and the mask is left unchanged.
        if (NetworkUtils.checkNetWorkWithToast()) {
            // 设置为透明模式2
            loadingView.setTransparentMode(2);
            loadingView.showLoading();
            HashMap<String, Object> params = new HashMap<String, Object>();
            // The package ids, commodity id, service class and duration come from the picked row.
            // The card, room, position, remark and clock type come from the current clock item.
            params.put("orderpackageinfoid", selectProjList.get(selectedPos).getOrderpackageinfoid());
            params.put("orderpackageid", selectProjList.get(selectedPos).getOrderpackageid());
            params.put("packageinfoid", selectProjList.get(selectedPos).getPackageinfoid());
            params.put("hand_card_no", updownItem.getHand_card_no());
            params.put("guest_room_no", updownItem.getRoom_no());
            // Sends the position without its "位置：" label, so "位置：A3" becomes "A3". A null or empty
            // position is sent as "".
            params.put("guest_position_no", (TextUtils.isEmpty(updownItem.getPosition())) ? ("") : (updownItem
                    .getPosition().replace("位置：", "")));
            params.put("guest_message", updownItem.getRemark());
            params.put("commodity_id", selectProjList.get(selectedPos).getServiceid());
            // The technician number comes from the logged-in user singleton, not from the clock
            // item.
            params.put("technician_no", HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_no());

            // Maps the clock type text to a technician_way code by substring, and the first match
            // wins. "点钟" gives 1, "轮钟" gives 0, "选牌" gives 2, "call钟" gives 3 and "加钟" gives 5;
            // any other text falls back to 0.
            if (updownItem.getClock_type().contains("点钟")) {
                params.put("technician_way", 1);
            } else if (updownItem.getClock_type().contains("轮钟")) {
                params.put("technician_way", 0);
            } else if (updownItem.getClock_type().contains("选牌")) {
                params.put("technician_way", 2); // 上钟方式,0=轮钟，1=点钟，2=选牌，3=call钟，5=加钟
            } else if (updownItem.getClock_type().contains("call钟")) {
                params.put("technician_way", 3);
            } else if (updownItem.getClock_type().contains("加钟")) {
                params.put("technician_way", 5);
            } else {
                params.put("technician_way", 0);
            }
            params.put("serviceclass", selectProjList.get(selectedPos).getServiceclass());
            // sex and mobile are sent as empty strings, and isconfirm is always 1.
            params.put("sex", "");
            params.put("mobile", "");
            params.put("servicetime", selectProjList.get(selectedPos).getTime());
            params.put("isconfirm", 1);
            // The reply is handled by the SUBMIT_CODE (2) branch, which builds the result item and
            // shows the success dialog.
            netCallback.setCurrentType(SelectProjCallback.SUBMIT_CODE);
            HttpClientConnector.HttpClientRequestCommon("https://apptech.service.example/api2.0/Package/Packageorderchange.aspx", params, netCallback,
                    HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_GET, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
        }
    }


    /**
     * Receives the replies to all three requests for the activity. It holds the activity through a
     * WeakReference, so a pending request does not keep a destroyed activity alive, and it drops
     * any reply that arrives after the activity has been collected.
     */
    static class SelectProjCallback extends BaseHandler {

        /**
         * 验证护理师是否可以更换项目请求
         */
        final static int VALIDATE_SELECTED_CODE = 3;
        /**
         * 提交更换请求
         */
        final static int SUBMIT_CODE = 2;


        WeakReference<PackageSelectProjActivity> activityRef;

        public SelectProjCallback(PackageSelectProjActivity activity) {
            activityRef = new WeakReference<PackageSelectProjActivity>(activity);
        }


        /**
         * Dismisses the loading mask for every reply, then routes by msg.what. A what equal to
         * currentType means the project list, SUBMIT_CODE means the swap result and
         * VALIDATE_SELECTED_CODE means the validation. Any other what does nothing beyond closing
         * the mask.
         */
        @Override
        public void handleMessage(Message msg) {

            PackageSelectProjActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            if (activity.loadingView.isShowing()) {
                activity.loadingView.dismiss();
            }
            // msg.obj is cast to NetInfo without a check, so every message sent to this handler
            // must carry one.
            NetInfo info = (NetInfo) msg.obj;
            int type = msg.what;
            if (type == activity.currentType) {
                // Code 0 means success. Codes -1 and -2 show a generic "加载失败" toast, -100 shows
                // the server's message, and other codes show no toast. Every failure then ends in
                // showEmptyOrError.
                if (info.getCode() == 0) {
                    parseSelectProjList(activity,info);
                } else {
                    if (info.getCode() == -1 || info.getCode() == -2) {
                        ToastUtils.showCustomMessage("加载失败");
                    } else if (info.getCode() == -100) {
                        ToastUtils.showCustomMessage(info.getMsg());
                    }
                    showEmptyOrError(activity);
                }
            } else {
                if (type == SUBMIT_CODE) {
                    if (info.getCode() == 0) {
                        try {
                            // Turns the swap reply into a new UpdownitemBean for the success
                            // dialog. A JSON parse failure only shows a toast and leaves the
                            // screen as it is.
                            UpdownclockInfo data = JSON.parseObject(info.getData(), UpdownclockInfo.class);
                            final UpdownitemBean item = new UpdownitemBean();
                            item.setId(data.getId());
                            item.setBill_item_id(data.getBill_item_id());
                            // The card label is the text from StoragePaths.getTypeString1, a space
                            // and the hand card number.
                            item.setCard_num(StoragePaths.getTypeString1() + " " + data.getHand_card_no());
                            item.setHand_card_no(data.getHand_card_no());
                            item.setClock_status(data.getBells_status());
                            item.setProj_time(data.getCommodity_duration());
                            item.setDownbell_time(data.getDown_bell_time());
                            item.setRoom_no(data.getRoom_no());
                            item.setService_time(data.getService_second());
                            item.setRemaind_time(data.getRemind_time());
                            item.setUp_bell_time(data.getUpon_bell_time());
                            item.setAudit_status(data.getAudit_status());
                            item.setFee_list(data.getFeel_list());
                            item.setServer_time(data.getService_duration());
                            item.setOrderpackageid(data.getOrderpackageid());
                            item.setOrderpackageinfoid(data.getOrderpackageinfoid());
                            item.setPackageinfoid(data.getPackageinfoid());
                            item.setCommodity_id(data.getCommodity_id());
                            item.setOther(data.getOther());
                            item.setMe(data.getMe());
                            item.setUpdateitem(data.getUpdateitem());
                            item.setUpdatetech(data.getUpdatetech());
                            ArrayList<SubProjBean> itemdata = new ArrayList<SubProjBean>();
                            // A null item list leaves the bean with an empty list rather than
                            // null.
                            for (int i = 0; data.getItemlist() != null && i < data.getItemlist().size(); i++) {
                                SubProjBean bean = new SubProjBean();
                                bean.setMinutes(data.getItemlist().get(i).getMinutes());
                                bean.setTitle(data.getItemlist().get(i).getTitle());
                                bean.setWay(data.getItemlist().get(i).getWay());
                                itemdata.add(bean);
                            }
                            item.setItemlist(itemdata);
                            // Maps way back to the clock type text with the same codes as the
                            // submit side: 0 轮钟, 1 点钟, 2 选牌, 3 call钟. Any other value, including
                            // 5, leaves the clock type unset.
                            if (data.getWay() == 0) {
                                item.setClock_type("轮钟");
                            } else if (data.getWay() == 1) {
                                item.setClock_type("点钟");
                            } else if (data.getWay() == 2) {
                                item.setClock_type("选牌");
                            } else if (data.getWay() == 3) {
                                item.setClock_type("call钟");
                            }
                            // is_bell 0 clears IsXuzhong, and any non-zero value sets it.
                            if (data.getIs_bell() == 0) {
                                item.setIsXuzhong(false);
                            } else {
                                item.setIsXuzhong(true);
                            }
                            item.setIsshowxuzhong(data.getIsaddservice());
                            item.setPosition("位置点：" + data.getPosition_no());
                            // Bell status 1 shows the remaining time, computed from the start
                            // time, commodity duration and service duration. If the first
                            // computation returns null, title1 becomes "00:00" and title3 stays
                            // unset. Any other status shows the end time in title1 and the order
                            // time in pre_title2. Both cases show the start time with dashes,
                            // while the other dates use slashes.
                            if (data.getBells_status() == 1) {
                                String jisu = DateUtils.computeRemaindTimeLx(data.getUpon_bell_time(), data.getCommodity_duration(), data.getService_duration());
                                String jisu1 = DateUtils.computeRemaindTimeLx3(data.getUpon_bell_time(), data.getCommodity_duration(), data.getService_duration());
                                if (jisu == null) {
                                    item.setTitle1("00:00");
                                } else {
                                    item.setTitle1(jisu);
                                    item.setTitle3(jisu1);
                                }
                                item.setPre_title1("上钟时间：" + DateUtils.formatMomentSpec(data.getUpon_bell_time(), "yyyy-MM-dd HH:mm"));
                            } else {
                                item.setTitle1(DateUtils.formatMomentSpec(data.getDown_bell_time(), "yyyy/MM/dd HH:mm"));
                                item.setPre_title1("上钟时间：" + DateUtils.formatMomentSpec(data.getUpon_bell_time(), "yyyy-MM-dd HH:mm"));
                                item.setTitle2("开单时间：");
                                item.setPre_title2(DateUtils.formatMomentSpec(data.getOrder_time(), "yyyy/MM/dd HH:mm"));
                            }
                            item.setProj_name(data.getService_commodity());
                            // For a service "Foot" of 60 minutes this yields "服务项目：Foot(60分钟)".
                            item.setService_proj(String.format("服务项目：%s(%s分钟)",data.getService_commodity(), data.getCommodity_duration()));
                            item.setUser_name("客户昵称：" + data.getName());
                            if (data.getIs_service_charge() == 0) {
                                item.setIsfee(false);
                            } else {
                                item.setIsfee(true);
                            }
                            // The dialog's task is built from this handler, the new item, the
                            // builder and the activity. Touches outside the dialog do not close
                            // it.
                            DialogHelper.TaskDialogBuilder taskDialogBuilder = new DialogHelper.TaskDialogBuilder(activity);
                            taskDialogBuilder.setTitle("更换成功");
                            taskDialogBuilder.setTask(new PackageSelectResultRunnable(this, item, taskDialogBuilder, activity));
                            Dialog dialog = taskDialogBuilder.create();
                            dialog.setCanceledOnTouchOutside(false);
                            if (!dialog.isShowing()) {
                                dialog.show();
                            }
                        } catch (JSONException e) {
                            // 解析失败时提示用户
                            ToastUtils.showCustomMessage("加载失败");
                        }
                    } else if (info.getCode() == -100) {
                        ToastUtils.showCustomMessage(info.getMsg());
                    } else {
                        // Any failure code other than -100 covers the screen with the no-content
                        // mask when online, or the error mask when offline. After -100, only the
                        // toast appears and the list stays visible.
                        if (NetworkUtils.hasNetWork()) {
                            activity.loadingView.showNoContent();
                        } else {
                            activity.loadingView.showError();
                        }
                    }
                } else if (type == VALIDATE_SELECTED_CODE) {
                    if (info.getCode() == 0) {
                        try {
                            // Copies the validation reply into a ChangeValiDateBean, then reads
                            // isfree and minute back from it.
                            ChangeValiDateInfo data = JSON.parseObject(info.getData(), ChangeValiDateInfo.class);
                            ChangeValiDateBean changeValiDateBean = new ChangeValiDateBean();
                            changeValiDateBean.setIsfree(data.getIsfree());
                            changeValiDateBean.setMinute(data.getMinute());
                            changeValiDateBean.setOrderserviceid(data.getOrderserviceid());

                            int isfree = changeValiDateBean.getIsfree();
                            int minute = changeValiDateBean.getMinute();
                            Spanned spanned;
                            // isfree 1 selects validate_dialog2 with minute filled in twice; any
                            // other value selects validate_dialog1 with minute filled in once. For
                            // example, with minute 30 and isfree 1, both placeholders receive 30.
                            if(isfree == 1){
                                spanned = StringUtils.getStringForHtml(R.string.validate_dialog2,minute,minute);
                            }else {
                                spanned = StringUtils.getStringForHtml(R.string.validate_dialog1,minute);
                            }
                            activity.showChangeCustomDialog(spanned, 1);

                        } catch (JSONException e) {
                            // 解析失败时提示用户
                            ToastUtils.showCustomMessage("加载失败");
                        }
                    } else if (info.getCode() == -100) {
                        ToastUtils.showCustomMessage(info.getMsg());
                    } else {
                        // As in the submit branch, other failure codes show the no-content mask
                        // online and the error mask offline.
                        if (NetworkUtils.hasNetWork()) {
                            activity.loadingView.showNoContent();
                        } else {
                            activity.loadingView.showError();
                        }
                    }
                }
            }

        }


        /**
         * Copies each service entry into a SelectProjListBean, then refills the activity's list in
         * place with clear and addAll, keeping the list object that was handed to the adapter. A
         * non-empty result hides the mask and notifies the adapter. An empty result shows the
         * no-content mask. Either way the pull-to-refresh is completed with 2000L. A JSON error
         * goes to showEmptyOrError instead.
         */
        private static void parseSelectProjList(PackageSelectProjActivity activity, NetInfo info) {
            try {
                SelectProjBeanInfo selectbean = JSON.parseObject(info.getData(), SelectProjBeanInfo.class);
                ArrayList<SelectProjListBean> list = new ArrayList<SelectProjListBean>();
                // A null parse result skips the loop and yields an empty list, which shows the
                // no-content mask.
                for (int i = 0; selectbean != null && i < selectbean.getServicelist().size(); i++) {
                    SelectProjInfo item = selectbean.getServicelist().get(i);
                    SelectProjListBean projList = new SelectProjListBean();
                    projList.setPrice(item.getServiceprice());
                    projList.setTime(item.getServicetime());
                    projList.setProjectname(item.getServicename());
                    projList.setServiceid(item.getServiceid());
                    projList.setIs_need(item.getIs_need());
                    projList.setIsgive(item.getIsgive());
                    projList.setServiceclass(item.getServiceclass());
                    projList.setPackageinfoid(item.getPackageinfoid());
                    projList.setOrderpackageid(item.getOrderpackageid());
                    projList.setOrderpackageinfoid(item.getOrderpackageinfoid());
                    list.add(projList);
                }
                activity.selectProjList.clear();
                activity.selectProjList.addAll(list);
                if (activity.selectProjList.size() > 0) {
                    activity.loadingView.dismiss();
                    activity.adapter.notifyDataSetChanged();
                } else {
                    activity.loadingView.showNoContent();
                }
                activity.projListView.onPostRefreshComplete(2000L);
            } catch (JSONException e) {
                Log.d("zzz", "出错了");
                showEmptyOrError(activity);
            }
        }

        /**
         * Online, the server answered but gave no usable list, so the no-content mask is shown;
         * offline, the error mask is shown. Like the success path, it calls
         * onPostRefreshComplete(2000L) so a pull-to-refresh in progress is ended.
         */
        private static void showEmptyOrError(PackageSelectProjActivity activity) {
            if (NetworkUtils.hasNetWork()) {
                activity.loadingView.showNoContent();
            } else {
                activity.loadingView.showError();
            }
            activity.projListView.onPostRefreshComplete(2000L);
        }
    }

    /**
     * Receives row picks from the adapter, where each message's what is the picked row index. It
     * stores that index in selectedPos before starting validation. A what of -1 sets selectedPos
     * to -1 and starts nothing. Like SelectProjCallback, it holds the activity weakly and drops
     * messages once the activity has been collected.
     */
    private static class ActivityHandler extends Handler {
        WeakReference<PackageSelectProjActivity> activityRef;
        public ActivityHandler(PackageSelectProjActivity activity) {
            activityRef = new WeakReference<PackageSelectProjActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            PackageSelectProjActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            activity.selectedPos = msg.what;
            if(activity.selectedPos == -1){
                return;
            }
            activity.onItemClicked(activity.selectedPos);
        }

    }
}
