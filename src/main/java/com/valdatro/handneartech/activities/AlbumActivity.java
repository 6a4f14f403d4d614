/*
 * Shows a technician's photo album in a grid and lets the user add, replace, re-upload or delete
 * photos. Photos come from a multi-select picker or the camera, and the choice is made on action
 * sheets. The albumImages list backs the grid adapter and is the shared state. currentTag and
 * selectedPosition carry the user's sheet choice into onActivityResult, which turns picked or
 * captured files into entries with a fresh UUID tag and queues them on a FileUploadTask. Upload,
 * delete and load results arrive as Messages on static handlers. These hold the activity weakly
 * and match results back to entries by tag.
 */
package com.valdatro.handneartech.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.AlbumGridAdapter;
import com.valdatro.handneartech.bean.ImageBean;
import com.valdatro.handneartech.bean.ImageItem;
import com.valdatro.handneartech.bean.TechAlbumImageBean;
import com.valdatro.handneartech.constants.ImageSource;
import com.valdatro.handneartech.constants.State;
import com.valdatro.handneartech.TaskListener;
import com.valdatro.handneartech.thirdpart.actionsheet.ActionSheet;
import com.valdatro.handneartech.utils.FileUploadTask;
import com.valdatro.handneartech.utils.FileUtils;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HttpTaskExecutor;
import com.valdatro.handneartech.utils.ImageFetcher;
import com.valdatro.handneartech.utils.CachedImageLoader;
import com.valdatro.handneartech.utils.LogUtil;
import com.valdatro.handneartech.utils.ScreenUtils;
import com.valdatro.handneartech.utils.StoragePaths;
import com.valdatro.handneartech.utils.UuidUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
* 技师相册：展示、上传、替换和删除相册图片
*/
public class AlbumActivity extends BaseFragmentActivity implements
		ActionSheet.ActionSheetListener, TaskListener {

	/**
	 * Sheet tags. onOtherButtonClick dispatches on the tag of the sheet that was clicked, while
	 * currentTag separately records whether the next picker or camera result adds new entries
	 * (ADD_TAG) or overwrites the entry at selectedPosition (any other tag).
	 */
	private final String ADD_TAG = "add_tag";
	private final String REPLACE_OR_DELETE_TAG = "replace_or_delete_tag";
	private final String REPLACE_TAG = "replace_tag";
	private final String REUPLOAD_OR_DELETE_TAG = "reupload_or_delete_tag";
	private String currentTag = ADD_TAG;
	/**
	 * Static so the capture path set in photo() is still held when the camera result comes back,
	 * as long as the process lives.
	 */
	private static String photoPath = "";
	GridView gridView;
	List<ImageItem> allImages;
	ArrayList<TechAlbumImageBean> albumImages;
	AlbumGridAdapter gridAdapter;
	/** 初始化缩略图图片数据提供者 */
	ImageFetcher fetcher;
	
	/** 处理删除图片结果的Handler */
	DeleteResultHandler mHandler = new DeleteResultHandler(this);

	/** 处理上传图片结果的Handler */
	UploadResultHandler mUploadHandler = new UploadResultHandler(this);

	/**
	 * Filled on each successful upload with the bean the upload queue returned, keyed by the
	 * entry's tag.
	 */
	HashMap<String, TechAlbumImageBean> imagesUploadedByTag;

	FileUploadTask uploadQueue;

	/**
	 * Builds and attaches gridAdapter when the album load finishes; until its message is handled,
	 * gridAdapter is null.
	 */
	AlbumsLoadHandler mGetAlbumsHandler = new AlbumsLoadHandler(this);

	/** gridView点击事件 */
	AdapterView.OnItemClickListener mOnItemClickListener = new AlbumItemClickListener(this) ;

	/** gridView长按事件 */
	AdapterView.OnItemLongClickListener mOnItemLongClickListener = new AlbumItemLongClickListener(this) ;

	/** 当前编辑图片的位置*/
	int selectedPosition;
	
	/**
	 * 消费服务器返回的删除图片的结果
	 */
	public static class DeleteResultHandler extends Handler {
		/**
		 * A weak reference lets a queued message outlive the activity without keeping it in
		 * memory; a cleared reference makes handleMessage return early.
		 */
		WeakReference<BaseFragmentActivity> mActivity;

		public DeleteResultHandler(BaseFragmentActivity activity) {
			mActivity = new WeakReference<BaseFragmentActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			AlbumActivity album = (AlbumActivity) mActivity.get();
			if (album == null) {
				return;
			}
			switch (msg.what) {
			// Only redraws the grid from albumImages as it stands; no entry is removed here.
			case 1:
				album.gridAdapter.notifyDataSetChanged();
				Toast.makeText(AppLoader.getInstance(), "删除照片成功",
						Toast.LENGTH_SHORT).show();
				break;

			case 2:
				Toast.makeText(AppLoader.getInstance(), "删除照片失败",
						Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	/**
	 * 消费上传图片（上传，替换）结果
	 */
	public static class UploadResultHandler extends Handler {
		WeakReference<BaseFragmentActivity> mActivity;

		public UploadResultHandler(BaseFragmentActivity activity) {
			mActivity = new WeakReference<BaseFragmentActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			// msg.obj is the TechAlbumImageBean passed to onTaskCompleted, whose tag identifies
			// which grid entry the result belongs to.
			TechAlbumImageBean info = (TechAlbumImageBean) msg.obj;
			AlbumActivity album = (AlbumActivity) mActivity.get();
			if (album == null) {
				return;
			}
			LogUtil.d("AlbumActivity", "--->mUploadHandler: handleMessage, albumImages="
					+ album.albumImages);
			switch (msg.what) {
			// Code 0 copies the server's image id and both URLs into the entry whose tag matches
			// and marks it SUCCESS. If no entry matches, for example because it was deleted
			// meanwhile, the list stays unchanged.
			case 0:
				for (TechAlbumImageBean bean : album.albumImages) {
					LogUtil.d("AlbumActivity",
							"--->mUploadHandler: handleMessage, 上传图片成功, 相册imgTag="
									+ bean.getTag());
					if (bean.getTag().equals(info.getTag())) {
						// 设置action completed
						bean.setImage_id(info.getImage_id());
						bean.setState(State.SUCCESS.getValue());
						bean.setMin_image_url(info.getMin_image_url());
						bean.setMax_image_url(info.getMax_image_url());
						album.imagesUploadedByTag.put(info.getTag(), info);
						break;
					}
				}
				break;

			// This code gets its own toast text but, like the default branch, only marks the
			// matching entry FAILURE.
			case 1321201:
				Toast.makeText(AppLoader.getInstance(),
						"上传照片失败，请重新加载", Toast.LENGTH_SHORT).show();
				for (TechAlbumImageBean imageInfo : album.albumImages) {
					if (imageInfo.getTag().equals(info.getTag())) {
						imageInfo.setState(State.FAILURE.getValue());
						break;
					}
				}
				break;

			default:
				Toast.makeText(AppLoader.getInstance(),
						"上传照片失败，请重新上传", Toast.LENGTH_SHORT).show();
				for (TechAlbumImageBean imageInfo : album.albumImages) {
					LogUtil.d("AlbumActivity",
							"--->mUploadHandler: handleMessage, 上传图片失败, 相册imgTag="
									+ imageInfo.getTag());
					if (imageInfo.getTag().equals(info.getTag())) {
						// 设置失败信息
						imageInfo.setState(State.FAILURE.getValue());
						break;
					}
				}
			break;
			}
			
			// Runs after every branch so SENDING, SUCCESS and FAILURE badges are redrawn.
			album.gridAdapter.notifyDataSetChanged();
		}
	};

/**
* 消费从服务器获取的相册图片
*/
public static class AlbumsLoadHandler extends Handler {
	WeakReference<BaseFragmentActivity> mActivity;

	public AlbumsLoadHandler(BaseFragmentActivity activity) {
		mActivity = new WeakReference<BaseFragmentActivity>(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		AlbumActivity album = (AlbumActivity) mActivity.get();
		if (album == null) {
			return;
		}
		switch (msg.what) {
		// Only what 1 appends the saved SUCCESS images; for any message the adapter is still
		// created, so a failed load yields an empty grid.
		case 1:
			ArrayList<TechAlbumImageBean> imagesSaved = HandNearUserInfo
					.getInstance(AppLoader.getInstance()).getAlbunmImages();
			if (imagesSaved != null) {
				for (TechAlbumImageBean savedImage : imagesSaved) {
					if (savedImage.getState() == State.SUCCESS.getValue()) {
						// The fresh tag is set on the saved copy before cloning, so the cached
						// entry and the grid entry share one tag. handleReuploadOrDeleteChoice
						// later uses that shared tag to match them.
						savedImage.setTag(UuidUtil.getUUID().toString());
						TechAlbumImageBean info = (TechAlbumImageBean) savedImage
								.clone();
						album.albumImages.add(info);
					}
				}
			}
			break;
		}
		for (TechAlbumImageBean image : album.albumImages) {
			LogUtil.d("AlbumActivity",
					"--->mGetAlbumsHandler: handleMessage, 相册imgTag="
							+ image.getTag());
		}
		LogUtil.d("AlbumActivity", "--->mGetAlbumsHandler: handleMessage, albumImages="
				+ album.albumImages);
		// A new adapter over the same albumImages list; later code mutates that list and calls
		// notifyDataSetChanged on this adapter.
		album.gridAdapter = new AlbumGridAdapter(album, album.albumImages);
		album.gridView.setAdapter(album.gridAdapter);
	}
}

private void initView() {
	TextView title = (TextView) this.findViewById(R.id.tv_title);
	ImageButton btn_left = (ImageButton) this.findViewById(R.id.btn_title_left);
	title.setText("相册");
	btn_left.setVisibility(View.VISIBLE);
	
	RelativeLayout layout_engineer = (RelativeLayout) findViewById(R.id.layout_preview);
	// The listener gets the activity itself rather than a view or position.
	layout_engineer.setOnClickListener(new EngineerDetailClickListener(this));

	gridView = (GridView) this.findViewById(R.id.gridview);
	// A transparent selector hides the default press highlight on grid cells.
	gridView.setSelector(new ColorDrawable(android.graphics.Color.TRANSPARENT));

	gridView.setOnItemClickListener(mOnItemClickListener);
	gridView.setOnItemLongClickListener(mOnItemLongClickListener);
}

public void leftButtonClickAction(View v) {
	this.finish();
}

@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	// Cancelled picker or camera results are ignored, so currentTag and selectedPosition keep
	// their values for the next attempt.
	if (resultCode != Activity.RESULT_OK) {
		return;
	}
	switch (requestCode) {
	// Request 1 is the PhotoMultiSelctActivity picker and request 0 is the camera intent started
	// in photo().
	case 1:
		handleAlbumResult(data);
		break;

	case 0:
		handleCameraResult();
		break;
	}
}

private void handleCameraResult() {
	// Decodes the captured file at no more than half the screen in each dimension, then rotates it
	// by the EXIF degree so the thumbnail is upright.
	int displayWidth = ScreenUtils.getDisplayWidth(this) / 2;
	int displayHeight = ScreenUtils.getDisplayHeight(this) / 2;
	Bitmap bitmap = CachedImageLoader.compressImageFromFile(photoPath, displayWidth,
			displayHeight);
	int degree = CachedImageLoader.readPictureDegree(photoPath);

	// 按照片的旋转角度摆正图片
	if (degree > 0 && bitmap != null) {
		final Bitmap rotaingImageView = CachedImageLoader.rotaingImageView(bitmap,
				degree);
		// The unrotated bitmap is recycled once the rotated copy exists; only the copy is used
		// afterwards.
		bitmap.recycle();
		bitmap = rotaingImageView;
	}

	if (bitmap == null) {
		return;
	}

	// Only a 100x100 thumbnail is kept locally; the full-size file at photoPath remains the max
	// image URL for upload.
	final Bitmap thumb = ThumbnailUtils.extractThumbnail(bitmap, 100, 100);
	bitmap.recycle();
	// The name is the file's base name followed by the current millis, so the path ".../abc.jpeg"
	// gives "abc" followed by those digits. That keeps thumbnails of repeated captures distinct.
	String name = (photoPath.substring(photoPath.lastIndexOf("/") + 1,
			photoPath.lastIndexOf(".")))
			+ System.currentTimeMillis();
	LogUtil.d("AlbumActivity", "--->onActivityResult: 拍照的图片生成缩略图， path=" + name);
	FileUtils.saveBitmap(thumb, "" + name);
	TechAlbumImageBean info = null;
	// thumbUrl points at storageDir + name + ".jpeg" and becomes the entry's min image URL.
	String thumbUrl = FileUtils.storageDir + name + ".jpeg";
	LogUtil.d("AlbumActivity",
			"--->onActivityResult: 拍照的图片生成缩略图， uri=" + Uri.fromFile(new File(thumbUrl)));
	if (currentTag == ADD_TAG) {
		// 执行add操作
		info = new TechAlbumImageBean();
		info.setImage_id(0);
		info.setMax_image_url(photoPath);
		info.setMin_image_url(thumbUrl);
		// Positions here are 1-based: with 3 entries already in the list the new one gets position
		// 4.
		info.setPosition(albumImages.size() + 1);
		info.setState(State.SENDING.getValue());
		info.setTag(UuidUtil.getUUID().toString());
		albumImages.add(info);
		// 存入图片备份缓存
		HandNearUserInfo.getInstance(AppLoader.getInstance()).getAlbunmImages()
				.add((TechAlbumImageBean) info.clone());
	} else {
		// 执行replace操作
		info = albumImages.get(selectedPosition);
		info.setMax_image_url(photoPath);
		info.setMin_image_url(thumbUrl);
		info.setState(State.SENDING.getValue());
		info.setProgress(0);
	}
	// 执行上传操作
	info.setImageSorce(ImageSource.FROM_CAMERA.getValue());
	int tech_id = HandNearUserInfo.getInstance(AppLoader.getInstance())
			.getTechnician_id();
	Map<String, Object> params = new HashMap<String, Object>();
	params.put("tech_id", tech_id);
	params.put("image_id", info.getImage_id());
	params.put("min_image_url", info.getMin_image_url());
	params.put("max_image_url", info.getMax_image_url());
	params.put("image_tag", info.getTag());
	// Each queued item is paired with its bean; start() is called after every addition.
	uploadQueue.addToQueue(params, info);
	uploadQueue.start();
	gridAdapter.notifyDataSetChanged();
}

@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_album);

	// init must run before getAllImages so the fetcher has a context to query.
	fetcher = ImageFetcher.getHelper();
	fetcher.init(getApplicationContext());
	allImages = fetcher.getAllImages();
	// Both collections must exist before the load request is sent, because AlbumsLoadHandler
	// appends to albumImages.
	albumImages = new ArrayList<TechAlbumImageBean>();
	imagesUploadedByTag = new HashMap<String, TechAlbumImageBean>();
	initView();

	uploadQueue = new FileUploadTask();
	uploadQueue.setListener(this);
	fetchAlbumImages(HandNearUserInfo.getInstance(AppLoader.getInstance())
			.getTechnician_id());
}

@Override
protected void onDestroy() {
	super.onDestroy();
	LogUtil.d("AlbumActivity", "--->onDestroy: 被调用");
	// Detaching the listener stops upload callbacks from reaching onTaskCompleted after the
	// activity is gone.
	uploadQueue.setListener(null);
	uploadQueue = null;
}

@Override
public void onOtherButtonClick(ActionSheet actionSheet, int index) {
	String tag = actionSheet.getTag();
	if (ADD_TAG.equals(tag)) {
		handleAddChoice(index);
	} else if (REPLACE_OR_DELETE_TAG.equals(tag)) {
		handleReplaceOrDeleteChoice(index);
	} else if (REPLACE_TAG.equals(tag)) {
		handleReplaceChoice(index);
	}else if(REUPLOAD_OR_DELETE_TAG.equals(tag)) {
		handleReuploadOrDeleteChoice(index);
	}
}

@Override
protected void onPause() {
	super.onPause();
}

@Override
public void onProgressUpdate(TechAlbumImageBean imgInfo) {
}

public void photo() {
	Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
	// Creates the image directory on first use so the camera has a place to write the output file.
	File file = new File(StoragePaths.imageDir);
	if (!file.exists()) {
		file.mkdirs();
	}

	File mCameraFile = new File(StoragePaths.imageDir,
			String.valueOf(System.currentTimeMillis()) + ".jpeg");
	photoPath = mCameraFile.getPath();
	// The camera writes straight to this file through the shared URI. The write grant lets the
	// camera app use it, and photoPath is later read in handleCameraResult.
	intent.putExtra(MediaStore.EXTRA_OUTPUT, StoragePaths.shareUri(this, mCameraFile));
	intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
	startActivityForResult(intent, 0);
}

private void handleAlbumResult(Intent data) {
	ArrayList<ImageItem> selectedImages = data
			.getParcelableArrayListExtra("images");
	// Positions continue from the list size with pre-increment: with 2 entries and 3 selected
	// images, the new positions are 3, 4 and 5.
	int imageId = albumImages.size();
	int tech_id = HandNearUserInfo.getInstance(AppLoader.getInstance())
			.getTechnician_id();
	// In replace mode every selected image overwrites the same entry at selectedPosition; the
	// replace flows open the picker with maxSelect 1 so only one image arrives.
	for (ImageItem item : selectedImages) {
		TechAlbumImageBean imgInfo = null;
		if (currentTag == ADD_TAG) {
			// 执行add操作
			imgInfo = new TechAlbumImageBean();
			imgInfo.setImage_id(0);
			imgInfo.setMax_image_url(item.getImagePath());
			imgInfo.setMin_image_url(item.getThumbnailPath());
			imgInfo.setPosition(++imageId);
			imgInfo.setState(State.SENDING.getValue());
			imgInfo.setTag(UuidUtil.getUUID().toString());
			albumImages.add(imgInfo);
			// 把图片备份到缓存
			HandNearUserInfo.getInstance(AppLoader.getInstance())
					.getAlbunmImages().add((TechAlbumImageBean) imgInfo.clone());
		} else {
			// 执行replace操作
			imgInfo = albumImages.get(selectedPosition);
			imgInfo.setMax_image_url(item.getImagePath());
			imgInfo.setMin_image_url(item.getThumbnailPath());
			imgInfo.setState(State.SENDING.getValue());
			imgInfo.setProgress(0);
		}
		// 执行上传操作
		imgInfo.setImageSorce(ImageSource.FROM_ALBUM.getValue());
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("tech_id", tech_id);
		params.put("image_id", imgInfo.getImage_id());
		params.put("min_image_url", imgInfo.getMin_image_url());
		params.put("max_image_url", imgInfo.getMax_image_url());
		params.put("image_tag", imgInfo.getTag());
		LogUtil.d("AlbumActivity", "--->onActivityResult: 要上传的图片，imgTag=" + imgInfo.getTag());
		uploadQueue.addToQueue(params, imgInfo);
		uploadQueue.start();
		for (TechAlbumImageBean image : albumImages) {
			LogUtil.d("AlbumActivity", "--->onActivityResult: albumImages, 相册imgTag="
					+ image.getTag());
		}
	}
	gridAdapter.notifyDataSetChanged();
}

/**
 * The result arrives later through mGetAlbumsHandler, which also creates gridAdapter.
 */
private void fetchAlbumImages(int tech_id) {
	HttpTaskExecutor.executeHttpTask(new LoadAlbumImagesTask(this, tech_id));
}
	
/**
 * Button indices follow the titles: 0 delete, 1 picker, 2 camera. handleReplaceOrDeleteChoice
 * relies on that order.
 */
final void showReplaceOrDeleteSheet() {
	currentTag = REPLACE_OR_DELETE_TAG;
	ActionSheet.createBuilder(this, getSupportFragmentManager())
			.setCancelButtonTitle("取消")
			.setOtherButtonTitles(new String[] { "删除", "相册", "拍照" })
			.setCancelableOnTouchOutside(true).setListener(this)
			.setTag(REPLACE_OR_DELETE_TAG).show();
}

/**
 * Button index 0 opens the picker and 1 opens the camera, in the order of the titles.
 */
final void showAddSheet() {
	 currentTag = ADD_TAG ;
	ActionSheet.createBuilder(this, getSupportFragmentManager())
			.setCancelButtonTitle("取消").setOtherButtonTitles(new String[] { "相册", "拍照" })
			.setCancelableOnTouchOutside(true).setListener(this).setTag(ADD_TAG)
			.show();
}

final void showReplaceSheet() {
	 currentTag = REPLACE_TAG ;
	ActionSheet.createBuilder(this, getSupportFragmentManager())
			.setCancelButtonTitle("取消").setOtherButtonTitles(new String[] { "相册", "拍照" })
			.setCancelableOnTouchOutside(true).setListener(this)
			.setTag(REPLACE_TAG).show();
}

/**
 * Index 0 is re-upload and 1 is delete, the order handleReuploadOrDeleteChoice expects.
 */
final void showReuploadOrDeleteSheet() {
	 currentTag = REUPLOAD_OR_DELETE_TAG;
		ActionSheet.createBuilder(this, getSupportFragmentManager())
				.setCancelButtonTitle("取消").setOtherButtonTitles(new String[] { "重新上传", "删除" })
				.setCancelableOnTouchOutside(true).setListener(this)
				.setTag(REUPLOAD_OR_DELETE_TAG).show();
}

private void handleReuploadOrDeleteChoice(int index) {
	if(index == 0) {
		int technician_id = HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_id() ;
		TechAlbumImageBean item = albumImages.get(selectedPosition);
		uploadImage(technician_id , item);
	}else if(index == 1) {
		TechAlbumImageBean item = albumImages.get(selectedPosition);
		boolean isItemExists = false;
		List<TechAlbumImageBean> imagesSaved = HandNearUserInfo.getInstance(
				AppLoader.getInstance()).getAlbunmImages();
		if (imagesSaved != null && imagesSaved.size() > 0) {
			for (TechAlbumImageBean imageInfo : imagesSaved) {
				if (imageInfo.getState() == State.SUCCESS
						.getValue()
						&& imageInfo.getTag().equals(item.getTag())) {
					// 缓存中已有上传成功的该图片，恢复其状态
					isItemExists = true;
					item.setState(State.SUCCESS.getValue());
					item.setMin_image_url(imageInfo
							.getMin_image_url());
					item.setMax_image_url(imageInfo
							.getMax_image_url());
					break;
				}
			}
		}
		if (!isItemExists) {
			albumImages.remove(selectedPosition);
		}
		gridAdapter.notifyDataSetChanged();
	}
}




private void handleReplaceOrDeleteChoice(int index) {
	if (index == 0) {
		// 删除
		TechAlbumImageBean imgInfo = albumImages.get(selectedPosition);
		// An image_id of 0 marks an entry never stored on the server, so no delete request is sent
		// for it and the list is left as is.
		if (imgInfo.getImage_id() > 0) {
			deleteImage(imgInfo.getImage_id());
		}
	} else if (index == 1) {
		// 替换
		Intent intent = new Intent(AlbumActivity.this,
				PhotoMultiSelctActivity.class);
		// Replacing takes exactly one image; the result goes through handleAlbumResult's replace
		// branch because currentTag is not ADD_TAG.
		intent.putExtra("maxSelect", 1);
		startActivityForResult(intent, 1);
	} else if (index == 2) {
		photo();
	}
}

private void handleReplaceChoice(int index) {
	if (index == 0) {
		Intent intent = new Intent(AlbumActivity.this,
				PhotoMultiSelctActivity.class);
		intent.putExtra("maxSelect", 1);
		startActivityForResult(intent, 1);
	} else if (index == 1) {
		photo();
	}
}

private void handleAddChoice(int index) {
	if (index == 0) { // 相册
		// The picker limit is 5 minus the grid count plus 1: with 3 cells the user may pick 3. A
		// count of 6 or more gives 0 or less and opens nothing.
		int maxPhotoNum = 5 - gridAdapter.getCount() + 1;
		if (maxPhotoNum > 0) {
			Intent intent = new Intent(AlbumActivity.this,
					PhotoMultiSelctActivity.class);
			intent.putExtra("maxSelect", maxPhotoNum);
			startActivityForResult(intent, 1);
		}
	} else if (index == 1) { // 拍照
		photo();
	}
}

@Override
public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
		
}

private void deleteImage(int imageId) {
	HttpTaskExecutor.executeHttpTask(new DeleteAlbumImageTask(this, imageId));
}

ArrayList<ImageBean> buildImageBeans(
		List<TechAlbumImageBean> images,
		Map<String, TechAlbumImageBean> uploadedImagesByTag) {
	
	// Only position and the two URLs are copied; tag, id and state are not carried into ImageBean.
	ArrayList<ImageBean> beans = new ArrayList<ImageBean>();
	int index = 0 ;
	// Positions count only SUCCESS entries of the given list: states SUCCESS, FAILURE, SUCCESS
	// give positions 0 and 1.
	for (TechAlbumImageBean image : images) {
		if (image.getState() == State.SUCCESS.getValue()) {
			ImageBean bean = new ImageBean() ;
			bean.setPosition(index);
			bean.setMin_image_url(image.getMin_image_url());
			bean.setMax_image_url(image.getMax_image_url());
			beans.add(bean) ;
			index++ ;
		}
	}
	return beans ;
}

private void uploadImage(int tech_id , TechAlbumImageBean item) {
	// Decoding the full image at up to 1000x1000 checks that the file can still be read. A null
	// result returns before the state changes to SENDING, so the entry stays as it was.
	final Bitmap bitmap = CachedImageLoader.revitionImageSize(
			item.getMax_image_url(), 1000, 1000);
	if (bitmap == null) {
		return;
	}
	// The entry is set back to SENDING with its existing image_id and tag, so the result updates
	// the same grid cell.
	item.setState(State.SENDING.getValue());
	Map<String, Object> params = new HashMap<String, Object>();
	params.put("tech_id", tech_id);
	params.put("image_id", item.getImage_id());
	params.put("min_image_url", item.getMin_image_url());
	params.put("max_image_url", item.getMax_image_url());
	params.put("image_tag", item.getTag());
	uploadQueue.addToQueue(params, item);
	uploadQueue.start();
	gridAdapter.notifyDataSetChanged();
	return ;
}

@Override
public void onPreExecute() {
}

@Override
public void onTaskCompleted(TechAlbumImageBean imgInfo, int errorCode) {
	LogUtil.d("AlbumActivity",
			"--->onTaskCompleted: errorCode=" + errorCode + ", imageStatus="
					+ imgInfo.getState() + ", imgTag=" + imgInfo.getTag());
	// Results are passed as a Message to mUploadHandler, whose Handler was created with no Looper
	// argument and so runs on the thread that built the activity. The grid is touched there and
	// not on the caller's thread. The errorCode becomes msg.what and selects the branch.
	Message msg = new Message();
	msg.what = errorCode;
	msg.obj = imgInfo;
	mUploadHandler.sendMessage(msg);
}

}
