/*
 * Keeps one process-wide head picture bitmap, loaded from Tech_head.png in the app's files
 * directory or downloaded in the background through HttpTaskExecutor. Callers get the shared
 * instance from getinstance, then call one of the InitHeadBitmap methods. These compare the
 * requested URL with the tech_min_image URL stored in HandNearUserInfo to decide between reading
 * the file, refetching the stored URL or fetching a new one. HeadImageFetchTask and
 * HeadImageLoadTask save the download and record its URL but leave headBitmap unset, so a later
 * call that finds the file is what loads it.
 */
package com.valdatro.handneartech.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.valdatro.handneartech.AppLoader;

import java.io.File;

public class HeadBitmapManager {
	public static HeadBitmapManager instance;
	
	private Bitmap headBitmap=null;
	
	/**
	 * Returns the existing instance if there is one; the argument reaches the constructor only on
	 * the first call.
	 */
	public static HeadBitmapManager getinstance(String tech_min_image){
		if(instance==null){
			instance = new HeadBitmapManager(tech_min_image);
		}
		return instance;
	}
	
	public HeadBitmapManager(String tech_min_image){
		if(headBitmap==null){
		    File file=new File(AppLoader.getInstance().getFilesDir()+"/"+"Tech_head.png");
		    if(file.exists()){
		    	headBitmap=BitmapFactory.decodeFile(file.getAbsolutePath());
		    }
		}
	}
	
	public void InitHeadBitmap(final String image_url){
		if(headBitmap==null){
			if(image_url==null){
				return ;
			}
			if( HandNearUserInfo.getInstance(AppLoader.getInstance()).getTech_min_image()==null){
				return ;
			}
			// Example: with a.png stored, a request for b.png goes to InitHeadBitmapExt, while a
			// request for a.png reads the file, or refetches a.png when the file is gone.
			if(!image_url.equals(HandNearUserInfo.getInstance(AppLoader.getInstance()).getTech_min_image())){
				InitHeadBitmapExt(image_url);
			}else{
				File file=new File(AppLoader.getInstance().getFilesDir()+"/"+"Tech_head.png");
			    if(file.exists()){
				    headBitmap=BitmapFactory.decodeFile(file.getAbsolutePath());
			    }else{
					String tech_min_image= HandNearUserInfo.getInstance(AppLoader.getInstance()).getTech_min_image();
					if(tech_min_image != null){
						HttpTaskExecutor.executeHttpTask(new HeadImageFetchTask(this, tech_min_image));
					}
			    }
			}
		}else{
			if(image_url==null){
				return ;
			}
			if( HandNearUserInfo.getInstance(AppLoader.getInstance()).getTech_min_image()==null){
				return ;
			}
			if(image_url!= HandNearUserInfo.getInstance(AppLoader.getInstance()).getTech_min_image()){
				InitHeadBitmapExt(image_url);
			}
		}
	}
	
	public void InitHeadBitmapExt(final String image_url){
		String tech_min_image= HandNearUserInfo.getInstance(AppLoader.getInstance()).getTech_min_image();
		if(tech_min_image != null && image_url!=null && !image_url.equals(tech_min_image)){
			HttpTaskExecutor.executeHttpTask(new BlockImageTask(this, image_url));
		}
	}
	
	/**
	 * Schedules HeadImageSaveTask with no checks, so the URL gets stored even when the download
	 * then fails.
	 */
	public void InitHeadBitmap2(final String image_url){
		HttpTaskExecutor.executeHttpTask(new HeadImageSaveTask(this, image_url));
	}
	
	public Bitmap getHeadbitmap() {
		return headBitmap;
	}

	public void setHeadbitmap(Bitmap headbitmap) {
		this.headBitmap = headbitmap;
	}

	public void InitHeadBitmap(){
		if(headBitmap==null){
		    File file=new File(AppLoader.getInstance().getFilesDir()+"/"+"Tech_head.png");
		    if(file.exists()){
		    	headBitmap=BitmapFactory.decodeFile(file.getAbsolutePath());
		    }else{
				String tech_min_image= HandNearUserInfo.getInstance(AppLoader.getInstance()).getTech_min_image();
				if(tech_min_image != null){
					HttpTaskExecutor.executeHttpTask(new HeadImageLoadTask(this, tech_min_image));
				}
		    }
		}
	}
}
