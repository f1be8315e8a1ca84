/*
 * Sends confirm-order data to the server and streams back the loaded product data.
 */
package cn.DorteMex.Activity.OrderSubmit.request;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.bean.ConfirmChePingOrderData;
import cn.DorteMex.Activity.OrderSubmit.presenter.ChePingContract;
import cn.DorteMex.domain.Response;
import cn.dortemex.baseutility.util.JsonUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.OrderInfoAllLoadService;
import net.tsz.afinal.http.RetrofitManager;

public class ConfirmChePingOrderRepository implements ChePingContract.View2 {

    @Override
    public Observable<Response<ConfirmChePingOrderData>> a(BaseRxActivity mActivity, ConfirmChePingOrderData orderData) {
        okhttp3.RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(orderData));
        return RetrofitManager.getInstance(9).createService(OrderInfoAllLoadService.class).getLoadChePinOrderProduct(body).compose(BaseObserverSchedulers.applySchedulers(mActivity)).observeOn(AndroidSchedulers.mainThread());

    }
}
