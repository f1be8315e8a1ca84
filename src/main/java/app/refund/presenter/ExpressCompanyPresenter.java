/*
 * Serves the express-return step of a refund with two requests through the same model: one loads
 * the list of express companies, and the other submits the express details held in base. Both
 * subscribe an observer whose loading, cancel and error hooks pass straight to the view when it is
 * present. Both parse the raw body into a JSON object before calling one view callback. The
 * company list is read from the top-level "data" array without checking any code. The submit
 * result uses the rule that code 1 or 10000 means success, and turns other coded replies that
 * carry a message into an error bean. The two methods share no state beyond the view and model
 * fields set in the constructor.
 */
package app.refund.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.OrderRefund.bean.RefundBaseBean;
import cn.DorteMex.Activity.OrderRefund.bean.RefundExpressCompany;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TextUtil;

import app.aftersale.ExpressSubmitApiImpl;
import app.json2.JsonResponse;

import com.google.gson.Gson;

import contract2.ReturnRefundContract;

import java.util.List;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class ExpressCompanyPresenter extends ReturnRefundContract.ReturnRefundPresenter {

    public ExpressCompanyPresenter(ReturnRefundContract.ReturnRefundRouter router) {
        view = router;
        model = new ExpressSubmitApiImpl();
    }

    @Override
    public void showRefundResult(BaseRxActivity rxActivity, CustomerReturnBase base) {
        if (view != null) {
            if (model != null) {
                // A null observable means nothing is sent and the view hears nothing.
                Observable<ResponseBody> observable = model.fetchExpressCompanies(rxActivity, base);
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
                        List<RefundExpressCompany> data = null;
                        try {
                            // Only the view is checked here. A null body would throw on the next
                            // line, be caught and reported, and the view would then receive null.
                            if (view == null) {
                                return;
                            }
                            Gson gson = new Gson();
                            JSONObject object = new JsonResponse(responseBody.string()).toJsonObject();
                            // Companies are taken whenever "data" exists, whatever the "code" is.
                            // If "data" is present but not an array, optJSONArray returns null and
                            // the toString call throws into the catch.
                            if (object != null && object.has("data")) {
                                data = gson.fromJson(object.optJSONArray("data").toString(), new com.google.gson.reflect.TypeToken<List<RefundExpressCompany>>() {
                                }.getType());
                            }
                        } catch (Exception e) {
                            DTReportAPI.reportException(e, null);
                            e.printStackTrace();
                        }
                        // Called with null when there is no "data" key or parsing failed, so the
                        // view must handle a null list.
                        view.onLoadRefundExpressCompany(data);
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

    @Override
    public void showRefundError(BaseRxActivity rxActivity, CustomerReturnBase base) {
        if (view != null) {
            if (model != null) {
                // Uses the same model as showRefundResult, but this request submits the express
                // information carried in base.
                Observable<ResponseBody> observable = model.submitExpressInfo(rxActivity, base);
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
                                    // getInt throws if "code" is present but not numeric; the
                                    // catch then leaves baseBean null.
                                    int code = object.getInt("code");
                                    // optString gives an empty message when "message" is absent.
                                    String message = object.optString("message");
                                    // Example: {"code":1,"data":{...}} gives the parsed bean;
                                    // {"code":2,"message":"x"} gives a bean with code -1 and
                                    // message "x"; {"code":2} with no message leaves baseBean
                                    // null. A success reply without a "data" object throws at
                                    // toString and also ends null.
                                    if (code == 1 || code == 10000) {
                                        //请求成功
                                        baseBean = gson.fromJson(object.optJSONObject("data").toString(), RefundBaseBean.class);
                                    } else if (!TextUtil.isEmpty(message)) {
                                        // The locally built bean carries code -1 and the server's
                                        // message, so the view receives the failure text in the
                                        // same type it gets on success.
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
                        // Null reaches the view when the reply had no code, when an error code
                        // came without a message, or when parsing failed.
                        view.onLoadRefundSubmitExpressInfo(baseBean);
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
}
