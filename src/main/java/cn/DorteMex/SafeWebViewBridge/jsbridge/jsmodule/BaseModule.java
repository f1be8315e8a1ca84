/*
 * Exposes native features to web pages in a WebView as a bridge module named "native". Each method
 * annotated JSBridgeMethod receives a JSON string from the page, usually parsed with fastjson. It
 * then either returns a string at once through the setSync* helpers or replies later through a
 * JBCallback with setCallBack or setErrorCallBack. Methods that need the hosting screen resolve it
 * through getFragmentActivity, and most report containerDead when it is null. The media picker and
 * login flows launch an activity through ActivityResultRouter and reply from the result
 * subscriber; caught exceptions are reported to DTReportAPI and then returned as an unknown error.
 */
package cn.DorteMex.SafeWebViewBridge.jsbridge.jsmodule;

import app.netmonitor.NetMonitor2;
import app.netmonitor.NetworkUtils;
import app.netmonitor.ProbeResult;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.router2.ActivityResultInfo;
import app.router2.ActivityResultRouter;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeDataUtil;
import cn.DorteMex.bridge.jsbridge.CallBackCode;
import cn.DorteMex.bridge.jsbridge.module.JBCallback;
import cn.DorteMex.bridge.jsbridge.module.JSBridgeMethod;
import cn.DorteMex.bridge.jsbridge.module.JsModule;
import cn.DorteMex.bridge.jsbridge.module.WebModuleHelper;
import cn.DorteMex.bridge.util.NetworkUtil;
import cn.DorteMex.domain.H5MagEvent;
import cn.DorteMex.mediaComponent.entity.MediaItem;
import cn.DorteMex.mediaComponent.ui.MediaSelectActivityV1;
import cn.DorteMex.netmonitor.NetQualityLevel;
import cn.DorteMex.rn.nativeinfo.RNEnvInfo;
import cn.DorteMex.rn.prefetch.PrefetchWorkerPool;
import cn.DorteMex.superplay.AutoPlaySettings;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.ApiConfigCache;
import cn.DorteMex.ui.AppStateManager;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.DeviceUtil;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.ZenbeDexFingerprintUtil;
import cn.DorteMex.util.CheckAppExistUtils;
import cn.DorteMex.util.ChannelUtil;
import cn.DorteMex.util.DeviceIdentifier;
import cn.DorteMex.util.SpUtil;
import cn.DorteMex.util.JsBridgeHandler;
import cn.DorteMex.util.ClipboardUtil;
import cn.DorteMex.util.WxMerchantTransfer;
import cn.dortemex.util.DisplayUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.core.android.CoreApplication;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.dortemex.ab.ABTuhuManager;
import com.dortemex.rn.engine.RNEnvMonitor;

import app.core.support.AppContextHolder;
import startup.PushStateManager;
import app.imageutil.StatusBarUtil;
import app.device.DeviceInfo;
import cn.dortemex.baseutility.util.JsonUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import net.tsz.afinal.http.RequestHelper;

import io.reactivex.functions.Consumer;

/**
 * WebView 基础 JSBridge 模块，桥方法名 thb* / thbGet*。
 */
public class BaseModule extends JsModule {

    /**
     * Name under which the page addresses this module; getModuleName returns it, so changing it
     * renames every bridge call the page makes.
     */
    public static final String defaultName = "native";

    @Override // cn.DorteMex.bridge.jsbridge.module.JsModule
    public String getModuleName() {
        return defaultName;
    }

    /**
     * Opens the media picker with the page's tab config and replies with the chosen items, or with
     * the upload result when the config sets doUpLoad to true. An empty config or a missing host
     * screen fails at once, without opening the picker.
     */
    @JSBridgeMethod
    @SuppressLint("CheckResult")
    public void thbAddMedias(String strTabConfig, JBCallback success) {
        boolean doUpLoad = false;
        FragmentActivity mFragmentActivity = getFragmentActivity();
        if (TextUtils.isEmpty((CharSequence) strTabConfig)) {
            setErrorCallBack(success, CallBackCode.invalidParams, "thbAddMedias", strTabConfig);
            return;
        } else if (mFragmentActivity == null) {
            setErrorCallBack(success, CallBackCode.containerDead, "thbAddMedias", strTabConfig);
            return;
        } else {
            try {
                // A config that fails to parse is only reported: doUpLoad stays false and the
                // picker still opens with the raw string, so the bad JSON also reaches the picker
                // through the tabConfig extra.
                JSONObject tabConfig = JSON.parseObject(strTabConfig);
                if (tabConfig != null && tabConfig.containsKey("doUpLoad")) {
                    doUpLoad = tabConfig.getBooleanValue("doUpLoad");
                }
            } catch (Exception ex) {
                DTReportAPI.reportError(ex, null);
                ex.printStackTrace();
            }
            // The unparsed config string is passed to the picker unchanged; only doUpLoad is read
            // here.
            Intent intent = new Intent(getFragmentActivity(), MediaSelectActivityV1.class);
            intent.putExtra("tabConfig", strTabConfig);
            Context context = getContext();
            // Copied into an effectively final local because the anonymous Consumer below can only
            // capture such variables.
            boolean finalDoUpLoad = doUpLoad;
            new ActivityResultRouter.ResultBuilder<>(context).launchWith(intent, null)
                    .subscribe(new Consumer<ActivityResultInfo>() {

                        @Override
                        public void accept(ActivityResultInfo resultInfo) throws Exception {
                            Activity activity = mFragmentActivity;
                            // The picker may stay open a long time, so the screen captured before
                            // launch is checked again here. If it was destroyed or is finishing,
                            // the page gets containerDead instead of a result.
                            if (activity == null || activity.isDestroyed() || mFragmentActivity.isFinishing()) {
                                setErrorCallBack(success, CallBackCode.containerDead, "thbAddMedias", strTabConfig);
                            } else if (resultInfo == null || resultInfo.getIntent() == null) {
                                setCallBack(success, new ArrayList());
                            } else {
                                // The picker returns its selection as a JSON array in the
                                // photoPath extra. A blank value, an unparsable list or an empty
                                // list all end in an empty-list reply.
                                String json = resultInfo.getIntent().getStringExtra("photoPath");
                                if (!TextUtil.isBlankText(json)) {
                                    List<MediaItem> mediaItems = JsonUtil.parseList(json, MediaItem.class);
                                    if (mediaItems != null && !mediaItems.isEmpty()) {
                                        // When uploading, the JsBridgeHandler call receives the
                                        // callback and answers the page itself, so this method
                                        // sends nothing in that branch. Items with blank local
                                        // paths are dropped; if none remain, an empty list is sent
                                        // instead. For example, three items of which one has a
                                        // blank path upload two files.
                                        if (finalDoUpLoad) {
                                            ArrayList<String> imagePaths = new ArrayList<>();
                                            for (int i = 0; i < mediaItems.size(); i++) {
                                                String path = mediaItems.get(i).getLocalPath();
                                                if (!TextUtil.isBlankText(path)) {
                                                    imagePaths.add(path);
                                                }
                                            }
                                            if (!imagePaths.isEmpty()) {
                                                JsBridgeHandler.getInstance().uploadImages(1, (Activity) mFragmentActivity, imagePaths, 0.0d, 0.0d, success);
                                            } else {
                                                setCallBack(success, new ArrayList());
                                            }
                                        } else {
                                            setCallBack(success, mediaItems);
                                        }
                                    } else {
                                        setCallBack(success, new ArrayList());
                                    }
                                } else {
                                    setCallBack(success, new ArrayList());
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Replies 1 if the app given in the package field is installed and 0 if it is not. A missing
     * host screen also gives 0 rather than an error.
     */
    @JSBridgeMethod
    public void thbCheckThird(String strInfo, JBCallback success) {
        try {
            if (TextUtils.isEmpty((CharSequence) strInfo)) {
                setErrorCallBack(success, CallBackCode.invalidParams.getCode(), "params is empty", "thbCheckThird", strInfo);
                return;
            }
            String packageName = JSON.parseObject(strInfo).getString("package");
            if (TextUtils.isEmpty(packageName)) {
                setErrorCallBack(success, CallBackCode.invalidParams.getCode(), "package parameter is required", "thbCheckThird", strInfo);
                return;
            }
            Context webContext = getFragmentActivity();
            boolean installed = false;
            if (webContext != null) {
                try {
                    // getPackageInfo throws NameNotFoundException for a package that is not
                    // installed, so reaching the next line means it exists.
                    webContext.getPackageManager().getPackageInfo(packageName, 0);
                    installed = true;
                } catch (PackageManager.NameNotFoundException ex) {
                }
            }
            setCallBack(success, installed ? 1 : 0);
        } catch (Exception ex2) {
            DTReportAPI.reportError(ex2, null);
            setErrorCallBack(success, CallBackCode.unknown.getCode(), ex2.getMessage(), "thbCheckThird", strInfo);
        }
    }

    /**
     * Finishes the hosting screen. Any non-empty argument is handed to the previous screen as the
     * "result" extra with RESULT_OK. With an empty argument, finish runs without setting a result.
     */
    @JSBridgeMethod
    public void thbClosePage(String strInfo, JBCallback success) {
        try {
            FragmentActivity activity = getFragmentActivity();
            if (activity != null) {
                if (!TextUtils.isEmpty((CharSequence) strInfo)) {
                    Intent intent = new Intent();
                    intent.putExtra("result", strInfo);
                    activity.setResult(Activity.RESULT_OK, intent);
                }
                activity.finish();
                setCallBack(success, new JSONObject());
                return;
            }
            setErrorCallBack(success, CallBackCode.containerDead.getCode(), CallBackCode.containerDead.getMsg(), "thbClosePage", strInfo);
        } catch (Exception ex) {
            DTReportAPI.reportError(ex, null);
            setErrorCallBack(success, CallBackCode.unknown.getCode(), ex.getMessage(), "thbClosePage", strInfo);
        }
    }

    /**
     * Copies the copyText field to the clipboard. It reports isCopySuccess true whenever
     * ClipboardUtil returns without throwing; a missing field is an invalidParams error.
     */
    @JSBridgeMethod
    public void thbCopyText(String strInfo, JBCallback success) {
        try {
            if (TextUtils.isEmpty((CharSequence) strInfo)) {
                setErrorCallBack(success, CallBackCode.invalidParams.getCode(), "params is empty", "thbCopyText", strInfo);
                return;
            }
            String text = JSON.parseObject(strInfo).getString("copyText");
            if (TextUtils.isEmpty(text)) {
                setErrorCallBack(success, CallBackCode.invalidParams.getCode(), "copyText parameter is required", "thbCopyText", strInfo);
                return;
            }
            ClipboardUtil.copyText(getContext(), text);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("isCopySuccess", (Object) true);
            setCallBack(success, jsonObject);
        } catch (Exception ex) {
            DTReportAPI.reportError(ex, null);
            setErrorCallBack(success, CallBackCode.unknown.getCode(), ex.getMessage(), "thbCopyText", strInfo);
        }
    }

    /**
     * Locks the hosting screen to portrait. The value 1 is the platform's
     * SCREEN_ORIENTATION_PORTRAIT constant, and the lock stays until something requests another
     * orientation.
     */
    @JSBridgeMethod
    public void thbForcePortrait(String strInfo, JBCallback success) {
        try {
            FragmentActivity activity = getFragmentActivity();
            if (activity != null) {
                activity.setRequestedOrientation(1);
                setCallBack(success, "success");
                return;
            }
            setErrorCallBack(success, CallBackCode.containerDead.getCode(), CallBackCode.containerDead.getMsg(), "thbForcePortrait", strInfo);
        } catch (Exception ex) {
            DTReportAPI.reportError(ex, null);
            setErrorCallBack(success, CallBackCode.unknown.getCode(), ex.getMessage(), "thbForcePortrait", strInfo);
        }
    }

    /**
     * Synchronous: returns the group id for the testCode field as reported by ABTuhuManager,
     * wrapped by setSyncCallBack.
     */
    @JSBridgeMethod
    public String thbGetABTestGroupIndex(String strInfo) {
        System.currentTimeMillis();
        try {
            JSONObject config = JSON.parseObject(strInfo);
            // A non-empty string from checkParamsSync is taken as a validation message and
            // returned with the invalidParams code instead of a lookup.
            String tips = checkParamsSync(config, "testCode");
            if (!TextUtils.isEmpty(tips)) {
                return setSyncCallBack(CallBackCode.invalidParams.getCode(), tips);
            }
            String testCode = config.getString("testCode");
            return setSyncCallBack(Integer.valueOf(ABTuhuManager.getInstance().getGroupId(testCode)));
        } catch (Exception e) {
            e.printStackTrace();
            DTReportAPI.reportError(e, (Map<String, String>) null);
            return setSyncErrorCallBack(CallBackCode.unknown.getCode(), e.getMessage());
        }
    }

    /**
     * Synchronous: returns the cached configuration value named by configName.
     */
    @JSBridgeMethod
    public String thbGetAPPConfiguration(String strInfo) {
        System.currentTimeMillis();
        try {
            JSONObject jsonObject = JSON.parseObject(strInfo);
            String error = checkParamsSync(jsonObject, "configName");
            if (!TextUtils.isEmpty(error)) {
                return setSyncCallBack(CallBackCode.invalidParams.getCode(), error);
            }
            String configName = jsonObject.getString("configName");
            // An unknown key yields the empty-string default, so the page cannot tell a missing
            // entry from an entry that is empty.
            String value = ApiConfigCache.getInstance().getValueForKey(configName, "");
            return setSyncCallBack(value);
        } catch (Exception e) {
            e.printStackTrace();
            DTReportAPI.reportError(e, (Map<String, String>) null);
            return setSyncErrorCallBack(CallBackCode.unknown.getCode(), e.getMessage());
        }
    }

    /**
     * Replies with the wire value of the current network quality level without starting a new
     * probe.
     */
    @JSBridgeMethod
    public void thbGetCurrentNetQualityLevel(String strInfo, JBCallback success) {
        System.currentTimeMillis();
        try {
            ProbeResult latestResult = NetMonitor2.latestResult;
            // Uses the last stored probe result when one exists. With no probe yet, it falls back
            // to L0 when the system reports no network and to L2 otherwise.
            setCallBack(success, latestResult != null ? latestResult.level.wireValue : !NetworkUtils.isNetworkAvailable(AppContextHolder.getContext()) ? NetQualityLevel.L0.wireValue : NetQualityLevel.L2.wireValue);
        } catch (Exception e) {
            e.printStackTrace();
            DTReportAPI.reportError(e, (Map<String, String>) null);
            setErrorCallBack(success, CallBackCode.unknown.getCode(), e.getMessage(), "thbGetCurrentNetQualityLevel", strInfo);
        }
    }

    /**
     * Replies with the hosting screen's Intent extras as a flat JSON object. Null values are
     * skipped, and an Intent with no extras gives an empty object.
     */
    @JSBridgeMethod
    public void thbGetIntentData(String strInfo, JBCallback success) {
        try {
            FragmentActivity activity = getFragmentActivity();
            if (activity == null) {
                setErrorCallBack(success, CallBackCode.containerDead.getCode(), CallBackCode.containerDead.getMsg(), "thbGetIntentData", strInfo);
                return;
            }
            Intent intent = activity.getIntent();
            JSONObject jsonObject = new JSONObject();
            if (intent != null && intent.getExtras() != null && !intent.getExtras().isEmpty()) {
                Set<String> keys = intent.getExtras().keySet();
                for (String key : keys) {
                    Object value = intent.getExtras().get(key);
                    if (value != null) {
                        // Strings, numbers and booleans keep their JSON type; any other value,
                        // such as an array or Bundle, is sent as its toString text.
                        if ((value instanceof CharSequence) || (value instanceof Number) || (value instanceof Boolean)) {
                            jsonObject.put(key, value);
                        } else {
                            jsonObject.put(key, value + "");
                        }
                    }
                }
            }
            setCallBack(success, jsonObject);
        } catch (Exception ex) {
            DTReportAPI.reportError(ex, null);
            setErrorCallBack(success, CallBackCode.unknown.getCode(), ex.getMessage(), "thbGetIntentData", strInfo);
        }
    }

    /**
     * Collects device, app, session and page state into one JSON object for the page. Any
     * exception from any source turns the whole reply into an unknown error, with no partial
     * object sent.
     */
    @JSBridgeMethod
    public void thbGetNativeInfo(String strInfo, JBCallback success) {
        System.currentTimeMillis();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("os_version", (Object) DeviceInfo.getOsVersion());
            // Width and height are converted from pixels to dp, truncated to int and joined with
            // "*". For example, widths of 360.9 dp and 780.2 dp give "360*780".
            jsonObject.put("screen_resolution", (Object) (String.valueOf((int) DisplayUtil.pxToDpStatic((float) ScreenUtil.getScreenWidth(AppContextHolder.getContext()))) + "*" + String.valueOf((int) DisplayUtil.pxToDpStatic((float) ScreenUtil.getScreenHeight(CoreApplication.getInstance())))));
            jsonObject.put("envType", (Object) RNEnvInfo.getInstance().getNetworkEnv());
            jsonObject.put("UA", (Object) RequestHelper.getUA(AppContextHolder.getVersionName()));
            jsonObject.put("mid", (Object) SpUtil.getString("mkt_ta_track_mid", ""));
            jsonObject.put("channel", (Object) "Android");
            jsonObject.put("channelType", (Object) "android");
            jsonObject.put("deviceId", (Object) DeviceIdentifier.getInstance().getDeviceId());
            jsonObject.put("version", (Object) AppContextHolder.getVersionName());
            jsonObject.put("versionCode", (Object) (AppContextHolder.getVersionCode() + ""));
            jsonObject.put("distinctId", (Object) SensorsDataAPI.sharedInstance().getDistinctId());
            jsonObject.put("source", (Object) encodeHeadValue(ChannelUtil.getChannelInfo(CoreApplication.getInstance())));
            jsonObject.put("metaData", (Object) AppStateManager.metaData);
            // The "Bearer " prefix is always added, so with no stored session the page receives
            // "Bearer " followed by nothing.
            jsonObject.put("authorization", (Object) ("Bearer " + PreferenceUtil.getString(CoreApplication.getInstance(), "usersession", "", PreferenceUtil.SP_KEY.TH_TABLE)));
            // Referrer and page URL are left as they are when plain ASCII, and are URL-encoded as
            // a whole when they contain any other character.
            jsonObject.put("refer", (Object) getValueEncoded(AppStateManager.referer.trim()));
            jsonObject.put("pv", (Object) getValueEncoded(AppStateManager.pageUrl));
            CoreApplication.getInstance();
            jsonObject.put("blackbox", (Object) "");
            jsonObject.put("fingerprint", (Object) ZenbeDexFingerprintUtil.getBlackBoxToken(CoreApplication.getInstance()));
            jsonObject.put("statusBarHeight", (Object) Integer.valueOf(StatusBarUtil.getStatusBarHeight(CoreApplication.getInstance())));
            // SystemClock.uptimeMillis stops counting in deep sleep, so this gap is measured on
            // that clock, subtracting PushStateManager's start time from the current uptime.
            jsonObject.put("beforeStartUpGap", (Object) Long.valueOf(SystemClock.uptimeMillis() - PushStateManager.getStartTime()));
            String swimlaneAll = SpUtil.getPrefString(CoreApplication.getInstance(), "swimlane_all");
            jsonObject.put("orionSwimlane", (Object) swimlaneAll);
            int autoPlaySetting = AutoPlaySettings.getMode();
            // Maps the auto-play mode: 0 gives "all", 2 gives "close", and any other value,
            // including 1 or an unexpected number, gives "wlan".
            if (autoPlaySetting == 0) {
                jsonObject.put("autoPlayVideoWay", (Object) "all");
            } else if (autoPlaySetting == 2) {
                jsonObject.put("autoPlayVideoWay", (Object) "close");
            } else {
                jsonObject.put("autoPlayVideoWay", (Object) "wlan");
            }
            setCallBack(success, jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
            DTReportAPI.reportError(e, (Map<String, String>) null);
            setErrorCallBack(success, CallBackCode.unknown.getCode(), e.getMessage(), "thbGetNativeInfo", strInfo);
        }
    }

    /**
     * Synchronous: returns the virtual navigation bar height in dp, or 0 when neither detector
     * finds a bar.
     */
    @JSBridgeMethod
    public String thbGetNavigationBarHeight(String strInfo) {
        try {
            // The bar counts as present if either the view check or the display metrics check says
            // so; only then is the height looked up.
            int height = (DisplayUtil.hasNavigationBarView(getFragmentActivity()) || DisplayUtil.hasNavigationBarByMetrics(getFragmentActivity())) ? DeviceUtil.getNavigationBarHeightDp(getFragmentActivity()) : 0;
            HashMap<String, Integer> map = new HashMap<>();
            map.put("virtualNavigationBarHeight", Integer.valueOf(height));
            return setSyncCallBack(map);
        } catch (Exception e) {
            e.printStackTrace();
            DTReportAPI.reportError(e, (Map<String, String>) null);
            // On failure this still returns a normal result with height 0, not an error, so the
            // page always gets a number.
            HashMap<String, Integer> map2 = new HashMap<>();
            map2.put("virtualNavigationBarHeight", 0);
            return setSyncCallBack(map2);
        }
    }

    /**
     * Synchronous: returns the prefetch detail stored under biz and prefetchKey, and both fields
     * are required.
     */
    @JSBridgeMethod
    public String thbGetNetPrefetchDataV2(String params) {
        try {
            if (TextUtils.isEmpty(params)) {
                return setSyncErrorCallBack(CallBackCode.invalidParams.getCode(), "thbGetNetPrefetchDataV2");
            }
            JSONObject object = JSON.parseObject(params);
            String biz = object.getString("biz");
            String prefetchKey = object.getString("prefetchKey");
            // If either field is empty, the same invalidParams reply as for an empty argument is
            // returned, with the method name as its message.
            if (!TextUtils.isEmpty(biz) && !TextUtils.isEmpty(prefetchKey)) {
                return setSyncCallBack(PrefetchWorkerPool.getInstance().queryPrefetchDetail(biz, prefetchKey));
            }
            return setSyncErrorCallBack(CallBackCode.invalidParams.getCode(), "thbGetNetPrefetchDataV2");
        } catch (Exception e) {
            DTReportAPI.reportError(e, (Map<String, String>) null);
            return setSyncErrorCallBack(CallBackCode.unknown.getCode(), e.getMessage());
        }
    }

    /**
     * Replies with NetworkState: -1 for no network or no host screen, 1 for wifi, and 2 for
     * anything else.
     */
    @JSBridgeMethod
    public void thbGetNetworkState(String strInfo, JBCallback success) {
        System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        String netWorkType = getFragmentActivity() == null ? "none" : NetworkUtil.getNetInfo(getFragmentActivity());
        // c starts at a value that matches neither 1 nor 2, so a type that is neither "wifi" nor
        // "wwan" keeps it.
        char c = 65535;
        int hashCode = netWorkType.hashCode();
        // The hash comparisons only narrow the choice; each match is confirmed with equals before
        // c is set.
        if (hashCode != 3649301) {
            if (hashCode == 3649760 && netWorkType.equals("wwan")) {
                c = 2;
            }
        } else if (netWorkType.equals("wifi")) {
            c = 1;
        }
        // For example, "wifi" sets c to 1 and gives 1. "wwan" sets c to 2 and gives 2. An
        // unrecognised type keeps the starting c, and since that is not 1 it also gives 2. "none"
        // gives -1 before c is looked at.
        jsonObject.put("NetworkState", (Object) (netWorkType.equals("none") ? -1 : c != 1 ? 2 : 1));
        setCallBack(success, jsonObject);
    }

    /**
     * Replies with the page instance id of a BaseActivity host. Any other host type is an error,
     * and an empty id means the id is not yet set, which the message ties to onResume.
     */
    @JSBridgeMethod
    public void thbGetPageInstanceId(String params, JBCallback success) {
        try {
            FragmentActivity activity = getFragmentActivity();
            if (activity == null) {
                setErrorCallBack(success, CallBackCode.containerDead.getCode(), CallBackCode.containerDead.getMsg(), "thbGetPageInstanceId", params);
            } else if (activity instanceof BaseActivity) {
                String pageInstanceId = ((BaseActivity) activity).mPageInstanceId;
                if (!TextUtils.isEmpty(pageInstanceId)) {
                    setCallBack(success, pageInstanceId);
                } else {
                    setErrorCallBack(success, CallBackCode.unknown.getCode(), "请在页面onResume后调用", "thbGetPageInstanceId", params);
                }
            } else {
                setErrorCallBack(success, CallBackCode.unknown.getCode(), "当前容器不支持获取pageInstanceId", "thbGetPageInstanceId", params);
            }
        } catch (Exception ex) {
            DTReportAPI.reportError(ex, null);
            setErrorCallBack(success, CallBackCode.unknown.getCode(), ex.getMessage(), "thbGetPageInstanceId", params);
        }
    }

    /**
     * Synchronous: returns a map of RN versions by business name, limited to the names in
     * bizNameList when any of them is known.
     */
    @JSBridgeMethod
    public String thbGetRNVersion(String strInfo) {
        try {
            Map<String, String> allBizVersion = RNEnvMonitor.getInstance().getAllBizRnVersion();
            HashMap<String, String> res = new HashMap<>();
            boolean isGetAll = true;
            if (!TextUtils.isEmpty(strInfo)) {
                JSONArray jsonArray = JSON.parseObject(strInfo).getJSONArray("bizNameList");
                if (jsonArray != null) {
                    boolean hasValue = false;
                    for (int i = 0; i < jsonArray.size(); i++) {
                        if (allBizVersion.containsKey(jsonArray.getString(i))) {
                            hasValue = true;
                            res.put(jsonArray.getString(i), allBizVersion.get(jsonArray.getString(i)));
                        }
                    }
                    // If no listed name is known, the full map is returned instead of an empty
                    // one. For example, ["a","zz"] with only "a" known returns just "a", while
                    // ["zz"] alone returns every version.
                    isGetAll = !hasValue;
                }
            }
            return setSyncCallBack(isGetAll ? allBizVersion : res);
        } catch (Exception e) {
            e.printStackTrace();
            DTReportAPI.reportError(e, (Map<String, String>) null);
            // On a parse or lookup error this still returns the full version map as a normal
            // result.
            return setSyncCallBack(RNEnvMonitor.getInstance().getAllBizRnVersion());
        }
    }

    /**
     * Replies with the user info JSON, first opening the login screen when needLogin is true and
     * no user is logged in.
     */
    @JSBridgeMethod
    @SuppressLint("CheckResult")
    public void thbGetUserInfo(String strInfo, JBCallback success) {
        // This checks getContext itself, not the host resolved by getFragmentActivity, because the
        // login launch below is built on getContext.
        if (!(getContext() instanceof FragmentActivity)) {
            setErrorCallBack(success, CallBackCode.containerDead.getCode(), CallBackCode.containerDead.getMsg(), "thbGetUserInfo", strInfo);
            return;
        }
        try {
            org.json.JSONObject jsonObject = null;
            if (!TextUtils.isEmpty((CharSequence) strInfo)) {
                // This method uses org.json rather than fastjson, so malformed input throws
                // JSONException and ends in the unknown-error reply.
                jsonObject = new org.json.JSONObject(strInfo);
            }
            // needLogin defaults to true, so an empty argument or a missing key still prompts for
            // login.
            boolean needLogin = true;
            if (jsonObject != null && jsonObject.has("needLogin")) {
                needLogin = jsonObject.optBoolean("needLogin");
            }
            if (!needLogin || !UserUtil.getInstance().isNotLoggedIn()) {
                setCallBack(success, BridgeDataUtil.getUserInfoJson());
                return;
            }
            Intent intent = new Intent(getContext(), LoginActivity.class);
            Context context = getContext();
            // The reply is sent whatever the login screen returns, so if the user backs out the
            // page receives whatever getUserInfoJson reports for a logged-out state.
            new ActivityResultRouter.ResultBuilder<>(context).launchWith(intent, null)
                    .subscribe(new Consumer<ActivityResultInfo>() {

                        @Override
                        public void accept(ActivityResultInfo resultInfo) {
                            setCallBack(success, BridgeDataUtil.getUserInfoJson());
                        }
                    });
        } catch (Exception ex) {
            DTReportAPI.reportError(ex, null);
            setErrorCallBack(success, CallBackCode.unknown.getCode(), ex.getMessage(), "thbGetUserInfo", strInfo);
        }
    }

    /**
     * Opens a URL in another app and replies with a status object. Status 3 means the URL is not
     * in the white list. Status 2 means the named package is not installed, and 0 means the view
     * intent was started.
     */
    @JSBridgeMethod
    public void thbOpenThirdPage(String strInfo, JBCallback success) {
        try {
            if (TextUtils.isEmpty((CharSequence) strInfo)) {
                setErrorCallBack(success, CallBackCode.invalidParams.getCode(), "params is empty", "thbOpenThirdPage", strInfo);
                return;
            }
            JSONObject jsonObject = JSON.parseObject(strInfo);
            String url = jsonObject.getString("url");
            if (TextUtils.isEmpty(url)) {
                setErrorCallBack(success, CallBackCode.invalidParams.getCode(), "url parameter is required", "thbOpenThirdPage", strInfo);
                return;
            }
            String packageName = jsonObject.getString("package");
            Context webContext = getFragmentActivity();
            if (webContext == null) {
                setErrorCallBack(success, CallBackCode.containerDead.getCode(), CallBackCode.containerDead.getMsg(), "thbOpenThirdPage", strInfo);
            } else if (!JsBridgeHandler.getInstance().isInWhiteList(webContext, url)) {
                JSONObject result = new JSONObject();
                JSONObject thirdPageStatusObj = new JSONObject();
                thirdPageStatusObj.put("status", (Object) 3);
                result.put("result", (Object) thirdPageStatusObj);
                setCallBack(success, result);
            } else if (!TextUtils.isEmpty(packageName) && !CheckAppExistUtils.isAppInstalled(webContext, packageName)) {
                JSONObject result = new JSONObject();
                JSONObject thirdPageStatusObj = new JSONObject();
                thirdPageStatusObj.put("status", (Object) 2);
                result.put("result", (Object) thirdPageStatusObj);
                setCallBack(success, result);
            } else {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                // FLAG_ACTIVITY_NEW_TASK starts the target in its own task. If no app can handle
                // the URL, startActivity throws and the page gets an unknown error rather than a
                // status.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                webContext.startActivity(intent);
                JSONObject result2 = new JSONObject();
                JSONObject thirdPageStatusObj2 = new JSONObject();
                thirdPageStatusObj2.put("status", (Object) 0);
                result2.put("result", (Object) thirdPageStatusObj2);
                setCallBack(success, result2);
            }
        } catch (Exception e) {
            e.printStackTrace();
            DTReportAPI.reportError(e, (Map<String, String>) null);
            setErrorCallBack(success, CallBackCode.unknown.getCode(), e.getMessage(), "thbOpenThirdPage", strInfo);
        }
    }

    /**
     * Posts an H5MagEvent on the default EventBus so that native subscribers receive the page's
     * message; eventName is required.
     */
    @JSBridgeMethod
    public void thbPostEventMsg(String strInfo, JBCallback success) {
        try {
            if (TextUtils.isEmpty((CharSequence) strInfo)) {
                setErrorCallBack(success, CallBackCode.invalidParams.getCode(), "params is empty", "thbPostEventMsg", strInfo);
                return;
            }
            JSONObject jsonObject = JSON.parseObject(strInfo);
            String tag = jsonObject.getString("eventName");
            if (TextUtils.isEmpty(tag)) {
                setErrorCallBack(success, CallBackCode.invalidParams.getCode(), "eventName parameter is required", "thbPostEventMsg", strInfo);
                return;
            }
            String eventParams = jsonObject.getString("eventParams");
            String pageId = jsonObject.getString("pageId");
            // Missing eventParams or pageId become empty strings, so subscribers never see null
            // for them.
            H5MagEvent event = new H5MagEvent(tag, eventParams == null ? "" : eventParams, pageId == null ? "" : pageId);
            EventBus.getDefault().post(event);
            setCallBack(success, "success");
        } catch (Exception ex) {
            DTReportAPI.reportError(ex, null);
            setErrorCallBack(success, CallBackCode.unknown.getCode(), ex.getMessage(), "thbPostEventMsg", strInfo);
        }
    }

    /**
     * Removes the prefetched response stored under biz and prefetchKey. Its error replies are
     * labelled removePrefetchResponse rather than with the bridge method name.
     */
    @JSBridgeMethod
    public void thbRemoveNetPrefetchData(String params, JBCallback success) {
        try {
            if (TextUtils.isEmpty(params)) {
                setErrorCallBack(success, CallBackCode.invalidParams, "removePrefetchResponse", params);
                return;
            }
            JSONObject object = JSON.parseObject(params);
            String biz = object.getString("biz");
            String prefetchKey = object.getString("prefetchKey");
            if (TextUtils.isEmpty(biz) || TextUtils.isEmpty(prefetchKey)) {
                setErrorCallBack(success, CallBackCode.invalidParams, "removePrefetchResponse", params);
                return;
            }
            PrefetchWorkerPool.getInstance().removePrefetchResponse(biz, prefetchKey);
            setCallBack(success, "success");
        } catch (Exception e) {
            DTReportAPI.reportError(e, (Map<String, String>) null);
            setErrorCallBack(success, CallBackCode.unknown.getCode(), e.getMessage(), "removePrefetchResponse", params);
        }
    }

    /**
     * Starts a new network probe and replies with its quality level when the probe finishes; the
     * reply arrives on whatever thread probeAsync uses for its callback.
     */
    @JSBridgeMethod
    public void thbStartWeakNetDetect(String strInfo, JBCallback success) {
        System.currentTimeMillis();
        try {
            // When monitoring is turned off, the page gets an immediate error instead of waiting
            // for a probe.
            if (!NetMonitor2.isMonitoringEnabled()) {
                setErrorCallBack(success, CallBackCode.unknown.getCode(), "weak net monitor disabled", "thbStartWeakNetDetect", strInfo);
                return;
            }
            NetMonitor2.probeAsync(result -> setCallBack(success, result.level.wireValue));
        } catch (Exception e) {
            e.printStackTrace();
            DTReportAPI.reportError(e, (Map<String, String>) null);
            setErrorCallBack(success, CallBackCode.unknown.getCode(), e.getMessage(), "thbStartWeakNetDetect", strInfo);
        }
    }

    /**
     * Validates mchId, appId and package and the host screen, then hands the request and the
     * callback to WxMerchantTransfer.
     */
    @JSBridgeMethod
    public void thbWxMerchantTransferAuth(String strInfo, JBCallback success) {
        try {
            if (TextUtils.isEmpty((CharSequence) strInfo)) {
                setErrorCallBack(success, CallBackCode.invalidParams.getCode(), "params is empty", "thbWxMerchantTransferAuth", strInfo);
                return;
            }
            JSONObject jsonObject = JSON.parseObject(strInfo);
            String mchId = jsonObject.getString("mchId");
            String appId = jsonObject.getString("appId");
            String packageParam = jsonObject.getString("package");
            if (TextUtils.isEmpty(mchId) || TextUtils.isEmpty(appId) || TextUtils.isEmpty(packageParam)) {
                setErrorCallBack(success, CallBackCode.invalidParams.getCode(), "mchId、appId、package 不能为空", "thbWxMerchantTransferAuth", strInfo);
                return;
            }
            FragmentActivity activity = getFragmentActivity();
            if (activity == null) {
                setErrorCallBack(success, CallBackCode.containerDead.getCode(), CallBackCode.containerDead.getMsg(), "thbWxMerchantTransferAuth", strInfo);
                return;
            }
            // From here on, WxMerchantTransfer owns the callback and sends the reply; this method
            // sends nothing on success.
            WxMerchantTransfer.requestTransfer(activity, mchId, appId, packageParam, success);
        } catch (Exception ex) {
            DTReportAPI.reportError(ex, null);
            setErrorCallBack(success, CallBackCode.unknown.getCode(), ex.getMessage(), "thbWxMerchantTransferAuth", strInfo);
        }
    }

    /**
     * Resolves the hosting screen from the module context through WebModuleHelper. A null result
     * is what the bridge methods treat as a dead container.
     */
    private FragmentActivity getFragmentActivity() {
        return WebModuleHelper.getInstance().getWebContext(getContext());
    }

    private String encodeHeadValue(String value) {
        if (value == null) {
            return "";
        }
        try {
            String str_remove = value.replace("\n", "");
            StringBuilder encodeStr = new StringBuilder();
            int len = str_remove.length();
            for (int i = 0; i < len; i++) {
                char cDst = str_remove.charAt(i);
                if (cDst <= 31 || cDst >= 127) {
                    String s = String.format("\\u%04x", Integer.valueOf((int) cDst));
                    encodeStr.append(s);
                } else {
                    encodeStr.append(cDst);
                }
            }
            return encodeStr.toString();
        } catch (Exception e) {
            DTReportAPI.reportError(e, (Map<String, String>) null);
            return "";
        }
    }

    /**
     * Strips newlines, then URL-encodes the whole value only if some character is a control or
     * non-ASCII character; otherwise it returns the stripped value unchanged.
     */
    private String getValueEncoded(String value) {
        if (value == null) {
            // A null value becomes the four-letter text "null", not an empty string.
            return "null";
        }
        String str_remove = value.replace("\n", "");
        int len = str_remove.length();
        boolean isEncoder = false;
        for (int i = 0; i < len; i++) {
            char cDst = str_remove.charAt(i);
            if (cDst <= 31 || cDst >= 127) {
                isEncoder = true;
            }
        }
        if (!isEncoder) {
            return str_remove;
        }
        try {
            // Once encoding is triggered, ASCII characters are encoded too. For example, "a b"
            // stays "a b", but "a b" followed by U+00E9 becomes "a+b%C3%A9".
            return URLEncoder.encode(str_remove, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            DTReportAPI.reportError(e, (Map<String, String>) null);
            return str_remove;
        }
    }
}
