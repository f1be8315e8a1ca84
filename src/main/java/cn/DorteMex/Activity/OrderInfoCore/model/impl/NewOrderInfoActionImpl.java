/*
 * Sends the order screen's server requests and turns each answer into calls on an
 * OnLoadOrderInfoListener. Every request method first checks that both context and listener are
 * non-null, and if either is null it returns without making any callback. It then builds
 * AjaxParams, usually calls listener.showLoading(), and passes the params to a new
 * OrderCaliBackDao together with a new XGGnetTask. The result comes back in onTaskFinish, where
 * the response is read key by key and mapped to listener methods. Some methods overwrite the
 * shared params field, so that field only reflects the most recent of those calls.
 */
package cn.DorteMex.Activity.OrderInfoCore.model.impl;


import android.content.Context;
import android.text.TextUtils;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderInfoCore.AjaxTask.OrderCaliBackDao;
import cn.DorteMex.Activity.OrderInfoCore.model.FetchOrderIVersoinfoList;
import cn.DorteMex.Activity.OrderInfoCore.model.Listener.OnLoadOrderInfoListener;
import cn.DorteMex.Activity.OrderInfoCore.model.OrderAfterShouhouEntity;
import cn.DorteMex.Activity.OrderInfoCore.model.OrderInfoHeadModel;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.OrderInfoCancelModel;
import cn.DorteMex.domain.OrderInfomtiomorderDetial;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderInfoItems;
import cn.DorteMex.domain.Shop;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.XGGnetTask;

import net.tsz.afinal.http.AjaxParams;

public class NewOrderInfoActionImpl implements FetchOrderIVersoinfoList {
	/**
	 * Set by the constructor. Each request method uses its own Context argument instead of this
	 * field.
	 */
	private Context context;
	/**
	 * Replaced with a new instance by purchaseOrder, fetchStoreCddData, fetchOrderDetail,
	 * queryOrderState, remindOrderStart and cancelOrder. The other methods build their parameters
	 * locally.
	 */
	private AjaxParams params;

	public NewOrderInfoActionImpl(Context context) {
		this.context = context;
	}

	/**
	 * Treats a missing value and the literal text "null" alike. For example, null, "" and "null"
	 * all give null, while "A12" is returned unchanged.
	 */
	public String nullIfEmpty(String s) {
		return TextUtils.isEmpty(s) || TextUtils.equals("null", s) ? null : s;
	}

	@Override
	public void purchaseOrder(Context context, String TAG, String orderNo, String UserID, boolean isShow,
			boolean isCache, final OnLoadOrderInfoListener listener){
		if (context != null && listener != null) {
			params = new AjaxParams();
			params.put("orderNo", orderNo);
			// UserID is only sent when it is non-null. For example, "{ab 12}" is sent as "ab12".
			if(UserID != null) {
				// 去掉 UserID 中的花括号和空格
				String uid = UserID.replaceAll("(\\{)", "")
						.replaceAll("(\\})", "").replaceAll(" ", "");
				params.put("UserID", uid);
			}
			listener.showLoading();
			OrderCaliBackDao orderDao = new OrderCaliBackDao();
			orderDao.setEnabled(false);
			orderDao.request(context, TAG, params, true, isShow,
					new XGGnetTask(context), new XGGnetTask.XGGnetTaskCallBack() {
						@Override
						public void onTaskFinish(Response resp) {
							// When the response is null, no listener method is called at all.
							if (resp != null) {
								if (resp.isSuccessful()) {
									// On success the second argument is the fixed marker "1", not
									// a message.
									listener.setOrderPurchase(true, "1");
								} else {
									// On failure the server's Message is preferred, and the fixed
									// text is used only when that key is missing.
									if (resp.hasKey("Message")){
										listener.setOrderPurchase(false, resp.getString("Message"));
									}else{
										listener.setOrderPurchase(false, "购买失败,请稍后重试！");
									}
								}
							}
						}
					});
		}
	}
	@Override
	public void fetchStoreCddData(Context context, String TAG, String OrderID, String Type, boolean isShow,
			boolean isCache, final OnLoadOrderInfoListener listener) {
		if (context == null || listener == null) {
			return;
		}
		// Unlike most methods here, this one calls no showLoading() before the request.
		params = new AjaxParams();
		params.put("OrderID", OrderID);
		params.put("Type", Type);

		OrderCaliBackDao orderInfoDao = new OrderCaliBackDao();

		orderInfoDao.request(context, TAG, params, true, isShow,
				new XGGnetTask(context), new XGGnetTask.XGGnetTaskCallBack() {
					@Override
					public void onTaskFinish(Response resp) {
						// A null response and an unsuccessful response both report false.
						if (resp != null && resp.isSuccessful()) {
							listener.loadStoreCddData(true);
						} else {
							listener.loadStoreCddData(false);
						}
					}
				});
	}

	@Override
	public void fetchOrderDetail(Context context, String TAG, String orderNo, String UserID, boolean isShow,
			boolean isCache, final OnLoadOrderInfoListener listener) {
		if (context != null && listener != null) {

			params = new AjaxParams();
			params.put("orderNo", orderNo);
			listener.showLoading();
			OrderCaliBackDao orderDao = new OrderCaliBackDao();
			orderDao.setEnabled(false);
			orderDao.request(context, TAG, params, true, isShow,
					new XGGnetTask(context), new XGGnetTask.XGGnetTaskCallBack() {
						@Override
						public void onTaskFinish(Response resp) {
							if (resp != null) {
								// The raw response is handed over before the success check. A
								// failed response therefore reaches onSuccessResp first and then
								// onFailureMsg(true).
								listener.onSuccessResp(resp);
								if (resp.isSuccessful()) {
									int buttonValue = 0;
									// setButtonValue is only called when the key exists. Otherwise
									// the listener keeps whatever value it already had.
									if(resp.hasKey("ButtonValue")){
										buttonValue = resp.getInt("ButtonValue");
										listener.setButtonValue(buttonValue);
									}
									// A missing InvoiceShopProvide goes to checkString as null.
									// setCouponShop is called in either case.
									String discountshop = resp.hasKey("InvoiceShopProvide") ? resp.getString("InvoiceShopProvide") : null;
									discountshop = MyCenterUtil.checkString(discountshop);
									listener.setCouponShop(discountshop);
									// -1 marks an absent ReceiveStatus. setReceiveStatus is always
									// called.
									int ReceiveStatus = -1;
									if(resp.hasKey("ReceiveStatus")){
										ReceiveStatus = resp.getInt("ReceiveStatus");
									}
									listener.setReceiveStatus(ReceiveStatus);
									boolean isFreeInstall = false;
									// As with ButtonValue, setFreeInstallation is skipped entirely
									// when the key is absent.
									if (resp.hasKey("IsFreeInstall")) {
										isFreeInstall = resp.getBoolean("IsFreeInstall");
										listener.setFreeInstallation(isFreeInstall);
									}
									// Address, Shop and OrderDetial follow the same pattern. A
									// parsed object goes to the Success callback, while a missing
									// key or a null parse result goes to the Fail callback with
									// true.
									if(resp.hasKey("Address")) {
										Address address = resp.getObject("Address", new Address());
										if (address != null) {
											listener.activityAddressViewSuccess(address);
										} else {
											listener.activityAddressViewFail(true);
										}
									}else{
										listener.activityAddressViewFail(true);
									}
                                    if(resp.hasKey("Shop")) {
                                        Shop shop = resp.getObject("Shop", new Shop());
                                        if (shop != null) {
                                            listener.activityShopViewSuccess(shop);
                                        } else {
                                            listener.activityShopViewFail(true);
                                        }
                                    }else{
                                        listener.activityShopViewFail(true);
                                    }
									if(resp.hasKey("OrderDetial")) {
										OrderInfomtiomorderDetial orderItem = resp.getObject("OrderDetial", new OrderInfomtiomorderDetial());
										if (orderItem != null) {
											listener.activityOrderViewSuccess(orderItem);
                                            // The order type is forwarded, with null replaced by
                                            // "". It is only sent when the order detail parsed.
                                            if(orderItem.getOrderType()!=null) {
                                                listener.setOrderStateType(orderItem.getOrderType());
                                            }else{
                                                listener.setOrderStateType("");
                                            }
										} else {
											listener.activityOrderViewFail(true);
										}
									}else{
										listener.activityOrderViewFail(true);
									}
									//轮胎险
									int type = 0;
									if(resp.hasKey("TireInsuranceStatus")){
										type = resp.getInt("TireInsuranceStatus");
									}
									String typeValue ="";
									if(resp.hasKey("TireInsuranceStatusName")){
										typeValue = resp.getString("TireInsuranceStatusName");
									}
									String validDate = "";
									if(resp.hasKey("TireInsuranceEndDate")){
										validDate = resp.getString("TireInsuranceEndDate");
									}
									//保险公司
									String insuranceCompany = "";
									if(resp.hasKey("InsuranceCompany")){
										insuranceCompany = resp.getString("InsuranceCompany");
									}
									listener.setTireInsurance(type, typeValue, validDate, insuranceCompany);
									// setTrieXian receives null when LunTaiXian is absent.
									if(resp.hasKey("LunTaiXian")) {
										OrderInfoItems OrderItem = resp.getObject("LunTaiXian", new OrderInfoItems());
										listener.setTrieXian(OrderItem);
									}else{
										listener.setTrieXian(null);
									}

									// 100 stands in when InvoiceStatus is absent.
									if (resp.hasKey("InvoiceStatus")) {
										listener.setInvoiceStatus(resp.getInt("InvoiceStatus"));
									}else{
										listener.setInvoiceStatus(100);
									}
								   // setInvoice receives null when InvoiceInfo is absent.
								   if(resp.hasKey("InvoiceInfo")){
									   listener.setInvoice(resp.getString("InvoiceInfo"));
								   }else{
									   listener.setInvoice(null);
								   }
									// Present but empty, or the text "null", gives null, for
									// example CardID "null" becomes null. An absent key gives "".
									if(resp.hasKey("CardID")){
										listener.setOrderCardID(nullIfEmpty(resp.getString("CardID")));
									}else{
										listener.setOrderCardID("");
									}

									// setCustomerCode is only called when ShouhouCode exists.
									if(resp.hasKey("ShouhouCode")){
										listener.setCustomerCode(resp.getInt("ShouhouCode"));
									}

									// setEntityCodeData is only called when the key exists. A null
									// parse result is passed on as null.
									if (resp.hasKey("ShouhouEntity")) {
										OrderAfterShouhouEntity entity = resp.getObject("ShouhouEntity", new OrderAfterShouhouEntity());
										if (entity != null) {
											listener.setEntityCodeData(entity);
										} else {
											listener.setEntityCodeData(null);
										}
									}

									if(resp.hasKey("ButtonText")){
										listener.loadShowSaidanButtonText(resp.getString("ButtonText"));
									}

								} else {
									// An unsuccessful response ends here after onSuccessResp has
									// already run, and none of the field callbacks fire.
									listener.onFailureMsg(true);
								}
							} else {
								listener.onFailureMsg(true);
							}
						}
					});
		}
	}
	@Override
	public void fetchOrderHeadModel(Context context, String tag,  String orderNo, String serviceID,
			boolean isShow, boolean isCache, final OnLoadOrderInfoListener listener) {
		if (context == null || listener == null) {
			return;
		}
		// Only orderNo is sent, and no showLoading() is called.
		AjaxParams ajaxParams = new AjaxParams("orderNo", orderNo);
		new OrderCaliBackDao().request(context, tag, ajaxParams, isShow, isCache,
						new XGGnetTask(context),
						new XGGnetTask.XGGnetTaskCallBack() {
							@Override public void onTaskFinish(Response resp) {
								if (resp != null && listener != null) {
									// The empty default model is kept when "Data" is missing. A
									// successful response without Data therefore still delivers a
									// non-null model with unset fields, while an unsuccessful one
									// delivers null.
									OrderInfoHeadModel orderInfoHeadModel = new OrderInfoHeadModel();
										if (resp.hasKey("Data")) {
											orderInfoHeadModel = resp.getObject("Data", new OrderInfoHeadModel());
									}
									if (resp.isSuccessful()) {
										listener.onOrderHeadModelLoaded(orderInfoHeadModel);
									} else {
										listener.onOrderHeadModelLoaded(null);
									}
								}
							}
			});
	}

	@Override
	public void checkOrderNumber(Context context, String tag, String orderNo, String Remark,
			boolean isShow, boolean isCache, final OnLoadOrderInfoListener listener) {
		if(context==null || listener==null){
			return ;
		}
		AjaxParams ajaxParams = new AjaxParams("orderNo", orderNo);
		// The user id comes from UserUtil rather than from a parameter, and Remark is sent under
		// the key ClassName.
		ajaxParams.put("UserId", UserUtil.getInstance().getUserId(context));
		ajaxParams.put("ClassName", Remark);
		listener.showLoading();
		OrderCaliBackDao orderCaliBackDao=new OrderCaliBackDao();
		orderCaliBackDao.request(context, tag, ajaxParams, true, isShow,
				new XGGnetTask(context), new XGGnetTask.XGGnetTaskCallBack() {
					@Override
					public void onTaskFinish(Response resp) {
						// Success hands over the whole response so the listener can read its own
						// keys. Any failure gives null.
						if(resp!=null && resp.isSuccessful()){
							listener.isOrderNumber(resp);
						}else{
							listener.isOrderNumber(null);
						}
					}
				});

	}
	
	@Override
	public void queryOrderState(Context context, String tag, String orderNo, String ServiceID,
			boolean isShow, boolean isCache, final OnLoadOrderInfoListener listener) {
		if (context == null || listener == null) {
			return;
		}

		params = new AjaxParams();
		params.put("orderNo", orderNo);
		listener.showLoading();
		OrderCaliBackDao orderInfoDao = new OrderCaliBackDao();
		orderInfoDao.request(context, tag, params, true, isShow,
				new XGGnetTask(context), new XGGnetTask.XGGnetTaskCallBack() {
					@Override
					public void onTaskFinish(Response resp) {
						// true is reported only when the response is successful and also carries
						// State. Every other case gives false with a null state.
						if (resp != null && resp.isSuccessful()) {
							if (resp.hasKey("State")) {
								listener.onOrderStateLoaded(true, resp.getString("State"));
							} else {
								listener.onOrderStateLoaded(false, null);
							}
						} else {
							listener.onOrderStateLoaded(false, null);
						}
					}
				});
	}

	@Override
	public void fetchRecommendH5(Context context, String tag, boolean isShow,
			boolean isCache, final OnLoadOrderInfoListener listener) {
		if (context == null || listener == null) {
			return;
		}

		OrderCaliBackDao recommendDao = new OrderCaliBackDao();

		// The request is sent with no parameters at all.
		recommendDao.request(context, tag, (AjaxParams) null, true, isShow,
				new XGGnetTask(context), new XGGnetTask.XGGnetTaskCallBack() {

					@Override
					public void onTaskFinish(Response resp) {
						if (resp != null && resp.isSuccessful()) {
							// The three spellings are tried in the order url, Url, URL, and the
							// first one that is not empty or "null" wins. For example, url="" and
							// Url="x" give "x". If a key exists but all three are empty, the
							// result is true with a null link.
							if (resp.hasKey("url") || resp.hasKey("Url") || resp.hasKey("URL")) {
								String urlh5 = null;
								if (nullIfEmpty(resp.getString("url")) != null) {
									urlh5 = resp.getString("url");
								} else if (nullIfEmpty(resp.getString("Url")) != null) {
									urlh5 = resp.getString("Url");
								} else if (nullIfEmpty(resp.getString("URL")) != null) {
									urlh5 = resp.getString("URL");
								}
								listener.setOrderRecommendH5(true, urlh5);
							} else {
								listener.setOrderRecommendH5(false, null);
							}
						} else {
							listener.setOrderRecommendH5(false, null);
						}
					}
				});
	}

	@Override
	public void remindOrderStart(Context context, String tag, String id,
			String type, boolean isShow, boolean isCache,
			final OnLoadOrderInfoListener listener) {
		if (context == null || listener == null) {
			return;
		}

		params = new AjaxParams();
		params.put("OrderID", id);
		params.put("Type", type);
		listener.showLoading();

		OrderCaliBackDao remindDao = new OrderCaliBackDao();

		remindDao.request(context, tag, params, true, isShow,
				new XGGnetTask(context), new XGGnetTask.XGGnetTaskCallBack() {
					@Override
					public void onTaskFinish(Response resp) {
						if (resp != null && resp.isSuccessful()) {
							listener.isRemindOrderStart(true);
						} else {
							listener.isRemindOrderStart(false);
						}
					}
				});
	}

	@Override
	public void cancelOrder(Context context, String TAG, String orderNo,
			String UserId, String cancelReason, String otherRemark,
			boolean isShow, boolean isCache, String lat, String lng,
			final OnLoadOrderInfoListener listener) {

		if (context == null || listener == null) {
			return;
		}

		params = new AjaxParams();
		params.put("orderNo", orderNo);
		// Coordinates are passed through MyCenterUtil.checkString and sent as latBegin and
		// lngBegin.
		params.put("latBegin",MyCenterUtil.checkString(lat));
		params.put("lngBegin",MyCenterUtil.checkString(lng));

		params.put("cancelReason", cancelReason);
		// otherRemark is only sent when the reason is exactly "其他" and the remark is non-empty.
		// Any other reason drops the remark.
		if (TextUtils.equals("其他", cancelReason) && !TextUtils.isEmpty(otherRemark)) {
			params.put("otherRemark", otherRemark);
		}
		listener.showLoading();

		OrderCaliBackDao caliDao = new OrderCaliBackDao();
		caliDao.request(context, TAG, params, true, isShow,
				new XGGnetTask(context), resp -> {
						if (resp != null) {
							String resultValue = "";
							// Success is decided by a non-empty Result, not by isSuccessful(). For
							// example, Result "null" or a missing key counts as a failure and
							// gives the fixed message, while Result "ok" gives true with "ok".
							if (resp.hasKey("Result")) {
								resultValue = resp.getString("Result");
								resultValue = nullIfEmpty(resultValue);
							}

							if (!TextUtils.isEmpty(resultValue)) {
								listener.isOrderCancelResult(true, nullIfEmpty(resp.getString("Result")));
							} else {
								listener.isOrderCancelResult(false, "订单取消失败,请稍后重试!");
							}

						} else {
							listener.isOrderCancelResult(false, "订单取消失败,请稍后重试!");
						}

				});
	}

	@Override
	public void fetchCancelReasons(Context context, String TAG,
			String ServiceID, boolean isShow, boolean isCache,
			final OnLoadOrderInfoListener listener) {
		if (context == null || listener == null) {
			return;
		}

		OrderCaliBackDao cancenDao = new OrderCaliBackDao();

		// An empty AjaxParams is sent, so ServiceID does not reach the server.
		cancenDao.request(context, TAG, new AjaxParams(), true, isShow,
				new XGGnetTask(context), new XGGnetTask.XGGnetTaskCallBack() {
					@Override
					public void onTaskFinish(Response resp) {
						// A null response produces no callback.
						if (resp != null) {
							if (resp.isSuccessful()) {
								if (resp.hasKey("CancelReason")) {
									// The list is parsed once to test it for null and parsed again
									// to hand it over. The message argument is always "".
									if (resp.getList("CancelReason", new OrderInfoCancelModel())!=null) {
										listener.onCancelReasonsLoaded(resp.getList("CancelReason", new OrderInfoCancelModel()),"");
								   	} else {
											listener.onCancelReasonsLoaded(null, "");
									}
								} else {
									listener.onCancelReasonsLoaded(null, "");
								}
							} else {
								listener.onCancelReasonsLoaded(null, "");
							}
						}
					}
				});
	}
	

}
