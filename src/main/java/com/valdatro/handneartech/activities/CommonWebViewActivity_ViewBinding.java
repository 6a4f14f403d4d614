/*
 * Binds a CommonWebViewActivity's title, progress bar, loading text and WebView fields to the
 * views with the matching ids, and sends clicks on the back view to the activity's onClick. The
 * constructor binds everything at once, while unbind clears those same fields and the listener and
 * may succeed only once.
 */
package com.valdatro.handneartech.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tencent.smtt.sdk.WebView;
import com.valdatro.handneartech.R;

public class CommonWebViewActivity_ViewBinding implements Unbinder {
  private CommonWebViewActivity target;

  private View backView;

  @UiThread
  public CommonWebViewActivity_ViewBinding(CommonWebViewActivity target) {
    // Searches the window's decor view, so the activity's layout must already be in place or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonWebViewActivity_ViewBinding(final CommonWebViewActivity target, View source) {
    this.target = target;

    target.tvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.myProgressBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.myProgressBar, "field 'myProgressBar'", ProgressBar.class);
    target.tvLoading = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
    target.webview = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webview'", WebView.class);
    backView = butterknife.internal.Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches onClick
    // once.
    backView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonWebViewActivity target = this.target;
    // A second unbind fails here, because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.myProgressBar = null;
    target.tvLoading = null;
    target.webview = null;

    // Removing the listener drops the anonymous class's hold on the activity, so the back view no
    // longer keeps it reachable.
    backView.setOnClickListener(null);
    backView = null;
  }
}
