/*
 * Shows one technician appointment and lets the user modify, cancel, delete, keep the slot (留牌)
 * for, or start a consumption order from it. The appointment comes either from a
 * TechAppointmentBean in the launching intent, copied into the detail field, or from a detail
 * request made when an ORDER_ID extra is given. Every network call posts through
 * HttpClientConnector to the one AppointmentHandler, which writes the reply into detail and
 * redraws the screen through initView and resetStatus. The AuthorityBean extra gates most buttons,
 * and AppLoader's shared pre info is marked pre_type 1 before an order is started and put back to
 * 0 whenever this screen resumes.
 */
package com.valdatro.handneartech.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.AppointmentDetailBean;
import com.valdatro.handneartech.bean.AuthorityBean;
import com.valdatro.handneartech.bean.TechAppointmentBean;
import com.valdatro.handneartech.constants.AppointmentStatuType;
import com.valdatro.handneartech.info.CancelPreInfo;
import com.valdatro.handneartech.info.NetBaseInfo;
import com.valdatro.handneartech.info.PreDetailInfo;
import com.valdatro.handneartech.info.PreDetailParenInfo;
import com.valdatro.handneartech.utils.BaseHandler;
import com.valdatro.handneartech.utils.DateUtils;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.CachedImageLoader;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.widget.CustomMaskLayerView;
import com.valdatro.handneartech.widget.ListDialog;
import com.valdatro.handneartech.widget.MessageDialog.MessageDialogBuilder;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Activity that handles its own button clicks; every button listener set in bindClickListeners
 * points back to onClick here.
 */
public class AppointmentDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.room_tech_tv)
    TextView mRoomTechTv;
    @BindView(R.id.type_img)
    ImageView mTypeImg;
    @BindView(R.id.state_tv)
    TextView mStateTv;
    @BindView(R.id.custom_tv)
    TextView mCustomTv;
    @BindView(R.id.sex_img)
    ImageView mSexImg;
    @BindView(R.id.start_leave_time)
    TextView mStartLeaveTime;
    @BindView(R.id.start_consume_1)
    Button mStartConsume1;
    @BindView(R.id.modify_btn_1)
    Button mModifyBtn1;
    @BindView(R.id.cancel_btn_1)
    Button mCancelBtn1;
    /**
     * mOneBtnLl, mThreeBtnLl and mFourBtnLl are the three button groups; for each state
     * resetStatus recognises, it shows exactly one of them and hides the other two.
     */
    @BindView(R.id.one_btn_ll)
    LinearLayout mOneBtnLl;
    @BindView(R.id.start_leave_btn)
    Button mStartLeaveBtn;
    @BindView(R.id.start_consume_2)
    Button mStartConsume2;
    @BindView(R.id.modify_btn_2)
    Button mModifyBtn2;
    @BindView(R.id.cancel_btn_2)
    Button mCancelBtn2;
    @BindView(R.id.three_btn_ll)
    LinearLayout mThreeBtnLl;
    @BindView(R.id.del_btn)
    Button mDelBtn;
    @BindView(R.id.four_btn_ll)
    LinearLayout mFourBtnLl;
    @BindView(R.id.remark_tv)
    TextView mRemarkTv;
    @BindView(R.id.create_no_tv)
    TextView mCreateNoTv;
    @BindView(R.id.create_time_tv)
    TextView mCreateTimeTv;
    /**
     * The cancel number and cancel time rows are made visible only in the cancelled state and
     * hidden in the three other known states.
     */
    @BindView(R.id.cancel_no_ll)
    LinearLayout mCancelNoLl;
    @BindView(R.id.cancel_no_tv)
    TextView mCancelNoTv;
    @BindView(R.id.cancel_time_tv)
    TextView mCancelTimeTv;
    @BindView(R.id.cancel_time_ll)
    LinearLayout mCancelTimeLl;
    /**
     * Mask shown before each request and dismissed at the top of every reply handled by
     * AppointmentHandler.
     */
    @BindView(R.id.custom_loading_view)
    CustomMaskLayerView mCustomLoadingView;
    /**
     * One handler serves every request; each request sets its current type just before sending,
     * and the handler holds the activity only weakly.
     */
    AppointmentHandler handler = new AppointmentHandler(this);
    /**
     * Null until filled from the intent bean or from a detail reply; initView draws nothing while
     * it is null.
     */
    AppointmentDetailBean detail;

    /**
     * 权限bean
     */
    private AuthorityBean authority;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so it is already in place while BaseActivity's onCreate runs.
        setIsTitleBar(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_detail);
        // Views must be bound before initData, because initData may start a request that at once
        // shows mCustomLoadingView.
        ButterKnife.bind(this);
        // initData runs first so that initView can find detail filled from the intent.
        initData();
        initView();
        bindClickListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the consumption mark that onClick sets to 1 whenever this screen comes back to
        // the front, for example after returning from OrderSelectProjectActivity.
        if (null != AppLoader.getInstance().getSavePreInfo()) {
            AppLoader.getInstance().getSavePreInfo().setPre_type(0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code used to open AppointmentModifyActivity; the detail is reloaded
        // whatever resultCode comes back.
        if (requestCode == 101)
            requestConsumption();
    }

    /**
     * 绑定界面点击事件
     */
    private void bindClickListeners() {
        mStartConsume1.setOnClickListener(this);
        mModifyBtn1.setOnClickListener(this);
        mCancelBtn1.setOnClickListener(this);
        mStartLeaveBtn.setOnClickListener(this);
        mStartConsume2.setOnClickListener(this);
        mModifyBtn2.setOnClickListener(this);
        mCancelBtn2.setOnClickListener(this);
        mDelBtn.setOnClickListener(this);
    }

    /**
     * Two sources can both apply: an intent bean copied field by field into a new
     * AppointmentDetailBean, and an ORDER_ID that starts a network load whose reply overwrites
     * detail and redraws the view.
     */
    private void initData() {
        Intent data = getIntent();
        authority = data.getParcelableExtra("AuthorityBean");
        TechAppointmentBean temp = (TechAppointmentBean) data.getParcelableExtra("APPOINTMENT_DETAIL_BEAN");
        if (temp != null) {
            this.detail = new AppointmentDetailBean();
            this.detail.setState(temp.getStatus_code());
            this.detail.setCancelNo(temp.getCancelNo());
            this.detail.setCancelTime(temp.getCancelTime());
            this.detail.setCreatNo(temp.getCreatNo());
            this.detail.setCreatTime(temp.getCreatTime());
            this.detail.setCustomMobile(temp.getTelephone());
            this.detail.setCustomName(temp.getCustomName());
            this.detail.setID(temp.getOrder_id());
            this.detail.setLeaveTime(temp.getLeaveTime());
            this.detail.setRemark(temp.getRemark());
            this.detail.setReserve_type(temp.getmReserve_type());
            this.detail.setReverseStartTime(temp.getReverseStartTime());
            this.detail.setRevverseEndTime(temp.getReverseEndTime());
            this.detail.setRoomCode(temp.getRoomCode());
            this.detail.setSex(temp.getSex());
            this.detail.setIsTime(temp.getIsTime());
            this.detail.setTechNo(temp.getTechNo());
            this.detail.setAdminName(temp.getAdminName());
            this.detail.setCancleName(temp.getCancleName());
        }
        // A missing extra reads as 0, so no load is started then.
        long orderId = getIntent().getLongExtra("ORDER_ID", 0);
        if (orderId != 0) {
            requestConsumptionById(orderId);
        }
    }

    /**
     * Fills every text field from detail and then shows the buttons for its state; it is called
     * once at start and again after each detail reply.
     */
    private void initView() {
        if (detail != null) {
            mRemarkTv.setText(detail.getRemark());
            mCreateNoTv.setText(detail.getCreatNo());
            mCreateTimeTv.setText(DateUtils.formatMomentSpec(detail.getCreatTime(), "MM/dd HH:mm"));
            mCancelNoTv.setText(detail.getCancelNo());
            mCancelTimeTv.setText(DateUtils.formatMomentSpec(detail.getCancelTime(), "MM/dd HH:mm"));
            String customMobile = "";
            // An empty mobile or the value "0000" counts as no mobile. With name "N" and mobile
            // "13800001234" the label reads 客户：N(13800001234); with no name it reads
            // 客户：13800001234; with neither it reads 客户： alone.
            if (!TextUtils.isEmpty(detail.getCustomMobile()) && !TextUtils.equals(detail.getCustomMobile(), "0000")) {
                customMobile = detail.getCustomMobile();
            }
            String customMobile2 = "";
            if (!TextUtils.isEmpty(detail.getCustomMobile()) && !TextUtils.equals(detail.getCustomMobile(), "0000")) {
                customMobile2 = "(" + detail.getCustomMobile() + ")";
            }
            String custom = "";
            if (TextUtils.isEmpty(detail.getCustomName())) {
                custom = custom + customMobile;
            } else {
                custom = detail.getCustomName() + customMobile2;
            }
            mCustomTv.setText("客户：" + custom);
            mTypeImg.setBackgroundResource(R.drawable.tech_ex);
            mRoomTechTv.setText("技师：" + detail.getTechNo());
            setTitleText("预约详情");
            mStartLeaveTime.setText("留牌时间：" + detail.getLeaveTime());
            mStartLeaveTime.setText("留牌时间：" + detail.getLeaveTime());
            // Sex code 1 selects the man icon; any other value, including 0, selects the woman
            // icon.
            mSexImg.setImageDrawable(detail.getSex() == 1 ? CachedImageLoader.GetDrawable(R.drawable.my_icon_man1)
                    : CachedImageLoader.GetDrawable(R.drawable.my_icon_woman1));

            // Done last, after all text is set, so the state label and button groups reflect the
            // current detail state.
            resetStatus();
        }
    }

    /**
     * 重设预约状态以显示对应的button
     */
    private void resetStatus() {
        // Maps the numeric state code to the enum; each of the four cases sets the state label,
        // its colour, and which button group and cancel rows show.
        AppointmentStatuType type = AppointmentStatuType.getAppointmentStatuType(detail.getState());
        switch (type) {
            // Cancelled: one-button group plus the cancel number and time rows.
            case APPOINTMENT_STATU_CANCEL:
                mStateTv.setText("已取消");
                mStateTv.setTextColor(CachedImageLoader.GetColor(R.color.member_tip_color));
                mThreeBtnLl.setVisibility(View.GONE);
                mOneBtnLl.setVisibility(View.VISIBLE);
                mFourBtnLl.setVisibility(View.GONE);
                mCancelNoLl.setVisibility(View.VISIBLE);
                mCancelTimeLl.setVisibility(View.VISIBLE);
                break;
            // Waiting to be kept: the four-button group, with no cancel rows.
            case APPOINTMENT_STATU_WAIT_FOR_STAY:
                mStateTv.setText("待留牌");
                mStateTv.setTextColor(CachedImageLoader.GetColor(R.color.blue_color));
                mThreeBtnLl.setVisibility(View.GONE);
                mOneBtnLl.setVisibility(View.GONE);
                mFourBtnLl.setVisibility(View.VISIBLE);
                mCancelNoLl.setVisibility(View.GONE);
                mCancelTimeLl.setVisibility(View.GONE);
                break;
            // Completed: the one-button group, like cancelled, but without the cancel rows.
            case APPOINTMENT_STATU_COMPLETE:
                mStateTv.setText("已完成");
                mStateTv.setTextColor(CachedImageLoader.GetColor(R.color.member_tip_color));
                mThreeBtnLl.setVisibility(View.GONE);
                mOneBtnLl.setVisibility(View.VISIBLE);
                mFourBtnLl.setVisibility(View.GONE);
                mCancelNoLl.setVisibility(View.GONE);
                mCancelTimeLl.setVisibility(View.GONE);
                break;
            // Being kept: the three-button group; a successful keep reply moves detail into this
            // state.
            case APPOINTMENT_STATU_BEING_STATY:
                mStateTv.setText("留牌中");
                mStateTv.setTextColor(CachedImageLoader.GetColor(R.color.blue_color));
                mThreeBtnLl.setVisibility(View.VISIBLE);
                mOneBtnLl.setVisibility(View.GONE);
                mFourBtnLl.setVisibility(View.GONE);
                mCancelNoLl.setVisibility(View.GONE);
                mCancelTimeLl.setVisibility(View.GONE);
                break;
            // Unknown states leave every group and row as it already was.
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Each guarded action checks its AuthorityBean flag first and, when it is false, shows a
        // no-permission toast and returns without doing anything else.
        switch (v.getId()) {
            case R.id.modify_btn_1:
            case R.id.modify_btn_2:
                if (!authority.isModify()) {
                    ToastUtils.showCustomMessage("没有该权限");
                    return;
                }
                // The modify screen gets the current detail and is started with code 101, so
                // onActivityResult reloads the detail when it returns.
                Intent intent = new Intent(this, AppointmentModifyActivity.class);
                intent.putExtra("APPOINTMENT_DETAIL_BEAN", detail);
                startActivityForResult(intent, 101);
                break;
            case R.id.cancel_btn_1:
            case R.id.cancel_btn_2:
                if (!authority.getCancel()) {
                    ToastUtils.showCustomMessage("没有该权限");
                    return;
                }
                // Choice 0 is the first cancel attempt; a -200 reply then asks the user how to
                // proceed, as handled in case 1 of AppointmentHandler.
                cancelAppointment(0);
                break;
            case R.id.del_btn:
                if (!authority.isDelete()) {
                    ToastUtils.showCustomMessage("没有该权限");
                    return;
                }
                // Delete goes through a confirmation dialog; it is not cancelable, so it closes
                // only through its 是 or 否 button.
                MessageDialogBuilder builder = new MessageDialogBuilder(super.activity);
                builder.setTitle("是否删除该预约记录？")
                        .setPositiveButton("是", new CancelAppointmentListener(this))
                        .setNegativeButton("否", new AppointmentDetailDismissListener(this));
                Dialog dialog = builder.create();
                dialog.setCancelable(false);
                dialog.show();
                break;
            case R.id.start_leave_btn:
                // Keeps the technician's slot: posts PreTechSetTechKeep with current type 0, so
                // the reply lands in case 0 of AppointmentHandler.
                if (NetworkUtils.checkNetWorkWithToast()) {
                    mCustomLoadingView.setTransparentMode(2);
                    mCustomLoadingView.showLoading();
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("SubscribeID ", detail.getID());
                    map.put("tanClisk", 0);
                    handler.setCurrentType(0);
                    HttpClientConnector.HttpClientRequestCommon("API.shopManager.PreTechSetTechKeep", map,
                            handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                            HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
                }
                break;
            case R.id.start_consume_1:
            case R.id.start_consume_2:
                if (!authority.getSpend()) {
                    ToastUtils.showCustomMessage("没有该权限");
                    return;
                }
                String[] items = new String[4];
                items[0] = "取消";
                items[1] = "选择锁牌开单";
                items[2] = "新发锁牌开单";
                items[3] = "";
                // Stores the appointment's ID, technician, mobile and remark in the shared pre
                // info with pre_type 1 before opening the order screen; onResume sets pre_type
                // back to 0.
                AppLoader.getInstance().getSavePreInfo().setPre_type(1);
                AppLoader.getInstance().getSavePreInfo().setID(detail.getID());
                AppLoader.getInstance().getSavePreInfo().setTech_code(detail.getTechNo());
                AppLoader.getInstance().getSavePreInfo().setMobile(detail.getCustomMobile());
                AppLoader.getInstance().getSavePreInfo().setRemask(detail.getRemark());
                Intent intent1 = new Intent(this, OrderSelectProjectActivity.class);
                // Card, position and room keys get empty strings, and the technician-way,
                // entry-type and item keys get 0.
                intent1.putExtra("KEY_TECHNICIAN_WAY", 0);
                intent1.putExtra("KEY_CARD_NO", "");
                intent1.putExtra("entry_type", 0);
                intent1.putExtra("KEY_POSITION_NO", "");
                intent1.putExtra("KEY_ROOM_NO", "");
                intent1.putExtra("KEY_ITEM_ID", 0);
                startActivity(intent1);
                break;
            default:
                break;
        }
    }

    /**
     * Static nested class holding a WeakReference, so a pending reply does not keep a closed
     * screen alive; replies are ignored once the activity is gone or finishing.
     */
    static class AppointmentHandler extends BaseHandler {
        WeakReference<AppointmentDetailActivity> activityRef;

        public AppointmentHandler(AppointmentDetailActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() != null && !activityRef.get().isFinishing()) {
                AppointmentDetailActivity context = activityRef.get();
                // The reply object is cast to NetBaseInfo and the loading mask is dismissed before
                // branching on msg.what, whose values match the current types 0 to 3 set by the
                // request methods.
                NetBaseInfo baseInfo = (NetBaseInfo) msg.obj;
                context.mCustomLoadingView.dismiss();
                switch (msg.what) {
                    // Keep reply: error code -200 opens a confirmation dialog titled with the
                    // server's message, other errors only toast, and success moves detail to the
                    // being-kept state, redraws the buttons and reloads the detail.
                    case 0:// 留牌
                        if (baseInfo.isError()) {
                            if (TextUtils.equals(baseInfo.getErrCode(), "-200")) {
                                MessageDialogBuilder builder = new MessageDialogBuilder(context);
                                builder.setTitle(baseInfo.getErrMsg())
                                        .setPositiveButton("确定", new TechKeepConfirmListener(this, context))
                                        .setNegativeButton("取消", new AppointmentDetailPromptDismissListener(this));
                                Dialog dialog = builder.create();
                                dialog.setCancelable(false);
                                dialog.show();
                            } else {
                                ToastUtils.showCustomMessage(baseInfo.getErrMsg());
                            }
                        } else {
                            ToastUtils.showCustomMessage("留牌成功");
                            context.detail.setState(AppointmentStatuType.APPOINTMENT_STATU_BEING_STATY.getValue());
                            context.resetStatus();
                            context.requestConsumption();
                        }
                        break;
                    case 1:// 取消
                        if (baseInfo.isError()) {
                            if (TextUtils.equals(baseInfo.getErrCode(), "-200")) {
                                // Cancel reply with -200: the result string is parsed as
                                // CancelPreInfo and cancelState "4", "1", "3" or "2" each opens a
                                // different prompt; any other value opens nothing. A failure
                                // anywhere here is caught and only dismisses the mask.
                                try {
                                    CancelPreInfo cancelInfo = JSON.parseObject(baseInfo.getResultString(), CancelPreInfo.class);
                                    if (cancelInfo == null) return;
                                    // In both list dialogs below, entries 0 to 2 are short option
                                    // labels and entry 3 is the longer question sentence.
                                    String[] items = new String[4];
                                    if (TextUtils.equals(cancelInfo.getCancelState(), "4")) {
                                        items[0] = "取消";
                                        items[1] = "技师落牌";
                                        items[2] = "技师加班";
                                        items[3] = "该技师班次已落牌，是否取消留牌并";
                                        ListDialog dialog = new ListDialog(context, new AppointmentOperationCallback(this, context), items);
                                        dialog.show();
                                    } else if (TextUtils.equals(cancelInfo.getCancelState(), "1")) {
                                        MessageDialogBuilder builder = new MessageDialogBuilder(context);
                                        builder.setTitle("是否取消该留牌记录?")
                                                .setPositiveButton("是", new AppointmentCancelConfirmListener(this, context))
                                                .setNegativeButton("否", new CancelDialogListener(this));
                                        Dialog dialog = builder.create();
                                        dialog.setCancelable(false);
                                        dialog.show();
                                    } else if (TextUtils.equals(cancelInfo.getCancelState(), "3")) {
                                        // Only the last five digits of the mobile are shown:
                                        // techNo "12" and mobile "13800001234" give start index
                                        // max(0, 11 - 5) = 6, so 01234 appears after 客户. A mobile
                                        // shorter than five gives index 0 and shows whole; an
                                        // empty mobile or "0000" drops the customer part.
                                        String msg1 = "您将取消" + context.detail.getTechNo() + "号技师的留牌状态及"
                                                + (TextUtils.isEmpty(context.detail.getCustomMobile()) || TextUtils.equals(
                                                context.detail.getCustomMobile(), "0000") ? "" : "客户"
                                                + context.detail.getCustomMobile().substring(
                                                Math.max(0, context.detail.getCustomMobile().length() - 5))) + "预约，是否确定";
                                        MessageDialogBuilder builder = new MessageDialogBuilder(context);
                                        builder.setTitle(msg1).setPositiveButton("是", new AppointmentDetailRefreshListener(this, context))
                                                .setNegativeButton("否", new AppointmentDetailPromptDismissListener(this));
                                        Dialog dialog = builder.create();
                                        dialog.setCancelable(false);
                                        dialog.show();
                                    } else if (TextUtils.equals(cancelInfo.getCancelState(), "2")) {
                                        items[0] = "取消";
                                        items[1] = "回到轮钟队列，继续轮钟";
                                        items[2] = "等待点钟，暂不参与轮钟";
                                        items[3] = "您将取消" + context.detail.getTechNo() + "号技师的留牌吗？请选择："
                                                + "让" + context.detail.getTechNo() + "号技师：";
                                        ListDialog dialog = new ListDialog(context, new AppointmentDetailOperationListener(this, context), items);
                                        dialog.show();
                                    }
                                } catch (Exception e) {
                                    context.mCustomLoadingView.dismiss();
                                    e.printStackTrace();
                                }
                            } else {
                                ToastUtils.showCustomMessage(baseInfo.getErrMsg());
                            }
                        } else {
                            // Cancel success sets detail to the cancelled state locally so the
                            // buttons change at once, then reloads the detail from the server.
                            ToastUtils.showCustomMessage("取消成功");
                            context.detail.setState(AppointmentStatuType.APPOINTMENT_STATU_CANCEL.getValue());
                            context.resetStatus();
                            context.requestConsumption();
                        }
                        break;
                    // Delete success returns result code 100 to the caller and closes this screen;
                    // errors only show the server message.
                    case 2:// 删除接口
                        if (baseInfo.isError()) {
                            ToastUtils.showCustomMessage(baseInfo.getErrMsg());
                        } else {
                            ToastUtils.showCustomMessage("删除成功");
                            context.setResult(100);
                            context.finish();
                        }
                        break;
                    // Detail reply: each entry of getPre_Tech overwrites the same detail fields,
                    // so with several entries the last one wins, and an empty list leaves detail
                    // as it was.
                    case 3:// 数据请求接口
                        if (baseInfo.isError()) {
                            String temp = baseInfo.getErrMsg();
                            ToastUtils.showCustomMessage(temp);
                        } else {
                            try {
                                PreDetailParenInfo detailInfo = JSON.parseObject(baseInfo.getResultString(),
                                        PreDetailParenInfo.class);
                                for (PreDetailInfo one : detailInfo.getPre_Tech()) {
                                    // Created here when the screen was opened by ORDER_ID alone
                                    // and no intent bean gave a detail.
                                    if (context.detail == null) context.detail = new AppointmentDetailBean();
                                    context.detail.setAdminName(one.getAdminName());
                                    context.detail.setState(one.getState());
                                    // The boolean flag is stored as 1 or 0 in the bean.
                                    context.detail.setIsTime(one.getIsTime() ? 1 : 0);
                                    // A timed keep is shown as a start formatted MM/dd HH:mm
                                    // joined by "-" to an end formatted HH:mm; an untimed keep is
                                    // shown as "--".
                                    String time = "--";
                                    if (one.getIsTime()) {
                                        time = DateUtils.formatMomentSpec(one.getStrBeginTime(), "MM/dd HH:mm") + "-" + DateUtils.formatMomentSpec(one.getStrLeaveEndTime(), "HH:mm");
                                    }
                                    context.detail.setLeaveTime(time);
                                    String cancelNoStr = one.getCancleAdminCode();
                                    context.detail.setCancelNo(cancelNoStr);
                                    context.detail.setCreatTime(one.getStrAddTime());
                                    context.detail.setCancelTime(one.getStrCancleTime());
                                    context.detail.setCustomMobile(one.getCustomMobile());
                                    context.detail.setCreatNo(one.getAdminName());// 创建人
                                    context.detail.setCustomName(one.getCustomName());// 客户名称
                                    context.detail.setRemark(one.getRemark());
                                    context.detail.setSex(one.getSex());// 性别
                                    context.detail.setRoomCode(one.getTechCode());// 技师号
                                    context.detail.setTechNo(one.getTechCode());// 技师号
                                    context.detail.setReverseStartTime(one.getStrBeginTime());// 开始时间
                                    context.detail.setRevverseEndTime(one.getStrLeaveEndTime());// 结束时间
                                    context.detail.setCancleName(one.getCancleName());// 取消人
                                }
                                // Redraws all text and buttons once, after the loop has written
                                // the last entry.
                                context.initView();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }

    }

    /**
     * 取消预约
     */
    void cancelAppointment(int type) {
        // The type argument is sent as the Choose value; onClick passes 0. The current type is set
        // to 1, so the reply lands in the cancel case.
        if (NetworkUtils.checkNetWorkWithToast()) {
            mCustomLoadingView.setTransparentMode(2);
            mCustomLoadingView.showLoading();
            // DismissLoadingRunnable is posted 1500 ms later on a new Handler, regardless of when
            // the server reply arrives.
            new Handler().postDelayed(new DismissLoadingRunnable(this), 1500);
            HashMap<String, Object> map = new HashMap<>();
            map.put("SubscribeID ", detail.getID());
            map.put("Choose ", type);// 选项
            map.put("CancelLogo", 0);
            handler.setCurrentType(1);
            HttpClientConnector.HttpClientRequestCommon("API.shopManager.PreTechSetTechCancel", map, handler,
                    HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
        }
    }

    /**
     * 初始化预约详情经通过预约id从网络加载
     */
    private void requestConsumptionById(long id) {
        // Takes the ID directly because it runs from initData, when detail may still be null; the
        // reply is handled by case 3.
        if (NetworkUtils.checkNetWorkWithToast()) {
            mCustomLoadingView.setTransparentMode(2);
            mCustomLoadingView.showLoading();
            HashMap<String, Object> map = new HashMap<>();
            map.put("SubscribeID ", id);
            handler.setCurrentType(3);
            HttpClientConnector.HttpClientRequestCommon("API.shopManager.PreTechConsumption", map, handler,
                    HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
        }
    }

    /**
     * 加载详情数据 ------getPreTechConsumption
     */
    private void requestConsumption() {
        // Reloads the detail using detail's ID, so detail must already be set; it runs after the
        // modify screen returns and after a successful keep or cancel.
        if (NetworkUtils.checkNetWorkWithToast()) {
            mCustomLoadingView.setTransparentMode(2);
            mCustomLoadingView.showLoading();
            HashMap<String, Object> map = new HashMap<>();
            map.put("SubscribeID ", detail.getID());
            handler.setCurrentType(3);
            HttpClientConnector.HttpClientRequestCommon("API.shopManager.PreTechConsumption", map, handler,
                    HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
        }
    }
}
