/*
 * List adapter for the consumption lines of an unpaid order. Each row shows the project name,
 * technician and operator numbers with a "#" prefix, and the amount, which is a red fixed zero for
 * gifted items. It also shows the hand card prefix and number, a shortened date and time, and
 * quantity times unit price. The adapter owns its backing list: addData appends to it and
 * resetData replaces its contents, both refreshing the view.
 */
package com.valdatro.handneartech.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.UnpaiedOrderDetailsBean;
import com.valdatro.handneartech.utils.StoragePaths;

import java.util.ArrayList;

/**
 * 订单消费明细适配器
 *
 */

public class OrderDetailsAdapter extends BaseAdapter {

    public OrderDetailsAdapter(ArrayList<UnpaiedOrderDetailsBean> list, Context context) {
        // Never null after construction; the given list is stored by reference, so resetData
        // clearing it also clears the caller's list.
        this.list = list != null ? list : new ArrayList<UnpaiedOrderDetailsBean>();
        this.context = context;
    }

    private Context context;

    private ArrayList<UnpaiedOrderDetailsBean> list;


    /**
     * Holds a row's views, looked up once when the row is inflated and kept in the view's tag.
     */
    public class ViewHolder {
        public final TextView techNo;
        //项目名称
        public final TextView projectName;
        //手牌号
        public final TextView handCardNo;
        //项目数量
        public final TextView projectCount;

        //手牌前缀标志
        public final TextView prexCard;
        //时间
        public final TextView time;
        //操作人编号
        public final TextView operatorNo;
        //金额
        public final TextView operatorMoney;
        public final LinearLayout topLayout;
        public final RelativeLayout boundary;
        public final View rootView;
        public final TextView freeReason;

        public ViewHolder(View rootView) {
            this.projectName = (TextView) rootView.findViewById(R.id.tv_project_name);
            this.techNo = (TextView) rootView.findViewById(R.id.tv_tech_no);
            this.operatorNo = (TextView) rootView.findViewById(R.id.tv_opreator_no);
            this.operatorMoney = (TextView) rootView.findViewById(R.id.tv_opreator_monney);
            this.topLayout = (LinearLayout) rootView.findViewById(R.id.ll_top);
            this.handCardNo = (TextView) rootView.findViewById(R.id.tv_hand_card_no);
            this.prexCard = (TextView) rootView.findViewById(R.id.prex_card);
            this.time = (TextView) rootView.findViewById(R.id.tv_time);
            this.projectCount = (TextView) rootView.findViewById(R.id.tv_project_count);
            this.boundary = (RelativeLayout) rootView.findViewById(R.id.boundry);
            this.freeReason = (TextView) rootView.findViewById(R.id.free_reason_id);
            this.rootView = rootView;
        }
    }

    /**
     * 添加刷新数据
     *
     * @param data
     */
    public void addData(ArrayList<UnpaiedOrderDetailsBean> data) {
        // A null argument is ignored and triggers no refresh.
        if (data != null) {
            list.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        UnpaiedOrderDetailsBean item = list.get(i);
        ViewHolder holder;
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_constomption_details, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (item != null) {
            holder.projectName.setText(item.getCommodity_name());//项目名称
            String techhandno;
            // A technician number shows as "(#12)", and an empty or null one clears the text so a
            // recycled row shows nothing stale.
            if (!TextUtils.isEmpty(techhandno = item.getTechnician_no())) {//技师编号
                holder.techNo.setText("(#" + techhandno + ")");
            } else {
                holder.techNo.setText("");
            }
            String operator;
            if (TextUtils.isEmpty(operator = item.getCreate_by())) {//操作员代号
                holder.operatorNo.setText("");
            } else {
                holder.operatorNo.setText("#" + operator);
            }
            // Gift items (is_handsel 1) show a fixed zero amount in red, and others show the money
            // value in dark grey, e.g. money 88.0 shows the money sign followed by "88.0".
            if (item.getIs_handsel() == 1) {
                holder.operatorMoney.setTextColor(0xffe9170b);
                holder.operatorMoney.setText(context.getString(R.string.money_sign) + "0.0(赠)");
            } else {
                holder.operatorMoney.setTextColor(0xff262626);
                holder.operatorMoney.setText(context.getString(R.string.money_sign) + item.getMoney());
            }
            holder.handCardNo.setText(item.getHand_card_no());

            String date;
            if (!TextUtils.isEmpty(date = item.getCreate_date())) {
                try {
                    // Drops the first five characters, so a value shaped like yyyy-MM-dd becomes
                    // MM-dd plus a space; a shorter string throws, which is caught and leaves the
                    // value unchanged.
                    date = date.substring(5, date.length()) + " ";
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            String time;
            if (!TextUtils.isEmpty(time = item.getCreate_time())) {
                try {
                    // Keeps the first five characters, so HH:mm:ss becomes HH:mm; shorter values
                    // throw and are left as they were.
                    time = time.substring(0, 5);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            holder.prexCard.setText(StoragePaths.getTypeString1());
            // A null date contributes nothing in front of the time.
            holder.time.setText((date != null ? date : "") + time);//创建日期和时间
            // e.g. number 2 and price 30 show "2x30".
            holder.projectCount.setText(item.getNumber() + "x" + item.getCommodity_price());
        }

        return convertView;
    }

    /**
     * 重置数据
     *
     * @param list
     */
    public void resetData(ArrayList<UnpaiedOrderDetailsBean> list) {
        // A null argument is ignored; otherwise the contents are replaced in place, so the same
        // list object stays in use.
        if (list != null) {
            this.list.clear();
            this.list.addAll(list);
            notifyDataSetChanged();
        }

    }

}
