/*
 * Binds the view fields of AppointmentDetailActivity to views found by id under a root view,
 * checking each view against its declared type, and later releases them. One of the constructors
 * makes the binding once, and unbind undoes it once. The target field links the two and also
 * guards against a second unbind.
 */
package com.valdatro.handneartech.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.widget.CustomMaskLayerView;

public class AppointmentDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so null here means the bindings were already
   * cleared.
   */
  private AppointmentDetailActivity target;

  @UiThread
  public AppointmentDetailActivity_ViewBinding(AppointmentDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointmentDetailActivity_ViewBinding(AppointmentDetailActivity target, View source) {
    this.target = target;

    // Every lookup is required: ButterKnife's findRequiredViewAsType throws when no view with the
    // id exists under source or the view is not of the given class, and the quoted field
    // description names the failing field in that error.
    target.mTypeImg = Utils.findRequiredViewAsType(source, R.id.type_img, "field 'mTypeImg'", ImageView.class);
    target.mRoomTechTv = Utils.findRequiredViewAsType(source, R.id.room_tech_tv, "field 'mRoomTechTv'", TextView.class);
    target.mSexImg = Utils.findRequiredViewAsType(source, R.id.sex_img, "field 'mSexImg'", ImageView.class);
    target.mStateTv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'mStateTv'", TextView.class);
    target.mCustomTv = Utils.findRequiredViewAsType(source, R.id.custom_tv, "field 'mCustomTv'", TextView.class);
    target.mStartLeaveTime = Utils.findRequiredViewAsType(source, R.id.start_leave_time, "field 'mStartLeaveTime'", TextView.class);
    target.mRemarkTv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'mRemarkTv'", TextView.class);
    target.mCreateNoTv = Utils.findRequiredViewAsType(source, R.id.create_no_tv, "field 'mCreateNoTv'", TextView.class);
    target.mCreateTimeTv = Utils.findRequiredViewAsType(source, R.id.create_time_tv, "field 'mCreateTimeTv'", TextView.class);
    target.mCancelNoTv = Utils.findRequiredViewAsType(source, R.id.cancel_no_tv, "field 'mCancelNoTv'", TextView.class);
    target.mCancelNoLl = Utils.findRequiredViewAsType(source, R.id.cancel_no_ll, "field 'mCancelNoLl'", LinearLayout.class);
    target.mCancelTimeTv = Utils.findRequiredViewAsType(source, R.id.cancel_time_tv, "field 'mCancelTimeTv'", TextView.class);
    target.mCancelTimeLl = Utils.findRequiredViewAsType(source, R.id.cancel_time_ll, "field 'mCancelTimeLl'", LinearLayout.class);
    target.mStartConsume1 = Utils.findRequiredViewAsType(source, R.id.start_consume_1, "field 'mStartConsume1'", Button.class);
    target.mModifyBtn1 = Utils.findRequiredViewAsType(source, R.id.modify_btn_1, "field 'mModifyBtn1'", Button.class);
    target.mCancelBtn1 = Utils.findRequiredViewAsType(source, R.id.cancel_btn_1, "field 'mCancelBtn1'", Button.class);
    target.mStartLeaveBtn = Utils.findRequiredViewAsType(source, R.id.start_leave_btn, "field 'mStartLeaveBtn'", Button.class);
    target.mStartConsume2 = Utils.findRequiredViewAsType(source, R.id.start_consume_2, "field 'mStartConsume2'", Button.class);
    target.mModifyBtn2 = Utils.findRequiredViewAsType(source, R.id.modify_btn_2, "field 'mModifyBtn2'", Button.class);
    target.mCancelBtn2 = Utils.findRequiredViewAsType(source, R.id.cancel_btn_2, "field 'mCancelBtn2'", Button.class);
    target.mDelBtn = Utils.findRequiredViewAsType(source, R.id.del_btn, "field 'mDelBtn'", Button.class);
    target.mThreeBtnLl = Utils.findRequiredViewAsType(source, R.id.three_btn_ll, "field 'mThreeBtnLl'", LinearLayout.class);
    target.mOneBtnLl = Utils.findRequiredViewAsType(source, R.id.one_btn_ll, "field 'mOneBtnLl'", LinearLayout.class);
    target.mFourBtnLl = Utils.findRequiredViewAsType(source, R.id.four_btn_ll, "field 'mFourBtnLl'", LinearLayout.class);
    // The loading overlay is bound as the app's CustomMaskLayerView, so the layout must declare
    // that widget type under this id.
    target.mCustomLoadingView = Utils.findRequiredViewAsType(source, R.id.custom_loading_view, "field 'mCustomLoadingView'", CustomMaskLayerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // Copies target into a local and nulls the field before clearing, so a second unbind call hits
    // the null check and throws instead of clearing twice.
    AppointmentDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is nulled here; a field added there needs a matching
    // line here, or the activity keeps a reference to a view after unbinding.
    target.mTypeImg = null;
    target.mRoomTechTv = null;
    target.mSexImg = null;
    target.mStateTv = null;
    target.mCustomTv = null;
    target.mStartLeaveTime = null;
    target.mRemarkTv = null;
    target.mCreateNoTv = null;
    target.mCreateTimeTv = null;
    target.mCancelNoTv = null;
    target.mCancelNoLl = null;
    target.mCancelTimeTv = null;
    target.mCancelTimeLl = null;
    target.mStartConsume1 = null;
    target.mModifyBtn1 = null;
    target.mCancelBtn1 = null;
    target.mStartLeaveBtn = null;
    target.mStartConsume2 = null;
    target.mModifyBtn2 = null;
    target.mCancelBtn2 = null;
    target.mDelBtn = null;
    target.mThreeBtnLl = null;
    target.mOneBtnLl = null;
    target.mFourBtnLl = null;
    target.mCustomLoadingView = null;
  }
}
