package cn.DorteMex.Activity.CustomerReturn.request;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;

import io.reactivex.z;

import okhttp3.e0;

/**
 * Both calls are keyed by the order id in the base.
 */
public interface OrderGoodsApi {
    z<e0> loadGoodsInfo(BaseRxActivity activity,
                                                       CustomerReturnBase pageIndex);
    z<e0> loadGoodsOptions(BaseRxActivity activity,
                                                          CustomerReturnBase pageIndex);
}
