/*
 * Backs the expandable consumption-detail list, where each group is one lock card from
 * consumptionList and its children are that card's order lines. Every bind fills rows from the
 * beans and attaches new listeners that carry the current positions, and those listeners call back
 * into the adapter. Setting a tip runs getTipList, then showTipDialog, then TipReadCallback, with
 * network tasks in between. Quantity and price edits use a popup that writes straight into the
 * line bean and then asks the activity to recompute totals.
 */
package com.valdatro.handneartech.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.activities.CollectMoneyConsumptionDetailActivity;
import com.valdatro.handneartech.activities.ProjReplaceableListActivity;
import com.valdatro.handneartech.bean.ConSumptionListBean;
import com.valdatro.handneartech.bean.PostTipListBean;
import com.valdatro.handneartech.utils.HttpTaskExecutor;
import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.widget.ChoiceInputDialog;
import com.valdatro.handneartech.widget.MemberCardSearchPopup;
import com.valdatro.handneartech.widget.MessageDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 消费明细：每张锁牌一组，组内为消费项目。勾选参与结算；项目行可设小费，物品行可改数量、单价。
 * groupPosition/childPosition/selectedItem hold the line whose tip is being set.
 */
public class ConsumptionListAdapter extends BaseExpandableListAdapter {

    /**
     * Owning activity, which the listeners use for intents, string formatting, the main view and
     * the total recomputation.
     */
    final CollectMoneyConsumptionDetailActivity activity;
    final List<ConSumptionListBean> consumptionList;
    private final LayoutInflater inflater;
    int groupPosition;
    int childPosition;
    ConSumptionListBean.InnerListBean selectedItem;

    public ConsumptionListAdapter(CollectMoneyConsumptionDetailActivity activity, List<ConSumptionListBean> consumptionList) {
        this.activity = activity;
        this.consumptionList = consumptionList;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getGroupCount() {
        // A null list gives no groups; the other group methods assume a non-null list and a valid
        // position.
        return consumptionList == null ? 0 : consumptionList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A card with a null order list shows no children, but getChild and getChildView call
        // getOrderlist() without this check.
        List<ConSumptionListBean.InnerListBean> lines = consumptionList.get(groupPosition).getOrderlist();
        return lines == null ? 0 : lines.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return consumptionList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return consumptionList.get(groupPosition).getOrderlist().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, which shift when lines are added or removed, so they are not
        // reported as stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.consumption_group_item, parent, false);
        }
        ConSumptionListBean card = consumptionList.get(groupPosition);
        ((CheckBox) convertView.findViewById(R.id.cb_group_select)).setChecked(card.isSelect());
        ((TextView) convertView.findViewById(R.id.tv_group_card)).setText("锁牌：" + card.getLcardcode());
        ((TextView) convertView.findViewById(R.id.tv_group_deposit)).setText("押金："
                + activity.getString(R.string.money_fomat, card.getDeposit()));
        // Recycled views keep their old listeners, so each bind resets or replaces every one; here
        // the group check box's listener is cleared.
        convertView.findViewById(R.id.cb_group_select).setOnClickListener(null);
        convertView.findViewById(R.id.tv_group_member).setOnClickListener(new MemberClickListener(this));
        // A new listener on each bind captures this call's groupPosition, so a recycled row never
        // reports the group it showed before.
        convertView.setOnClickListener(new ConsumptionItemClickListener(this, groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.consumption_child_item, parent, false);
        }
        ConSumptionListBean.InnerListBean line = consumptionList.get(groupPosition).getOrderlist().get(childPosition);
        ((CheckBox) convertView.findViewById(R.id.cb_line_select)).setChecked(line.isSelect());
        ((TextView) convertView.findViewById(R.id.tv_line_title)).setText(line.getServicetitle());
        ((TextView) convertView.findViewById(R.id.tv_line_tech)).setText(TextUtils.isEmpty(line.getTech()) ? "" : "技师：" + line.getTech());
        TextView priceView = (TextView) convertView.findViewById(R.id.tv_line_price);
        TextView numView = (TextView) convertView.findViewById(R.id.tv_line_num);
        TextView tipView = (TextView) convertView.findViewById(R.id.tv_line_tip);
        TextView replaceView = (TextView) convertView.findViewById(R.id.tv_line_replace);
        priceView.setText(activity.getString(R.string.money_fomat, line.getSaleprice()));
        numView.setText("x" + line.getBuynum());
        // Clicking the line body goes to ConsumptionSelectClickListener with the line bean and its
        // group position.
        convertView.setOnClickListener(new ConsumptionSelectClickListener(this, line, groupPosition));
        // 物品（serviceclass 1）可改数量和单价，项目（serviceclass 0）可设小费
        if (line.getServiceclass() == 1) {
            // Goods lines get the price and quantity editors and hide tip and replace; the other
            // branch clears those two listeners, so a row recycled from a goods line keeps no
            // editor.
            priceView.setOnClickListener(new ChangePriceClickListener(this, line));
            numView.setOnClickListener(new ChangeNumClickListener(this, line));
            tipView.setVisibility(View.GONE);
            tipView.setOnClickListener(null);
            replaceView.setVisibility(View.GONE);
        } else {
            priceView.setOnClickListener(null);
            numView.setOnClickListener(null);
            // Tip and replace show only for serviceclass 0, so a value other than 0 or 1 hides
            // both.
            tipView.setVisibility(line.getServiceclass() == 0 ? View.VISIBLE : View.GONE);
            // A tip above zero shows 小费 followed by the money_fomat text of the amount; zero or
            // less shows the 设小费 prompt instead.
            tipView.setText(line.getTip() > 0 ? "小费" + activity.getString(R.string.money_fomat, line.getTip()) : "设小费");
            tipView.setOnClickListener(new TipItemClickListener(this, groupPosition, childPosition));
            replaceView.setVisibility(line.getServiceclass() == 0 ? View.VISIBLE : View.GONE);
            replaceView.setOnClickListener(new ReplaceClickListener(this, line));
        }
        return convertView;
    }

    /**
     * 换项目：该锁牌该项目的可更换项目列表（换好后回到消费明细）
     */
    static class ReplaceClickListener implements View.OnClickListener {
        final ConsumptionListAdapter adapter;
        final ConSumptionListBean.InnerListBean line;

        ReplaceClickListener(ConsumptionListAdapter adapter, ConSumptionListBean.InnerListBean line) {
            this.adapter = adapter;
            this.line = line;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(adapter.activity, ProjReplaceableListActivity.class);
            intent.putExtra("hand_card_no", line.getConsumptionlcard());
            // orderserviceid is held as a string and must parse as an int, or parseInt throws
            // NumberFormatException; startActivity is used here, so no result comes back as it
            // does with request code 100 in ConfirmChangeListener.
            intent.putExtra("orderserviceid", Integer.parseInt(line.getOrderserviceid()));
            adapter.activity.startActivity(intent);
        }
    }

    /**
     * 会员：查找会员，选定后重新加载消费明细（MemberPostClickHandler）
     */
    static class MemberClickListener implements View.OnClickListener {
        final ConsumptionListAdapter adapter;

        MemberClickListener(ConsumptionListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onClick(View v) {
            // Each click builds a new popup and shows it at the bottom of the activity's main
            // view.
            MemberCardSearchPopup popup = new MemberCardSearchPopup(adapter.activity);
            popup.setOnPostBtnClickListener(new MemberPostClickHandler(adapter));
            popup.showAtLocation((View) adapter.activity.findViewById(R.id.main), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 请求该项目可选的小费（ServiceFeeTask → FeeListCallback → showTipDialog）
     */
    void getTipList(String handCardNo, String serviceTitle, String orderServiceId, int serviceId) {
        // ServiceFeeTask takes serviceId before orderServiceId, which is the reverse of the order
        // in this method's parameters.
        HttpTaskExecutor.executeHttpTask(new ServiceFeeTask(this, handCardNo, serviceTitle, serviceId, orderServiceId));
    }

    /**
     * 小费选择：可选金额或手动输入，提交交给 TipSubmitHandler
     */
    void showTipDialog(ArrayList tipList) {
        ChoiceInputDialog tipDialog = new ChoiceInputDialog(activity, tipList, 0, 2, 0,
                "请手动输入小费", "小费(以人民币核算)", false, true, new TipSubmitHandler(this));
        tipDialog.show();
    }

    /**
     * 提交小费：type 1 新增，2 修改
     */
    void TipReadCallback(List<PostTipListBean> tipList, int type) {
        // The list and type go to PostTipFeeTask unchanged; this method checks neither.
        HttpTaskExecutor.executeHttpTask(new PostTipFeeTask(this, type, tipList));
    }

    /**
     * 服务器提示，确定后重新加载消费明细
     */
    void showMessage(String msg) {
        MessageDialog.MessageDialogBuilder builder = new MessageDialog.MessageDialogBuilder(activity);
        builder.setMessage(msg);
        builder.hideTitle();
        builder.setPositiveButton("确定", new RetryClickListener(this));
        Dialog dialog = builder.create();
        // Touching outside does not close the dialog, so the confirm button and RetryClickListener
        // are the intended way out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Both editors share showChangePopup and differ only in the isNum flag and the dismiss
     * listener passed in.
     */
    void ShowChangeNumPopWindow(ConSumptionListBean.InnerListBean bean) {
        showChangePopup(bean, true, new RestoreWindowOnDismiss(this));
    }

    void ShowChangePriceWindow(ConSumptionListBean.InnerListBean bean) {
        showChangePopup(bean, false, new PopupDismissListener(this));
    }

    /**
     * 改数量或单价：记入本次调整（updatenum/updateprice）并重算合计
     */
    private void showChangePopup(final ConSumptionListBean.InnerListBean bean, final boolean isNum,
                                 PopupWindow.OnDismissListener dismissListener) {
        View view = inflater.inflate(R.layout.pop_consumption_change, null);
        ((TextView) view.findViewById(R.id.tv_change_title)).setText(isNum ? "修改数量" : "修改单价");
        final EditText input = (EditText) view.findViewById(R.id.et_change_value);
        // The price is prefilled truncated to an int, e.g. 12.8 shows as 12, because confirm
        // accepts only whole numbers.
        input.setText(isNum ? String.valueOf(bean.getBuynum()) : String.valueOf((int) bean.getSaleprice()));
        final PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOnDismissListener(dismissListener);
        ((Button) view.findViewById(R.id.btn_change_confirm)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int value;
                try {
                    // The text is trimmed and then parsed as a whole number; empty text or a
                    // decimal such as 12.5 throws and shows the 输入有错误 toast.
                    value = Integer.parseInt(input.getText().toString().trim());
                } catch (NumberFormatException e) {
                    ToastUtils.showCustomMessage("输入有错误!");
                    return;
                }
                if (isNum) {
                    // Only the quantity is range-checked, and 0 or less is refused; the price
                    // branch takes any parsed integer.
                    if (value <= 0) {
                        ToastUtils.showCustomMessage("数量至少为1");
                        return;
                    }
                    // Both the adjustment field and the displayed field are set, so the row and
                    // the recomputed totals use the new value.
                    bean.setUpdatenum(value);
                    bean.setBuynum(value);
                } else {
                    bean.setUpdateprice(value);
                    bean.setSaleprice(value);
                }
                // The popup is closed before the list rebinds and the activity recomputes totals
                // from the edited bean.
                popup.dismiss();
                notifyDataSetChanged();
                activity.calculatePriceAndNum();
            }
        });
        popup.showAtLocation((View) activity.findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Posted to the main view's message queue, so DimWindowTask runs only after showAtLocation
        // has returned.
        activity.findViewById(R.id.main).post(new DimWindowTask(this));
    }
}
