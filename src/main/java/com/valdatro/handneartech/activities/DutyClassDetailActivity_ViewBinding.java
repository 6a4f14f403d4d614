/*
 * Connects the activity's eleven annotated TextView fields to views found by id, and clears them
 * again on unbind. The one-argument constructor searches the window's decor view, and the
 * two-argument one searches the given root.
 */
package com.valdatro.handneartech.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdatro.handneartech.R;

public class DutyClassDetailActivity_ViewBinding implements Unbinder {
  private DutyClassDetailActivity target;

  @UiThread
  public DutyClassDetailActivity_ViewBinding(DutyClassDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DutyClassDetailActivity_ViewBinding(DutyClassDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing or the view is not a TextView; the
    // quoted field name only appears in that error message.
    target.busyTimeId = Utils.findRequiredViewAsType(source, R.id.busy_time_id, "field 'busyTimeId'", TextView.class);
    target.classTimeId = Utils.findRequiredViewAsType(source, R.id.class_time_id, "field 'classTimeId'", TextView.class);
    target.huizongId = Utils.findRequiredViewAsType(source, R.id.huizong_id, "field 'huizongId'", TextView.class);
    target.hejiId = Utils.findRequiredViewAsType(source, R.id.heji_id, "field 'hejiId'", TextView.class);
    target.currentClassId = Utils.findRequiredViewAsType(source, R.id.current_class_id, "field 'currentClassId'", TextView.class);
    target.currentClassMakeId = Utils.findRequiredViewAsType(source, R.id.current_class_make_id, "field 'currentClassMakeId'", TextView.class);
    target.upBusyId = Utils.findRequiredViewAsType(source, R.id.up_busy_id, "field 'upBusyId'", TextView.class);
    target.acceptClassId = Utils.findRequiredViewAsType(source, R.id.accept_class_id, "field 'acceptClassId'", TextView.class);
    target.currentClassMoneyId = Utils.findRequiredViewAsType(source, R.id.current_class_money_id, "field 'currentClassMoneyId'", TextView.class);
    target.backMoneyId = Utils.findRequiredViewAsType(source, R.id.back_money_id, "field 'backMoneyId'", TextView.class);
    target.dutyClassPriceId = Utils.findRequiredViewAsType(source, R.id.duty_class_price_id, "field 'dutyClassPriceId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DutyClassDetailActivity target = this.target;
    // unbind works once: target is cleared first, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set back to null, so that the activity no longer holds those views.
    target.busyTimeId = null;
    target.classTimeId = null;
    target.huizongId = null;
    target.hejiId = null;
    target.currentClassId = null;
    target.currentClassMakeId = null;
    target.upBusyId = null;
    target.acceptClassId = null;
    target.currentClassMoneyId = null;
    target.backMoneyId = null;
    target.dutyClassPriceId = null;
  }
}
