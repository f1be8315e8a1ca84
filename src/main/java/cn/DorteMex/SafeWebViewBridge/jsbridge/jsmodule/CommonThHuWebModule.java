/*
 * Exposes native features to web pages under the module name native: open support chat, pick or
 * refresh the default car, choose tire sizes and specs, pick a city or store location, and update
 * the title bar. Each bridge method reads a JSON argument, which some methods URL-decode first.
 * Most require a FragmentActivity context and launch a native screen through ActivityResultRouter.
 * They report back either through the JBCallback, via WebModuleHelper, or by calling JavaScript
 * functions on the web view directly. A caught exception is reported and answered as a failure
 * whose JSBridgeErrorEntity holds the method name, the data and the page URL. The one piece of
 * shared state is the cancel flag. selectTireSpec resets that flag to true, and when the tire list
 * closes the flag decides whether the page gets the chosen car or a user-interrupt result.
 */
package cn.DorteMex.SafeWebViewBridge.jsbridge.jsmodule;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.router2.ActivityResultInfo;
import app.router2.ActivityResultRouter;

import app.router3.Router2;

import app.vehicle.VehicleRepository;

import app.location.LocationPrefs;

import cn.DorteMex.Activity.AutomotiveProducts.ModuleExceptionReporter;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.Activity.TirChoose.ChooseTyreTypeRNPage;
import cn.DorteMex.Activity.JaldaTia.SwitchModelQuicklyActivityV2;
import cn.DorteMex.Activity.choicecity.ChoiceCityActivity;
import cn.DorteMex.Activity.choicecity.entity.Cities;
import cn.DorteMex.KeFu.KeFuHelper;
import cn.DorteMex.bridge.CallBackFunction;
import cn.DorteMex.bridge.JSMakeUICallback;
import cn.DorteMex.bridge.jsbridge.JBUtils;
import cn.DorteMex.bridge.jsbridge.entity.JSApiResEntity;
import cn.DorteMex.bridge.jsbridge.entity.JSBridgeErrorEntity;
import cn.DorteMex.bridge.jsbridge.module.JBCallback;
import cn.DorteMex.bridge.jsbridge.module.JSBridgeMethod;
import cn.DorteMex.bridge.jsbridge.module.JsModule;
import cn.DorteMex.bridge.jsbridge.module.WebModuleHelper;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.store.ChangeStoreLocation;
import cn.DorteMex.domain.vehicle.UserVehicleModel;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.HomeState;
import cn.DorteMex.util.jsbridge.JsBridgeMethodCenter;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.JsBridgeHandler;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.baseutility.util.LocationHelper;

import com.dortemex.android.models.ModelsManager;

import vehicle.classes.PriviRaDetailLookup;

import callback.ResultCallback2;

import events.EventDispatcher;

import config.AppConfigHolder;

import app.scheduler.MainScheduler;

import io.reactivex.functions.Consumer;

import schedulers.RxSchedulers;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.http.RetrofitManager;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenancePeltaVik;
import net.tsz.afinal.service.MaintenanceService;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonThHuWebModule extends JsModule {
    /**
     * Starts true, and selectTireSpec sets it back to true before each lookup. While it stays
     * true, the tire list result is sent to the page as a user interrupt, and any car the screen
     * returns is ignored. For that car to reach the page, setCancelSelectTireSpecification(module,
     * false) has to be called on this instance before the tire list route returns.
     */
    private boolean isCancelSelectTireSpecification = true;


    /**
     * 通过jsbridge在线客服
     *
     * @param data JSON，可含 "param"
     */
    @JSBridgeMethod
    public void OnlineKFNew(String data, JBCallback jbCallback) {
        // The page URL, or the placeholder text when no web view is attached, is used twice: as
        // the support session's page URL and inside the error entity.
        String url = "webView为空";
        if (getWebView() != null) {
            url = getWebView().getUrl();
        }
        try {
            // Only a logged-in user gets the support chat. Otherwise the login screen opens, the
            // data is never parsed and the page receives no callback.
            if (!UserUtil.getInstance().isNotLoggedIn()) {
                // The payload arrives URL-encoded, so it is decoded in UTF-8 before JSON parsing.
                // A bad escape or bad JSON throws and ends in the catch. Because data is
                // reassigned here, the error entity then holds the decoded text when decoding
                // itself succeeded.
                data = URLDecoder.decode(data, "UTF-8");
                JSONObject jsonObject = new JSONObject(data);
                String gp = "";
                // param is optional; without it an empty string is passed as the skill group.
                if (jsonObject.has("param")) {
                    gp = jsonObject.getString("param");
                }
                // The web view title labels where the chat started, and the fixed fallback text is
                // used when the title is empty.
                KeFuHelper.getInstance().setPageUrl(url).setSourceText(!TextUtils.isEmpty(getWebView().getTitle()) ? getWebView().getTitle() : "H5容器")
                        .startWithSkillGroup(getActivity(getContext()), gp, null);
            } else {
                WebModuleHelper.getInstance().getWebContext(getContext()).startActivity(
                        new Intent(getContext(), LoginActivity.class));
            }

        } catch (Exception e) {
            // The exception is reported first, and the helper that is returned then answers the
            // page with success false and the exception message.
            ModuleExceptionReporter
                    .reportAndGetHelper(e, null)
                    .setCallback(jbCallback,
                            new JSApiResEntity(false, e.getMessage()),
                            new JSBridgeErrorEntity("OnlineKFNew", data, url));
        }
    }

    /**
     * Lets the page pick a car through the quick model switcher and returns that car to the page.
     * A cancel still answers success true, with the interrupt message instead of a car.
     */
    @JSBridgeMethod
    @SuppressLint("CheckResult")
    public void changeCar(final String data, final JBCallback callback) {
        String url = "webView为空";
        if (getWebView() != null) {
            url = getWebView().getUrl();
        }
        // decode starts as the raw data so that the error entity still holds something if URL
        // decoding throws.
        String decode = data;
        try {
            // When checkLoginForWeb returns true, the call is handed off there and this method
            // returns without sending a callback of its own.
            if (JsBridgeHandler.getInstance().checkLoginForWeb(getContext(), "changeCar",
                    data, getWebView(), callback)) {
                return;
            }
            decode = URLDecoder.decode(data, "UTF-8");
            final JSONObject json = new JSONObject(decode);
            // source is the one required key. When checkParamsIsEmpty reports it empty, the method
            // stops here and the switcher never opens.
            if (WebModuleHelper.getInstance().checkParamsIsEmpty("changeCar", decode, url,
                    callback,
                    json, "source")) {
                return;
            }
            String source = json.optString("source");
            // carLevel falls back to 5 when it is absent or cannot be read as a number. Both
            // carLevel and source go to the switcher as intent extras.
            int carLevel = json.optInt("carLevel", 5);
            // Only a FragmentActivity context opens the switcher. Any other context gets success
            // false with the context error message.
            if (getContext() instanceof FragmentActivity) {
                Intent intent = new Intent(getContext(), SwitchModelQuicklyActivityV2.class);
                intent.putExtra("carLevel", carLevel);
                intent.putExtra("source", source);
                Context context = getContext();
                new ActivityResultRouter.ResultBuilder<>(context)
                        .launchWith(intent, null)
                        .subscribe(new Consumer<ActivityResultInfo>() {
                            @Override
                            public void accept(ActivityResultInfo info) {
                                // Only RESULT_OK with a returned intent counts as a selection. The
                                // car must come back as a serializable PriviRaDetailModel under
                                // the key car.
                                if (info != null && info.getResultCode() == Activity.RESULT_OK && info.getIntent() != null) {
                                    PriviRaDetailModel model =
                                            (PriviRaDetailModel) info.getIntent().getSerializableExtra("car");
                                    if (model != null) {
                                        Map<String, Object> data = new HashMap<>();
                                        data.put("car", model);
                                        // Success carries the car, and the host UI callback then
                                        // receives CAR_UPDATE so the surrounding screen can react
                                        // to the new car.
                                        WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(true, "", data));
                                        WebModuleHelper.getInstance().setUICallback(getUICallback(), JSMakeUICallback.Action.CAR_UPDATE, "", null);
                                    } else {
                                        // A missing car and a cancelled switcher both send success
                                        // true with the interrupt message. The page therefore
                                        // tells a cancel apart by the message and the missing car,
                                        // not by the success flag.
                                        JsApiCallbackHelper.sendResult(true, "用户中断操作",
                                                WebModuleHelper.getInstance(),
                                                callback);
                                    }
                                } else {
                                    JsApiCallbackHelper.sendResult(true, "用户中断操作",
                                            WebModuleHelper.getInstance(),
                                            callback);
                                }
                            }
                        });
            } else {
                WebModuleHelper.getInstance().setCallback(
                        callback,
                        new JSApiResEntity(false, "上下文异常"),
                        new JSBridgeErrorEntity("changeCar", decode, url));
            }
        } catch (Exception e) {
            ModuleExceptionReporter
                    .reportAndGetHelper(e, null)
                    .setCallback(callback,
                            new JSApiResEntity(false, e.getMessage()),
                            new JSBridgeErrorEntity("changeCar", decode, url));
        }
    }


    /**
     * Same switcher flow as changeCar, but it returns the car in user vehicle form. A cancel still
     * reports the current default car, along with whether it differs from the car held before the
     * switcher opened.
     */
    @JSBridgeMethod
    @SuppressLint("CheckResult")
    public void changeDefaultCarFromJS(final String data, final JBCallback callback) {
        String url = "webView为空";
        if (getWebView() != null) {
            url = getWebView().getUrl();
        }
        try {
            // Unlike changeCar, data is parsed as plain JSON with no URL decoding, so a
            // percent-encoded payload fails here.
            if (JsBridgeHandler.getInstance().checkLoginForWeb(getContext(), "changeDefaultCarFromJS", data, getWebView(), callback)) {
                return;
            }
            final JSONObject json = new JSONObject(data);
            String lookUp = json.optString(PriviRaDetailLookup.VEHICLE_CLASS_KEY);
            // When JaldaTiaUtil accepts the vehicle class lookup value, the whole call is
            // delegated to fastChangeDefaultCar. The switcher is never opened and the source check
            // below is skipped.
            if (JaldaTiaUtil.isJsCarHandled(lookUp)) {
                JsBridgeMethodCenter.getInstance().fastChangeDefaultCar(
                        (FragmentActivity) getContext(),
                        data,
                        url,
                        callback);
                return;
            }
            if (WebModuleHelper.getInstance().checkParamsIsEmpty("changeDefaultCarFromJS", data, url, callback,
                    json, "source")) {
                return;
            }

            // The current car is captured before the switcher opens, so that the non-OK branch can
            // later compare its id against whatever is current afterwards.
            PriviRaDetailModel oldCar = ModelsManager.getInstance().getCurrentCar();
            String source = json.optString("source");
            int carLevel = json.optInt("carLevel", 5);
            if (getContext() instanceof FragmentActivity) {
                Intent intent = new Intent(getContext(), SwitchModelQuicklyActivityV2.class);
                intent.putExtra("carLevel", carLevel);
                intent.putExtra("source", source);
                // The lookup value is forwarded to the switcher only when it is non-empty.
                if (!TextUtils.isEmpty(lookUp)) {
                    intent.putExtra(PriviRaDetailLookup.VEHICLE_CLASS_KEY, lookUp);
                }
                Context context = getContext();
                new ActivityResultRouter.ResultBuilder<>(context)
                        .launchWith(intent, null)
                        .subscribe(new Consumer<ActivityResultInfo>() {
                            @Override
                            public void accept(ActivityResultInfo info) {
                                if (info != null && info.getResultCode() == Activity.RESULT_OK && info.getIntent() != null) {
                                    PriviRaDetailModel priviRaDetailModel =
                                            (PriviRaDetailModel) info.getIntent().getSerializableExtra("car");
                                    // The chosen car is converted to UserVehicleModel. A null
                                    // conversion, including a missing car extra, is answered like
                                    // a cancel.
                                    UserVehicleModel model = JaldaTiaUtil.toUserVehicleModel(priviRaDetailModel);
                                    if (model != null) {
                                        Map<String, Object> data = new HashMap<>();
                                        data.put("car", model);
                                        WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(true, "", data));
                                        WebModuleHelper.getInstance().setUICallback(getUICallback(), JSMakeUICallback.Action.CAR_UPDATE, "", null);
                                    } else {
                                        JsApiCallbackHelper.sendResult(true, "用户中断操作",
                                                WebModuleHelper.getInstance(),
                                                callback);
                                    }
                                } else {
                                    // Any result other than OK with an intent re-reads the current
                                    // default car instead of reporting a plain cancel.
                                    UserVehicleModel model = JaldaTiaUtil.toUserVehicleModel(ModelsManager.getInstance().getCurrentCar());
                                    if (model != null) {
                                        Map<String, Object> data = new HashMap<>();
                                        // Example: an old PKID of A and a current carId of B gives
                                        // the changed action. Equal ids, or a null oldCar or PKID,
                                        // give the unchanged action.
                                        if (oldCar != null && oldCar.getPKID() != null && !oldCar.getPKID().equals(model.getCarId())) {
                                            data.put("action", "返回_默认车改变");
                                        } else {
                                            data.put("action", "返回_默认车未改变");
                                        }
                                        data.put("car", model);
                                        WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(true, "", data));
                                        // CAR_UPDATE is raised in both the changed and the
                                        // unchanged case whenever a current car exists.
                                        WebModuleHelper.getInstance().setUICallback(getUICallback(), JSMakeUICallback.Action.CAR_UPDATE, "", null);
                                    } else {
                                        // With no current default car at all, the page gets only
                                        // the interrupt message.
                                        JsApiCallbackHelper.sendResult(true, "用户中断操作",
                                                WebModuleHelper.getInstance(),
                                                callback);
                                    }
                                }
                            }
                        });
            } else {
                WebModuleHelper.getInstance().setCallback(callback,
                        new JSApiResEntity(false, "上下文异常"),
                        new JSBridgeErrorEntity("changeDefaultCarFromJS", data, url));
            }
        } catch (Exception e) {
            ModuleExceptionReporter
                    .reportAndGetHelper(e, null)
                    .setCallback(callback, new JSApiResEntity(false, e.getMessage()),
                            new JSBridgeErrorEntity("changeDefaultCarFromJS", data, url));
        }
    }

    /**
     * h5调用更改轮胎尺码
     */
    @JSBridgeMethod
    @SuppressLint("CheckResult")
    public void changeTireScale() {
        // Each call is first recorded through reportApiCallError with the tags EW and
        // changeTireScale. The method takes no data and never answers the page through a callback.
        TrackUtil.reportApiCallError("EW", "changeTireScale");
        if (getContext() instanceof FragmentActivity) {
            // The tire type page gets the current default car and the intoType tire_ui. A
            // non-FragmentActivity context does nothing.
            Intent intent = new Intent(getContext(), ChooseTyreTypeRNPage.class);
            intent.putExtra("car", ModelsManager.getInstance().getCurrentCar());
            intent.putExtra("intoType", "tire_ui");
            Context context = getContext();
            new ActivityResultRouter.ResultBuilder<>(context)
                    .launchWith(intent,null)
                    .subscribe(new Consumer<ActivityResultInfo>() {
                        @Override
                        public void accept(ActivityResultInfo result) throws Exception {
                            // Only an OK result with a web view still attached reloads the page.
                            // Other results leave the page as it is.
                            if (Activity.RESULT_OK == result.getResultCode() && getWebView() != null) {
                                getWebView().reload();
                            }
                        }
                    });
        }
    }

    /**
     * 来自从轮胎尺码js
     */
    @JSBridgeMethod
    @SuppressLint("CheckResult")
    public void changePeltaVik(final String url) {
        // A non-FragmentActivity context does nothing. Outcomes reach the page only as direct
        // calls to the JS functions carCallback and selectCarInterrupt.
        if (getContext() instanceof FragmentActivity) {
            try {
                String decode = URLDecoder.decode(url, "UTF-8");
                JSONObject json = new JSONObject(decode);
                // from and the vehicle class fall back to empty strings when absent. Values that
                // are present are read with getString, so any JSON value is taken as text.
                String from = json.has("from") ? json.getString("from") : "";
                String vehicleClass = json.has(PriviRaDetailLookup.VEHICLE_CLASS_KEY) ? json.getString(PriviRaDetailLookup.VEHICLE_CLASS_KEY) : "";
                // pageData is built now but used only in the tireGuide branch below, where it is
                // merged into the extras for the tire list route.
                Bundle pageData = new Bundle();
                pageData.putString("intoType", "tire_size");
                pageData.putString("from", from);
                if (!TextUtils.isEmpty(vehicleClass)) {
                    pageData.putString(PriviRaDetailLookup.VEHICLE_CLASS_KEY, vehicleClass);
                }
                Context context = getContext();
                final String finalFrom = from;
                final String finalVehicleClass = vehicleClass;
                // The spec picker opens by route string alone, with from appended as given and no
                // intent. The vehicle class in pageData is not part of this route.
                new ActivityResultRouter.ResultBuilder<>(context)
                        .launchWith(null, "/tire/selectSpec?intoType=tire_size&from=" + from)
                        .subscribe(new Consumer<ActivityResultInfo>() {
                            @Override
                            public void accept(ActivityResultInfo result) throws Exception {
                                // When the web view is gone by the time the picker returns, the
                                // result is dropped and no JS function is called.
                                if (getWebView() != null) {
                                    String jsonStringModel = "";
                                    if (Activity.RESULT_OK == result.getResultCode() && result.getIntent() != null) {
                                        // After an OK result, the car is looked up by the vehicle
                                        // class the page sent, not taken from the returned intent.
                                        PriviRaDetailModel priviRaDetailModel = ModelsManager.getInstance().getCarById(finalVehicleClass);
                                        // For from equal to tireGuide, the tire list route opens
                                        // with the car and type GoActivity. listtype GoTireGuide
                                        // is added when the app config enables the tire guide
                                        // list. carCallback is still sent afterwards.
                                        if (TextUtils.equals(finalFrom, "tireGuide")) {
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("car", priviRaDetailModel);
                                            if (AppConfigHolder.config.isTireGuideList()) {
                                                bundle.putString("listtype", "GoTireGuide");
                                            }
                                            bundle.putString("type", "GoActivity");
                                            pageData.putAll(bundle);
                                            Router2.fromUrl(FilterRouterAtivityEnums.tireList.getFormat()).putExtras(pageData).open(getContext());
                                        } else if (priviRaDetailModel != null) {
                                            // For other sources only one of the two single values
                                            // is kept. When the special value is set, the regular
                                            // one is cleared; otherwise a set regular value clears
                                            // the special one.
                                            if (!TextUtils.isEmpty(priviRaDetailModel.getSpecialPeltaVikForSingle())) {
                                                priviRaDetailModel.setPeltaVikForSingle(null);
                                            } else if (!TextUtils.isEmpty(priviRaDetailModel.getPeltaVikForSingle())) {
                                                priviRaDetailModel.setSpecialPeltaVikForSingle(null);
                                            }
                                        }
                                        // carCallback receives the car's toString text, or an
                                        // empty string when the lookup found no car.
                                        jsonStringModel = priviRaDetailModel != null ? priviRaDetailModel.toString() : jsonStringModel;
                                        JBUtils.callJsMethod("carCallback", getWebView(), jsonStringModel);
                                    } else {
                                        // A cancelled picker, or one that returned no intent,
                                        // calls selectCarInterrupt with an empty argument.
                                        JBUtils.callJsMethod("selectCarInterrupt", getWebView(), "");
                                    }
                                }
                            }
                        });
            } catch (Exception e) {
                // Parse failures are only reported and logged. The page is not told, since this
                // method has no callback.
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }
        }
    }

    /**
     * 选择门店位置
     */
    @JSBridgeMethod
    @SuppressLint("CheckResult")
    public void selectStorePoi(final String data, final JBCallback callback) {

        String url = "webView为空";
        if (getWebView() != null) {
            url = getWebView().getUrl();
        }
        try {
            // A null or non-FragmentActivity context fails at once, with an empty data field in
            // the error entity.
            if (getContext() == null || !(getContext() instanceof FragmentActivity)) {
                WebModuleHelper.getInstance().setCallback(callback,
                        new JSApiResEntity(false, "上下文异常"),
                        new JSBridgeErrorEntity("selectStorePoi", "", url));
                return;
            }
            // Parsing, the picker and the result are all left to JsBridgeMethodCenter. This method
            // only checks the context and catches what that call throws synchronously.
            JsBridgeMethodCenter.getInstance().selectStorePoi(
                    (FragmentActivity) getContext(),
                    data,
                    url,
                    callback
            );
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(false, e.getMessage()),
                    new JSBridgeErrorEntity("selectStorePoi", "", url));
            e.printStackTrace();
        }
    }


    /**
     * 删除车型
     *  {"oldId":"oldCarId","newCar":{新的车辆对象实体}
     */
    @JSBridgeMethod
    public void deleteCar(final String data, final JBCallback callback) {

        // Here ref holds the page URL and url holds the payload, decoded once decoding succeeds.
        // Both go into the error entity.
        String ref = "webView为空";
        if (getWebView() != null) {
            ref = getWebView().getUrl();
        }
        String url = data;
        try {
            url = URLDecoder.decode(data, "UTF-8");
            final JSONObject json = new JSONObject(url);
            // getString throws JSONException when oldId or newCar is absent, which sends the call
            // to the catch.
            String oldId = json.getString("oldId");
            // newCar is read as text. A JSON object comes back as its JSON string, and a JSON null
            // comes back as the text null.
            String newCarId = json.getString("newCar");
            if (oldId == null) {
                callback.apply("数据不能为空");
                return;
            }
            // Example: a newCar of null, in any letter case, clears the default car. Any other
            // text is parsed as a car, and the parsed result becomes the default.
            if (newCarId != null && !"null".equals(newCarId.toLowerCase())) {
                //需要更换或者第一次添加车了。
                PriviRaDetailModel newCar = ModelsManager.getInstance().parseCarFromJson(newCarId);
                ModelsManager.getInstance().updateDefaultCar(newCar);

            } else {
                //删除车
                ModelsManager.getInstance().updateDefaultCar(null);
            }

            // This method answers with plain text through callback.apply rather than a
            // JSApiResEntity: Success here, Faile in the catch.
            callback.apply("Success");
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            // On failure the plain text goes out first, and the failure entity is sent afterwards
            // through WebModuleHelper on the same callback.
            callback.apply("Faile");
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(false, e.getMessage()),
                    new JSBridgeErrorEntity("deleteCar", url, ref));
        }
    }


    /**
     * 获取门店定位信息。
     */
    @JSBridgeMethod
    @SuppressLint("CheckResult")
    public void getStorePoi(final String data, final JBCallback callback) {
        String url = "webView为空";
        if (getWebView() != null) {
            url = getWebView().getUrl();
        }
        try {
            // The map stays empty when HomeState holds no POI address, so the page then gets
            // success with empty data rather than an error.
            Map<String, Object> poiAddressMap = new HashMap<>();
            if (HomeState.poiAddressInfo != null) {
                // The five values come straight from the shared HomeState POI record.
                // updateCityByCurrentLocation clears that record, after which this method returns
                // empty data again.
                poiAddressMap.put("poiLatitude", HomeState.poiAddressInfo.getPoiLatitude());
                poiAddressMap.put("poiLongitude", HomeState.poiAddressInfo.getPoiLongitude());
                poiAddressMap.put("poiAddress", HomeState.poiAddressInfo.getPoiAddress());
                poiAddressMap.put("poiProvince", HomeState.poiAddressInfo.getPoiProvince());
                poiAddressMap.put("poiCity", HomeState.poiAddressInfo.getPoiCity());
            }
            WebModuleHelper.getInstance()
                    .setCallback(callback,
                            new JSApiResEntity(true, "", poiAddressMap));
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            WebModuleHelper.getInstance().setCallback(
                    callback,
                    new JSApiResEntity(false, e.getMessage()),
                    new JSBridgeErrorEntity("getStorePoi", "", url));
            e.printStackTrace();
        }
    }


    /**
     * The module name given to the bridge is the fixed string native.
     */
    @Override
    public String getModuleName() {
        return "native";
    }

    /**
     * 更新城市信息
     *  {"cityId":"城市ID","city:"城市名","district:"区县","province:"省份","provinceId":"省ID"}
     */
    @JSBridgeMethod
    @SuppressLint("CheckResult")
    public void selectCity(final String data, final JBCallback callback) {
        String url = "webView为空";
        if (getWebView() != null) {
            url = getWebView().getUrl();
        }
        try {
            // A non-FragmentActivity context gets success false with the context error message,
            // and the city picker never opens.
            if (getContext() instanceof FragmentActivity) {
                Intent intent = new Intent(getContext(), ChoiceCityActivity.class);
                intent.putExtra("intoType", "ew_webview");
                Context context = getContext();
                new ActivityResultRouter.ResultBuilder<>(context)
                        .launchWith(intent, null)
                        .subscribe(new Consumer<ActivityResultInfo>() {
                    @Override
                    public void accept(ActivityResultInfo info) throws Exception {
                        // Any returned intent counts, whatever its result code. A Cities extra
                        // under the key cities means a city was chosen.
                        if (info != null && info.getIntent() != null) {
                            Cities city = (Cities) info.getIntent().getSerializableExtra("cities");
                            if (city != null) {
                                Map<String, Object> data = new HashMap<>();
                                // The five fields match the shape in the method's doc comment and
                                // are copied from the returned Cities object.
                                data.put("cityId", city.getCityId());
                                data.put("city", city.getCity());
                                data.put("district", city.getDistrict());
                                data.put("province", city.getProvince());
                                data.put("provinceId", city.getProvinceId());
                                WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(true, "", data));
                            } else {
                                // A missing city or a missing intent both send success true with
                                // the interrupt message.
                                JsApiCallbackHelper.sendResult(true, "用户中断操作",
                                        WebModuleHelper.getInstance(),
                                        callback);
                            }
                        } else {
                            JsApiCallbackHelper.sendResult(true, "用户中断操作",
                                    WebModuleHelper.getInstance(),
                                    callback);
                        }
                    }
                });
            } else {
                WebModuleHelper.getInstance().setCallback(callback,
                        new JSApiResEntity(false, "上下文异常"),
                        new JSBridgeErrorEntity("selectCity", "", url));
            }

        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            WebModuleHelper.getInstance()
                    .setCallback(callback,
                            new JSApiResEntity(false, e.getMessage()),
                            new JSBridgeErrorEntity("selectCity", "", url));
        }
    }

    /**
     * Opens the route given in targetUrl and, when it returns, tells the page how many whole
     * seconds it stayed open.
     */
    @JSBridgeMethod
    @SuppressLint("CheckResult")
    public void viewTargetUrl(final String data, final JBCallback callback) {
        String url = "webView为空";
        if (getWebView() != null) {
            url = getWebView().getUrl();
        }
        try {
            if (getContext() == null || !(getContext() instanceof FragmentActivity)) {
                WebModuleHelper.getInstance().setCallback(callback,
                        new JSApiResEntity(false, "上下文异常"),
                        new JSBridgeErrorEntity("viewTargetUrl", "", url));
                return;
            }
            // The payload is URL-decoded before parsing. A missing targetUrl becomes an empty
            // route string, which is passed to the router as is.
            String decode = URLDecoder.decode(data, "UTF-8");
            JSONObject json = new JSONObject(decode);
            String targetUrl = json.optString("targetUrl");
            // The start time is taken just before launch, so the measured time covers the whole
            // visit to the target page.
            final long startTime = System.currentTimeMillis();
            Context context = getContext();
            new ActivityResultRouter.ResultBuilder<>(context)
                    .launchWith(null, targetUrl)
                    .subscribe(new Consumer<ActivityResultInfo>() {
                        @Override
                        public void accept(ActivityResultInfo result) throws Exception {
                            if (result != null) {
                                long endTime = System.currentTimeMillis();
                                // Example: a return 2500 ms after launch gives 2 through integer
                                // division. Anything under 1000 ms gives 0, and the duration and
                                // message keys are then left out, so the page gets empty data.
                                long readDuration = (endTime - startTime) / 1000;
                                Map<String, Object> data = new HashMap<>();
                                if (readDuration > 0) {
                                    data.put("duration", readDuration);
                                    data.put("message", "阅读时间");
                                }
                                WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(true, "", data));
                            } else {
                                JsApiCallbackHelper.sendResult(true, "用户中断操作",
                                        WebModuleHelper.getInstance(),
                                        callback);
                            }
                        }
                    });
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            WebModuleHelper.getInstance()
                    .setCallback(callback,
                            new JSApiResEntity(false, e.getMessage()),
                            new JSBridgeErrorEntity("viewTargetUrl", "", url));
            e.printStackTrace();
        }
    }

    /**
     * 请求开启通知
     */
    @JSBridgeMethod
    public void goOpenNotification(String data, final JBCallback callback) {
        String url = "webView为空";
        if (getWebView() != null) {
            url = getWebView().getUrl();
        }
        // Only a FragmentActivity context can ask for the permission. Others get success false
        // with the data in the error entity.
        if (getContext() instanceof FragmentActivity) {
            String title = "";
            // Bad JSON is only reported. The request still goes ahead with an empty title. The
            // payload is not URL-decoded here.
            try {
                JSONObject jsonObject = new JSONObject(data);
                title = jsonObject.optString("title", "");
            } catch (JSONException e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }
            // requestNotifyPermission answers with JSON text, which is parsed back into
            // JSApiResEntity and passed to the page unchanged.
            JsBridgeHandler.getInstance().requestNotifyPermission(getContext(), title, new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    JSApiResEntity jsApiResEntity = JsonUtil.fromJson(data, JSApiResEntity.class);
                    WebModuleHelper.getInstance().setCallback(callback, jsApiResEntity);
                }
            });
        } else {
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(false, "上下文异常"),
                    new JSBridgeErrorEntity("goOpenNotification", data, url));
        }
    }

    /**
     * 根据当前定位更新城市信息
     * 成功后返回 data：{"cityId":"","city":"","district":"","province":"","provinceId":""}
     */
    @JSBridgeMethod
    public void updateCityByCurrentLocation(final String data, final JBCallback callback) {
        String url = "webView为空";
        if (getWebView() != null) {
            url = getWebView().getUrl();
        }
        try {
            if (getContext() instanceof FragmentActivity) {
                // Province, city and district come from the values LocationHelper currently holds
                // from positioning.
                String province = LocationHelper.getProvince();
                String city = LocationHelper.city;
                String district = LocationHelper.district;

                // A missing province or city is not an error. The page gets success with a message
                // and an empty-string data field, and no preference is written.
                if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)) {
                    WebModuleHelper.getInstance()
                            .setCallback(callback,
                                    new JSApiResEntity(true, "定位位置信息为空", ""));
                    return;
                }

                // Location, province, city, both ids and district are all stored before
                // reportLocationChange is called with the source label.
                LocationPrefs.setLocation(getContext(), city);
                LocationPrefs.setPp(getContext(), province);
                LocationPrefs.setPc(getContext(), city);
                LocationPrefs.setCityId(getContext(), LocationHelper.cityId);
                LocationPrefs.setProvinceId(getContext(), LocationHelper.provinceId);
                LocationPrefs.setPd(getContext(), district);
                LocationPrefs.reportLocationChange(true, "定位", "");

                // The title shows the district instead of the city when the district ends in 县, 市
                // or 旗. Example: a district ending in 县 replaces the city name in the title.
                String titleCityStr = city;
                if (!TextUtils.isEmpty(district) && (TextUtils.isEmpty(district)
                        || district.endsWith("县")
                        || district.endsWith("市")
                        || district.endsWith("旗")))
                    titleCityStr = district;
                LocationPrefs.setTitleCity(getContext(), titleCityStr);

                // Clearing the POI record makes getStorePoi return empty data. The posted
                // ChangeStoreLocation event carries the city and district with both flags true.
                HomeState.poiAddressInfo = null;
                EventDispatcher.getDefault().post(new ChangeStoreLocation(city, district, true, true));

                Map<String, Object> jsonCityMap = new HashMap<>();
                // cityId and provinceId go back to the page as empty strings, even though the
                // LocationHelper ids were stored above.
                jsonCityMap.put("cityId", "");
                jsonCityMap.put("city", city);
                jsonCityMap.put("district", district);
                jsonCityMap.put("province", province);
                jsonCityMap.put("provinceId", "");

                WebModuleHelper.getInstance().setCallback(callback,
                        new JSApiResEntity(true, "", jsonCityMap));
            } else {
                WebModuleHelper.getInstance().setCallback(callback,
                        new JSApiResEntity(false, "上下文异常"),
                        new JSBridgeErrorEntity("updateCityByCurrentLocation", "", url));
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(false, e.getMessage()),
                    new JSBridgeErrorEntity("updateCityByCurrentLocation", "", url));
        }
    }

    @JSBridgeMethod
    public void selectTireSpec(String data, final JBCallback callback) {
        String url = "webView为空";
        if (getWebView() != null) {
            url = getWebView().getUrl();
        }
        try {
            JSONObject json = new JSONObject(data);
            // peltaVik is optional. It is passed through to the tire list as an extra, as an empty
            // string when absent.
            String peltaVik = json.optString("peltaVik");
            // vehicleId and tid are both required. They become the query map for the adapter
            // lookup.
            if (WebModuleHelper.getInstance().checkParamsIsEmpty("selectTireSpec", data, url, callback,
                    json, "vehicleId", "tid")) {
                return;
            }
            String vehicleId = json.optString("vehicleId");
            String tid = json.optString("tid");
            // A car in the payload takes precedence, and the current default car is used
            // otherwise. With neither, the call fails with the car-empty message.
            PriviRaDetailModel priviRaDetailModel = JaldaTiaUtil.parsePriviRa(json.optString("car"));
            if (priviRaDetailModel == null) {
                priviRaDetailModel = ModelsManager.getInstance().getCurrentCar();
            }
            final PriviRaDetailModel finalCurrentCar = priviRaDetailModel;
            if (finalCurrentCar == null) {
                WebModuleHelper.getInstance().setCallback(callback,
                        new JSApiResEntity(false, "参数：car 不能为空"),
                        new JSBridgeErrorEntity("selectTireSpec", data, url));
                return;
            }
            if (getContext() instanceof FragmentActivity) {
                HashMap<String, String> map = new HashMap<>();
                map.put("vehicleId", vehicleId);
                map.put("tid", tid);
                // Each call starts in the cancelled state, so the page gets the interrupt result
                // unless the flag is set false before the tire list returns.
                isCancelSelectTireSpecification = true;
                // The adapter lookup runs on the io scheduler and reports on the main thread,
                // which is where the tire list route is then opened.
                RetrofitManager.getInstance(1)
                        .createService(MaintenanceService.class)
                        .getAdapterPeltaVik(map)
                        .subscribeOn(RxSchedulers.io())
                        .observeOn(MainScheduler.mainThread())
                        .subscribe(new Observer<MaintenancePeltaVik>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(MaintenancePeltaVik response) {
                                // The response body is not read. The lookup only decides when the
                                // tire list opens.
                                startTireList();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // 接口请求失败时同样跳轮胎列表页
                                startTireList();
                            }

                            @Override
                            public void onComplete() {

                            }

                            // Opens /tire/list with the chosen car, peltaVik and the fromTire
                            // marker. getContext is read again at this point, after the network
                            // round trip.
                            private void startTireList() {
                                Intent intent = new Intent();
                                intent.putExtra("car", finalCurrentCar);
                                intent.putExtra("peltaVik", peltaVik);
                                intent.putExtra("fromTire", "fromTire");
                                new ActivityResultRouter.ResultBuilder<>(getContext())
                                        .launchWith(intent, "/tire/list")
                                        .subscribe(new Consumer<ActivityResultInfo>() {
                                            @Override
                                            public void accept(ActivityResultInfo info) throws Exception {
                                                // The flag is read when the list returns, not when
                                                // it opened, so a change made while the list was
                                                // open decides the outcome.
                                                if (isCancelSelectTireSpecification) { //用户点击了叉号按钮
                                                    JsApiCallbackHelper.sendResult(true, "用户中断操作", WebModuleHelper.getInstance(), callback);
                                                } else {
                                                    Map<String, Object> result = new HashMap<>();
                                                    String message = "用户中断操作";
                                                    // Example: RESULT_OK with a car extra gives the
                                                    // success message and a car entry. Any other result
                                                    // keeps the interrupt message with an empty result
                                                    // map.
                                                    if (info != null && Activity.RESULT_OK == info.getResultCode() && info.getIntent() != null) {
                                                        PriviRaDetailModel priviRaDetailModel = (PriviRaDetailModel) info.getIntent().getSerializableExtra("car");
                                                        if (priviRaDetailModel != null) {
                                                            message = "获取车辆信息成功";
                                                            result.put("car", priviRaDetailModel);
                                                        }
                                                    }
                                                    WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(true, message, result));
                                                }
                                            }
                                        });
                            }
                        });
            } else {
                WebModuleHelper.getInstance().setCallback(callback,
                        new JSApiResEntity(false, "上下文异常"),
                        new JSBridgeErrorEntity("selectTireSpec", data, url));
            }
        } catch (Exception e) {
            ModuleExceptionReporter
                    .reportAndGetHelper(e, null)
                    .setCallback(callback,
                            new JSApiResEntity(false, e.getMessage()),
                            new JSBridgeErrorEntity("selectTireSpec", data, url));
        }
    }


    @JSBridgeMethod
    public void showTitleBar(String data, final JBCallback callback) {
        String url = "webView为空";
        if (getWebView() != null) {
            url = getWebView().getUrl();
        }
        try {
            JSONObject json = new JSONObject(data);
            String style = json.optString("style");
            // style falls back to an empty string and isVisible to false when absent.
            boolean isVisible = json.optBoolean("isVisible");
            Map<String, Object> data2 = new HashMap<>();
            data2.put("style", style);
            data2.put("isVisible", isVisible);
            // The page's callback is answered first. Then the page receives a thapptitle message
            // with the same map as JSON, and the host gets TITLE_BAR_UPDATE with the full original
            // JSON.
            WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(true, "", data2));
            //更新导航栏
            JBUtils.sendMessage("thapptitle", getWebView(), JsonUtil.toJson(data2));
            WebModuleHelper.getInstance().setUICallback(getUICallback(), JSMakeUICallback.Action.TITLE_BAR_UPDATE, json.toString(), null);
        } catch (Exception e) {
            ModuleExceptionReporter
                    .reportAndGetHelper(e, null)
                    .setCallback(
                            callback,
                            new JSApiResEntity(false, e.getMessage()),
                            new JSBridgeErrorEntity("showTitleBar", data, url));
        }
    }

    /**
     * The field is private, so these static methods, which take the module instance explicitly,
     * are how code outside this class reads or sets the flag that selectTireSpec checks.
     */
    public static boolean getCancelSelectTireSpecification(CommonThHuWebModule webModule) {
        return webModule.isCancelSelectTireSpecification;
    }

    public static void setCancelSelectTireSpecification(CommonThHuWebModule webModule, boolean isCancelSelectTireSpecification) {
        webModule.isCancelSelectTireSpecification = isCancelSelectTireSpecification;
    }

    /**
     * 调用刷新默认车的接口: refreshCarInfoFromJS
     */
    @JSBridgeMethod
    public void refreshCarInfoFromJS(String data, final JBCallback jb) {
        String url = "webView为空";
        if (getWebView() != null) {
            url = getWebView().getUrl();
        }
        try {
            // Unlike the other login checks in this module, a true result here is followed by an
            // explicit failure callback stating that login is needed.
            if (JsBridgeHandler.getInstance().checkLoginForWeb(getContext(), "refreshCarInfoFromJS", data, getWebView(), jb)) {
                // 未登录
                WebModuleHelper.getInstance().setCallback(jb,
                        new JSApiResEntity(false, "登录后才可获取用户车型信息"),
                        new JSBridgeErrorEntity("refreshCarInfoFromJS", data, url));
                return;
            }
            if (getContext() instanceof FragmentActivity) {
                // Failure passes the repository's message to the page with success false.
                new VehicleRepository(getContext()).getUserVehicles2(new ResultCallback2<List<UserVehicleModel>>() {
                    @Override
                    public void onFailure(String s) {
                        JsApiCallbackHelper.sendResult(false, s, WebModuleHelper.getInstance(), jb);
                    }

                    @Override
                    public void onSuccess(List<UserVehicleModel> list) {
                        // A null or empty list is not an error. It answers success true with the
                        // empty-default-car message.
                        if (list == null || list.isEmpty()) {
                            JsApiCallbackHelper.sendResult(true, "默认车为空", WebModuleHelper.getInstance(), jb);
                            return;
                        }
                        // The picked car goes to cacheDefaultUserCar even when it is null, before
                        // the page is told anything.
                        UserVehicleModel info = JaldaTiaUtil.findDefaultUserCar(list);
                        JaldaTiaUtil.cacheDefaultUserCar(info);
                        if (info != null) {
                            Map<String, Object> data = new HashMap<>();
                            data.put("car", info);
                            // Success carries the default car, and the host UI is then given
                            // CAR_UPDATE.
                            WebModuleHelper.getInstance().setCallback(jb,
                                    new JSApiResEntity(true, "成功刷新默认车", data));
                            WebModuleHelper.getInstance()
                                    .setUICallback(
                                            getUICallback(),
                                            JSMakeUICallback.Action.CAR_UPDATE,
                                            "",
                                            null);
                        } else {
                            JsApiCallbackHelper.sendResult(true, "默认车为空",
                                    WebModuleHelper.getInstance(),
                                    jb);
                        }
                    }
                });

            } else {
                WebModuleHelper.getInstance().setCallback(
                        jb,
                        new JSApiResEntity(false, "上下文异常"),
                        new JSBridgeErrorEntity("refreshCarInfoFromJS", data, url));
            }
        } catch (Exception e) {
            ModuleExceptionReporter
                    .reportAndGetHelper(e, null)
                    .setCallback(
                            jb,
                            new JSApiResEntity(false, e.getMessage()),
                            new JSBridgeErrorEntity("refreshCarInfoFromJS", data, url));
        }
    }

    // js 调用 native 更新默认车
    @JSBridgeMethod
    public void saveDefaultCarFromJS(String data, JBCallback jb) {
        String url = "webView为空";
        if (getWebView() != null) {
            url = getWebView().getUrl();
        }
        try {
            final JSONObject json = new JSONObject(data);
            // car holds the car as JSON text. When parsing yields null, the call fails with the
            // car-empty message.
            PriviRaDetailModel cm = JaldaTiaUtil.parsePriviRa(json.optString("car"));
            // A missing standard value is filled from the regular value before the comparison and
            // the save.
            if (cm != null && TextUtils.isEmpty(cm.getStandardPeltaVik())) {
                cm.setStandardPeltaVik(cm.getPeltaVik());
            }
            if (cm == null) {
                WebModuleHelper.getInstance().setCallback(jb,
                        new JSApiResEntity(false, "参数：car 不能为空"),
                        new JSBridgeErrorEntity("saveDefaultCarFromJS", data, url));
                return;
            }
            // The stored car is found by the incoming car's vehicle class. Example: when
            // isDifferentCar reports that the two differ, the incoming car replaces the default;
            // re-sending an identical car leaves the default untouched.
            PriviRaDetailModel currentCar = ModelsManager.getInstance().getCarById(cm.getVehicleClass());
            boolean changed = JaldaTiaUtil.isDifferentCar(currentCar, cm);
            if (changed) {
                ModelsManager.getInstance().updateDefaultCar(cm);
            }
            // A default JSApiResEntity is sent whether or not the default car changed.
            WebModuleHelper.getInstance().setCallback(jb, new JSApiResEntity());
        } catch (Exception e) {
            ModuleExceptionReporter
                    .reportAndGetHelper(e, null)
                    .setCallback(
                            jb,
                            new JSApiResEntity(false, e.getMessage()),
                            new JSBridgeErrorEntity("saveDefaultCarFromJS", data, url));
        }
    }
}
