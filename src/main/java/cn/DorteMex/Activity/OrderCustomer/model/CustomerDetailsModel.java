package cn.DorteMex.Activity.OrderCustomer.model;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerDetailsWrapData;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.OrderCustomer.contract.CustomerDetailsContract;

import io.reactivex.Observable;

/**
 * The requests of {@link CustomerDetailsContract.CustomerDetailsService}, made by {@link DetailsProductModel}.
 */
public class CustomerDetailsModel extends DetailsProductModel implements CustomerDetailsContract.CustomerDetailsService {

    @Override
    public Observable<CustomerDetailsWrapData> getCustomerDetails(BaseRxActivity activity, CustomerReturnBase customerReturnBase) {
        return getReturnDetails(activity, customerReturnBase);
    }
}
