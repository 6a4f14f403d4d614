/*
 * Binds completed clock orders to list rows for a fragment, reusing rows through a view holder
 * cached in each row's tag. For each order getView fills date, shop, hand card, clock way,
 * position, service, bell times and remarks, shows a pay button only for unpaid orders, shows the
 * deletion block only for closed orders, and binds a nested adapter for the order's added bells. A
 * QR code for the order's evaluation URL is drawn on a background QrCodeThread whose result is
 * posted back to the fragment's activity UI thread; the thread object is stored as the image
 * view's tag so only the latest bind for that view may set the bitmap.
 */
package com.valdatro.handneartech.adapter;

import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.info.CompletedUpDownClockInfo;
import com.valdatro.handneartech.utils.QRCodeUtil;
import com.valdatro.handneartech.utils.ScreenUtils;
import com.valdatro.handneartech.utils.StoragePaths;
import com.valdatro.handneartech.widget.AdapterListView;

import java.util.List;

public class OfflineOrderAdapter extends BaseListAdapter<CompletedUpDownClockInfo, Fragment> {

    public OfflineOrderAdapter(List<CompletedUpDownClockInfo> mItems) {
        super(mItems);
    }

    public OfflineOrderAdapter(List<CompletedUpDownClockInfo> mItems, Fragment extra) {
        super(mItems, extra);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The item can be null; then the recycled or new row is returned without rebinding.
        CompletedUpDownClockInfo info = items.get(position);
        OfflineOrderViewHolder holder = null;
        // A row is inflated with the application context only when none is recycled; the holder
        // finds all views once and is kept in the row's tag.
        if (convertView == null) {
            convertView = View.inflate(AppLoader.getInstance(), R.layout.listview_item_offline_order, null);
            holder = new OfflineOrderViewHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (OfflineOrderViewHolder) convertView.getTag();
        if (info != null) {
            holder.dateView.setText(info.getOrder_time());
            holder.shopNameView.setText(info.getShop_name());
            // Status 7 gives the title bar the gray background; every other status gives the blue
            // one.
            holder.titleLayout.setBackgroundResource(info.getStatus() != 7 ? R.drawable.offline_order_background_title_blue : R.drawable.offline_order_background_title_gray);
            holder.handCardNoView.setText(info.getHand_card_no());
            holder.prexCardView.setText("客人" + StoragePaths.getTypeString1());
            // Only pay state 0 shows the pay button; its listener is replaced on each bind with
            // one built for the current order.
            if (info.getPaystate() == 0) {
                holder.payButton.setVisibility(View.VISIBLE);
                holder.payButton.setOnClickListener(new PayClickListener(this, info));
            } else {
                holder.payButton.setVisibility(View.GONE);
            }
            holder.remarkView.setText(info.getRemark());
            // The remark block is hidden when the remark is null or empty, although the text is
            // set either way.
            if (!TextUtils.isEmpty(info.getRemark())) {
                holder.remarkLayout.setVisibility(View.VISIBLE);
            } else {
                holder.remarkLayout.setVisibility(View.GONE);
            }
            // 二维码
            if (!org.apache.http.util.TextUtils.isEmpty(info.getEvaluate_url())) {
                // The thread is set as the view's tag before it starts, so the result check in
                // QrCodeThread sees it; a recycled view rebound to another order gets a new tag
                // and the older thread's bitmap is dropped.
                holder.qrCodeView.setVisibility(View.VISIBLE);
                QrCodeThread qrCodeThread = new QrCodeThread("https://app.example" + info.getEvaluate_url(), holder.qrCodeView);
                holder.qrCodeView.setTag(qrCodeThread);
                qrCodeThread.start();

            } else {
                // Clearing the tag and the bitmap keeps a still-running thread from an earlier
                // bind from drawing into this row.
                holder.qrCodeView.setTag(null);
                holder.qrCodeView.setImageBitmap(null);
                holder.qrCodeView.setVisibility(View.INVISIBLE);
            }
            // 钟方式 0：轮钟；1:点钟；2：选牌；3：call钟;4:买钟
            int way = info.getWay();
            // Each way code 0 to 4 sets its label; other codes do not touch the text.
            switch (way) {
                case 0:
                    holder.bellTypeView.setText("轮钟");
                    break;
                case 1:
                    holder.bellTypeView.setText("点钟");
                    break;
                case 2:
                    holder.bellTypeView.setText("选牌");
                    break;
                case 3:
                    holder.bellTypeView.setText("call钟");
                    break;
                case 4:
                    holder.bellTypeView.setText("买钟");
                    break;
            }
            holder.positionView.setText(info.getPosition_no());
            // Service text joins the commodity name with its duration in minutes in brackets, so a
            // 60-minute service reads name(60分钟).
            holder.projectView.setText(info.getService_commodity() + "(" + info.getCommodity_duration() + "分钟)");
            // Isclose 1 shows the deletion block with the admin code and deletion time; any other
            // value hides it.
            if (info.getIsclose() == 1) {
                holder.delLayout.setVisibility(View.VISIBLE);
                holder.delOrderManView.setText(info.getAdmincode());
                holder.delOrderTimeView.setText(info.getDeltime());
            } else {
                holder.delLayout.setVisibility(View.GONE);
            }
            holder.serviceDurationView.setText(info.getService_time());
            holder.upBellTimeView.setText(info.getUpon_bell_time());
            holder.downBellTimeView.setText(info.getDown_bell_time());
            int status = info.getStatus();
            // This switch runs after the QR code step and can override it: statuses 4 and 6 show
            // the QR code and its label, while 3, 5, 7 and any unlisted status hide both, so an
            // evaluation URL alone does not make the code visible.
            switch (status) {
                case 3://已结帐-已评价
                    holder.statusView.setText("已结帐-已评价");
                    holder.stateBackgroundView.setVisibility(View.VISIBLE);
                    holder.stateBackgroundView.setBackgroundResource(R.drawable.custom_backbg_orderlist);
                    holder.preQrCodeView.setVisibility(View.INVISIBLE);
                    holder.qrCodeView.setVisibility(View.INVISIBLE);
                    break;
                case 4://已结帐-待评价
                    holder.statusView.setText("已结帐-待评价");
                    holder.qrCodeView.setVisibility(View.VISIBLE);
                    holder.preQrCodeView.setVisibility(View.VISIBLE);
                    holder.stateBackgroundView.setVisibility(View.VISIBLE);
                    holder.stateBackgroundView.setBackgroundResource(R.drawable.custom_backbg_orderlist);
                    break;
                case 5://结帐-已评价
                    holder.statusView.setText("结帐-已评价");
                    holder.stateBackgroundView.setVisibility(View.VISIBLE);
                    holder.stateBackgroundView.setBackgroundResource(R.drawable.custom_backbg_unsettle);
                    holder.preQrCodeView.setVisibility(View.INVISIBLE);
                    holder.qrCodeView.setVisibility(View.INVISIBLE);
                    break;
                case 6://未结帐-待评价
                    holder.statusView.setText("未结帐-待评价");
                    holder.qrCodeView.setVisibility(View.VISIBLE);
                    holder.preQrCodeView.setVisibility(View.VISIBLE);
                    holder.stateBackgroundView.setVisibility(View.VISIBLE);
                    holder.stateBackgroundView.setBackgroundResource(R.drawable.custom_backbg_unsettle);
                    break;
                // Status 7, the deleted state, uses the cancel background, matching the gray title
                // set earlier.
                case 7:
                    holder.statusView.setText("已删除");
                    holder.stateBackgroundView.setVisibility(View.VISIBLE);
                    holder.stateBackgroundView.setBackgroundResource(R.drawable.custom_backbg_cancel);
                    holder.preQrCodeView.setVisibility(View.INVISIBLE);
                    holder.qrCodeView.setVisibility(View.INVISIBLE);
                    break;
                // Unlisted statuses leave the status text and background view as they were and
                // only hide the QR views.
                default:
                    holder.preQrCodeView.setVisibility(View.INVISIBLE);
                    holder.qrCodeView.setVisibility(View.INVISIBLE);
                    break;
            }
            // A new OfflineOrderAddClockAdapter over the order's extra-bell list is set on every bind,
            // using the fragment's context.
            OfflineOrderAddClockAdapter adapter = new OfflineOrderAddClockAdapter(extra.getContext(), info.getAddbelllist());
            holder.listView.setAdapter(adapter);
        }

        return convertView;
    }

    /**
     * Builds the QR bitmap off the UI thread and hands it to the UI thread only if the target view
     * still carries this thread as its tag.
     */
    public class QrCodeThread extends Thread {
        private String url;
        private ImageView imageView;

        public QrCodeThread(String url, ImageView imageView) {
            this.url = url;
            this.imageView = imageView;
        }

        @Override
        public void run() {
            // The bitmap is square, with both sides 75 dp converted to pixels for the current
            // screen.
            int qrCodeWidth = ScreenUtils.dp2px(AppLoader.getInstance(), 75);
            final Bitmap qrCodeBitmap =
                    QRCodeUtil.createQRImage(url, qrCodeWidth, qrCodeWidth);
            final ImageView imageView = this.imageView;
            // A null bitmap from QRCodeUtil means nothing is posted, and the view keeps whatever
            // it showed.
            if (qrCodeBitmap != null) {
                // If the fragment is no longer attached to an activity there is no UI thread to
                // post to, so the result is discarded.
                if (extra.getActivity() == null) return;
                extra.getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        // Compared by identity: a later bind for the same view has replaced the
                        // tag with another thread or null, so this stale result is skipped.
                        if (imageView.getTag() == QrCodeThread.this) {
                            imageView.setImageBitmap(qrCodeBitmap);
                        }
                    }
                });
            }
        }
    }

    /**
     * Looks up every view of the order row once in the constructor so getView only sets values.
     */
    public class OfflineOrderViewHolder {
        public final RelativeLayout titleLayout;
        public final TextView dateView;
        public final TextView timeView;
        public final TextView shopNameView;
        public final TextView statusView;
        public final TextView handCardNoView;
        public final TextView prexCardView;
        public final TextView bellTypeView;
        public final TextView positionView;
        public final TextView projectView;
        public final TextView isAddBellView;
        public final TextView serviceDurationView;
        public final TextView upBellTimeView;
        public final TextView downBellTimeView;
        public final TextView freeReasonView;
        public final Button payButton;
        public final ImageView qrCodeView;
        public final View stateBackgroundView;
        public final TextView preQrCodeView;
        public final AdapterListView listView;
        public final TextView delOrderTimeView;
        public final TextView delOrderManView;
        public final LinearLayout delLayout;
        public final TextView remarkView;
        public final LinearLayout remarkLayout;
        public final View itemView;

        public OfflineOrderViewHolder(View itemView) {
            titleLayout = (RelativeLayout) itemView.findViewById(R.id.title);
            dateView = (TextView) itemView.findViewById(R.id.tv_date);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            shopNameView = (TextView) itemView.findViewById(R.id.tv_shop_name);
            statusView = (TextView) itemView.findViewById(R.id.tv_statu);
            handCardNoView = (TextView) itemView.findViewById(R.id.tv_handcard_no);
            prexCardView = (TextView) itemView.findViewById(R.id.prex_card);
            bellTypeView = (TextView) itemView.findViewById(R.id.tv_bell_type);
            positionView = (TextView) itemView.findViewById(R.id.tv_position);
            projectView = (TextView) itemView.findViewById(R.id.tv_project);
            isAddBellView = (TextView) itemView.findViewById(R.id.tv_is_add_bell);
            serviceDurationView = (TextView) itemView.findViewById(R.id.tv_service_duration);
            upBellTimeView = (TextView) itemView.findViewById(R.id.tv_upbell_time);
            downBellTimeView = (TextView) itemView.findViewById(R.id.tv_downbell_time);
            freeReasonView = (TextView) itemView.findViewById(R.id.tv_free_reason);
            payButton = (Button) itemView.findViewById(R.id.pay_but_id);
            qrCodeView = (ImageView) itemView.findViewById(R.id.qcode_id);
            stateBackgroundView = itemView.findViewById(R.id.state_background_id);
            preQrCodeView = (TextView) itemView.findViewById(R.id.pre_qcode_id);
            listView = (AdapterListView) itemView.findViewById(R.id.listview);
            delOrderTimeView = (TextView) itemView.findViewById(R.id.del_order_time);
            delOrderManView = (TextView) itemView.findViewById(R.id.del_order_man);
            delLayout = (LinearLayout) itemView.findViewById(R.id.del_ll);
            remarkView = (TextView) itemView.findViewById(R.id.remark_tv);
            remarkLayout = (LinearLayout) itemView.findViewById(R.id.remark_ll);
            this.itemView = itemView;
        }
    }
}
