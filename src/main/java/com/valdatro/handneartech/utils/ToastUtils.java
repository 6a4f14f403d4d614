/*
 * Shows short toast messages through a shared CustomToast, either looked up by a text key or given
 * directly. A fixed table of key/text pairs is copied into a HashMap the first time a key lookup
 * happens. Every display method gets the toast for its context, resets its background drawable and
 * then shows the text. The key-based path needs the map, while the custom-message paths skip it
 * and show their text as given. The single-argument variant uses the application instance as its
 * context and picks a different show method for longer texts.
 */
package com.valdatro.handneartech.utils;

import android.content.Context;
import android.text.TextUtils;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.widget.CustomToast;

import java.util.HashMap;

public class ToastUtils {
	/**
	 * Replaced on every display call by what CustomToast.getInstance returns, so it only ever
	 * holds the toast used most recently.
	 */
	private static CustomToast toast;

	/**
	 * Column 0 of each row is the lookup key and column 1 is the text shown. Keys are matched
	 * exactly as written, including any spaces inside the quotes.
	 */
	private static String[][] messages = { { "TOAST_MSG_CHANGE_SUCCESS","修改成功" },
			{ "TOAST_MSG_CHANGE_FAIL","修改失败" },
			{ "TOAST_MSG_CONCERN_SUCCESS","关注成功" },
			{ "TOAST_MSG_CONCERN_FAIL","关注失败" },
			{ "TOAST_MSG_CONCERN_CANCEL_SUCCESS","取消关注成功" },
			{ "TOAST_MSG_CONCERN_CANCEL_FAIL","取消关注失败" },
			{ "TOAST_MSG_INFO_INPUT_NICKNAME","请输入你要修改的昵称！" },
			{ "TOAST_MSG_PORTRAIT_UPLOAD_FAIL","头像上传失败" },
			{ "TOAST_MSG_COLLECT_SUCCESS","收藏成功" },
			{ "TOAST_MSG_COLLECT_FAIL","收藏失败" },
			{ "TOAST_MSG_COLLECT_CANCEL_SUCCESS","取消收藏成功" },
			{ "TOAST_MSG_COLLECT_CANCEL_FAIL","取消收藏失败" },
			{ "TOAST_MSG_FEEDBACK_SUCCESS","您的反馈已收到，谢谢您的大力支持" },
			{ "TOAST_MSG_FEEDBACK_FAIL","反馈失败，请稍后再试" },
			{ "TOAST_MSG_FEEDBACK_CONTENT_NOT_NULL","内容不能为空！" },
			{ "TOAST_MSG_FEEDBACK_BELLOW_140","不能超过140个字符" },
			{ "TOAST_MSG_REGISTER_USERNAME_LENGTH_ERROR","用户名长度不正确" },
			{ "TOAST_MSG_REGISTER_USERNAME_EXIST" ,"用户名已存在"},
			{ "TOAST_MSG_REGISTER_MOBILE_REGISTERED","手机号已注册" },
			{ "TOAST_MSG_REGISTER_AUTHCODE_ERROR","验证码不正确" },
			{ "TOAST_MSG_REGISTER_INPUT_AUTHCODE","请输入验证码" },
			{ "TOAST_MSG_REGISTER_PASSWORD_LENGTH_ERROR","密码长度不正确" },
			{ "TOAST_MSG_REGISTER_PASSWORD_FORMAT_ERROR","密码格式不正确，由6-20位数字字母下划线组成" },
			{ "TOAST_MSG_REGISTER_OLD_PASSWORD_FORMAT_ERROR","旧密码格式不正确，由6-20位数字字母下划线组成" },
			{ "TOAST_MSG_REGISTER_NEW_PASSWORD_FORMAT_ERROR","新密码格式不正确，由6-20位数字字母下划线组成" },
			{ "TOAST_MSG_REGISTER_INPUT_PASSWORD","请输入密码" },
			{ "TOAST_MSG_REGISTER_TWO_PASSWORDS_DIFFERENT","两次输入密码不一致" },
			{ "TOAST_MSG_REGISTER_REINPUT_PASSWORD","请再次输入密码" },
			{ "TOAST_MSG_REGISTER_USERNAME_PASSWORD_NOT_NULL","用户名和密码不能为空！" },
			{ "TOAST_MSG_REGISTER_INVITE_CODE_ERROR","邀请码不正确" },
			{ "TOAST_MSG_REGISTER_AGREE_PROTOCOL","请同意协议！" },
			{ "TOAST_MSG_REGISTER_SUCCESS","恭喜您成为手边用户" },
			{ "TOAST_MSG_REGISTER_OTHER_ERROR","注册失败，请稍后再试！" },
			{ "TOAST_MSG_MOBILE_FORMAT_ERROR","手机号格式不正确" },
			{ "TOAST_MSG_MOBILE_INPUT_MOBILE","请输入手机号" },
			{ "TOAST_MSG_MOBILE_INPUT_RIGISTER_CODE","请输入店铺注册码" },
			{ "TOAST_MSG_MOBILE_INPUT_RIGISTER_CODE_ERROR","店铺注册码错误" },
			{ "TOAST_MSG_USERNAME_INPUT_USERNAME ","请输入用户名 "},
			{ "TOAST_MSG_USERNAME_FORMAT_ERROR ","用户名格式不匹配！" },
			{ "TOAST_MSG_LOGON_USERNAME_OR_PASSWORD_ERROR","用户名或密码错误" },
			{ "TOAST_MSG_LOGON_INPUT_PASSWORD","请输入密码" },
			{ "TOAST_MSG_LOGON_OTHER_ERROR","登录失败，请稍后再试！" },
			{ "TOAST_MSG_AUTHCODE_ERROR","验证信息不正确" },
			{ "TOAST_MSG_AUTHCODE_INPUT_AUTHCODE","请输入验证码" },
			{ "TOAST_MSG_AUTHCODE_SEND_FAIL","验证码发送失败，请尝试重新发送" },
			{ "TOAST_MSG_BIND_INPUT_MOBILE","请输入有效手机号码" },
			{ "TOAST_MSG_BIND_MOBILE_BINDED","手机号已绑定" },
			{ "TOAST_MSG_BIND_CHANGE_BINDED_SUCCESS","更改绑定成功" },
			{ "TOAST_MSG_BIND_OTHER_ERROR","更改失败，请稍后再试" },
			{ "TOAST_MSG_COUPON_GET_SUCCESS","领取成功" },
			{ "TOAST_MSG_COUPON_GET_FAIL","领取失败" },
			{ "TOAST_MSG_COUPON_PASSWORD_ERROR","密码错误，请重新输入" },
			{ "TOAST_MSG_COUPON_OTHER_ERROR","提交失败，请稍后再试" },
			{ "TOAST_MSG_PASSWORD_USERNAME_MOBILE_NOT_MATCH","您输入的用户名与手机号不匹配，请查证后再试" },
			{ "TOAST_MSG_PASSWORD_ORIGINAL_PASSWORD_ERROR","原密码错误" },
			{ "TOAST_MSG_PASSWORD_NEW_PASSWORD_FORMAT_ERROR","密码长度请大于6个字符" },
			{ "TOAST_MSG_PASSWORD_OLD_PASSWORD_NOT_NULL","旧密码不能为空！" },
			{ "TOAST_MSG_PASSWORD_NEW_PASSWORD_NOT_NULL","新密码不能为空！" },
			{ "TOAST_MSG_PASSWORD_OLD_PASSWORD_FORMAT_ERROR","旧密码输入不匹配，请重新输入..." },
			{ "TOAST_MSG_PASSWORD_NEW_OLD_PASSWORD_CAN_NOT_SAME","新旧密码不能一样！" },
			{ "TOAST_MSG_PASSWORD_FORMAT_ERROR","密码不匹配，必须是6-20位的字符！" },
			{ "TOAST_MSG_PASSWORD_CHANGE_SUCCESS","修改密码成功" },
			{ "TOAST_MSG_PASSWORD_OTHER_ERROR","提交失败，请稍后再试" },
			{ "TOAST_MSG_REFRESH_FAIL","刷新失败！" },
			{ "TOAST_MSG_NETWORKING_SUCCESS","联网成功！" },
			{ "TOAST_MSG_CHECK_NECTWORK","请检查网络是否正常" },
			{ "TOAST_MSG_EXIT_APP","再按一次退出程序" },
			{ "TOAST_MSG_GET_DATA_FAIL","数据获取失败!" },
			{ "TOAST_MSG_NEWEST_DATA","已经是最新的了！" },
			{ "TOAST_MSG_SEARCH_CONTENT_NOT_NULL","搜索内容不能为空！" },
			{ "TOAST_MSG_LAST_PAGE","已经是最后一页了！" },
			{ "TOAST_MSG_DELETE_SUCCESS","删除成功!" },
			{ "TOAST_MSG_DELETE_FAIL","删除失败!" },
			{ "TOAST_MSG_DOWNLOAD_COMPLETE","下载完成" },
			{ "TOAST_MSG_FREE_FILES","空闲空间不足，请删除一些文件释放空间!" },
			{ "TOAST_MSG_SERVER_NO_RESPONSE","服务器没有响应!" },
			{ "TOAST_MSG_NO_STORAGE","存储设备不存在！" },
			{ "TOAST_MSG_CHECK_SDCARD","请检查sd卡是否存在！" },
			{ "TOAST_MSG_REMAIN_SPACE_LESS_10M","剩余sd卡空间小于10M,请清理空间!" },
			{ "TOAST_MSG_MAP_NO_RESULT","抱歉，未能找到结果" },
			{ "TOAST_MSG_ORIGNAL_IMAGE_DOWNLOAD_FAIL","原图下载失败" },
			{ "TOAST_MSG_NO_NET","当前网络不可用，请检查你的网络设置" },
			{ "TOAST_MSG_IS_SENDING","发送中..." },
			{ "TOAST_MSG_IS_LOADING","载入中..." },
			{ "TOAST_MSG_IS_LOGINING","登录中..." },
			{ "TOAST_MSG_CAN_NOT_LOAD_IMAGE","无法加载图片" },
			{ "TOAST_MSG_LOAD_FAIL_PLEASE_RELOAD","加载失败请重新加载..." },
			{ "TOAST_MSG_INFO_PUBLISH_SUCCESS","信息发布成功" },
			{ "TOAST_MSG_PLEASE_APPLY_AFTER_24H","请24小时后重新申请" },
			{ "TOAST_MSG_PLEASE_CHANGE_AFTER_24H","请24小时后再次更改" },
			{ "TOAST_MSG_SHARE_SUCCESS","分享成功" },
			{ "TOAST_MSG_PLEASE_GET_AFTER","操作过快，请稍后获取..." },
			{ "TOAST_MSG_SAVE_NICK_NAME_SUCCESS","昵称保存成功" },
			{ "TOAST_MSG_SAVE_SEX_SUCCESS","性别保存成功" },
			{ "TOAST_MSG_SAVE_AGE_SUCCESS","年龄保存成功" },
			{ "TOAST_MSG_SAVE_AREA_SUCCESS","籍贯保存成功" },
			{ "TOAST_MSG_SAVE_INFO_SUCCESS","资料保存成功" },
			{ "TOAST_MSG_IS_CLEARING","清理中，请稍等..." },
			{ "TOAST_MSG_CLEAR_CACHE_SUCCESS","清理缓存成功" },
			{ "TOAST_MSG_PASSWORD_CHANGED_PLEASE_LOGIN","密码已被修改，请重新登录" },
			{ "TOAST_MSG_OUTOF_CHARACTER_LIMIT","超出字数限制..." },
			{ "TOAST_MSG_ACTION_TOO_OFTEN","过于频繁操作..." },
			{ "TOAST_MSG_PLEASE_GET_AUTHCODE_AFTER_1H","验证码错误次数过多，请1小时后重获验证码" },
			{ "TOAST_MSG_PASSWORD_MOBILE_NOT_BINDED","手机号尚未注册" },
			{ "TOAST_MSG_AUTHCODE_SENDED","验证码已发送，请注意查收..." },
			{ "TOAST_MSG_PLEASE_INPUT_VALID_PHONE_NUMBER","请输入有效的手机号码" },
			{ "TOAST_MSG_VERIFY_INFO_ERROR","验证信息不正确" },
			{ "TOAST_MSG_ACCOUNT_FREEZED","此账号已被冻结" },
			{ "TOAST_MSG_IS_SAVING","保存中..." },
			{ "TOAST_MSG_ACTION_EXCEPTION_PLEASE_RETRY","执行出现异常，请重新操作！" },
			{ "TOAST_MSG_IS_DELETING","删除中..." },
			{ "TOAST_MSG_SERVER_TIME_OUT","服务器请求超时..." },
			{ "TOAST_MSG_INFO_DELETED","该条信息已删除" }, 
			{ "TOAST_MSG_SEND_SECURITY_CODE_FAILURE_CHECK_NET","验证码发送失败，请检查网络状况" },
			{ "TOAST_MSG_PASSWORD_SIZE_IS_SIX","密码长度请大于6个字符" },
			{ "TOAST_MSG_SECURITY_CODE_EMPTY","验证码不能为空" },
			{ "TOAST_MSG_SEND_ACTIVATION_CODE_FAILURE_CHECK_NET","激活码发送失败，请检查网络状况" }, 
			{ "TOAST_MSG_CHANGE_PHONE_TIME","请校准手机时间为北京时间" }

	};

	/**
	 * Stays null until the first call to show(); the other methods never read it.
	 */
	static HashMap<String, String> messageMap;

	/**
	 * Builds a new map each time it runs, replacing any earlier one, so the map always mirrors the
	 * messages table.
	 */
	private static void initMessageMap() {
		messageMap = new HashMap<String, String>();

		// Rows are copied in table order, and HashMap.put overwrites, so if a key appeared twice
		// the later row's text would win.
		for (int i = 0; i < messages.length; i++) {
			messageMap.put(messages[i][0], messages[i][1]);
		}
	}

	/**
	 * Shows the text stored under key, or a fixed fallback text when the key is not in the table.
	 */
	public static void show(Context context, String key) {
		// Lazy set-up happens only here, so the table is copied once, on the first key lookup.
		if (messageMap == null)
			initMessageMap();

		// The toast is fetched again for this call's context rather than reusing the field from an
		// earlier call.
		toast = CustomToast.getInstance(context);
		// The background is set before every show, so each message uses the common toast
		// background.
		toast.setDefaultBackgroundResource(R.drawable.common_toast_bg);
		// A null or unknown key fails this check and falls through to the fallback text instead of
		// showing null.
		if (messageMap.containsKey(key)) {
			toast.show(messageMap.get(key));
		} else {
			toast.show("不存在该提示！");
		}
	}

	/**
	 * Resolves a string resource id through the caller's context; an id with no string resource
	 * makes getString throw Resources.NotFoundException before any toast is touched.
	 */
	public static void showCustomMessage(Context context, int id) {
		String message = context.getResources().getString(id);
		toast = CustomToast.getInstance(context);
		toast.setDefaultBackgroundResource(R.drawable.common_toast_bg);
		toast.show(message);
	}

	/**
	 * Shows message as given, with no empty check and no length-based choice of show method.
	 */
	public static void showCustomMessage(Context context, String message) {
		toast = CustomToast.getInstance(context);
		toast.setDefaultBackgroundResource(R.drawable.common_toast_bg);
		toast.show(message);
	}

	/**
	 * Needs no Context because it uses AppLoader.getInstance() for the toast.
	 */
	public static void showCustomMessage(String message) {
		// A null or empty message returns at once, shows nothing and leaves the toast field
		// unchanged.
		if(!TextUtils.isEmpty(message)){
			toast = CustomToast.getInstance(AppLoader.getInstance());
			toast.setDefaultBackgroundResource(R.drawable.common_toast_bg);
			// Length is counted in Java chars: a 12-character message goes to show_othertime,
			// while one of exactly 10 characters goes to show.
			if (message.length() > 10) {
				toast.show_othertime(message);
			} else {
				toast.show(message);
			}
		}
	}

}
