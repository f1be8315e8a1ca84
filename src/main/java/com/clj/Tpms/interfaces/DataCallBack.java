package com.clj.Tpms.interfaces;

/**
 * Receives one text line per event; the meaning of the text is up to the caller.
 */
public interface DataCallBack {
	/**
	 * 数据回调
	 * 
	 * @param log
	 */
	void onCallBack(String log);
}
