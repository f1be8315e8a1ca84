/*
 * Packs terminal and app details into one JSON string. The six positional strings and the Alipay
 * flag go into fixed fields of a TerminalInfo, and the optional "headerExtendInfo" map in the
 * bundle adds distinct_id, deviceId and channel when present. Gson then serializes the object.
 */
package com.dortemex.paysdk.utils;

import android.os.Bundle;

import com.google.gson.Gson;

import java.util.Map;

public final class WLTerminalInfoUtil {

	public static String createTerminalInfo(String info1, String info2, String info3, String info4, String info5,
			String info6, Bundle bundle, boolean hasAliPayClient) {
		TerminalInfo terminalInfo = new TerminalInfo();
		terminalInfo.setAppVersion(info3);
		terminalInfo.setSdkVersion(info4);
		terminalInfo.setSupport(info2);
		terminalInfo.setSystemVersion(info5);
		terminalInfo.setTerminalType(info1);
		terminalInfo.setAppType(info6);
		// Stored as the text "true" or "false".
		terminalInfo.setInstallAlipayApp(String.valueOf(hasAliPayClient));
		try {
			// Any failure while reading the bundle, for example a value that is not a Map, is
			// printed and ignored, and the JSON is still built from the fields set so far.
			if (null != bundle && bundle.containsKey("headerExtendInfo")
					&& null != bundle.getSerializable("headerExtendInfo")) {

				Map header = (Map) bundle.getSerializable("headerExtendInfo");
				if (null != header) {
					if (header.containsKey("distinct_id") && null != header.get("distinct_id")) {
						terminalInfo.setDistinct_id(String.valueOf(header.get("distinct_id")));
					}
					if (header.containsKey("deviceId") && null != header.get("deviceId")) {
						terminalInfo.setDeviceId(String.valueOf(header.get("deviceId")));
					}
					if (header.containsKey("channel") && null != header.get("channel")) {
						terminalInfo.setChannel(String.valueOf(header.get("channel")));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A default Gson leaves out fields that are still null, such as the three header fields
		// when the bundle lacks them.
		return new Gson().toJson(terminalInfo, TerminalInfo.class);
	}

}
