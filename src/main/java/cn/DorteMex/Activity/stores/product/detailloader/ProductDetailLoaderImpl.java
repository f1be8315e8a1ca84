/*
 * Builds a gateway request for one store product's detail and sends it through Retrofit with
 * RxJava, reporting start, success or failure to a ProductDetailView by request id. The call runs
 * on an IO thread, is bound to the activity's lifecycle and delivers its result on the main
 * thread.
 */
package cn.DorteMex.Activity.stores.product.detailloader;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.stores.common.bean.Request;
import cn.DorteMex.Activity.stores.product.detailview.ProductDetailView;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.store.StoreProductDetailData;

import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.StoreService;
import net.tsz.afinal.http.RetrofitManager;

public class ProductDetailLoaderImpl implements ProductDetailLoader {

    @Override
    public void loadProductDetail(BaseRxActivity activity, int requestId, String shopId,
                                  String pid, PriviRaDetailModel priviRaDetailModel,
                                  String salesStrategyType, String activityId,
                                  ProductDetailView callback) {
        // onStart fires before the request is built, so the caller sees the start even when no
        // response ever arrives.
        callback.onStart(requestId);
        Request<Object> request = new Request<>();
        request.setChannel("Android");
        request.setData("activityId", activityId);
        request.setData("pid", pid);//商品id
        request.setData("salesStrategyType", salesStrategyType);
        request.setData("shopId", shopId);
        request.setData("userId", UserUtil.getInstance().getUserId(activity));
        Map<String, String> vehicleMap = new HashMap<>();
        // Without a vehicle model the map stays empty, so the vehicle key is still sent, as an
        // empty map.
        if (null != priviRaDetailModel) {
            vehicleMap.put("vehicleId", priviRaDetailModel.getVehicleID());
        }
        request.setData("vehicle", vehicleMap);
        // The stream is disposed when the activity is destroyed, so no callback reaches a
        // destroyed screen. Observing on the main thread lets the callbacks touch views.
        RetrofitManager.getInstance(9)
                .createService(StoreService.class)
                .getGateWayProductDetailData(request.getRequestBody())
                .subscribeOn(Schedulers.io())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StoreProductDetailData>() {
                    @Override
                    protected void onResponse(boolean isSuccess, StoreProductDetailData response) {
                        // Success needs the success flag, a body and its nested detail; any
                        // missing piece reports onFailed with the same request id.
                        if (isSuccess && null != response && null != response.getStoreProductDetail()) {
                            callback.onDetailSuccess(response);
                        } else {
                            callback.onFailed(requestId);
                        }
                    }
                });
    }
}
