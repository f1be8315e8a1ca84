/*
 * Runs the refund after-sale requests from a RefundModelImpl and reports each outcome to a
 * ReturnLogisticsRouter. The constructor stores the router and the model. Every public method is a
 * no-op unless both are set and the model returns a non-null Observable. Each method subscribes a
 * BaseLoadProductObserver that forwards loading and cancel to the router. It routes errors to
 * showFailed, onRefundAfterSaleFailed or onRefundSubmitFailed, depending on the call. Raw
 * ResponseBody results are read once, parsed with JsonResponse and org.json, and typed with Gson.
 * Typed Response results are unwrapped through getData and getMessage.
 */
package app.refund.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.OrderRefund.bean.RefundBaseBean;
import cn.DorteMex.Activity.OrderRefund.bean.RefundBaseBeanV2;
import cn.DorteMex.Activity.OrderRefund.bean.RefundReturnInfoData;
import cn.DorteMex.Activity.OrderRefund.bean.RefundStatusData;
import cn.DorteMex.domain.Response;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TextUtil;

import com.google.gson.Gson;

import contract2.ReturnLogisticsContract;

import java.lang.reflect.Type;
import java.util.List;

import app.json2.JsonResponse;

import app.aftersale.RefundModelImpl;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import io.reactivex.Observable;

import com.google.gson.reflect.TypeToken;

public class RefundPresenter extends ReturnLogisticsContract.ReturnLogisticsPresenter {

    public RefundPresenter(ReturnLogisticsContract.ReturnLogisticsRouter router) {
        this.router = router;
        model = new RefundModelImpl();
    }

    /**
     * Closes the refund-difference after-sale. Success needs both code 10000 and a true data flag.
     * For example, {"code":10000,"data":true,"message":"closed"} calls
     * onRefundCloseRefundDifferenceAfterSale("closed"). Code 1, or a data flag that is false or
     * absent, reports the message as a failure instead.
     */
    @Override
    public void closeRefundDifferenceAfterSale(BaseRxActivity activity, CustomerReturnBase base) {
        if (router != null && model != null) {
            Observable<ResponseBody> observable = model.closeRefundDifferenceAfterSale(activity, base);
            if (observable == null) {
                return;
            }
            observable.subscribe(new BaseLoadProductObserver<ResponseBody>(activity, true, true) {
                @Override
                public void showLoading(boolean... isShow) {
                    if (RefundPresenter.this.router != null) {
                        RefundPresenter.this.router.showLoading(isShow);
                    }
                }

                @Override
                public void cancelLoading() {
                    if (RefundPresenter.this.router != null) {
                        RefundPresenter.this.router.cancelLoading();
                    }
                }

                @Override
                public void onError(String errorStr) {
                    // Transport errors use the same failure callback as rejected replies, so the
                    // router handles both cases alike.
                    if (RefundPresenter.this.router != null) {
                        RefundPresenter.this.router.onRefundAfterSaleFailed(errorStr);
                    }
                }

                @Override
                public void onResponse(ResponseBody body) {
                    try {
                        if (RefundPresenter.this.router == null || body == null) {
                            return;
                        }
                        // string() can consume the body only once, so the text is kept in
                        // resultStr.
                        String resultStr = body.string();
                        JsonResponse baseResponse = new JsonResponse(resultStr);
                        JSONObject dataObj = baseResponse.toJsonObject();
                        // A response without a code key is reported as a failure with an empty
                        // message.
                        if (dataObj != null && dataObj.has("code")) {
                            // optInt yields 0 for a non-numeric code, so such a reply takes the
                            // failure branch.
                            int code = dataObj.optInt("code");
                            // optBoolean is false when data is missing or not a boolean. Code
                            // 10000 alone is therefore not enough for success.
                            boolean data = dataObj.optBoolean("data");
                            String msg = dataObj.optString("message");
                            if (code == 10000 && data) {
                                RefundPresenter.this.router.onRefundCloseRefundDifferenceAfterSale(msg);
                            } else {
                                RefundPresenter.this.router.onRefundAfterSaleFailed(msg);
                            }
                        } else {
                            RefundPresenter.this.router.onRefundAfterSaleFailed("");
                        }
                    } catch (Exception e) {
                        // Any read or parse failure is reported and then turned into an
                        // empty-message failure. This way the router gets an outcome whenever it
                        // and the body were present.
                        DTReportAPI.reportError(e, null);
                        e.printStackTrace();
                        if (RefundPresenter.this.router != null) {
                            RefundPresenter.this.router.onRefundAfterSaleFailed("");
                        }
                    }
                }
            });
        }
    }

    /**
     * Loads return info as an already-typed Response. Non-null data goes to
     * onCustomerReturnInfoData, and otherwise the server message goes to showFailed.
     */
    @Override
    public void getCustomerReturnInfo(BaseRxActivity activity, CustomerReturnBase base) {
        if (router != null && model != null) {
            Observable<Response<RefundReturnInfoData>> observable = model.getCustomerReturnInfo(activity, base);
            if (observable == null) {
                return;
            }
            observable.subscribe(new BaseLoadProductObserver<Response<RefundReturnInfoData>>(activity, true, true) {
                @Override
                public void showLoading(boolean... isShow) {
                    if (RefundPresenter.this.router != null) {
                        RefundPresenter.this.router.showLoading(isShow);
                    }
                }

                @Override
                public void cancelLoading() {
                    if (RefundPresenter.this.router != null) {
                        RefundPresenter.this.router.cancelLoading();
                    }
                }

                @Override
                public void onError(String errorStr) {
                    if (RefundPresenter.this.router != null) {
                        RefundPresenter.this.router.showFailed(errorStr);
                    }
                }

                @Override
                public void onResponse(Response<RefundReturnInfoData> response) {

                    if (response != null && response.getData() != null) {
                        if (RefundPresenter.this.router != null) {
                            RefundPresenter.this.router.onCustomerReturnInfoData(response.getData());
                        }
                    } else {
                        if (RefundPresenter.this.router != null) {
                            RefundPresenter.this.router.showFailed(response.getMessage());
                        }
                    }
                }
            });
        }
    }

    /**
     * Fetches the after-sale reasons as raw JSON and finishes with onRefundAfterSaleReason. The
     * exception is a failure code that carries a non-blank message: that message goes to
     * onRefundSubmitFailed instead.
     */
    @Override
    public void getRefundAfterSaleReason(BaseRxActivity activity, CustomerReturnBase base) {
        if (router != null && model != null) {
            Observable<ResponseBody> observable = model.getRefundAfterSaleReason(activity, base);
            if (observable == null) {
                return;
            }
            observable.subscribe(new BaseLoadProductObserver<ResponseBody>(activity, true, true) {
                @Override
                public void showLoading(boolean... isShow) {
                    if (RefundPresenter.this.router != null) {
                        RefundPresenter.this.router.showLoading(isShow);
                    }
                }

                @Override
                public void cancelLoading() {
                    if (RefundPresenter.this.router != null) {
                        RefundPresenter.this.router.cancelLoading();
                    }
                }

                @Override
                public void onError(String errorStr) {
                    if (RefundPresenter.this.router != null) {
                        RefundPresenter.this.router.showFailed(errorStr);
                    }
                }

                @Override
                public void onResponse(ResponseBody body) {
                    // Stays null when the code is missing, when data is absent, when parsing
                    // throws, or when a failure code has a blank message. The router then receives
                    // null.
                    List<RefundStatusData> data = null;
                    try {
                        if (RefundPresenter.this.router == null) {
                            return;
                        }
                        Gson gson = new Gson();
                        String resultStr = body.string();
                        JsonResponse baseResponse = new JsonResponse(resultStr);
                        JSONObject dataObj = baseResponse.toJsonObject();
                        if (dataObj != null) {
                            if (dataObj.has("code")) {
                                // getInt throws on a non-numeric code, and the catch turns that
                                // into a null list.
                                int code = dataObj.getInt("code");
                                // optString gives an empty message when message is absent.
                                String msg = dataObj.optString("message");
                                if (code == 1 || code == 10000) {
                                    // The anonymous TypeToken subclass keeps the
                                    // List<RefundStatusData> type that erasure would otherwise
                                    // lose, so Gson builds RefundStatusData items.
                                    Type type = new TypeToken<List<RefundStatusData>>() {
                                    }.getType();
                                    if (dataObj.has("data")) {
                                        // optJSONArray returns null when data is not an array. The
                                        // toString call then throws inside the try, which leaves
                                        // data null.
                                        JSONArray jsonArray = dataObj.optJSONArray("data");
                                        data = gson.fromJson(jsonArray.toString(), type);
                                    }
                                } else {
                                    // For example, code 3 with message "closed" calls
                                    // onRefundSubmitFailed("closed") and stops. Code 3 with a
                                    // blank message falls through and delivers a null list.
                                    if (!TextUtil.isBlankText(msg)) {
                                        RefundPresenter.this.router.onRefundSubmitFailed(msg);
                                        return;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        DTReportAPI.reportError(e, null);
                        e.printStackTrace();
                    }
                    RefundPresenter.this.router.onRefundAfterSaleReason(data);
                }
            });
        }
    }

    /**
     * Runs the model's updateRefundMoney request, which yields a typed Response. Non-null data
     * goes to onRefundAfterUpdateMoney, and otherwise the message goes to showFailed.
     */
    @Override
    public void updateRefundMoney(BaseRxActivity activity, CustomerReturnBase base) {
        if (router != null && model != null) {
            Observable<Response<RefundReturnInfoData>> observable = model.updateRefundMoney(activity, base);
            if (observable == null) {
                return;
            }
            observable.subscribe(new BaseLoadProductObserver<Response<RefundReturnInfoData>>(activity, true, true) {
                @Override
                public void showLoading(boolean... isShow) {
                    if (RefundPresenter.this.router != null) {
                        RefundPresenter.this.router.showLoading(isShow);
                    }
                }

                @Override
                public void cancelLoading() {
                    if (RefundPresenter.this.router != null) {
                        RefundPresenter.this.router.cancelLoading();
                    }
                }

                @Override
                public void onError(String errorStr) {
                    if (RefundPresenter.this.router != null) {
                        RefundPresenter.this.router.showFailed(errorStr);
                    }
                }

                @Override
                public void onResponse(Response<RefundReturnInfoData> response) {

                    // Loading is dismissed before either outcome is shown. This method is the only
                    // one that does this inside onResponse.
                    if (RefundPresenter.this.router != null) {
                        RefundPresenter.this.router.cancelLoading();
                    }
                    if (response != null && response.getData() != null) {
                        if (RefundPresenter.this.router != null) {
                            RefundPresenter.this.router.onRefundAfterUpdateMoney(response.getData());
                        }
                    } else {
                        if (RefundPresenter.this.router != null) {
                            RefundPresenter.this.router.showFailed(response.getMessage());
                        }
                    }
                }
            });
        }
    }

    /**
     * Unlike the other raw-JSON calls here, this one never examines the code field. Any data array
     * is parsed into RefundStatusData items and passed to onRefundGoodsInfoStatus, whatever the
     * code says.
     */
    @Override
    public void getRefundGoodsInfoStatus(BaseRxActivity activity, CustomerReturnBase base) {
        if (router != null && model != null) {
            Observable<ResponseBody> observable = model.getRefundGoodsInfoStatus(activity, base);
            if (observable == null) {
                return;
            }
            observable.subscribe(new BaseLoadProductObserver<ResponseBody>(activity, true, true) {
                @Override
                public void showLoading(boolean... isShow) {
                    if (RefundPresenter.this.router != null) {
                        RefundPresenter.this.router.showLoading(isShow);
                    }
                }

                @Override
                public void cancelLoading() {
                    if (RefundPresenter.this.router != null) {
                        RefundPresenter.this.router.cancelLoading();
                    }
                }

                @Override
                public void onError(String errorStr) {
                    if (RefundPresenter.this.router != null) {
                        RefundPresenter.this.router.showFailed(errorStr);
                    }
                }

                @Override
                public void onResponse(ResponseBody body) {
                    List<RefundStatusData> data = null;
                    try {
                        if (RefundPresenter.this.router == null) {
                            return;
                        }
                        Gson gson = new Gson();
                        String resultStr = body.string();
                        JsonResponse baseResponse = new JsonResponse(resultStr);
                        JSONObject dataObj = baseResponse.toJsonObject();
                        if (dataObj != null) {
                            if (dataObj.has("data")) {
                                Type type = new TypeToken<List<RefundStatusData>>() {
                                }.getType();
                                // getJSONArray throws when data is not an array. The catch reports
                                // it, the list stays null, and null is delivered.
                                JSONArray jsonArray = dataObj.getJSONArray("data");
                                data = gson.fromJson(jsonArray.toString(), type);
                            }
                        }
                    } catch (Exception e) {
                        DTReportAPI.reportError(e, null);
                        e.printStackTrace();
                    }
                    RefundPresenter.this.router.onRefundGoodsInfoStatus(data);
                }
            });
        }
    }

    /**
     * Submits the after-sale creation. A Response with data goes to onRefundSubmitCreateAfterSale,
     * and one with only a message goes to onRefundSubmitFailed. A null response, or one with
     * neither data nor message, gives the router no outcome.
     */
    @Override
    public void submitCreateAfterSale(BaseRxActivity activity, CustomerReturnBase base) {
        if (router != null && model != null) {
            Observable<Response<RefundBaseBeanV2>> observable = model.submitCreateAfterSale(activity, base);
            if (observable == null) {
                return;
            }
            observable.subscribe(new BaseLoadProductObserver<Response<RefundBaseBeanV2>>(activity, true, true) {
                @Override
                public void showLoading(boolean... isShow) {
                    if (RefundPresenter.this.router != null) {
                        RefundPresenter.this.router.showLoading(isShow);
                    }
                }

                @Override
                public void cancelLoading() {
                    if (RefundPresenter.this.router != null) {
                        RefundPresenter.this.router.cancelLoading();
                    }
                }

                @Override
                public void onError(String errorStr) {
                    // Transport errors use onRefundSubmitFailed, the same callback as a response
                    // that carries only a message.
                    if (RefundPresenter.this.router != null) {
                        RefundPresenter.this.router.onRefundSubmitFailed(errorStr);
                    }
                }

                @Override
                public void onResponse(Response<RefundBaseBeanV2> response) {

                    if (response != null && response.getData() != null) {
                        RefundPresenter.this.router.onRefundSubmitCreateAfterSale(response.getData());
                    } else if (response != null && response.getMessage() != null) {
                        RefundPresenter.this.router.onRefundSubmitFailed(response.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Pre-checks before creating an after-sale. Only code 10000 with a data object counts as
     * success. Once the router and body are present, every other path ends in
     * onRefundAfterSaleFailed with the server message or an empty string.
     */
    @Override
    public void preCheckForCreateAfterSale(BaseRxActivity activity, CustomerReturnBase base) {
        if (router != null && model != null) {
            Observable<ResponseBody> observable = model.preCheckForCreateAfterSale(activity, base);
            if (observable == null) {
                return;
            }
            observable.subscribe(new BaseLoadProductObserver<ResponseBody>(activity, true, true) {
                @Override
                public void showLoading(boolean... isShow) {
                    if (RefundPresenter.this.router != null) {
                        RefundPresenter.this.router.showLoading(isShow);
                    }
                }

                @Override
                public void cancelLoading() {
                    if (RefundPresenter.this.router != null) {
                        RefundPresenter.this.router.cancelLoading();
                    }
                }

                @Override
                public void onError(String errorStr) {
                    if (RefundPresenter.this.router != null) {
                        // Transport errors share the failure callback used for rejected
                        // pre-checks.
                        RefundPresenter.this.router.onRefundAfterSaleFailed(errorStr);
                    }
                }

                @Override
                public void onResponse(ResponseBody baseBeanResponse) {
                    // Set as soon as a code exists, so a later failure report carries the server
                    // message. For example, code 10000 without a data object reports that reply's
                    // message.
                    String errorStr = "";
                    RefundBaseBean baseBean = null;
                    try {
                        if (RefundPresenter.this.router == null || baseBeanResponse == null) {
                            return;
                        }
                        Gson gson = new Gson();
                        String resultStr = baseBeanResponse.string();
                        JsonResponse baseResponse = new JsonResponse(resultStr);
                        JSONObject dataObj = baseResponse.toJsonObject();
                        if (dataObj != null) {
                            if (dataObj.has("code")) {
                                int code = dataObj.optInt("code");
                                errorStr = dataObj.optString("message");
                                if (code == 10000) {
                                    if (dataObj.optJSONObject("data") != null) {
                                        baseBean = gson.fromJson(
                                                dataObj
                                                        .optJSONObject("data")
                                                        .toString(), RefundBaseBean.class);
                                    }
                                } else {
                                    // A non-blank message is reported immediately. A blank one
                                    // falls through to the same failure call below, carrying the
                                    // blank text.
                                    if (!TextUtil.isBlankText(errorStr)) {
                                        RefundPresenter.this.router.onRefundAfterSaleFailed(errorStr);
                                        return;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        DTReportAPI.reportError(e, null);
                        e.printStackTrace();
                    }
                    // baseBean is non-null only on the code 10000 path with a parsable data
                    // object. Any exception leaves it null and leads to the failure call.
                    if (baseBean != null) {
                        RefundPresenter.this.router.onRefundPreCheckForCreateAfterSale(baseBean);
                    } else {
                        RefundPresenter.this.router.onRefundAfterSaleFailed(errorStr);
                    }
                }
            });
        }
    }
}
