/*
 * Binds PayBillActivity's view fields to the views in its layout, attaches two click listeners,
 * and undoes all of this in unbind. The one-argument constructor searches from the window's decor
 * view, so the content view must already be set. The two-argument constructor searches under the
 * root it is given. Every lookup is required, so a missing id or a view of the wrong type makes
 * the lookup throw. unbind clears the target's fields and removes the listeners; it can run only
 * once, and a second call throws.
 */
package com.valdatro.handneartech.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.widget.CustomEdittext;
import com.valdatro.handneartech.widget.CustomMaskLayerView;
import com.valdatro.handneartech.widget.NestFullListView;

public class PayBillActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets this to null, which is how a second unbind is detected.
   */
  private PayBillActivity target;

  /**
   * Kept so that unbind can remove the click listener from the moling checkbox after the target's
   * field has been cleared.
   */
  private View molingView;

  /**
   * Kept so that unbind can remove the commit-over click listener after the target's field has
   * been cleared.
   */
  private View commitOverView;

  @UiThread
  public PayBillActivity_ViewBinding(PayBillActivity target) {
    // The decor view is the search root, so this must run after the layout has been inflated into
    // the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayBillActivity_ViewBinding(final PayBillActivity target, View source) {
    this.target = target;

    // Reused holder for each view that needs both a field and a click listener.
    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted string names the field in that error message.
    target.mTvNoChange = Utils.findRequiredViewAsType(source, R.id.tv_no_change, "field 'mTvNoChange'", TextView.class);
    target.cardNoEdit = Utils.findRequiredViewAsType(source, R.id.tv_no_change_num, "field 'cardNoEdit'", CustomEdittext.class);
    target.mDownSelect = Utils.findRequiredViewAsType(source, R.id.down_select, "field 'mDownSelect'", CheckBox.class);
    target.mCardNoContent = Utils.findRequiredViewAsType(source, R.id.cardNo_content, "field 'mCardNoContent'", RelativeLayout.class);
    target.mSuopaiContainerId = Utils.findRequiredViewAsType(source, R.id.suopai_container_id, "field 'mSuopaiContainerId'", LinearLayout.class);
    target.mRightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'mRightIcon'", ImageView.class);
    target.mDiscountContainerId = Utils.findRequiredViewAsType(source, R.id.discount_container_id, "field 'mDiscountContainerId'", RelativeLayout.class);
    target.mRightIcon3 = Utils.findRequiredViewAsType(source, R.id.right_icon3, "field 'mRightIcon3'", ImageView.class);
    target.mDepositContainerId = Utils.findRequiredViewAsType(source, R.id.deposit_container_id, "field 'mDepositContainerId'", RelativeLayout.class);
    target.mPayWayListView = Utils.findRequiredViewAsType(source, R.id.pay_way_list_view, "field 'mPayWayListView'", NestFullListView.class);
    target.mAddBtn = Utils.findRequiredViewAsType(source, R.id.add_btn, "field 'mAddBtn'", Button.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
    target.mTvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mLayoutBottom'", RelativeLayout.class);
    target.mCustomLoadingView = Utils.findRequiredViewAsType(source, R.id.custom_loading_view, "field 'mCustomLoadingView'", CustomMaskLayerView.class);
    target.mDiscountEd = Utils.findRequiredViewAsType(source, R.id.discount_ed, "field 'mDiscountEd'", EditText.class);
    target.mDepositEd = Utils.findRequiredViewAsType(source, R.id.deposit_ed, "field 'mDepositEd'", EditText.class);
    target.mMain = Utils.findRequiredViewAsType(source, R.id.main, "field 'mMain'", RelativeLayout.class);
    target.mDerateTv = Utils.findRequiredViewAsType(source, R.id.derate_tv, "field 'mDerateTv'", TextView.class);
    target.mShouldPayTv = Utils.findRequiredViewAsType(source, R.id.should_pay_tv, "field 'mShouldPayTv'", TextView.class);
    target.mScrollContent = Utils.findRequiredViewAsType(source, R.id.scroll_content, "field 'mScrollContent'", ScrollView.class);
    target.mTvSulPrice = Utils.findRequiredViewAsType(source, R.id.tv_sul_price, "field 'mTvSulPrice'", TextView.class);
    target.mCardListTv = Utils.findRequiredViewAsType(source, R.id.card_list_tv, "field 'mCardListTv'", TextView.class);
    target.mConvertTv = Utils.findRequiredViewAsType(source, R.id.convert_tv, "field 'mConvertTv'", TextView.class);
    // Looked up as a plain View first, so the same instance can be cast into the field, saved for
    // unbind, and given the listener.
    view = Utils.findRequiredView(source, R.id.moling_id, "field 'mMolingCK' and method 'onViewClicked'");
    target.mMolingCK = Utils.castView(view, R.id.moling_id, "field 'mMolingCK'", CheckBox.class);
    molingView = view;
    // The description names the method onViewClicked; clicks go through PayBillViewClickAction,
    // which receives both this binding and the target.
    view.setOnClickListener(new PayBillViewClickAction(this, target));
    target.hintLl = Utils.findRequiredViewAsType(source, R.id.hint_ll, "field 'hintLl'", LinearLayout.class);
    // Handled the same way as the moling view: the view is cast into the field, saved for unbind,
    // and its clicks go to PayBillCommitClickListener.
    view = Utils.findRequiredView(source, R.id.tv_commit_over, "field 'tvCommitOver' and method 'onTvCommitClicked'");
    target.tvCommitOver = Utils.castView(view, R.id.tv_commit_over, "field 'tvCommitOver'", TextView.class);
    commitOverView = view;
    view.setOnClickListener(new PayBillCommitClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so its view fields can still be
    // nulled below.
    PayBillActivity target = this.target;
    // On a second unbind, target is already null, so the method throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the activity no longer holds references to its views after unbind.
    target.mTvNoChange = null;
    target.cardNoEdit = null;
    target.mDownSelect = null;
    target.mCardNoContent = null;
    target.mSuopaiContainerId = null;
    target.mRightIcon = null;
    target.mDiscountContainerId = null;
    target.mRightIcon3 = null;
    target.mDepositContainerId = null;
    target.mPayWayListView = null;
    target.mAddBtn = null;
    target.mTvTotal = null;
    target.mTvCommit = null;
    target.mLayoutBottom = null;
    target.mCustomLoadingView = null;
    target.mDiscountEd = null;
    target.mDepositEd = null;
    target.mMain = null;
    target.mDerateTv = null;
    target.mShouldPayTv = null;
    target.mScrollContent = null;
    target.mTvSulPrice = null;
    target.mCardListTv = null;
    target.mConvertTv = null;
    target.mMolingCK = null;
    target.hintLl = null;
    target.tvCommitOver = null;

    // Listeners are removed through the saved views because the target's matching fields were
    // already nulled above.
    molingView.setOnClickListener(null);
    molingView = null;
    commitOverView.setOnClickListener(null);
    commitOverView = null;
  }
}
