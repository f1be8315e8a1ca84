/*
 * Implements the model by building a Retrofit service from RetrofitManager for each call. Each
 * call composes the resulting Observable with BaseObserverSchedulers and the stored activity, then
 * subscribes a BaseProductObserver. On a response, the parsed object goes straight to the
 * listener. On an error, the message is dropped and the listener receives null, so the presenter
 * sees every failure only as a null result.
 */
package cn.DorteMex.Activity.melverix.model;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.melverix.entity.MelveRixProperty;
import cn.DorteMex.Activity.melverix.entity.GlassCouponPrice;
import cn.DorteMex.Activity.melverix.entity.PostJsonGlassList;
import cn.DorteMex.Activity.melverix.entity.ProductPartEntity;
import cn.DorteMex.Activity.melverix.presenter.IResultCallBack;
import cn.DorteMex.Activity.battery.entity.PostJasonData;
import cn.DorteMex.Activity.battery.entity.ProvinceListData;
import cn.DorteMex.domain.CouponListResponseBean;

import com.android.tuhukefu.utils.JsonUtils;

import io.reactivex.Observable;

import java.util.HashMap;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.observable.BaseProductObserver;
import net.tsz.afinal.common.service.MelveRixService;
import net.tsz.afinal.common.service.CouponService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class MelveRixModelImpl implements MelveRixModel {

    /**
     * This activity is passed to the scheduler composition and to every observer, and the model
     * keeps the reference for as long as it lives.
     */
    private BaseRxActivity activity;

    public MelveRixModelImpl(BaseRxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getLocationData2(final IResultCallBack<ProvinceListData> listener) {
        // The map stays empty, so the location request is made with no parameters.
        final HashMap<String, String> params = new HashMap<>();
        Observable<ProvinceListData> observable = RetrofitManager
                .getInstance(1)
                .createService(MelveRixService.class)
                .getLocationData(params);
        observable.compose(a -> BaseObserverSchedulers.a(activity, a))
                .subscribe(new BaseProductObserver<ProvinceListData>(activity, false) {
                    @Override
                    protected void onResponse(ProvinceListData data) {
                        listener.onResult(data);
                    }

                    @Override
                    protected void onError(String err) {
                        // The error text is thrown away; null is the only failure signal the
                        // presenter receives.
                        listener.onResult(null);
                    }
                });
    }

    @Override
    public void getProductParts2(JSONObject json, final IResultCallBack<ProductPartEntity> listener) {
        // The JSONObject is sent as it is, as a UTF-8 JSON body, so any keys the presenter put in
        // it go to the server unchanged.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        Observable<ProductPartEntity> observable = RetrofitManager
                .getInstance(1)
                .createService(MelveRixService.class)
                .getProductParts(body);
        observable.compose(a -> BaseObserverSchedulers.a(activity, a))
                .subscribe(new BaseProductObserver<ProductPartEntity>(activity, true) {
                    @Override
                    protected void onResponse(ProductPartEntity entity) {
                        listener.onResult(entity);
                    }

                    @Override
                    protected void onError(String err) {
                        listener.onResult(null);
                    }
                });
    }

    @Override
    public void getProductList2(PostJsonGlassList postJson, final IResultCallBack<MelveRixProperty> listener) {
        // The body text comes from PostJsonGlassList.toString, which serializes the object to
        // JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postJson.toString());
        Observable<MelveRixProperty> observable = RetrofitManager
                .getInstance(1)
                .createService(MelveRixService.class)
                .getProductList(body);
        observable.compose(a -> BaseObserverSchedulers.a(activity, a))
                .subscribe(new BaseProductObserver<MelveRixProperty>(activity, true, false, true) {
                    @Override
                    protected void onResponse(MelveRixProperty property) {
                        listener.onResult(property);
                    }

                    @Override
                    protected void onError(String err) {
                        listener.onResult(null);
                    }
                });
    }

    @Override
    public void getCouponPriceList2(JSONObject json, final IResultCallBack<GlassCouponPrice> listener) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        Observable<GlassCouponPrice> observable = RetrofitManager
                .getInstance(1)
                .createService(MelveRixService.class)
                .getCouponPriceList(body);
        observable.compose(a -> BaseObserverSchedulers.a(activity, a))
                .subscribe(new BaseProductObserver<GlassCouponPrice>(activity, true) {
                    @Override
                    protected void onResponse(GlassCouponPrice entity) {
                        listener.onResult(entity);
                    }

                    @Override
                    protected void onError(String err) {
                        listener.onResult(null);
                    }
                });
    }

    @Override
    public void getGlassCouponList2(PostJasonData postJasonData, final IResultCallBack<CouponListResponseBean> listener) {
        // Unlike the other four requests, this one goes to CouponService, and JsonUtils builds the
        // request body from the object.
        Observable<CouponListResponseBean> observable = RetrofitManager
                .getInstance(1)
                .createService(CouponService.class)
                .getGlassCouponList(JsonUtils.toRequestBody(postJasonData));
        observable.compose(a -> BaseObserverSchedulers.a(activity, a))
                .subscribe(new BaseProductObserver<CouponListResponseBean>(activity, true) {
                    @Override
                    protected void onResponse(CouponListResponseBean coupon) {
                        listener.onResult(coupon);
                    }

                    @Override
                    protected void onError(String err) {
                        listener.onResult(null);
                    }
                });
    }
}
