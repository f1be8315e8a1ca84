/*
 * Fetches one page of the after-sale request list through CustomerReturnService, sending
 * data.pageIndex as a query parameter and passing the stream through
 * BaseObserverSchedulers.applySchedulers with the activity.
 */
package cn.DorteMex.Activity.OrderCustomer.model;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnListInfo;
import cn.DorteMex.Activity.OrderCustomer.contract.CustomerContract;

import io.reactivex.Observable;

import java.util.HashMap;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.CustomerReturnService;
import net.tsz.afinal.http.RetrofitManager;

/**
 * 售后申请列表
 */
public class CustomerProductModel implements CustomerContract.Model {

    @Override
    public Observable<CustomerReturnListInfo> getReturnList(BaseRxActivity act, CustomerReturnBase data) {
        // Returns null, not an Observable, when either argument is null, so callers must check
        // before subscribing.
        if (act == null || data == null) {
            return null;
        }
        HashMap<String, String> params = new HashMap<>(0);
        // Only the page index is sent; other fields of data are ignored.
        params.put("pageIndex", data.pageIndex + "");
        return RetrofitManager.getInstance(1).createService(CustomerReturnService.class).getCustomerReturnList(params)
                .compose(upstream -> BaseObserverSchedulers.applySchedulers(act, upstream));
    }
}
