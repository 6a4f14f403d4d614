/*
 * Lists six message categories, each opening its own message screen, and puts unread-count badges
 * on five of them. On create it builds the views and hands itself to BaseActivity as the
 * UnreadMessageCallback. Each onResume asks the base class for unread counts, and a result that
 * reaches DealCallback1 as an UnReadMessageInfoN is turned into badge numbers by initBadgeView.
 * When a child screen closes, onActivityResult asks HandNearUserInfo for new message info, and
 * then onResume requests the counts again. Badge views are created on the first refresh and reused
 * after that.
 */
package com.valdatro.handneartech.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jauker.widget.BadgeView;
import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.constants.MessageType;
import com.valdatro.handneartech.info.UnReadMessageInfoN;
import com.valdatro.handneartech.utils.HandNearUserInfo;

public class MyMessagesActivity extends BaseActivity implements View.OnClickListener , BaseActivity.UnreadMessageCallback{
    private TextView systemMsgCount;
    private TextView appointmentCount;
    private TextView upclockCount;
    private TextView cancelUpclockCount;
    private TextView changeProjCount;
    private TextView changeRoomCount;

    /**
     * Each badge is null until the first initBadgeView call; it is then created once and attached
     * to its matching count TextView, so later refreshes change only the number.
     */
    BadgeView appointmentBadge;
    BadgeView upclockBadge;
    BadgeView cancelUpclockBadge;
    BadgeView changeProjBadge;
    BadgeView changeRoomBadge;

    private void initView() {
        ((TextView)findViewById(R.id.tv_title)).setText("我的消息");

        ImageButton backButton = (ImageButton)findViewById(R.id.btn_title_left);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);

        RelativeLayout systemMsgLayout = (RelativeLayout)findViewById(R.id.layout_system);
        RelativeLayout appointmentLayout = (RelativeLayout)findViewById(R.id.layout_appointment);
        RelativeLayout upclockLayout = (RelativeLayout)findViewById(R.id.layout_upclock);
        RelativeLayout cancelUpclockLayout = (RelativeLayout)findViewById(R.id.layout_cancel_upclock);
        RelativeLayout changeProjLayout = (RelativeLayout)findViewById(R.id.layout_changeproj);
        RelativeLayout changeRoomLayout = (RelativeLayout)findViewById(R.id.layout_changeroom);
        systemMsgLayout.setOnClickListener(this);
        appointmentLayout.setOnClickListener(this);
        upclockLayout.setOnClickListener(this);
        cancelUpclockLayout.setOnClickListener(this);
        changeProjLayout.setOnClickListener(this);
        changeRoomLayout.setOnClickListener(this);

        systemMsgCount = (TextView)findViewById(R.id.tv_system_msg_count);
        appointmentCount = (TextView)findViewById(R.id.tv_appointment_notice_count);
        upclockCount = (TextView)findViewById(R.id.tv_upclock_alert_count);
        cancelUpclockCount = (TextView)findViewById(R.id.tv_cancel_upclock_alert_count);
        changeProjCount = (TextView)findViewById(R.id.tv_changeproj_alert_count);
        changeRoomCount = (TextView)findViewById(R.id.tv_changeroom_alert_count);
    }

    @Override
    public void DealCallback1(Object obj) {
        // Null or any other type is ignored, and the badges keep their previous numbers.
        if(obj!=null&&(obj instanceof UnReadMessageInfoN)){
            UnReadMessageInfoN messageInfoN=(UnReadMessageInfoN)obj;
            initBadgeView(messageInfoN);
        }
    }

    public void initBadgeView(UnReadMessageInfoN messageInfoN){
        if(messageInfoN==null)
            return;

        // Each counter stays 0 unless a stat of the matching type appears, so a category missing
        // from the response shows a zero count.
        int chanageProj=0;
        int chanageRoom=0;
        int upclockNum=0;
        int cancelUpclock=0;
        int notice=0;


        // Each stat carries a MessageType value as decimal text in its name and its count in its
        // ID field. Matching compares the name with the type value plus an empty string. For
        // example, if CHANGE_ROOM's value were 5, a stat named "5" with ID 12 sets chanageRoom to
        // 12. A later stat with the same name overwrites an earlier one, and names that match no
        // type are skipped.
        for(int i=0;i<messageInfoN.getStats().size();i++){
            if((MessageType.CHANGE_PROJ.getValue()+"").equals(messageInfoN.getStats().get(i).getName())){
                chanageProj=messageInfoN.getStats().get(i).getID();
            }else if((MessageType.CHANGE_ROOM.getValue()+"").equals(messageInfoN.getStats().get(i).getName())){
                chanageRoom=messageInfoN.getStats().get(i).getID();
            }else if((MessageType.UPCLOCK.getValue()+"").equals(messageInfoN.getStats().get(i).getName())){
                upclockNum=messageInfoN.getStats().get(i).getID();
            }else if((MessageType.CANCEL_UPCLOCK.getValue()+"").equals(messageInfoN.getStats().get(i).getName())){
                cancelUpclock=messageInfoN.getStats().get(i).getID();
            }else if((MessageType.APPOINTMENT.getValue()+"").equals(messageInfoN.getStats().get(i).getName())){
                notice=messageInfoN.getStats().get(i).getID();
            }
        }

        // Visibility is set again on every refresh, not only when the badge is created.
        appointmentCount.setVisibility(View.VISIBLE);
        if(appointmentBadge==null){
            appointmentBadge=new BadgeView(this);
            appointmentBadge.setTargetView(appointmentCount);
            appointmentBadge.setHideOnNull(true);
            appointmentBadge.setBadgeGravity(Gravity.CENTER_VERTICAL| Gravity.RIGHT);
        }

        // The appointment count is passed straight through without the 99+ cap that the four rows
        // below apply, so 150 shows as 150.
        appointmentBadge.setBadgeCount(notice);
        // postInvalidate schedules a redraw and may be called from any thread.
        appointmentBadge.postInvalidate();

        upclockCount.setVisibility(View.VISIBLE);
        if(upclockBadge==null){
            upclockBadge=new BadgeView(this);
            upclockBadge.setTargetView(upclockCount);
            upclockBadge.setHideOnNull(true);
            upclockBadge.setBadgeGravity(Gravity.CENTER_VERTICAL| Gravity.RIGHT);
        }
        // Counts above 99 show the literal text "99+". For example, 150 gives "99+", while 42 goes
        // to setBadgeCount as a number.
        if(upclockNum>99){
            upclockBadge.setText("99+");
        }else{
            upclockBadge.setBadgeCount(upclockNum);
        }
        upclockBadge.postInvalidate();


        cancelUpclockCount.setVisibility(View.VISIBLE);
        if(cancelUpclockBadge==null){
            cancelUpclockBadge=new BadgeView(this);
            cancelUpclockBadge.setTargetView(cancelUpclockCount);
            cancelUpclockBadge.setHideOnNull(true);
            cancelUpclockBadge.setBadgeGravity(Gravity.CENTER_VERTICAL| Gravity.RIGHT);
        }
        // Follows the same cap and create-once rule as the upclock badge.
        if(cancelUpclock>99){
            cancelUpclockBadge.setText("99+");
        }else{
            cancelUpclockBadge.setBadgeCount(cancelUpclock);
        }
        cancelUpclockBadge.postInvalidate();


        changeProjCount.setVisibility(View.VISIBLE);
        if(changeProjBadge==null){
            changeProjBadge=new BadgeView(this);
            changeProjBadge.setTargetView(changeProjCount);
            changeProjBadge.setHideOnNull(true);
            changeProjBadge.setBadgeGravity(Gravity.CENTER_VERTICAL| Gravity.RIGHT);
        }
        // Follows the same cap and create-once rule as the upclock badge.
        if(chanageProj>99){
            changeProjBadge.setText("99+");
        }else{
            changeProjBadge.setBadgeCount(chanageProj);
        }
        changeProjBadge.postInvalidate();


        changeRoomCount.setVisibility(View.VISIBLE);
        if(changeRoomBadge==null){
            changeRoomBadge=new BadgeView(this);
            changeRoomBadge.setTargetView(changeRoomCount);
            changeRoomBadge.setHideOnNull(true);
            changeRoomBadge.setBadgeGravity(Gravity.CENTER_VERTICAL| Gravity.RIGHT);
        }
        // Follows the same cap and create-once rule as the upclock badge.
        if(chanageRoom>99){
            changeRoomBadge.setText("99+");
        }else{
            changeRoomBadge.setBadgeCount(chanageRoom);
        }
        changeRoomBadge.postInvalidate();
    }


    /**
     * 请求网络接口，刷新未读信息数
     */
    @Override
    protected void onResume() {
        // Runs on first show and again after every return from a child screen, so the counts are
        // requested each time.
        super.onResume();
        //请求网络接口，刷新未读信息数
        super.getUnreadMessageCount();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every request code and result code, whichever child screen closed.
        HandNearUserInfo.getInstance(AppLoader.getInstance()).getNewMessageInfo();
    }

    @Override
    public void onClick(View v) {
        // Request codes 0 to 5 follow the row order: system, appointment, upclock, cancel-upclock,
        // change-project, change-room. onActivityResult does not check them.
        if(v.getId() == R.id.btn_title_left){
            finish();
        }
        else if(v.getId() == R.id.layout_system){
            Intent intent=new Intent(MyMessagesActivity.this,SystemMessagesActivity.class);
            startActivityForResult(intent,0);
        }
        else if(v.getId() == R.id.layout_appointment){
            Intent intent=new Intent(MyMessagesActivity.this,AppointmentMessagesActivity.class);
            startActivityForResult(intent,1);
        }
        else if(v.getId() == R.id.layout_upclock){
            Intent intent=new Intent(MyMessagesActivity.this,UpclockMessagesActivity.class);
            startActivityForResult(intent,2);
        }
        else if(v.getId() == R.id.layout_cancel_upclock){
            Intent intent=new Intent(MyMessagesActivity.this,CancelUpClockMessagesActivity.class);
            startActivityForResult(intent,3);
        }
        else if(v.getId() == R.id.layout_changeproj){
            Intent intent=new Intent(MyMessagesActivity.this,ChangeProjMessageActivity.class);
            startActivityForResult(intent,4);
        }
        else if(v.getId() == R.id.layout_changeroom){
            Intent intent=new Intent(MyMessagesActivity.this,ChangeRoomMessageActivity.class);
            startActivityForResult(intent,5);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_messages);
        initView();
        // Called after initView, so the count views the badges attach to are already assigned when
        // this activity is registered.
        super.setCallObj(this);
    }
}
