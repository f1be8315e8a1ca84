/*
 * Drives a multi-step after-sale refund flow with one public method per step. Each step sends one
 * request through the refund model built in the constructor and delivers the outcome to a matching
 * view callback. Steps one and four parse a raw reply into a RefundBaseBean with the same rule:
 * code 1 or 10000 deserializes "data", and another code with a message becomes an error bean with
 * code -1. Step two reads a success flag and a message from the reply. Step three receives an
 * already typed detail wrapper, so it needs no parsing. Loading, cancel and error hooks go to the
 * view in every step, each guarded by a null check. The presenter keeps no state between calls
 * beyond its view and model, so the shown code imposes no order on the steps.
 */
package app.refund.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.OrderRefund.bean.RefundBaseBean;
import cn.DorteMex.Activity.OrderRefund.bean.RefundDetailWrap;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TextUtil;

import app.aftersale.RefundAfterSaleApiImpl;
import app.json2.JsonResponse;

import com.google.gson.Gson;

import contract2.ReturnStepContract;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class RefundPresenter2 extends ReturnStepContract.ReturnStepPresenter {


    /**
     * The router acts as the view for all four steps, and the model is created once and reused by
     * each of them.
     */
    public RefundPresenter2(ReturnStepContract.ReturnStepRouter router) {
        view = router;
        model = new RefundAfterSaleApiImpl();
    }

    @Override
    public void showStepOne(BaseRxActivity rxActivity, CustomerReturnBase base) {
        // A missing view ends the step before any request is sent.
        if (view == null) {
            return;
        }
        if (model != null) {
            // Cancels the after-sale described by base; a null observable ends the step without
            // any view callback.
            Observable<ResponseBody> observable = model.cancelAfterSale(rxActivity, base);
            if (observable == null) {
                return;
            }
            observable.subscribe(new BaseLoadProductObserver<ResponseBody>(rxActivity, true, true) {

                @Override
                public void showLoading(boolean[] isLoading) {
                    if (view != null) {
                        view.showLoading(isLoading);
                    }
                }

                @Override
                public void cancelLoading() {
                    if (view != null) {
                        view.cancelLoading();
                    }
                }

                @Override
                public void onResponse(ResponseBody responseBody) {
                    RefundBaseBean baseBean = null;
                    try {
                        if (view == null) {
                            return;
                        }
                        Gson gson = new Gson();
                        JSONObject object = new JsonResponse(responseBody.string()).toJsonObject();
                        if (object != null) {
                            if (object.has("code")) {
                                // getInt throws on a non-numeric code, so such replies fall into
                                // the catch and deliver null.
                                int code = object.getInt("code");
                                // A missing "message" reads as empty, so a success response
                                // without it still yields the bean.
                                String message = object.optString("message");
                                // A success reply without a "data" object makes toString throw
                                // inside the try, so the view then gets null rather than an empty
                                // bean.
                                if (code == 1 || code == 10000) {
                                    //请求成功
                                    baseBean = gson.fromJson(object.optJSONObject("data").toString(), RefundBaseBean.class);
                                } else if (!TextUtil.isEmpty(message)) {
                                    // Example: {"code":5,"message":"closed"} becomes a bean with
                                    // code -1 and message "closed", while {"code":5} alone stays
                                    // null.
                                    baseBean = new RefundBaseBean();
                                    baseBean.setCode(-1);
                                    baseBean.setMessage(message);
                                }
                            }
                        }
                    } catch (Exception e) {
                        DTReportAPI.reportException(e, null);
                        e.printStackTrace();
                    }
                    // Skipped only by the early return above, so every reply that was parsed or
                    // failed to parse reaches this callback.
                    view.onLoadRefundCancelAfterSale(baseBean);
                }

                @Override
                public void onError(String message) {
                    if (view != null) {
                        view.showFailed(message);
                    }
                }
            });
        }
    }

    @Override
    public void showStepTwo(BaseRxActivity rxActivity, CustomerReturnBase base) {
        // Cancels the pickup task for base; a null observable sends nothing and leaves the view
        // without a callback.
        Observable<ResponseBody> observable = model.cancelPickupTask(rxActivity, base);
        if (observable == null) {
            return;
        }
        observable.subscribe(new BaseLoadProductObserver<ResponseBody>(rxActivity, true, true) {

            @Override
            public void showLoading(boolean[] isLoading) {
                if (view != null) {
                    view.showLoading(isLoading);
                }
            }

            @Override
            public void cancelLoading() {
                if (view != null) {
                    view.cancelLoading();
                }
            }

            @Override
            public void onResponse(ResponseBody responseBody) {
                // These defaults mean that any reply which is not a successful, well-formed one
                // reports failure. The message stays empty unless the reply supplies one.
                boolean success = false;
                String message = "";
                try {
                    if (view == null) {
                        return;
                    }
                    JSONObject object = new JsonResponse(responseBody.string()).toJsonObject();
                    if (object != null) {
                        if (object.has("code")) {
                            // The code is read as text and converted with TextUtil.parseInt rather
                            // than with getInt as in the other steps.
                            int code = TextUtil.parseInt(object.optString("code"));
                            // On success both values come from the nested "data" object; on any
                            // other code only the top-level "message" is taken and success stays
                            // false. Example: {"code":1,"data":{"success":true,"message":"ok"}}
                            // yields true and "ok", while {"code":3,"message":"busy"} yields false
                            // and "busy".
                            if (code == 1 || code == 10000) {
                                //请求成功
                                JSONObject data_object = object.optJSONObject("data");
                                // A success reply without a "data" object keeps the defaults,
                                // false and an empty message.
                                if (data_object != null) {
                                    success = data_object.optBoolean("success");
                                    message = data_object.optString("message");
                                }
                            } else {
                                message = object.optString("message");
                            }
                        }
                    }
                } catch (Exception e) {
                    DTReportAPI.reportException(e, null);
                    e.printStackTrace();
                }
                // Runs after the catch, so the view gets a result even when parsing failed.
                view.onLoadRefundCancelPickupTask(success, message);
            }

            @Override
            public void onError(String message) {
                if (view != null) {
                    view.showFailed(message);
                }
            }
        });
    }

    @Override
    public void showStepThree(BaseRxActivity rxActivity, CustomerReturnBase base) {
        if (view == null) {
            return;
        }
        if (model != null) {
            // This model call emits a typed RefundDetailWrap, so the observer receives the parsed
            // detail directly instead of a raw body.
            Observable<RefundDetailWrap> observable = model.fetchRefundDetail(rxActivity, base);
            if (observable == null) {
                return;
            }
            observable.subscribe(new BaseLoadProductObserver<RefundDetailWrap>(rxActivity, true, true) {

                @Override
                public void showLoading(boolean[] isLoading) {
                    if (view != null) {
                        view.showLoading(isLoading);
                    }
                }

                @Override
                public void cancelLoading() {
                    if (view != null) {
                        view.cancelLoading();
                    }
                }

                @Override
                public void onResponse(RefundDetailWrap wrap) {
                    // The wrapper is passed on unchanged; building and checking it is left to the
                    // model's observable.
                    if (view != null) {
                        view.onLoadCustomerDetailsCompanyList(wrap);
                    }
                }

                @Override
                public void onError(String message) {
                    if (view != null) {
                        view.showFailed(message);
                    }
                }
            });
        }
    }

    @Override
    public void showStepFour(BaseRxActivity rxActivity, CustomerReturnBase base) {
        if (view == null) {
            return;
        }
        if (model != null) {
            // Adds files to the after-sale given by base; a null observable ends the step without
            // a view callback.
            Observable<ResponseBody> observable = model.addAfterSaleFiles(rxActivity, base);
            if (observable == null) {
                return;
            }
            observable.subscribe(new BaseLoadProductObserver<ResponseBody>(rxActivity, true, true) {

                @Override
                public void showLoading(boolean[] isLoading) {
                    if (view != null) {
                        view.showLoading(isLoading);
                    }
                }

                @Override
                public void cancelLoading() {
                    if (view != null) {
                        view.cancelLoading();
                    }
                }

                @Override
                public void onResponse(ResponseBody responseBody) {
                    RefundBaseBean baseBean = null;
                    try {
                        if (view == null) {
                            return;
                        }
                        Gson gson = new Gson();
                        JSONObject object = new JsonResponse(responseBody.string()).toJsonObject();
                        if (object != null) {
                            if (object.has("code")) {
                                // Same parsing rule as step one: a non-numeric code, or a success
                                // reply lacking a "data" object, ends in the catch and the view
                                // gets null.
                                int code = object.getInt("code");
                                // A missing "message" reads as empty, so a success response
                                // without it still yields the bean.
                                String message = object.optString("message");
                                if (code == 1 || code == 10000) {
                                    //请求成功
                                    baseBean = gson.fromJson(object.optJSONObject("data").toString(), RefundBaseBean.class);
                                } else if (!TextUtil.isEmpty(message)) {
                                    // An error code with a non-empty message becomes a bean with
                                    // code -1 carrying that message, so the view gets the failure
                                    // text in the same type as a success.
                                    baseBean = new RefundBaseBean();
                                    baseBean.setCode(-1);
                                    baseBean.setMessage(message);
                                }
                            }
                        }
                    } catch (Exception e) {
                        DTReportAPI.reportException(e, null);
                        e.printStackTrace();
                    }
                    // Null reaches the view when there was no code, when an error code had no
                    // message, or when parsing threw.
                    view.onLoadAddAfterSaleFiles(baseBean);
                }

                @Override
                public void onError(String message) {
                    if (view != null) {
                        view.showFailed(message);
                    }
                }
            });
        }
    }
}
