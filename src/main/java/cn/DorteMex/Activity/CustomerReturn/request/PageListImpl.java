/*
 * Implements the booking model's list fetch. The page number from the CustomerReturnBase is posted
 * as {"pageIndex": n} to the customer-return list endpoint through RetrofitManager instance 9,
 * with the activity's schedulers composed on.
 */
package cn.DorteMex.Activity.CustomerReturn.request;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.afterSale.contract.BookingContract;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.CustomerReturnService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;

import org.json.JSONObject;

public class PageListImpl implements BookingContract.BookingModel{
    @Override
    public Observable<ResponseBody> loadReturnList(BaseRxActivity activity,
                                                                   CustomerReturnBase base) {
        // Returns null for a missing activity or base, so the presenter must check before
        // subscribing.
        if (activity == null || base == null) {
            return null;
        }
        JSONObject object = new JSONObject();
        try {
            // Only the page index is sent and any other state in base is ignored. A put failure
            // leaves the body as {}.
            object.put("pageIndex", base.pageIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        return RetrofitManager.getInstance(9)
                .createService(CustomerReturnService.class)
                .getCustomerReturnList(body)
                .compose(BaseObserverSchedulers.applySchedulers(activity));
    }
}
