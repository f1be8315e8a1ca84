/*
 * Implements the contract's cancelPickupTask by posting the page index from CustomerReturnBase to
 * the customer return list endpoint. It returns that Observable with the activity's schedulers
 * applied, or null when either argument is null.
 */
package app.aftersale;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.ui.DTReportAPI;

import contract2.ReturnCancelContract;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.CustomerReturnService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class ReturnListApiImpl implements ReturnCancelContract.ReturnCancelView {
    @Override
    public Observable<ResponseBody> cancelPickupTask(BaseRxActivity mActivity, CustomerReturnBase customerReturnBase) {
        Observable<ResponseBody> response = null;
        if (mActivity != null && customerReturnBase != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                // Only pageIndex is sent, so paging depends on the caller updating that field on
                // CustomerReturnBase before each call.
                jsonObject.put("pageIndex", customerReturnBase.pageIndex);

            } catch (Exception e) {
                DTReportAPI.reportError(e, null);
                e.printStackTrace();
            }

            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, jsonObject.toString());

            // No afterSaleId is read here, unlike the other return-flow calls that share this
            // service.
            response = RetrofitManager.getInstance(9)
                    .createService(CustomerReturnService.class)
                    .getCustomerReturnList(body)
                    .compose(BaseObserverSchedulers.applySchedulers(mActivity));
        }
        return response;
    }
}
