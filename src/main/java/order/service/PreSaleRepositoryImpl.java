/*
 * Prepares the two presale delivery requests. Each method returns null when the activity or
 * details object is null; otherwise it puts fields from the DetailsReturnBase into a JSON body,
 * hands it to the OrderDetailsReturnService from RetrofitManager.getInstance(9), and applies
 * BaseObserverSchedulers for the activity to the resulting Observable. The confirmation yields an
 * OrderInfoBaseBean directly, while the details call yields a Response wrapper.
 */
package order.service;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderInfoAction.bean.DetailsReturnBase;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDeatilMessageData;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderInfoBaseBean;
import cn.DorteMex.domain.Response;
import cn.DorteMex.ui.DTReportAPI;

import contract.PreSaleContract;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.OrderDetailsReturnService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class PreSaleRepositoryImpl implements PreSaleContract.PreSaleRepository {

    @Override
    public Observable<OrderInfoBaseBean> fetchPreSaleConfirmDeliver(BaseRxActivity context, DetailsReturnBase mDetailsReturnBase) {
        if (context == null || mDetailsReturnBase == null)
            return null;
        JSONObject object = new JSONObject();
        // A failing put is reported via DTReportAPI.s and printed; the body then holds only the
        // fields added before it.
        try {
            // Given null, JSONObject.put removes the key, so an unset contact or cellphone is left
            // out of the body.
            object.put("orderId", mDetailsReturnBase.orderId);
            object.put("shopId", mDetailsReturnBase.shopId);
            object.put("contacts", mDetailsReturnBase.contacts);
            object.put("cellphone", mDetailsReturnBase.cellphone);
        } catch (Exception e) {
            DTReportAPI.s(e, null);
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        return RetrofitManager.getInstance(9)
                .createService(OrderDetailsReturnService.class)
                .getPreSaleConfirmDeliverInfo(body)
                .compose(BaseObserverSchedulers.applySchedulers(context));
    }

    @Override
    public Observable<Response<OrderDeatilMessageData>> fetchPreSaleDeliverDetails(BaseRxActivity context, DetailsReturnBase mDetailsReturnBase) {
        if (context == null || mDetailsReturnBase == null)
            return null;
        JSONObject object = new JSONObject();
        try {
            object.put("orderId", mDetailsReturnBase.orderId);
            // Unlike the confirmation, this body carries only the order id plus the fixed channel
            // "App".
            object.put("channel", "App");
        } catch (Exception e) {
            DTReportAPI.s(e, null);
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        return RetrofitManager.getInstance(9)
                .createService(OrderDetailsReturnService.class)
                .getPreSaleDeliverOrderDetails(body)
                .compose(BaseObserverSchedulers.applySchedulers(context));
    }

}
