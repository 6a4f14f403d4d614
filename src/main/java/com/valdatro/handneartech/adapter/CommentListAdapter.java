/*
 * Renders CommentBean entries as rows with an avatar, a nickname line, the comment text and a
 * time, plus a resend tip icon shown only for comments that failed to send. The nickname and
 * content are each wrapped in a CommentReplySpan. A tap on either reads the CommentTag stored on
 * the tapped view and posts a Message with what=1 to the Handler from setHandler, so setHandler
 * must be called before any tap. The tip icon gets a ResendClickListener bound to this adapter,
 * and setDatas replaces the list and refreshes.
 */
package com.valdatro.handneartech.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.CommentBean;
import com.valdatro.handneartech.constants.CommentType;
import com.valdatro.handneartech.constants.State;
import com.valdatro.handneartech.utils.CachedImageLoader;
import com.valdatro.handneartech.utils.ImageOptions;
import com.valdatro.handneartech.utils.TextHelper;

import java.util.ArrayList;
import java.util.List;

//评论列表适配器
public class CommentListAdapter extends BaseAdapter {
	/**
	 * Starts empty so getCount works before setDatas; a null list passed in later counts as zero
	 * rows.
	 */
	private List<CommentBean> comments = new ArrayList<CommentBean>();
	Context context;
	Handler handler;
	
	public CommentListAdapter(Context context) {
		this.context = context;
	}
	
	public CommentListAdapter(Context context, List<CommentBean> list) {
		this.context = context;
		this.comments = list;
	}
	
	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	public int getCount() {
		return comments == null ? 0 : comments.size();
	}

	public List<CommentBean> getDatas() {
		return comments;
	}

	@Override
	public Object getItem(int position) {
		return comments == null ? null : comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	//设置发送失败时，按钮显示
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder holder;
		CommentBean bean = comments.get(position);
		if(convertView == null) {
			holder = new CommentViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.momentinfo_comments_item, null);
			holder.contentView = (TextView)convertView.findViewById(R.id.tv_comment_momentsinfo_item);
			holder.nicknameView = (TextView) convertView.findViewById(R.id.tv_nickname);
			holder.timeView = (TextView)convertView.findViewById(R.id.tv_time);
			
			holder.tipsView = (ImageView)convertView.findViewById(R.id.img_tips);
			holder.headImageView = (ImageView)convertView.findViewById(R.id.iv_head);
			holder.tipsView.setOnClickListener(new ResendClickListener(this));
			
			//TextView可点击
			holder.contentView.setAutoLinkMask(Linkify.WEB_URLS |Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS|Linkify.MAP_ADDRESSES);
			// LinkMovementMethod routes taps to the ClickableSpans set below; without it the spans
			// do not react.
			holder.contentView.setMovementMethod(LinkMovementMethod.getInstance());
			holder.nicknameView.setMovementMethod(LinkMovementMethod.getInstance());
			convertView.setTag(holder);
		}else {
			holder = (CommentViewHolder)convertView.getTag();
		}
		// A new tag on each bind ties the current bean and position to the tip, content and
		// nickname views; without it a recycled view would keep an older row's tag.
		CommentTag commentTag = new CommentTag();
		commentTag.setBean(bean);
		commentTag.setPosition(position);
		holder.tipsView.setTag(commentTag);
		
		if(bean.getState() == State.FAILURE.getValue()) {
			holder.tipsView.setVisibility(View.VISIBLE);
		}else{
			holder.tipsView.setVisibility(View.GONE);
		}
		
		
		//设置字符串
		Log.d("[debug]", "评论内容:" + bean.getComment_content());
		// Cleared before appending, because a recycled TextView still holds the previous row's
		// text.
		holder.contentView.setText("");
		
		String user = bean.getComment_user_name();
		String replyUser = "";
		String nickName;
		if(bean.getReply_user_name() != null) {
			replyUser = bean.getReply_user_name();
		}
		// A null or empty reply name gives just the commenter's name; otherwise the line reads the
		// commenter, then 回复, then the reply name.
		if(TextUtils.isEmpty(bean.getReply_user_name())) {
			nickName = bean.getComment_user_name();
		}else {
			nickName = bean.getComment_user_name() + "回复" + bean.getReply_user_name();
		}
		String conent = TextHelper.toDBC(bean.getComment_content());
		SpannableStringBuilder contentBuilder=new SpannableStringBuilder(conent);
		// The whole comment text is one clickable span coloured #333333, so a tap anywhere in it
		// posts the message.
		contentBuilder.setSpan(new CommentReplySpan(),
				0, conent.length(),  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		contentBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),
				0, conent.length(),  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.contentView.append(contentBuilder);
		holder.contentView.setTag(commentTag);
		CachedImageLoader.loadImageBitmap(context, bean.getComment_user_image(), holder.headImageView, R.drawable.icon_default_avatar,
				ImageOptions.getInstance());
		holder.nicknameView.setText("");
		SpannableStringBuilder builder=new SpannableStringBuilder(nickName);
		//设置动作
		builder.setSpan(new CommentReplySpan(),
				0, nickName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Colours the commenter's name blue; for reply types, the two-character 回复 is dark and the
		// reply name blue again. For example, "Ann" and "Bo" give "Ann回复Bo", coloured blue 0–3,
		// dark 3–5 and blue 5–7.
		builder.setSpan(new ForegroundColorSpan(Color.parseColor("#576b95")),
				0, user.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		if(bean.getComment_type() == CommentType.COMMENT_TREPLY.getValue() || bean.getComment_type() == CommentType.COMMENT_UREPLY.getValue()) {
			builder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),
					user.length(), user.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			builder.setSpan(new ForegroundColorSpan(Color.parseColor("#576b95")),
					user.length() + 2, nickName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		holder.nicknameView.append(builder);
		holder.nicknameView.setTag(commentTag);
		holder.timeView.setText(bean.getComment_time());
		return convertView;
	}
	
	//设置ListView的数据
	public void setDatas(List<CommentBean> list) {
		comments = list;
		notifyDataSetChanged();
	}
	
	//封装Span点击信息
	private class CommentReplySpan extends ClickableSpan {
		@Override
		public void onClick(View view) {
			// The view passed in is the TextView holding the span, whose tag getView set to the
			// row's CommentTag.
			CommentTag tag = (CommentTag)view.getTag();
			CommentBean bean = tag.getBean();
			Message message = new Message();
			message.what = 1;
			// COMMENT_TTEXT and COMMENT_TREPLY comments send arg1=1 with the row position in arg2;
			// all other types send arg1=0 and leave arg2 at its default of 0.
			if(bean.getComment_type() == CommentType.COMMENT_TTEXT.getValue() || bean.getComment_type() == CommentType.COMMENT_TREPLY.getValue()) {
				message.obj = bean;
				message.arg1 = 1;
				message.arg2 = tag.getPosition();
			}else {
				message.obj = bean;
				message.arg1 = 0;
			}
			handler.sendMessage(message);
		}
		
		@Override
		public void updateDrawState(TextPaint ds) {
			super.updateDrawState(ds);
			// Keeps the colour from the superclass but removes the default link underline.
			ds.setUnderlineText(false);
		}
	}
	
	//内部类：ViewHolder
	private class CommentViewHolder {
		private ImageView headImageView;
		private ImageView tipsView;
		private TextView contentView;
		private TextView nicknameView;
		private TextView timeView;
	}
	
	//内部类:说说绑定CommentBean
	class CommentTag{
		/**
		 * Captures the bean and the row position at bind time, for span and resend clicks.
		 */
		private CommentBean bean;
		private int position;
		
		private CommentTag() {}
		
		public CommentBean getBean() {
			return bean;
		}
		public int getPosition() {
			return position;
		}
		public void setBean(CommentBean bean) {
			this.bean = bean;
		}
		public void setPosition(int position) {
			this.position = position;
		}
	}
	
	
}
