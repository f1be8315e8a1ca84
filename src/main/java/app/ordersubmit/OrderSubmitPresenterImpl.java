/*
 * Runs the server requests behind placing an order and passes their results to a view. Each public
 * method asks the TireOrderApi model for an Observable, subscribes with a BaseLoadProductObserver
 * bound to the given activity, and routes the outcome to the view through one success callback and
 * one failure callback. A method returns silently if view or model is null, or if the model
 * returns no Observable. Some requests yield typed beans. Others yield a raw ResponseBody that is
 * read to a string, wrapped in JsonResponse and checked for a numeric "code" before Gson parsing.
 * The observer's showLoading and cancelLoading are forwarded to the view.
 */
package app.ordersubmit;

import android.text.TextUtils;

import app.json2.JsonResponse;
import app.order.submit.TireOrderApi;

import cn.DorteMex.Activity.Address.bean.RegionByAddress;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.Entity.OrderInfo;
import cn.DorteMex.Activity.OrderSubmit.bean.ConfirmTireOrderData;
import cn.DorteMex.Activity.OrderSubmit.bean.OrderCouponInfoData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmount;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmountData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderArriveTimeData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.PreSaleBookingData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.TireOrderPromiseInfo;
import cn.DorteMex.Activity.OrderSubmit.product.bean.TireSuperOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.TrieForTireOrderData;
import cn.DorteMex.domain.Response;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TextUtil;

import com.google.gson.Gson;

import app.order.contract.AddressContract;

import java.util.List;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Declares no fields of its own: view and model are inherited and are both set in the constructor,
 * so each request reads the same pair.
 */
public class OrderSubmitPresenterImpl extends
		AddressContract.Presenter {

	/**
	 * The model is always a fresh TireOrderApi and only the view comes from the caller. A null
	 * view turns every request method into a no-op.
	 */
	public OrderSubmitPresenterImpl(
			AddressContract.Model view) {
		this.view = view;
		this.model = new TireOrderApi();
	}

	@Override
	public void fetchDeductionAmount(BaseRxActivity activity, CreateOrderRequest parameter) {
		if (view == null || model == null) return;
		// Fetches a raw body here, so success is judged by parsing the JSON below rather than by
		// the observer.
		Observable<ResponseBody> observable = model.queryInstallInfo(activity, parameter);
		if (observable == null) return;
		observable.subscribe(new BaseLoadProductObserver<ResponseBody>(activity, true, false) {
			@Override
			public void onResponse(ResponseBody responseBody) {
				// Created before parsing, but it reaches the view only on a success code; on any
				// other code the view gets no callback at all.
				DeductionAmount result = new DeductionAmount();
				try {
					// Closing without reading releases the body when no view is left to receive
					// the result; responseBody.string() below also consumes the body.
					if (view == null) { responseBody.close(); return; }
					Gson gson = new Gson();
					String res = responseBody.string();
					JsonResponse jsonResponse = new JsonResponse(res);
					JSONObject jsonObject = jsonResponse.toJsonObject();
					if (jsonObject != null && jsonObject.has("code")) {
						int code = jsonObject.getInt("code");
						JSONObject dataOb = jsonObject.optJSONObject("data");
						// Both 1 and 10000 count as success. If "data" is absent, dataOb is null
						// and toString throws. That exception is caught below, reported, and no
						// view callback follows.
						if (code == 1 || code == 10000) {
							DeductionAmountData data = gson.fromJson(dataOb.toString(), DeductionAmountData.class);
							// The int code is stored back as a string, for example 10000 becomes
							// "10000".
							result.setCode(code + "");
							result.setDeductionAmountData(data);
							view.onLoadFirmOrderIntegral(result);
						}
					}
				} catch (Exception e) {
					DTReportAPI.s(e, null);
					e.printStackTrace();
				}
			}

			@Override
			public void onError(String errorMsg) {
				if (view != null) {
					// Failures here reuse the create-failed callback, the same one used when
					// creating an order fails.
					view.onLoadCreateFailed(errorMsg);
				}
			}

			@Override
			public void cancelLoading() {
				if (view != null) {
					view.cancelLoading();
				}
			}

			@Override
			public void showLoading(boolean[] flag) {
				if (view != null) {
					view.showLoading(flag);
				}
			}
		});
	}

	/**
	 * 查询预约时间
	 */
	@Override
	public void setUseDefaultAddress(BaseRxActivity activity, CreateOrderRequest parameter, boolean isNeedType) {
		if (view == null || model == null) return;
		// Returns a typed Response wrapper, so success comes from isSuccessful rather than a
		// parsed code.
		Observable<Response<PreSaleBookingData>> observable = model.getPreSaleBooking(activity, parameter);
		if (observable == null) return;
		observable.subscribe(new BaseLoadProductObserver<Response<PreSaleBookingData>>(activity, true, false) {
			@Override
			public void onResponse(Response<PreSaleBookingData> response) {
				if (view == null) return;
				// A reply that is not successful gives the view no callback, while a transport
				// error below does.
				if (response.isSuccessful()) {
				    // isNeedType is passed through unchanged so the view receives it together with
				    // the data.
				    view.onLoadBookingDate(response.getData(), isNeedType);
				}
			}

			@Override
			public void onError(String errorMsg) {
				if (view != null) {
					// On error the view gets null data and false for the flag, whatever the caller
					// passed.
					view.onLoadBookingDate(null, false);
				}
			}

			@Override
			public void cancelLoading() {
				if (view != null) {
					view.cancelLoading();
				}
			}

			@Override
			public void showLoading(boolean[] flag) {
				if (view != null) {
					view.showLoading(flag);
				}
			}
		});
	}

	@Override
	public void fetchDeliveryFee(BaseRxActivity activity, CreateOrderRequest parameter) {
		if (view == null || model == null) return;
		Observable<ResponseBody> observable = model.getDeliveryFee(activity, parameter);
		if (observable == null) return;
		observable.subscribe(new BaseLoadProductObserver<ResponseBody>(activity, true, false) {
			@Override
			public void onResponse(ResponseBody responseBody) {
				// A null body gives the view no callback at all.
				if (responseBody != null) {
					try {
						if (view != null) {
							// The raw JSON text goes to the view unparsed; interpreting it is left
							// to the view.
							view.onLoadGradeDeliveryFee(responseBody.string());
						} else {
							responseBody.close();
						}
					} catch (Exception e) {
						DTReportAPI.s(e, null);
						e.printStackTrace();
						if (view != null) {
							// An empty string is the failure signal for this callback, sent both
							// on a read exception and from onError.
							view.onLoadGradeDeliveryFee("");
						}
					}
				}
			}

			@Override
			public void onError(String errorMsg) {
				if (view != null) {
					view.onLoadGradeDeliveryFee("");
				}
			}

			@Override
			public void cancelLoading() {
				if (view != null) {
					view.cancelLoading();
				}
			}

			@Override
			public void showLoading(boolean[] flag) {
				if (view != null) {
					view.showLoading(flag);
				}
			}
		});

	}

	/**
	 * 加载确认订单数据
	 */
	@Override
	public void refreshAddress(BaseRxActivity activity, CreateOrderRequest parameter) {
		if (view == null || model == null) return;
		Observable<ConfirmTireOrderData> observable = model.getConfirmTireOrder(activity, parameter);
		if (observable == null) return;
		observable.subscribe(new BaseLoadProductObserver<ConfirmTireOrderData>(activity, true, false) {
			@Override
			public void onResponse(ConfirmTireOrderData response) {
				if (view != null) {
					// An empty error string marks success; on failure the bean is null and the
					// text carries the error.
					view.onLoadConfirmTireOrderData(response, "");
				}
			}

			@Override
			public void onError(String errorMsg) {
				if (view != null) {
					view.onLoadConfirmTireOrderData(null, errorMsg);
				}
			}

			@Override
			public void cancelLoading() {
				if (view != null) {
					view.cancelLoading();
				}
			}

			@Override
			public void showLoading(boolean[] flag) {
				if (view != null) {
					view.showLoading(flag);
				}
			}
		});
	}

	/**
	 * 查询到店时间
	 */
	@Override
	public void fetchArriveTime(BaseRxActivity activity, CreateOrderRequest parameter) {
		if (view == null || model == null) return;
		Observable<ResponseBody> observable = model.queryProductPreSale(activity, parameter);
		if (observable == null) return;
		observable.subscribe(new BaseLoadProductObserver<ResponseBody>(activity, true, false) {
			@Override
			public void onResponse(ResponseBody responseBody) {
				// Starts as null so that any reply carrying a code, successful or not, still
				// reaches the view, which gets null when the code is not a success.
				OrderArriveTimeData result = null;
				try {
					if (view == null) { responseBody.close(); return; }
					Gson gson = new Gson();
					String res = responseBody.string();
					JsonResponse jsonResponse = new JsonResponse(res);
					JSONObject jsonObject = jsonResponse.toJsonObject();
					if (jsonObject != null && jsonObject.has("code")) {
						// getInt throws on a non-numeric "code"; the catch below then reports it
						// and the view gets no callback.
						int code = jsonObject.getInt("code");
						JSONObject dataOb = jsonObject.optJSONObject("data");
						if (code == 1 || code == 10000) {
							result = gson.fromJson(dataOb.toString(), OrderArriveTimeData.class);
							if (result != null) {
								result.setCode("" + code);
							}
						}
						// Sits outside the success check. For example, a reply with code 500 calls
						// onLoadArriveTime(null), while a reply with no "code" key calls nothing.
						view.onLoadArriveTime(result);
					}
				} catch (Exception e) {
					DTReportAPI.s(e, null);
					e.printStackTrace();
				}
			}

			@Override
			public void onError(String errorMsg) {
				if (view != null) {
					view.onLoadArriveTime(null);
				}
			}

			@Override
			public void cancelLoading() {
				if (view != null) {
					view.cancelLoading();
				}
			}

			@Override
			public void showLoading(boolean[] flag) {
				if (view != null) {
					view.showLoading(flag);
				}
			}
		});
	}

	/**
	 * 查询轮胎订单可选项
	 */
	@Override
	public void editAddress(BaseRxActivity activity, CreateOrderRequest parameter) {
		if (view == null || model == null) return;
		Observable<TireSuperOrderData> observable = model.getTireSuperOrder(activity, parameter);
		if (observable == null) return;
		observable.subscribe(new BaseLoadProductObserver<TireSuperOrderData>(activity, true, false) {
			@Override
			public void onResponse(TireSuperOrderData response) {
				if (view != null) {
					// Passes the typed bean straight through; a null bean signals failure from
					// onError below.
					view.onLoadGetOptionalsForTireOrder(response);
				}
			}

			@Override
			public void onError(String errorMsg) {
				if (view != null) {
					view.onLoadGetOptionalsForTireOrder(null);
				}
			}

			@Override
			public void cancelLoading() {
				if (view != null) {
					view.cancelLoading();
				}
			}

			@Override
			public void showLoading(boolean[] flag) {
				if (view != null) {
					view.showLoading(flag);
				}
			}
		});
	}

	/**
	 * 创建订单
	 */
	@Override
	public void addAddress(BaseRxActivity activity, CreateOrderRequest parameter) {
		if (view == null || model == null) return;
		Observable<OrderCreateOrderData> observable = model.createOrder(activity, parameter);
		if (observable == null) return;
		observable.subscribe(new BaseLoadProductObserver<OrderCreateOrderData>(activity, true, false) {
			@Override
			public void onResponse(OrderCreateOrderData response) {
				if (view != null) {
					// The typed result of the create request is passed through; verifyAddress
					// below builds the same type from raw JSON for the same callback.
					view.onLoadCreateOrder(response);
				}
			}

			@Override
			public void onError(String errorMsg) {
				if (view != null) {
					view.onLoadCreateFailed(errorMsg);
				}
			}

			@Override
			public void cancelLoading() {
				if (view != null) {
					view.cancelLoading();
				}
			}

			@Override
			public void showLoading(boolean[] flag) {
				if (view != null) {
					view.showLoading(flag);
				}
			}
		});
	}

	/**
	 * 检查门店是否可以预约
	 */
	@Override
	public void deleteAddress(BaseRxActivity activity, CreateOrderRequest parameter) {
		if (view == null || model == null) return;
		// Success is not checked here: getData goes to the view whatever the response status.
		Observable<Response<Boolean>> observable = model.checkBookingAvailable(activity, parameter);
		if (observable == null) return;
		observable.subscribe(new BaseLoadProductObserver<Response<Boolean>>(activity, true, false) {
			@Override
			public void onResponse(Response<Boolean> response) {
				if (view == null) return;
				// The view gets the Boolean data on a reply and the error text string on failure,
				// through a callback of the same name.
				view.onLoadShopCheckBooking(response.getData());
			}

			@Override
			public void onError(String errorMsg) {
				if (view != null) {
					view.onLoadShopCheckBooking(errorMsg);
				}
			}

			@Override
			public void cancelLoading() {
				if (view != null) {
					view.cancelLoading();
				}
			}

			@Override
			public void showLoading(boolean[] flag) {
				if (view != null) {
					view.showLoading(flag);
				}
			}
		});
	}


	/**
	 * 查询小保养服务
	 */
	@Override
	public void selectAddressById(BaseRxActivity activity, CreateOrderRequest parameter, boolean flag, int type) {
		if (view == null || model == null) return;
		// flag and type go into the request and are echoed back to the view with the result. They
		// are echoed on failure too, so the view can match the reply.
		Observable<TrieForTireOrderData> observable = model.getTrieForTireOrder(activity, parameter, flag, type);
		if (observable == null) return;
		observable.subscribe(new BaseLoadProductObserver<TrieForTireOrderData>(activity, true, false) {
			@Override
			public void onResponse(TrieForTireOrderData response) {
				if (view != null) {
					view.onLoadSmallMaintenanceService(response, flag, type);
				}
			}

			@Override
			public void onError(String errorMsg) {
				if (view != null) {
					view.onLoadSmallMaintenanceService(null, flag, type);
				}
			}

			@Override
			public void cancelLoading() {
				if (view != null) {
					view.cancelLoading();
				}
			}

			@Override
			public void showLoading(boolean[] flag) {
				// Inside this method, flag is the boolean array parameter, which shadows the outer
				// boolean flag. The outer view field is reached through the qualified this.
				OrderSubmitPresenterImpl.this.view.showLoading(flag);
			}
		});
	}

	/**
	 * 提交订单
	 */
	@Override
	public void verifyAddress(BaseRxActivity activity, CreateOrderRequest parameter) {
		if (view == null || model == null) return;
		// The order is submitted through this request, and its raw reply is turned into the same
		// OrderCreateOrderData the view receives from addAddress.
		Observable<ResponseBody> observable = model.queryBookingInstallDate(activity, parameter);
		if (observable == null) return;
		observable.subscribe(new BaseLoadProductObserver<ResponseBody>(activity, true, false) {
			@Override
			public void onResponse(ResponseBody responseBody) {
				try {
					if (view == null) { responseBody.close(); return; }
					String res = responseBody.string();
					// Default text is kept when the body gives no non-blank message.
					String message = "下单失败，请稍后重试！";
					JsonResponse jsonResponse = new JsonResponse(res);
					JSONObject jsonObject = jsonResponse.toJsonObject();
					// Computed before the success check so the failure path below can still look
					// for a message inside "data".
					JSONObject dataOb = jsonObject != null && jsonObject.has("code") ? jsonObject.optJSONObject("data") : null;
					if (jsonObject != null && jsonObject.has("code")) {
						// optInt reads a non-numeric "code" as 0, which ends in onLoadCreateFailed.
						int code = jsonObject.optInt("code");
						if (code == 1 || code == 10000) {
							// On a success code a null "data" leaves paymentResultInfoOb null, so
							// the response ends in onLoadCreateFailed.
							JSONObject paymentResultInfoOb = dataOb == null ? null : dataOb.optJSONObject("paymentResultInfo");
							if (paymentResultInfoOb != null) {
								OrderCreateOrderData data = new OrderCreateOrderData();
								OrderInfo info = new OrderInfo();
								// optString gives an empty string for a missing key, so the id and
								// number are never null.
								info.setOrderId(dataOb.optString("orderId") + "");
								info.setOrderNO(dataOb.optString("orderNo") + "");
								// optDouble yields NaN for a missing or non-numeric orderPrice.
								// For example, 199.5 becomes "199.5", while a missing price
								// becomes "NaN".
								info.setPrice(paymentResultInfoOb.optDouble("orderPrice") + "");
								data.setPayInfo(info);
								// Returning here skips the failure message handling below.
								view.onLoadCreateOrder(data);
								return;
							}
						}
					}
					if (jsonObject != null) {
						// Replaces the default failure text only when a non-blank message is
						// found at top level or in "data".
						String fallback = message;
						// optString returns an empty string when "message" is absent, and
						// isBlankText then sends the lookup on to "data".
						message = jsonObject.optString("message");
						if (TextUtil.isBlankText(message) && dataOb != null) {
							message = dataOb.optString("message");
						}
						if (TextUtil.isBlankText(message)) {
							message = fallback;
						}
					}
					// Reached for any non-success code, a missing paymentResultInfo, or a reply
					// that does not parse to an object. In that last case the default text is
					// used.
					view.onLoadCreateFailed(message);
				} catch (Exception e) {
					DTReportAPI.s(e, null);
					e.printStackTrace();
				}
			}

			@Override
			public void onError(String errorMsg) {
				if (view != null) {
					view.onLoadCreateFailed(errorMsg);
				}
			}

			@Override
			public void cancelLoading() {
				if (view != null) {
					view.cancelLoading();
				}
			}

			@Override
			public void showLoading(boolean[] flag) {
				if (view != null) {
					view.showLoading(flag);
				}
			}
		});
	}

	@Override
	public void selectRegion(final BaseRxActivity activity, CreateOrderRequest parameter) {


	}

	/**
	 * 查询订单承诺信息
	 */
	@Override
	public void loadRegions(BaseRxActivity activity, CreateOrderRequest parameter) {
		if (view == null || model == null) return;
		Observable<ResponseBody> observable = model.queryShopBooking(activity, parameter);
		if (observable == null) return;
		observable.subscribe(new BaseLoadProductObserver<ResponseBody>(activity, true, false) {
			@Override
			public void onResponse(ResponseBody responseBody) {
				try {
					if (view == null) { responseBody.close(); return; }
					Gson gson = new Gson();
					String res = responseBody.string();
					JsonResponse jsonResponse = new JsonResponse(res);
					JSONObject jsonObject = jsonResponse.toJsonObject();
					// Only 10000 counts as success here, not 1; any other code gives the view no
					// callback.
					if (jsonObject != null && jsonObject.optInt("code") == 10000) {
						JSONObject dataOb = jsonObject.optJSONObject("data");
						// If "data" or its "tireOrderPromiseInfos" array is missing, a null
						// dereference throws. The exception is caught below and no callback
						// follows.
						List<TireOrderPromiseInfo> tireOrderPromiseInfos = gson.fromJson(dataOb.optJSONArray("tireOrderPromiseInfos").toString(),
								new com.google.gson.reflect.TypeToken<List<TireOrderPromiseInfo>>() {
								}.getType());
						view.onLoadOrderPromiseInfo(tireOrderPromiseInfos);
					}
				} catch (Exception e) {
					DTReportAPI.s(e, null);
					e.printStackTrace();
				}
			}

			@Override
			public void onError(String errorMsg) {
				if (view != null) {
					// A transport error is reported through the coupon failure callback, not a
					// promise-info one.
					view.onLoadCouponFailed(errorMsg);
				}
			}

			@Override
			public void cancelLoading() {
				if (view != null) {
					view.cancelLoading();
				}
			}

			@Override
			public void showLoading(boolean[] flag) {
				if (view != null) {
					view.showLoading(flag);
				}
			}
		});
	}

	/**
	 * 根据地址查询区域
	 */
	@Override
	public void saveAddress(BaseRxActivity activity, CreateOrderRequest parameter) {
		if (view == null || model == null) return;
		Observable<RegionByAddress> observable = model.getRegionByAddress3(activity, parameter);
		if (observable == null) return;
		observable.subscribe(new BaseLoadProductObserver<RegionByAddress>(activity, true, false) {
			@Override
			public void onResponse(RegionByAddress response) {
				if (view != null) {
					// The region bean goes to the view as is, with null signalling failure from
					// onError.
					view.onLoadTrieRegionByAddress(response);
				}
			}

			@Override
			public void onError(String errorMsg) {
				if (view != null) {
					view.onLoadTrieRegionByAddress(null);
				}
			}

			@Override
			public void cancelLoading() {
				if (view != null) {
					view.cancelLoading();
				}
			}

			@Override
			public void showLoading(boolean[] flag) {
				if (view != null) {
					view.showLoading(flag);
				}
			}
		});
	}

	@Override
	public void showAddressList(BaseRxActivity activity, CreateOrderRequest parameter) {
		if (view == null || model == null) return;
		Observable<Response<OrderCouponInfoData>> observable = model.getOrderCouponInfo(activity, parameter);
		if (observable == null) return;
		observable.subscribe(new BaseLoadProductObserver<Response<OrderCouponInfoData>>(activity, true, false) {
			@Override
			public void onResponse(Response<OrderCouponInfoData> response) {
				if (view == null) return;
				// Only a successful reply with non-null data counts as coupon data.
				if (response != null && response.isSuccessful() && null != response.getData()) {
					view.onLoadCouponData(response.getData());
                } else if (response != null && !TextUtils.isEmpty(response.getMessage())) {
                    view.onLoadCouponFailed(response.getMessage());
                }
			}

			@Override
			public void onError(String errorMsg) {
				if (view != null) {
					// Transport errors always reach the view, even when errorMsg is empty.
					view.onLoadCouponFailed(errorMsg);
				}
			}

			@Override
			public void cancelLoading() {
				if (view != null) {
					view.cancelLoading();
				}
			}

			@Override
			public void showLoading(boolean[] flag) {
				if (view != null) {
					view.showLoading(flag);
				}
			}
		});
	}
}
