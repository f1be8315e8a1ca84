/*
 * Fetches coupons, product parts, product adaptation data and provinces from backend services.
 * Each method gets a Retrofit service from RetrofitManager, applies schedulers bound to the stored
 * activity, and subscribes with a BaseProductObserver tied to the same activity. A response goes
 * straight to the caller's ResultCallback2, and every error becomes onResult(null). Callers
 * therefore cannot tell a failure from a null response, and they never see the error text.
 */
package cn.DorteMex.Activity.melverix.data;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.util.ResultCallback2;
import cn.DorteMex.Activity.melverix.entity.MelveRixProductAdaptation;
import cn.DorteMex.Activity.melverix.entity.PostJsonGlassProductList;
import cn.DorteMex.Activity.melverix.entity.ProductPartEntity;
import cn.DorteMex.Activity.battery.entity.PostJasonData;
import cn.DorteMex.Activity.battery.entity.ProvinceListData;
import cn.DorteMex.domain.CouponListResponseBean;

import java.util.HashMap;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.observable.BaseProductObserver;
import net.tsz.afinal.common.service.MelveRixService;
import net.tsz.afinal.common.service.CouponService;
import net.tsz.afinal.http.RetrofitManager;

import com.android.tuhukefu.utils.JsonUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class GlassDataRepository implements GlassDataSource {
    /**
     * Every request's schedulers and observer are bound to this activity, so it must be set before
     * any fetch.
     */
    private BaseRxActivity activity;

    public GlassDataRepository(BaseRxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void fetchCoupons(PostJasonData data, final ResultCallback2<CouponListResponseBean> resultCallback) {
        // The body comes from JsonUtils.toRequestBody, not the hand-built JSON body the next two
        // calls use.
        RetrofitManager.getInstance(1)
                .createService(CouponService.class)
                .getGlassCouponList(JsonUtils.toRequestBody(data))
                .compose(BaseObserverSchedulers.applySchedulers(this.activity))
                .subscribe(new BaseProductObserver<CouponListResponseBean>(this.activity, true) {
                    @Override
                    protected void onResponse(CouponListResponseBean response) {
                        resultCallback.onResult(response);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // The error message is discarded, so null is the only failure signal the
                        // callback gets.
                        resultCallback.onResult(null);
                    }
                });
    }

    @Override
    public void fetchProductParts(JSONObject data, final ResultCallback2<ProductPartEntity> resultCallback) {
        // The body is the JSON object's string form, sent as UTF-8 JSON. A null data throws here,
        // before any request is made.
        final RequestBody json = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data.toString());
        RetrofitManager.getInstance(1)
                .createService(MelveRixService.class)
                .getProductParts(json)
                .compose(BaseObserverSchedulers.applySchedulers(this.activity))
                .subscribe(new BaseProductObserver<ProductPartEntity>(this.activity, true) {
                    @Override
                    protected void onResponse(ProductPartEntity response) {
                        resultCallback.onResult(response);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        resultCallback.onResult(null);
                    }
                });
    }

    @Override
    public void fetchProductAdaptation(PostJsonGlassProductList data, final ResultCallback2<MelveRixProductAdaptation> resultCallback) {
        // The request content is whatever PostJsonGlassProductList.toString returns. This call
        // also uses RetrofitManager instance 9 and the four-argument observer, unlike the other
        // three.
        final RequestBody json = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data.toString());
        RetrofitManager.getInstance(9)
                .createService(MelveRixService.class)
                .getGlassProductAdaptation(json)
                .compose(BaseObserverSchedulers.applySchedulers(this.activity))
                .subscribe(new BaseProductObserver<MelveRixProductAdaptation>(this.activity, true, false, true) {
                    @Override
                    protected void onResponse(MelveRixProductAdaptation response) {
                        resultCallback.onResult(response);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        resultCallback.onResult(null);
                    }
                });
    }

    @Override
    public void fetchProvinces(final ResultCallback2<ProvinceListData> resultCallback) {
        // The province lookup takes no input and sends an empty parameter map. Its observer gets
        // false where the other calls pass true.
        final HashMap<String, String> params = new HashMap<>();
        RetrofitManager.getInstance(1)
                .createService(MelveRixService.class)
                .getLocationData(params)
                .compose(BaseObserverSchedulers.applySchedulers(this.activity))
                .subscribe(new BaseProductObserver<ProvinceListData>(this.activity, false) {
                    @Override
                    protected void onResponse(ProvinceListData response) {
                        resultCallback.onResult(response);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        resultCallback.onResult(null);
                    }
                });
    }
}
