package com.telriren.mobrisk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.telriren.mobrisk.util.ContextHolder;
import com.telriren.mobrisk.util.Logger;
import com.telriren.mobrisk.core.RiskManager;

public class TDRisk {
	public final static String COLLECT_LEVEL_L = decodeString(
			"", 126);

	public final static String COLLECT_LEVEL_M = decodeString(
			"", 74);

	public final static String COLLECT_LEVEL_H = decodeString(
			"", 24);

	public static class Builder {
		private TDRiskOption options;

		public Builder() {
			options = new TDRiskOption();
			options.setPlatform(decodeString("",77));
		}

		// 解码混淆字符串
		private static String decodeString(String encodeString, int iKey) {
			String result = "";
			try {
				byte[] digest;
				int bLength = (encodeString.length()) / 2;
				char[] chars = encodeString.toCharArray();
				digest = new byte[bLength];
				for (int i = 0; i < bLength; i++) {
					digest[i] = (byte) ((("".indexOf(chars[i * 2]))
							<< 4) | (byte) ("".indexOf(chars[i * 2 + 1])));
				}
				byte key = (byte) (iKey ^ 0x1f);
				digest[0] = (byte) (digest[0] ^ 0x59);
				for (int i = 1; i < bLength; i++) {
					digest[i] = (byte) (digest[i] ^ key ^ digest[i - 1]);
				}
				result = new String(digest, "");
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		public Builder alwaysDemotion(boolean demotion) {
			options.alwaysDemotion(demotion);
			return this;
		}

		public Builder appName(String appName) {
			options.setAppName(appName);
			return this;
		}

		/**
		 * 设置渠道
		 */
		public Builder channel(String channel) {
			options.channel(channel);
			return this;
		}

		public Builder clientKey(String clientKey) {
			options.setClientKey(clientKey);
			return this;
		}

		public Builder collectLevel(String collectLevel) {
			options.setCollectLevel(collectLevel);
			return this;
		}

		/**
		 * 设置自定义消息。
		 */
		public Builder customMessage(String customMessage) {
			options.customMessage(customMessage);
			return this;
		}

		/**
		 * 禁用调试器信息获取。
		 */
		public Builder disableDebugger() {
			options.disableDebugger();
			return this;
		}

		/**
		 * 禁用GPS位置信息获取。
		 */
		public Builder disableGPS() {
			options.disableGPS();
			return this;
		}

		/**
		 * 禁用从GP获取用户Ad信息
		 */
		public Builder disableGoogleAid() {
			options.disableGoogleAid();
			return this;
		}

		/**
		 * 禁用安装包列表收集。
		 */
		public Builder disableInstallPackageList() {
			options.disableInstallPackageList();
			return this;
		}

		/**
		 * 禁用从OAID获取用户的在设备内唯一ID
		 */
		public Builder disableOaid() {
			options.disableOaid();
			return this;
		}

		public Builder disableOptions(int options) {
			this.options.disableOptions(options);
			return this;
		}

		/**
		 * 禁用读取电话信息
		 */
		public Builder disableReadPhone() {
			options.disableReadPhone();
			return this;
		}

		/**
		 * 禁用正在运行任务列表采集
		 */
		public Builder disableRunningTasks() {
			options.disableRunningTasks();
			return this;
		}

		/**
		 * 禁用传感器信息获取。
		 */
		public Builder disableSensor() {
			options.disableSensor();
			return this;
		}

		/**
		 * 禁用获取Storage文件的id
		 */
		public Builder disableStorageId() {
			options.disableStorageId();
			return this;
		}

		/**
		 * 禁用wifi mac地址采集
		 */
		public Builder disableWifiMac() {
			options.disableWifiMac();
			return this;
		}

		public Builder domain(String domain) {
			options.setDomain(domain);
			return this;
		}

		/**
		 * 使用GoogleAPI来获取用户Ad信息
		 */
		public Builder enableGoogleAid() {
			options.enableGoogleAid();
			return this;
		}

		/**
		 * 使用OAID来获取用户的在设备内唯一ID
		 */
		public Builder enableOaid() {
			options.enableOaid();
			return this;
		}

		public Builder enableOptions(int options) {
			this.options.enableOptions(options);
			return this;
		}

		/**
		 * 获取Storage文件的id
		 */
		public Builder enableStorageId() {
			options.enableStorageId();
			return this;
		}

		/**
		 * 获取wifi mac地址
		 */
		public Builder enableWifiMac() {
			options.enableWifiMac();
			return this;
		}

		public Builder forceTLSVersion(boolean value) {
			options.forceTLSVersion(value);
			return this;
		}

		public Builder httpTimeOut(int httpTimeOut) {
			options.setHttpTimeOut(httpTimeOut);
			return this;
		}

		public Builder partner(String partnerCode) {
			return partnerCode(partnerCode);
		}

		public Builder partnerCode(String partnerCode) {
			options.setPartnerCode(partnerCode);
			return this;
		}

		public Builder partnerKey(String partnerKey) {
			options.setPartnerKey(partnerKey);
			return this;
		}

		public Builder url(String url) {
			options.setEnterpriseUrl(url);
			return this;
		}

		/**
		 * 设置是否使用降级数据
		 */
		public Builder useDemotionData(boolean use) {
			options.useDemotionData(use);
			return this;
		}

		/**
		 * 设置等待时间
		 */
		public Builder waitTime(int waitTime) {
			options.setWaitTime(waitTime);
			return this;
		}

		public TDRiskOption build() {
			return options;
		}

	}

	public static final int OPTION_AID = 16384;
	public static final int OPTION_STORAGE_ID = 65536;
	public static final int OPTION_BOOT_ID = 131072;
	public static final int OPTION_OAID = 32768;
	public static final int OPTION_HTTP_PROXY = 262144;
	public static final int OPTION_ANDROID_ID = 524288;
	private static TDRiskOption options;

	// 解码混淆字符串
	private static String decodeString(String encodeString, int iKey) {
		String result = "";
		try {
			byte[] digest;
			int bLength = (encodeString.length()) / 2;
			char[] chars = encodeString.toCharArray();
			digest = new byte[bLength];
			for (int i = 0; i < bLength; i++) {
				digest[i] = (byte) ((("".indexOf(chars[i * 2]))
						<< 4) | (byte) ("".indexOf(chars[i * 2 + 1])));
			}
			byte key = (byte) (iKey ^ 'U');
			digest[0] = (byte) (digest[0] ^ '\u0003');
			for (int i = 1; i < bLength; i++) {
				digest[i] = (byte) (digest[i] ^ key ^ digest[i - 1]);
			}
			result = new String(digest, "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static String getBlackBox() {
		return RiskManager.getSdkInfo();
	}

	/**
	 * 通过回调获取黑匣子
	 */
	public static void getBlackBox(TDRiskCallback mCallback) {
		RiskManager.registerRiskCallback(mCallback);
	}

	/**
	 * 异步获取带回调的黑匣子功能
	 */
	public static void getBlackBoxAsync(TDRiskCallback mCallback) {
		getBlackBox(mCallback);
	}

	public static String getSDKVersion() {

		return decodeString("", 120);
	}

	@Deprecated
	public static void initWithOptions(Application app, TDRiskOption options) {
		if (app == null) {
			throw new IllegalArgumentException(decodeString("", 46));
		} else if (options == null) {
			throw new IllegalArgumentException(decodeString("", 114));
		}
		ContextHolder.setContext(app);
		TDRisk.options = options;
		RiskManager.init(options);
       Logger.logError(decodeString("",
               123));
	}

	/**
	 * 初始化方法
	 * 
	 * @param context
	 *            上下文环境
	 * @param builder
	 *            配置构建器
	 */
	public static void initWithOptions(Context context, Builder builder) {

		if (builder == null) {
			throw new IllegalArgumentException(decodeString("",
					60));
		}
		Application app;
		if (context instanceof Activity) {
			Activity act = (Activity) context;
			app = act.getApplication();
		} else if (context instanceof Application) {
			app = (Application) context;
		} else {
			throw new IllegalArgumentException(decodeString("",
					36));
		}
		initWithOptions(app, builder.build());
	}

	public static void setOnErrorCodeListener(TDErrorCodeCallback callback) {
		RiskManager.registerErrorCallback(callback);
	}

}
