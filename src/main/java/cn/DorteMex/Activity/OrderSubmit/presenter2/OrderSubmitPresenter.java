/*
 * Connects an order-submission screen to an OrderSubmitApi2 model and sends each result back to
 * the view from InstallContract. Every public method runs the same steps: return early if view or
 * model is null, ask the model for an Observable, return if that is null, then subscribe with a
 * BaseLoadProductObserver whose callbacks forward results, errors and loading state to the view.
 * Three model calls also take a callback that writes the JSONObject it receives into the shared
 * responseJson field, and error callbacks later hand that field to the view. cancelInstall reads a
 * raw response body itself and branches on its "code" value.
 */
package cn.DorteMex.Activity.OrderSubmit.presenter2;

import cn.DorteMex.Activity.Address.bean.RegionByAddress;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.Entity.OrderInfo;
import cn.DorteMex.Activity.OrderSubmit.bean.MaintenanceEasyProduct;
import cn.DorteMex.Activity.OrderSubmit.presenter.InstallContract;
import cn.DorteMex.Activity.OrderSubmit.request.OrderSubmitApi2;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmount;
import cn.DorteMex.Activity.OrderSubmit.product.bean.MaintainForCarProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.MaintainOptionalsTire;
import cn.DorteMex.Activity.OrderSubmit.product.bean.MaintenanceInsurance;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderArriveTimeData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;
import cn.DorteMex.util.CarTextUtils;
import cn.dortemex.baseutility.bean.ResponseBean;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import com.google.gson.Gson;

/**
 * The view and model fields come from InstallContract.Presenter. The constructor sets both, and
 * the methods below only read them.
 */
public class OrderSubmitPresenter extends InstallContract.Presenter {

    /**
     * One field shared by every request from this presenter. setResponseJson and setRequestJson
     * both write to it, so the value a failing call reports is whatever the most recent callback
     * stored, possibly from another request. It stays null until some callback runs.
     */
    private JSONObject responseJson;

    private void setResponseJson(JSONObject responseJson) {
        this.responseJson = responseJson;
    }

    /**
     * Writes into responseJson, the same field setResponseJson uses. The JSON passed to the view
     * on error can therefore come from this callback.
     */
    private void setRequestJson(JSONObject requestJson) {
        this.responseJson = requestJson;
    }

    private void setErrorJson(JSONObject errorJson) {
        this.responseJson = errorJson;
    }

    /**
     * The model is always a new OrderSubmitApi2 created here. A null view is kept as given, and
     * then every public method returns at its first check without building a request.
     */
    public OrderSubmitPresenter(InstallContract.Model view) {
        this.view = view;
        this.model = new OrderSubmitApi2();
    }

    @Override
    public void submitInstallOrder(BaseRxActivity context, CreateOrderRequest requestBuilder) {
        if (view == null || model == null) {
            return;
        }
        // The lambda lets the model pass back a JSONObject, which is stored in responseJson so
        // that onError below can include it.
        Observable<OrderCreateOrderData> observable =
                model.createEasyMaintainOrder(
                        context, requestBuilder, (requestJson) -> setRequestJson(requestJson));
        // A null Observable means the model made no request. Nothing is subscribed, so no loading
        // or result callback reaches the view.
        if (observable == null) {
            return;
        }
        observable.subscribe(
                new BaseLoadProductObserver<OrderCreateOrderData>(context, true, false) {
                    @Override
                    protected void onResponse(OrderCreateOrderData data) {
                        // The view is checked again inside each callback because the response
                        // arrives later and the reference may have changed by then.
                        if (view != null) {
                            view.onLoadCreateOrder(data);
                        }
                    }

                    @Override
                    protected void cancelLoading() {
                        if (view != null) view.cancelLoading();
                    }

                    @Override
                    protected void onError(String errorMessage) {
                        // Code 0 stands for "no server code" here, because onError only gets a
                        // message. responseJson may still be null if the model never called the
                        // callback.
                        if (view != null) {
                            view.onLoadErrorResponse(0, errorMessage, responseJson);
                        }
                    }

                    @Override
                    protected void showLoading(boolean[] isShowLoading) {
                        if (view != null) {
                            view.showLoading(isShowLoading);
                        }
                    }
                });
    }

    @Override
    public void loadDeductionAmount(BaseRxActivity context, CreateOrderRequest requestBuilder) {
        if (view == null || model == null) {
            return;
        }
        Observable<DeductionAmount> observable =
                model.getDeductionAmount2(context, requestBuilder);
        if (observable == null) {
            return;
        }
        observable.subscribe(
                new BaseLoadProductObserver<DeductionAmount>(context, true, false) {
                    @Override
                    protected void onResponse(DeductionAmount data) {
                        if (view != null) {
                            view.onLoadDeduction(data);
                        }
                    }

                    @Override
                    protected void cancelLoading() {
                        if (view != null) view.cancelLoading();
                    }

                    @Override
                    protected void onError(String errorMessage) {
                        // On failure the view only gets hideProgress, and onLoadDeduction is not
                        // called. The view receives neither null nor the error text.
                        if (view != null) view.hideProgress();
                    }

                    @Override
                    protected void showLoading(boolean[] isShowLoading) {
                        if (view != null) view.showLoading(isShowLoading);
                    }
                });
    }

    @Override
    public void loadRawResponse(BaseRxActivity context, CreateOrderRequest requestBuilder) {
        if (view == null || model == null) return;
        Observable<ResponseBody> observable = model.getChePinDeliveryFee(context, requestBuilder);

        if (observable == null) return;

        observable.subscribe(
                new BaseLoadProductObserver<ResponseBody>(context, true, false) {
                    @Override
                    protected void onResponse(ResponseBody responseBody) {
                        try {
                            if (responseBody != null && view != null) {
                                // In OkHttp, ResponseBody.string() reads the whole body and closes
                                // it, so it can be read only once.
                                view.showToast(responseBody.string());
                            } else if (responseBody != null) {
                                // When there is no view, the body is closed without being read so
                                // that its connection is released.
                                responseBody.close();
                            }
                        } catch (Exception e) {
                            // Read failures are printed to the stack trace, and the view hears
                            // nothing further.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void cancelLoading() {
                        if (view != null) {
                            view.cancelLoading();
                        }
                    }

                    @Override
                    protected void onError(String errorMessage) {
                        if (view != null) {
                            // The toast gets an empty string, and errorMessage is not used.
                            view.showToast("");
                        }
                    }

                    @Override
                    protected void showLoading(boolean[] isShowLoading) {
                        view.showLoading(isShowLoading);
                    }
                });
    }

    @Override
    public void loadInstallInfo(BaseRxActivity context, CreateOrderRequest requestBuilder) {
        if (view == null || model == null) {
            return;
        }
        Observable<MaintenanceInsurance> observable =
                model.loadMaintenanceInsurance(context, requestBuilder);
        if (observable == null) {
            return;
        }
        observable.subscribe(
                new BaseLoadProductObserver<MaintenanceInsurance>(context, true, false) {
                    @Override
                    protected void onResponse(MaintenanceInsurance data) {
                        if (view != null) {
                            view.onLoadInsurance(data);
                        }
                    }

                    @Override
                    protected void cancelLoading() {
                        if (view != null) view.cancelLoading();
                    }

                    @Override
                    protected void onError(String errorMessage) {
                        if (view != null) {
                            // A failure is reported as onLoadInsurance(null) and no message is
                            // shown. onLoadInsurance must therefore handle null as "no data".
                            view.onLoadInsurance(null);
                        }
                    }

                    @Override
                    protected void showLoading(boolean[] isShowLoading) {
                        if (view != null) {
                            view.showLoading(isShowLoading);
                        }
                    }
                });
    }

    @Override
    public void loadArriveTime(BaseRxActivity context, CreateOrderRequest requestBuilder) {
        if (view == null || model == null) return;
        Observable<OrderArriveTimeData> observable =
                model.getArriveTime(context, requestBuilder);
        if (observable == null) return;
        observable.subscribe(
                new BaseLoadProductObserver<OrderArriveTimeData>(context, true, false) {
                    @Override
                    protected void onResponse(OrderArriveTimeData data) {
                        if (view != null) {
                            view.onLoadArriveTime(data);
                        }
                    }

                    @Override
                    protected void cancelLoading() {
                        if (view != null) view.cancelLoading();
                    }

                    @Override
                    protected void onError(String errorMessage) {
                        // As with insurance, failure is signalled by passing null to the same
                        // callback that receives success.
                        if (view != null) view.onLoadArriveTime(null);
                    }

                    @Override
                    protected void showLoading(boolean[] isShowLoading) {
                        if (view != null) {
                            view.showLoading(isShowLoading);
                        }
                    }
                });
    }

    @Override
    public void checkInstallStock(BaseRxActivity context, CreateOrderRequest requestBuilder) {
        if (view == null || model == null) {
            return;
        }
        Observable<ResponseBody> observable =
                model.submitMaintenanceProduct(context, requestBuilder);
        if (observable == null) {
            return;
        }
        observable.subscribe(
                new BaseLoadProductObserver<ResponseBody>(context, true, false) {
                    @Override
                    protected void onResponse(ResponseBody data) {
                        if (view != null) {
                            try {
                                Gson gson = new Gson();
                                // The raw body is parsed here with Gson instead of by the model.
                                // Malformed JSON or a read failure is caught, logged and reported
                                // to the view through showError.
                                MaintenanceEasyProduct product = gson.fromJson(data.string(), MaintenanceEasyProduct.class);
                                view.onLoadEasyProduct(product);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // getMessage() can be null, for example on a NullPointerException.
                                // The ternary replaces it with an empty string, so showError never
                                // receives null from this path.
                                view.showError(e.getMessage() != null ? e.getMessage() : "");
                            }
                        }
                    }

                    @Override
                    protected void cancelLoading() {
                        if (view != null) view.cancelLoading();
                    }

                    @Override
                    protected void onError(String errorMessage) {
                        // Network or server errors use the same showError channel as the parse
                        // failures above.
                        if (view != null) view.showError(errorMessage);
                    }

                    @Override
                    protected void showLoading(boolean[] isShowLoading) {
                        if (view != null) {
                            view.showLoading(isShowLoading);
                        }
                    }
                });
    }

    @Override
    public void applyInstallCoupon(BaseRxActivity context, CreateOrderRequest requestBuilder) {
        if (view == null || model == null) {
            return;
        }
        Observable<ConfirmCouponData> observable =
                model.loadConfirmCoupon(context, requestBuilder);
        if (observable == null) {
            return;
        }
        observable.subscribe(
                new BaseLoadProductObserver<ConfirmCouponData>(context, true, false) {
                    @Override
                    protected void onResponse(ConfirmCouponData data) {
                        if (view != null) {
                            view.onLoadCoupon(data);
                        }
                    }

                    @Override
                    protected void cancelLoading() {
                        if (view != null) view.cancelLoading();
                    }

                    @Override
                    protected void onError(String errorMessage) {
                        // Here a failure goes to showMessage, while checkInstallStock and
                        // selectInstallTime use showError.
                        if (view != null) view.showMessage(errorMessage);
                    }

                    @Override
                    protected void showLoading(boolean[] isShowLoading) {
                        if (view != null) {
                            view.showLoading(isShowLoading);
                        }
                    }
                });
    }

    @Override
    public void refreshInstallPrice(BaseRxActivity context, CreateOrderRequest requestBuilder) {
        if (view == null || model == null) {
            return;
        }
        Observable<OrderCouponData> observable =
                model.loadOrderCoupon(context, requestBuilder);
        if (observable == null) {
            return;
        }
        observable.subscribe(
                new BaseLoadProductObserver<OrderCouponData>(context, true, false) {
                    @Override
                    protected void onResponse(OrderCouponData data) {
                        if (view != null) {
                            // If the response object is null, couponData stays null and
                            // onLoadCoupon(null) is still called. The view is notified in both
                            // cases.
                            ConfirmCouponData couponData = null;
                            if (data != null) {
                                couponData = data.getCouponData();
                            }
                            view.onLoadCoupon(couponData);
                        }
                    }

                    @Override
                    protected void cancelLoading() {
                        if (view != null) view.cancelLoading();
                    }

                    @Override
                    protected void onError(String errorMessage) {
                        if (view != null) view.showMessage(errorMessage);
                    }

                    @Override
                    protected void showLoading(boolean[] isShowLoading) {
                        if (view != null) {
                            view.showLoading(isShowLoading);
                        }
                    }
                });
    }

    @Override
    public void selectInstallTime(BaseRxActivity context, CreateOrderRequest requestBuilder, String arriveTime) {
        if (view == null || model == null) {
            return;
        }
        Observable<MaintainForCarProduct> observable =
                model.loadMaintainForCar(context, requestBuilder);
        if (observable == null) return;
        observable.subscribe(
                new BaseLoadProductObserver<MaintainForCarProduct>(context, true, false) {
                    @Override
                    protected void onResponse(MaintainForCarProduct data) {
                        if (view != null) {
                            // The view gets the product together with the time that was chosen
                            // when the request started, even if the selection changed while the
                            // request was running.
                            view.onLoadMaintainProduct(data, arriveTime);
                        }
                    }

                    @Override
                    protected void cancelLoading() {
                        if (view != null) view.cancelLoading();
                    }

                    @Override
                    protected void onError(String errorMessage) {
                        // An error message from the observer goes to showError, and
                        // onLoadMaintainProduct is not called.
                        if (view != null) view.showError(errorMessage);
                    }

                    @Override
                    protected void showLoading(boolean[] isShowLoading) {
                        if (view != null) {
                            view.showLoading(isShowLoading);
                        }
                    }
                });
    }

    @Override
    public void chooseInstaller(BaseRxActivity context, CreateOrderRequest requestBuilder) {
        if (view == null || model == null) {
            return;
        }
        Observable<RegionByAddress> observable =
                model.loadRegionByAddress(context, requestBuilder);
        if (observable == null) {
            return;
        }
        observable.subscribe(
                new BaseLoadProductObserver<RegionByAddress>(context, true, false) {
                    @Override
                    protected void onResponse(RegionByAddress data) {
                        if (view != null) {
                            view.onLoadRegion(data);
                        }
                    }

                    @Override
                    protected void cancelLoading() {
                        if (view != null) view.cancelLoading();
                    }

                    @Override
                    protected void onError(String errorMessage) {
                        // Failure is reported as onLoadRegion(null), the same pattern used by
                        // loadInstallInfo and loadArriveTime.
                        if (view != null) view.onLoadRegion(null);
                    }

                    @Override
                    protected void showLoading(boolean[] isShowLoading) {
                        if (view != null) {
                            view.showLoading(isShowLoading);
                        }
                    }
                });
    }

    @Override
    public void confirmInstall(BaseRxActivity context, CreateOrderRequest requestBuilder) {
        if (view == null || model == null) {
            return;
        }
        Observable<MaintainOptionalsTire> observable =
                model.loadMaintainOptionals(context, requestBuilder);
        if (observable == null) return;
        observable.subscribe(
                new BaseLoadProductObserver<MaintainOptionalsTire>(context, true, false) {
                    @Override
                    protected void onResponse(MaintainOptionalsTire data) {
                        if (view != null) {
                            view.onLoadOptionalTire(data);
                        }
                    }

                    @Override
                    protected void cancelLoading() {
                        if (view != null) view.cancelLoading();
                    }

                    @Override
                    protected void onError(String errorMessage) {
                        // A null passed to onLoadOptionalTire is the only failure signal, and no
                        // message is shown.
                        if (view != null) view.onLoadOptionalTire(null);
                    }

                    @Override
                    protected void showLoading(boolean[] isShowLoading) {
                        if (view != null) {
                            view.showLoading(isShowLoading);
                        }
                    }
                });
    }

    @Override
    public void cancelInstall(BaseRxActivity context, CreateOrderRequest requestBuilder) {
        if (view == null || model == null) {
            return;
        }
        Observable<ResponseBody> observable =
                model.createMaintainSingleOrder(
                        context, requestBuilder, (requestJson) -> setRequestJson(requestJson));
        if (observable == null) {
            return;
        }
        observable.subscribe(
                new BaseLoadProductObserver<ResponseBody>(context, true, false) {
                    @Override
                    protected void onResponse(ResponseBody data) {
                        OrderCreateOrderData createOrderData;
                        // These defaults are what onLoadErrorResponse receives when parsing stops
                        // before either value is replaced. For example, a body without "code"
                        // gives code 0 and this fixed failure text.
                        String message = "下单失败，请稍后重试！";
                        int code = 0;
                        // The raw body is parsed by hand; any unhandled code ends in the error callback
                        try {
                            // Returning here skips the final error report too, and the body is
                            // left unread.
                            if (view == null) {
                                return;
                            }
                            String responseStr = data.string();
                            ResponseBean responseBean = new ResponseBean(responseStr);
                            // This local variable shadows the responseJson field only inside the
                            // try block. The onLoadErrorResponse call after the catch therefore
                            // passes the field, not this parsed object.
                            JSONObject responseJson = responseBean.getJsonObject();
                            JSONObject getData = null;
                            // Without a "code" key both branches are skipped, and control goes on
                            // to the fallback message handling below.
                            if (responseJson != null && responseJson.has("code")) {
                                createOrderData = new OrderCreateOrderData();
                                getData = responseJson.optJSONObject("data");
                                // getInt throws JSONException if "code" is not a number. Because
                                // code is assigned only after getInt succeeds, it stays 0 in that
                                // case and message keeps its default.
                                code = responseJson.getInt("code");
                                // optString returns an empty string for a missing key, so message
                                // changes only when the server sent non-empty text.
                                if (!CarTextUtils.isEmptyOrNull(responseJson.optString("message"))) {
                                    message = responseJson.optString("message");
                                }
                                // Codes 30002 and 30003 reach the view as a normal
                                // OrderCreateOrderData with no pay info. For example,
                                // {"code":30002,"message":"m"} gives code "30002" and message "m".
                                if (code == 30002 || code == 30003) {
                                    createOrderData.setCode(code + "");
                                    if (!CarTextUtils.isEmptyOrNull(responseJson.optString("message"))) {
                                        message = responseJson.optString("message");
                                    }
                                    createOrderData.setMessage(message);
                                    view.onLoadCreateOrder(createOrderData);
                                    return;
                                } else if (code == 1 || code == 10000) {
                                    OrderInfo orderInfo = new OrderInfo();
                                    // If "data" is absent, getData is null, and this call throws a
                                    // NullPointerException. The catch below then handles it, and
                                    // the error report receives the code and message already read.
                                    orderInfo.setOrderId(getData.optInt("orderId") + "");
                                    orderInfo.setOrderNO(getData.optString("orderNo") + "");
                                    orderInfo.setPrice(getData.optDouble("orderPrice") + "");
                                    createOrderData.setPayInfo(orderInfo);
                                    view.onLoadCreateOrder(createOrderData);
                                    return;
                                }
                            }
                            // This is reached for any other code, or when "code" is absent. The
                            // message is re-read from the response only when it is not empty, so
                            // an absent "message" key keeps the default text.
                            if (responseJson != null && !CarTextUtils.isEmptyOrNull(responseJson.optString("message"))) {
                                message = responseJson.optString("message");
                                if (!CarTextUtils.isEmptyOrNull(message) && getData != null) {
                                    message = responseJson.optString("message");
                                }
                            }
                        } catch (Exception e) {
                            // Any failure here, whether reading the body, building the JSON or
                            // reading fields, is printed and then falls through to the error
                            // report below with the code and message set so far.
                            e.printStackTrace();
                        }
                        // Reached for codes other than the four handled above, for a missing
                        // "code" key, and after any caught exception. The third argument is the
                        // field value stored by setRequestJson, not the parsed response.
                        view.onLoadErrorResponse(code, message, responseJson);
                    }

                    @Override
                    protected void cancelLoading() {
                        if (view != null) view.cancelLoading();
                    }

                    @Override
                    protected void onError(String errorMessage) {
                        if (view != null) {
                            // Transport failures carry code 0 and the observer's message, the same
                            // as in submitInstallOrder and reloadInstall.
                            view.onLoadErrorResponse(0, errorMessage, responseJson);
                        }
                    }

                    @Override
                    protected void showLoading(boolean[] isShowLoading) {
                        if (view != null) {
                            view.showLoading(isShowLoading);
                        }
                    }
                });
    }

    @Override
    public void reloadInstall(BaseRxActivity context, CreateOrderRequest requestBuilder) {
        if (view == null || model == null) {
            return;
        }
        // Both setters write to responseJson, so the value onError later passes to the view is
        // whatever the model sent back through this callback.
        Observable<OrderCreateOrderData> observable =
                model.createOrderAll(
                        context, requestBuilder, (requestJson) -> setResponseJson(requestJson));
        if (observable == null) return;
        observable.subscribe(
                new BaseLoadProductObserver<OrderCreateOrderData>(context, true, false) {
                    @Override
                    protected void onResponse(OrderCreateOrderData data) {
                        if (view != null) {
                            view.onLoadCreateOrder(data);
                        }
                    }

                    @Override
                    protected void cancelLoading() {
                        if (view != null) view.cancelLoading();
                    }

                    @Override
                    protected void onError(String errorMessage) {
                        if (view != null) {
                            // If the createOrderAll callback has not run, responseJson still holds
                            // the value from an earlier request, or null if none has run.
                            view.onLoadErrorResponse(0, errorMessage, responseJson);
                        }
                    }

                    @Override
                    protected void showLoading(boolean[] isShowLoading) {
                        if (view != null) {
                            view.showLoading(isShowLoading);
                        }
                    }
                });
    }
}
