/*
 * Moves an ongoing service from its original room and position to a new room and position, and can
 * swap the hand card at the same time. With entry type 0 the user types or scans a hand card;
 * searchRoom asks RoomApi for that card's room, and ClockRoomHandler parses the reply into
 * roomInfoCache and fills the original-room fields through refreshRoomInfo. Any other entry type
 * arrives with the room bean already in the intent, so the search controls are hidden and the bean
 * is cached directly. The new room and position come back from picker activities through
 * onActivityResult. The confirm button runs checkInput and then submitChange, and the handler
 * turns the reply into a success path, a confirm dialog, an info dialog or a toast.
 */
package com.valdatro.handneartech.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.zxing.client.android.CaptureActivity;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.RoomTechInfoBean;
import com.valdatro.handneartech.bean.TechInfoBean;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.moment.RoomApi;
import com.valdatro.handneartech.utils.BaseHandler;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.ScreenUtils;
import com.valdatro.handneartech.utils.StoragePaths;
import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.widget.CustomEdittext;
import com.valdatro.handneartech.widget.CustomMaskLayerView;
import com.valdatro.handneartech.widget.MessageDialog;
import com.valdatro.handneartech.widget.WindowUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 钟房中的房间更换
 */
public class ChangeRoomInClockRoomManagerActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private Button searchButton;
    private EditText originalRoomInput;
    private EditText originalPositionInput;
    private EditText newRoomInput;
    private EditText newPositionInput;
    private Button confirmButton;
    private ScrollView scrollLayout;
    private CustomMaskLayerView loadingView;
    private RoomApi roomApi;
    private int shopId;
    /**
     * Holds the hand card number the search reads; initView disables it when the card comes
     * prefilled from the intent.
     */
    CustomEdittext keyInput;
    /**
     * Key used for every roomInfoCache lookup; searchRoom sets it from the trimmed input, or
     * initView sets it from deliverBean.
     */
    private String handCardNo;
    private String roomNo;
    private String positionNo;
    /**
     * Maps a hand card number to its room info. A null value, whether stored or missing, makes
     * checkInput refuse to submit until a search has stored a non-null bean.
     */
    HashMap<String, RoomTechInfoBean> roomInfoCache = new HashMap<>();
    /**
     * Room bean passed in when entryType is non-zero; submitChange sends its order service id to
     * newChangeRoom.
     */
    private RoomTechInfoBean deliverBean;
    private TechInfoBean techDetailBean;
    private RelativeLayout infoLayout;
    /**
     * 0 selects search mode; any other value selects the prefilled mode driven by deliverBean.
     */
    private int entryType;
    private CheckBox changeCardCheckBox;// 是否同时更换锁牌
    private LinearLayout newCardLayout;
    private EditText newCardInput;
    private ImageView newCardScanIcon;
    private String newHandCardNo;
    /**
     * Created with the activity; it keeps only a weak reference back to it, so a late network
     * reply cannot keep a closed screen alive.
     */
    private ClockRoomHandler handler = new ClockRoomHandler(this);
    private ImageView scanButton;
    /**
     * Kept in step with the checkbox as 1 or 0. It is sent to both change APIs, makes the new card
     * number mandatory in checkInput, and picks the finish path in onChangeSuccess.
     */
    int changeCardFlag = 0;// 是否同时更换锁牌标志位

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setIsTitleBar(true);
        setContentView(R.layout.activity_change_room_in_clock_room_manager);
        // initData must run before initView, because initView branches on entryType and
        // deliverBean.
        initData();
        initView();
        bindListeners();
    }

    private void initData() {
        Intent intent = getIntent();
        roomApi = new RoomApi();
        shopId = HandNearUserInfo.getInstance(this).getShopId();
        // Missing extras give null here; initView fills the prefilled fields only when deliverBean
        // is non-null.
        deliverBean = intent.getParcelableExtra("KEY_DILIVER_BEAN");
        techDetailBean = intent.getParcelableExtra("KEY_DETAIL_BEAN");
        entryType = intent.getIntExtra("ENTRY_TYPE", 0);
    }

    private void initView() {

        setTitleText("更换房间");
        keyInput = (CustomEdittext) findViewById(R.id.edit_key);
        newCardInput = (EditText) findViewById(R.id.new_card_input);
        scanButton = (ImageView) findViewById(R.id.scan_id);
        searchButton = (Button) findViewById(R.id.search_btn);
        originalRoomInput = (EditText) findViewById(R.id.original_room_no);
        originalPositionInput = (EditText) findViewById(R.id.original_position);
        newRoomInput = (EditText) findViewById(R.id.new_room_no);
        newPositionInput = (EditText) findViewById(R.id.new_position_ed);
        confirmButton = (Button) findViewById(R.id.confirm_btn);
        scrollLayout = (ScrollView) findViewById(R.id.hide_layout);
        loadingView = (CustomMaskLayerView) findViewById(R.id.custom_loading_view);
        changeCardCheckBox = (CheckBox) findViewById(R.id.change_card_cb);
        newCardScanIcon = (ImageView) findViewById(R.id.newcard_scan_id);
        newCardLayout = (LinearLayout) findViewById(R.id.new_card_ll);
        infoLayout = (RelativeLayout) findViewById(R.id.info_rl);
        loadingView.setTransparentMode(2);
        // Search mode starts with the info panel hidden and the keyboard open on the hand card
        // field.
        if (entryType == 0) {
            infoLayout.setVisibility(View.GONE);
            keyInput.requestFocus();
            WindowUtils.openSoftKeyboard(this, keyInput);
        } else {
            if (deliverBean != null) {
                // Keeps the keyboard closed in prefilled mode, since nothing needs to be searched.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                keyInput.setText(deliverBean.getHand_card_no());
                originalRoomInput.setText(deliverBean.getRoom_no());
                originalPositionInput.setText(deliverBean.getBed_no());
                keyInput.setEnabled(false);// 锁牌号不能编辑
                // The original room rows are hidden but still filled, because checkInput and
                // submitChange read them.
                findViewById(R.id.original_room_layout).setVisibility(View.GONE);
                findViewById(R.id.original_position_layout).setVisibility(View.GONE);
                infoLayout.setVisibility(View.VISIBLE);
                scanButton.setVisibility(View.GONE);
                searchButton.setVisibility(View.GONE);
                scrollLayout.setVisibility(View.VISIBLE);
                confirmButton.setVisibility(View.VISIBLE);
                handCardNo = deliverBean.getHand_card_no();// 带入该房间信息的锁牌
                // Caching the passed bean under its card lets checkInput pass without a network
                // search.
                roomInfoCache.put(handCardNo, deliverBean);
                TextView techNameView = (TextView) findViewById(R.id.tech_name);// 技师名称
                TextView projNameView = (TextView) findViewById(R.id.proj_name);// 项目名称
                TextView positionNoView = (TextView) findViewById(R.id.position_id);// 位置点
                TextView serverTimeView = (TextView) findViewById(R.id.server_time_tv);// 已服务时长
                TextView clockTypeView = (TextView) findViewById(R.id.clock_type);// 钟类型
                TextView techLevelView = (TextView) findViewById(R.id.tech_level);// 技师等级
                projNameView.setText(techDetailBean.getServer_type());
                techNameView.setText(techDetailBean.getTech_no());
                // Strips the "位置：" prefix before adding "位置点：", so "位置：A3" is shown as "位置点：A3".
                positionNoView.setText("位置点：" + techDetailBean.getPosition().replace("位置：", ""));
                serverTimeView.setText("已服务时长：" + techDetailBean.getServicetime());
                clockTypeView.setText(techDetailBean.getClock_type());
                techLevelView.setText(techDetailBean.getLeveltitle());
                // Hides the technician name, clock type, level and service time when there is no
                // technician number; the project and position stay visible.
                if (TextUtils.isEmpty(techDetailBean.getTech_no())) {// 无技师时隐藏技师相关信息
                    techNameView.setVisibility(View.GONE);
                    clockTypeView.setVisibility(View.GONE);
                    techLevelView.setVisibility(View.GONE);
                    serverTimeView.setVisibility(View.GONE);
                }
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes match the launches in onClick: 1 is the key scan, 2 the room picker, 3 the
        // position picker and 4 the new card scan. Code 3 is tested on its own, ahead of the
        // else-if chain.
        if (requestCode == 3 && data != null) {
            String position_no = data.getStringExtra("position_no");
            newPositionInput.setText(position_no);
        }
        if (requestCode == 1) {
            if (data != null && !TextUtils.isEmpty(data.getStringExtra("SCAN_RESULT"))) {
                keyInput.setText(data.getStringExtra("SCAN_RESULT"));
                // A scanned key starts the room search at once, with no tap on search.
                searchRoom();
            }
        } else if (requestCode == 2) {
            if (data != null && !TextUtils.isEmpty(data.getStringExtra("room_no"))) {
                newRoomInput.setText(data.getStringExtra("room_no").toString());
                // Clears the position, because any earlier position belonged to the previously
                // chosen room.
                newPositionInput.setText("");
            }
        } else if (requestCode == 4) {
            if (data != null && !TextUtils.isEmpty(data.getStringExtra("SCAN_RESULT"))) {
                newCardInput.setText(data.getStringExtra("SCAN_RESULT"));
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Hiding the new card row does not clear its text; checkInput only ignores it while the
        // flag is 0.
        if (isChecked) {
            changeCardFlag = 1;
            newCardLayout.setVisibility(View.VISIBLE);
        } else {
            changeCardFlag = 0;
            newCardLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Checks the network before validating; submitChange repeats both checks itself.
            // Dialog type 0 marks the first submission from this button.
            case R.id.confirm_btn:
                if (!NetworkUtils.checkNetWorkWithToast()) {
                    return;
                }
                if (checkInput()) {
                    submitChange(0);
                }
                break;
            case R.id.new_position_ed:
                // The position picker needs a room, so it is sent the chosen room number under
                // "room_no".
                if (TextUtils.isEmpty(newRoomInput.getText().toString())) {
                    ToastUtils.showCustomMessage("请选择新房间号");
                    return;
                }
                Intent intent = new Intent(ChangeRoomInClockRoomManagerActivity.this, PositionSelectHavaStatuActivity.class);
                intent.putExtra("room_no", newRoomInput.getText().toString());
                startActivityForResult(intent, 3);
                break;
            case R.id.new_room_no:
                Intent intent2 = new Intent(ChangeRoomInClockRoomManagerActivity.this, ChangeRoomStateActivity.class);
                intent2.putExtra("entry_type", 2);
                startActivityForResult(intent2, 2);
                break;
            case R.id.scan_id:
                Intent intent3 = new Intent(this, CaptureActivity.class);
                // The scan frame is a square of half the display width, for example 540 by 540 on
                // a display 1080 px wide.
                intent3.putExtra("SCAN_WIDTH", ScreenUtils.getDisplayWidth(this) * 1 / 2);
                intent3.putExtra("SCAN_HEIGHT", ScreenUtils.getDisplayWidth(this) * 1 / 2);
                intent3.setAction("com.google.zxing.client.android.SCAN");
                startActivityForResult(intent3, 1);
                break;
            case R.id.newcard_scan_id:
                Intent intent4 = new Intent(this, CaptureActivity.class);
                intent4.putExtra("SCAN_WIDTH", ScreenUtils.getDisplayWidth(this) * 1 / 2);
                intent4.putExtra("SCAN_HEIGHT", ScreenUtils.getDisplayWidth(this) * 1 / 2);
                intent4.setAction("com.google.zxing.client.android.SCAN");
                startActivityForResult(intent4, 4);
                break;
            case R.id.search_btn:
                // Scrolls back to the top so the search field and results are in view.
                scrollLayout.scrollTo(0, 0);
                searchRoom();
                break;
        }
    }

    private boolean checkInput() {
        // Checked first because it also collapses the form and clears the new room and position,
        // forcing a fresh search before any resubmission.
        if (roomInfoCache.get(handCardNo) == null) {
            ToastUtils.showCustomMessage("请重新搜索该锁牌对应的房间信息");
            scrollLayout.setVisibility(View.GONE);
            confirmButton.setVisibility(View.GONE);
            newRoomInput.setText("");
            newPositionInput.setText("");
            return false;
        }
        if (TextUtils.isEmpty(originalRoomInput.getText())) {
            ToastUtils.showCustomMessage("请输入原房号!");
            return false;
        }
        if (TextUtils.isEmpty(newRoomInput.getText())) {
            ToastUtils.showCustomMessage("请选择新房号!");
            return false;
        }
        // These snapshots are taken only after the earlier checks pass; submitChange reads them
        // right after calling checkInput.
        roomNo = originalRoomInput.getText().toString();
        positionNo = originalPositionInput.getText().toString();
        newHandCardNo = newCardInput.getText().toString();
        // A new card number is required only while the swap checkbox is checked.
        if (changeCardFlag == 1) {
            if (TextUtils.isEmpty(newHandCardNo)) {
                ToastUtils.showCustomMessage("请输入新锁牌!");
                return false;
            }
        }
        return true;
    }

    final void searchRoom() {
        if (!NetworkUtils.checkNetWorkWithToast()) {
            return;
        }
        // An empty key stops here, before the cache is touched or a request is sent.
        if (TextUtils.isEmpty(keyInput.getText())) {
            ToastUtils.showCustomMessage("请输入锁牌号!");
            return;
        }
        handCardNo = keyInput.getText().toString().trim();
        loadingView.showLoading();
        // Storing null before the request means a bean left from an earlier search of this card
        // cannot be submitted while the reply is pending or if it fails; the handler overwrites it
        // only on success.
        roomInfoCache.put(handCardNo, null);
        roomApi.getRoomInfoByKeyCode(shopId, handCardNo, handler);
    }

    private void onChangeSuccess() {
        // Search mode stays open and clears the form for the next card; the hand card field keeps
        // its text.
        if (entryType == 0) {
            ToastUtils.showCustomMessage("更换成功");
            scrollLayout.setVisibility(View.GONE);
            originalRoomInput.setText("");
            originalPositionInput.setText("");
            newRoomInput.setText("");
            newPositionInput.setText("");
            newCardInput.setText("");
        } else {
            if (changeCardFlag == 0) {
                ToastUtils.showCustomMessage("更换成功");
                setResult(RESULT_OK);
                finish();
            } else {
                // This intent is not started. It is handed back as result data carrying the new
                // card number under "hand_card_no".
                Intent intent = new Intent(this, CardConsumptionDetailsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);//清栈取单例
                intent.putExtra("hand_card_no", newHandCardNo);
                setResult(RESULT_OK, intent);
                finish();


            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Does the same as the room picker result: it takes the room number that arrives and
        // clears the stale position.
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("room_no"))) {
            newRoomInput.setText(intent.getStringExtra("room_no").toString());
            newPositionInput.setText("");
        }
        super.onNewIntent(intent);
    }

    private void bindListeners() {
        searchButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        scanButton.setOnClickListener(this);
        newCardScanIcon.setOnClickListener(this);
        newRoomInput.setOnClickListener(this);
        newPositionInput.setOnClickListener(this);
        changeCardCheckBox.setOnCheckedChangeListener(this);
        // The mask layer's reload action is delegated to a listener that receives this activity.
        loadingView.setmReloadCallback(new ChangeRoomInClockReloadListener(this));
    }

    private void refreshRoomInfo() {
        // Does nothing when the current card has no cached bean, so the form stays as it was.
        RoomTechInfoBean rtb = roomInfoCache.get(handCardNo);
        if (rtb != null) {
            scrollLayout.setVisibility(View.VISIBLE);
            confirmButton.setVisibility(View.VISIBLE);
            // Overwrites the typed key with the card number from the server.
            keyInput.setText(rtb.getHand_card_no());
            // Empty server values blank the fields, so no room or position from an earlier search
            // survives.
            if (!TextUtils.isEmpty(rtb.getRoom_no())) {
                originalRoomInput.setText(rtb.getRoom_no());
            } else {
                originalRoomInput.setText("");
            }
            if (!TextUtils.isEmpty(rtb.getBed_no())) {
                originalPositionInput.setText(rtb.getBed_no());
            } else {
                originalPositionInput.setText("");
            }
        }
    }

    /**
     * 提交更换请求
     *
     * @param dialogType 与用户的交互类型
     */

    void submitChange(int dialogType) {
        if (!NetworkUtils.checkNetWorkWithToast()) {
            return;
        }
        // Two spaces are sent in place of an empty original room or position.
        String nameDefault = "  ";
        // Besides validating, checkInput refreshes roomNo, positionNo and newHandCardNo from the
        // fields before they are sent.
        if (checkInput()) {
            // Search mode identifies the service by the cached bean's hand card and the shop;
            // prefilled mode uses deliverBean's order service id.
            if (entryType == 0) {
                RoomTechInfoBean rtb = roomInfoCache.get(handCardNo);
                loadingView.showLoading();
                // The display prefix is removed from the position, so "位置点：5" is sent as "5" and
                // an empty position as two spaces. The new card text is always sent, and
                // changeCardFlag tells the server whether to use it.
                roomApi.changeRoom(0, rtb.getHand_card_no(), shopId, TextUtils.isEmpty(roomNo) ? nameDefault : roomNo, TextUtils.isEmpty(positionNo) ? nameDefault : positionNo.replace("位置点：", "")
                        , newRoomInput.getText().toString(), newPositionInput.getText().toString(), handler, changeCardFlag, newCardInput.getText()
                                .toString(), dialogType);
            } else {
                RoomTechInfoBean rtb = roomInfoCache.get(handCardNo);
                loadingView.showLoading();
                roomApi.newChangeRoom(deliverBean.getOrderserviceid(), TextUtils.isEmpty(roomNo) ? nameDefault : roomNo, TextUtils.isEmpty(positionNo) ? nameDefault : positionNo.replace("位置点：", "")
                        , newRoomInput.getText().toString(), newPositionInput.getText().toString(), handler, changeCardFlag, newCardInput.getText()
                                .toString(), dialogType);
            }

        }
    }

    private void showConfirmDialog(String msg) {

        MessageDialog.MessageDialogBuilder builder = new MessageDialog.MessageDialogBuilder(this);
        builder.setMessage(msg);
        // 隐藏标题
        builder.hideTitle();
        // blue background is true
        builder.is_bule_backgroud();
        builder.setNegativeButton("取消", new ChangeRoomInClockDismissListener(this));
        builder.setPositiveButton("确认", new ChangeRoomConfirmClickListener(this));
        Dialog dialog = builder.create();
        // Only the two buttons can close the dialog; touches outside it are ignored.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }

    private static class ClockRoomHandler extends BaseHandler {
        WeakReference<ChangeRoomInClockRoomManagerActivity> activityRef;

        public ClockRoomHandler(ChangeRoomInClockRoomManagerActivity activity) {
            this.activityRef = new WeakReference<ChangeRoomInClockRoomManagerActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops replies that arrive after the activity is collected or is finishing.
            if (activityRef.get() == null || activityRef.get().isFinishing()) {
                return;
            }
            try {
                ChangeRoomInClockRoomManagerActivity activity = activityRef.get();
                NetInfo info = (NetInfo) msg.obj;
                // Every reply ends the loading state first, whatever its outcome.
                activity.loadingView.dismiss();
                switch (msg.what) {
                    // Case 6 handles the room lookup. Code 0 with non-empty data is parsed and
                    // cached under the handCardNo current when the reply arrives.
                    case 6:
                        if (info != null && info.getCode() == 0) {
                            activity.confirmButton.setVisibility(View.VISIBLE);// 显示确定更换按钮
                            String str = info.getData();
                            if (!TextUtils.isEmpty(str)) {
                                RoomTechInfoBean rtb = JSON.parseObject(str, RoomTechInfoBean.class);
                                if (rtb != null) {
                                    activity.confirmButton.setVisibility(View.VISIBLE);// 显示确定更换按钮
                                    activity.roomInfoCache.put(activity.handCardNo, rtb);
                                    activity.refreshRoomInfo();
                                } else {
                                    ToastUtils.showCustomMessage("获取数据失败,请检查" + StoragePaths.getTypeString() + "是否填写有误!");
                                }

                            } else {
                                ToastUtils.showCustomMessage(StoragePaths.getTypeString() + "填写有误!");
                            }
                        } else if (info != null && info.getCode() == -100) {
                            activity.scrollLayout.setVisibility(View.GONE);
                            activity.confirmButton.setVisibility(View.GONE);
                            ToastUtils.showCustomMessage(info.getMsg());
                            WindowUtils.toggleSoftKeyboardState(activity);
                        } else {
                            ToastUtils.showCustomMessage("获取数据失败,请检查" + StoragePaths.getTypeString() + "是否填写有误!");
                        }
                        break;
                    // Case 7 handles the change reply: 0 succeeds, -200 asks for confirmation with
                    // the server message, -1000 shows an info dialog, and any other code shows its
                    // message as a toast.
                    case 7:
                        if (info.getCode() == 0) {
                            activity.onChangeSuccess();
                        } else if (info.getCode() == -200) {
                            activity.showConfirmDialog(info.getMsg());
                        } else if (info.getCode() == -1000) {
                            activity.showNoInteractionDialog(activity, info.getMsg(), "知道了");
                        } else {
                            ToastUtils.showCustomMessage(info.getMsg());
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
