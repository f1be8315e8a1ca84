/*
 * Fetches complaint details from CustomerReturnService using a query map that holds only the
 * bean's tousuId. The Observable is returned after BaseObserverSchedulers.applySchedulers is
 * applied for the given activity. The method returns null instead of an Observable when the
 * activity or the bean is null.
 */
package app.customer.returns;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerDetailsWrapData;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;

import cn.DorteMex.Activity.OrderCustomer.contract.CustomerDetailsContract;

import java.util.HashMap;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.CustomerReturnService;
import net.tsz.afinal.http.RetrofitManager;

public class DetailsApiImpl implements CustomerDetailsContract.CustomerDetailsService {

    @Override
    public Observable<CustomerDetailsWrapData> getCustomerDetails(BaseRxActivity baseRxActivity, CustomerReturnBase bean) {
        Observable<CustomerDetailsWrapData> observable = null;
        if (baseRxActivity != null && bean != null) {
            HashMap map = new HashMap<>(0);
            // tousuId is turned into a string by concatenation before it goes into the map.
            map.put("tousuId", "" + bean.tousuId);

            observable = RetrofitManager.getInstance(1)
                    .createService(CustomerReturnService.class)
                    .getLoadCustomerDetailsData(map)
                    .compose(BaseObserverSchedulers.applySchedulers(baseRxActivity));
        }
        return observable;
    }

}
