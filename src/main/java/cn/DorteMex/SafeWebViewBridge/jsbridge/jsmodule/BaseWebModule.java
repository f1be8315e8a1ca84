/*
 * Exposes native app features to web pages as a bridge module whose methods, marked with
 * @JSBridgeMethod, each receive a content string (usually JSON, often URL-encoded) and usually a
 * JBCallback for the answer. A method either answers at once through WebModuleHelper.setCallback,
 * hands the work to JsBridgeMethodCenter or JsBridgeHandler, or opens a native screen and answers
 * when that screen returns. Results of screens started with startActivityForResult come back
 * through an ActivityResultCallback set on the hosting CommonWebViewFragment, so the callback is
 * set before or right around the launch. Screens started through ActivityResultRouter deliver
 * their result to an RxJava Consumer instead. Share flows end in onShareCallback and
 * setShareCallbackInfo, which turn a share target code into a JSON platform result for the page.
 */
package cn.DorteMex.SafeWebViewBridge.jsbridge.jsmodule;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.share.ShareInfoEntity;
import app.model.ExpandedFlag;
import app.listener.ShareListener;
import app.router2.ActivityResultInfo;
import app.router2.ActivityResultRouter;

import cn.DorteMex.Activity.Address.DoubleEntryMapFactory;
import cn.DorteMex.Activity.Address.SingleEntryMapFactory;
import cn.DorteMex.Activity.AutomotiveProducts.ModuleExceptionReporter;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.ImageDetailActivity;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.Activity.JaldaTia.RecogResultConfirmActivity;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeDataUtil;
import cn.DorteMex.bridge.CallBackFunction;
import cn.DorteMex.bridge.JSActionCallback;
import cn.DorteMex.bridge.JSMakeUICallback;
import cn.DorteMex.bridge.container.CommonWebViewFragment;
import cn.DorteMex.bridge.container.lifecycle.ActivityResultCallback;
import cn.DorteMex.bridge.container.lifecycle.PermissionResultCallback;
import cn.DorteMex.bridge.jsbridge.CallBackCode;
import cn.DorteMex.bridge.jsbridge.JBUtils;
import cn.DorteMex.bridge.jsbridge.entity.JSApiResEntity;
import cn.DorteMex.bridge.jsbridge.entity.JSBridgeErrorEntity;
import cn.DorteMex.bridge.jsbridge.module.JBCallback;
import cn.DorteMex.bridge.jsbridge.module.JSBridgeMethod;
import cn.DorteMex.bridge.jsbridge.module.JsModule;
import cn.DorteMex.bridge.jsbridge.module.WebModuleHelper;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.CircleInfoBodyData;
import cn.DorteMex.domain.H5ShopInfo;
import cn.DorteMex.domain.ScanCardEntity;
import cn.DorteMex.domain.ShareCallbackEntity;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.vehicle.UserVehicleModel;
import cn.DorteMex.ew.WebInteractiveFragment;
import cn.DorteMex.mediaComponent.entity.MediaCallBackItem;
import cn.DorteMex.mediaComponent.entity.MediaItem;
import cn.DorteMex.mediaComponent.ui.MediaSelectActivity;
import cn.DorteMex.notification.NotificationPermissionManager;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.TuHuStateManager;
import cn.DorteMex.util.CarModelUtil;
import cn.DorteMex.util.CheckAppExistUtils;
import cn.DorteMex.util.ClipboardUtil;
import cn.DorteMex.util.DateUtil;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.JsBridgeHandler;
import cn.DorteMex.util.MapNavigator;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.SpUtil;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.WeChatUtil;
import cn.DorteMex.util.jsbridge.JsBridgeMethodCenter;
import cn.DorteMex.util.permission.PermissionCallback2;
import cn.DorteMex.util.permission.PermissionHelper;
import cn.DorteMex.util.share.activity.SinaShareDefaultActivity;
import cn.DorteMex.util.share.entity.ConfigurableShareEntity;
import cn.DorteMex.util.share.entity.LargeImage;
import cn.DorteMex.util.share.entity.ThumbnailImage;
import cn.DorteMex.util.share.util.ShareUtil;
import cn.dortemex.baseutility.util.JsonHelper;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import cn.DorteMex.ui.HomeState;
import vehicle.classes.PriviRaDetailLookup;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.dortemex.android.models.ModelsManager;

import app.router3.Router2;
import com.bumptech.glide.request.target.Target;

import app.albedor.PageTracker;

import app.captcha.CaptchaVerifyManager;

import app.misc.util.WaitPreferences;

import app.share4.ShareManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import scanner.CaptureActivity;

/**
 * Bridge module whose public methods are called by name from page script; nearly all of them
 * resolve the host activity through getFragmentActivity and check it for null before doing any
 * work.
 */
public class BaseWebModule extends JsModule {

    /**
     * Request code for starting LoginActivity from fastAddCar; the result callback there compares
     * against it before retrying the car flow.
     */
    public static final int REQUESTLOGIN = 222;
    // 新浪分享页面请求码
    private static final int REQUESTCODEFORSINA = 111;
    private static final int REQUESTLOCATION = 333;
    // 查看大图请求码
    private static final int REQUEST_IMAGE_DETAIL = 444;
    /**
     * Share target keys as sent in the page's "key" field to toShareBridge; shareThroughSdk
     * switches on them to choose the media name and the ShareManager call. URL (0) is instead
     * passed as the share type when building share lists in initH5Sharedata.
     */
    private static final int WECHAT = 1;
    private static final int WEIBO = 5;
    private static final int QZONE = 4;
    private static final int URL = 0;
    private static final int QQ = 3;
    private static final int WECHAT_CIRCLE = 2;

    /**
     * ewsdk获取FragmentActivity
     */
    private FragmentActivity getFragmentActivity() {
        // The host activity comes from WebModuleHelper for the current context and may be null,
        // which is why most bridge methods test it before use.
        return WebModuleHelper.getInstance().getWebContext(getContext());
    }

    /**
     * 获取当前承载网页的CommonWebViewFragment
     */
    private CommonWebViewFragment getCurrentWebViewFragment() {
        // The cached fragment is reused only while it still belongs to the current host activity;
        // after the page moves to another activity the fragment list is searched again.
        if (currentEwFragment != null && currentEwFragment.getActivity() == getFragmentActivity()) {
            return currentEwFragment;
        }

        FragmentActivity activity = getFragmentActivity();
        // Only fragments added directly to the activity's support FragmentManager are listed, so a
        // web fragment nested inside another fragment is not found by this search.
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();

        // The first CommonWebViewFragment in the manager's order is returned; with none present
        // the result is null and callers skip setting their callbacks.
        for (Fragment fragment : fragments) {
            if (fragment instanceof CommonWebViewFragment) {
                return (CommonWebViewFragment) fragment;
            }
        }
        return null;
    }

    /**
     * ew内部使用
     */
    private void setActivityResult(ActivityResultCallback activityResultCallback) {
        // When no web fragment is found the callback is dropped without notice, so the screen
        // launched afterwards has no one to report its result to.
        CommonWebViewFragment ewSdkFragment = getCurrentWebViewFragment();
        if (ewSdkFragment != null) {
            ewSdkFragment.setActivityResultCallback(activityResultCallback);
        }
    }

    private void setPermissionResult(PermissionResultCallback permissionResultCallback) {
        CommonWebViewFragment ewSdkFragment = getCurrentWebViewFragment();
        if (ewSdkFragment != null) {
            ewSdkFragment.setPermissionCallback(permissionResultCallback);
        }
    }

    @Override
    public String getModuleName() {
        // Name this module is reported under to the bridge framework.
        return "native";
    }

    @JSBridgeMethod
    public void jump2Navigation(String content, JBCallback callback) {
        long startTime = System.currentTimeMillis();
        // The page URL is read only for error reports; "webView为空" stands in its place when the
        // web view is gone. The same expression recurs in most methods below.
        String webUrl = getWebView() != null ? getWebView().getUrl() : "webView为空";
        FragmentActivity fragmentActivity = getFragmentActivity();
        // Without a host activity the page gets a failure with the context-error message and a
        // JSBridgeErrorEntity naming this method, its content and the URL.
        if (fragmentActivity == null) {
            WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(false, "上下文异常"),
                    new JSBridgeErrorEntity("jump2Navigation", content, webUrl));
            return;
        }
        try {
            if (TextUtils.isEmpty(content)) {
                WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(false, "参数异常"), new JSBridgeErrorEntity("jump2Navigation", content, webUrl));
                return;
            }
            // Success is reported before the map app is opened; the content is only Uri-decoded
            // and passed to MapNavigator as is, with no JSON parsing here.
            WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(true, ""));
            MapNavigator.openMapApp(getContext(), Uri.decode(content));
        } catch (Exception e) {
            // Any exception is reported through ModuleExceptionReporter, whose returned helper
            // then sends the failure with the exception message to the page.
            ModuleExceptionReporter.reportAndGetHelper(e, null).setCallback(callback, new JSApiResEntity(false, e.getMessage()), new JSBridgeErrorEntity("jump2Navigation", content, webUrl));
        }
    }

    @JSBridgeMethod
    public void jump2WeChatProgress(String content, JBCallback callback) {
        long startTime = System.currentTimeMillis();
        String webUrl = getWebView() != null ? getWebView().getUrl() : "webView为空";

        FragmentActivity fragmentActivity = getFragmentActivity();
        if (fragmentActivity == null) {
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(false, "上下文异常"),
                    new JSBridgeErrorEntity("jump2WeChatProgress", content, webUrl));
            return;
        }
        try {
            if (TextUtils.isEmpty(content)) {
                WebModuleHelper.getInstance().setCallback(callback,
                        new JSApiResEntity(false, "参数异常"),
                        new JSBridgeErrorEntity("jump2WeChatProgress",
                                content, webUrl));
                return;
            }
            // Content is Uri-decoded before parsing, so "%7B%22miniProgramId%22%3A%22a1%22%7D"
            // becomes {"miniProgramId":"a1"}; optString yields "" for a missing key, so an absent
            // path is passed on as an empty string.
            JSONObject jsonObject = new JSONObject(Uri.decode(content));
            String miniProgramId = jsonObject.optString("miniProgramId");
            String miniProgramPath = jsonObject.optString("miniProgramPath");
            // The mini program id is the one required field; an empty or missing id is answered
            // with a failure and nothing is opened.
            if (TextUtils.isEmpty(miniProgramId)) {
                WebModuleHelper.getInstance().setCallback(callback,
                        new JSApiResEntity(false, "小程序ID不能为空"),
                        new JSBridgeErrorEntity("jump2WeChatProgress",
                                content, webUrl));
                return;
            }

            // The page is answered with success first, then the mini program is opened with the id
            // and the possibly empty path.
            WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(true, ""));
            JsBridgeHandler.getInstance().openMiniProgram(getContext(), miniProgramId, miniProgramPath);
        } catch (Exception e) {
            // Unlike the earlier failures, this one carries no JSBridgeErrorEntity, only the
            // exception message.
            ModuleExceptionReporter.reportAndGetHelper(e, null).setCallback(callback,
                    new JSApiResEntity(false, e.getMessage()));
        }
    }

    @JSBridgeMethod
    public void addPv(String content, JBCallback callback) {
        String webUrl = getWebView() != null ? getWebView().getUrl() : "webView为空";
        // Records through TrackUtil under the "EW" tag that this method was called, before any
        // parsing.
        TrackUtil.reportApiCallError("EW", "addPv");
        try {
            // Content is URL-decoded as UTF-8 and parsed; the "url" value becomes the page name
            // for PageTracker, paired with the host activity's intent extras. Without a "url" key
            // nothing is tracked and no answer is sent.
            content = URLDecoder.decode(content, "UTF-8");
            JSONObject jsonObject = new JSONObject(content);
            String eventName;
            if (jsonObject.has("url")) {
                eventName = jsonObject.getString("url");
                PageTracker.getInstance().enterPageWithParams(eventName, getFragmentActivity().getIntent().getExtras());
            }
        } catch (JSONException | UnsupportedEncodingException e) {
            // Only decoding and JSON errors reach the page, as a failure with the exception
            // message.
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(false, e.getMessage()), new JSBridgeErrorEntity("addPv", content, webUrl));
        }
    }

    @JSBridgeMethod
    public void ChangeCarFromH5(String content) {
        // The raw content, the current page name held by TuHuStateManager and the web view are
        // passed on; this method sends no answer of its own.
        JsBridgeMethodCenter.getInstance().changeCarFromH5(getFragmentActivity(), content, TuHuStateManager.currentPageName, getWebView());
    }

    public void setVideoScreen(String content) {
        // Passes the raw content to applyVideoConfig for the web view, with no callback.
        JsBridgeHandler.getInstance().applyVideoConfig(getWebView(), content, null);
    }

    @JSBridgeMethod
    public void getCar(String content, final JBCallback callback) {
        // vehicleClass stays "" when the content cannot be decoded or parsed or lacks the key; the
        // error is reported and the car flow still goes ahead.
        String vehicleClass = "";
        try {
            JSONObject jsonObject = new JSONObject(URLDecoder.decode(content, "UTF-8"));
            if (jsonObject.has(PriviRaDetailLookup.VEHICLE_CLASS_KEY)) {
                vehicleClass = jsonObject.getString(PriviRaDetailLookup.VEHICLE_CLASS_KEY);
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        // getCarInfo needs an Activity, so any context that is not a FragmentActivity is answered
        // with the plain context-error string instead of a JSON envelope.
        if (getContext() == null || !(getContext() instanceof FragmentActivity)) {
            callback.apply("上下文异常");
            return;
        }

        // getCarInfo receives the content still URL-encoded, and whatever string it hands back is
        // passed unchanged to the page.
        JsBridgeHandler.getInstance().getCarInfo((Activity) getContext(), getCurrentWebViewFragment(), content, new CallBackFunction() {
            @Override
            public void onCallBack(String result) {
                callback.apply(result);
            }
        });

        //车辆管理ActivityResult
        final String finalVehicleClass = vehicleClass;
        // The result callback is set on the web fragment right after the car page is started;
        // activity results arrive later on the main thread, so it is in place before the car
        // screen returns.
        setActivityResult(new ActivityResultCallback() {
            @Override
            public void onSuccess(int requestCode, Intent intent) {
                // Only results with request code 10001 or 10002 push a car to the page; other
                // successful results are ignored.
                if (10002 == requestCode || 10001 == requestCode) {
                    // The car is looked up in ModelsManager by the vehicle class sent in the
                    // content, tidied by BridgeDataUtil and converted by JaldaTiaUtil; when that
                    // yields null the page's carCallback gets an empty string.
                    UserVehicleModel userVehicleModel = JaldaTiaUtil.toUserVehicleModel(BridgeDataUtil.tidyCarModel(ModelsManager.getInstance().getCarById(finalVehicleClass)));
                    if (userVehicleModel != null) {
                        String carInfo = JsonUtil.toJson(userVehicleModel);
                        JBUtils.callJsMethod("carCallback", getWebView(), carInfo);
                    } else {
                        JBUtils.callJsMethod("carCallback", getWebView(), "");
                    }
                }
            }

            @Override
            public void onFailure(int requestCode, int resultCode, Intent data) {
                // Every failed result tells the page "selectCarInterrupt", except request 1000
                // returning isLoginSuccess true; for example a cancelled car picker on 10002
                // triggers it, while a completed login on 1000 does not.
                if (requestCode != 1000 || data == null || !data.getBooleanExtra("isLoginSuccess", false)) {
                    JBUtils.callJsMethod("selectCarInterrupt", getWebView(), "");
                }
            }
        });
    }

    @JSBridgeMethod
    public void addCar(String content, final JBCallback callback) {
        // The same context check as getCar; openWebViewByCarLevel gets the raw content and its
        // result string goes to the page unchanged.
        if (getContext() == null || !(getContext() instanceof FragmentActivity)) {
            callback.apply("上下文异常");
            return;
        }
        JsBridgeHandler.getInstance().openWebViewByCarLevel((Activity) getContext(), content, new CallBackFunction() {
            @Override
            public void onCallBack(String result) {
                callback.apply(result);
            }
        });
    }

    @JSBridgeMethod
    public void carToNative(String content, JBCallback callback) {
        // Empty content answers with the plain string "Faile"; this method always replies with the
        // bare strings "Success" or "Faile", not a JSON envelope.
        if (TextUtils.isEmpty(content)) {
            callback.apply("Faile");
            return;
        }
        try {
            // The current default car is read before parsing, so it can be compared with the car
            // sent by the page.
            PriviRaDetailModel currentCar = ModelsManager.getInstance().getCurrentCar();
            String carJson = URLDecoder.decode(content, "UTF-8");
            PriviRaDetailModel h5Car = ModelsManager.getInstance().parseCarFromJson(carJson);
            // When the page's car has no StandardPeltaVik, its PeltaVik value is copied into that
            // field before the comparison.
            if (h5Car != null && TextUtils.isEmpty(h5Car.getStandardPeltaVik())) {
                h5Car.setStandardPeltaVik(h5Car.getPeltaVik());
            }
            // Only a car that JaldaTiaUtil considers different is saved: its data is copied onto
            // the current car, or, when there is no current car, the page's car itself becomes the
            // default.
            if (JaldaTiaUtil.isDifferentCar(currentCar, h5Car)) {
                CarModelUtil.copyCarInfo(h5Car, currentCar);
                PriviRaDetailModel carToSave = currentCar == null ? h5Car : currentCar;
                ModelsManager.getInstance().updateDefaultCar(carToSave);
            }
            // Success is also answered when both cars match and nothing was saved.
            callback.apply("Success");
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            callback.apply("Faile");
        }
    }

    @JSBridgeMethod
    public void isX5Core(String url, final JBCallback callback) {
        // The url argument is ignored; JsBridgeMethodCenter fills the callback with the X5 status
        // for the context.
        JsBridgeMethodCenter.getInstance().getX5Status(getContext(), callback);
    }

    @JSBridgeMethod
    @SuppressLint("CheckResult")
    public void fastChangeDefaultCarFromJS(final String content, final JBCallback callback) {
        // 网页唤起登陆
        if (JsBridgeHandler.getInstance().checkLoginForWeb(getFragmentActivity(), "fastChangeDefaultCarFromJS", content, getWebView(), callback)) {
            // checkLoginForWeb is given the method name, content and callback; when it returns
            // true this method stops and leaves the answer to it.
            return;
        }
        String webUrl = getWebView() != null ? getWebView().getUrl() : "webView为空";
        // The login check passed, so the change of default car is handed to JsBridgeMethodCenter
        // with the page URL for its error reports.
        JsBridgeMethodCenter.getInstance().fastChangeDefaultCar(getFragmentActivity(), content, webUrl, callback);
    }

    @JSBridgeMethod
    public void fastAddCar(final String finalData, final JBCallback function) {
        // A logged-out user is first sent to LoginActivity; the result callback is set before the
        // launch so the login result is caught.
        if (UserUtil.getInstance().isNotLogin()) {
            if (getFragmentActivity() != null) {
                setActivityResult(new ActivityResultCallback() {
                    @Override
                    public void onSuccess(int requestCode, Intent data) {
                        if (requestCode == REQUESTLOGIN) {
                            if (UserUtil.getInstance().isLogin()) {
                                // After a successful login the whole method runs again with the
                                // same data, now taking the logged-in path below.
                                fastAddCar(finalData, function);
                            } else {
                                function.apply(JBUtils.getResultJsonStr(null, false, "登录失败"));
                            }
                        }
                    }

                    @Override
                    public void onFailure(int requestCode, int resultCode, Intent data) {
                        // Any failed result, including a cancelled login, answers with a failure
                        // envelope built by JBUtils.
                        function.apply(JBUtils.getResultJsonStr(null, false, "登录失败"));
                    }
                });
                getFragmentActivity().startActivityForResult(new Intent(getFragmentActivity(), LoginActivity.class), REQUESTLOGIN);
            }
            // The logged-out branch always ends here; the page's answer comes only from the login
            // result callback above.
            return;
        }
        // Defaults used when the content is missing, malformed or lacks a key: manual entry false
        // and no vehicle class.
        boolean isManual = false;
        String vehicleClass = null;
        try {
            String json = URLDecoder.decode(finalData, "UTF-8");
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.has("isManual")) {
                isManual = jsonObject.getBoolean("isManual");
            }
            if (jsonObject.has(PriviRaDetailLookup.VEHICLE_CLASS_KEY)) {
                vehicleClass = jsonObject.getString(PriviRaDetailLookup.VEHICLE_CLASS_KEY);
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        if (getFragmentActivity() != null) {
            // This callback replaces the login one in the fragment and must be set before
            // openAddCarManual starts the add-car screen.
            setActivityResult(new ActivityResultCallback() {
                @Override
                public void onFailure(int requestCode, int resultCode, Intent data) {
                    // A failed result for any request code answers with the add-failed message.
                    function.apply(JBUtils.getResultJsonStr(null, false, "添加失败"));
                }

                @Override
                public void onSuccess(int requestCode, Intent data) {
                    // Only request 10002 with a live web view is answered; the new car travels
                    // back as the serializable "car" extra.
                    if (requestCode == 10002 && getWebView() != null) {
                        PriviRaDetailModel car = null;
                        if (data != null) {
                            car = (PriviRaDetailModel) data.getSerializableExtra("car");
                        }
                        String carJson;
                        if (car != null) {
                            carJson = ModelsManager.getInstance().toJsonString(car);
                        } else {
                            carJson = "";
                        }
                        // Success follows the JSON string: without a car, carJson is "" and the
                        // page gets success false with the add-failed message; with a car it gets
                        // the wrapped car JSON and an empty message.
                        function.apply(JBUtils.getResultJsonStr(JBUtils.getCarResult(carJson), !TextUtils.isEmpty(carJson),
                                TextUtils.isEmpty(carJson) ? "添加失败" : ""));
                    }
                }
            });
            // Page name, manual flag and vehicle class go to the add-car screen; its result is
            // handled by the callback set just above.
            JsBridgeHandler.getInstance().openAddCarManual(getFragmentActivity(), TuHuStateManager.currentPageName, isManual, vehicleClass);
        }
    }

    @JSBridgeMethod
    public void showLocationTipBar(String content, JBCallback callback) {
        // Without a host activity the page gets the context-error failure and nothing is shown.
        if (getFragmentActivity() == null) {
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(false, "上下文异常"),
                    new JSBridgeErrorEntity("showLocationTipBar", content,
                            getWebView() != null ? getWebView().getUrl() : "webView为空"));
            return;
        }
        try {
            // Content is parsed without URL decoding. When "showBar" is true, the "tip" field is
            // checked by checkParamsIsEmpty, which is given the callback; a true return ends the
            // call there.
            JSONObject json = new JSONObject(content);
            if (json.optBoolean("showBar")) {
                if (WebModuleHelper.getInstance().checkParamsIsEmpty("showLocationTipBar",
                        content,
                        getWebView() != null ? getWebView().getUrl() : "webView为空",
                        callback, json, "tip")) {
                    return;
                }

            }
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        // Success is answered first, then the raw content is passed to the page UI as the
        // show-location-tip-bar action.
        WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(true, ""), null);
        WebModuleHelper.getInstance().setUICallback(getUICallback(),
                JSMakeUICallback.Action.SHOW_LOCATION_TIP_BAR,
                content, null);
    }

    @JSBridgeMethod
    public void initH5Sharedata(final String content, final JBCallback callback) {
        // Without a host activity the call returns and the page gets no answer.
        if (getFragmentActivity() == null) {
            return;
        }
        // Only registers the share configuration with the title bar; the share dialog is built
        // later, when actionShareClick runs for a click on the title bar share button.
        WebModuleHelper.getInstance().setUICallback(getUICallback(),
                JSMakeUICallback.Action.TITLE_BAR_SHARE_INFOR,
                content, new JSActionCallback() {
                    @Override
                    public void actionShareClick(JSONObject jsonObject) {
                        String urlForEW = getWebView() != null ? getWebView().getUrl() : "webView为空";
                        try {
                            // optString returns "" for missing keys, so each of these fields may
                            // be empty rather than null.
                            String url = jsonObject.optString("Url");
                            String description = jsonObject.optString("Description");
                            String title = jsonObject.optString("Title");
                            String pic = jsonObject.optString("Picture");
                            String miniProgramPath = jsonObject.optString("MiniProgramPath");
                            String miniProgramId = jsonObject.optString("MiniProgramId");
                            String hdImageData = jsonObject.optString("HdImageData");

                            // These four optional fields are null when absent, unlike the
                            // optString fields above.
                            String inviteShareImgUrl = jsonObject.has("inviteShareImgUrl") ? jsonObject.getString("inviteShareImgUrl") : null;
                            String inviteShareRouterUrl = jsonObject.has("inviteShareRouterUrl") ? jsonObject.getString("inviteShareRouterUrl") : null;
                            String source = jsonObject.has("source") ? jsonObject.getString("source") : null;
                            String shareId = jsonObject.has("shareId") ? jsonObject.getString("shareId") : null;

                            // Title, description and URL are all required; if any is empty the
                            // click opens nothing and the page gets no answer.
                            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(description) && !TextUtils.isEmpty(url)) {
                                ShareInfoEntity shareInfoEntity = new ShareInfoEntity();
                                shareInfoEntity.h5Share = true;
                                shareInfoEntity.previousActivity = TuHuStateManager.lastPageName;
                                shareInfoEntity.currentActivity = "AutomotiveProductsWebViewUI";
                                shareInfoEntity.requestCodeForSina = REQUESTCODEFORSINA;
                                shareInfoEntity.currentActivityClass = getFragmentActivity().getClass();
                                // Results from the share dialog reach the page through
                                // onShareCallback, which maps the target code to a platform name.
                                shareInfoEntity.shareListener = new ShareListener() {
                                    @Override
                                    public void onShare(int target, boolean isSuccess, String shareName) {
                                        onShareCallback(target, isSuccess, shareName, callback);
                                    }
                                };
                                List<ConfigurableShareEntity> shareList;
                                // A mini program share list is built only when both its path and
                                // id are present; otherwise a plain web link share list is used.
                                if (!TextUtils.isEmpty(miniProgramPath)
                                        && !TextUtils.isEmpty(miniProgramId)) {
                                    shareList = ShareUtil.createMiniProgramShareList(getFragmentActivity(), miniProgramPath, miniProgramId, URL, url, description, title, pic, hdImageData);
                                } else {
                                    shareList = ShareUtil.createWebShareEntityList(getFragmentActivity(), URL, url, description, title, pic);
                                }
                                shareInfoEntity.shareList = shareList;
                                shareInfoEntity.type = 2;
                                shareInfoEntity.shareUrl = inviteShareImgUrl;
                                shareInfoEntity.shareTitle = inviteShareRouterUrl;
                                shareInfoEntity.shareChannel = source;
                                shareInfoEntity.shareImage = shareId;

                                // The share dialog is shown first and the result callback set
                                // afterwards; both happen in the same click handler, before any
                                // share screen can return.
                                ShareUtil.showConfiguredShareDialog(getFragmentActivity(), null, shareInfoEntity, null, null);
                                setActivityResult(new ActivityResultCallback() {
                                    @Override
                                    public void onSuccess(int requestCode, Intent data) {
                                        // Sina sharing was given REQUESTCODEFORSINA above; a
                                        // successful activity result answers the page with a SINA
                                        // success. onSuccess does not check the request code.
                                        setShareCallbackInfo("SINA", true, callback);
                                    }

                                    @Override
                                    public void onFailure(int requestCode, int resultCode, Intent data) {

                                    }
                                });
                            }
                        } catch (Exception e) {
                            // A failure while building the share is reported and answered to the
                            // page with the exception message.
                            DTReportAPI.reportException(e, null);
                            WebModuleHelper.getInstance().setCallback(callback,
                                    new JSApiResEntity(false, e.getMessage()), new JSBridgeErrorEntity("initH5Sharedata", content, urlForEW));
                        }

                    }
                });
    }

    @SuppressLint("CheckResult")
    @JSBridgeMethod
    public void thbAddMediasWithoutUpload(String content, final JBCallback callback) {
        // Defaults for a missing key: maxNum 0, which the range check below rejects, so the page
        // has to send maxNum; the size and duration limits stay 0 and are left out of the intent.
        int maxNum = 0;
        int model = 2;
        String photoChannel = "circle_publishArticle";
        int indexTab = 1;
        String tipLink = "";
        int maxVideoDuration = 0;
        int maxVideoSize = 0;
        int maxImageSize = 0;
        try {
            // Content is parsed without URL decoding; a parse failure is reported and the defaults
            // above are used.
            JSONObject json = new JSONObject(content);
            if (json.has("maxNum")) {
                maxNum = json.optInt("maxNum");
            }
            if (json.has("model")) {
                model = json.optInt("model");
            }
            if (json.has("photoChannel")) {
                photoChannel = json.optString("photoChannel");
            }
            if (json.has("indexTab")) {
                indexTab = json.optInt("indexTab");
            }
            if (json.has("tipLink")) {
                tipLink = json.optString("tipLink");
            }
            if (json.has("durationMax")) {
                // The page's "durationMax" key feeds the "maxVideoDuration" extra given to the
                // media picker.
                maxVideoDuration = json.optInt("durationMax", 0);
            }
            if (json.has("maxVideoSize")) {
                maxVideoSize = json.optInt("maxVideoSize");
            }
            if (json.has("maxImageSize")) {
                maxImageSize = json.optInt("maxImageSize", 0);
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        // maxNum must be in 1..9: for example 12 fails with the nine-item message, and 0 or a
        // missing value fails with the at-least-one message.
        if (maxNum > 9) {
            setErrorCallBack(callback, CallBackCode.invalidParams.getCode(),
                    "最多添加9张", "addMediasWithoutUpload", content);
            return;
        }
        if (maxNum <= 0) {
            setErrorCallBack(callback, CallBackCode.invalidParams.getCode(),
                    "最少需要添加1张", "addMediasWithoutUpload", content);
            return;
        }

        Intent intent = new Intent(getFragmentActivity(), MediaSelectActivity.class);
        intent.putExtra("photoChannel", photoChannel);
        intent.putExtra("maxNum", maxNum);
        intent.putExtra("model", model);
        intent.putExtra("selectTabIndex", indexTab);
        // Optional limits are put into the intent only when set: a blank tip link or a size or
        // duration of zero or less is left out.
        if (!TextUtils.isEmpty(tipLink)) {
            intent.putExtra("tipLink", tipLink);
        }
        if (maxVideoDuration > 0) {
            intent.putExtra("maxVideoDuration", maxVideoDuration);
        }
        if (maxVideoSize > 0) {
            intent.putExtra("maxVideoSize", maxVideoSize);
        }
        if (maxImageSize > 0) {
            intent.putExtra("maxImageSize", maxImageSize);
        }
        // ActivityResultRouter launches the picker and emits its result to the Consumer below, so
        // this flow does not use the fragment's activity-result callback.
        new ActivityResultRouter.ResultBuilder<>(getContext())
                .launchWith(intent, null)
                .subscribe(new io.reactivex.functions.Consumer<ActivityResultInfo>() {
                    @Override
                    public void accept(ActivityResultInfo activityResult) throws Exception {
                        List<MediaCallBackItem> datalist = new ArrayList<>();
                        // A missing result or result intent answers the page with an empty list.
                        if (null != activityResult && activityResult.getIntent() != null) {
                            Intent data = activityResult.getIntent();
                            String photoPath = data.getStringExtra("photoPath");
                            // A blank "photoPath" extra ends handling here.
                            if (TextUtil.isBlankText(photoPath)) {
                                return;
                            }
                            // photoPath is a JSON list of MediaItem; each entry becomes a local
                            // path labelled "video" when isVideo is TRUE, and "image" otherwise,
                            // including when isVideo is null.
                            List<MediaItem> result = JsonUtil.parseList(photoPath, MediaItem.class);
                            if (null != result && result.size() > 0) {
                                for (int i = 0; i < result.size(); i++) {
                                    MediaCallBackItem mediaItem = new MediaCallBackItem(
                                            result.get(i).getLocalPath(),
                                            Boolean.TRUE.equals(result.get(i).isVideo()) ? "video" : "image"
                                    );
                                    datalist.add(mediaItem);
                                }
                                setCallBack(callback, datalist);

                            }

                        } else {
                            setCallBack(callback, datalist);
                        }
                    }
                });
    }

    @JSBridgeMethod
    public void showNotifyMessage(final String content, final JBCallback callback) {
        if (getFragmentActivity() == null)
            return;

        // When notifications are already enabled the page gets isNotificationEnabled false, and
        // nothing is stored.
        if (NotifyMsgHelper.isNotificationEnabled(getFragmentActivity())) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("isNotificationEnabled", false);
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(true, "", map));
        } else {
            // "waitGoods" holds the date of the last recorded wait event in the TH_TABLE
            // preferences; a blank value skips the same-day check below.
            String date = PreferenceUtil.getString(
                    getFragmentActivity(), "waitGoods", null, PreferenceUtil.SP_KEY.TH_TABLE);
            String nowDate = DateUtil.getCurrentDate();
            boolean flag = false;
            if (!TextUtil.isBlankText(date)) {
                Date saveDate = DateUtil.parseDate(date);
                Date today = new Date();
                // A record saved today is answered with the stored "waitState": any value other
                // than "close", including none, counts as open.
                if (DateUtil.isSameDate(saveDate, today)) {
                    String text = PreferenceUtil.getString(
                            getFragmentActivity(), "waitState", null, PreferenceUtil.SP_KEY.TH_TABLE);
                    boolean isOpen = !TextUtils.equals("close", text);
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("isNotificationEnabled", isOpen);
                    WebModuleHelper.getInstance().setCallback(callback,
                            new JSApiResEntity(true, "", map));
                    // flag marks that today's record has been answered, which skips the default
                    // branch below.
                    flag = true;
                } else {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("isNotificationEnabled", false);
                    WebModuleHelper.getInstance().setCallback(callback,
                            new JSApiResEntity(true, "", map));
                }

            }
            // With no record for today the page gets true, and today's date with state "open" is
            // saved; for example, with an empty preference store the first call answers true and
            // stores today's date.
            if (!flag) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("isNotificationEnabled", true);
                WebModuleHelper.getInstance().setCallback(callback,
                        new JSApiResEntity(true, "", map));
                // 保存waitGoods事件
                WaitPreferences.saveWaitGoodsAndState(
                        getFragmentActivity(),
                        nowDate,
                        "open",
                        PreferenceUtil.SP_KEY.TH_TABLE);
            }
        }

    }

    @JSBridgeMethod
    public void captchaLoadEnd(String content) {
        // The content is ignored; the pending captcha verification is cancelled in
        // CaptchaVerifyManager.
        CaptchaVerifyManager.getInstance().cancel();
    }

    @JSBridgeMethod
    public void setCaptchaVerifyResult(String content) {
        try {
            // validateResult is false when missing and action is "" when missing; any decoding or
            // parse error is reported and passed on as a failed verification with a message naming
            // this method.
            String json = URLDecoder.decode(content, "UTF-8");
            JSONObject jsonObject = new JSONObject(json);
            boolean validateResult = jsonObject.has("validateResult") && jsonObject.getBoolean("validateResult");
            String action = jsonObject.has("action") ? jsonObject.getString("action") : "";
            CaptchaVerifyManager.getInstance().onResult(validateResult, action, null);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            CaptchaVerifyManager.getInstance().onResult(false, null, "setCaptchaVerifyResult调用异常");
        }
    }

    @SuppressLint("CheckResult")
    @JSBridgeMethod
    public void thbPictureCacheWithUrl(String content, JBCallback jbCallback) {
        // Empty content is answered with the invalid-params code and nothing is loaded.
        if (TextUtils.isEmpty(content)) {
            setErrorCallBack(jbCallback, CallBackCode.invalidParams, "thbPictureCacheWithUrl", content);
        } else {
            try {
                JSONObject jsonObject = new JSONObject(content);
                // A missing, null or empty "picUrl" loads nothing, yet the page still gets success
                // below.
                if (jsonObject.has("picUrl") && !jsonObject.isNull("picUrl")) {
                    String picurl = jsonObject.optString("picUrl");
                    if (!TextUtils.isEmpty(picurl)) {
                        // Both Glide listener methods return false, which leaves Glide's own
                        // handling of the loaded or failed image in place.
                        GlideImageLoader.withContext(getContext()).preloadWithListener(picurl, new com.bumptech.glide.request.RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                                return false;
                            }
                        });
                    }
                }
                // Success is sent right after the preload is started, without waiting for the
                // image to finish loading.
                setCallBack(jbCallback, CallBackCode.success);
            } catch (JSONException e) {
                DTReportAPI.reportException(e, null);
                // Malformed JSON content is reported and answered with the invalid-params code.
                setCallBack(jbCallback, CallBackCode.invalidParams);
            }
        }
    }

    @JSBridgeMethod
    public void addMedias(String content, JBCallback callback) {
        // Without a host activity the call is dropped and the page gets no answer.
        if (getFragmentActivity() != null) {
            JsBridgeMethodCenter.getInstance().addMedias(getFragmentActivity(), content, getWebView() != null ? getWebView().getUrl() : "webView为空", callback);
        }
    }

    @JSBridgeMethod
    public void getOrderShopDetail(String content, JBCallback callback) {
        // Delegated with the web view itself rather than its URL, so JsBridgeMethodCenter can call
        // back into the page.
        JsBridgeMethodCenter.getInstance().getOrderShopDetail(getFragmentActivity(), content, getWebView(), callback);
    }

    @JSBridgeMethod
    public void initNativeHeadData(String content) {
        // Usage is recorded under the "EW" tag even when there is no host activity.
        TrackUtil.reportApiCallError("EW", "initNativeHeadData");
        if (getFragmentActivity() == null) {
            return;
        }
        // The raw content is handed to the page UI as the title bar right-button configuration
        // action; no answer is sent.
        WebModuleHelper.getInstance().setUICallback(getUICallback(), JSMakeUICallback.Action.TITLE_BAR_RIGINT_CONFIG, content, null);
    }

    @JSBridgeMethod
    public void setInviteShare(String content) {
        if (getFragmentActivity() == null) {
            return;
        }
        // The raw content is handed to the page UI as the title bar invite-share action.
        WebModuleHelper.getInstance().setUICallback(getUICallback(),
                JSMakeUICallback.Action.TITLE_BAR_INVITE_SHARE, content, null);
    }

    @JSBridgeMethod
    public void setStatusBarColor(String content) {
        if (getFragmentActivity() == null) {
            return;
        }
        // The raw content is handed to the page UI under the title bar text-color action, though
        // the method is named for the status bar.
        WebModuleHelper.getInstance().setUICallback(getUICallback(),
                JSMakeUICallback.Action.TITLE_BAR_TEXT_COLOR, content, null);
    }

    @JSBridgeMethod
    public void Location() {
        if (getFragmentActivity() == null) {
            return;
        }
        CommonWebViewFragment ewSdkFragment = getCurrentWebViewFragment();
        // Only a host fragment of type WebInteractiveFragment can start location; with any other
        // fragment or none the call does nothing.
        if (ewSdkFragment instanceof WebInteractiveFragment) {
            ((WebInteractiveFragment) ewSdkFragment).actionLocation();
        }
    }

    @JSBridgeMethod
    public void getLocation() {
        if (getFragmentActivity() == null) {
            return;
        }
        CommonWebViewFragment ewSdkFragment = getCurrentWebViewFragment();
        // Same behaviour as Location: the request is passed to a WebInteractiveFragment host only.
        if (ewSdkFragment instanceof WebInteractiveFragment) {
            ((WebInteractiveFragment) ewSdkFragment).actionLocation();
        }
    }

    @JSBridgeMethod
    public void VideoPlay() {
        TrackUtil.reportApiCallError("EW", "VideoPlay");
        // Usage is recorded, then JsBridgeHandler is told the web view's video started playing.
        JsBridgeHandler.getInstance().notifyVideoPlay(getWebView());
    }

    @JSBridgeMethod
    public void postEventMsg(String content, JBCallback callback) {
        JsBridgeMethodCenter.getInstance().postEventMsg(getFragmentActivity(), content, getWebView() != null ? getWebView().getUrl() : "webView为空", callback);
    }

    @JSBridgeMethod
    public void syncLocationDialogRecord(String content, JBCallback callback) {
        // Content is ignored; the "sp_access_fine_location" preference is set to true and success
        // is answered.
        SpUtil.putBoolean("sp_access_fine_location", true);
        WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(true, ""), null);
    }

    @SuppressLint("CheckResult")
    @JSBridgeMethod
    public void thbPictureVideoBrowse(String content, JBCallback callback) {
        // Empty content is answered with the invalid-params code and no viewer is opened.
        if (TextUtils.isEmpty(content)) {
            setErrorCallBack(callback, CallBackCode.invalidParams, "thbPictureVideoBrowse", content);
        } else {
            // The result callback is set before ImageDetailActivity is started with
            // REQUEST_IMAGE_DETAIL, so the viewer's result is caught.
            setActivityResult(new ActivityResultCallback() {
                @Override
                public void onSuccess(int requestCode, Intent data) {
                    // The answer uses a fastjson JSONObject, while the returned "data" extra is
                    // read with org.json.
                    com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
                    // Only request REQUEST_IMAGE_DETAIL with a "data" extra adds "endIndex"; any
                    // other success answers with an empty object.
                    if (requestCode == REQUEST_IMAGE_DETAIL && data != null && data.hasExtra("data")) {
                        String data1 = data.getStringExtra("data");
                        if (!TextUtils.isEmpty(data1)) {
                            try {
                                JSONObject returnJson = new JSONObject(data1);
                                if (returnJson.has("endIndex") && !returnJson.isNull("endIndex")) {
                                    jsonObject.put("endIndex", returnJson.opt("endIndex"));
                                }
                            } catch (Exception e) {
                                DTReportAPI.reportException(e, null);

                            }
                        }

                    }
                    setCallBack(callback, jsonObject);

                }

                @Override
                public void onFailure(int requestCode, int resultCode, Intent data) {
                    // A cancelled or failed viewer answers endIndex -1, so the page can tell it
                    // apart from an index it reported.
                    com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
                    try {
                        jsonObject.put("endIndex", Integer.valueOf(-1));
                    } catch (Exception e) {
                        DTReportAPI.reportException(e, null);

                    }
                    setCallBack(callback, jsonObject);
                }
            });
            FragmentActivity activity = getFragmentActivity();
            Intent intent = new Intent(activity, ImageDetailActivity.class);
            if (!TextUtils.isEmpty(content)) {
                // Content was checked for emptiness above, so "params" is always set on this path.
                intent.putExtra("params", content);
            }
            activity.startActivityForResult(intent, REQUEST_IMAGE_DETAIL);
        }
    }

    @JSBridgeMethod
    public void checkLogin(String content, JBCallback callback) {
        // The web view and its URL are both passed so the delegate can run a login check and
        // report errors.
        JsBridgeMethodCenter.getInstance().checkLogin(getFragmentActivity(), getWebView(), content, getWebView() != null ? getWebView().getUrl() : "webView为空", callback);
    }

    @JSBridgeMethod
    public void checkCalendarPermission(String content, JBCallback callback) {
        JsBridgeMethodCenter.getInstance().checkCalendarPermission(getFragmentActivity(), content, getWebView() != null ? getWebView().getUrl() : "webView为空", callback);
    }

    @JSBridgeMethod
    public void clearTabbarRedPoint(String content, JBCallback callback) {
        JsBridgeMethodCenter.getInstance().clearTabbarRedPoint(getFragmentActivity(), content, getWebView() != null ? getWebView().getUrl() : "webView为空", callback);
    }

    @JSBridgeMethod
    public void jumpActivityBridge(String content) {
        if (getContext() instanceof FragmentActivity) {
            // Only a FragmentActivity host can open the native page; other contexts ignore the
            // call.
            JsBridgeHandler.getInstance().openNativePage((FragmentActivity) getContext(), content);
        }
    }

    @JSBridgeMethod
    public void toGetOrderShopNew(final JBCallback callback) {
        if (getFragmentActivity() != null) {

            // The shop picker result is caught on the fragment directly; request code 11 here
            // matches withRequestCode(11) below.
            CommonWebViewFragment ewSdkFragment = getCurrentWebViewFragment();

            if (ewSdkFragment != null) {
                ewSdkFragment.setActivityResultCallback(new ActivityResultCallback() {
                    @Override
                    public void onSuccess(int requestCode, Intent data) {
                        if (requestCode == 11) {
                            // The picked shop comes back as the serializable "shop" extra; only
                            // its name, id and distance are sent to the page as Gson JSON.
                            Shop shop = (Shop) data.getSerializableExtra("shop");
                            // Without a shop in the result the page gets no answer.
                            if (shop != null) {
                                Gson gson = new Gson();
                                H5ShopInfo h5ShopInfo = new H5ShopInfo(shop.getCarParName(), shop.getShopId(), shop.getDistance());
                                String jsonString = gson.toJson(h5ShopInfo);
                                callback.apply(jsonString);
                            }
                        }

                    }

                    @Override
                    public void onFailure(int requestCode, int resultCode, Intent data) {
                    }
                });
            }

            // The shop picker is started even when no web fragment was found, in which case its
            // result reaches no callback.
            Router2.fromUrl(FilterRouterAtivityEnums.selectShop.getFormat())
                    .withRequestCode(11)
                    .start(getFragmentActivity());
        }
    }

    @JSBridgeMethod
    public void toGetOrderShop(String content) {
        // The enhanced web view route format is passed along with the content as the page to use
        // after a shop is chosen.
        TrackUtil.reportApiCallError("EW", "toGetOrderShop");
        if (getFragmentActivity() != null) {
            JsBridgeHandler.getInstance().openSelectShopFromH5(getFragmentActivity(), content,
                    FilterRouterAtivityEnums.enhancedWebView.getFormat());
        }
    }

    @JSBridgeMethod
    public void toGetOrderShopInfo(String content, JBCallback callback) {
        if (getFragmentActivity() != null) {
            // Requires a host activity; the delegate gets the web view for calling back into the
            // page.
            JsBridgeMethodCenter.getInstance().toGetOrderShopInfo(getFragmentActivity(), content, getWebView(), callback);
        }
    }

    @JSBridgeMethod
    public void loginBridge(String content, final JBCallback callback) {
        // Context must be a FragmentActivity; the user info string from callbackUserInfo goes to
        // the page unchanged.
        if (getContext() == null || !(getContext() instanceof FragmentActivity)) {
            callback.apply("上下文异常");
            return;
        }

        JsBridgeHandler.getInstance().callbackUserInfo((FragmentActivity) getContext(), new CallBackFunction() {
            @Override
            public void onCallBack(String result) {
                callback.apply(result);
            }
        });
    }

    @JSBridgeMethod
    public void actityBridge(String content, final JBCallback callback) {
        // Same context rule as loginBridge; the string produced by openActityBridge is passed
        // through as the answer.
        if (getContext() == null || !(getContext() instanceof FragmentActivity)) {
            callback.apply("上下文异常");
            return;
        }

        JsBridgeHandler.getInstance().openActityBridge((FragmentActivity) getContext(), new CallBackFunction() {
            @Override
            public void onCallBack(String result) {
                callback.apply(result);
            }
        });
    }

    @JSBridgeMethod
    public void actityBridgeNotRefresh(final String content, final JBCallback callback) {
        // A null context fails this instanceof check too, so it is answered with the context-error
        // string.
        if (!(getContext() instanceof FragmentActivity)) {
            callback.apply("上下文异常");
            return;
        }

        // 网页唤起登陆
        if (JsBridgeHandler.getInstance().checkLoginForWeb(getContext(), "actityBridgeNotRefresh", content, getWebView(), callback)) {
            return;
        }

        // After the web login check, checkLoginCallback runs with false as its last argument, and
        // its result is passed to the page unchanged.
        JsBridgeHandler.getInstance().checkLoginCallback((FragmentActivity) getContext(), new CallBackFunction() {
            @Override
            public void onCallBack(String result) {
                callback.apply(result);
            }
        }, false);
    }

    @SuppressLint("CheckResult")
    @JSBridgeMethod
    public void getDefaultCarFromJS(final String content, final JBCallback callback) {
        String webUrl = getWebView() != null ? getWebView().getUrl() : "webView为空";
        // Passed through with the page URL for error reports; the callback is filled by
        // JsBridgeMethodCenter.
        JsBridgeMethodCenter.getInstance().getDefaultCarFromJS(getFragmentActivity(), content, webUrl, callback);
    }

    @JSBridgeMethod
    public void getDeviceID(String content, JBCallback callback) {
        // Only the context is passed, not the activity, so this works without a host activity.
        JsBridgeMethodCenter.getInstance().getDeviceID(getContext(), content, callback);
    }

    @JSBridgeMethod
    public void getDistinctId(String content, JBCallback callback) {
        String webUrl = getWebView() != null ? getWebView().getUrl() : "webView为空";
        if (getFragmentActivity() == null) {
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(false, "上下文异常"),
                    new JSBridgeErrorEntity("getDistinctId", content, webUrl));
            return;
        }
        // The distinct id from the SensorsData SDK is sent as the result data; an empty id is
        // answered as a failure with an error entity.
        if (!TextUtils.isEmpty(SensorsDataAPI.sharedInstance().getDistinctId())) {
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(true, "", SensorsDataAPI.sharedInstance().getDistinctId()));
        } else {
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(false, "获取DistinctId失败", ""),
                    new JSBridgeErrorEntity("getDistinctId", content, webUrl));
        }
    }

    @SuppressLint("CheckResult")
    @JSBridgeMethod
    public void setDefaultCarWithCarId(final String content, final JBCallback callback) {
        // 网页唤起登陆
        if (JsBridgeHandler.getInstance().checkLoginForWeb(getFragmentActivity(), "setDefaultCarWithCarId", content, getWebView(), callback)) {
            return;
        }
        String webUrl = getWebView() != null ? getWebView().getUrl() : "webView为空";
        JsBridgeMethodCenter.getInstance().setDefaultCarWithCarId(getFragmentActivity(), content, webUrl, callback);
    }

    @SuppressLint("CheckResult")
    @JSBridgeMethod
    public void addDefaultCarFromJS(String content, final JBCallback callback) {
        String webUrl = getWebView() != null ? getWebView().getUrl() : "webView为空";
        // The UI callback is passed as well, so the delegate can drive the page UI while adding
        // the car.
        JsBridgeMethodCenter.getInstance().addDefaultCarFromJS(getFragmentActivity(), content, webUrl, callback, getUICallback());
    }

    @JSBridgeMethod
    public void addPhotos(String content, final JBCallback callback) {
        String webUrl = getWebView() != null ? getWebView().getUrl() : "webView为空";

        // Defaults for missing keys: maxNum 0, which is then rejected, model 2 and camera shown
        // (1); content is URL-decoded before parsing.
        int maxNum = 0;
        int model = 2;
        int showCamera = 1;

        try {
            JSONObject jsonObject = new JSONObject(URLDecoder.decode(content, "UTF-8"));
            if (jsonObject.has("maxNum")) {
                maxNum = jsonObject.optInt("maxNum");
            }
            if (jsonObject.has("model")) {
                model = jsonObject.optInt("model");
            }
            if (jsonObject.has("showCamera")) {
                showCamera = jsonObject.optInt("showCamera");
            }

        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }

        // Counts outside 1..9 are answered with a success envelope whose data is the range
        // message, and the picker is not opened.
        if (maxNum > 9) {
            WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(true, "", "最多添加9张"));
            return;
        }

        if (maxNum <= 0) {
            WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(true, "", "最少需要添加1张"));
            return;
        }

        // The picker and upload need an Activity, so other contexts get the plain context-error
        // string.
        if (getContext() == null || !(getContext() instanceof FragmentActivity)) {
            callback.apply("上下文异常");
            return;
        }

        //图片选择结果
        setActivityResult(new ActivityResultCallback() {
            @Override
            public void onSuccess(int requestCode, Intent data) {
                // The picker is started with 10017 below; only that request with data leads to an
                // upload.
                if (10017 == requestCode && data != null) {
                    // The picker returns a "pathList" of Uris; each Uri's path is collected for
                    // upload.
                    ArrayList<Uri> imageList = data.getExtras().getParcelableArrayList("pathList");
                    int size = imageList.size();
                    ArrayList<String> paths = new ArrayList<>();
                    for (int i = 0; i < size; ++i) {
                        paths.add(imageList.get(i).getPath());
                    }
                    // The paths are uploaded with type 0 and coordinates 0.0, 0.0; the upload
                    // answers the page through the callback.
                    JsBridgeHandler.getInstance().uploadImages(0, (Activity) getContext(), paths, 0.0, 0.0, callback);
                }
            }

            @Override
            public void onFailure(int requestCode, int resultCode, Intent data) {

            }
        });
        //打开图片选择框架
        JsBridgeHandler.getInstance().openPhotoPicker((Activity) getContext(), null, null, maxNum, model, showCamera, 10017);
    }

    @JSBridgeMethod
    public void openPublishTopicSelectDialog(String content, JBCallback callback) {
        // One of many pure delegates: the host activity, content, page URL and callback go to the
        // JsBridgeMethodCenter method of the same name, which sends the answer.
        JsBridgeMethodCenter.getInstance().openPublishTopicSelectDialog(getFragmentActivity(), content, getWebView() != null ? getWebView().getUrl() : "webView为空", callback);
    }


    @JSBridgeMethod
    public void addCalendarEvent(String content, JBCallback callback) {
        // Calendar work is done inside JsBridgeMethodCenter, including any answer to the page.
        JsBridgeMethodCenter.getInstance().addCalendarEvent(getFragmentActivity(), content, getWebView() != null ? getWebView().getUrl() : "webView为空", callback);
    }


    @JSBridgeMethod
    public void hadAddedCalendarEvent(String content, JBCallback callback) {
        JsBridgeMethodCenter.getInstance().hadAddedCalendarEvent(getFragmentActivity(), content, getWebView() != null ? getWebView().getUrl() : "webView为空", callback);
    }

    @JSBridgeMethod
    public void setCalendarPermission(String content, JBCallback callback) {
        JsBridgeMethodCenter.getInstance().setCalendarPermission(getFragmentActivity(), content, getWebView() != null ? getWebView().getUrl() : "webView为空", callback);
    }

    @JSBridgeMethod
    public void setCalendarService(String content, JBCallback callback) {
        JsBridgeMethodCenter.getInstance().setCalendarService(getFragmentActivity(), content, getWebView() != null ? getWebView().getUrl() : "webView为空", callback);
    }

    @JSBridgeMethod
    public void getPromotionIdentifier(String content, JBCallback callback) {
        JsBridgeMethodCenter.getInstance().getPromotionIdentifier(getFragmentActivity(), content, getWebView() != null ? getWebView().getUrl() : "webView为空", callback);
    }

    @JSBridgeMethod
    public void getPageInstanceId(String content, JBCallback callback) {
        JsBridgeMethodCenter.getInstance().getPageInstanceId(getFragmentActivity(), content, getWebView() != null ? getWebView().getUrl() : "webView为空", callback);
    }

    @JSBridgeMethod
    public void getAddressIdForSelectList(String content, JBCallback callback) {
        JsBridgeMethodCenter.getInstance().getAddressIdForSelectList(getFragmentActivity(), content, getWebView() != null ? getWebView().getUrl() : "webView为空", callback);
    }

    @JSBridgeMethod
    public void getLocationServiceStatus(String content, JBCallback callback) {
        JsBridgeMethodCenter.getInstance().getLocationServiceStatus(getFragmentActivity(), content, getWebView() != null ? getWebView().getUrl() : "webView为空", callback);
    }

    @JSBridgeMethod
    public void setLocationService(String content, JBCallback callback) {
        JsBridgeMethodCenter.getInstance().setLocationService(getFragmentActivity(), content, getWebView() != null ? getWebView().getUrl() : "webView为空", callback);
    }

    @JSBridgeMethod
    public void openLocationPermissionSetting(String content, JBCallback callback) {
        JsBridgeMethodCenter.getInstance().openLocationPermissionSetting(getFragmentActivity(), content, getWebView() != null ? getWebView().getUrl() : "webView为空", callback);
    }

    @JSBridgeMethod
    public void getLocationStatus(String content, JBCallback callback) {
        JsBridgeMethodCenter.getInstance().getLocationStatus(getFragmentActivity(), content, getWebView() != null ? getWebView().getUrl() : "webView为空", callback);
    }

    @JSBridgeMethod
    public void getSystemLocation(String content, JBCallback callback) {
        JsBridgeMethodCenter.getInstance().getSystemLocation(getFragmentActivity(), content, getWebView() != null ? getWebView().getUrl() : "webView为空", callback);
    }

    @JSBridgeMethod
    public void setLocation(String content, JBCallback callback) {
        JsBridgeMethodCenter.getInstance().setLocation(getFragmentActivity(), content, getWebView() != null ? getWebView().getUrl() : "webView为空", callback);
    }

    @JSBridgeMethod
    public void requestCurrentLocation(String content, JBCallback callback) {
        JsBridgeMethodCenter.getInstance().requestCurrentLocation(getFragmentActivity(), content, getWebView() != null ? getWebView().getUrl() : "webView为空", callback);
    }

    @JSBridgeMethod
    public void getUserCalendarStatus(String content, JBCallback callback) {
        JsBridgeMethodCenter.getInstance().getUserCalendarStatus(getFragmentActivity(), content, getWebView() != null ? getWebView().getUrl() : "webView为空", callback);
    }

    @JSBridgeMethod
    public void setUserCalendarStatus(String content, JBCallback callback) {
        JsBridgeMethodCenter.getInstance().setUserCalendarStatus(getFragmentActivity(), content, getWebView() != null ? getWebView().getUrl() : "webView为空", callback);
    }

    @JSBridgeMethod
    public void setCurrentVCCanGoBack(String content, JBCallback callback) {
        JsBridgeMethodCenter.getInstance().setCurrentVCCanGoBack(getFragmentActivity(), content, getWebView() != null ? getWebView().getUrl() : "webView为空", callback);
    }

    @JSBridgeMethod
    public void openApplink(String content, final JBCallback callback) {
        if (getFragmentActivity() == null) {
            return;
        }
        // Without a host activity the call is dropped; otherwise the router result string is
        // passed to the page unchanged.
        JsBridgeHandler.getInstance().openRouter(getFragmentActivity(), content, new CallBackFunction() {
            @Override
            public void onCallBack(String result) {
                callback.apply(result);
            }
        });
    }

    @JSBridgeMethod
    public void openOrderNotify(String content, JBCallback callback) {
        // Without a host activity nothing is stored and the page gets no answer.
        if (getFragmentActivity() == null) {
            return;
        }

        // 设置等待state
        WaitPreferences.saveWaitState(
                getFragmentActivity(),
                "open",
                PreferenceUtil.SP_KEY.TH_TABLE);

        // The wait state is set to "open" just before the notification permission check and back
        // to "close" as soon as checkPermissionAndNotify returns.
        if (getFragmentActivity() != null) {
            NotificationPermissionManager.checkPermissionAndNotify(getFragmentActivity(), null);
        }

        // 清理等待state
        WaitPreferences.saveWaitState(getFragmentActivity(),
                "close",
                PreferenceUtil.SP_KEY.TH_TABLE);

    }

    @JSBridgeMethod
    public void openOrderDetailBackDown(String content, JBCallback callback) {
        String webUrl = getWebView() != null ? getWebView().getUrl() : "webView为空";
        FragmentActivity fragmentActivity = getFragmentActivity();
        boolean refresh = false;
        // Without a host activity the page gets a failure; on success no answer is sent, because
        // the host activity finishes.
        if (fragmentActivity == null) {
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(false, "上下文异常"),
                    new JSBridgeErrorEntity("opernOrderDetailBackDown", content.toString(), webUrl));
        } else {
            try {
                // "refresh" is false when missing or when the content cannot be decoded or parsed.
                JSONObject jsonObject = new JSONObject(URLDecoder.decode(content, "UTF-8"));
                if (jsonObject.has("refresh")) {
                    refresh = jsonObject.optBoolean("refresh");
                }
            } catch (Exception e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }
            Intent intent = new Intent();
            intent.putExtra("LoadReset", refresh);
            // The host is finished with result code 130 and the "LoadReset" extra holding the
            // refresh flag.
            getFragmentActivity().setResult(130, intent);
            getFragmentActivity().finish();
        }
    }

    @JSBridgeMethod
    public void openNotificationDialog(String content, JBCallback callback) {
        JsBridgeMethodCenter.getInstance().openNotificationDialog(getFragmentActivity(), content, getWebView() != null ? getWebView().getUrl() : "webView为空", callback);

    }

    @JSBridgeMethod
    public void closeOrderNotify(String content, JBCallback callback) {
        // 清理等待state
        WaitPreferences.saveWaitState(getFragmentActivity(),
                "close",
                PreferenceUtil.SP_KEY.TH_TABLE);
    }

    @JSBridgeMethod
    public void previewImage(String content, JBCallback callback) {
        JsBridgeMethodCenter.getInstance().previewImage(getFragmentActivity(), content, getWebView() != null ? getWebView().getUrl() : "webView为空", callback);
    }

    @JSBridgeMethod
    public void setCurrentVCBackToTargetUrl(String content, JBCallback callback) {
        JsBridgeMethodCenter.getInstance().setCurrentVCBackToTargetUrl(getFragmentActivity(), content, getWebView() != null ? getWebView().getUrl() : "webView为空", callback);
    }

    @JSBridgeMethod
    public void startNavigation(String content, JBCallback callback) {
        JsBridgeMethodCenter.getInstance().startNavigation(getFragmentActivity(), content, getWebView() != null ? getWebView().getUrl() : "webView为空", callback);
    }

    @JSBridgeMethod
    public void openMaintainanceSuperCardOrder(String content, JBCallback callback) {
        String webUrl = getWebView() != null ? getWebView().getUrl() : "webView为空";
        // Passed through with the page URL; the delegate answers through the callback.
        JsBridgeMethodCenter.getInstance().openMaintainanceSuperCardOrder(getFragmentActivity(), content, webUrl, callback);
    }

    @JSBridgeMethod
    public void selectAndUploadImages(String content, JBCallback callback) {
        // Unlike the neighbouring delegates, no page URL is passed here.
        JsBridgeMethodCenter.getInstance().selectAndUploadImages(getFragmentActivity(), content, callback);
    }

    @JSBridgeMethod
    public void getCacheLocation(String content, JBCallback callback) {
        JsBridgeMethodCenter.getInstance().getCacheLocation(getFragmentActivity(), content, getWebView() != null ? getWebView().getUrl() : "webView为空", callback);
    }

    @JSBridgeMethod
    public void closeWebview(String content, JBCallback callback) {
        // A page hosted in the tab activity is never closed by this call.
        if (getFragmentActivity() instanceof TuHuTabActivity) {
            return;
        }
        // Non-empty content is returned to the caller as the "result" extra with RESULT_OK; empty
        // content finishes the host without setting a result.
        if (!TextUtils.isEmpty(content)) {
            if ((getContext() != null) && (getContext() instanceof Activity)) {
                Activity activity = (Activity) getContext();
                Intent intent = new Intent();
                intent.putExtra("result", content);
                activity.setResult(Activity.RESULT_OK, intent);
                ((Activity) getContext()).finish();

            }
        } else {
            if ((getContext() != null) && (getContext() instanceof Activity)) {
                ((Activity) getContext()).finish();
            }
        }
    }

    @JSBridgeMethod
    public void Close(String content, JBCallback callback) {
        // Same behaviour as closeWebview: ignored in the tab activity, and content becomes the
        // "result" extra when present.
        if (getFragmentActivity() instanceof TuHuTabActivity) {
            return;
        }
        if (!TextUtils.isEmpty(content)) {
            if ((getContext() != null) && (getContext() instanceof Activity)) {
                Activity activity = (Activity) getContext();
                Intent intent = new Intent();
                intent.putExtra("result", content);
                activity.setResult(Activity.RESULT_OK, intent);
                ((Activity) getContext()).finish();

            }
        } else {
            if ((getContext() != null) && (getContext() instanceof Activity)) {
                ((Activity) getContext()).finish();
            }
        }
    }

    @JSBridgeMethod
    public void copyText(String content, JBCallback callback) {
        String webUrl = getWebView() != null ? getWebView().getUrl() : "webView为空";
        try {
            // Content is URL-decoded before parsing; without a "copyText" key nothing is copied
            // and no answer is sent.
            content = URLDecoder.decode(content, "UTF-8");
            JSONObject json = new JSONObject(content);
            if (json.has("copyText")) {
                String copyText = json.optString("copyText");

                // The text is copied and isCopySuccess true is answered; the copy's own result is
                // not checked.
                ClipboardUtil.copyText(getContext(), copyText);
                HashMap<String, Boolean> map = new HashMap<>();
                map.put("isCopySuccess", true);
                WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(true, "", map));
            }
        } catch (Exception e) {
            ModuleExceptionReporter.reportAndGetHelper(e, null).setCallback(callback, new JSApiResEntity(false, e.getMessage()), new JSBridgeErrorEntity("copyText", content, webUrl));
        }
    }

    @JSBridgeMethod
    public void setCircleInfo(final String content, final JBCallback callback) {
        String webUrl = getWebView() != null ? getWebView().getUrl() : "webView为空";
        // Without a host activity the page gets a context-error failure and the circle info is
        // left as it was.
        if (getFragmentActivity() == null) {
            WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(false, "上下文异常"), new JSBridgeErrorEntity("setCircleInfo", content, webUrl));
            return;
        }
        // Success is answered before the content is parsed, so a parsing problem below does not
        // change the page's answer.
        WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(true, "", "success"));

        // Content is parsed by Gson as raw JSON without URL decoding; a missing or null circle
        // info clears HomeState.circleInfo to null.
        CircleInfoBodyData circleInfoBodyData = new Gson().fromJson(content, new com.google.gson.reflect.TypeToken<CircleInfoBodyData>() {
        }.getType());
        // The page sends the circle in the forum's detail form; the editors read it as
        // CircleInfoData (same keys), so it is carried over through its JSON.
        HomeState.circleInfo = circleInfoBodyData == null || circleInfoBodyData.getCircleInfo() == null ? null
                : new Gson().fromJson(new Gson().toJson(circleInfoBodyData.getCircleInfo()), cn.DorteMex.domain.CircleInfoData.class);
    }

    @JSBridgeMethod
    public void showCircleTopAuthor(String content, JBCallback callback) {
        JsBridgeMethodCenter.getInstance().showCircleTopAuthor(getFragmentActivity(), content, getWebView() != null ? getWebView().getUrl() : "webView为空", callback);
    }

    @JSBridgeMethod
    public void syncCircleFeedState(String content, JBCallback callback) {
        JsBridgeMethodCenter.getInstance().syncCircleFeedState(getFragmentActivity(), content, getWebView() != null ? getWebView().getUrl() : "webView为空", callback);
    }

    @JSBridgeMethod
    public void forcePortrait(String content, JBCallback callback) {
        JsBridgeMethodCenter.getInstance().forcePortrait(getFragmentActivity(), content, getWebView() != null ? getWebView().getUrl() : "webView为空", callback);
    }

    @JSBridgeMethod
    public void toShareMediaConfig(String scheme, JBCallback callback) {
        // REQUESTCODEFORSINA is passed so a Sina share started by the delegate returns with the
        // same request code used elsewhere in this module.
        JsBridgeMethodCenter.getInstance().getShareMediaConfigList(getFragmentActivity(), scheme, getWebView() != null ? getWebView().getUrl() : "webView为空", REQUESTCODEFORSINA, callback);
    }

    @JSBridgeMethod
    public void toShareMediaNew(String content, final JBCallback callback) {
        String webUrl = getWebView() != null ? getWebView().getUrl() : "webView为空";
        try {
            // Content is a URL-encoded JSON array, one entry per share channel, parsed into
            // ConfigurableShareEntity items.
            content = URLDecoder.decode(content, "UTF-8");
            List<ConfigurableShareEntity> data = JsonHelper.parseItemList(new JSONArray(content), new ConfigurableShareEntity());
            if (data != null && !data.isEmpty()) {
                for (ConfigurableShareEntity configurableShareEntity : data) {
                    // Page media names are mapped to the share library's names: WECHAT_CIRCLE to
                    // WEIXIN_CIRCLE, WECHAT to WEIXIN and QQ_ZONE to QZONE; other names are kept.
                    if ("WECHAT_CIRCLE".equals(configurableShareEntity.getMedia())) {
                        configurableShareEntity.setMedia("WEIXIN_CIRCLE");
                    }
                    if ("WECHAT".equals(configurableShareEntity.getMedia())) {
                        configurableShareEntity.setMedia("WEIXIN");
                    }
                    if ("QQ_ZONE".equals(configurableShareEntity.getMedia())) {
                        configurableShareEntity.setMedia("QZONE");
                    }

                    int shareType = configurableShareEntity.getShareType();
                    // Share type 0 gets a thumbnail from thumbnailUrl, and type 3 gets a large
                    // image built from hdImageData.
                    if (shareType == 0) {
                        configurableShareEntity.setThumbnailImage(new ThumbnailImage(getFragmentActivity(), configurableShareEntity.getThumbnailUrl()));
                    }
                    if (3 == shareType) {
                        String hdImageData = configurableShareEntity.getHdImageData();
                        configurableShareEntity.setLargeImage(new LargeImage(getFragmentActivity(), hdImageData));
                    }

                    if (1 == shareType) {
                        // Share type 1 picks the large image source by imageType: 0 and 2/3 use
                        // imageUrl through different constructors, and 1 uses the bitmap data with
                        // the channel code from getShareChannel, for example 8 for WEIXIN.
                        int imageType = configurableShareEntity.getImageType();
                        if (imageType == 0) {
                            configurableShareEntity.setLargeImage(new LargeImage(configurableShareEntity.getImageUrl(), getFragmentActivity()));
                        } else if (1 == imageType) {
                            configurableShareEntity.setLargeImage(new LargeImage(getFragmentActivity(), configurableShareEntity.getImageBitmap(), getShareChannel(configurableShareEntity)));
                        } else if (2 == imageType || 3 == imageType) {
                            configurableShareEntity.setLargeImage(new LargeImage(getFragmentActivity(), configurableShareEntity.getImageUrl()));

                        }
                    }

                }
                ShareInfoEntity shareInfoEntity = new ShareInfoEntity();
                shareInfoEntity.h5Share = true;
                shareInfoEntity.type = 2;
                // The raw cast puts the parsed list into shareList unchanged.
                shareInfoEntity.shareList = (List) data;
                shareInfoEntity.shareListener = new ShareListener() {
                    @Override
                    public void onShare(int target, boolean isSuccess, String shareName) {
                        onShareCallback(target, isSuccess, shareName, callback);
                    }
                };
                shareInfoEntity.requestCodeForSina = REQUESTCODEFORSINA;
                shareInfoEntity.currentActivityClass = getFragmentActivity().getClass();
                // A Sina share reports back as an activity result; onSuccess answers with SINA
                // success without checking the request code.
                CommonWebViewFragment ewSdkFragment = getCurrentWebViewFragment();
                if (ewSdkFragment != null) {
                    ewSdkFragment.setActivityResultCallback(new ActivityResultCallback() {
                        @Override
                        public void onSuccess(int requestCode, Intent data) {
                            setShareCallbackInfo("SINA", true, callback);
                        }

                        @Override
                        public void onFailure(int requestCode, int resultCode, Intent data) {

                        }
                    });
                }
                // An empty or unparsable list never reaches this dialog; an empty list also leaves
                // the page without an answer.
                ShareUtil.showConfiguredShareDialog(getFragmentActivity(), null, shareInfoEntity, null, null);

            }
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.getMessage();
            // Decoding, parsing and image errors are reported and answered with the exception
            // message.
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(false, e.getMessage()), new JSBridgeErrorEntity("toShareMediaNew", content, webUrl));

        }
    }

    @JSBridgeMethod
    public void getFullScreenStatus(String content, JBCallback callback) {
        String webUrl = getWebView() != null ? getWebView().getUrl() : "webView为空";
        try {

            HashMap<String, Object> map = new HashMap<>();
            if (getContext() instanceof FragmentActivity) {
                FragmentActivity fragmentActivity = (FragmentActivity) getContext();
                Intent intent = fragmentActivity.getIntent();
                // fullScreen is sent, 0 when the extra is missing, only when the host intent has
                // extras; otherwise a default JSApiResEntity is answered.
                if (intent != null && intent.getExtras() != null && !intent.getExtras().isEmpty()) {
                    map.put("fullScreen", intent.getIntExtra("fullScreen", 0));
                    WebModuleHelper.getInstance().setCallback(callback,
                            new JSApiResEntity(true, "", map));
                } else {
                    WebModuleHelper.getInstance().setCallback(callback,
                            new JSApiResEntity());
                }

            } else {
                // A non-FragmentActivity context is answered as a context error.
                WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(false, "上下文异常"), new JSBridgeErrorEntity("getFullScreenStatus", content, webUrl));
            }

        } catch (Exception e) {
            ModuleExceptionReporter.reportAndGetHelper(e, null).setCallback(callback, new JSApiResEntity(false, e.getMessage()), new JSBridgeErrorEntity("getFullScreenStatus", content, webUrl));
        }
    }


    @JSBridgeMethod
    public void openThird(String data, final JBCallback function) {
        // The context is used without a null or type check; the result string from openThirdApp
        // goes to the page unchanged.
        JsBridgeHandler.getInstance().openThirdApp(getContext(), data, new CallBackFunction() {
            @Override
            public void onCallBack(String result) {
                function.apply(result);
            }
        });
    }

    @JSBridgeMethod
    public void getUserInfo(String content, JBCallback callback) {
        String webUrl = getWebView() != null ? getWebView().getUrl() : "webView为空";
        if (getContext() instanceof FragmentActivity) {
            try {
                // Content is parsed without URL decoding; isNeedToLogin defaults to true, so a
                // missing key still runs the web login check.
                JSONObject jsonObject = new JSONObject(content);
                boolean isNeedLogin = jsonObject.optBoolean("isNeedToLogin", true);
                // 不需要登录时不拉起登录页
                if (isNeedLogin) {
                    // 网页唤起登陆
                    if (JsBridgeHandler.getInstance().checkLoginForWeb(getContext(), "getUserInfo", content, getWebView(), callback)) {
                        return;
                    }
                }
                // The user info from BridgeDataUtil is sent when login is not required or the
                // login check returned false.
                WebModuleHelper.getInstance().setCallback(callback,
                        new JSApiResEntity(true, "", BridgeDataUtil.getUserInfo()));
            } catch (Exception e) {
                ModuleExceptionReporter.reportAndGetHelper(e, null).setCallback(callback,
                        new JSApiResEntity(false, e.getMessage()),
                        new JSBridgeErrorEntity("getUserInfo", content, webUrl));
            }
        } else {
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(false, "上下文异常"),
                    new JSBridgeErrorEntity("getUserInfo", content, webUrl));
        }
    }

    @JSBridgeMethod
    public void setNotification(final String content, final JBCallback callback) {
        long startTime = System.currentTimeMillis();
        String webUrl = getWebView() != null ? getWebView().getUrl() : "webView为空";
        if (getFragmentActivity() == null) {
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(false, "上下文异常"),
                    new JSBridgeErrorEntity("setNotification", content, webUrl));
            return;
        }
        // Every outcome here is a success envelope; the notification state lives in the map's
        // "type", notifyOn or notifyOff, with a message.
        if (NotifyMsgHelper.isNotificationEnabled(getFragmentActivity())) {
            HashMap<String, Object> hashMap = DoubleEntryMapFactory.create("type", "notifyOn", "message", "通知已是打开状态");
            WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(true, "", hashMap));
        } else {
            // When notifications are off, the permission request answers through onGranted or
            // onDenied; the permanentlyDenied flag does not change the answer.
            NotificationPermissionManager.checkPermissionAndNotify(getFragmentActivity(), new NotificationPermissionManager.PermissionCallback() {
                @Override
                public void onGranted() {
                    HashMap<String, Object> hashMap = DoubleEntryMapFactory.create("type", "notifyOn", "message", "通知设置成功");
                    WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(true, "", hashMap));
                }

                @Override
                public void onDenied(boolean permanentlyDenied) {
                    HashMap<String, Object> hashMap = DoubleEntryMapFactory.create("type", "notifyOff", "message", "通知设置失败");
                    WebModuleHelper.getInstance().setCallback(callback,
                            new JSApiResEntity(true, "", hashMap));
                }
            });
        }
    }

    @JSBridgeMethod
    public void getNotifyStatus(String content, JBCallback callback) {
        long startTime = System.currentTimeMillis();
        String webUrl = getWebView() != null ? getWebView().getUrl() : "webView为空";
        if (getFragmentActivity() == null) {
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(false, "上下文异常"),
                    new JSBridgeErrorEntity("getNotifyStatus", content, webUrl));
            return;
        }
        // Reports the current notification setting only, with no request; both states are success
        // envelopes told apart by "type".
        if (NotifyMsgHelper.isNotificationEnabled(getFragmentActivity())) {
            HashMap<String, Object> hashMap = DoubleEntryMapFactory.create("type", "notifyOn", "message", "通知已打开");
            WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(true, "", hashMap));
        } else {
            HashMap<String, Object> hashMap = DoubleEntryMapFactory.create("type", "notifyOff", "message", "通知未打开");
            WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(true, "", hashMap));
        }
    }

    @JSBridgeMethod
    public void followTigerOA(String scheme, final JBCallback callback) {
        long startTime = System.currentTimeMillis();
        String webUrl = getWebView() != null ? getWebView().getUrl() : "webView为空";
        if (getFragmentActivity() == null) {
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(false, "上下文异常"),
                    new JSBridgeErrorEntity("followTigerOA", scheme, webUrl));
            return;
        }
        // Success with type wxOpenSucceeded is answered before WeChat is opened; an
        // IllegalStateException from openWXApp is answered with type wxOpenFailed.
        if (WeChatUtil.isWeChatInstalled(getFragmentActivity())) {
            try {
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("type", "wxOpenSucceeded");
                hashMap.put("message", "成功打开微信");
                WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(true, "", hashMap));
                WeChatUtil.api.openWXApp();
            } catch (IllegalStateException e) {
                DTReportAPI.reportException(e, null);
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("type", "wxOpenFailed");
                hashMap.put("message", "打开微信失败");
                WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(true, "", hashMap));
                e.printStackTrace();
            }
        } else {
            // Without WeChat installed the page gets type wxNotFound, still inside a success
            // envelope.
            HashMap<String, Object> hashMap = DoubleEntryMapFactory.create("type", "wxNotFound", "message", "未安装微信客户端");
            WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(true, "", hashMap));
        }
    }

    /**
     * 申请相机权限后扫描二维码
     */
    @JSBridgeMethod
    public void openScan(final String data, final JBCallback function) {
        // Without a host activity nothing is requested and the page gets no answer.
        if (getFragmentActivity() == null)
            return;
        FragmentActivity fragmentActivity = getFragmentActivity();
        PermissionHelper permissionHelper = new PermissionHelper(fragmentActivity);
        // The camera permission is requested with code 353; the scan starts only from
        // permissionReady, and a refusal reaches onCancel, which sends no answer.
        permissionHelper.requestCode = 353;
        permissionHelper.permissions = new String[]{"android.permission.CAMERA"};
        permissionHelper.callback = new PermissionCallback2() {
            @SuppressLint("CheckResult")
            @Override
            public void permissionReady(String[] permissions) {
                // scene stays "" when the data cannot be decoded or parsed or lacks the key; it is
                // forwarded to the scanner as an extra.
                String scene = "";
                try {
                    String urlForJson = URLDecoder.decode(data, "UTF-8");
                    JSONObject jsonObject = new JSONObject(urlForJson);
                    if (jsonObject.has("scene")) {
                        scene = jsonObject.getString("scene");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    DTReportAPI.reportException(e, null);
                }

                Intent intent = new Intent(getFragmentActivity(), CaptureActivity.class);
                intent.putExtra("key_title", "扫描二维码");
                intent.putExtra("key_continuous_scan", false);
                intent.putExtra("scene", scene);
                intent.putExtra("ru_key", "/scanQRCode");

                // 调用方法 并观察访问结果
                new ActivityResultRouter.ResultBuilder<>(getContext())
                        .launchWith(intent, null)
                        .subscribe(new io.reactivex.functions.Consumer<ActivityResultInfo>() {
                            @Override
                            public void accept(ActivityResultInfo activityResult) throws Exception {
                                // The host may have closed while scanning, so a missing or
                                // finishing activity drops the result.
                                if (getFragmentActivity() == null || getFragmentActivity().isFinishing()) {
                                    return;
                                }
                                // Any returned intent is used regardless of the result code, and
                                // the "SCAN_RESULT" string is sent as the data of a success
                                // envelope.
                                if (null != activityResult && activityResult.getIntent() != null) {
                                    Intent data = activityResult.getIntent();
                                    String result_data = data.getStringExtra("SCAN_RESULT");
                                    if (function != null) {
                                        WebModuleHelper.getInstance().setCallback(function, new JSApiResEntity(true, "", result_data));
                                    }
                                }
                            }
                        });
            }

            @Override
            public void onCancel(String[] permission) {
            }
        };
        permissionHelper.rationaleMessage = "该操作需要拍照和读取存储权限，用于扫描二维码";
        permissionHelper.request();
    }

    @SuppressLint("CheckResult")
    @JSBridgeMethod
    public void openScanCard(String data, final JBCallback function) {
        TrackUtil.reportApiCallError("EW", "openScanCard");
        if (getFragmentActivity() == null) {
            return;
        }
        // source stays "" when the data is not valid URL-encoded JSON; the current car, which may
        // be null, is passed to the confirm screen with it.
        String source = "";
        try {
            String urlForJson = URLDecoder.decode(data, "UTF-8");
            JSONObject jsonObject = new JSONObject(urlForJson);
            if (jsonObject.has("source")) {
                source = jsonObject.getString("source");
            }

        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }

        PriviRaDetailModel currentCar = ModelsManager.getInstance().getCurrentCar();

        Intent intent = new Intent(getFragmentActivity(), RecogResultConfirmActivity.class);
        intent.putExtra("source", source);
        intent.putExtra("car", currentCar);
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing confirm screen in the task instead of
        // stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // 调用方法 并观察访问结果
        new ActivityResultRouter.ResultBuilder<>(getContext())
                .launchWith(intent, null)
                .subscribe(new io.reactivex.functions.Consumer<ActivityResultInfo>() {
                    @Override
                    public void accept(ActivityResultInfo activityResult) throws Exception {
                        if (getFragmentActivity() == null || getFragmentActivity().isFinishing()) {
                            return;
                        }
                        // Only result code 155 counts as a recognised card; its five fields are
                        // read from the intent and sent as Gson JSON, as a plain string without an
                        // envelope.
                        if (null != activityResult && activityResult.getResultCode() == 155) {
                            Intent data = activityResult.getIntent();
                            ScanCardEntity scanCardEntity = new ScanCardEntity();
                            scanCardEntity.setPlateNo(data.getStringExtra("PlateNo"));
                            scanCardEntity.setRegisterDate(data.getStringExtra("RegisterDate"));
                            scanCardEntity.setBrandNo(data.getStringExtra("BrandNo"));
                            scanCardEntity.setVin(data.getStringExtra("Vin"));
                            scanCardEntity.setEngineNo(data.getStringExtra("EngineNo"));

                            String result_data = new Gson().toJson(scanCardEntity);
                            if (function != null) {
                                function.apply(result_data);
                            }
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    @JSBridgeMethod
    public void openScanCode(String data, final JBCallback function) {
        TrackUtil.reportApiCallError("EW", "openScanCode");
        if (getFragmentActivity() == null)
            return;
        FragmentActivity fragmentActivity = getFragmentActivity();
        PermissionHelper permissionHelper = new PermissionHelper(fragmentActivity);
        // Same permission setup as openScan, but no scene is read or passed to the scanner.
        permissionHelper.requestCode = 353;
        permissionHelper.permissions = new String[]{"android.permission.CAMERA"};
        permissionHelper.callback = new PermissionCallback2() {
            @SuppressLint("CheckResult")
            @Override
            public void permissionReady(String[] permissions) {
                Intent intent = new Intent(getFragmentActivity(), CaptureActivity.class);
                intent.putExtra("key_title", "扫描二维码");
                intent.putExtra("key_continuous_scan", false);
                intent.putExtra("ru_key", "/scanQRCode");

                // 调用方法 并观察访问结果
                new ActivityResultRouter.ResultBuilder<>(getContext())
                        .launchWith(intent, null)
                        .subscribe(new io.reactivex.functions.Consumer<ActivityResultInfo>() {
                            @Override
                            public void accept(ActivityResultInfo activityResult) throws Exception {
                                if (getFragmentActivity() == null || getFragmentActivity().isFinishing()) {
                                    return;
                                }
                                // Unlike openScan, only result code 2003 is accepted, and the
                                // scanned string is sent as is, without an envelope.
                                if (null != activityResult && activityResult.getResultCode() == 2003) {
                                    Intent data = activityResult.getIntent();
                                    String result_data = data.getStringExtra("SCAN_RESULT");
                                    if (function != null) {
                                        function.apply(result_data);
                                    }
                                }
                            }
                        });
            }

            @Override
            public void onCancel(String[] permission) {
            }
        };
        permissionHelper.rationaleMessage = "该操作需要拍照和读取存储权限，用于扫描二维码";
        permissionHelper.request();
    }

    @JSBridgeMethod
    public void toChargePay(final String content, JBCallback callback) {
        if (getFragmentActivity() != null) {
            // Requires a host activity; the delegate gets the web view for calling back into the
            // page.
            JsBridgeMethodCenter.getInstance().toChargePay(getFragmentActivity(), content, getWebView(), callback);
        }
    }

    @JSBridgeMethod
    public void setVehicleClassFlag(String content, JBCallback callback) {
        String webUrl = getWebView() != null ? getWebView().getUrl() : "webView为空";
        if (getFragmentActivity() == null) {
            // Here the error entity is passed inside JSApiResEntity rather than as a separate
            // argument to setCallback.
            WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(false, "页面销毁", new JSBridgeErrorEntity("setVehicleClassFlag", content, webUrl)));
            return;
        }
        try {
            String vehicleClass = "";
            // Content is raw JSON; empty content or a missing key leaves vehicleClass "", which is
            // treated as CAR.
            if (!TextUtils.isEmpty(content)) {
                JSONObject json = new JSONObject(content);
                vehicleClass = json.optString("vehicleClass", "");
            }

            // MOTORCYCLE, and CAR or empty, set the page's vehicle class; any other value, for
            // example "TRUCK", fails with the parameter error and changes nothing.
            if (TextUtils.equals(vehicleClass, "MOTORCYCLE")) {
                syncPageVehicleClass("MOTORCYCLE");
            } else if (TextUtils.equals(vehicleClass, "CAR") || TextUtils.isEmpty(vehicleClass)) {
                syncPageVehicleClass("CAR");
            } else {
                WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(false, "参数异常", new JSBridgeErrorEntity("setVehicleClassFlag", content, webUrl)));
                return;
            }

            HashMap<String, Object> map = new HashMap<>();
            // The answer reports PriviRaDetailLookup.globalVehicleClass as read after the page
            // update, "" when null, not the value the page sent.
            String resultVehicleClass = PriviRaDetailLookup.globalVehicleClass;
            map.put("vehicleClass", resultVehicleClass == null ? "" : resultVehicleClass);
            WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(true, "", map));
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(false, e.getMessage()), new JSBridgeErrorEntity("setVehicleClassFlag", content, webUrl));
        }
    }

    @JSBridgeMethod
    public void getVehicleClassFlag(String content, JBCallback callback) {
        String webUrl = getWebView() != null ? getWebView().getUrl() : "webView为空";
        if (getFragmentActivity() == null) {
            WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(false, "页面销毁", new JSBridgeErrorEntity("getVehicleClassFlag", "", webUrl)));
            return;
        }
        // Reads the same global vehicle class as setVehicleClassFlag, with null reported as "".
        String resultVehicleClass = PriviRaDetailLookup.globalVehicleClass;
        resultVehicleClass = resultVehicleClass == null ? "" : resultVehicleClass;
        HashMap<String, Object> map = SingleEntryMapFactory.create("vehicleClass", resultVehicleClass);
        WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(true, "", map));
    }

    private void syncPageVehicleClass(String vehicleClass) {
        FragmentActivity activity = getFragmentActivity();
        // Only hosts extending BaseActivity hold a page vehicle class; other hosts ignore the
        // update.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).setPageVehicleClass(vehicleClass);
        }
    }

    @JSBridgeMethod
    public void validateLogin(String content, final JBCallback callback) {
        // The raw content and the host activity go to checkLoginStatus, whose result string goes
        // to the page unchanged.
        JsBridgeHandler.getInstance().checkLoginStatus(content, getFragmentActivity(), new CallBackFunction() {
            @Override
            public void onCallBack(String s) {
                callback.apply(s);
            }
        });
    }

    @JSBridgeMethod
    public void popupNativeDialog(String content, JBCallback callback) {
        String webUrl = getWebView() != null ? getWebView().getUrl() : "webView为空";
        FragmentActivity fragmentActivity = getFragmentActivity();
        if (fragmentActivity == null) {
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(false, "上下文异常"),
                    new JSBridgeErrorEntity("popupNativeDialog", content, webUrl));
            return;
        }
        // Success is sent first, then the host is finished with RESULT_OK, since the answer has to
        // leave before the page closes.
        JsApiCallbackHelper.sendResult(true, "", WebModuleHelper.getInstance(), callback);
        getFragmentActivity().setResult(Activity.RESULT_OK);
        getFragmentActivity().finish();
    }

    @JSBridgeMethod
    public void nativePageNeedChange(String content) {
        TrackUtil.reportApiCallError("EW", "nativePageNeedChange");
        try {
            content = URLDecoder.decode(content, "UTF-8");
            JSONObject json = new JSONObject(content);
            // getString throws when "type" is missing, which is caught below; an empty type
            // returns without effect.
            String name = json.getString("type");
            if (TextUtils.isEmpty(name)) {
                return;
            }
            switch (name) {
                case "carProfile":
                    // Only the "carProfile" type does something: an ExpandedFlag(true) event is
                    // posted on the default EventBus.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new ExpandedFlag(true));
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    @JSBridgeMethod
    public void gotoPhotoView(String content) {
        if (getFragmentActivity() == null)
            return;
        // Hands the raw content to openPhotoView when a host activity exists; no answer is sent.
        JsBridgeHandler.getInstance().openPhotoView(getFragmentActivity(), content);
    }

    @JSBridgeMethod
    public void toShareBridge(String content, JBCallback callback) {
        TrackUtil.reportApiCallError("EW", "toShareBridge");
        if (getFragmentActivity() == null) {
            return;
        }
        String webUrlForShare = getWebView() != null ? getWebView().getUrl() : "webView为空";
        String urlForJson = content;
        try {
            // Every key is read with a getter that throws when the key is missing, so one absent
            // field answers the page with a JSON error carrying the decoded content.
            urlForJson = URLDecoder.decode(content, "UTF-8");
            JSONObject jsonObject = new JSONObject(urlForJson);
            int type = jsonObject.getInt("type");
            String url = jsonObject.getString("Url");
            int key = jsonObject.getInt("key");
            String description = jsonObject.getString("Description");
            String title = jsonObject.getString("Title");
            String picture = jsonObject.getString("Picture");
            // "key" chooses the share target, for example 1 for WeChat, and "type" is passed on as
            // the web source type.
            shareThroughSdk(key, callback, type, url, description, title, picture);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.getMessage();
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(false, e.getMessage()),
                    new JSBridgeErrorEntity("toShareBridge", urlForJson, webUrlForShare));
        } catch (Exception e) {
            // Other failures, such as a bad URL encoding, go through ModuleExceptionReporter with
            // the same error entity.
            ModuleExceptionReporter.reportAndGetHelper(e, null).setCallback(callback, new JSApiResEntity(false, e.getMessage()), new JSBridgeErrorEntity("toShareBridge", urlForJson, webUrlForShare));
        }
    }

    @JSBridgeMethod
    public void editCarBaseInfo(String content, JBCallback callback) {
        // Passes the web view so the delegate can call back into the page after the car edit.
        JsBridgeMethodCenter.getInstance().editCarBaseInfo(getFragmentActivity(), content, getWebView(), callback);
    }

    @JSBridgeMethod
    public void plateNoAddCar(String content, JBCallback callback) {
        JsBridgeMethodCenter.getInstance().plateNoAddCar(getFragmentActivity(), content, getWebView(), callback);
    }

    @JSBridgeMethod
    public void reLogin() {
        TrackUtil.reportApiCallError("EW", "reLogin");
        if (getFragmentActivity() == null) {
            return;
        }
        // Usage is recorded, then the login flow for an expired session is started with the fixed
        // argument "data".
        JsBridgeHandler.getInstance().startLoginAfter401(getFragmentActivity(), "data");
    }

    @JSBridgeMethod
    public void setUserCarInfo() {
        TrackUtil.reportApiCallError("EW", "setUserCarInfo");
        if (getFragmentActivity() != null) {
            // Runs only with a host activity, passing null as the second argument.
            JsBridgeHandler.getInstance().setUserCarInfo(getFragmentActivity(), null);
        }
    }

    @JSBridgeMethod
    public void getVinCodeFromJS(String content, JBCallback callback) {
        JsBridgeMethodCenter.getInstance().getVinCodeFromJS(getFragmentActivity(), content, getWebView(), callback);

    }

    @JSBridgeMethod
    public void snapshotImage(String content, JBCallback callback) {
        // The web view is passed so the delegate can capture it; saving depends on the permission
        // check inside the delegate.
        JsBridgeMethodCenter.getInstance().saveScreenshotWithPermission(getFragmentActivity(), getWebView(), content, callback);
    }

    @JSBridgeMethod
    public void openWeChatKeFu(String content, JBCallback callback) {
        // Passed through with the page URL; the delegate answers through the callback.
        JsBridgeMethodCenter.getInstance().openWeChatKeFu(getFragmentActivity(), content, getWebView() != null ? getWebView().getUrl() : "webView为空", callback);
    }

    @JSBridgeMethod
    public void bindWechat(String content, JBCallback callback) {
        JsBridgeMethodCenter.getInstance().bindWechat(getFragmentActivity(), content, getWebView() != null ? getWebView().getUrl() : "webView为空", callback);
    }

    /**
     * Maps a media name to a numeric channel code for LargeImage: WEIXIN 8, WEIXIN_CIRCLE 16, QQ
     * 32, QZONE 1, and anything else 4.
     */
    private int getShareChannel(ConfigurableShareEntity entity) {
        if ("WEIXIN".equals(entity.getMedia())) {
            return 8;
        } else if ("WEIXIN_CIRCLE".equals(entity.getMedia())) {
            return 16;
        } else if ("QQ".equals(entity.getMedia())) {
            return 32;
        } else if ("QZONE".equals(entity.getMedia())) {
            return 1;
        } else {
            return 4;

        }
    }

    private void setShareCallbackInfo(String shareKey, boolean success, JBCallback callbackFunction) {
        // Shorthand for a result with no error message.
        setShareCallbackInfo(shareKey, success, "", callbackFunction);
    }

    private void setShareCallbackInfo(String shareKey, boolean success, String msg, JBCallback callbackFunction) {
        // A null callback sends nothing; the error message is set only when non-empty, and the
        // entity is turned into JSON with Gson.
        if (callbackFunction == null) {
            return;
        }
        ShareCallbackEntity callbackEntity = new ShareCallbackEntity();
        callbackEntity.setPlatform(shareKey);
        callbackEntity.setSuccess(success);
        if (!TextUtils.isEmpty(msg)) {
            callbackEntity.setErrorMessage(msg);
        }
        String result = new Gson().toJson(callbackEntity);
        callbackFunction.apply(result);
    }

    private void onShareCallback(int target, boolean isSuccess, String shareName, JBCallback callback) {
        // Turns a share target code into a platform name; for example 16 answers WEIXIN_CIRCLE
        // with success true. Only 8192 forwards isSuccess and the share name, as CANCEL; unknown
        // codes send nothing.
        switch (target) {
            case 32:
                setShareCallbackInfo("SINA", true, callback);
                break;
            case 8:
                setShareCallbackInfo("WEIXIN", true, callback);
                break;
            case 16:
                setShareCallbackInfo("WEIXIN_CIRCLE", true, callback);
                break;
            case 1:
                setShareCallbackInfo("QQ", true, callback);
                break;
            case 8192:
                setShareCallbackInfo("CANCEL", isSuccess, shareName, callback);
                break;
            case 4:
                setShareCallbackInfo("QZONE", true, callback);
                break;
            default:
                break;
        }
    }

    /**
     * Shares one item straight through ShareManager without showing a dialog; shareType is the
     * page's key and picks both the media name and the ShareManager call.
     */
    private void shareThroughSdk(int shareType, final JBCallback callback, int webSourceType, String url, String description, String title, String picture) {
        ShareInfoEntity shareInfoEntity = new ShareInfoEntity();
        shareInfoEntity.isDetailShare = false;
        shareInfoEntity.previousActivity = TuHuStateManager.lastPageName;
        shareInfoEntity.currentActivity = "AutomotiveProductsDetialUI";

        List<ConfigurableShareEntity> pList = new ArrayList<>();
        ConfigurableShareEntity entity = new ConfigurableShareEntity();

        // Key to media name: 1 WEIXIN, 2 WEIXIN_CIRCLE, 3 QQ, 4 QZONE, 5 SINA; any other key
        // leaves the media unset and, in the second switch, shares nothing and sends no answer.
        switch (shareType) {
            case WECHAT:
                entity.setMedia("WEIXIN");
                break;
            case WECHAT_CIRCLE:
                entity.setMedia("WEIXIN_CIRCLE");
                break;
            case QQ:
                entity.setMedia("QQ");
                break;
            case QZONE:
                entity.setMedia("QZONE");
                break;
            case WEIBO:
                entity.setMedia("SINA");
                break;
            default:
                break;

        }
        entity.setShareType(0);
        entity.setTargetUrl(url);
        entity.setDescription(description);
        entity.setTitle(title);
        // The picture URL is trimmed of surrounding spaces before use as the thumbnail; a null
        // picture stays null.
        entity.setThumbnailImage(new ThumbnailImage(getFragmentActivity(),
                picture != null
                        ? picture.trim()
                        : null));
        if (-1 != webSourceType) {
            shareInfoEntity.type = webSourceType;
        } else {
            shareInfoEntity.type = 2;
        }
        shareInfoEntity.type = 3;
        pList.add(entity);
        shareInfoEntity.shareList = pList;

        // Share results go through onShareCallback, so the page receives the platform name for the
        // target code.
        shareInfoEntity.shareListener = new ShareListener() {
            @Override
            public void onShare(int type, boolean isSuccess, String errorMessage) {
                onShareCallback(type, isSuccess, errorMessage, callback);
            }
        };

        ShareManager shareManager = ShareManager.getInstance();
        // The configuration must be set on the shared ShareManager before any shareTo call,
        // because those calls take only the activity.
        shareManager.setShareConfig(shareInfoEntity);
        switch (shareType) {
            case WECHAT:
                shareManager.shareToWeixin(getFragmentActivity());
                break;
            case WECHAT_CIRCLE:
                shareManager.shareToWeixinCircle(getFragmentActivity());
                break;
            case QQ:
                shareManager.shareToQq(getFragmentActivity());
                break;
            case QZONE:
                shareManager.shareToQzone(getFragmentActivity());
                break;
            case WEIBO:
                // Weibo is checked by its package name; when it is missing the user gets a toast
                // and the page gets no answer.
                if (CheckAppExistUtils.isAppInstalled(getFragmentActivity(), "com.sina.weibo")) {
                    // 微博分享结果由宿主页面回调
                    CommonWebViewFragment ewSdkFragment = getCurrentWebViewFragment();
                    if (ewSdkFragment != null) {
                        // The Weibo flow reports back through an activity result, which this
                        // callback answers as a SINA success.
                        ewSdkFragment.setActivityResultCallback(new ActivityResultCallback() {
                            @Override
                            public void onSuccess(int requestCode, Intent data) {
                                setShareCallbackInfo("SINA", true, callback);
                            }

                            @Override
                            public void onFailure(int requestCode, int resultCode, Intent data) {

                            }
                        });
                    }

                    shareManager.shareToWeibo(getFragmentActivity());
                    // After shareToWeibo, SinaShareDefaultActivity is started for a result with
                    // request code 0, with the host activity's class passed as the "Activity"
                    // extra.
                    Intent intent = new Intent(getFragmentActivity(), SinaShareDefaultActivity.class);
                    intent.putExtra("Activity", getFragmentActivity().getClass());
                    getFragmentActivity().startActivityForResult(intent, 0);
                } else {
                    // 未安装微博
                    NotifyMsgHelper.showToast(getFragmentActivity(), "未安装微博", false);
                }
                break;
            default:
                break;
        }
    }
}
