/*
 * Implements the refund-detail model by posting the order id to CustomerReturnService. One call
 * requests the order's after-sale goods info, the other its after-sale options. Both build the
 * same JSON body {"orderId": ...}, send it as UTF-8 JSON through RetrofitManager instance 9 and
 * apply the activity's schedulers.
 */
package cn.DorteMex.Activity.CustomerReturn.request;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.afterSale.contract.RefundDetailContract;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.CustomerReturnService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;

import org.json.JSONObject;

public class OrderGoodsImpl implements RefundDetailContract.RefundDetailModel {
    @Override
    public Observable<ResponseBody> loadGoodsInfo(BaseRxActivity activity,
                                                              CustomerReturnBase base) {
        // A null activity or base returns null rather than an Observable, so callers must check
        // before subscribing.
        if (activity == null || base == null) {
            return null;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("orderId", base.orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        return RetrofitManager.getInstance(9)
                .createService(CustomerReturnService.class)
                .getRefundOrderSaleGoodsInfo(body)
                .compose(BaseObserverSchedulers.applySchedulers(activity));
    }

    @Override
    public Observable<ResponseBody> loadGoodsOptions(BaseRxActivity activity,
                                                                 CustomerReturnBase base) {
        // Same guard and same body as loadGoodsInfo; only the service endpoint differs.
        if (activity == null || base == null) {
            return null;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("orderId", base.orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        return RetrofitManager.getInstance(9)
                .createService(CustomerReturnService.class)
                .getRefundOrderSaleOptions(body)
                .compose(BaseObserverSchedulers.applySchedulers(activity));
    }
}
