/*
 * Sends two order requests through ModuleRequestRepository and turns each JSON reply into a view
 * callback: submitModule yields a ConfirmMaintenanceOrderData and loadModule yields an OrderInfo.
 * Both read the reply the same way. A "code" of 1 or 10000 is success, and any other outcome
 * becomes an error callback with a server message or a default text. The presenter shares the view
 * and model fields with its callbacks. Every callback checks view again, because it is read when
 * the asynchronous result arrives, not when the request starts.
 */
package cn.DorteMex.Activity.OrderSubmit.presenter2;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.Entity.OrderInfo;
import cn.DorteMex.Activity.OrderSubmit.presenter.ModuleContract;
import cn.DorteMex.Activity.OrderSubmit.request.ModuleRequestRepository;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateModuleRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmMaintenanceOrderData;
import cn.DorteMex.util.CarTextUtils;
import cn.dortemex.baseutility.bean.ResponseBean;
import cn.dortemex.baseutility.util.JsonUtil;

import com.google.gson.Gson;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class ConfirmMaintenancePresenter extends ModuleContract.Presenter {
    /**
     * Stores the given view and creates its own ModuleRequestRepository as the model. Both request
     * methods rely on these two fields being non-null.
     */
    public ConfirmMaintenancePresenter(ModuleContract.Model view) {
        this.view = view;
        model = new ModuleRequestRepository();
    }

    @Override
    public void submitModule(final BaseRxActivity activity, CreateModuleRequest body) {
        // With no view or model, the call returns without a request and without any callback to
        // the view.
        if (view == null || model == null) {
            return;
        }
        Observable<ResponseBody> observable = model.loadModuleProduct(activity, body);
        // A null observable ends the call quietly: no loading indicator is shown and no error
        // reaches the view.
        if (observable == null)
            return;
        observable.subscribe(new BaseLoadProductObserver<ResponseBody>(activity, true, true, false) {

            @Override
            protected void showLoading(boolean[] pay) {
                if (view != null) {
                    view.showLoading(pay);
                }
            }

            @Override
            protected void cancelLoading() {
                if (view != null) {
                    view.cancelLoading();
                }
            }

            @Override
            protected void onError(String msg) {
                if (view != null) {
                    view.showError(msg);
                }
            }

            @Override
            protected void onResponse(ResponseBody responseBody) {
                // msg starts as the default network-error text. It is shown whenever no success
                // branch returns: an unreadable reply, no "code", a failure code with an empty
                // message, or any exception.
                String msg = "网络异常，请稍后重试！";
                try {
                    if (view == null) {
                        // With no view to receive the result, the body is closed unread so the
                        // response is released without parsing.
                        responseBody.close();
                        return;
                    }
                    Gson serializer = new Gson();
                    String data = responseBody.string();

                    // Parsing goes through ResponseBean rather than a plain JSONObject. A null
                    // result skips straight to the error path with the default text.
                    JSONObject jsonObject = new ResponseBean(data).getJsonObject();
                    if (jsonObject != null && jsonObject.has("code")) {
                        int code = jsonObject.getInt("code");
                        JSONObject body = jsonObject.optJSONObject("data");
                        // both 1 and 10000 count as success
                        if (code == 1 || code == 10000) {
                            // The whole data object is mapped onto ConfirmMaintenanceOrderData by
                            // Gson. If data is absent, toString throws, the catch swallows it and
                            // the default text is shown.
                            ConfirmMaintenanceOrderData bean = serializer.fromJson(body.toString(), ConfirmMaintenanceOrderData.class);
                            view.onLoadMaintenanceOrder(bean);
                            return;
                        }
                    }
                    // The server message replaces the default only when it is non-empty. For
                    // example, code 5 with message "" still shows the default network-error text.
                    if (jsonObject != null && !CarTextUtils.isNullOrEmpty(jsonObject.optString("message"))) {
                        msg = jsonObject.optString("message");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (view != null) {
                    view.showError(msg);
                }
            }

        });
    }
    @Override
    public void loadModule(final BaseRxActivity activity, CreateModuleRequest body) {
        if (view == null || model == null) {
            return;
        }
        Observable<ResponseBody> observable = model.loadModulePackages(activity, body);
        if (observable == null)
            return;
        // Every failure in loadModule goes to onLoadErrorCode together with the request serialized
        // by JsonUtil, so the view receives a code, a text and the request that failed.
        observable.subscribe(new BaseLoadProductObserver<ResponseBody>(activity, true, false) {

            @Override
            protected void showLoading(boolean[] pay) {
                if (view != null) {
                    view.showLoading(pay);
                }
            }

            @Override
            protected void cancelLoading() {
                if (view != null) {
                    view.cancelLoading();
                }
            }

            @Override
            protected void onError(String msg) {
                if (view != null) {
                    // Transport errors carry code 0, because no server code exists at this point.
                    view.onLoadErrorCode(0,msg,JsonUtil.toJson(body));
                }
            }

            @Override
            protected void onResponse(ResponseBody responseBody) {
                try {
                    if (view == null) {
                        responseBody.close();
                        return;
                    }
                    String data = responseBody.string();

                    JSONObject jsonObject = new ResponseBean(data).getJsonObject();
                    String message = "下单失败，请稍后重试！";
                    // code stays 0 when the reply has no "code", so such a reply is reported as
                    // onLoadErrorCode(0, default text, request).
                    int code = 0;
                    JSONObject dataJson = null;
                    if (jsonObject != null && jsonObject.has("code")) {
                        code = jsonObject.getInt("code");
                        dataJson = jsonObject.optJSONObject("data");
                        // both 1 and 10000 count as success
                        if (dataJson != null && (code == 1 || code == 10000)) {
                            OrderInfo bean = new OrderInfo();
                            // Each field is converted to a string on its own. A missing orderId
                            // gives "0", a missing price gives "NaN", and a price of 100 becomes
                            // "100.0".
                            bean.setOrderId(""+dataJson.optInt("orderId"));
                            bean.setOrderNO(""+dataJson.optString("orderNo"));
                            bean.setPrice(""+dataJson.optDouble("price"));
                            view.onLoadOrderInfo(bean);
                            return;
                        }

                        // The default text is kept when the server sends no "message".
                        if (!CarTextUtils.isNullOrEmpty(jsonObject.optString("message"))) {
                            message = jsonObject.optString("message");
                        }
                    }
                    view.onLoadErrorCode(code, message,JsonUtil.toJson(body));
                } catch (Exception e) {
                    e.printStackTrace();
                    if (view != null) {
                        // An exception always reports code 0 and the default order-failure text,
                        // even if a code was already read.
                        view.onLoadErrorCode(0, "下单失败，请稍后重试！", JsonUtil.toJson(body));
                    }
                }
            }

        });
    }
}
