/*
 * Finds the refund screen's card text, way list and total views under the given root and stores
 * them on the activity, then sets click listeners on the add-way and confirm views. Each listener
 * holds both this binding and the activity. unbind must be called once after binding: it clears
 * the activity's fields and both listeners.
 */
package com.valdatro.handneartech.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdatro.handneartech.R;

/**
 * Butter Knife binding for ReFundActivity: the refund ways, the total, and the two click handlers
 * (add a refund way, confirm the refund).
 */
public class ReFundActivity_ViewBinding implements Unbinder {
  private ReFundActivity target;

  /**
   * The clicked views are kept only so unbind can take their listeners off again.
   */
  private View addPayWayView;

  private View confirmView;

  @UiThread
  public ReFundActivity_ViewBinding(ReFundActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content view must
    // already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReFundActivity_ViewBinding(final ReFundActivity target, View source) {
    this.target = target;

    View view;
    target.mCardTv = Utils.findRequiredViewAsType(source, R.id.refund_card_tv, "field 'mCardTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.refund_way_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mTotalTv = Utils.findRequiredViewAsType(source, R.id.refund_total_tv, "field 'mTotalTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.refund_add_way, "method 'addPayWayClick'");
    addPayWayView = view;
    view.setOnClickListener(new ReFundAddPayWayClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.refund_confirm, "method 'confirmClick'");
    confirmView = view;
    view.setOnClickListener(new ReFundConfirmClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ReFundActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardTv = null;
    target.mRecyclerView = null;
    target.mTotalTv = null;

    addPayWayView.setOnClickListener(null);
    addPayWayView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
