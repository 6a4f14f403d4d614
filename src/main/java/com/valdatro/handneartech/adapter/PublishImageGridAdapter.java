/*
 * Feeds a grid of picked images followed by one extra cell that shows an add-image drawable, so
 * the grid always has one more cell than the list. The cell size is worked out once in the
 * constructor from the screen width. Each bind decodes a bitmap from the image's small path and
 * falls back to the large path. setData swaps the backing list and refreshes, while the selected
 * position and shape flag are plain stored values with getters and setters.
 */
package com.valdatro.handneartech.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.ImageBean;
import com.valdatro.handneartech.utils.CachedImageLoader;
import com.valdatro.handneartech.utils.ScreenUtils;

import java.util.ArrayList;

public class PublishImageGridAdapter extends BaseAdapter {
    private final String tag="PublishMomentImageAdapter";
    private Context context;
    private ArrayList<ImageBean> dataList;
    public int getSelectedPosition() {
        return selectedPosition;
    }

    private int itemSize,margin;
    private LayoutInflater inflater ;
    public PublishImageGridAdapter(Context conext,Handler mHandle,ArrayList<ImageBean> dataList){
        this.context=conext;
        this.dataList=dataList;
        this.inflater= LayoutInflater.from(context);
        int screenWidth = ScreenUtils.getDisplayWidth(context);
        int screenPadding = ScreenUtils.dip2px(context, 10);
        int gridviewVSpacing = ScreenUtils.dip2px(context, 5);
        this.margin=ScreenUtils.dip2px(context, 5);
        // Splits the width left after 10dp of padding and three 5dp gaps across five columns. For
        // example, a width of 1080 with dip2px giving 30 and 15 yields (1080-30-45)/5 = 201, and
        // the next line then subtracts both 15px margins to reach 171.
        itemSize = (screenWidth - screenPadding- gridviewVSpacing* 3) / 5;
        // The margins are taken out of the cell so that the image plus its left and right margins
        // still fit the column width computed above.
        this.itemSize = itemSize-margin*2;

    }
    @Override
    public int getCount() {
        // The extra count is the trailing add cell, so an empty list still shows one cell.
        return dataList.size()+1;
    }

    private int selectedPosition = -1;// 选中的位置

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
        if (convertView == null) {
            convertView =inflater.inflate(
                    R.layout.item_published_grid, parent, false);
            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.item_grida_image);
            // Params are built only when a view is first inflated; recycled views keep the same
            // square size and 5dp margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemSize,itemSize);
            params.leftMargin=margin;
            params.rightMargin=margin;
            params.topMargin=margin;
            params.bottomMargin=margin;
            holder.imageView.setLayoutParams(params);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Set again on every bind because a recycled view may now stand at a different position.
        holder.imageView.setTag(position);
        // a recycled view may have been hidden as the add button
        holder.imageView.setVisibility(View.VISIBLE);
        // An index equal to the list size is the trailing add cell, since getCount reports one
        // more than the list.
        if(position==dataList.size()){
            holder.imageView.setImageResource(R.drawable.add_image_bg);
            // The add cell is hidden once nine or more images are present.
            if(position>=9){
                holder.imageView.setVisibility(View.GONE);
            }
        }
        else{
            ImageBean imageBean=dataList.get(position);
            // Asks CachedImageLoader for a 200 by 200 version of the small image on every bind. A
            // null result switches to the large image path, and if both are null the view gets a
            // null bitmap and shows no image.
            Bitmap newBitmap = CachedImageLoader.compressImageFromFileExt(imageBean.getMin_image_url(),200,200);
            if(newBitmap==null) {
                newBitmap = CachedImageLoader.compressImageFromFileExt(imageBean.getMax_image_url(), 200, 200);
            }
            holder.imageView.setImageBitmap(newBitmap);
        }
        return convertView;
    }
    /**
     * Keeps the passed list itself rather than a copy, so later changes to it show up on the next
     * refresh.
     */
    public void setData(ArrayList<ImageBean> imageBeens){
        this.dataList=imageBeens;
        notifyDataSetChanged();
    }
    public class ViewHolder {
        public ImageView imageView;

    }
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public boolean isShape() {
        return shape;
    }

    public void setShape(boolean shape) {
        this.shape = shape;
    }

    private boolean shape;
}
