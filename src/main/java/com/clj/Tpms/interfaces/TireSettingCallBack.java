package com.clj.Tpms.interfaces;

import com.clj.Tpms.bean.SettingInfo;

/**
 * 胎压配置信息回调监听
 */
public interface TireSettingCallBack {
	/**
	 * 胎压配置信息返回
	 * 
	 * @param successed true：数据有效 false：无效数据
	 * @param settingInfo
	 */
	void onTireSettingResult(boolean successed, SettingInfo settingInfo);
}
