/*
 * Serves as the Java side of a JavaScript bridge for an embedded web view. Most handlers take a
 * URL-encoded JSON string from the page, decode it as UTF-8 and parse it with org.json, then open
 * a native screen, read or store local data, or answer through a CallBackFunction. Callers reach
 * the handlers through the single lazily created instance from getInstance, so the lastGetCarTime
 * field is shared by getCar and getCarWithView to throttle repeated car prompts. Login checks go
 * through checkLogin, which also writes the global transition animations in AnimCommon, and
 * buildUserInfo assembles the user data sent to the page from preferences and location state. Most
 * parse or launch failures are caught and then either printed or passed to the callback as a
 * message.
 */
package cn.DorteMex.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.api.ApiUrls;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.CentCoupon.GetCentsFirstActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.Hub.HubDetailsActivity;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaDataUtil;
import cn.DorteMex.Activity.NewMaintenance.NewCarMaintenance;
import cn.DorteMex.Activity.PhotoViewUI;
import cn.DorteMex.Activity.TirChoose.TireUI;
import cn.DorteMex.Activity.WeiZhang.WeiZhangActivity;
import cn.DorteMex.Activity.WeiZhang.WeiZhangListActivity;
import cn.DorteMex.Activity.battery.StorageBatteryActivity;
import cn.DorteMex.Activity.home.MyHomeJumpUtil;
import cn.DorteMex.Activity.login.enums.BackLoginActivityTo;
import cn.DorteMex.Activity.stores.order.ServeStoreAZUI;
import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeWebView;
import cn.DorteMex.SafeWebViewBridge.jsbridge.CallBackFunction;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.ActivityJumpParam;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.User;
import cn.DorteMex.ew.EwConfig;
import cn.DorteMex.location.TuhuLocationSenario;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.ui.TuHuStateManager;
import cn.DorteMex.util.router.IntoTypeEnum;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.util.share.CommonShareManager;
import cn.dortemex.baseutility.bean.Response;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.baseutility.util.LocationModelIF;
import cn.dortemex.router.api.IgetIntent;
import cn.dortemex.router.api.RouteTable;
import cn.dortemex.router.api.newapi.Router;

import com.android.tuhukefu.KeFuManager;
import com.android.tuhukefu.KeFuSessionManager;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.smtt.sdk.WebView;
import com.dortemex.android.models.ModelsManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import net.tsz.afinal.http.OkHttpWrapper;
import net.tsz.afinal.http.OkhttpReqAgent;

import org.json.JSONException;
import org.json.JSONObject;

import tracking.data.InitTrackInfo;

/**
 * 触屏版、Java与JS交互的工具类
 */
public class WebViewUtil {
    /**
     * Request code used when jumpActivityBridge opens the shop-selection route, so the calling
     * activity can match the result in onActivityResult.
     */
    public static final int SHOP_REQUEST_CODE = 8;

    /**
     * String flags compared with values the page sends; getCar and getCarWithView compare
     * isNeedCar with FLAG_FALSE to reply with an empty string instead of prompting for a car.
     */
    public static final String FLAG_TRUE = "1";

    public static final String FLAG_FALSE = "0";

    /**
     * Slide animations written back into AnimCommon just before the login screen is started.
     */
    private static final int ENTER_ANIM = R.anim.push_left_in;
    private static final int EXIT_ANIM = R.anim.push_left_out;

    /**
     * Created lazily in getInstance; because one instance serves every bridge call, lastGetCarTime
     * keeps its value across calls.
     */
    private static WebViewUtil instance;

    private WebViewUtil() {
    }

    /**
     * Returns true when both a user id and a session are stored. Otherwise it starts
     * LoginActivity, with request code 110 when isForResult is true, and returns false.
     * isForResult is unboxed, so it must not be null on the not-logged-in path.
     */
    public boolean checkLogin(Activity activity, Boolean isForResult) {
        // The bottom-in and hold animations are set first and stay in AnimCommon when the user is
        // logged in; only the not-logged-in path swaps them for the push animations before
        // launching the login screen.
        AnimCommon.animX = R.anim.in_from_bottom;
        AnimCommon.animY = R.anim.hold;
        String userid = UserUtil.getInstance().getUserId(activity);
        String session = UserUtil.getInstance().getUserSession((Context) activity);
        if (userid == null || session == null) {
            AnimCommon.animX = ENTER_ANIM;
            AnimCommon.animY = EXIT_ANIM;
            Intent intent = new Intent(activity, LoginActivity.class);
            if (isForResult) {
                activity.startActivityForResult(intent, 110);
            } else {
                activity.startActivity(intent);
            }
            return false;
        }
        return true;
    }

    /**
     * 请求用户信息
     *
     * @param mActivity
     * @param function
     */
    public void requestUserInfo(Activity mActivity,
                                CallBackFunction function) {
        // Sends user data with no login check; checkLoginOrCallback reaches the same builder only
        // after login has been confirmed.
        buildUserInfo(mActivity, function);
    }

    /**
     * 通过bridge跳转原生页面
     *
     * @param mActivity
     * @param data
     */
    public void jumpToNativePage(Activity mActivity, String data) {

        // Any decode, JSON or launch failure is only printed, so the page gets no signal that the
        // jump did not happen.
        try {

            data = URLDecoder.decode(data, "UTF-8");

            LogUtil.debug("+ >>>> " + data);
            JSONObject json = new JSONObject(data);
            Iterator<String> iterator = json.keys();
            Intent intent = new Intent();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // Any key containing FunctionID names the target activity class; if several such
                // keys appear, the last one read sets the component.
                if (key.contains("FunctionID")) {
                    if (HubDetailsActivity.class.getName().equals(
                            json.getString(key))) {
                        // The stored hub_detail value picks the screen: 1 opens the product web
                        // view with a fixed tire path and the lun_gu_detail extra, while 0 or any
                        // other value opens HubDetailsActivity.
                        int wheel_detail = SharePreferenceUtil.getInt(mActivity,
                                "hub_detail");
                        if (wheel_detail == 1) {
                            intent.setClassName(mActivity,
                                    AutomotiveProductsWebViewUI.class.getName());
                            intent.putExtra("Url", "/Products/Tires/");
                            intent.putExtra("lun_gu_detail", true);
                        } else if (wheel_detail == 0) {
                            intent.setClassName(mActivity,
                                    HubDetailsActivity.class.getName());
                        } else {
                            intent.setClassName(mActivity,
                                    HubDetailsActivity.class.getName());
                        }
                    } else if (RouteTable.getBoundUri(json.getString(key)) != null) {
                        intent.setClassName(mActivity, json.getString(key));
                    }
                } else if (key.equals("key")) {
                    // The key entry is added only for a logged-in user. Otherwise checkLogin
                    // starts the login screen and the loop carries on without it. Value 1 is
                    // replaced by the my_youhuiquan string resource id, so {"key":1} sends that id
                    // while {"key":3} sends 3.
                    if (checkLogin(mActivity, false)) {
                        int keyId = json.getInt(key);
                        if (keyId == 1) {
                            keyId = R.string.my_youhuiquan;
                        }
                        intent.putExtra(key, keyId);
                    }
                } else {
                    // Every remaining key becomes a string extra, so numeric JSON values reach the
                    // target as their text form.
                    intent.putExtra(key, json.getString(key));
                }
            }
            // When no activity resolves, for example because no FunctionID entry set a component,
            // the method returns quietly instead of letting startActivity throw.
            if (mActivity.getPackageManager().resolveActivity(intent,
                    PackageManager.MATCH_DEFAULT_ONLY) == null) {
                return;
            }
            mActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示图片浏览
     *
     * @param mActivity
     * @param data
     */
    public void showPhotoViewer(Activity mActivity, String data) {
        try {
            // PhotoViewUI is started even when data is empty or decodes to empty; in that case no
            // image extras are attached.
            Intent intent = new Intent(mActivity, PhotoViewUI.class);
            if (!TextUtils.isEmpty(data)) {
                data = URLDecoder.decode(data, "UTF-8");
                if (!TextUtils.isEmpty(data)) {
                    JSONObject json = new JSONObject(data);
                    List<String> imageList = new ArrayList<>();
                    if (json.has("image")) {
                        imageList.add(json.getString("image"));
                    }
                    // When both keys are present, images replaces the list built from image
                    // instead of adding to it: {"image":"a","images":["b","c"]} ends with whatever
                    // JsonUtil.getStringList returns for images.
                    if (json.has("images")) {
                        imageList = JsonUtil.getStringList(json, "images");
                    }
                    // index becomes the viewer's starting ItemPosition; without it no position
                    // extra is sent.
                    if (json.has("index")) {
                        intent.putExtra("ItemPosition", json.getInt("index"));
                    }
                    intent.putExtra("image", (ArrayList<String>) imageList);
                    // Marks the source as H5 for the viewer.
                    intent.putExtra("from", "H5");
                }
            }
            mActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据androidKey和androidValue跳转页面
     *
     * @param mActivity
     * @param data
     */
    public void jumpActivityBridge(Activity mActivity, String data) {
        try {
            data = URLDecoder.decode(data, "UTF-8");

            LogUtil.debug("jumpActivityBridge >>>> " + data);

            if (TextUtils.isEmpty(data)) {
                return;
            }

            // A stored battery_config of 1 sends the battery activity page straight to
            // StorageBatteryActivity with the default car, before any JSON is parsed. Both the
            // percent-encoded and the plain form of the page address are matched, so data that was
            // encoded twice is also caught.
            boolean isNewBatteryConfig = 1 == SharePreferenceUtil.getInt(mActivity, "battery_config");
            if (isNewBatteryConfig && (data.contains("%3a%2f%2fres.tuhu.org%2fActivityHtml%2fBatteryV1%2fIndex.html") || data.contains("://res.tuhu.org/ActivityHtml/BatteryV1/Index.html"))) {
                RouterUtil.openWithModel(mActivity,
                        RouterUtil.resolveUri(null, StorageBatteryActivity.class.getName()),
                        ModelsManager.getInstance().getDefaultCar());
                return;
            }

            JSONObject json = new JSONObject(data);
            // getString throws when either field is missing, so the catch below ends the call
            // without navigating.
            String key = json.getString("androidKey");
            String value = json.getString("androidValue");

            if (TextUtils.isEmpty(key)) {
                return;
            }

            // For the product web view, the jump parameters are parsed first. This shows whether
            // the embedded H5 URL points at one of the paths listed in EwConfig.HOME_PAGE_PATHS.
            if (key.equals("cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI")) {
                ActivityJumpParam activityJumpParam = MyHomeJumpUtil.getInstance()
                        .parseJumpParam(key, value);
                if (activityJumpParam != null && !TextUtils.isEmpty(activityJumpParam.getJumph5url())) {
                    String url = activityJumpParam.getJumph5url();
                    String decode = URLDecoder.decode(url, "UTF-8");
                    // Only the path is compared, so the host and the query string do not affect
                    // the match.
                    Uri uri = Uri.parse(decode);
                    String path = uri.getPath();
                    boolean isHomePageUrl = false;
                    for (String item : EwConfig.HOME_PAGE_PATHS) {
                        if (TextUtils.equals(item, path)) {
                            isHomePageUrl = true;
                            break;
                        }
                    }
                    if (isHomePageUrl) {
                        // The undecoded URL is encoded again because it travels as the url query
                        // parameter of the webView route.
                        Router.fromUrl("tuhu:///webView?url=" + URLEncoder.encode(url, "UTF-8")).open(mActivity);
                        return;
                    }
                }
            }

            // Shop-selection routes are opened for a result with SHOP_REQUEST_CODE so the chosen
            // shop can come back to the page's activity.
            if (key.startsWith("tuhu:///placeOrder/selectShop")) {
                RouterUtil.openWithModelRequestCodeAndIntent(mActivity,
                        key,
                        null,
                        SHOP_REQUEST_CODE,
                        null);
                return;
            }

            // Every other key falls through to the shared home jump helper, which receives the raw
            // androidValue string.
            MyHomeJumpUtil.getInstance().jumpWithJsonParams(mActivity,
                    key,
                    value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 跳转登录页面
     *
     * @param mActivity
     * @param data
     */
    public void redirectToLogin(Activity mActivity, String data) {
        // SINGLE_TOP stops a login screen that is already on top from being stacked again. The
        // into type and the request code both come from SignInagain_401, so the result can be
        // matched on return.
        Intent intent = new Intent(mActivity, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("intoType", BackLoginActivityTo.SignInagain_401.getIntoType());
        mActivity.startActivityForResult(intent, BackLoginActivityTo.SignInagain_401.getResultCode());
    }

    /*
     * 必须：查询本地用户车型
     */
    public void openWebViewWithCar(Activity mActivity, String data) {
        // With a default car the completion flow starts for the /webView source; without one the
        // user is sent to pick a car. Both flows use request code 10002.
        PriviRaDetailModel car = ModelsManager.getInstance().getDefaultCar();
        if (car == null) {
            car = ModelsManager.getInstance().getDefaultCar();
        }
        if (car != null) {
            ModelsManager.getInstance().complementCarWithItem(mActivity, car, "/webView",
                    5,
                    0, 10002);
        } else {
            ModelsManager.getInstance().selectCarForResult(mActivity,
                            "/webView",
                            10002);
        }
    }

    public void openServeStore(Activity mActivity, String data) {

        try {
            // Every JSON key is copied as an extra, with ShowType added as an int, so a
            // non-numeric ShowType throws and the screen is not opened.
            Intent intent = new Intent(mActivity, ServeStoreAZUI.class);
            if (!TextUtils.isEmpty(data)) {
                data = URLDecoder.decode(data, "UTF-8");
                String msg = ">>>> data: " + data;
                if (!TextUtils.isEmpty(data)) {

                    JSONObject json = new JSONObject(data);
                    Iterator<String> it = json.keys();
                    while (it.hasNext()) {
                        String key = it.next().toString();
                        if ("ShowType".equals(key)) {
                            intent.putExtra(key, json.getInt(key));
                        } else {
                            intent.putExtra(key, json.getString(key));
                        }
                    }
                }
            }
            // Written after the loop, so it overrides any intoType the page sent.
            intent.putExtra("intoType", "h5");
            mActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * DCL
     *
     * @return
     */
    public static WebViewUtil getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (WebViewUtil.class) {
                if (instance == null) {
                    instance = new WebViewUtil();
                }
            }
        }
        return instance;
    }

    /*
     * 保存用户车型
     */
    public void savePriviRa(Activity activity, String data, CallBackFunction function) {
        // With empty data nothing happens and the callback is never called; otherwise the page
        // receives either Success or Faile.
        if (!TextUtils.isEmpty(data)) {
            String result;
            try {
                result = URLDecoder.decode(data, "UTF-8");
                // Gson maps the decoded JSON onto PriviRaDetailModel and the car is saved under
                // the car user id; any exception, including one thrown while saving, is reported
                // as Faile.
                PriviRaDetailModel carModel = new Gson().fromJson(result, PriviRaDetailModel.class);
                JaldaTiaDataUtil.saveCar(carModel, UserUtil.getInstance().getCarUserId(activity));
                function.onCallBack("Success");
            } catch (Exception e) {
                function.onCallBack("Faile");
            }
        }
    }


    /**
     * 更新车（专供前端）
     * oldId：更新之前保存的id，newCar:更新的车数据（null表示直接删掉车）
     */
    public void updateCar(Activity activity, String data, CallBackFunction function) {
        String result;
        try {
            // Both oldId and newCar must be present, because getString throws on a missing key and
            // the call then ends with Faile.
            result = URLDecoder.decode(data, "UTF-8");
            JSONObject json = new JSONObject(result);
            String oldId = json.getString("oldId");
            String newCarJson = json.getString("newCar");
            if (oldId == null) {
                function.onCallBack("数据不能为空");
                return;
            }
            // A JSON null in newCar arrives from getString as the text null and is matched here
            // case-insensitively; it deletes every stored car and clears the default car. Any
            // other value is parsed and saved.
            if (newCarJson != null && !"null".equals(newCarJson.toLowerCase())) {
                PriviRaDetailModel carModel =
                        PriviRaDetailModel.jsonToCarModel(newCarJson);
                JaldaTiaDataUtil.saveCar(carModel, UserUtil.getInstance().getCarUserId(activity));
            } else {
                PriviRaDetailModel.deleteAllCar();
                ModelsManager.getInstance().updateDefaultCar(null);
            }
            function.onCallBack("Success");
        } catch (Exception e) {
            function.onCallBack("Faile");
        }
    }

    /**
     * 关闭当前页
     *
     * @param activity
     */
    public void closeActivity(Context activity, String data, CallBackFunction function) {
        // Only an Activity can be finished; any other Context is ignored and the callback is never
        // called.
        if (activity instanceof Activity) {
            ((Activity) activity).finish();
        }

    }

    /*
     * 获取用户车辆
     */
    public void getCar(Activity activity, PriviRaDetailModel car, String data, CallBackFunction function) {
        // 判断车辆信息是否齐全，并且不为null
        PriviRaDetailModel carModel = null;

        // Defaults used when a field is absent are carLevel 2, isUsedWebViewCar true and
        // isImmediately 0. If parsing fails partway, carLevel is reset to 2 but the fields already
        // read keep their values.
        String result;
        boolean isUsedWebViewCar = true;
        int carLevel = 2;
        String intoType = "", isNeedCar = "", isImmediately = "0";
        try {
            result = URLDecoder.decode(data, "UTF-8");
            JSONObject json = new JSONObject(result);
            carLevel = json.getInt("carLevel");
            intoType = json.has("intoType") ? json.getString("intoType") : "";
            isNeedCar = json.has("isNeedCar") ? json
                    .getString("isNeedCar") : "";
            isImmediately = json.has("isImmediately") ? json.getString("isImmediately") : "0";
            isUsedWebViewCar = json.has("isUsedWebViewCar") ? json.getBoolean("isUsedWebViewCar") : true;
        } catch (Exception e) {
            e.printStackTrace();
            carLevel = 2;
        }
        // The car passed in by the web view is used only when isUsedWebViewCar is true and the car
        // is non-null; otherwise the default car from ModelsManager is taken.
        if (isUsedWebViewCar) {
            if (car == null) {
                carModel = ModelsManager.getInstance().getDefaultCar();
            } else {
                carModel = car;
            }
        } else {
            carModel = ModelsManager.getInstance().getDefaultCar();
        }
        if (carModel == null) {
            carModel = ModelsManager.getInstance().getDefaultCar();
        }
        boolean isNoCar = false;

        // With no car, the 2000 ms window throttles prompts. A call within two seconds of the last
        // prompt returns with no callback unless isImmediately is not 0. With the default flags,
        // calls at 0, 1500 and 2500 ms prompt, drop and prompt, because only a prompt that passes
        // the check refreshes the time.
        if (carModel == null) {
            // 频繁弹框
            if (System.currentTimeMillis() - lastGetCarTime > 2000) {
                lastGetCarTime = System.currentTimeMillis();
            } else if (TextUtils.equals("0", isImmediately)) {
                return;
            }
            // isNeedCar of 0 gets an empty-string reply instead of the add-car screen; this check
            // runs after the throttle, so it can still refresh lastGetCarTime.
            if (TextUtils.equals(FLAG_FALSE, isNeedCar)) {
                function.onCallBack("");
                return;
            }
            // Without an explicit intoType, carLevel 2 uses the hub into type and any other level
            // the baoyang one. The add-car result returns under request code 10001, and isNoCar
            // holds back the immediate reply.
            Bundle bundle = new Bundle();
            bundle.putString("intoType",
                    TextUtils.isEmpty(intoType) ? (carLevel == 2 ? IntoTypeEnum.hub.intoType() : IntoTypeEnum.baoyang.intoType()) : intoType);
            if (carLevel == 2) {
                bundle.putBoolean("isTyre", false);
            }
            bundle.putBoolean("from_h5", true);
            bundle.putInt("carLevel", carLevel);
            bundle.putString("source", "/webView");
            ModelsManager.getInstance().addOrUpdateCar(activity, bundle, 10001);
            isNoCar = true;
        } else if (carLevel != 0) {
            if (TextUtils.isEmpty(carModel.getPaiLiang()) || TextUtils.isEmpty(carModel.getNian())
                    || TextUtils.isEmpty(carModel.getTID()) || TextUtils.isEmpty(carModel.getLiYangID())) {
                // Only levels above 2 can ask for completion. Here a throttled call does get a
                // reply, getCar too often, unlike the no-car case.
                if (carLevel > 2) {
                    if (System.currentTimeMillis() - lastGetCarTime > 2000) {
                        lastGetCarTime = System.currentTimeMillis();
                    } else if (TextUtils.equals("0", isImmediately)) {
                        function.onCallBack("getCar too often");
                        return;
                    }
                    // Level 4 needs both PaiLiang and Nian; level 5 asks for completion only when
                    // LiYangID and TID are both empty. Other cases, such as level 4 with only TID
                    // missing, or level 3, fall through and return the incomplete car.
                    if ((TextUtils.isEmpty(carModel.getPaiLiang()) || TextUtils.isEmpty(carModel.getNian())) && carLevel == 4) {
                        isNoCar = true;
                    } else if (carLevel == 5) {
                        //补齐改装件的数据
                        isNoCar = TextUtils.isEmpty(carModel.getLiYangID()) && TextUtils.isEmpty(carModel.getTID());
                    }
                    if (isNoCar) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("car", carModel);
                        bundle.putString("intoType",
                                TextUtils.isEmpty(intoType) ? IntoTypeEnum.baoyang
                                        .intoType() : intoType);

                        bundle.putBoolean("from_h5", true);
                        // getCarMissingField picks which field the completion screen opens on.
                        bundle.putInt("CurrentItem", getCarMissingField(carModel, carLevel));
                        bundle.putInt("carLevel", carLevel);
                        bundle.putString("source", "/webView");
                        ModelsManager.getInstance().complementCar(activity, bundle, 10001);
                    }
                }
            }
        }
        // The car's toString is sent whenever neither an add screen nor a completion screen was
        // opened.
        if (!isNoCar) {

            function.onCallBack(carModel.toString());
        }
    }

    /*
     * 打开链接(简化)
     */
    public void openUrl(Context activity, String data,
                        CallBackFunction function) {

        try {
            // The key is Url with a capital U. An empty value and a URL with no whitelisted prefix
            // are both refused with a message, and any exception's message is sent back.
            String result = URLDecoder.decode(data, "UTF-8");
            JSONObject json = new JSONObject(result);
            String url = json.getString("Url");
            if (TextUtils.isEmpty(url)) {
                function.onCallBack("url is empty");
                return;
            }
            if (!isInWhiteList(activity, url)) {
                function.onCallBack("Was blocked by the white list");
                return;
            }
            // ACTION_VIEW lets the system choose an app for the URL's scheme; with no handler,
            // startActivity throws and the message reaches the callback.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
        } catch (Exception e) {
            function.onCallBack(e.getMessage());
        }
    }

    /**
     * Builds a User from stored preferences, UserUtil, the saved location getters and the live
     * LocationModelIF, then sends it to the page as Gson JSON; the version is always sent empty.
     */
    private void buildUserInfo(Activity activity,
                               CallBackFunction function) {
        User user = new User();
        TuHuApplication.getInstance();
        user.setUsername(PreferenceUtil.getString(activity, "username", "", PreferenceUtil.SP_KEY.TH_TABLE));
        user.setUserid(UserUtil.getInstance().getLoginUserId((Context) activity));
        user.setPhone(UserUtil.getInstance().getUserPhone(activity));

        user.setIsNewUser(PreferenceUtil.getBoolean(activity, "isNewUser", false, PreferenceUtil.SP_KEY.TH_TABLE));
        user.setRealName(PreferenceUtil.getString(activity, "RealName", "", PreferenceUtil.SP_KEY.TH_TABLE));
        user.setUserProvince(TuhuLocationSenario.getProvince(activity, ""));
        user.setUserCity(TuhuLocationSenario.getCity(activity, ""));

        // The district comes from LocationModelIF only when the saved city equals the saved
        // district and the saved province and city match the live ones. Otherwise the saved
        // district is used. For example, a saved city and district both X, with matching live
        // province and city, sends LocationModelIF.getDistrict().
        String userCity = TuhuLocationSenario.getCity(TuHuApplication.getInstance(), LocationModelIF.getCity());
        String userDistrict = TuhuLocationSenario.getDistrict(TuHuApplication.getInstance(), LocationModelIF.getDistrict());
        String userProvince = TuhuLocationSenario.getProvince(TuHuApplication.getInstance(), LocationModelIF.getProvince());

        boolean isEqual = TextUtils.equals(userCity, userDistrict) && TextUtils.equals(userProvince, LocationModelIF.getProvince()) && TextUtils.equals(userCity, LocationModelIF.getCity());
        if (isEqual) {
            user.setUserDistrict(LocationModelIF.getDistrict());
        } else {
            user.setUserDistrict(TuhuLocationSenario.getDistrict(activity, ""));
        }

        user.setUsersession(PreferenceUtil.getString(activity, "usersession", "", PreferenceUtil.SP_KEY.TH_TABLE));
        user.setUuid(UuidUtil.getInstance().getDeviceId());
        user.setChannel(ChannelUtil.getChannel(TuHuApplication.getInstance()));

        // These fields always come from the live location model, next to the user-level province,
        // city and district set above.
        user.setCity(LocationModelIF.getCity());
        user.setAddrStr(LocationModelIF.getAddrStr());

        user.setProvince(LocationModelIF.getProvince());
        user.setDistrict(LocationModelIF.getDistrict());
        user.setLat(LocationModelIF.getLatitude());
        user.setLng(LocationModelIF.getLongitude());
        user.setVersion("");
        user.setPlus(UserUtil.getInstance().getPlusStatus());
        function.onCallBack(new Gson().toJson(user));
    }

    /**
     * Time in milliseconds of the last car prompt, shared by getCar and getCarWithView; it starts
     * at 0, so the first call always passes the 2000 ms window.
     */
    private long lastGetCarTime;

    public void navigateByRouter(Activity mActivity, String data, CallBackFunction function) {
        try {
            String result = URLDecoder.decode(data, "UTF-8");
            JSONObject dataJson = new JSONObject(result);
            // router is required, and a missing key throws with its message returned. Values
            // without the router scheme prefix checked below get the reply name is empty.
            String routerStr = dataJson.getString("router");
            int requestCode = dataJson.has("requestCode") ? dataJson.getInt("requestCode") : -1;
            if (TextUtils.isEmpty(routerStr) || !routerStr.startsWith("tuhu://")) {
                function.onCallBack("name is empty");
            } else {
                // requestCode -1 means none was sent: a supplied code opens the route for a
                // result, otherwise it opens plainly. Both reply success without waiting for the
                // target screen.
                if (requestCode != -1) {
                    RouterUtil.openWithModelRequestCodeAndIntent(mActivity, routerStr, null, requestCode, null);
                } else {
                    RouterUtil.openWithIntent((Context) mActivity, routerStr, (IgetIntent) null);
                }
                function.onCallBack("success");
            }
        } catch (Exception e) {
            function.onCallBack(e.getMessage());
        }
    }

    /**
     * 授权登录用户，对用户进行校验
     */
    public void validateLogin(String data, final CallBackFunction function) {
        // Starts as true so that empty data checks login with the onlyLogout policy.
        Boolean isLogoutApp = true;
        try {
            if (!TextUtils.isEmpty(data)) {
                String result = URLDecoder.decode(data, "UTF-8");
                JSONObject dataJsonObject = new JSONObject(result);
                // When data is present, onlyLogout must be a boolean; otherwise JSONException is
                // caught below and no request is sent.
                isLogoutApp = dataJsonObject.getBoolean("onlyLogout");
            }

            // The onlyLogout policy is used when the page asks for it or when there is no callback
            // to receive the outcome.
            String url = ApiUrls.getBaseUrl(1) + (isLogoutApp || function == null
                    ? "/User/ValidLogin?logoutPolicy=onlyLogout" : "/User/ValidLogin");
            new OkhttpReqAgent(OkHttpWrapper.getInstance()).get(url, null, new OkhttpReqAgent.AjaxCallBack() {

                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(int errorNo, Object object) {
                }

                @Override
                public void onSuccess(Object result) {
                    LogUtil.info("  validateLogin  onSuccess");
                }

                @Override
                public void onFailure(int t, String strMsg) {
                    LogUtil.info("  validateLogin  onFailure " + t + "  " + strMsg);
                    // Only a 401 failure has an effect: the page gets success and then local login
                    // data is cleared. Other failures and all successes are only logged.
                    if (t == 401) {
                        if (function != null) function.onCallBack("success");
                        logoutUser();
                    }
                }
            });
        } catch (UnsupportedEncodingException | JSONException e) {
            // 参数无法解析时不做校验
        }

    }

    private void logoutUser() {
        // Stored login data, cars, addresses and the customer-service token and session are
        // cleared only for a logged-in user, while the cache-clear and logout events are tracked
        // in both cases.
        if (UserUtil.getInstance().isLogin()) {
            CGlobal.enableUpdate = true;
            CGlobal.isFirstLaunch = true;
            //清除登录信息
            PreferenceUtil.clear(TuHuApplication.getInstance(), PreferenceUtil.SP_KEY.TH_TABLE);
            PreferenceUtil.clear(TuHuApplication.getInstance(), PreferenceUtil.SP_KEY.TH_FOUND);
            PreferenceUtil.clear(TuHuApplication.getInstance(), PreferenceUtil.SP_KEY.TH_FX);

            ModelsManager.getInstance().updateDefaultCar(null); //清除本地车型信息
            PriviRaDetailModel.deleteAllCar(); //清除本地车辆
            Address.deleteAllAddress(); //清除默认收货地址缓存信息

            //清除客服token状态
            KeFuManager.getInstance().clearToken();
            //删舍聊session
            KeFuSessionManager.getInstance().clearSession();
        }
        EventTracker.getInstance().trackClearAppCache("token失效");

        JSONObject json = new JSONObject();

        try {
            json.put("reason", "token失效登出");
            EventTracker.getInstance().trackEvent("logout", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replies 1 when the app named by package is installed and 0 when it is not. It replies 3 when
     * data decodes to empty, is not JSON, lacks package or cannot be decoded.
     */
    public void isAppInstalled(Activity activity, String data, CallBackFunction function) {
        try {
            String result = URLDecoder.decode(data, "UTF-8");
            if (TextUtils.isEmpty(result)) {
                function.onCallBack("3");
                return;
            }
            try {
                JSONObject json = new JSONObject(result);
                String packageString = json.getString("package");
                if (OsUtils.isAppInstalled(activity.getPackageManager(), packageString)) {
                    function.onCallBack("1");
                } else {
                    function.onCallBack("0");
                }
            } catch (JSONException e) {
                function.onCallBack("3");
                e.printStackTrace();
            }

        } catch (UnsupportedEncodingException e) {
            function.onCallBack("3");
            e.printStackTrace();
        }
    }

    /**
     * Opens the lowercase url field with ACTION_VIEW. Decode, JSON, missing-handler and null
     * errors are printed, and the page gets no reply.
     */
    public void openBrowser(Context activity, String data) {
        try {
            String result = URLDecoder.decode(data, "UTF-8");
            JSONObject json = new JSONObject(result);
            String url = json.getString("url");
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException | ActivityNotFoundException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    public void getPopupInfo(Context activity, CallBackFunction function) {
        // Reads the cached PopupInfoForWeb string; when it is missing or empty the callback is
        // never called.
        String result = PreferenceUtil.getString(activity, "PopupInfoForWeb", null, PreferenceUtil.SP_KEY.ENHANCE_WEBVIEW);
        if (!TextUtils.isEmpty(result)) {
            function.onCallBack(result);
        }
    }

    /**
     * Follows getCar's flow, but it first stores from_h5 as false and passes carLevel to the web
     * view. Throttling uses the same lastGetCarTime, so a prompt from either method counts against
     * the other.
     */
    public void getCarWithView(Activity activity, PriviRaDetailModel car, String data, CallBackFunction function, BridgeWebView webview) {
        PreferenceUtil.putBoolean(activity, "from_h5", false, PreferenceUtil.SP_KEY.TH_TABLE);
        // 判断车辆信息是否齐全，并且不为null
        PriviRaDetailModel carModel = null;

        String result;
        boolean isUsedWebViewCar = true;
        int carLevel = 2;
        String intoType = "", isNeedCar = "", isImmediately = "0";
        try {
            result = URLDecoder.decode(data, "UTF-8");
            JSONObject json = new JSONObject(result);
            carLevel = json.getInt("carLevel");
            LogUtil.debug("getCar__" + result);
            intoType = json.has("intoType") ? json.getString("intoType") : "";
            isNeedCar = json.has("isNeedCar") ? json
                    .getString("isNeedCar") : "";
            isImmediately = json.has("isImmediately") ? json.getString("isImmediately") : "0";
            isUsedWebViewCar = json.has("isUsedWebViewCar") ? json.getBoolean("isUsedWebViewCar") : true;
        } catch (Exception e) {
            e.printStackTrace();
            carLevel = 2;
        }
        // Set after parsing, so a parse failure hands carLevel 2 to the web view.
        webview.setCarLevel(carLevel);
        if (isUsedWebViewCar) {
            if (car == null) {
                carModel = ModelsManager.getInstance().getDefaultCar();
            } else {
                carModel = car;
            }
        } else {
            carModel = ModelsManager.getInstance().getDefaultCar();
        }
        if (carModel == null) {
            carModel = ModelsManager.getInstance().getDefaultCar();
        }
        boolean isNoCar = false;

        // Same throttling, isNeedCar reply and add-car setup as in getCar, with request code
        // 10001.
        if (carModel == null) {
            // 频繁弹框
            if (System.currentTimeMillis() - lastGetCarTime > 2000) {
                lastGetCarTime = System.currentTimeMillis();
            } else if (TextUtils.equals("0", isImmediately)) {
                return;
            }
            if (TextUtils.equals(FLAG_FALSE, isNeedCar)) {
                function.onCallBack("");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("intoType",
                    TextUtils.isEmpty(intoType) ? (carLevel == 2 ? IntoTypeEnum.hub.intoType() : IntoTypeEnum.baoyang.intoType()) : intoType);
            if (carLevel == 2) {
                bundle.putBoolean("isTyre", false);
            }
            bundle.putBoolean("from_h5", true);
            bundle.putInt("carLevel", carLevel);
            bundle.putString("source", "/webView");
            ModelsManager.getInstance().addOrUpdateCar(activity, bundle, 10001);
            isNoCar = true;
        } else if (carLevel != 0) {
            // Same completion rules as getCar: only levels above 2 can ask, level 4 for PaiLiang
            // or Nian, level 5 only when LiYangID and TID are both empty.
            if (TextUtils.isEmpty(carModel.getPaiLiang()) || TextUtils.isEmpty(carModel.getNian())
                    || TextUtils.isEmpty(carModel.getTID()) || TextUtils.isEmpty(carModel.getLiYangID())) {
                if (carLevel > 2) {
                    if (System.currentTimeMillis() - lastGetCarTime > 2000) {
                        lastGetCarTime = System.currentTimeMillis();
                    } else if (TextUtils.equals("0", isImmediately)) {
                        function.onCallBack("getCar too often");
                        return;
                    }
                    if ((TextUtils.isEmpty(carModel.getPaiLiang()) || TextUtils.isEmpty(carModel.getNian())) && carLevel == 4) {
                        isNoCar = true;
                    } else if (carLevel == 5) {
                        //补齐改装件的数据
                        isNoCar = TextUtils.isEmpty(carModel.getLiYangID()) && TextUtils.isEmpty(carModel.getTID());
                    }
                    if (isNoCar) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("car", carModel);
                        bundle.putString("intoType",
                                TextUtils.isEmpty(intoType) ? IntoTypeEnum.baoyang
                                        .intoType() : intoType);

                        bundle.putBoolean("from_h5", true);
                        bundle.putInt("CurrentItem", getCarMissingField(carModel, carLevel));
                        bundle.putInt("carLevel", carLevel);
                        bundle.putString("source", "/webView");
                        ModelsManager.getInstance().complementCar(activity, bundle, 10001);
                    }
                }
            }
        }
        // Sends the car text when no add or completion screen was opened.
        if (!isNoCar) {

            function.onCallBack(carModel.toString());
        }
    }

    /**
     * 0：缺少排量，或无需补齐
     * 1：缺少年款
     * 2：carLevel为5时缺少LiYangID或TID
     */
    public int getCarMissingField(PriviRaDetailModel carModel, int carLevel) {
        // Checks run in order, so the first gap found wins: empty PaiLiang gives 0, then empty
        // Nian gives 1, then a missing LiYangID or TID gives 2 only at level 5. PaiLiang set with
        // Nian empty gives 1; both set with TID empty at level 4 gives 0.
        if (TextUtils.isEmpty(carModel.getPaiLiang())) {
            return 0;
        } else if (TextUtils.isEmpty(carModel.getNian())) {
            return 1;
        } else if (TextUtils.isEmpty(carModel.getLiYangID()) || TextUtils.isEmpty(carModel.getTID())) {
            if (carLevel == 5) {
                return 2;
            }
        }
        return 0;
    }

    public boolean checkLoginWithCallback(Activity activity, CallBackFunction function) {
        // Always asks checkLogin to open the login screen for a result.
        return checkLoginOrCallback(activity, function, true);
    }

    /**
     * Returns false when the user is logged in and the user info has been sent. Returns true when
     * the login screen was started instead, and then the callback is not called.
     */
    public boolean checkLoginOrCallback(Activity activity, CallBackFunction function, Boolean isForResult) {
        if (checkLogin(activity, isForResult)) {
            buildUserInfo(activity, function);
            return false;
        }
        return true;
    }

    public void openByType(Context activity, int type, String data) {
        try {
            // Empty decoded data leaves json null; types 1 and 4 do not read it, and type 2 then
            // keeps its defaults.
            String result = URLDecoder.decode(data, "UTF-8");
            JSONObject json = null;
            if (!TextUtils.isEmpty(result)) {
                json = new JSONObject(result);
            }

            PriviRaDetailModel car = ModelsManager.getInstance().getDefaultCar();
            if (car == null) {
                car = ModelsManager.getInstance().getDefaultCar();
            }
            String baoyangType = null;
            String activityID = "";
            String isTuHuRecommend = "";
            // Type values other than 1, 2 and 4 match no case and do nothing.
            switch (type) {
                case 1:
                    Bundle bundle = new Bundle();
                    if (car != null) {
                        // A tire size that is neither empty nor the text null adds an empty cuxiao
                        // extra; without a car, the tire screen gets intoType tyre_layout instead.
                        String size = car.getPeltaVikForSingle();
                        if (!"null".equals(size) && !TextUtils.isEmpty(size)) {
                            bundle.putString("cuxiao", "");
                        }
                    } else {
                        bundle.putString("intoType", "tyre_layout");
                    }
                    RouterUtil.openWithModel((Activity) activity, RouterUtil.resolveUri(bundle, TireUI.class.getName()), car);
                    break;
                case 2:
                    bundle = new Bundle();
                    if (json != null && json.has("baoyangType")) {
                        baoyangType = json.getString("baoyangType");
                        // baoyangType is also written into the static textR field, so it outlives
                        // this call.
                        TuHuStateManager.textR = baoyangType;
                    }
                    if (json != null && json.has("activityID")) {
                        activityID = json.getString("activityID");
                    }
                    if (json != null && json.has("isTuHuRecommend")) {
                        isTuHuRecommend = json.getString("isTuHuRecommend");
                    }
                    // The baoyangcar object is parsed through Response, and its non-null fields
                    // are copied onto the default car before the maintenance screen opens.
                    if (json != null && json.has("baoyangcar")) {
                        Response response = new Response(json);
                        response.parseJson();
                        PriviRaDetailModel tempCar = (PriviRaDetailModel) response.getNestedItem("baoyangcar", new PriviRaDetailModel());
                        BeanUtil.copyNonNullFields(tempCar, car);
                    }
                    bundle.putString("baoyangType", baoyangType);
                    bundle.putString("activityID", activityID);
                    bundle.putString("isTuHuRecommend", isTuHuRecommend);
                    RouterUtil.openWithModel((Activity) activity, RouterUtil.resolveUri(bundle, NewCarMaintenance.class.getName()), car);
                    break;
                case 4: //违章
                    Intent intent = new Intent();
                    // With a car whose plate province, plate city, classno and engineno are all
                    // filled, the list screen opens directly. Otherwise the entry screen opens
                    // through the router with IsFromSY, carrying the car when there is one.
                    if (car != null && !TextUtils.isEmpty(car.getCarno_Province())
                            && !TextUtils.isEmpty(car.getCarno_City())
                            && !TextUtils.isEmpty(car.getClassno())
                            && !TextUtils.isEmpty(car.getEngineno())) {
                        String className = WeiZhangListActivity.class.getName();
                        intent.putExtra("intoType", "weizhang");
                        intent.putExtra("car", car);
                        intent.setClassName(activity, className);
                        activity.startActivity(intent);
                    } else {
                        bundle = new Bundle();
                        bundle.putBoolean("IsFromSY", true);
                        bundle.putString("intoType", "weizhang");
                        if (car != null) {
                            bundle.putSerializable("car", car);
                        }
                        String className = WeiZhangActivity.class.getName();
                        RouterUtil.openWithModel((Activity) activity, RouterUtil.resolveUri(bundle, className), car);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openCentsPage(Activity mActivity, String data) {

        try {
            // Every JSON key is copied as a string extra, and intoType h5_for_cents is written
            // after the loop, so it overrides any intoType sent by the page.
            Intent intent = new Intent(mActivity, GetCentsFirstActivity.class);
            if (!TextUtils.isEmpty(data)) {
                data = URLDecoder.decode(data, "UTF-8");
                if (!TextUtils.isEmpty(data)) {

                    JSONObject json = new JSONObject(data);
                    Iterator<String> it = json.keys();
                    while (it.hasNext()) {
                        String key = it.next().toString();
                        intent.putExtra(key, json.getString(key));
                    }
                }
            }
            intent.putExtra("intoType", "h5_for_cents");
            mActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setVideoScreen(WebView webView, String data, CallBackFunction function) {
        try {
            // config must be an integer; parse failures are only logged and the callback is never
            // called.
            String result = URLDecoder.decode(data, "UTF-8");
            JSONObject json = new JSONObject(result);
            int config = json.getInt("config");
            String msg = "webview screen" + config;
            applyVideoParams(webView, config);
        } catch (Exception exception) {
            LogUtil.debug(exception.getMessage());
        }
    }

    public void applyVideoParams(WebView webView, int config) {
        Object x5WebViewExtension = webView.getX5WebViewExtension();
        // Settings are applied only when the X5 extension is present; otherwise the call does
        // nothing.
        if (x5WebViewExtension != null) {
            Bundle data = new Bundle();
            // config 3 turns standard full screen on and maps to default screen 1; any other value
            // is passed unchanged, so 2 gives standardFullScreen false and DefaultVideoScreen 2.
            data.putBoolean("standardFullScreen", config == 3);
            data.putBoolean("supportLiteWnd", false);
            data.putInt("DefaultVideoScreen", config == 3 ? 1 : config);
            webView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
        }
    }

    public void playVideo(WebView webView) {
        // Calls the page's global onVideoPlay function; the Java side gets no signal if the page
        // does not define it.
        webView.loadUrl("javascript:onVideoPlay();");
    }

    /**
     * Returns the name and replies success when it is non-empty. Otherwise it replies name is
     * empty or the exception message and returns an empty string.
     */
    public String getNameParam(String data, CallBackFunction function) {
        try {
            String result = URLDecoder.decode(data, "UTF-8");
            JSONObject json = new JSONObject(result);
            String name = json.getString("name");
            if (TextUtils.isEmpty(name)) {
                function.onCallBack("name is empty");
            } else {
                function.onCallBack("success");
                return name;
            }
        } catch (Exception e) {
            function.onCallBack(e.getMessage());
        }
        return "";
    }

    public boolean isInWhiteList(Context ctx, String url) {
        // The whitelist is a comma-separated list of URL prefixes stored under ThirdAppWhiteList;
        // with nothing stored, every URL is refused.
        TinyDB db = new TinyDB<>(ctx);
        String whiteListStr = db.getString("ThirdAppWhiteList");
        if (TextUtils.isEmpty(whiteListStr)) {
            return false;
        }
        if (!TextUtils.isEmpty(whiteListStr)) {
            List<String> whiteList = Arrays.asList(whiteListStr.split(","));
            return matchWhiteList(url, whiteList);
        }
        return false;
    }

    /**
     * Matches by startsWith and skips empty entries, for example those left by doubled commas.
     * With the list foo:,,bar:, the URL bar:page matches the third entry, while bazbar: matches
     * none.
     */
    private static boolean matchWhiteList(String string, List<String> list) {
        if (list.isEmpty()) return false;
        for (int i = 0; i < list.size(); i++) {
            String prefix = list.get(i);
            if (TextUtils.isEmpty(prefix)) continue;
            if (string.startsWith(prefix)) return true;
        }
        return false;
    }

    /**
     * Sends the device id, the blackbox value, the channel and the tracking info twice: as a Gson
     * string under track and as a wrapped object under trackInfo. If a put throws, the later keys
     * are skipped, but what was built so far is still sent.
     */
    public void getDeviceInfo(Context context, CallBackFunction function) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceid", UuidUtil.getInstance().getDeviceId());
            jsonObject.put("blackbox", ZenbeDexUtil.getBlackBox(context));
            jsonObject.put("track", new Gson().toJson((new InitTrackInfo("")).clone()));
            jsonObject.put("trackInfo", JSONObject.wrap((new InitTrackInfo("")).clone()));
            jsonObject.put("channel", ChannelUtil.getChannel(TuHuApplication.getInstance()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        function.onCallBack(jsonObject.toString());
    }

    public void openActivityWithCarLevel(Activity activity, String url, String data) {
        // Login comes first; without it, the login screen opens for a result and nothing else
        // happens.
        if (!checkLogin(activity, true)) return;
        int carLevel = 4;
        try {
            String result = URLDecoder.decode(data, "UTF-8");
            JSONObject json = new JSONObject(result);
            // carLevel stays 4 when the key is absent or the data cannot be parsed.
            carLevel = json.has("carLevel") ? json.getInt("carLevel") : 4;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With a default car, completion opens under request code 10009; without one, adding a car
        // opens under 10002. Both use the given url as the source.
        if (null != ModelsManager.getInstance().getDefaultCar()) {
            ModelsManager.getInstance().completeCarWithLevel(activity, url, carLevel, 10009);
        } else {
            ModelsManager.getInstance().addCarWithSource(activity, url, carLevel, 10002);
        }
    }

    /**
     * 给h5通知onPageView生命周期
     *
     * @param onAddPVListener
     * @param data
     */
    public void notifyPageView(BridgeWebView.OnAddPVListener onAddPVListener, String data) {
        // The listener is called only when url is present, and always with valid set to true;
        // decode and JSON errors are dropped.
        try {
            String result = URLDecoder.decode(data, "UTF-8");
            String pageUrl = null;
            boolean pageViewValid = true;
            JSONObject json = new JSONObject(result);
            if (json.has("url")) {
                pageUrl = json.getString("url");
                onAddPVListener.OnAddPVListener(pageUrl, pageViewValid);
            }
        } catch (JSONException | UnsupportedEncodingException e) {
            (new Object[1])[0] = e;
        }
    }

    /**
     * 打开需要车型的页面
     *
     * @param activity
     * @param data
     */
    public void openCarLevel(Activity activity, String data, CallBackFunction function) {
        try {
            String result = URLDecoder.decode(data, "UTF-8");
            JSONObject json = new JSONObject(result);
            // optInt gives 0 for a missing or non-numeric carLevel, so both are refused with
            // carLevel is invalid; decode or JSON errors get data is invalid.
            int carLevel = json.optInt("carLevel");
            if (carLevel == 0) {
                function.onCallBack("carLevel is invalid");
                return;
            }
            // Opens the add-car flow for /webView whether or not a default car exists, and sends
            // no reply on success.
            ModelsManager.getInstance().addCarWithSource(activity, "/webView", carLevel, 10002);
        } catch (UnsupportedEncodingException | JSONException e) {
            (new Object[1])[0] = e;
            function.onCallBack("data is invalid");
        }

    }

    /**
     * 跳转小程序
     *
     * @param activity
     * @param userName
     * @param path
     */
    public void launchMiniProgram(Context activity, String userName, String path) {
        // An empty userName only shows a message and sends no request. The path is optional, the
        // release build is always targeted, and the request goes through the WeChat API object
        // from CommonShareManager.
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        if (TextUtils.isEmpty(userName)) {
            NotifyMsgHelper.showMessage(activity, "无效的小程序链接", false);
            return;
        }
        req.userName = userName;  //小程序原始id
        if (!TextUtils.isEmpty(path)) {
            req.path = path;            //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        }
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        CommonShareManager.getInstance().getWXApi(activity).sendReq(req);
    }

    /**
     * Accepts the call and never replies.
     */
    public void noOp(Context activity, CallBackFunction function) {
        // do nothing
    }
}
