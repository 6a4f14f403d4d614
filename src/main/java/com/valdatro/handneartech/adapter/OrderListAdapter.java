/*
 * A ListView adapter for the order list. Each row is bound from an OrderBean: customer name, up to
 * three project lines, customer count, total and discount prices, appointment date and time, and a
 * status icon with a price label. Rows are reused through a ViewHolder kept in the view tag. Each
 * bind attaches new click listeners that carry the row position. OrderItemClickListener reads
 * context and orders directly.
 */
package com.valdatro.handneartech.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.OrderBean;
import com.valdatro.handneartech.bean.OrderProjectDetailsBean;
import com.valdatro.handneartech.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * 订单adapter类
 */
@SuppressLint("ResourceAsColor")
public class OrderListAdapter extends BaseAdapter {

	//时间格式对象
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
	/**
	 * The inflater is assigned when a row is first inflated. Later binds of reused rows use it to
	 * inflate project lines.
	 */
	private LayoutInflater inflater;
	Context context;//上下文
	ArrayList<OrderBean> orders;

	/**
	 * 构造
	 * @param orders 订单Bean
	 */
	public OrderListAdapter(ArrayList<OrderBean> orders, Context context) {
		this.context = context;
		// A null list becomes an empty one, so getCount returns 0. A list that is passed in is
		// kept as the same object, so the caller's later changes show after notifyDataSetChanged.
		this.orders = (orders == null) ? new ArrayList<OrderBean>() : orders;
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		OrderBean orderBean = orders.get(position);

		// Views are looked up only when a new row is inflated. Reused rows get them back from the
		// tag set below.
		if (convertView == null) {
			holder = new ViewHolder();
			//初始化容器
			inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.listview_item_order, null);

			//订单条目Item控件初始化
			holder.projectsLayout = (LinearLayout) convertView.findViewById(R.id.ll_projects_details);
			holder.detailsToggle = (RelativeLayout) convertView.findViewById(R.id.rl_click_to_show_details);
			holder.dateText = (TextView) convertView.findViewById(R.id.tv_order_date);
			holder.priceText = (TextView) convertView.findViewById(R.id.tv_projects_coast);
			holder.customerCountText = (TextView) convertView.findViewById(R.id.tv_custom_count);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_order_time);
			holder.customerName = (TextView) convertView.findViewById(R.id.tv_customer_name);
			holder.statusIcon = (ImageView) convertView.findViewById(R.id.iv_order_states);
			holder.projectsCountText = (TextView) convertView.findViewById(R.id.tv_projects_count);
			holder.projectsCountLayout = (RelativeLayout) convertView.findViewById(R.id.rl_projects_count);
			holder.discountLayout = (RelativeLayout) convertView.findViewById(R.id.rl_discount_price);
			holder.discountPriceText = (TextView) convertView.findViewById(R.id.tv_discount_coast);

			holder.totalPriceHint = (TextView) convertView.findViewById(R.id.tv_totol_price_hint);
			holder.discountPriceHint = (TextView) convertView.findViewById(R.id.tv_discount_price_hint);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		//订单内所有项目Bean
		ArrayList<OrderProjectDetailsBean> order = orderBean.getCommodity_list();
		//顾客名
		holder.customerName.setText(orderBean.getUser_name());

		//把订单内的前三个项目插入到Layout
		holder.projectsLayout.removeAllViews();
		if (order != null) {
			int count = order.size();
			// At most three projects are shown. With 5 projects, three lines are added and the
			// count row shows 5.
			for(int i = 0; i < count && i < 3; i++) {
				OrderProjectDetailsBean projectsBean = order.get(i);
				View view = inflater.inflate(R.layout.include_order_details_item, null);
				TextView projectName = (TextView) view.findViewById(R.id.include_tv_project_name);
				TextView projectTime = (TextView) view.findViewById(R.id.include_tv_project_time);
				projectName.setText(projectsBean.getCommodity_name());

				projectTime.setText(projectsBean.getCommodity_duration()
						+ context.getString(R.string.order_list_minutes_hint));
				holder.projectsLayout.addView(view);
			}
			// With exactly 3 projects, or fewer, the count row is hidden, since every project is
			// already listed.
			if(count > 3) {
				holder.projectsCountLayout.setVisibility(View.VISIBLE);
				holder.projectsCountText.setText("共" + count + "个项目");
			} else {
				holder.projectsCountLayout.setVisibility(View.GONE);
			}
		} else {
			holder.projectsCountLayout.setVisibility(View.GONE);
		}
		//顾客数
		String customersCountHint = context.getString(R.string.order_list_customers_count_hint);
		int peopleNum = orderBean.getPeople_num();
		// Every "1" in the hint resource is replaced by the count, so 3 people turns "1" into "3".
		// A count of 0 or 1 leaves the text empty.
		if (peopleNum > 1) {
			holder.customerCountText.setText(customersCountHint.replace("1", peopleNum + ""));
		} else {
			holder.customerCountText.setText("");
		}
		//金额
		try {
			// The total is kept as a string and parsed to a float with two decimals, so "12.5"
			// shows as 12.50. If parsing fails, for example on null or non-numeric text, the raw
			// value is shown instead.
			holder.priceText.setText(StringUtils.CustomGetString(R.string.money)
					+ String.format("%.2f", Float.valueOf(orderBean.getOrders_totle_price())));
		} catch (Exception e) {
			holder.priceText.setText(StringUtils.CustomGetString(R.string.money) + orderBean.getOrders_totle_price());
			e.printStackTrace();
		}
		//优惠后金额
		float disCount = orderBean.getDiscount_price();
		// Only a positive discount shows its row. A discount of 0 or less hides it, so a reused
		// row does not keep an old discount.
		if(disCount > 0.0f) {
			holder.discountLayout.setVisibility(View.VISIBLE);

			try {
				holder.discountPriceText.setText(StringUtils.CustomGetString(R.string.money)
						+ String.format("%.2f", disCount));
			} catch (Exception e) {
				holder.discountPriceText.setText(StringUtils.CustomGetString(R.string.money) + disCount);
				e.printStackTrace();
			}
		} else {
			holder.discountLayout.setVisibility(View.GONE);
		}

		//预约时间
		String orderTime = orderBean.getAppointment_time();
		try {
			// The time is split by position from the end. A value shaped "yyyy-MM-dd HH:mm:ss"
			// gives the date "yyyy-MM-dd" and the time "HH:mm" with the seconds dropped. A null
			// value or one shorter than 8 characters throws, and the texts are cleared.
			String date = orderTime.substring(0, orderTime.length() - 8).trim();
			String time = orderTime.substring(orderTime.length() - 8, orderTime.length() - 3).trim();
			holder.dateText.setText(date);
			holder.timeText.setText(time);

		} catch (Exception e) {
			holder.dateText.setText("");
			holder.timeText.setText("");
		}
		holder.dateText.setTextColor(Color.rgb(255, 113, 0));
		holder.timeText.setTextColor(Color.rgb(255, 113, 0));


		// A status of 1 uses the need-to-pay label. Statuses 0, 2, 3, 5, 8 and 9 use the paid
		// label. A status of 4, or any value not listed, uses the plain label. Statuses 8 and 9
		// and any unlisted value show the closed icon.
		switch (orderBean.getOrders_status()) {
			case 0: //待消费
				holder.statusIcon.setImageResource(R.drawable.icon_order_to_be_consume);
				holder.totalPriceHint.setText(statusHints[1]);
				break;
			case 1: //待支付
				holder.totalPriceHint.setText(statusHints[0]);

				holder.dateText.setTextColor(Color.rgb(255, 113, 0));
				holder.timeText.setTextColor(Color.rgb(255, 113, 0));
				holder.statusIcon.setImageResource(R.drawable.icon_order_to_be_paid);
				break;
			case 2: //待评价
				holder.totalPriceHint.setText(statusHints[1]);
				holder.statusIcon.setImageResource(R.drawable.icon_order_to_be_evaluated);
				break;
			case 3: //已完成
				holder.totalPriceHint.setText(statusHints[1]);
				holder.statusIcon.setImageResource(R.drawable.icon_order_has_be_complited);
				break;
			case 4: //已撤销
				holder.totalPriceHint.setText(statusHints[2]);
				holder.statusIcon.setImageResource(R.drawable.icon_order_cancel);
				break;
			case 5: //已逾期
				holder.totalPriceHint.setText(statusHints[1]);
				holder.statusIcon.setImageResource(R.drawable.icon_order_overdue);
				break;
			case 8:
				holder.totalPriceHint.setText(statusHints[1]);
				holder.statusIcon.setImageResource(R.drawable.icon_order_closed);
				break;
			case 9:
				holder.totalPriceHint.setText(statusHints[1]);
				holder.statusIcon.setImageResource(R.drawable.icon_order_closed);
				break;
			default:
				holder.totalPriceHint.setText(statusHints[2]);
				holder.statusIcon.setImageResource(R.drawable.icon_order_closed);
				break;
		}

		//订单状态点击
		holder.detailsToggle.setOnClickListener(new OrderClickListener(this, position));

		//订单点击
		convertView.setOnClickListener(new OrderItemClickListener(this, position));

		return convertView;

	}

	@Override
	public OrderBean getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it is not stable when the list changes.
		return position;
	}

	//我的订单各种订单状态提示字符串
	private String[] statusHints = {"项目金额(需付款):", "项目金额(实付款):", "项目金额:"};
	//订单条目Item的控件对象集合类
	class ViewHolder {
		LinearLayout projectsLayout;
		RelativeLayout detailsToggle;
		RelativeLayout projectsCountLayout;
		RelativeLayout discountLayout;
		TextView dateText, timeText, customerName;
		TextView priceText, customerCountText, projectsCountText, discountPriceText;
		TextView totalPriceHint, discountPriceHint;
		ImageView statusIcon;
	}

}
