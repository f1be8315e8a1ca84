/*
 * Runs the order-confirmation network calls. Each public method checks that model and repository
 * exist, asks the repository for an Observable, and subscribes an observer that forwards loading
 * state, errors and results back to model. Both fields are set once in the constructor and shared
 * by all calls, and each callback checks model for null before using it. Failures are handled
 * differently per call: confirmOrder, checkStock and checkPrice pass the message on,
 * postConfirmData substitutes a default with ordering route 0, and selectModule delivers null.
 */
package app.ordersubmit;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmProductData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderConfirmModuleABData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderModuleConfirmPostData;
import cn.DorteMex.domain.Response;
import cn.DorteMex.ui.DTReportAPI;

import app.order.submit.OrderConfirmRepository;

import com.google.gson.Gson;

import io.reactivex.Observable;

import app.order.contract.ConfirmContract;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import app.json2.JsonResponse;

/**
 * The model and repository fields are not declared here, so they come from the
 * ConfirmContract.Presenter base that this class extends.
 */
public class OrderConfirmPresenter extends ConfirmContract.Presenter {

    /**
     * Each presenter builds its own repository instead of receiving one. If model is null, every
     * public method returns without starting a request.
     */
    public OrderConfirmPresenter(ConfirmContract.Model model) {
        this.model = model;
        this.repository = new OrderConfirmRepository();
    }

    @Override
    public void confirmOrder(BaseRxActivity act, CreateOrderRequest request) {
        // Returns silently when either field is missing: no request is made and the view gets no
        // callback at all.
        if (model == null || repository == null) return;
        // The repository is used through its ConfirmContract.View2 interface on every call.
        Observable<ConfirmProductData> observable = repository.getUserDefaultInfo(act, request);
        // A null Observable also ends the call with no loading, error or result callback, so the
        // view must not wait on one.
        if (observable == null) {
            return;
        }
        // The same constructor arguments are used for every observer in this class. Loading and
        // cancel events are forwarded unchanged to model.
        observable.subscribe(new BaseLoadProductObserver<ConfirmProductData>(act, true, false) {
            @Override
            public void showLoading(boolean... loadingStatus) {
                if (model != null) {
                    model.showLoading(loadingStatus);
                }
            }

            @Override
            public void onError(String message) {
                // Here an error reaches the view only as its message, through onLoadConfirmFailed.
                if (model != null) {
                    model.onLoadConfirmFailed(message);
                }

            }

            @Override
            public void cancelLoading() {
                if (model != null) {
                    model.cancelLoading();
                }
            }

            @Override
            public void onResponse(ConfirmProductData confirmProductData) {
                if (model != null) {
                    model.onLoadConfirmProductData(confirmProductData);
                }
            }
        });
    }

    @Override
    public void postConfirmData(
        BaseRxActivity act,
        OrderModuleConfirmPostData request) {
        if (model == null || repository == null) return;
        Observable<Response<OrderConfirmModuleABData>> observable = repository.getOrderModuleAB(act, request);
        if (observable == null) {
            return;
        }
        observable.subscribe(
            new BaseLoadProductObserver<Response<OrderConfirmModuleABData>>(
                act,
                true,
                false) {
                @Override
                public void showLoading(boolean... loadingStatus) {
                    if (model != null) {
                        model.showLoading(loadingStatus);
                    }
                }

                @Override
                public void onError(String message) {
                    // A failure is not reported as an error. The view gets a new
                    // OrderConfirmModuleABData with ordering route 0, the same fallback used for
                    // an empty response below, so it receives a module result either way.
                    if (model != null) {
                        OrderConfirmModuleABData confirmModuleABData = new OrderConfirmModuleABData();
                        confirmModuleABData.setOrderingRoute(0);
                        model.onLoadConfirmModuleAB(confirmModuleABData);
                    }
                }

                @Override
                public void cancelLoading() {
                    if (model != null) {
                        model.cancelLoading();
                    }
                }

                @Override
                public void onResponse(Response<OrderConfirmModuleABData> response) {
                    if (model != null) {
                        // For example, a response whose getData() returns null takes this branch
                        // and yields the route-0 default rather than passing null on to the view.
                        if (response == null || response.getData() == null) {
                            OrderConfirmModuleABData confirmModuleABData = new OrderConfirmModuleABData();
                            confirmModuleABData.setOrderingRoute(0);
                            model.onLoadConfirmModuleAB(confirmModuleABData);
                        } else {
                            model.onLoadConfirmModuleAB(response.getData());
                        }
                    }
                }
            });
    }

    @Override
    public void selectModule(BaseRxActivity act, CreateOrderRequest request) {
        if (model == null || repository == null) return;
        Observable<ConfirmProductData> repoObservable2 = repository.getPreSaleUserDefaultInfo(act, request);
        if (repoObservable2 == null) {
            return;
        }
        repoObservable2.subscribe(new BaseLoadProductObserver<ConfirmProductData>(act, true, false) {
            @Override
            public void showLoading(boolean... loadingStatus) {
                if (model != null) {
                    model.showLoading(loadingStatus);
                }
            }

            @Override
            public void onError(String message) {
                // Unlike confirmOrder, a failed pre-sale request drops the message and delivers
                // null, so onLoadPreSaleConfirmProductData must handle a null argument.
                if (model != null) {
                    model.onLoadPreSaleConfirmProductData(null);
                }
            }

            @Override
            public void cancelLoading() {
                if (model != null) {
                    model.cancelLoading();
                }
            }

            @Override
            public void onResponse(ConfirmProductData confirmProductData) {
                if (model != null) {
                    model.onLoadPreSaleConfirmProductData(confirmProductData);
                }
            }
        });
    }

    @Override
    public void checkStock(BaseRxActivity act, CreateOrderRequest request) {
        if(model == null || repository == null){
            return;
        }
        // Follows the same flow as confirmOrder, but uses a different repository request. Results
        // and errors go to the same model callbacks, so the view cannot tell which call produced
        // them.
        Observable<ConfirmProductData> repoObservable = repository.getUserMaintainEasyDefaultInfo(act, request);
        if(repoObservable == null){
            return;
        }
        repoObservable.subscribe(new BaseLoadProductObserver<ConfirmProductData>(act,true,false) {
            @Override
            public void showLoading(boolean... loadingStatus) {
                if(model != null){
                    model.showLoading(loadingStatus);
                }
            }

            @Override
            public void onError(String message) {
                if(model != null){
                    model.onLoadConfirmFailed(message);
                }
            }

            @Override
            public void cancelLoading() {
                if(model != null){
                    model.cancelLoading();
                }
            }

            @Override
            public void onResponse(ConfirmProductData confirmProductData) {
                if(model != null){
                    model.onLoadConfirmProductData(confirmProductData);
                }
            }
        });
    }

    @Override
    public void checkPrice(BaseRxActivity act, CreateOrderRequest request) {
        if(model == null || repository == null){
            return;
        }
        // This request yields a raw ResponseBody, so onResponse below parses the body itself
        // instead of receiving a mapped object.
        Observable<ResponseBody> repoObservable = repository.getTireDefaultShopDefaultInfo(act,request);
        if(repoObservable == null){
            return;
        }
        repoObservable.subscribe(new BaseLoadProductObserver<ResponseBody>(act,true,false) {
            @Override
            public void showLoading(boolean... loadingStatus) {
                if(model != null){
                    model.showLoading(loadingStatus);
                }
            }

            @Override
            public void onError(String message) {
                if(model != null){
                    model.onLoadConfirmFailed(message);
                }
            }

            @Override
            public void cancelLoading() {
                if(model != null){
                    model.cancelLoading();
                }
            }

            @Override
            public void onResponse(ResponseBody responseBody) {
                // Starts as null, so a parse failure or a body without a data key leaves the
                // delivered result null.
                ConfirmProductData data = null;
                try {
                    // When there is no model to deliver to, the body is closed and nothing is
                    // parsed.
                    if (model == null) {
                        responseBody.close();
                        return;
                    }
                    Gson gson = new Gson();
                    // OkHttp's string() reads the whole body, and a body can be consumed only
                    // once.
                    String string = responseBody.string();

                    // If the conversion returns null or the object lacks a data key, Gson is
                    // skipped and data stays null.
                    JSONObject jsonObject = new JsonResponse(string).toJsonObject();
                    if (jsonObject != null && jsonObject.has("data")) {
                        // Only the data object is serialized again and mapped to
                        // ConfirmProductData, so fields outside data are ignored.
                        data = gson.fromJson(jsonObject.optJSONObject("data").toString(), ConfirmProductData.class);
                    }
                } catch (Exception e) {
                    // Any exception from reading, converting or mapping the body is reported and
                    // printed, not rethrown, so control still reaches the delivery below.
                    DTReportAPI.reportException(e, null);
                    e.printStackTrace();
                }
                // Delivered even when parsing failed, then with null data
                model.onLoadConfirmProductData(data);
            }
        });
    }
}
