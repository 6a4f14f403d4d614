/*
 * Shows the technician's personal page. When the view is built it inflates the layout and fills
 * the binding, invitation-code, QR-code and leave rows from one shared item layout. It also shows
 * the name, phone number, recommend code, avatar and gender icon from HandNearUserInfo, and routes
 * clicks to onClick. onResume refreshes the avatar, gender icon and name again, using drawables
 * that initViews prepared earlier in onCreateView. The stored technician status (0, 1 or 2) sets
 * both the leave arrow's image and which confirm dialog a tap on it opens. requestLeaveOrRevoke
 * and logout post JSON through HttpClientConnector and name one of the Handler fields as the reply
 * target.
 */
package com.valdatro.handneartech.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.activities.ChangePhoneBindingActivity;
import com.valdatro.handneartech.activities.InformationActivity;
import com.valdatro.handneartech.activities.LoginActivity;
import com.valdatro.handneartech.activities.QRCodeActivity;
import com.valdatro.handneartech.SeasonSelectedCallback;
import com.valdatro.handneartech.service.GetNewMessageService;
import com.valdatro.handneartech.thirdpart.actionsheet.ActionSheet;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HeadBitmapManager;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.widget.ConfirmDialog;
import com.valdatro.handneartech.widget.CustomLoadingView;

import org.json.JSONException;
import org.json.JSONObject;

public class MineFragment extends BaseFragment implements View.OnClickListener, ActionSheet.ActionSheetListener {
    private OnFragmentInteractionListener listener;
    private TextView userNameView;
    private TextView userNumberView;
    private ImageView avatarView;
    private TextView recommendCodeView;
    private Drawable manDrawable;
    private Drawable womanDrawable;
    private String firstArg;
    private String secondArg;
    private View rootView;
    private View informationLayout;
    private View bindingLayout;
    private View invitationLayout;
    private View qrCodeLayout;
    private ImageView qrCodeImageView;
    private View leaveLayout;
    private View exitLayout;
    private String userId;
    private String userNo;
    private String password;
    /**
     * These three fields are package-private, so other classes in this package, such as the dialog
     * listeners and reply handlers, can reach them.
     */
    CustomLoadingView loadingView;
    ImageView leaveArrowView;
    TextView leaveStatusText;
    /**
     * Stores both strings in the arguments bundle under "param1" and "param2", which onCreate
     * reads back. Arguments survive the framework re-creating the fragment, whereas constructor
     * parameters would not.
     */
    public static MineFragment newInstance(String param1, String param2) {
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each reply handler receives this fragment. logoutHandler gets the logout reply, leaveHandler
     * the ask_for_leave reply and revokeHandler the revoke_leave reply.
     */
    Handler unusedHandler = new MineMessageHandler(this);
    private Handler logoutHandler = new MineLogoutHandler(this);
    private Handler leaveHandler = new TechStatusHandler(this);
    private Handler revokeHandler = new UnbindResultHandler(this);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onButtonPressed(Uri uri) {
        if (listener != null) {
            listener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.my_show_double_dimenol_code_layout:
                intent = new Intent(getActivity(), QRCodeActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_my_information:
                intent = new Intent(getActivity(), InformationActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.my_change_binding_layout:
                intent = new Intent(getActivity(), ChangePhoneBindingActivity.class);
                getActivity().startActivity(intent);
                break;
            // This id is the leave row's arrow. initViews disables the whole leave row and makes
            // only this arrow clickable, while the invitation row's arrow with the same id is
            // hidden and gets no listener.
            case R.id.my_list_item_arrow:
                // The network check comes before any dialog, so no confirmation is offered while
                // offline.
                if (!NetworkUtils.hasNetWork()) {
                    ToastUtils.show(AppLoader.getInstance(),
                            "TOAST_MSG_NO_NET");
                    return;
                }
                // Status 0 is the state in which initViews shows the leave image, so a tap asks
                // the user to confirm unbinding from the shop.
                if (HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_status() == 0) {
                    ConfirmDialog.ConfirmDialogBuilder dialog = new ConfirmDialog.ConfirmDialogBuilder(getActivity());
                    dialog.setTitle("确定和此店家解除绑定吗？");
                    dialog.setNegativeButtonListener("点错", new DismissDialogListener(this));
                    dialog.setPositiveButtonListener("确定", new MineConfirmClickListener(this));
                    dialog.create().show();
                } else if (HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_status() == 1) {
                    ConfirmDialog.ConfirmDialogBuilder dialog = new ConfirmDialog.ConfirmDialogBuilder(getActivity());
                    dialog.setTitle("确定撤销解绑申请吗？");
                    dialog.setNegativeButtonListener("点错", new DismissDialogListener(this));
                    dialog.setPositiveButtonListener("确认", new MineDialogClickListener(this));
                    dialog.create().show();
                } else if (HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_status() == 2) {

                }
                break;
            case R.id.my_exit_app_layout:
                // Logging out happens only if the user confirms; the positive listener is given
                // this fragment to do it.
                ConfirmDialog.ConfirmDialogBuilder dialog = new ConfirmDialog.ConfirmDialogBuilder(getActivity());
                dialog.setTitle("你要退出当前用户吗？");
                dialog.setNegativeButtonListener("取消", new MineDismissListener(this));
                dialog.setPositiveButtonListener("确认", new MineLogoutClickListener(this));
                dialog.create().show();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstArg = getArguments().getString("param1");
            secondArg = getArguments().getString("param2");
        }
        userNo = HandNearUserInfo.getInstance(getActivity()).getUserNo();
        password = HandNearUserInfo.getInstance(getActivity()).getPassWord();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((SeasonSelectedCallback) getActivity()).onSeasonSelected(2);
        rootView = inflater.inflate(R.layout.fragment_mine, container, false);
        initViews();

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
    }

    /**
     * Runs after onCreateView, so the views and gender drawables refreshUserInfo uses already
     * exist. The avatar, gender icon and name are re-read each time the page comes back to the
     * foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshUserInfo();

    }

    /**
     * The avatar falls back to the default icon when no head bitmap is cached. Gender code 1 shows
     * the man icon and 2 the woman icon; any other code leaves the current drawable as it is. A
     * null name becomes empty text, and a longer name is cut to 6 chars, so "ABCDEFGHI" shows as
     * "ABCDEF".
     */
    private void refreshUserInfo() {
        if (HeadBitmapManager.getinstance(userId).getHeadbitmap() != null) {
            avatarView.setImageBitmap(HeadBitmapManager.getinstance(userId).getHeadbitmap());
        } else {
            avatarView.setImageResource(R.drawable.icon_head_default);
        }
        int gender_code = HandNearUserInfo.getInstance(getActivity()).getGender_code();
        if (gender_code == 1) {
            userNameView.setCompoundDrawables(null, null, manDrawable, null);
        } else if (gender_code == 2) {
            userNameView.setCompoundDrawables(null, null, womanDrawable, null);
        }
        String nickname = HandNearUserInfo.getInstance(getActivity()).getTechnician_name();
        if (nickname == null) {
            userNameView.setText("");
        } else if (nickname.length() > 6) {
            String substring = nickname.substring(0, 6);
            userNameView.setText(substring);
        } else {
            userNameView.setText(nickname);
        }
    }

    /**
     * The rows reuse one item layout with the same child ids, so each lookup runs on the row view.
     * Searching rootView would return the first row's child with that id.
     */
    private void initViews() {
        ((TextView) rootView.findViewById(R.id.tv_title)).setText(R.string.my_title);
        loadingView = (CustomLoadingView) rootView.findViewById(R.id.custom_loading_view);
        informationLayout = rootView.findViewById(R.id.rl_my_information);
        bindingLayout = rootView.findViewById(R.id.my_change_binding_layout);
        invitationLayout = rootView.findViewById(R.id.my_invitation_code_layout);
        leaveLayout = rootView.findViewById(R.id.my_leave_layout);
        exitLayout = rootView.findViewById(R.id.my_exit_app_layout);
        qrCodeLayout = rootView.findViewById(R.id.my_show_double_dimenol_code_layout);
        userNameView = (TextView) informationLayout.findViewById(R.id.user_name);
        userNumberView = (TextView) informationLayout.findViewById(R.id.user_number);
        avatarView = (ImageView) informationLayout.findViewById(R.id.my_avatar_icon);
        ImageView iconView = (ImageView) bindingLayout.findViewById(R.id.my_list_item_icon);
        TextView titleView = (TextView) bindingLayout.findViewById(R.id.my_list_item_title);
        TextView explainView = (TextView) bindingLayout.findViewById(R.id.my_list_item_explain);
        View lineView = bindingLayout.findViewById(R.id.view_line_layout);
        iconView.setBackgroundResource(R.drawable.my_change_binding_icon);
        titleView.setText(R.string.my_change_binding_title);
        explainView.setText(R.string.my_change_binding_explain);
        // Hides the divider line in the binding row only.
        lineView.setVisibility(View.GONE);
        iconView = (ImageView) invitationLayout.findViewById(R.id.my_list_item_icon);
        titleView = (TextView) invitationLayout.findViewById(R.id.my_list_item_title);
        explainView = (TextView) invitationLayout.findViewById(R.id.my_list_item_explain);
        recommendCodeView = (TextView) invitationLayout.findViewById(R.id.my_list_item_text);
        ImageView arrowView = (ImageView) invitationLayout.findViewById(R.id.my_list_item_arrow);
        // The invitation row shows the recommend code in place of an arrow. Because it is
        // disabled, taps never reach onClick even though it is given the listener below.
        recommendCodeView.setVisibility(View.VISIBLE);
        arrowView.setVisibility(View.GONE);
        invitationLayout.setEnabled(false);
        iconView.setBackgroundResource(R.drawable.my_invitation_code_icon);
        titleView.setText(R.string.my_invitation_code_title);
        explainView.setText(R.string.my_invitation_code_explain);
        iconView = (ImageView) qrCodeLayout.findViewById(R.id.my_list_item_icon);
        iconView.setBackgroundResource(R.drawable.icon_qr_code_lab);
        qrCodeImageView = (ImageView) qrCodeLayout.findViewById(R.id.imageview_myself_fragment_two_dimensonal_code);
        iconView = (ImageView) leaveLayout.findViewById(R.id.my_list_item_icon);
        titleView = (TextView) leaveLayout.findViewById(R.id.my_list_item_title);
        explainView = (TextView) leaveLayout.findViewById(R.id.my_list_item_explain);
        leaveArrowView = (ImageView) leaveLayout.findViewById(R.id.my_list_item_arrow);
        // The whole leave row is disabled and only its arrow is clickable, so leave actions start
        // from the arrow alone.
        leaveLayout.setEnabled(false);
        leaveArrowView.setClickable(true);
        leaveStatusText = (TextView) leaveLayout.findViewById(R.id.my_list_item_text);
        iconView.setBackgroundResource(R.drawable.my_leave_icon);
        titleView.setText(R.string.my_leave_title);
        explainView.setText(R.string.my_leave_explain);
        // Status 1 shows the undo image and 0 the leave image. Status 2 shows the "已离职" (left the
        // job) text and hides the arrow. Any other value keeps the layout's default image.
        if (HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_status() == 1) {
            leaveArrowView.setImageResource(R.drawable.undo_button_selector);
        } else if (HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_status() == 0) {
            leaveArrowView.setImageResource(R.drawable.leave_button_selector);
        } else if (HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_status() == 2) {
            leaveStatusText.setVisibility(View.VISIBLE);
            leaveStatusText.setText("已离职");
            leaveArrowView.setVisibility(View.GONE);
        }
        informationLayout.setOnClickListener(this);
        bindingLayout.setOnClickListener(this);
        qrCodeLayout.setOnClickListener(this);
        invitationLayout.setOnClickListener(this);
        leaveArrowView.setOnClickListener(this);
        exitLayout.setOnClickListener(this);
        // Must run after the lookups above, because it writes to userNameView, userNumberView,
        // recommendCodeView and avatarView.
        refreshUserDisplay();
    }

    /**
     * Loads the two gender drawables once per view creation, and refreshUserInfo reuses them
     * later. setBounds is required because setCompoundDrawables draws a drawable at its own
     * bounds, so without it the icon would have zero size.
     */
    private void refreshUserDisplay() {
        manDrawable = getResources().getDrawable(R.drawable.my_icon_man);
        manDrawable.setBounds(0, 0, manDrawable.getMinimumWidth(), manDrawable.getMinimumHeight());
        womanDrawable = getResources().getDrawable(R.drawable.my_icon_woman);
        womanDrawable.setBounds(0, 0, womanDrawable.getMinimumWidth(), womanDrawable.getMinimumHeight());
        int gender_code = HandNearUserInfo.getInstance(getActivity()).getGender_code();
        if (gender_code == 1) {
            userNameView.setCompoundDrawables(null, null, manDrawable, null);
        } else if (gender_code == 2) {
            userNameView.setCompoundDrawables(null, null, womanDrawable, null);
        }
        String nickname = HandNearUserInfo.getInstance(getActivity()).getTechnician_name();
        if (nickname == null) {
            userNameView.setText("");
        } else if (nickname.length() > 6) {
            String substring = nickname.substring(0, 6);
            userNameView.setText(substring);
        } else {
            userNameView.setText(nickname);
        }
        // Prefixes the phone number with "账号：" ("account:"). String concatenation turns a null
        // number into the text "null".
        userNumberView.setText("账号：" + HandNearUserInfo.getInstance(getActivity()).getUserPhoneNum());
        recommendCodeView.setText(HandNearUserInfo.getInstance(getActivity()).getRecommend_code());
        if (HeadBitmapManager.getinstance(userId).getHeadbitmap() != null) {
            avatarView.setImageBitmap(HeadBitmapManager.getinstance(userId).getHeadbitmap());
        } else {
            avatarView.setImageResource(R.drawable.icon_head_default);
        }
    }

    /**
     * Type 0 posts to ask_for_leave with replies going to leaveHandler, and type 1 posts to
     * revoke_leave with replies going to revokeHandler. Any other type sends nothing. Both bodies
     * are {"tech_id": id}; if put throws, the exception is only printed and "{}" is sent.
     */
    void requestLeaveOrRevoke(int type) {
        if (type == 0) {
            JSONObject object1 = new JSONObject();
            try {
                object1.put("tech_id", HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            String string = object1.toString();
            String url1 = "https://service.example/api/tech_app/v1_3/technician/ask_for_leave";
            HttpClientConnector.httpPosthasThread1(url1, string, getActivity(), leaveHandler);
        } else if (type == 1) {
            JSONObject object1 = new JSONObject();
            try {
                object1.put("tech_id", HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            String string = object1.toString();
            String url2 = "https://service.example/api/tech_app/v1_3/technician/revoke_leave";
            HttpClientConnector.httpPosthasThread1(url2, string, getActivity(), revokeHandler);
        }
    }

    /**
     * When offline, the server is never called: the message service is stopped, this activity
     * finished and LoginActivity opened with CLEAR_TOP only, without finishAllActivity, and the
     * logged-on flag is cleared last. When online, the user_token is posted and the reply goes to
     * logoutHandler.
     */
    void logout(String userToken) {
        if (!NetworkUtils.hasNetWork()) {
            Intent i = new Intent(getActivity(), GetNewMessageService.class);
            getActivity().stopService(i);
            getActivity().finish();
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            getActivity().startActivity(intent);
            HandNearUserInfo.getInstance(getActivity()).setLogon(false);
            return;
        }
        // The guard stops a repeated call from re-configuring a loading view that is already
        // visible.
        if (!loadingView.isShowing()) {
            loadingView.setTransparentMode(2);
            loadingView.setTitle("退出账号中...");
            loadingView.show();
        }
        JSONObject object1 = new JSONObject();
        try {
            object1.put("user_token", userToken);
            String string = object1.toString();
            String url = "https://service.example/api/techlogin/logout.aspx";
            HttpClientConnector.httpPosthasThread1(url, string, getActivity(), logoutHandler);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the uri forwarded by onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

}
