/*
 * Reads device images from MediaStore through a lazily created singleton that must get a
 * ContentResolver from init before any query. loadImagesFromStore first maps image ids to
 * thumbnail paths, then walks every external image row, groups items by bucket id into the shared
 * buckets map and sets loaded. getAllImages(boolean) and getImagesBucketList(boolean) load only on
 * force or first use and otherwise reuse the same ImageItem objects, so selection flags cleared by
 * resetAllImages persist between calls. getAllImages() queries afresh into a flat list without
 * touching that cache.
 */
package com.valdatro.handneartech.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.util.Log;

import com.valdatro.handneartech.bean.ImageBucket;
import com.valdatro.handneartech.bean.ImageItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ImageFetcher {
	private static ImageFetcher instance;
	final String TAG = ImageFetcher.class.getSimpleName();
	Context context;
	ContentResolver contentResolver;
	List<HashMap<String, String>> thumbnailRows = new ArrayList<HashMap<String, String>>();
	/**
	 * Bucket id to bucket; rebuilt by each load and read by both cached getters.
	 */
	HashMap<String, ImageBucket> buckets = new HashMap<String, ImageBucket>();
	/**
	 * Set after a full load; without force, later calls reuse buckets instead of querying again.
	 */
	boolean loaded = false;
	
	private ImageFetcher() {
		
	}
	
	/**
	 * Maps each image id, as a decimal string, to its thumbnail file path; if an image has several
	 * thumbnail rows, the last one read wins, and an empty cursor gives an empty map.
	 */
	private HashMap<String, String> queryThumbnails() {
		HashMap<String, String> thumbnails = new HashMap<String, String>();
		Cursor cursor = contentResolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, new String[]{
				MediaStore.Images.Thumbnails._ID, MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA
		}, null, null, null);
		if(cursor.moveToFirst()) {
			int id = cursor.getColumnIndex(MediaStore.Images.Thumbnails._ID);
			int imageId = cursor.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID);
			int dataIdx = cursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA);
			do{
				int tId = cursor.getInt(id);
				int tImageId = cursor.getInt(imageId);
				String tData = cursor.getString(dataIdx);
				// Keyed as a string so lookups with ids read by getString in the image loops
				// match, e.g. image 42 gives key "42".
				thumbnails.put(""+tImageId, tData);
			}while(cursor.moveToNext());
		}
		cursor.close();
		return thumbnails;
	}
	
	public static ImageFetcher getHelper() {
		if(instance == null) {
			instance = new ImageFetcher();
		}
		return instance;
	}
	
	void loadImagesFromStore() {
		long st = System.currentTimeMillis();
		HashMap<String, String> thumbnails = queryThumbnails();
		// Cleared first so a forced reload drops buckets for images no longer present; bucket
		// objects and items are all new after each load.
		buckets.clear();
        String[] schema = new String[] {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.PICASA_ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.TITLE,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
        };
        
		Cursor c = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				schema, null, null, null);
        // With no images the cursor is empty and buckets stays empty, yet loaded is still set.
        if(c.moveToFirst()) {
        	int iidx = c.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
    		int idataIdx = c.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
    		int idisplayNameIdx = c.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME);
    		int ititleIdx = c.getColumnIndexOrThrow(MediaStore.Images.Media.TITLE);
    		int isizeIdx = c.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE);
    		int ibucket_display_nameIdx = c.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
    		int ibucket_idIdx = c.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID);
    		int ipicasa_idIdx = c.getColumnIndexOrThrow(MediaStore.Images.Media.PICASA_ID);
    		
    		int total = c.getCount();
    		do {
    			String iid = c.getString(iidx);
    			String idisplayName = c.getString(idisplayNameIdx);
    			String idata = c.getString(idataIdx);
    			String ititle = c.getString(ititleIdx);
    			String isize = c.getString(isizeIdx);
    			String ibucket_display_name = c.getString(ibucket_display_nameIdx);
    			String ibucket_id = c.getString(ibucket_idIdx);
    			String ipicasa_id = c.getString(ipicasa_idIdx);
    			
    			Log.i(TAG, iid+", bucketId: "+ibucket_id+", picasaId: "+ipicasa_id+" name:"+idisplayName+" path:"+idata+" title: "+ititle+" size: "+isize+" bucket: "+ibucket_display_name+"---");

    			// The first row of a bucket creates it and names it from that row's display name;
    			// count then equals the bucket's list size.
    			ImageBucket bucket = buckets.get(ibucket_id);
    			if(bucket == null) {
    				bucket = new ImageBucket();
    				buckets.put(ibucket_id, bucket);
    				bucket.imageList = new ArrayList<ImageItem>();
    				bucket.bucketName = ibucket_display_name;
    			}
    			bucket.count += 1;
    			ImageItem imageItem = new ImageItem();
    			imageItem.imageId = iid;
    			imageItem.imagePath = idata;
    			// Null when the image has no thumbnail row; unlike getAllImages(), no fallback to
    			// the image path is made here.
    			imageItem.thumbnailPath = thumbnails.get(iid);
    			bucket.imageList.add(imageItem);
    			
    		}while(c.moveToNext());
        }
        c.close();
        
        // Only logs the grouped result.
        Iterator<Map.Entry<String, ImageBucket>> itr = buckets.entrySet().iterator();
        while(itr.hasNext()) {
        	Map.Entry<String, ImageBucket> entry = itr.next();
        	ImageBucket bucket = entry.getValue();
        	Log.d(TAG, entry.getKey()+", "+bucket.bucketName+", "+bucket.count+" ---------- ");
        	for(int i=0;i<bucket.imageList.size();i++) {
        		ImageItem ii = bucket.imageList.get(i);
        		Log.d(TAG, "----- "+ii.imageId+", "+ii.imagePath+", "+ii.thumbnailPath);
        	}
        }
        
        loaded = true;
       long et = System.currentTimeMillis();
       Log.d(TAG, "use time: "+(et - st)+" ms");
	}
	
	public List<ImageItem> getAllImages(boolean force) {
		// Same as force || !loaded.
		if(force || (!force && !loaded)) {
			// load images from media store
			loadImagesFromStore();
		}
		// Order follows HashMap iteration, so neither buckets nor the merged images come in a
		// fixed order.
		Iterator<Map.Entry<String, ImageBucket>> itr = buckets.entrySet().iterator();
        List<ImageItem> imageList = new ArrayList<ImageItem>();
        while(itr.hasNext()) {
        	Map.Entry<String, ImageBucket> entry = itr.next();
        	ImageBucket bucket = entry.getValue();
        	imageList.addAll(bucket.imageList);
        }
        return imageList;
	}
	
	public List<ImageBucket> getImagesBucketList(boolean force) {
		if(force || (!force && !loaded)) {
			// load images from media store
            loadImagesFromStore();
		}
		List<ImageBucket> bucketList = new ArrayList<ImageBucket>();
		Iterator<Map.Entry<String, ImageBucket>> itr = buckets.entrySet().iterator();
        while(itr.hasNext()) {
        	Map.Entry<String, ImageBucket> entry = itr.next();
        	bucketList.add(entry.getValue());
        }
        return bucketList;
	}
	
	/**
	 * Only the first context is kept; later calls with another context are ignored.
	 */
	public void init(Context appContext) {
		if(context == null) {
			context = appContext;
			contentResolver = appContext.getContentResolver();
		}
	}
	
	/**
	 * Clears isSelected on the cached items the other getters return; with force it first reloads,
	 * which makes new unselected items anyway.
	 */
	public void resetAllImages(boolean force) {
		List<ImageItem> list = getAllImages(force);
		for(ImageItem item : list) {
			item.isSelected = false;
		}
	}

	/**
	 * Builds a new list on every call, independent of buckets and loaded.
	 */
	public List<ImageItem> getAllImages() {
		long st = System.currentTimeMillis();
		HashMap<String, String> thumbnails = queryThumbnails();
		String[] schema = new String[] {
				MediaStore.Images.Media._ID,
				MediaStore.Images.Media.BUCKET_ID,
				MediaStore.Images.Media.PICASA_ID,
				MediaStore.Images.Media.DATA,
				MediaStore.Images.Media.DISPLAY_NAME,
				MediaStore.Images.Media.TITLE,
				MediaStore.Images.Media.SIZE,
				MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
		};

		Cursor c = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				schema, null, null, null);
		List<ImageItem> imageList = new ArrayList<ImageItem>();
		if(c.moveToFirst()) {
			int iidx = c.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
			int idataIdx = c.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			int idisplayNameIdx = c.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME);
			int ititleIdx = c.getColumnIndexOrThrow(MediaStore.Images.Media.TITLE);
			int isizeIdx = c.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE);
			int ibucket_display_nameIdx = c.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
			int ibucket_idIdx = c.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID);
			int ipicasa_idIdx = c.getColumnIndexOrThrow(MediaStore.Images.Media.PICASA_ID);

			int total = c.getCount();
			do {
				String iid = c.getString(iidx);
				String idisplayName = c.getString(idisplayNameIdx);
				String idata = c.getString(idataIdx);
				String ititle = c.getString(ititleIdx);
				String isize = c.getString(isizeIdx);
				String ibucket_display_name = c.getString(ibucket_display_nameIdx);
				String ibucket_id = c.getString(ibucket_idIdx);
				String ipicasa_id = c.getString(ipicasa_idIdx);

				ImageItem imageItem = new ImageItem();
				imageItem.imageId = iid;
				imageItem.imagePath = idata;
				String tPath = thumbnails.get(iid);
				// "".endsWith(tPath) is true only for an empty tPath, so missing or empty
				// thumbnail paths both fall back to the full image path.
				if(tPath == null || "".endsWith(tPath)) {
					tPath = idata;
				}
				imageItem.thumbnailPath = tPath;
				imageList.add(imageItem);

			}while(c.moveToNext());
		}
		c.close();
		long et = System.currentTimeMillis();
		Log.d(TAG, "use time: "+(et - st)+" ms");
		return imageList;
	}
}
