/*
 * Replaces the order-confirm screen with a floating order layer in one wash case. It acts only
 * when the chain already holds an Intent as its result and the extras carry url "orderConfirm" and
 * businessCode "16". In that case it posts an ordering query and interrupts, and the layer opens
 * when the answer comes. Every other request proceeds unchanged.
 */
package app.router.interceptor2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.DorteMex.Activity.Address.DoubleEntryMapFactory;
import cn.DorteMex.domain.Response;
import cn.DorteMex.util.router.WashOrderingData;
import cn.DorteMex.util.router.WashService;
import cn.dortemex.annotation.lib_router_annotation.Interceptor;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.kf.R;
import cn.dortemex.router.api.newapi.RouteRequest;

import app.router3.RouteChain;
import app.router3.Interceptor2;
import app.router3.RouteResult;
import cn.dortemex.router.api.newapi.Router;
import routeutil.CarHistoryDetailLookup;

import java.util.HashMap;

import net.tsz.afinal.common.observable.BaseMaybeObserver;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.scheduler.MainScheduler;
import schedulers.RxSchedulers;

@Interceptor("WASH_ORDER_CONFIRM_AB")
public class WashOrderConfirmInterceptor implements Interceptor2 {

    @Override
    public RouteResult intercept(Chain chain) {
        RouteRequest request = chain.getRequest();
        // The Intent comes from the chain's result, so this interceptor depends on an earlier step
        // having resolved one; without it the request proceeds.
        Intent intent = (chain instanceof RouteChain && ((RouteChain) chain).result instanceof Intent) ? (Intent) ((RouteChain) chain).result : null;
        if (null != intent && request != null) {
            String url = request.getExtras().getString("url");
            String businessCode = request.getExtras().getString("businessCode");
            String packageIds = request.getExtras().getString(CarHistoryDetailLookup.PARAM_KEY);
            Context context = chain.getContext();
            if (TextUtils.equals("orderConfirm",url)&&TextUtils.equals(businessCode,"16")){
                HashMap<String, String> paramMap = new HashMap<>();

                HashMap<String, Object> map = new HashMap<>();
                // The JSON body carries only the bizMarkType entry, built from the two key/value
                // pairs given here.
                map.put("bizMarkType", DoubleEntryMapFactory.create("businessScene", "orderingFloatLayerTwo",
                        "businessChannel", "washBeauty"));
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),  JsonUtil.toJson(map));

                // The package ids from the extras go into the query map under the lookup's key
                // after normalizeValue.
                paramMap.put(CarHistoryDetailLookup.PARAM_KEY, CarHistoryDetailLookup.normalizeValue(packageIds));

                RetrofitManager.getInstance(9).createService(WashService.class)
                        .getWashOrdering(paramMap,requestBody)
                        .subscribeOn(RxSchedulers.io())
                        .observeOn(MainScheduler.mainThread())
                        .subscribe(new BaseMaybeObserver<Response<WashOrderingData>>(null) {
                            @Override
                            public void onResponse(boolean success, Response<WashOrderingData> data) {
                                // isNewPage is true only for a successful response whose
                                // orderingRoute is 1; any other outcome gives false, yet the layer
                                // still opens.
                                boolean isNewPage = success && data != null && data.getData()!=null && data.getData().getOrderingRoute() == 1;
                                Bundle bundle = intent.getExtras();
                                // Stored as the string "true" or "false", not as a boolean.
                                bundle.putString("isNewPage",String.valueOf(isNewPage));
                                bundle.putString("translucentTheme","translucent");
                                // Uses the extras of the resolved Intent and the context captured
                                // before the call, with the action-sheet in and out animations.
                                Router.fromUrl("tuhu:///placeOrder/layer?floatHeight=0.68")
                                        .withExtras(bundle)
                                        .withAnimations(R.anim.actionsheet_dialog_in, R.anim.actionsheet_dialog_out)
                                        .startFromContext(context);
                            }
                        });
                // Returned before the response arrives, so the chain does not wait for the query.
                return chain.interrupt();
            }
            return chain.proceed();
        }
        return chain.proceed();
    }
}
