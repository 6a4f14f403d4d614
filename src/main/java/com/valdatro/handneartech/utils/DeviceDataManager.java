/*
 * Collects the device's identifiers (phone device id, Android ID, model, OS release and screen
 * resolution) once, keeps them in one shared instance, and saves that instance through ObjectStore
 * so later calls and later launches reuse it. getInstance is the entry point: it loads the saved
 * copy from the "Deviceinfo.dat" preferences if one exists, and otherwise gathers fresh values and
 * saves them. UploadDeviceData hands a DeviceInfoUploader to HttpTaskExecutor, while
 * UploadDeviceDatanothread posts the same data on the calling thread and stores the server's reply
 * in udi. Every setter writes the shared instance back to storage.
 */
package com.valdatro.handneartech.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.info.DeviceInfo;
import com.valdatro.handneartech.info.NetInfo;

import java.io.Serializable;

public class DeviceDataManager implements Serializable{
	/**
	 * Kept fixed so that a copy saved in an earlier run still matches this class when it is read
	 * back.
	 */
	private static final long serialVersionUID = 19840902L;
	/**
	 * Process-wide cache, null until the first getInstance call fills it.
	 */
	private static DeviceDataManager instance = null;
	private String android_id;
	private String device_id;
	private String model;
	private String ostype;
	private String resolution;
	private String version;
	/**
	 * Value returned by the server after a successful upload; it is null until then.
	 */
	private String udi;

	/**
	 * The context is ignored; getInstance fills the fields directly after construction.
	 */
	public DeviceDataManager(Context context) {
	}
	public static void UploadDeviceData(final Context context)
	{
		// Calling getInstance first makes sure the device data is collected and saved before the
		// background uploader runs; a null result skips the upload.
		if(getInstance(context) != null){
			HttpTaskExecutor.executeHttpTask(new DeviceInfoUploader(context));
		}
	}

	/**
	 * Blocks on the network, so it must not run on the main thread. It returns the server's data
	 * string when the reply code is 0, and null otherwise. Any exception is printed and also
	 * yields null, including one from a null getInstance result.
	 */
	public static String UploadDeviceDatanothread(final Context context){
		String ret = null;
		try {
			DeviceInfo device = new DeviceInfo();
			device.setOs_code(1);
			// Null fields are sent as empty strings; for example, the device id is null when the
			// phone-state permission is missing, and "" is sent instead.
			device.setImei(getInstance(context).getDevice_id() != null ? getInstance(context).getDevice_id() : "");
			device.setOs_version(getInstance(context).getVersion() != null ? getInstance(context).getVersion() : "");
			device.setPhone_model(getInstance(context).getModel() != null ? getInstance(context).getModel() : "");
			device.setUuid(getInstance(context).getAndroid_id() != null ? getInstance(context).getAndroid_id() : "");
			device.setResolution(getInstance(context).getResolution() != null ? getInstance(context).getResolution() : "");

			String value = HttpClientConnector.httpPost1("https://api.example/api/common_app/V1_5_1/device/submmit", ((JSONObject) JSON.toJSON(device)).toString());



			if (value != null) {
				NetInfo info = JSON.parseObject(value, NetInfo.class);
				// Only reply code 0 counts as success, and setUdi then saves the new value as
				// well.
				if (info != null && info.getCode() == 0) {
					getInstance(context).setUdi(info.getData());
					ret =  info.getData();
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}


	public static DeviceDataManager getInstance(Context context) {
		if(instance == null){



			// A missing key returns the default literal "null", so any other stored text means a
			// saved copy exists; in that case the values are not read from the system again.
			if(!context.getSharedPreferences("Deviceinfo.dat",0).getString("Deviceinfo","null").equals("null")){

				instance =(DeviceDataManager) new ObjectStore().GetMessageData("Deviceinfo.dat",context,"Deviceinfo");


			}else{
				instance = new DeviceDataManager(context);
				try
				{
					TelephonyManager phoneManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
					try {
						instance.device_id = phoneManager.getDeviceId();
					} catch (SecurityException e) {
						// Without the phone-state right the id stays null; the rest is still collected.
						e.printStackTrace();
					}
					instance.android_id = Settings.Secure.getString(
							context.getContentResolver(), Settings.Secure.ANDROID_ID);
					instance.model = android.os.Build.MODEL;
					instance.ostype = "1";
					instance.version = android.os.Build.VERSION.RELEASE;
					Point point = new Point();
					// The size call is chosen by API level; each helper checks the level again and
					// leaves the point untouched if the check fails.
					if(android.os.Build.VERSION.SDK_INT > 11){
						getdemension13( point, context);

					} else{
						getdemension(point, context);

					}
					// Gives a value such as "1080X1920"; if the helper left the point unset, it
					// gives "0X0".
					instance.resolution = point.x + "X" + point.y;

				}
				catch (Exception e)
				{
					// A failure here leaves every field after it null, yet the partly filled
					// instance is still saved below and returned.
					e.printStackTrace();
				}
				new ObjectStore().SaveMessageData("Deviceinfo.dat", instance,context, "Deviceinfo");
			}
		}
		else{
			if (!(instance instanceof DeviceDataManager)){
				instance = null;
			}
		}
		return instance;
	}

	/**
	 * Uses the older Display.getWidth/getHeight and writes into the caller's point only on API 11
	 * and below.
	 */
	public static void getdemension(Point point, Context context){  //for Api 11
		WindowManager w = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE));
		Display d = w.getDefaultDisplay();
		new Point();
		if(android.os.Build.VERSION.SDK_INT <= 11){
			point.x = d.getWidth();
			point.y = d.getHeight();

		}
	}

	/**
	 * Display.getSize reports the usable display area, which can be smaller than the physical
	 * screen when system decorations take space.
	 */
	@TargetApi(13)
	public static void getdemension13(Point point, Context context){	//for Api 13
		WindowManager w = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE));
		Display d = w.getDefaultDisplay();
		Point pp = new Point();
		if(android.os.Build.VERSION.SDK_INT > 11){
			d.getSize(pp);
			point.x = pp.x;
			point.y = pp.y;
		}
	}

	public String getAndroid_id() {
		return android_id;
	}

	public String getDevice_id() {
		return device_id;
	}

	public String getModel() {
		return model;
	}

	public String getOstype() {
		return ostype;
	}

	public String getResolution() {
		return resolution;
	}

	public String getUdi() {
		return udi;
	}

	public String getVersion() {
		return version;
	}

	/**
	 * Each setter rewrites the whole cached object under the same file and key, using AppLoader's
	 * context, so setting several fields saves several times.
	 */
	public void setAndroid_id(String android_id) {
		this.android_id = android_id;
		new ObjectStore().SaveMessageData("Deviceinfo.dat", instance, AppLoader.getInstance(), "Deviceinfo");
	}

	public void setDevice_id(String device_id) {
		this.device_id = device_id;
		new ObjectStore().SaveMessageData("Deviceinfo.dat", instance, AppLoader.getInstance(), "Deviceinfo");
	}

	public void setModel(String model) {
		this.model = model;
		new ObjectStore().SaveMessageData("Deviceinfo.dat", instance,AppLoader.getInstance(), "Deviceinfo");
	}

	public void setOstype(String ostype) {
		this.ostype = ostype;
		new ObjectStore().SaveMessageData("Deviceinfo.dat", instance,AppLoader.getInstance(), "Deviceinfo");
	}

	public void setResolution(String resolution) {
		this.resolution = resolution;
		new ObjectStore().SaveMessageData("Deviceinfo.dat", instance,AppLoader.getInstance(), "Deviceinfo");
	}

	public void setUdi(String udi) {
		this.udi = udi;
		new ObjectStore().SaveMessageData("Deviceinfo.dat", instance, AppLoader.getInstance(), "Deviceinfo");
	}

	public void setVersion(String version) {
		this.version = version;
		new ObjectStore().SaveMessageData("Deviceinfo.dat", instance,AppLoader.getInstance(), "Deviceinfo");
	}

}
