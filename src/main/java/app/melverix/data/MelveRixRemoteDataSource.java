/*
 * Fetches glass-related data over Retrofit for an activity: coupon lists, product parts, product
 * adaptation and the province list. Every method builds a request, applies the activity-bound
 * schedulers from BaseObserverSchedulers, subscribes an observer, and reports back only through
 * the ResultCallback2. Network errors and unsuccessful responses both reach the caller as null, so
 * a caller can't tell a failure from an absent result. The activity given to the constructor is
 * shared by all calls, both for scheduling and by the observers.
 */
package app.melverix.data;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.melverix.entity.MelveRixProductAdaptation;
import cn.DorteMex.Activity.melverix.entity.PostJsonGlassProductList;
import cn.DorteMex.Activity.melverix.entity.ProductPartEntity;
import cn.DorteMex.Activity.battery.entity.PostJasonData;
import cn.DorteMex.Activity.battery.entity.ProvinceEntity;
import cn.DorteMex.domain.CouponListResponseBean;
import cn.DorteMex.domain.Response;
import cn.DorteMex.location.request.AddressTransformService;
import cn.DorteMex.location.request.SelectAllRegionData;

import cn.DorteMex.Activity.melverix.presenter.ResultCallback2;

import java.util.List;

import app.util2.GsonUtils2;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.observable.BaseProductObserver;
import net.tsz.afinal.common.service.MelveRixService;
import net.tsz.afinal.common.service.CouponService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 汽车玻璃 RemoteDataSource
 */

public class MelveRixRemoteDataSource implements MelveRixDataSource {
    /**
     * Passed to applySchedulers and to each observer; it is public, so if it is reassigned, later
     * calls use the new value.
     */
    public BaseRxActivity activity;

    public MelveRixRemoteDataSource(BaseRxActivity activity) {
        this.activity = activity;
    }


    @Override
    public void getGlassCoupons(PostJasonData data, ResultCallback2<CouponListResponseBean> callback) {
       // GsonUtils2 serializes the data object into the request body; the observer hands the whole
       // bean, not an unwrapped payload, to the callback.
       RetrofitManager.getInstance(9) .createService(CouponService.class).getGlassCouponList(GsonUtils2.toRequestBody(data))
                .compose(BaseObserverSchedulers.applySchedulers(activity))
                .subscribe(new BaseProductObserver<CouponListResponseBean>(activity, true) {
                    @Override
                    public void onResponse(CouponListResponseBean responseData) {
                        CouponListResponseBean couponListResponseBean = null;
                        // Only a non-null, successful bean reaches the caller; an unsuccessful one
                        // is turned into null.
                        if (responseData != null && responseData.isSuccessful()) {
                            couponListResponseBean = responseData;
                        }
                        callback.onResult(couponListResponseBean);
                    }

                    @Override
                    public void onError(String error) {
                        // The error text is dropped; the caller just receives null.
                        callback.onResult(null);
                    }
                });
    }

    @Override
    public void getProductParts2(JSONObject params, ResultCallback2<ProductPartEntity> callback) {
        RequestBody body;
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        // The body is the JSON object's toString output with a UTF-8 JSON media type, so params
        // must be non-null or this line throws before any request is made.
        body = RequestBody.create(mediaType,params.toString());
        RetrofitManager.getInstance(9) .createService(MelveRixService.class).getProductParts(body).compose(BaseObserverSchedulers.applySchedulers(activity))
                .subscribe(new BaseProductObserver<Response<ProductPartEntity>>( activity,true) {
                    @Override
                    public void onResponse(Response<ProductPartEntity> responseData) {
                        ProductPartEntity response = null;
                        // Unlike the coupon call, the payload is unwrapped from the Response
                        // envelope, and a successful response with no data also yields null.
                        if (responseData != null && responseData.getData() != null && responseData.isSuccessful()) {
                            response = responseData.getData();
                        }
                        callback.onResult(response);
                    }

                    @Override
                    public void onError(String error) {
                       callback.onResult(null);
                    }
                });
    }

    @Override
    public void getGlassProductAdaptation2( PostJsonGlassProductList params, ResultCallback2<MelveRixProductAdaptation> callback) {
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        // The body is whatever PostJsonGlassProductList.toString returns, sent as UTF-8 JSON.
        RequestBody requestBody = RequestBody.create(mediaType, params.toString());
       RetrofitManager.getInstance(9) .createService(MelveRixService.class).getGlassProductAdaptation(requestBody)
                .compose(BaseObserverSchedulers.applySchedulers(activity))
                .subscribe(new BaseProductObserver<MelveRixProductAdaptation>(activity, true, false, true) {
                    @Override
                    public void onResponse(MelveRixProductAdaptation melveRixProductAdaptation) {
                        // No success check is made here, so the caller gets the response object as
                        // delivered and must check it itself.
                        callback.onResult(melveRixProductAdaptation);
                    }

                    @Override
                    public void onError(String error) {
                       callback.onResult(null);
                    }
                });
    }

    @Override
    public void getProvinces(ResultCallback2<List<ProvinceEntity>> callback) {
        RetrofitManager.getInstance(9).createService(AddressTransformService.class)
                .getSelectAllRegion().compose(BaseObserverSchedulers.applySchedulers(activity)).subscribe(new BaseObserver<Response<List<SelectAllRegionData>>>() {
            @Override
            public void onResponse(boolean success, Response<List<SelectAllRegionData>> response) {
                // Both the observer's success flag and the envelope's own success flag must hold;
                // otherwise the caller gets null and the conversion below is skipped.
                if (!success || response == null || !response.isSuccessful()) {
                    callback.onResult(null);
                    return;
                }
                // ProvinceEntity.fromRegionList converts the region list to province entities
                // before delivery.
                callback.onResult(ProvinceEntity.fromRegionList(response.getData()));
            }

            @Override
            public void onError(Throwable e) {
                // The base error handling runs first, then the caller is told of the failure with
                // null.
                super.onError(e);
                callback.onResult(null);
            }
        });
    }
}
