package com.valdatro.handneartech.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.ResultCallback;
import com.valdatro.handneartech.info.NetBaseInfo;
import com.valdatro.handneartech.info.NetInfo;

import org.apache.http.HttpException;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.routing.HttpRoute;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.DefaultHttpRoutePlanner;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;

/**
 * 与店务服务器通讯。
 * 普通接口 POST JSON（application/json; charset=utf-8）或 GET 查询串，网关接口（"API.x.y"）POST 到
 * {服务器}/api?method=API.x.y。系统属性 handneartech.server（如 http://127.0.0.1:8123）设置后，
 * 所有请求地址的协议、主机和端口都换成它（toServerUrl，唯一的替换处）。登录后每个请求带请求头 token。
 */
public class HttpClientConnector {

	public static final String SERVER_PROPERTY = "handneartech.server";

	private static final String GATEWAY_URL = "https://api.service.example/api";

	private static final int TIMEOUT = 15 * 1000;

	private static final int LONG_TIMEOUT = 60 * 1000;

	private static final String JSON_TYPE = "application/json; charset=utf-8";

	public enum REQUSET_TYPE {
		REQUSET_TYPE_POST, REQUSET_TYPE_GET
	}

	/**
	 * METHOD_1、METHOD_3：普通接口，结果为 NetInfo；METHOD_4：网关接口，结果为 NetBaseInfo。
	 */
	public enum EXTEND_METHOD {
		METHOD_1, METHOD_3, METHOD_4
	}

	/**
	 * 请求实际发往的地址：网关名换成网关地址，设置了 handneartech.server 时换掉协议、主机和端口。
	 */
	public static String toServerUrl(String url) {
		if (url.startsWith("API.")) {
			url = GATEWAY_URL + "?method=" + url;
		}
		String server = System.getProperty(SERVER_PROPERTY);
		int hostStart = url.indexOf("://");
		if (server == null || server.length() == 0 || hostStart < 0) {
			return url;
		}
		if (server.endsWith("/")) {
			server = server.substring(0, server.length() - 1);
		}
		int i = hostStart + 3;
		while (i < url.length() && "/?#".indexOf(url.charAt(i)) < 0) {
			i++;
		}
		return server + url.substring(i);
	}

	/**
	 * 有 callback 时在当前线程请求并把结果交给 callback，返回报文文本；否则在后台线程请求，结果以发请求时
	 * handler 的 currentType 为 what 发给 handler，返回 null。结果为 NetInfo（METHOD_4 为 NetBaseInfo）。
	 */
	public static String HttpClientRequestCommon(final String url, final Map<String, ?> params, final Handler handler,
			final REQUSET_TYPE requestType, final EXTEND_METHOD method, final ResultCallback callback) {
		final int what = handler instanceof BaseHandler ? ((BaseHandler) handler).getCurrentType() : 0;
		if (callback != null) {
			String reply = request(url, params, requestType);
			deliver(parseReply(reply, method), what, handler, callback);
			return reply;
		}
		HttpTaskExecutor.executeHttpTask(new Runnable() {
			@Override
			public void run() {
				deliver(parseReply(request(url, params, requestType), method), what, handler, null);
			}
		});
		return null;
	}

	private static String request(String url, Map<String, ?> params, REQUSET_TYPE requestType) {
		if (requestType == REQUSET_TYPE.REQUSET_TYPE_GET) {
			return httpGetnoThread(url, params, false, false);
		}
		try {
			return httpPost1(url, params == null ? null : JSON.toJSONString(params));
		} catch (IOException e) {
			LogUtil.w("post " + url, e);
			return null;
		}
	}

	/**
	 * 报文为 null 或不是 JSON 时：NetInfo 的 code 为 -2 / -1，NetBaseInfo 为出错且没有 errMsg。
	 */
	static Object parseReply(String reply, EXTEND_METHOD method) {
		if (method == EXTEND_METHOD.METHOD_4) {
			NetBaseInfo info;
			try {
				info = reply == null ? null : JSON.parseObject(reply, NetBaseInfo.class);
			} catch (Exception e) {
				LogUtil.e(e);
				info = null;
			}
			if (info == null) {
				info = new NetBaseInfo();
				info.setError(true);
			}
			info.setResultString(reply);
			return info;
		}
		if (reply == null) {
			return new NetInfo(-2);
		}
		try {
			NetInfo info = JSON.parseObject(reply, NetInfo.class);
			return info == null ? new NetInfo(-1) : info;
		} catch (Exception e) {
			LogUtil.e(e);
			return new NetInfo(-1);
		}
	}

	private static void deliver(Object info, int what, Handler handler, ResultCallback callback) {
		if (callback != null) {
			callback.SynDealwithFunc(info);
		} else if (handler != null) {
			handler.sendMessage(Message.obtain(handler, what, info));
		}
	}

	/**
	 * 同步 POST 一段 JSON，返回报文；连接失败或 HTTP 状态不是 200 时抛出 IOException
	 */
	public static String httpPost1(String url, String json) throws IOException {
		return send("POST", url, JSON_TYPE, json == null ? null : json.getBytes("UTF-8"), TIMEOUT);
	}

	public static String httpPost(String url, String json) throws IOException {
		return httpPost1(url, json);
	}

	public static String postJson(String url, String json) throws IOException {
		return httpPost1(url, json);
	}

	/**
	 * 同 httpPost1；query 不为空时作为查询串加在地址后
	 */
	public static String postSigned(String url, String json, String query) throws IOException {
		if (query != null && query.length() > 0) {
			url = url + (url.indexOf('?') < 0 && !url.startsWith("API.") ? "?" : "&") + query;
		}
		return httpPost1(url, json);
	}

	/**
	 * 后台 POST，结果：what 4、obj 为报文；出错时 what 200
	 */
	public static void httpPosthasThread1(String url, String json, Context context, Handler handler) {
		HttpTaskExecutor.executeHttpTask(new HttpPostTask(url, json, handler));
	}

	/**
	 * 同上，tag 放在 arg1 中
	 */
	public static void httpPosthasThread1(int tag, String url, String json, Handler handler) {
		HttpTaskExecutor.executeHttpTask(new HttpPostWithTagTask(url, json, handler, tag));
	}

	/**
	 * 后台上传文字和图片，结果：what 4、obj 为报文；出错时 what 200
	 */
	public static void httpPosthasThread2(String url, String json, List images, Context context, Handler handler) {
		HttpTaskExecutor.executeHttpTask(new UploadTask(url, json, images, handler));
	}

	/**
	 * 同步 GET，params 作为查询串；失败返回 null
	 */
	public static String httpGetnoThread(String url, Map<String, ?> params, boolean cache, boolean retry) {
		try {
			StringBuilder sb = new StringBuilder(url);
			if (params != null) {
				char sep = url.indexOf('?') < 0 ? '?' : '&';
				for (Map.Entry<String, ?> entry : params.entrySet()) {
					sb.append(sep).append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
							.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
					sep = '&';
				}
			}
			return send("GET", sb.toString(), null, null, TIMEOUT);
		} catch (IOException e) {
			LogUtil.w("httpGetnoThread " + url, e);
			return null;
		}
	}

	/**
	 * 同步 GET，失败时再试，最多三次；都失败返回 null
	 */
	public static String getWithRetry(String url) {
		for (int i = 0; i < 3; i++) {
			try {
				return send("GET", url, null, null, TIMEOUT);
			} catch (IOException e) {
				LogUtil.w("getWithRetry " + url, e);
			}
		}
		return null;
	}

	/**
	 * multipart/form-data 上传：文字为字段 data，每张图片（本地路径或 Bitmap）为一个文件字段 images
	 */
	public static String httpPostUploadTextAndImages(String url, String text, List images) throws IOException {
		String boundary = "----HandNearTech" + System.currentTimeMillis();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"data\"\r\n"
				+ "Content-Type: text/plain; charset=utf-8\r\n\r\n").getBytes("UTF-8"));
		if (text != null) {
			body.write(text.getBytes("UTF-8"));
		}
		body.write("\r\n".getBytes("UTF-8"));
		if (images != null) {
			for (Object image : images) {
				// 图片为文件路径，或（发表微说）为 Bitmap，按 JPEG 上传
				File file = new File(image instanceof Bitmap ? "image.jpg" : String.valueOf(image));
				body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"images\"; filename=\""
						+ file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
				if (image instanceof Bitmap) {
					((Bitmap) image).compress(Bitmap.CompressFormat.JPEG, 90, body);
				} else {
					InputStream in = new FileInputStream(file);
					try {
						copy(in, body);
					} finally {
						in.close();
					}
				}
				body.write("\r\n".getBytes("UTF-8"));
			}
		}
		body.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
		return send("POST", url, "multipart/form-data; boundary=" + boundary, body.toByteArray(), LONG_TIMEOUT);
	}

	/**
	 * 长超时的 HttpClient，同样连到 handneartech.server 设置的服务器
	 */
	public static HttpClient getLongTimeOutHttpClient() {
		HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, LONG_TIMEOUT);
		HttpConnectionParams.setSoTimeout(params, LONG_TIMEOUT);
		DefaultHttpClient client = new DefaultHttpClient(params);
		client.setRoutePlanner(new DefaultHttpRoutePlanner(client.getConnectionManager().getSchemeRegistry()) {
			@Override
			public HttpRoute determineRoute(HttpHost target, HttpRequest request, HttpContext context)
					throws HttpException {
				return super.determineRoute(HttpHost.create(toServerUrl(target.toURI())), request, context);
			}
		});
		return client;
	}

	public static byte[] readEntity(HttpResponse response) throws IOException {
		return EntityUtils.toByteArray(response.getEntity());
	}

	/**
	 * 32 位小写 MD5
	 */
	public static String MD5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			LogUtil.e(e);
			return null;
		}
	}

	/**
	 * 发出请求，带上会话令牌（请求头 token）；HTTP 状态不是 200 时抛出 IOException
	 */
	private static String send(String method, String url, String contentType, byte[] body, int timeout)
			throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(toServerUrl(url)).openConnection();
		try {
			conn.setRequestMethod(method);
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			conn.setRequestProperty("Accept", "application/json");
			// 会话令牌：网关接口用登录后换到的 newToken，其它接口用登录令牌
			HandNearUserInfo user = HandNearUserInfo.getInstance(AppLoader.getInstance());
			String token = url.startsWith("API.") && !TextUtils.isEmpty(user.getNewToken()) ? user.getNewToken()
					: user.getUser_token();
			if (!TextUtils.isEmpty(token)) {
				conn.setRequestProperty("token", token);
			}
			if ("POST".equals(method)) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", contentType);
				OutputStream out = conn.getOutputStream();
				try {
					if (body != null) {
						out.write(body);
					}
				} finally {
					out.close();
				}
			}
			int status = conn.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + status + " " + url);
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			try {
				copy(in, reply);
			} finally {
				in.close();
			}
			return new String(reply.toByteArray(), "UTF-8");
		} finally {
			conn.disconnect();
		}
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
	}
}
