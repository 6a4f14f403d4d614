/*
 * Builds a form where a technician books a customer reservation that holds a slot (留牌) from a
 * start time for a number of minutes, with an expected arrival time inside that slot. loadDefaults
 * fills the shared preOrder model with times based on the user's default reservation length, and
 * initView shows them in the time rows. validateForm reads phone and name from that model. Saving
 * checks the arrival time against the slot window and the current time, then shows an error dialog
 * or a confirmation dialog. Both network requests, for room types and for the reservation, reply
 * through one AppointmentHandler, which switches on the request tag and updates the screen.
 */
package com.valdatro.handneartech.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.CommodityBean;
import com.valdatro.handneartech.bean.ProjectBean;
import com.valdatro.handneartech.bean.RoomTypeBean;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.info.NewPreOrderInfo;
import com.valdatro.handneartech.picker.listener.TimePickerCallback;
import com.valdatro.handneartech.utils.BaseHandler;
import com.valdatro.handneartech.utils.DateUtils;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.StringUtils;
import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.widget.CustomMaskLayerView;
import com.valdatro.handneartech.widget.DialogHelper;
import com.valdatro.handneartech.widget.MessageDialog.MessageDialogBuilder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class AddAppointmentOnlyTechActivity extends BaseFragmentActivity implements View.OnClickListener {
    
    EditText phoneEdit;
    private EditText nameEdit;
    private EditText peopleNumberEdit;
    private EditText operatorEdit;
    private EditText tipsEdit;
    private EditText roomNoEdit;
    private EditText durationEdit;
    private TextView projectNameText;
    
    private CheckBox maleCheckBox;
    private CheckBox femaleCheckBox;
    private CheckBox engineerCheckBox;
    private CheckBox roomCheckBox;
    
    private LinearLayout engineerLayout;
    
    /**
     * Loading overlay, shown while a reservation is being sent; the handler dismisses it when a
     * reservation reply or an on-demand room-type reply arrives.
     */
    private CustomMaskLayerView maskLayer;
    
    //客户预抵时间
    TextView arriveTimeText;
    //留牌开始时间
    TextView preStartTimeText;
    //留牌时长
    TextView durationText;
    //留牌结束时间
    TextView endTimeText;
    
    /**
     * Cases passed to showTimeErrorDialog by the save check; that dialog's default message is the
     * one for typeBeforeNow.
     */
    private final int typeBeforeStart = 0;
    private final int typeAfterEnd = 1;
    private final int typeBeforeNow = 2;
    
    /**
     * Cases for showConfirmDialog: rangeSingle adds a warning that arrival is less than one slot
     * length away, and rangeAll shows only the summary.
     */
    private final int rangeSingle = 0;
    private final int rangeAll = 1; 
    
    private TextView saveButton;
    
    private ProjectBean selectedProject;
    
    /**
     * Reservation being built; the save check parses its time strings and submitOrder sends them,
     * while the time TextViews only display them.
     */
    NewPreOrderInfo preOrder;
    
    int roomIndex;
    
    private int genderType;//客户性别类型
    
    private int serviceType;//0-技师服务 1-包房服务
    private RoomTypeBean selectedRoomType;
    /**
     * Cached room types; the same instance is handed to the popup, and the handler clears and
     * refills it in place rather than replacing it.
     */
    private ArrayList<RoomTypeBean> roomTypes;
    /**
     * Popup row that shows the check mark; as an int field it starts at 0, so the first room type
     * is marked until it is changed.
     */
    int selectedRoomIndex;
    private RoomChoosePopup roomPopup;
    
    /**
     * Arrival time minus the current time, in milliseconds; the save check writes it just before
     * showConfirmDialog reads it for its minute count.
     */
    private long timeDiff;
    
    /**
     * Set in loadDefaults and sent as tech_id with the room-type request, so loadDefaults must run
     * before requestRoomTypes.
     */
    private int technicianId;
    
    /**
     * One handler serves every request; requestRoomTypes and submitOrder set its type before each
     * call.
     */
    private AppointmentHandler mHandler;
    
    public AddAppointmentOnlyTechActivity()
    {
        // Created here, before onCreate, so the model and handler exist when loadDefaults and the
        // first room-type request use them.
        roomTypes = new ArrayList<RoomTypeBean>();
        mHandler = new AppointmentHandler(this);
        preOrder = new NewPreOrderInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 345 is handled: a CommodityBean under "chosen_project_bean" becomes a
        // ProjectBean, with the price turned into a string, and any exception is printed and
        // leaves the previous selection.
        if(requestCode == 345)
        {
            if(data != null)
            try {   
                    CommodityBean choseProject = (CommodityBean) data.getParcelableExtra("chosen_project_bean"); 
                    if(choseProject != null) {
                        ProjectBean bean = new ProjectBean();
                        bean.setCommodity_name(choseProject.getCommodity_name());
                        bean.setCommodity_id(choseProject.getCommodity_id());
                        bean.setCommodity_price(choseProject.getPrice()+"");
                        selectedProject= bean;
                        projectNameText.setText(selectedProject.getCommodity_name());
                    }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
    }

    private void initView() {
        // The left title text acts as cancel; setupTitleBar sets its label and visibility later.
        getTv_my_left().setOnClickListener(new CancelOnClickListener(this));
        maskLayer = (CustomMaskLayerView) findViewById(R.id.view_mask); 
        maskLayer.setTransparentMode(2);
        
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        nameEdit = (EditText) findViewById(R.id.et_name);
        
        phoneEdit.addTextChangedListener(new PhoneNumberWatcher(this));
        nameEdit.addTextChangedListener(new NameWatcher(this));
        
        peopleNumberEdit = (EditText) findViewById(R.id.et_people_number);
        operatorEdit = (EditText) findViewById(R.id.et_operator);
        // The operator field is prefilled with the logged-in technician's number.
        operatorEdit.setText(HandNearUserInfo.getInstance(this).getTechnician_no());
        tipsEdit = (EditText) findViewById(R.id.et_tips);
        
        maleCheckBox = (CheckBox) findViewById(R.id.check_box_male);
        femaleCheckBox = (CheckBox) findViewById(R.id.check_box_female);
        
        engineerCheckBox = (CheckBox) findViewById(R.id.check_box_enginner);
        roomCheckBox = (CheckBox)findViewById(R.id.check_box_romms);
        
        arriveTimeText = (TextView) findViewById(R.id.tv_arrive_time);
        
        engineerLayout = (LinearLayout) findViewById(R.id.ll_enginner);
        
        projectNameText = (TextView) findViewById(R.id.tv_projects_name);
        
        roomNoEdit = (EditText) findViewById(R.id.et_room_no);
        
        durationEdit = (EditText) findViewById(R.id.et_duration);
        
        // This matches serviceType starting at 0 and the technician box being the active choice.
        engineerLayout.setVisibility(View.VISIBLE);//默认技师可见
        
        //arriveTime
        arriveTimeText = (TextView)findViewById(R.id.customer_arral_time).findViewById(R.id.information_list_item_explain);
        // Each time row is an included layout with a title view and an explain view; the explain
        // view shows the preOrder value and a tap on the whole row goes to that row's picker
        // listener.
        arriveTimeText.setText(DateUtils.formatIsToday(preOrder.getArrialTime()));
        findViewById(R.id.customer_arral_time).setOnClickListener(new AddAppointmentArrivePickListener(this));
        ((TextView)findViewById(R.id.customer_arral_time).findViewById(R.id.information_list_item_title)).setText("客户预抵时间：");
        
        //preStartTime
        preStartTimeText = (TextView)findViewById(R.id.customer_pre_time).findViewById(R.id.information_list_item_explain);
        preStartTimeText.setText(DateUtils.formatIsToday(preOrder.getPreStartTime()));
        findViewById(R.id.customer_pre_time).setOnClickListener(new AddAppointmentTechPickListener(this));
        ((TextView)findViewById(R.id.customer_pre_time).findViewById(R.id.information_list_item_title)).setText("留牌开始时间：");
        
        //preCountTime
        durationText = (TextView)findViewById(R.id.cast_time).findViewById(R.id.information_list_item_explain);
        // Shown as minutes with a suffix, for example 30 becomes "30分钟".
        durationText.setText(preOrder.getPreCountTime()+"分钟");
        findViewById(R.id.cast_time).setOnClickListener(new AddAppointmentTimePickListener(this));
        ((TextView)findViewById(R.id.cast_time).findViewById(R.id.information_list_item_title)).setText("留牌时长：");
        
        //preEndTime
        endTimeText = (TextView) findViewById(R.id.end_time);
        // The end time is display only; no click listener is set on it.
        endTimeText.setText(DateUtils.formatIsToday(preOrder.getPreEndTime()));
        callback = new AddAppointmentTimeListener(this);
    }
    TimePickerCallback callback;

    @Override
    public void onClick(View v) {
        
        switch (v.getId()) {
        case R.id.tv_my_right:
            if (validateForm()) {
                // End of the slot window is preCountTime minutes after preStartTime: a 10:00 start
                // with 30 minutes gives 10:30. computeAddtime2's result is parsed with slashes,
                // unlike the other times.
                long longDefaultMillis = preOrder.getPreCountTime() * 60 * 1000;
                long longMaxTime = DateUtils.getFormatTime(DateUtils.computeAddtime2(preOrder.getPreStartTime(), longDefaultMillis), "yyyy/MM/dd HH:mm");
                long longPreTime = DateUtils.getFormatTime(preOrder.getArrialTime(),"yyyy-MM-dd HH:mm");
                String tempTime = preOrder.getPreStartTime();
                long longStartTime = 0;
                // A time with seconds ("yyyy-MM-dd HH:mm:ss") is 19 characters and one without is
                // 16, so a length over 17 selects the pattern with seconds.
                if (tempTime.length()>17) {
                    longStartTime = DateUtils.getFormatTime(tempTime,"yyyy-MM-dd HH:mm:ss");
                }else {
                    longStartTime = DateUtils.getFormatTime(tempTime,"yyyy-MM-dd HH:mm");
                }
                long longCurrentTime = DateUtils.getFormatTime(DateUtils.getCurrentTime(),"yyyy-MM-dd HH:mm:ss");
                timeDiff = longPreTime-longCurrentTime;
                // The first matching check wins. Example with start 10:00, 30 minutes and now
                // 10:00: an arrival of 09:50 is before the start, and 10:40 is after the end. An
                // arrival of 10:20 passes both checks and is not in the past, and 20 minutes is
                // under 30, so the rangeSingle warning is shown. An arrival of exactly 10:30 gives
                // 30 minutes, which is not under 30, so only the plain summary appears.
                // typeBeforeNow can only trigger when the start itself is already in the past.
                if(longPreTime<longStartTime){
                    showTimeErrorDialog(typeBeforeStart);
                    return;
                }else if(longPreTime>longMaxTime){
                    showTimeErrorDialog(typeAfterEnd);
                    return;
                }
                else if(longPreTime<longCurrentTime)
                {
                    showTimeErrorDialog(typeBeforeNow);
                    return;
                }
                else if(timeDiff< preOrder.getPreCountTime()*60*1000){
                    
                    showConfirmDialog(rangeSingle);
                    return;
                }
                
                showConfirmDialog(rangeAll);
            }
            break;
        case R.id.tv_room_type:
            // Cached types open the popup at once; otherwise they are fetched with the flag that
            // makes the handler open the popup after parsing.
            if(roomTypes != null && roomTypes.size() > 0)
            {
               showRoomPopup(); 
            }
            else
            {
                requestRoomTypes(true);
            }
            break; 
        case R.id.check_box_male:
            // The gender boxes behave as a radio pair: the tapped box is forced back to checked
            // even if the tap cleared it, and genderType becomes 0 for male or 1 for female.
            femaleCheckBox.setChecked(false);
            maleCheckBox.setChecked(true);
            genderType = 0;
            break;
        case R.id.check_box_female:
            maleCheckBox.setChecked(false);
            femaleCheckBox.setChecked(true);
            genderType = 1;
            break;
        case R.id.check_box_enginner:
            // Same radio-pair handling for service type: technician shows the technician section
            // and room hides it, and serviceType decides which extra checks validateForm runs.
            roomCheckBox.setChecked(false);
            engineerCheckBox.setChecked(true);
            engineerLayout.setVisibility(View.VISIBLE);
            serviceType = 0;
            break;
        case R.id.check_box_romms:
            engineerCheckBox.setChecked(false);
            roomCheckBox.setChecked(true);
            engineerLayout.setVisibility(View.GONE);
            serviceType = 1;
            break;
        
        default:
            break;
        }
    }
    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setIsTitleBar(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_appointment_only_tech);
        // Order matters: initView displays what loadDefaults put in preOrder, and setupTitleBar
        // and bindClickListeners use views that initView looks up.
        loadDefaults();
        initView();
        setupTitleBar();
        bindClickListeners();
        initData();
        // Nothing has filled the list by this point, so room types are fetched in the background
        // without opening the popup.
        if(roomTypes == null || roomTypes.size() == 0)
        {
            requestRoomTypes(false);
        }
    }

    //请求房间类型
    private void requestRoomTypes(boolean withRoomTypes)
    {
        if (mHandler != null) {
            // Tags the request so handleMessage knows whether to open the popup once the types
            // arrive.
            mHandler.setCurrentType(withRoomTypes?WHAT_GET_ROOM_TYPE_WITH_ROOM_TYPE:WHAT_GET_ROOM_TYPE);
        }
        HashMap<String, Object> mHashMap = new HashMap<String, Object>();
        mHashMap.put("tech_id", technicianId);
        // Sent as a POST; the reply goes to the shared handler.
        HttpClientConnector.HttpClientRequestCommon("https://service.example/api/tech_app/v1_8/shop/room_type_list", mHashMap, mHandler,
                        HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                        HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }
    
    /**
     * Drop-down list of room types. Because it is an inner class, its adapter reads the activity's
     * selectedRoomIndex directly, and showRoomPopup passes it the activity's own roomTypes list.
     */
    class RoomChoosePopup extends PopupWindow{

        final AddAppointmentOnlyTechActivity activity = AddAppointmentOnlyTechActivity.this;
        private View contentView;
        private ListView roomListView;
        private ArrayList<RoomTypeBean> roomTypes;
        public RoomChoosePopup(Context contexr,ArrayList<RoomTypeBean> roomTypes)
        {
            super(contexr);
            this.roomTypes = roomTypes;
            contentView=((LayoutInflater)contexr.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popwindow_choose_room, null);
            roomListView = (ListView) contentView.findViewById(R.id.lv_rooms);
            roomListView.setDividerHeight(0);
            roomListView.setAdapter(new RoomListAdapter());
            setContentView(contentView);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Focusable so the popup takes input while open; ColorDrawable(0) gives it a fully
            // transparent background.
            setFocusable(true);
            this.setAnimationStyle(R.style.AnimEventPosterTop);   
            ColorDrawable dw = new ColorDrawable(0); 
            this.setBackgroundDrawable(dw);
        }
        
        class RoomListAdapter extends BaseAdapter{

            final RoomChoosePopup popup = RoomChoosePopup.this;
            
            public RoomListAdapter()
            {
                
            }
            
            @Override
            public int getCount() {
                return roomTypes.size();
            }

            @Override
            public Object getItem(int position) {
                return roomTypes.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // Rows are recycled through the holder stored in the view tag, so the item layout
                // is inflated only when no convertView is supplied.
                RoomViewHolder holder = null;
                RoomTypeBean rt = roomTypes.get(position);
                if (convertView == null) {
                    convertView = LayoutInflater.from(AddAppointmentOnlyTechActivity.this).inflate(
                            R.layout.listview_item_choose_room, null);
                    holder = new RoomViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (RoomViewHolder) convertView.getTag();
                }
                if (rt != null) {
                    holder.roomNameText.setText(rt.getRoom_type_name());
                    
                    // INVISIBLE keeps the icon's space in the row, unlike GONE.
                    if(selectedRoomIndex == position)holder.checkIcon.setVisibility(View.VISIBLE);
                    else holder.checkIcon.setVisibility(View.INVISIBLE);
                    // A new listener is attached on every bind, so a recycled row always reports
                    // the position it now shows.
                    holder.rootLayout.setOnClickListener(new PositionClickListener(this, position));
                }
                
                return convertView;
            }
            
            public  class RoomViewHolder {
                public final TextView roomNameText;
                public final ImageView checkIcon;
                public final RelativeLayout rootLayout;
                public final View itemView;
                
                public RoomViewHolder(View itemView) {
                    this.roomNameText = (TextView) itemView.findViewById(R.id.tv_room_name);
                    this.checkIcon = (ImageView) itemView.findViewById(R.id.check);
                    this.rootLayout = (RelativeLayout) itemView.findViewById(R.id.rl_root);
                    this.itemView = itemView;
                }
            }
        }

    }
    

    /**
     * Phone and name are read from preOrder, not from the edit texts. The phone needs at least 4
     * characters. Room service also needs a chosen room type, a room number and a positive
     * whole-number duration: "0" and "abc" fail, "90" passes, and a number too large for an int
     * fails through the NumberFormatException.
     */
    private boolean validateForm() {
        if (StringUtils.isEmpty(preOrder.getTelephone())) {
            ToastUtils.showCustomMessage("请输入手机号的后4位");
            return false;
        } else if (preOrder.getTelephone().length() < 4) {
            ToastUtils.showCustomMessage("请输入手机号后4位");
            return false;
        } 
        
        if (TextUtils.isEmpty(preOrder.getUsername())) {
            ToastUtils.showCustomMessage("请输入客户姓名!");
            return false;
        }
        
        if(serviceType == 0)//技师留牌
        {
            // 技师留牌无需额外校验
        }
        else if(serviceType == 1)//包房留牌
        {
            if(selectedRoomType == null)
            {
                ToastUtils.showCustomMessage("请点击选择房间类型!");
                return false;
            }
            if(TextUtils.isEmpty(roomNoEdit.getText()))
            {
                ToastUtils.showCustomMessage("请输入房间号!");
                return false;
            }
            if(TextUtils.isEmpty(durationEdit.getText()))
            {
                ToastUtils.showCustomMessage("请输入预约时长!");
                return false;
            }
            else
            {
                try {
                    int d = Integer.parseInt(durationEdit.getText().toString());
                    if(d<=0)
                    {
                        ToastUtils.showCustomMessage("请输入预约时长!");
                        return false;
                    }
                }catch (NumberFormatException e) {
                    ToastUtils.showCustomMessage("请输入预约时长!");
                    return false;
                }
            }
            
        }
        // Side effect of passing: the people count is reset to "1" each time, and both the save
        // check and submitOrder run this validation.
        peopleNumberEdit.setText("1");
        return true;
    }
    
    
    /**
     * Request tags; handleMessage switches on these same values.
     */
    private final static int WHAT_MAKE_APPOINTMENT = 1929;
    private final static int WHAT_GET_ROOM_TYPE = 291;
    private final static int WHAT_GET_ROOM_TYPE_WITH_ROOM_TYPE = 1110;
    
    private void loadDefaults() {
        // Arrival defaults to now plus the user's default reservation length; with 30 minutes at
        // 14:05:00 it becomes 14:35:00.
        preOrder.setArrialTime(DateUtils.getFormatString((new Date().getTime()+(HandNearUserInfo.getInstance(AppLoader.getInstance()).getPreOrderTime()*60*1000)),"yyyy-MM-dd HH:mm:ss"));//客户抵达（开房）时间
        preOrder.setPreStartTime(DateUtils.formatMomentSpec(DateUtils.getCurrentTime(),"yyyy-MM-dd HH:mm:ss"));//客户留牌开始时间（留牌时间）
        preOrder.setPreCountTime(HandNearUserInfo.getInstance(AppLoader.getInstance()).getPreOrderTime());//客户留牌时长
        // The end time is computed the same way as arrival, so both default to the end of a slot
        // that starts now with the default length.
        String tempTime = DateUtils.getFormatString((new Date().getTime()+(HandNearUserInfo.getInstance(AppLoader.getInstance()).getPreOrderTime()*60*1000)),"yyyy-MM-dd HH:mm:ss");
        preOrder.setPreEndTime(tempTime);//客户预计结束时间（结牌时间）
        
        technicianId = HandNearUserInfo.getInstance(this).getTechnician_id();
    }

    private void setupTitleBar() {
        setTitleText(getString(R.string.make_appointment));
        // The right title text becomes the save button, and its clicks go to this activity's
        // onClick.
        saveButton = getTv_right();
        saveButton.setText(getString(R.string.make_appointment_save));
        saveButton.setVisibility(View.VISIBLE);
        saveButton.setOnClickListener(this);
        getLeftImageView().setVisibility(View.GONE);
        getTv_my_left().setText("取消");
        getTv_my_left().setVisibility(View.VISIBLE);

    }

    /**
     * Validates again before sending, then shows the loading mask and disables save; handleMessage
     * re-enables it on every reply it processes while the activity is alive. Sends phone, name,
     * arrival, remark, start time and length in minutes.
     */
    final void submitOrder() {
        if (NetworkUtils.checkNetWorkWithToast()) {
            if (validateForm()) {
                maskLayer.showLoading();
                saveButton.setClickable(false);

                // Tags the shared handler so the reply is treated as a reservation result.
                mHandler.setCurrentType(WHAT_MAKE_APPOINTMENT);

                HashMap<String, Object> mHashMap = new HashMap<String, Object>();
                mHashMap.put("telephone", preOrder.getTelephone());
                mHashMap.put("name", preOrder.getUsername());
                mHashMap.put("arrive_time",preOrder.getArrialTime());//预约日期与时间
                // A missing remark is sent as an empty string.
                mHashMap.put("remark",(preOrder.getContent()==null)? "" : preOrder.getContent());//备注

                mHashMap.put("begin_time",preOrder.getPreStartTime());
                mHashMap.put("keep_minute", preOrder.getPreCountTime());
                
                HttpClientConnector.HttpClientRequestCommon(
                        "https://service.example/api1.9.3/pre/add_reserve_order.aspx", mHashMap, mHandler,
                        HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                        HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
            }
        }
    }

    private void bindClickListeners(){
        // Routes the gender and service-type checkboxes to onClick.
        maleCheckBox.setOnClickListener(this);
        femaleCheckBox.setOnClickListener(this);
        engineerCheckBox.setOnClickListener(this);
        roomCheckBox.setOnClickListener(this);
        projectNameText.setOnClickListener(this);
        arriveTimeText.setOnClickListener(this);
    }
    
    private void showRoomPopup()
    {
        // This guard also covers the handler's on-demand path: if a fetch returned nothing usable,
        // the list stays empty and no popup opens. A new popup is built on each call, anchored
        // below boundry_room.
        if(roomTypes != null && roomTypes.size() > 0) {
            roomPopup = new RoomChoosePopup(this,roomTypes);
            roomPopup.showAsDropDown(findViewById(R.id.boundry_room));
        }
    }
    
    private void showTimeErrorDialog(int typeTime){
        String msg = "客户预抵时间不能早于当前时间,请返回修改";
        String twoBtnMsg = "返回修改";
        if (typeTime == typeBeforeStart) {
            msg = "您选择的客户预抵时间早于留牌开始时间，请返回修改";
        }else if (typeTime == typeAfterEnd) {
            msg = "您选择的客户预抵时间已超过留牌结束时间,请返回修改";
        }
        MessageDialogBuilder builder = new MessageDialogBuilder(this);
        builder.setMessage(msg);
        builder.hideTitle();
        builder.setGravity(Gravity.CENTER_HORIZONTAL);
        builder.setColorString("#37BFC8");
        builder.setPositiveButton(twoBtnMsg, new AddOnlyTechTimeErrorDismissListener(this));
        Dialog dialog = builder.create();
        // Outside touches do not close the dialog, so only its button does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void initData() {

    }

    /**
     * Static, with a weak reference, so pending network replies do not keep a closed activity
     * alive; replies that arrive after the activity is gone or finishing are dropped.
     */
    static class AppointmentHandler extends BaseHandler {
        
        WeakReference<AddAppointmentOnlyTechActivity> activityRef;
        
        Handler uiHandler = new Handler( AppLoader.getInstance().getMainLooper() );
        
        public AppointmentHandler(AddAppointmentOnlyTechActivity activity)
        {
            activityRef = new WeakReference<AddAppointmentOnlyTechActivity>(activity);
        }
        
        private void parseRoomTypes(final AddAppointmentOnlyTechActivity dataHandlerActivity,NetInfo param)
        {
            // The cache is replaced only when the code is 0, the data is non-empty and it parses
            // to at least one entry; any other reply keeps the earlier list.
            if (param != null) {
                if (param.getCode() == 0) {
                    String dataContent = param.getData();
                    if (!TextUtils.isEmpty(dataContent)) {
                        @SuppressWarnings("unchecked")
                        ArrayList<RoomTypeBean> roomTypeBeans = (ArrayList<RoomTypeBean>) JSON.parseArray(dataContent,
                                RoomTypeBean.class);
                        if(roomTypeBeans != null && roomTypeBeans.size() > 0)
                        {
                            dataHandlerActivity.roomTypes.clear();
                            dataHandlerActivity.roomTypes.addAll(roomTypeBeans);
                        }
                    }
                }
            }
        }
        
        //handlemessage分发
        @Override
        public void handleMessage(Message arg) {
            super.handleMessage(arg);
            
            if(activityRef.get() == null || activityRef.get().isFinishing())
            {
                return;
            }
            
            try
            {
                final AddAppointmentOnlyTechActivity dataHandlerActivity = activityRef.get();
                final NetInfo param = (NetInfo)arg.obj;
                
                // Re-enabled on every reply, including room-type replies.
                dataHandlerActivity.saveButton.setClickable(true);
                switch (arg.what) {
                case WHAT_MAKE_APPOINTMENT:
                    dataHandlerActivity.maskLayer.dismiss();
                    if(param != null && param.getCode() == 0)
                    {
                        // RESULT_OK tells the calling screen that a reservation was saved.
                        // The activity closes from the dialog's task, not here.
                        dataHandlerActivity.setResult(RESULT_OK);
                        DialogHelper.TaskDialogBuilder builder = new DialogHelper.TaskDialogBuilder(dataHandlerActivity);
                        builder.setTitle("保存成功");
                        builder.setTask(new FinishRunnable(this, dataHandlerActivity));
                        Dialog dialog = builder.create();
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    }
                    else if(param != null && param.getCode() == 18021401)
                    {
                    	ToastUtils.showCustomMessage("预约失败:请重新选取项目!");
                    }
                    else if(param != null && param.getCode() == 18021402)
                    {
                    	ToastUtils.showCustomMessage("预约失败:该类型下的房间不存在!");
                    }
                    else if(param != null && param.getCode() == -100)
                    {
                    	ToastUtils.showCustomMessage(param.getMsg());
                    }
                    else
                    {
                        ToastUtils.showCustomMessage("预约失败,请检查数据填写是否有误!");
                    }
                    break;
                    
                case WHAT_GET_ROOM_TYPE:
                    parseRoomTypes(dataHandlerActivity,param);
                    break;
                case WHAT_GET_ROOM_TYPE_WITH_ROOM_TYPE:
                    // On-demand fetch: the mask is dismissed, then the popup opens only if the
                    // list now has entries.
                    dataHandlerActivity.maskLayer.dismiss();
                    parseRoomTypes(dataHandlerActivity,param);
                    dataHandlerActivity.showRoomPopup();
                    break;
                }
                
            }
            catch(Exception e)
            {
                // Any exception while handling, such as obj not being a NetInfo, is printed and
                // the message is dropped.
                e.printStackTrace();
            }
        }
        
    }

    /**
     * The summary is built from the TextViews as they are displayed, joined with <br/>.
     * rangeSingle adds the minutes until arrival, truncated, so a timeDiff of 1,230,000 ms (20.5
     * minutes) shows 20. The two ranges also use different titles, button labels and listeners.
     */
    private void showConfirmDialog(int range) {

        
        String realMsg = "客户预抵时间："+arriveTimeText.getText()+"<br/>留牌开始时间："+preStartTimeText.getText()
                +"<br/>留牌结束时间："+endTimeText.getText()+"<br/>留牌时长："+durationText.getText();
        if (range == rangeSingle) {
            String errorMsg = "<br/>客户抵达时间距离当前仅差"+Math.abs(timeDiff)/(60*1000)+"分钟，是否确定开始留房？"; 
            MessageDialogBuilder builder = new MessageDialogBuilder(this);
            Dialog dialog = builder.setTitle("请确认修改信息是否正确")
                    .is_bule_backgroud().is_confirmation_message()
                    .setMessage(realMsg)
                    .setElseMessage(errorMsg)
                    .setNegativeButton("继续编辑", new AddAppointmentOnlyTechDismissListener(this))
                    .setPositiveButton("确定留牌", new ConfirmStartTimeListener(this))
                    .create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }else {
            MessageDialogBuilder builder = new MessageDialogBuilder(this);
            Dialog dialog = builder.setTitle("请确认留牌信息是否正确")
                    .is_bule_backgroud().is_confirmation_message()
                    .setMessage(realMsg)
                    .setElseMessage("")
                    .setNegativeButton("继续编辑", new AddOnlyTechContinueEditListener(this))
                    .setPositiveButton("确定保存", new AddOnlyTechDialogListener(this))
                    .create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            
        }
        
    }
    
    
    /**
     * Shows the given message with confirm-cancel and keep-editing buttons; outside touches do not
     * close it, so one of the two must be chosen.
     */
    void showCancelDialog(String message) {
        MessageDialogBuilder builder = new MessageDialogBuilder(this);
        builder.setMessage(message);
        builder.hideTitle();
        builder.setPositiveButton("确定取消", new AddOnlyTechFinishListener(this));
        builder.setNegativeButton("继续编辑", new DismissDialogListener(this));
        builder.is_bule_backgroud();
        builder.setGravity(Gravity.NO_GRAVITY);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
