/*
 * Receiver for the complaint flow: loading complaint reasons and submitting a complaint.
 * TousuServiceImpl passes true to both boolean error methods in every call it makes.
 */
package cn.DorteMex.Activity.OrderInfoCore.model.callback;

import cn.dortemex.baseutility.bean.ResponseBean;

public interface TousuCallback {

	/**
	 * 数据加载完成
	 */
	void onDataLoaded(ResponseBean result);

	/**
	 * 显示Loading
	 */
	void showLoading();

	/**
	 * 获取投诉原因完成
	 */
	void onTousuTypesLoaded(String[] tousuTypes);

	/**
	 * 提交投诉结果反馈
	 */
	void onSubmitResult(int code, String msg);

	/**
	 * 网络请求无返回
	 */
	void onNetworkError(boolean isSuccess);

	/**
	 * 信息加载出错
	 */
	void onLoadError(boolean isSuccess);
}
