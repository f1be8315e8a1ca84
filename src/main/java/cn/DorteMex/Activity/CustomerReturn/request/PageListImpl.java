package cn.DorteMex.Activity.CustomerReturn.request;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.afterSale.contract.BookingContract;

import io.reactivex.z;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.CustomerReturnService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.c0;
import okhttp3.e0;
import okhttp3.x;

import org.json.JSONObject;

/**
 * Fetches one page of customer returns.
 */
public class PageListImpl implements BookingContract.BookingModel{
    @Override
    public z<e0> loadReturnList(BaseRxActivity activity,
                                                                   CustomerReturnBase base) {
        // Returns null instead of a stream when either input is missing.
        if (activity == null || base == null) {
            return null;
        }
        JSONObject object = new JSONObject();
        try {
            // Only the page index is sent; paging is done on the server.
            object.put("pageIndex", base.pageIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        c0 body = c0.create(x.d("application/json; charset=utf-8"), object.toString());
        return RetrofitManager.getInstance(9)
                .createService(CustomerReturnService.class)
                .getCustomerReturnList(body)
                .compose(BaseObserverSchedulers.applySchedulers(activity));
    }
}
