/*
 * Loads the data used to choose an after-sale service. cancelAfterSale fetches goods info and
 * hands a list of RefundCustomerSales to customerReturnGoodsInfo. uploadFiles fetches service
 * options and hands a list of RefundServiceData to customerReturnSelectService. Both get an
 * Observable from OrderGoodsImpl, subscribe with a BaseLoadProductObserver bound to the activity,
 * and send loading, cancel and error events to the view after a null check. Neither method checks
 * a response code; parsing depends only on whether data is present.
 */
package cn.DorteMex.Activity.CustomerReturn.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.afterSale.contract.RefundDetailContract.RefundDetailPresenter;
import cn.DorteMex.Activity.afterSale.contract.RefundDetailContract.RefundDetailView;
import cn.DorteMex.Activity.CustomerReturn.request.OrderGoodsImpl;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.OrderRefund.bean.RefundCustomerSales;
import cn.DorteMex.Activity.OrderRefund.bean.RefundServiceData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.List;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import cn.dortemex.baseutility.bean.ResponseBean;

/**
 * 选择服务方式数据
 */
public class ServiceDataPresenter extends RefundDetailPresenter {

    /**
     * Sets the view and model that both methods read; each method returns early if either one is
     * null.
     */
    public ServiceDataPresenter(RefundDetailView mView) {
        this.view = mView;
        this.model = new OrderGoodsImpl();
    }

    @Override
    public void cancelAfterSale(BaseRxActivity activity, CustomerReturnBase base) {
        if (view == null || model == null) {
            return;
        }
        // If loadGoodsInfo returns a null Observable, the call ends without subscribing, so no
        // view callback fires.
        Observable<ResponseBody> cancelZ = model.loadGoodsInfo(activity, base);
        if (cancelZ == null) {
            return;
        }
        cancelZ.subscribe(new BaseLoadProductObserver<ResponseBody>(activity, true, true) {
            @Override
            protected void onResponse(ResponseBody string) {
                List<RefundCustomerSales> customerList = null;
                try {
                    // Returning inside the try also skips the view call after the catch, so a null
                    // view gets nothing.
                    if (view == null) {
                        return;
                    }
                    Gson gson = new Gson();
                    ResponseBean bean = new ResponseBean(string.string());
                    JSONObject object = bean.getJsonObject();
                    if (object != null && object.has("data")) {
                        // getJSONObject throws if data is not an object, and the catch turns that
                        // into a null list. A reply of {"data":{"afterSales":[]}} gives an empty
                        // list, not null.
                        JSONObject customerObject = object.getJSONObject("data");
                        if (customerObject != null && customerObject.has("afterSales")) {
                            String customer = customerObject.optJSONArray("afterSales").toString();
                            customerList = gson.fromJson(customer, new TypeToken<List<RefundCustomerSales>>() {}.getType());
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Reached after parse errors too, in which case null is passed.
                view.customerReturnGoodsInfo(customerList);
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
        if (view == null || model == null) {
            return;
        }
        // loadGoodsOptions is expected to reply with data as a JSON array. If data is not an
        // array, optJSONArray returns null and toString throws, which leaves serviceMode null.
        Observable<ResponseBody> serviceZ = model.loadGoodsOptions(activity, base);
        if (serviceZ == null) {
            return;
        }
        serviceZ.subscribe(new BaseLoadProductObserver<ResponseBody>(activity, true, true) {
            @Override
            protected void onResponse(ResponseBody string) {
                List<RefundServiceData> serviceMode = null;
                try {
                    if (view == null) {
                        return;
                    }
                    Gson gson = new Gson();
                    ResponseBean bean = new ResponseBean(string.string());
                    JSONObject object = bean.getJsonObject();
                    // Any reply that has a data key is parsed, whatever its code. For example,
                    // {"data":[{...}]} gives one RefundServiceData.
                    if (object != null && object.has("data")) {
                        serviceMode = gson.fromJson(object.optJSONArray("data").toString(), new TypeToken<List<RefundServiceData>>() {}.getType());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Called even when parsing failed, so the view can receive a null list here.
                view.customerReturnSelectService(serviceMode);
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
