/*
 * List adapter that draws technicians for selection: each row shows avatar, sex, name and number,
 * age, birthplace, level, shift state, rank, order counts and working status. Selection is one
 * selectedIndex set from outside and compared with each row's index, so at most one checkbox is
 * shown checked. Row clicks go to an ItemClickListener created on every bind with that row's
 * index.
 */
package com.valdatro.handneartech.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.TechnicianBean;
import com.valdatro.handneartech.constants.SexType;
import com.valdatro.handneartech.utils.CachedImageLoader;
import com.valdatro.handneartech.utils.ImageOptions;
import com.valdatro.handneartech.utils.StringUtils;

import java.util.List;

public class TechnicianListAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Null until setHandler is called.
     */
    Handler handler;
    private LayoutInflater inflater;
    private Context context;
    private List<TechnicianBean> items;

    /**
     * -1 means no row is selected, since no index matches it.
     */
    int selectedIndex = -1;

    public TechnicianListAdapter(Context ctx, List<TechnicianBean> data) {
        super();
        context = ctx;
        inflater = LayoutInflater.from(context);
        items = data;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, giving zero rows.
        int ret = 0;
        if (this.items != null) {
            ret = this.items.size();
        }
        return ret;
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId return null and 0 for every position, so row data is read from
        // items directly rather than through these.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the row root's layout_ attributes from the XML are
            // not applied.
            convertView = inflater.inflate(R.layout.select_tech_item, null);
            holder = new ViewHolder();
            holder.img_avatar = (ImageView) convertView.findViewById(R.id.img_avatar);
            holder.tv_nickname = (TextView) convertView.findViewById(R.id.tv_nickname);
            holder.tv_tech_no = (TextView) convertView.findViewById(R.id.tv_tech_no);
            holder.tv_age = (TextView) convertView.findViewById(R.id.tv_age);
            holder.tv_birth_place = (TextView) convertView.findViewById(R.id.tv_birth_place);
            holder.img_sex = (ImageView) convertView.findViewById(R.id.img_sex);
            holder.img_select = (ImageView) convertView.findViewById(R.id.img_select);
            holder.view_devider = convertView.findViewById(R.id.view_devider);
            holder.tv_sex = (TextView) convertView.findViewById(R.id.tv_sex);
            holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            holder.surplustime_tv = (TextView) convertView.findViewById(R.id.surplustime_tv);
            holder.info_tv = (TextView) convertView.findViewById(R.id.info_tv);
            holder.tech_level = (TextView) convertView.findViewById(R.id.tech_level);
            holder.class_state = (TextView) convertView.findViewById(R.id.class_state);
            holder.rank_tv = (TextView) convertView.findViewById(R.id.rank_tv);

            // The checkbox listener is attached only when a view is first inflated; this adapter's
            // onClick body is empty, so checkbox taps do nothing here.
            holder.img_select.setOnClickListener(this);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A new listener is set on every bind because a recycled row changes index.
        convertView.setOnClickListener(new ItemClickListener(TechnicianListAdapter.this, index));

        TechnicianBean tech = items.get(index);

        // Sex values other than woman and man set neither the icon nor the text.
        if (tech.getSex() == SexType.WOMAN.getValue()) {
            holder.img_sex.setImageResource(R.drawable.mine_girl);
            holder.tv_sex.setText("女");
        } else if (tech.getSex() == SexType.MAN.getValue()) {
            holder.img_sex.setImageResource(R.drawable.mine_men);
            holder.tv_sex.setText("男");
        }

        // Only the row whose index equals selectedIndex is checked; with -1 every row shows
        // unchecked.
        if (selectedIndex == index) {
// 当前点击为选中状态
            holder.img_select.setImageResource(R.drawable.icon_checkbox_checked);
        } else {
            holder.img_select.setImageResource(R.drawable.icon_checkbox_unchecked);
        }

        holder.tv_nickname.setText(tech.getEngineer_name());

        // e.g. number 12 shows as (12) and age 25 as 25岁.
        holder.tv_tech_no.setText("(" + tech.getTechnician_no() + ")");
        holder.tv_age.setText(tech.getAge() + "岁");
        holder.tv_birth_place.setText(tech.getBirthplace());
        holder.tech_level.setText(tech.getLeveltitle());
        holder.class_state.setText(tech.getBanchistate());
        holder.rank_tv.setText(tech.getTech_index());

        // bcstate 2 and 3 color the shift state with the price color; 1 and any other value use
        // shallow black.
        switch (tech.getBcstate()) {
            case 1:
                holder.class_state.setTextColor(CachedImageLoader.GetColor(R.color.shallow_black));
                break;
            case 2:
                holder.class_state.setTextColor(CachedImageLoader.GetColor(R.color.price_text_color));
                break;
            case 3:
                holder.class_state.setTextColor(CachedImageLoader.GetColor(R.color.price_text_color));
                break;
            default:
                holder.class_state.setTextColor(CachedImageLoader.GetColor(R.color.shallow_black));
        }

        // Order, appointment and call counts fill the tech_select_info template, formatted through
        // getStringForHtml.
        holder.info_tv.setText(StringUtils.getStringForHtml(R.string.tech_select_info, tech.getOrdernum(),
                tech.getAppointnum(), tech.getCallnum()));
        CachedImageLoader.loadImageBitmap(context, tech.getMin_img(), holder.img_avatar, R.drawable.techdefaut,
                ImageOptions.getInstance());
        // The checkbox carries its row index, rewritten on each bind since views are recycled.
        holder.img_select.setTag(index);

        // State 1 shows 空闲 with no remaining time; state 3 shows 上钟 plus remaining minutes, e.g.
        // 15 gives 剩余15分钟; any other state blanks the status and hides the time.
        switch (tech.getState()) {
            case 1:
                holder.tv_status.setText("空闲");
                holder.tv_status.setTextColor(CachedImageLoader.GetColor(R.color.room_statu_free));
                holder.surplustime_tv.setVisibility(View.GONE);
                break;
            case 3:
                holder.tv_status.setText("上钟");
                holder.tv_status.setTextColor(CachedImageLoader.GetColor(R.color.call_status_color));
                holder.surplustime_tv.setVisibility(View.VISIBLE);
                holder.surplustime_tv.setText("剩余" + items.get(index).getMinute() + "分钟");
                break;
            default:
                holder.tv_status.setText("");
                holder.surplustime_tv.setVisibility(View.GONE);
                break;
        }

        return convertView;
    }

    /**
     * Only stores the handler; nothing shown in this class sends to it.
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Holds a row's views so findViewById runs only when the row is first inflated.
     */
    class ViewHolder {
        ImageView img_avatar, img_select, img_sex;
        TextView tv_nickname, tv_tech_no, tv_age, tv_birth_place, tv_sex, tv_status, surplustime_tv, info_tv,
                tech_level, class_state, rank_tv;
        View view_devider;
    }

    /**
     * Only stores the index; notifyDataSetChanged must be called afterwards for the checkboxes to
     * redraw.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }
}
