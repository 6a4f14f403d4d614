/*
 * Binds a list of appointment records to list view rows, and reuses inflated rows through a holder
 * kept in each row's tag. Each row shows the telephone, the service time formatted as
 * year/month/day hour:minute, and the numeric status code. Row backgrounds alternate between two
 * colour resources by position.
 */
package com.valdatro.handneartech.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.AppointmentBean;
import com.valdatro.handneartech.utils.DateUtils;

import java.util.List;

public class AppointmentAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private List<AppointmentBean> appointments;
    /**
     * These are colour resource ids, not colour values; getView resolves them through the
     * context's resources before applying them.
     */
    private int[] colors = new int[]{R.color.item_light_gray_bg_color, R.color.white};
    private LayoutInflater inflater;

    public AppointmentAdapter(Context context, List<AppointmentBean> appointments) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.appointments = appointments;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows.
        return appointments == null ? 0 : appointments.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // On first use a row is inflated and its four text views are looked up once and stored in
        // the tag. A recycled row takes the stored holder back, which assumes every convertView
        // was built by this adapter.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.appointment_item, null);
            holder = new ViewHolder();
            holder.content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.type = (TextView) convertView.findViewById(R.id.tv_type);
            holder.mobile = (TextView) convertView.findViewById(R.id.tv_mobile);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AppointmentBean bean = appointments.get(position);
        holder.mobile.setText(bean.getTelephone());
        holder.date.setText(DateUtils.formatMomentSpec(bean.getService_time(), "yyyy/MM/dd HH:mm"));
        holder.type.setText(String.valueOf(bean.getStatus_code()));
        // Even positions get the gray resource and odd positions get white; for example, position
        // 3 gives 3 % 2 = 1, which is white. The colour is set on every bind because a recycled
        // row may still carry the other shade.
        int color = colors[position % 2];
        convertView.setBackgroundColor(context.getResources().getColor(color));
        return convertView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_ok) {
            Object tag = v.getTag();
        } else {
            v.getId();
        }
    }

    /**
     * Caches a row's text views so that findViewById runs only when the row is inflated.
     */
    private static class ViewHolder {
        TextView content;
        TextView date;
        TextView type;
        TextView mobile;
    }
}
