/*
 * Renders each line of an unpaid order as a detail card. A card shows name, unit price, quantity,
 * commission, hand card number, creator, a numbered subtotal, an optional free-of-charge reason
 * and the creation date and time. isproduct decides between goods and service projects: goods hide
 * technician and commission, and show a referrer when one is present. servicetype 1 then switches
 * the label to a room number with entry and leave times, and other values keep the technician.
 * Rows are recycled, so optional views are reset to GONE before the branches. Every amount is
 * prefixed with money_sign and printed with two decimals.
 */
package com.valdatro.handneartech.adapter;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.UnpaiedOrderDetailsBean;
import com.valdatro.handneartech.utils.DateUtils;
import com.valdatro.handneartech.utils.StoragePaths;

import java.text.DecimalFormat;
import java.util.List;

public class UnpaidOrderDetailsAdapter extends BaseListAdapter<UnpaiedOrderDetailsBean, Fragment> {

    public UnpaidOrderDetailsAdapter(List<UnpaiedOrderDetailsBean> list) {
        super(list);
    }

    /**
     * "#0.00" always prints at least one integer digit and exactly two decimals, with no grouping;
     * for example, 5 gives "5.00" and 1234.5 gives "1234.50".
     */
    DecimalFormat decimalFormat = new DecimalFormat("#0.00");

    /**
     * Holds the looked-up views of one row; it is created once per inflated view and kept as its
     * tag.
     */
    public class ViewHolder {
        public final View rootView;
        public final TextView projectNameText;
        public final TextView dateText;
        public final TextView priceText;
        public final TextView timeText;
        public final TextView numberText;
        public final TextView feeText;
        public final TextView handCardNoText;
        public final TextView prexCardText;
        public final TextView createrNoText;
        public final TextView techNoText;
        public final TextView totalText;
        public TextView referrerText;//推荐技师工号Text
        public TextView referrerLabel;//推荐工号label
        public final TextView freeReasonText;//免单原因
        public final TextView entryPositionText;
        public final View entryContainer;
        public final View leaveContainer;
        public final TextView techNoLabel;
        public final TextView totalPriceText;
        public TextView feeLabel;
        public LinearLayout techLayout;

        public ViewHolder(View root) {
            projectNameText = (TextView) root.findViewById(R.id.tv_project_name);
            dateText = (TextView) root.findViewById(R.id.tv_date);
            timeText = (TextView) root.findViewById(R.id.tv_time);
            priceText = (TextView) root.findViewById(R.id.tv_price);
            numberText = (TextView) root.findViewById(R.id.tv_number);
            feeText = (TextView) root.findViewById(R.id.tv_fee);
            handCardNoText = (TextView) root.findViewById(R.id.tv_hand_card_no);
            prexCardText = (TextView) root.findViewById(R.id.prex_card);
            createrNoText = (TextView) root.findViewById(R.id.tv_creater_no);
            techNoText = (TextView) root.findViewById(R.id.tv_tech_no);
            totalText = (TextView) root.findViewById(R.id.tv_totol);
            totalPriceText = (TextView) root.findViewById(R.id.tv__totol_price);
            freeReasonText = (TextView) root.findViewById(R.id.free_reason_id);
            entryContainer = root.findViewById(R.id.container_entry_id);
            leaveContainer = root.findViewById(R.id.container_leave_id);
            techNoLabel = (TextView) root.findViewById(R.id.tv_tech_no_label);
            entryPositionText = (TextView) root.findViewById(R.id.tv_entry_position);
            referrerLabel = (android.widget.TextView) root.findViewById(R.id.tv_tuijian_no_label);
            referrerText = (TextView) root.findViewById(R.id.tv_tuijian_no);
            feeLabel = (TextView) root.findViewById(R.id.tv_fee_label);
            techLayout = (LinearLayout) root.findViewById(R.id.tech_layout);
            this.rootView = root;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // items comes from BaseListAdapter and is indexed directly by position.
        UnpaiedOrderDetailsBean item = items.get(position);
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with the application context from AppLoader and no parent, so the root's
            // layout_* attributes are not applied.
            convertView = View.inflate(AppLoader.getInstance(), R.layout.listview_item_user_consumption_details, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // For a null item the recycled view is returned unchanged, still showing its previous
        // contents.
        if (item != null) {
            holder.projectNameText.setText(item.getCommodity_name());
            holder.priceText.setText(AppLoader.getInstance().getString(R.string.money_sign) + decimalFormat.format(item.getCommodity_price()));
            holder.numberText.setText(item.getNumber() + "");
            holder.feeText.setText(AppLoader.getInstance().getString(R.string.money_sign) + decimalFormat.format(item.getItem_fee()));

            holder.handCardNoText.setText(item.getHand_card_no());
            holder.createrNoText.setText(item.getCreate_by());
            // The card-number label is whatever StoragePaths.getTypeString1 returns, followed by a
            // colon.
            holder.prexCardText.setText(StoragePaths.getTypeString1() + ":");
            // Subtotals are numbered from one; the third row, at position 2, reads "小计(3):".
            holder.totalText.setText("小计(" + (position + 1) + "):");
            holder.totalPriceText.setText(AppLoader.getInstance().getString(R.string.money_sign) +
                    decimalFormat.format(item.getSubtotal()));

            holder.entryPositionText.setText(item.getPosition());
            // A null or empty remark hides the reason's parent view, so its whole line disappears
            // rather than just the text.
            if (TextUtils.isEmpty(item.getFree_single_remark())) {
                ((View) holder.freeReasonText.getParent()).setVisibility(View.GONE);
            } else {
                ((View) holder.freeReasonText.getParent()).setVisibility(View.VISIBLE);
                holder.freeReasonText.setText(String.format("免单原因：%s", item.getFree_single_remark()));
            }

            // Optional views start hidden on every bind so that a row reused from a different kind
            // of item shows none of its old fields.
            holder.techNoLabel.setVisibility(View.GONE);
            holder.techNoText.setVisibility(View.GONE);
            holder.techLayout.setVisibility(View.GONE);
            holder.referrerText.setVisibility(View.GONE);
            holder.referrerLabel.setVisibility(View.GONE);

            // refcode decides, in both branches below, whether the referrer line is shown.
            String refcode = item.getRefcode();
            String create_time = item.getCreate_time();
            holder.dateText.setText(item.getCreate_date());
            // Keeps the first five characters, so "14:30:00" shows as "14:30". A value shorter
            // than five characters throws and is caught, and "9:30" is shown in full.
            try {
                if (!TextUtils.isEmpty(create_time)) {
                    String time = create_time.substring(0, 5);
                    holder.timeText.setText(time);
                } else {
                    holder.timeText.setText("");
                }
            } catch (Exception e) {
                holder.timeText.setText(item.getCreate_time());
            }

            // Goods (isproduct 1) never show commission or technician. The referrer line appears
            // only when refcode is not blank after trimming.
            if (item.getIsproduct() == 1) {
                holder.techNoLabel.setVisibility(View.GONE);
                holder.techNoText.setVisibility(View.GONE);
                holder.feeLabel.setVisibility(View.GONE);
                holder.feeText.setVisibility(View.GONE);//商品不显示提成
                holder.referrerText.setVisibility(View.GONE);
                holder.referrerLabel.setVisibility(View.GONE);

                //如果是商品并且有推荐人，显示
                if (!refcode.trim().equals("")) {//有推荐人
                    holder.referrerText.setVisibility(View.VISIBLE);
                    holder.referrerLabel.setVisibility(View.VISIBLE);
                    holder.referrerLabel.setText("推荐人:");
                    holder.referrerText.setText(refcode);
                } else {
                    holder.referrerText.setVisibility(View.GONE);
                    holder.referrerLabel.setVisibility(View.GONE);
                }
            } else {//项目
                // Any other isproduct value is a service project. It shows the technician block
                // with the technician number and the commission amount.
                holder.techLayout.setVisibility(View.VISIBLE);
                holder.techNoLabel.setVisibility(View.GONE);
                holder.techNoText.setVisibility(View.GONE);
                holder.techNoLabel.setVisibility(View.VISIBLE);
                holder.techNoText.setVisibility(View.VISIBLE);
                holder.techNoLabel.setText("技师:");
                holder.techNoText.setText(item.getTechnician_no());
                holder.feeLabel.setVisibility(View.VISIBLE);
                holder.feeText.setVisibility(View.VISIBLE);
                holder.feeText.setText(AppLoader.getInstance().getString(R.string.money_sign) + decimalFormat.format(item.getItem_fee()));
            }

            // This check runs after the goods/project choice and overrides its texts. Type 1
            // decides the referrer again, relabels the technician field as the room number, and
            // shows entry and leave times formatted "yy/MM HH:mm". For goods the relabelled field
            // stays hidden, because the goods branch set it to GONE.
            if (item.getServicetype() == 1) {
                if (!refcode.trim().equals("")) {//有推荐人
                    holder.referrerText.setVisibility(View.VISIBLE);
                    holder.referrerLabel.setVisibility(View.VISIBLE);
                    holder.referrerLabel.setText("推荐人:");
                    holder.referrerText.setText(refcode);
                } else {
                    holder.referrerText.setVisibility(View.GONE);
                    holder.referrerLabel.setVisibility(View.GONE);
                }

                holder.techNoLabel.setText("房号:");
                holder.techNoText.setText(item.getRoomcode());
                holder.entryContainer.setVisibility(View.VISIBLE);
                holder.leaveContainer.setVisibility(View.VISIBLE);
                ((TextView) holder.entryContainer.findViewById(R.id.tv_entry_time)).setText(DateUtils.formatMomentSpec(item.getCoursetime(), "yy/MM HH:mm"));
                ((TextView) holder.leaveContainer.findViewById(R.id.tv_leave_time)).setText(DateUtils.formatMomentSpec(item.getDeparturetime(), "yy/MM HH:mm"));
            } else {
                // Other service types restore the technician label and number and hide the entry
                // and leave containers left visible by a reused type 1 row.
                holder.techNoLabel.setText("技师:");
                holder.techNoText.setText(item.getTechnician_no());

                holder.entryContainer.setVisibility(View.GONE);
                holder.leaveContainer.setVisibility(View.GONE);
                holder.dateText.setVisibility(View.VISIBLE);
                holder.timeText.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

}
