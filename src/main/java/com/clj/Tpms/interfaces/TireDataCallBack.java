package com.clj.Tpms.interfaces;

import com.clj.Tpms.bean.TyreInfo;

import java.util.ArrayList;

/**
 * 胎压数据回调监听
 */
public interface TireDataCallBack {
	/**
	 * 胎压数据更新通知
	 * 
	 * @param successed true：数据有效；false：无效数据
	 * @param tires
	 */
	void onTireDataReceived(boolean successed, ArrayList<TyreInfo> tires);
}
