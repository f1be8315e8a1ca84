/*
 * Chooses whether a tire route opens a guide page, a web page or the native target. intercept
 * resolves the car and takes its special size, marking isDecal, or else its plain size. For list
 * type "GoTireGuide" with the guide config on, it chains an A/B guide request into a route-data
 * request. For type "GoActivity" it requests route data directly, and anything else proceeds.
 * Route data reaches handleGuideRouteData, which opens an H5 link or falls back through
 * fallBackToNative, which first closes WebInteractiveActivity pages.
 */
package cn.DorteMex.Activity.g0.tirerouter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.DorteMex.util.StringUtils;
import app.core.support.LoginHelper;
import cn.DorteMex.Activity.TirChoose.api.ExactPeltaVikRequest;
import cn.DorteMex.Activity.TirChoose.api.TireChooseApi;
import cn.DorteMex.abtest.ABTestCallback;
import cn.DorteMex.abtest.ABTestManager;
import cn.DorteMex.bridge.preload.LocalWebLoader;
import cn.DorteMex.bridge.preload.WebViewPlusConfigEntity;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.tireList.TireAbTestGuide;
import cn.DorteMex.domain.tireList.TireRouteData;
import cn.DorteMex.ew.WebInteractiveActivity;
import cn.DorteMex.ew.config.AppHolder;
import cn.DorteMex.ui.ActivityStack;
import cn.DorteMex.util.SensorsTrackUtils;
import cn.DorteMex.util.PreferenceUtil2;
import cn.DorteMex.util.RxTransformers;
import cn.DorteMex.util.config.ConfigHolder;
import cn.dortemex.annotation.lib_router_annotation.Interceptor;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouteRequest;
import cn.dortemex.router.api.newapi.RouterInterceptor;
import app.router3.Interceptor2;
import app.router3.RouteResult;
import app.router3.RouterInterceptorChain;
import cn.dortemex.router.api.newapi.RouterNavigator;
import cn.dortemex.router.api.newapi.RouterResponse;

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
public class TireGuideInterceptor implements RouterInterceptor, Interceptor2 {
    /**
     * Finishes each stacked activity whose local class name equals WebInteractiveActivity's
     * canonical name.
     */
    private void finishWebInteractiveActivities() {
        LinkedList<Activity> actList = (LinkedList) ActivityStack.getInstance().getActivities();
        if (actList != null && !actList.isEmpty()) {
            for (Activity activity : actList) {
                if (TextUtils.equals(activity.getLocalClassName(), WebInteractiveActivity.class.getCanonicalName())) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * Closes those web pages, then proceeds the interrupted chain by hand and starts the resulting
     * Intent when the context is an Activity.
     */
    private void fallBackToNative(InterceptorChain chain) {
        finishWebInteractiveActivities();
        if (chain != null) {
            RouterResponse response = chain.proceed();
            Context context = chain.getContext();
            Intent result = (Intent) response.getData();
            if (result != null && (context instanceof Activity)) {
                context.startActivity(result);
            }
        }
    }

    /**
     * Sends the "TA_tire_abtesting" event with the segment under "TA_segment". A JSON failure is
     * only printed, and the caller goes on to pick a page.
     */
    private void trackAbTestSegment(String buried) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("TA_segment", buried);
            SensorsTrackUtils.trackEventWithProps("TA_tire_abtesting", jsonObject);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Only a successful reply with link type "H5" and a non-empty URL opens a web page, through
     * LoginHelper. Null data, failure, an empty or other link type, or an empty URL all fall back.
     * The segment is tracked for every successful reply, before the link is checked. Example: "H5"
     * with an empty URL is tracked and then falls back.
     */
    private void handleGuideRouteData(InterceptorChain chain, TireRouteData cloudData) {
        if (cloudData != null) {
            String linkType = cloudData.getLinkType();
            String buried = cloudData.getBuried();
            if (cloudData.isSuccessful()) {
                trackAbTestSegment(buried);
                if (!TextUtils.isEmpty(linkType)) {
                    if (TextUtils.equals(linkType, "H5")) {
                        String url = cloudData.getLinkUrl();
                        if (!TextUtils.isEmpty(url)) {
                            LoginHelper.getInstance().openUrl(chain.getContext(), url);
                        } else {
                            fallBackToNative(chain);
                        }
                    } else {
                        fallBackToNative(chain);
                    }
                } else {
                    fallBackToNative(chain);
                }
            } else {
                fallBackToNative(chain);
            }
        } else {
            fallBackToNative(chain);
        }
    }

    @Override
    public RouterResponse intercept(final InterceptorChain chain) {
        String listType;
        PriviRaDetailModel carModel;
        String peltaVikForSingle;
        Bundle bundle = chain.getRequest().getExtras();
        // Missing "listtype", "type" or "car" extras leave the matching variable null.
        if (bundle.containsKey("listtype")) {
            listType = bundle.getString("listtype");
        } else {
            listType = null;
        }
        String type;
        if (bundle.containsKey("type")) {
            type = bundle.getString("type");
        } else {
            type = null;
        }
        if (bundle.containsKey("car")) {
            carModel = (PriviRaDetailModel) bundle.getSerializable("car");
        } else {
            carModel = null;
        }
        if (carModel == null) {
            carModel = ModelsManager.getInstance().getDefaultCar();
        }
        if (carModel != null) {
            // The special size wins and sets isDecal. Otherwise the plain size is used, and it may
            // be empty.
            boolean isDecal = false;
            peltaVikForSingle = carModel.getSpecialPeltaVikForSingle();
            if (!TextUtils.isEmpty(peltaVikForSingle)) {
                isDecal = true;
            } else {
                peltaVikForSingle = carModel.getPeltaVikForSingle();
            }
            final String vehicleId = carModel.getVehicleID();
            final TireChooseApi request = new ExactPeltaVikRequest(chain.getContext());
            StringUtils.logErrorConcat("TireGuide:  ", listType);
            // The guide path runs only when the config enables the tire guide list and listtype is
            // "GoTireGuide". The final copies are there for the anonymous function.
            if (ConfigHolder.config.isTireGuideList() && TextUtils.equals(listType, "GoTireGuide")) {
                final String typeFinal = type;
                final boolean isDecalFinal = isDecal;
                final String peltaVikFinal = peltaVikForSingle;
                // The guide reply decides the next step. Data with isTurnOrigin 0 opens a guide
                // page here and ends the stream with an error carrying the reply's code and
                // message. Otherwise type "GoActivity" continues to route data, and any other case
                // ends with a "-1" error that falls back. Example: isTurnOrigin 1 with type
                // "GoActivity" calls observeTireRouterData.
                request.observeTireAbTestGuide(peltaVikForSingle, isDecal, carModel).flatMap(new Function<Response<TireAbTestGuide>, MaybeSource<TireRouteData>>() {
                    @Override
                    public MaybeSource<TireRouteData> apply(Response<TireAbTestGuide> tireAbTestGuideResponse) throws Exception {
                        if (tireAbTestGuideResponse != null) {
                            TireAbTestGuide tireAbTestGuide = tireAbTestGuideResponse.getData();
                            if (tireAbTestGuide != null && tireAbTestGuide.getIsTurnOrigin() == 0) {
                                // A one-element array lets the callback, which cannot assign a
                                // local variable, set the flag read on the next line. Group 1
                                // selects the guideTireList page.
                                final boolean[] isGuideTireH5Ab = {false};
                                ABTestManager.getInstance(chain.getContext()).notifyResult("tirelistdaogouen", new ABTestCallback() {
                                    @Override
                                    public void onResult(String groupName, int group) {
                                        isGuideTireH5Ab[0] = group == 1;
                                    }
                                });
                                if (isGuideTireH5Ab[0]) {
                                    RouterNavigator.of(FilterRouterAtivityEnums.guideTireList.getFormat()).navigate(chain.getContext());
                                } else {
                                    // The web path needs the preload config and a local
                                    // index.html; if either is missing, a "-1" error falls back.
                                    // The page gets the request extras plus url "tirelist", the
                                    // stored coupon label and navHidden 1.
                                    RouteRequest rawRequest = chain.getRequest();
                                    WebViewPlusConfigEntity configEntity = AppHolder.getInstance().getPreloadConfig();
                                    if (configEntity == null) {
                                        return Maybe.error(new CustomApiException("-1", "error"));
                                    }
                                    if (!LocalWebLoader.fileExists(chain.getContext(), configEntity.getLocalPath() + "index.html")) {
                                        return Maybe.error(new CustomApiException("-1", "error"));
                                    }
                                    Bundle args = StringUtils.newBundleString("url", "tirelist");
                                    args.putString("couponLabel", PreferenceUtil2.getString(chain.getContext(), "coupon_label"));
                                    Bundle newBundle = rawRequest.getExtras();
                                    newBundle.putAll(args);
                                    newBundle.putInt("navHidden", 1);
                                    // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_SINGLE_TOP
                                    RouterNavigator.of(FilterRouterAtivityEnums.enhancedWebView.getFormat()).putExtras(newBundle).setFlag(805306368).navigate(chain.getContext());
                                }
                                return Maybe.error(new CustomApiException(String.valueOf(tireAbTestGuideResponse.getCode()), tireAbTestGuideResponse.getMessage()));
                            }
                            if (TextUtils.equals(typeFinal, "GoActivity")) {
                                return request.observeTireRouterData(vehicleId, isDecalFinal, peltaVikFinal);
                            }
                        } else if (TextUtils.equals(typeFinal, "GoActivity")) {
                            return request.observeTireRouterData(vehicleId, isDecalFinal, peltaVikFinal);
                        }
                        return Maybe.error(new CustomApiException("-1", "error"));
                    }
                }).compose(RxTransformers.applyDefaultSchedulers()).subscribe(new MaybeObserver<TireRouteData>() {
                    @Override
                    public void onSuccess(TireRouteData tireRouteData) {
                        TireGuideInterceptor.this.handleGuideRouteData(chain, tireRouteData);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every error falls back, except a CustomApiException with code "10000",
                        // whose guide page has already been opened.
                        if (!(e instanceof CustomApiException) || !TextUtils.equals(((CustomApiException) e).getCode(), "10000")) {
                            TireGuideInterceptor.this.fallBackToNative(chain);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
            } else {
                // Without the guide path, only type "GoActivity" asks the server. Any other type
                // proceeds at once.
                if (!TextUtils.equals(type, "GoActivity")) {
                    return chain.proceed();
                }
                request.observeTireRouterData(vehicleId, isDecal, peltaVikForSingle).subscribe(new CommonMaybeObserver<TireRouteData>() {
                    @Override
                    protected void onResponse(TireRouteData cloudData) {
                        TireGuideInterceptor.this.handleGuideRouteData(chain, cloudData);
                    }
                });
            }
            // Both server branches interrupt here. The page is opened later from their callbacks.
            return chain.interrupt();
        }
        // If there is no car in the extras and no default car, the route proceeds unchanged.
        return chain.proceed();
    }

    /** The same rule on Router2 routes, whose chain runs only Interceptor2 (RouteMapper binds this class). */
    @Override
    public RouteResult intercept(Interceptor2.Chain chain) {
        return RouterInterceptorChain.intercept(this, chain);
    }
}
