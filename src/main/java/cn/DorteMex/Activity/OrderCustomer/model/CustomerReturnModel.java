package cn.DorteMex.Activity.OrderCustomer.model;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerYesReturnInfo;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.OrderCustomer.contract.CustomerReturnContract;
import okhttp3.ResponseBody;

import io.reactivex.Observable;

/**
 * The requests of {@link CustomerReturnContract.CustomerReturnService2}, made by {@link ReturnInfoProductModel}
 * (getReturnInfo is inherited as it is).
 */
public class CustomerReturnModel extends ReturnInfoProductModel implements CustomerReturnContract.CustomerReturnService2 {

    @Override
    public Observable<ResponseBody> createSubmit(BaseRxActivity activity, CustomerReturnBase customerReturnBase) {
        return createReturnApplication(activity, customerReturnBase);
    }
}
