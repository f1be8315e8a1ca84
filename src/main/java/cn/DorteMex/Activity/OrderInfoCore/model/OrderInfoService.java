/*
 * Declares the asynchronous order operations: detail, delete, state, payment info, repeat purchase
 * and paged list loading. No method returns a value; each takes an Android Context plus request
 * inputs and reports its outcome through the supplied OrderInfoCallback. The implementation shown
 * reads the second String argument as a request url and the two booleans as an encryption flag and
 * a loading flag, whatever the parameter names here say.
 */
package cn.DorteMex.Activity.OrderInfoCore.model;

import android.content.Context;

import cn.DorteMex.Activity.OrderInfoCore.model.callback.OrderInfoCallback;

public interface OrderInfoService {

	/**
	 * 加载订单详情
	 */
	void queryOrderDetail(Context context, String packageName, String orderNo, String userId, boolean showDialog, boolean showToast, OrderInfoCallback callback);

	/**
	 * 删除订单
	 */
	void deleteOrder(Context context, String packageName, SimpleOrderList order, final int position, final String userId, boolean showDialog, boolean showToast, OrderInfoCallback callback);

	/**
	 * 查询订单状态
	 */
	void queryOrderState(Context context, int type, String packageName, String orderNo, String userId, boolean showDialog, boolean showToast, final OrderInfoCallback callback);

	/**
	 * 查询支付订单信息
	 */
	void queryPayInfo(Context context, int type, String packageName, String orderNo, String userId, boolean showDialog, boolean showToast, final OrderInfoCallback callback);

	/**
	 * 再次购买
	 */
	void buyOrderAgain(Context context, int type, String packageName, String orderNo, String userId, boolean showDialog, boolean showToast, OrderInfoCallback callback);

	/**
	 * 加载订单列表
	 *
	 * @param type 0 为所有订单，其它值按类型查询
	 */
	void loadOrderList(Context context, String packageName, int type, String userId, int pageIndex, boolean showDialog, boolean showToast, OrderInfoCallback callback);
}
