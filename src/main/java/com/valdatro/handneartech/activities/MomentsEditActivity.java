/*
 * Composes a text-and-image post of up to 140 characters, with pictures attached from the album or
 * the camera through an action sheet and shown in a grid. Picker, camera and image browser are
 * started with request codes 1, 0 and 2, and their results come back through onActivityResult into
 * imageList. imageList is the same list object the grid adapter was built on, so appending to it
 * and then notifying the adapter is enough to show a new image. On send, a MomentBean is built,
 * cached at the head of two local stores, and handed with the decoded bitmaps to MomentRequester.
 * The screen then returns RESULT_OK and finishes without waiting for the request.
 */
package com.valdatro.handneartech.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.PublishImageGridAdapter;
import com.valdatro.handneartech.bean.ImageBean;
import com.valdatro.handneartech.bean.ImageItem;
import com.valdatro.handneartech.bean.MomentBean;
import com.valdatro.handneartech.bean.NewMomentBean;
import com.valdatro.handneartech.cache.MomentsCacheStroe;
import com.valdatro.handneartech.cache.NewMomentsCachStroe;
import com.valdatro.handneartech.constants.BlogType;
import com.valdatro.handneartech.constants.ImageSource;
import com.valdatro.handneartech.constants.State;
import com.valdatro.handneartech.moment.MomentRequester;
import com.valdatro.handneartech.thirdpart.actionsheet.ActionSheet;
import com.valdatro.handneartech.utils.DateUtils;
import com.valdatro.handneartech.utils.FileUtils;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.PickerThumbnailLoader;
import com.valdatro.handneartech.utils.CachedImageLoader;
import com.valdatro.handneartech.utils.ImageOptions;
import com.valdatro.handneartech.utils.ScreenUtils;
import com.valdatro.handneartech.utils.StoragePaths;
import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.utils.UuidUtil;
import com.valdatro.handneartech.widget.ConfirmDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MomentsEditActivity extends BaseFragmentActivity implements View.OnClickListener, AdapterView.OnItemClickListener, TextWatcher, ActionSheet.ActionSheetListener{

	/**
	 * Static, so it is shared by every instance in the process. photo() sets it before launching
	 * the camera. Request 0 reads it.
	 */
	private static String   photoPath = "";
	private final  String TAG = "MomentsEditActivity";
	private EditText contentEdit;
	private GridView gridView;
	private TextView sendButton;
	private TextView promptView;
	private TextView titleView;
	/**
	 * Attached images in grid order. Each entry keeps a full-size path (max) and a thumbnail path
	 * (min). The adapter holds this same list, and case 2 of onActivityResult gives the adapter a
	 * new one.
	 */
	private ArrayList<ImageBean> imageList;
	private PublishImageGridAdapter adapter;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions below imageList.size() map to attached images, and the position just past them
		// opens the add sheet. setTheme runs before the sheet is built so that the sheet picks up
		// that style.
		if (position == imageList.size()) {//点击最后的添加格，添加照片
			// 设置actionsheet样式
			setTheme(R.style.ActionSheetStyleIOS7);
			showActionSheet();
		} else {
			viewPluImg(position);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are dropped here, so a cancelled camera or picker leaves the
		// list unchanged.
		if (resultCode != RESULT_OK)
		{
			return;
		}
		switch (requestCode) {
			case 0:
				// The camera was given a file through EXTRA_OUTPUT, so the photo is read from the
				// static photoPath rather than from data.
				addCameraPhoto();
				break;
			case 1:
				addAlbumImages(data);

				break;

			case 2:
				// The browser returns its own list, which may differ from the one sent. That new
				// object replaces imageList, and the adapter must be pointed at it, or the grid
				// would keep showing the old list.
				imageList = data.getParcelableArrayListExtra("images");
				adapter.setData(imageList);
				break;

		}
	}

	private void addAlbumImages(Intent data) {
		// Picked items are appended, not merged, so picking the same photo twice adds it twice.
		// Each item's full path becomes max and its thumbnail path becomes min.
		ArrayList<ImageItem> imageItemList = data.getParcelableArrayListExtra("images");
		for (ImageItem i : imageItemList) {
			Log.d(TAG, "--->onActvityReusltL: originalPath=" + i.getImagePath() + ", thumbnailPath=" + i.getThumbnailPath());
			ImageBean ib = new ImageBean();
			ib.setMax_image_url(i.getImagePath());
			ib.setMin_image_url(i.getThumbnailPath());
			ib.setImageSorce(ImageSource.FROM_ALBUM.getValue());
			imageList.add(ib);
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Returns one bitmap per image that could be loaded, so its length can be smaller than
	 * imageList and indexes need not line up. A full image is taken from the picker cache (max
	 * path first, then min) when caching is on. Otherwise it is decoded from the max path, bounded
	 * to half the screen, for example 540x960 on a 1080x1920 display. Camera photos are also
	 * rotated by their stored orientation. Each bitmap is then stored locally and in the
	 * ImageOptions cache under its path.
	 */
	private List<Bitmap> collectBitmaps() {

		List<Bitmap> bitmaps = new ArrayList<Bitmap>();

		for (ImageBean item : imageList) {
			Bitmap bm = null;
			if (CachedImageLoader.useCache) {
				bm = PickerThumbnailLoader.getInstance().getBitmapFromCache(item.getMax_image_url());
				if (bm == null) {
					bm = PickerThumbnailLoader.getInstance().getBitmapFromCache(item.getMin_image_url());
				}
			}


			// Remembers the cache-owned bitmap so that, after rotation, only a bitmap decoded here
			// gets recycled.
			Bitmap cachedBm = bm; // the cache still holds this one, so it is not recycled
			if (bm == null) {
				bm = CachedImageLoader.compressImageFromFile(
						item.getMax_image_url(),
						ScreenUtils.getDisplayWidth(this) / 2,
						ScreenUtils.getDisplayHeight(this) / 2);
			}
			if (item.getImageSorce() == ImageSource.FROM_CAMERA.getValue()) {
				int degrees = CachedImageLoader.readPictureDegree(item.getMax_image_url());
				if (degrees > 0 && bm != null) {
					Bitmap rotaBitmap = CachedImageLoader.rotaingImageView(bm, degrees);
					if (bm != cachedBm) {
						bm.recycle();
					}
					bm = rotaBitmap;
				}
			}
			if (bm != null) {
				bitmaps.add(bm);

				ImageOptions imageOptions = ImageOptions.getInstance();

				// When min and max are the same path, a single copy is stored. Otherwise a
				// thumbnail is looked up (cache) or decoded at 200x200, falling back to the full
				// bitmap, and stored under the min path next to the full one.
				if (item.getMin_image_url().equals(item.getMax_image_url())) {
					imageOptions.putBitmapToLocal(bm, item.getMax_image_url());
					imageOptions.putBitmapToCache(bm, item.getMax_image_url());
				} else {
					Bitmap thumnail = null;
					if (CachedImageLoader.useCache) {
						thumnail = PickerThumbnailLoader.getInstance().getBitmapFromCache(item.getMin_image_url());
					} else {
						thumnail = CachedImageLoader.compressImageFromFileExt(item.getMin_image_url(), 200, 200);
					}

					if (thumnail == null) {
						thumnail = bm;
					}

					imageOptions.putBitmapToLocal(thumnail, item.getMin_image_url());
					imageOptions.putBitmapToCache(thumnail, item.getMin_image_url());

					imageOptions.putBitmapToLocal(bm, item.getMax_image_url());
					imageOptions.putBitmapToCache(bm, item.getMax_image_url());
				}

			}
		}

		return bitmaps;
	}

	private void addCameraPhoto() {
		// Decodes the captured file at half screen size and rotates it by its stored orientation.
		// The unrotated copy is recycled because nothing else holds it.
		Bitmap bitmap = CachedImageLoader.compressImageFromFile(photoPath, ScreenUtils.getDisplayWidth(this)/2, ScreenUtils.getDisplayHeight(this)/2);
		int degrees = CachedImageLoader.readPictureDegree(photoPath);
		if (degrees > 0 && bitmap != null) {
			Bitmap rotaBitmap = CachedImageLoader.rotaingImageView(bitmap, degrees);
			bitmap.recycle();
			bitmap = rotaBitmap;
		}


		// If decoding failed, nothing is added and the photo file stays on disk unreferenced.
		if (bitmap == null) {return;}

		// Only a 100x100 thumbnail is kept in memory, long enough to save it. The full bitmap is
		// recycled, and the grid keeps only file paths.
		Bitmap thumbBitmap = ThumbnailUtils.extractThumbnail(bitmap, 100, 100);
		bitmap.recycle();

		// Takes the file name between the last "/" and the last ".". For example,
		// "/dir/12345.jpeg" becomes "12345" and then "12345_thumbnail". photo() always names the
		// file with a ".jpeg" ending, so both indexes are found.
		String name = photoPath.substring(photoPath.lastIndexOf("/") + 1, photoPath.lastIndexOf("."));
		name +="_thumbnail";
		FileUtils.saveBitmap(thumbBitmap,  name + "");
		// The path is rebuilt here as saveDir plus the name plus ".JPEG"; it must match where
		// FileUtils.saveBitmap writes.
		String thumPath = FileUtils.saveDir + name + ".JPEG";

		ImageBean ib = new ImageBean();
		ib.setMax_image_url(photoPath);
		ib.setMin_image_url(thumPath);
		ib.setImageSorce(ImageSource.FROM_CAMERA.getValue());
		imageList.add(ib);
		adapter.notifyDataSetChanged();
	}

	/** 查看大图 */
	private void viewPluImg(int position) {
		Intent intent = new Intent(MomentsEditActivity.this,
				ImageBrowseActivity.class);
		// The browser gets the tapped index and the whole list, and returns its list under
		// "images" for request 2.
		intent.putExtra("index", position);
		intent.putParcelableArrayListExtra("images", imageList);
		startActivityForResult(intent, 2);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Any text or any image counts as unsaved work, so Back asks for confirmation and
			// consumes the key. Otherwise the default Back handling runs.
			if (contentEdit.getText().toString().trim().length() > 0 || imageList.size() > 0) {
				showExitDialog();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_moment_edit);
		
		// Must exist before initViews, because the adapter is created on this list.
		imageList = new ArrayList<ImageBean>();
		initViews();
		
	}

	/**
	 * 显示选择对话框
	 */
	private void showActionSheet() {
		ActionSheet.createBuilder(this, getSupportFragmentManager())
				.setCancelButtonTitle("取消")
				.setOtherButtonTitles("相册", "拍照")
				.setCancelableOnTouchOutside(true).setListener(this).show();
	}
	
	private void initViews() {
		contentEdit = (EditText)findViewById(R.id.edit_content);
		contentEdit.addTextChangedListener(this);
		promptView = (TextView)findViewById(R.id.tv_prompt);
		
		ImageButton leftButton = (ImageButton)findViewById(R.id.btn_title_left);
		leftButton.setOnClickListener(this);
		leftButton.setVisibility(View.VISIBLE);
		
		titleView = (TextView)findViewById(R.id.tv_title);
		titleView.setText("");
		
		gridView = (GridView)findViewById(R.id.grid_photo);
		
		int width = ScreenUtils.getDisplayWidth(this);
		int left = ScreenUtils.dip2px(this, 10);
		int middle = ScreenUtils.dip2px(this, 5);
		// Sizes the grid as five columns after a 10dp margin and three 5dp gaps, then leaves one
		// column's width free. With a 1080px screen where 10dp is 30px and 5dp is 15px, itemWidth
		// is (1080-30-45)/5 = 201 and the grid is 1080-30-201 = 849px wide.
		int itemWidth = (width - left - middle * 3) / 5;
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				width - left - itemWidth, LinearLayout.LayoutParams.MATCH_PARENT);
		params.leftMargin = left;
		params.topMargin = middle;
		gridView.setLayoutParams(params);
		// A transparent selector hides the default press highlight on grid cells.
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		
		adapter = new PublishImageGridAdapter(this, null, imageList);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		
		sendButton = (TextView)findViewById(R.id.tv_title_right);
		sendButton.setText("发送");
		// Send starts disabled; afterTextChanged and onResume enable it once there is text or an
		// image.
		sendButton.setEnabled(false);
		sendButton.setVisibility(View.VISIBLE);
		sendButton.setOnClickListener(this);
	}
	
	private void sendMoment() {
		
		String content = contentEdit.getText().toString().trim();
		// Over-length text is refused with the send button still enabled, so the user can shorten
		// the text and retry.
		if (content.length() > 140) {
			ToastUtils.show(this, "TOAST_MSG_OUTOF_CHARACTER_LIMIT");
			return;	
		}
		// Disabled before any work so that a second tap cannot queue another post.
		sendButton.setEnabled(false);
		MomentBean momentBean = createMoment(content);
		int technicianId = HandNearUserInfo.getInstance(this).getTechnician_id();
		// The new post goes to the head of the cached list for this technician. A field-by-field
		// copy as a NewMomentBean goes to the head of the second store under the same key.
		MomentsCacheStroe.getInstance(AppLoader.getInstance()).cacheAtFirst(AppLoader.getInstance(), String.valueOf(technicianId), momentBean);
		NewMomentBean mb = new NewMomentBean();
		mb.setPraise_num(momentBean.getPraise_num());
		mb.setBlog_id(momentBean.getBlog_id());
		mb.setBlog_type(momentBean.getBlog_type());
		mb.setComment_list(momentBean.getComment_list());
		mb.setComment_num(momentBean.getComment_num());
		mb.setContent(momentBean.getContent());
		mb.setCreate_date(momentBean.getCreate_date());
		mb.setCreate_date_desc(momentBean.getCreate_date_desc());
		mb.setCreate_year(momentBean.getCreate_year());
		mb.setHas_praised(momentBean.isHas_praised());
		mb.setImage_list(momentBean.getImage_list());
		mb.setLink_addr(momentBean.getLink_addr());
		mb.setLink_image(momentBean.getLink_image());
		mb.setLink_title(momentBean.getLink_title());
		mb.setLocal_id(momentBean.getLocal_id());
		mb.setPraise_list(momentBean.getPraise_list());
		mb.setState(momentBean.getState());
		NewMomentsCachStroe.getInstance(AppLoader.getInstance()).cacheAtFirstExt(AppLoader.getInstance(), String.valueOf(technicianId), mb);

		Intent intent = new Intent();
		intent.putExtra("newMomentBean", momentBean);
		MomentRequester momentRequester= new MomentRequester(this);
		List<Bitmap> bitmaps =  collectBitmaps();
		// No handler is passed, so this screen never sees the request's outcome. The success toast
		// and RESULT_OK follow right away, and the caller gets the sending-state bean under
		// "newMomentBean".
		momentRequester.commitMoment(24, technicianId, momentBean, bitmaps, null);
		setResult(RESULT_OK, intent);
		Toast.makeText(this,"信息发布成功!",Toast.LENGTH_SHORT).show();
		System.gc();
		finish();
	}

	private MomentBean createMoment(String contentText) {
		MomentBean b = new MomentBean();
		// Blog id -1, a random local id and the SENDING state mark a post that exists only
		// locally. The current imageList is stored as a JSON string, and the praise list starts as
		// an empty JSON array.
		b.setBlog_id(-1);
		b.setLocal_id(UuidUtil.getUUID().toString());
		b.setContent(contentText);
		b.setCreate_year(DateUtils.getCurrentTime());
		b.setCreate_date(DateUtils.getCurrentTime());
		b.setState(State.SENDING.getValue());
		b.setImage_list(JSON.toJSONString(imageList));
		b.setPraise_list(JSON.toJSONString(new ArrayList<Object>()));
		b.setBlog_type(BlogType.IMAGE_AND_TEXT_BLOG.getValue());
		return b;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_title_left) {
			String content = contentEdit.getText().toString().trim();
			// Same unsaved-work rule as the Back key.
			if (content.length() > 0 || imageList.size() > 0) {
				showExitDialog();
			} else {
				finish();
			}
		} else if (v.getId() == R.id.tv_title_right) {
			sendMoment();
		}
	}
	@Override
	protected void onResume() {
		// onActivityResult runs before onResume, so images just added from the camera or picker
		// enable Send here even though the text did not change.
		super.onResume();

		// Uses the trimmed length, like afterTextChanged.
		if (contentEdit.getText().toString().trim().length() == 0 && imageList.size() == 0) {

			sendButton.setEnabled(false);
		}else{

			sendButton.setEnabled(true);
		}
	}

	private void showExitDialog() {
		ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(this);
		builder.setTitle("退出此次编辑？");
		builder.setNegativeButtonListener("取消", new EditCancelListener(this));
		builder.setPositiveButtonListener("退出", new FinishOnClickListener(this) );
		builder.create().show();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		
		// The counter and the button use the trimmed length. For example, 141 characters shows
		// "141/140字符" in red while Send stays enabled, and sendMoment then refuses with a toast.
		String content = s.toString().trim();
		int length = content.length();

		
		promptView.setText(length + "/140字符");
		
		if (length > 140) {
			promptView.setTextColor(getResources().getColor(R.color.red));
		} else {
			promptView.setTextColor(getResources().getColor(R.color.list_explain_text_color));
		}
		
		// Send is enabled by either text or at least one image.
		if (length == 0 &&  imageList.size() == 0) {
			sendButton.setEnabled(false);
		} else {
			sendButton.setEnabled(true);
		}
	}

	@Override
	public void onOtherButtonClick(ActionSheet actionSheet, int index) {
		if (index == 0) {
			// Computes how many more album images may be picked, and only opens the picker when
			// that is positive. For example, getCount() of 4 gives 9-4+1 = 6, and 10 gives 0, so
			// nothing opens.
			int left = 9 - adapter.getCount() + 1;
			if (left > 0) {
				Intent intent = new Intent(MomentsEditActivity.this, PhotoMultiSelctActivity.class);
				intent.putExtra("maxSelect", left);
				startActivityForResult(intent, 1);
			}
		} else if (index == 1) {
			photo();
		}
	}

	@Override
	public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

	}

	public void photo() {
		Intent openCameraIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);


		// Creates the image directory if needed so that the camera has somewhere to write.
		File file = new File(StoragePaths.imageDir);

		if (!file.exists()) {
			boolean isMkdir = file.mkdirs();
			Log.d(TAG, "--->photo: 创建目录" + file.getPath() + " 的结果=" + isMkdir);
		}
		// The file is named after the current time in milliseconds with a ".jpeg" ending. Its path
		// is kept in the static field for request 0.
		File file2 = new File(StoragePaths.imageDir, String.valueOf(System.currentTimeMillis()) + ".jpeg");
		photoPath = file2.getPath();
		Uri imageUri = StoragePaths.shareUri(this, file2);
		// Grants write permission on the shared Uri so that the camera app can write the picture
		// into the file.
		openCameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

		Log.d(TAG, "--->photo: path=" + photoPath + "; imageUri=" + imageUri);

		openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		startActivityForResult(openCameraIntent, 0);
	}


}
