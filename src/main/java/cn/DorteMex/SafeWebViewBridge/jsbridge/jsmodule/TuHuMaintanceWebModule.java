/*
 * Exposes maintenance actions to web pages through a JsModule. Each @JSBridgeMethod takes a JSON
 * params string and a JBCallback, reads the params with org.json, and answers through
 * WebModuleHelper.setCallback with a JSApiResEntity; failures also carry a JSBridgeErrorEntity
 * holding the method name, the raw params and the page url. Several methods first resolve a car,
 * taken from the "car" param or else from ModelsManager's default car. The UI methods require the
 * context to be a FragmentActivity, then show a dialog, route to the order page, or launch an
 * activity whose result becomes the callback. saveStaticProperty and getStaticProperty share the
 * static TuHuStateManager.staticPropertyMap, and chooseProperty keeps one instance flag between
 * its dialog callbacks.
 */
package cn.DorteMex.SafeWebViewBridge.jsbridge.jsmodule;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.router2.ActivityResultInfo;
import app.router2.ActivityResultRouter;

import cn.DorteMex.Activity.Address.SingleEntryMapFactory;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsDetialUI;
import cn.DorteMex.Activity.AutomotiveProducts.ModuleExceptionReporter;
import cn.DorteMex.Activity.Coupon.CouponDialogFragment;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.Activity.NewMaintenance.ChangeProductActivity;
import cn.DorteMex.Activity.NewMaintenance.been.BottomNoticeBeen;
import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintPackage;
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct;
import cn.DorteMex.Activity.NewMaintenance.been.OrderProductNew;
import cn.DorteMex.Activity.NewMaintenance.been.OrderType;
import cn.DorteMex.Activity.NewMaintenance.been.PackageOrderType;
import cn.DorteMex.Activity.NewMaintenance.been.PropertyBeen;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceNavigator;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceUtils;
import cn.DorteMex.Activity.NewMaintenance.widget.MaintenanceDescDialogFragment;
import cn.DorteMex.KeFu.HistoryString;
import cn.DorteMex.KeFu.KeFuHelper;
import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeDataUtil;
import cn.DorteMex.bridge.jsbridge.entity.JSApiResEntity;
import cn.DorteMex.bridge.jsbridge.entity.JSBridgeErrorEntity;
import cn.DorteMex.bridge.jsbridge.module.JBCallback;
import cn.DorteMex.bridge.jsbridge.module.JSBridgeMethod;
import cn.DorteMex.bridge.jsbridge.module.JsModule;
import cn.DorteMex.bridge.jsbridge.module.WebModuleHelper;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.vehicle.UserVehicleModel;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.TuHuStateManager;
import cn.DorteMex.util.JsBridgeHandler;
import cn.DorteMex.util.SpUtil;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.widget.dialogfragment.ChooseCarPartsDialogFragment;
import cn.dortemex.baseutility.util.JsonHelper;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import com.dortemex.android.models.ModelsManager;

import app.router3.Router2;

import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import io.reactivex.functions.Consumer;

/**
 * Every bridge method catches Exception around its main body and turns the exception message into
 * a failed callback. Results from dialogs and launched activities reach the web page later,
 * through listeners and subscribers.
 */
public class TuHuMaintanceWebModule extends JsModule {

    /**
     * Records whether the current chooseProperty dialog closed without a selection. It is set to
     * true before each dialog is shown, cleared by chooseEnd, and read by the dismiss listener.
     * Because it is a single instance field, a newer chooseProperty call resets it for any dialog
     * that is still open.
     */
    private boolean isCancelChooseProperty = true;

    /**
     * Returns "native" as this module's name to the JsModule base.
     */
    @Override
    public String getModuleName() {
        return "native";
    }

    /**
     * Shows the parts picker for a car and reports the chosen car back to the page. If the user
     * closes the picker without choosing, the page gets a success result carrying an interrupted
     * message.
     */
    @JSBridgeMethod
    public void chooseProperty(String params, JBCallback jbCallback) {
        // Reported before any parsing, so the call is recorded even when params are invalid.
        TrackUtil.reportApiCallError("EW", "chooseProperty");

        // Page url recorded only in error entities. It is replaced by a fixed text when
        // getWebView() is null, so the error report still has a url value.
        String url = getWebView() != null ? getWebView().getUrl() : "webView为空";
        try {
            JSONObject jsonObject = new JSONObject(params);

            // The "property" value arrives as a JSON string and is parsed into PropertyBeen
            // through a Gson TypeToken.
            Type type = new TypeToken<PropertyBeen>() {}.getType();
            PropertyBeen property = (PropertyBeen) JsonUtil.fromJson(jsonObject.optString("property"), type);

            // Car resolution: first the "car" param, then the stored default car. The call fails
            // only when both give null.
            PriviRaDetailModel car = JaldaTiaUtil.parsePriviRa(jsonObject.optString("car"));
            if(car == null){
                car = ModelsManager.getInstance().getDefaultCar();
            }
            if (car == null) {
                WebModuleHelper.getInstance().setCallback(jbCallback, new JSApiResEntity(false, "参数：car 不能为空"), new JSBridgeErrorEntity("chooseProperty", params, url));
                return;
            }
            // Reset only after the car check passes and just before the dialog is built, so a
            // fresh dialog starts out counted as cancelled until chooseEnd runs.
            isCancelChooseProperty = true;

            // optString returns "" for a missing key, so the dialog receives empty strings rather
            // than null.
            String packageType = jsonObject.optString("packageType");
            String baoyangType = jsonObject.optString("baoyangType");
            String installType = jsonObject.optString("installType");
            String itemName = jsonObject.optString("itemName");

            // The dialog needs a FragmentActivity's support FragmentManager. Any other context
            // gives the "上下文异常" failure.
            if(getContext() instanceof FragmentActivity){
                ChooseCarPartsDialogFragment chooseCarPartsDialogFragment = ChooseCarPartsDialogFragment.newInstance(property, car);
                chooseCarPartsDialogFragment.setNeedContinuousSelection(true);
                chooseCarPartsDialogFragment.setPackageType(packageType);
                chooseCarPartsDialogFragment.setBaoyangType(baoyangType);
                chooseCarPartsDialogFragment.setInstallType(installType);
                chooseCarPartsDialogFragment.setItem(itemName);
                // Runs when the user completes a selection. It sends the success result for this
                // request.
                chooseCarPartsDialogFragment.setChooseCarPartsCallBack(new ChooseCarPartsDialogFragment.ChooseCarPartsCallback() {
                    @Override
                    public void chooseEnd(PriviRaDetailModel priviRaDetailModel) {
                        // Cleared first, so a later dismiss of the same dialog does not also send
                        // the interrupted result.
                        isCancelChooseProperty = false;
                        // The car is cached only when it is flagged as the default car, and the
                        // current login state is passed along.
                        if (priviRaDetailModel.isDefaultCar()) {
                            JaldaTiaUtil.cacheDefaultCarIfDefault(priviRaDetailModel, UserUtil.getInstance().isLoggedIn());
                        }
                        Map<String, Object> resultMap = new HashMap<>();

                        // If the conversion yields null, the result is still a success, but
                        // without a "car" entry.
                        UserVehicleModel userVehicleModel = JaldaTiaUtil.toUserVehicleModel(priviRaDetailModel);
                        if (userVehicleModel != null) {
                            resultMap.put("car", userVehicleModel);
                        }

                        WebModuleHelper.getInstance().setCallback(jbCallback,new JSApiResEntity(true, "", resultMap));
                    }
                });
                // The dismiss listener is attached right after show(), on the same fragment
                // instance.
                chooseCarPartsDialogFragment.show(((FragmentActivity) getContext()).getSupportFragmentManager());
                chooseCarPartsDialogFragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Still true means chooseEnd never ran for this dialog. The page then gets
                        // success=true with the interrupted message instead of a car.
                        if (isCancelChooseProperty) {
                            JsApiCallbackHelper.sendResult(true, "用户中断操作", WebModuleHelper.getInstance(), jbCallback);
                        }
                    }
                });
            }else {
                WebModuleHelper.getInstance().setCallback(jbCallback, new JSApiResEntity(false, "上下文异常"), new JSBridgeErrorEntity("chooseProperty", params, url));
            }

        } catch (Exception e) {
            // reportAndGetHelper reports the exception and returns the helper that delivers the
            // failed callback.
            ModuleExceptionReporter.reportAndGetHelper(e,null).setCallback(jbCallback, new JSApiResEntity(false, e.getMessage()), new JSBridgeErrorEntity("chooseProperty", params, url));
        }
    }

    /**
     * Hands a list of easy-maintenance packages to the order page. The callback reports success as
     * soon as navigation starts, not when an order is placed.
     */
    @JSBridgeMethod
    public void easyMaintenancePay(String params, JBCallback jbCallback) {
        TrackUtil.reportApiCallError("EW", "easyMaintenancePay");
        String url = getWebView() != null ? getWebView().getUrl() : "webView为空";

        // A true result means the login handler has taken over the request, so this method sends
        // nothing more. This check sits outside the try block.
        if (JsBridgeHandler.getInstance().checkLoginForWeb(getContext(), "easyMaintenancePay", params, getWebView(), jbCallback)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(params);

            // Same car fallback as the other methods: param first, then the default car, otherwise
            // a failure.
            PriviRaDetailModel car = JaldaTiaUtil.parsePriviRa(jsonObject.optString("car"));
            if(car == null){
                car = ModelsManager.getInstance().getDefaultCar();
            }
            if (car == null) {
                WebModuleHelper.getInstance().setCallback(jbCallback, new JSApiResEntity(false, "参数：car 不能为空"), new JSBridgeErrorEntity("easyMaintenancePay", params, url));
                return;
            }
            JsonHelper jsonHelper = new JsonHelper(jsonObject);
            // A fresh BottomNoticeBeen is passed to getObject as the fallback value for
            // "bottomModel".
            BottomNoticeBeen bottomModel = jsonHelper.getObject("bottomModel", new BottomNoticeBeen());
            // "easyMaintenanceList" is a JSON string parsed into EasyMaintPackage items. A null or
            // empty list stops the call with a failure.
            List<EasyMaintPackage> easyMaintenanceList = JsonUtil.fromJsonList(jsonObject.optString("easyMaintenanceList"), EasyMaintPackage.class);
            if (easyMaintenanceList == null || easyMaintenanceList.isEmpty()) {
                WebModuleHelper.getInstance().setCallback(jbCallback, new JSApiResEntity(false, "参数：easyMaintenanceList 不能为空"), new JSBridgeErrorEntity("easyMaintenancePay", params, url));
                return;
            }
            if(getContext() instanceof FragmentActivity){
                // Bundle keys read by the placeOrder route. "isMaintenanceEasy" and the "BaoYang"
                // order type set this path apart from maintenancePay.
                Bundle bundle = new Bundle();
                bundle.putSerializable("bottomNotice", bottomModel);
                bundle.putSerializable("maintenanceEasyPackageList", (Serializable) easyMaintenanceList);
                bundle.putSerializable("car", car);
                bundle.putString("Vehicle", MaintenanceUtils.buildVehicleJsonString(car, -1));
                bundle.putString("orderType", "BaoYang");
                bundle.putBoolean("isMaintenanceEasy", true);

                // Navigation and the empty success entity are both issued in the same call, one
                // after the other.
                Router2.fromUrl(FilterRouterAtivityEnums.placeOrder.getFormat()).withBundle(bundle).navigate(getContext());
                WebModuleHelper.getInstance().setCallback(jbCallback, new JSApiResEntity());

            }else {
                WebModuleHelper.getInstance().setCallback(jbCallback, new JSApiResEntity(false, "上下文异常"), new JSBridgeErrorEntity("easyMaintenancePay", params, url));
            }

        } catch (Exception e) {
            ModuleExceptionReporter.reportAndGetHelper(e,null).setCallback(jbCallback, new JSApiResEntity(false, e.getMessage()), new JSBridgeErrorEntity("easyMaintenancePay", params, url));
        }
    }

    /**
     * Opens ChangeProductActivity to swap a product and returns either the new product or the
     * exchanged pid. The Disposable from subscribe is not kept, which the CheckResult suppression
     * covers.
     */
    @JSBridgeMethod
    @SuppressLint("CheckResult")
    public void exchangeProduct(String params, JBCallback jbCallback) {
        String url = getWebView() != null ? getWebView().getUrl() : "webView为空";

        try {
            JSONObject jsonObject = new JSONObject(params);

            // Car resolution: the "car" param, else the default car, else failure.
            PriviRaDetailModel car = JaldaTiaUtil.parsePriviRa(jsonObject.optString("car"));
            if(car == null){
                car = ModelsManager.getInstance().getDefaultCar();
            }
            if (car == null) {
                WebModuleHelper.getInstance().setCallback(jbCallback, new JSApiResEntity(false, "参数：car 不能为空"), new JSBridgeErrorEntity("exchangeProduct", params, url));
                return;
            }

            // The web-side keys are renamed for the activity: groupType becomes packageType,
            // itemType becomes baoyangType, pidCounts becomes pidcount, and activityID keeps its
            // name.
            String packageType = jsonObject.optString("groupType");
            String baoyangType = jsonObject.optString("itemType");
            String count = jsonObject.optString("pidCounts");
            String activityId = jsonObject.optString("activityID");
            // optBoolean gives false when the key is missing or is not a boolean.
            boolean isPricingActivityItem = jsonObject.optBoolean("isFixedPriceProduct");
            boolean isDiscountActivityItem = jsonObject.optBoolean("isDiscountProduct");

            if(getContext() instanceof FragmentActivity){
                Intent intent = new Intent();
                intent.putExtra("car", car);
                intent.putExtra("activityID", activityId);
                intent.putExtra("baoyangType", baoyangType);
                intent.putExtra("pidcount", count);
                intent.putExtra("packageType", packageType);
                intent.putExtra("isPricingActivityItem", isPricingActivityItem);
                intent.putExtra("isDiscountActivityItem", isDiscountActivityItem);
                intent.setClass(getContext(), ChangeProductActivity.class);

                // The subscriber runs once the launched activity returns a result, so the callback
                // is answered later than this method returns.
                new ActivityResultRouter.ResultBuilder<>(getContext()).launchWith(intent, null).subscribe(new Consumer<ActivityResultInfo>() {
                    @Override
                    public void accept(ActivityResultInfo result) {
                        // Only RESULT_OK with a result intent is examined. Cancellation or a
                        // missing intent falls through to the interrupted result.
                        if (result != null && result.getResultCode() == Activity.RESULT_OK && result.getIntent() != null) {
                            NewProduct product = (NewProduct) result.getIntent().getSerializableExtra("product");
                            String exchangePid = result.getIntent().getStringExtra("exchangePid");
                            Map<String, Object> resultHashMap = new HashMap<>();
                            // A returned "product" takes priority. If both product and exchangePid
                            // come back, only "product" is sent.
                            if (product != null) {
                                resultHashMap.put("product", product);
                                WebModuleHelper.getInstance().setCallback(jbCallback,new JSApiResEntity(true, "", resultHashMap));

                            }else if(!TextUtils.isEmpty(exchangePid)){
                                resultHashMap.put("exchangeAfterPid", exchangePid);
                                WebModuleHelper.getInstance().setCallback(jbCallback,new JSApiResEntity(true, "", resultHashMap));

                            } else {
                                // RESULT_OK arrived but carried neither a product nor a pid, so
                                // the page is told the user interrupted.
                                JsApiCallbackHelper.sendResult(true, "用户中断操作", WebModuleHelper.getInstance(), jbCallback);
                            }

                        } else {
                            JsApiCallbackHelper.sendResult(true, "用户中断操作", WebModuleHelper.getInstance(), jbCallback);
                        }

                    }
                });

            }else {
                WebModuleHelper.getInstance().setCallback(jbCallback, new JSApiResEntity(false, "上下文异常"), new JSBridgeErrorEntity("exchangeProduct", params, url));
            }

        } catch (Exception e) {
            ModuleExceptionReporter.reportAndGetHelper(e,null).setCallback(jbCallback, new JSApiResEntity(false, e.getMessage()), new JSBridgeErrorEntity("exchangeProduct", params, url));
        }
    }

    /**
     * Opens the coupon dialog for a package type, but only for the "/baoyangWebView" source.
     * Success is reported before the dialog is shown.
     */
    @JSBridgeMethod
    public void getCoupon(String params, JBCallback jbCallback) {
        TrackUtil.reportApiCallError("EW", "getCoupon");

        String url = getWebView() != null ? getWebView().getUrl() : "webView为空";
        try {
            // Unlike easyMaintenancePay, the login check runs inside the try block, so its
            // exceptions reach the catch here.
            if (JsBridgeHandler.getInstance().checkLoginForWeb(getContext(), "getCoupon", params, getWebView(), jbCallback)) {
                return;
            }

            JSONObject jsonObject = new JSONObject(params);
            // Both "source" and "data" are required. A true return ends the call here without a
            // further callback from this method.
            if (WebModuleHelper.getInstance().checkParamsIsEmpty("getCoupon", params, url, jbCallback, jsonObject, "source", "data")) {
                return;
            }

            String source = jsonObject.optString("source");
            JSONObject dataObject = jsonObject.optJSONObject("data");
            // packageType is read from the nested "data" object, not from the top level.
            String packageType = dataObject.optString("packageType");

            // Any other source fails, and the source text is included in the message; for example,
            // "/home" produces a message that mentions "/home".
            if(!TextUtils.equals(source, "/baoyangWebView")){
                WebModuleHelper.getInstance().setCallback(jbCallback, new JSApiResEntity(false, "暂不支持"+source+"唤起优惠劵弹窗"), new JSBridgeErrorEntity("getCoupon", params, url));
                return;
            }

            // With the source fixed to "/baoyangWebView", this check requires data.packageType to
            // be non-empty.
            if (TextUtils.equals(source, "/baoyangWebView") && TextUtils.isEmpty(packageType)) {
                WebModuleHelper.getInstance().setCallback(jbCallback, new JSApiResEntity(false, "参数：data 中的参数：packageType 不能为空"), new JSBridgeErrorEntity("getCoupon", params, url));
                return;
            }

            if (getContext() instanceof FragmentActivity) {
                // The page is answered before the dialog appears. Nothing reports back when the
                // dialog closes.
                WebModuleHelper.getInstance().setCallback(jbCallback, new JSApiResEntity());

                CouponDialogFragment couponDialogFragment = CouponDialogFragment.newInstance(packageType);
                couponDialogFragment.show(((FragmentActivity) getContext()).getSupportFragmentManager());

            }else {
                WebModuleHelper.getInstance().setCallback(jbCallback, new JSApiResEntity(false, "上下文异常"), new JSBridgeErrorEntity("getCoupon", params, url));
            }

        } catch (Exception e) {
            ModuleExceptionReporter.reportAndGetHelper(e,null).setCallback(jbCallback, new JSApiResEntity(false, e.getMessage()), new JSBridgeErrorEntity("getCoupon", params, url));
        }
    }

    /**
     * Returns the hosting activity's intent extras to the page under "ext". When the source
     * matches the baoyangWebView route, it also adds car, activity and tester fields at the top
     * level.
     */
    @JSBridgeMethod
    public void getIntentData(String params, JBCallback jbCallback) {
        String url = getWebView() != null ? getWebView().getUrl() : "webView为空";

        try {
            JSONObject jsonObject = new JSONObject(params);

            // A missing "source" becomes "", which never matches the route format, so only "ext"
            // is returned.
            String source = jsonObject.optString("source");
            Map<String, Object> resultMap = new HashMap<>();
            if(getContext() instanceof FragmentActivity){
                Intent intent = ((FragmentActivity) getContext()).getIntent();

                // With no intent or no extras, the page gets an empty success entity with no "ext"
                // map at all.
                if(intent == null || intent.getExtras() == null || intent.getExtras().isEmpty()){
                    WebModuleHelper.getInstance().setCallback(jbCallback, new JSApiResEntity());
                    return;
                }

                Map<String, Object> extMap = new HashMap<>();
                // This is the inverse of the stored location flag. With nothing stored, the
                // default false makes it true.
                extMap.put("canDialogLocationShow", !SpUtil.getBoolean("sp_access_fine_location", false));

                Set<String> keys = intent.getExtras().keySet();
                // Every non-null extra is copied under its own key. An extra named
                // "canDialogLocationShow" would overwrite the value set above.
                for (String key : keys){
                    Object object = intent.getExtras().get(key);

                    if (object == null) {
                        continue;
                    }
                    // Car models are tidied and converted to UserVehicleModel, so the page never
                    // receives the raw model object.
                    if (object instanceof PriviRaDetailModel) {
                        PriviRaDetailModel historyDetailModel = BridgeDataUtil.tidyCarModel(((PriviRaDetailModel) object));
                        UserVehicleModel userVehicleModel = JaldaTiaUtil.toUserVehicleModel(historyDetailModel);

                        extMap.put(key, userVehicleModel);

                    } else {
                        extMap.put(key, object);
                    }
                }
                resultMap.put("ext", extMap);
                extMap.toString();
                // The top-level fields below are filled only for this source. Other sources get
                // just "ext".
                if(TextUtils.equals(source, FilterRouterAtivityEnums.baoyangWebView.getFormat())){
                    // The "car" extra is cast directly, with the default car as the fallback. When
                    // the conversion gives null, "car" is left out of the result.
                    PriviRaDetailModel car = (PriviRaDetailModel) intent.getExtras().getSerializable("car");
                    if (car == null) {
                        car = ModelsManager.getInstance().getDefaultCar();
                    }
                    // Each of these reads falls back to "" when its extra is missing.
                    String aid = intent.getExtras().getString("activityID", "");
                    String carType = intent.getExtras().getString("pid_from_details","");
                    String typeMaintenance = intent.getExtras().getString("actId_from_details","");
                    String isTuHuRecommend = intent.getExtras().getString("isTuHuRecommend","");
                    String shopId = intent.getExtras().getString("shopId","");
                    // Only the exact string "1" becomes true. For example, "0", "true" or a
                    // missing value all give false.
                    boolean isTuHuRecommendBoolean = TextUtils.equals(isTuHuRecommend,"1");
                    String type = intent.getExtras().getString("baoyangType","");
                    UserVehicleModel userVehicleModel = JaldaTiaUtil.toUserVehicleModel(car);
                    if (userVehicleModel != null) {
                        resultMap.put("car", userVehicleModel);
                    }
                    resultMap.put("aid", aid);
                    resultMap.put("type", type);
                    resultMap.put("shopId", shopId);
                    resultMap.put("isTuHuRecommend", isTuHuRecommendBoolean);
                    // pid_from_details is sent as productIds, and actId_from_details is sent as
                    // productActivityId.
                    resultMap.put("productIds", carType);
                    resultMap.put("productActivityId", typeMaintenance);

                    // The two tester flags are fixed at true. The next three come from
                    // TuHuStateManager's static fields.
                    resultMap.put("isMaintTester", true);
                    resultMap.put("isFlowTester", true);
                    resultMap.put("isMaintenanceVideoTester", TuHuStateManager.isMaintenanceVideoTester);
                    resultMap.put("isEasyPackageTester", TuHuStateManager.isEasyPackageTester);
                    resultMap.put("isMaintNewUser", TuHuStateManager.isMaintNewUser);
                }
                WebModuleHelper.getInstance().setCallback(jbCallback,new JSApiResEntity(true, "", resultMap));
            }else {
                WebModuleHelper.getInstance().setCallback(jbCallback, new JSApiResEntity(false, "上下文异常"), new JSBridgeErrorEntity("getIntentData", params, url));
            }

        } catch (Exception e) {
            ModuleExceptionReporter.reportAndGetHelper(e,null).setCallback(jbCallback, new JSApiResEntity(false, e.getMessage()), new JSBridgeErrorEntity("getIntentData", params, url));
        }
    }

    /**
     * Returns the process-wide property map filled by saveStaticProperty. params is used only in
     * the error entity.
     */
    @JSBridgeMethod
    public void getStaticProperty(String params, JBCallback jbCallback) {
        String url = getWebView() != null ? getWebView().getUrl() : "webView为空";
        try {
            // The shared map itself is passed as the result data.
            WebModuleHelper.getInstance().setCallback(jbCallback,new JSApiResEntity(true, "", TuHuStateManager.staticPropertyMap));

        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
            WebModuleHelper.getInstance().setCallback(jbCallback, new JSApiResEntity(false, e.getMessage()), new JSBridgeErrorEntity("getStaticProperty", params, url));
        }
    }

    /**
     * Flattens a nested package → item → product JSON list into the structures the order page
     * expects, then navigates there. Success is reported once navigation starts.
     */
    @JSBridgeMethod
    public void maintenancePay(String params, JBCallback jbCallback) {
        String url = getWebView() != null ? getWebView().getUrl() : "webView为空";

        // A true result means the login handler has taken over, so no callback is sent here. The
        // check sits outside the try block.
        if (JsBridgeHandler.getInstance().checkLoginForWeb(getContext(), "maintenancePay", params, getWebView(), jbCallback)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(params);

            // Car resolution: the param, then the default car, otherwise failure.
            PriviRaDetailModel car = JaldaTiaUtil.parsePriviRa(jsonObject.optString("car"));
            if(car == null){
                car = ModelsManager.getInstance().getDefaultCar();
            }
            if (car == null) {
                WebModuleHelper.getInstance().setCallback(jbCallback, new JSApiResEntity(false, "参数：car 不能为空"), new JSBridgeErrorEntity("maintenancePay", params, url));
                return;
            }
            // These are optional. Each one is added to the bundle only when non-empty.
            String shopId = jsonObject.optString("shopId");
            String fixPriceId=jsonObject.optString("fixPriceId");
            String discountId=jsonObject.optString("discountId");
            JsonHelper jsonHelper = new JsonHelper(jsonObject);
            BottomNoticeBeen bottomNoticeBeen = jsonHelper.getObject("bottomModel", new BottomNoticeBeen());

            // maintenanceList must be a non-empty JSON array; an absent key, a non-array value or
            // an empty array all fail here.
            JSONArray maintenanceList = jsonObject.optJSONArray("maintenanceList");
            if (maintenanceList == null || maintenanceList.length() == 0) {
                WebModuleHelper.getInstance().setCallback(jbCallback, new JSApiResEntity(false, "参数：maintenanceList 不能为空"), new JSBridgeErrorEntity("maintenancePay", params, url));
                return;
            }

            // goodsInfoList and typeServiceList are flat lists across all packages, while
            // baoYangAnList keeps one PackageOrderType per package with its items nested inside.
            Map<String, Object> goodsMap = new HashMap<>();
            List<GoodsInfo> goodsInfoList = new ArrayList<>();
            List<OrderType> typeServiceList = new ArrayList<>();
            List<PackageOrderType> baoYangAnList = new ArrayList<>();
            for (int i = 0, iLen = maintenanceList.length(); i < iLen; i++) {
                JSONObject packageJson = maintenanceList.getJSONObject(i);

                PackageOrderType packageOrderType = new PackageOrderType();
                List<OrderType> orderTypeList = new ArrayList<>();
                // The package type is copied onto every GoodsInfo built inside this package.
                String packageType = packageJson.optString("PackageType");
                packageOrderType.setPackageType(packageType);
                packageOrderType.setPackageName(packageJson.optString("PackageName"));

                // If "Items" is missing, optJSONArray returns null and the length() call throws.
                // The outer catch then reports that exception as a failure. The same holds for
                // "Products" below.
                JSONArray Items = packageJson.optJSONArray("Items");
                for (int j = 0, jLen = Items.length(); j < jLen; j++) {
                    JSONObject Item = Items.optJSONObject(j);
                    OrderType orderType = new OrderType();
                    orderType.setBaoYangName(Item.optString("BaoYangName"));
                    String baoYangType = Item.optString("BaoYangType");
                    orderType.setBaoYangType(baoYangType);

                    JSONArray products = Item.optJSONArray("Products");
                    List<OrderProductNew> orderProductNewList = new ArrayList<>();
                    for (int k = 0, kLen = products.length(); k < kLen; k++) {
                        JSONObject productItem = products.optJSONObject(k);

                        OrderProductNew orderProductNew = new OrderProductNew();
                        GoodsInfo goodsInfo = new GoodsInfo();
                        String ActivityId=productItem.optString("ActivityId");
                        String Unit=productItem.optString("Unit");
                        String productID = productItem.optString("ProductID");
                        // VariantID defaults to "", so the item key always has the "pid|variant"
                        // shape.
                        String VariantID = productItem.optString("VariantID", "");
                        String Count = productItem.optString("Count");
                        String Price = productItem.optString("Price");
                        String DisplayName = productItem.optString("DisplayName");
                        String OriginPid = productItem.optString("OriginPid");
                        String ProductImg = productItem.optString("ProductImg");

                        // For example, ProductID "P1" with VariantID "V2" gives "P1|V2", and a
                        // missing variant gives "P1|".
                        orderProductNew.setItem(productID + "|" + VariantID);
                        orderProductNew.setActivityId(productItem.optString("ActivityId"));
                        orderProductNew.setBaoYangRecommendPid(productItem.optString("OriginPid"));
                        orderProductNew.setCount(productItem.optString("Count"));
                        orderProductNewList.add(orderProductNew);

                        // One GoodsInfo per product, holding the display, price and count fields
                        // along with its item's BaoYangType and its package type.
                        goodsInfo.setOrderTitle(DisplayName);
                        goodsInfo.setOrderNum(Count);
                        goodsInfo.setOrderPrice(Price);
                        goodsInfo.setProductID(productID);
                        goodsInfo.setVariantID(VariantID);
                        goodsInfo.setType(baoYangType);
                        goodsInfo.setPackageType(packageType);
                        goodsInfo.setCP_UnitP(Unit);
                        goodsInfo.setProduteImg(ProductImg);
                        goodsInfo.setActivityId(ActivityId);
                        goodsInfo.setOriginPid(OriginPid);

                        goodsInfoList.add(goodsInfo);
                    }

                    orderType.setProducts(orderProductNewList);
                    orderTypeList.add(orderType);
                    // The same OrderType object is added both to its package's list and to the
                    // flat typeServiceList.
                    typeServiceList.add(orderType);
                }
                packageOrderType.setItems(orderTypeList);
                baoYangAnList.add(packageOrderType);
            }
            if(getContext() instanceof FragmentActivity){
                // The goods list is wrapped in a map under "Goods" before being stored in the
                // bundle.
                goodsMap.put("Goods", goodsInfoList);
                Bundle bundle = new Bundle();
                bundle.putSerializable("Goods", (Serializable) goodsMap);
                bundle.putSerializable("typeService", (Serializable) typeServiceList);
                // isContainOnly is computed over the goods of every package together.
                bundle.putBoolean("isContainOnly", MaintenanceUtils.isContainOnly(goodsInfoList));
                bundle.putSerializable("BaoYangAnList", (Serializable) baoYangAnList);
                bundle.putSerializable("car", car);
                bundle.putSerializable("Vehicle", MaintenanceUtils.buildVehicleJsonString(car, -1));
                bundle.putInt("quanType", 2);
                bundle.putString("orderType", "BaoYang");
                if(!TextUtils.isEmpty(shopId)){
                    bundle.putString("shopId", shopId);
                }
                if(bottomNoticeBeen != null) {
                    bundle.putSerializable("bottomNotice", bottomNoticeBeen);
                }
                // fixPriceId goes to the bundle as "ActivityNum", and discountId as
                // "maintenanceDiscountAcid".
                if(!TextUtils.isEmpty(fixPriceId)) {
                    bundle.putString("ActivityNum", fixPriceId);

                }
                if(!TextUtils.isEmpty(discountId)) {
                    bundle.putString("maintenanceDiscountAcid", discountId);

                }

                // Navigation is followed immediately by an empty success entity, so the page is
                // not told about the outcome of the order.
                Router2.fromUrl(FilterRouterAtivityEnums.placeOrder.getFormat()).withBundle(bundle).navigate(getContext());
                WebModuleHelper.getInstance().setCallback(jbCallback, new JSApiResEntity());

            }else {
                WebModuleHelper.getInstance().setCallback(jbCallback, new JSApiResEntity(false, "上下文异常"), new JSBridgeErrorEntity("maintenancePay", params, url));
            }

        } catch (Exception e) {
            ModuleExceptionReporter.reportAndGetHelper(e,null).setCallback(jbCallback, new JSApiResEntity(false, e.getMessage()), new JSBridgeErrorEntity("maintenancePay", params, url));
        }
    }

    /**
     * Starts a customer-service chat configured from the params, optionally bound to a skills
     * group and a goods entry. Success is sent before the chat starts.
     */
    @JSBridgeMethod
    public void openKFChat(String params, JBCallback jbCallback) {
        String url = getWebView() != null ? getWebView().getUrl() : "webView为空";

        try {
            // The login check is inside the try block; a true result ends the call without a
            // further callback here.
            if (JsBridgeHandler.getInstance().checkLoginForWeb(getContext(), "openKFChat", params, getWebView(), jbCallback)) {

                return;
            }
            JSONObject jsonObject = new JSONObject(params);

            // isNull is true for a missing key and for a JSON null. Either way the result is "",
            // so optString never turns a JSON null into text.
            String sourceUrl = jsonObject.isNull("sourceUrl") ? "" : jsonObject.optString("sourceUrl");
            String sourceText = jsonObject.isNull("sourceText") ? "" : jsonObject.optString("sourceText");
            String businessSource = jsonObject.isNull("businessSource") ? "" : jsonObject.optString("businessSource");
            String pageSource = jsonObject.isNull("pageSource") ? "" : jsonObject.optString("pageSource");

            String pid = jsonObject.isNull("pid") ? "" : jsonObject.optString("pid");
            String vehicleId = jsonObject.isNull("vehicleId") ? "" : jsonObject.optString("vehicleId");
            String orderId = jsonObject.isNull("orderId") ? "" : jsonObject.optString("orderId");
            String maintenance = jsonObject.isNull("maintenance") ? "" : jsonObject.optString("maintenance");

            String question = jsonObject.isNull("question") ? "" : jsonObject.optString("question");
            String extendParam = jsonObject.isNull("extendParam") ? "" : jsonObject.optString("extendParam");
            String expressOrderId = (!jsonObject.has("expressOrderId") || jsonObject.isNull("expressOrderId")) ? "" : jsonObject.optString("expressOrderId");
            String expressName = (!jsonObject.has("expressName") || jsonObject.isNull("expressName")) ? "" : jsonObject.optString("expressName");

            // "goods" is read first, and "good" is used only when "goods" is empty or absent.
            String goodsString = jsonObject.isNull("goods") ? "" : jsonObject.optString("goods");
            if (TextUtils.isEmpty(goodsString) && !jsonObject.isNull("good")) {
                goodsString = jsonObject.optString("good");
            }
            // goodHistory stays null when neither key gives a value, and both start paths receive
            // that null.
            HistoryString goodHistory = TextUtils.isEmpty(goodsString) ? null : JsonUtil.fromJson(goodsString, HistoryString.class);
            String skillsGroupId = jsonObject.isNull("skillsGroupId") ? "" : jsonObject.optString("skillsGroupId");
            // A missing or null finishPage is treated as false.
            boolean finishPage = jsonObject.isNull("finishPage") ? false : jsonObject.optBoolean("finishPage");
            if(getContext() instanceof FragmentActivity){
                // The fixed success text is sent before the helper is configured or started.
                WebModuleHelper.getInstance().setCallback(jbCallback, new JSApiResEntity(true, "", "客服调用成功"));

                KeFuHelper helper = KeFuHelper.getInstance()
                        .setPageUrl(sourceUrl)
                        .setSourceText(sourceText)
                        .setBusinessSource(businessSource)
                        .setPageId(pageSource)
                        .setPid(pid)
                        .setExpressName(expressName)
                        .setExpressOrderId(expressOrderId)
                        .setVehicleId(vehicleId)
                        .setOrderId(orderId)
                        .setMaintenanceId(maintenance)
                        .setExtendParam(extendParam)
                        .setNeedFinishContext(finishPage)
                        .setAutoSendMsg(question);

                // An empty skillsGroupId uses the plain start. Any other value routes the chat to
                // that skills group.
                if (TextUtils.isEmpty(skillsGroupId)) {
                    helper.start(getActivity(getContext()), goodHistory);
                } else {
                    helper.startWithSkillGroup(getActivity(getContext()), skillsGroupId, goodHistory);
                }

            }else {
                WebModuleHelper.getInstance().setCallback(jbCallback, new JSApiResEntity(false, "上下文异常"), new JSBridgeErrorEntity("openKFChat", params, url));
            }

        } catch (Exception e) {
            ModuleExceptionReporter.reportAndGetHelper(e,null).setCallback(jbCallback, new JSApiResEntity(false, e.getMessage()), new JSBridgeErrorEntity("openKFChat", params, url));
        }
    }

    /**
     * Shows a description dialog for the given link. The page is answered as soon as the dialog is
     * requested.
     */
    @JSBridgeMethod
    public void presentWindow(String params, JBCallback jbCallback) {
        String url = getWebView() != null ? getWebView().getUrl() : "webView为空";
        try {
            JSONObject jsonObject = new JSONObject(params);

            // "link" is required. A true return means this method sends no further callback.
            if (WebModuleHelper.getInstance().checkParamsIsEmpty("presentWindow", params, url, jbCallback, jsonObject, "link")) {
                return;
            }

            String link = jsonObject.optString("link");
            if(getContext() instanceof FragmentActivity){
                // Success is sent before the dialog is shown, and nothing reports back when it
                // closes.
                WebModuleHelper.getInstance().setCallback(jbCallback, new JSApiResEntity());

                MaintenanceDescDialogFragment maintenanceDescDialogFragment = MaintenanceDescDialogFragment.newInstance(link);
                maintenanceDescDialogFragment.show(((FragmentActivity) getContext()).getSupportFragmentManager());

            }else {
                WebModuleHelper.getInstance().setCallback(jbCallback, new JSApiResEntity(false, "上下文异常"), new JSBridgeErrorEntity("presentWindow", params, url));
            }

        } catch (Exception e) {
            ModuleExceptionReporter.reportAndGetHelper(e,null).setCallback(jbCallback, new JSApiResEntity(false, e.getMessage()), new JSBridgeErrorEntity("presentWindow", params, url));
        }
    }

    /**
     * Merges key/value pairs into the shared static property map that getStaticProperty returns.
     */
    @JSBridgeMethod
    public void saveStaticProperty(String params, JBCallback jbCallback) {
        String url = getWebView() != null ? getWebView().getUrl() : "webView为空";

        try {
            JSONObject jsonObject = new JSONObject(params);
            // "propertyMap" arrives as a JSON string and is converted to a map.
            Map<String, Object> resultMap = JsonUtil.jsonToMap(jsonObject.optString("propertyMap"));

            // A null map leaves the shared map untouched, and the call still reports success.
            if (resultMap != null) {
                Set<String> keys = resultMap.keySet();
                for (String key : keys) {
                    Object object = resultMap.get(key);
                    // Non-null values are stored and null values delete the key. For example,
                    // {"a":1,"b":null} sets "a" and removes "b", and all other keys stay as they
                    // were.
                    if (object != null) {
                        TuHuStateManager.staticPropertyMap.put(key, object);
                    } else {
                        TuHuStateManager.staticPropertyMap.remove(key);
                    }
                }
            }
            WebModuleHelper.getInstance().setCallback(jbCallback, new JSApiResEntity());

        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
            WebModuleHelper.getInstance().setCallback(jbCallback, new JSApiResEntity(false, e.getMessage()), new JSBridgeErrorEntity("saveStaticProperty", params, url));

        }
    }

    /**
     * Opens the product detail page and relays any exchanged pid back to the page. Every other
     * outcome, cancellation included, is reported as success with an empty message.
     */
    @JSBridgeMethod
    @SuppressLint("CheckResult")
    public void toProductDetail(String params, JBCallback jbCallback) {
        TrackUtil.reportApiCallError("EW", "toProductDetail");
        String url = getWebView() != null ? getWebView().getUrl() : "webView为空";

        try {
            JSONObject jsonObject = new JSONObject(params);

            // Car resolution: the param, then the default car, otherwise failure.
            PriviRaDetailModel car = JaldaTiaUtil.parsePriviRa(jsonObject.optString("car"));
            if(car == null){
                car = ModelsManager.getInstance().getDefaultCar();
            }
            if (car == null) {
                WebModuleHelper.getInstance().setCallback(jbCallback, new JSApiResEntity(false, "参数：car 不能为空"), new JSBridgeErrorEntity("toProductDetail", params, url));
                return;
            }

            String packageType = jsonObject.optString("packageType");
            String baoyangType = jsonObject.optString("baoyangType");
            String pid = jsonObject.optString("pid");
            String count = jsonObject.optString("count");
            // Both flags are false when missing. They are combined below before being passed on.
            boolean isPricingActivityItem = jsonObject.optBoolean("isFixedPriceProduct");
            boolean isDiscountActivityItem = jsonObject.optBoolean("isDiscountProduct");
            if(getContext() instanceof FragmentActivity){
                Intent intent = new Intent();

                //映射到轮胎详情
                if (TextUtils.equals("tire", baoyangType)) {
                    // Only a baoyangType of exactly "tire" adds these extras. Every other type
                    // opens the same activity without them.
                    intent.putExtra("whereInto", 1);
                    intent.putExtra("ru_key", "/tire/item");
                    intent.putExtra("fromTire", true);
                    intent.putExtra("autoRouterKey",3);
                    intent.setClass(getContext(), AutomotiveProductsDetialUI.class);

                } else {
                    intent.setClass(getContext(), AutomotiveProductsDetialUI.class);
                }

                // putProductExtras returns the intent to use. Its last argument is true when
                // either flag is set; for example, fixed false and discount true pass
                // isPricingActivityItem false and true as the last argument.
                intent = MaintenanceNavigator.getInstance().putProductExtras(intent, packageType, baoyangType, pid, count,
                        "maintenance", isPricingActivityItem,(isPricingActivityItem||isDiscountActivityItem));

                // The subscriber answers the page once the detail activity returns a result.
                new ActivityResultRouter.ResultBuilder<>(getContext()).launchWith(intent, null).subscribe(new Consumer<ActivityResultInfo>() {
                    @Override
                    public void accept(ActivityResultInfo result) {
                        // A non-empty exchangePid is sent as a one-entry map under
                        // "exchangeAfterPid". Any other result, including cancellation, still
                        // sends success with an empty message.
                        if (result != null && result.getResultCode() == Activity.RESULT_OK && result.getIntent() != null) {
                            String exchangePid = result.getIntent().getStringExtra("exchangePid");
                            if(!TextUtils.isEmpty(exchangePid)){
                                HashMap<String, Object> resultHashMap = SingleEntryMapFactory.create("exchangeAfterPid", exchangePid);
                                WebModuleHelper.getInstance().setCallback(jbCallback,new JSApiResEntity(true, "", resultHashMap));

                            }else{
                                JsApiCallbackHelper.sendResult(true, "", WebModuleHelper.getInstance(), jbCallback);
                            }


                        } else {
                            JsApiCallbackHelper.sendResult(true, "", WebModuleHelper.getInstance(), jbCallback);

                        }
                    }
                });

            }else {
                WebModuleHelper.getInstance().setCallback(jbCallback, new JSApiResEntity(false, "上下文异常"), new JSBridgeErrorEntity("toProductDetail", params, url));
            }

        } catch (Exception e) {
            ModuleExceptionReporter.reportAndGetHelper(e,null).setCallback(jbCallback, new JSApiResEntity(false, e.getMessage()), new JSBridgeErrorEntity("toProductDetail", params, url));
        }
    }
}
