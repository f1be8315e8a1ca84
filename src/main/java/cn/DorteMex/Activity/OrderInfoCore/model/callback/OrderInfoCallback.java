/*
 * Receiver for order service results, called from the service's request completion handler with
 * either parsed data (the raw ResponseBean, pay info, or an order list with page totals) or a
 * message string on failure. A single request may trigger more than one method, as loadOrderList
 * calls onDataLoaded before onOrderListLoaded.
 */
package cn.DorteMex.Activity.OrderInfoCore.model.callback;

import cn.DorteMex.Activity.OrderInfoCore.model.SimpleOrderList;
import cn.DorteMex.Activity.OrderSubmit.Entity.OrderInfo;
import cn.DorteMex.domain.PaySelectPayment;
import cn.dortemex.baseutility.bean.ResponseBean;

import java.util.List;

public interface OrderInfoCallback {

	/**
	 * 数据加载完成
	 */
	void onDataLoaded(ResponseBean result);

	/**
	 * 显示Loading
	 */
	void showLoading();

	/**
	 * 订单详情信息展示
	 */
	void onDetailLoaded(ResponseBean result);

	/**
	 * 订单状态信息展示
	 */
	void onStateLoaded(String state);

	/**
	 * 订单删除完成
	 */
	void onOrderDeleted(String msg, int position);

	/**
	 * 订单删除失败
	 */
	void onDeleteFailed(String msg);

	/**
	 * 订单加载/网络失败
	 */
	void onError(String msg);

	/**
	 * Called after a repeat purchase succeeds; no response data is passed on.
	 */
	void onBuySuccess();

	/**
	 * 订单重新购买失败
	 */
	void onBuyFailed(String msg);

	/**
	 * 网络错误
	 */
	void onNetworkError(String msg);

	/**
	 * 显示支付信息
	 */
	void onPayInfoLoaded(OrderInfo orderInfo, List<PaySelectPayment> cashier, int orderType);

	/**
	 * 支付失败提示
	 */
	void onPayFailed(String msg);

	/**
	 * 订单列表展示
	 */
	void onOrderListLoaded(int totalPage, int totalCount, List<SimpleOrderList> simpleOrderLists);
}
