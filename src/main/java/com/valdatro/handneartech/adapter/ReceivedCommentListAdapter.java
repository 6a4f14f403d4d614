/*
 * Binds received comments to list rows. Each row shows the commenter's name and avatar, either a
 * praise icon or the comment text, and the formatted comment time. The commented blog appears as
 * its text or, when it has none, as a thumbnail of its first image. Rows are recycled through a
 * ViewHolder kept in the view tag, so each bind sets again the visibility and content it changes.
 * getDatas returns the backing list itself, so callers can change it and then notify the adapter.
 */
package com.valdatro.handneartech.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.CommentBean;
import com.valdatro.handneartech.bean.ImageBean;
import com.valdatro.handneartech.constants.CommentType;
import com.valdatro.handneartech.utils.DateUtils;
import com.valdatro.handneartech.utils.CachedImageLoader;
import com.valdatro.handneartech.utils.ImageOptions;
import com.valdatro.handneartech.widget.CustomScrollView;

import java.util.List;

public class ReceivedCommentListAdapter extends BaseAdapter {
	private List<CommentBean> comments;
	private LayoutInflater inflater;
	private Context context;
	public ReceivedCommentListAdapter(Context ctx,List<CommentBean> list)
	{
		context=ctx;
		comments=list;
		inflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		if(comments!=null)
			return comments.size();
		else
			return 0;
	}
	/**
	 * Returns the same list the adapter reads; changes made to it show after notifyDataSetChanged.
	 */
	public List<CommentBean> getDatas()
	{
		return comments;
	}
	@Override
	public Object getItem(int position) {
		if(comments!=null)
			return comments.get(position);
		else
			return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		// 当适配器返回的view为空的时候,重新加载布局,如果不空,重复利用. 节省内存
		if (convertView == null) {
			holder = new ViewHolder();//View优化
			// 将我们的布局文件变成View对象
			convertView = inflater.inflate(R.layout.comment_list_item, null);
			holder.avatar=(ImageView)convertView.findViewById(R.id.img_avatar);
			holder.username=(TextView)convertView.findViewById(R.id.tv_username);	
			holder.comment=(TextView)convertView.findViewById(R.id.tv_comment);
			holder.praise=(ImageView)convertView.findViewById(R.id.img_praise);
			holder.date=(TextView)convertView.findViewById(R.id.tv_date);
			holder.blogScroll=(CustomScrollView)convertView.findViewById(R.id.scroll_blog_content);
			holder.blogContent=(TextView)convertView.findViewById(R.id.tv_blog_content);
			holder.blogImage=(ImageView)convertView.findViewById(R.id.img_blog_first);
			convertView.setTag(holder);// 将holder变量对象保存在view对象里面
			
		} else {
			// 取出holder
			holder = (ViewHolder) convertView.getTag();

		}
		// With an empty list the row is returned as inflated or recycled, without binding any
		// comment.
		if(comments.size()==0||comments.size()<position)return convertView;
		
		CommentBean comm=comments.get(position);
		String username = comm.getComment_user_name();

		String avatar_url =comm.getComment_user_image();
		holder.username.setText(username);
		// The default avatar drawable is the placeholder for the avatar image.
		CachedImageLoader.loadImageBitmap(context, avatar_url, holder.avatar, R.drawable.icon_default_avatar, ImageOptions.getInstance());
		
		// Both praise comment types show only the praise icon; every other type hides the icon and
		// shows the comment text instead.
		if(comm.getComment_type()==CommentType.COMMENT_UPRAISE.getValue()||comm.getComment_type()==CommentType.COMMENT_TPRAISE.getValue())
		{
			holder.praise.setVisibility(View.VISIBLE);
			holder.comment.setVisibility(View.GONE);
		}
		else {
			holder.praise.setVisibility(View.GONE);
			holder.comment.setVisibility(View.VISIBLE);
			holder.comment.setText(comm.getComment_content());
		}
		
		holder.date.setText(DateUtils.formatCommentListDate(comm.getComment_time()));

		// Clears the thumbnail first, so a recycled row does not keep the previous comment's
		// bitmap.
		holder.blogImage.setImageBitmap(null);
		// getBlog_content must not be null. When the blog has text, the text is shown and the
		// thumbnail is hidden.
		if(comm.getBlog_content().length()>0)
		{
			holder.blogContent.setText(comm.getBlog_content());
			holder.blogScroll.setVisibility(View.VISIBLE);
			holder.blogImage.setVisibility(View.GONE);
		}
		else
		{
			holder.blogContent.setText("");
			holder.blogScroll.setVisibility(View.GONE);
			// With no text and no images, the thumbnail's visibility stays as the recycled row had
			// it, but its bitmap was cleared above.
			if(comm.getImage_list()!=null&&comm.getImage_list().size()>0)
			{
				ImageBean img=comm.getImage_list().get(0);
				// Loads the small URL of the first image, with the album placeholder while it
				// loads.
				CachedImageLoader.loadImageBitmap(context, img.getMin_image_url(), holder.blogImage, R.drawable.album_placehold_image,ImageOptions.getInstance());
				holder.blogImage.setVisibility(View.VISIBLE);
				holder.blogScroll.setVisibility(View.GONE);	
			}			
		}

		return convertView;
	}
	
	/**
	 * Holds the row's views, found once when the row is inflated and read back from the tag on
	 * reuse.
	 */
	private class ViewHolder
	{
		private ImageView avatar;
		private TextView username;
		private TextView comment;
		private ImageView praise;
		private TextView date;
		private CustomScrollView blogScroll;
		private TextView blogContent;
		private ImageView blogImage;
	}
}
