/*
 * Turns calls from H5 pages into native actions. Requests arrive as URL-encoded JSON strings and
 * are decoded with UTF-8, parsed with org.json, and copied into a Bundle or Intent that opens a
 * page through the router, ModelsManager or startActivity. Some methods reply to JavaScript with
 * CallBackFunction.onCallBack, others wrap a JSApiResEntity for WebModuleHelper.setCallback, and
 * many report parse errors to DTReportAPI and carry on or stop without a reply. One lazily created
 * instance holds the state shared between calls: a weak reference to the bound WebView with its
 * type, and lastCarRequestTime, which getCarInfo and getCarModel use to let a car check through at
 * most once per 2000 ms. Pages opened for a result send request codes 8, 110, 10001, 10002 or
 * 10009, or a caller-supplied code, back to the calling Activity's onActivityResult.
 */
package cn.DorteMex.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.AutomotiveProducts.SingleJsonBuilder;
import cn.DorteMex.Activity.Address.BundleFactory;
import cn.DorteMex.Activity.Address.SingleEntryMapFactory;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.Activity.PhotoViewUI;
import cn.DorteMex.Activity.battery.StorageBatteryNewActivity;
import cn.DorteMex.Activity.login.enums.BackLoginActivityTo;
import cn.DorteMex.PhotoCamera.PhotoActivity;
import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeDataUtil;
import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeWebView;
import cn.DorteMex.authoriztion.bean.AuthorPathLinks;
import cn.DorteMex.authoriztion.bean.ImageVideoPathLinks;
import cn.DorteMex.authoriztion.parameters.UploadParameters;
import cn.DorteMex.bridge.CallBackFunction;
import cn.DorteMex.bridge.container.CommonWebViewFragment;
import cn.DorteMex.bridge.jsbridge.JBUtils;
import cn.DorteMex.bridge.jsbridge.entity.JSApiResEntity;
import cn.DorteMex.bridge.jsbridge.entity.JSBridgeErrorEntity;
import cn.DorteMex.bridge.jsbridge.module.JBCallback;
import cn.DorteMex.bridge.jsbridge.module.TuHuJsCallback;
import cn.DorteMex.bridge.jsbridge.module.WebModuleHelper;
import cn.DorteMex.camera.activity.CameraRecordingActivity;
import cn.DorteMex.domain.ActivityJumpParam;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.UploadPictureResultBean;
import cn.DorteMex.domain.User;
import cn.DorteMex.mediaComponent.ui.MediaSelectActivity;
import cn.DorteMex.ui.APIConfigEnum;
import cn.DorteMex.ui.ApiConfigCache;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.ui.TuHuStateManager;
import cn.DorteMex.util.router.IntoTypeEnum;
import cn.DorteMex.util.router.AppRouter;
import cn.DorteMex.ew.PathConfig;
import cn.dortemex.kf.R;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.RouteTable;
import cn.dortemex.util.DisplayUtil;

import com.android.tuhukefu.KeFuManager;
import com.android.tuhukefu.KeFuSessionManager;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.sdk.WebView;
import com.dortemex.android.models.ModelsManager;

import app.core.support.AppContextHolder;
import app.api.ApiUrls;
import app.json2.JsonResponse;
import app.router2.ActivityResultRouter;
import cn.dortemex.router.api.newapi.RouterBuilder;
import app.dialog.FileUploader;
import app.image2.MediaFileUtil;
import app.location.LocationPrefs;
import app.util.ScreenUtils;
import upload.model.UploadPathLinks;
import upload2.UploadDialogHelper;
import uploadcallback.JavaUploadCallback;
import upload2.callback.UploadCallback;
import app.imageutil.StatusBarUtil;
import navigation.ActivityNavigator;
import vehicle.classes.PriviRaDetailLookup;
import cn.dortemex.baseutility.util.JsonHelper;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.baseutility.util.LocationHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.http.OkHttpWrapper;
import net.tsz.afinal.http.OkhttpReqAgent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tracking.data.InitTrackInfo;

/**
 * Methods receive the Activity or Context as an argument instead of keeping it, so between calls
 * the shared instance holds only the weak WebView reference, its type and the car request
 * timestamp.
 */
public class JsBridgeHandler {

    /**
     * Epoch milliseconds of the last car check that got through the 2000 ms window in getCarInfo
     * or getCarModel. It starts at 0, so the first check always passes: currentTimeMillis minus 0
     * is far above 2000.
     */
    public long lastCarRequestTime;
    /**
     * Set on the first getInstance call. No constructor is declared, so the default public one
     * still exists, and an object built with new would have its own timestamp and bound WebView,
     * separate from this one.
     */
    public static JsBridgeHandler instance;

    /**
     * 静态常量 FLAG_TRUE 和 FLAG_FALSE 用于表示布尔值的字符串形式
     * FLAG_TRUE 表示真（true）的字符串表示形式
     * FLAG_FALSE 表示假（false）的字符串表示形式
     */
    public static final String FLAG_TRUE = "1";
    /**
     * FLAG_FALSE is matched against the isImmediately and isNeedCar strings from H5, and FLAG_TRUE
     * against the upload switch value. Matching is on exact text, so only "0" or "1" counts, not
     * "false" or "true".
     */
    public static final String FLAG_FALSE = "0";

    /**
     * 表示打开选择店铺页面的请求码，用于在跳转到选择店铺页面时识别请求
     * 这个常量的值为 8
     */
    public static final int REQUEST_CODE_SELECT_SHOP = 8;

    /**
     * 表示页面进入动画资源ID的常量
     * 这个常量的值是 R.anim.push_left_in
     */
    public static final int ANIM_ENTER = R.anim.push_left_in;

    /**
     * 表示页面退出动画资源ID的常量
     * 这个常量的值是 R.anim.push_left_out
     */
    public static final int ANIM_EXIT = R.anim.push_left_out;

    /**
     * 检查给定的 URL 是否以列表中任何一个前缀开头
     * @param url 待检查的 URL 字符串
     * @param prefixList 前缀候选集合，集合中的元素将用于与 URL 的开头部分进行匹配
     * @return 如果给定的 URL 以 prefixList 中的任意一个前缀开头，则返回 true；否则返回 false
     */
    public static boolean startsWithAnyPrefix(String url, List<String> prefixList) {
        // 如果候选集合为空，则直接返回 false
        if (prefixList.isEmpty()) {
            // An empty list matches nothing. A null list or a null url is not checked for and
            // would throw NullPointerException at the calls below.
            return false;
        }

        // 遍历候选集合，检查每个前缀是否与给定的 URL 匹配
        for (int i = 0; i < prefixList.size(); i++) {
            // Prefixes are tried in list order and the first match returns. Empty entries are
            // skipped because every string starts with the empty string: for the whitelist text
            // "a,,b", split into ["a","","b"], the middle entry would otherwise accept any URL.
            String prefix = prefixList.get(i);
            // 如果候选前缀不为空且给定的 URL 以该前缀开头，则返回 true
            if (!TextUtils.isEmpty(prefix) && url.startsWith(prefix)) {
                // The match is literal and case-sensitive: prefix "ab" matches "abc" but prefix
                // "AB" does not.
                return true;
            }
        }

        // 如果遍历完所有候选前缀后都没有找到匹配项，则返回 false
        return false;
    }

    /**
     * 当前绑定的 WebView（弱引用）及其容器类型：1 为 BridgeWebView 容器
     */
    private java.lang.ref.WeakReference<WebView> boundWebView;
    private int boundWebViewType;

    /**
     * 绑定当前承载 H5 的 WebView，供需要回调页面的操作使用
     * @param webView 承载页面的 WebView
     * @param type 容器类型，1 为 BridgeWebView
     */
    public void bindWebView(WebView webView, int type) {
        // Only a weak reference is kept, so the shared instance does not stop the WebView, or the
        // Activity it holds, from being garbage collected. A later bindWebView call replaces the
        // earlier binding.
        this.boundWebView = new java.lang.ref.WeakReference<>(webView);
        // The type is stored as given, and no method in this class reads it apart from the getter.
        this.boundWebViewType = type;
    }

    /**
     * @return 当前绑定的 WebView，未绑定或已回收时为 null
     */
    public WebView getBoundWebView() {
        // Returns null before the first bindWebView call and again once the WebView has been
        // collected, so every caller must check for null.
        return boundWebView != null ? boundWebView.get() : null;
    }

    /**
     * Returns 0 before any bindWebView call, which is the default for an int field.
     */
    public int getBoundWebViewType() {
        return boundWebViewType;
    }

    /**
     * 获取 JsBridgeHandler 的单例实例
     * @return 返回 JsBridgeHandler 的唯一实例
     * <p>
     * 采用双重检查锁定的方式创建单例对象。
     * 当第一次调用此方法时，会创建一个新的 JsBridgeHandler 实例并将其赋值给 instance 变量；
     * 后续调用将直接返回已经创建好的实例。
     */
    public static JsBridgeHandler getInstance() {
        // The first check runs without a lock so calls after creation are cheap. The second check,
        // inside the lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (JsBridgeHandler.class) {
                if (instance == null) {
                    instance = new JsBridgeHandler();
                }
            }
        }
        return instance;
    }

    /**
     * 根据不同的类型打开轮胎列表或者保养界面
     * @param context 上下文，通常是触发该操作的 Activity 的引用
     * @param type 指定要打开的页面类型：1 表示轮胎列表，2 表示保养界面
     * @param params 需要传递给目标页面的参数字符串（经过 URL 编码）
     */
    public void openTireOrMaintenance(Context context, int type, String params) {
        // Any exception from decoding, JSON parsing, casting context to Activity or routing is
        // reported and swallowed, so the H5 page gets no sign of a failure. A null params makes
        // URLDecoder throw, and that is caught here too.
        try {
            // 对传入的参数进行 UTF-8 解码
            String itemParams = URLDecoder.decode(params, "UTF-8");
            // json stays null when the decoded text is empty. Case 2 then sends a null baoyangType
            // and empty strings for the other two extras.
            JSONObject json = null;

            // 如果解码后的字符串不为空，则尝试将其转换为 JSONObject 对象
            if (!TextUtils.isEmpty(itemParams)) {
                json = new JSONObject(itemParams);
            }

            // 获取当前车辆信息
            PriviRaDetailModel currentCar = ModelsManager.getInstance().getCurrentCar();
            if (currentCar == null) {
                currentCar = ModelsManager.getInstance().getCurrentCar();
            }

            // Any type other than 1 or 2 skips both cases, and nothing opens.
            switch (type) {
                case 1:
                    // 打开轮胎列表
                    Bundle tireBundle = new Bundle();
                    // With a car, the bundle gets an empty cuxiao entry only when
                    // PeltaVikForSingle is non-empty and is not the literal text "null". Without a
                    // car it gets intoType tyre_layout instead, so the two keys never appear
                    // together, and a car with an empty value sends an empty bundle.
                    if (currentCar != null) {
                        String peltaVik = currentCar.getPeltaVikForSingle();
                        if (!"null".equals(peltaVik) && !TextUtils.isEmpty(peltaVik)) {
                            tireBundle.putString("cuxiao", "");
                        }
                    } else {
                        tireBundle.putString("intoType", "tyre_layout");
                    }

                    // The current car is passed even when it is null. context must be an Activity,
                    // or the cast throws ClassCastException, which the catch below handles.
                    AppRouter.openUrlWithCar((Activity) context, AppRouter.resolveBundleUrl(tireBundle, FilterRouterAtivityEnums.tireList.getFormat()), currentCar);
                    break;
                case 2:
                    // 打开保养界面
                    Bundle maintenanceBundle = new Bundle();
                    // An absent baoyangType reaches the page as null, while an absent activityID
                    // reaches it as an empty string, because the two defaults differ.
                    String baoyangType = null;
                    String activityId = "";

                    // 从 JSON 中提取保养类型和活动 ID
                    if (json != null) {
                        if (json.has("baoyangType")) {
                            baoyangType = json.getString("baoyangType");
                            // The value is written to the state manager's static BAOYANG_TYPE, so
                            // it stays visible to the whole app after this call, not only to the
                            // page opened here.
                            TuHuStateManager.BAOYANG_TYPE = baoyangType;
                        }
                        if (json.has("activityID")) {
                            // Keys are case-sensitive: this method reads activityID, while
                            // openSelectShop reads activityId.
                            activityId = json.getString("activityID");
                        }
                    }

                    // 获取是否为推荐的途虎信息
                    String isTuHuRecommend = "";
                    if (json != null && json.has("isTuHuRecommend")) {
                        isTuHuRecommend = json.getString("isTuHuRecommend");
                    }

                    // 如果 JSON 中包含 baoyangcar 字段，则更新当前车辆信息
                    if (json != null && json.has("baoyangcar")) {
                        // The nested baoyangcar object is parsed into a new car model.
                        // ObjectUtil.copyNonNullFields is then applied to that model and
                        // currentCar before routing, so the car sent to the page reflects both.
                        JsonResponse jsonResponse = new JsonResponse(json);
                        jsonResponse.toJsonObject();
                        PriviRaDetailModel priviRaDetailModel = jsonResponse.parseNested("baoyangcar", new PriviRaDetailModel());
                        ObjectUtil.copyNonNullFields(priviRaDetailModel,currentCar);
                    }

                    // 构建目标页面所需的参数 Bundle
                    maintenanceBundle.putString("baoyangType", baoyangType);
                    maintenanceBundle.putString("activityID", activityId);
                    maintenanceBundle.putString("isTuHuRecommend", isTuHuRecommend);

                    // 使用构建好的 Bundle 打开保养界面
                    AppRouter.openUrlWithCar((Activity) context, AppRouter.buildUrlWithBundle(maintenanceBundle, FilterRouterAtivityEnums.maintenance.getFormat()), currentCar);
                    break;
            }
        } catch (Exception e) {
            // 异常处理：记录错误日志并打印堆栈信息
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
    }

    /**
     * 打开图片查看器
     * @param context 上下文，通常是触发该操作的 Activity 的引用
     * @param params 包含图片路径和索引信息的字符串（经过 URL 编码）
     */
    public void openPhotoView(Activity context, String params) {
        // An empty or null params skips parsing and opens the viewer with only the component set,
        // without the image, ItemPosition or from extras.
        try {
            // 创建一个 Intent 对象用于启动 PhotoViewUI Activity
            Intent intent = new Intent(context, PhotoViewUI.class);

            // 解析传入的参数字符串
            if (!TextUtils.isEmpty(params)) {
                // params is decoded once here. Text that decodes to empty also skips JSON parsing
                // and still opens the viewer.
                params = URLDecoder.decode(params, "UTF-8");
                if (!TextUtils.isEmpty(params)) {
                    JSONObject json = new JSONObject(params);
                    // When both image and images are given, the images list replaces the single
                    // image because it is assigned later: {"image":"a","images":["b","c"]} sends
                    // [b, c].
                    List<String> imageList = new ArrayList<>();

                    // 处理单张图片的情况
                    if (json.has("image")) {
                        imageList.add(json.getString("image"));
                    }

                    // 处理多张图片的情况
                    if (json.has("images")) {
                        imageList = JsonHelper.getStringList(json, "images");
                    }

                    // 处理图片索引的情况
                    if (json.has("index")) {
                        // index is passed on as ItemPosition without a range check. A value that
                        // is not an integer throws, and the viewer is then not opened.
                        intent.putExtra("ItemPosition", json.getInt("index"));
                    }

                    // 将图片列表和来源信息添加到 Intent 中
                    intent.putExtra("image", (ArrayList<String>) imageList);
                    intent.putExtra("from", "H5");
                }
            }
            // 启动 PhotoViewUI Activity
            context.startActivity(intent);
        } catch (Exception e) {
            // 异常处理：打印堆栈信息，并记录错误
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
    }


    /**
     * 确保用户已登录，如果没有登录则跳转到登录页面。
     * @param context 上下文，通常是触发该操作的 Activity 的引用。
     * @param needResult 是否需要登录结果的回调。
     * @return true 表示用户已登录，false 表示未登录并已跳转到登录页面。
     */
    public boolean ensureLoggedIn(Activity context, Boolean needResult) {
        // 设置 Activity 转换动画
        ActivityAnimUtil.setTransition(R.anim.in_from_bottom, R.anim.hold);

        // 检查当前是否已登录，通过获取手机号和用户ID来判断
        String phone = UserUtil.getInstance().getPhone(context);
        // The transition is set before the check, so it stays set even for a user who is already
        // logged in. Logged in means both phone and user id are non-null, and an empty string
        // still counts because only null is tested.
        String UserID = UserUtil.INSTANCE.getUserId(context);
        if (phone != null && UserID != null) {
            // 已登录，直接返回 true
            return true;
        }

        // 未登录，设置进入和退出动画
        ActivityAnimUtil.first = ANIM_ENTER;
        // The enter and exit animations are stored in ActivityAnimUtil static fields just before
        // the login page starts.
        ActivityAnimUtil.second = ANIM_EXIT;

        // 创建登录页面的 Intent 并启动
        Intent intent = new Intent(context, LoginActivity.class);

        // 根据 needResult 决定是否需要在登录后返回结果
        if (needResult) {
            // needResult is a boxed Boolean, so passing null throws NullPointerException at this
            // unboxing. Request code 110 goes back to the caller's onActivityResult, and callers
            // here return at once, so the action that needed the login is not resumed.
            context.startActivityForResult(intent, 110);
        } else {
            context.startActivity(intent);
        }

        // 未登录，返回 false 表示未登录状态
        return false;
    }

    /**
     * 打开微信小程序
     * @param context 上下文，通常是触发该操作的 Activity 的引用。
     * @param id 小程序的原始 ID，如果为空则显示无效链接提示。
     * @param path 小程序页面的路径和参数。
     */
    public void openMiniProgram(Context context, String id, String path) {
        // 检查小程序ID是否为空
        if (TextUtils.isEmpty(id)) {
            // 显示无效链接的提示信息
            NotifyMsgHelper.showToast(context, "无效的小程序链接");
            // An empty id shows a toast and opens nothing. path may be empty or null and is passed
            // on as it is.
            return;
        }

        // 构建启动小程序所需的 Bundle 参数
        Bundle bundle = BundleFactory.create("id", id, "path", path);
        // The mini program type comes from a static field of the state manager, not from the H5
        // parameters, and is added as an int beside the id and path strings.
        bundle.putInt("type", TuHuStateManager.miniProgramType);

        // 使用路由工具类打开小程序页面
        RouterBuilder.fromUrl(FilterRouterAtivityEnums.miniProgram.getFormat()).withBundle(bundle).start(context);
    }

    /**
     * 打开原生页面
     * @param context 上下文，通常是触发该操作的 Activity 的引用。
     * @param params 包含目标类类名和活动名称的参数字符串，需要进行 URL 解码。
     */
    public void openNativePage(Activity context, String params) {
        // Any failure below is reported and swallowed, including the JSONException thrown when
        // androidKey or androidValue is missing.
        try {
            // 使用 UTF-8 编码对参数进行解码
            final String itemParams = URLDecoder.decode(params, "UTF-8");
            // A null params throws from decode and is caught. An empty decoded string returns
            // quietly and opens nothing.
            if (TextUtils.isEmpty(itemParams)) {
                return;
            }

            // 获取电池配置信息
            int providerId = PrefsUtil.getIntOrDefault(context, "battery_config", -1);

            // 如果配置为1且包含特定 URL 编码，则直接跳转到新的电池原生页面
            if (1 == providerId && (itemParams.contains("%3a%2f%2fres.tuhu.org%2fActivityHtml%2fBatteryV1%2fIndex.html") || itemParams.contains("://res.tuhu.org/ActivityHtml/BatteryV1/Index.html"))) {
                // When battery_config is 1 and the params contain either of two fixed battery page
                // fragments, JSON parsing is skipped and the native battery activity opens with
                // the current car.
                AppRouter.openUrlWithCar(context, AppRouter.resolveBundleUrl(null, StorageBatteryNewActivity.class.getName()), ModelsManager.getInstance().getCurrentCar());
                return;
            }

            // 将参数转换为 JSON 对象
            JSONObject json = new JSONObject(itemParams);
            // getString throws when a key is absent, so both androidKey and androidValue are
            // required, although only androidKey is checked for emptiness.
            String androidKey = json.getString("androidKey");
            String androidValue = json.getString("androidValue");
            if (TextUtils.isEmpty(androidKey)) {
                return;
            }

            // 如果是 AutomotiveProductsWebViewUI 类型，则进一步处理 H5 URL
            if (androidKey.equals("cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI")) {
                // For the automotive products web screen, the stored jump parameters are looked
                // up. If the path of the decoded H5 URL exactly equals an entry of
                // PathConfig.PATHS, the stored URL, without the decoding used for the check, is
                // URL-encoded into the url query of the webView route and that route opens
                // instead.
                ActivityJumpParam activityJumpParam = ActivityNavigator.getInstance().findActivityParam(androidKey, androidValue);
                if (activityJumpParam != null && !TextUtils.isEmpty(activityJumpParam.getJumph5url())) {
                    Uri uri = Uri.parse(URLDecoder.decode(activityJumpParam.getJumph5url(), "UTF-8"));
                    String path = uri.getPath();
                    boolean skip = false;
                    // The comparison is exact and case-sensitive, so a path differing only by a
                    // trailing slash does not match, and the flow goes on to the checks below.
                    for (String s : PathConfig.PATHS) {
                        if (TextUtils.equals(s, path)) {
                            skip = true;
                            break;
                        }
                    }
                    if (skip) {
                        RouterBuilder.fromUrl("tuhu:///webView?url=" + URLEncoder.encode(activityJumpParam.getJumph5url(), "UTF-8")).start(context);
                        return;
                    }
                }
            }


            // 处理特殊的选择门店路径
            if(androidKey.startsWith("tuhu:///placeOrder/selectShop")){
                // An androidKey that is a select-shop route opens directly with request code 8, so
                // the result goes back to the calling Activity. androidValue is not used on this
                // path.
                AppRouter.openUrlWithTarget(context,androidKey,REQUEST_CODE_SELECT_SHOP);
                return;
            }

            // 通过导航器打开目标页面
            ActivityNavigator.getInstance().navigate(context, androidKey, androidValue);
        } catch (Exception e) {
            // 记录异常信息
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
    }

    /**
     * 打开相机或者相册来选择照片
     * @param context 上下文，通常是触发该操作的 Activity 的引用。
     * @param type 模块名称，用于标识上传图片的用途或分类。
     * @param str 弹窗标题，用于显示在选择图片界面上。
     * @param count 最大可选图片数量。
     * @param isOriginPhoto 是否选择原图，默认0
     * @param openCamera 是否打开相机，默认0
     * @param requestCode 请求码，用于在 onActivityResult 中识别请求来源。
     */
    public void openPhotoPicker(Activity context, String type, String str, int count, int isOriginPhoto, int openCamera, int requestCode) {
        // 创建启动 PhotoActivity 的 Intent
        Intent intent = new Intent(context, PhotoActivity.class);

        // 设置相机支持标志
        if (openCamera > 0) {
            // Any positive openCamera turns the camera on. Zero or a negative value turns it off.
            intent.putExtra("Camera", true);
        } else {
            intent.putExtra("Camera", false);
        }

        // 如果提供了模块名称，则设置 photoChannel 参数
        if (!TextUtils.isEmpty(type)) {
            intent.putExtra("photoChannel", type);
        }

        // 设置最大可选图片数量
        intent.putExtra("maxNum", count);
        // resultCode is always -1 for this picker. The request code that identifies the result is
        // the one passed to startActivityForResult below.
        intent.putExtra("resultCode", -1);

        // 设置是否选择原图，默认为原图 (SAF=2)
        if (isOriginPhoto < 0) {
            // A negative isOriginPhoto becomes SAF 2, while zero and positive values pass through
            // unchanged. For example, -1 sends 2, 0 sends 0 and 1 sends 1.
            intent.putExtra("SAF", 2);
        } else {
            intent.putExtra("SAF", isOriginPhoto);
        }

        // 如果提供了弹窗标题，则设置为自定义提示文本
        if (!TextUtils.isEmpty(str)) {
            intent.putExtra("customTip", str);
        }

        // 使用指定的请求码启动 Activity 并等待结果
        context.startActivityForResult(intent, requestCode);
    }


    /**
     * 打开媒体选择页或者相册来选择照片
     * @param context 上下文，通常是触发该操作的 Activity 的引用。
     * @param type 为 true 时打开媒体选择页，否则打开相册。
     * @param str 模块名称，用于标识上传图片的用途或分类。
     * @param moduleName 自定义提示文本，仅在打开相册时使用。
     * @param count 最大可选图片数量。
     * @param isVideo 媒体选择模式；打开相册时作为 SAF 参数
     * @param openCamera 是否打开相机，默认0
     * @param requestCode 请求码，用于在 onActivityResult 中识别请求来源。
     */
    public void openMediaPicker(Activity context, boolean type, String str, String moduleName, int count, int isVideo, int openCamera, int requestCode) {
        // type chooses between two pickers. true opens the media selection page with fixed size
        // limits and ignores openCamera. false repeats the photo picker setup of openPhotoPicker,
        // using str as the channel, isVideo as SAF and moduleName as the tip.
        if (type) {
            Intent intent = new Intent(context, MediaSelectActivity.class);
            // 初始化 Intent 对象和相关参数
            intent.putExtra("photoChannel", str);           // 设置照片通道标识
            intent.putExtra("maxNum", count);              // 设置最大选择数量
            // The size limits 120 and 20 are fixed here and do not come from the caller.
            intent.putExtra("maxVideoSize", 120);          // 设置最大视频大小限制
            intent.putExtra("maxImageSize", 20);           // 设置最大图片大小限制
            // isVideo is passed as model without any change, so a negative value is not mapped to
            // 2 as it is in the other branch.
            intent.putExtra("model", isVideo);  // 设置媒体选择模式

            // 使用指定的请求码启动 Activity 并等待结果
            context.startActivityForResult(intent, requestCode);

        } else {
            // 创建启动 PhotoActivity 的 Intent
            Intent intent = new Intent(context, PhotoActivity.class);

            // 设置相机支持标志
            if (openCamera > 0) {
                intent.putExtra("Camera", true);
            } else {
                intent.putExtra("Camera", false);
            }

            // 如果提供了模块名称，则设置 photoChannel 参数
            if (!TextUtils.isEmpty(str)) {
                intent.putExtra("photoChannel", str);
            }

            // 设置最大可选图片数量
            intent.putExtra("maxNum", count);
            intent.putExtra("resultCode", -1);

            // 设置是否选择原图，默认为原图 (SAF=2)
            if (isVideo < 0) {
                intent.putExtra("SAF", 2);
            } else {
                intent.putExtra("SAF", isVideo);
            }

            // 如果提供了自定义提示文本，则设置 customTip 参数
            if (!TextUtils.isEmpty(moduleName)) {
                intent.putExtra("customTip", moduleName);
            }

            // 使用指定的请求码启动 Activity 并等待结果
            context.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 打开地址列表页面
     * @param context 上下文，通常是触发该操作的 Activity 的引用。
     * @param params 包含地址类型和其他相关信息的参数字符串（经过 URL 编码）
     * @param requestCode 请求码，用于在 onActivityResult 中识别请求来源。
     */
    public void openAddressList(Activity context, String params, int requestCode) {
        // A null or malformed params is reported and no page opens.
        try {
            // 对传入的参数进行 UTF-8 解码
            String itemParams = URLDecoder.decode(params, "UTF-8");

            JSONObject result = new JSONObject(itemParams);

            // 从解码后的 JSON 字符串中提取各个字段值
            String source = result.optString("source", "");
            // optString turns a missing key into an empty string, so the page always gets all four
            // string extras.
            String addressType = result.optString("addressType", "");
            String businessScene = result.optString("businessScene","");
            String businessChannel = result.optString("businessChannel","");

            // 构建启动地址列表页所需的参数 Bundle
            Bundle bundle = new Bundle();
            // turnType is always 1 for this entry point and is not read from H5.
            bundle.putInt("turnType", 1);
            bundle.putString("source", source);
            bundle.putString("addressType", addressType);
            bundle.putString("businessScene",businessScene);
            bundle.putString("businessChannel",businessChannel);

            // 使用路由工具类打开地址列表页面，并等待结果
            RouterBuilder.fromUrl(FilterRouterAtivityEnums.addressList.getFormat()).withRequestCode(requestCode).withBundle(bundle).start(context);

        } catch (Exception e) {
            // 异常处理：记录错误日志并打印堆栈信息
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Clears local login state without opening the login page. The cleanup runs only while a user
     * is logged in, but the two tracking events below are sent on every call.
     */
    public final void logoutOnTokenExpired(Context context) {
        if (UserUtil.getInstance().isLoggedIn()) {
            // The two AppState flags are set first. Then the preference table, the car cache,
            // saved addresses and the customer-service IM session and session manager are cleared,
            // in that order.
            AppState.enableAnimation = true;
            AppState.isWebViewReady = true;
            PreferenceUtil.clear(TuHuApplication.getInstance(), PreferenceUtil.SP_KEY.TH_TABLE);
            ModelsManager.getInstance().clearCache();
            Address.deleteAllAddress();
            KeFuManager.getInstance().resetImSession(context);
            KeFuSessionManager.getInstance().clearSession();
        }
        // The tracking calls sit outside the logged-in check, so a call with no logged-in user
        // still records a cache clear and a logout.
        EventTracker.getInstance().trackClearAppCache("token失效不跳转登录");
        JSONObject jsonObject = new JSONObject();
        try {
            // Only put can throw here. If it does, the logout event is skipped, but the
            // cache-clear event has already been sent.
            jsonObject.put("reason", "token失效登出不跳转登录");
            EventTracker.getInstance().track2("logout", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
    }


    /**
     * 打开路由地址
     * @param context 上下文，通常是触发该操作的 Activity 的引用。
     * @param params 包含路由地址和请求码的参数字符串（经过 URL 编码）
     * @param callBackFunction 回调函数，用于返回操作结果给 JavaScript 层。
     */
    public void openRouter(Activity context, String params, CallBackFunction callBackFunction) {
        try {
            // 对传入的参数进行 UTF-8 解码
            String itemParams = URLDecoder.decode(params, "UTF-8");

            // 将解码后的字符串解析为 JSON 对象
            JSONObject jsonObject = new JSONObject(itemParams);

            // 提取路由地址和请求码
            String router = jsonObject.getString("router");
            // -1 means no request code, so an explicit -1 from H5 is handled the same as leaving
            // the key out.
            int requestCode = -1;
            if (jsonObject.has("requestCode")) {
                requestCode = jsonObject.getInt("requestCode");
            }

            // 检查路由字段是否为空
            if (!TextUtils.isEmpty(router)) {
                // Only routes that start with the app's own scheme prefix open. Any other
                // non-empty value gets the same "name is empty" reply as an empty route, so H5
                // cannot tell the two cases apart.
                if(router.startsWith("tuhu://")){
                    // 根据是否有有效的请求码调用不同的打开方法
                    if(requestCode != -1){
                        AppRouter.openUrlWithTarget(context,router,requestCode);
                    }else{
                        AppRouter.openUrl(context,router);
                    }
                    // success is sent once the route call returns, not once the target page has
                    // loaded.
                    callBackFunction.onCallBack("success");
                    // finishSelf closes the calling page right after launching, with no exit
                    // animation. optBoolean treats any value other than a boolean or the text
                    // "true" as false.
                    if(jsonObject.has("finishSelf") && jsonObject.optBoolean("finishSelf")){
                        context.finish();
                        context.overridePendingTransition(0, 0);
                    }
                }else{
                    // 如果不是 tuhu:// 开头的路由，则通过回调函数返回错误信息
                    callBackFunction.onCallBack("name is empty");
                    return;
                }
            } else {
                // 如果路由为空，则通过回调函数返回错误信息
                callBackFunction.onCallBack("name is empty");
            }
        } catch (Exception e) {
            // 异常处理：记录错误日志并返回异常消息
            DTReportAPI.reportError(e, null);
            // A missing router key, bad encoding or a null params sends the exception message back
            // to JavaScript, and that message may be null.
            callBackFunction.onCallBack(e.getMessage());
        }
    }


    /**
     * Opens the url field of the decoded JSON with an ACTION_VIEW intent and lets the system
     * choose the app. There is no callback, so errors are only reported. No FLAG_ACTIVITY_NEW_TASK
     * is added, so the caller is expected to pass an Activity context.
     */
    public void openBrowser(Context context, String params) {
        try {
            String itemParams = URLDecoder.decode(params, "UTF-8");
            JSONObject jsonObject = new JSONObject(itemParams);

            String url = jsonObject.getString("url");
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

        } catch (UnsupportedEncodingException e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        } catch (JSONException | ActivityNotFoundException | NullPointerException e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
    }

    /**
     * 打开第三方应用程序或URL
     * @param context 上下文，通常是触发该操作的 Activity 的引用。
     * @param params 包含URL和包名的参数字符串（经过 URL 编码）
     * @param callBackFunction 回调函数，用于返回操作结果给 JavaScript 层。
     */
    public void openThirdApp(Context context, String params, CallBackFunction callBackFunction) {
        try {
            // 对传入的参数进行 UTF-8 解码
            String itemParams = URLDecoder.decode(params, "UTF-8");

            // 将解码后的字符串解析为 JSON 对象
            JSONObject jsonObject = new JSONObject(itemParams);

            // 提取URL和包名
            String url = jsonObject.getString("Url");
            // package is optional. When the key is absent, packageName stays empty and the install
            // check below is skipped.
            String packageName = "";
            if (jsonObject.has("package")) {
                packageName = jsonObject.getString("package");
            }

            // 检查URL字段是否为空
            if (TextUtils.isEmpty(url)) {
                // installStatus 3 covers both an empty Url and a Url outside the whitelist. 2
                // means the package is not installed and 1 means it is.
                Map<Object, Object> map = new HashMap<>();
                map.put("installStatus", 3);
                WebModuleHelper.getInstance().setCallback(callBackFunction, new JSApiResEntity(true, "", map));
                return;
            }

            // 检查URL是否在白名单中，如果不在则返回状态 3
            boolean inWhiteList = isInWhiteList(context,url);
            if (!inWhiteList){
                Map<Object, Object> map = new HashMap<>();
                map.put("installStatus", 3);
                WebModuleHelper.getInstance().setCallback(callBackFunction, new JSApiResEntity(true, "", map));
                return;
            }

            // 检查包名字段是否为空
            if (!TextUtils.isEmpty(packageName)) {
                // 如果应用未安装，则通过回调函数返回状态
                if (!CheckAppExistUtils.isAppInstalled(context, packageName)){
                    Map<Object, Object> map = new HashMap<>();
                    map.put("installStatus", 2);
                    WebModuleHelper.getInstance().setCallback(callBackFunction, new JSApiResEntity(true, "", map));
                    return;
                }
                // With an installed package, status 1 is sent before the intent starts. When no
                // package is given, no status is sent at all and the intent still starts.
                Map<Object, Object> map = new HashMap<>();
                map.put("installStatus", 1);
                WebModuleHelper.getInstance().setCallback(callBackFunction, new JSApiResEntity(true, "", map));
            }

            // 创建Intent来启动第三方应用或URL
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // FLAG_ACTIVITY_NEW_TASK lets the view intent start from a Context that is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        } catch (Exception e) {
            // 异常处理：记录错误日志并返回异常消息
            DTReportAPI.reportError(e, null);
            // Exceptions such as a missing Url key or no app able to handle the Url are reported.
            // Their message goes out through the plain callback, not through WebModuleHelper.
            callBackFunction.onCallBack(e.getMessage());
        }
    }


    /**
     * 处理车辆添加或更新的逻辑。
     * @param context 上下文，通常是触发该操作的 Activity 的引用。
     * @param source 页面来源，标识车辆添加或更新操作的发起页面。
     * @param isActivityJump 如果填写true，录入车辆信息成功后，跳转至完善车型信息界面
     * @param isSuperMembers 是否超级会员
     * @param itemCarId 车辆ID，非空时传递给目标页面。
     */
    public void openAddCar(Activity context, String source,boolean isActivityJump, boolean isSuperMembers, String itemCarId) {
        // 检查用户是否已登录，未登录则跳转到登录页面
        if (!this.ensureLoggedIn(context, true)) {
            // When the user is not logged in, the login page opens for request code 110 and the
            // car page does not, so the H5 page has to call again after logging in.
            return;
        }

        // 创建 Intent 并设置必要的参数
        Intent intent = new Intent();
        // carLevel 5 and isBYAdd true are fixed. Only source, the two flags and an optional car id
        // come from the caller.
        intent.putExtra("source", source);
        intent.putExtra("carLevel", 5);
        intent.putExtra("isBYAdd", true);
        intent.putExtra("jumpCompleteCar", isActivityJump);
        intent.putExtra("isSuperMembers",isSuperMembers);
        // The Intent only collects extras. Its Bundle goes to addOrUpdateCar with request code
        // 10002, the same code that openAddCarManual and openCarSelection use for adding a car.
        if(!TextUtils.isEmpty(itemCarId)){
            intent.putExtra(PriviRaDetailLookup.VEHICLE_CLASS_KEY, itemCarId);
        }

        // 打开添加车辆页面
        ModelsManager.getInstance().addOrUpdateCar(context, intent.getExtras(), 10002);
    }


    /**
     * 解析输入的参数字符串，并提取其中的名字字段。
     * @param params 包含 JSON 数据的字符串，该字符串经过 URL 编码。
     * @param callBackFunction 回调函数，用于返回操作结果给 JavaScript 层。
     * @return 提取到的名字字段值，如果未提取到则返回空字符串。
     */
    public String parseNameParam(String params, CallBackFunction callBackFunction) {
        // Returns the name only when it is present and non-empty, right after sending success.
        // Every other outcome sends a message and returns an empty string, so callers can treat an
        // empty result as failure.
        try {
            // 对传入的参数字符串进行 UTF-8 解码
            String itemParams = URLDecoder.decode(params, "UTF-8");

            // 将解码后的字符串转换为 JSON 对象
            JSONObject jsonObject = new JSONObject(itemParams);

            // 从 JSON 对象中提取 "name" 字段的值
            String name = jsonObject.getString("name");

            // 如果提取到的名字不为空，调用回调函数并返回名字
            if (!TextUtils.isEmpty(name)) {
                callBackFunction.onCallBack("success");
                return name;
            } else {
                // 如果提取到的名字为空，调用回调函数并返回错误信息
                callBackFunction.onCallBack("name is empty");
            }
        } catch (Exception e) {
            // 记录异常日志并捕获任何可能的异常
            DTReportAPI.reportError(e, null);
            // A missing name key throws JSONException, and its message is sent instead of "name is
            // empty".
            callBackFunction.onCallBack(e.getMessage());
        }
        // 默认返回空字符串
        return "";
    }


    /**
     * 启动登录 Activity 并处理返回结果，用于 401 异常后重新登录。
     * @param context 上下文，通常是触发该操作的 Activity 的引用。
     * @param url 请求失败的 URL 地址，未使用。
     */
    public void startLoginAfter401(Activity context, String url) {
        // 创建 Intent 并设置标志位
        Intent intent = new Intent(context, LoginActivity.class);
        // SINGLE_TOP reuses a login page that is already on top of the task instead of stacking a
        // second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Both intoType and the request code come from the SignInagain_401 entry, so the caller's
        // onActivityResult can recognize this flow by that code. url is not used.
        intent.putExtra("intoType", BackLoginActivityTo.SignInagain_401.getIntoType());

        // 启动登录 Activity 并等待返回结果
        context.startActivityForResult(intent, BackLoginActivityTo.SignInagain_401.getResultCode());
    }


    /**
     * 检查用户是否已登录，并通过回调函数返回用户信息。
     * @param context  上下文，通常是触发该操作的 Activity 的引用。
     * @param callBackFunction 回调函数，用于返回用户信息给 JavaScript 层。
     * @return 如果用户未登录，返回 true；否则返回 false。
     */
    public boolean checkLoginWithCallback(Activity context, CallBackFunction callBackFunction) {
        // Passes needActivityResult as true, so a missing login opens the login page for request
        // code 110.
        return checkLoginCallback(context, callBackFunction, true);
    }

    /**
     * 检查用户是否已登录，并通过回调函数返回用户信息。
     * @param context 上下文，通常是触发该操作的 Activity 的引用。
     * @param callBackFunction 回调函数，用于返回用户信息给 JavaScript 层。
     * @param needActivityResult 是否以 startActivityForResult 方式打开登录界面。
     * @return 如果用户未登录，返回 true；如果用户已登录，返回 false。
     */
    public boolean checkLoginCallback(Activity context, CallBackFunction callBackFunction, Boolean needActivityResult) {
        // 获取用户信息
        boolean ensureLoggedIn = this.ensureLoggedIn(context, needActivityResult);
        // Exactly one thing happens: either the login page opens and nothing is sent to
        // JavaScript, or the profile JSON is sent, never both.
        if (!ensureLoggedIn) {
            return true; // 如果用户未登录，则返回 true
        } else {
            this.callbackUserInfo(context, callBackFunction);
            return false; // 如果用户已登录，则返回 false
        }
    }

    /**
     * Delegates to callbackUserProfile, so both names send the same profile JSON.
     */
    public void callbackUserInfo(Activity context, CallBackFunction callBackFunction){
        this.callbackUserProfile(context,callBackFunction);
    }

    /**
     * Wraps confirm and isNotifyEnabled in a successful JSApiResEntity and sends it as a JSON
     * string. requestNotifyPermission uses this for all three of its outcomes; for example,
     * notifications already on give confirm false and isNotifyEnabled true.
     */
    public final void callbackNotifyStatus(CallBackFunction callFuntion,boolean confirm,boolean isNotifyEnabled){
        Map<Object, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("confirm",confirm);
        stringObjectMap.put("isNotifyEnabled",isNotifyEnabled);
        callFuntion.onCallBack(JsonUtil.toJson(new JSApiResEntity(true, "", stringObjectMap)));
    }

    /**
     * H5 actityBridge：已登录时回传用户信息，未登录时打开登录页（startActivityForResult）。
     * @param context 上下文，通常是触发该操作的 Activity 的引用。
     * @param callBackFunction 回调函数，用于返回用户信息给 JavaScript 层。
     */
    public void openActityBridge(Activity context, CallBackFunction callBackFunction) {
        // Same as checkLoginWithCallback but drops its return value, so the H5 side learns the
        // result only from whether the profile callback arrives.
        checkLoginWithCallback(context, callBackFunction);
    }

    /**
     * H5 setUserCarInfo：补全当前车型，没有车型时选择车型（同 openWebViewWithCar）。
     * @param context 上下文，通常是触发该操作的 Activity 的引用。
     * @param source 页面来源，未使用。
     */
    public void setUserCarInfo(Activity context, String source) {
        // source is passed to openWebViewWithCar, which does not use it.
        openWebViewWithCar(context, source);
    }

    /**
     * 打开 WebView 并传递车辆信息
     * @param context 上下文，通常是触发该操作的 Activity 的引用。
     * @param source 页面来源，未使用。
     */
    public void openWebViewWithCar(Activity context, String source) {
        // 获取当前车辆信息
        PriviRaDetailModel priviRaDetailModel = ModelsManager.getInstance().getCurrentCar();
        if (priviRaDetailModel == null) {
            priviRaDetailModel = ModelsManager.getInstance().getCurrentCar();
        }

        // An existing current car goes to complementCarWithItem with source /webView, the values 5
        // and 0, and request code 10002. With no car, addCarByCode opens with the same source and
        // code.
        if (priviRaDetailModel != null) {
            ModelsManager.getInstance().complementCarWithItem(context, priviRaDetailModel, "/webView", 5, 0, 10002);
        } else {
            ModelsManager.getInstance().addCarByCode(context, "/webView", 10002);
        }
    }

    /**
     * 应用视频配置到 WebView
     * @param kernelSystemWebView H5所在的webview
     * @param params 包含视频配置参数的字符串（经过 URL 编码）
     * @param callBackFunction 回调函数，未使用
     */
    public void applyVideoConfig(final WebView kernelSystemWebView, String params, CallBackFunction callBackFunction) {
        // The callback is never called, so H5 gets no reply on success or failure. A missing or
        // non-integer config throws and is reported, and the video settings stay as they were.
        try {
            // 对传入的参数进行 UTF-8 解码
            String itemParams = URLDecoder.decode(params, "UTF-8");

            // 将解码后的字符串解析为 JSON 对象
            JSONObject jsonObject = new JSONObject(itemParams);

            // 从 JSON 对象中提取视频配置参数
            int video_config = jsonObject.getInt("config");

            // 设置 WebView 的视频参数
            this.setVideoParams(kernelSystemWebView, video_config);

        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
            e.getMessage();
        }
    }

    /**
     * 打开相机录制界面
     * @param context 上下文，通常是触发该操作的 Activity 的引用。
     * @param canTakePhoto 大于 0 时 features 为 259，否则为 257。
     * @param maxMediaSelectCount 最大可选择媒体数量。
     * @param isImage 是否为图片模式。
     * @param isShowText 排序标志，作为 sort 参数传递。
     * @param videoDuration 视频录制最大时长。
     * @param cameraResquestType 请求码，用于在 onActivityResult 中识别请求来源。
     */
    public void openCameraRecording(Activity context, int canTakePhoto,int maxMediaSelectCount, boolean isImage, boolean isShowText, int videoDuration, int cameraResquestType) {
        // 创建启动 CameraRecordingActivity 的 Intent
        Intent intent = new Intent(context, CameraRecordingActivity.class);

        // 设置功能特征标志
        intent.putExtra("features", canTakePhoto > 0 ? 259 : 257);

        // 设置是否按顺序选择媒体文件
        intent.putExtra("sort", isShowText);

        // 设置最大可选择媒体数量
        intent.putExtra("maxNum", maxMediaSelectCount);

        // 设置是否为图片模式
        intent.putExtra("isImage", isImage);

        // 如果提供了视频录制时长，则设置该参数
        if (videoDuration > 0) {
            // durationMax is set only for positive values, so zero or a negative value leaves the
            // recorder's own default.
            intent.putExtra("durationMax", videoDuration);
        }

        // 使用指定的请求码启动 Activity 并等待结果
        context.startActivityForResult(intent, cameraResquestType);
    }


    /**
     * 打开收银台页面
     *
     * @param context  上下文
     * @param params   请求参数
     * @param intoType 来源
     */
    public void openCheckout(Activity context, String params, String intoType) {
        // 创建Bundle对象，用于传递参数
        Bundle bundle = new Bundle();
        // An empty params skips parsing, and the checkout page still opens with only source and
        // intoType WebView.
        if (!TextUtils.isEmpty(params)) {
            // Decoding and JSON errors are only printed, not reported. The page still opens,
            // without the order fields.
            try {
                // 对参数进行解码
                params = URLDecoder.decode(params, "UTF-8");
                // 解析JSON字符串
                JSONObject jsonObject = new JSONObject(params);
                // 获取OrderId
                if (jsonObject.has("orderId")) {
                    // orderId from H5 is stored under the key OrderID, while every other key keeps
                    // its name. optString turns every value into text, so a numeric payMoney of
                    // 12.5 arrives as "12.5".
                    bundle.putString("OrderID", jsonObject.optString("orderId", ""));
                }
                // 获取orderType
                if (jsonObject.has("orderType")) {
                    bundle.putString("orderType", jsonObject.optString("orderType", ""));
                }
                // 获取orderScene
                if (jsonObject.has("orderScene")) {
                    bundle.putString("orderScene", jsonObject.optString("orderScene", ""));
                }
                // 获取chargingOrderNo
                if (jsonObject.has("chargingOrderNo")) {
                    bundle.putString("chargingOrderNo", jsonObject.optString("chargingOrderNo", ""));
                }
                // 获取CallBackUrl
                if (jsonObject.has("CallBackUrl")) {
                    bundle.putString("CallBackUrl", jsonObject.optString("CallBackUrl", ""));
                }
                // 获取isShowViewOrder
                if (jsonObject.has("isShowViewOrder")) {
                    bundle.putString("isShowViewOrder", jsonObject.optString("isShowViewOrder", ""));
                }
                // 获取extendInfo
                if (jsonObject.has("extendInfo")) {
                    bundle.putString("extendInfo", jsonObject.optString("extendInfo", ""));
                }
                // 获取pageReferSoure
                if (jsonObject.has("pageReferSoure")) {
                    bundle.putString("pageReferSoure", jsonObject.optString("pageReferSoure", ""));
                }
                // 获取token
                if (jsonObject.has("token")) {
                    bundle.putString("token", jsonObject.optString("token", ""));
                }
                // 获取payWay
                if (jsonObject.has("payWay")) {
                    bundle.putString("payWay", jsonObject.optString("payWay", ""));
                }
                // 获取payMoney
                if (jsonObject.has("payMoney")) {
                    bundle.putString("payMoney", jsonObject.optString("payMoney", ""));
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // 添加其他参数
        bundle.putString("source",intoType);
        // intoType is always WebView here. The caller's intoType argument is stored under source
        // instead.
        bundle.putString("intoType","WebView");
        RouterBuilder.fromUrl(FilterRouterAtivityEnums.checkout.getFormat()).withBundle(bundle).start(context);
    }


    /**
     * 在使用原生页面进行预下单选择门店
     *
     * @param context  上下文
     * @param params   请求参数
     * @param intoType 来源
     */
    public void openSelectShop(Activity context, String params, String intoType, int requestCode) {
        // 创建Bundle对象，用于传递参数
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(params)) {
            // A decode failure is reported, and parsing goes on with the raw string, so JSON that
            // was never encoded still works.
            try {
                // 对参数进行解码，解码失败时使用原始参数
                params = URLDecoder.decode(params, "UTF-8");
            } catch (Exception e) {
                DTReportAPI.reportError(e, null);
                e.printStackTrace();
            }
            // Each key is copied only when present. getInt or getBoolean throws on a wrong type,
            // which stops copying at that key; earlier keys stay in the bundle and the page still
            // opens.
            if (!TextUtils.isEmpty(params)) {
                try {
                    // 解析JSON字符串
                    JSONObject jsonObject = new JSONObject(params);
                    // 获取ShowType
                    if (jsonObject.has("ShowType")) {
                        // ShowType and showType are both accepted and kept as separate keys, and
                        // so are Products and products.
                        bundle.putInt("ShowType", jsonObject.getInt("ShowType"));
                    }
                    // 获取showType
                    if (jsonObject.has("showType")) {
                        bundle.putInt("showType", jsonObject.getInt("showType"));
                    }
                    // 获取serviceType
                    if (jsonObject.has("serviceType")) {
                        bundle.putInt("serviceType", jsonObject.getInt("serviceType"));
                    }
                    // 获取支持地图
                    if (jsonObject.has("isSupportMap")) {
                        bundle.putBoolean("isSupportMap", jsonObject.getBoolean("isSupportMap"));
                    }
                    // 获取查看地图
                    if (jsonObject.has("isStoreViewMap")) {
                        bundle.putBoolean("isStoreViewMap", jsonObject.getBoolean("isStoreViewMap"));
                    }
                    // 获取移除checkbox
                    if (jsonObject.has("isRemoveCheckBox")) {
                        bundle.putBoolean("isRemoveCheckBox", jsonObject.getBoolean("isRemoveCheckBox"));
                    }
                    // 获取orderType
                    if (jsonObject.has("orderType")) {
                        bundle.putString("orderType", jsonObject.getString("orderType"));
                    }
                    // 获取orderId
                    if (jsonObject.has("orderId")) {
                        bundle.putString("orderId", jsonObject.getString("orderId"));
                    }
                    // 获取Products
                    if (jsonObject.has("Products")) {
                        bundle.putString("Products", jsonObject.getString("Products"));
                    }
                    // 获取products
                    if (jsonObject.has("products")) {
                        bundle.putString("products", jsonObject.getString("products"));
                    }

                    // 获取serviceIds并拼接为pids
                    if (jsonObject.has("serviceIds")) {
                        // serviceIds are joined with semicolons into pids, so ["11","22"] becomes
                        // "11;22". A pids key in the same request is handled afterwards and
                        // overwrites that value.
                        JSONArray jsonArray = jsonObject.getJSONArray("serviceIds");
                        List<String> arrayList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            arrayList.add(jsonArray.getString(i));
                        }
                        bundle.putString("pids", TextUtils.join(";", arrayList));
                    }
                    // 获取pids
                    if (jsonObject.has("pids")) {
                        bundle.putString("pids", jsonObject.getString("pids"));
                    }
                    // 获取activityId
                    if (jsonObject.has("activityId")) {
                        bundle.putString("activityId", jsonObject.getString("activityId"));
                    }
                    // 获取shopId
                    if (jsonObject.has("shopId")) {
                        bundle.putString("shopId", jsonObject.getString("shopId"));
                    }
                    // 获取pageChannel
                    if (jsonObject.has("pageChannel")) {
                        bundle.putString("pageChannel", jsonObject.getString("pageChannel"));
                    }
                    // 获取processType
                    if (jsonObject.has("processType")) {
                        bundle.putInt("processType", jsonObject.getInt("processType"));
                    }
                    // 获取ShopType
                    if (jsonObject.has("shopType")) {
                        bundle.putString("shopType", jsonObject.getString("shopType"));
                    }
                    // 获取SelectResult
                    if (jsonObject.has("SelectResult")) {
                        // SelectResult defaults to true when H5 leaves it out, while every other
                        // flag in this block is simply left unset.
                        bundle.putBoolean("SelectResult", jsonObject.getBoolean("SelectResult"));
                    } else {
                        bundle.putBoolean("SelectResult", true);
                    }
                    // 获取pageSource
                    if (jsonObject.has("pageSource")) {
                        bundle.putString("pageSource", jsonObject.getString("pageSource"));
                    }
                    // 获取businessChannel
                    if (jsonObject.has("businessChannel")) {
                        bundle.putString("businessChannel", jsonObject.getString("businessChannel"));
                    }
                    if (jsonObject.has("strategyIdList")) {
                        // strategyIdList is stored as a Serializable ArrayList, not a joined
                        // string, so the target page reads it as a list.
                        JSONArray jsonArray = jsonObject.getJSONArray("strategyIdList");
                        ArrayList<String> arrayList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            arrayList.add(jsonArray.getString(i));
                        }
                        bundle.putSerializable("strategyIdList", arrayList);
                    }
                } catch (Exception e) {
                    DTReportAPI.reportError(e, null);
                    e.printStackTrace();
                }
            }
        }
        // 添加pageSourceAB参数
        bundle.putString("pageSourceAB", "others");
        // 添加其他参数
        bundle.putString("source",intoType);
        bundle.putString("intoType", "WebView");
        // requestCode comes from the caller, unlike the select-shop path in openNativePage, which
        // always uses 8.
        RouterBuilder.fromUrl(FilterRouterAtivityEnums.selectShop.getFormat()).withBundle(bundle).withRequestCode(requestCode).start(context);
    }


    /**
     * 检查用户的登录状态，并在必要时执行登出操作。
     * @param params 包含 JSON 数据的字符串，该字符串经过 URL 编码。
     * @param context 上下文，通常是触发该操作的 Activity 的引用。
     * @param callBackFunction 回调函数，用于返回操作结果给 JavaScript 层。
     */
    public void checkLoginStatus(String params, Context context, CallBackFunction callBackFunction) {
        // 默认配置为仅登出
        Boolean pushLoginPageForZhuGe = true;
        // The request time is taken before the network call so that a later 401 can be checked
        // against UserUtil.isBeforeExpireTime with this time.
        final long requestTime = System.currentTimeMillis();
        try {
            // Without params, onlyLogout stays true. With params, the onlyLogout key is required,
            // and a missing key ends the method in the JSONException handler before any request is
            // sent.
            if (!TextUtils.isEmpty(params)) {
                // 对传入的参数字符串进行 UTF-8 解码
                String itemParams = URLDecoder.decode(params, "UTF-8");

                // 将解码后的字符串转换为 JSON 对象
                JSONObject jsonObject = new JSONObject(itemParams);

                // 从 JSON 对象中提取 "onlyLogout" 字段的值
                pushLoginPageForZhuGe = jsonObject.getBoolean("onlyLogout");
            }

            // 构建请求 URL
            String url = ApiUrls.getBaseUrl(9) + "/cl-user-auth-login/login/isLogin";

            // 构建请求体
            JSONObject jsonObject = new JSONObject();
            // logoutPolicy onlyLogout is sent when onlyLogout is true or there is no callback.
            // Otherwise the request body is an empty JSON object.
            if (pushLoginPageForZhuGe || callBackFunction == null) {
                jsonObject.put("logoutPolicy", "onlyLogout");
            }

            // 发起 POST 请求
            OkhttpReqAgent okhttpReqAgent = new OkhttpReqAgent(OkHttpWrapper.getInstance());
            // Only a 401 failure leads to any action. Success and every other failure code are
            // ignored, so the callback hears nothing in those cases.
            okhttpReqAgent.postJson(url, jsonObject.toString(),new OkhttpReqAgent.AjaxCallBack() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(Object response) {
                }

                @Override
                public void onSuccess(int errorNo, Object response) {
                }

                @Override
                public void onFailure(int errorNo, String responseString) {
                    if (errorNo == 401) {
                        // When UserUtil.isBeforeExpireTime(requestTime) is true, the 401 is
                        // ignored: no reply is sent and no logout runs.
                        boolean isNewExpireTime = UserUtil.getInstance().isBeforeExpireTime(requestTime);

                        if (isNewExpireTime){
                            return;
                        }
                        if (callBackFunction != null){
                            // success is sent before the local logout runs, and
                            // logoutOnTokenExpired never opens the login page.
                            callBackFunction.onCallBack("success");
                        }
                        logoutOnTokenExpired(context);
                    }
                }
            });
        } catch (UnsupportedEncodingException e) {
            // 记录编码异常日志并捕获异常
            DTReportAPI.reportError(e, null);
        } catch (JSONException e) {
            // 记录 JSON 解析异常日志并捕获异常
            DTReportAPI.reportError(e, null);
        }
    }


    /**
     * 调用 WebView 中的 JavaScript 函数 onVideoPlay
     * @param webView 视频播放界面的 WebView 实例
     */
    public void notifyVideoPlay(WebView webView) {
        // The same script is passed to JSHookAop.loadUrl and then to the WebView itself. The page
        // needs a global onVideoPlay function for the call to do anything.
        JSHookAop.loadUrl(webView,"javascript:onVideoPlay();");
        webView.loadUrl("javascript:onVideoPlay();");
    }

    /**
     * 打开车辆选择页面，并根据不同情况处理车辆信息
     * @param context 上下文，通常是触发该操作的 Activity 的引用。
     * @param source 页面来源，标识车辆选择操作的发起页面。
     * @param params 包含车辆信息的参数字符串（经过 URL 编码）
     */
    public void openCarSelection(Activity context, String source, String params) {
        // 确保用户已经登录，如果没有登录则跳转到登录页面
        if (!this.ensureLoggedIn(context, true)) {
            // When the user is not logged in, the login page opens for a result and this method
            // returns; nothing is kept to resume the selection later.
            return;
        }

        // 初始化参数变量
        int carLevel = 4;
        // Defaults used when params leave a key out or fail to parse: level 4, jump true, member
        // false and no car id.
        String itemCarId = null;
        Boolean isActivityJump = true;
        Boolean isSuperMembers = false;

        // Parse errors are reported but do not stop the flow, so the defaults above still open a
        // car page.
        try {
            // 对传入的参数字符串进行 UTF-8 解码
            String itemParams = URLDecoder.decode(params, "UTF-8");

            // 将解码后的字符串解析为 JSON 对象
            JSONObject jsonObject = new JSONObject(itemParams);

            // 从 JSON 对象中提取车辆等级、是否需要跳转到完成车型界面和车辆 ID
            if (jsonObject.has("carLevel")) {
                carLevel = jsonObject.getInt("carLevel");
            }
            if (jsonObject.has("jumpCompleteCar")) {
                isActivityJump = jsonObject.getBoolean("jumpCompleteCar");
            }
            if (jsonObject.has("isSuperMembers")) {
                isSuperMembers = jsonObject.getBoolean("isSuperMembers");
            }
            if (jsonObject.has(PriviRaDetailLookup.VEHICLE_CLASS_KEY)) {
                itemCarId = jsonObject.getString(PriviRaDetailLookup.VEHICLE_CLASS_KEY);
            }

        } catch (Exception e) {
            // 记录异常信息并捕获任何可能的异常
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }

        // 根据车辆 ID 获取车辆详细信息
        PriviRaDetailModel priviRaDetailModel = ModelsManager.getInstance().getCarById(itemCarId);

        // 根据不同的情况选择相应的操作
        Bundle mBundle = new Bundle();
        mBundle.putString("source", source);
        mBundle.putInt("carLevel", carLevel);
        mBundle.putBoolean("isBYAdd", true);
        mBundle.putBoolean("jumpCompleteCar", isActivityJump);
        mBundle.putBoolean("isSuperMembers", isSuperMembers);
        if(!TextUtils.isEmpty(itemCarId)){
            mBundle.putString(PriviRaDetailLookup.VEHICLE_CLASS_KEY, itemCarId);
        }
        // A car found by id opens the change flow with request code 10009. Otherwise the
        // add-or-update flow opens with 10002. Both get the same bundle.
        if (priviRaDetailModel != null) {
            ModelsManager.getInstance().changeCar(context, mBundle, 10009);
        } else {
            ModelsManager.getInstance().addOrUpdateCar(context, mBundle, 10002);
        }
    }

    /**
     * 根据车辆等级打开 WebView 并传递车辆信息
     * @param context 上下文，通常是触发该操作的 Activity 的引用。
     * @param params 包含车辆等级信息的参数字符串（经过 URL 编码）
     * @param callBackFunction 回调函数，用于返回操作结果给 JavaScript 层。
     */
    public void openWebViewByCarLevel(Activity context, String params, CallBackFunction callBackFunction) {
        // optInt returns 0 for a missing or non-numeric carLevel, so both are rejected as invalid.
        // Any non-zero value, negative ones included, starts the add-car flow with source /webView
        // and request code 10002, and no reply is sent on that path.
        try {
            // 对传入的参数进行 UTF-8 解码
            String itemParams = URLDecoder.decode(params, "UTF-8");

            // 将解码后的字符串解析为 JSON 对象
            JSONObject json = new JSONObject(itemParams);

            // 从 JSON 对象中提取车辆等级
            int carLevel = json.optInt("carLevel");

            // 检查车辆等级是否有效
            if (carLevel == 0) {
                // 如果车辆等级无效，则通过回调函数返回错误信息
                callBackFunction.onCallBack("carLevel is invalid");
                return;
            }
            ModelsManager.getInstance().addCarWithSource(context, "/webView", carLevel, 10002);
        } catch (UnsupportedEncodingException | JSONException e) {
            // 捕获并处理可能的编码或 JSON 解析异常
            // 通过回调函数返回错误信息
            callBackFunction.onCallBack("data is invalid");
        }
    }


    /**
     * 分发添加页面访问量的请求
     * @param listener 添加页面访问量的监听器
     * @param params 包含页面 URL 的参数字符串（经过 URL 编码）
     */
    public void dispatchAddPV(BridgeWebView.OnAddPVListener listener, String params) {
        // Decode and JSON errors are swallowed without being reported, and a missing url does
        // nothing. The listener always gets true as its second argument.
        try {
            // 对传入的参数进行 UTF-8 解码
            String itemParams = URLDecoder.decode(params, "UTF-8");

            // 将解码后的字符串解析为 JSON 对象
            JSONObject jsonObject = new JSONObject(itemParams);

            // 检查 JSON 对象中是否包含 "url" 字段
            if (jsonObject.has("url")) {
                // 获取 URL 并调用监听器方法
                listener.OnAddPVListener(jsonObject.getString("url"), true);
            }
        } catch (JSONException | UnsupportedEncodingException e) {
            // 忽略解析或编码异常
        }
    }

    /**
     * 检查用户是否已登录，如果未登录则跳转到登录页面
     * @param context 上下文
     * @param functionName 方法名
     * @param params 请求参数
     * @param baseWebviewParam WebView基础参数
     * @param webViewCallback WebView回调函数
     */
    @SuppressLint("CheckResult")
    public boolean checkLoginForWeb(Context context, String functionName, String params, WebView baseWebviewParam, JBCallback webViewCallback) {
        // fromWhere holds the WebView's current URL, or a fixed placeholder text when no WebView
        // is given, and is used only in the error entity.
        String fromWhere = "webView为空";
        if (null != baseWebviewParam) {
            fromWhere = baseWebviewParam.getUrl();
        }

        // Returns true whenever the user is not logged in, whatever happens next, so callers
        // should stop the requested action. false means logged in and nothing was done.
        if (UserUtil.getInstance().isNotLoggedIn()) {
            // 检查context是否为FragmentActivity的实例
            if (context instanceof FragmentActivity) {
                // 设置回调函数
                WebModuleHelper.getInstance().setCallback(webViewCallback, new JSApiResEntity(true, "未登录已前往登录"));
                // 创建Intent并跳转到登录页面
                Intent intent = new Intent(context, LoginActivity.class);
                // The JavaScript callback is answered before the login finishes. Because the
                // result handler calls methods on baseWebviewParam, this branch needs a non-null
                // WebView.
                new ActivityResultRouter.ResultBuilder<>(context).launchWith(intent, null)
                        .subscribe(result -> {
                            // Success is read from the isLoginSuccess extra of the returned
                            // intent. Then the page gets the thappuserinfochange message and is
                            // reloaded, while a cancelled login leaves the page as it was.
                            if (result.getIntent() != null && result.getIntent().getBooleanExtra("isLoginSuccess", false)) {
                                JBUtils.sendMessage("thappuserinfochange", baseWebviewParam, "");
                                baseWebviewParam.reload();
                            }
                        });
            } else {
                // 设置回调函数
                WebModuleHelper.getInstance().setCallback(webViewCallback, new JSApiResEntity(false, "上下文异常"), new JSBridgeErrorEntity(functionName, params, fromWhere));
            }
            return true;
        }
        return false;
    }


    /**
     * 检查登录状态并重新加载WebView
     * @param context 上下文对象
     * @param sceneManager WebView场景管理器
     * @param functionName JS调用的方法名
     * @param params WebView参数
     * @param baseWebviewParam WebView实例
     * @param webCallback WebView回调函数
     */
    @SuppressLint("CheckResult")
    public void checkLoginAndReload(Context context, CommonWebViewFragment sceneManager, String functionName, String params, WebView baseWebviewParam, TuHuJsCallback webCallback) {
        //获取webView当前的链接
        String fromWhere = "webView为空";
        if (null != baseWebviewParam) {
            fromWhere = baseWebviewParam.getUrl();
        }
        //是否登录成功后刷新页面
        boolean needReload = false;
        // params here is parsed as JSON without URL decoding, unlike the decoding methods above.
        // Bad JSON is reported and needReload stays false.
        try {
            JSONObject jsonObject = new JSONObject(params);
            needReload = jsonObject.optBoolean("needReload", false);
        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
        // Copied into a final local variable so the lambda below can read it.
        final boolean finalNeedReload = needReload;
        // A logged-in user gets the user info at once. Otherwise the reply waits for the login
        // result, and a context that is not a FragmentActivity gets a failure entity.
        if (UserUtil.getInstance().isNotLoggedIn()) {
            // 检查context是否为FragmentActivity的实例
            if (context instanceof FragmentActivity) {
                Intent intent = new Intent(context, LoginActivity.class);
                if (sceneManager != null) {
                    // The scene type login is set on the fragment before the login page starts.
                    sceneManager.setSceneType("login");
                }
                new ActivityResultRouter.ResultBuilder<>(context).launchWith(intent, null)
                        .subscribe(result -> {
                            // Success and cancellation both reply with success true and the
                            // current user info; only the message differs, empty or the cancel
                            // text. Only a successful login with needReload also reloads the page.
                            if (result.getIntent() != null && result.getIntent().getBooleanExtra("isLoginSuccess", false)) {
                                if (finalNeedReload) {
                                    WebModuleHelper.getInstance().setCallback(webCallback, new JSApiResEntity(true, "", BridgeDataUtil.getUserInfo()));
                                    baseWebviewParam.reload();
                                } else {
                                    WebModuleHelper.getInstance().setCallback(webCallback, new JSApiResEntity(true, "", BridgeDataUtil.getUserInfo()));
                                }
                            } else {
                                WebModuleHelper.getInstance().setCallback(webCallback, new JSApiResEntity(true, "用户取消登录", BridgeDataUtil.getUserInfo()));
                            }
                        });
            } else {
                WebModuleHelper.getInstance().setCallback(webCallback, new JSApiResEntity(false, "上下文异常"), new JSBridgeErrorEntity(functionName, params, fromWhere));
            }
        } else {
            WebModuleHelper.getInstance().setCallback(webCallback, new JSApiResEntity(true, "", BridgeDataUtil.getUserInfo()));
        }
    }

    /**
     * 检查指定的应用程序包是否已安装
     * @param context 上下文，通常是触发该操作的 Activity 的引用。
     * @param params 包含应用程序包名的参数字符串（经过 URL 编码）
     * @param callBackFunction 回调函数，用于返回操作结果给应用层。
     */
    public void checkPackageInstalled(Activity context, String params, CallBackFunction callBackFunction) {
        // Replies with a status string: 1 means installed, 0 not installed, and 3 means the params
        // were empty, could not be decoded or could not be parsed.
        try {
            // 对传入的参数进行 UTF-8 解码
            String itemParams = URLDecoder.decode(params, "UTF-8");

            // 如果解码后的字符串为空，则返回状态 "3"
            if (TextUtils.isEmpty(itemParams)) {
                callBackFunction.onCallBack("3");
                return;
            }

            try {
                // 将解码后的字符串解析为 JSON 对象
                JSONObject jsonObject = new JSONObject(itemParams);
                // 从 JSON 对象中提取 "package" 字段
                String item = jsonObject.getString("package");

                // 检查应用程序是否已安装
                if (!CheckAppExistUtils.isAppInstalled(context, item)) {
                    // 如果应用程序未安装，则返回状态 "0"
                    callBackFunction.onCallBack("0");
                } else {
                    // 如果应用程序已安装，则返回状态 "1"
                    callBackFunction.onCallBack("1");
                }
            } catch (JSONException e) {
                // 捕获并处理可能的 JSON 解析异常
                DTReportAPI.reportError(e, null);
                callBackFunction.onCallBack("3");
                e.printStackTrace();
            }

        } catch (UnsupportedEncodingException | IllegalArgumentException | NullPointerException e) {
            // 捕获并处理可能的编码异常
            // 如果解码失败，则返回状态 "3"
            DTReportAPI.reportError(e, null);
            // IllegalArgumentException covers malformed percent escapes in params, and
            // NullPointerException covers a null params.
            callBackFunction.onCallBack("3");
            e.printStackTrace();
        }
    }

    /**
     * Reads a comma-separated list of allowed URL prefixes stored under ThirdAppWhiteList and
     * reports whether itemUrl starts with any non-empty one. No stored list means no URL is
     * allowed.
     */
    public boolean isInWhiteList(Context context, String itemUrl) {
        LocalStore localStore = new LocalStore<>(context);
        String whiteList = localStore.getString("ThirdAppWhiteList");
        if(TextUtils.isEmpty(whiteList)){
            return false;
        }
        if (!TextUtils.isEmpty(whiteList)) {
            // Entries are split on commas without trimming, so "a, b" gives the prefix " b" with a
            // leading space, which ordinary URLs never match.
            List<String> whiteListSizeArray = Arrays.asList(whiteList.split(","));
            boolean match = JsBridgeHandler.startsWithAnyPrefix(itemUrl,whiteListSizeArray);
            if(match){
                return true;
            }
        }
        return false;
    }


    /**
     * 关闭指定的Activity页面
     * @param context 上下文
     * @param params 请求参数
     * @param callBackFunction 回调函数
     */
    public void closeActivity(Context context, String params, CallBackFunction callBackFunction) {
        // Finishes only when context is an Activity. params and callBackFunction are not used, so
        // no reply is sent.
        if(context instanceof Activity) {
            ((Activity) context).finish();
        }
    }


    /**
     * 上传图片
     * @param type 上传类型，为 1 时返回结果对象列表，否则返回地址列表
     * @param context 上下文
     * @param selectPathList 选择的路径列表 本地压缩过的路径
     */
    public void uploadImages(int type, Activity context, ArrayList<String> selectPathList, double maxImageSize, double maxVideoSize, JBCallback javascriptCallback) {
        // Null or empty input returns without any callback, so the page gets no reply.
        if (selectPathList == null || selectPathList.isEmpty()) {
            return;
        }
        // Both lists are filled in one pass over the results: plain URLs for any type other than
        // 1, and result beans for type 1. Only one of them is sent.
        final ArrayList<String> list = new ArrayList<>();
        final ArrayList<UploadPictureResultBean> resultList = new ArrayList<>();

        // The JavaUploadSwitch config value picks the uploader. "1", which is also the default
        // when the value is unset, uses FileUploader, and any other value uses the dialog-based
        // UploadDialogHelper.
        if (FLAG_TRUE.equals(ApiConfigCache.getInstance().getValueOrDefault(APIConfigEnum.JavaUploadSwitch, "1"))) {
            FileUploader uploader = new FileUploader();
            // Limits are overridden only when positive, so 0 keeps the uploader's own default.
            if (maxImageSize > 0) {
                uploader.imageSizeLimit = maxImageSize;
            }
            if (maxVideoSize > 0) {
                uploader.videoSizeLimit = maxVideoSize;
            }
            // With autoStart false, nothing uploads until startUpload is called on the object
            // returned at the end of this chain.
            uploader.autoStart = false;
            uploader.uploadFilesSimple(context, selectPathList, true, new JavaUploadCallback() {
                @Override
                public void onUploadExit() {
                    // Every outcome replies with success true, and the result text inside the map
                    // is what tells exit, success, cancel and failure apart.
                    HashMap<String, Object> map = SingleEntryMapFactory.create("result", "用户退出，上传中断");
                    WebModuleHelper.getInstance().setCallback(javascriptCallback, new JSApiResEntity(true, "", map), null);
                }

                @Override
                public void onUploadSuccess(ArrayList<UploadPathLinks> uploadPathLinks) {
                    for (int i = 0; i < uploadPathLinks.size(); i++) {
                        UploadPathLinks uploadPathLink = uploadPathLinks.get(i);
                        list.add(uploadPathLink.getImgVideoUrl());
                        // The media type is decided from the uploaded URL by
                        // MediaFileUtil.isVideoFile, while uploadImagesWithResult decides by
                        // whether a thumbnail URL is present.
                        String mediaType = MediaFileUtil.isVideoFile(uploadPathLink.getImgVideoUrl())
                                ? "video" : "image";
                        UploadPictureResultBean uploadPictureResultBean = new UploadPictureResultBean(mediaType, uploadPathLink.getImgVideoUrl(), uploadPathLink.getVideoThumbnailUrl());
                        resultList.add(uploadPictureResultBean);
                    }
                    HashMap<String, Object> map = SingleEntryMapFactory.create("result", "图片上传成功");
                    // type 1 sends beans built from media type, URL and thumbnail. Any other value
                    // sends plain URL strings such as ["u1","u2"], in upload order.
                    map.put("paths", (type == 1) ? resultList : list);
                    WebModuleHelper.getInstance().setCallback(javascriptCallback, new JSApiResEntity(true, "", map), null);
                }

                @Override
                public void onUploadCancel() {
                    HashMap<String, Object> map = SingleEntryMapFactory.create("result", "图片上传取消");
                    WebModuleHelper.getInstance().setCallback(javascriptCallback, new JSApiResEntity(true, "", map), null);
                }

                @Override
                public void onUploadFailed(String errorMsg) {
                    HashMap<String, Object> map = SingleEntryMapFactory.create("result", "图片上传失败");
                    // A null or empty error message becomes an empty reason string.
                    map.put("reason", TextUtils.isEmpty(errorMsg) ? "" : errorMsg);
                    WebModuleHelper.getInstance().setCallback(javascriptCallback, new JSApiResEntity(true, "", map), null);
                }

                // Progress updates are not passed on to the page.
                @Override
                public void onUploadProcess(int i) {

                }
            }).startUpload();
        } else {
            UploadDialogHelper uploadDialogHelper = new UploadDialogHelper();
            if (maxImageSize > 0) {
                uploadDialogHelper.maxImageSize = maxImageSize;
            }
            if (maxVideoSize > 0) {
                uploadDialogHelper.maxVideoSize = maxVideoSize;
            }
            // The dialog path turns off the confirm step and tags the upload with field id forum.
            uploadDialogHelper.showConfirm = false;
            UploadParameters parameters = new UploadParameters();
            parameters.setFieldId("forum");
            // On this path onConfirm sends the same user-exit reply that onUploadExit sends on the
            // other path.
            uploadDialogHelper.builderWithParams(context, selectPathList, parameters, true, new UploadCallback() {
                @Override
                public void onConfirm() {
                    HashMap<String, Object> map = SingleEntryMapFactory.create("result", "用户退出，上传中断");
                    WebModuleHelper.getInstance().setCallback(javascriptCallback, new JSApiResEntity(true, "", map), null);
                }

                @Override
                public void onUploadSuccess(ArrayList<AuthorPathLinks> uploadPathLinks) {
                    for (int i = 0; i < uploadPathLinks.size(); i++) {
                        AuthorPathLinks uploadPathLink = uploadPathLinks.get(i);
                        list.add(uploadPathLink.getImgVideoUrl());
                        String mediaType = MediaFileUtil.isVideoFile(uploadPathLink.getImgVideoUrl())
                                ? "video" : "image";
                        UploadPictureResultBean uploadPictureResultBean = new UploadPictureResultBean(mediaType, uploadPathLink.getImgVideoUrl(), uploadPathLink.getVideoThumbnailUrl());
                        resultList.add(uploadPictureResultBean);
                    }
                    HashMap<String, Object> map = SingleEntryMapFactory.create("result", "图片上传成功");
                    map.put("paths", (type == 1) ? resultList : list);
                    WebModuleHelper.getInstance().setCallback(javascriptCallback, new JSApiResEntity(true, "", map), null);
                }

                @Override
                public void onCancel() {
                    HashMap<String, Object> map = SingleEntryMapFactory.create("result", "图片上传取消");
                    WebModuleHelper.getInstance().setCallback(javascriptCallback, new JSApiResEntity(true, "", map), null);
                }

                @Override
                public void onUploadError(String errorMsg) {
                    HashMap<String, Object> map = SingleEntryMapFactory.create("result", "图片上传失败");
                    map.put("reason", TextUtils.isEmpty(errorMsg) ? "" : errorMsg);
                    WebModuleHelper.getInstance().setCallback(javascriptCallback, new JSApiResEntity(true, "", map), null);
                }

                @Override
                public void onUploadProcess(int i) {

                }
            }).start();
        }
    }


    /**
     * 上传图片并通过WebView回调返回结果
     * @param context 上下文
     * @param selectList 选择的图片列表
     * @param javascriptCallback WebView回调接口
     * @param maxImageSize 最大图片尺寸
     * @param maxVideoSize 最大视频尺寸
     */
    public void uploadImagesWithResult(Activity context, ArrayList<String> selectList,
                                              TuHuJsCallback javascriptCallback, int maxImageSize, int maxVideoSize) {
        // Null or empty input returns without any callback.
        if (selectList == null || selectList.isEmpty()) {
            return;
        }

        if (FLAG_TRUE.equals(ApiConfigCache.getInstance().getValueOrDefault(APIConfigEnum.JavaUploadSwitch, "1"))) {
            FileUploader uploader = new FileUploader();
            uploader.autoStart = false;
            if (maxImageSize > 0) {
                uploader.imageSizeLimit = maxImageSize;
            }
            if (maxVideoSize > 0) {
                uploader.videoSizeLimit = maxVideoSize;
            }
            uploader.uploadFilesSimple(context, selectList, true, new JavaUploadCallback() {
                @Override
                public void onUploadExit() {
                    // Outcomes other than success put their message in the entity and send null
                    // data, unlike uploadImages, which keeps the message inside the map.
                    WebModuleHelper.getInstance().setCallback(javascriptCallback, new JSApiResEntity(true, "用户退出，上传中断", null), null);
                }

                @Override
                public void onUploadSuccess(ArrayList<UploadPathLinks> uploadPathLinks) {
                    ArrayList<ImageVideoPathLinks> imageVideoPathLinks = new ArrayList<>();
                    for (UploadPathLinks uploadPathLink : uploadPathLinks) {
                        ImageVideoPathLinks imageVideoBean = new ImageVideoPathLinks();
                        // 遇到空元素时直接结束，不再回调
                        if (uploadPathLink == null) {
                            // A null entry ends the method with no callback and drops entries
                            // already converted, so [a, null, b] sends nothing at all.
                            return;
                        }
                        // 根据是否存在视频缩略图URL来设置类型
                        if (!TextUtils.isEmpty(uploadPathLink.getVideoThumbnailUrl())) {
                            // An entry with a thumbnail URL counts as video and carries that URL
                            // as its first frame. Every other entry counts as image.
                            imageVideoBean.setType("video");
                            imageVideoBean.setFirstFrameUrl(uploadPathLink.getVideoThumbnailUrl());
                        } else {
                            imageVideoBean.setType("image");
                        }
                        imageVideoBean.setPathUrl(uploadPathLink.getImgVideoUrl());
                        imageVideoPathLinks.add(imageVideoBean);
                    }
                    HashMap<String, Object> map = new HashMap<>();
                    // The list is sent under imageList, in the order the uploader returned it.
                    map.put("imageList", imageVideoPathLinks);
                    WebModuleHelper.getInstance().setCallback(javascriptCallback, new JSApiResEntity(true, "", map), null);
                }

                @Override
                public void onUploadCancel() {
                    WebModuleHelper.getInstance().setCallback(javascriptCallback, new JSApiResEntity(true, "图片上传取消", null), null);
                }

                @Override
                public void onUploadFailed(String errorMsg) {
                    // An empty error message is replaced by the generic failure text.
                    WebModuleHelper.getInstance().setCallback(javascriptCallback, new JSApiResEntity(true, (TextUtils.isEmpty(errorMsg) ? "图片上传失败" : errorMsg), null), null);
                }

                @Override
                public void onUploadProcess(int i) {

                }
            }).startUpload();
        } else {
            UploadDialogHelper uploadDialogHelper = new UploadDialogHelper();
            uploadDialogHelper.showConfirm = false;
            UploadParameters parameters = new UploadParameters();
            parameters.setFieldId("forum");
            if (maxImageSize > 0) {
                uploadDialogHelper.maxImageSize = maxImageSize;
            }
            if (maxVideoSize > 0) {
                uploadDialogHelper.maxVideoSize = maxVideoSize;
            }
            uploadDialogHelper.builderWithParams(context, selectList, parameters, true, new UploadCallback() {
                @Override
                public void onConfirm() {
                    WebModuleHelper.getInstance().setCallback(javascriptCallback, new JSApiResEntity(true, "用户退出，上传中断", null), null);
                }

                @Override
                public void onUploadSuccess(ArrayList<AuthorPathLinks> uploadPathLinks) {
                    ArrayList<ImageVideoPathLinks> imageVideoPathLinks = new ArrayList<>();
                    for (AuthorPathLinks uploadPathLink : uploadPathLinks) {
                        ImageVideoPathLinks imageVideoBean = new ImageVideoPathLinks();
                        // 遇到空元素时直接结束，不再回调
                        if (uploadPathLink == null) {
                            return;
                        }
                        // 根据是否存在视频缩略图URL来设置类型
                        if (!TextUtils.isEmpty(uploadPathLink.getVideoThumbnailUrl())) {
                            imageVideoBean.setType("video");
                            imageVideoBean.setFirstFrameUrl(uploadPathLink.getVideoThumbnailUrl());
                        } else {
                            imageVideoBean.setType("image");
                        }
                        imageVideoBean.setPathUrl(uploadPathLink.getImgVideoUrl());
                        imageVideoPathLinks.add(imageVideoBean);
                    }
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("imageList", imageVideoPathLinks);
                    WebModuleHelper.getInstance().setCallback(javascriptCallback, new JSApiResEntity(true, "", map), null);
                }

                @Override
                public void onCancel() {
                    WebModuleHelper.getInstance().setCallback(javascriptCallback, new JSApiResEntity(true, "图片上传取消", null), null);
                }

                @Override
                public void onUploadError(String errorMsg) {
                    WebModuleHelper.getInstance().setCallback(javascriptCallback, new JSApiResEntity(true, (TextUtils.isEmpty(errorMsg) ? "图片上传失败" : errorMsg), null), null);
                }

                @Override
                public void onUploadProcess(int i) {

                }
            }).start();
        }
    }

    /**
     * 设置视频播放参数
     * @param webView 视频播放界面的 WebView 实例
     * @param video_config 视频配置参数，为 3 时使用标准全屏
     */
    public void setVideoParams(WebView webView, int video_config) {
        // 仅在 X5 内核扩展可用时设置
        if (webView.getX5WebViewExtension() != null) {
            // 创建 Bundle 对象用于传递视频参数
            Bundle data = new Bundle();
            // config 3 turns on standard fullscreen and is sent as default screen 1. Any other
            // value is sent unchanged, so 2 gives standardFullScreen false and DefaultVideoScreen
            // 2.
            data.putBoolean("standardFullScreen", video_config == 3);
            // supportLiteWnd is always false, whatever the config.
            data.putBoolean("supportLiteWnd", false);
            data.putInt("DefaultVideoScreen", video_config == 3 ? 1 : video_config);
            // The bundle is passed by name to invokeMiscMethod. When getX5WebViewExtension returns
            // null, nothing is applied.
            webView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
        }
    }

    /**
     * 打开车辆添加页面
     * @param context 上下文
     * @param source 请求来源
     * @param isActivityJump 作为 isManual 参数传递
     * @param itemCarId 车辆id
     */
    public void openAddCarManual(Activity context, String source, boolean isActivityJump, String itemCarId) {
        // 判断用户是否已登录，如果未登录则跳转到登录页面
        if (!this.ensureLoggedIn(context, true)) {
            // Unlike openAddCar, the caller's flag goes into isManual instead of jumpCompleteCar,
            // and no member flag is sent.
            return;
        }

        // 构建参数
        Bundle mBundle = new Bundle();
        mBundle.putString("source", source);
        mBundle.putInt("carLevel", 5);
        mBundle.putBoolean("isBYAdd", true);
        mBundle.putBoolean("isManual", isActivityJump);
        if (!TextUtils.isEmpty(itemCarId)) {
            mBundle.putString(PriviRaDetailLookup.VEHICLE_CLASS_KEY, itemCarId);
        }
        // 打开添加车辆页面
        ModelsManager.getInstance().addOrUpdateCar(context, mBundle, 10002);
    }

    /**
     * 获取车辆信息
     * @param context 上下文
     * @param sceneManager 场景管理
     * @param params 请求参数
     * @param callBackFunction 回调函数
     */
    public void getCarInfo(Activity context, CommonWebViewFragment sceneManager, String params, CallBackFunction callBackFunction) {
        //存放车品的分类ID
        int carLevel = 2;
        //存放类型
        String intoType = "";
        //车辆Id
        String itemCarId = "";
        // isNeedCar and isImmediately are compared with FLAG_FALSE, so only the exact text "0"
        // changes behavior. isImmediately defaults to "0", which turns throttling on.
        String isNeedCar = "";
        String isImmediately = FLAG_FALSE;
        try {
            String itemParams = URLDecoder.decode(params, "UTF-8");
            JSONObject json = new JSONObject(itemParams);
            // carLevel is required. A missing key throws before the other keys are read, and the
            // catch sets level 2 and an empty car id, so the flow goes on with those values.
            carLevel = json.getInt("carLevel");
            if (json.has("intoType")) {
                intoType = json.getString("intoType");
            }
            if (json.has("isNeedCar")) {
                isNeedCar = json.getString("isNeedCar");
            }
            if (json.has("isImmediately")) {
                isImmediately = json.getString("isImmediately");
            }
            if (json.has(PriviRaDetailLookup.VEHICLE_CLASS_KEY)) {
                itemCarId = json.getString(PriviRaDetailLookup.VEHICLE_CLASS_KEY);
            }
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
            itemCarId = "";
            carLevel = 2;
        }
        // What an empty car id returns is up to ModelsManager.getCarById. A null result takes the
        // add-car branch below.
        PriviRaDetailModel priviRaDetailModel = ModelsManager.getInstance().getCarById(itemCarId);
        //为 true 时需要跳转完善车型
        boolean isAddCarDeprecated;
        if (priviRaDetailModel != null) {
            // No completion is needed when carLevel is 0 or below 3, negatives included, or when
            // PaiLiang, Nian, TID and LiYangID are all filled. For example, level 2 returns the
            // car even with empty fields.
            if (carLevel == 0 || (!TextUtils.isEmpty(priviRaDetailModel.getPaiLiang()) && !TextUtils.isEmpty(priviRaDetailModel.getNian()) && !TextUtils.isEmpty(priviRaDetailModel.getTID()) && !TextUtils.isEmpty(priviRaDetailModel.getLiYangID())) || carLevel <= 2) {
                isAddCarDeprecated = false;
            } else {
                // A completion check gets through at most once per 2000 ms. Inside the window,
                // isImmediately "0" replies getCar too often and stops, and any other value goes
                // on without updating the timestamp; so calls at 0 ms and 1500 ms refuse the
                // second unless it is immediate.
                if (System.currentTimeMillis() - this.lastCarRequestTime > 2000) {
                    this.lastCarRequestTime = System.currentTimeMillis();
                } else {
                    if (TextUtils.equals(FLAG_FALSE, isImmediately)) {
                        callBackFunction.onCallBack("getCar too often");
                        return;
                    }
                }

                //4级车时排量或年份为空
                boolean stepFlagL_and_Y_is_NotIsNullOrTID_and_L = (TextUtils.isEmpty(priviRaDetailModel.getPaiLiang()) || TextUtils.isEmpty(priviRaDetailModel.getNian())) && (carLevel == 4);
                // Level 4 needs only PaiLiang and Nian, and level 5 needs completion only when
                // both LiYangID and TID are empty. Level 3 never triggers completion, and level 5
                // with TID set and LiYangID empty returns the car as it is.
                if (stepFlagL_and_Y_is_NotIsNullOrTID_and_L) {
                    isAddCarDeprecated = true;
                } else {
                    //排量、年份、TID、力洋ID都不为空
                    boolean isStepRight = !TextUtils.isEmpty(priviRaDetailModel.getPaiLiang()) && !TextUtils.isEmpty(priviRaDetailModel.getNian()) && !TextUtils.isEmpty(priviRaDetailModel.getTID()) && !TextUtils.isEmpty(priviRaDetailModel.getLiYangID());
                    //5级车且力洋ID与TID都为空
                    boolean isLevel5CorrectForSearchModel = (carLevel == 5) && (TextUtils.isEmpty(priviRaDetailModel.getLiYangID()) && TextUtils.isEmpty(priviRaDetailModel.getTID()));
                    // isStepRight is always false here because the fully filled case was handled
                    // above, so the result equals the level 5 test.
                    isAddCarDeprecated = !isStepRight && isLevel5CorrectForSearchModel;
                }
                if (isAddCarDeprecated) {
                    // The car is passed serialized under car. CurrentItem comes from
                    // resolveCarStep, and intoType falls back to the baoyang entry of
                    // IntoTypeEnum.
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("car", priviRaDetailModel);
                    String itemIntoType = TextUtils.isEmpty(intoType) ? IntoTypeEnum.baoyang.intoType() : intoType;
                    mBundle.putString("intoType", itemIntoType);
                    mBundle.putBoolean("from_h5", true);
                    mBundle.putInt("CurrentItem", resolveCarStep(priviRaDetailModel,carLevel));
                    mBundle.putInt("carLevel", carLevel);
                    mBundle.putString("source", "/webView");
                    if (!TextUtils.isEmpty(itemCarId)) {
                        mBundle.putString(PriviRaDetailLookup.VEHICLE_CLASS_KEY, itemCarId);
                    }
                    //完善车
                    ModelsManager.getInstance().complementCar(context, mBundle, 10001);
                    // The scene type addCar is set after the completion page starts. getCarModel
                    // runs the same flow without a scene manager.
                    if (sceneManager != null) {
                        sceneManager.setSceneType("addCar");
                    }
                }
            }

            // When completion started, no reply is sent now. Otherwise the car is sent as JSON,
            // converted through BridgeDataUtil.tidyCarModel and then
            // JaldaTiaUtil.toUserVehicleModel.
            if (!isAddCarDeprecated) {
                callBackFunction.onCallBack(JsonUtil.toJson(JaldaTiaUtil.toUserVehicleModel(BridgeDataUtil.tidyCarModel(priviRaDetailModel))));
            }
        } else {
            // Without a car the same 2000 ms window applies, but a throttled call returns without
            // any reply.
            if (System.currentTimeMillis() - this.lastCarRequestTime > 2000) {
                this.lastCarRequestTime = System.currentTimeMillis();
            } else {
                if (TextUtils.equals(FLAG_FALSE,isImmediately)){
                    return;
                }
            }

            // isNeedCar "0" replies with an empty string and opens nothing. This check comes after
            // the throttle, so a throttled call gets no reply even with that flag.
            if (TextUtils.equals(FLAG_FALSE, isNeedCar)) {
                callBackFunction.onCallBack("");
                return;
            }

            Bundle mBundle = new Bundle();
            // The default intoType is the hub entry for level 2 and the baoyang entry otherwise,
            // and level 2 also sets isTyre false.
            String itemIntoType = TextUtils.isEmpty(intoType) ? (carLevel == 2 ? IntoTypeEnum.hub.intoType() : IntoTypeEnum.baoyang.intoType()) : intoType;
            mBundle.putString("intoType", itemIntoType);
            if (carLevel == 2) {
                mBundle.putBoolean("isTyre", false);
            }
            mBundle.putBoolean("from_h5", true);
            mBundle.putInt("carLevel", carLevel);
            mBundle.putString("source", "/webView");
            if (!TextUtils.isEmpty(itemCarId)) {
                mBundle.putString(PriviRaDetailLookup.VEHICLE_CLASS_KEY, itemCarId);
            }
            //添加车
            ModelsManager.getInstance().addOrUpdateCar(context, mBundle, 10001);
            if (sceneManager != null) {
                sceneManager.setSceneType("addCar");
            }
        }
    }


    /**
     * 获取车辆信息
     * @param context 上下文
     * @param carModel 当前车辆信息
     * @param params 请求参数
     * @param callBackFunction 回调函数
     * @param webViewParam webView实例
     */
    public void getCarModel(Activity context, PriviRaDetailModel carModel, String params, CallBackFunction callBackFunction, BridgeWebView webViewParam) {
        // The from_h5 preference is reset to false at the start of every call, before parsing.
        PreferenceUtil.putBoolean(context, "from_h5", false, PreferenceUtil.SP_KEY.TH_TABLE);
        //存放车品的分类ID
        int carLevel = 2;
        //存放类型
        String intoType = "";
        //车辆Id
        String itemCarId = "";
        String isNeedCar = "";
        String isImmediately = FLAG_FALSE;
        // isUsedWebViewCar, true by default, prefers the carModel passed in. When it is false or
        // carModel is null, the car found by id is used instead.
        boolean isUsedWebViewCar = true;
        try {
            String itemParams = URLDecoder.decode(params, "UTF-8");
            JSONObject json = new JSONObject(itemParams);
            carLevel = json.getInt("carLevel");
            if (json.has("intoType")) {
                intoType = json.getString("intoType");
            }
            if (json.has("isNeedCar")) {
                isNeedCar = json.getString("isNeedCar");
            }
            if (json.has("isImmediately")) {
                isImmediately = json.getString("isImmediately");
            }
            if (json.has("isUsedWebViewCar")) {
                isUsedWebViewCar = json.getBoolean("isUsedWebViewCar");
            }
            if (json.has(PriviRaDetailLookup.VEHICLE_CLASS_KEY)) {
                itemCarId = json.getString(PriviRaDetailLookup.VEHICLE_CLASS_KEY);
            }
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
            itemCarId = "";
            carLevel = 2;
        }
        // The parsed level, or 2 after a parse failure, is stored on the BridgeWebView before any
        // car lookup, so webViewParam must not be null.
        webViewParam.setCarLevel(carLevel);
        PriviRaDetailModel priviRaDetailModel = null;
        if (isUsedWebViewCar) {
            priviRaDetailModel = carModel;
        }
        if (priviRaDetailModel == null) {
            priviRaDetailModel = ModelsManager.getInstance().getCarById(itemCarId);
        }
        if (priviRaDetailModel != null) {
            //为 true 时需要跳转完善车型
            boolean isAddCarDeprecated;
            // Same completion rules and 2000 ms throttle as getCarInfo, but no scene manager is
            // updated.
            if (carLevel == 0 || (!TextUtils.isEmpty(priviRaDetailModel.getPaiLiang()) && !TextUtils.isEmpty(priviRaDetailModel.getNian()) && !TextUtils.isEmpty(priviRaDetailModel.getTID()) && !TextUtils.isEmpty(priviRaDetailModel.getLiYangID())) || carLevel <= 2) {
                isAddCarDeprecated = false;
            } else {
                if (System.currentTimeMillis() - this.lastCarRequestTime > 2000) {
                    this.lastCarRequestTime = System.currentTimeMillis();
                } else {
                    if (TextUtils.equals(FLAG_FALSE, isImmediately)) {
                        callBackFunction.onCallBack("getCar too often");
                        return;
                    }
                }

                //4级车时排量或年份为空
                boolean stepFlagL_and_Y_is_NotIsNullOrTID_and_L = (TextUtils.isEmpty(priviRaDetailModel.getPaiLiang()) || TextUtils.isEmpty(priviRaDetailModel.getNian())) && (carLevel == 4);
                if (stepFlagL_and_Y_is_NotIsNullOrTID_and_L) {
                    isAddCarDeprecated = true;
                } else {
                    //排量、年份、TID、力洋ID都不为空
                    boolean isStepRight = !TextUtils.isEmpty(priviRaDetailModel.getPaiLiang()) && !TextUtils.isEmpty(priviRaDetailModel.getNian()) && !TextUtils.isEmpty(priviRaDetailModel.getTID()) && !TextUtils.isEmpty(priviRaDetailModel.getLiYangID());
                    //5级车且力洋ID与TID都为空
                    boolean isLevel5CorrectForSearchModel = (carLevel == 5) && (TextUtils.isEmpty(priviRaDetailModel.getLiYangID()) && TextUtils.isEmpty(priviRaDetailModel.getTID()));
                    isAddCarDeprecated = !isStepRight && isLevel5CorrectForSearchModel;
                }
                if (isAddCarDeprecated) {
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("car", priviRaDetailModel);
                    String itemIntoType = TextUtils.isEmpty(intoType) ? IntoTypeEnum.baoyang.intoType() : intoType;
                    mBundle.putString("intoType", itemIntoType);
                    mBundle.putBoolean("from_h5", true);
                    mBundle.putInt("CurrentItem", resolveCarStep(priviRaDetailModel,carLevel));
                    mBundle.putInt("carLevel", carLevel);
                    mBundle.putString("source", "/webView");
                    if (!TextUtils.isEmpty(itemCarId)) {
                        mBundle.putString(PriviRaDetailLookup.VEHICLE_CLASS_KEY, itemCarId);
                    }
                    //完善车
                    ModelsManager.getInstance().complementCar(context, mBundle, 10001);
                }
            }

            if (!isAddCarDeprecated) {
                // The car is sent as its toString output, not in the converted JSON form that
                // getCarInfo sends.
                callBackFunction.onCallBack(priviRaDetailModel.toString());
            }
        } else {
            if (System.currentTimeMillis() - this.lastCarRequestTime > 2000) {
                this.lastCarRequestTime = System.currentTimeMillis();
            } else {
                if (TextUtils.equals(FLAG_FALSE, isImmediately)) {
                    return;
                }
            }

            if (TextUtils.equals(FLAG_FALSE, isNeedCar)) {
                callBackFunction.onCallBack("");
                return;
            }

            Bundle mBundle = new Bundle();
            String itemIntoType = TextUtils.isEmpty(intoType) ? (carLevel == 2 ? IntoTypeEnum.hub.intoType() : IntoTypeEnum.baoyang.intoType()) : intoType;
            mBundle.putString("intoType", itemIntoType);
            if (carLevel == 2) {
                mBundle.putBoolean("isTyre", false);
            }
            mBundle.putBoolean("from_h5", true);
            mBundle.putInt("carLevel", carLevel);
            mBundle.putString("source", "/webView");
            if (!TextUtils.isEmpty(itemCarId)) {
                mBundle.putString(PriviRaDetailLookup.VEHICLE_CLASS_KEY, itemCarId);
            }
            //添加车
            ModelsManager.getInstance().addOrUpdateCar(context, mBundle, 10001);
        }
    }

    /**
     * 计算完善车型页面的起始步骤
     * @param car 车辆信息
     * @param carLevel 车辆等级
     * @return 起始步骤
     */
    public int resolveCarStep(PriviRaDetailModel car, int carLevel){
        // Starting step: 0 when PaiLiang is empty, 1 when only Nian is empty, and 2 when level 5
        // lacks LiYangID or TID; everything else falls back to 0. For example, PaiLiang and Nian
        // set with TID empty at level 4 gives 0.
        if(TextUtils.isEmpty(car.getPaiLiang())){
            return 0;
        }else if(TextUtils.isEmpty(car.getNian())){
            return 1;
        }else if((TextUtils.isEmpty(car.getLiYangID()) || TextUtils.isEmpty(car.getTID())) && carLevel == 5){
            return 2;
        }
        return 0;
    }

    /**
     * 获取设备信息和相关数据，包括设备ID、指纹、mid、跟踪信息、状态栏高度以及渠道等信息。
     * @param mContext 上下文，通常是触发该操作的 Activity 的引用。
     * @param callBackFunction 回调函数，用于返回操作结果给 JavaScript 层。
     */
    public void getDeviceInfo(Context mContext, TuHuJsCallback callBackFunction) {
        // 创建一个 JSONObject 实例以存储所有信息
        JSONObject params = new JSONObject();
        // deviceid is the real id only when AppState.enablePushNotice is true, otherwise a fixed
        // constant. track and trackInfo each get their own buildTrackInfo result. A JSONException
        // stops filling at that field, and what was added so far is still sent. Afterwards each \"
        // in the text becomes \\", and a callback that is neither JBCallback nor CallBackFunction
        // gets nothing.
        try {
            // 获取设备ID，开关关闭时使用固定占位ID
            params.put("deviceid", AppState.enablePushNotice ? DeviceIdentifier.getInstance().getDeviceId() : "88888888-8888-8888-8888-888888888888");
            // 添加黑盒子令牌，目前该字段为空字符串
            params.put("blackbox", "");
            // 添加设备指纹信息
            params.put("fingerprint", ZenbeDexFingerprintUtil.getBlackBoxToken(AppContextHolder.getContext()));
            // 添加mid到JSON中
            params.put("mid", PrefsUtil.getStringOrDefault("mkt_ta_track_mid", ""));
            // 添加跟踪信息到JSON中
            params.put("track", buildTrackInfo());
            // 添加跟踪信息到JSON中，方式与上一条相同
            params.put("trackInfo", buildTrackInfo());

            // 获取并添加状态栏高度信息
            params.put("statusBarHeight", StatusBarUtil.getStatusBarHeight(mContext));

            // 添加渠道信息到 JSON 对象中
            params.put("channel", ChannelUtil.getChannel(TuHuApplication.getInstance()));
        } catch (JSONException e) {
            // 捕获并处理可能的 JSON 异常
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
        // 将 JSONObject 转换为字符串，并替换特定转义字符以适应 JavaScript 环境
        String paramsJson = params.toString().replace("\\\"", "\\\\\"");

        // 根据不同的回调接口调用相应的回调方法
        if (callBackFunction instanceof JBCallback) {
            ((JBCallback) callBackFunction).apply(paramsJson);
        } else if (callBackFunction instanceof CallBackFunction) {
            ((CallBackFunction) callBackFunction).onCallBack(paramsJson);
        }
    }

    /**
     * 获取页面相关的设备信息和跟踪信息
     * @param mContext 上下文，通常是触发该操作的 Activity 的引用。
     * @param callback 回调函数，用于返回页面和设备信息给 JavaScript 层。
     */
    public void getPageInfo(Context mContext, TuHuJsCallback callback) {
        // 创建一个 JSONObject 对象来存储页面和设备信息
        JSONObject pageInfo = new JSONObject();
        // Unlike getDeviceInfo, deviceid is always the real id, only trackInfo is sent, and the
        // text is not escaped again. The reply goes through apply for JBCallback or onCallBack for
        // CallBackFunction, and any other callback type gets nothing.
        try {
            // 添加设备ID、设备指纹等设备相关信息
            pageInfo.put("deviceid", DeviceIdentifier.getInstance().getDeviceId());
            pageInfo.put("blackbox", "");
            pageInfo.put("fingerprint", ZenbeDexFingerprintUtil.getBlackBoxToken(AppContextHolder.getContext()));
            pageInfo.put("mid", PrefsUtil.getStringOrDefault("mkt_ta_track_mid", ""));
            pageInfo.put("trackInfo", buildTrackInfo());

            // 获取并添加状态栏高度、渠道信息等其他设备相关信息
            pageInfo.put("statusBarHeight", StatusBarUtil.getStatusBarHeight(mContext));
            pageInfo.put("channel", ChannelUtil.getChannel(TuHuApplication.getInstance()));

            // 获取启动目标页的Intent，计算WebView的理论高度和宽度
            FragmentActivity activityInst = (FragmentActivity) mContext;
            // mContext must be a FragmentActivity. The cast above throws ClassCastException
            // otherwise, and that is not caught, since only JSONException is handled here.
            Intent intent = activityInst.getIntent();

            // 获取屏幕高度
            float screenHeight = ScreenUtil.getScreenHeight(mContext);
            // navHidden defaults to 0 and is read from the launching intent's extras only when
            // that key is present.
            int navHidden = 0;
            if (intent != null && intent.getExtras() != null && !intent.getExtras().isEmpty() && intent.getExtras().containsKey("navHidden")) {
                navHidden = intent.getExtras().getInt("navHidden");
            }
            // 导航栏未隐藏时减去 44dp 的导航栏高度，再计算WebView高度
            float webViewHeight = (float) (ScreenUtils.px2dp(mContext, navHidden == 0 ? screenHeight - ScreenUtils.dp2px(mContext, 44.0F) : screenHeight) * 1.5);
            // With navHidden 0, the 44 dp bar is subtracted in pixels, the rest is converted to dp
            // and multiplied by 1.5. At density 2, a 2000 px screen gives (2000 - 88) / 2 × 1.5 =
            // 1434. Width is the screen width in dp, rounded up.
            pageInfo.put("webViewHeight", webViewHeight);
            pageInfo.put("webViewWidth", DisplayUtil.pxToDpCeil(mContext, ScreenUtil.getScreenWidth(mContext)));
        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }

        // 根据不同的回调接口，将页面和设备信息返回给JavaScript层
        if (callback instanceof JBCallback) {
            ((JBCallback) callback).apply(pageInfo.toString());
        } else if (callback instanceof CallBackFunction) {
            ((CallBackFunction) callback).onCallBack(pageInfo.toString());
        }
    }

    /**
     * 构建用户信息并返回给 JavaScript 层。
     * @param context 上下文，通常是触发该操作的 Activity 的引用。
     * @param callBackFunction 回调函数，用于返回用户信息给 JavaScript 层。
     */
    public final void callbackUserProfile(Activity context, CallBackFunction callBackFunction) {
        // 初始化 User 对象并填充用户信息
        User user = new User();
        TuHuApplication.getInstance();
        // These fields come from the TH_TABLE preferences or UserUtil, with an empty string or
        // false when a value is absent.
        user.setUsername(PreferenceUtil.getString(context, "username", "", PreferenceUtil.SP_KEY.TH_TABLE));
        user.setUserid(UserUtil.getInstance().getUserIdOrEmpty(context));
        user.setPhone(UserUtil.INSTANCE.getPhoneOrEmpty(context));
        user.setIsNewUser(PreferenceUtil.getBoolean(context, "isNewUser", false, PreferenceUtil.SP_KEY.TH_TABLE));
        user.setRealName(PreferenceUtil.getString(context, "RealName", "", PreferenceUtil.SP_KEY.TH_TABLE));
        // userProvince and userCity come from stored location preferences with empty defaults,
        // while province and city further down come from the live LocationHelper values.
        user.setUserProvince(LocationPrefs.getPp(context, ""));
        user.setUserCity(LocationPrefs.getPc(context, ""));

        // 获取当前用户所在的城市、区县和省份信息
        String pc = LocationPrefs.getPc(TuHuApplication.getInstance(), LocationHelper.getCity());
        // pc, pd and pp fall back to the live LocationHelper values when nothing is stored.
        String pd = LocationPrefs.getPd(TuHuApplication.getInstance(), LocationHelper.address);
        String pp = LocationPrefs.getPp(TuHuApplication.getInstance(), LocationHelper.province);

        // 判断城市、区县和省份是否一致，决定使用哪个信息作为用户的所在区
        if (TextUtils.equals(pc, pd) && TextUtils.equals(pp, LocationHelper.province) && TextUtils.equals(pc, LocationHelper.city)) {
            // When the stored city equals the stored district and the stored province and city
            // match the live values, the live address is used as the district. Otherwise the
            // stored district is used, or an empty string.
            user.setUserDistrict(LocationHelper.address);
        } else {
            user.setUserDistrict(LocationPrefs.getPd(context, ""));
        }

        // 设置用户的 session、uuid、渠道等其他信息
        user.setUsersession(PreferenceUtil.getString(context, "usersession", "", PreferenceUtil.SP_KEY.TH_TABLE));
        user.setUuid(DeviceIdentifier.getInstance().getDeviceId());
        user.setChannel(ChannelUtil.getChannel(TuHuApplication.getInstance()));
        user.setCity(LocationHelper.city);
        user.setAddrStr(LocationHelper.areaCode);
        user.setProvince(LocationHelper.province);
        user.setDistrict(LocationHelper.address);
        user.setLat(LocationHelper.getLatitude());
        user.setLng(LocationHelper.getLongitude());
        // version is always sent as an empty string.
        user.setVersion("");
        user.setPlus(UserUtil.INSTANCE.isBlackCard());

        // 将用户信息转换为 JSON 字符串，并通过回调函数返回
        String profile = new Gson().toJson(user);
        // Gson writes the User with its field names as the JSON keys.
        callBackFunction.onCallBack(profile);
    }

    /**
     * 获取场景信息并通过回调返回。
     * @param context 上下文，通常是触发该操作的 Activity 的引用。
     * @param callBackFunction 回调函数，用于返回场景信息给 JavaScript 层。
     */
    public void getSceneInfo(Context context, CallBackFunction callBackFunction) {
        // 从 SharedPreferences 中获取名为 "SceneInfoForWeb" 的字符串值
        String sceneInfo = PreferenceUtil.getString(context, "SceneInfoForWeb", null, PreferenceUtil.SP_KEY.ENHANCE_WEBVIEW);
        // 如果获取到的场景信息不为空，则通过回调函数将其返回给 JavaScript 层
        if (!TextUtils.isEmpty(sceneInfo)) {
            // Empty or missing scene info sends nothing, so the page gets no reply rather than an
            // empty one.
            callBackFunction.onCallBack(sceneInfo);
        }
    }

    /**
     * Builds a new tracking map on every call from a cloned InitTrackInfo. It adds a metadata
     * object with the channel as Source and an empty imeis value, then converts the map with
     * JSONObject.wrap so it can be nested in the org.json objects of getDeviceInfo and
     * getPageInfo.
     */
    public Object buildTrackInfo() {
        // 首先创建并克隆一个包含初始化跟踪信息的 Map
        InitTrackInfo mInitTrackInfo = new InitTrackInfo("");
        Map<String,Object> object = mInitTrackInfo.clone();
        // 构建单条 JSON 对象，其中包含来源渠道信息
        com.alibaba.fastjson.JSONObject metadata = SingleJsonBuilder.singleEntryJson("Source", ChannelUtil.getChannel(AppContextHolder.getContext()));
        // 如果存在 hw_pps 渠道信息，则连同时间戳一起添加到 metadata 中
        if (!TextUtils.isEmpty(AppState.lastLocationCity)) {
            // The hw_pps keys are filled from AppState.lastLocationCity and lastLocationTime, and
            // are added only when that city value is non-empty.
            metadata.put("hw_pps_channel_info", AppState.lastLocationCity);
            metadata.put("hw_pps_install_timestamp", AppState.lastLocationTime);
        }

        // 将 metadata 放入 object 中
        object.put("metadata", metadata);
        // 添加空的 IMEI 参数
        object.put("imeis", "");
        return JSONObject.wrap(object);
    }

    /**
     * 请求通知权限并处理结果
     *
     * @param context   上下文
     * @param source    来源
     * @param callbackFunction 回调函数
     */
    public void requestNotifyPermission(Context context, String source, CallBackFunction callbackFunction) {
        // When notifications are already on, the reply is sent at once with confirm false and
        // enabled true. Otherwise a guide dialog opens and the reply waits for its close or open
        // action.
        if(NotifyMsgHelper.isNotificationEnabled(context)){
            this.callbackNotifyStatus(callbackFunction,false,true);
        }else{
            NotifyMsgHelper.showNotificationGuideDialog(context, source, new SwitchListener() {
                @Override
                public void close(boolean isCheckAuthorize) {
                    // Closing sends enabled false with the dialog's isCheckAuthorize value as
                    // confirm. Opening sends confirm and enabled both true, without checking the
                    // setting again.
                    callbackNotifyStatus(callbackFunction,isCheckAuthorize,false);
                }

                @Override
                public void open() {
                    callbackNotifyStatus(callbackFunction,true,true);
                }
            });
        }
    }

    /**
     * 从H5打开选择门店页面
     *
     * @param context 上下文
     * @param params  请求参数
     * @param source  来源
     */
    public void openSelectShopFromH5(Activity context, String params, String source) {
        // Every JSON key is copied into the intent, with ShowType as an int and every other value
        // as text through getString. Numbers and booleans therefore arrive as text, so
        // {"shopId":12} gives shopId "12". Errors are reported and no page opens.
        try {
            // 创建Intent对象，用于传递参数
            Intent intent = new Intent();
            // 添加pageSourceAB参数
            intent.putExtra("pageSourceAB", "others");
            // 如果参数不为空，则解析参数
            if (!TextUtils.isEmpty(params)) {
                params = URLDecoder.decode(params, "UTF-8");
                if (!TextUtils.isEmpty(params)) {
                    JSONObject result = new JSONObject(params);
                    // 获取参数中的所有key
                    Iterator iterator = result.keys();

                    while (iterator.hasNext()) {
                        // 获取key
                        String key = iterator.next().toString();
                        if ("ShowType".equals(key)) {
                            // 将ShowType参数添加到Intent中
                            intent.putExtra(key, result.getInt(key));
                        } else {
                            // 将其他参数添加到Intent中
                            intent.putExtra(key, result.getString(key));
                        }
                    }

                }
            }
            // 添加source参数
            intent.putExtra("source", source);
            // 添加intoType参数
            intent.putExtra("intoType", "h5");
            // The Intent only collects extras. source and intoType h5 are put after the loop, so
            // they replace any keys of the same name from H5, while pageSourceAB, put first, can
            // be overwritten by H5.
            RouterBuilder.fromUrl(FilterRouterAtivityEnums.selectShop.getFormat()).withBundle(intent.getExtras()).start(context);
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
    }

    /**
     * 根据H5传递的参数对应的key值打开指定的Activity
     *
     * @param context 上下文
     * @param params  H5传递的参数
     */
    public void openActivityByIntent(Activity context, String params) {
        // Builds one Intent by walking every key and starts it only if the package manager can
        // resolve it. A key containing FunctionID names the target class, the key named key adds
        // an int extra when logged in, and every other key becomes a string extra.
        try {
            // 解码H5传递的参数
            String itemParams = URLDecoder.decode(params, "UTF-8");
            // 将参数转换为JSONObject对象
            JSONObject jsonObject = new JSONObject(itemParams);
            // 获取参数中的所有key
            Iterator<String> iterator = jsonObject.keys();
            // 创建Intent对象
            Intent intent = new Intent();

            while (iterator.hasNext()) {
                String key = iterator.next();
                // Any key that merely contains FunctionID counts as the class key. A class name is
                // set only for the hub detail case or for a name registered in RouteTable, and
                // with several such keys the last one processed wins.
                if (key.contains("FunctionID")) {
                    if ("cn.DorteMex.Activity.Hub.HubDetailsActivity".equals(jsonObject.getString(key))) {
                        // 从SharedPreferences中获取轮毂详情页面的类型
                        int hub_type = PrefsUtil.getIntOrDefault(context, "hub_detail", -1);
                        // hub_detail 1 opens the products web screen with a fixed tire path. Any
                        // other value, including 0 and the unset -1, opens the wheel rim route at
                        // once and returns, carrying only extras gathered from keys processed
                        // earlier.
                        if (hub_type == 1) {
                            intent.setClassName(context, AutomotiveProductsWebViewUI.class.getName());
                            intent.putExtra("Url", "/Products/Tires/");
                            intent.putExtra("lun_gu_detail", true);
                        } else if (hub_type == 0) {
                            RouterBuilder.fromUrl(FilterRouterAtivityEnums.wheelRimItem.getFormat()).withBundle(intent.getExtras()).start(context);
                            return;
                        } else {
                            RouterBuilder.fromUrl(FilterRouterAtivityEnums.wheelRimItem.getFormat()).withBundle(intent.getExtras()).start(context);
                            return;
                        }
                    } else if (RouteTable.getBoundUri(jsonObject.getString(key)) != null) {
                        // 将Activity的类名添加到Intent中：只打开路由表登记过的页面
                        intent.setClassName(context, jsonObject.getString(key));
                    }
                } else if (key.equals("key")) {
                    // 判断是否已登录
                    if (ensureLoggedIn(context, false)) {
                        // When the user is not logged in, the login page starts and this extra is
                        // dropped, but the loop goes on and the page may still open. A non-integer
                        // value throws and ends the method through the catch below.
                        int value = jsonObject.getInt(key);
                        if (value == 1) {
                            // 值为 1 时替换为优惠券字符串资源ID
                            value = cn.DorteMex.android.R.string.my_youhuiquan;
                        }
                        // 将值添加到Intent中
                        intent.putExtra(key, value);
                    }
                } else {
                    // 将其他参数添加到Intent中
                    intent.putExtra(key, jsonObject.getString(key));
                }

            }
            // 判断是否有对应的Activity
            if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) == null)
                return;
            // 打开指定的Activity
            context.startActivity(intent);
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Accepts a bridge call and returns without replying, so the page's callback is never called.
     */
    public void doNothing(Context mContext, CallBackFunction callBackFunction) {
        // do nothing
    }
}
