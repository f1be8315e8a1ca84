/*
 * Builds and sends the painting-store requests with Retrofit and RxJava, then hands the results
 * back on the main thread. Each load first checks connectivity; when offline it shows the
 * unavailable notice, calls onNetWorkError and sends nothing. The store and area lists are posted
 * as a JSON body made of a postData map plus a channel, and the data unwrapped from each Response
 * goes to the caller's observer; the price load sends a plain parameter map and reports through
 * the callback. Every request runs on the io scheduler and is bound to the activity until DESTROY,
 * so results stop arriving once the activity is destroyed.
 */
package cn.DorteMex.Activity.stores.painting.remote;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.product.bean.SprayDiscountData;
import cn.DorteMex.Activity.painting.entity.CarPaintingPriceBaseModel;
import cn.DorteMex.Activity.stores.order.listener.StoreListCallback;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.store.bean.StoreListAreaData;
import cn.DorteMex.domain.store.bean.TabStoreListBean;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.NetworkUtil;
import cn.DorteMex.util.initconfig.SetInitDate;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.baseutility.util.LocationHelper;

import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.BaseProductObserver;
import net.tsz.afinal.common.service.CarPaintingService;
import net.tsz.afinal.common.service.StoreService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class PaintingStoreRemoteImpl implements PaintingStoreRemote {

    /**
     * Overwritten from SetInitDate.configure on every price load and used only to choose the host
     * index there.
     */
    int siteActive;

    @Override
    public void loadStoreList(final BaseRxActivity res, final int requestId, String pageIndex,
                              String province, String city, String cityId, String district,
                              String productId, String variantId, String sort, String vehicleId,
                              String shopId, boolean isEntireCarPaint, String mians,
                              final StoreListCallback callback,
                              final BaseObserver<TabStoreListBean> observer) {

        // onStart is sent before the network check, so an offline caller sees onStart followed by
        // onNetWorkError, with no request made.
        callback.onStart(requestId);
        if (!NetworkUtil.isNetworkAvailable(TuHuApplication.getInstance())) {
            NetworkUtil.showNetworkUnavailable(TuHuApplication.getInstance());
            callback.onNetWorkError();
            return;
        }

        Map<String, Object> parameters = new HashMap<>();
        Map<String, String> postData = new HashMap<>();
        // String.valueOf turns the flag into the string "true" or "false".
        postData.put("entireCarPaint", String.valueOf(isEntireCarPaint));
        // mians and pageIndex are stored as given, while the other string fields go through
        // CarTextUtils.emptyIfBlank first.
        postData.put("mians", mians);
        postData.put("pageIndex", pageIndex);
        postData.put("cityId", CarTextUtils.emptyIfBlank(cityId));
        // isMatchRegion is always sent as the fixed string "0" from this method.
        postData.put("isMatchRegion", "0");
        postData.put("vehicleId", CarTextUtils.emptyIfBlank(vehicleId));
        postData.put("shopId", CarTextUtils.emptyIfBlank(shopId));
        postData.put("sort", CarTextUtils.emptyIfBlank(sort));
        postData.put("province", CarTextUtils.emptyIfBlank(province));
        postData.put("district", CarTextUtils.emptyIfBlank(district));
        postData.put("city", CarTextUtils.emptyIfBlank(city));
        // The start coordinates come from LocationHelper at call time, not from the method's
        // parameters.
        postData.put("latBegin", LocationHelper.getLatitude());
        postData.put("lngBegin", LocationHelper.getLongitude());
        postData.put("variantId", CarTextUtils.emptyIfBlank(variantId));
        postData.put("productId", CarTextUtils.emptyIfBlank(productId));
        // After serialization by JsonUtil the body has the shape {"postData": {...}, "channel":
        // "android"}.
        parameters.put("postData", postData);
        parameters.put("channel", "android");

        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(parameters));

        // Both list requests go through host index 9.
        RetrofitManager.getInstance(9)
                .createService(StoreService.class)
                .getSprayPaintingStoreListDataFormJavaApi(jsonBody)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .compose(res.<Response<TabStoreListBean>>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<TabStoreListBean>>() {
                    @Override
                    protected void onResponse(boolean isSuccess, Response<TabStoreListBean> result) {
                        // A null result is forwarded as null data, so the observer still hears of
                        // it and the view can leave its loading state.
                        if (result != null) {
                            // Only the data part of the Response reaches the observer; the outer
                            // code and message are not passed on.
                            observer.onNext(result.getData());
                        } else {
                            observer.onNext(null);
                        }
                    }
                });
    }

    @Override
    public void loadAreaList(final BaseRxActivity res, final int requestId, String province,
                             String city, String productId, String variantId,
                             String vehicleId, boolean isEntireCarPaint,
                             StoreListCallback callback, final BaseObserver<StoreListAreaData> observer) {

        callback.onStart(requestId);
        if (!NetworkUtil.isNetworkAvailable(TuHuApplication.getInstance())) {
            NetworkUtil.showNetworkUnavailable(TuHuApplication.getInstance());
            callback.onNetWorkError();
            return;
        }

        Map<String, Object> parameters = new HashMap<>();
        Map<String, String> postData = new HashMap<>();

        postData.put("entireCarPaint", String.valueOf(isEntireCarPaint));
        postData.put("variantId", CarTextUtils.emptyIfBlank(variantId));
        postData.put("vehicleId", CarTextUtils.emptyIfBlank(vehicleId));
        postData.put("productId", CarTextUtils.emptyIfBlank(productId));
        postData.put("province", CarTextUtils.emptyIfBlank(province));
        postData.put("city", CarTextUtils.emptyIfBlank(city));

        parameters.put("postData", postData);
        parameters.put("channel", "android");
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(parameters));

        RetrofitManager.getInstance(9)
                .createService(StoreService.class)
                .getSprayPaintingStoreAreaBeanFormJavaApi(jsonBody)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .compose(res.<Response<StoreListAreaData>>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<StoreListAreaData>>() {
                    @Override
                    public void onResponse(boolean isSuccess, Response<StoreListAreaData> result) {
                        // As in loadStoreList, a null response is forwarded as null data.
                        if (result != null) {
                            if (result.getData() != null) {
                                // The numeric response code becomes a string flag on the data: a
                                // code of 10000 stores "1", and any other code, for example 500,
                                // stores "0". Null data skips this step.
                                result.getData().setCode(result.getCode() == 10000 ? "1" : "0");
                            }
                            result.setMessage(result.getMessage());
                            observer.onNext(result.getData());
                        } else {
                            observer.onNext(null);
                        }
                    }
                });
    }

    @Override
    public void loadPaintingPrice(final BaseRxActivity res, final int requestId,
                                  String productId, final String variantId, String province,
                                  String city, String cityId, String mians, String shopId,
                                  boolean isEntireCarPaint, final StoreListCallback callback) {


        // Unlike the list loads, this one checks the network against the activity itself and calls
        // onStart only afterwards, so an offline caller gets onNetWorkError without onStart.
        if (!NetworkUtil.isNetworkAvailable(res)) {
            NetworkUtil.showNetworkUnavailable(res);
            callback.onNetWorkError();
            return;
        }

        callback.onStart(requestId);

        // The flag is read fresh on every call: a value of 1 picks host index 10 below, and any
        // other value, for example 0, picks 1.
        siteActive = SetInitDate.configure.getNewO2OSiteActive();
        // The parameters are passed to getPaintingPriceBySelectShop as a string map rather than as
        // a JSON body like the list loads.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("productId", CarTextUtils.emptyIfBlank(productId));
        paramMap.put("variantId", CarTextUtils.emptyIfBlank(variantId));
        paramMap.put("province", CarTextUtils.emptyIfBlank(province));
        paramMap.put("city", CarTextUtils.emptyIfBlank(city));
        paramMap.put("cityId", CarTextUtils.emptyIfBlank(cityId));
        paramMap.put("mians", CarTextUtils.emptyIfBlank(mians));
        paramMap.put("shopId", CarTextUtils.emptyIfBlank(shopId));
        paramMap.put("isEntireCarPaint", "" + isEntireCarPaint);

        // Host index depends on whether the new O2O site is active
        int baseUrl = (siteActive == 1 ? 10 : 1);

        Observable<CarPaintingPriceBaseModel> paintingPriceObservable =
                RetrofitManager.getInstance(baseUrl)
                        .createService(CarPaintingService.class)
                        .getPaintingPriceBySelectShop(paramMap)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io());
        paintingPriceObservable
                .compose(res.<CarPaintingPriceBaseModel>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseProductObserver<CarPaintingPriceBaseModel>(res, true) {

                    @Override
                    protected void onResponse(CarPaintingPriceBaseModel result) {
                        // When the response is successful, a discount's price takes priority over
                        // the service charge. For example, a discount price of 80 with a service
                        // charge of 100 reports 80, and no discount reports 100. A null or
                        // unsuccessful result reports -1.00.
                        if (result != null && result.isSuccessful()) {
                            SprayDiscountData discount = result.getDiscount();
                            callback.onLoadPaintingPrice(discount == null ? result.getServiceCharge() : discount.getPrice());
                        } else {
                            callback.onLoadPaintingPrice(-1.00);
                        }
                    }

                    @Override
                    protected void onError(String errorCode) {
                        // Errors also report -1.00, so errors and unsuccessful responses reach the
                        // view as the same negative price rather than through onFailed.
                        callback.onLoadPaintingPrice(-1.00);
                    }
                });

    }
}
