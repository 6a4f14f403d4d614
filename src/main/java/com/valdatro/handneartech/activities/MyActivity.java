/*
 * Shows the profile screen with a user info row, three reusable list rows (change binding,
 * invitation code, leave) and an exit row. initViews fills each row's shared item ids with its own
 * icon and text and sends clicks on the info row, the change-binding row, the invitation-code row,
 * the leave arrow and the exit row to onClick. onClick opens an activity for the info and
 * change-binding rows, closes the screen on the back button, and builds a ConfirmDialog for the
 * leave arrow and the exit row, with listener objects that hold this activity. onCreate runs
 * initViews before bindUserInfo, because bindUserInfo writes into views that initViews looks up.
 */
package com.valdatro.handneartech.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.widget.ConfirmDialog;

public class MyActivity extends BaseActivity implements View.OnClickListener {

    private View infoLayout;
    private View changeBindingLayout;
    private View invitationCodeLayout;
    private View leaveLayout;
    private View exitAppLayout;

    private TextView userNameView;
    private TextView userNumberView;

    private TextView invitationCodeView;

    private Drawable manIcon;
    private Drawable womanIcon;

    /**
     * Shared by every instance and read only while initViews builds the leave row: 1 selects the
     * undo image, and any other value, including the default 0, selects the leave image. Changing
     * it after the views exist does not redraw the arrow.
     */
    static int undoState;
    /**
     * Kept as a field because the arrow, not the leave row, is the click target, so onClick
     * receives the arrow's id, my_list_item_arrow.
     */
    ImageView leaveArrow;


    Handler handler = new MyActivityHandler(this);


    private void initViews() {
        ImageButton backButton = (ImageButton) this.findViewById(R.id.btn_title_left);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);

        TextView textView = (TextView) this.findViewById(R.id.tv_title);
        textView.setText(R.string.my_title);

        this.infoLayout = findViewById(R.id.rl_my_information);
        this.changeBindingLayout = findViewById(R.id.my_change_binding_layout);
        this.invitationCodeLayout = findViewById(R.id.my_invitation_code_layout);
        this.leaveLayout = findViewById(R.id.my_leave_layout);
        this.exitAppLayout = findViewById(R.id.my_exit_app_layout);

        this.userNameView = (TextView) infoLayout.findViewById(R.id.user_name);
        this.userNumberView = (TextView) infoLayout.findViewById(R.id.user_number);

        // Every row layout contains the same item ids, so each lookup is made inside that row's
        // layout; a lookup on the activity would return only the first match.
        ImageView changeBindingItemIcon = (ImageView) changeBindingLayout.findViewById(R.id.my_list_item_icon);
        TextView changeBindingItemTitle = (TextView) changeBindingLayout.findViewById(R.id.my_list_item_title);
        TextView changeBindingItemExplain = (TextView) changeBindingLayout.findViewById(R.id.my_list_item_explain);
        View view = changeBindingLayout.findViewById(R.id.view_line_layout);

        changeBindingItemIcon.setBackgroundResource(R.drawable.my_change_binding_icon);
        changeBindingItemTitle.setText(R.string.my_change_binding_title);
        changeBindingItemExplain.setText(R.string.my_change_binding_explain);
        // The divider line is hidden in the change-binding row only.
        view.setVisibility(View.GONE);


        ImageView invitationCodeItemIcon = (ImageView) invitationCodeLayout.findViewById(R.id.my_list_item_icon);
        TextView invitationCodeItemTitle = (TextView) invitationCodeLayout.findViewById(R.id.my_list_item_title);
        TextView invitationCodeItemExplain = (TextView) invitationCodeLayout.findViewById(R.id.my_list_item_explain);
        invitationCodeView = (TextView) invitationCodeLayout.findViewById(R.id.my_list_item_text);
        ImageView invitationCodeItemArrow = (ImageView) invitationCodeLayout.findViewById(R.id.my_list_item_arrow);

        // The invitation-code row shows its code text where the other rows show an arrow.
        invitationCodeView.setVisibility(View.VISIBLE);
        invitationCodeItemArrow.setVisibility(View.GONE);

        invitationCodeItemIcon.setBackgroundResource(R.drawable.my_invitation_code_icon);
        invitationCodeItemTitle.setText(R.string.my_invitation_code_title);
        invitationCodeItemExplain.setText(R.string.my_invitation_code_explain);


        ImageView leaveItemIcon = (ImageView) leaveLayout.findViewById(R.id.my_list_item_icon);
        TextView leaveItemTitle = (TextView) leaveLayout.findViewById(R.id.my_list_item_title);
        TextView leaveItemExplain = (TextView) leaveLayout.findViewById(R.id.my_list_item_explain);
        leaveArrow = (ImageView) leaveLayout.findViewById(R.id.my_list_item_arrow);


        leaveItemIcon.setBackgroundResource(R.drawable.my_leave_icon);
        leaveItemTitle.setText(R.string.my_leave_title);
        leaveItemExplain.setText(R.string.my_leave_explain);
        if (undoState == 1) {
            leaveArrow.setImageResource(R.drawable.undo_button_selector);
        } else {
            leaveArrow.setImageResource(R.drawable.leave_button_selector);
        }

        this.infoLayout.setOnClickListener(this);
        this.changeBindingLayout.setOnClickListener(this);
        this.invitationCodeLayout.setOnClickListener(this);
        // The leave row registers its arrow, not the whole layout, so only a tap on the arrow
        // opens the unbind dialog.
        this.leaveArrow.setOnClickListener(this);
        this.exitAppLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_my_information:
                // activity is a field inherited from BaseActivity, used here as the Intent
                // context.
                Intent intent = new Intent(activity, InformationActivity.class);
                startActivity(intent);
                break;
            case R.id.my_change_binding_layout:
                Intent changeBindingIntent = new Intent(activity, ChangePhoneBindingActivity.class);
                startActivity(changeBindingIntent);
                break;

            case R.id.btn_title_left:
                finish();
                break;

            // Every row uses this arrow id, but only the leave arrow has this listener, so this
            // case is always the leave action; the positive listener receives the builder together
            // with this activity.
            case R.id.my_list_item_arrow:

                ConfirmDialog.ConfirmDialogBuilder dialogBuilder3 = new ConfirmDialog.ConfirmDialogBuilder(activity);
                dialogBuilder3.setTitle("确定和此店家解除绑定吗？");
                dialogBuilder3.setNegativeButtonListener("点错", new MyActivityDismissListener(this));
                dialogBuilder3.setPositiveButtonListener("确认", new UnbindNoticeDialogListener(this, dialogBuilder3));
                ConfirmDialog dialog3 = dialogBuilder3.create();
                dialog3.show();

                break;

            // Exit asks for confirmation first; only the positive button's
            // MyActivityFinishListener, which holds this activity, acts on it.
            case R.id.my_exit_app_layout:
                ConfirmDialog.ConfirmDialogBuilder dialogBuilder = new ConfirmDialog.ConfirmDialogBuilder(activity);
                dialogBuilder.setTitle("你要退出当前用户吗？");
                dialogBuilder.setNegativeButtonListener("取消", new MyActivityDismissListener(this));
                dialogBuilder.setPositiveButtonListener("确认", new MyActivityFinishListener(this));
                ConfirmDialog dialog = dialogBuilder.create();
                dialog.show();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, otherwise its findViewById calls find nothing
        // and the first setVisibility call fails.
        super.setContentView(R.layout.activity_my_layout);
        initViews();
        bindUserInfo();
    }

    private void bindUserInfo() {
        // setCompoundDrawables, unlike its WithIntrinsicBounds variant, draws a drawable only
        // inside bounds that are already set, so each icon is sized to its minimum width and
        // height first.
        this.manIcon = getResources().getDrawable(R.drawable.my_icon_man);
        manIcon.setBounds(0, 0, manIcon.getMinimumWidth(), manIcon.getMinimumHeight());

        this.womanIcon = getResources().getDrawable(R.drawable.my_icon_woman);
        womanIcon.setBounds(0, 0, womanIcon.getMinimumWidth(), womanIcon.getMinimumHeight());

        // The invitation code, name and number are literal values that are written again on every
        // create.
        this.invitationCodeView.setText("ABc1");
        this.userNameView.setCompoundDrawables(null, null, manIcon, null);
        this.userNameView.setText("卡卡罗特");
        this.userNumberView.setText("13800000000");
    }


}
