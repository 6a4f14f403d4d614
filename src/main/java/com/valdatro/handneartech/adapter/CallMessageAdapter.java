/*
 * Shows one row per room's call messages, with the unread count as a text badge on the row image.
 * Tip and time appear only when the count is positive. A tap anywhere on the row goes through
 * CallMessageClickListener, which reports the bean's current list index to the ItemClickListener
 * registered via the setter.
 */
package com.valdatro.handneartech.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.CallMessageBean;
import com.valdatro.handneartech.ItemClickListener;
import com.valdatro.handneartech.utils.ViewHolder;

import java.util.List;

/**
 * 呼叫消息未处理界面
 */

public class CallMessageAdapter extends BaseRecyclerAdapter<CallMessageBean> {

    ItemClickListener itemClickListener;

    public CallMessageAdapter(Context context, int layoutId, List<CallMessageBean> datas) {
        super(context, layoutId, datas);
    }

    public void setmOnRecyclerViewItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void convert(final ViewHolder holder, final CallMessageBean bean) {
        View root = holder.getView(R.id.root_id);
        // The listener captures the bean rather than the adapter position. The index is therefore
        // resolved at click time from the adapter's data list.
        root.setOnClickListener(new CallMessageClickListener(this, bean));
        BGABadgeImageView imageView = holder.getView(R.id.image_id);
        TextView name = holder.getView(R.id.room_id);
        TextView tip = holder.getView(R.id.tip_id);
        TextView time = holder.getView(R.id.time_id);
        name.setText(bean.getRoomName());
        // A count above zero shows tip, time and a numeric badge; for example, 3 gives badge "3".
        // Zero or less hides them with INVISIBLE rather than GONE, so the row keeps its layout and
        // height.
        if (bean.getCount() > 0) {
            tip.setVisibility(View.VISIBLE);
            time.setVisibility(View.VISIBLE);
            tip.setText(bean.getTipStr());
            time.setText(bean.getTimeStr());
            // Concatenating with an empty string turns the int count into the badge text.
            imageView.showTextBadge(bean.getCount() + "");
        } else {
            tip.setVisibility(View.INVISIBLE);
            time.setVisibility(View.INVISIBLE);
            imageView.hiddenBadge();
        }
    }

}
