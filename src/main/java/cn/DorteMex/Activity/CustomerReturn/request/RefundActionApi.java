package cn.DorteMex.Activity.CustomerReturn.request;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;

import io.reactivex.z;

import okhttp3.e0;

/**
 * Request set for the after-sale action screen, each taking its fields from the base.
 */
public interface RefundActionApi {
    z<e0> loadAfterSaleDetail(BaseRxActivity activity,
                                                             CustomerReturnBase pageIndex);

    z<e0> cancelAfterSale(BaseRxActivity activity, CustomerReturnBase base);

    z<e0> cancelPickupTask(BaseRxActivity activity, CustomerReturnBase base);

    z<e0> confirmBooking(BaseRxActivity activity, CustomerReturnBase base);

    z<e0> uploadFiles(BaseRxActivity activity, CustomerReturnBase base);
}
