package cn.DorteMex.Activity.CustomerReturn.request;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.afterSale.contract.RefundDetailContract;

import io.reactivex.z;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.CustomerReturnService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.c0;
import okhttp3.e0;
import okhttp3.x;

import org.json.JSONObject;

/**
 * Sends orderId to get the goods info or the return options for an order.
 */
public class OrderGoodsImpl implements RefundDetailContract.RefundDetailModel {
    @Override
    public z<e0> loadGoodsInfo(BaseRxActivity activity,
                                                              CustomerReturnBase base) {
        // Returns null when either input is missing; callers must check before subscribing.
        if (activity == null || base == null) {
            return null;
        }
        JSONObject object = new JSONObject();
        try {
            // Only the order id is sent.
            object.put("orderId", base.orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        c0 body = c0.create(x.d("application/json; charset=utf-8"), object.toString());
        return RetrofitManager.getInstance(9)
                .createService(CustomerReturnService.class)
                .getRefundOrderSaleGoodsInfo(body)
                .compose(BaseObserverSchedulers.applySchedulers(activity));
    }

    @Override
    public z<e0> loadGoodsOptions(BaseRxActivity activity,
                                                                 CustomerReturnBase base) {
        if (activity == null || base == null) {
            return null;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("orderId", base.orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        c0 body = c0.create(x.d("application/json; charset=utf-8"), object.toString());
        return RetrofitManager.getInstance(9)
                .createService(CustomerReturnService.class)
                .getRefundOrderSaleOptions(body)
                .compose(BaseObserverSchedulers.applySchedulers(activity));
    }
}
