/*
 * Prepares the two order-modification requests. Each method returns null when the activity or
 * details object is null; otherwise it copies fields from the DetailsReturnBase into a JSON body,
 * hands it to the OrderDetailsReturnService obtained from RetrofitManager.getInstance(9), and
 * returns that call's Observable with BaseObserverSchedulers applied for the given activity.
 * Callers must check for null before subscribing.
 */
package order.service;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderInfoAction.bean.DetailsReturnBase;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderModificationData;
import cn.DorteMex.domain.Response;
import cn.DorteMex.ui.DTReportAPI;

import contract.ModificationContract;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.OrderDetailsReturnService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class ModificationRepositoryImpl implements ModificationContract.ModificationRepository {

    @Override
    public Observable<Response> fetchModificationConfirmData(BaseRxActivity context, DetailsReturnBase mDetailsReturnBase) {
        if (context == null || mDetailsReturnBase == null)
            return null;
        // If put throws, the error is reported through DTReportAPI.s and printed, and the request
        // still goes out with the fields added before the failure.
        JSONObject object = new JSONObject();
        try {
            // JSONObject.put removes the key when given null, so a null field is absent from the
            // body rather than sent as null.
            object.put("shopId", mDetailsReturnBase.shopId);
            object.put("userName", mDetailsReturnBase.userName);
            object.put("userTel", mDetailsReturnBase.userTel);
            object.put("orderId", mDetailsReturnBase.orderId);
        } catch (Exception e) {
            DTReportAPI.s(e, null);
            e.printStackTrace();
        }
        // OkHttp encodes the string in the charset the media type names, here UTF-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        return RetrofitManager.getInstance(9)
                .createService(OrderDetailsReturnService.class)
                .getModificationConfirmData(body)
                .compose(BaseObserverSchedulers.applySchedulers(context));
    }

    @Override
    public Observable<Response<OrderModificationData>> fetchModificationDetails(BaseRxActivity context, DetailsReturnBase mDetailsReturnBase) {
        if (context == null || mDetailsReturnBase == null)
            return null;
        JSONObject object = new JSONObject();
        try {
            object.put("orderId", mDetailsReturnBase.orderId);
            // Here only orderId comes from the caller; the channel is always the literal "App".
            object.put("channel", "App");
        } catch (Exception e) {
            DTReportAPI.s(e, null);
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        return RetrofitManager.getInstance(9)
                .createService(OrderDetailsReturnService.class)
                .getPageInfoOfOrderModificationData(body)
                .compose(BaseObserverSchedulers.applySchedulers(context));
    }
}
