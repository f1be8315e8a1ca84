package cn.DorteMex.Activity.OrderInfoCore.model;

import android.content.Context;

import cn.DorteMex.Activity.OrderInfoCore.model.callback.TousuCallback;

/**
 * Complaint (tousu) requests: the reason types and the submission. Results arrive only through the
 * TousuCallback passed in.
 */
public interface TousuService {

	/**
	 * 加载投诉类型
	 */
	void loadTousuTypes(Context context, String url, String id, String areaId, boolean needEncrypt, boolean showLoading, TousuCallback callback);

	/**
	 * 提交投诉
	 */
	void submitTousu(Context context, String url, String orderId, String userId, String userName, String userTelephone, String tousuType, String tousuText, String filePath, boolean needEncrypt, boolean showLoading, TousuCallback callback);
}
