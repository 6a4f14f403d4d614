/*
 * List adapter that shows each SelfCallBean title as a toggle. Clicking a title flips that bean's
 * isselect flag and redraws the list. Each getView recounts the selected beans over the whole list
 * and reports the count to the optional NumChangeListener.
 */
package com.valdatro.handneartech.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.SelfCallBean;
import com.valdatro.handneartech.NumChangeListener;
import com.valdatro.handneartech.utils.CachedImageLoader;

import java.util.ArrayList;

public class SelfCallAdapter extends BaseAdapter implements View.OnClickListener {

    private final Context context;
    /**
     * When this is null, counts are simply not reported.
     */
    NumChangeListener numChangeListener;
    /**
     * The list is held by reference, so the caller and this adapter share the same beans and
     * flags.
     */
    private ArrayList<SelfCallBean> data;

    public SelfCallAdapter(Context applicationContext, ArrayList<SelfCallBean> self_call) {
        this.context = applicationContext;
        data = self_call;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.emergency_call_item, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.titleView = (TextView) convertView
                    .findViewById(R.id.title_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The adapter itself handles every title click and finds the row again from the title
        // view's tag.
        viewHolder.titleView.setOnClickListener(this);

        SelfCallBean selfCallBean = data.get(position);
        // Selected titles get the highlight background and text color, and others the plain ones;
        // both cases are set because rows are recycled.
        if (selfCallBean.isIsselect()) {
            viewHolder.titleView
                    .setBackgroundResource(R.drawable.shape_self_call_select);
            viewHolder.titleView.setTextColor(CachedImageLoader.GetColor(R.color.self_call_color_click));
        } else {
            viewHolder.titleView.setBackgroundResource(R.drawable.shape_self_call);
            viewHolder.titleView.setTextColor(CachedImageLoader.GetColor(R.color.gray_font_color));
        }
        viewHolder.titleView.setText(selfCallBean.getTitle());
        // All beans are scanned on every getView call, so the listener gets the same total once
        // per bound row; e.g. 2 of 5 selected reports 2 for each visible row.
        int selectCount=0;
        for (int i = 0;i<data.size();i++){
              if(data.get(i).isIsselect()){
                  selectCount++;
              }
              }
              if(numChangeListener!=null){
                  numChangeListener.onNumChange(selectCount);
              }
        // The position tag is rewritten on each bind because a recycled title view may still carry
        // another row's position.
        viewHolder.titleView.setTag(position);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Relies on the Integer tag written in getView; a title without it would throw here.
        int position = (Integer) v.getTag();
        SelfCallBean selfCallBean = data.get(position);
        boolean isselect = selfCallBean.isIsselect();

        // Both branches store the negated flag, so a click simply toggles the selection.
        if (isselect) {
            selfCallBean.setIsselect(!isselect);
        } else {
            selfCallBean.setIsselect(!isselect);
        }
        notifyDataSetChanged();
    }

    /**
     * Swaps the list reference and redraws, which reports the new count as rows are bound.
     */
    public void setData(ArrayList<SelfCallBean> self_call) {
        this.data = self_call;
        notifyDataSetChanged();
    }

    /**
     * The listener is only called from getView, so it first hears a count on the next redraw.
     */
    public void setOnNumChangeLintener(NumChangeListener numChangeLinstener) {
        this.numChangeListener = numChangeLinstener;
    }

    class ViewHolder {
        TextView titleView;
    }

}
