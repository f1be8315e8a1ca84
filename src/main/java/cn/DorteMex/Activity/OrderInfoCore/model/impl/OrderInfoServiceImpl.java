/*
 * Implements the order operations by building AjaxParams, sending them through a new RequestSender
 * with a new HttpRequestHelper, and translating each ResponseBean into OrderInfoCallback calls in
 * the completion handler. Every method does nothing at all when context or callback is null. The
 * params field is replaced at the start of each call, and totalPage and totalItem persist between
 * loadOrderList calls. Parameters are positional against OrderInfoService: its packageName arrives
 * as url, its showDialog as needEncrypt and its showToast as showLoading.
 */
package cn.DorteMex.Activity.OrderInfoCore.model.impl;

import android.content.Context;
import android.text.TextUtils;

import cn.DorteMex.Activity.OrderInfoCore.model.OrderInfoService;
import cn.DorteMex.Activity.OrderInfoCore.model.SimpleOrderList;
import cn.DorteMex.Activity.OrderInfoCore.model.callback.OrderInfoCallback;
import cn.DorteMex.Activity.OrderInfoCore.request.RequestSender;
import cn.DorteMex.Activity.OrderSubmit.Entity.OrderInfo;
import cn.DorteMex.domain.PaySelectPayment;
import cn.DorteMex.util.HttpRequestHelper;
import cn.dortemex.baseutility.bean.ResponseBean;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

public class OrderInfoServiceImpl implements OrderInfoService {

	private Context context;

	/**
	 * Last page totals read from a list response; a response missing either key leaves the value
	 * from an earlier call in place.
	 */
	private int totalPage;
	private int totalItem;
	private AjaxParams params;

	public OrderInfoServiceImpl(Context context) {
		this.context = context;
	}

	@Override
	public void queryOrderDetail(Context context, String url, String orderNo, String userId, boolean needEncrypt, boolean showLoading, final OrderInfoCallback callback) {
		if (context != null && callback != null) {
			params = new AjaxParams();
			params.put("orderNo", orderNo);
			params.put("userId", userId);
			callback.showLoading();
			RequestSender sender = new RequestSender();
			sender.sendParamsRequest(context, url, params, true, needEncrypt, new HttpRequestHelper(context),
					new HttpRequestHelper.TaskCallback() {
						@Override
						public void onTaskFinish(ResponseBean result) {
							if (result != null && result.isSuccessful()) {
								callback.onDetailLoaded(result);
							} else {
								callback.onDetailLoaded(null);
							}
						}
					});
		}
	}

	@Override
	public void deleteOrder(Context context, String url, SimpleOrderList order, final int position, final String userId, boolean needEncrypt, boolean showLoading, final OrderInfoCallback callback) {
		if (context != null && callback != null) {
			params = new AjaxParams();
			// order must be non-null; its id is captured as final so the completion handler can
			// hand it back.
			final String orderId = order.getOrderId();
			params.put("OrderId", orderId);
			callback.showLoading();

			RequestSender sender = new RequestSender();
			sender.setEnabled(false);
			sender.sendParamsRequest(context, url, params, true, needEncrypt, new HttpRequestHelper(context), new HttpRequestHelper.TaskCallback() {
				@Override
				public void onTaskFinish(ResponseBean result) {
					// A null response produces no callback, so nothing here clears a loading state
					// shown earlier.
					if (result != null) {
						if (result.isSuccessful()) {
							// The order id is passed in the msg slot, together with the list
							// position the caller supplied.
							callback.onOrderDeleted(orderId, position);
						} else {
							// Falls back to a fixed failure text when the response carries no
							// Message key.
							String msg = result.containsKey("Message") ? result.getString("Message") : "删除失败";
							callback.onDeleteFailed(msg);
						}
					}
				}
			});
		}
	}

	@Override
	public void queryOrderState(Context context, int type, String url, String orderNo, String userId, boolean needEncrypt, boolean showLoading, final OrderInfoCallback callback) {
		if (context != null && callback != null) {
			params = new AjaxParams();
			params.put("orderNo", orderNo);
			RequestSender sender = new RequestSender();
			sender.setEnabled(false);
			sender.sendParamsRequest(context, url, params, showLoading, needEncrypt,
					new HttpRequestHelper(context), new HttpRequestHelper.TaskCallback() {
						@Override
						public void onTaskFinish(ResponseBean result) {
							if (result != null) {
								if (result.isSuccessful()) {
									// A successful response without a State key triggers no
									// callback.
									if (result.containsKey("State")) {
										String state = result.getString("State");
										callback.onStateLoaded(state);
									}
								} else {
									// A failed response goes to onNetworkError while a null one
									// goes to onError, both with the same text.
									callback.onNetworkError("网络异常，请稍后重试！");
								}
							} else {
								callback.onError("网络异常，请稍后重试！");
							}
						}
					});
		}
	}

	@Override
	public void queryPayInfo(Context context, int type, String url, String orderNo, String userId, boolean needEncrypt, boolean showLoading, final OrderInfoCallback callback) {
		if (context != null && callback != null) {
			params = new AjaxParams();
			params.put("orderNo", orderNo);
			RequestSender sender = new RequestSender();
			sender.setEnabled(false);
			sender.sendParamsRequest(context, url, params, showLoading, needEncrypt,
					new HttpRequestHelper(context), new HttpRequestHelper.TaskCallback() {
						@Override
						public void onTaskFinish(ResponseBean result) {
							// Unlike buyOrderAgain, a null response here produces no callback.
							if (result != null) {
								if (result.isSuccessful()) {

									// These defaults reach the callback when a key is absent: an
									// empty OrderInfo, an empty list and order type 200.
									OrderInfo orderInfo = new OrderInfo();
									List<PaySelectPayment> paySelectPayments = new ArrayList<PaySelectPayment>(0);
									int orderType = 200;
									if (result.containsKey("PayInfo")) {
										orderInfo = result.getObject("PayInfo", new OrderInfo());
									}

									if (result.containsKey("Cashier")) {
										paySelectPayments = result.getList("Cashier", new PaySelectPayment());
									}

									if (result.containsKey("OrderTypeIndex")) {
										orderType = result.getInt("OrderTypeIndex");
									}

									callback.onPayInfoLoaded(orderInfo, paySelectPayments, orderType);
								} else {
									if (result.containsKey("Message")) {
										// trimValue turns an empty or literal null Message into
										// null, so onPayFailed can receive null instead of the
										// fallback text.
										String msg = trimValue(result.getString("Message"));
										callback.onPayFailed(msg);
									} else {
										callback.onPayFailed("支付失败，请稍后重试！");
									}
								}
							}
						}
					});
		}
	}

	@Override
	public void buyOrderAgain(Context context, int type, String url, String orderNo, String userId, boolean needEncrypt, boolean showLoading, final OrderInfoCallback callback) {
		if (context != null && callback != null) {
			params = new AjaxParams();
			params.put("orderNo", orderNo);
			// The user key is spelled UserID here but userId in queryOrderDetail and
			// loadOrderList.
			params.put("UserID", userId);
			RequestSender sender = new RequestSender();
			sender.setEnabled(false);
			sender.sendParamsRequest(context, url, params, showLoading, needEncrypt,
					new HttpRequestHelper(context), new HttpRequestHelper.TaskCallback() {
						@Override
						public void onTaskFinish(ResponseBean result) {
							if (result != null) {
								if (result.isSuccessful()) {
									callback.onBuySuccess();
								} else {
									if (result.containsKey("Message")) {
										String msg = trimValue(result.getString("Message"));
										callback.onBuyFailed(msg);
									} else {
										callback.onBuyFailed("购买失败,请稍后重试！");
									}
								}
							} else {
								callback.onError("网络异常，请稍后重试！");
							}
						}
					});
		}
	}

	@Override
	public void loadOrderList(Context context, String url, int state, String userId, int page, boolean needEncrypt, boolean showLoading, final OrderInfoCallback callback) {
		if (context != null && callback != null) {
			params = new AjaxParams();
			params.put("userId", userId);
			// 请求地址由 state 决定，不使用传入的 url
			String requestUrl = "";
			// Example: state 0 sends userId, channel=App and pageIndex to /Order/SelectAllOrders;
			// state 2 on page 3 also sends type=2 and pageIndex=3 to /Order/SelectOrdersVersion1.
			if (state == 0) {
				requestUrl = "/Order/SelectAllOrders";
			} else {
				params.put("type", state + "");
				requestUrl = "/Order/SelectOrdersVersion1";
			}
			params.put("channel", "App");
			params.put("pageIndex", page + "");

			callback.showLoading();
			RequestSender sender = new RequestSender();
			sender.setEnabled(false);
			sender.sendParamsRequest(context, requestUrl, params, true, needEncrypt, new HttpRequestHelper(context), new HttpRequestHelper.TaskCallback() {
				@Override
				public void onTaskFinish(ResponseBean result) {
					if (result != null) {
						if (result.isSuccessful()) {
							// The raw response is delivered before parsing, so the callback
							// receives onDataLoaded and then onOrderListLoaded for the same
							// response.
							callback.onDataLoaded(result);

							if (result.containsKey("TotalItem")) {
								totalItem = result.getInt("TotalItem");
							}
							if (result.containsKey("TotalPage")) {
								totalPage = result.getInt("TotalPage");
							}
							List<SimpleOrderList> simpleOrderLists = new ArrayList<SimpleOrderList>(0);
							if (result.containsKey("Orders")) {
								// Without an Orders key the callback gets an empty list rather
								// than null.
								simpleOrderLists = result.getList("Orders", new SimpleOrderList());
							}
							callback.onOrderListLoaded(totalPage, totalItem, simpleOrderLists);
						} else {
							callback.onError("网络异常，请稍后重试！");
						}
					} else {
						callback.onError("网络异常，请稍后重试！");
					}
				}
			});
		}
	}

	/**
	 * Returns null for null, an empty string or the text null, and otherwise the value with
	 * surrounding whitespace removed; for example '  abc ' gives 'abc', while a string of only
	 * spaces gives an empty string rather than null.
	 */
	public String trimValue(String val) {
		if (TextUtils.equals(null, val) || TextUtils.equals("", val) || TextUtils.equals("null", val))
			return null;
		else return val.trim();
	}
}
