/*
 * Declares the single paged fetch of the customer-return list. BookingContract.BookingModel
 * extends it, and PageListImpl implements it using base.pageIndex.
 */
package cn.DorteMex.Activity.CustomerReturn.request;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public interface PageListApi {
    Observable<ResponseBody> loadReturnList(BaseRxActivity activity,
                                                            CustomerReturnBase pageIndex);
}
