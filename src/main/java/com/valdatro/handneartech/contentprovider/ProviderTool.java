/*
 * Reads and writes comment rows and their image rows through the Android ContentResolver, using
 * the context passed to the constructor for every query, insert and delete. Comments sit under
 * CommentInfoContract.CONTENT_URI and are selected by tech_id or comment_id; images sit under
 * MomentImageInfoContract.CONTENT_URI and are linked only by comment_id. So each comment read runs
 * a second query for its images, and each comment insert or delete is followed by the matching
 * image call. Generic helpers count or test rows on any URI by one column equality. The readers
 * and counters are synchronized on the instance; IsSpecRecordexit, isHasInfors, the inserts and
 * the deletes are not.
 */
package com.valdatro.handneartech.contentprovider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.valdatro.handneartech.bean.CommentBean;
import com.valdatro.handneartech.bean.ImageBean;
import com.valdatro.handneartech.utils.LogUtil;

import java.util.ArrayList;

public class ProviderTool {
	/**
	 * Log tag passed to LogUtil by the insert methods.
	 */
	private final String  tag = "ProviderTool";
	/**
	 * Every provider call in this class goes through this context's ContentResolver.
	 */
	Context  context;
 
	
		    
	public ProviderTool(Context context){
		this.context = context;
	}
	
	// returns -1 if the query failed, 0 if a matching record exists, 1 if none exists
    public int IsSpecRecordexit(Uri uri,String searchclumn, String[]values){
    	// The column name is joined with "=?", so values must supply the one argument bound to
    	// that placeholder.
    	Cursor cursor = context.getContentResolver().query(uri, null, searchclumn + "=?", values, null);
		if(cursor == null)		{
			return  -1;
		}
		else{
			if(cursor.getCount() > 0){
				cursor.close();
				return  0;
			}
			else
				cursor.close();
			    return  1;
		}
    }

	 
    public synchronized void closeDb(){
    	
    }

	public synchronized boolean isempty(Uri uri){	
		// getTableNum returns 0 both for no rows and for a failed query, so a URI that cannot be
		// queried is reported as empty.
		if(getTableNum(uri) > 0)
			return false;
		else 
			return true;
	}
	
	public synchronized int getTableNum(Uri uri) {
		// Counts by loading every row of the URI into a cursor with no selection.
		Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
		if (cursor == null) {
			return 0;
		}
		int num = cursor.getCount();
		cursor.close();
		return num;
	}
	
	public synchronized  int getTableNum(String[]values,Uri uri,String selection){
		// Counts rows where the selection column equals values[0]; a failed query again yields 0.
		Cursor cursor = context.getContentResolver().query(uri, null,selection + "=?", values, null);
		if (cursor == null) {
			return 0;
		}
		int num = cursor.getCount();
		cursor.close();
		return num;
	}
	
	public boolean isHasInfors(String[] select,Uri uri,String clomn){
		Cursor cursor = context.getContentResolver().query(uri ,null,clomn+"=?",select,null);
		// Unlike IsSpecRecordexit and getTableNum, a null cursor here returns true, the same
		// answer as a match.
		if(cursor == null)
			return true;
		if(cursor.getCount() > 0){
			cursor.close();
			return true;
		}
		cursor.close();
		return false;
	}

	/**
	 * Returns every comment for the tech in the provider's default order, each with its images
	 * attached; null if the query fails, an empty list if nothing matches.
	 */
	public synchronized ArrayList<CommentBean> getTechComments(int userId){
		ArrayList<CommentBean> commentlist = null;
	
		Uri uri = CommentInfoContract.CONTENT_URI;
		String[] selectionArgs = new String[] {
				"" + userId
			};
		String selection = "tech_id=?";
		Cursor cursor = context.getContentResolver().query(uri, null,
				selection, selectionArgs, null);
		if (cursor == null) {
			return null;
		}
		commentlist = new ArrayList<CommentBean>();
	
		int col_comment_id = cursor.getColumnIndex("comment_id");
		int col_comment_type = cursor.getColumnIndex("comment_type");
		int col_comment_time = cursor.getColumnIndex("comment_time");
		int col_comment_user_id = cursor.getColumnIndex("comment_user_id");
		int col_comment_user_name = cursor.getColumnIndex("comment_user_name");
		int col_comment_user_image = cursor.getColumnIndex("comment_user_image");
		int col_comment_content =  cursor.getColumnIndex("comment_content");
		int col_reply_user_id =  cursor.getColumnIndex("reply_user_id");
		int col_reply_user_name =  cursor.getColumnIndex("reply_user_name");
		int col_blog_id = cursor.getColumnIndex("blog_id");
		int col_blog_content =  cursor.getColumnIndex("blog_content");
		// On an empty cursor moveToFirst leaves it after the last row, so the loop body never
		// runs.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			CommentBean  c = new CommentBean();
			c.setComment_id(cursor.getInt(col_comment_id));
			c.setComment_type(cursor.getInt(col_comment_type));
			c.setComment_time(cursor.getString(col_comment_time));
			c.setComment_user_id(cursor.getInt(col_comment_user_id));
			c.setComment_user_name(cursor.getString(col_comment_user_name));
			c.setComment_user_image(cursor.getString(col_comment_user_image));
			c.setComment_content(cursor.getString(col_comment_content));
			c.setReply_user_id(cursor.getString(col_reply_user_id));
			c.setReply_user_name(cursor.getString(col_reply_user_name));
			c.setBlog_id(cursor.getInt(col_blog_id));
			c.setBlog_content(cursor.getString(col_blog_content));
			// One extra image query per comment row; the list set here is null when that query
			// fails.
			c.setImage_list(getMomentImages(c.getComment_id()));
			commentlist.add(c);
			cursor.moveToNext();
		}
		cursor.close();
		return commentlist;
	}
	/**
	 * Same row mapping as the single-argument overload, narrowed by a comment_type pair and paged
	 * by index and lenght.
	 */
	public synchronized ArrayList<CommentBean> getTechComments(int userId,int type,int index,int lenght){
		ArrayList<CommentBean> commentlist = null;
	
		Uri uri = CommentInfoContract.CONTENT_URI;
		StringBuilder select = new StringBuilder(
				"tech_id=?"
				);
		// Each type value selects two comment_type codes: 0 gives 0 or 4, 1 gives 1 or 3, 2 gives
		// 2 or 5. Any other value adds no type clause, so only tech_id filters.
		if(type == 0){
			select.append(" and (comment_type=0 or comment_type=4)");
		}else if(type ==1){
			select.append(" and (comment_type=1 or comment_type=3)");
		}else if(type ==2){
			select.append(" and (comment_type=2 or comment_type=5)");
		}
		String[] selectionArgs = new String[] {
				"" + userId
			};
		// The paging clause is carried inside the sort order string. For index 20 and lenght 10 it
		// reads "comment_time desc limit 20,10": skip the 20 newest rows, then return the next 10.
		String order = "comment_time desc limit "+ index +","+lenght;
		Cursor cursor = context.getContentResolver().query(uri, null,
				select.toString(), selectionArgs, order);
		if (cursor == null) {
			return null;
		}
		commentlist = new ArrayList<CommentBean>();
	
		int col_comment_id = cursor.getColumnIndex("comment_id");
		int col_comment_type = cursor.getColumnIndex("comment_type");
		int col_comment_time = cursor.getColumnIndex("comment_time");
		int col_comment_user_id = cursor.getColumnIndex("comment_user_id");
		int col_comment_user_name = cursor.getColumnIndex("comment_user_name");
		int col_comment_user_image = cursor.getColumnIndex("comment_user_image");
		int col_comment_content =  cursor.getColumnIndex("comment_content");
		int col_reply_user_id =  cursor.getColumnIndex("reply_user_id");
		int col_reply_user_name =  cursor.getColumnIndex("reply_user_name");
		int col_blog_id = cursor.getColumnIndex("blog_id");
		int col_blog_content =  cursor.getColumnIndex("blog_content");
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			CommentBean  c = new CommentBean();
			c.setComment_id(cursor.getInt(col_comment_id));
			c.setComment_type(cursor.getInt(col_comment_type));
			c.setComment_time(cursor.getString(col_comment_time));
			c.setComment_user_id(cursor.getInt(col_comment_user_id));
			c.setComment_user_name(cursor.getString(col_comment_user_name));
			c.setComment_user_image(cursor.getString(col_comment_user_image));
			c.setComment_content(cursor.getString(col_comment_content));
			c.setReply_user_id(cursor.getString(col_reply_user_id));
			c.setReply_user_name(cursor.getString(col_reply_user_name));
			c.setBlog_id(cursor.getInt(col_blog_id));
			c.setBlog_content(cursor.getString(col_blog_content));
			c.setImage_list(getMomentImages(c.getComment_id()));
			commentlist.add(c);
			cursor.moveToNext();
		}
		cursor.close();
		return commentlist;
	}	
	/**
	 * Same as the typed overload with no comment_type clause: newest first, paged by index and
	 * lenght.
	 */
	public synchronized ArrayList<CommentBean> getTechComments(int userId,int index,int lenght){
		ArrayList<CommentBean> commentlist = null;
	
		Uri uri = CommentInfoContract.CONTENT_URI;
		String[] selectionArgs = new String[] {
				"" + userId
			};
		String selection = "tech_id=?";
		String order = "comment_time desc limit "+ index +","+lenght;
		Cursor cursor = context.getContentResolver().query(uri, null,
				selection, selectionArgs, order);
		if (cursor == null) {
			return null;
		}
		commentlist = new ArrayList<CommentBean>();
	
		int col_comment_id = cursor.getColumnIndex("comment_id");
		int col_comment_type = cursor.getColumnIndex("comment_type");
		int col_comment_time = cursor.getColumnIndex("comment_time");
		int col_comment_user_id = cursor.getColumnIndex("comment_user_id");
		int col_comment_user_name = cursor.getColumnIndex("comment_user_name");
		int col_comment_user_image = cursor.getColumnIndex("comment_user_image");
		int col_comment_content =  cursor.getColumnIndex("comment_content");
		int col_reply_user_id =  cursor.getColumnIndex("reply_user_id");
		int col_reply_user_name =  cursor.getColumnIndex("reply_user_name");
		int col_blog_id = cursor.getColumnIndex("blog_id");
		int col_blog_content =  cursor.getColumnIndex("blog_content");
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			CommentBean  c = new CommentBean();
			c.setComment_id(cursor.getInt(col_comment_id));
			c.setComment_type(cursor.getInt(col_comment_type));
			c.setComment_time(cursor.getString(col_comment_time));
			c.setComment_user_id(cursor.getInt(col_comment_user_id));
			c.setComment_user_name(cursor.getString(col_comment_user_name));
			c.setComment_user_image(cursor.getString(col_comment_user_image));
			c.setComment_content(cursor.getString(col_comment_content));
			c.setReply_user_id(cursor.getString(col_reply_user_id));
			c.setReply_user_name(cursor.getString(col_reply_user_name));
			c.setBlog_id(cursor.getInt(col_blog_id));
			c.setBlog_content(cursor.getString(col_blog_content));
			c.setImage_list(getMomentImages(c.getComment_id()));
			commentlist.add(c);
			cursor.moveToNext();
		}
		cursor.close();
		return commentlist;
	}
	
	/**
	 * Writes one comment row under the given tech_id, then its images once the insert reports a
	 * row id.
	 */
	public void insertTechComment(int tech_id,CommentBean commentBean)
	{
		ContentValues values = new ContentValues();
		values.put("tech_id", tech_id);
		values.put("comment_id", commentBean.getComment_id());
		values.put("comment_type",commentBean.getComment_type());
		values.put("comment_time", commentBean.getComment_time());
		values.put("comment_user_id",commentBean.getComment_user_id());
		values.put("comment_user_name",commentBean.getComment_user_name());
		values.put("comment_user_image", commentBean.getComment_user_image());
		values.put("comment_content",commentBean.getComment_content());
		values.put("reply_user_id",commentBean.getReply_user_id());
		values.put("reply_user_name",commentBean.getReply_user_name());
		values.put("blog_id",commentBean.getBlog_id());
		values.put("blog_content",commentBean.getBlog_content());
		Uri uri = context.getContentResolver().insert(CommentInfoContract.CONTENT_URI,values);
		// The second path segment of the returned URI is taken as the new row id. A null URI or an
		// empty segment counts as failure: it is only logged, and no image rows are written.
		String string = uri == null ? null : uri.getPathSegments().get(1);
		if(TextUtils.isEmpty(string))
			LogUtil.debugWithTag(tag,"--->insertTechComment: insert failure!");
		else {
			// Images are keyed by the bean's comment_id, the same value getMomentImages later
			// queries by, not by the provider row id read above.
			for(ImageBean imageBean:commentBean.getImage_list()){
				insertMomentImage(commentBean.getComment_id(),imageBean);
			}
			LogUtil.debugWithTag(tag,"--->insertTechComment: insert success! the id is " + string);
		}
	}
	/**
	 * Adds one image row linked to comment_id; a failed insert is only logged, and nothing is
	 * returned.
	 */
	public void insertMomentImage(int comment_id,ImageBean imageBean)
	{
		ContentValues values = new ContentValues();
		values.put("comment_id", comment_id);
		values.put("min_image_url", imageBean.getMin_image_url());
		values.put("max_image_url",imageBean.getMax_image_url());
		Uri uri = context.getContentResolver().insert(MomentImageInfoContract.CONTENT_URI,values);
		String string = uri == null ? null : uri.getPathSegments().get(1);
		if(TextUtils.isEmpty(string))
			LogUtil.debugWithTag(tag,"--->insertMomentImage: insert failure!");
		else {
			LogUtil.debugWithTag(tag,"--->insertMomentImage: insert success! the id is " + string);
		}
	}
	/**
	 * Removes the comment rows with this comment_id. If that delete succeeds, the result is
	 * whatever deleting its images returns.
	 */
	public boolean deleteTechComment(CommentBean comment){
		Uri uri = CommentInfoContract.CONTENT_URI;
		String[] selectionArgs = new String[] {
				"" + comment.getComment_id()
			};
		String selection = "comment_id=?";
		// Any return other than -1, including zero rows deleted, is treated as success.
		if( context.getContentResolver().delete(uri, selection, selectionArgs)!= -1) {
			return deleteMomentImages(comment.getComment_id());
		}
		return false;
	}
	public boolean deleteAllTechMoments(int user_id){
		Uri uri = CommentInfoContract.CONTENT_URI;
		String[] selectionArgs = new String[] {
				"" + user_id
			};
		String selection = "tech_id=?";
		// Images are removed first, by the ids of the tech's comments, and then the comments. The
		// outcome of the image delete is what is returned.
		boolean imagesDeleted = deleteAllMomentImages(user_id);
		// The comment delete runs only after the image pass, because that pass reads these same
		// comment rows to find the ids.
		if( context.getContentResolver().delete(uri, selection, selectionArgs)!= -1) {
			return imagesDeleted;
		}
		return false;
	}
	public boolean deleteAllMomentImages(int user_id){
		Uri uri = CommentInfoContract.CONTENT_URI;
		String[] selectionArgs = new String[] {
				 "" + user_id
		};
		String selection = "tech_id=?";
		// Image rows carry no tech_id, so they are removed by the ids of the tech's comments.
		Cursor cursor = context.getContentResolver().query(uri, null, selection, selectionArgs, null);
		if (cursor == null) {
			return false;
		}
		// Stays true when the tech has no comments. A single failed image delete makes it false,
		// but the loop still goes on to the remaining comments.
		boolean result = true;
		int col_comment_id = cursor.getColumnIndex("comment_id");
		// The cursor starts before the first row, so moveToNext visits every row, including the
		// first.
		while (cursor.moveToNext()) {
			if (!deleteMomentImages(cursor.getInt(col_comment_id)))
				result = false;
		}
		cursor.close();
		return result;
	}
	/**
	 * Deletes every image row for one comment. Zero rows still count as success under the same -1
	 * test.
	 */
	public boolean deleteMomentImages(int comment_id){
		Uri uri = MomentImageInfoContract.CONTENT_URI;
		String[] selectionArgs = new String[] {
			 "" + comment_id
		};
		String selection = "comment_id=?";
		if( context.getContentResolver().delete(uri, selection, selectionArgs)!= -1) {
			return true;
		}
		return false;
	}
	/**
	 * Builds the image list for one comment from its min and max URLs. Returns null if the query
	 * fails and an empty list if the comment has no images.
	 */
	public synchronized ArrayList<ImageBean> getMomentImages(int comment_id){
		ArrayList<ImageBean> imageBeens = null;
	
		Uri uri = MomentImageInfoContract.CONTENT_URI;
		String[] selectionArgs = new String[] {
				"" + comment_id
			};
		String selection = "comment_id=?";
		Cursor cursor = context.getContentResolver().query(uri, null,
				selection, selectionArgs, null);
		if (cursor == null) {
			return null;
		}
		imageBeens = new ArrayList<ImageBean>();
	
		int col_min_image_url = cursor.getColumnIndex("min_image_url");
		int col_max_image_url = cursor.getColumnIndex("max_image_url");
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			ImageBean imageBean = new ImageBean();
			imageBean.setMin_image_url(cursor.getString(col_min_image_url));
			imageBean.setMax_image_url(cursor.getString(col_max_image_url));
			imageBeens.add(imageBean);
			cursor.moveToNext();
		}
		cursor.close();
		return imageBeens;
	}
}
