/*
 * Declares two after-sale express calls. Each takes the host activity and the shared return state,
 * and each returns a raw response Observable.
 */
package app.aftersale;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public interface ExpressSubmitApi {
    Observable<ResponseBody> submitExpressInfo(BaseRxActivity mActivity, CustomerReturnBase customerReturnBase);

    Observable<ResponseBody> fetchExpressCompanies(BaseRxActivity mActivity, CustomerReturnBase customerReturnBase);

}
