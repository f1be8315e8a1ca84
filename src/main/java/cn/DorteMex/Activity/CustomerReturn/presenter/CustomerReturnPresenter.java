/*
 * Loads the after-sale return list for a view. fetchBookingTask asks PageListImpl for an
 * Observable of the raw response and subscribes with a BaseLoadProductObserver bound to the
 * activity. The JSON body becomes a list of RefundCustomerSales, which is handed to
 * onLoadCustomerReturnListDao. Loading, cancel and error events go to the same view, and each one
 * checks for a null view first. The view and model are set once in the constructor.
 */
package cn.DorteMex.Activity.CustomerReturn.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.afterSale.contract.BookingContract.BookingPresenter;
import cn.DorteMex.Activity.afterSale.contract.BookingContract.BookingView;
import cn.DorteMex.Activity.CustomerReturn.request.PageListImpl;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.OrderRefund.bean.RefundCustomerSales;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.List;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import cn.dortemex.baseutility.bean.ResponseBean;

/**
 * 退货列表
 */
public class CustomerReturnPresenter extends BookingPresenter {

    /**
     * Sets the view and model that fetchBookingTask needs; that method does nothing unless both
     * are non-null.
     */
    public CustomerReturnPresenter(BookingView mView) {
        this.view = mView;
        this.model = new PageListImpl();
    }

    @Override
    public void fetchBookingTask(BaseRxActivity activity, CustomerReturnBase base, boolean isAll) {
        if (view == null || model == null) {
            return;
        }
        // If the model returns a null Observable, the call ends without subscribing, so the view
        // gets no callback at all.
        Observable<ResponseBody> returnListZ = model.loadReturnList(activity, base);
        if (returnListZ == null) {
            return;
        }
        returnListZ.subscribe(new BaseLoadProductObserver<ResponseBody>(activity, true, true) {
            @Override
            protected void onResponse(ResponseBody string) {
                List<RefundCustomerSales> customerList = null;
                try {
                    // Returning here inside the try also skips the view call after the catch, so
                    // nothing is reported for a null body.
                    if (view == null || string == null) {
                        return;
                    }
                    Gson gson = new Gson();
                    // string() reads the whole body, and an OkHttp body can be read only once, so
                    // it is read here a single time into ResponseBean.
                    ResponseBean bean = new ResponseBean(string.string());
                    JSONObject object = bean.getJsonObject();
                    if (object != null && object.has("code")) {
                        int code = object.getInt("code");
                        // Only codes 1 and 10000 count as success. For example,
                        // {"code":1,"data":{"afterSales":[{...}]}} gives a one-element list. Any
                        // other code, a missing data object or a missing afterSales key leaves
                        // customerList null.
                        if (code == 1 || code == 10000) {
                            JSONObject dataObject = object.optJSONObject("data");
                            if (dataObject != null && dataObject.has("afterSales")) {
                                String data = dataObject.getJSONArray("afterSales").toString();
                                customerList = gson.fromJson(data, new TypeToken<List<RefundCustomerSales>>() {}.getType());
                            }
                        }
                    }
                } catch (Exception ex) {
                    // Parse errors are only logged, and control falls through to the view call, so
                    // a failed parse reaches the view as a null list.
                    ex.printStackTrace();
                }
                view.onLoadCustomerReturnListDao(customerList);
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
