/*
 * Handles the result message of a cover change for the change-cover activity. On every message it
 * first re-enables both picker layouts. Code 5 stores the activity's cropped bitmap on disk and in
 * the cache, saves the path carried in msg.obj as the cover, shows a success toast and finishes
 * with RESULT_OK. Code 6 only shows a failure toast, and other codes do nothing more.
 */
package com.valdatro.handneartech.activities;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.valdatro.handneartech.utils.PersistentBitmapCache;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.ToastUtils;

class ChangeCoverHandler extends Handler
{
	final ChangeMomentsCoverActivity activity;

	ChangeCoverHandler(ChangeMomentsCoverActivity a)
	{
		activity = a;
	}
	
	public void handleMessage(Message msg) 
	{
		activity.cameraLayout.setEnabled(true);
		activity.picturesLayout.setEnabled(true);

		switch (msg.what) 
		{
		case 5:
		{
			String pathStr = (String)msg.obj;
			// The file name is per technician, so technician id 42 gives "/moment_cover_42.jpeg".
			String name = "/moment_cover_" +HandNearUserInfo.getInstance(activity).getTechnician_id()+".jpeg";
			PersistentBitmapCache.getInstance().putBitmapToLocal(activity.croppedBitmap, name);
			PersistentBitmapCache.getInstance().putBitmapToCache(activity.croppedBitmap, name);
			HandNearUserInfo.getInstance(activity).setMoments_cover(pathStr);
			
			ToastUtils.show(activity.context, "TOAST_MSG_CHANGE_SUCCESS");
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
			break;
		}
		case 6:
		{
			ToastUtils.show(activity.context, "TOAST_MSG_CHANGE_FAIL");
			break;
		}
		default:
			break;
		}
	}

}
