/*
 * Fetches complaint details by sending the bean's complaint id as a query map to
 * CustomerReturnService's details endpoint. The returned Observable is composed with the scheduler
 * transformer for the given activity.
 */
package cn.DorteMex.Activity.customer.service;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerDetailsWrapData;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.customer.contract.CustomerDetailsContract.CustomerDetailsService;

import io.reactivex.Observable;

import java.util.HashMap;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.CustomerReturnService;
import net.tsz.afinal.http.RetrofitManager;

public class CustomerDetailsModel implements CustomerDetailsService {

    @Override
    public Observable<CustomerDetailsWrapData> loadCustomerDetails(BaseRxActivity context, CustomerReturnBase data) {
        // Returns null, not an Observable, when either argument is null, so the presenter must
        // check before subscribing.
        if (context == null || data == null) {
            return null;
        }
        HashMap<String, String> paramMap = new HashMap<>(0);
        // The id goes into the map as a string.
        paramMap.put("tousuId", data.tousuId + "");
        return RetrofitManager.getInstance(1)
                .createService(CustomerReturnService.class)
                .getLoadCustomerDetailsData(paramMap)
                .compose(BaseObserverSchedulers.<CustomerDetailsWrapData>applySchedulers(context));
    }

}
