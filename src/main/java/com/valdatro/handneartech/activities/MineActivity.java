/*
 * Shows the technician's own profile screen and routes its actions. initViews fills a set of rows
 * that all reuse the same child view ids, reads name, phone, invitation code and leave status from
 * the HandNearUserInfo singleton, and takes the avatar from HeadBitmapManager. onClick either
 * opens another activity or shows a ConfirmDialog whose positive button posts a leave,
 * revoke-leave or logout request through HttpClientConnector.httpPosthasThread1, each with its own
 * Handler field. Calls must run in order: onCreate sets the layout, then initViews, which ends in
 * initUserInfo; onResume then calls refreshUserInfo, which relies on the icons and views those
 * steps created.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.service.GetNewMessageService;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HeadBitmapManager;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.widget.ConfirmDialog;
import com.valdatro.handneartech.widget.CustomLoadingView;

import org.json.JSONException;
import org.json.JSONObject;

public class MineActivity extends BaseActivity implements View.OnClickListener {
    private View informationLayout;
    private View changeBindingLayout;
    private View printerLayout;
    private View leaveLayout;
    private View exitAppLayout;
    private ImageView qrCodeImage;
    private TextView userNameView;
    private TextView userNumberView;
    private ImageView avatarView;
    /**
     * Key for the HeadBitmapManager avatar lookup in both initUserInfo and refreshUserInfo.
     */
    private String userId;
    /**
     * Loaded once in initUserInfo with explicit bounds; refreshUserInfo reuses these two drawables
     * and does not reload them.
     */
    private Drawable manIcon;
    private Drawable womanIcon;
    CustomLoadingView loadingView;
    /**
     * Serves as the leave button, because initViews disables the leave row itself and makes only
     * this arrow clickable.
     */
    ImageView leaveArrow;
    /**
     * Shows a text status in the leave row in place of leaveArrow when the technician status is 2.
     */
    TextView leaveStatusView;
    private TextView invitationCodeView;
    private View invitationCodeLayout;
    private View fansLayout;
    private View qrCodeLayout;

    Handler defaultHandler = new MineHandler(this);

    /**
     * Passed to httpPosthasThread1 together with the ask_for_leave request.
     */
    private Handler askForLeaveHandler = new MineActivityHandler(this);

    /**
     * Passed to httpPosthasThread1 together with the revoke_leave request.
     */
    private Handler revokeLeaveHandler = new UnbindHandler(this);

    /**
     * Passed to httpPosthasThread1 together with the logout request.
     */
    private Handler logoutHandler = new LogoutHandler(this);


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Plays the same slide animation pair as the title-left button, so both ways of leaving
        // look the same.
        overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
    }

    @Override
    public void onClick(View v) {
        // Each click target registered in initViews maps to one case here; the invitation-code row
        // is registered too but has no case, so its clicks do nothing.
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;

            case R.id.btn_title_right:
                startActivity(new Intent(MineActivity.this, SettingActivity.class));
                break;
            case R.id.rl_my_information:
                startActivity(new Intent(MineActivity.this, InformationActivity.class));
                break;
            case R.id.my_change_binding_layout:
                startActivity(new Intent(MineActivity.this, ChangePhoneBindingActivity.class));
                break;
            case R.id.my_show_double_dimenol_code_layout:
                startActivity(new Intent(MineActivity.this, QRCodeActivity.class));
                break;
            case R.id.my_list_item_arrow:
                // The connection is checked before any dialog appears, so an offline user sees
                // only the toast and never a confirmation.
                if (!NetworkUtils.hasNetWork()) {
                    ToastUtils.show(AppLoader.getInstance(), "TOAST_MSG_NO_NET");
                    break;
                }
                // Technician status picks the dialog: 0 offers to unbind from the store and posts
                // type 0; 1 offers to withdraw a pending unbind request and posts type 1.
                if (HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_status() == 0) {
                    final ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(this);
                    builder.setTitle("确定和此店家解除绑定吗？");
                    builder.setNegativeButtonListener("点错", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.setPositiveButtonListener("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Type 0 makes postLeaveRequest call the ask_for_leave endpoint.
                            postLeaveRequest(0);
                        }
                    });
                    builder.create().show();
                } else if (HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_status() == 1) {
                    final ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(this);
                    builder.setTitle("确定撤销解绑申请吗？");
                    builder.setNegativeButtonListener("点错", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.setPositiveButtonListener("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Type 1 makes postLeaveRequest call the revoke_leave endpoint.
                            postLeaveRequest(1);
                        }
                    });
                    builder.create().show();
                } else if (HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_status() == 2) {

                }
                break;
            case R.id.my_exit_app_layout:
                final ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(this);
                builder.setTitle("你要退出当前用户吗？");
                builder.setNegativeButtonListener("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButtonListener("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The token is read when the user confirms, not when the dialog is built.
                        logout(HandNearUserInfo.getInstance(MineActivity.this).getUser_token());
                    }
                });
                builder.create().show();
                break;

            // Last case in the switch, so leaving out break cannot fall through into another case.
            case R.id.my_fans_layout:{
                startActivity(new Intent(MineActivity.this, FansListActivity.class));


            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_mine);
        // Runs after setContentView because every findViewById in initViews needs the inflated
        // layout.
        initViews();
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
    protected void onResume() {
        super.onResume();
        // Runs on every resume, the first one just after onCreate included, so avatar, name and
        // gender icon changes stored in HandNearUserInfo or HeadBitmapManager while another screen
        // was in front appear on return.
        refreshUserInfo();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Fills the whole profile header once: gender icon, name, phone number, invitation code and
     * avatar.
     */
    private void initUserInfo() {

        manIcon = getResources().getDrawable(R.drawable.my_icon_man);
        // setCompoundDrawables draws using the drawable's own bounds, so without setBounds the
        // icon would have zero size and stay invisible.
        manIcon.setBounds(0, 0, manIcon.getMinimumWidth(), manIcon.getMinimumHeight());
        womanIcon = getResources().getDrawable(R.drawable.my_icon_woman);
        womanIcon.setBounds(0, 0, womanIcon.getMinimumWidth(), womanIcon.getMinimumHeight());
        // Here code 0 means the man icon and any other value the woman icon; refreshUserInfo uses
        // a different mapping and runs right after on resume, so its result is what stays on
        // screen.
        if (HandNearUserInfo.getInstance(MineActivity.this).getGender_code() == 0) {
            userNameView.setCompoundDrawables(null, null, manIcon, null);

        } else {
            userNameView.setCompoundDrawables(null, null, womanIcon, null);
        }
        String userNameText = HandNearUserInfo.getInstance(MineActivity.this).getTechnician_name();

        // A null name shows as empty and longer names are cut to their first 6 characters, for
        // example "ABCDEFGH" becomes "ABCDEF".
        if (userNameText==null){
            userNameView.setText("");
        }else if (userNameText.length() > 6) {
            userNameText = userNameText.substring(0, 6);
            userNameView.setText(userNameText);
        } else {
            userNameView.setText(userNameText);
        }

        // The phone number is shown after a fixed label prefix.
        userNumberView.setText("账号：" + HandNearUserInfo.getInstance(MineActivity.this).getUserPhoneNum());
        invitationCodeView.setText(HandNearUserInfo.getInstance(MineActivity.this).getRecommend_code());
        // Falls back to the bundled default head image when no avatar bitmap is cached.
        if (HeadBitmapManager.getinstance(userId).getHeadbitmap() != null) {
            avatarView.setImageBitmap(HeadBitmapManager.getinstance(userId).getHeadbitmap());
        } else {
            avatarView.setImageResource(R.drawable.icon_head_default);
        }
    }

    /**
     * Refreshes only what can change while this screen is in the background: avatar, gender icon
     * and name; phone and invitation code keep the values set in initUserInfo.
     */
    private void refreshUserInfo() {

        if (HeadBitmapManager.getinstance(userId).getHeadbitmap() != null) {
            avatarView.setImageBitmap(HeadBitmapManager.getinstance(userId).getHeadbitmap());

        } else {
            avatarView.setImageResource(R.drawable.icon_head_default);
        }
        int genderCode = HandNearUserInfo.getInstance(MineActivity.this).getGender_code();
        // Code 1 shows the man icon, 2 the woman icon, and any other value removes the icon, for
        // example 0 leaves the name with no icon.
        if (genderCode == 1) {
            userNameView.setCompoundDrawables(null, null, manIcon, null);
        } else if (genderCode == 2) {
            userNameView.setCompoundDrawables(null, null, womanIcon, null);
        } else {
            userNameView.setCompoundDrawables(null, null, null, null);
        }
        String userNameText = HandNearUserInfo.getInstance(MineActivity.this).getTechnician_name();
        if (userNameText==null){
            userNameView.setText("");
        }else if (userNameText.length() > 6) {
            userNameText = userNameText.substring(0, 6);
            userNameView.setText(userNameText);
        } else {
            userNameView.setText(userNameText);
        }
    }

    private void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.my_title);

        loadingView = (CustomLoadingView) findViewById(R.id.custom_loading_view);

        // The left title button closes this screen in onClick, and the right one opens
        // SettingActivity.
        ImageButton helpButton = ((ImageButton) findViewById(R.id.btn_title_left));
        helpButton.setImageDrawable(getResources().getDrawable(R.drawable.help));
        helpButton.setVisibility(View.VISIBLE);
        helpButton.setOnClickListener(this);

        ImageButton homeButton = ((ImageButton) findViewById(R.id.btn_title_right));
        homeButton.setImageDrawable(getResources().getDrawable(R.drawable.askdate));
        homeButton.setVisibility(View.VISIBLE);
        homeButton.setOnClickListener(this);

        informationLayout = findViewById(R.id.rl_my_information);

        printerLayout = findViewById(R.id.my_printer_layout);
        changeBindingLayout = findViewById(R.id.my_change_binding_layout);
        invitationCodeLayout = findViewById(R.id.my_invitation_code_layout);
        leaveLayout = findViewById(R.id.my_leave_layout);
        exitAppLayout = findViewById(R.id.my_exit_app_layout);
        qrCodeLayout = findViewById(R.id.my_show_double_dimenol_code_layout);


        userNameView = (TextView) informationLayout.findViewById(R.id.user_name);

        userNumberView = (TextView) informationLayout.findViewById(R.id.user_number);

        avatarView = (ImageView) informationLayout.findViewById(R.id.my_avatar_icon);
        fansLayout = findViewById(R.id.my_fans_layout);
        fansLayout.setOnClickListener(this);

        // All list rows reuse the same child ids, so each lookup is scoped to its row layout; a
        // plain findViewById would return the first matching row in the activity.
        ImageView iconView4 = (ImageView) changeBindingLayout.findViewById(R.id.my_list_item_icon);
        TextView titleView4 = (TextView) changeBindingLayout.findViewById(R.id.my_list_item_title);
        TextView explainView4 = (TextView) changeBindingLayout.findViewById(R.id.my_list_item_explain);
        View lineView4 = changeBindingLayout.findViewById(R.id.view_line_layout);

        iconView4.setBackgroundResource(R.drawable.my_change_binding_icon);
        titleView4.setText(R.string.my_change_binding_title);
        explainView4.setText(R.string.my_change_binding_explain);
        // Hides this row's divider line.
        lineView4.setVisibility(View.GONE);

        ImageView iconView1 = (ImageView) printerLayout.findViewById(R.id.my_list_item_icon);
        TextView titleView1 = (TextView) printerLayout.findViewById(R.id.my_list_item_title);
        TextView explainView1 = (TextView) printerLayout.findViewById(R.id.my_list_item_explain);

        iconView1.setBackgroundResource(R.drawable.printlogo);
        titleView1.setText("我的打印机");
        explainView1.setText(R.string.my_change_binding_explain);

        ImageView iconView2 = (ImageView) invitationCodeLayout.findViewById(R.id.my_list_item_icon);
        TextView titleView2 = (TextView) invitationCodeLayout.findViewById(R.id.my_list_item_title);
        TextView explainView2 = (TextView) invitationCodeLayout.findViewById(R.id.my_list_item_explain);
        // The invitation row shows the code as text in place of the arrow and is disabled, so it
        // acts as a display-only row.
        invitationCodeView = (TextView) invitationCodeLayout.findViewById(R.id.my_list_item_text);
        ImageView arrowView2 = (ImageView) invitationCodeLayout.findViewById(R.id.my_list_item_arrow);
        invitationCodeView.setVisibility(View.VISIBLE);
        arrowView2.setVisibility(View.GONE);
        invitationCodeLayout.setEnabled(false);

        iconView2.setBackgroundResource(R.drawable.my_invitation_code_icon);
        titleView2.setText(R.string.my_invitation_code_title);
        explainView2.setText(R.string.my_invitation_code_explain);

        /* 2 dimension code layout */
        ImageView iconView3 = (ImageView) qrCodeLayout.findViewById(R.id.my_list_item_icon);
        iconView3.setBackgroundResource(R.drawable.icon_qr_code_lab);

        qrCodeImage = (ImageView) qrCodeLayout.findViewById(R.id.imageview_myself_fragment_two_dimensonal_code);

        ImageView iconView5 = (ImageView) leaveLayout.findViewById(R.id.my_list_item_icon);
        TextView titleView5 = (TextView) leaveLayout.findViewById(R.id.my_list_item_title);
        TextView explainView5 = (TextView) leaveLayout.findViewById(R.id.my_list_item_explain);
        leaveArrow = (ImageView) leaveLayout.findViewById(R.id.my_list_item_arrow);
        // The row is disabled and only the arrow takes clicks, which is why onClick handles the
        // leave action under R.id.my_list_item_arrow and not under the row id.
        leaveLayout.setEnabled(false);
        leaveArrow.setClickable(true);
        leaveStatusView = (TextView) leaveLayout.findViewById(R.id.my_list_item_text);

        iconView5.setBackgroundResource(R.drawable.my_leave_icon);
        titleView5.setText(R.string.my_leave_title);
        explainView5.setText(R.string.my_leave_explain);
        // The status is read once here: 1 shows the undo image, 0 the leave image, and 2 hides the
        // arrow and shows a text status.
        if (HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_status() == 1) {
            leaveArrow.setImageResource(R.drawable.undo_button_selector);
        } else if (HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_status() == 0) {
            leaveArrow.setImageResource(R.drawable.leave_button_selector);
        } else if (HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_status() == 2) {
            leaveStatusView.setVisibility(View.VISIBLE);
            leaveStatusView.setText("已离职");
            leaveArrow.setVisibility(View.GONE);
        }

        changeBindingLayout.setOnClickListener(MineActivity.this);
        informationLayout.setOnClickListener(MineActivity.this);
        qrCodeLayout.setOnClickListener(MineActivity.this);
        invitationCodeLayout.setOnClickListener(MineActivity.this);
        leaveArrow.setOnClickListener(MineActivity.this);
        exitAppLayout.setOnClickListener(MineActivity.this);

        // Looks up the fans row again and reattaches the listener before filling its icon and
        // text.
        fansLayout = findViewById(R.id.my_fans_layout);
        fansLayout.setOnClickListener(this);
        ImageView iconView7 = (ImageView) fansLayout.findViewById(R.id.my_list_item_icon);
        iconView7.setBackgroundResource(R.drawable.fansicon);

        TextView titleView7 = (TextView) fansLayout.findViewById(R.id.my_list_item_title);
        titleView7.setText("我的粉丝");
        TextView titleExplain7 = (TextView) fansLayout.findViewById(R.id.my_list_item_explain);
        titleExplain7.setText("点击这里查看");
        // Called last because initUserInfo writes into userNameView, userNumberView,
        // invitationCodeView and avatarView, all assigned above.
        initUserInfo();
    }

    /**
     * Builds a body of the form {"tech_id": ...} and posts it; type 0 goes to ask_for_leave with
     * askForLeaveHandler, type 1 to revoke_leave with revokeLeaveHandler, and any other type sends
     * nothing.
     */
    void postLeaveRequest(int type) {
        if (type == 0) {
            JSONObject postData = new JSONObject();
            try {
                postData.put("tech_id", HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_id());
            } catch (Exception e) {
                // If put fails, the exception is only printed and the request still goes out with
                // an empty JSON object as its body.
                e.printStackTrace();
            }
            HttpClientConnector.httpPosthasThread1("https://app.example/api/tech_app/v1_3/technician/ask_for_leave", postData.toString(), this, askForLeaveHandler);
        } else if (type == 1) {
            JSONObject postData = new JSONObject();
            try {
                postData.put("tech_id", HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            HttpClientConnector.httpPosthasThread1("https://app.example/api/tech_app/v1_3/technician/revoke_leave", postData.toString(), this, revokeLeaveHandler);
        }
    }

    /**
     * Offline, the session ends locally at once; online, a loading view is shown and the token is
     * posted to the logout endpoint, with logoutHandler passed along.
     */
    private void logout(String userTokenId) {
        if (!NetworkUtils.hasNetWork()) {
            // If there is not network connetcion, logout immediately.
            stopService(new Intent(MineActivity.this, GetNewMessageService.class));
            finish();
            Intent intent = new Intent(MineActivity.this, LoginActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing LoginActivity in
            // the task, so the login screen comes to the front.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            // The logon flag is cleared only on this offline path; the online path leaves it to
            // whatever handles the logout response.
            HandNearUserInfo.getInstance(MineActivity.this).setLogon(false);
            return;
        }
        // Checking first keeps a second tap from showing the loading view again while a logout is
        // still in progress.
        if (!loadingView.isShowing()) {
            loadingView.setTransparentMode(2);
            loadingView.setTitle("退出账号中...");
            loadingView.show();
        }
        JSONObject postData = new JSONObject();
        String urlStr = "https://app.example/api/techlogin/logout.aspx";

        try {
            postData.put("user_token", userTokenId);
            // Sent inside the try, so if building the body throws, no request goes out and the
            // loading view stays visible.
            HttpClientConnector.httpPosthasThread1(urlStr, postData.toString(), this, logoutHandler);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
