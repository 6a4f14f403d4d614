/*
 * Lists the clock items added to an offline order, one row per OfflineOrderInnerListBean, each
 * showing the item title with its minutes and the fixed label 加钟. Rows reuse convertView with a
 * ViewHolder kept in the view's tag, and a null list shows as an empty list.
 */
package com.valdatro.handneartech.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.OfflineOrderInnerListBean;

import java.util.List;

class OfflineOrderAddClockAdapter extends BaseAdapter {
    private final Context context;
    private final List<OfflineOrderInnerListBean> items;

    public OfflineOrderAddClockAdapter(Context context, List<OfflineOrderInnerListBean> innerList) {
        this.context = context;
        this.items = innerList;
    }

    @Override public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override public Object getItem(int i) {
        // With a null list this returns the boxed Integer 0 rather than null; getCount is 0 then.
        return items != null ? items.get(i) : 0;
    }

    @Override public long getItemId(int i) {
        return i;
    }

    @Override public View getView(final int i, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflates with the application instance from AppLoader rather than the stored
            // context, and with no parent view.
            convertView = View.inflate(AppLoader.getInstance(), R.layout.inner_offline_detail_list_item, null);
            holder = new ViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.name_tv);
            holder.clockTypeView = (TextView) convertView.findViewById(R.id.clockType_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (items != null) {
            OfflineOrderInnerListBean itemBean = items.get(i);
            // A title X with item_time 60 shows as X(60分钟).
            holder.nameView.setText(itemBean.getItem_title() + "(" + itemBean.getItem_time() + "分钟)");
            holder.clockTypeView.setText("加钟");
        }

        return convertView;

    }

    /**
     * Keeps the two text views found once per inflated row, so recycled rows skip findViewById.
     */
    public class ViewHolder {
        TextView nameView;
        TextView clockTypeView;
    }
}
