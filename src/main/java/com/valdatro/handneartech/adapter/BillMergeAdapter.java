/*
 * Lists bill-binding entries with hand card number, binding number and send date, and can let the
 * user tick rows for merging. The selection lives in selectedItems, keyed by list position. The
 * constructor preselects every row except the first and reports the map to the ChoiceCallback
 * straight away. getView reads the map to set each row's checkbox and background, and attaches a
 * BillChoiceClickListener to each row's checkbox area. getResult turns the map's values into a
 * list sorted by bill id.
 */
package com.valdatro.handneartech.adapter;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.BillMergeInfoBean;
import com.valdatro.handneartech.ChoiceCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BillMergeAdapter extends BaseListAdapter<BillMergeInfoBean.BillBindingNoListEntity, Fragment> {
    /**
     * getView uses index 1 for unselected rows and for row 0, and index 2 for selected rows.
     */
    int[] colors = new int[]{Color.rgb(238, 238, 238), Color.rgb(255, 255, 255), Color.rgb(216, 241, 241)};
    /**
     * Selected entries are keyed by their position in the list, so keys must stay aligned with
     * items; getView tests membership by position.
     */
    HashMap<Integer, BillMergeInfoBean.BillBindingNoListEntity> selectedItems = new HashMap<>();
    private boolean showCheckBox;
    ChoiceCallback callback;
    int maxSelectCount = 1024;

    public BillMergeAdapter(List<BillMergeInfoBean.BillBindingNoListEntity> datas, boolean showCheckbox, ChoiceCallback callback) {
        super(datas);
        this.showCheckBox = showCheckbox;
        this.callback = callback;
        // With checkboxes shown, every row except position 0 starts selected. For example, three
        // entries give keys 1 and 2. Row 0's checkbox area is hidden in getView.
        if (showCheckbox && datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                if (i > 0) {
                    selectedItems.put(i, datas.get(i));
                }
            }
        }
        // The callback receives the live map, not a copy, even when it is empty because checkboxes
        // are off or there is no data.
        if (callback != null) {
            callback.callbackChoseResult(selectedItems);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public ArrayList<BillMergeInfoBean.BillBindingNoListEntity> getResult() {
        // Collects the non-null selected entries; HashMap iteration order is unspecified, hence
        // the sort by bill id afterwards.
        ArrayList<BillMergeInfoBean.BillBindingNoListEntity> returnItems = new ArrayList();
        Iterator<Map.Entry<Integer, BillMergeInfoBean.BillBindingNoListEntity>> iter = selectedItems.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<Integer, BillMergeInfoBean.BillBindingNoListEntity> item = iter.next();
            BillMergeInfoBean.BillBindingNoListEntity listEntity = item.getValue();
            if (listEntity != null) {
                returnItems.add(listEntity);
            }
        }
        //order as id
        Collections.sort(returnItems, new BillEntityComparator(this));
        return returnItems;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // items comes from BaseListAdapter; when the entry is null the text fields are left
        // unchanged.
        final BillMergeInfoBean.BillBindingNoListEntity listEntity = items.get(position);

        ViewHolder holder;
        // When the list recycles a row, the holder stored in the view's tag is reused, so
        // findViewById runs only once per inflated row.
        if (convertView == null) {
            convertView = View.inflate(AppLoader.getInstance(), R.layout.listview_item_bill_merge, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (listEntity != null) {
            holder.handCardNoView.setText(listEntity.getHand_card_no());
            holder.togetherNoView.setText(listEntity.getBill_binding_no());
            holder.dateView.setText(com.valdatro.handneartech.utils.DateUtils.formatMomentMonthDayTime(listEntity.getSend_date()));
        }

        if (showCheckBox) {
            // Row 0 hides its checkbox and uses the unselected background.
            if (position == 0) {
                holder.checkBoxLayout.setVisibility(View.INVISIBLE);
                convertView.setBackgroundColor(colors[1]);
            } else {
                holder.checkBoxLayout.setVisibility(View.VISIBLE);
                // Checked state and highlight are reset on every bind because recycled views carry
                // the previous row's state.
                if (selectedItems.containsKey(position)) {
                    holder.checkBox.setChecked(true);
                    convertView.setBackgroundColor(colors[2]);
                } else {
                    holder.checkBox.setChecked(false);
                    convertView.setBackgroundColor(colors[1]);
                }
            }

            // A new listener is bound on each getView so that it carries this row's position and
            // entry.
            holder.checkBoxLayout.setOnClickListener(new BillChoiceClickListener(this, position, listEntity));
        } else {
            // Without checkboxes only the checkbox area is hidden; the row background is left as
            // inflated or recycled.
            holder.checkBoxLayout.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * Caches the row's child views, found once when the row is inflated.
     */
    public class ViewHolder {
        public final TextView       handCardNoView;
        public final CheckBox       checkBox;
        public final TextView       togetherNoView;
        public final View           divider;
        public final TextView       dateView;
        public final View           itemView;
        public final RelativeLayout checkBoxLayout;

        public ViewHolder(View itemView) {
            checkBox = (CheckBox) itemView.findViewById(R.id.check_box);
            checkBoxLayout = (RelativeLayout) itemView.findViewById(R.id.rl_check_box);
            handCardNoView = (TextView) itemView.findViewById(R.id.tv_hand_card_no);
            togetherNoView = (TextView) itemView.findViewById(R.id.tv_together_no);
            dateView = (TextView) itemView.findViewById(R.id.tv_date);
            divider = itemView.findViewById(R.id.title_line_diliver);
            this.itemView = itemView;
        }
    }
}
