package com.clj.Tpms.interfaces;

/**
 * 连接状态回调监听
 */
public interface StatusCallBack {
	/**
	 * 蓝牙连接改变通知
	 * 
	 * @param connected true：连接成功；false：断开连接
	 */
	void onStatusChanged(boolean connected);
}
