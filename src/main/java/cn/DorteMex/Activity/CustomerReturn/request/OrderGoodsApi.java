/*
 * Declares two calls that return raw ResponseBody streams for an order's goods info and goods
 * options. RefundDetailContract.RefundDetailModel extends it, and OrderGoodsImpl implements it.
 */
package cn.DorteMex.Activity.CustomerReturn.request;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public interface OrderGoodsApi {
    Observable<ResponseBody> loadGoodsInfo(BaseRxActivity activity,
                                                       CustomerReturnBase pageIndex);
    Observable<ResponseBody> loadGoodsOptions(BaseRxActivity activity,
                                                          CustomerReturnBase pageIndex);
}
