/*
 * Binds client records to list rows that show an age badge styled by gender, a count line and a
 * flow of eight tag labels. The constructor loads the two gender icons once and sets their bounds
 * so they can serve as compound drawables. getView styles the badge by row parity and fills the
 * count line from a string resource with the fixed argument "50". On every bind it refills the tag
 * layout with labels picked at random from tags. setData swaps the backing list and refreshes the
 * list.
 */
package com.valdatro.handneartech.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.ClientManageBean;
import com.valdatro.handneartech.widget.FlowLayout;

import java.util.List;
import java.util.Random;

public class ClientManageAdapter extends BaseAdapter {
    List<ClientManageBean> clients;
    Drawable          girlIcon;
    Drawable          manIcon;
    /**
     * Label texts for the tag flow; getView picks from them by index 0 to 11, so the array must
     * keep at least 12 entries.
     */
    String            tags[] = {"老板人很好",
                                "大方",
                                "为人低调",
                                "帅气",
                                "多金",
                                "前卫",
                                "时尚达人",
                                "土豪老板",
                                "人见人爱",
                                "经常熬夜",
                                "受力",
                                "肩颈劳损严重"};

    public ClientManageAdapter(List<ClientManageBean> datas) {
        clients = datas;
        girlIcon = AppLoader.getInstance()
                            .getResources()
                            .getDrawable(R.drawable.sex_girl);
        manIcon = AppLoader.getInstance()
                           .getResources()
                           .getDrawable(R.drawable.sex_man);
        // setCompoundDrawables needs bounds set beforehand or the icon is not drawn; intrinsic
        // size keeps each drawable at its natural dimensions.
        girlIcon.setBounds(0, 0, girlIcon.getIntrinsicWidth(), girlIcon.getIntrinsicHeight());
        manIcon.setBounds(0, 0, manIcon.getIntrinsicWidth(), manIcon.getIntrinsicHeight());
    }

    //创建一个背景
    public static GradientDrawable createDrawable(int rgb, int beijinColor, int r) {
        /***
         * @resColor,背景的颜色
         * @bgColor,边框的颜色
         * radius圆角半径
         * ***/
        GradientDrawable myGrad = new GradientDrawable();
        // Builds a rectangle filled with rgb, outlined by a 1-pixel stroke of beijinColor and with
        // corner radius r. getView passes the same colour for both and a radius of 100, giving a
        // heavily rounded badge.
        myGrad.setGradientType(GradientDrawable.RECTANGLE);
        myGrad.setColor(rgb);// 设置填充色
        myGrad.setStroke(1, beijinColor);//设置边框的大小及颜色
        myGrad.setCornerRadius(r);//设置圆角半径
        return myGrad;
    }

    @Override
    public int getCount() {
        return clients.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the client record.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ClientManageBean itemBean = clients.get(i);
        ViewHolder holder;
        if (view == null) {
            view = View.inflate(AppLoader.getInstance(), R.layout.client_manage_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The flow layout's spread flag is set to the inverse of the record's isSpread value.
        holder.tagLayout.setIsSpread(!itemBean.isSpread());

        holder.countView.setText(Html.fromHtml(AppLoader.getInstance()
                                                        .getString(R.string.client_order_count, "50")));

        // Badge style follows row parity, not record data. Even positions get the blue badge with
        // the male icon, odd ones the red badge with the female icon; for example, row 3 is odd,
        // so it shows the female style.
        if (i % 2 == 0) {
            holder.ageView.setBackgroundDrawable(createDrawable(Color.parseColor("#4e4ef0"), Color.parseColor("#4e4ef0"), 100));
            holder.ageView.setCompoundDrawables(manIcon, null, null, null);
        } else {

            holder.ageView.setCompoundDrawables(girlIcon, null, null, null);
            holder.ageView.setBackgroundDrawable(createDrawable(Color.parseColor("#f04e6a"), Color.parseColor("#f04e6a"), 100));
        }

        // Recycled rows still hold the previous tags, so the layout is cleared before eight new
        // ones are added.
        holder.tagLayout.removeAllViews();
        // A new Random on each bind means a row's tags change whenever it is redrawn, for example
        // after scrolling back to it.
        Random r = new Random();
        for (int j = 0; j < 8; j++) {

            TextView textView = new TextView(AppLoader.getInstance());
            textView.setBackgroundResource(R.drawable.client_flag_bg);
            textView.setText(tags[r.nextInt(12)]);
            textView.setTextColor(Color.parseColor("#576b95"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            textView.setGravity(Gravity.CENTER);
            // Padding values are in pixels, while the text size above is in dip.
            textView.setPadding(13, 2, 8, 2);
            holder.tagLayout.addView(textView);
        }

        return view;
    }

    /**
     * Replaces the list reference and triggers a redraw; getCount then reads the new list's size.
     */
    public void setData(List<ClientManageBean> datas) {
        clients = datas;
        notifyDataSetChanged();
    }

    /**
     * Caches the row's child views, looked up once when the row is inflated.
     */
    public class ViewHolder {
        public final TextView nameView;
        public final TextView ageView;
        public final TextView countView;
        public final View     itemView;
        public final FlowLayout tagLayout;
        public final android.widget.ImageView avatar;

        public ViewHolder(View view) {
            avatar = (android.widget.ImageView) view.findViewById(R.id.iv_head);
            nameView = (TextView) view.findViewById(R.id.tv_name);
            ageView = (TextView) view.findViewById(R.id.tv_age);
            countView = (TextView) view.findViewById(R.id.tv_count);
            tagLayout = (FlowLayout) view.findViewById(R.id.flow_layout);

            itemView = view;
        }
    }
}
