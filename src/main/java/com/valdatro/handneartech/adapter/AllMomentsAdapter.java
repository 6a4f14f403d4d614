/*
 * Binds a list of NewMomentBean posts to list rows. Each row shows text, time, praise count and
 * names, a comment count, and either up to three thumbnails or a shared-link preview. getView
 * inflates a row once, keeps its views in a MomentViewHolder stored in the row tag, and attaches
 * click listeners only at that point. Each later bind rewrites the view tags, so the listeners act
 * on whichever bean the recycled row shows now. Praise names and images arrive as JSON strings
 * inside the bean and are parsed with fastjson on every bind.
 */
package com.valdatro.handneartech.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.activities.PictureBrowserActivity;
import com.valdatro.handneartech.bean.ImageBean;
import com.valdatro.handneartech.bean.NewMomentBean;
import com.valdatro.handneartech.bean.NewMomentBeanPack;
import com.valdatro.handneartech.bean.PraiseBean;
import com.valdatro.handneartech.cache.CommentsCacheStroe;
import com.valdatro.handneartech.constants.BlogType;
import com.valdatro.handneartech.constants.ImageCacheType;
import com.valdatro.handneartech.constants.State;
import com.valdatro.handneartech.moment.MomentManager;
import com.valdatro.handneartech.utils.DateUtils;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.CachedImageLoader;
import com.valdatro.handneartech.utils.ImageOptions;

import java.util.ArrayList;
import java.util.List;

public class AllMomentsAdapter extends BaseAdapter {
    MomentManager momentManager;
    Context context;
    Handler handler;
    int technicianId;

    /**
     * This is the backing list, and both constructors and setDatas replace it. A null list is
     * reported as zero rows by getCount, and getItem returns null for it.
     */
    List<NewMomentBean> datas = new ArrayList<>();

    public AllMomentsAdapter(Context context) {

        // Starts with an empty list, so getCount returns 0 until setDatas supplies posts.
        this(context, new ArrayList<NewMomentBean>());
    }

    public AllMomentsAdapter(Context context, List<NewMomentBean> datas) {
        this.context = context;
        this.datas = datas;
        momentManager = new MomentManager(context);
        technicianId = HandNearUserInfo.getInstance(context).getTechnician_id();
    }

    @Override
    public int getCount() {
        if (datas != null) {
            return datas.size();
        }
        return 0;

    }

    public List<NewMomentBean> getDatas() {
        return datas;
    }

    @Override
    public Object getItem(int position) {
        if (datas != null) {
            return datas.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final NewMomentBean bean = datas.get(position);

        MomentViewHolder holder;
        // A new row gets its views looked up and its listeners attached once. Recycled rows skip
        // straight to rebinding with the holder taken from the tag.
        if (convertView == null) {
            holder = new MomentViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.moments_item, null);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_time_moments_item);
            holder.contentText = (TextView) convertView.findViewById(R.id.tv_content_moments_item);
            holder.firstImage = (ImageView) convertView.findViewById(R.id.img_first_moments_item);
            holder.secondImage = (ImageView) convertView.findViewById(R.id.img_second_moments_item);
            holder.thirdImage = (ImageView) convertView.findViewById(R.id.img_third_moments_item);
            holder.thirdImageContainer = convertView.findViewById(R.id.img_third_moments_item_container);
            holder.coverNumContainer = convertView.findViewById(R.id.cover_num_id);
            holder.deleteText = (TextView) convertView.findViewById(R.id.tv_delete_moments_item);
            holder.tipsImage = (ImageView) convertView.findViewById(R.id.img_tips);
            holder.commentsText = (TextView) convertView.findViewById(R.id.tv_comments_moments_item);
            holder.praiseText = (TextView) convertView.findViewById(R.id.tv_praise_moments_item);
            holder.praiseListText = (TextView) convertView.findViewById(R.id.tv_praiselist_moments_item);
            holder.imgCountText = (TextView) convertView.findViewById(R.id.tv_imgcount_moments_item);
            holder.praiseListBg = (LinearLayout) convertView.findViewById(R.id.ll_praiselist_bg);

            holder.imagesLayout = (LinearLayout) convertView.findViewById(R.id.layout_images);
            holder.shareLayout = (LinearLayout) convertView.findViewById(R.id.layout_share);

            holder.shareImage = (ImageView) convertView.findViewById(R.id.img_share);
            holder.shareText = (TextView) convertView.findViewById(R.id.tv_share);

            // One PictureClickListener serves all three thumbnails; it tells them apart by view id
            // and reads the image list from the clicked view's tag.
            PictureClickListener imageListener = new PictureClickListener();
            holder.firstImage.setOnClickListener(imageListener);
            holder.secondImage.setOnClickListener(imageListener);
            holder.thirdImage.setOnClickListener(imageListener);
            holder.commentsText.setOnClickListener(new MomentClickListener(AllMomentsAdapter.this));
            holder.praiseText.setOnClickListener(new PraiseClickListener(AllMomentsAdapter.this));
            holder.deleteText.setOnClickListener(new DeleteMomentClickListener(this));
            holder.shareLayout.setOnClickListener(new MomentShareClickListener(AllMomentsAdapter.this));

            convertView.setTag(holder);
        } else {
            holder = (MomentViewHolder) convertView.getTag();
        }

        // The marker is reset before the check because a recycled row may still show it from a
        // post in the failure state.
        holder.tipsImage.setVisibility(View.GONE);
        if (bean.getState() == State.FAILURE.getValue()) {
            holder.tipsImage.setVisibility(View.VISIBLE);
        }


        // Both branches set the praise icon from has_praised, since a recycled row keeps the
        // previous icon.
        if (bean.isHas_praised()) {
            holder.praiseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_comment_praise, 0, 0, 0);
        } else {
            holder.praiseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_praise_moments_item, 0, 0, 0);
        }

        String content = "";
        // getContent must not be null; an empty string hides the text view instead of showing a
        // blank line.
        if (!bean.getContent().isEmpty()) {
            content = bean.getContent();
            holder.contentText.setText(content);
            holder.contentText.setVisibility(View.VISIBLE);

        } else {
            holder.contentText.setVisibility(View.GONE);

        }

        List<PraiseBean> praiseBeans;
        // An empty praise_list string becomes an empty list and is never handed to the JSON
        // parser.
        if (bean.getPraise_list().isEmpty()) {
            praiseBeans = new ArrayList<>();
        } else {
            praiseBeans = JSON.parseArray(bean.getPraise_list(), PraiseBean.class);
        }

        StringBuffer buffer = new StringBuffer("");

        // Joins nicknames with commas and no trailing separator; for example, nicknames a, b and c
        // give "a,b,c".
        for (int i = 0; i < praiseBeans.size(); i++) {
            PraiseBean p = praiseBeans.get(i);
            buffer.append(p.getNick_name());
            if (i != praiseBeans.size() - 1) {
                buffer.append(",");
            }

        }
        // The praise area is hidden first and shown only when at least one praise exists, so a
        // recycled row drops the previous post's names.
        holder.praiseListBg.setVisibility(View.GONE);
        if (praiseBeans.size() > 0) {
            holder.praiseListBg.setVisibility(View.VISIBLE);
            holder.praiseListText.setText(buffer.toString());
        }


        // Tags are rewritten on every bind because the listeners were attached at inflation and
        // read the row's data only through these tags.
        holder.praiseText.setTag(bean);
        // The same parsed list is tagged on all three thumbnails, so tapping any of them opens the
        // browser with the whole list.
        final List<ImageBean> images = JSON.parseArray(bean.getImage_list(), ImageBean.class);
        holder.firstImage.setTag(images);
        holder.secondImage.setTag(images);
        holder.thirdImage.setTag(images);

        // The delete control and the failure marker get a pack holding both position and bean,
        // while the other views get only the bean.
        NewMomentBeanPack beanPack = new NewMomentBeanPack();
        beanPack.setPosition(position);
        beanPack.setBean(bean);
        holder.deleteText.setTag(beanPack);
        holder.tipsImage.setTag(beanPack);
        holder.commentsText.setTag(bean);
        holder.shareLayout.setTag(bean);

        // For image posts, all thumbnails and the third container start hidden, and the loop
        // reveals only as many as the post has.
        if (bean.getBlog_type() == BlogType.IMAGE_AND_TEXT_BLOG.getValue()) {
            holder.imagesLayout.setVisibility(View.VISIBLE);
            holder.shareLayout.setVisibility(View.GONE);
            holder.firstImage.setVisibility(View.GONE);
            holder.secondImage.setVisibility(View.GONE);
            holder.thirdImage.setVisibility(View.GONE);
            // The container is null-checked here and below, so a layout without it still binds.
            if (null != holder.thirdImageContainer) {
                holder.thirdImageContainer.setVisibility(View.GONE);
            }
            int size = images.size();
            for (int i = 0; i < size; i++) {
                // At most three thumbnails are shown, at indices 0, 1 and 2; for 5 images, indices
                // 3 and 4 are skipped.
                if (i > 2) {
                    break;
                }
                ImageView imageView = null;
                switch (i) {
                    case 0:
                        imageView = holder.firstImage;
                        break;
                    case 1:
                        imageView = holder.secondImage;
                        break;
                    case 2:
                        imageView = holder.thirdImage;
                        if (null != holder.thirdImageContainer) {
                            holder.thirdImageContainer.setVisibility(View.VISIBLE);
                        }
                        break;
                }
                if (imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                    String min_image_url = images.get(i).getMin_image_url();
                    // Loads the small-image URL, passing a default picture drawable and the shared
                    // ImageOptions.
                    CachedImageLoader.loadImageBitmap(context, min_image_url,
                            imageView, R.drawable.icon_moment_default_picture,
                            ImageOptions.getInstance());

                }

            }
            //设置图片数量显示
            holder.imgCountText.setVisibility(View.GONE);
            // The badge is reset to hidden and shown only for more than three images, with the
            // total; for example, 5 images show three thumbnails and the number 5.
            if (null != holder.coverNumContainer) {
                holder.coverNumContainer.setVisibility(View.GONE);
            }
            if (images.size() > 3) {
                if (null != holder.coverNumContainer) {
                    holder.coverNumContainer.setVisibility(View.VISIBLE);
                    // The number view is looked up inside the badge on each bind and null-checked.
                    TextView tvNum = (TextView) holder.coverNumContainer.findViewById(R.id.num_id);
                    if (null != tvNum) {
                        tvNum.setText(String.valueOf(images.size()));
                    }
                }
            }
        } else if (bean.getBlog_type() == BlogType.SHARE_LINLK_BLOG.getValue()) {
            holder.imagesLayout.setVisibility(View.GONE);
            holder.shareLayout.setVisibility(View.VISIBLE);
            holder.shareText.setText(bean.getLink_title());
            CachedImageLoader.loadImageBitmap(context, bean.getLink_image(),
                    holder.shareImage, R.drawable.ic_launch2,
                    ImageOptions.getInstance());
        }

        // Appending an empty string passes a CharSequence, because setText with a bare int would
        // be taken as a string resource id.
        holder.praiseText.setText(bean.getPraise_num() + "");
        // A non-null date description on the bean is shown as is; otherwise DateUtils formats the
        // raw create date.
        if (null != bean.getCreate_date_desc()) {
            holder.timeText.setText(bean.getCreate_date_desc());
        } else {
            holder.timeText.setText(DateUtils.formatMomentDate(bean.getCreate_date()));
        }

        // For successful posts, the count from getInvalidComments for the blog id is added to
        // comment_num; for example, 4 plus 2 shows 评论(6). Other states show comment_num alone.
        if (bean.getState() == State.SUCCESS.getValue()) {
            int show = CommentsCacheStroe.getInstance(AppLoader.getInstance()).getInvalidComments(bean.getBlog_id() + "").size();
            int num = bean.getComment_num();
            Log.i("", bean.getComment_num() + "");
            holder.commentsText.setText("评论(" + (num + show) + ")");

        } else {
            holder.commentsText.setText("评论(" + bean.getComment_num() + ")");


        }


        return convertView;
    }

    /**
     * Replaces the list reference without copying it, then redraws; later edits to that list
     * appear only after another notify.
     */
    public void setDatas(List<NewMomentBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Holds a row's views so rebinding avoids repeated findViewById calls.
     */
    private class MomentViewHolder {
        private ImageView firstImage, secondImage, thirdImage;
        private TextView timeText, contentText, deleteText, commentsText, praiseText, imgCountText;
        private TextView praiseListText;
        private LinearLayout praiseListBg;
        private ImageView tipsImage;
        private LinearLayout imagesLayout, shareLayout;
        private ImageView shareImage;
        private TextView shareText;
        private View thirdImageContainer;
        private View coverNumContainer;
    }


    /**
     * Opens PictureBrowserActivity with the post's image list, the tapped index and the list cache
     * type.
     */
    private class PictureClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Maps the clicked view id to its image index; any other id falls back to 0.
            int position = 0;
            switch (v.getId()) {
                case R.id.img_first_moments_item:
                    position = 0;
                    break;
                case R.id.img_second_moments_item:
                    position = 1;
                    break;
                case R.id.img_third_moments_item:
                    position = 2;
                    break;
            }
            //跳转到图片浏览界面
            ArrayList<ImageBean> images = (ArrayList<ImageBean>) v.getTag();
            // The tag set in getView is cast to ArrayList, the type putParcelableArrayListExtra
            // takes.
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("datas", images);
            intent.putExtra("currentPosition", position);
            intent.setClass(context, PictureBrowserActivity.class);
            intent.putExtra("imageCacheType", ImageCacheType.IMAGE_CACHE_TYPE_LIST.getValue());
            context.startActivity(intent);
        }

    }
}
