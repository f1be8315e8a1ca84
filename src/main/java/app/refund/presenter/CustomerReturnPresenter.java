/*
 * Issues a cancel-pickup request for an after-sale return through the model built in the
 * constructor, and turns the reply into a list of after-sale records for the view. Loading, cancel
 * and error hooks of the subscribing observer are forwarded to the view, each guarded by a null
 * check on it. The reply body is parsed into a JSON object. Only a code of 1 or 10000 with a
 * "data" object holding an "afterSales" array yields a list; every other parsed outcome hands the
 * view null.
 */
package app.refund.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.OrderRefund.bean.RefundCustomerSales;
import cn.DorteMex.ui.DTReportAPI;

import app.aftersale.ReturnListApiImpl;
import app.json2.JsonResponse;

import com.google.gson.Gson;

import contract2.ReturnCancelContract;

import java.util.List;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class CustomerReturnPresenter extends ReturnCancelContract.ReturnCancelPresenter {

    /**
     * Both inherited fields are set here, so once an instance exists with a non-null router,
     * showCancelResult's null checks pass.
     */
    public CustomerReturnPresenter(ReturnCancelContract.ReturnCancelRouter router) {
        view = router;
        model = new ReturnListApiImpl();
    }

    @Override
    public void showCancelResult(BaseRxActivity rxActivity, final CustomerReturnBase base) {
        if (view != null && model != null) {
            // A null observable from the model ends the call silently: nothing is subscribed and
            // the view gets no callback.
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
                    List<RefundCustomerSales> data = null;
                    try {
                        // Returning here exits onResponse entirely, so with no view or no body the
                        // list callback at the end is skipped, unlike the parse-failure path.
                        if (view == null || responseBody == null) {
                            return;
                        }
                        Gson gson = new Gson();
                        JSONObject object = new JsonResponse(responseBody.string()).toJsonObject();
                        if (object != null) {
                            if (object.has("code")) {
                                int code = object.getInt("code");
                                // Example: {"code":10000,"data":{"afterSales":[...]}} fills the
                                // list, while {"code":0} or a data object without "afterSales"
                                // leaves data null.
                                if (code == 1 || code == 10000) {
                                    //请求成功
                                    JSONObject data_object = object.optJSONObject("data");
                                    if (data_object != null && data_object.has("afterSales")) {
                                        // The TypeToken subclass captures
                                        // List<RefundCustomerSales>, so Gson builds elements of
                                        // that type rather than generic maps.
                                        data = gson.fromJson(data_object.getJSONArray("afterSales").toString(), new com.google.gson.reflect.TypeToken<List<RefundCustomerSales>>() {
                                        }.getType());
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any failure while reading or parsing the body is reported and swallowed.
                        // Data is then still null because the assignment never completed.
                        DTReportAPI.reportException(e, null);
                        e.printStackTrace();
                    }
                    // Reached on both success and failure, so the view must accept a null list.
                    view.onLoadCustomerReturnListDao(data);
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
