/*
 * Creates a pickup task and loads pickup application details for the after-sale return flow, and
 * passes the results back to a router. The constructor stores the router and builds a
 * PickupTaskApiImpl as the model. Neither public method does anything unless both are set and the
 * model returns a non-null Observable of raw response bodies. Each method subscribes a
 * BaseLoadProductObserver that forwards loading, cancel and error callbacks to the router. Each
 * onResponse parses the body through JsonResponse into a JSONObject and treats code 1 or 10000 as
 * success. Unless the router or the body is missing, it ends by handing a result to the router,
 * and that result may be empty or null.
 */
package app.refund.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.OrderRefund.bean.RefundPickupApplyInfo;
import cn.DorteMex.ui.DTReportAPI;

import com.google.gson.Gson;

import contract2.ReturnFlowContract;

import app.json2.JsonResponse;

import app.aftersale.PickupTaskApiImpl;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import io.reactivex.Observable;

public class PickupApplyPresenter extends ReturnFlowContract.ReturnPresenter {

    /**
     * A null router turns both public methods into no-ops, because each one checks router and
     * model before doing any work.
     */
    public PickupApplyPresenter(ReturnFlowContract.ReturnRouter router) {
        this.router = router;
        model = new PickupTaskApiImpl();
    }

    @Override
    public void showReturnResult(BaseRxActivity context, CustomerReturnBase returnBase, boolean isPickUpClearReturnAfterSale) {
        if (router != null && model != null) {
            // A null Observable from the model means no request was started, so no loading or
            // result reaches the router.
            Observable<ResponseBody> observable = model.createPickupTask(context, returnBase);
            if (observable == null) {
                return;
            }
            observable.subscribe(new BaseLoadProductObserver<ResponseBody>(context,true,true) {
                @Override
                public void onResponse(ResponseBody responseBody) {
                    // These defaults stay empty when the body has no code, when a success reply
                    // has no data object, or when parsing throws. The router still receives them.
                    String taskId = "";
                    String message = "";
                    try {
                        if (PickupApplyPresenter.this.router == null || responseBody == null) {
                            return;
                        }
                        // OkHttp's string() consumes the body, so the text is read once and then
                        // reused for parsing.
                        String jsonResultStr = responseBody.string();
                        JsonResponse jsonResponse = new JsonResponse(jsonResultStr);
                        JSONObject jsonObject = jsonResponse.toJsonObject();
                        if (jsonObject != null && jsonObject.has("code")) {
                            int code = jsonObject.optInt("code");
                            // 1 and 10000 are the success codes
                            if (code == 1 || code == 10000) {
                                JSONObject data = jsonObject.optJSONObject("data");
                                if (data != null) {
                                    taskId = data.optString("taskId");
                                    message = data.optString("message");
                                }
                            } else {
                                // A failure code sends the top-level message with an empty taskId.
                                // For example, {"code":2,"message":"busy"} gives ("", "busy").
                                message = jsonObject.optString("message");
                            }
                        }
                    } catch (Exception e) {
                        DTReportAPI.reportError(e, null);
                        e.printStackTrace();
                    }
                    // The result is delivered even after a caught exception, so the router check
                    // is repeated outside the try.
                    if (PickupApplyPresenter.this.router != null) {
                        PickupApplyPresenter.this.router.onLoadBookingAfterSaleCreatePickupData(taskId, message);
                    }
                }

                @Override
                public void showLoading(boolean... isLoading) {
                    if (PickupApplyPresenter.this.router != null) {
                        PickupApplyPresenter.this.router.showLoading(isLoading);
                    }
                }

                @Override
                public void cancelLoading() {
                    if (PickupApplyPresenter.this.router != null) {
                        PickupApplyPresenter.this.router.cancelLoading();
                    }
                }

                @Override
                public void onError(String errorMsg) {
                    if (PickupApplyPresenter.this.router != null) {
                        PickupApplyPresenter.this.router.showFailed(errorMsg);
                    }
                }
            });
        }
    }

    /**
     * Fetches pickup application details through the model's getPickupApplyInfo and delivers them
     * to onLoadBookingCustomerReturnData as a RefundPickupApplyInfo, or as null when nothing
     * usable came back.
     */
    @Override
    public void showReturnError(BaseRxActivity activity, CustomerReturnBase base, boolean wheLinShangOrder) {
        if (router != null && model != null) {
            Observable<ResponseBody> observable = model.getPickupApplyInfo(activity, base);
            if (observable == null) {
                return;
            }
            observable.subscribe(new BaseLoadProductObserver<ResponseBody>(activity, true,true) {
                @Override
                public void showLoading(boolean... isShow) {
                    if (PickupApplyPresenter.this.router != null) {
                        PickupApplyPresenter.this.router.showLoading(isShow);
                    }
                }

                @Override
                public void cancelLoading() {
                    if (PickupApplyPresenter.this.router != null) {
                        PickupApplyPresenter.this.router.cancelLoading();
                    }
                }

                @Override
                public void onError(String errorMsg) {
                    if (PickupApplyPresenter.this.router != null) {
                        PickupApplyPresenter.this.router.showFailed(errorMsg);
                    }
                }

                @Override
                public void onResponse(ResponseBody responseBody) {
                    RefundPickupApplyInfo info = null;
                    try {
                        if (PickupApplyPresenter.this.router == null) {
                            return;
                        }
                        if (responseBody == null) {
                            return;
                        }
                        Gson gson = new Gson();
                        String jsonResultStr = responseBody.string();
                        JsonResponse jsonResponse = new JsonResponse(jsonResultStr);
                        JSONObject jsonObject = jsonResponse.toJsonObject();
                        if (jsonObject != null && jsonObject.has("code")) {
                            // getInt throws on a non-numeric code. The catch then reports the
                            // error and leaves info null, and the router still receives that null.
                            int code = jsonObject.getInt("code");
                            if (code == 1 || code == 10000) {
                                if (jsonObject.optJSONObject("data") != null) {
                                    // Gson maps the data object onto RefundPickupApplyInfo. A
                                    // missing data object or a code other than 1 or 10000 leaves
                                    // info null.
                                    info = gson.fromJson(
                                            jsonObject
                                                    .optJSONObject("data")
                                                    .toString(), RefundPickupApplyInfo.class);
                                }
                            }
                        }
                    } catch (Exception e) {
                        DTReportAPI.reportError(e, null);
                        e.printStackTrace();
                    }
                    PickupApplyPresenter.this.router.onLoadBookingCustomerReturnData(info);
                }
            });
        }
    }
}
