/*
 * Runs one device-profile collection. It copies the caller's settings into the shared
 * CollectorState fields, optionally listens to several sensors, gets report bytes from
 * ProfileBuilder and posts them to an endpoint chosen by which URLs are set. The JSON reply sets
 * succeeded, finished, lastResult and resultToken, which getReport turns into the string passed to
 * FMAgent.mfmCallBack. getReport depends on collect having run first, since it reads
 * profileBuilder and those flags. FMAgent.mStatus moves from collecting to profiling to successful
 * or failed as the steps advance.
 */
package cn.zenbedex.android.core.tuhu;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.text.TextUtils;
import android.util.Base64;

import cn.zenbedex.android.core.tuhu.config.CollectorState;
import cn.zenbedex.android.core.tuhu.ReportKeys;
import cn.zenbedex.android.core.tuhu.device.SensorCollector;
import cn.zenbedex.android.core.tuhu.device.DeviceInfo;
import cn.zenbedex.android.core.tuhu.device.SettingsStore;
import cn.zenbedex.android.core.tuhu.ProfileBuilder;
import cn.zenbedex.android.core.tuhu.device.TokenStore;
import cn.zenbedex.android.core.tuhu.device3.SystemInfoUtils;
import cn.zenbedex.android.core.tuhu.net.HttpUtil;
import cn.zenbedex.android.shell.FMAgent;
import cn.zenbedex.android.shell.tuhu.common.CollectorError;
import cn.zenbedex.android.shell.tuhu.common.HelperJNI;
import cn.zenbedex.android.shell.tuhu.inter.FMCallback;
import cn.zenbedex.android.shell.tuhu.utils.BoxUtil;
import cn.zenbedex.android.shell.tuhu.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

public class FingerprintCollector {

	/**
	 * Static, so the context from the latest collect call is shared by every instance.
	 */
	private static Context appContext;

	/**
	 * Milliseconds from phaseStartTime to the end of collect, reported by getReport; if collect
	 * returns before phaseStartTime is set, it is measured from 0 or from an earlier run's start.
	 */
	private long durationMs = 0;

	private long phaseStartTime = 0;

	private boolean succeeded = false;

	private boolean finished = false;
	/**
	 * Raw server reply kept when the reply matched the second recognised status; getReport then
	 * returns it unchanged instead of building a report.
	 */
	private String lastResult = "";
	// 采集开始时间
	public static long startTime = 0;

	private ProfileBuilder profileBuilder;
	private String resultToken;
	public static String sessionToken = "";

	/**
	 * Whatever path it takes, the finally block counts down resultDoneSignal, unregisters sensors
	 * and sends getReport's output to the callback, so latch waiters are released even after an
	 * early return or failure.
	 */
	public void collect(Context context, String sessionToken, String appName,
			boolean sensorsOn, String businessUrl, String serviceUrl,
			String failoverUrl, boolean isDegrap, boolean isDeatt,
			CountDownLatch resultDoneSignal, String deviceId, int tcpTimeout,
			String baseUrl, String DLEKey, boolean onlySelfReport,
			boolean useCache, boolean isOpenNet, boolean isOpenNetNew,
			String isOpenBackUrl) {
		String result = "";
		System.currentTimeMillis();
		// Only succeeded is reset here; finished and lastResult keep earlier values until a reply
		// sets them.
		succeeded = false;
		CollectorState.flagC = isOpenNet;
		profileBuilder = ProfileBuilder.getInstance(context);
		appContext = context;

		FMAgent.mStatus = FMAgent.STATUS_COLLECTING;
		CollectorState.sessionToken = sessionToken;
		CollectorState.appId = appName;
		CollectorState.sensorsOn = sensorsOn;
		CollectorState.businessUrl = businessUrl;
		CollectorState.serviceUrl = serviceUrl;
		CollectorState.failoverUrl = failoverUrl;
		CollectorState.isDegrap = isDegrap;
		CollectorState.isDeatt = isDeatt;
		CollectorState.tcpTimeout = tcpTimeout;
		CollectorState.deviceId = deviceId;
		CollectorState.DLEKey = DLEKey;
		CollectorState.flagA = useCache;
		CollectorState.flagB = isOpenNetNew;
		CollectorState.flagD = onlySelfReport;
		CollectorState.userName = isOpenBackUrl;
		if (appContext != null) {
			// If setContext throws, the library is loaded and the call retried once; a second
			// failure is swallowed and collection continues.
			try {
				HelperJNI.setContext(appContext);
			} catch (Throwable e) {
				try {
					System.loadLibrary(decode("", 111));
					HelperJNI.setContext(appContext);
				} catch (Throwable ignored) {

				}
			}
		}
		HelperJNI.exprot(3, 4);
		HelperJNI.exprot(4, 0);
		// 监听传感器变化
		SensorManager manager = null;
		SensorCollector listener = null;
		// Sensors are used only when isOpenNet is set; clearAll drops samples left from an earlier
		// run.
		if (CollectorState.flagC) {
			SensorCollector.clearAll();
			manager = (SensorManager) context.getSystemService("");
			listener = new SensorCollector();
			registerSensors(manager, listener);
		}
		CollectorError.remove(CollectorError.TYPE.ERROR_SHORT_INTERVAL);
		LogUtil.info(decode("", 7));

		try {
			startTime = System.currentTimeMillis();

			// Any status other than 233 ends the run here, with mStatus still collecting, though
			// the finally block still runs.
			if (profileBuilder.getStatus() != 233) {
				return;
			}
			if (!TextUtils.isEmpty(baseUrl)) {
				profileBuilder.setReportData(baseUrl);
			}
			byte[] reportBytes = profileBuilder.getReportBytes();
			if (null == reportBytes)
				return;
			FMAgent.mStatus = FMAgent.STATUS_PROFILING;
			// Recorded before the network call and removed only after the reply is handled, so a
			// thrown exception leaves it in the error report.
			CollectorError.addError(CollectorError.TYPE.ERROR_PROFILE_DELAY,
					decode("", 27));
			Map<String, String> params = new HashMap<String, String>();
			params.put(decode("", 106), CollectorState.appId);
			params.put(decode("", 5), ReportKeys.SDK_ID);
			phaseStartTime = System.currentTimeMillis();
			// 业务降级
			if (CollectorState.isDeatt) {
				// With isDeatt set, no request is sent, succeeded stays false and getReport
				// produces the error report.
				CollectorError.addError(CollectorError.TYPE.ERROR_ALWAYS_DEMOTION, decode("", 60));
			} else {

				// Fallback host: the deviceId plus DEVICE_SUFFIX when a deviceId is set, otherwise
				// SANDBOX_URL when the session token equals ENV_SANDBOX, else SDK_NAME.
				String tmpHost = ReportKeys.SDK_NAME;
				if (TextUtils.isEmpty(CollectorState.deviceId)) {
					if ((CollectorState.sessionToken != null)
							&& (CollectorState.sessionToken
									.equals(FMAgent.ENV_SANDBOX))) {
						tmpHost = ReportKeys.SANDBOX_URL;
					} else if ((CollectorState.sessionToken != null)
							&& (CollectorState.sessionToken
									.equals(FMAgent.ENV_PRODUCTION))) {
					}
				} else {
					tmpHost = CollectorState.deviceId
							+ ReportKeys.DEVICE_SUFFIX;
				}

				Random random = new Random();
				// nextInt(999999) yields 0 to 999998; values under 100000 are raised so the suffix
				// always has six digits, e.g. 4321 becomes 104321.
				int int1 = random.nextInt(999999);
				if (int1 < 100000) {
					int1 += 100000;
				}
				// This writes the static field, not the parameter or CollectorState.sessionToken.
				FingerprintCollector.sessionToken = System.currentTimeMillis() + "" + int1;

				// Precedence: businessUrl (mode 1 when onlySelfReport, else 0), then failover with
				// service, failover alone, service alone, then tmpHost; in the service cases the
				// second post's reply is discarded.
				if (CollectorState.businessUrl != null) {
					if (CollectorState.flagD) {
						result = HttpUtil.postForm(
								CollectorState.businessUrl, params,
								reportBytes, 1);
					} else {
						result = HttpUtil.postForm(
								CollectorState.businessUrl, params,
								reportBytes, 0);
					}

					System.currentTimeMillis();
					// In debuggable apps these values are computed and discarded.
					if (SystemInfoUtils.isDebuggable(appContext)) {
						decode("", 22);
						decode("", 21);
						HttpUtil.buildUrl(CollectorState.businessUrl, params);
						decode("", 57);
						decode("", 64);
						decode("", 94);
						decode("", 34);
					}
				} else if ((CollectorState.failoverUrl != null)
						&& (CollectorState.serviceUrl != null)) {
					result = HttpUtil.postForm(tmpHost, params,
							reportBytes, 2);
					HttpUtil.postForm(CollectorState.serviceUrl, params,
							reportBytes, 0);
				} else if (CollectorState.failoverUrl != null) {
					result = HttpUtil.postForm(CollectorState.failoverUrl,
							params, reportBytes, 0);
				} else if (CollectorState.serviceUrl != null) {
					result = HttpUtil.postForm(tmpHost, params,
							reportBytes, 2);
					HttpUtil.postForm(CollectorState.serviceUrl, params,
							reportBytes, 0);
				} else {
					result = HttpUtil.postForm(tmpHost, params,
							reportBytes, 2);
				}
				if (result != null) {
					"".equals(result);
				}
				// A reply that is not valid JSON throws JSONException, handled below as a JSON
				// error.
				JSONObject responseObj = new JSONObject(result);
				// On the success status the token is stored, a returned config string is saved
				// only when businessUrl was used, and the token is persisted.
				if (decode("", 114).equals(responseObj.optString(decode("", 57)))) {
					succeeded = true;
					finished = true;
					FMAgent.mStatus = FMAgent.STATUS_SUCCESSFUL;
					resultToken = responseObj.getString(decode("", 61));
					if (CollectorState.businessUrl != null) {
						String configStr = responseObj.optString(decode("", 18));
						if (!TextUtils.isEmpty(configStr)) {
							SettingsStore.getInstance().writeValue(
									configStr, appContext);
						}
					}
					TokenStore.getInstance().saveToken(appContext);
				} else if (decode("", 53)
						.equals(responseObj.optString(decode("", 118)))) {
					// This status leaves finished false so getReport hands back the raw reply.
					FMAgent.mStatus = FMAgent.STATUS_FAILED;
					finished = false;
					lastResult = result;
				} else {
					// Any other reply is a final failure with the reply text recorded.
					finished = true;
					FMAgent.mStatus = FMAgent.STATUS_FAILED;
					CollectorError.addError(
							CollectorError.TYPE.ERROR_PROFILE_FAILED,
							result);
				}
				CollectorError.remove(CollectorError.TYPE.ERROR_PROFILE_DELAY);
			}

		} catch (JSONException e) {
			finished = true;
			FMAgent.mStatus = FMAgent.STATUS_FAILED;
			CollectorError.addError(CollectorError.TYPE.ERROR_JSONERROR, result);
		} catch (Throwable e) {
			finished = true;
			FMAgent.mStatus = FMAgent.STATUS_FAILED;
			JSONObject jsonObject = CollectorError.catchErr(e);
			CollectorError.addError(CollectorError.TYPE.ERROR_PROFILE_FAILED, jsonObject);
		} finally {
			// Runs on every path, including early returns.
			durationMs = System.currentTimeMillis() - phaseStartTime;
			if (resultDoneSignal != null) {
				resultDoneSignal.countDown();
			}
			// 取消监听
			if (CollectorState.flagC)
				if ((manager != null) && (listener != null)) {
					manager.unregisterListener(listener);
				}

			FMCallback resultCallBack = FMAgent.mfmCallBack;
			if (resultCallBack != null) {
				// getReport may block for 2.5 seconds while re-initialising.
				resultCallBack.onEvent(getReport(context));
			}
		}
	}

	/**
	 * Type numbers follow Android's Sensor constants: accelerometer, gravity, light, magnetic
	 * field, gyroscope and orientation, all at delay 0 (fastest); absent sensors are skipped and
	 * an exception silently skips the rest.
	 */
	private void registerSensors(SensorManager manager,
			SensorCollector listener) {
		if ((manager != null) && (listener != null))
			try {
				Sensor accel = manager.getDefaultSensor(1);
				if (accel != null) {
					manager.registerListener(listener, accel, 0);
				}

				Sensor gravity = manager.getDefaultSensor(9);
				if (gravity != null) {
					manager.registerListener(listener, gravity, 0);
				}

				Sensor light = manager.getDefaultSensor(5);
				if (light != null) {
					manager.registerListener(listener, light, 0);
				}

				Sensor magField = manager.getDefaultSensor(2);
				if (magField != null) {
					manager.registerListener(listener, magField, 0);
				}

				Sensor gyroSensor = manager.getDefaultSensor(4);
				if (gyroSensor != null) {
					manager.registerListener(listener, gyroSensor, 0);
				}

				Sensor orient = manager.getDefaultSensor(3);
				if (orient != null)
					manager.registerListener(listener, orient, 0);
			} catch (Exception ignored) {
			}
	}

	public String getReport(Context context) {

		JSONObject reportObj = new JSONObject();
		try {
			// 距离初始化的时长及天数
			long endTime = System.currentTimeMillis() - FMAgent.mStartInitTime;
			// Whole days since FMAgent initialised, e.g. 3 days 2 hours gives 266,400,000 /
			// 86,400,000 = 3.
			int i_endTime = (int) (endTime / (1000 * 60 * 60L * 24));
			if (i_endTime > 15) {
				if (context != null) {
					FMAgent.initWithOptions(context, FMAgent.ENV_PRODUCTION,
							FMAgent.mOptions);
					Thread.sleep(2500);
				}
			}
			{
				reportObj.put(decode("", 7), ReportKeys.SDK_VERSION);
				reportObj.put(decode("", 17), ReportKeys.SDK_ID);
				reportObj.put(decode("", 31), DeviceInfo.getAppVersion(context));
				reportObj.put(decode("", 103), durationMs);
				reportObj.put(decode("", 116), endTime);

				String str;
				// The stored reply is returned raw, not Base64-encoded.
				if ((!finished) && (!TextUtils.isEmpty(lastResult))) {
					return lastResult;
				}
				if (!succeeded) {
					// Failure path: the device report, the error code and a natively encoded
					// message, with a fixed fallback if the native call throws, trimmed by
					// limitBox using tcpTimeout.
					String devices = profileBuilder.getReport(CollectorState.tcpTimeout);

					JSONObject errorJsonObj = new JSONObject();
					String errorCode = CollectorError.getErrorCode();
					String errorMsg = CollectorError.getErrorMsg();
					String err_base64;
					try {
						err_base64 = HelperJNI.err0r(errorCode, errorMsg);
					} catch (Throwable e) {
						err_base64 = decode("", 33);
					}
					errorJsonObj.put(decode("", 84), errorCode);
					errorJsonObj.put(decode("", 66), err_base64);
					reportObj.put(decode("", 88), errorJsonObj);
					reportObj.put(decode("", 79), devices);
					str = BoxUtil.limitBox(reportObj, CollectorState.tcpTimeout);
				} else {
					reportObj.put(decode("", 24), resultToken);
					str = reportObj.toString();
				}
				// Flag 2 is Base64.NO_WRAP, giving a single line.
				String newStrBase64 = Base64.encodeToString(
						str.getBytes(decode("", 52)), 2);

				if ((i_endTime >= 1) && (i_endTime < 15)) {
					if (context != null) {
						FMAgent.initWithOptions(context,
								FMAgent.ENV_PRODUCTION, FMAgent.mOptions);
					}
				}
				LogUtil.info(decode("", 89));
				return newStrBase64;
			}
		} catch (Throwable e) {
			// On any error the caller gets error JSON text rather than Base64.
			return CollectorError.catchErr(e).toString();
		}
	}

	// 解码十六进制编码并逐字节异或的字符串
	public static String decode(String encoded, int key) {
		// Each pair of characters becomes one byte, the first character's index giving the high
		// four bits and the second the low four; an odd trailing character is ignored.
		try {
			int length = encoded.length() / 2;
			char[] chars = encoded.toCharArray();
			byte[] bytes = new byte[length];
			for (int i = 0; i < length; i++) {
				int pos = i * 2;
				int high = "".indexOf(chars[pos]) << 4;
				bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
			}
			// Key 7 gives mask 7 ^ 0x11 = 0x16.
			byte mask = (byte) (key ^ 0x11);
			bytes[0] ^= 0x7f;
			// previous keeps the byte as read before it was changed, so each output byte depends
			// on the preceding input byte, not the preceding output.
			byte previous = bytes[0];
			int index = 1;
			while (index < length) {
				byte current = bytes[index];
				bytes[index] = (byte) (previous ^ bytes[index] ^ mask);
				index++;
				previous = current;
			}
			return new String(bytes, "");
		} catch (Exception e) {
			// Any failure yields an empty string after printing the stack trace.
			e.printStackTrace();
			return "";
		}
	}
}
