/*
 * Runs the order-submission network calls and hands their results to a view. Each public method
 * checks that view and model are set, asks the model for an RxJava Observable, and subscribes a
 * BaseLoadProductObserver whose loading hooks forward to the view. Replies and errors go to a
 * dedicated view callback per method, some after decoding a raw ResponseBody with Gson or
 * org.json. The methods are independent and none calls another; a null Observable from the model
 * ends a call silently. Every callback checks view again, because it can run after the method has
 * returned.
 */
package app.ordersubmit;

import android.text.TextUtils;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.bean.CreateOrderModuleInfo;
import cn.DorteMex.Activity.OrderSubmit.product.bean.BatteryServiceData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.BatteryServiceInfoData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.BatteryUserExpectTime;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ChePinForCarProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmount;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderArriveTimeData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.UserExpectTimeKt;
import cn.DorteMex.ui.DTReportAPI;

import app.order.submit.OrderPriceServiceImpl;

import cn.dortemex.baseutility.util.JsonUtil;

import com.google.gson.Gson;

import java.util.List;

import io.reactivex.Observable;

import app.order.contract.OrderSubmitContract;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class OrderSubmitPresenter extends OrderSubmitContract.Presenter {

    /**
     * The argument becomes the view field that receives every callback, and the model is built
     * here. So model is set after construction, while view is whatever the caller passed; a null
     * view turns every method into a no-op.
     */
    public OrderSubmitPresenter(OrderSubmitContract.Model view) {
        this.view = view;
        model = new OrderPriceServiceImpl();
    }

    @Override
    public void refreshPrice(BaseRxActivity activity, final CreateOrderRequest request) {
        // Any failed guard returns before subscribing, so no loading hook or result callback runs.
        if (view == null || model == null || request == null) {
            return;
        }
        Observable<ResponseBody> fetchConfirmOrderData = model.fetchConfirmOrderData(activity, request);
        // The model may hand back null instead of an Observable; that also ends the call with no
        // callback.
        if (fetchConfirmOrderData == null) {
            return;
        }
        // The observer calls the loading hooks below, which only forward to the view; the same two
        // constructor flags are passed in every method here.
        fetchConfirmOrderData.subscribe(new BaseLoadProductObserver<ResponseBody>(activity, true, false) {
            @Override
            public void cancelLoading() {
                // Checked again because this runs later than the guard at the top and the field
                // may differ by then.
                if (view != null) {
                    view.cancelLoading();
                }
            }

            @Override
            public void showLoading(boolean[] animationRunnings) {
                if (view != null) {
                    view.showLoading(animationRunnings);
                }
            }

            @Override
            public void onError(String data) {
                if (view != null) {
                    view.onLoadServiceInfoFailed(data);
                }
            }

            @Override
            public void onResponse(ResponseBody response) {
                // data stays null if anything below throws, so the view is always called, and null
                // means the reply could not be decoded.
                BatteryServiceInfoData data = null;
                if (view != null) {
                    try {
                        Gson gson = new Gson();
                        // An OkHttp body can be read only once, so its text is kept in
                        // responseData.
                        String responseData = response.string();
                        // Only the data object is mapped. Example: for a body {"code":0},
                        // optJSONObject returns null, toString throws a NullPointerException, the
                        // catch reports it, and the view receives null.
                        data = gson.fromJson(new JSONObject(responseData).optJSONObject("data").toString(), BatteryServiceInfoData.class);
                    } catch (Exception e) {
                        // The failure is reported to DTReportAPI, not to the view, which only sees
                        // the null result.
                        DTReportAPI.reportException(e, null);
                        e.printStackTrace();
                    }
                    view.onLoadServiceInfoData(data);
                }
            }
        });
    }

    @Override
    public void fetchDeliveryFee(BaseRxActivity activity, CreateOrderRequest request) {
        // This guard does not reject a null request; it goes to the model as given.
        if (view == null || model == null) {
            return;
        }
        Observable<ResponseBody> fetchDeliveryFee = model.fetchDeliveryFee(activity, request);
        if (fetchDeliveryFee == null) {
            return;
        }
        fetchDeliveryFee.subscribe(new BaseLoadProductObserver<ResponseBody>(activity, true, false) {
            @Override
            public void cancelLoading() {
                if (view != null) {
                    view.cancelLoading();
                }
            }

            @Override
            public void showLoading(boolean[] animationRunnings) {
                if (view != null) {
                    view.showLoading(animationRunnings);
                }
            }

            @Override
            public void onError(String data) {
                if (view != null) {
                    // Failure is signalled with an empty string on the same callback as success,
                    // and the error text is dropped, so the view must treat "" as no fee.
                    view.onLoadGradeDeliveryFee("");
                }
            }

            @Override
            public void onResponse(ResponseBody response) {
                // A null response produces no view callback at all.
                if (response != null) {
                    try {
                        if (view != null) {
                            String data = response.string();
                            // The raw body text goes to the view undecoded; parsing it is the
                            // view's job.
                            view.onLoadGradeDeliveryFee(data);
                        } else {
                            // With no view to read the body, it is closed so the connection it
                            // holds is released.
                            response.close();
                        }
                    } catch (Exception e) {
                        DTReportAPI.reportException(e, null);
                        e.printStackTrace();
                        if (view != null) {
                            // A read failure falls back to the same empty-string result as
                            // onError.
                            view.onLoadGradeDeliveryFee("");
                        }
                    }
                }
            }
        });
    }

    @Override
    public void selectCoupon(BaseRxActivity activity, CreateOrderRequest request) {
        if (view == null || model == null) {
            return;
        }
        // Loads ChePinForCarProduct data and passes it to the view unchanged, null included.
        Observable<ChePinForCarProduct> fetchChePinCarProducts = model.fetchChePinCarProducts(activity, request);
        if (fetchChePinCarProducts == null) {
            return;
        }
        fetchChePinCarProducts.subscribe(new BaseLoadProductObserver<ChePinForCarProduct>(activity, true, false) {
            @Override
            public void cancelLoading() {
                if (view != null) {
                    view.cancelLoading();
                }
            }

            @Override
            public void showLoading(boolean[] animationRunnings) {
                if (view != null) {
                    view.showLoading(animationRunnings);
                }
            }

            @Override
            public void onError(String data) {
                if (view != null) {
                    // The observer's error text goes to the view as is.
                    view.onLoadFirmOrderDataForCarProductFailed(data);
                }
            }

            @Override
            public void onResponse(ChePinForCarProduct systemInstallCart) {
                if (view != null) {
                    view.onLoadFirmOrderDataForCarProduct(systemInstallCart);
                }
            }
        });
    }

    @Override
    public void fetchArriveTime(BaseRxActivity activity, CreateOrderRequest request) {
        if (view == null || model == null) {
            return;
        }
        Observable<OrderArriveTimeData> fetchArriveTime = model.fetchArriveTime(activity, request);
        if (fetchArriveTime == null) {
            return;
        }
        fetchArriveTime.subscribe(new BaseLoadProductObserver<OrderArriveTimeData>(activity, true, false) {
            @Override
            public void cancelLoading() {
                if (view != null) {
                    view.cancelLoading();
                }
            }

            @Override
            public void showLoading(boolean[] animationRunnings) {
                if (view != null) {
                    view.showLoading(animationRunnings);
                }
            }

            @Override
            public void onError(String data) {
                if (view != null) {
                    // Errors reuse the success callback with null, so the view can only tell
                    // failure by that null.
                    view.onLoadArriveTime(null);
                }
            }

            @Override
            public void onResponse(OrderArriveTimeData response) {
                if (view != null) {
                    view.onLoadArriveTime(response);
                }
            }
        });
    }

    @Override
    public void selectAddress(BaseRxActivity activity, CreateOrderRequest request) {
        if (view == null || model == null) {
            return;
        }
        // Loads expected-time data via fetchUserExpectTime; the view gets it in converted form.
        Observable<BatteryUserExpectTime> userExpectTime = model.fetchUserExpectTime(activity, request);
        if (userExpectTime == null) {
            return;
        }
        userExpectTime.subscribe(new BaseLoadProductObserver<BatteryUserExpectTime>(activity, true, false) {
            @Override
            public void cancelLoading() {
                if (view != null) {
                    view.cancelLoading();
                }
            }

            @Override
            public void showLoading(boolean[] animationRunnings) {
                if (view != null) {
                    view.showLoading(animationRunnings);
                }
            }

            @Override
            public void onError(String data) {
                if (view != null) {
                    view.onLoadUserExpectTimeFailed(data);
                }
            }

            @Override
            public void onResponse(BatteryUserExpectTime response) {
                if (view != null) {
                    // UserExpectTimeKt converts the model type into the view's type; a null
                    // response skips conversion and is delivered as null.
                    view.onLoadUserExpectTimeData(response != null ? UserExpectTimeKt.convertToUserExpectTimeData(response) : null);
                }
            }
        });
    }

    @Override
    public void selectPayment(BaseRxActivity activity, CreateOrderRequest request) {
        if (view == null || model == null) {
            return;
        }
        // Loads battery service data; only its inner data reaches the view.
        Observable<BatteryServiceData> fetchBatteryServiceData = model.fetchBatteryServiceData(activity, request);
        if (fetchBatteryServiceData == null) {
            return;
        }
        fetchBatteryServiceData.subscribe(new BaseLoadProductObserver<BatteryServiceData>(activity, true, false) {
            @Override
            public void cancelLoading() {
                if (view != null) {
                    view.cancelLoading();
                }
            }

            @Override
            public void showLoading(boolean[] animationRunnings) {
                if (view != null) {
                    view.showLoading(animationRunnings);
                }
            }

            @Override
            public void onError(String data) {
                if (view != null) {
                    view.onLoadExpectTimeConfigFailed(data);
                }
            }

            @Override
            public void onResponse(BatteryServiceData response) {
                // A null response is dropped with no callback, while the error path always reports
                // to the view.
                if (view != null && response != null) {
                    view.onLoadExpectTimeConfig(response.getData());
                }
            }
        });
    }

    @Override
    public void submitOrder3(BaseRxActivity activity, CreateOrderRequest request) {
        if (view == null || model == null || request == null) {
            return;
        }
        // Loads the coupon list as a raw body, decoded below the same way refreshPrice decodes its
        // reply.
        Observable<ResponseBody> fetchCouponList = model.fetchCouponList(activity, request);
        if (fetchCouponList == null) {
            return;
        }
        fetchCouponList.subscribe(new BaseLoadProductObserver<ResponseBody>(activity, true, false) {
            @Override
            public void cancelLoading() {
                if (view != null) {
                    view.cancelLoading();
                }
            }

            @Override
            public void showLoading(boolean[] animationRunnings) {
                if (view != null) {
                    view.showLoading(animationRunnings);
                }
            }

            @Override
            public void onError(String data) {
                if (view != null) {
                    view.onLoadCouponFailed(data);
                }
            }

            @Override
            public void onResponse(ResponseBody response) {
                // As in refreshPrice, a missing or non-object data field leaves data null and the
                // view receives null.
                ConfirmCouponData data = null;
                if (view != null) {
                    try {
                        Gson gson = new Gson();
                        String responseData = response.string();
                        data = gson.fromJson(new JSONObject(responseData).optJSONObject("data").toString(), ConfirmCouponData.class);
                    } catch (Exception e) {
                        DTReportAPI.reportException(e, null);
                        e.printStackTrace();
                    }
                    view.onLoadCouponData(data);
                }
            }
        });
    }

    @Override
    public void selectInvoice(BaseRxActivity activity, CreateOrderRequest request) {
        if (view == null || model == null || request == null) {
            return;
        }
        // Creates the order through model.submitOrder; the reply is decoded by hand because
        // success depends on nested fields.
        Observable<ResponseBody> submitOrder = model.submitOrder(activity, request);
        if (submitOrder == null) {
            return;
        }
        submitOrder.subscribe(new BaseLoadProductObserver<ResponseBody>(activity, true, false) {
            @Override
            public void cancelLoading() {
                if (view != null) {
                    view.cancelLoading();
                }
            }

            @Override
            public void showLoading(boolean[] animationRunnings) {
                if (view != null) {
                    view.showLoading(animationRunnings);
                }
            }

            @Override
            public void onError(String data) {
                if (view != null) {
                    view.onLoadCreateFailed(data);
                }
            }

            @Override
            public void onResponse(ResponseBody response) {
                if (view != null) {
                    try {
                        String responseData = response.string();
                        org.json.JSONObject jsonObject = new org.json.JSONObject(responseData);
                        // optString gives an empty string when message is absent, which the
                        // branches below treat like no message.
                        String message = jsonObject.optString("message");
                        org.json.JSONObject dataObject = jsonObject.optJSONObject("data");
                        // A missing or non-object data field makes moduleInfos null, which leads
                        // to the failure branch rather than an exception.
                        org.json.JSONArray moduleInfos = dataObject == null ? null : dataObject.optJSONArray("moduleInfos");
                        // Example: {"message":"m","data":null} skips this block and reaches
                        // onLoadCreateFailed("m"); with message also absent the view gets the
                        // fixed fallback text.
                        if (moduleInfos != null && moduleInfos.length() > 0) {
                            // 解析模块信息列表
                            List<CreateOrderModuleInfo> moduleInfosList = JsonUtil.parseList(moduleInfos.toString(), CreateOrderModuleInfo.class);
                            // Only the first module is read. It counts as success only when it,
                            // its content and its createOrderInfo are all non-null; e.g.
                            // [{"content":null}] falls through to the failure branch.
                            if (moduleInfosList != null && !moduleInfosList.isEmpty() && moduleInfosList.get(0) != null &&
                                    moduleInfosList.get(0).getContent() != null && moduleInfosList.get(0).getContent().getCreateOrderInfo() != null) {
                                // 回调创建订单数据
                                CreateOrderModuleInfo createOrderModuleInfo = moduleInfosList.get(0);
                                view.onLoadCreateOrder(createOrderModuleInfo.getContent().getCreateOrderInfo());
                            } else {
                                // 订单创建异常提示
                                view.onLoadCreateFailed(TextUtils.isEmpty(message) ? "网络异常，请稍后重试！" : message);
                            }
                        } else {
                            // 订单创建异常提示
                            if (!TextUtils.isEmpty(message)) {
                                view.onLoadCreateFailed(message);
                            } else {
                                // The same fixed fallback text is used in all three failure paths
                                // of this method.
                                view.onLoadCreateFailed("网络异常，请稍后重试！");
                            }
                        }
                    } catch (Exception e) {
                        DTReportAPI.reportException(e, null);
                        e.printStackTrace();
                        // Any unreadable body or malformed JSON ends in the fixed fallback text,
                        // never the server's message.
                        if (view != null) {
                            view.onLoadCreateFailed("网络异常，请稍后重试！");
                        }
                    }
                }
            }
        });
    }

    /**
     * Points deduction of the order (ChePinOrderFragment asks for it); the answer goes to the
     * integral callbacks, as in the sibling presenters.
     */
    @Override
    public void fetchDeductionAmount(BaseRxActivity baseRxActivity, CreateOrderRequest createOrderRequest) {
        // Any failed guard or null Observable returns without calling either integral callback.
        if (view == null || model == null || createOrderRequest == null) {
            return;
        }
        Observable<DeductionAmount> fetchDeductionAmount = model.fetchDeductionAmount(baseRxActivity, createOrderRequest);
        if (fetchDeductionAmount == null) {
            return;
        }
        fetchDeductionAmount.subscribe(new BaseLoadProductObserver<DeductionAmount>(baseRxActivity, true, false) {
            @Override
            public void cancelLoading() {
                if (view != null) {
                    view.cancelLoading();
                }
            }

            @Override
            public void showLoading(boolean[] animationRunnings) {
                if (view != null) {
                    view.showLoading(animationRunnings);
                }
            }

            @Override
            public void onError(String data) {
                if (view != null) {
                    // The error text is discarded; the view only learns that the fetch failed.
                    view.onLoadFirmOrderIntegralError();
                }
            }

            @Override
            public void onResponse(DeductionAmount response) {
                if (view != null) {
                    // The response goes through unchecked, so the view may receive null.
                    view.onLoadFirmOrderIntegral(response);
                }
            }
        });
    }

}
