/*
 * Binds a list of card consumption records to rows of a list screen, and runs the confirmation
 * dialogs and server tasks started from those rows. getView reuses each row through a ViewHolder
 * and first resets the shared views to defaults. The record's state, pay state and project type
 * then show or hide parts of the row, and a mode of 1 hides the detail sections after all other
 * rules. Row buttons get listeners that carry the record or position back into this adapter. Its
 * dialog methods build MessageDialogs on an activity, and loadData shows the loading mask before
 * it submits a cancel task or, when offline, posts an error dialog.
 */
package com.valdatro.handneartech.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.activities.BaseActivity;
import com.valdatro.handneartech.activities.CardConsumptionDetailsActivity;
import com.valdatro.handneartech.bean.CardConsumpBean;
import com.valdatro.handneartech.constants.ProjTypeInRecord;
import com.valdatro.handneartech.utils.DateUtils;
import com.valdatro.handneartech.utils.HttpTaskExecutor;
import com.valdatro.handneartech.utils.CachedImageLoader;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.widget.CustomMaskLayerView;
import com.valdatro.handneartech.widget.MessageDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CardConsumptionAdapter extends BaseAdapter {
    /**
     * Owning screen; most dialogs, the loading-mask lookup and UI-thread posting all go through
     * it.
     */
    final CardConsumptionDetailsActivity activity;
    /**
     * Display mode from the constructor. Only the value 1 is tested, in getView, where it hides
     * the technician, order-receipt, production and start/end time sections.
     */
    private final int mode;
    /**
     * Loading mask found in the activity by loadData; it stays null until loadData runs.
     */
    CustomMaskLayerView loadingView;
    CardConsumpBean selectedBean;
    /**
     * Two decimals and at least one integer digit: 5 formats as "5.00" and 0.5 as "0.50".
     */
    DecimalFormat priceFormat = new DecimalFormat("#0.00");
    /**
     * getView writes this for each package row (service type -5), so it holds the cancel flag of
     * the most recently bound package row, not of any particular row.
     */
    boolean cancelPackageEnabled = false;
    /**
     * The constructor replaces this with the caller's list and keeps that reference, so changes
     * the caller makes to the list show once the list view is refreshed.
     */
    List<CardConsumpBean> consumptions = new ArrayList<>();

    /**
     * Stores the list reference itself, not a copy, along with the owning activity and the display
     * mode.
     */
    public CardConsumptionAdapter(List<CardConsumpBean> list, CardConsumptionDetailsActivity cardConsumptionDetailsActivity, int i) {
        this.consumptions = list;
        this.activity = cardConsumptionDetailsActivity;
        this.mode = i;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.consumptions.size();
    }

    @Override // android.widget.Adapter
    public Object getItem(int i) {
        return this.consumptions.get(i);
    }

    @Override // android.widget.Adapter
    public long getItemId(int i) {
        // The position doubles as the id, so an id only stays tied to a record while the list
        // order is unchanged.
        return i;
    }

    @Override // android.widget.Adapter
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        View view2;
        // The record is read before the null check; a null entry still gets a recycled or inflated
        // row, whose views keep their previous content.
        final CardConsumpBean cardConsumpBean = this.consumptions.get(i);
        // A row is inflated only when the list has no view to recycle. A recycled view carries its
        // ViewHolder in its tag, which is why every view set below must also be reset when another
        // record is bound.
        if (view == null) {
            // Inflated with the application instance as context and with no parent.
            view2 = View.inflate(AppLoader.getInstance(), R.layout.card_con_detail_list_item, null);
            viewHolder = new ViewHolder(view2);
            view2.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
            view2 = view;
        }
        if (cardConsumpBean != null) {
            // Course time and departure time are formatted once here and reused: as start/end
            // times for FUNCTION rows and as acceptance/production times for PRODUCT rows.
            String formatMomentTimeFormessage4 = DateUtils.formatMomentTimeFormessage4(cardConsumpBean.getCoursetime());
            String formatMomentTimeFormessage42 = DateUtils.formatMomentTimeFormessage4(cardConsumpBean.getDeparturetime());
            // Row numbers are one-based: position 0 shows "1".
            viewHolder.orderNumberTv.setText((i + 1) + "");
            viewHolder.projNameTv.setText(cardConsumpBean.getCommodity_name());
            // Values 1 to 3 pick a badge; any other value hides it.
            if (cardConsumpBean.getOrdershowstate() == 1) {
                viewHolder.zengImg.setVisibility(View.VISIBLE);
                viewHolder.zengImg.setBackgroundResource(R.drawable.sign_free);
            } else if (cardConsumpBean.getOrdershowstate() == 2) {
                viewHolder.zengImg.setVisibility(View.VISIBLE);
                viewHolder.zengImg.setBackgroundResource(R.drawable.sign_we);
            } else if (cardConsumpBean.getOrdershowstate() == 3) {
                viewHolder.zengImg.setVisibility(View.VISIBLE);
                viewHolder.zengImg.setBackgroundResource(R.drawable.sign_ji);
            } else {
                viewHolder.zengImg.setVisibility(View.GONE);
            }
            viewHolder.timeTv.setText(DateUtils.formatMomentTimeFormessage4(cardConsumpBean.getCreate_time()));
            // Unit price with a fixed label and the money sign; a price of 38 shows the label, the
            // sign, then "38.00".
            viewHolder.priceTv.setText("单价：" + AppLoader.getInstance().getString(R.string.money_sign) + this.priceFormat.format(cardConsumpBean.getCommodity_price()));
            viewHolder.numTv.setText(cardConsumpBean.getNumber() + "");
            viewHolder.techNoTv.setText(cardConsumpBean.getTechnician_no());
            viewHolder.clockTypeTv.setText(cardConsumpBean.getTechselecttype());
            viewHolder.techLevelTv.setText(cardConsumpBean.getLeveltitle());
            viewHolder.tipTv.setText(AppLoader.getInstance().getString(R.string.money_sign) + this.priceFormat.format(cardConsumpBean.getItem_fee()));
            viewHolder.positionTv.setText(cardConsumpBean.getPosition());
            viewHolder.orderNoTv.setText(cardConsumpBean.getCreate_by());
            viewHolder.recommendNoTv.setText(cardConsumpBean.getRefcode());
            viewHolder.totalTv.setText(AppLoader.getInstance().getString(R.string.money_sign) + this.priceFormat.format(cardConsumpBean.getSubtotal()));
            viewHolder.cardNoLabelTv.setText(cardConsumpBean.getHand_card_no());
            // Defaults are restored before the state and type rules below, because a recycled row
            // may still carry visibility or color from another record.
            viewHolder.statuTv.setVisibility(View.VISIBLE);
            viewHolder.totalLayout.setVisibility(View.GONE);
            viewHolder.btnContent.setVisibility(View.VISIBLE);
            // Undoes the darker color that state 5 applies, using the colors captured when the row
            // was inflated.
            viewHolder.techNoTv.setTextColor(viewHolder.techNoDefaultColors);
            // Each state from 1 to 12 sets its own label and color, and 0 hides the label. Any
            // other value leaves the text and color from the view's earlier binding.
            switch (cardConsumpBean.getState()) {
                case 0:
                    viewHolder.statuTv.setVisibility(View.GONE);
                    break;
                case 1:
                    viewHolder.statuTv.setText("未安排技师");
                    viewHolder.statuTv.setTextColor(CachedImageLoader.GetColor(R.color.order_item_blue_color));
                    break;
                case 2:
                    viewHolder.statuTv.setText("已安排技师");
                    viewHolder.statuTv.setTextColor(CachedImageLoader.GetColor(R.color.order_item_blue_color));
                    break;
                case 3:
                    viewHolder.statuTv.setText("上钟");
                    viewHolder.statuTv.setTextColor(CachedImageLoader.GetColor(R.color.price_text_color));
                    break;
                case 4:
                    viewHolder.statuTv.setText("已下钟");
                    viewHolder.statuTv.setTextColor(CachedImageLoader.GetColor(R.color.price_text_color));
                    break;
                case 5:
                    viewHolder.statuTv.setText("已完成");
                    viewHolder.statuTv.setTextColor(CachedImageLoader.GetColor(R.color.shallow_black));
                    // Completed rows also darken the technician number; the reset to the default
                    // colors above restores it for the next record bound to this view.
                    viewHolder.techNoTv.setTextColor(CachedImageLoader.GetColor(R.color.shallow_black));
                    break;
                case 6:
                    viewHolder.statuTv.setText("待制作");
                    viewHolder.statuTv.setTextColor(CachedImageLoader.GetColor(R.color.order_item_blue_color));
                    break;
                case 7:
                    viewHolder.statuTv.setText("制作中");
                    viewHolder.statuTv.setTextColor(CachedImageLoader.GetColor(R.color.price_text_color));
                    break;
                case 8:
                    viewHolder.statuTv.setText("已出品");
                    viewHolder.statuTv.setTextColor(CachedImageLoader.GetColor(R.color.shallow_black));
                    break;
                case 9:
                    viewHolder.statuTv.setText("锁定");
                    viewHolder.statuTv.setTextColor(CachedImageLoader.GetColor(R.color.order_item_blue_color));
                    break;
                case 10:
                    viewHolder.statuTv.setText("消费中");
                    viewHolder.statuTv.setTextColor(CachedImageLoader.GetColor(R.color.price_text_color));
                    break;
                case 11:
                    viewHolder.statuTv.setText("未完成");
                    viewHolder.statuTv.setTextColor(CachedImageLoader.GetColor(R.color.order_item_blue_color));
                    break;
                case 12:
                    viewHolder.statuTv.setText("完成下单");
                    viewHolder.statuTv.setTextColor(CachedImageLoader.GetColor(R.color.shallow_black));
                    break;
            }
            // When addnum is 0 or less, these two views are cleared.
            if (cardConsumpBean.getAddnum() > 0) {
                viewHolder.xuzhongTotalPriceTv.setText(AppLoader.getInstance().getString(R.string.money_sign) + this.priceFormat.format(cardConsumpBean.getAddprice()));
                viewHolder.xuzhongTotalNumTv.setText(cardConsumpBean.getAddnum() + "");
            } else {
                viewHolder.xuzhongTotalPriceTv.setText("");
                viewHolder.xuzhongTotalNumTv.setText("");
            }
            // Second set of defaults, for the views that the project-type cases below show or
            // hide.
            viewHolder.icon.setVisibility(View.GONE);
            viewHolder.numTv.setVisibility(View.GONE);
            viewHolder.feeTotalTv.setVisibility(View.GONE);
            viewHolder.positionContent.setVisibility(View.VISIBLE);
            viewHolder.timeTv.setVisibility(View.VISIBLE);
            viewHolder.container.setVisibility(View.VISIBLE);
            viewHolder.cardContainer.setVisibility(View.VISIBLE);
            viewHolder.priceTv.setTextColor(CachedImageLoader.GetColor(R.color.shallow_black));
            viewHolder.feeTechTv.setVisibility(View.GONE);
            // The record's service type picks one layout. A type that none of these five cases
            // handles keeps the defaults set above.
            switch (ProjTypeInRecord.getProjType(cardConsumpBean.getServicetype())) {
                // Sauna rows show no technician, receipt, production, time or position section.
                case SAUNA:
                    viewHolder.techContent.setVisibility(View.GONE);
                    viewHolder.orderReceiveContent.setVisibility(View.GONE);
                    viewHolder.produceContent.setVisibility(View.GONE);
                    viewHolder.startTimeContent.setVisibility(View.GONE);
                    viewHolder.endTimeContent.setVisibility(View.GONE);
                    viewHolder.positionContent.setVisibility(View.GONE);
                    break;
                case FUNCTION:
                    viewHolder.startTimeContent.setVisibility(View.VISIBLE);
                    viewHolder.endTimeContent.setVisibility(View.VISIBLE);
                    viewHolder.startTimeTv.setText(formatMomentTimeFormessage4);
                    viewHolder.endTimeTv.setText(formatMomentTimeFormessage42);
                    // A state of 10 keeps only the start time and hides the end time; a state of 9
                    // hides both times.
                    if (cardConsumpBean.getState() == 10) {
                        viewHolder.endTimeContent.setVisibility(View.GONE);
                    } else if (cardConsumpBean.getState() == 9) {
                        viewHolder.endTimeContent.setVisibility(View.GONE);
                        viewHolder.startTimeContent.setVisibility(View.GONE);
                    }
                    viewHolder.techContent.setVisibility(View.GONE);
                    viewHolder.orderReceiveContent.setVisibility(View.GONE);
                    viewHolder.produceContent.setVisibility(View.GONE);
                    break;
                case PACKAGE:
                    viewHolder.techContent.setVisibility(View.GONE);
                    viewHolder.orderReceiveContent.setVisibility(View.GONE);
                    viewHolder.produceContent.setVisibility(View.GONE);
                    viewHolder.startTimeContent.setVisibility(View.GONE);
                    viewHolder.endTimeContent.setVisibility(View.GONE);
                    // The tip total shows only for a non-zero fee; 12.5, for example, shows the
                    // label, the money sign and "12.50". Otherwise feeTotalTv stays hidden from
                    // the defaults above.
                    if (cardConsumpBean.getItem_fee() != 0.0f) {
                        viewHolder.feeTotalTv.setText("小费合计：" + AppLoader.getInstance().getString(R.string.money_sign) + this.priceFormat.format(cardConsumpBean.getItem_fee()));
                        viewHolder.feeTotalTv.setVisibility(View.VISIBLE);
                        break;
                    }
                    break;
                case PRODUCT:
                    // Product rows add the total section, the icon and the quantity.
                    viewHolder.totalLayout.setVisibility(View.VISIBLE);
                    // The acceptance row appears only when the formatted course time is non-empty,
                    // and the accepting staff number only when serviceadmin is set.
                    if (formatMomentTimeFormessage4 != null && !"".equals(formatMomentTimeFormessage4)) {
                        viewHolder.orderReceiveContent.setVisibility(View.VISIBLE);
                        viewHolder.acceptTimeTv.setText(formatMomentTimeFormessage4);
                        if (cardConsumpBean.getServiceadmin() != null && !"".equals(cardConsumpBean.getServiceadmin())) {
                            viewHolder.acceptNoTv.setText(cardConsumpBean.getServiceadmin());
                            viewHolder.acceptNoTv.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.acceptNoTv.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolder.orderReceiveContent.setVisibility(View.GONE);
                    }
                    // Production follows the same rule: the departure time decides whether the
                    // section shows, and presentsadmin decides whether the staff number shows.
                    if (formatMomentTimeFormessage42 != null && !"".equals(formatMomentTimeFormessage42)) {
                        viewHolder.produceContent.setVisibility(View.VISIBLE);
                        viewHolder.produceTimeTv.setText(formatMomentTimeFormessage42);
                        if (cardConsumpBean.getPresentsadmin() != null && !"".equals(cardConsumpBean.getPresentsadmin())) {
                            viewHolder.produceNoTv.setText(cardConsumpBean.getPresentsadmin());
                            viewHolder.produceNoTv.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.produceNoTv.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolder.produceContent.setVisibility(View.GONE);
                    }
                    viewHolder.techContent.setVisibility(View.GONE);
                    viewHolder.startTimeContent.setVisibility(View.GONE);
                    viewHolder.endTimeContent.setVisibility(View.GONE);
                    viewHolder.icon.setVisibility(View.VISIBLE);
                    viewHolder.numTv.setVisibility(View.VISIBLE);
                    break;
                case TECH:
                    // Order type 3 reduces the row to a compact tip line, hiding the container,
                    // card, status, time and buttons. An id of "0" names the technician in
                    // feeTechTv and replaces the price with the no-tip label in the price color;
                    // any other id shows the unit price.
                    if (cardConsumpBean.getOrdertype() == 3) {
                        viewHolder.container.setVisibility(View.GONE);
                        viewHolder.cardContainer.setVisibility(View.GONE);
                        viewHolder.statuTv.setVisibility(View.GONE);
                        viewHolder.timeTv.setVisibility(View.GONE);
                        viewHolder.btnContent.setVisibility(View.GONE);
                        if (!cardConsumpBean.getId().equals("0")) {
                            viewHolder.feeTechTv.setVisibility(View.GONE);
                            viewHolder.priceTv.setText("单价：" + AppLoader.getInstance().getString(R.string.money_sign) + this.priceFormat.format(cardConsumpBean.getCommodity_price()));
                            viewHolder.priceTv.setTextColor(CachedImageLoader.GetColor(R.color.shallow_black));
                            break;
                        }
                        viewHolder.feeTechTv.setVisibility(View.VISIBLE);
                        viewHolder.feeTechTv.setText("技师：" + cardConsumpBean.getTechnician_no());
                        viewHolder.priceTv.setText("未输小费");
                        viewHolder.priceTv.setTextColor(CachedImageLoader.GetColor(R.color.price_text_color));
                        break;
                    }
                    viewHolder.techContent.setVisibility(View.VISIBLE);
                    viewHolder.orderReceiveContent.setVisibility(View.GONE);
                    viewHolder.produceContent.setVisibility(View.GONE);
                    viewHolder.startTimeContent.setVisibility(View.GONE);
                    viewHolder.endTimeContent.setVisibility(View.GONE);
                    // A missing or empty technician number shows the unassigned label instead.
                    if (cardConsumpBean.getTechnician_no() != null && !"".equals(cardConsumpBean.getTechnician_no())) {
                        viewHolder.techNoTv.setText(cardConsumpBean.getTechnician_no());
                    } else {
                        viewHolder.techNoTv.setText("未安排");
                    }
                    float itemFee = cardConsumpBean.getItem_fee();
                    viewHolder.tipTv.setText(AppLoader.getInstance().getString(R.string.money_sign) + cardConsumpBean.getItem_fee());
                    // The tip section is hidden only for a fee of exactly 0.
                    if (itemFee == 0.0f) {
                        viewHolder.tipContent.setVisibility(View.GONE);
                        break;
                    }
                    viewHolder.tipContent.setVisibility(View.VISIBLE);
                    break;
            }
            // Pay states 0 to 3 set the label and color; any other value keeps what the recycled
            // view last showed.
            int paystate = cardConsumpBean.getPaystate();
            if (paystate == 0) {
                viewHolder.payStatusTv.setText("未付");
                viewHolder.payStatusTv.setTextColor(CachedImageLoader.GetColor(R.color.price_text_color));
            } else if (paystate == 1) {
                viewHolder.payStatusTv.setText("已付");
                viewHolder.payStatusTv.setTextColor(CachedImageLoader.GetColor(R.color.gray_font_color));
            } else if (paystate == 2) {
                viewHolder.payStatusTv.setText("部分付");
                viewHolder.payStatusTv.setTextColor(CachedImageLoader.GetColor(R.color.price_text_color));
            } else if (paystate == 3) {
                viewHolder.payStatusTv.setText("付款中");
                viewHolder.payStatusTv.setTextColor(CachedImageLoader.GetColor(R.color.price_text_color));
            }
            // Package rows (service type -5) always show the detail button, and show the cancel
            // button only when cancancle is 1. Other rows show the cancel button, labelled for
            // cancelling the item, only when cancancle is 1 and the state is neither 2 nor 3.
            // Otherwise an updateservice of 0 hides the whole button bar, and any other value
            // hides just detail and cancel.
            if (cardConsumpBean.getServicetype() == -5) {
                if (cardConsumpBean.getCancancle() == 1) {
                    viewHolder.detailBtn.setVisibility(View.VISIBLE);
                    viewHolder.cancelBtn.setVisibility(View.VISIBLE);
                    viewHolder.cancelBtn.setText("撤销套餐");
                    cancelPackageEnabled = true;
                } else {
                    viewHolder.detailBtn.setVisibility(View.VISIBLE);
                    viewHolder.cancelBtn.setVisibility(View.GONE);
                    cancelPackageEnabled = false;
                }
            } else if (cardConsumpBean.getCancancle() != 1 || cardConsumpBean.getState() == 2 || cardConsumpBean.getState() == 3) {
                if (cardConsumpBean.getUpdateservice() == 0) {
                    viewHolder.btnContent.setVisibility(View.GONE);
                } else {
                    viewHolder.detailBtn.setVisibility(View.GONE);
                    viewHolder.cancelBtn.setVisibility(View.GONE);
                }
            } else {
                viewHolder.detailBtn.setVisibility(View.GONE);
                viewHolder.cancelBtn.setText("撤销项目");
                viewHolder.cancelBtn.setVisibility(View.VISIBLE);
                viewHolder.detailBtn.setVisibility(View.GONE);
            }
            // The change button follows updateservice alone, but it cannot be seen while the
            // button bar above is hidden.
            if (cardConsumpBean.getUpdateservice() == 1) {
                viewHolder.changeBtn.setVisibility(View.VISIBLE);
            } else {
                viewHolder.changeBtn.setVisibility(View.GONE);
            }
            // Listeners are replaced on every bind, so a recycled button acts on the record and
            // position now shown, not the one it was first bound to.
            viewHolder.detailBtn.setOnClickListener(new PackageDetailClickListener(this, cardConsumpBean));
            viewHolder.cancelBtn.setOnClickListener(new CancelServiceClickListener(this, cardConsumpBean, i));
            viewHolder.changeBtn.setOnClickListener(new ReplaceProjectClickListener(this, i));
        }
        // Applied last, even when the record is null, so mode 1 hides these sections whatever the
        // project type chose.
        if (this.mode == 1) {
            viewHolder.techContent.setVisibility(View.GONE);
            viewHolder.orderReceiveContent.setVisibility(View.GONE);
            viewHolder.produceContent.setVisibility(View.GONE);
            viewHolder.startTimeContent.setVisibility(View.GONE);
            viewHolder.endTimeContent.setVisibility(View.GONE);
        }
        return view2;
    }

    public void printreceiptes() {
        // Submits a print task holding this adapter to the HTTP task executor.
        HttpTaskExecutor.executeHttpTask(new PrintOrderTask(this));
    }

    /**
     * Two-button confirm dialog with fixed cancel/confirm labels. str is the message and i its
     * gravity, while str2 and i2 go only to the confirm listener. Touching outside the dialog does
     * not dismiss it.
     */
    public void showChangeCustomDialog(String str, int i, String str2, int i2) {
        MessageDialog.MessageDialogBuilder messageDialogBuilder = new MessageDialog.MessageDialogBuilder(this.activity);
        messageDialogBuilder.setMessage(str);
        messageDialogBuilder.hideTitle();
        messageDialogBuilder.setGravity(i);
        messageDialogBuilder.is_bule_backgroud();
        messageDialogBuilder.setNegativeButton("取消", new DismissDialogListener(this));
        messageDialogBuilder.setPositiveButton("确定", new ConfirmChangeListener(this, str2, i2));
        Dialog create = messageDialogBuilder.create();
        create.setCanceledOnTouchOutside(false);
        create.show();
    }

    /**
     * Same dialog as above, but with caller-supplied button labels: str3 for cancel and str4 for
     * confirm. The confirm listener receives i3, str2, i2 and i4, in that order.
     */
    public void showCustomDialog(String str, int i, String str2, int i2, int i3, int i4, String str3, String str4) {
        MessageDialog.MessageDialogBuilder messageDialogBuilder = new MessageDialog.MessageDialogBuilder(this.activity);
        messageDialogBuilder.setMessage(str);
        messageDialogBuilder.hideTitle();
        messageDialogBuilder.setGravity(i);
        messageDialogBuilder.is_bule_backgroud();
        messageDialogBuilder.setNegativeButton(str3, new DismissDialogListener(this));
        messageDialogBuilder.setPositiveButton(str4, new ConfirmDialogListener(this, i3, str2, i2, i4));
        Dialog create = messageDialogBuilder.create();
        create.setCanceledOnTouchOutside(false);
        create.show();
    }

    /**
     * Does nothing when activity is null. Builds the dialog on the given activity rather than the
     * adapter's, with gravity 0, a close button and a button that starts the production-department
     * print.
     */
    public void showCustomaaDialog(String str, Activity activity) {
        if (activity != null) {
            MessageDialog.MessageDialogBuilder messageDialogBuilder = new MessageDialog.MessageDialogBuilder(activity);
            messageDialogBuilder.setMessage(str);
            messageDialogBuilder.hideTitle();
            messageDialogBuilder.setGravity(0);
            messageDialogBuilder.is_bule_backgroud();
            messageDialogBuilder.setNegativeButton("关闭", new CardConsumptionCancelDoneDismissListener(this));
            messageDialogBuilder.setPositiveButton("出品部打印", new PrintReceiptOkListener(this));
            Dialog create = messageDialogBuilder.create();
            create.setCanceledOnTouchOutside(false);
            create.show();
        }
    }

    /**
     * Leaves the dialog's gravity unset. The close button dismisses it, and the positive button
     * resends through PrintReceiptConfirmListener.
     */
    public void showRepeatDialog(String str, CardConsumptionDetailsActivity cardConsumptionDetailsActivity) {
        MessageDialog.MessageDialogBuilder messageDialogBuilder = new MessageDialog.MessageDialogBuilder(cardConsumptionDetailsActivity);
        messageDialogBuilder.setMessage(str);
        messageDialogBuilder.hideTitle();
        messageDialogBuilder.is_bule_backgroud();
        messageDialogBuilder.setNegativeButton("关闭", new DismissOnClickListener(this));
        messageDialogBuilder.setPositiveButton("重新发送", new PrintReceiptConfirmListener(this));
        Dialog create = messageDialogBuilder.create();
        create.setCanceledOnTouchOutside(false);
        create.show();
    }

    /**
     * Starts a cancellation. It looks up the loading mask and posts LoadingRunnable, then either
     * submits CancelOrderTask or, with no network, posts ErrorDialogRunnable. The argument order
     * changes on the way: the task receives str, i2, i, then i3.
     */
    final void loadData(int i, String str, int i2, int i3) {
        CardConsumptionDetailsActivity cardConsumptionDetailsActivity = this.activity;
        if (cardConsumptionDetailsActivity != null) {
            // Stored in loadingView before either runnable is posted.
            this.loadingView = (CustomMaskLayerView) ((Activity) cardConsumptionDetailsActivity).findViewById(R.id.custom_loading_view);
        }
        // runOnUiThread runs the runnable at once when already on the UI thread and queues it
        // otherwise. It is posted before the network check, so both branches get it.
        this.activity.runOnUiThread(new LoadingRunnable(this));
        // Checked before submitting, so an offline call never reaches the executor.
        if (NetworkUtils.hasNetWork()) {
            HttpTaskExecutor.executeHttpTask(new CancelOrderTask(this, str, i2, i, i3));
        } else {
            this.activity.runOnUiThread(new ErrorDialogRunnable(this));
        }
    }

    /**
     * Single-button notice with an empty title and gravity 0; its button dismisses the dialog
     * through DialogDismissListener.
     */
    final void showAcknowledgeDialog(String str, CardConsumptionDetailsActivity cardConsumptionDetailsActivity) {
        MessageDialog.MessageDialogBuilder messageDialogBuilder = new MessageDialog.MessageDialogBuilder(cardConsumptionDetailsActivity);
        messageDialogBuilder.setTitle("");
        messageDialogBuilder.setGravity(0);
        messageDialogBuilder.setMessage(str);
        messageDialogBuilder.setPositiveButton("知道了", new DialogDismissListener(this));
        Dialog create = messageDialogBuilder.create();
        create.setCanceledOnTouchOutside(false);
        create.show();
    }

    /**
     * Delegates to the activity, which is both the receiver and the context argument.
     */
    final void showInfoDialog(String str) {
        BaseActivity baseActivity = this.activity;
        baseActivity.showNoInteractionDialog(baseActivity, str, "知道了");
    }

    /**
     * Holds each row view lookup, made once per inflation, so that recycled rows skip
     * findViewById.
     */
    public class ViewHolder {
        Button cancelBtn;
        Button changeBtn;
        LinearLayout cardContainer;
        TextView cardNoLabelTv;
        TextView cardNoTv;
        LinearLayout container;
        TextView endTimeTv;
        TextView feeTechTv;
        TextView feeTotalTv;
        ImageView icon;
        TextView numTv;
        ImageView zengImg;
        Button detailBtn;
        LinearLayout endTimeContent;
        LinearLayout orderReceiveContent;
        LinearLayout btnContent;
        TextView startTimeTv;
        LinearLayout techContent;
        LinearLayout produceContent;
        LinearLayout startTimeContent;
        TextView statuTv;
        LinearLayout xuzhongTotalPriceContent;
        TextView xuzhongTotalNumTv;
        TextView xuzhongTotalPriceTv;
        TextView orderNumberTv;
        TextView projNameTv;
        TextView priceTv;
        TextView timeTv;
        TextView tipTv;
        TextView techNoTv;
        /**
         * The technician number's colors as inflated, which getView uses to undo the darker color
         * of state 5.
         */
        ColorStateList techNoDefaultColors;
        TextView payStatusTv;
        TextView acceptNoTv;
        TextView acceptTimeTv;
        TextView produceNoTv;
        TextView produceTimeTv;
        TextView positionTv;
        LinearLayout positionContent;

        TextView orderNoTv;
        TextView recommendNoTv;
        TextView totalTv;
        LinearLayout tipContent;
        TextView clockTypeTv;
        TextView techLevelTv;
        LinearLayout xuzhongTotalNumContent;
        LinearLayout totalLayout;

        public ViewHolder(View view) {
            payStatusTv = view.findViewById(R.id.pay_statu_tv);
            zengImg = view.findViewById(R.id.zeng_img);
            projNameTv = view.findViewById(R.id.proj_name);
            timeTv = view.findViewById(R.id.time_tv);
            orderNumberTv = view.findViewById(R.id.order_number);
            priceTv = view.findViewById(R.id.price_tv);
            numTv = view.findViewById(R.id.num_tv);
            techNoTv = view.findViewById(R.id.tech_no_tv);
            // Captured right after the lookup, before any binding changes the color.
            techNoDefaultColors = techNoTv.getTextColors();
            tipTv = view.findViewById(R.id.tip_tv);
            acceptNoTv = view.findViewById(R.id.accept_no_tv);
            acceptTimeTv = view.findViewById(R.id.accept_time_tv);
            produceNoTv = view.findViewById(R.id.produce_no_tv);
            produceTimeTv = view.findViewById(R.id.produce_time_tv);
            startTimeTv = view.findViewById(R.id.start_time_tv);
            endTimeTv = view.findViewById(R.id.end_time_tv);
            positionTv = view.findViewById(R.id.position_tv);
            orderNoTv = view.findViewById(R.id.order_no_tv);
            recommendNoTv = view.findViewById(R.id.recommend_no_tv);
            totalTv = view.findViewById(R.id.total_tv);
            statuTv = view.findViewById(R.id.statu_tv);
            cancelBtn = view.findViewById(R.id.cancel_btn);
            detailBtn = view.findViewById(R.id.detail_btn);
            changeBtn = view.findViewById(R.id.change_btn);
            btnContent = view.findViewById(R.id.btn_content);
            techContent = view.findViewById(R.id.tech_content);
            orderReceiveContent = view.findViewById(R.id.order_receive_content);
            produceContent = view.findViewById(R.id.produce_content);
            startTimeContent = view.findViewById(R.id.start_time_content);
            endTimeContent = view.findViewById(R.id.end_time_content);
            icon = view.findViewById(R.id.icon);
            cardNoTv = view.findViewById(R.id.card_no_tv);
            totalLayout = view.findViewById(R.id.total_layout);
            cardNoLabelTv = view.findViewById(R.id.card_no_tv);
            xuzhongTotalPriceContent = view.findViewById(R.id.xuzhong_total_price_content);
            xuzhongTotalNumContent = view.findViewById(R.id.xuzhong_total_num_content);
            xuzhongTotalNumTv = view.findViewById(R.id.xuzhong_total_num_tv);
            xuzhongTotalPriceTv = view.findViewById(R.id.xuzhong_total_price_tv);
            feeTotalTv = view.findViewById(R.id.fee_total);
            tipContent = view.findViewById(R.id.tip_content);
            positionContent = view.findViewById(R.id.position_content);
            container = view.findViewById(R.id.container);
            cardContainer = view.findViewById(R.id.card_container);
            clockTypeTv = view.findViewById(R.id.clock_type_tv);
            techLevelTv = view.findViewById(R.id.tech_level_tv);
            feeTechTv = view.findViewById(R.id.fee_tech);
        }
    }
}
