/*
 * Preference file name and keys for stored device serial, name, MAC.
 */
package com.clj.Tpms.util;

/**
 * 常量接口
 *
 */
public interface Constant {
	String PREFS_NAME = "TUHU_TJJ";
	String DEVICE_SN = "DEVICE_SN";
	String DEVICE_NAME = "DEVICE_NAME";
	String DEVICE_MAC = "DEVICE_MAC";
}
