/*
 * ButterKnife binding for DutyClassedFragment: the constructor looks up the required list view by
 * id and stores it in listId, and unbind clears that field and forgets the target.
 */
package com.valdatro.handneartech.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshListView;

public class DutyClassedFragment_ViewBinding implements Unbinder {
  private DutyClassedFragment target;

  @UiThread
  public DutyClassedFragment_ViewBinding(DutyClassedFragment target, View source) {
    this.target = target;

    // Throws if the view with that id is absent or is of another type.
    target.listId = Utils.findRequiredViewAsType(source, R.id.list_id, "field 'listId'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DutyClassedFragment target = this.target;
    // A second unbind throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listId = null;
  }
}
