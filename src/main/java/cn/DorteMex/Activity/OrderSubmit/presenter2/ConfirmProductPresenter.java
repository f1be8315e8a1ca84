/*
 * Runs the order-confirmation requests through a ConfirmOrderApiImpl model and hands each outcome
 * to the ProcessContract view. Every method follows the same path. It checks that both view and
 * model are set, asks the model for an Observable, and returns quietly if that is null. Otherwise
 * it subscribes a BaseLoadProductObserver whose callbacks forward show-loading, cancel-loading,
 * error and result to the view. The view is checked again inside most callbacks because they run
 * after subscribe has returned. How failures are reported differs: initProcess and checkProcess
 * pass null to their result callback, while the others call onLoadConfirmFailed with the error
 * text.
 */
package cn.DorteMex.Activity.OrderSubmit.presenter2;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.presenter.ProcessContract;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmProductData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.request.ConfirmOrderApiImpl;
import cn.DorteMex.domain.Response;
import cn.dortemex.baseutility.bean.ResponseBean;

import com.google.gson.Gson;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class ConfirmProductPresenter extends ProcessContract.Presenter {

    public ConfirmProductPresenter(ProcessContract.Model view) {
        this.view = view;
        // The model is always a new ConfirmOrderApiImpl, and the caller supplies only the view.
        model = new ConfirmOrderApiImpl();
    }

    @Override
    public void initProcess(BaseRxActivity activity) {
        if (view != null && model != null) {
            // The whole Response wrapper is passed to the view, not just its Boolean value.
            Observable<Response<Boolean>> observable = model.getChePinInstallLimit(activity);
            // When the model returns no Observable, nothing is subscribed, so the view gets
            // neither a loading indicator nor any callback.
            if (observable == null) return;
            observable.subscribe(new BaseLoadProductObserver<Response<Boolean>>(activity, true, false) {

                @Override
                protected void onResponse(Response<Boolean> response) {
                    view.onLoadChePingWay(response);
                }

                @Override
                protected void cancelLoading() {
                    if (view != null) view.cancelLoading();
                }

                @Override
                protected void onError(String errorMsg) {
                    // A failure comes through the same callback as a success, as a null response,
                    // so onLoadChePingWay has to accept null; errorMsg is dropped.
                    if (view != null) view.onLoadChePingWay(null);
                }

                @Override
                protected void showLoading(boolean[] errResponse) {
                    if (view != null)view.showLoading(errResponse);
                }

            });
        }
    }

    @Override
    public void loadProcess(BaseRxActivity activity, CreateOrderRequest request) {
        if (view != null && model != null) {
            // Unlike initProcess, a result and a failure go to two separate view callbacks here.
            Observable<ConfirmProductData> observable = model.getConfirmProductData(activity, request);
            if (observable == null) return;
            observable.subscribe(new BaseLoadProductObserver<ConfirmProductData>(activity, true, false) {

                @Override
                protected void onResponse(ConfirmProductData data) {
                    if (view != null) view.onLoadConfirmProductData(data);
                }

                @Override
                protected void cancelLoading() {
                    if (view != null) view.cancelLoading();
                }

                @Override
                protected void onError(String errorMsg) {
                    if (view != null) view.onLoadConfirmFailed(errorMsg);
                }

                @Override
                protected void showLoading(boolean[] errResponse) {
                    if (view != null)view.showLoading(errResponse);
                }

            });
        }
    }

    @Override
    public void checkProcess(BaseRxActivity activity, CreateOrderRequest request) {
        if (view != null && model != null) {
            Observable<ConfirmProductData> observable = model.getPreSaleConfirmProduct(activity, request);
            if (observable == null) return;
            observable.subscribe(new BaseLoadProductObserver<ConfirmProductData>(activity, true, false) {

                @Override
                protected void onResponse(ConfirmProductData data) {
                    if (view != null) view.onLoadPreSaleConfirmProductData(data);
                }

                @Override
                protected void cancelLoading() {
                    if (view != null) view.cancelLoading();
                }

                @Override
                protected void onError(String errorMsg) {
                    // As in initProcess, an error arrives as a null result on
                    // onLoadPreSaleConfirmProductData and errorMsg is discarded.
                    if (view != null) view.onLoadPreSaleConfirmProductData(null);
                }

                @Override
                protected void showLoading(boolean[] errResponse) {
                    if (view != null)view.showLoading(errResponse);
                }

            });
        }
    }

    @Override
    public void resumeProcess(BaseRxActivity activity, CreateOrderRequest request) {
        if (view != null && model != null) {
            // This uses a different model call from loadProcess but reports to the same two view
            // callbacks, so the view cannot tell which request produced the data.
            Observable<ConfirmProductData> observable = model.getInstallConfirmProduct(activity, request);
            if (observable == null) return;
            observable.subscribe(new BaseLoadProductObserver<ConfirmProductData>(activity, true, false) {

                @Override
                protected void onResponse(ConfirmProductData data) {
                    if (view != null) view.onLoadConfirmProductData(data);
                }

                @Override
                protected void cancelLoading() {
                    if (view != null) view.cancelLoading();
                }

                @Override
                protected void onError(String errorMsg) {
                    if (view != null) view.onLoadConfirmFailed(errorMsg);
                }

                @Override
                protected void showLoading(boolean[] errResponse) {
                    if (view != null)view.showLoading(errResponse);
                }

            });
        }
    }

    @Override
    public void refreshProcess(BaseRxActivity activity, CreateOrderRequest request) {
        if (view != null && model != null) {
            // This asks for the raw response body instead of a typed object, and onResponse parses
            // it itself.
            Observable<ResponseBody> observable = model.getPreSaleConfirmBody(activity, request);
            if (observable == null) return;
            observable.subscribe(new BaseLoadProductObserver<ResponseBody>(activity, true, false) {

                @Override
                protected void onResponse(ResponseBody pResponse) {
                    ConfirmProductData data = null;
                    try {
                        // The body is closed here so it is released when there is no view to use
                        // it; on the normal path OkHttp's string() below reads it and closes it.
                        if (view == null) { pResponse.close(); return; }
                        Gson serializer = new Gson();
                        // ResponseBean turns the body text into a JSONObject. If "data" is
                        // missing, data stays null. If "data" is present but not an object,
                        // optJSONObject returns null, toString throws inside the try, and the
                        // catch also leaves data null.
                        JSONObject json = new ResponseBean(pResponse.string()).getJsonObject();
                        if (json != null && json.has("data")) {
                            // Gson maps the fields of the "data" object onto a ConfirmProductData,
                            // for example {"data":{...}} becomes one populated instance.
                            data = serializer.fromJson(json.optJSONObject("data").toString(), ConfirmProductData.class);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // a failed parse is still reported, with null data
                    view.onLoadConfirmProductData(data);
                }

                @Override
                protected void cancelLoading() {
                    if (view != null) view.cancelLoading();
                }

                @Override
                protected void onError(String errorMsg) {
                    if (view != null) view.onLoadConfirmFailed(errorMsg);
                }

                @Override
                protected void showLoading(boolean[] errResponse) {
                    if (view != null)view.showLoading(errResponse);
                }

            });
        }
    }

}
