/*
 * Binds moment posts to recycled list rows: text, up to three thumbnails or a shared link, praise
 * names, comment count and a delete control. getView reuses a view holder and resets visibility
 * before applying the current bean, so recycled rows don't keep an earlier row's state. It stores
 * the bean, or a position and bean pack, as view tags on the clickable views. The owner flag is
 * computed once in the constructor from the given user id and the logged-in technician id, and
 * decides whether delete is shown. The praise text width is measured from the first laid-out row
 * and cached for later rows.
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
import com.valdatro.handneartech.bean.MomentBean;
import com.valdatro.handneartech.bean.MomentBeanPack;
import com.valdatro.handneartech.bean.PraiseBean;
import com.valdatro.handneartech.cache.CommentsCacheStroe;
import com.valdatro.handneartech.constants.BlogType;
import com.valdatro.handneartech.constants.ImageCacheType;
import com.valdatro.handneartech.constants.State;
import com.valdatro.handneartech.moment.MomentRequester;
import com.valdatro.handneartech.utils.DateUtils;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.CachedImageLoader;
import com.valdatro.handneartech.utils.ImageOptions;

import java.util.ArrayList;
import java.util.List;

public class MomentsAdapter extends BaseAdapter {

    Context context;
    /**
     * Both constructors overwrite this initial list. setDatas may later set it to null, which
     * getCount and getItem tolerate.
     */
    List<MomentBean> datas = new ArrayList<MomentBean>();
    MomentRequester helper;
    /**
     * Zero means not yet measured. It is filled from the first row whose praise TextView reports a
     * non-zero width, then kept for every later row.
     */
    private float praiseTextWidth = 0;//点赞列表文本宽度
    int userId;
    /**
     * Computed once in the constructor and not refreshed afterwards.
     */
    private boolean isOwner;

    public MomentsAdapter(Context context, int userId) {
        this(context, new ArrayList<MomentBean>(), userId);
    }

    public MomentsAdapter(Context context, List<MomentBean> datas, int userId) {
        this.context = context;
        this.datas = datas;
        helper = new MomentRequester(context);
        this.userId = userId;
        isOwner = this.userId == (HandNearUserInfo.getInstance(context).getTechnician_id());

    }

    public List<MomentBean> getDatas() {
        return datas;
    }

    @Override
    public int getCount() {
        return datas != null ? datas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null only for a null list; an out-of-range position still throws.
        return datas != null ? datas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MomentViewHolder holder;
        View v;
        MomentBean bean = datas.get(position);

        // First use of a row: inflate the layout, look up each child once into the holder, and
        // attach listeners. Because the data travels in view tags set on every bind, one listener
        // instance stays valid as the row is rebound to other beans.
        if (convertView == null) {
            holder = new MomentViewHolder();
            v = LayoutInflater.from(context).inflate(R.layout.moments_item, null);

            holder.timeText = (TextView) v.findViewById(R.id.tv_time_moments_item);
            holder.contentText = (TextView) v.findViewById(R.id.tv_content_moments_item);
            holder.firstImage = (ImageView) v.findViewById(R.id.img_first_moments_item);
            holder.secondImage = (ImageView) v.findViewById(R.id.img_second_moments_item);
            holder.thirdImage = (ImageView) v.findViewById(R.id.img_third_moments_item);
            holder.thirdContainer = v.findViewById(R.id.img_third_moments_item_container);
            holder.coverContainer = v.findViewById(R.id.cover_num_id);
            holder.deleteText = (TextView) v.findViewById(R.id.tv_delete_moments_item);
            holder.tipsImage = (ImageView) v.findViewById(R.id.img_tips);
            holder.commentsText = (TextView) v.findViewById(R.id.tv_comments_moments_item);
            holder.praiseText = (TextView) v.findViewById(R.id.tv_praise_moments_item);
            holder.praiseListText = (TextView) v.findViewById(R.id.tv_praiselist_moments_item);
            holder.imageCountText = (TextView) v.findViewById(R.id.tv_imgcount_moments_item);
            holder.praiseListBg = (LinearLayout) v.findViewById(R.id.ll_praiselist_bg);
            holder.imagesLayout = (LinearLayout) v.findViewById(R.id.layout_images);
            holder.shareLayout = (LinearLayout) v.findViewById(R.id.layout_share);
            holder.shareImage = (ImageView) v.findViewById(R.id.img_share);
            holder.shareText = (TextView) v.findViewById(R.id.tv_share);
            holder.moreText = (TextView) v.findViewById(R.id.tv_is_more);

            // One listener serves all three thumbnails and tells them apart by view id.
            ImageClickListener imageClickListener = new ImageClickListener();
            holder.firstImage.setOnClickListener(imageClickListener);
            holder.secondImage.setOnClickListener(imageClickListener);
            holder.thirdImage.setOnClickListener(imageClickListener);

            // Each of these listeners receives the adapter itself. The views they sit on get fresh
            // tags on every bind below.
            holder.commentsText.setOnClickListener(new MomentsCommentsClickListener(this));
            holder.praiseText.setOnClickListener(new MomentPraiseClickListener(this));
            holder.deleteText.setOnClickListener(new MomentDeleteClickListener(this));
            holder.shareLayout.setOnClickListener(new ShareDetailClickListener(this));

            v.setTag(holder);
        } else {
            holder = (MomentViewHolder) convertView.getTag();
            v = convertView;
        }
        //发送失败显示的提示图标
        holder.tipsImage.setVisibility(View.GONE);
        if (bean.getState() == State.FAILURE.getValue()) {
            holder.tipsImage.setVisibility(View.VISIBLE);
        }
        //是否点赞
        if (bean.isHas_praised()) {
            holder.praiseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_praise_moments_item_on, 0, 0, 0);
        } else {
            holder.praiseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_praise_moments_item_off, 0, 0, 0);
        }
        //文本
        if (!bean.getContent().isEmpty()) {
            holder.contentText.setText(bean.getContent());
            holder.contentText.setVisibility(View.VISIBLE);
        } else {
            holder.contentText.setVisibility(View.GONE);
        }
        //点赞列表
        List<PraiseBean> list;
        // The praise list arrives as a JSON string, and an empty string means no praise. Nicknames
        // are joined with commas, e.g. names A and B give "A,B".
        if (bean.getPraise_list().isEmpty()) {
            list = new ArrayList<PraiseBean>();
        } else {
            list = JSON.parseArray(bean.getPraise_list(), PraiseBean.class);
        }
        StringBuffer buffer = new StringBuffer("");
        for (int i = 0; i < list.size(); i++) {
            PraiseBean bean2 = list.get(i);
            buffer.append(bean2.getNick_name());
            if (i != list.size() - 1) {
                buffer.append(",");
            }
        }
        //显示点赞列表
        if (list != null && list.size() == 0) {
            holder.praiseListBg.setVisibility(View.GONE);
            holder.moreText.setVisibility(View.INVISIBLE);
        } else {
            holder.praiseListBg.setVisibility(View.VISIBLE);
            // 点赞文本超出列表宽度时显示“更多”；宽度未知时按点赞人数判断
            holder.moreText.setVisibility(View.INVISIBLE);
            holder.praiseListText.setText(buffer);
            // Pixel width of the joined names as drawn by this TextView's paint. For example, text
            // 300px wide against a cached width of 250px shows the more label.
            float textWidth = holder.praiseListText.getPaint().measureText(buffer.toString());
            if (0 == praiseTextWidth) {
                // getWidth is zero until the view has been laid out, so the cache can stay zero
                // for the first rows bound.
                praiseTextWidth = holder.praiseListText.getWidth();
            }
            if (praiseTextWidth > textWidth) {
                holder.moreText.setVisibility(View.INVISIBLE);
            } else {
                holder.moreText.setVisibility(View.VISIBLE);
            }
            // Fallback while the width is still unknown: five or more names show the more label,
            // four or fewer hide it.
            if (0 == praiseTextWidth) {
                if (list.size() > 4) {
                    holder.moreText.setVisibility(View.VISIBLE);
                } else {
                    holder.moreText.setVisibility(View.INVISIBLE);
                }
            }
        }

        holder.praiseText.setTag(bean);
        // Parsed on each bind. The same list is tagged on all three thumbnails so the image click
        // listener can pass the full list to the browser.
        List<ImageBean> list2 = JSON.parseArray(
                bean.getImage_list(), ImageBean.class);
        holder.firstImage.setTag(list2);
        holder.secondImage.setTag(list2);
        holder.thirdImage.setTag(list2);

        // The delete control and the failure icon receive the row position together with the bean.
        MomentBeanPack pack = new MomentBeanPack();
        pack.setPosition(position);
        pack.setBean(bean);

        holder.deleteText.setTag(pack);
        holder.tipsImage.setTag(pack);
        holder.commentsText.setTag(bean);
        holder.shareLayout.setTag(bean);
        //显示图片或分享链接
        if (bean.getBlog_type() == BlogType.IMAGE_AND_TEXT_BLOG.getValue()) {
            holder.imagesLayout.setVisibility(View.VISIBLE);
            holder.shareLayout.setVisibility(View.GONE);

            holder.firstImage.setVisibility(View.GONE);
            holder.secondImage.setVisibility(View.GONE);
            holder.thirdImage.setVisibility(View.GONE);
            if (null != holder.thirdContainer) {
                holder.thirdContainer.setVisibility(View.GONE);
            }
            // The i <= 2 bound caps the loop at three thumbnails even when more images exist.
            // thirdContainer is null-checked because findViewById returns null when the layout
            // lacks that id.
            for (int i = 0; i < list2.size() && i <= 2; i++) {
                ImageView iv = null;
                switch (i) {
                    case 0:
                        iv = holder.firstImage;
                        break;
                    case 1:
                        iv = holder.secondImage;
                        break;
                    case 2:
                        iv = holder.thirdImage;
                        if (null != holder.thirdContainer) {
                            holder.thirdContainer.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        break;
                }
                iv.setVisibility(View.VISIBLE);
                // Loads the small image URL through the shared cached loader, with a default
                // picture as placeholder.
                CachedImageLoader.loadImageBitmap(context, list2.get(i).getMin_image_url(), iv, R.drawable.icon_moment_default_picture,
                        ImageOptions.getInstance());
            }

            holder.imageCountText.setVisibility(View.GONE);

            if (null != holder.coverContainer) {
                holder.coverContainer.setVisibility(View.GONE);
            }

            // 超过3张图片时在封面上显示图片总数
            if (list2.size() > 3 && (null != holder.coverContainer)) {
                holder.coverContainer.setVisibility(View.VISIBLE);
                TextView numView = (TextView) holder.coverContainer.findViewById(R.id.num_id);
                if (null != numView) {
                    // For example, five images show three thumbnails and the number 5 on the
                    // cover.
                    numView.setText(String.valueOf(list2.size()));
                }
            }

        } else if (bean.getBlog_type() == BlogType.SHARE_LINLK_BLOG.getValue()) {
            holder.imagesLayout.setVisibility(View.GONE);
            holder.shareLayout.setVisibility(View.VISIBLE);
            holder.shareText.setText(bean.getLink_title());
            CachedImageLoader.loadImageBitmap(context, bean.getLink_image(), holder.shareImage, R.drawable.ic_launch2,
                    ImageOptions.getInstance());
        }
        holder.praiseText.setText(bean.getPraise_num() + "");
        // A description supplied with the bean takes precedence; otherwise the raw create date is
        // formatted.
        if (null != bean.getCreate_date_desc()) {
            holder.timeText.setText(bean.getCreate_date_desc());
        } else {
            holder.timeText.setText(DateUtils.formatMomentDate(bean.getCreate_date()));
        }
        //本地包括后台的评论数量
        if (bean.getState() == State.SUCCESS.getValue()) {
            int invalidCount = CommentsCacheStroe.getInstance(AppLoader.getInstance())
                    .getInvalidComments(String.valueOf(bean.getBlog_id())).size();
            int commentCount = bean.getComment_num();
            Log.i("", bean.getComment_num() + "");
            holder.commentsText.setText("评论(" + (commentCount + invalidCount) + ")");
        } else {
            holder.commentsText.setText("评论(" + bean.getComment_num() + ")");
        }
        // Reset to invisible on each bind, then shown only when this adapter belongs to the
        // logged-in user.
        holder.deleteText.setVisibility(View.INVISIBLE);
        if (isOwner) {
            holder.deleteText.setVisibility(View.VISIBLE);
        }

        return v;
    }

    //显示大图
    private class ImageClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Maps the tapped thumbnail's id to the index the browser opens at; any other id keeps
            // index 0.
            int position = 0;
            switch (view.getId()) {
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
            // The tag is the image list set in getView. It is passed as a parcelable array list
            // extra, so ImageBean must be Parcelable.
            ArrayList<ImageBean> imageList = (ArrayList<ImageBean>) view.getTag();
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("datas", imageList);
            intent.putExtra("currentPosition", position);
            intent.setClass(context, PictureBrowserActivity.class);
            intent.putExtra("imageCacheType", ImageCacheType.IMAGE_CACHE_TYPE_LIST.getValue());
            context.startActivity(intent);
        }
    }

    /**
     * Replaces the list reference and redraws; a null list gives an empty view because getCount
     * returns 0.
     */
    public void setDatas(List<MomentBean> list) {
        this.datas = list;
        this.notifyDataSetChanged();//更新ListView

    }

    Handler handler;

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Caches a row's child views so recycled rows skip repeated findViewById calls.
     */
    private class MomentViewHolder {
        /**
         * 时间
         */
        private TextView timeText;
        /**
         * 图文内容
         */
        private TextView contentText;
        private ImageView firstImage;
        private ImageView secondImage;
        private ImageView thirdImage;
        /**
         * 删除按钮
         */
        private TextView deleteText;
        /**
         * 消息发送状态
         */
        private ImageView tipsImage;
        private TextView commentsText;
        /**
         * 点赞
         */
        private TextView praiseText;
        /**
         * 点赞列表
         */
        private TextView praiseListText;
        /**
         * 图片数量
         */
        private TextView imageCountText;
        /**
         * 点赞列表条布局
         */
        private LinearLayout praiseListBg;
        /**
         * 图片布局
         */
        private LinearLayout imagesLayout;
        /**
         * 分享链接布局
         */
        private LinearLayout shareLayout;
        private ImageView shareImage;
        private TextView shareText;
        /**
         * 更多
         */
        private TextView moreText;


        /**
         * Either can be null when the inflated layout lacks that view, so getView checks both
         * before use.
         */
        private View thirdContainer;
        private View coverContainer;

    }
}
