/*
 * Binds a list of PackageOrderList entries to rows of card_con_detail_list_item for an Android
 * list. getView inflates a row only when no view is offered for reuse, and it keeps the row's
 * child views in a PackageOrderHolder stored as the view's tag. Each bind fills the shared text
 * fields, picks the status label and color from the state code, and shows one group of detail
 * sections by service class. It then shows or hides the add-on line. Because row views are reused,
 * each bind first resets the technician color and several visibilities before setting them again.
 */
package com.valdatro.handneartech.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.PackageOrderList;
import com.valdatro.handneartech.utils.DateUtils;
import com.valdatro.handneartech.utils.CachedImageLoader;

import java.text.DecimalFormat;
import java.util.List;

public class PackageOrderAdapter extends BaseAdapter {

	private final Activity activity;
	/**
	 * The list is kept as passed, not copied, and getCount and getView read it on every call.
	 */
	private final List<PackageOrderList> packageOrders;
	private final String cardNo;
	/**
	 * The pattern "#0.00" always prints two decimals and at least one integer digit, so 5 prints
	 * "5.00" and 0.5 prints "0.50".
	 */
	DecimalFormat priceFormat = new DecimalFormat("#0.00");

	public PackageOrderAdapter(Activity activity,
			List<PackageOrderList> packageOrders, String cardNo) {

		super();
		this.activity = activity;
		this.packageOrders = packageOrders;
		this.cardNo = cardNo;
	}

	@Override
	public int getCount() {
		return packageOrders.size();
	}

	@Override
	public Object getItem(int position) {
		return packageOrders.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is only the row index, so it changes when items move.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final PackageOrderHolder holder;
		// Passing attachToRoot false gives the row layout params from parent without adding it;
		// the list adds the row itself.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.card_con_detail_list_item, parent, false);
			holder = new PackageOrderHolder(convertView);
			// Storing the holder in the tag lets reused views skip the findViewById lookups on
			// later binds.
			convertView.setTag(holder);
		} else {
			holder = (PackageOrderHolder) convertView.getTag();
		}

		// A null entry skips all binding, and the view is returned as it is.
		PackageOrderList packageOrder = packageOrders.get(position);
		if (packageOrder != null) {
			// Both times are formatted once here because service class 2 shows them as start and
			// end times and service class 3 as accept and produce times.
			String beginTimsIntro=DateUtils.formatMomentTimeFormessage4(packageOrder
					.getCoursetime());
			String endTimsIntro=DateUtils.formatMomentTimeFormessage4(packageOrder.getDeparturetime());
			// position + 1 is added as ints before the string concatenation, so row 0 shows "1".
			holder.orderNumber.setText(position + 1 + "");
			holder.projName.setText(packageOrder.getPro_name());
			holder.timeText.setText(DateUtils.formatMomentTimeFormessage4(packageOrder
					.getAddtime()));
			// For a price of 5 the text is "单价：" followed by the money sign and "5.00".
			holder.priceText.setText("单价："
					+ AppLoader.getInstance().getString(R.string.money_sign)
					+ priceFormat.format(packageOrder.getPrice()));
			// The count is set on every row but stays hidden unless service class 3 shows it.
			holder.numText.setText(packageOrder.getNum() + "");
			// The technician text is set raw here; service class 1 replaces a null or empty value
			// with "未安排".
			holder.techNoText.setText(packageOrder.getTechnician());
			holder.tipText.setText(packageOrder.getTip());
			holder.positionText.setText(packageOrder.getPosition());
			holder.orderNoText.setText(packageOrder.getJobNumber());
			holder.recommendNoText.setText(packageOrder.getReferrer());
			holder.totalText.setText(AppLoader.getInstance().getString(
					R.string.money_sign)
					+ priceFormat.format(packageOrder.getTotaldetail()));
			// cardNo comes from the constructor, so every row shows the same card number.
			holder.cardNoText.setText(cardNo);
			holder.clockTypeText.setText(packageOrder.getTechselecttype());
			holder.techLevelText.setText(packageOrder.getTechlevel());

			// State codes set the status label and color. State 0 hides the label, and codes
			// outside 0 to 12 leave the label's text and color as they were.
			holder.statusText.setVisibility(View.VISIBLE);
			// Restores the technician color captured when the holder was built, because state 5
			// greys it and a reused view would otherwise carry that grey into other rows.
			holder.techNoText.setTextColor(holder.techNoDefaultColors);
			switch (packageOrder.getState()) {
			case 0:
				holder.statusText.setVisibility(View.GONE);
				break;
			case 1:
				holder.statusText.setText("未安排技师");
				holder.statusText.setTextColor(CachedImageLoader
						.GetColor(R.color.order_item_blue_color));
				break;
			case 2:
				holder.statusText.setText("已安排技师");
				holder.statusText.setTextColor(CachedImageLoader
						.GetColor(R.color.order_item_blue_color));
				break;
			case 3:
				holder.statusText.setText("上钟");
				holder.statusText.setTextColor(CachedImageLoader
						.GetColor(R.color.price_text_color));
				break;
			case 4:
				holder.statusText.setText("已下钟");
				holder.statusText.setTextColor(CachedImageLoader
						.GetColor(R.color.price_text_color));
				break;
			// State 5 is the only case that also recolors the technician number.
			case 5:
				holder.statusText.setText("已完成");
				holder.statusText.setTextColor(CachedImageLoader
						.GetColor(R.color.shallow_black));
				holder.techNoText.setTextColor(CachedImageLoader
						.GetColor(R.color.shallow_black));
				break;
			case 6:
				holder.statusText.setText("待制作");
				holder.statusText.setTextColor(CachedImageLoader
						.GetColor(R.color.order_item_blue_color));
				break;
			case 7:
				holder.statusText.setText("制作中");
				holder.statusText.setTextColor(CachedImageLoader
						.GetColor(R.color.price_text_color));
				break;
			case 8:
				holder.statusText.setText("已出品");
				holder.statusText.setTextColor(CachedImageLoader
						.GetColor(R.color.shallow_black));
				break;
			case 9:
				holder.statusText.setText("锁定");
				holder.statusText.setTextColor(CachedImageLoader
						.GetColor(R.color.order_item_blue_color));
				break;
			case 10:
				holder.statusText.setText("消费中");
				holder.statusText.setTextColor(CachedImageLoader
						.GetColor(R.color.price_text_color));
				break;
			case 11:
				holder.statusText.setText("未完成");
				holder.statusText.setTextColor(CachedImageLoader
						.GetColor(R.color.order_item_blue_color));
				break;
			case 12:
				holder.statusText.setText("完成下单");
				holder.statusText.setTextColor(CachedImageLoader
						.GetColor(R.color.shallow_black));
				break;
			default:
				break;
			}

			// The icon and count are hidden on every bind; only service class 3 shows them again.
			holder.icon.setVisibility(View.GONE);
			holder.numText.setVisibility(View.GONE);

			// 1 技师，2 开始结束时间，3 接单和出品信息
			switch (packageOrder.getServiceclass()) {
			// Service class 1 shows only the technician section and hides the other four.
			case 1:
				holder.techContent.setVisibility(View.VISIBLE);
				holder.orderReceiveContent.setVisibility(View.GONE);
				holder.produceContent.setVisibility(View.GONE);
				holder.startTimeContent.setVisibility(View.GONE);
				holder.endTimeContent.setVisibility(View.GONE);
				if (packageOrder.getTechnician() != null
						&& !"".equals(packageOrder.getTechnician())) {
					holder.techNoText.setText(packageOrder.getTechnician());
				} else {
					holder.techNoText.setText("未安排");
				}

				// The tip is added to the money sign as its raw string and does not go through
				// priceFormat like the other amounts.
				String tipStr = packageOrder.getTip();
				holder.tipText.setText(AppLoader
						.getInstance().getString(R.string.money_sign)
						+ tipStr);

				break;
			case 2:
				// Both time rows start visible; state 10 then hides the end time and state 9 hides
				// both, so a state 10 row shows only its start time.
				holder.startTimeContent.setVisibility(View.VISIBLE);
				holder.endTimeContent.setVisibility(View.VISIBLE);
				holder.startTimeText.setText(beginTimsIntro);
				holder.endTimeText.setText(endTimsIntro);
				// 消费中
				if (packageOrder.getState() == 10) {
					holder.endTimeContent.setVisibility(View.GONE);
				}
				// 锁定
				else if (packageOrder.getState() == 9) {
					holder.endTimeContent.setVisibility(View.GONE);
					holder.startTimeContent.setVisibility(View.GONE);
				}
				holder.techContent.setVisibility(View.GONE);
				holder.orderReceiveContent.setVisibility(View.GONE);
				holder.produceContent.setVisibility(View.GONE);
				break;
			case 3:
				// The accept section appears only when the formatted begin time is non-empty, and
				// inside it the accept admin name shows only when that name is non-empty.
				if (beginTimsIntro != null
						&& !"".equals(beginTimsIntro)) {
					holder.orderReceiveContent.setVisibility(View.VISIBLE);
					holder.acceptTimeText.setText(beginTimsIntro);
					if (packageOrder.getServiceadmin() != null
							&& !"".equals(packageOrder.getServiceadmin())) {
						holder.acceptNoText.setVisibility(View.VISIBLE);
						holder.acceptNoText.setText(packageOrder
								.getServiceadmin());
					} else {
						holder.acceptNoText.setVisibility(View.GONE);
					}
				} else {
					holder.orderReceiveContent.setVisibility(View.GONE);
				}

				// The produce section follows the same rule, keyed on the end time and the
				// presents admin name.
				if (endTimsIntro != null
						&& !"".equals(endTimsIntro)) {
					holder.produceContent.setVisibility(View.VISIBLE);
					holder.produceTimeText.setText(endTimsIntro);
					if (packageOrder.getPresentsadmin() != null
							&& !"".equals(packageOrder.getPresentsadmin())) {
						holder.produceNoText.setVisibility(View.VISIBLE);
						holder.produceNoText.setText(packageOrder
								.getPresentsadmin());
					} else {
						holder.produceNoText.setVisibility(View.GONE);
					}
				} else {
					holder.produceContent.setVisibility(View.GONE);
				}

				holder.techContent.setVisibility(View.GONE);
				holder.startTimeContent.setVisibility(View.GONE);
				holder.endTimeContent.setVisibility(View.GONE);
				// Only this service class shows the icon and count that were hidden above.
				holder.icon.setVisibility(View.VISIBLE);
				holder.numText.setVisibility(View.VISIBLE);

				break;
			// Other service classes change no section visibility, so a reused view keeps the
			// sections its last bind left.
			default:
				break;
			}
			
			// 是否有续钟
			if (packageOrder.getAddnum() > 0) {
				// The add-on price goes through priceFormat after the money sign, and the add-on
				// marker shows only when addnum is above 0.
				holder.xuzhongPriceText.setText(AppLoader.getInstance()
						.getString(R.string.money_sign)
						+ priceFormat.format(packageOrder.getAddprice()));
				holder.xuzhongNumText.setText(packageOrder.getAddnum() + "");
				holder.isAddText.setVisibility(View.VISIBLE);
			} else {
				holder.isAddText.setVisibility(View.GONE);
			}

			// The pay status is hidden on every row.
			holder.payStatusText.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Holds the row's child views, found once when the row is inflated, so each bind works on
	 * fields instead of lookups.
	 */
	class PackageOrderHolder {
		TextView projName;
		TextView orderNumber;
		TextView timeText;
		TextView priceText;
		TextView numText;
		TextView techNoText;
		ColorStateList techNoDefaultColors;
		TextView tipText;
		TextView positionText;
		TextView orderNoText;
		TextView recommendNoText;
		TextView totalText;
		TextView statusText;
		LinearLayout techContent;
		LinearLayout orderReceiveContent;
		LinearLayout produceContent;
		LinearLayout startTimeContent;
		LinearLayout endTimeContent;
		TextView startTimeText;
		TextView endTimeText;
		LinearLayout xuzhongNumContent;
		LinearLayout xuzhongPriceContent;
		TextView cardNoText;
		TextView feeTotalText;
		TextView payStatusText;
		TextView isAddText;
		ImageView zengImage;
		TextView acceptNoText;
		TextView acceptTimeText;
		TextView produceNoText;
		TextView produceTimeText;
		TextView techLevelText;
		
		ImageView icon;
		TextView clockTypeText;
		TextView xuzhongNumText;
		TextView xuzhongPriceText;

		public PackageOrderHolder(View convertView) {

			zengImage = (ImageView) convertView
					.findViewById(R.id.zeng_img);
			projName = (TextView) convertView.findViewById(R.id.proj_name);
			timeText = (TextView) convertView.findViewById(R.id.time_tv);
			orderNumber = (TextView) convertView
					.findViewById(R.id.order_number);
			priceText = (TextView) convertView.findViewById(R.id.price_tv);
			numText = (TextView) convertView.findViewById(R.id.num_tv);
			techNoText = (TextView) convertView.findViewById(R.id.tech_no_tv);
			// These colors are read right after the lookup, before any bind recolors the view, so
			// they are the layout's own colors that getView restores on each bind.
			techNoDefaultColors = techNoText.getTextColors();
			tipText = (TextView) convertView.findViewById(R.id.tip_tv);
			acceptNoText = (TextView) convertView.findViewById(R.id.accept_no_tv);
			acceptTimeText = (TextView) convertView.findViewById(R.id.accept_time_tv);
			produceNoText = (TextView) convertView.findViewById(R.id.produce_no_tv);
			produceTimeText = (TextView) convertView.findViewById(R.id.produce_time_tv);
			startTimeText = (TextView) convertView
					.findViewById(R.id.start_time_tv);
			endTimeText = (TextView) convertView
					.findViewById(R.id.end_time_tv);
			positionText = (TextView) convertView
					.findViewById(R.id.position_tv);
			orderNoText = (TextView) convertView
					.findViewById(R.id.order_no_tv);
			recommendNoText = (TextView) convertView
					.findViewById(R.id.recommend_no_tv);
			totalText = (TextView) convertView.findViewById(R.id.total_tv);
			statusText = (TextView) convertView.findViewById(R.id.statu_tv);
			techContent = (LinearLayout) convertView
					.findViewById(R.id.tech_content);
			orderReceiveContent = (LinearLayout) convertView
					.findViewById(R.id.order_receive_content);
			produceContent = (LinearLayout) convertView
					.findViewById(R.id.produce_content);
			startTimeContent = (LinearLayout) convertView
					.findViewById(R.id.start_time_content);
			endTimeContent = (LinearLayout) convertView
					.findViewById(R.id.end_time_content);
			cardNoText = (TextView) convertView
					.findViewById(R.id.card_no_tv);

			icon = (ImageView) convertView.findViewById(R.id.icon);
			clockTypeText = (TextView) convertView.findViewById(R.id.clock_type_tv);
			techLevelText = (TextView) convertView.findViewById(R.id.tech_level_tv);

			xuzhongPriceContent = (LinearLayout) convertView
					.findViewById(R.id.xuzhong_total_price_content);
			xuzhongNumContent = (LinearLayout) convertView
					.findViewById(R.id.xuzhong_total_num_content);
			xuzhongNumText = (TextView) convertView
					.findViewById(R.id.xuzhong_total_num_tv);
			xuzhongPriceText = (TextView) convertView
					.findViewById(R.id.xuzhong_total_price_tv);

			feeTotalText = (TextView) convertView
					.findViewById(R.id.fee_total);
			isAddText = (TextView) convertView
					.findViewById(R.id.is_add);
			payStatusText = (TextView) convertView.findViewById(R.id.pay_statu_tv);
		}

	}

}
