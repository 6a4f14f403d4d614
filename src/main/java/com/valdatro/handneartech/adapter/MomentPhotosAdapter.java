/*
 * Adapter for a three-column grid of square moment photos. The three-argument constructor works
 * out the cell width from the grid width, and getView gives each newly inflated cell that width
 * and height before loading the photo's thumbnail through the cached image loader. Rows are
 * recycled through a view holder kept in the view tag. The selected position and shape flag are
 * only stored and read back.
 */
package com.valdatro.handneartech.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.ImageBean;
import com.valdatro.handneartech.utils.CachedImageLoader;
import com.valdatro.handneartech.utils.ImageOptions;
import com.valdatro.handneartech.utils.LogUtil;
import com.valdatro.handneartech.utils.ScreenUtils;

import java.util.List;

@SuppressWarnings("deprecation")
public class MomentPhotosAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<ImageBean> datas;
    private int selectedPosition = -1;
    private int gridItemWidth;
	private boolean shape;

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
    public boolean isShape() {
		return shape;
	}
	public void setShape(boolean shape) {
		this.shape = shape;
	}
    /**
     * This constructor leaves the list null and gridItemWidth at 0, so getCount returns 0 for an
     * adapter built this way.
     */
    public MomentPhotosAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 相册项的适配器类构造方法.
     *
     * @param context
     * @param albumGridViewWidth
     */
    public MomentPhotosAdapter(Context context, int albumGridViewWidth, List<ImageBean> datas) {
        this.context = context;
        this.datas = datas;
        this.inflater = LayoutInflater.from(context);
        // 根据画布宽度和每行个数，以及边框之间的间距来动态适配每个单元格的大小(正方形)
        int itemSpace = ScreenUtils.dip2px(context, 5F);
        // Three cells share the width left after two gaps; e.g. a 330px grid with a 10px gap (5dp
        // at density 2) gives (330 - 20) / 3 = 103px per cell.
        this.gridItemWidth = (albumGridViewWidth - (itemSpace * 2)) / 3;
        LogUtil.d("AlbumAdapter", "--->MomentPhotosAdapter: gridItemWidthPx=" + gridItemWidth);
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	PhotoViewHolder holder = null;
    	if (null == convertView) {
    		holder = new PhotoViewHolder();
    		convertView = inflater.inflate(R.layout.item_moment_photo, parent, false);
    		holder.imageView = (ImageView) convertView.findViewById(R.id.img_photo);
    		// Only freshly inflated cells get the square size; recycled cells keep the size they
    		// were first given.
    		holder.imageView.setLayoutParams(new RelativeLayout.LayoutParams(gridItemWidth, gridItemWidth));
    		convertView.setTag(holder);
    	}else {
			holder = (PhotoViewHolder) convertView.getTag();
		}
    	ImageBean imageBean = datas.get(position);
    	// Loads the smaller image URL, with the default moment picture as the fallback drawable.
    	CachedImageLoader.loadImageBitmap(context, imageBean.getMin_image_url(), holder.imageView, R.drawable.icon_moment_default_picture, ImageOptions.getInstance());
        return convertView;
    }

    public class PhotoViewHolder {
		public ImageView imageView;
	}
    
}
