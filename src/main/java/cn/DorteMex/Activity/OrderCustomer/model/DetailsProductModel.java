/*
 * Fetches the details of one after-sale request through CustomerReturnService, keyed by
 * data.tousuId sent as a query parameter, and passes the stream through
 * BaseObserverSchedulers.applySchedulers with the activity.
 */
package cn.DorteMex.Activity.OrderCustomer.model;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerDetailsWrapData;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.OrderCustomer.contract.DetailsContract;

import io.reactivex.Observable;

import java.util.HashMap;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.CustomerReturnService;
import net.tsz.afinal.http.RetrofitManager;

/**
 * 售后申请详情
 */
public class DetailsProductModel implements DetailsContract.Model {

    @Override
    public Observable<CustomerDetailsWrapData> getReturnDetails(BaseRxActivity act, CustomerReturnBase data) {
        // Returns null instead of an Observable when either argument is null; callers must check
        // before subscribing.
        if (act == null || data == null) {
            return null;
        }
        HashMap<String, String> params = new HashMap<>(0);
        // The id is sent as text; no other field of data is used.
        params.put("tousuId", data.tousuId + "");
        return RetrofitManager.getInstance(1).createService(CustomerReturnService.class).getLoadCustomerDetailsData(params)
                .compose(upstream -> BaseObserverSchedulers.applySchedulers(act, upstream));
    }
}
