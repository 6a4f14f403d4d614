/*
 * Connects AppointmentModifyActivity's fields to views in its layout and attaches click listeners
 * to seven clickable views. The constructor looks up each view by id under the given root and
 * assigns it to the activity's field, so those fields must stay non-private and keep these types.
 * Each clickable view is also kept in a field here so unbind can remove its listener. unbind may
 * run only once; it clears the activity's view fields and the listeners.
 */
package com.valdatro.handneartech.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.widget.CustomMaskLayerView;

public class AppointmentModifyActivity_ViewBinding implements Unbinder {
    private AppointmentModifyActivity target;

    private View viewSelectRoomTv;
    private View viewBeginLl;
    private View viewBeginTimeEd;
    private View viewEndLl;
    private View viewEndTimeEd;
    private View viewSaveBtn;
    private View viewStayBtn;

    /**
     * Uses the window's decor view as root, so the activity's content view must already be set
     * when this runs.
     */
    @UiThread
    public AppointmentModifyActivity_ViewBinding(AppointmentModifyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppointmentModifyActivity_ViewBinding(final AppointmentModifyActivity target, View source) {
        // target is stored first; unbind uses it both as the object to clear and as the marker
        // that binding is still live.
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException, quoting the given text, when the id
        // is missing from the layout or the view has another type.
        target.mRoomTechTv = Utils.findRequiredViewAsType(source, R.id.room_tech_tv, "field 'mRoomTechTv'", TextView.class);
        target.mStateTv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'mStateTv'", TextView.class);
        target.mCustomNameEd = Utils.findRequiredViewAsType(source, R.id.custom_name_ed, "field 'mCustomNameEd'", EditText.class);
        target.mPhoneNoEd = Utils.findRequiredViewAsType(source, R.id.phone_no_ed, "field 'mPhoneNoEd'", EditText.class);
        target.mTechLabel = Utils.findRequiredViewAsType(source, R.id.tech_label, "field 'mTechLabel'", TextView.class);
        target.mTechNoEd = Utils.findRequiredViewAsType(source, R.id.tech_no_ed, "field 'mTechNoEd'", EditText.class);
        // Clickable views are fetched once with findRequiredView and then cast, so the same view
        // serves both the field and the listener.
        view = Utils.findRequiredView(source, R.id.select_room_tv, "field 'mSelectRoomTv' and method 'onViewClicked'");
        target.mSelectRoomTv = Utils.castView(view, R.id.select_room_tv, "field 'mSelectRoomTv'", TextView.class);
        viewSelectRoomTv = view;
        // Each listener gets this binding and the activity; the lookup text names onViewClicked as
        // the handler method.
        view.setOnClickListener(new AppointmentModifyClickAction(this,target));
        target.mStartLeaveTime = Utils.findRequiredViewAsType(source, R.id.start_leave_time, "field 'mStartLeaveTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.begin_time_ed, "field 'mBeginTimeEd' and method 'onBeginTimeEdClicked'");
        target.mBeginTimeEd = Utils.castView(view, R.id.begin_time_ed, "field 'mBeginTimeEd'", EditText.class);
        viewBeginTimeEd = view;
        view.setOnClickListener(new AppointmentModifyBeginTimeClickAction(this,target));
        view = Utils.findRequiredView(source, R.id.begin_ll, "field 'mBeginLl' and method 'onBeginLlClicked'");
        target.mBeginLl = Utils.castView(view, R.id.begin_ll, "field 'mBeginLl'", LinearLayout.class);
        viewBeginLl = view;
        view.setOnClickListener(new AppointmentModifyBeginListener(this,target));
        view = Utils.findRequiredView(source, R.id.end_time_ed, "field 'mEndTimeEd' and method 'onEndTimeEdClicked'");
        target.mEndTimeEd = Utils.castView(view, R.id.end_time_ed, "field 'mEndTimeEd'", EditText.class);
        viewEndTimeEd = view;
        view.setOnClickListener(new EndTimeClickListener(this,target));
        view = Utils.findRequiredView(source, R.id.end_ll, "field 'mEndLl' and method 'onEndLlClicked'");
        target.mEndLl = Utils.castView(view, R.id.end_ll, "field 'mEndLl'", LinearLayout.class);
        viewEndLl = view;
        view.setOnClickListener(new EndLayoutClickListener(this,target));
        target.mRemarkTv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'mRemarkTv'", EditText.class);
        view = Utils.findRequiredView(source, R.id.save_btn, "field 'mSaveBtn' and method 'onViewClicked'");
        target.mSaveBtn = Utils.castView(view, R.id.save_btn, "field 'mSaveBtn'", Button.class);
        viewSaveBtn = view;
        // Save and stay get separate listener objects although both name onViewClicked; the
        // activity's onViewClicked(View) tells them apart by id.
        view.setOnClickListener(new ViewClickAction(this,target));
        view = Utils.findRequiredView(source, R.id.stay_btn, "field 'mStayBtn' and method 'onViewClicked'");
        target.mStayBtn = Utils.castView(view, R.id.stay_btn, "field 'mStayBtn'", Button.class);
        viewStayBtn = view;
        view.setOnClickListener(new BindingClickListener(this,target));
        target.mCustomLoadingView = Utils.findRequiredViewAsType(source, R.id.custom_loading_view, "field 'mCustomLoadingView'", CustomMaskLayerView.class);
        target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", RelativeLayout.class);
        target.fillFlagId = Utils.findRequiredViewAsType(source, R.id.fill_flag_id, "field 'fillFlagId'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppointmentModifyActivity target = this.target;
        // A second call throws rather than running on already-cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be collected even if the activity object lives on.
        target.mRoomTechTv = null;
        target.mStateTv = null;
        target.mCustomNameEd = null;
        target.mPhoneNoEd = null;
        target.mTechLabel = null;
        target.mTechNoEd = null;
        target.mSelectRoomTv = null;
        target.mStartLeaveTime = null;
        target.mBeginTimeEd = null;
        target.mBeginLl = null;
        target.mEndTimeEd = null;
        target.mEndLl = null;
        target.mRemarkTv = null;
        target.mSaveBtn = null;
        target.mStayBtn = null;
        target.mCustomLoadingView = null;
        target.main = null;
        target.fillFlagId = null;

        // Listeners are removed through the views kept here, since the activity fields above no
        // longer reference them.
        viewSelectRoomTv.setOnClickListener(null);
        viewSelectRoomTv = null;
        viewBeginTimeEd.setOnClickListener(null);
        viewBeginTimeEd = null;
        viewBeginLl.setOnClickListener(null);
        viewBeginLl = null;
        viewEndTimeEd.setOnClickListener(null);
        viewEndTimeEd = null;
        viewEndLl.setOnClickListener(null);
        viewEndLl = null;
        viewSaveBtn.setOnClickListener(null);
        viewSaveBtn = null;
        viewStayBtn.setOnClickListener(null);
        viewStayBtn = null;
    }
}
