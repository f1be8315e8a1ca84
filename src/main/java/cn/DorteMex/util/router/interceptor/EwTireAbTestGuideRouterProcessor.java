/*
 * Picks the destination for "tireGuideRouter" routes. It reads listtype, type and a car from the
 * request extras, falls back to the default car, and lets the request proceed when there is no
 * car. If the tire guide config flag is on and listtype is "GoTireGuide", it fetches an A/B guide
 * asynchronously and either opens a tire list itself or fetches route data. Otherwise, for type
 * "GoActivity", it fetches route data directly. handleRouteData opens the returned link or falls
 * back to startRouteIntent, which finishes web popups and starts the chain's own intent. The async
 * branches return intercept() at once, so navigation happens later.
 */
package cn.DorteMex.util.router.interceptor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.TirChoose.mvp.model.TireListModel;
import cn.DorteMex.Activity.TirChoose.mvp.model.TireListModelImpl;
import cn.DorteMex.SafeWebViewBridge.jsbridge.preload.LocalWebLoader;
import cn.DorteMex.SafeWebViewBridge.jsbridge.preload.WebViewPlusConfigEntity;
import cn.DorteMex.abtest.AB;
import cn.DorteMex.abtest.ABTest;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.tireList.TireAbTestGuide;
import cn.DorteMex.domain.tireList.TireRouteData;
import cn.DorteMex.ew.arch.EWSDK;
import cn.DorteMex.ew.WebInteractiveActivity;
import cn.DorteMex.ui.ActivityStack;
import cn.DorteMex.util.RxSchedulers;
import cn.DorteMex.util.SensorsTrackUtils;
import cn.DorteMex.util.SharePreferenceUtil;
import cn.DorteMex.util.initconfig.SetInitDate;
import cn.dortemex.annotation.lib_router_annotation.Interceptor;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouteInterceptor;
import cn.dortemex.router.api.newapi.RouteRequest;
import cn.dortemex.router.api.newapi.RouteResponse;
import cn.dortemex.router.api.newapi.Router;

import com.dortemex.android.models.ModelsManager;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.LinkedList;

import net.tsz.afinal.common.customConvert.CustomApiException;
import net.tsz.afinal.common.observable.CommonMaybeObserver;

import org.json.JSONException;
import org.json.JSONObject;

@Interceptor("tireGuideRouter")
public class EwTireAbTestGuideRouterProcessor implements RouteInterceptor {

    @Override
    public RouteResponse intercept(Chain chain) {
        Bundle bundle = chain.getRequest().getExtras();
        // A missing key stays null, and TextUtils.equals treats null as unequal to every literal
        // below.
        String listtype = bundle.containsKey("listtype") ? bundle.getString("listtype") : null;
        String type = bundle.containsKey("type") ? bundle.getString("type") : null;

        PriviRaDetailModel car = bundle.containsKey("car") ? (PriviRaDetailModel) bundle.getSerializable("car") : null;
        if (car == null) {
            car = ModelsManager.getInstance().getDefaultCar();
        }
        if (car != null) {
            // A non-empty special value takes priority and sets the flag; both fetch calls receive
            // the value and the flag as a pair.
            String peltaVik;
            boolean isSpecialPeltaVik = false;
            String specialPeltaVik = car.getSpecialPeltaVikForSingle();
            if (!TextUtils.isEmpty(specialPeltaVik)) {
                isSpecialPeltaVik = true;
                peltaVik = specialPeltaVik;
            } else {
                peltaVik = car.getPeltaVikForSingle();
            }
            String vehicleId = car.getVehicleID();
            TireListModel model = new TireListModelImpl(chain.getContext());

            // The guide flow needs both the config flag and listtype exactly "GoTireGuide";
            // anything else takes the direct branch.
            if (SetInitDate.configure.isTireGuideList() && TextUtils.equals(listtype, "GoTireGuide")) {
                // todo 轮胎引导逻辑
                final String finalType = type;
                final boolean finalIsSpecialPeltaVik = isSpecialPeltaVik;
                final String finalPeltaVik = peltaVik;
                model.fetchTireAbTestGuide(peltaVik, isSpecialPeltaVik, car)
                        .flatMap(new Function<Response<TireAbTestGuide>, MaybeSource<TireRouteData>>() {
                            @Override
                            public MaybeSource<TireRouteData> apply(Response<TireAbTestGuide> indexResp) throws Exception {

                                // A null response skips the guide and goes to the "GoActivity"
                                // check in the else branch.
                                if (indexResp != null) {
                                    TireAbTestGuide tireAbTestGuide = indexResp.getData();
                                    if (tireAbTestGuide != null) {
                                        int isTurnOrigin = tireAbTestGuide.getIsTurnOrigin();
                                        // With isTurnOrigin 0 this code opens a list itself and
                                        // then always ends the stream with an error. onError then
                                        // decides whether the original route runs as well.
                                        if (isTurnOrigin == 0) {
                                            // todo 如果引导到姐它轮胎列表，客户端如何选择原生和远程轮胎列表
                                            final boolean[] useOldTireList = {false};
                                            AB.getInstance(chain.getContext()).fetchGroup("tirelistdaogouen", new ABTest() {
                                                @Override
                                                public void onGroupResult(String abTestName, int testGroup) {
                                                    useOldTireList[0] = testGroup == 1;
                                                }
                                            });
                                            if (useOldTireList[0]) {
                                                Router.fromUrl(FilterRouterAtivityEnums.guideTireList.getFormat())
                                                        .open(chain.getContext());
                                            } else {

                                                // A missing config or a missing index.html yields
                                                // error "-1". onError treats that as a failure and
                                                // runs startRouteIntent.
                                                RouteRequest routeRequest = chain.getRequest();
                                                WebViewPlusConfigEntity config = EWSDK.getInstance().getWebViewPlusConfig();
                                                if (null == config) {
                                                    return Maybe.error(new CustomApiException("-1", "error"));
                                                }
                                                String url = config.getLocalPath() + "index.html";
                                                if (!LocalWebLoader.fileExists(chain.getContext(), url)) {
                                                    return Maybe.error(new CustomApiException("-1", "error"));
                                                }
                                                // The original extras gain url "tirelist" and the
                                                // stored coupon label, and the web view opens with
                                                // NEW_TASK | SINGLE_TOP.
                                                Bundle bundle = new Bundle();
                                                bundle.putString("url", "tirelist");
                                                String couponLabel = SharePreferenceUtil.getStringValue(chain.getContext(), "coupon_label");
                                                bundle.putString("couponLabel", couponLabel);
                                                Bundle bundle1 = routeRequest.getExtras();
                                                bundle1.putAll(bundle);
                                                Router.fromUrl(FilterRouterAtivityEnums.enhancedWebView.getFormat())
                                                        .withExtras(bundle1)
                                                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                                        .open(chain.getContext());

                                            }
                                            // The error carries the guide response's code. With
                                            // code "10000" onError does nothing more, so only the
                                            // list is shown. With any other code, such as "500",
                                            // startRouteIntent also opens the original route.
                                            return Maybe.error(new CustomApiException(String.valueOf(indexResp.getCode()), indexResp.getMessage()));

                                        }
                                    }
                                    // When the guide data is missing or isTurnOrigin is non-zero,
                                    // route data is fetched only for type "GoActivity". Any other
                                    // type falls to error "-1" and so to the default route.
                                    if (TextUtils.equals(finalType, "GoActivity")) {
                                        return model.fetchTireRoute(vehicleId, finalIsSpecialPeltaVik, finalPeltaVik);
                                    }
                                } else if (TextUtils.equals(finalType, "GoActivity")) {
                                    return model.fetchTireRoute(vehicleId, finalIsSpecialPeltaVik, finalPeltaVik);
                                }

                                return Maybe.error(new CustomApiException("-1", "error"));
                            }
                        })
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(new MaybeObserver<TireRouteData>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onSuccess(TireRouteData routeData) {
                                // Every successful fetch, whether from the guide flow or the
                                // direct one, ends in handleRouteData.
                                handleRouteData(chain, routeData);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Only a CustomApiException whose code is not "10000" triggers the
                                // fallback. Other throwables, and code "10000", end with no
                                // further navigation.
                                if (e instanceof CustomApiException) {
                                    if (!TextUtils.equals(((CustomApiException) e).getCode(), "10000")) {
                                        // todo 其它异常不处理逻辑，但需要执行后续逻辑
                                        startRouteIntent(chain);
                                    }
                                }
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            } else {
                // Without the guide flow, a "GoActivity" type fetches route data directly, and
                // every other type proceeds synchronously.
                if (TextUtils.equals(type, "GoActivity")) {
                    model.fetchTireRoute(vehicleId, isSpecialPeltaVik, peltaVik)
                            .subscribe(new CommonMaybeObserver<TireRouteData>() {
                                @Override
                                protected void onResponse(TireRouteData routeData) {
                                    handleRouteData(chain, routeData);
                                }
                            });
                } else {
                    return chain.proceed();
                }
            }
        } else {
            return chain.proceed();
        }

        // Both async branches reach here, so the chain is intercepted now and navigation waits for
        // the fetch result.
        return chain.intercept();
    }

    private void handleRouteData(Chain chain, TireRouteData routeData) {
        if (routeData != null) {
            String linkType = routeData.getLinkType();
            String buried = routeData.getBuried();
            if (routeData.isSuccessful()) {
                // Tracking runs for every successful response before linkType is checked, so a
                // fallback after success still records the segment.
                trackAbSegment(buried);
                if (!TextUtils.isEmpty(linkType)) {
                    if (TextUtils.equals(linkType, "H5")) {
                        String linkUrl = routeData.getLinkUrl();
                        if (!TextUtils.isEmpty(linkUrl)) {
                            if (linkUrl.startsWith("http://") || linkUrl.startsWith("https://")) {
                                Intent intent = new Intent(chain.getContext(), AutomotiveProductsWebViewUI.class);
                                intent.putExtra("Url", linkUrl);
                                chain.getContext().startActivity(intent);
                            } else {
                                //此处链接为路由地址
                                Router.fromUrl(linkUrl).open(chain.getContext());
                            }
                        } else {
                            startRouteIntent(chain);
                        }
                    } else {
                        startRouteIntent(chain);
                    }
                } else {
                    startRouteIntent(chain);
                }
            } else {
                startRouteIntent(chain);
            }
        } else {
            startRouteIntent(chain);
        }
    }

    /**
     * Proceeds down the chain and starts the Intent returned as response data. The cast requires
     * that data to be an Intent or null. Nothing opens when the intent is null or the context is
     * not an Activity.
     */
    private void startRouteIntent(Chain chain) {
        // Popups are finished before the target starts, even when chain is null.
        finishWebPopups();
        if (chain != null) {
            RouteResponse response = chain.proceed();
            Context context = chain.getContext();
            Intent intent = (Intent) response.getData();
            if (intent != null) {
                if (context instanceof Activity) {
                    context.startActivity(intent);
                }
            }
        }
    }

    /**
     * 埋点分流
     */
    private void trackAbSegment(String segment) {
        // The segment is sent as "TA_segment" in event "TA_tire_abtesting". A JSONException is
        // printed and the event is not sent.
        try {
            JSONObject props = new JSONObject();
            props.put("TA_segment", segment);
            SensorsTrackUtils.trackEventWithProps("TA_tire_abtesting", props);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void finishWebPopups() {
        // The cast requires the stack to be a LinkedList. Each activity whose local class name
        // equals WebInteractiveActivity's canonical name is finished.
        LinkedList<Activity> activities = (LinkedList) ActivityStack.getInstance().getActivities();
        if (activities != null && !activities.isEmpty()){
            for (Activity activity : activities) {
                if (TextUtils.equals(activity.getLocalClassName(), WebInteractiveActivity.class.getCanonicalName())) {
                    activity.finish();
                }
            }
        }
    }
}
