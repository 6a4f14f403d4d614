/*
 * Binds RefundSuccessActivity's four view fields to their layout views and later clears them. The
 * one-argument constructor looks the views up in the window's decor view. Each lookup throws when
 * a view is missing or is of a different type.
 */
package com.valdatro.handneartech.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdatro.handneartech.R;

public class RefundSuccessActivity_ViewBinding implements Unbinder {
  private RefundSuccessActivity target;

  @UiThread
  public RefundSuccessActivity_ViewBinding(RefundSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundSuccessActivity_ViewBinding(RefundSuccessActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mContinueRefundBtn = Utils.findRequiredViewAsType(source, R.id.continue_refund_btn, "field 'mContinueRefundBtn'", Button.class);
    target.mPrintBtn = Utils.findRequiredViewAsType(source, R.id.print_btn, "field 'mPrintBtn'", Button.class);
    target.mBottomRl = Utils.findRequiredViewAsType(source, R.id.bottom_rl, "field 'mBottomRl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundSuccessActivity target = this.target;
    // unbind may run only once: it clears target first, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.mRecyclerView = null;
    target.mContinueRefundBtn = null;
    target.mPrintBtn = null;
    target.mBottomRl = null;
  }
}
