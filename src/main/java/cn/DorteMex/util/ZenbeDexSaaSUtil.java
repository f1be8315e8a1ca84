/*
 * Token and fingerprint lookups that each return an empty string, whatever context is passed.
 */
package cn.DorteMex.util;

import android.content.Context;

public class ZenbeDexSaaSUtil {
	public static final String TAG = "ZenbeDexSaaSUtil";

	/**
	 * 获取指纹采集的fp，当前固定返回空字符串
	 */
	public static String getToken(Context activity) {
		return "";
	}
	public static String getFingerprint(Context activity){
		return "";
	}
}
