package com.clj.Tpms.interfaces;

import com.clj.fastble.data.BleDevice;

import java.util.List;

/**
 * <pre>
 * 扫描结果回调接口
 * 
 * </pre>
 */
public abstract class ScanCallBack implements DataCallBack {

	/**
	 * 回调所有设备
	 * 
	 * @param devices
	 */
	public abstract void onScanResult(List<BleDevice> devices);

	/**
	 * 回调扫描状态;true:在扫描中；false：未在扫描
	 * 
	 * @param isScanning
	 */
	public void onScanStateChanged(boolean isScanning) {

	}

	/**
	 * 回调所有设备
	 * 
	 * @param devices
	 */
	public void onDevicesChanged(List<BleDevice> devices) {

	}
}
