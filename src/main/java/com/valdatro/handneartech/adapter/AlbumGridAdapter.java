/*
 * Drives a three-column photo grid of TechAlbumImageBean entries with one extra add-picture tile
 * after the last photo. getView builds or reuses an AlbumViewHolder and sizes its image, mask and
 * progress views to an itemWidth square. bindItem then fills the cell: the extra slot gets the add
 * icon, and other slots load a thumbnail from the web or from a local file and show a sending or
 * failure overlay based on the entry's upload state. The list is held by reference, so the
 * caller's changes appear on the next redraw.
 */
package com.valdatro.handneartech.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.TechAlbumImageBean;
import com.valdatro.handneartech.constants.State;
import com.valdatro.handneartech.utils.PersistentBitmapCache;
import com.valdatro.handneartech.utils.CachedImageLoader;
import com.valdatro.handneartech.utils.ScreenUtils;
import com.valdatro.handneartech.utils.StringUtils;

import java.util.List;

public class AlbumGridAdapter extends BaseAdapter {
    private List<TechAlbumImageBean> albums;

    private Context context;
    private int itemWidth;

    private LayoutInflater inflater;

    private int selectedPosition = -1;

    private boolean shape;

    public AlbumGridAdapter(Context context) {
        this.context = context;
        // The item width is a third of the display width after subtracting 4, using integer
        // division: a 1080-wide display gives (1080 - 4) / 3 = 358.
        this.inflater = LayoutInflater.from(context);
        // 为了计算item的宽度
        itemWidth = (ScreenUtils.getDisplayWidth(context) - 4) / 3;
    }

    public AlbumGridAdapter(Context context, List<TechAlbumImageBean> albums) {
        this.context = context;
        this.albums = albums;
        this.inflater = LayoutInflater.from(context);
        // 为了计算item的宽度
        itemWidth = (ScreenUtils.getDisplayWidth(context) - 4) / 3;
    }

    /**
     * arg is the grid position; when it equals albums.size(), it is the add tile that follows the
     * last photo.
     */
    private void bindItem(int arg, AlbumViewHolder holder) {
        // Reset to visible first, because the add-tile branch below may have hidden the image on
        // this recycled view.
        holder.imageView.setVisibility(View.VISIBLE);

        if (arg == this.albums.size()) {
            holder.imageView.setImageBitmap(BitmapFactory.decodeResource(
                    context.getResources(), R.drawable.icon_addpic_unfocused));
            holder.progressLayout.setVisibility(View.GONE);
            holder.maskView.setVisibility(View.GONE);
            // With exactly five photos the add tile sits at position 5 and its image is hidden, so
            // only the photos appear.
            if (arg == 5) {
                holder.imageView.setVisibility(View.GONE);
            }
        } else {
            TechAlbumImageBean techAlbum = albums.get(arg);

            // A thumbnail URL that fails the picture-format check is not loaded; the else branch
            // shows the album_load_failed drawable instead.
            if (CachedImageLoader.isPictureFormat(techAlbum.getMin_image_url())) {
                // http URLs go through CachedImageLoader with a placeholder; local paths are decoded
                // here at 200x200.
                if (StringUtils.isHttpString(techAlbum.getMin_image_url())) {
                    CachedImageLoader
                            .loadImageBitmapWithDefaultImage(context,
                                    techAlbum.getMin_image_url(), holder.imageView,
                                    R.drawable.album_placehold_image, PersistentBitmapCache.getInstance());
                } else {
                    Bitmap bitmap = null;
                    // When the thumbnail and the full image share a path, the file is decoded
                    // once; otherwise the thumbnail is tried first, and the full image only if
                    // that decode returns null.
                    if (techAlbum.getMin_image_url().equals(techAlbum.getMax_image_url())) {
                        bitmap = CachedImageLoader
                                .compressImageFromFileExt(techAlbum.getMax_image_url(), 200, 200);
                    } else {
                        bitmap = CachedImageLoader
                                .compressImageFromFileExt(techAlbum.getMin_image_url(), 200, 200);
                        if (bitmap == null) {
                            // 无法获取缩略图,那获取高清图
                            bitmap = CachedImageLoader.compressImageFromFileExt(
                                    techAlbum.getMax_image_url(), 200, 200);
                        }
                    }
                    // If both decodes return null, the image view is left empty.
                    holder.imageView.setImageBitmap(bitmap);
                }
            } else {
                Drawable drawable = context.getResources().getDrawable(
                        R.drawable.album_load_failed);
                holder.imageView.setImageDrawable(drawable);
            }
            // SENDING shows the mask with a spinner, FAILURE shows the mask with the fail icon,
            // and SUCCESS hides both; any other state leaves the overlay as the recycled view had
            // it.
            if (techAlbum.getState() == State.SENDING.getValue()) {
                holder.maskView.setVisibility(View.VISIBLE);
                holder.progressLayout.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.failImageView.setVisibility(View.GONE);
            } else if (techAlbum.getState() == State.FAILURE.getValue()) {
                holder.maskView.setVisibility(View.VISIBLE);
                holder.progressLayout.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.GONE);
                holder.failImageView.setVisibility(View.VISIBLE);
            } else if (techAlbum.getState() == State.SUCCESS.getValue()) {
                holder.maskView.setVisibility(View.GONE);
                holder.progressLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getCount() {
        // One more than the photo count, to make room for the add tile at position albums.size().
        return albums.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so entries cannot be reached through getItem.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AlbumViewHolder holder = null;
        // Each call resets the parent's height to the fixed value 1226; the cast requires the
        // parent to carry RelativeLayout.LayoutParams, or a ClassCastException is thrown.
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) parent.getLayoutParams();
        param.height = 1226;
        parent.setLayoutParams(param);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_album_grid, parent, false);
            holder = new AlbumViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.img_photo);
            holder.maskView = convertView.findViewById(R.id.view_mask);
            holder.progressLayout = (RelativeLayout) convertView.findViewById(R.id.layout_progress);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progress_send);
            holder.failImageView = (ImageView) convertView.findViewById(R.id.img_send_fail);
            // 设置item显示图片的参数
            holder.imageView.setLayoutParams(new RelativeLayout.LayoutParams(itemWidth, itemWidth));
            // The image, mask and progress views all get the same itemWidth square, so the
            // overlays sit exactly over the photo.
            holder.maskView.setLayoutParams(new RelativeLayout.LayoutParams(itemWidth, itemWidth));
            holder.progressLayout.setLayoutParams(new RelativeLayout.LayoutParams(itemWidth, itemWidth));
            convertView.setTag(holder);

        } else {
            holder = (AlbumViewHolder) convertView.getTag();
        }
        // bindItem runs for both new and recycled holders, so it has to set every visibility it
        // depends on.
        bindItem(position, holder);
        return convertView;
    }

    public boolean isShape() {
        return shape;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setShape(boolean shape) {
        this.shape = shape;
    }

    /**
     * Holds the five child views of one grid cell, so a recycled cell is rebound without calling
     * findViewById.
     */
    public class AlbumViewHolder {
        public ImageView imageView;
        public View maskView;
        public RelativeLayout progressLayout;
        public ImageView failImageView;
        public ProgressBar progressBar;

    }

}
