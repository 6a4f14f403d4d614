/*
 * ListView adapter for ProjTypeBean entries. Each row shows the type name, a count badge when the
 * select count is above zero, and a highlight for the selected type. setCheck makes at most one
 * entry selected and sends no notify, so the caller must redraw afterwards.
 */
package com.valdatro.handneartech.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.ProjTypeBean;

import java.util.List;

public class ProjTypeAdapter extends BaseAdapter {
    private Context context;
    /**
     * Stored, not copied; getmList hands this same live list back.
     */
    private List<ProjTypeBean> types;

    public ProjTypeAdapter(Context context, List<ProjTypeBean> types) {
        this.context = context;
        this.types = types;
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public Object getItem(int position) {
        return types.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A fresh view is inflated on every call, so the unselected branch needs no background
        // reset.
        View view = LayoutInflater.from(context).inflate(
                R.layout.proj_type_item, null);
        ((TextView) view.findViewById(R.id.name_id)).setText(types
                .get(position).getName());
        // 当其中的选中数量为0的时候，不显示那个数字,只有选中数量大于0的时候，才显示数字
        if (types.get(position).getSelectCount() > 0) {
            ((TextView) view.findViewById(R.id.count_id)).setVisibility(View.VISIBLE);
            // Counts of 100 or more show "99+": 150 shows "99+", and 99 shows "99".
            if (types.get(position).getSelectCount() >= 100) {
                ((TextView) view.findViewById(R.id.count_id))
                        .setText("99+");
            } else {
                ((TextView) view.findViewById(R.id.count_id)).setText(""
                        + types.get(position).getSelectCount());
            }
        } else {
            ((TextView) view.findViewById(R.id.count_id))
                    .setVisibility(View.INVISIBLE);
        }
        // The selected row gets a blue background and white name text; other rows change only the
        // text colour.
        if (types.get(position).isSelected()) {
            view.setBackgroundColor(com.valdatro.handneartech.utils.CachedImageLoader
                    .GetColor(R.color.order_item_blue_color));
            ((TextView) view.findViewById(R.id.name_id))
                    .setTextColor(com.valdatro.handneartech.utils.CachedImageLoader
                            .GetColor(R.color.white));
        } else {
            ((TextView) view.findViewById(R.id.name_id))
                    .setTextColor(com.valdatro.handneartech.utils.CachedImageLoader
                            .GetColor(R.color.shallow_black));
        }
        return view;
    }

    public List<ProjTypeBean> getmList() {
        return types;
    }

    /**
     * Empty lists and out-of-range positions are ignored. With checked false, every entry ends up
     * deselected.
     */
    public void setCheck(int position, boolean checked) {
        if (types != null && types.size() > 0) {
            // 取消其他选项的选中状态
            if (position < types.size()) {
                for (int i = 0; i < types.size(); i++) {
                    types.get(i).setSelected(false);
                }
                types.get(position).setSelected(checked);
            }
        }

    }

}
