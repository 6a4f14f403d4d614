/*
 * Adapter for picking a seat position inside a room. Each row shows the seat number, a check box
 * taken from the bean's select flag, and one divider. Row clicks go to PositionClickListener with
 * that row's bean. The chosen index is held in selectedPosition, which starts at -1 or at the
 * constructor's value, and CommitDeal reports the bean at that index through the registered
 * ChoiceCallback.
 */
package com.valdatro.handneartech.adapter;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.PositionBean;
import com.valdatro.handneartech.ChoiceCallback;
import com.valdatro.handneartech.utils.ToastUtils;

import java.util.List;

public class PositionSelectAdapter extends BaseListAdapter<PositionBean, Fragment> {
    //选中的包间位置点的位置
    private int selectedPosition = -1;
    Fragment fragment;

    private ChoiceCallback callback;

    public PositionSelectAdapter(List<PositionBean> datas, Fragment owner, int selectedPosition) {
        super(datas, owner);
        this.selectedPosition = selectedPosition;
        this.fragment = owner;
    }

    public PositionSelectAdapter(List<PositionBean> datas, Fragment owner) {
        super(datas, owner);
        this.fragment = owner;
    }


    /**
     * Does nothing without a callback; with nothing selected it shows a toast asking for a
     * position instead of calling back.
     */
    public void CommitDeal() {
        if (callback != null) {
            if (selectedPosition == -1) {
                ToastUtils.showCustomMessage("请选择包间内位置点");
            } else {
                callback.callbackChoseResult(items.get(selectedPosition));
            }
        }
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        PositionBean item = items.get(position);
        if (view == null) {
            // Rows are inflated with the application context from AppLoader rather than the
            // fragment's.
            view = View.inflate(AppLoader.getInstance(), R.layout.listview_item_select_position, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        if (item != null) {
            holder.nameText.setText(item.getSeat_no());

            // The last row shows only the bottom divider and every other row only the top one. For
            // example, with 3 items rows 0 and 1 get top dividers and row 2 the bottom one. Both
            // dividers are set on each bind, so recycled rows stay correct.
            if (position == items.size() - 1) {
                holder.dividerTop.setVisibility(View.GONE);
                holder.dividerBottom.setVisibility(View.VISIBLE);
            } else {
                holder.dividerBottom.setVisibility(View.GONE);
                holder.dividerTop.setVisibility(View.VISIBLE);
            }

        }

        // The check state is read from the bean on every bind, not kept from the check box's
        // earlier state.
        holder.checkBox.setChecked(item.isSelect());
        // A new listener is made on each bind, so it refers to the bean now shown in a recycled
        // row.
        view.setOnClickListener(new PositionClickListener(this, item));

        return view;
    }

    public class ViewHolder {
        public final View rootView;
        //名称
        public final TextView nameText;
        //选择按钮
        public final CheckBox checkBox;
        //上下分隔线(末item显示下分隔线，其余显示上分隔线)
        public final View dividerTop;
        public final View dividerBottom;

        public ViewHolder(View rootView) {
            this.nameText = (TextView) rootView.findViewById(R.id.tv_name);
            this.checkBox = (CheckBox) rootView.findViewById(R.id.img_select);
            this.dividerTop = rootView.findViewById(R.id.view_devider1);
            this.dividerBottom = rootView.findViewById(R.id.view_devider2);
            this.rootView = rootView;
        }
    }

    public ChoiceCallback getmCallback() {
        return callback;
    }

    public void setmCallback(ChoiceCallback callback) {
        this.callback = callback;
    }
}
