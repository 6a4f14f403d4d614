/*
 * Collects device identifiers from the DeviceDataManager singleton into a DeviceInfo, posts it as
 * JSON, and stores the reply's data through setUdi when the reply reports code 0. All work happens
 * inside run, so whichever thread executes this Runnable makes the network call; every exception
 * is caught and printed.
 */
package com.valdatro.handneartech.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.valdatro.handneartech.info.DeviceInfo;
import com.valdatro.handneartech.info.NetInfo;

final class DeviceInfoUploader implements Runnable
{
	final Context context;

	DeviceInfoUploader(Context context)
	{
		this.context = context;
	}

	@Override
	public void run()
	{

		try
		{
			DeviceInfo di = new DeviceInfo();
			di.setOs_code(1);
			String device_id = "";
			// Each field turns a null from DeviceDataManager into "", so the posted object carries
			// an empty string rather than null.
			if (DeviceDataManager.getInstance(context).getDevice_id() != null)
			{
				device_id = DeviceDataManager.getInstance(context)
						.getDevice_id();
			}
			di.setImei(device_id);

			String version = "";
			if (DeviceDataManager.getInstance(context).getVersion() != null)
			{
				version = DeviceDataManager.getInstance(context).getVersion();
			}
			di.setOs_version(version);

			String model = "";
			if (DeviceDataManager.getInstance(context).getModel() != null)
			{
				model = DeviceDataManager.getInstance(context).getModel();
			}
			di.setPhone_model(model);

			String android_id = "";
			if (DeviceDataManager.getInstance(context).getAndroid_id() != null)
			{
				android_id = DeviceDataManager.getInstance(context)
						.getAndroid_id();
			}
			di.setUuid(android_id);

			String resolution = "";
			if (DeviceDataManager.getInstance(context).getResolution() != null)
			{
				resolution = DeviceDataManager.getInstance(context)
						.getResolution();
			}
			di.setResolution(resolution);

			String responses = 	HttpClientConnector.httpPost1(
					"https://app.service.example/api/common_app/V1_5_1/device/submmit",
					 ((JSONObject) JSON.toJSON(di)).toString());
			String response = responses;

			// A null response skips parsing and leaves the stored value untouched.
			if (response != null)
			{
				NetInfo ndi = JSON.parseObject(response, NetInfo.class);
				// Only code 0 counts as success; any other code leaves the previously stored value
				// in place.
				if (ndi != null && ndi.getCode() == 0)
				{
					DeviceDataManager.getInstance(context).setUdi(
							ndi.getData());

				}
			}

		} catch (JSONException e)
		{
			e.printStackTrace();
		} catch (Exception e)
		{
			e.printStackTrace();
		}

	}

}
