/*
 * Runs the pickup and booking steps of a return. Each method asks PickupRequestImpl for an
 * Observable and subscribes with a BaseLoadProductObserver, which passes loading and error states
 * to the view. It then turns the JSON response into the arguments of one view callback. Both
 * methods treat codes 1 and 10000 as success and return early when the view or model is null or no
 * request was built. Parse errors are printed and swallowed, so the defaults (empty strings or
 * null) are what the view receives.
 */
package cn.DorteMex.Activity.CustomerReturn.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.afterSale.contract.CustomerReturnContract;
import cn.DorteMex.Activity.CustomerReturn.request.PickupRequestImpl;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.OrderRefund.bean.RefundPickupApplyInfo;

import cn.dortemex.baseutility.bean.ResponseBean;

import com.google.gson.Gson;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 售后上门取件
 */
public class CustomerReturnPickupPresenter extends CustomerReturnContract.CustomerReturnPresenter {

    /**
     * The model is fixed to PickupRequestImpl; a null Observable from it makes both methods do
     * nothing.
     */
    public CustomerReturnPickupPresenter(CustomerReturnContract.CustomerReturnView view) {
        this.view = view;
        this.model = new PickupRequestImpl();
    }

    @Override
    public void fetchPickupTask(final BaseRxActivity context, CustomerReturnBase customerReturnBase, final boolean isM
    ) {
        if (view == null || model == null) return;
        Observable<ResponseBody> observable = model.createPickupTask(context, customerReturnBase);
        if (observable == null) return;
        observable.subscribe(new BaseLoadProductObserver<ResponseBody>(context, true, true) {
            @Override
            protected void onResponse(ResponseBody result) {
                String taskId = "";
                String text = "";
                try {
                    // A null body or a detached view ends here with no callback at all, while the
                    // exception path below still reports to the view.
                    if (null == view || result == null) return;
                    String body = result.string();
                    ResponseBean resultObjectNoErrorMessage = new ResponseBean(body);
                    JSONObject jsonObject = resultObjectNoErrorMessage.getJsonObject();
                    if (jsonObject != null && jsonObject.has("code")) {
                        // optInt yields 0 for a missing or non-numeric code, which lands in the
                        // failure branch instead of throwing as getInt would.
                        int code = jsonObject.optInt("code");
                        if (code == 1 || code == 10000) {
                            JSONObject dataobject = jsonObject.optJSONObject("data");
                            if (null != dataobject) {
                                // On success both values come from the "data" object; a success
                                // without "data" leaves both empty.
                                taskId = dataobject.optString("taskId");
                                text = dataobject.optString("message");
                            }
                        } else {
                            // On failure only the top-level message is reported and taskId stays
                            // empty.
                            text = jsonObject.optString("message");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (view != null) {
                    // Called with two empty strings when the response has no "code" or parsing
                    // throws.
                    view.onLoadBookingAfterSaleCreatePickupData(taskId, text);
                }
            }

            @Override
            protected void cancelLoading() {
                if (view != null) {
                    view.cancelLoading();
                }
            }

            @Override
            protected void onError(String e) {
                if (view != null) {
                    view.showFailed(e);
                }
            }

            @Override
            protected void showLoading(boolean[] cancelable) {
                if (view != null) {
                    view.showLoading(cancelable);
                }
            }

        });
    }

    @Override
    public void fetchBookingTask(final BaseRxActivity context, CustomerReturnBase customerReturnBase, boolean isM) {
        if (view == null || model == null) return;
        Observable<ResponseBody> observable = model.createBookingTask(context, customerReturnBase);
        if (observable == null) return;
        observable.subscribe(new BaseLoadProductObserver<ResponseBody>(context, true, true) {
            @Override
            protected void onResponse(ResponseBody result) {
                RefundPickupApplyInfo pickupInfo = null;
                try {
                    if (null == view || result == null) return;
                    Gson gsonSerializer = new Gson();
                    String body = result.string();
                    ResponseBean resultObjectNoErrorMessage = new ResponseBean(body);
                    JSONObject jsonObject = resultObjectNoErrorMessage.getJsonObject();
                    if (jsonObject != null && jsonObject.has("code")) {
                        // getInt throws on a non-numeric code, and the catch leaves pickupInfo
                        // null.
                        int code = jsonObject.getInt("code");
                        if (code == 1 || code == 10000) {
                            // A non-success code or a missing "data" object also leaves pickupInfo
                            // null, and no server message is passed on, so the view sees only
                            // null.
                            if (jsonObject.optJSONObject("data") != null) {
                                pickupInfo = gsonSerializer.fromJson(jsonObject.optJSONObject("data").toString(), RefundPickupApplyInfo.class);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                view.onLoadBookingCustomerReturnData(pickupInfo);
            }

            @Override
            protected void cancelLoading() {
                if (view != null) {
                    view.cancelLoading();
                }
            }

            @Override
            protected void onError(String e) {
                if (view != null) {
                    view.showFailed(e);
                }
            }

            @Override
            protected void showLoading(boolean[] cancelable) {
                if (view != null) {
                    view.showLoading(cancelable);
                }
            }
        });
    }

}
