/*
 * Grid adapter for rooms. Each cell is a square sized from the screen width and shows room number,
 * type, capacity and a status label on a colored strip. Mode 1 is a selection mode in which the
 * cell background also reflects the room's chosen flag; other modes use only the status
 * background. Cells are recycled through a view holder, and setAdapter swaps the list and
 * refreshes the grid.
 */
package com.valdatro.handneartech.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.RoomBean;
import com.valdatro.handneartech.constants.RoomStatus;
import com.valdatro.handneartech.utils.ScreenUtils;

import java.util.List;

public class RoomAdapter extends BaseAdapter {

    private Context context;
    private List<RoomBean> rooms;
    private LayoutInflater inflater;
    /**
     * Edge length of a square cell in pixels, computed once in the constructor.
     */
    private int itemSize;

    /**
     * Value 1 enables chosen-state backgrounds; the two-argument constructor leaves it at 0.
     */
    private int mode;

    @Override
    public int getCount() {
        return rooms == null ? 0 : rooms.size();
    }

    @Override
    public Object getItem(int position) {
        return rooms.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public RoomAdapter(Context c, List<RoomBean> list) {
        this.context = c;
        this.inflater = LayoutInflater.from(context);
        this.rooms = list;
        // Fits three cells per row after removing five padding gaps. If the padding comes out at
        // 15px, a 1080px-wide screen gives (1080 - 75) / 3 = 335px cells.
        int screenWidth = ScreenUtils.getDisplayWidth(c);
        int padding = ScreenUtils.dip2px(c, 5.0F);
        itemSize = (screenWidth - 5 * padding) / 3;
    }

    /**
     * Replaces the room list reference and notifies observers so the grid redraws; a null list
     * yields zero cells.
     */
    public void setAdapter(List<RoomBean> list) {
        this.rooms = list;
        notifyDataSetChanged();
    }

    /**
     * Caches a cell's child views so recycled cells skip repeated lookups.
     */
    class RoomViewHolder {
        /**
         * 占位
         */
        View spaceView;
        /**
         * 房间号码
         */
        TextView roomNumberText;
        /**
         * 房间容纳离台人数和容纳总人数
         */
        TextView capacityText;

        /**
         * 房间类型
         */
        TextView typeText;
        /**
         * 房间状态背景布局
         */
        LinearLayout statesLayout;
        /**
         * 背景
         */
        RelativeLayout contentLayout;

        /**
         * 房间状态文本
         */
        TextView statusText;

    }

    /**
     * Same setup as the two-argument constructor, plus the mode that turns on chosen-state
     * backgrounds when it is 1.
     */
    public RoomAdapter(Context c, List<RoomBean> list, int mode) {
        this(c, list);
        this.mode = mode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RoomViewHolder holder;
        View v;
        if (convertView == null) {
            holder = new RoomViewHolder();
            v = inflater.inflate(R.layout.gridview_item_room_state, null);
            holder.spaceView = v.findViewById(R.id.view_space);
            holder.statesLayout = (LinearLayout) v.findViewById(R.id.ll_states);
            holder.contentLayout = (RelativeLayout) v.findViewById(R.id.layout_content);
            holder.roomNumberText = (TextView) v.findViewById(R.id.tv_room_number);
            holder.typeText = (TextView) v.findViewById(R.id.tv_room_type);
            holder.statusText = (TextView) v.findViewById(R.id.tv_status);
            holder.capacityText = (TextView) v.findViewById(R.id.tv_capacity);
            v.setTag(holder);
        } else {
            holder = (RoomViewHolder) convertView.getTag();
            v = convertView;
        }
        // Applied on each bind so every cell, new or recycled, is forced to an itemSize square
        // inside its LinearLayout parent.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemSize, itemSize);
        holder.contentLayout.setLayoutParams(params);
        RoomBean room = rooms.get(position);
        holder.typeText.setText(room.getRoom_type_name());
        // Rooms whose function flag is 1 hide the capacity text. Others show
        // room_lavecontain_people/room_contain_people, e.g. 2 and 4 give "2/4".
        if (room.getIs_function() == 1) {
            holder.capacityText.setVisibility(View.GONE);
        } else {
            holder.capacityText.setVisibility(View.VISIBLE);
            holder.capacityText.setText(room.getRoom_lavecontain_people() + "/" + room.getRoom_contain_people());
        }
        if (room.getIs_function() == 1) {
            holder.capacityText.setVisibility(View.GONE);
        } else {
            holder.capacityText.setVisibility(View.VISIBLE);
            holder.capacityText.setText(room.getRoom_lavecontain_people() + "/" + room.getRoom_contain_people());
        }
        // Each status sets its own strip drawable and label. In mode 1 a chosen room switches to a
        // selected background: a chosen free room gets order_item_select_bg, an unchosen one
        // order_item_gray_bg.
        if (room.getRoom_status() == RoomStatus.FREE.getValue()) {//空净
            holder.statesLayout.setBackgroundResource(R.drawable.shape_room_states_clear);
            holder.statusText.setText("空净");
            if (mode == 1) {
                if (!room.isChosen())
                    holder.contentLayout.setBackgroundResource(R.drawable.order_item_gray_bg);
                else
                    holder.contentLayout.setBackgroundResource(R.drawable.order_item_select_bg);
            } else
                holder.contentLayout.setBackgroundResource(R.drawable.order_item_gray_bg);
        } else if (room.getRoom_status() == RoomStatus.OCCUPY.getValue()) {//占用
            // Occupied rooms use their own selected variant, order_item_select_bg_occupy, instead
            // of the common selection background.
            holder.statesLayout.setBackgroundResource(R.drawable.shape_room_states_being_used);
            holder.statusText.setText("占用");
            if (mode == 1) {
                if (!room.isChosen()) {
                    holder.contentLayout.setBackgroundResource(R.drawable.order_item_blue_bg_occupy);
                } else {
                    holder.contentLayout.setBackgroundResource(R.drawable.order_item_select_bg_occupy);
                }
            } else
                holder.contentLayout.setBackgroundResource(R.drawable.order_item_blue_bg_occupy);
        } else if (room.getRoom_status() == RoomStatus.LOCKED.getValue()) {//锁定
            // Locked rooms get the lock background in every mode, whether chosen or not.
            holder.statesLayout.setBackgroundResource(R.drawable.shape_room_states_booked_lock);
            holder.statusText.setText("锁定");
            if (mode == 1) {
                if (!room.isChosen())
                    holder.contentLayout.setBackgroundResource(R.drawable.order_item_blue_bg_lock);
                else
                    holder.contentLayout.setBackgroundResource(R.drawable.order_item_blue_bg_lock);
            } else
                holder.contentLayout.setBackgroundResource(R.drawable.order_item_blue_bg_lock);
        } else if (room.getRoom_status() == RoomStatus.WAIT_CLEAN.getValue()) {//待扫
            holder.statesLayout.setBackgroundResource(R.drawable.shape_room_states_dirty);
            holder.statusText.setText("待扫");
            if (mode == 1) {
                if (!room.isChosen())
                    holder.contentLayout.setBackgroundResource(R.drawable.order_item_green_bg);
                else
                    holder.contentLayout.setBackgroundResource(R.drawable.order_item_select_bg);
            } else
                holder.contentLayout.setBackgroundResource(R.drawable.order_item_green_bg);
        } else if (room.getRoom_status() == RoomStatus.WAIT_REPAIR.getValue()) {//待修
            holder.statesLayout.setBackgroundResource(R.drawable.shape_room_states_to_be_fixed);
            holder.statusText.setText("维修");
            if (mode == 1) {
                if (!room.isChosen())
                    holder.contentLayout.setBackgroundResource(R.drawable.order_item_brown_bg_fix);
                else
                    holder.contentLayout.setBackgroundResource(R.drawable.order_item_select_bg);
            } else
                holder.contentLayout.setBackgroundResource(R.drawable.order_item_brown_bg_fix);
        } else if (room.getRoom_status() == RoomStatus.PREORDER.getValue()) {//留房
            holder.statesLayout.setBackgroundResource(R.drawable.shape_room_states_to_be_stay);
            holder.statusText.setText("留房");

            if (mode == 1) {
                if (!room.isChosen())
                    holder.contentLayout.setBackgroundResource(R.drawable.order_item_brown_bg);
                else
                    holder.contentLayout.setBackgroundResource(R.drawable.order_item_select_bg);
            } else
                holder.contentLayout.setBackgroundResource(R.drawable.order_item_brown_bg);
        }else if (room.getRoom_status() == RoomStatus.REST.getValue()) {//休息
            // Rest and stay rooms also have their own selected drawables, rest_item_select_bg and
            // live_item_select_bg.
            holder.statesLayout.setBackgroundResource(R.drawable.shape_room_states_to_be_rest);
            holder.statusText.setText("休息");
            if (mode == 1) {
                if (!room.isChosen())
                    holder.contentLayout.setBackgroundResource(R.drawable.order_item_rest_bg);
                else
                    holder.contentLayout.setBackgroundResource(R.drawable.rest_item_select_bg);
            } else
                holder.contentLayout.setBackgroundResource(R.drawable.order_item_rest_bg);
        } else if (room.getRoom_status() == RoomStatus.STAY.getValue()) {//住房
            holder.statesLayout.setBackgroundResource(R.drawable.shape_room_states_to_be_live);
            holder.statusText.setText("住房");
            if (mode == 1) {
                if (!room.isChosen())
                    holder.contentLayout.setBackgroundResource(R.drawable.order_item_live_bg);
                else
                    holder.contentLayout.setBackgroundResource(R.drawable.live_item_select_bg);
            } else
                holder.contentLayout.setBackgroundResource(R.drawable.order_item_live_bg);
        } else {
            // Any status not matched above is drawn exactly like an occupied room, label and
            // backgrounds included.
            holder.statesLayout.setBackgroundResource(R.drawable.shape_room_states_being_used);
            holder.statusText.setText("占用");
            if (mode == 1) {
                if (!room.isChosen()) {
                    holder.contentLayout.setBackgroundResource(R.drawable.order_item_blue_bg_occupy);
                } else {
                    holder.contentLayout.setBackgroundResource(R.drawable.order_item_select_bg_occupy);
                }
            } else
                holder.contentLayout.setBackgroundResource(R.drawable.order_item_blue_bg_occupy);
        }
        holder.roomNumberText.setText(room.getRoom_no());
        return v;
    }

    /**
     * Returns the held list itself rather than a copy, so changes made by the caller show on the
     * grid's next refresh.
     */
    public List<RoomBean> getList() {
        return this.rooms;
    }
}
