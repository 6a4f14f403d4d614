/*
 * Seat picker for the room whose number arrives in the "room_no" extra. onCreate creates a
 * PositionSelectFragment for that room, sets up the hint banner, the hidden confirm button and the
 * mask view, titles the screen with the room number, and shows the fragment. The mask starts in
 * the loading state when a network is available and in the error state otherwise. A choice
 * delivered to callbackChoseResult is returned as "position_no" with RESULT_OK, and the screen
 * closes.
 */
package com.valdatro.handneartech.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.PositionBean;
import com.valdatro.handneartech.ChoiceCallback;
import com.valdatro.handneartech.fragments.PositionSelectFragment;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.PreferenceUtils;
import com.valdatro.handneartech.widget.CustomMaskLayerView;

public class PositionSelectActivity extends BaseFragmentActivity implements ChoiceCallback {

    private String roomNo;

    private CustomMaskLayerView maskView;

    public interface LeftCommitListener {
        void LeftCommitCallback();
    }

    PositionSelectFragment fragment;

    /**
     * The same object as fragment, used through its LeftCommitListener interface.
     */
    LeftCommitListener callback;

    private void initRoomFragment() {

        roomNo = getIntent().getStringExtra("room_no");

        fragment = PositionSelectFragment.newInstance(roomNo);
        callback = fragment;
    }

    private void setRoomTitle() {
        setTitleText(roomNo + "包间");
    }

    private void initReloadCallback() {
        // Needs maskView, so this must run after initView has assigned it.
        maskView.setmReloadCallback(new PositionSelectReloadListener(this));
    }

    private void showFragment() {
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_list,
                fragment).commitAllowingStateLoss();
    }

    private void initView() {
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.ll_hint);
        // A stored true hides the banner; when no value is stored, the banner is shown.
        boolean hideHint = PreferenceUtils.getInstance().getBoolean("HIND_HINT_OF_CHOOSE_POSITION", false);
        if (hideHint) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.close_icon).setOnClickListener(new HintCloseClickListener(this, layout));

        maskView = (CustomMaskLayerView) findViewById(R.id.loading_view);
        getTv_right().setText("确定");
        // The confirm button starts hidden, but its listener is attached now so it works once the
        // button is made visible.
        getTv_right().setVisibility(View.GONE);
        getTv_right().setOnClickListener(new PositionSelectConfirmListener(this));
    }

    @Override
    public void callbackChoseResult(Object object) {
        // object must be a PositionBean or null; any other type fails this cast.
        PositionBean bean = (PositionBean) object;
        // This intent only carries the result data back to the caller;
        // ReceptionistOrderDetailActivity is not started from here.
        Intent mIntent = new Intent(this, ReceptionistOrderDetailActivity.class);
        // A null choice still returns RESULT_OK, just without a position_no extra.
        if (bean != null) {
            mIntent.putExtra("position_no", bean.getSeat_no());
        }
        PositionSelectActivity.this.setResult(RESULT_OK, mIntent);
        PositionSelectActivity.this.finish();

    }

    public CustomMaskLayerView getmViewMask() {
        return maskView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setIsTitleBar(true);
        setContentView(R.layout.activity_position_select_list);

        // Order matters: the first two calls set roomNo and maskView, and the later calls use
        // them.
        initRoomFragment();
        initView();
        setRoomTitle();
        initReloadCallback();
        showFragment();
        if (NetworkUtils.hasNetWork()) {
            maskView.showLoading();
        } else {
            maskView.showError();
        }
    }
}
