/*
 * ListView adapter for ReplaceableListBean rows with a single-choice checkbox. The adapter itself
 * is the click listener on each row's root layout, and the row position travels in that layout's
 * tag. A click toggles selectedPosition and sends a Message whose what is the new selection, or -1
 * for none, to the Handler, then redraws the list. Clicks are ignored unless singleSelect is true
 * and a Handler has been set.
 */
package com.valdatro.handneartech.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.ReplaceableListBean;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 可替换项目列表适配器,调用Handler提交选择的项目位置对象
 */
public class ReplaceableListAdapter extends BaseAdapter implements View.OnClickListener {

    private final Activity activity;
    private final List<ReplaceableListBean> items;
    private int selectedIndex = -1;
    /**
     * Starts true, so selection works once setHandler has been called.
     */
    private boolean singleSelect = true;
    /**
     * -1 means no row is selected; getView compares against this to pick the checkbox image.
     */
    private int selectedPosition = -1;
    private Handler handler;
    private DecimalFormat priceFormat = new DecimalFormat("#0.00");

    public ReplaceableListAdapter(Activity activity,
                                  List<ReplaceableListBean> items) {
        super();
        this.activity = activity;
        this.items = items;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setIsSingleSelect(boolean singleSelect) {
        this.singleSelect = singleSelect;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProjectSelectViewHolder holder;
        // A new row inflates the layout and keeps its views in a holder tag; a recycled row reads
        // the holder back.
        if (convertView == null) {
            holder = new ProjectSelectViewHolder();
            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.selectproj_list_item, parent, false);
            holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
            holder.durationView = (TextView) convertView.findViewById(R.id.tv_duration);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.tv_project_name);
            holder.selectImage = (ImageView) convertView
                    .findViewById(R.id.img_select);
            holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.rl_root);
            convertView.setTag(holder);
        } else {
            holder = (ProjectSelectViewHolder) convertView.getTag();
        }

        // Every row shares this adapter as its listener; onClick tells rows apart by the root
        // layout's tag.
        holder.rootLayout.setOnClickListener(this);

        ReplaceableListBean bean = items.get(position);
        holder.nameView.setText(bean.getCommodity_name());
        if (bean.getDuration() > 0) {
            holder.durationView.setVisibility(View.VISIBLE);
            // A duration of 45 shows "45分钟". Zero or less hides the view with GONE, which also
            // removes its space.
            holder.durationView.setText(bean.getDuration() + "分钟");
        } else {
            holder.durationView.setVisibility(View.GONE);
        }
        // The price text is shown as returned, with no formatting.
        holder.priceView.setText(bean.getPrice());
        // The tag is reset on every bind, because a recycled row now stands at a different
        // position.
        holder.rootLayout.setTag(position);
        holder.selectImage.setImageResource(position == selectedPosition
                ? R.drawable.icon_checkbox_checked : R.drawable.icon_checkbox_unchecked);

        return convertView;
    }

    public static class ProjectSelectViewHolder {
        public ImageView selectImage;
        public TextView nameView;
        public TextView durationView;
        public TextView priceView;
        public RelativeLayout rootLayout;
    }


    @Override
    public void onClick(View v) {
        // Reads the position that getView stored in the tag.
        Integer position = (Integer)v.getTag();
        if (singleSelect && handler != null ) {
            // Clicking the selected row clears it. For example, with row 2 selected, a click on 2
            // gives -1 and a click on 4 gives 4.
            if (selectedPosition == position) {
                selectedPosition  = -1;
            } else {
                selectedPosition = position;
            }
            // The receiver gets -1 when the selection was cleared, otherwise the selected row's
            // position.
            Message msg = new Message();
            msg.what = selectedPosition;
            handler.sendMessage(msg);
            // The redraw refreshes every checkbox image against the new selectedPosition.
            this.notifyDataSetChanged();
        }

    }

}
