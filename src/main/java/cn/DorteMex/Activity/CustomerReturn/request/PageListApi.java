package cn.DorteMex.Activity.CustomerReturn.request;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;

import io.reactivex.z;

import okhttp3.e0;

/**
 * The argument is a base despite its name; only its pageIndex is read.
 */
public interface PageListApi {
    z<e0> loadReturnList(BaseRxActivity activity,
                                                            CustomerReturnBase pageIndex);
}
