/*
 * Opens WeChat's merchant transfer business view for a JS bridge call and returns the outcome to
 * the page through WebModuleHelper. requestTransfer checks the Activity, the WeChat installation
 * and the supported API level. It then stores the callback in the static pendingCallback and sends
 * the request. handleResponse takes that callback when WeChat answers, clears it and delivers a
 * JSON result. Only one callback can be pending, so a second request before an answer replaces the
 * first.
 */
package cn.DorteMex.util;

import android.app.Activity;
import android.text.TextUtils;

import cn.DorteMex.bridge.jsbridge.entity.JSApiCommonResEntity;
import cn.DorteMex.bridge.jsbridge.module.JBCallback;
import cn.DorteMex.bridge.jsbridge.module.WebModuleHelper;
import cn.DorteMex.ui.DTReportAPI;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 微信商家转账工具类。
 */
public class WxMerchantTransfer {

	/** 业务类型，固定值 */
	public static final String BUSINESS_TYPE = "requestMerchantTransfer";

	public static final int TYPE_GET = 1;
	public static final int TYPE_POST = 2;
	public static final int TYPE_PUT = 3;

	/** 等待微信结果的 JS 回调 */
	public static JBCallback pendingCallback;

	/**
	 * Error codes passed to callbackError; the destroyed-Activity check uses the literal 3
	 * instead.
	 */
	public static final int ERR_NOT_INSTALLED = 1001;
	public static final int ERR_VERSION_TOO_LOW = 1002;
	public static final int ERR_LAUNCH_FAILED = 1003;
	public static final int ERR_UNKNOWN = 0;

	public static final int MIN_WX_VERSION = 671100211;
	/**
	 * 拉起微信商家转账。
	 */
	public static void requestTransfer(Activity activity,
			String mid,
			String appId,
			String packageName,
			JBCallback callback) {
		// Without a callback nothing could be reported, so the call returns without launching.
		if (callback == null) {
			return;
		}
		if (activity == null || activity.isFinishing() || activity
			.isDestroyed()) {
			callbackError(callback, 3, "原生容器已销毁");
			return;
		}
		// 缓存回调
		pendingCallback = callback;
		try {
			// ThirdPartyConfig must be initialised before its instance can supply the WeChat app
			// id.
			ThirdPartyConfig.initInstance(activity);
			IWXAPI wxapi = WXAPIFactory.createWXAPI(activity,
				ThirdPartyConfig.instance.getWxAppId(),
				false);
			// 检查微信是否安装。
			if (!wxapi.isWXAppInstalled()) {
				pendingCallback = null;
				callbackError(callback, ERR_NOT_INSTALLED, "未安装微信客户端");
				return;
			}
			// 检查微信版本。
			int wxSdkVersion = wxapi.getWXAppSupportAPI();
			// A client whose getWXAppSupportAPI value is below MIN_WX_VERSION is rejected with
			// ERR_VERSION_TOO_LOW before any request is built.
			if (wxSdkVersion < MIN_WX_VERSION) {
				pendingCallback = null;
				callbackError(callback, ERR_VERSION_TOO_LOW,
					"微信版本过低，需升级至 8.0.45.51 及以上版本");
				return;
			}
			// 构建参数
			WXOpenBusinessView.Req req = new WXOpenBusinessView.Req();
			req.businessType = BUSINESS_TYPE;
			req.query = buildQuery(mid, appId, packageName);
			// 拉起微信
			boolean ok = wxapi.sendReq(req);
			// When sendReq succeeds, the callback stays pending until handleResponse consumes it.
			// Each failure branch after caching clears it before reporting.
			if (!ok) {
				pendingCallback = null;
				callbackError(callback, ERR_LAUNCH_FAILED, "拉起微信失败");
			}
		} catch (Exception e) {
			e.printStackTrace();
			DTReportAPI.reportException(e, null);
			pendingCallback = null;
			// An exception with no message is reported with the fallback text instead of null.
			callbackError(callback, ERR_UNKNOWN, e.getMessage() == null ?
				"未知异常" :
				e.getMessage());
		}
	}

	/**
	 * 拼接 query 参数字符串。
	 */
	public static String buildQuery(String mid, String appId,
			String packageName) {
		// Example: mid "a b", appId "x" and packageName "p&q" give
		// "mchId=a+b&appId=x&package=p%26q". A null value leaves its key with an empty value.
		StringBuilder sb = new StringBuilder();
		sb.append("mchId=").append(urlEncode(mid));
		sb.append("&appId=").append(urlEncode(appId));
		sb.append("&package=").append(urlEncode(packageName));
		return sb.toString();
	}

	public static String urlEncode(String value) {
		if (value == null) {
			return "";
		}
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	/**
	 * 处理微信回调。
	 */
	public static void handleResponse(
			WXOpenBusinessView.Resp resp) {
		// The callback is taken and cleared before use, so a repeated or unexpected response finds
		// nothing and returns.
		JBCallback callback = pendingCallback;
		pendingCallback = null;
		if (callback == null) {
			return;
		}
		try {
			JSONObject result = new JSONObject();
			// Null string fields of resp become "", and businessType falls back to BUSINESS_TYPE,
			// so each of the five keys holds a non-null value.
			result.put("businessType", resp.businessType == null ?
				BUSINESS_TYPE : resp.businessType);
			// 解析 extMsg 中的 result 字段，优先使用，兜底用 errCode 判断
			String resultStr = parseResult(resp);
			result.put("result", resultStr);
			result.put("extMsg", resp.extMsg == null ? "" : resp.extMsg);
			result.put("errCode", resp.errCode);
			result.put("errStr", resp.errStr == null ? "" : resp.errStr);
			WebModuleHelper.getInstance().setCallback(callback,
				new JSApiCommonResEntity(result));
		} catch (Exception e) {
			e.printStackTrace();
			DTReportAPI.reportException(e, null);
			callbackError(callback, ERR_UNKNOWN, e.getMessage() == null ?
				"未知异常" :
				e.getMessage());
		}
	}

	/**
	 * 从 resp 中解析 result 结果。
	 * 优先解析 extMsg 中的 result 字段，
	 * 解析失败时用 errCode 兜底判断。
	 **/
	public static String parseResult(WXOpenBusinessView.Resp resp) {
		// A non-empty "result" string inside the extMsg JSON wins. Malformed JSON or a missing
		// field falls through to errCode. Example: empty extMsg with errCode -2 gives "cancel";
		// errCode 5 gives "fail".
		if (!TextUtils.isEmpty(resp.extMsg)) {
			try {
				JSONObject extMsg = JSON.parseObject(resp.extMsg);
				if (extMsg != null) {
					String result = extMsg.getString("result");
					if (!TextUtils.isEmpty(result)) {
						return result;
					}
				}
			} catch (Exception ignored) {
			}
		}
		// 兜底逻辑
		if (resp.errCode == 0) {
			return "success";
		} else if (resp.errCode == -2) {
			return "cancel";
		}
		return "fail";
	}

	public static void callbackError(JBCallback callback,
			int errCode, String errMsg) {
		// Wraps the code and message in a JSApiCommonResEntity for the given callback;
		// pendingCallback is not touched here.
		WebModuleHelper.getInstance().setCallback(callback,
			new JSApiCommonResEntity(errCode, errMsg));
	}
}
