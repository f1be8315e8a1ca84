/*
 * Drives the after-sale cancel and detail screens. Each of the four presenter methods gets an
 * Observable from RefundDetailImpl, subscribes with a BaseLoadProductObserver tied to the
 * activity, and reports its result to its own CancelView callback. Three of them read a raw JSON
 * body through ResponseBean and accept codes 1 and 10000 as success. The detail request instead
 * receives a typed RefundDetailWrap and does no parsing. Loading, cancel and error events go to
 * the same view behind null checks, and the view and model are fixed in the constructor.
 */
package cn.DorteMex.Activity.CustomerReturn.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.afterSale.contract.CancelContract.CancelPresenter;
import cn.DorteMex.Activity.afterSale.contract.CancelContract.CancelView;
import cn.DorteMex.Activity.CustomerReturn.request.RefundDetailImpl;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.OrderRefund.bean.RefundBaseBean;
import cn.DorteMex.Activity.OrderRefund.bean.RefundDetailWrap;
import cn.DorteMex.util.CarTextUtils;

import com.google.gson.Gson;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import cn.dortemex.baseutility.bean.ResponseBean;

/**
 * 售后撤销详情
 */
public class RefundCancelPresenter extends CancelPresenter {

    /**
     * Sets the shared view and model that every request method below reads.
     */
    public RefundCancelPresenter(CancelView mView) {
        this.view = mView;
        this.model = new RefundDetailImpl();
    }

    @Override
    public void cancelRefundTask(BaseRxActivity activity, CustomerReturnBase base) {
        if (view == null || model == null) {
            return;
        }
        // Sends model.cancelRefund; if it returns a null Observable, the call ends with no view
        // callback.
        Observable<ResponseBody> cancelRefundZ = model.cancelRefund(activity, base);
        if (cancelRefundZ == null) {
            return;
        }
        cancelRefundZ.subscribe(new BaseLoadProductObserver<ResponseBody>(activity, true, true) {
            @Override
            protected void onResponse(ResponseBody string) {
                // Stays null unless the reply parses into a success bean, or into a failure that
                // carries a message.
                RefundBaseBean companyList = null;
                try {
                    if (view == null) {
                        return;
                    }
                    Gson gson = new Gson();
                    // The body is consumed once here, since an OkHttp response body cannot be read
                    // a second time.
                    ResponseBean bean = new ResponseBean(string.string());
                    JSONObject object = bean.getJsonObject();
                    if (object != null && object.has("code")) {
                        int code = object.getInt("code");
                        // optString gives an empty message when "message" is absent.
                        String msg = object.optString("message");
                        if (code == 1 || code == 10000) {
                            // On success the data object is mapped onto RefundBaseBean. If data is
                            // absent, optJSONObject returns null, toString throws, and the catch
                            // leaves companyList null.
                            companyList = gson.fromJson(object.optJSONObject("data").toString(), RefundBaseBean.class);
                        } else {
                            // A failure with text becomes a bean with code -1 that carries the
                            // server message. For example, {"code":3,"message":"x"} gives code -1
                            // and message "x". A failure with an empty message leaves companyList
                            // null, which is the same result as a parse error.
                            if (!CarTextUtils.isEmptyOrNull(msg)) {
                                companyList = new RefundBaseBean();
                                companyList.setCode(-1);
                                companyList.setMessage(msg);
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Also reached after a caught exception, so the view gets a call unless the early
                // return above was taken.
                view.onLoadRefundCancelAfterSale(companyList);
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
                    view.showFailed(msg);
                }
            }

            @Override
            protected void showLoading(boolean[] isShow) {
                if (view != null) {
                    view.showLoading(isShow);
                }
            }
        });
    }

    @Override
    public void uploadFiles(BaseRxActivity activity, CustomerReturnBase base) {
        // Sends model.cancelPickupTask and reports a success flag plus a message, not a bean,
        // through onLoadRefundCancelPickupTask.
        Observable<ResponseBody> cancelZ = model.cancelPickupTask(activity, base);
        if (cancelZ == null) {
            return;
        }
        cancelZ.subscribe(new BaseLoadProductObserver<ResponseBody>(activity, true, true) {
            @Override
            protected void onResponse(ResponseBody string) {
                // With these defaults, an unparseable or unrecognised reply reports false with an
                // empty message.
                String msg = "";
                boolean isSuccess = false;
                try {
                    if (view == null) {
                        return;
                    }
                    ResponseBean bean = new ResponseBean(string.string());
                    JSONObject object = bean.getJsonObject();
                    if (object != null && object.has("code")) {
                        // The code is read through optString, so a numeric code and a string code
                        // both reach parseIntegerSafe as text.
                        int code = CarTextUtils.parseIntegerSafe(object.optString("code"));
                        // On success the outcome comes from data.success and data.message. For
                        // example, {"code":1,"data":{"success":true,"message":"ok"}} reports true
                        // and "ok". A missing data object keeps false and empty text.
                        if (code == 1 || code == 10000) {
                            JSONObject dataObject = object.optJSONObject("data");
                            if (dataObject != null) {
                                isSuccess = dataObject.optBoolean("success");
                                msg = dataObject.optString("message");
                            }
                        } else {
                            // On any other code isSuccess stays false, and the top-level message
                            // is passed on as it is.
                            msg = object.optString("message");
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Runs after the catch, so the view gets a result even when parsing failed.
                view.onLoadRefundCancelPickupTask(isSuccess, msg);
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
                    view.showFailed(msg);
                }
            }

            @Override
            protected void showLoading(boolean[] isShow) {
                if (view != null) {
                    view.showLoading(isShow);
                }
            }
        });
    }

    @Override
    public void cancelPickupTask(BaseRxActivity activity, CustomerReturnBase base) {
        if (view == null || model == null) {
            return;
        }
        // Asks the model for a typed RefundDetailWrap, so no JSON parsing happens here; the object
        // goes straight to onLoadCustomerDetailsCompanyList.
        Observable<RefundDetailWrap> cancelZ = model.loadRefundDetail(activity, base);
        if (cancelZ == null) {
            return;
        }
        cancelZ.subscribe(new BaseLoadProductObserver<RefundDetailWrap>(activity, true, true) {
            @Override
            protected void onResponse(RefundDetailWrap object) {
                if (view != null) {
                    view.onLoadCustomerDetailsCompanyList(object);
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
                    view.showFailed(msg);
                }
            }

            @Override
            protected void showLoading(boolean[] isShow) {
                if (view != null) {
                    view.showLoading(isShow);
                }
            }
        });
    }

    @Override
    public void submitFiles(BaseRxActivity activity, CustomerReturnBase base) {
        if (view == null || model == null) {
            return;
        }
        // Sends model.uploadFiles and parses the reply by the same code and message rules as
        // cancelRefundTask. The result is reported to onLoadAddAfterSaleFiles.
        Observable<ResponseBody> fileZ = model.uploadFiles(activity, base);
        if (fileZ == null) {
            return;
        }
        fileZ.subscribe(new BaseLoadProductObserver<ResponseBody>(activity, true, true) {
            @Override
            protected void onResponse(ResponseBody string) {
                RefundBaseBean companyList = null;
                try {
                    if (view == null) {
                        return;
                    }
                    Gson gson = new Gson();
                    ResponseBean bean = new ResponseBean(string.string());
                    JSONObject object = bean.getJsonObject();
                    if (object != null && object.has("code")) {
                        int code = object.getInt("code");
                        // A missing "message" reads as empty.
                        String msg = object.optString("message");
                        if (code == 1 || code == 10000) {
                            // A success reply without a data object throws on toString and ends in
                            // the catch, so the view gets null.
                            companyList = gson.fromJson(object.optJSONObject("data").toString(), RefundBaseBean.class);
                        } else {
                            // A non-success code with a non-empty message becomes a code -1 bean,
                            // so the view can show the server text; with no message the result
                            // stays null.
                            if (!CarTextUtils.isEmptyOrNull(msg)) {
                                companyList = new RefundBaseBean();
                                companyList.setCode(-1);
                                companyList.setMessage(msg);
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Runs after the catch, so parse failures reach the view as null, unless the early
                // return for a null view was taken.
                view.onLoadAddAfterSaleFiles(companyList);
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
                    view.showFailed(msg);
                }
            }

            @Override
            protected void showLoading(boolean[] isShow) {
                if (view != null) {
                    view.showLoading(isShow);
                }
            }
        });
    }
}
