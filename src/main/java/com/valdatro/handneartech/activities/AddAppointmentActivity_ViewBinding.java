/*
 * Binds AddAppointmentActivity's views by id into its fields and attaches seven click listeners,
 * keeping each clicked view in a field so unbind can detach it. Every lookup is required: a
 * missing id or a view of the wrong type makes Butter Knife throw while the constructor runs.
 * unbind clears the activity's fields and the listeners and refuses a second call.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.widget.CustomMaskLayerView;

/**
 * Butter Knife binding for AddAppointmentActivity: the view fields and the six click handlers.
 * unbind() undoes both and may run only once.
 */
public class AddAppointmentActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads null as a second call.
   */
  private AddAppointmentActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners.
   */
  private View beginTimeView;
  private View beginLayoutView;
  private View endTimeView;
  private View endLayoutView;
  private View saveView;
  private View stayView;
  private View selectRoomView;

  /**
   * Looks everything up under the window's decor view, so the activity's content must already be
   * set when this runs.
   */
  @UiThread
  public AddAppointmentActivity_ViewBinding(AddAppointmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAppointmentActivity_ViewBinding(final AddAppointmentActivity target, View source) {
    this.target = target;

    View view;
    // The string only names the field in the exception thrown when the view is missing or of
    // another type.
    target.mCustomNameEd = Utils.findRequiredViewAsType(source, R.id.custom_name_ed, "field 'mCustomNameEd'", EditText.class);
    target.mTechNoEd = Utils.findRequiredViewAsType(source, R.id.tech_no_ed, "field 'mTechNoEd'", EditText.class);
    // Found once as a plain View, cast for the field, and that same view then takes the listener.
    view = Utils.findRequiredView(source, R.id.begin_time_ed, "field 'mBeginTimeEd' and method 'onBeginTimeEdClicked'");
    target.mBeginTimeEd = Utils.castView(view, R.id.begin_time_ed, "field 'mBeginTimeEd'", EditText.class);
    beginTimeView = view;
    // The listener is given both this binding and the target activity.
    view.setOnClickListener(new AddAppointmentBeginTimeClickAction(this, target));
    target.mCustomLoadingView = Utils.findRequiredViewAsType(source, R.id.custom_loading_view, "field 'mCustomLoadingView'", CustomMaskLayerView.class);
    view = Utils.findRequiredView(source, R.id.begin_ll, "field 'mBeginLl' and method 'onBeginTimeLayoutClick'");
    target.mBeginLl = Utils.castView(view, R.id.begin_ll, "field 'mBeginLl'", LinearLayout.class);
    beginLayoutView = view;
    view.setOnClickListener(new AddAppointmentBeginLayoutClickAction(this, target));
    view = Utils.findRequiredView(source, R.id.end_time_ed, "field 'mEndTimeEd' and method 'onEndTimeEdClicked'");
    target.mEndTimeEd = Utils.castView(view, R.id.end_time_ed, "field 'mEndTimeEd'", EditText.class);
    endTimeView = view;
    view.setOnClickListener(new AddAppointmentEndTimeClickAction(this, target));
    view = Utils.findRequiredView(source, R.id.end_ll, "field 'mEndLl' and method 'onEndTimeLayoutClick'");
    target.mEndLl = Utils.castView(view, R.id.end_ll, "field 'mEndLl'", LinearLayout.class);
    endLayoutView = view;
    view.setOnClickListener(new AddAppointmentEndLayoutClickAction(this, target));
    target.mRemarkTv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'mRemarkTv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'mSaveBtn' and method 'onSaveButtonClick'");
    target.mSaveBtn = Utils.castView(view, R.id.save_btn, "field 'mSaveBtn'", Button.class);
    saveView = view;
    view.setOnClickListener(new AddAppointmentSaveClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.stay_btn, "field 'mStayBtn' and method 'onStayButtonClick'");
    target.mStayBtn = Utils.castView(view, R.id.stay_btn, "field 'mStayBtn'", Button.class);
    stayView = view;
    // The only click path built inline: a DebouncingOnClickListener, which Butter Knife uses to
    // drop a second click arriving right after the first, and which then calls onStayButtonClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStayButtonClick();
      }
    });
    target.mPhoneNoEd = Utils.findRequiredViewAsType(source, R.id.phone_no_ed, "field 'mPhoneNoEd'", EditText.class);
    target.mTechLabel = Utils.findRequiredViewAsType(source, R.id.tech_label, "field 'mTechLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_room_tv, "field 'mSelectRoomTv' and method 'onSelectRoomClick'");
    target.mSelectRoomTv = Utils.castView(view, R.id.select_room_tv, "field 'mSelectRoomTv'", TextView.class);
    selectRoomView = view;
    view.setOnClickListener(new SelectRoomClickListener(this, target));
    target.mMain = Utils.findRequiredViewAsType(source, R.id.main, "field 'mMain'", RelativeLayout.class);
    target.fillFlagId = Utils.findRequiredViewAsType(source, R.id.fill_flag_id, "field 'fillFlagId'", TextView.class);
  }

  /**
   * Must run at most once; the annotation requires any overriding subclass to call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddAppointmentActivity target = this.target;
    // A second call finds target null and throws instead of failing on the views already cleared
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding counts as released even if a later step throws.
    this.target = null;

    // Dropping these references lets the views be released while the activity object itself lives
    // on.
    target.mCustomNameEd = null;
    target.mTechNoEd = null;
    target.mBeginTimeEd = null;
    target.mCustomLoadingView = null;
    target.mBeginLl = null;
    target.mEndTimeEd = null;
    target.mEndLl = null;
    target.mRemarkTv = null;
    target.mSaveBtn = null;
    target.mStayBtn = null;
    target.mPhoneNoEd = null;
    target.mTechLabel = null;
    target.mSelectRoomTv = null;
    target.mMain = null;
    target.fillFlagId = null;

    // Removing each listener ends the listener's hold on the binding and the activity; the view
    // field is then cleared.
    beginTimeView.setOnClickListener(null);
    beginTimeView = null;
    beginLayoutView.setOnClickListener(null);
    beginLayoutView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    endLayoutView.setOnClickListener(null);
    endLayoutView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    stayView.setOnClickListener(null);
    stayView = null;
    selectRoomView.setOnClickListener(null);
    selectRoomView = null;
  }
}
