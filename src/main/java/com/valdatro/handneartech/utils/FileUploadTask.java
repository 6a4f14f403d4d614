/*
 * Uploads album images one at a time from two static queues shared by every instance. addToQueue
 * appends a parameter map and a cloned bean, start launches the AsyncTask, and doInBackground
 * keeps draining the queues while a listener is set. For each entry it loads the large image from
 * the picker cache or compresses it from file, turns camera shots upright, builds a signed form
 * body and POSTs it. It then updates the album through markSucceeded or markFailed and reports the
 * head bean through onPostExecute. resultCode carries the server's code, or -1 for transport
 * failures, to the listener.
 */
package com.valdatro.handneartech.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.bean.TechAlbumImageBean;
import com.valdatro.handneartech.constants.ImageSource;
import com.valdatro.handneartech.constants.State;
import com.valdatro.handneartech.TaskListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

public class FileUploadTask extends AsyncTask<Map<String, Object>, Integer, Boolean>
{
	/**
	 * Guards start so execute is not called twice while a run is active; doInBackground resets it
	 * only after its outer loop ends.
	 */
	private boolean running = false;
	private int resultCode = 0;//服务器返回的任务处理结果代码
	private TaskListener listener; // 事件监听器

	private String tag = "FileUploadAsyncTask";

	/**
	 * These two queues are paired by index, so entry 0 of each describes the same image; they must
	 * always be added to and removed from together.
	 */
	private static List<Map<String, Object>> pendingParams = new ArrayList<Map<String, Object>>();
	private static List<TechAlbumImageBean> pendingBeans = new ArrayList<TechAlbumImageBean>();

	/**
	 * 异步上传图片
	 */
	@Override
	protected Boolean doInBackground(Map<String,Object>... params)
	{
		// The outer loop keeps the task alive, polling for new entries, for as long as a listener
		// is set; setListener(null) is what ends the run.
		while(listener != null)
		{
			while(pendingParams.size() > 0 && pendingBeans.size() > 0)
			{
				// Entries are only peeked here so onPostExecute can still read the current bean at
				// index 0; they are removed after reporting.
				Map<String, Object> param = pendingParams.get(0);
				TechAlbumImageBean bean = pendingBeans.get(0);

				Integer tech_id = (Integer) param.get("tech_id");
				Integer image_id = (Integer) param.get("image_id");
				String imgTag = (String) param.get("image_tag");
				String imgLocalPath = (String) param.get("min_image_url");
				String max_image_url = (String) param.get("max_image_url");

				Bitmap bmp = null;
				if(CachedImageLoader.useCache == true) //如果使用缓存，则从缓存中获取该图片
					bmp = PickerThumbnailLoader.getInstance().getBitmapFromCache(max_image_url);
				// Keeps a handle on the cache-owned bitmap so that only a bitmap decoded by this
				// task is ever recycled.
				Bitmap cachedBmp = bmp; //缓存中的图片仍由缓存持有，不能回收

				// The listener must be an Activity, because its display size bounds the decoded
				// image to half the screen in each dimension.
				if(bmp == null)
				{
					// 直接从文件中将图片压缩出来
					bmp = CachedImageLoader.compressImageFromFile(max_image_url, ScreenUtils.getDisplayWidth((Activity)listener)/2, ScreenUtils.getDisplayHeight((Activity)listener)/2); //将图片压缩, 长和宽均不超过屏幕的一半
				}

				if(bean.getImageSorce() == ImageSource.FROM_CAMERA.getValue())
				{//如果是由相机拍摄的图片，则需要将图片转正
					int degree = CachedImageLoader.readPictureDegree(max_image_url); //显示图片需要旋转的角度
					if(degree > 0 && bmp != null)
					{
						//将图片旋转过来
						Bitmap bmp2 = CachedImageLoader.rotaingImageView(bmp, degree);
						// When the rotated copy replaces a bitmap this task decoded, the old one
						// is recycled; a cache-held bitmap stays valid for other users.
						if(bmp != cachedBmp)
							bmp.recycle();
						bmp = bmp2;
					}
				}

				// Entries whose image cannot be loaded are dropped without any report to the
				// listener.
				if (bmp == null)
				{
					pendingParams.remove(0);
					pendingBeans.remove(0);
					continue;
				}

				StringEntity entity = null;
				try
				{
					String content = buildUploadBody(bmp, tech_id, image_id);
					entity = new StringEntity(content, HTTP.UTF_8);
					entity.setContentType("application/x-www-form-urlencoded;charset=UTF-8");
				}
				catch (Exception e)
				{
					e.printStackTrace();
					// A body that fails to build also drops the entry without reporting it.
					pendingParams.remove(0);
					pendingBeans.remove(0);
					continue;
				}

				String uploadURL = "https://upload.example/api/tech_app/v1_8/technician/modify_technician_image";
				boolean ret = uploadImage(uploadURL, bean, entity);
				if(ret)
				{
					markSucceeded(bean, imgTag, bmp);
				}
				else
				{
					markFailed(bean, imgTag);
				}

				// Reports the outcome for the bean still at index 0, which is why removal comes
				// after this call.
				onPostExecute(ret);

				pendingParams.remove(0);
				pendingBeans.remove(0);
			}
		}

		pendingParams.clear();

		running = false;
		return true;
	}

	@Override
	protected void onPreExecute()
	{
		if(listener != null)
		{
			listener.onPreExecute();//显示"文件上传中"
		}
	}

	public void setListener(TaskListener listener)
	{
		this.listener = listener;
	}

	public void start()
	{
		// AsyncTask.execute may run only once per instance, so this does nothing while running or
		// when the queue is empty. The map passed in is not read, because doInBackground works
		// from the queues.
		if(running == false && pendingParams.size() > 0)
		{
			FileUploadTask.this.execute(pendingParams.get(0));
			running = true;
		}
	}

	public void addToQueue(Map<String, Object> param, TechAlbumImageBean bean)
	{
		Log.d(tag, "--->FileUploadAsyncTask: addToQueue, 将要上传的图片imgTag="+bean.getTag());

		pendingParams.add(param);
		// Cloning lets uploadImage rewrite the id and URLs on the queued copy without touching the
		// caller's bean; markSucceeded later copies those fields onto the album bean with the same
		// tag.
		TechAlbumImageBean cloneBean = (TechAlbumImageBean) bean.clone();
		pendingBeans.add(cloneBean);
	}

	/**
	 * 组装上传时的报文体
	 */
	private String buildUploadBody(Bitmap bmp, Integer tech_id, Integer image_id)
	{
		String content = null;

		byte[] bytes = CachedImageLoader.compressBmpToBytes(bmp, 200);

		String base64picStr = "";
		Decoder.BASE64Encoder imgEncoder = new Decoder.BASE64Encoder();
		base64picStr = imgEncoder.encode(bytes);
		// The body is sent as x-www-form-urlencoded, where a literal '+' would decode as a space,
		// so only '+' is escaped; '/' and '=' are left as they are.
		base64picStr = base64picStr.replace("+", "%2b");

		JSONObject job = new JSONObject();
		try
		{
			job.put("tech_id", tech_id);
			job.put("image_id",	image_id);
			job.put("image_data", base64picStr);
		}
		catch (JSONException e)
		{
			// On a JSONException the object may be only partly filled and is still sent.
			e.printStackTrace();
		}
		String dataStr = job.toString();

		// The timestamp is in seconds and goes into the body in clear. The signature is the MD5 of
		// id, pwd and timestamp, and pwd appears only in the signed string.
		long t = System.currentTimeMillis() / 1000;
		// 生成md5加密字符串
		String unsignStr = "id=YOUR_APP_ID&pwd=YOUR_SIGN_SECRET&timestamp=" + t;
		String signature = Md5Utils.getMD5String(unsignStr);
		StringBuilder sb = new StringBuilder();
		sb.append("id=YOUR_APP_ID&timestamp=");
		sb.append(t);
		sb.append("&sign=");
		sb.append(signature);
		sb.append("&data=");
		// The JSON is appended unescaped as the last field, so any '&' inside it would end the
		// data field early.
		sb.append(dataStr);
		content = sb.toString();

		return content;
	}

	/**
	 * 将我的相册中，对应于该标签的图片数组中的某个图片(TechAlbumImageBean类型)，存储在本地，供以后使用
	 * @param bean	待存储的图片对应的bean
	 * @param imgTag	待存储的图片在我的相册中对应的标签
	 * @param bmp	待存储的图片
	 */
	private void markSucceeded(TechAlbumImageBean bean, String imgTag, Bitmap bmp)
	{
		// 将该bean从我的相册中拿出来
		ArrayList<TechAlbumImageBean> list = HandNearUserInfo.getInstance(AppLoader.getInstance()).getAlbunmImages();

		// If no album bean carries imgTag, nothing is updated or cached.
		if(list != null && list.size() > 0)
		{
			for(TechAlbumImageBean bean1 : list)
			{
				if(bean1.getTag().equals(imgTag))
				{
					// 更新bean1中的 image_id / min_image_url / max_image_url 三个字段
					bean1.setImage_id(bean.getImage_id());
					bean1.setMin_image_url(bean.getMin_image_url());
					bean1.setMax_image_url(bean.getMax_image_url());
					bean1.setState(State.SUCCESS.getValue());//上传成功

					PersistentBitmapCache imgCache = PersistentBitmapCache.getInstance();
					// Equal URLs mean the server gave one image for both sizes, so only the
					// uploaded bitmap is stored under that key.
					if(bean1.getMin_image_url().equals(bean1.getMax_image_url()))
					{// 保存原图至本地
						imgCache.putBitmapToLocal(bmp, bean1.getMax_image_url());
						imgCache.putBitmapToCache(bmp, bean1.getMax_image_url());
					}
					else
					{// 保存缩略图和原图至本地
						// A thumbnail is decoded from the min path at up to 200 by 200; if that
						// yields null, the full bitmap is stored under both keys.
						Bitmap minBmp = CachedImageLoader.compressImageFromFileExt(bean1.getMin_image_url(), 200, 200); // 缩略图
						if(minBmp == null) //若压缩失败，则采用原图
							minBmp = bmp;

						imgCache.putBitmapToLocal(minBmp, bean1.getMin_image_url());
						imgCache.putBitmapToCache(minBmp, bean1.getMin_image_url());
						imgCache.putBitmapToLocal(bmp, bean1.getMax_image_url());
						imgCache.putBitmapToCache(bmp, bean1.getMax_image_url());
					}

					break;
				}
			}
		}
	}

	/**
	 * 将我的相册中，对应于该标签的图片数组中的某个图片(TechAlbumImageBean类型)标注为上传失败
	 * @param bean
	 * @param imgTag
	 */
	private void markFailed(TechAlbumImageBean bean, String imgTag)
	{
		// 将该bean从我的相册中拿出来
		ArrayList<TechAlbumImageBean> list = HandNearUserInfo.getInstance(AppLoader.getInstance()).getAlbunmImages();

		if(list != null && list.size() > 0)
		{
			for(TechAlbumImageBean bean1 : list)
			{
				if(bean1.getTag().equals(imgTag))
				{
					// 用bean1中的 min_image_url / max_image_url 更新bean
					bean.setMin_image_url(bean1.getMin_image_url());
					bean.setMax_image_url(bean1.getMax_image_url());
					bean.setState(State.FAILURE.getValue());//上传失败

					break;
				}
			}
		}
	}

	/**
	 * 用于展示上传状态
	 */
	@Override
	protected void onProgressUpdate(Integer... values)
	{
		// 查看进度
		if(listener != null && pendingBeans.size()>0)
		{
			// The listener is told about the bean at the head of the queue.
			TechAlbumImageBean bean1 = pendingBeans.get(0);

			listener.onProgressUpdate(bean1);
		}
	}

	@Override
	protected void onPostExecute(Boolean result)
	{
		// doInBackground calls this once per image, so these listener calls run on the worker
		// thread. The size check makes the final framework call do nothing once the queue is
		// empty.
		if(listener != null && pendingBeans.size()>0)
		{
			TechAlbumImageBean bean1 = pendingBeans.get(0);

			listener.onTaskCompleted(bean1, resultCode);
		}
	}

	/**
	 * 上传图片
	 */
	private boolean uploadImage(String url, TechAlbumImageBean bean, HttpEntity entity)
	{
		// A new client is obtained for each upload, and its connection manager is shut down in the
		// finally block whatever the outcome.
		HttpClient httpClient = HttpClientConnector.getLongTimeOutHttpClient();
		HttpPost httpPost = new HttpPost(url);

		httpPost.setEntity(entity);
		HttpResponse httpResponse = null;

		try
		{
			try
			{
				httpResponse = httpClient.execute(httpPost);

				// 访问网络并获取响应
				int httpStatusCode = httpResponse.getStatusLine().getStatusCode();
				if (httpStatusCode != HttpStatus.SC_OK)
				{
					Log.d("Upload", "--->文件上传失败, statusCode="+httpStatusCode);
					resultCode = -1;
					return false;
				}

				byte[] byteData = HttpClientConnector.readEntity(httpResponse);
				String jsonStr = new String(byteData, "UTF-8");

				// A 200 reply sets resultCode to the server's code; any nonzero code returns
				// false, and that code is kept for the listener.
				resultCode = 0;

				// 解析响应数据
				int imageId = 0;
				String minImgURL = "";
				String maxImageURL = "";
				JSONObject jobj = new JSONObject(jsonStr);
				resultCode = jobj.getInt("code");
				if (resultCode == 0)
				{
					jobj = jobj.getJSONObject("data");
					imageId = jobj.getInt("image_id");
					minImgURL = jobj.getString("min_image_url");
					maxImageURL = jobj.getString("max_image_url");

					// On code 0, the id and URLs from the response's data object overwrite the
					// queued clone, which markSucceeded then copies into the album.
					bean.setImage_id(imageId);
					bean.setMin_image_url(minImgURL);
					bean.setMax_image_url(maxImageURL);

					return true;
				}
				return false;
			}
			catch (ClientProtocolException e)
			{
				e.printStackTrace();
				resultCode = -1;
				Log.d("Upload", "--->文件上传失败: exception="+e.toString());
				return false;
			}
			catch (ConnectTimeoutException e)
			{
				e.printStackTrace();
				resultCode = -1;
				Log.d("Upload", "--->文件上传失败: exception="+e.toString());
				return false;
			}
			catch (Exception e)
			{
				// JSON parse errors and I/O failures land here, so the listener gets -1 instead of
				// a server code.
				e.printStackTrace();
				resultCode = -1;
				Log.d("Upload", "--->文件上传失败: exception="+e.toString());
				return false;
			}
		}
		finally
		{
			if (httpClient != null && httpClient.getConnectionManager() != null)
			{
				// 关闭连接
				httpClient.getConnectionManager().shutdown();
			}
		}
	}
}
