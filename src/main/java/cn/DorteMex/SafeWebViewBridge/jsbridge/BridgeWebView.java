package cn.DorteMex.SafeWebViewBridge.jsbridge;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaDataUtil;
import cn.DorteMex.KeFu.KeFuHelper;
import cn.DorteMex.SafeWebViewBridge.jsbridge.jsmodule.BaseModule;
import cn.DorteMex.SafeWebViewBridge.jsbridge.jsmodule.BaseWebModule;
import cn.DorteMex.SafeWebViewBridge.jsbridge.jsmodule.BridgeWebViewModule;
import cn.DorteMex.SafeWebViewBridge.jsbridge.jsmodule.CacheModule;
import cn.DorteMex.SafeWebViewBridge.jsbridge.jsmodule.CommonThHuWebModule;
import cn.DorteMex.SafeWebViewBridge.jsbridge.jsmodule.KeFuModule;
import cn.DorteMex.SafeWebViewBridge.jsbridge.jsmodule.LocationModule;
import cn.DorteMex.SafeWebViewBridge.jsbridge.jsmodule.PayWebModule;
import cn.DorteMex.SafeWebViewBridge.jsbridge.jsmodule.PermissionModule;
import cn.DorteMex.SafeWebViewBridge.jsbridge.jsmodule.PopupWebModule;
import cn.DorteMex.SafeWebViewBridge.jsbridge.jsmodule.RouterModule;
import cn.DorteMex.SafeWebViewBridge.jsbridge.jsmodule.TuHuMaintanceWebModule;
import cn.DorteMex.SafeWebViewBridge.jsbridge.jsmodule.UserVehicleModule;
import cn.DorteMex.bridge.CallBackFunction;
import cn.DorteMex.bridge.jsbridge.JBUtils;
import cn.DorteMex.bridge.jsbridge.JsBridge;
import cn.DorteMex.bridge.jsbridge.JsMethod;
import cn.DorteMex.bridge.jsbridge.module.JBCallback;
import cn.DorteMex.bridge.jsbridge.module.JsModule;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.location.LocationUtil;
import cn.DorteMex.ui.APIConfigEnum;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.PreloadHelper;
import cn.DorteMex.ui.ApiConfigManager;
import cn.DorteMex.util.CarModelUtil;
import cn.DorteMex.util.NavigationUtil;
import cn.DorteMex.util.ZenbeDexSaaSUtil;
import cn.DorteMex.util.DeviceUtil;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.PhoneUtil;
import cn.DorteMex.util.JsBridgeHandler;
import cn.DorteMex.util.PreferenceUtil2;
import cn.DorteMex.util.StringUtils;
import cn.dortemex.kf.R;
import cn.DorteMex.util.NetworkUtil;

import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.dortemex.android.models.ModelsManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重 写WebView ，可以与js通信
 */
@SuppressLint("SetJavaScriptEnabled")
@TargetApi(Build.VERSION_CODES.KITKAT)
public class BridgeWebView extends WebView
        implements WebViewJavascriptBridge, DownloadListener, DefaultLifecycleObserver {

    public static final int FILE_CHOOSER = 365;
    public static final int FILE_CHOOSER_SELECT = 366;
    /**
     * Name of the page JS function that noticeWebViewReActive calls; it is static, so a
     * "reActiveName" call from any instance renames it for every instance.
     */
    private static String REACTIVE_NAME = "webview_reactive";
    /**
     * YY_RETURN_DATA starts with this schema, so shouldOverrideUrlLoading must test the return
     * prefix before the bare schema or return URLs would be taken as queue-flush requests.
     */
    private final static String YY_OVERRIDE_SCHEMA = "yy://";
    private final static String YY_RETURN_DATA = YY_OVERRIDE_SCHEMA + "return/";// 内部跳转
    public static String mCameraFilePath;
    float mLastMotionY = 0;
    /**
     * Set once the page-view hook in initShenCeInterFace has fired, so it fires at most once per
     * view.
     */
    boolean isShowUpWebViewed;
    /**
     * 页面是否已刷新
     */
    private boolean isReload = false;
    private JsBridge jsBridge;
    private Context context;
    private int carLevel = 2;
    // 记录前一个成功跳转的链接地址
    private String pre_OverrideUrlLoading_url = "";
    /**
     * One-shot reply callbacks keyed by callback id or function name; doSend and loadUrl(url,
     * callback) add entries, and handlerReturnData and flushMessageQueue remove each entry after
     * calling it.
     */
    private Map<String, CallBackFunction> responseCallbacks = new HashMap();
    /**
     * Handler name to native handler; a later registration under the same name replaces the
     * earlier one.
     */
    private Map<String, BridgeHandler> messageHandlers = new HashMap();
    private BridgeHandler defaultHandler = new DefaultHandler();
    /**
     * Outgoing messages buffered before the first page finishes; onPageFinished drains it and sets
     * it to null, and queueMessage treats null as "send now".
     */
    private List<Message> startupMessage = new ArrayList();
    /**
     * Counter that makes each native callback id distinct within this view.
     */
    private long uniqueId = 0;
    private String toLoadJs;
    private ValueCallback<Uri[]> uploadMessage;

    private OnWebProgressAndTitle progressAndTitle; // 显示进度条和显示标题的
    private OnLoadFinish onLoadFinish;
    private OnShowCameraListener onShowCameraListener;

    /**
     * 车型库用到的一些对象字段
     */
    private PriviRaDetailModel priviRaDetailModel;
    /**
     * URL whose HTTP error counts as a load failure in initHttpError.
     */
    private String mWebResourceUrl;
    /**
     * Latest page URL, updated by loadUrl, page start and finish, and overridden navigations; the
     * customer-service handler passes it on as the page URL.
     */
    private String httpUrl;
    private ValueCallback<Uri> mUploadMessage;
    private OnJsEventListener onJsEventListener;
    private OnAddPVListener mOnAddPVListener;
    private OnUrlChangeListener mOnUrlChangeListener;
    private OnLoadErrorListener mOnLoadErrorListener;
    private OnWebScrollChangedCallback mOnScrollChangedCallback;
    /**
     * True after the page was pulled down past its top; touch down and up reset it.
     */
    private boolean isTop = false;
    /**
     * Request id returned by PreloadHelper for the URL given to initPreLoadId.
     */
    private int preReqId = -1;

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        if (isInEditMode()) {
            return;
        }
        // Lets onDestroy run when an owning activity or fragment context is destroyed.
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(this);
        }
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        if (isInEditMode()) {
            return;
        }
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(this);
        }
        init();
    }

    /** The activity the JS handlers act on (set when the view was built with another context). */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Unlike the other two constructors, this one adds the lifecycle observer before the edit-mode
     * check, so it registers even in a layout preview.
     */
    public BridgeWebView(Context context) {
        super(context);
        this.context = context;
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(this);
        }
        if (isInEditMode()) {
            return;
        }
        init();
    }

    /**
     * Allowed page hosts; each constant returns a host suffix that begins with a dot, and
     * whetherFit checks page URLs against all of them.
     */
    public enum Host {
        cn {
            @Override
            public String hostName() {
                return ".autoshop-cn.example";
            }
        },
        com {
            @Override
            public String hostName() {
                return ".autoshop-com.example";
            }
        },
        org {
            @Override
            public String hostName() {
                return ".autoshop-org.example";
            }
        },
        work {
            @Override
            public String hostName() {
                return ".autoshop-work.example";
            }
        },
        test {
            @Override
            public String hostName() {
                return ".autoshop-test.example";
            }
        },
        tuhutest {
            @Override
            public String hostName() {
                return ".autoshoptest-cn.example";
            }
        },
        unit {
            @Override
            public String hostName() {
                return ".autoshop-unit.example";
            }
        },

        dev {
            @Override
            public String hostName() {
                return ".autoshop-dev.example";
            }
        },

        shengtangbx {
            @Override
            public String hostName() {
                return ".partner-insure.example";
            }
        };

        public abstract String hostName();

        public static boolean whetherFit(String url) {
            if (TextUtils.isEmpty(url)) {
                return false;
            }

            //url不以 http开头则认为是不合法的
            if (url.startsWith("http")) {
                Uri uri = Uri.parse(url);
                if (uri != null && !TextUtils.isEmpty(uri.getHost())) {
                    Host[] hosts = Host.values();
                    for (Host host : hosts) {
                        if (uri.getHost() != null && uri.getHost().endsWith(host.hostName())) {
                            return true;
                        }
                    }
                }
            }

            return false;
        }
    }

    /**
     * Called once from the constructors outside edit mode; sets up WebView settings, cookies, the
     * clients, the download listener, then the module handlers and the named handlers in that
     * order.
     */
    private void init() {
        setWebViewClientExtension(new WebViewEventHandler(this));
        this.setVerticalScrollBarEnabled(false);
        this.setHorizontalScrollBarEnabled(false);
        com.tencent.smtt.sdk.WebSettings webSetting = this.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setPluginState(com.tencent.smtt.sdk.WebSettings.PluginState.ON_DEMAND);
        // The appended marker lets pages detect that they run inside this app.
        webSetting.setUserAgentString(webSetting.getUserAgentString() + " autoshopAndroid 7.62.0");
        webSetting.setCacheMode(android.webkit.WebSettings.LOAD_DEFAULT);
        // 设置WebView是否允许访问文件数据
        webSetting.setAllowFileAccess(true);
        webSetting.setUseWideViewPort(true);

        webSetting.setLoadWithOverviewMode(true);
        webSetting.setSupportMultipleWindows(true);
        // 设置缓存文件的路径
        webSetting.setAppCachePath(context.getApplicationContext().getCacheDir().getAbsolutePath());
        // 缓存的最大空间大小
        webSetting.setAppCacheMaxSize(1024 * 1024 * 8);
        // 是否起用缓存
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setDefaultTextEncodingName("utf-8");

        webSetting.setMediaPlaybackRequiresUserGesture(false);

        // 开启cookie
        CookieManager.getInstance().setAcceptCookie(true);
        // Third-party cookies are enabled per WebView, so this call needs this instance rather
        // than a global setting.
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);

        // Compatibility mode lets some insecure subresources load inside secure pages instead of
        // blocking them all.
        webSetting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // webView调试
        WebView.setWebContentsDebuggingEnabled(false);
        // The chrome client answers prompts, progress, titles, file pickers and new windows; the
        // view client handles navigation, errors and bridge URLs.
        setWebViewClient(new BridgeWebViewClient());
        setWebChromeClient(new BridgeWebChromeClient());
        setDownloadListener(this);
        JsBridgeHandler.getInstance().bindWebView(this, 1);

        /**
         * 是否注册EWModule
         */
        if (TextUtils.equals("0", ApiConfigManager.getInstance().getConfig(APIConfigEnum.EW_BRIDGE_TO_H5, "0"))) {
            // Module methods are registered only when the config value is "0", its default when
            // unset; because they are registered first, any handler below with the same name
            // replaces the module method.
            registerEWHandler();
        }


        // Each handler receives the raw data string from the page and a function that sends a
        // reply back; several handlers cast context to Activity, so context must be an Activity
        // for them.
        registerHandler("jumpActivityBridge", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                JsBridgeHandler.getInstance().openNativePage((Activity) context, data);
            }
        });
        // Hands the current car model to the shared handler, which replies through function.
        registerHandler("getCar", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsBridgeHandler.getInstance().getCarModel((Activity) context, priviRaDetailModel,
                        data, function, BridgeWebView.this);
            }
        });

        registerHandler("getDeviceID", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                JsBridgeHandler.getInstance().getDeviceInfo(context, function);
            }
        });

        registerHandler("getNetWorkStatus", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                function.onCallBack(NetworkUtil.getNetworkType(context));
            }
        });
        registerHandler("gotoPhotoView", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                JsBridgeHandler.getInstance().openPhotoView((Activity) context, data);
            }
        });

        registerHandler("reLogin", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                TrackUtil.reportKeyNodeValue("H5", "reLogin");
                JsBridgeHandler.getInstance().startLoginAfter401((Activity) context, data);
            }
        });
        // Takes a URL-encoded car JSON from the page, stores it as the default car when it differs
        // from the current one, and replies "Success" or "Faile"; empty data gets no reply at all.
        registerHandler("carToNative", new BridgeHandler() {

            @Override
            public void handler(final String data, final CallBackFunction function) {
                if (!TextUtils.isEmpty(data)) {
                    try {
                        String _all = java.net.URLDecoder.decode(data, "UTF-8");
                        PriviRaDetailModel mNewPriviRaDetailModel = ModelsManager.getInstance()
                                .parseCarFromJson(_all);
                        // When the parsed model lacks its standard field, the other field's value
                        // fills it in.
                        if (mNewPriviRaDetailModel != null
                                && TextUtils.isEmpty(mNewPriviRaDetailModel.getStandardPeltaVik())) {
                            mNewPriviRaDetailModel
                                    .setStandardPeltaVik(mNewPriviRaDetailModel.getPeltaVik());
                        }
                        // Unchanged cars are not saved, yet the handler still replies "Success".
                        if (JaldaTiaDataUtil.isCarChanged(priviRaDetailModel,
                                mNewPriviRaDetailModel)) {
                            CarModelUtil.saveModel(mNewPriviRaDetailModel, priviRaDetailModel);
                            // When a current model exists, that same object stays current after
                            // saveModel has been given both the new and the old model.
                            if (priviRaDetailModel != null) {
                                mNewPriviRaDetailModel = priviRaDetailModel;
                            }
                            setPriviRaDetailModel(mNewPriviRaDetailModel);
                            ModelsManager.getInstance().updateDefaultCar(mNewPriviRaDetailModel);
                        }
                        function.onCallBack("Success");
                    } catch (Exception e) {
                        DTReportAPI.reportException(e, null);
                        function.onCallBack("Faile");
                    }
                }
            }
        });
        // Expects URL-encoded JSON holding both oldId and newCar; a missing key makes getString
        // throw, which ends in the "Faile" reply.
        registerHandler("deleteCar", new BridgeHandler() {// 返回指定的车型

            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    String _all = java.net.URLDecoder.decode(data, "UTF-8");
                    JSONObject json = new JSONObject(_all);
                    String oldId = json.getString("oldId");
                    String newCar = json.getString("newCar");
                    if (oldId == null) {
                        function.onCallBack("数据不能为空");
                    } else if (newCar == null || "null".equals(newCar.toLowerCase())) {
                        setPriviRaDetailModel(null);
                        ModelsManager.getInstance().updateDefaultCar(null);
                        function.onCallBack("Success");
                    } else {
                        PriviRaDetailModel mNewPriviRaDetailModel = ModelsManager.getInstance()
                                .parseCarFromJson(newCar);
                        setPriviRaDetailModel(mNewPriviRaDetailModel);
                        ModelsManager.getInstance().updateDefaultCar(mNewPriviRaDetailModel);
                        function.onCallBack("Success");
                    }
                } catch (Exception e) {
                    DTReportAPI.reportException(e, null);
                    function.onCallBack("Faile");
                }
            }
        });

        registerHandler("closeWindow", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                JsBridgeHandler.getInstance().closeActivity(context, data, function);
            }
        });

        registerHandler("setVideoScreen", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                TrackUtil.reportKeyNodeValue("H5", "setVideoScreen");
                JsBridgeHandler.getInstance().applyVideoConfig(BridgeWebView.this, data, function);
            }
        });

        registerHandler("VideoPlay", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                TrackUtil.reportKeyNodeValue("H5", "VideoPlay");
                JsBridgeHandler.getInstance().notifyVideoPlay(BridgeWebView.this);
            }
        });

        registerHandler("openThird", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsBridgeHandler.getInstance().openThirdApp(context, data, function);
            }
        });

        // The shared handler parses a name from the data and may reply through function; only a
        // non-empty result replaces REACTIVE_NAME.
        registerHandler("reActiveName", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                TrackUtil.reportKeyNodeValue("H5", "reActiveName");
                String reactiveData = JsBridgeHandler.getInstance().parseNameParam(data,
                        function);
                if (!TextUtils.isEmpty(reactiveData)) {
                    REACTIVE_NAME = reactiveData;
                }

            }
        });
        registerHandler("validateLogin", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                JsBridgeHandler.getInstance().checkLoginStatus(data, context, function);
            }
        });

        // h5客服
        registerHandler("OnlineKFNew", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // Logged-out users are sent to the login screen instead of customer service; a
                    // logged-in call reads the optional "param" key from the decoded JSON.
                    if (!UserUtil.getInstance().isNotLogin()) {
                        String _all = java.net.URLDecoder.decode(data, "UTF-8");
                        JSONObject json = new JSONObject(_all);
                        String param = "";
                        if (json.has("param")) {
                            param = json.getString("param");
                        }
                        // The source label is the page title, or a fixed label when the title is
                        // empty.
                        KeFuHelper.getInstance().setPageUrl(httpUrl)
                                .setSourceText(TextUtils.isEmpty(getTitle()) ? "H5容器" : getTitle())
                                .setExtendParam(param).start((Activity) context, null);
                    } else {
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                } catch (Exception e) {
                    DTReportAPI.reportException(e, null);
                    e.printStackTrace();
                }
            }
        });

        // Lets the page tell native code it finished loading, separately from onPageFinished.
        registerHandler("loadeFinish", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                TrackUtil.reportKeyNodeValue("H5", "loadeFinish");
                if (onLoadFinish != null) {
                    onLoadFinish.loadFinish();
                }
            }
        });

        registerHandler("openApplink", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                JsBridgeHandler.getInstance()
                        .openRouter((Activity) context, data, function);
            }
        });

        registerHandler("checkThirdApp", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                JsBridgeHandler.getInstance()
                        .checkPackageInstalled((Activity) context, data, function);
            }
        });
        registerHandler("openSystemBrowser", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsBridgeHandler.getInstance().openBrowser(context, data);
            }
        });

        registerHandler("addPv", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                if (mOnAddPVListener != null) {
                    JsBridgeHandler.getInstance().dispatchAddPV(mOnAddPVListener, data);
                }
            }
        });

        // Needs a "miniProgramId" in the decoded JSON; an empty id gets an error text and nothing
        // is launched, a launch gets an empty reply, and a parse failure gets a failure text.
        registerHandler("jump2WeChatProgress", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject object = new JSONObject(Uri.decode(data));
                    String miniProgramId = object.optString("miniProgramId");
                    String miniProgramPath = object.optString("miniProgramPath");
                    if (TextUtils.isEmpty(miniProgramId)) {
                        function.onCallBack("小程序ID为空");
                        return;
                    }
                    JsBridgeHandler.getInstance().openMiniProgram(context, miniProgramId, miniProgramPath);
                    function.onCallBack("");
                } catch (Exception e) {
                    DTReportAPI.reportException(e, null);
                    function.onCallBack("唤起小程序失败");
                }
            }
        });

        // The decoded data goes to NavigationUtil as coordinate JSON; any exception's message
        // becomes the reply.
        registerHandler("jump2Navigation", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    NavigationUtil.navigateByLatLngJson(context, Uri.decode(data));
                    function.onCallBack("");
                } catch (Exception e) {
                    DTReportAPI.reportException(e, null);
                    e.printStackTrace();
                    function.onCallBack(e.getMessage());
                }
            }
        });

        /**
         * 唤起通知管理权限
         */
        registerHandler("goOpenNotification", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject object = new JSONObject(Uri.decode(data));
                    String title = object.optString("title");
                    JsBridgeHandler.getInstance().requestNotifyPermission(context, title, function);
                } catch (Exception e) {
                    DTReportAPI.reportException(e, null);
                    function.onCallBack(e.getMessage());
                }
            }
        });

    }

    /**
     * The listener's owner shows the picker or camera; it is expected to deliver the result
     * through the stored upload callback.
     */
    private void openFileChooseProcess(String acceptTypes, boolean isCapture) {
        if (onShowCameraListener != null) {
            onShowCameraListener.onShowCamera(acceptTypes, isCapture);
        }
    }

    /**
     * Reports a sampled bridge call to the monitor; an empty handler name is never reported.
     */
    private void sensorApiNode(String HandlerName, String data) {

        /**
         * 采样率
         */
        String currentTid = !TextUtils.isEmpty(webview.monitor.WebViewMonitor.getInstance().getSessionId()) ? webview.monitor.WebViewMonitor.getInstance().getSessionId() : "";
        // Appending the current time makes the hash differ on each call inside one session.
        currentTid += System.currentTimeMillis();
        // The hash is mapped into 0..9999 and kept only below the sample rate times 10000. With a
        // rate of 0.05 the limit is 500, so buckets 0 to 499 pass, about five calls in a hundred.
        if (TextUtils.isEmpty(HandlerName) || Math.abs(currentTid.hashCode()) % 10000 >= webview.monitor.WebViewMonitor.getInstance().getSampleRate() * 10000) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("nodeName", "JsApi调用");
            jsonObject.put("dataSource", "Android");
            jsonObject.put("errorMessage", "H5");
            // Decoding failure or JSON failure is reported as an exception and the event is not
            // uploaded.
            jsonObject.put("content", StringUtils.sanitize(HandlerName));
            if (!TextUtils.isEmpty(data)) {
                jsonObject.put("data", URLDecoder.decode(data, "UTF-8"));
            }
            webview.monitor.WebViewMonitor.getInstance().uploadEvent("keyNode", jsonObject);

        } catch (JSONException | UnsupportedEncodingException e) {
            DTReportAPI.reportException(e, null);
        }
    }

    /**
     * Chrome client that hands progress and title to the listener and routes prompts, file pickers
     * and new windows.
     */
    public class BridgeWebChromeClient extends BaseWebChromeClient {

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                                  JsPromptResult result) {
            // Prompts from pages whose host passes whetherFit go first to the JsBridge, which
            // returns true when it handled the message.
            if (Host.whetherFit(url)) {
                if (jsBridge != null && jsBridge.callJsPrompt(message, result)) {
                    return true;
                }
                return super.onJsPrompt(view, url, message, defaultValue, result);
            } else {
                // Prompts from any other page return true, so the default prompt handling never
                // runs for them.
                return true;
            }
        }

        @Override
        public void onProgressChanged(WebView arg0, int arg1) {
            if (progressAndTitle != null) {
                progressAndTitle.onProgressChanged(arg0, arg1);
            }
        }

        @Override
        public void onReceivedTitle(WebView arg0, String arg1) {
            if (progressAndTitle != null) {
                progressAndTitle.onReceivedTitle(arg0, arg1);
            }
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            // The callback stays in uploadMessage so the picker's owner can fetch it through
            // getUploadMessage and answer it.
            uploadMessage = filePathCallback;
            openFileChooseProcess(getAcceptTypeStr(fileChooserParams.getAcceptTypes()),
                    fileChooserParams.isCaptureEnabled());
            return true;
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType,
                                    String capture) {
            // Older picker entry point; a non-empty capture value is read as a request for the
            // camera.
            mUploadMessage = valueCallback;
            openFileChooseProcess(acceptType, !TextUtils.isEmpty(capture));
            super.openFileChooser(valueCallback, acceptType, capture);
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture,
                                      android.os.Message resultMsg) {

            // A throwaway WebView is handed to the new window; its client grabs the first
            // navigation and opens it elsewhere, so the popup never shows a page of its own.
            WebView mWebView = new WebView(view.getContext());
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // URLs containing "tuhu:" go to a system view intent; every other URL opens in
                    // AutomotiveProductsWebViewUI under the "Url" extra.
                    if (url != null && url.contains("tuhu:")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, AutomotiveProductsWebViewUI.class);
                        intent.putExtra("Url", url);
                        context.startActivity(intent);
                    }
                    return true;
                }
            });
            // Returning the new view through the transport message is how the WebView framework
            // finishes window creation.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(mWebView);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            // Falls back to a bundled drawable when the library offers no poster.
            Bitmap defaultVideoPoster = super.getDefaultVideoPoster();
            if (defaultVideoPoster == null) {
                return BitmapFactory.decodeResource(TuHuApplication.getInstance().getResources(),
                        R.drawable.lable_zhanwei);
            } else {
                return super.getDefaultVideoPoster();
            }
        }

    }

    /**
     * Tells the listener that the page is about to open a native route.
     */
    private void addJsEventListener() {
        if (onJsEventListener != null) {
            onJsEventListener.onDoJsEvent();
        }
    }

    /**
     * Calls the page function named by REACTIVE_NAME so the page can refresh after returning to
     * the foreground.
     */
    public void noticeWebViewReActive() {
        JBUtils.callJsMethod(REACTIVE_NAME, this);
    }

    /**
     * Navigation client that detects bridge URLs and app schemes, counts page views and reports
     * load errors.
     */
    class BridgeWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Injection happens after each finished page, since a new page has no bridge script.
            if (jsBridge != null) {
                jsBridge.injectJs(view);
            }
            if (mOnAddPVListener != null) {
                mOnAddPVListener.OnAddPVListener(url, true);
            }
            httpUrl = url;
            if (toLoadJs != null) {
                BridgeUtil.webViewLoadLocalJs(view, toLoadJs);
            }
            // 加载完解析器后在加载完页面后,注入事件
            if (startupMessage != null) {
                // Messages sent before the first page finished are now delivered in order; the
                // null that follows makes later sends go out at once.
                for (Message m : startupMessage) {
                    dispatchMessage(m);
                }
                startupMessage = null;
            }
            // 将所有target为_blank的a标签改为_self,并给链接加上newtab:前缀
            String js = "javascript: var allLinks = document.getElementsByTagName('a'); if (allLinks) {var i;for (i=0; i<allLinks.length; i++) {var link = allLinks[i];var target = link.getAttribute('target'); if (target && target == '_blank') {link.setAttribute('target','_self');if(link.href.contains('javascript')==false){link.href = 'newtab:'+link.href;}}}}";
            // The script rewrites each _blank link to _self and prefixes its href with "newtab:",
            // which shouldOverrideUrlLoading strips so the link loads in this view.
            loadUrl(js);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);
            // 重复显示
            if (!TextUtils.equals(url, pre_OverrideUrlLoading_url)) {
                // A URL equal to the last overridden one was already reported in
                // shouldOverrideUrlLoading, so it is not counted here a second time.
                if (mOnAddPVListener != null) {
                    mOnAddPVListener.OnAddPVListener(url, false);
                }
                httpUrl = url;
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String _url) {
            // Returns true when the URL was handled outside the page; any decoding, intent or
            // argument exception is swallowed and the method returns false, letting the WebView
            // load it.
            try {
                String url = _url;
                // URLs starting with "alipays" are passed on without URL decoding; all others are
                // decoded once.
                if (!url.startsWith("alipays")) {
                    url = java.net.URLDecoder.decode(url, "UTF-8");
                }

                java.net.URLDecoder.decode(url, "UTF-8");
                // An http URL only notifies the listener when one is set; with no listener it
                // falls into the branches below.
                if (url != null && url.startsWith("http") && mOnUrlChangeListener != null) {
                    mOnUrlChangeListener.onUrlChanged(url);
                } else if (url != null && url.startsWith("tuhu:")) {
                    addJsEventListener();
                    // App route URLs open a native screen and never load in the page.
                    cn.dortemex.router.api.newapi.RouterBuilder.create(url).open(context);
                    return true;
                } else {
                    // A URL on the whitelist goes to whatever app handles it through a view
                    // intent.
                    if (JsBridgeHandler.getInstance().isInWhiteList(context, url)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        context.startActivity(intent);
                        return true;
                    }
                }

                if (url != null) {
                    // 如果是返回数据
                    if (url.startsWith(YY_RETURN_DATA)) {
                        // A JS reply to loadUrl(url, callback); handlerReturnData runs the
                        // matching callback.
                        handlerReturnData(url);
                        return true;
                    } else if (url.startsWith(YY_OVERRIDE_SCHEMA)) {
                        // The page has queued messages, so the native side pulls them now.
                        flushMessageQueue();
                        return true;
                    } else if (url.startsWith("tel:")) {
                        PhoneUtil.dialUri(context, url);
                        return true;
                    } else if (url.startsWith("weixin:")) {// 微信支付
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        context.startActivity(intent);
                        return true;
                    }

                    if (url.startsWith("newtab:")) {
                        url = url.substring(7);
                    } else {
                        // Remembering the URL lets onPageStarted skip the duplicate page view.
                        pre_OverrideUrlLoading_url = url;
                        if (mOnAddPVListener != null) {
                            mOnAddPVListener.OnAddPVListener(url, false);
                        }
                        httpUrl = url;
                    }

                    // The decoded URL is what the superclass receives.
                    return super.shouldOverrideUrlLoading(view, url);
                }
            } catch (UnsupportedEncodingException | ActivityNotFoundException | IllegalArgumentException e) {
                e.printStackTrace();
            }

            // Reached when an exception was caught.
            return false;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError sslError){
            // Any certificate error cancels the load instead of continuing.
            handler.cancel();
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            // Only an error on mWebResourceUrl counts as a page load failure, see initHttpError.
            initHttpError(request.getUrl().toString());
        }

        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {
            super.onReceivedError(webView, i, s, s1);
            // Page-level errors notify the listener and are reported to both the monitor and the
            // event reporter.
            if (mOnLoadErrorListener != null) {
                mOnLoadErrorListener.loadError();
            }
            webview.monitor.WebViewMonitor.getInstance().reportWebResourceError("H5", s, s1);
            DTReportAPI.reportEvent("H5WebError", s, s1);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // No request is intercepted; the superclass decides.
            return super.shouldInterceptRequest(view, request);
        }
    }

    /**
     * 根据请求失败的URL
     */
    public void initHttpError(String url) {
        // Calls loadError only when both URLs are non-empty and equal; an empty value on either
        // side never reports.
        boolean equals = false;

        if (!TextUtils.isEmpty(mWebResourceUrl) && !TextUtils.isEmpty(url)) {
            equals = mWebResourceUrl.equals(url);
            equals = equals && (equals ? url : "").equals(mWebResourceUrl);
        }
        if (equals) {
            if (mOnLoadErrorListener != null) {
                mOnLoadErrorListener.loadError();
            }
        }
    }

    private String getAcceptTypeStr(String[] types) {
        StringBuffer typeStr = new StringBuffer();
        for (int i = 0; i < types.length; i++) {
            typeStr.append(types[i]).append(";");
        }
        typeStr.deleteCharAt(typeStr.length() - 1);
        return typeStr.toString();
    }

    /**
     * Before the first page finishes the message waits in startupMessage; afterwards it is
     * dispatched at once.
     */
    private void queueMessage(Message message) {
        if (startupMessage != null) {
            startupMessage.add(message);
        } else {
            dispatchMessage(message);
        }
    }

    private void dispatchMessage(Message message) {
        // The JSON is put inside a single-quoted JS string, so it is escaped before being
        // embedded.
        String messageJson = message.toJson();
        // Backslashes not followed by u, t, r or n are doubled so they survive the JS string
        // literal.
        messageJson = messageJson.replaceAll("(\\\\)([^utrn])", "\\\\\\\\$1$2");
        // Double quotes not already preceded by a backslash get one.
        messageJson = messageJson.replaceAll("(?<=[^\\\\])(\")", "\\\\\"");
        String javascriptCommand = String.format("javascript:WebViewJavascriptBridge._handleMessageFromNative('%s');", messageJson);
        // Only the main thread loads the command; a message dispatched from another thread is not
        // sent.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            JSHookAop.loadUrl(this, javascriptCommand);
            this.loadUrl(javascriptCommand);
        }
    }

    @Override
    public void loadUrl(String url) {
        // The page-view hook and httpUrl are updated before the load starts; ("" + url) turns a
        // null URL into "null" so the prefix tests cannot throw.
        initShenCeInterFace(url);
        if (("" + url).startsWith("http")) {
            httpUrl = url;
        }
        if (TextUtils.equals("1", ApiConfigManager.getInstance().getConfig(APIConfigEnum.SSRSWITCH)) && Host.whetherFit(url)) {
            super.loadUrl(url, getHeaders());
        } else if (com.dortemex.sdk.SdkContextProvider.isEnabled() && ("" + url).startsWith("http")) {
            // Custom headers go with http loads either when the server-render switch is "1" and
            // the host passes whetherFit, or whenever the SDK context is enabled.
            super.loadUrl(url, getHeaders());
        } else {
            // All other URLs, including javascript: commands, load without headers.
            super.loadUrl(url);
        }
    }

    public void loadUrl(String url, CallBackFunction returnCallback) {
        JSHookAop.loadUrl(this, url);
        this.loadUrl(url);
        responseCallbacks.put(BridgeUtil.parseFunctionName(url), returnCallback);
    }

    /**
     * 获取请求头
     */
    private Map<String, String> getHeaders() {
        // Builds a fresh map for each load with device id, location, fingerprint and, when set,
        // the swimlane value.
        Map<String, String> headers = new HashMap<>();
        headers.put("deviceId", DeviceUtil.getInstance().getDeviceId());
        // The location text is URL-encoded because header values must not hold raw text; e.g.
        // "province=A,city=B,district=C" becomes "province%3DA%2Ccity%3DB%2Cdistrict%3DC".
        String currentLocationInfo = "province=" + LocationUtil.getProvince(context, "") + ",city=" +
                LocationUtil.getCity(context, "") + ",district=" + LocationUtil.getDistrict(context, "");
        try {
            // On an encoding failure the header is left out and the exception reported.
            currentLocationInfo = URLEncoder.encode(currentLocationInfo, "UTF-8");
            headers.put("currentLocationInfo", currentLocationInfo);
        } catch (UnsupportedEncodingException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        // 真实定位
        String realLocationInfo = "province=" + cn.dortemex.baseutility.util.LocationHelper.getProvince() + ",city=" +
                cn.dortemex.baseutility.util.LocationHelper.getCity() + ",district=" + cn.dortemex.baseutility.util.LocationHelper.getDistrict()
                + ",latitude=" + cn.dortemex.baseutility.util.LocationHelper.getLatitude() + ",longitude=" + cn.dortemex.baseutility.util.LocationHelper.getLongitude();
        try {
            realLocationInfo = URLEncoder.encode(realLocationInfo, "UTF-8");
            headers.put("realLocationInfo", realLocationInfo);
        } catch (UnsupportedEncodingException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        // blackBox
        headers.put("blackbox", "");
        headers.put("fingerprint", ZenbeDexSaaSUtil.getFingerprint(context));

        if (com.dortemex.sdk.SdkContextProvider.isEnabled()) {
            // The swimlane header is added only with the SDK context enabled and a non-empty
            // stored value.
            if (!StringUtils.isEmpty(PreferenceUtil2.getString("swimlane_all", ""))) {
                headers.put("orion_swimlane", PreferenceUtil2.getString("swimlane_all", ""));
            }
        }
        return headers;
    }

    /**
     * Calls the named handler in the page; callBack, when not null, gets the page's reply.
     */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        doSend(handlerName, data, callBack);
    }

    @Override
    public void send(String data) {
        send(data, null);
    }

    @Override
    public void send(String data, CallBackFunction responseCallback) {
        // A send with no handler name goes to the page's default handler.
        doSend(null, data, responseCallback);
    }

    /**
     * Asks the page for its queued messages and processes the reply; called only from the main
     * thread, anywhere else it does nothing.
     */
    public void flushMessageQueue() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            loadUrl("javascript:WebViewJavascriptBridge._fetchQueue();", new CallBackFunction() {

                public void onCallBack(String data) {
                    List<Message> list = null;
                    try {
                        // A reply that cannot be parsed is reported and dropped.
                        list = Message.toArrayList(data);
                    } catch (Exception e) {
                        DTReportAPI.reportException(e, null);
                        e.printStackTrace();
                        return;
                    }
                    if (list == null || list.size() == 0) {
                        return;
                    }
                    for (int i = 0; i < list.size(); i++) {
                        Message m = list.get(i);
                        String responseId = m.getResponseId();
                        // A message with a response id answers an earlier native send; its
                        // callback runs once and is removed.
                        if (!TextUtils.isEmpty(responseId)) {
                            CallBackFunction function = responseCallbacks
                                    .get(responseId);
                            String responseData = m.getResponseData();
                            function.onCallBack(responseData);
                            responseCallbacks.remove(responseId);
                        } else {
                            CallBackFunction responseFunction = null;
                            final String callbackId = m.getCallbackId();
                            // A JS call with a callback id gets a reply function that queues a
                            // message tagged with that id, so the page can route the answer.
                            if (!TextUtils.isEmpty(callbackId)) {
                                responseFunction = new CallBackFunction() {

                                    public void onCallBack(String data) {
                                        Message responseMsg = new Message();
                                        responseMsg.setResponseId(callbackId);
                                        responseMsg.setResponseData(data);
                                        queueMessage(responseMsg);
                                    }
                                };
                            } else {
                                // Calls without a callback id get a reply function that discards
                                // data, so handlers can always call onCallBack.
                                responseFunction = new CallBackFunction() {

                                    public void onCallBack(String data) {
                                        // do nothing
                                    }
                                };
                            }
                            BridgeHandler handler;
                            // An unnamed message goes to defaultHandler, which setDefaultHandler
                            // can replace.
                            if (!TextUtils.isEmpty(m.getHandlerName())) {
                                handler = messageHandlers.get(m.getHandlerName());
                            } else {
                                handler = defaultHandler;
                            }
                            if (handler != null) {
                                // Handlers run only while the SDK context is enabled or the
                                // current page host passes whetherFit; otherwise the call is
                                // dropped with no reply.
                                if (com.dortemex.sdk.SdkContextProvider.isEnabled() || Host.whetherFit(BridgeWebView.this.getUrl())) {
                                    handler.handler(m.getData(), responseFunction);
                                    sensorApiNode(m.getHandlerName(), m.getData());
                                }

                            } else {
                                // An unknown handler name, including any after onDestroy cleared
                                // the map, is answered "nativeUndefined" under the same host
                                // check.
                                handler = new BridgeHandler() {
                                    public void handler(String data, CallBackFunction function) {
                                        function.onCallBack("nativeUndefined");
                                    }
                                };
                                if (com.dortemex.sdk.SdkContextProvider.isEnabled() || Host.whetherFit(BridgeWebView.this.getUrl())) {
                                    handler.handler(m.getData(), responseFunction);
                                    sensorApiNode(m.getHandlerName(), m.getData());
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Builds a message with optional data, callback id and handler name, then queues it.
     */
    private void doSend(String handlerName, String data, CallBackFunction callBack) {
        Message m = new Message();
        if (!TextUtils.isEmpty(data)) {
            m.setData(data);
        }
        if (callBack != null) {
            uniqueId++;
            // The id joins the counter and thread time, e.g. the third callback at a thread time
            // of 1520 ms becomes "JAVA_CB_3_1520"; the page echoes it back as the response id.
            String callbackStr = String.format(
                    "JAVA_CB_%s",
                    uniqueId + "_"
                            + SystemClock.currentThreadTimeMillis());
            responseCallbacks.put(callbackStr, callBack);
            m.setCallbackId(callbackStr);
        }
        if (!TextUtils.isEmpty(handlerName)) {
            m.setHandlerName(handlerName);
        }
        // Queuing keeps the order of sends made before the first page finishes.
        queueMessage(m);
    }

    /**
     * 处理js执行后的返回数据
     *
     * @param url 返回数据的链接
     */
    private void handlerReturnData(String url) {
        String functionName = BridgeUtil.getFunctionFromReturnUrl(url);
        CallBackFunction f = responseCallbacks.get(functionName);
        String data = BridgeUtil.getDataFromReturnUrl(url);
        if (f != null) {
            f.onCallBack(data);
            // Removal makes each callback one-shot; a second reply for the same name finds
            // nothing.
            responseCallbacks.remove(functionName);
        }
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        // A null handler is ignored and leaves any existing one in place.
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    /**
     * Overload for an Activity; handlers that cast context need an Activity here.
     */
    public void setContext(Activity context) {
        this.context = context;
    }

    public PriviRaDetailModel getPriviRaDetailModel() {
        return priviRaDetailModel;
    }

    /**
     * The car model that the getCar handler reads and the car handlers replace.
     */
    public void setPriviRaDetailModel(PriviRaDetailModel priviRaDetailModel) {
        this.priviRaDetailModel = priviRaDetailModel;
    }

    public int getCarLevel() {
        return carLevel;
    }

    public void setCarLevel(int carLevel) {
        this.carLevel = carLevel;
    }

    /**
     * Handles page messages that carry no handler name.
     */
    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }

    public JsBridge getJsBridge() {
        return jsBridge;
    }

    /**
     * The JsBridge answers prompts in onJsPrompt and injects its script after each page finishes.
     */
    public void setJsBridge(JsBridge jsBridge) {
        this.jsBridge = jsBridge;
    }

    public ValueCallback<Uri[]> getUploadMessage() {
        return uploadMessage;
    }

    public void setUploadMessage(ValueCallback<Uri[]> uploadMessage) {
        this.uploadMessage = uploadMessage;
    }

    /**
     * The lifecycle callbacks other than onDestroy do nothing.
     */
    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // After this every page call to a handler name is answered "nativeUndefined", and the
        // client extension is released.
        messageHandlers.clear();
        setWebViewClientExtension(null);
    }

    /**
     * Downloads are not saved in the view; the URL is handed to whatever app views it.
     */
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }

    public void setOnLoadFinish(OnLoadFinish onLoadFinish) {
        this.onLoadFinish = onLoadFinish;
    }

    public void setOnShowCameraListener(OnShowCameraListener onShowCameraListener) {
        this.onShowCameraListener = onShowCameraListener;
    }

    /**
     * Stores the preload request id PreloadHelper returns for the URL.
     */
    public void initPreLoadId(String url) {
        preReqId = PreloadHelper.getInstance().preload(url);
    }

    /**
     * Sets the URL whose HTTP error is treated as a load failure.
     */
    public void setWebResourceUrl(String webResourceUrl) {
        this.mWebResourceUrl = webResourceUrl;
    }

    /**
     * Fires the page-view hook for the first URL whose host passes whetherFit; later calls return
     * at once.
     */
    public void initShenCeInterFace(String url) {
        if (isShowUpWebViewed) return;
        if (Host.whetherFit(url)) {
            EventTracker.getInstance().showUpX5WebView2(this, true);
            isShowUpWebViewed = true;
        }
    }

    public boolean isReload() {
        return isReload;
    }

    public void setReload(boolean reload) {
        isReload = reload;
    }

    public ValueCallback<Uri> getmUploadMessage() {
        return mUploadMessage;
    }

    public void setmUploadMessage(ValueCallback<Uri> mUploadMessage) {
        this.mUploadMessage = mUploadMessage;
    }

    /**
     * True when the last downward pull reached the top of the page, per tbs_overScrollBy.
     */
    @SuppressWarnings("deprecation")
    public boolean isTop() {
        return isTop;
    }

    /**
     * The tbs_ methods are the library's extension hooks and forward to the superclass versions,
     * adding scroll and top tracking.
     */
    protected void tbs_computeScroll(View webview) {
        super.super_computeScroll();
    }

    @SuppressWarnings("deprecation")
    public boolean tbs_dispatchTouchEvent(MotionEvent p0, View webview) {
        return super.super_dispatchTouchEvent(p0);
    }

    @SuppressWarnings("deprecation")
    public boolean tbs_onInterceptTouchEvent(MotionEvent p0, View webview) {
        return super.super_onInterceptTouchEvent(p0);
    }

    protected void tbs_onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View webview) {
        super.super_onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    protected void tbs_onScrollChanged(int l, int t, int oldl, int oldt, View webview) {
        super.super_onScrollChanged(l, t, oldl, oldt);
        // The listener gets the new and old vertical offsets after the default handling.
        if (null != mOnScrollChangedCallback) mOnScrollChangedCallback.onScroll(t, oldt);

    }

    @SuppressWarnings("deprecation")
    protected boolean tbs_onTouchEvent(MotionEvent event, View webview) {
        // A new touch or its end clears the top flag; only a later over-scroll can set it again.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isTop = false;
                break;
            case MotionEvent.ACTION_UP:
                isTop = false;
                break;

        }
        return super.super_onTouchEvent(event);
    }

    @SuppressWarnings("deprecation")
    protected boolean tbs_overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY,
                                       int scrollRangeX, int scrollRangeY, int maxOverScrollX,
                                       int maxOverScrollY, boolean isTouchEvent, View webview) {

        // The flag is set only when the page sits at offset 0 or above, is not already flagged,
        // and the drag moves down (deltaY below 0).
        if (scrollY > 0 || isTop || deltaY >= 0) {//向上滑

        } else {// 向下
            isTop = true;
        }
        return super.super_overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    /**
     * Does nothing here; a subclass can override it.
     */
    protected void showErrorPage() {
    }

    /**
     * The listener gets each http URL that shouldOverrideUrlLoading sees.
     */
    public void setUrlNotify(OnUrlChangeListener onUrlChangeListener) {
        mOnUrlChangeListener = onUrlChangeListener;

    }

    public OnAddPVListener getmOnAddPVListener() {
        return mOnAddPVListener;
    }

    /**
     * The listener gets each URL with false when loading starts and true when it finishes.
     */
    public void setOnAddPVListener(OnAddPVListener onPVListener) {
        mOnAddPVListener = onPVListener;
    }

    /**
     * 桥接需要对 桥的Module进行注册 自定义的Module需要继承JsModule 不同的场景需要不同的方法模块
     * 比如日志模块和车型模块
     */
    private void registerEWHandler() {

        // Module classes whose THBridge methods become handlers; each must have a no-argument
        // constructor for newInstance.
        ArrayList<Class> jsModuleClassList = new ArrayList<>();
        // 基础模块
        jsModuleClassList.add(BaseWebModule.class);
        jsModuleClassList.add(BaseModule.class);
        jsModuleClassList.add(CacheModule.class);
        jsModuleClassList.add(LocationModule.class);
        jsModuleClassList.add(RouterModule.class);
        jsModuleClassList.add(KeFuModule.class);
        jsModuleClassList.add(PermissionModule.class);
        jsModuleClassList.add(CommonThHuWebModule.class);
        // 养车模块
        jsModuleClassList.add(TuHuMaintanceWebModule.class);
        jsModuleClassList.add(PopupWebModule.class);
        jsModuleClassList.add(BridgeWebViewModule.class);

        // 支付模块
        jsModuleClassList.add(PayWebModule.class);
        // 车主中心
        jsModuleClassList.add(UserVehicleModule.class);
        ArrayList<JsModule> moduleArrayList = new ArrayList<>();

        // One try covers the whole loop, so an exception from any module stops registration of the
        // modules after it.
        try {
            for (Class moduleClass : jsModuleClassList) {
                JsModule jsModule = (JsModule) moduleClass.newInstance();
                // Modules with an empty name are skipped and not given a context or view.
                if (!TextUtils.isEmpty(jsModule.getModuleName())) {
                    jsModule.setContext(this.getContext());
                    jsModule.setWebView(this);
                    moduleArrayList.add(jsModule);
                }
            }
            for (JsModule jsModule : moduleArrayList) {
                // Collects the module's THBridge methods keyed by the name pages call.
                final HashMap<String, JsMethod> methodHashMap = JBUtils.getAllMethod(jsModule, jsModule.getClass(), "THBridge");
                for (final String key : methodHashMap.keySet()) {
                    // Registered directly into the map, so a later key with the same name replaces
                    // the earlier one.
                    messageHandlers.put(key, new BridgeHandler() {

                        @Override
                        public void handler(String data, final CallBackFunction function) {
                            final JsMethod method = methodHashMap.get(key);
                            // Arguments are filled by position: the decoded data goes first, a
                            // reply callback second, and any later parameters stay null.
                            if (method != null && method.getParameterType() != null) {
                                int size = method.getParameterType().size();
                                Object[] aa = new Object[size];
                                try {
                                    // If decoding fails the raw data is passed on unchanged.
                                    data = java.net.URLDecoder.decode(data, "UTF-8");
                                } catch (UnsupportedEncodingException e) {
                                    DTReportAPI.reportException(e, null);
                                    e.printStackTrace();
                                }
                                if (size > 0) {
                                    aa[0] = data;
                                }
                                if (size > 1) {
                                    aa[1] = new JBCallback() {

                                        @Override
                                        public void apply(Object... args) {
                                            // Only the first argument is sent back, as text; a
                                            // call with no arguments sends no reply.
                                            if (args.length > 0) {
                                                function.onCallBack(String.valueOf(args[0]));
                                            }
                                        }
                                    };
                                }
                                try {
                                    // Exceptions from the module method are reported and no reply
                                    // is sent.
                                    method.invoke(aa);
                                } catch (Exception e) {
                                    DTReportAPI.reportException(e, null);
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * The listener hears about page errors and matching HTTP errors on mWebResourceUrl.
     */
    public void setOnLoadErrorListener(OnLoadErrorListener onLoadErrorListener) {
        this.mOnLoadErrorListener = onLoadErrorListener;
    }

    /**
     * Called before a native route opens from the page.
     */
    public interface OnJsEventListener {
        void onDoJsEvent();
    }

    public OnJsEventListener getOnJsEventListener() {
        return onJsEventListener;
    }

    public void setOnJsEventListener(OnJsEventListener onJsEventListener) {
        this.onJsEventListener = onJsEventListener;
    }

    public void setProgressAndTitle(OnWebProgressAndTitle progressAndTitle) {
        this.progressAndTitle = progressAndTitle;
    }

    /**
     * Receives each http URL seen while overriding navigation.
     */
    public interface OnUrlChangeListener {

        void onUrlChanged(String url);
    }

    /**
     * Receives each page URL with false at start and true at finish.
     */
    public interface OnAddPVListener {

        public void OnAddPVListener(String url, boolean loadSuccess);
    }

    /**
     * Signals a page or resource load failure.
     */
    public interface OnLoadErrorListener {

        public void loadError();
    }

    /**
     * Signals that the page reported finishing through the "loadeFinish" handler.
     */
    public interface OnLoadFinish {
        void loadFinish();
    }

    /**
     * Receives load progress and the page title.
     */
    public interface OnWebProgressAndTitle {
        void onProgressChanged(WebView webView, int progress);

        void onReceivedTitle(WebView webView, String title);
    }

    /**
     * Asked to open a picker with the joined MIME types and whether capture was requested.
     */
    public interface OnShowCameraListener {
        void onShowCamera(String acceptTypes, boolean isCapture);
    }

    /**
     * Receives the new and old vertical scroll offsets.
     */
    public interface OnWebScrollChangedCallback {
        void onScroll(int scrollY, int oldY);
    }

    /**
     * One listener at a time; a new call replaces the old one.
     */
    public void setmOnScrollChangedCallback(final OnWebScrollChangedCallback listener) {
        mOnScrollChangedCallback = listener;
    }
}
