/*
 * Builds and drives the technician's own page. The view tree is inflated once in initView, kept in
 * rootView and reused on later onCreateView calls, and filled from the HandNearUserInfo singleton;
 * onResume refreshes the header and the in-use printer text. Row clicks go through onClick, which
 * either opens an activity or shows a ConfirmDialog whose listener classes call back through the
 * static doSubmitLeaveRequest and doLogout. Leave, revoke and logout requests are posted through
 * HttpClientConnector, each with its own Handler built around this fragment to take the reply.
 */
package com.valdatro.handneartech.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.activities.ChangePhoneBindingActivity;
import com.valdatro.handneartech.activities.HelpActivity;
import com.valdatro.handneartech.activities.InformationActivity;
import com.valdatro.handneartech.activities.LoginActivity;
import com.valdatro.handneartech.activities.PrintSelectActivity;
import com.valdatro.handneartech.activities.QRCodeActivity;
import com.valdatro.handneartech.activities.SettingActivity;
import com.valdatro.handneartech.SeasonSelectedCallback;
import com.valdatro.handneartech.service.GetNewMessageService;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HeadBitmapManager;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.widget.ConfirmDialog;
import com.valdatro.handneartech.widget.CustomLoadingView;

import net.qiujuer.genius.ui.widget.SeekBar;

import org.json.JSONException;
import org.json.JSONObject;

public class NewMineFragment extends Fragment implements View.OnClickListener {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * The key handed to HeadBitmapManager.getinstance whenever refreshHeader or refreshUserInfo
     * looks up the avatar bitmap.
     */
    private String userKey;
    /**
     * The gender icons are loaded and given bounds in refreshUserInfo, and refreshHeader reuses
     * them. This works because onCreateView, and so initView, runs before onResume.
     */
    private Drawable manIcon;
    private Drawable womanIcon;
    private String paramOne;
    private String paramTwo;
    /**
     * The printer id of the current print info, read again on each onResume and sent as the "id"
     * extra to PrintSelectActivity. A value of 0 means no printer is in use.
     */
    private int printerId;
    /**
     * Cleared in onDetach; onButtonPressed forwards only while it is non-null.
     */
    private OnFragmentInteractionListener listener;
    private View fansLayout;
    private View printerLayout;
    private View informationLayout;
    private View bindingLayout;
    private View qrCodeLayout;
    private View invitationLayout;
    private View leaveLayout;
    private View exitLayout;
    private TextView userNameText;
    private TextView userNumberText;
    private ImageView avatarView;
    /**
     * The explain line of the printer row. Its text and visibility are set on every onResume.
     */
    private TextView printerExplainText;
    private TextView recommendCodeText;

    private ImageView qrCodeImage;

    private SeekBar volumeSeekBar;

    /**
     * The cached inflated layout. Once it is set, initView only detaches it from its old parent
     * and does not build it again.
     */
    private View rootView;

    /**
     * These are package-private, unlike the other views, and so are reachable from the listener
     * and handler classes of this package.
     */
    CustomLoadingView loadingView;
    ImageView leaveButton;
    TextView leaveStatusText;

    /**
     * A NewMineHandler that holds this fragment. It is created together with the fragment
     * instance.
     */
    Handler uiHandler = new NewMineHandler(this);


    /**
     * Puts both strings into the arguments Bundle, which the framework keeps across fragment
     * recreation. onCreate reads them back into paramOne and paramTwo.
     */
    public static NewMineFragment newInstance(String param1, String param2) {
        NewMineFragment fragment = new NewMineFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    /**
     * Forwards the uri to the host listener, but only if one is set.
     */
    public void onButtonPressed(Uri uri) {
        if (listener != null) {
            listener.onFragmentInteraction(uri);
        }
    }

    /**
     * Dispatches by view id. Most rows only open an activity; the printer row also passes the
     * printerId read in the last onResume. The leave arrow and the exit row show a ConfirmDialog
     * instead, and the listeners attached to that dialog carry on the work.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                startActivity(new Intent(getActivity(), HelpActivity.class));
                break;
            case R.id.btn_title_right:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.my_change_binding_layout:
                Intent bindPhoneIntent = new Intent(getActivity(), ChangePhoneBindingActivity.class);
                getActivity().startActivity(bindPhoneIntent);
                break;
            case R.id.my_printer_layout:
                Intent printerIntent = new Intent(getActivity(), PrintSelectActivity.class);
                printerIntent.putExtra("id", printerId);
                startActivity(printerIntent);
                break;
            case R.id.rl_my_information:
                Intent informationIntent = new Intent(getActivity(), InformationActivity.class);
                getActivity().startActivity(informationIntent);
                break;
            case R.id.my_show_double_dimenol_code_layout:
                Intent qrCodeIntent = new Intent(getActivity(), QRCodeActivity.class);
                startActivity(qrCodeIntent);
                break;
            // What the leave arrow does depends on technician_status. For 0 it offers to unbind,
            // and the positive button submits a leave request of type 0. For 1 it offers to revoke
            // the pending request. For 2 it shows nothing.
            case R.id.my_list_item_arrow:
                // The network is checked before any dialog is built, so an offline user sees only
                // a toast.
                if (!NetworkUtils.hasNetWork()) {
                    ToastUtils.show(AppLoader.getInstance(), "TOAST_MSG_NO_NET");
                    return;
                }
                if (HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_status() == 0) {
                    ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(getActivity());
                    builder.setTitle("确定和此店家解除绑定吗？");
                    builder.setNegativeButtonListener("点错", new NewMineUnbindDismissListener(NewMineFragment.this));
                    builder.setPositiveButtonListener("确定", new ConfirmClearPrinterListener(NewMineFragment.this));
                    builder.create().show();
                } else if (HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_status() == 1) {
                    ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(getActivity());
                    builder.setTitle("确定撤销解绑申请吗？");
                    builder.setNegativeButtonListener("点错", new DismissClickListener(NewMineFragment.this));
                    builder.setPositiveButtonListener("确认", new MineConfirmListener(NewMineFragment.this));
                    builder.create().show();
                } else if (HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_status() == 2) {
                    // 已离职则隐掉
                }
                break;
            case R.id.my_exit_app_layout:
                ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(getActivity());
                builder.setTitle("你要退出当前用户吗？");
                builder.setNegativeButtonListener("取消", new NewMineDismissListener(NewMineFragment.this));
                builder.setPositiveButtonListener("确认", new LogoutConfirmListener(NewMineFragment.this));
                builder.create().show();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment was built without newInstance, and the two fields
        // then stay null.
        if (getArguments() != null) {
            paramOne = getArguments().getString(ARG_PARAM1);
            paramTwo = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * The host activity is cast to SeasonSelectedCallback without a check, so a host that does not
     * implement it throws ClassCastException. The host is told 4 before the view is built or
     * reused, and the cached rootView is returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((SeasonSelectedCallback) getActivity()).onSeasonSelected(4);
        initView(inflater, container);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Dropping the listener here stops onButtonPressed from reaching a host the fragment has left.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Runs after onCreateView, so the header views and gender icons already exist. It refreshes
     * the header from the singleton and then the printer row text.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshHeader();
        // Any failure reading the current print info lands in the catch. The explain text is then
        // hidden, as when no printer is in use.
        try {
            // The text is made visible first, so only the two hiding paths below need to change
            // it; INVISIBLE keeps the row's layout space. For example, printer id 0 hides the
            // text, while id 5 named P shows 正在使用：P打印.
            printerExplainText.setVisibility(View.VISIBLE);
            printerId = HandNearUserInfo.getInstance(AppLoader.getInstance()).getmCurrentPrintInfo().getResult().getPrinterID();
            if (printerId != 0) {
                printerExplainText.setText("正在使用：" + HandNearUserInfo.getInstance(AppLoader.getInstance()).getmCurrentPrintInfo().getResult().getPrinterName() + "打印");
            } else {
                printerExplainText.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            printerExplainText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    // Lets the dialog listeners of this package start a leave request
    static void doSubmitLeaveRequest(NewMineFragment fragment, int type) {
        fragment.submitLeaveRequest(type);
    }

    /**
     * Refreshes the avatar, gender icon and name without reloading the icons. Gender code 1 sets
     * manIcon, 2 sets womanIcon, and any other code leaves the current drawable as it is. A null
     * name shows empty text, and a name longer than 6 characters keeps its first 6, so an
     * 8-character name loses its last 2.
     */
    private void refreshHeader() {
        if (HeadBitmapManager.getinstance(userKey).getHeadbitmap() != null) {
            avatarView.setImageBitmap(HeadBitmapManager.getinstance(userKey).getHeadbitmap());
        } else {
            avatarView.setImageResource(R.drawable.icon_head_default);
        }
        int gen_code = HandNearUserInfo.getInstance(AppLoader.getInstance()).getGender_code();
        if (gen_code == 1)
            userNameText.setCompoundDrawables(null, null, manIcon, null);
        else if (gen_code == 2) {
            userNameText.setCompoundDrawables(null, null, womanIcon, null);
        }
        String name = HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_name();
        if (name == null)
            userNameText.setText("");
        else if (name.length() > 6) {
            String subStr = name.substring(0, 6);
            userNameText.setText(subStr);
        } else {
            userNameText.setText(name);
        }
    }

    // Lets the dialog listeners of this package start the logout
    static void doLogout(NewMineFragment fragment, String token) {
        fragment.logout(token);
    }

    /**
     * The contract a host implements to receive the uris passed to onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Posts {"tech_id": id} to the ask-for-leave endpoint for type 0, or to the revoke endpoint
     * for type 1; any other type sends nothing. The replies arrive in askLeaveHandler or
     * revokeLeaveHandler. If put throws, the body goes out as {} without tech_id.
     */
    private void submitLeaveRequest(int type) {
        if (type == 0) {
            JSONObject params = new JSONObject();
            try {
                params.put("tech_id", HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_id());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            HttpClientConnector.httpPosthasThread1("https://service.example/api/tech_app/v1_3/technician/ask_for_leave", params.toString(), getActivity(), askLeaveHandler);
        } else if (type == 1) {
            JSONObject params = new JSONObject();
            try {
                params.put("tech_id", HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_id());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            HttpClientConnector.httpPosthasThread1("https://service.example/api/tech_app/v1_3/technician/revoke_leave", params.toString(), getActivity(), revokeLeaveHandler);
        }
    }

    /**
     * Takes the reply of the ask-for-leave request. Like revokeLeaveHandler, it holds this
     * fragment.
     */
    private Handler askLeaveHandler = new NewMineBindHandler(this);

    private Handler revokeLeaveHandler = new RevokeBindHandler(this);

    /**
     * Offline, this logs out locally with no request: it stops GetNewMessageService, finishes all
     * activities, opens LoginActivity and clears the logon flag. Online, it posts the token to the
     * logout endpoint and leaves the result to logoutHandler.
     */
    private void logout(String token) {
        if (!NetworkUtils.hasNetWork()) {
            Intent intent = new Intent(getActivity(), GetNewMessageService.class);
            getActivity().stopService(intent);
            getActivity().finish();
            AppLoader.getInstance().finishAllActivity();
            Intent intent2 = new Intent(getActivity(),
                    LoginActivity.class);
            // 这行代码的作用是清除主页面到登录页面中间的所有页面
            intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            getActivity().startActivity(intent2);
            HandNearUserInfo.getInstance(getActivity()).setLogon(false);
            return;
        }
        // The check keeps repeated taps from retitling or re-showing a loading view that is
        // already up.
        if (!loadingView.isShowing()) {
            loadingView.setTransparentMode(2);
            loadingView.setTitle("退出账号中...");
            loadingView.show();
        }

        JSONObject jsonObject = new JSONObject();
        // If building the body throws JSONException, no request is sent.
        try {
            jsonObject.put("user_token", token);
            HttpClientConnector.httpPosthasThread1("https://service.example/api/techlogin/logout.aspx", jsonObject.toString(), getActivity(), logoutHandler);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Takes the reply of the logout request and holds this fragment.
     */
    private Handler logoutHandler = new LogoutHandler(this);

    /**
     * The first call inflates fragment_mine, finds every row, and fills each row's icon, title and
     * text. It then wires the clicks and the volume bar and fills the user info. Later calls reuse
     * rootView and only remove it from its previous parent, because Android rejects adding a view
     * that already has a parent.
     */
    private void initView(LayoutInflater inflater, ViewGroup container) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_mine, container, false);
            TextView titleText = (TextView) rootView.findViewById(R.id.tv_title);
            titleText.setText(R.string.my_title);
            loadingView = (CustomLoadingView) rootView.findViewById(R.id.custom_loading_view);
            ImageButton leftButton = (ImageButton) rootView.findViewById(R.id.btn_title_left);
            leftButton.setVisibility(View.GONE);
            ImageButton rightButton = (ImageButton) rootView.findViewById(R.id.btn_title_right);
            Drawable setting = getResources().getDrawable(R.drawable.mysetting);
            rightButton.setImageDrawable(setting);
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setOnClickListener(this);
            printerLayout = rootView.findViewById(R.id.my_printer_layout);
            printerExplainText = (TextView) printerLayout.findViewById(R.id.my_list_item_explain);

            informationLayout = rootView.findViewById(R.id.rl_my_information);
            bindingLayout = rootView.findViewById(R.id.my_change_binding_layout);
            invitationLayout = rootView.findViewById(R.id.my_invitation_code_layout);
            leaveLayout = rootView.findViewById(R.id.my_leave_layout);
            exitLayout = rootView.findViewById(R.id.my_exit_app_layout);
            qrCodeLayout = rootView.findViewById(R.id.my_show_double_dimenol_code_layout);
            userNameText = (TextView) informationLayout.findViewById(R.id.user_name);
            userNumberText = (TextView) informationLayout.findViewById(R.id.user_number);
            avatarView = (ImageView) informationLayout.findViewById(R.id.my_avatar_icon);
            fansLayout = rootView.findViewById(R.id.my_fans_layout);
            fansLayout.setOnClickListener(this);


            ImageView bindingIconImage = (ImageView) bindingLayout.findViewById(R.id.my_list_item_icon);
            TextView bindingTitleText = (TextView) bindingLayout.findViewById(R.id.my_list_item_title);
            TextView bingdingExplainText = (TextView) bindingLayout.findViewById(R.id.my_list_item_explain);
            View bottomLineView = bindingLayout.findViewById(R.id.view_line_layout);

            bindingIconImage.setBackgroundResource(R.drawable.my_change_binding_icon);
            bindingTitleText.setText(R.string.my_change_binding_title);
            bingdingExplainText.setText(R.string.my_change_binding_explain);
            bottomLineView.setVisibility(View.GONE);

            ImageView printerIconImage = (ImageView) printerLayout.findViewById(R.id.my_list_item_icon);
            TextView printerTitleText = (TextView) printerLayout.findViewById(R.id.my_list_item_title);
            printerExplainText = (TextView) printerLayout.findViewById(R.id.my_list_item_explain);

            printerIconImage.setBackgroundResource(R.drawable.printlogo);
            printerTitleText.setText("我的打印机");
            printerExplainText.setText(R.string.my_change_binding_explain);

            ImageView invitationIconImage = (ImageView) invitationLayout.findViewById(R.id.my_list_item_icon);
            TextView invitationTitleText = (TextView) invitationLayout.findViewById(R.id.my_list_item_title);
            TextView invitationExplainText = (TextView) invitationLayout.findViewById(R.id.my_list_item_explain);
            recommendCodeText = (TextView) invitationLayout.findViewById(R.id.my_list_item_text);
            ImageView invitationImageButton = (ImageView) invitationLayout.findViewById(R.id.my_list_item_arrow);
            // The invitation row is display-only: its code text is shown, its arrow is hidden and
            // the row is disabled.
            recommendCodeText.setVisibility(View.VISIBLE);
            invitationImageButton.setVisibility(View.GONE);
            invitationLayout.setEnabled(false);
            invitationIconImage.setBackgroundResource(R.drawable.my_invitation_code_icon);
            invitationTitleText.setText(R.string.my_invitation_code_title);
            invitationExplainText.setText(R.string.my_invitation_code_explain);

            ImageView qrCodeImageview = (ImageView) qrCodeLayout.findViewById(R.id.my_list_item_icon);;
            qrCodeImageview.setBackgroundResource(R.drawable.icon_qr_code_lab);

            qrCodeImage = (ImageView) qrCodeLayout.findViewById(R.id.imageview_myself_fragment_two_dimensonal_code);

            ImageView leaveIconImage = (ImageView) leaveLayout.findViewById(R.id.my_list_item_icon);
            TextView leaveTitleText = (TextView) leaveLayout.findViewById(R.id.my_list_item_title);
            TextView leaveExplainText = (TextView) leaveLayout.findViewById(R.id.my_list_item_explain);
            leaveButton = (ImageView) leaveLayout.findViewById(R.id.my_list_item_arrow);
            // The leave row is disabled so that only its arrow takes taps, and those land in
            // onClick's my_list_item_arrow case.
            leaveLayout.setEnabled(false);
            leaveButton.setClickable(true);
            leaveStatusText = (TextView) leaveLayout.findViewById(R.id.my_list_item_text);


            leaveIconImage.setBackgroundResource(R.drawable.my_leave_icon);
            leaveTitleText.setText(R.string.my_leave_title);
            leaveExplainText.setText(R.string.my_leave_explain);
            // The arrow image follows technician_status: 1 shows the undo button and 0 shows the
            // leave button. For 2 the arrow is hidden and 已离职 is shown in its place.
            if (HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_status() == 1) {
                leaveButton.setImageResource(R.drawable.undo_button_selector);
            } else if (HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_status() == 0) {
                leaveButton.setImageResource(R.drawable.leave_button_selector);
            } else if (HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_status() == 2) {
                leaveStatusText.setVisibility(View.VISIBLE);
                leaveStatusText.setText("已离职");
                leaveButton.setVisibility(View.GONE);
            }

            informationLayout.setOnClickListener(this);
            bindingLayout.setOnClickListener(this);
            printerLayout.setOnClickListener(this);
            qrCodeLayout.setOnClickListener(this);
            invitationLayout.setOnClickListener(this);
            leaveButton.setOnClickListener(this);
            exitLayout.setOnClickListener(this);

            fansLayout = rootView.findViewById(R.id.my_fans_layout);
            fansLayout.setOnClickListener(this);
            ImageView fansIcon = (ImageView) fansLayout.findViewById(R.id.my_list_item_icon);
            fansIcon.setBackgroundResource(R.drawable.fansicon);
            TextView fansTitle = (TextView) fansLayout.findViewById(R.id.my_list_item_title);
            fansTitle.setText("我的粉丝");
            TextView fansExpaint = (TextView) fansLayout.findViewById(R.id.my_list_item_explain);
            fansExpaint.setText("点击这里查看");

            volumeSeekBar = (SeekBar) rootView.findViewById(R.id.seek_bar_id);
            AudioManager audioManager = (AudioManager) AppLoader.getInstance().getSystemService(Context.AUDIO_SERVICE);
            final int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Maps the stored push volume onto the seek bar using integer division. For example, a
            // stored 9 with a maximum stream volume of 15 gives 9*10/15 = 6.
            int volume = HandNearUserInfo.getInstance(AppLoader.getInstance()).getPushAudioVolume() * 10 / maxVolume;
            volumeSeekBar.setProgress(volume);
            volumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekBarListener(NewMineFragment.this, audioManager));
            // Runs last, after every view it writes to has been found.
            refreshUserInfo();
        } else {
            ViewParent viewParent = rootView.getParent();
            if (viewParent != null && viewParent instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) viewParent;
                viewGroup.removeView(rootView);
            }
        }
    }

    /**
     * Loads both gender icons and sets each one's bounds to its minimum size, because
     * setCompoundDrawables draws with the bounds already set. It then fills the name and gender
     * icon by the same rules as refreshHeader, the phone behind the 账号： prefix, the recommend code
     * and the avatar.
     */
    private void refreshUserInfo() {
        manIcon = getResources().getDrawable(R.drawable.my_icon_man);
        manIcon.setBounds(0, 0, manIcon.getMinimumWidth(), manIcon.getMinimumHeight());
        womanIcon = getResources().getDrawable(R.drawable.my_icon_woman);
        womanIcon.setBounds(0, 0, womanIcon.getMinimumWidth(), womanIcon.getMinimumHeight());
        int gen_code = HandNearUserInfo.getInstance(AppLoader.getInstance()).getGender_code();
        if (gen_code == 1)
            userNameText.setCompoundDrawables(null, null, manIcon, null);
        else if (gen_code == 2) {
            userNameText.setCompoundDrawables(null, null, womanIcon, null);
        }
        String name = HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_name();
        if (name == null)
            userNameText.setText("");
        else if (name.length() > 6) {
            String subStr = name.substring(0, 6);
            userNameText.setText(subStr);
        } else {
            userNameText.setText(name);
        }
        userNumberText.setText("账号：" + HandNearUserInfo.getInstance(AppLoader.getInstance()).getTelephone());

        recommendCodeText.setText(HandNearUserInfo.getInstance(AppLoader.getInstance()).getRecommend_code());

        if (HeadBitmapManager.getinstance(userKey).getHeadbitmap() != null) {
            avatarView.setImageBitmap(HeadBitmapManager.getinstance(userKey).getHeadbitmap());
        } else {
            avatarView.setImageResource(R.drawable.icon_head_default);
        }
    }
}
