/*
 * Handles express-company data for a return. submitExpressInfo fetches a JSON array and parses it
 * into a list of RefundExpressCompany. loadExpressCompanies sends a request whose reply is parsed
 * into a RefundBaseBean. Both get an Observable from ExpressSubmitImpl, subscribe with a
 * BaseLoadProductObserver bound to the activity, and forward loading, cancel and error events to
 * the view behind null checks. The view and model set in the constructor are shared by both
 * methods.
 */
package cn.DorteMex.Activity.CustomerReturn.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.afterSale.contract.ExpressContract.ExpressPresenter;
import cn.DorteMex.Activity.afterSale.contract.ExpressContract.ExpressView;
import cn.DorteMex.Activity.CustomerReturn.request.ExpressSubmitImpl;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.OrderRefund.bean.RefundBaseBean;
import cn.DorteMex.Activity.OrderRefund.bean.RefundExpressCompany;
import cn.DorteMex.util.CarTextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.List;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import cn.dortemex.baseutility.bean.ResponseBean;

/**
 * 退货快递公司及快递信息提交
 */
public class RefundExpressPresenter extends ExpressPresenter {

    /**
     * Both request methods return early when either of these fields is null.
     */
    public RefundExpressPresenter(ExpressView mView) {
        this.view = mView;
        this.model = new ExpressSubmitImpl();
    }

    @Override
    public void submitExpressInfo(BaseRxActivity activity, CustomerReturnBase base) {
        if (view == null || model == null) {
            return;
        }
        // The request is model.cancelBookingReturn; if it returns a null Observable, the call ends
        // without any view callback.
        Observable<ResponseBody> expressZ = model.cancelBookingReturn(activity, base);
        if (expressZ == null) {
            return;
        }
        expressZ.subscribe(new BaseLoadProductObserver<ResponseBody>(activity, true, true) {
            @Override
            protected void onResponse(ResponseBody string) {
                List<RefundExpressCompany> companyList = null;
                try {
                    if (view == null) {
                        return;
                    }
                    Gson gson = new Gson();
                    ResponseBean bean = new ResponseBean(string.string());
                    JSONObject object = bean.getJsonObject();
                    // No code is checked here, so any reply with a data key is parsed. For
                    // example, {"data":[{...},{...}]} gives a two-element list. If data is not an
                    // array, optJSONArray returns null, toString throws, and the list stays null.
                    if (object != null && object.has("data")) {
                        companyList = gson.fromJson(object.optJSONArray("data").toString(), new TypeToken<List<RefundExpressCompany>>() {}.getType());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Called after the catch, so a parse failure still reaches the view as a null
                // list.
                view.onLoadRefundExpressCompany(companyList);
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
    public void loadExpressCompanies(BaseRxActivity activity, CustomerReturnBase base) {
        if (view == null || model == null) {
            return;
        }
        // The request is model.cancelPickupTask, and its parsed reply is delivered to
        // onLoadRefundSubmitExpressInfo.
        Observable<ResponseBody> companyZ = model.cancelPickupTask(activity, base);
        if (companyZ == null) {
            return;
        }
        companyZ.subscribe(new BaseLoadProductObserver<ResponseBody>(activity, true, true) {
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
                        // optString gives an empty message when "message" is missing.
                        String msg = object.optString("message");
                        // Codes 1 and 10000 map data onto RefundBaseBean, and a missing data
                        // object throws into the catch. Other codes with a non-empty message give
                        // a code -1 bean carrying that message; for example,
                        // {"code":0,"message":"x"} gives code -1 and message "x". With no message
                        // the result stays null.
                        if (code == 1 || code == 10000) {
                            companyList = gson.fromJson(object.optJSONObject("data").toString(), RefundBaseBean.class);
                        } else {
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
                // Reached after parse errors as well, so the view may receive null here.
                view.onLoadRefundSubmitExpressInfo(companyList);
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
