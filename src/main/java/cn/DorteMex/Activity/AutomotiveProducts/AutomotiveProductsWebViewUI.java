/*
 * Hosts an H5 page in a BridgeWebView and lets that page drive native features: sharing, scanning,
 * location, car selection, ordering and the title bar. onCreate reads the launch Intent (URL,
 * title, header and orientation flags, share data) and builds the header, then initView loads the
 * URL and registers the named bridge handlers the page calls. A handler that needs another screen
 * or a permission keeps the page's CallBackFunction in a field, and onActivityResult or
 * onRequestPermissionsResult answers it later by request code, so the codes used at launch and in
 * those two methods must stay in step. The share fields, the current car model mPriviRaDetailModel
 * and the pending callbacks are shared by handlers and lifecycle methods, and the last writer
 * wins. onResume reloads or re-notifies the page and reports page views, onPause reports stay
 * time, and onDestroy tears down the WebView and the location helpers.
 */
package cn.DorteMex.Activity.AutomotiveProducts;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;

import app.api.ApiUrls;

import vehicle.classes.PriviRaDetailLookup;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating.RouteFactory;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.Hub.DoMain.HubDetail;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.JaldaTia.RecogResultConfirmActivity;
import cn.DorteMex.Activity.NewMaintenance.been.OrderProductNew;
import cn.DorteMex.Activity.NewMaintenance.been.OrderType;
import cn.DorteMex.Activity.OrderSubmit.OrderConfirmUI;
import cn.DorteMex.KeFu.HistoryString;
import cn.DorteMex.KeFu.KeFuHelper;
import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeHandler;
import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeWebView;
import cn.DorteMex.SafeWebViewBridge.jsbridge.SystemWebVideoImpl;
import cn.DorteMex.annotation.KeepNotProguard;
import cn.DorteMex.bridge.CallBackFunction;
import cn.DorteMex.bridge.container.PageLoadInterface;
import cn.DorteMex.bridge.container.lifecycle.ActivityResultCallback;
import cn.DorteMex.bridge.container.lifecycle.CashierStatusChanged;
import cn.DorteMex.bridge.container.lifecycle.PermissionResultCallback;
import cn.DorteMex.bridge.jsbridge.JBUtils;
import cn.DorteMex.bridge.jsbridge.JsBridge;
import cn.DorteMex.bridge.jsbridge.entity.JSApiResEntity;
import cn.DorteMex.bridge.jsbridge.module.WebModuleHelper;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Gifts;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.H5MagEvent;
import cn.DorteMex.domain.H5ShopInfo;
import cn.DorteMex.domain.ScanCardEntity;
import cn.DorteMex.domain.ShareCallbackEntity;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.scene.ScenePageInfo;
import cn.DorteMex.locate.OneShotLocationCallback;
import cn.DorteMex.location.BaiduLocationDelegator;
import cn.DorteMex.location.LocationTip;
import cn.DorteMex.ui.ActivityStack;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.TuHuStateManager;
import cn.DorteMex.ui.timestatistics.deeplink.DeepLinkStepEnum;
import cn.DorteMex.ui.timestatistics.deeplink.DeepLinkTracker;
import cn.DorteMex.util.CheckAppExistUtils;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.JsBridgeHandler;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.ObjectRegistrar;
import cn.DorteMex.util.PermissionSettingHelper;
import cn.DorteMex.util.PhoneCallUtil;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.jsbridge.JsBridgeMethodCenter;
import cn.DorteMex.util.jsbridge.JsBridgeNameEnums;
import cn.DorteMex.util.permission.PermissionCallback2;
import cn.DorteMex.util.permission.PermissionHelper;
import cn.DorteMex.util.permission.PermissionResultListener;
import cn.DorteMex.util.permission.PrivacyDialogManager;
import cn.DorteMex.util.share.activity.SinaShareDefaultActivity;
import cn.DorteMex.util.share.entity.ConfigurableShareEntity;
import cn.DorteMex.util.share.entity.LargeImage;
import cn.DorteMex.util.share.entity.ThumbnailImage;
import cn.DorteMex.util.share.util.ShareUtil;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.baseutility.util.JsonHelper;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.baseutility.util.LocationHelper;
import cn.dortemex.kf.R;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.util.StorageUtil;
import cn.dortemex.util.Util;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.sdk.URLUtil;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.dortemex.android.models.ModelsManager;

import events.EventDispatcher;
import app.model.ExpandedFlag;
import app.browsehistory.BrowseHistoryRepository;
import app.net2.ResponseCallback;
import app.product.api.HubDataLoader;
import app.json2.JsonResponse;
import cn.DorteMex.util.ActivityUtil;
import app.albedor.PageTracker;
import app.router3.Router2;
import listener.RequestSchemeListener;
import app.listener.ShareListener;
import app.share4.ShareManager;
import app.share.ShareInfoEntity;
import startup.PushStateManager;
import statusbar.StatusBarHelper;
import reflection.TypeHolder;

import java.io.File;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import scanner.CaptureActivity;

/**
 * The Url and Name extras that onCreate reads match the right-hand names in transfer. navHidden,
 * fullScreen and forcePortrait are read with getIntExtra and isRecommendShare with
 * getBooleanExtra, matching intParams and booleanParams, so renaming any of them means changing
 * both places.
 */
@Router(
        value = {"/webView", "/explore/webView"},
        transfer = {"url=>Url", "title=>Name"},
        intParams = {"navHidden", "fullScreen", "forcePortrait"},
        booleanParams = {"isRecommendShare"},
        interceptors = {"webViewOptionsRouter", "webViewRouter", "RN_LOGIN", "RN_CAR_LEVEL"}
)
@SuppressLint("JavascriptInterface")
public class AutomotiveProductsWebViewUI extends BaseActivity
        implements PageLoadInterface {

    // Looked up in initView. When the layout lacks it, initView returns before any bridge handler
    // is registered and before the URL is loaded.
    private BridgeWebView webView;
    // Header views found in initHead. mTvClose is hidden on every onResume and shown again only
    // when the back button or back key leaves more web history behind.
    private TextView mTvCenterTitle, mTvRightText, mTvClose;
    private ImageView mIvRightImage, mBtnBack;
    // webView_top_layout is the whole title bar. navHidden, the setNavigationBarHidden handler,
    // setStatusBarColor and isOrNotFaXian all act on it.
    private RelativeLayout webView_top_layout, mRlRightLayout, mRlSwitchCarInfo;
    // Filled only by getLunGuData's asynchronous response, so it stays null until that request
    // succeeds.
    private HubDetail mHubDetail;
    // name is the Name extra shown as the title. headRightText and headRightLink come from
    // initNativeHeadData, and locationBarTip holds the last tip text shown by showLocationTipBar
    // so onResume can show it again.
    private String name, headRightText, headRightLink, activityId, productId, variantId, locationBarTip;
    // fullScreen == 1 makes the status bar transparent in initHead and switches setStatusBarColor
    // to its transparent-bar branch. isShowHeadRightText == 1 replaces the share icon with a text
    // button.
    private int fullScreen, isShowHeadRightText;
    // Set by getLunGuData and used by parseData as the share title, description and picture. They
    // stay empty when the fetch fails or has not finished yet.
    private String displayName = "", img = "";
    private boolean onSale, isRecommendShare = false;
    // Set in initLunGuDetail and reset in onDestroy. While true, the share icon's click goes to
    // parseData instead of the generic H5 share dialog.
    public boolean is_lun_gu_detail_share;
    // isShowShareButton is true when the shareUrl extra is non-empty. isShowShareIcon defaults to
    // the same value unless the isShowShareIcon extra overrides it.
    private boolean isShowShareButton, isShowShareIcon;
    private ProgressBar pb;
    // The current share content. Intent extras, initH5Sharedata, processSdkShareChannels and
    // processOriginalShareMedia all overwrite these fields, and the icon click, toShared,
    // shareThroughSdk and shareByOriginal read whatever was written last.
    private String shareDescription, shareUrl, shareTitle, sharePicture, miniProgramPath, miniProgramId, shareHdImage;
    // Taken from the page's type field. Both share builders use it as the dialog type unless it
    // equals -1, in which case they use 2. Before any share call it holds the int default 0.
    private int mShareType;
    private ImageView mIvCarIcon;
    private TextView mTvCarDisplayName;
    // Becomes true when loading progress reaches 100. From then on each onResume calls
    // noticeWebViewReActive.
    private boolean isLoadFinish = false;
    // The tip most recently shown by showLocationTipBar or onResume. A showBar false request
    // dismisses only this one.
    private LocationTip locationTipInstance;

    // From the NavigationBarColor extra. When true, finish swaps the exit animation for
    // activity_up.
    private boolean mNavigationBarColor;
    // Set by pageLoadCompleted. While it is false, every onPause reports the load as cancelled to
    // DeepLinkTracker.
    private boolean isLoadCompleted;

    public static final String WebViewUrlIndex = "/webView?url=";

    // Set by the OnAddPVListener when a page starts loading and cleared when it finishes. A
    // non-empty value means a page began but never reported its view, so addH5PV reports it on
    // close or back.
    private String LastUrl;
    // Set from the return value of the login checks in the actityBridge and actityBridgeNotRefresh
    // handlers. onResume consumes it once: it calls androidLoginSuccessFuc with the user id and
    // resets it to false.
    private boolean isGoLogin = false;// 用于区别在界面回来时是否需要回调

    private String mUrl;
    // Created in onCreate on the main thread and set to null in onDestroy. The location listeners
    // check it for null before posting, so results that arrive after destroy are dropped.
    private PageHandler mHandler = null;
    // Set only by toShareMediaNew. onActivityResult uses it to report a SINA share that succeeded
    // through the request-6 activity.
    private CallBackFunction shareCallBackFunction;
    // Shared by openScanCard and openScanCode. It is never cleared, so a later scan result still
    // goes to the last page callback stored here.
    private CallBackFunction mScanCardFunction;
    // Set by openScan and cleared after sendScanCodeEntity answers it once.
    private CallBackFunction mScanFunction;
    // Pending fastAddCar reply. onActivityResult answers it and sets it to null in both the
    // car-result branch and the login branch.
    private CallBackFunction fastAddCarCallBack;

    // Set once the page reports the h5_loadEnd step through trackForWebPerformanceMonitor.
    public boolean isLoadEnd;
    // Current car. Each time it is replaced, the code also passes it to
    // webView.setPriviRaDetailModel so the page side sees the same car.
    private PriviRaDetailModel mPriviRaDetailModel;
    // From the isMiaosha extra. It clears the title, ignores page titles, and makes the back
    // button and back key leave the screen instead of stepping back through web history.
    private boolean isMiaosha;
    private String carId;
    // Read from the close extra, which defaults to 1. A value of 0 keeps the close button gone no
    // matter what setVisibilityClose is asked to do.
    private int closeHidden = 0;
    // 1 hides the title bar after initHead has shown it. Any other value leaves it visible.
    private int navHidden;
    // Optional observer told about every visibility change of the right-hand share area and the
    // close button, so an embedding container can mirror the header.
    private TopBarCallback mTopCallback;

    // Observer for header visibility. The activity calls onRightVisibilityChanged from
    // initH5Sharedata and onCloseVisibilityChanged from the back paths and onResume, passing
    // View.VISIBLE, INVISIBLE or GONE.
    public interface TopBarCallback {
        void onRightVisibilityChanged(int visibility);

        void onCloseVisibilityChanged(int visibility);
    }

    // Stored by toGetOrderShopNew and answered in onActivityResult when request 8 returns result
    // 110 with a shop.
    private CallBackFunction selectShopCallBack;
    // One-shot guard, so setPageViewData publishes this page's ids only on the first onResume.
    private boolean isSetPageViewData = false;

    // Toggled by setHawkeyeStatus. While false, the scene listener ignores enter, stay and leave
    // events and finish no longer lets the scene manager intercept closing.
    private boolean canShowSceneDialog = true;

    // Drives the product-detail mode: getLunGuData fetches the item, initLunGuDetail appends the
    // product path to mUrl, and initView prefixes ApiUrls.wxHost before loading.
    private boolean lun_gu_detail;

    // Camera request parameters stored by the WebView's OnShowCameraListener before showCamera
    // runs. createCameraIntent and actShowCamera read them later, after the permission result.
    private boolean showCameraIsCapture;
    private String showCameraType;
    public static final String CAMERA_TYPE_IMAGE = "image";
    public static final String CAMERA_TYPE_VIDEO = "video";
    // Uptime in milliseconds recorded by setEndTime; 0 means it has not been set.
    private long endTime = 0;
    // These values match the permission request codes handled in onRequestPermissionsResult: 0
    // re-runs showCamera on success, and 1 shows the call-permission settings dialog on failure.
    public static final int START_CAMERA = 0;
    public static final int START_CALL = 1;

    //拨打电话
    public String mCallNum;

    // True only until the first onResume reports with it, so PageTracker can tell the first
    // appearance from later returns.
    private boolean isPageFirstAppear = true;

    //添加PV
    private void addH5PV() {
        // The listener is detached first, so the WebView cannot report any more views after this
        // page has been counted on the way out.
        if (webView != null) {
            webView.setOnAddPVListener(null);
        }
        // Reports the page that started loading but never reported; a finished load already
        // reported and cleared LastUrl.
        PageTracker.getInstance().enterPageWithParams(LastUrl, getIntent().getExtras());
    }

    // 改轮胎
    private static final int TIRE = 1;
    // 保养
    private static final int BAOYANG = 2;
    // 车品
    private static final int CHEPIN = 3;
    // TIRE, BAOYANG, CHEPIN and WEIZHANG are the orderType values 1 to 4 that doOrder switches on.
    private static final int WEIZHANG = 4;
    // Request code for the SINA share activity; onActivityResult and the share dialogs rely on the
    // same value 6.
    private static final int REQUEST_CODE_FOR_SINA_WEIBO = 6;
    // Used when fastAddCar has to log the user in first; the matching onActivityResult branch
    // retries or fails the pending call.
    private static final int REQUEST_LOGIN_FAST_ADD_CAR = 222;

    // CHANGE_TIRE_SCALE and CHANGE_TIRE_SIZE are request codes, while WECHAT to WEIBO are
    // shareThroughSdk keys from 1 to 5. CHANGE_TIRE_SCALE and WECHAT share the value 1 but belong
    // to separate code spaces.
    private static final int CHANGE_TIRE_SCALE = 1, CHANGE_TIRE_SIZE = 2, CHANGE_CAR_FROM_H5 = 11, WECHAT = 1, WECHAT_CIRCLE = 2;
    private static final int QQ = 3, QZONE = 4, WEIBO = 5;

    // Continuous locator created by initLocationUtil. Its results go through mHandler to the
    // page's onLocationOK JS method.
    private LocationHelper mLocationUtil;

    // Locator for actionLocationOneShot. onPause and onStop stop it, and onDestroy destroys it
    // together with mLocationUtil.
    private LocationHelper mLocationUtilOneShot;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Baseline for the duration fields in trackForWebPerformanceMonitor and for verifyEndTime.
        startTime = SystemClock.uptimeMillis();
        pageCreated(startTime);
        // When the agreement dialog is shown, the rest of onCreate is skipped: no layout, header
        // or WebView is set up.
        if (PrivacyDialogManager.getInstance().showAgreement(this)) return;
        setContentView(cn.DorteMex.android.R.layout.car_product_web_layout);
        ActivityUtil.setupActivity(this);
        setStatusBar(getResources().getColor(R.color.white));
        StatusBarUtil.setImmersive(this);
        ObjectRegistrar.registerIfAbsent(this);
        // The handler keeps only a weak reference, so queued location messages cannot keep a
        // finished activity in memory.
        mHandler = new PageHandler(new WeakReference<AutomotiveProductsWebViewUI>(this));
        setNeedHead(false);
        //注意：这个参数会影响是否添加PV表,不要随意删除
        isAddPV = false;
        Intent intent = getIntent();
        if (intent != null) {
            mUrl = intent.getStringExtra("Url");
            TuHuStateManager.lastWebUrl = mUrl;
        }
        // A missing or empty URL is reported through sensorConfigError, and the screen closes
        // before any view work.
        if (mUrl == null || TextUtils.isEmpty(mUrl)) {
            sensorConfigError("", "");
            finish();
            return;
        }
        // A URL that URLUtil rejects may be routed natively or opened externally by powerfulJump.
        // onCreate still goes on with the remaining setup afterwards.
        if (!URLUtil.isValidUrl(mUrl.trim())) {
            powerfulJump(mUrl);
        }
        //H5页面PV
        initPageViewData();
        isRecommendShare = intent.getBooleanExtra("isRecommendShare", false);
        name = intent.getStringExtra("Name");
        isMiaosha = intent.getBooleanExtra("isMiaosha", false);
        lun_gu_detail = intent.getBooleanExtra("", false);
        productId = intent.getStringExtra("productId");
        variantId = intent.getStringExtra("variantId");
        activityId = intent.getStringExtra("activityId");
        navHidden = intent.getIntExtra("navHidden", 0);
        fullScreen = intent.getIntExtra("fullScreen", 0);
        // Any positive forcePortrait value locks the screen to portrait; 0 or absent leaves the
        // orientation free.
        if (intent.getIntExtra("forcePortrait", 0) > 0){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        /**
         * Intent Extras里面先有无关闭字段
         * 再有是否显示关闭的值
         */
        closeHidden = intent.getIntExtra("close", 1);
        if (intent.hasExtra("")) {
            carId = intent.getStringExtra("");
            if (!TextUtils.isEmpty(carId) && !TextUtils.isEmpty(mUrl)) {
                if (mUrl.charAt(mUrl.length() - 1) == '?') {
                    mUrl = mUrl + "" + carId;
                } else {
                    mUrl = mUrl + "" + carId;
                }
            }
        }
        mNavigationBarColor = intent.getBooleanExtra("NavigationBarColor", false);
        // isShowShareButton and isShowShareIcon still hold their defaults here, so initHead hides
        // the right-hand area. It becomes visible later through initH5Sharedata or
        // initNativeHeadData.
        initHead();
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Must come before initView, which hands this model to the WebView before loading.
        getPriviRaDetailModel();
        isShowShareButton = initShareData();
        // Without the isShowShareIcon extra, the icon follows whether a share URL was passed.
        isShowShareIcon = intent.getBooleanExtra("isShowShareIcon", isShowShareButton);
        pb = (ProgressBar) findViewById(cn.DorteMex.android.R.id.pb);

        // Needs the header views from initHead, because it recolours the bar, title and icons.
        isOrNotFaXian();

        // Starts an asynchronous fetch whose result fills the share fields later. initLunGuDetail
        // must then extend mUrl before initView loads it, so these calls keep their order.
        getLunGuData();
        initLunGuDetail();
        initView();
        initFloating();
        initSceneListener();
    }

    // Decodes mUrl from UTF-8 and, when a nested "/webView?url=" route is present, keeps only the
    // URL after the last one (see WebViewUrlIndex). Decoding failures are reported and leave mUrl
    // as it was.
    private void checkUr() {
        if (!TextUtil.isEmpty(mUrl)) {
            try {
                mUrl = URLDecoder.decode(mUrl, "UTF-8");
                if (mUrl.contains(WebViewUrlIndex)) {
                    int lastIndexOf = mUrl.lastIndexOf(WebViewUrlIndex);
                    // lastIndexOf is used so that, in a route wrapped more than once, only the
                    // innermost URL survives.
                    if (lastIndexOf >= 0) {
                        mUrl = mUrl.substring(lastIndexOf).replace(WebViewUrlIndex, "");
                    }
                }
            } catch (UnsupportedEncodingException e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }
        }
    }

    // Only in detail mode. It requests the item by variantId and productId and ignores errors, so
    // displayName and img keep their empty defaults when the call fails.
    private void getLunGuData() {
        if (!lun_gu_detail)
            return;
        new HubDataLoader(this).fetchTiresDetail(variantId, productId,
                new ResponseCallback() {

                    @Override
                    public void onError() {
                    }

                    @Override
                    public void onSuccess(JsonResponse value) {
                        if (value != null) {
                            value.toString();

                            if (value.isSuccessful()) {
                                // The response can arrive after the user has left. Stopping here
                                // avoids touching fields and history for a finishing screen.
                                if (isFinishing()) return;
                                mHubDetail = value.getEntity("HubDetail", new HubDetail());
                                if (mHubDetail == null) return;
                                displayName = mHubDetail.getDisplayName();
                                onSale = mHubDetail.isOnsale();
                                final String price = mHubDetail.getPrice();
                                price2 = "" + price;
                                // The first image becomes the share picture; with no images img
                                // stays empty.
                                if (mHubDetail.getImages() != null
                                        && mHubDetail.getImages().size() > 0) {
                                    img = "" + mHubDetail.getImages().get(0);
                                }
                                // Records the item in browse history only after a successful
                                // fetch, and only for logged-in users (see addHistory).
                                if (lun_gu_detail) {
                                    addHistory();
                                }
                            }
                        }
                    }
                });

    }

    private String price2;

    private void addHistory() {
        // Guests get no history record.
        if (UserUtil.getInstance().isNotLogin()) return;
        BrowseHistoryRepository.insertRecord(productId, variantId, activityId);
    }

    // In detail mode mUrl is extended with the product path, for example "P1" and "V2" give
    // "P1/V2", or "P1/V2/?actid=A3" when activityId is "A3". initView then loads ApiUrls.wxHost
    // plus this path.
    private void initLunGuDetail() {
        if (lun_gu_detail) {
            if (activityId == null) {
                mUrl += productId + "/" + variantId;
            } else {
                mUrl += productId + "/" + variantId + "/?actid=" + activityId;
            }
            mTvCenterTitle.setText(name);
            mTvCenterTitle.setSingleLine();
            isShowShareButton = true;
            // Makes the share icon's click use parseData, which builds the share from the fetched
            // item.
            is_lun_gu_detail_share = true;
        }
    }

    // A reused instance gets new data here, and the page is reached through JS callbacks. The shop
    // branch sends the shopId, shopName and shopDistance extras as JSON to shopCallBack. The
    // h5_for_cents branch forwards one extra to windowCallBack. Nothing happens when webView or
    // intoType is null.
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String intoType = intent.getStringExtra("intoType");
        if (webView != null && intoType != null) {
            if (intoType.equals("")) {
                webView.reload();
            } else if (intoType.equals("") && intent.hasExtra("shopId")
                    && webView != null) {
                String shopId = intent.getStringExtra("shopId");
                String shopName = intent.getStringExtra("shopName");
                String shopDistance = intent.getStringExtra("shopDistance");
                com.alibaba.fastjson.JSONObject json = new com.alibaba.fastjson.JSONObject();
                json.put("", shopId);
                json.put("name", shopName);
                json.put("distance", shopDistance);
                JBUtils.callJsMethod("shopCallBack", webView, json.toJSONString());
            } else if (intoType.equals("h5_for_cents") && intent.hasExtra("")) {
                JSON result = SingleJsonBuilder.singleEntryJson("", intent.getStringExtra(""));
                JBUtils.callJsMethod("windowCallBack", webView, result.toJSONString());
            }
        }
    }

    /**
     * 是否需要展示关闭加载按钮
     */
    private void setVisibilityClose(int visible) {
        if (closeHidden == 0) {
            mTvClose.setVisibility(View.GONE);
        } else {
            mTvClose.setVisibility(visible);
        }
    }

    // Finds the header views, sets the title, decides share visibility, wires the back, close and
    // share clicks, and applies navHidden and fullScreen. It only reads flags that onCreate has
    // set before it runs.
    private void initHead() {
        mTvClose = (TextView) findViewById(cn.DorteMex.android.R.id.tv_webView_activity_close);
        mBtnBack = (ImageView) findViewById(cn.DorteMex.android.R.id.btn_webView_activity_back);
        mTvCenterTitle = (TextView) findViewById(cn.DorteMex.android.R.id.tv_webView_activity_center_title);
        mRlRightLayout = (RelativeLayout) findViewById(cn.DorteMex.android.R.id.rl_webview_activity_right_layout);
        webView_top_layout = (RelativeLayout) findViewById(cn.DorteMex.android.R.id.webView_top_layout);

        mIvRightImage = (ImageView) findViewById(cn.DorteMex.android.R.id.img_webview_activity_right);
        mTvRightText = (TextView) findViewById(cn.DorteMex.android.R.id.tv_webview_activity_right);
        //车辆切换模块
        mRlSwitchCarInfo = (RelativeLayout) findViewById(cn.DorteMex.android.R.id.rl_car_icon_top_center_down);
        mIvCarIcon = (ImageView) findViewById(cn.DorteMex.android.R.id.iv_car_icon_top_center_down);
        mTvCarDisplayName = (TextView) findViewById(cn.DorteMex.android.R.id.tv_car_name_top_center_down);

        if (isMiaosha) {
            mTvCenterTitle.setText("");
        } else {
            mTvCenterTitle.setText(name);
        }
        // The icon shows when both flags are true, or in detail mode even without the icon flag.
        // Otherwise the right-hand area stays INVISIBLE, which keeps its space in the layout.
        if (isShowShareButton) {
            if (isShowShareIcon) {
                mRlRightLayout.setVisibility(View.VISIBLE);
                mIvRightImage.setVisibility(View.VISIBLE);
            } else {
                if (lun_gu_detail) {
                    mRlRightLayout.setVisibility(View.VISIBLE);
                    mIvRightImage.setVisibility(View.VISIBLE);
                } else {
                    mRlRightLayout.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            mRlRightLayout.setVisibility(View.INVISIBLE);
        }
        mIvRightImage.setBackgroundResource(cn.DorteMex.android.R.drawable.android_share);

        // Close always leaves the screen through onColse, which reports the pending page view
        // first.
        mTvClose.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onColse();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mBtnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // In flash-sale mode back closes the screen. Otherwise it steps back through web
                // history, and when more history remains the close button appears so the user can
                // leave in one tap.
                if (isMiaosha) {
                    onColse();
                } else {
                    if (webView.canGoBack()) {
                        webView.goBack();
                        if (webView.canGoBack()) {
                            setVisibilityClose(View.VISIBLE);
                            if (mTopCallback != null) {
                                mTopCallback.onCloseVisibilityChanged(View.VISIBLE);
                            }
                        }
                    } else {
                        onColse();
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mIvRightImage.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // All three of title, description and URL must be set; otherwise the click is only
                // tracked and nothing opens.
                if (TextUtils.isEmpty(shareTitle) || TextUtils.isEmpty(shareDescription) || TextUtils.isEmpty(shareUrl)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (is_lun_gu_detail_share) {
                    parseData();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                ShareInfoEntity shareInfo = new ShareInfoEntity();
                shareInfo.h5Share = true;
                shareInfo.previousActivity = PreviousClassName;
                shareInfo.currentActivity = "AutomotiveProductsWebViewUI";
                shareInfo.requestCodeForSina = REQUEST_CODE_FOR_SINA_WEIBO;
                shareInfo.currentActivityClass = getClass();
                shareInfo.shareListener = new ShareListener() {
                    @Override
                    public void onShare(int media, boolean isSuccess, String error) {
                    }
                };
                List<ConfigurableShareEntity> shareList;
                // The mini program share list is used only when both the path and the id are
                // present; otherwise a plain web link share is built.
                if (!TextUtils.isEmpty(miniProgramPath) && !TextUtils.isEmpty(miniProgramId)) {
                    shareList = ShareUtil.createMiniProgramShareList(AutomotiveProductsWebViewUI.this,
                            miniProgramPath, miniProgramId, 0, shareUrl, shareDescription, shareTitle, sharePicture, shareHdImage);
                } else {
                    shareList = ShareUtil.createWebShareEntityList(
                            AutomotiveProductsWebViewUI.this, 0, shareUrl,
                            shareDescription, shareTitle, sharePicture);
                }
                shareInfo.shareList = shareList;
                shareInfo.type = 2;
                ShareUtil.showConfiguredShareDialog(
                        AutomotiveProductsWebViewUI.this,
                        null, shareInfo, null, null);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        webView_top_layout.setVisibility(View.VISIBLE);
        // The bar is made visible first, so navHidden == 1 is the only launch flag that hides it.
        if (navHidden == 1) {
            webView_top_layout.setVisibility(View.GONE);
        }

        if (fullScreen == 1) {
            StatusBarUtil.setTransparentStatusBar(this);
        }
    }

    // Builds a JSON string with the user's phone and the static province and city values from
    // LocationHelper, for CheCheJsInterface to send back to the page.
    private String getCheChe365UserInfo() {
        com.alibaba.fastjson.JSONObject userInfo = new com.alibaba.fastjson.JSONObject();
        userInfo.put("phone", UserUtil.getInstance().getPhoneNumber(this));
        userInfo.put("province", LocationHelper.getProvince());
        userInfo.put("city", LocationHelper.city);
        userInfo.toJSONString();
        return JSON.toJSONString(userInfo);
    }

    // Reads the four share extras. Only a non-empty shareUrl makes the share button count as
    // available; the click handler later also needs a title and a description.
    private boolean initShareData() {
        Intent intent = getIntent();
        sharePicture = intent.getStringExtra("shareImage");
        shareUrl = intent.getStringExtra("shareUrl");
        shareDescription = intent.getStringExtra("shareDescrip");
        shareTitle = intent.getStringExtra("shareTitle");
        return !TextUtils.isEmpty(shareUrl);
    }

    // Only when the X5 extension is present are its video parameters sent through
    // invokeMiscMethod; with the system WebView core nothing happens.
    private void enableX5FullscreenFunc() {
        if (webView.getX5WebViewExtension() != null) {
            Bundle data = new Bundle();
            data.putBoolean("standardFullScreen", false);
            data.putBoolean("supportLiteWnd", true);
            data.putInt("DefaultVideoScreen", 2);
            webView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @SuppressWarnings("all")
    private void initView() {

        webView = (BridgeWebView) findViewById(cn.DorteMex.android.R.id.car_produce_webwiew);
        if (webView == null) {
            return;
        }

        // The bridge module, car model, tracking interface and preload id are set before loadUrl,
        // so the first page load already sees them.
        webView.setJsBridge(JsBridge.loadModule());
        webView.setPriviRaDetailModel(mPriviRaDetailModel);
        webView.initShenCeInterFace(mUrl);
        webView.initPreLoadId(mUrl);

        webView.setOnAddPVListener(new BridgeWebView.OnAddPVListener() {
            @Override
            public void OnAddPVListener(String url, boolean isLoaded) {
                // about:blank loads are ignored, so they never count as page views.
                if (TextUtils.equals(url, "about:blank")) {
                    return;
                }
                // A finished load reports its view at once and clears LastUrl; a started load only
                // remembers its URL so an early exit can still report it.
                if (isLoaded) {
                    AutomotiveProductsWebViewUI.this.LastUrl = "";
                    //添加PV
                    PageTracker.getInstance().enterPageWithParams(url, getIntent().getExtras());
                } else {
                    AutomotiveProductsWebViewUI.this.LastUrl = url;
                }
            }
        });
        webView.setOnShowCameraListener(new BridgeWebView.OnShowCameraListener() {

            @Override
            public void onShowCamera(String type, boolean isCapture) {
                showCameraType = type;
                showCameraIsCapture = isCapture;
                showCamera();
            }
        });
        webView.setProgressAndTitle(new BridgeWebView.OnWebProgressAndTitle() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (!isMiaosha && !TextUtils.equals(name, "")) {
                    mTvCenterTitle.setText(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int progress) {
                // At 100 the progress bar goes away, the page counts as loaded for onResume, and
                // the page's VersionForAndroid JS method is called.
                pb.setProgress(progress);
                if (progress == 100) {
                    pb.setVisibility(View.GONE);
                    isLoadFinish = true;
                    JBUtils.callJsMethod("VersionForAndroid", webView, "");
                }
            }
        });

        // The video helper is attached to the bridge chrome client so onKeyDown can leave
        // full-screen video before going back through history.
        systemWebVideo = new SystemWebVideoImpl(this, webView);
        WebChromeClient webChromeClient = webView.getWebChromeClient();
        if (null != webChromeClient && webChromeClient instanceof BridgeWebView.BridgeWebChromeClient)
            ((BridgeWebView.BridgeWebChromeClient) webChromeClient).setiSystemVideoPlay(systemWebVideo);

        if (mUrl != null && (mUrl.startsWith("")
                || mUrl.startsWith("https://www.cheche365.com")
                || mUrl.startsWith("http://www.cheche365.com"))) {
            // Page script reaches CheCheJsInterface through the name cheche, and only for the URL
            // prefixes checked here.
            webView.addJavascriptInterface(new CheCheJsInterface(), "cheche");
        }

        if (lun_gu_detail) {
            webView.setWebResourceUrl(ApiUrls.wxHost + mUrl);
            String url = ApiUrls.wxHost + mUrl;
            // JSHookAop.loadUrl is called with the same URL just before the real load, in both
            // branches, so the analytics hook sees each navigation.
            JSHookAop.loadUrl(webView, url);
            webView.loadUrl(url);
        } else {
            webView.setWebResourceUrl(mUrl);
            String url = mUrl;
            JSHookAop.loadUrl(webView, url);
            webView.loadUrl(url);
        }

        // Marks the start of the landing-page load for deep-link timing; pageLoadCompleted or
        // pageLoadCanceled closes it.
        DeepLinkTracker.getInstance().setStartLoadTime(SystemClock.uptimeMillis());
        DeepLinkTracker.getInstance().setStep(DeepLinkStepEnum.LANDING_PAGE_START_LOAD);

        webView.registerHandler("setUserCarInfo", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                TrackUtil.logBridgeCall("", "setUserCarInfo");
                JsBridgeHandler.getInstance().setUserCarInfo(AutomotiveProductsWebViewUI.this, null);
            }
        });
        // This handler and the ones through clearTabbarRedPoint pass the raw data string, the
        // current page URL (or the WebView itself) and the callback to JsBridgeMethodCenter, which
        // does the work and replies through function.
        webView.registerHandler(JsBridgeNameEnums.getPageInstanceId.getName(), new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsBridgeMethodCenter.getInstance().getPageInstanceId(AutomotiveProductsWebViewUI.this, data, webView.getUrl(), function);
            }
        });
        webView.registerHandler(JsBridgeNameEnums.forcePortrait.getName(), new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsBridgeMethodCenter.getInstance().forcePortrait(AutomotiveProductsWebViewUI.this, data, webView.getUrl(), function);
            }
        });
        webView.registerHandler(JsBridgeNameEnums.snapshotImage.getName(), new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsBridgeMethodCenter.getInstance().saveScreenshotWithPermission(AutomotiveProductsWebViewUI.this, webView, data, function);
            }
        });
        webView.registerHandler(JsBridgeNameEnums.isX5Core.getName(), new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsBridgeMethodCenter.getInstance().getX5Status(AutomotiveProductsWebViewUI.this, function);
            }
        });

        webView.registerHandler(JsBridgeNameEnums.selectStorePoi.getName(), new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsBridgeMethodCenter.getInstance().selectStorePoi(AutomotiveProductsWebViewUI.this, data, webView.getUrl(), function);
            }
        });

        webView.registerHandler(JsBridgeNameEnums.openPublishTopicSelectDialog.getName(), new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsBridgeMethodCenter.getInstance().openPublishTopicSelectDialog(AutomotiveProductsWebViewUI.this, data, webView.getUrl(), function);
            }
        });
        webView.registerHandler(JsBridgeNameEnums.bindWechat.getName(), new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsBridgeMethodCenter.getInstance().bindWechat(AutomotiveProductsWebViewUI.this, data, webView.getUrl(), function);
            }
        });
        webView.registerHandler(JsBridgeNameEnums.getLocationStatus.getName(), new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsBridgeMethodCenter.getInstance().getLocationStatus(AutomotiveProductsWebViewUI.this, data, webView.getUrl(), function);
            }
        });
        webView.registerHandler(JsBridgeNameEnums.toGetOrderShopInfo.getName(), new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsBridgeMethodCenter.getInstance().toGetOrderShopInfo(AutomotiveProductsWebViewUI.this, data, webView, function);
            }
        });
        webView.registerHandler(JsBridgeNameEnums.toChargePay.getName(), new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsBridgeMethodCenter.getInstance()
                        .toChargePay(AutomotiveProductsWebViewUI.this, data, webView, function);
            }
        });
        webView.registerHandler(JsBridgeNameEnums.setLocation.getName(), new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsBridgeMethodCenter.getInstance().setLocation(AutomotiveProductsWebViewUI.this, data, webView.getUrl(), function);
            }
        });
        webView.registerHandler(JsBridgeNameEnums.getLocationServiceStatus.getName(), new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsBridgeMethodCenter.getInstance().getLocationServiceStatus(AutomotiveProductsWebViewUI.this, data, webView.getUrl(), function);
            }
        });
        webView.registerHandler(JsBridgeNameEnums.setLocationService.getName(), new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsBridgeMethodCenter.getInstance().setLocationService(AutomotiveProductsWebViewUI.this, data, webView.getUrl(), function);
            }
        });
        webView.registerHandler(JsBridgeNameEnums.checkCalendarPermission.getName(), new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsBridgeMethodCenter.getInstance().checkCalendarPermission(AutomotiveProductsWebViewUI.this, data, webView.getUrl(), function);
            }
        });
        webView.registerHandler(JsBridgeNameEnums.addCalendarEvent.getName(), new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsBridgeMethodCenter.getInstance().addCalendarEvent(AutomotiveProductsWebViewUI.this, data, webView.getUrl(), function);
            }
        });
        webView.registerHandler(JsBridgeNameEnums.setCalendarPermission.getName(), new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsBridgeMethodCenter.getInstance().setCalendarPermission(AutomotiveProductsWebViewUI.this, data, webView.getUrl(), function);
            }
        });
        webView.registerHandler(JsBridgeNameEnums.setCalendarService.getName(), new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsBridgeMethodCenter.getInstance().setCalendarService(AutomotiveProductsWebViewUI.this, data, webView.getUrl(), function);
            }
        });
        webView.registerHandler(JsBridgeNameEnums.hadAddedCalendarEvent.getName(), new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsBridgeMethodCenter.getInstance().hadAddedCalendarEvent(AutomotiveProductsWebViewUI.this, data, webView.getUrl(), function);
            }
        });
        webView.registerHandler(JsBridgeNameEnums.setUserCalendarStatus.getName(), new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsBridgeMethodCenter.getInstance().setUserCalendarStatus(AutomotiveProductsWebViewUI.this, data, webView.getUrl(), function);
            }
        });
        webView.registerHandler(JsBridgeNameEnums.getCacheLocation.getName(), new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsBridgeMethodCenter.getInstance().getCacheLocation(AutomotiveProductsWebViewUI.this, data, webView.getUrl(), function);
            }
        });
        webView.registerHandler(JsBridgeNameEnums.requestCurrentLocation.getName(), new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsBridgeMethodCenter.getInstance().requestCurrentLocation(AutomotiveProductsWebViewUI.this, data, webView.getUrl(), function);
            }
        });
        webView.registerHandler(JsBridgeNameEnums.openLocationPermissionSetting.getName(), new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsBridgeMethodCenter.getInstance().openLocationPermissionSetting(AutomotiveProductsWebViewUI.this, data, webView.getUrl(), function);
            }
        });
        webView.registerHandler(JsBridgeNameEnums.getUserCalendarStatus.getName(), new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsBridgeMethodCenter.getInstance().getUserCalendarStatus(AutomotiveProductsWebViewUI.this, data, webView.getUrl(), function);
            }
        });
        webView.registerHandler(JsBridgeNameEnums.getSystemLocation.getName(), new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsBridgeMethodCenter.getInstance().getSystemLocation(AutomotiveProductsWebViewUI.this, data, webView.getUrl(), function);
            }
        });
        webView.registerHandler(JsBridgeNameEnums.getAddressIdForSelectList.getName(), new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsBridgeMethodCenter.getInstance().getAddressIdForSelectList(AutomotiveProductsWebViewUI.this, data, webView.getUrl(), function);
            }
        });
        webView.registerHandler(JsBridgeNameEnums.fastChangeDefaultCarFromJS.getName(), new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsBridgeMethodCenter.getInstance().fastChangeDefaultCar(AutomotiveProductsWebViewUI.this, data, webView.getUrl(), function);
            }
        });
        webView.registerHandler(JsBridgeNameEnums.setDefaultCarWithCarId.getName(), new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsBridgeMethodCenter.getInstance().setDefaultCarWithCarId(AutomotiveProductsWebViewUI.this, data, webView.getUrl(), function);
            }
        });
        webView.registerHandler(JsBridgeNameEnums.plateNoAddCar.getName(), new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsBridgeMethodCenter.getInstance().plateNoAddCar(AutomotiveProductsWebViewUI.this, data, webView, function);
            }
        });
        webView.registerHandler(JsBridgeNameEnums.getOrderShopDetail.getName(), new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsBridgeMethodCenter.getInstance().getOrderShopDetail(AutomotiveProductsWebViewUI.this, data, webView, function);
            }
        });
        webView.registerHandler(JsBridgeNameEnums.getVinCodeFromJS.getName(), new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsBridgeMethodCenter.getInstance().getVinCodeFromJS(AutomotiveProductsWebViewUI.this, data, webView, function);
            }
        });
        webView.registerHandler(JsBridgeNameEnums.selectAndUploadImages.getName(), new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsBridgeMethodCenter.getInstance().selectAndUploadImages(AutomotiveProductsWebViewUI.this, data, function);
            }
        });
        webView.registerHandler(JsBridgeNameEnums.editCarBaseInfo.getName(), new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsBridgeMethodCenter.getInstance().editCarBaseInfo(AutomotiveProductsWebViewUI.this, data, webView, function);
            }
        });

        webView.registerHandler(JsBridgeNameEnums.checkLogin.getName(), new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsBridgeMethodCenter.getInstance().checkLogin(AutomotiveProductsWebViewUI.this, webView, data, webView.getUrl(), function);
            }
        });
        webView.registerHandler(JsBridgeNameEnums.openMaintainanceSuperCardOrder.getName(), new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsBridgeMethodCenter.getInstance().openMaintainanceSuperCardOrder(AutomotiveProductsWebViewUI.this, data, webView.getUrl(), function);
            }
        });
        webView.registerHandler(JsBridgeNameEnums.openNotificationDialog.getName(), new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsBridgeMethodCenter.getInstance().openNotificationDialog(AutomotiveProductsWebViewUI.this, data, webView.getUrl(), function);
            }
        });
        webView.registerHandler(JsBridgeNameEnums.startNavigation.getName(), new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsBridgeMethodCenter.getInstance().startNavigation(AutomotiveProductsWebViewUI.this, data, webView.getUrl(), function);
            }
        });
        webView.registerHandler(JsBridgeNameEnums.postEventMsg.getName(), new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsBridgeMethodCenter.getInstance().postEventMsg(AutomotiveProductsWebViewUI.this, data, webView.getUrl(), function);
            }
        });
        webView.registerHandler(JsBridgeNameEnums.getPromotionIdentifier.getName(), new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsBridgeMethodCenter.getInstance().getPromotionIdentifier(AutomotiveProductsWebViewUI.this, data, webView.getUrl(), function);
            }
        });
        webView.registerHandler(JsBridgeNameEnums.previewImage.getName(), new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsBridgeMethodCenter.getInstance().previewImage(AutomotiveProductsWebViewUI.this, data, webView.getUrl(), function);
            }
        });
        webView.registerHandler(JsBridgeNameEnums.openWeChatKeFu.getName(), new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsBridgeMethodCenter.getInstance().openWeChatKeFu(AutomotiveProductsWebViewUI.this, data, webView.getUrl(), function);
            }
        });
        webView.registerHandler(JsBridgeNameEnums.clearTabbarRedPoint.getName(), new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsBridgeMethodCenter.getInstance().clearTabbarRedPoint(AutomotiveProductsWebViewUI.this, data, webView.getUrl(), function);
            }
        });
        webView.registerHandler("getDistinctId", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Replies with {distinctId} when the analytics SDK has an id, and with a failed
                // JSApiResEntity otherwise.
                if (!TextUtils.isEmpty(SensorsDataAPI.sharedInstance().getDistinctId())) {
                    Map<String, String> result = new HashMap<>();
                    result.put("distinctId", SensorsDataAPI.sharedInstance().getDistinctId());
                    JSApiResEntity jsApiResEntity = new JSApiResEntity(true, "", result);
                    WebModuleHelper.getInstance().setCallback(function, jsApiResEntity);
                } else {
                    WebModuleHelper.getInstance()
                            .setCallback(function, new JSApiResEntity(false, "", ""));
                }
            }
        });
        webView.registerHandler("openKFChat", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // A guest is sent to login and the page gets a failure at once; the chat is
                    // not retried after login.
                    if (UserUtil.getInstance().isNotLogin()) {
                        startActivity(new Intent(AutomotiveProductsWebViewUI.this, LoginActivity.class));
                        overridePendingTransition(ANIMATION_LEFT_IN, ANIMATION_LEFT_OUT);
                        WebModuleHelper.getInstance().setCallback(function, new JSApiResEntity(false, "未登录已前往登录", ""));
                        return;
                    }
                    // The payload arrives URL-encoded JSON. A decode or parse error goes to the
                    // catch below and is returned to the page as a failure that includes the
                    // exception message.
                    String dataNow = URLDecoder.decode(data, "UTF-8");
                    JSONObject jsonObject = new JSONObject(dataNow);
                    String sourceUrl = jsonObject.optString("sourceUrl");
                    String sourceText = jsonObject.optString("sourceText");
                    String businessSource = jsonObject.optString("businessSource");
                    String pageSource = jsonObject.optString("pageSource");
                    String pid = jsonObject.optString("pid");
                    String vehicleId = jsonObject.optString("vehicleId");
                    String orderId = jsonObject.optString("orderId");
                    String maintenance = jsonObject.optString("maintenance");
                    String question = jsonObject.optString("question");
                    String extendParam = jsonObject.optString("extendParam");
                    String goodsStr = jsonObject.optString("goods");
                    String expressOrderId = jsonObject.has("expressOrderId") ? jsonObject.optString("expressOrderId") : "";
                    String expressName = jsonObject.has("expressName") ? jsonObject.optString("expressName") : "";
                    // Goods may come under either goods or good; the first non-empty one is parsed
                    // into HistoryString.
                    if (TextUtils.isEmpty(goodsStr)) {
                        goodsStr = jsonObject.optString("good");
                    }
                    HistoryString goods = null;
                    if (!TextUtils.isEmpty(goodsStr)) {
                        goods = JsonUtil.fromJson(goodsStr, HistoryString.class);
                    }
                    String skillGroupId = jsonObject.optString("skillsGroupId");
                    // The success reply is sent before the chat screen starts.
                    JSApiResEntity jsApiResEntity = new JSApiResEntity(true, "", "客服调用成功");
                    WebModuleHelper.getInstance().setCallback(function, jsApiResEntity);
                    KeFuHelper kf = KeFuHelper.getInstance()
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
                            .setAutoSendMsg(question);
                    // A skill group id routes the chat to that group; without one the default
                    // start is used.
                    if (TextUtils.isEmpty(skillGroupId)) {
                        kf.start(AutomotiveProductsWebViewUI.this, goods);
                    } else {
                        kf.startWithSkillGroup(AutomotiveProductsWebViewUI.this, skillGroupId, goods);
                    }
                } catch (Exception e) {
                    ModuleExceptionReporter.reportAndGetHelper(e, null)
                            .setCallback(function, new JSApiResEntity(false, ExceptionMessageAppender.appendExceptionMessage(e, new StringBuilder("")), ""));
                }
            }
        });
        //透传数据
        webView.registerHandler("toActityBridge", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsBridgeHandler.getInstance().openActivityByIntent(AutomotiveProductsWebViewUI.this, data);
            }
        });

        webView.registerHandler("actityBridge",
                new BridgeHandler() {

                    @Override
                    public void handler(String data, CallBackFunction function) {
                        // The return value of the login check is kept in isGoLogin, so onResume
                        // later tells the page through androidLoginSuccessFuc.
                        isGoLogin = JsBridgeHandler.getInstance().checkLoginWithCallback(
                                AutomotiveProductsWebViewUI.this, function);
                    }
                });

        webView.registerHandler("actityBridgeNotRefresh",
                new BridgeHandler() {
                    @Override
                    public void handler(String data, CallBackFunction function) {
                        isGoLogin = JsBridgeHandler.getInstance().checkLoginCallback(
                                AutomotiveProductsWebViewUI.this, function, false);
                    }
                });

        webView.registerHandler("loginBridge",
                new BridgeHandler() {

                    @Override
                    public void handler(String data, CallBackFunction function) {
                        // Same check as actityBridge, but isGoLogin is not updated, so this path
                        // gets no androidLoginSuccessFuc call on return.
                        JsBridgeHandler.getInstance().checkLoginWithCallback(AutomotiveProductsWebViewUI.this, function);
                    }
                });

        webView.registerHandler("setStatusBarColor", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {

                String dataNow;
                JSONObject jsonObject = null;
                try {
                    if (TextUtils.isEmpty(data)) {
                        // Empty data returns without calling the callback at all.
                        return;
                    }
                    dataNow = URLDecoder.decode(data, "UTF-8");
                    jsonObject = new JSONObject(dataNow);
                    String statusBarColor = "" + jsonObject.optString("statusBarColor");
                    String titleBarColor = "" + jsonObject.optString("titleBarColor");
                    String backIconColor = "" + jsonObject.optString("backIconColor");
                    String titleColor = "" + jsonObject.optString("titleColor");
                    String shareButtonColor = "" + jsonObject.optString("shareButtonColor");
                    // Each colour is applied only when its key is present; ColorUtil.parseColor
                    // gets 0 as the fallback.
                    if (!TextUtils.isEmpty(titleBarColor)) {
                        webView_top_layout.setBackgroundColor(ColorUtil.parseColor(titleBarColor, 0));
                    }
                    if (!TextUtils.isEmpty(backIconColor)) {
                        mTvClose.setTextColor(ColorUtil.parseColor(backIconColor, 0));
                        mBtnBack.setColorFilter(ColorUtil.parseColor(backIconColor, 0));
                    }
                    if (!TextUtils.isEmpty(titleColor)) {
                        mTvCenterTitle.setTextColor(ColorUtil.parseColor(titleColor, 0));
                    }
                    if (!TextUtils.isEmpty(shareButtonColor)) {
                        mIvRightImage.setColorFilter(ColorUtil.parseColor(shareButtonColor, 0));
                    }
                    // statusIconStyle defaults to true when the key is missing.
                    boolean statusIconStyle = true;
                    if (jsonObject.has("statusIconStyle")) {
                        statusIconStyle = jsonObject.optBoolean("statusIconStyle");
                    }
                    // In full-screen mode the bar stays transparent, and statusIconStyle only
                    // picks the dark or plain variant. statusBarColor is ignored there.
                    if (fullScreen == 1) {//全屏
                        if (statusIconStyle) {
                            StatusBarUtil.setTransparentDarkStatusBar(AutomotiveProductsWebViewUI.this);
                        } else {
                            StatusBarUtil.setTransparentStatusBar(AutomotiveProductsWebViewUI.this);
                        }
                    } else {
                        if (!TextUtils.isEmpty(statusBarColor)) {
                            setStatusBar(ColorUtil.parseColor(statusBarColor, 0));
                        }

                        if ("".equals(statusBarColor) ||
                                "".equals(statusBarColor)) {
                            StatusBarHelper.setLightStatusBar(getWindow(), true);
                        }
                        // Runs last in this branch, so statusIconStyle decides the final status
                        // bar icon style.
                        StatusBarHelper.setLightStatusBar(getWindow(), statusIconStyle);
                    }
                    function.onCallBack("success");
                } catch (UnsupportedEncodingException | JSONException e) {
                    function.onCallBack("fail");
                    e.printStackTrace();
                }
            }
        });

        webView.registerHandler("getFullScreenStatus", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("fullScreen", fullScreen);
                } catch (JSONException e) {
                    DTReportAPI.reportException(e, null);
                    e.printStackTrace();
                }
                // With an int value there are no escaped quotes, so the reply is for example
                // {"fullScreen":1} unchanged; the replace only adds a backslash in front of
                // existing backslash-quote sequences.
                function.onCallBack(jsonObject.toString().replace("\\\"", "\\\\\""));
            }
        });

        webView.registerHandler("showLocationTipBar", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                String dataNow;
                JSONObject jsonObject = null;
                try {
                    // Empty data returns with no reply.
                    if (TextUtils.isEmpty(data)) {
                        return;
                    }
                    dataNow = URLDecoder.decode(data, "UTF-8");
                    jsonObject = new JSONObject(dataNow);
                    if (jsonObject.optBoolean("showBar") && TextUtils.isEmpty(jsonObject.optString(""))) {
                        function.onCallBack(JsonUtil.toJson(new JSApiResEntity(false, "")));
                        return;
                    }
                    // showBar true shows a bottom tip 50dp up and remembers the text in
                    // locationBarTip for onResume; showBar false dismisses only the tip kept in
                    // locationTipInstance.
                    if (jsonObject.optBoolean("showBar")) {
                        LocationTip.Builder tipBuilder = LocationTip.Companion.with(AutomotiveProductsWebViewUI.this);
                        tipBuilder.params.style = 0;
                        String tipText = jsonObject.optString("");
                        LocationTip.LocationTipConfig config = tipBuilder.params;
                        config.message = tipText;
                        config.gravity = Gravity.BOTTOM;
                        config.bottomMarginDp = 50;
                        config.url = "/webView";
                        locationTipInstance = tipBuilder.show();
                        locationBarTip = jsonObject.optString("");
                    } else {
                        if (locationTipInstance != null) {
                            locationTipInstance.dismiss();
                        }
                    }
                    function.onCallBack(JsonUtil.toJson(new JSApiResEntity(true, "")));
                } catch (JSONException | UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });

        webView.registerHandler("toChangeTitleScrollUp", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                TrackUtil.logBridgeCall("", "toChangeTitleScrollUp");
                // Both scroll handlers animate between the car block and the plain title; see
                // processChangeTitleScrollUp and processChangeTitleScrollDown.
                processChangeTitleScrollUp(data, function);
            }
        });
        webView.registerHandler("toChangeTitleScrollDown", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                TrackUtil.logBridgeCall("", "toChangeTitleScrollDown");
                processChangeTitleScrollDown(data, function);
            }
        });
        // Three share entries: toShareMediaNew takes a full list of share entities, toShareMedia
        // takes a media list plus shared fields, and toShareBridge shares straight to one channel
        // key.
        webView.registerHandler("toShareMediaNew", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                processShareMediaNew(data, function);
            }
        });
        webView.registerHandler("toShareMedia",
                new BridgeHandler() {

                    @Override
                    public void handler(String data,
                                        CallBackFunction function) {
                        TrackUtil.logBridgeCall("", "toShareMedia");
                        processOriginalShareMedia(data, function);
                    }
                });
        webView.registerHandler("toShareBridge",
                new BridgeHandler() {

                    @Override
                    public void handler(String data, CallBackFunction function) {
                        processSdkShareChannels(data, function);
                    }
                });
        webView.registerHandler("initNativeHeadData",
                new BridgeHandler() {

                    @Override
                    public void handler(String data, CallBackFunction function) {
                        TrackUtil.logBridgeCall("", "initNativeHeadData");
                        initNativeHeadData(data);
                    }
                });
        webView.registerHandler("initH5Sharedata",
                new BridgeHandler() {

                    @Override
                    public void handler(String data, CallBackFunction function) {
                        initH5Sharedata(data, function);
                    }
                });
        webView.registerHandler("", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsBridgeHandler.getInstance().openTireOrMaintenance(AutomotiveProductsWebViewUI.this, 4, data);
            }
        });
        webView.registerHandler("", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                JsBridgeHandler.getInstance().openTireOrMaintenance(AutomotiveProductsWebViewUI.this,
                        2, data);
            }
        });
        webView.registerHandler("toTire",
                new BridgeHandler() {
                    @Override
                    public void handler(String data, CallBackFunction function) {
                        JsBridgeHandler.getInstance().openTireOrMaintenance(AutomotiveProductsWebViewUI.this,
                                1, data);
                    }
                });

        webView.registerHandler("changeTireScale", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                TrackUtil.logBridgeCall("", "changeTireScale");
                // CHANGE_TIRE_SCALE is 1, and onActivityResult reloads the page when request 1
                // returns RESULT_OK with data.
                changeTireScale("tire_ui", CHANGE_TIRE_SCALE);
            }
        });

        webView.registerHandler("changePeltaVik", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // CHANGE_TIRE_SIZE is 2, so its result goes through onActivityResult's request-2
                // branch, which refreshes the car and calls carCallback or selectCarInterrupt.
                changeTireScale("tire_size", CHANGE_TIRE_SIZE);
            }
        });
        webView.registerHandler("Close", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Goes through this class's finish, which the scene manager may still intercept.
                setFinishDh(false);
                finish();
            }
        });
        webView.registerHandler("toOrder", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // The order payload is URL-decoded before doOrder; any error in either step is
                    // reported and the page gets no reply.
                    String dataNow = URLDecoder.decode(data, "UTF-8");
                    doOrder(dataNow);
                } catch (Exception e) {
                    DTReportAPI.reportException(e, null);
                    e.printStackTrace();
                }
            }
        });

        webView.registerHandler("toGetOrderShop", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                TrackUtil.logBridgeCall("", "toGetOrderShop");
                JsBridgeHandler.getInstance().openSelectShopFromH5(
                        AutomotiveProductsWebViewUI.this, data, getPvUrl());
            }
        });
        webView.registerHandler("toGetOrderShopNew", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Kept until onActivityResult sees request 8 with result 110 and a shop.
                selectShopCallBack = function;
                JsBridgeHandler.getInstance().openSelectShop(
                        AutomotiveProductsWebViewUI.this, data, getPvUrl(), 8);
            }
        });
        webView.registerHandler("", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                TrackUtil.logBridgeCall("", "");
            }
        });
        webView.registerHandler("shopCountAddOne", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                TrackUtil.logBridgeCall("", "shopCountAddOne");
            }
        });
        webView.registerHandler("callKF", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                TrackUtil.logBridgeCall("", "callKF");
                JSONObject jsonObject;
                try {

                    String dataNow = URLDecoder.decode(data, "UTF-8");

                    jsonObject = new JSONObject(dataNow);
                    // getString throws when param is missing, which skips dialling; the number
                    // stays in mCallNum.
                    mCallNum = jsonObject.getString("param");

                    if (dataNow != null && !TextUtils.isEmpty(mCallNum)) {
                        PhoneCallUtil.dial(AutomotiveProductsWebViewUI.this, mCallNum);
                    }

                } catch (UnsupportedEncodingException | JSONException e) {
                    e.printStackTrace();
                }
            }

        });
        webView.registerHandler("toShared",
                new BridgeHandler() {

                    @Override
                    public void handler(String data, CallBackFunction function) {
                        TrackUtil.logBridgeCall("", "toShared");
                        // Uses whatever share fields were last set, and gives the page no
                        // callback.
                        ShareInfoEntity shareInfo = new ShareInfoEntity();
                        shareInfo.h5Share = true;
                        shareInfo.previousActivity = PreviousClassName;
                        shareInfo.currentActivity = "AutomotiveProductsWebViewUI";
                        List<ConfigurableShareEntity> shareList = ShareUtil.createWebShareEntityList(
                                AutomotiveProductsWebViewUI.this, 0, shareUrl,
                                shareDescription, shareTitle, sharePicture);
                        shareInfo.shareList = shareList;
                        shareInfo.type = 2;
                        ShareUtil.showConfiguredShareDialog(
                                AutomotiveProductsWebViewUI.this,
                                null, shareInfo, null, null);
                    }
                });
        webView.registerHandler("ChangeCarFromH5", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                JsBridgeMethodCenter.getInstance().changeCarFromH5(AutomotiveProductsWebViewUI.this, data, getPvUrl(), webView);
            }
        });

        webView.registerHandler("fastAddCar", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // See fastAddCar for the login detour and how the reply comes back.
                fastAddCar(data, function);
            }
        });

        webView.registerHandler("", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                JsBridgeHandler.getInstance().openRouter(AutomotiveProductsWebViewUI.this, data, function);
            }
        });

        //webView单独获取定位service.
        webView.registerHandler("Location",
                new BridgeHandler() {
                    @Override
                    public void handler(String data, CallBackFunction function) {
                        // The result reaches the page through mHandler as a call to its
                        // onLocationOK JS method, with code 1 on success and 0 on failure; this
                        // handler's own callback is never answered.
                        initLocationUtil();
                    }
                });

        //扫描名片
        webView.registerHandler("openScanCard",
                new BridgeHandler() {
                    @Override
                    public void handler(String data, CallBackFunction function) {
                        TrackUtil.logBridgeCall("", "openScanCard");
                        String source = "";
                        try {
                            String dataNow = URLDecoder.decode(data, "UTF-8");
                            JSONObject jsonObject = new JSONObject(dataNow);
                            // A missing or unparsable source leaves source at its initial value,
                            // and the scan still starts.
                            if (jsonObject.has("source")) {
                                source = jsonObject.getString("source");
                            }
                        } catch (Exception e) {
                            DTReportAPI.reportException(e, null);
                            e.printStackTrace();
                        }
                        mScanCardFunction = function;
                        Intent intent = new Intent(AutomotiveProductsWebViewUI.this, RecogResultConfirmActivity.class);
                        intent.putExtra("source", source);
                        intent.putExtra("", mPriviRaDetailModel);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // Request 155: onActivityResult only forwards the card when the result
                        // code is also 155.
                        startActivityForResult(intent, 155);
                        overridePendingTransition(ANIMATION_UP, NOT_ANIMATION);
                    }
                });

        //扫描二维码
        webView.registerHandler("openScanCode",
                new BridgeHandler() {
                    @Override
                    public void handler(String data, CallBackFunction function) {
                        TrackUtil.logBridgeCall("", "openScanCode");
                        // Shares mScanCardFunction with openScanCard; the raw scanned text comes
                        // back through request 2003.
                        mScanCardFunction = function;
                        mScanSceneType = "";
                        actScannCode();
                    }
                });

        //扫描条形码和二维码.
        webView.registerHandler("openScan",
                new BridgeHandler() {
                    @Override
                    public void handler(String data, CallBackFunction function) {
                        TrackUtil.logBridgeCall("", "openScan");
                        mScanFunction = function;
                        mScanSceneType = "";
                        try {
                            String dataNow = URLDecoder.decode(data, "UTF-8");
                            JSONObject jsonObject = new JSONObject(dataNow);
                            // The optional scene is passed to the scanner, and the result comes
                            // back wrapped in a JSApiResEntity.
                            if (jsonObject.has("scene")) {
                                mScanSceneType = jsonObject.getString("scene");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            DTReportAPI.reportException(e, null);
                        }
                        actScannCode();
                    }
                });
        webView.registerHandler("nativePageNeedChange",
                new BridgeHandler() {
                    @Override
                    public void handler(String data, CallBackFunction function) {
                        TrackUtil.logBridgeCall("", "nativePageNeedChange");
                        JSONObject jsonObject;
                        try {
                            String dataNow = URLDecoder.decode(data, "UTF-8");
                            jsonObject = new JSONObject(dataNow);
                            String unBlockType = jsonObject.getString("type");
                            if (TextUtils.isEmpty(unBlockType)) {
                                return;
                            }
                            // Only carProfile has an effect: it posts ExpandedFlag(true) on the
                            // event bus. Other types are ignored.
                            switch (unBlockType) {
                                case "carProfile":
                                    EventDispatcher.getDefault().post(new ExpandedFlag(true));
                                    break;
                                default:
                                    break;
                            }
                        } catch (Exception e) {
                            DTReportAPI.reportException(e, null);
                            e.printStackTrace();
                        }
                    }
                });
        //控制顶部按钮的隐藏
        webView.registerHandler("setNavigationBarHidden",
                new BridgeHandler() {
                    @Override
                    public void handler(String data, CallBackFunction function) {
                        JSONObject jsonObject;
                        try {
                            if (!TextUtils.isEmpty(data)) {
                                // Unlike most handlers, this data is parsed without URL decoding.
                                // A missing hidden key throws and is answered with error.
                                jsonObject = new JSONObject(data);
                                boolean isHidden = jsonObject.getBoolean("hidden");
                                webView_top_layout.setVisibility(isHidden ? View.GONE : View.VISIBLE);
                                function.onCallBack("success");
                                return;
                            }
                        } catch (Exception e) {
                            DTReportAPI.reportException(e, null);
                            e.printStackTrace();
                            function.onCallBack("error");
                            return;
                        }
                        function.onCallBack("error");
                    }
                });

        webView.registerHandler("setHawkeyeStatus",
                new BridgeHandler() {

                    @Override
                    public void handler(String data, CallBackFunction function) {
                        try {
                            if (TextUtils.isEmpty(data)) {
                                function.onCallBack("error");
                                return;
                            }
                            String dataNow = URLDecoder.decode(data, "UTF-8");
                            JSONObject jsonObject = new JSONObject(dataNow);
                            boolean active = false;
                            if (jsonObject.has("active")) {
                                active = jsonObject.optBoolean("active");
                            }

                            // Turning the flag back on after it was off shows the scene action
                            // once; active defaults to false when absent.
                            if (!canShowSceneDialog && active) {
                                showSceneAction();
                            }
                            canShowSceneDialog = active;
                            function.onCallBack("success");
                        } catch (JSONException | UnsupportedEncodingException e) {
                            function.onCallBack("error");
                            e.printStackTrace();
                        }
                    }
                });

        webView.registerHandler("restartHawkeyeStatus",
                new BridgeHandler() {

                    @Override
                    public void handler(String data, CallBackFunction function) {
                        JSONObject jsonObject;
                        try {
                            if (TextUtils.isEmpty(data)) {
                                function.onCallBack("error");
                                return;
                            }
                            String dataNow = URLDecoder.decode(data, "UTF-8");
                            jsonObject = new JSONObject(dataNow);

                            String activityPageId = jsonObject.optString("activityPageId");
                            String businessType = jsonObject.optString("businessType");
                            String pageId = jsonObject.optString("pageId");
                            String pageType = jsonObject.optString("pageType");
                            String pageOptions = jsonObject.optString("pageOptions");

                            final ScenePageInfo info = new ScenePageInfo();
                            info.setBusinessType(businessType);
                            info.setPageId(pageId);
                            info.setPageType(pageType);
                            info.setActivityPageId(activityPageId);
                            info.setPageOptions(pageOptions);
                            // Without a manager, one is created from this page info and the
                            // listener is attached; otherwise the existing manager restarts with
                            // the new info.
                            if (mSceneMarketingManager == null) {
                                initialSceneManager(info);
                                initSceneListener();
                            } else {
                                mSceneMarketingManager.onRestartSceneRequest(info);
                            }
                            function.onCallBack("success");
                        } catch (JSONException | UnsupportedEncodingException e) {
                            e.printStackTrace();
                            function.onCallBack("error");
                        }
                    }
                });
        webView.registerHandler("trackKeyLoadStepDuration",
                new BridgeHandler() {
                    @Override
                    public void handler(String data, CallBackFunction function) {
                        JSONObject jsonObject;
                        try {
                            if (TextUtils.isEmpty(data)) {
                                function.onCallBack("error");
                                return;
                            }
                            String dataNow = URLDecoder.decode(data, "UTF-8");
                            jsonObject = new JSONObject(dataNow);
                            String name = jsonObject.optString("name");
                            // The h5_loadEnd step also completes DeepLinkTracker's load timing.
                            // Every step is sent with endTime 0, which verifyEndTime turns into
                            // the current uptime.
                            if (TextUtils.equals("h5_loadEnd", name)) {
                                pageLoadCompleted(SystemClock.uptimeMillis());
                            }
                            trackForWebPerformanceMonitor(jsonObject.optString("name"), 0L);
                            function.onCallBack("success");
                        } catch (Exception e) {
                            DTReportAPI.reportException(e, null);
                            e.printStackTrace();
                            function.onCallBack("error");
                        }
                    }
                });
    }

    // All four launch overloads catch every exception, so a failed launch such as one with no
    // matching app is reported and, for the listed types, shown as a toast instead of crashing the
    // page.
    @Override
    public void startActivity(Intent intent) {
        try {
            super.startActivity(intent);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            failedToLaunchAction(e);
            e.printStackTrace();
        }
    }

    @Override
    public void startActivity(Intent intent, @Nullable Bundle options) {
        try {
            super.startActivity(intent, options);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            failedToLaunchAction(e);
            e.printStackTrace();
        }
    }

    @Override
    public void startActivityForResult(Intent intent,
                                       int requestCode) {
        try {
            super.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            failedToLaunchAction(e);
            e.printStackTrace();
        }
    }

    @Override
    public void startActivityForResult(Intent intent,
                                       int requestCode, @Nullable Bundle options) {
        try {
            super.startActivityForResult(intent, requestCode, options);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            failedToLaunchAction(e);
            e.printStackTrace();
        }
    }

    /**
     * 处理启动三方应用失败时操作
     *
     * @param exception 具体的异常类
     */
    private void failedToLaunchAction(Exception exception) {
        if (exception instanceof ActivityNotFoundException || exception instanceof SecurityException || exception instanceof NullPointerException) {
            exception.getMessage();
            // 打开三方页面失败
            Toast.makeText(this, "打开三方页面失败", Toast.LENGTH_SHORT).show();
        } else {
            exception.printStackTrace();
        }
    }

    // The listener is built on the first call only, so it keeps reporting to the callback passed
    // then; later calls just restart locating.
    public void actionLocationOneShot(final OneShotLocationCallback callback) {
        if (mLocationUtilOneShot == null) {
            mLocationUtilOneShot = BaiduLocationDelegator.createUncachedDelegator(this, new LocationHelper.LocationListener2() {

                @Override
                public void onLocationOK(String longitude, String latitude, String address) {
                    callback.onResult(true);
                }

                @Override
                public void onLocationError() {
                    callback.onResult(false);
                }
            });
        }
        mLocationUtilOneShot.startLocating();
    }

    // Reports the pending page view before the back press, because onBackPressed may finish the
    // screen.
    public void onColse() {
        addH5PV();//添加PV
        onBackPressed();
    }

    // Handles a URL that is not a valid web URL. If its path is on the native route filter it is
    // routed natively; if it is whitelisted it is opened with ACTION_VIEW; otherwise it is only
    // reported. The first two cases close this screen. For example, a URL whose path is "/x" is
    // checked as "/x".
    private void powerfulJump(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url.trim());
        if (!TextUtils.isEmpty(uri.getPath()) && FilterRouterAtivityEnums.getFilterRouterUri(uri.getPath())) {
            sensorConfigError("原生路由跳转", "" + url);
            Router2.fromUrl(uri.toString()).navigate(this);
            finish();
        } else if (JsBridgeHandler.getInstance().isInWhiteList(context, uri.toString())) {
            sensorConfigError("白名单内三方应用跳转", "" + url);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
            finish();
        } else {
            sensorConfigError("", "" + url);
        }
    }

    // A URL containing bgColor takes its bar and title colours from its own query. Otherwise the
    // color extra is read as "text|background", for example "#333333|#FFFFFF". Without that extra
    // the default header is used.
    private void isOrNotFaXian() {
        if (TextUtils.isEmpty(mUrl))
            return;
        if (!TextUtils.isEmpty(mUrl.trim()) && mUrl.contains("bgColor")
        ) {
            // Only the text between the first and second "?" is treated as the query.
            String[] splitUrl = mUrl.trim().split("[?]");
            if (splitUrl.length > 1) {
                Map<String, String> faXianParam = paramsSpilt(splitUrl[1]);
                if (faXianParam != null && faXianParam.size() > 0) {
                    for (String key : faXianParam.keySet()) {
                        try {
                            if ("bgColor".equals(key)) {
                                webView_top_layout.setBackgroundColor(ColorUtil.parseColor(faXianParam.get(key), 0));
                            }
                            if ("textColor".equals(key)) {
                                mTvCenterTitle.setTextColor(ColorUtil.parseColor(faXianParam.get(key), 0));
                            }
                        } catch (Exception e) {
                            DTReportAPI.reportException(e, null);
                            webView_top_layout.setBackgroundColor(Color.parseColor(""));
                            mTvCenterTitle.setTextColor(Color.parseColor(""));
                        }
                    }
                    // The black back arrow is set whenever the query yields any parameters, even
                    // when no colour key was among them.
                    mBtnBack.setImageDrawable(getResources().getDrawable(R.drawable.ic_return_black));
                }
            }
        } else {
            String color = getIntent().getStringExtra("color");
            Drawable leftArrows = getResources().getDrawable(R.drawable.click_left_btn);
            if (!TextUtils.isEmpty(color) && color.contains("|")) {
                // split takes a regular expression, so the pipe is escaped; "a|b" gives ["a",
                // "b"].
                String[] arrows = color.split("\\|");
                int textColor = ColorUtil.parseColor(arrows[0], R.color.white);
                // R.color.white is passed as the fallback and also compared here, so the
                // recolouring only runs when the text colour differs from that fallback value.
                if (textColor != R.color.white) {
                    leftArrows = tintDrawable(leftArrows, ColorStateList.valueOf(textColor));
                    mBtnBack.setImageDrawable(leftArrows);
                    mTvClose.setTextColor(textColor);
                    mTvCenterTitle.setTextColor(textColor);
                    mIvRightImage.setBackgroundResource(0);
                    Drawable shareArrows = getResources().getDrawable(R.drawable.android_share_color);
                    if (shareArrows != null) {
                        shareArrows.setBounds(0, 0, shareArrows.getMinimumWidth(), shareArrows.getMinimumHeight());
                        Drawable tintDrawable = tintDrawable(shareArrows, ColorStateList.valueOf(textColor));
                        mIvRightImage.setBackground(tintDrawable);
                    }
                    int bgColor = ColorUtil.parseColor(arrows[1], R.color.head_colors);
                    webView_top_layout.setBackgroundColor(bgColor);
                }
            } else {
                setDefaultHeadBg();
            }
        }
    }

    private void setDefaultHeadBg() {
        // The default colours are hidden (empty) in the tree: a plain white bar with black text
        // stands in for them, as ColorUtil does for the page's own colours.
        webView_top_layout.setBackgroundColor(ColorUtil.parseColor("", Color.WHITE));
        mTvCenterTitle.setTextColor(ColorUtil.parseColor("", Color.BLACK));
        mTvClose.setTextColor(ColorUtil.parseColor("", Color.BLACK));
        // The share icon is set as an image resource here, while initHead and the colour path set
        // it as the background.
        mBtnBack.setImageDrawable(getResources().getDrawable(R.drawable.ic_return_black));
        mIvRightImage.setImageResource(cn.DorteMex.android.R.drawable.share1);
    }

    /**
     * 使用参数设置的颜色的tintDrawable();
     */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        // mutate gives the tint its own drawable state, so tinting here does not change other
        // views that load the same resource.
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTintList(wrappedDrawable, colors);
        return wrappedDrawable;
    }

    // Splits "a=1&b&c=2=3" into {a=1, b="", c=2}: text after a second "=" is dropped, empty pairs
    // are skipped, a repeated key keeps its last value, and values are not URL-decoded. A null
    // input gives an empty map.
    public static Map<String, String> paramsSpilt(String paramsTemp) {
        Map<String, String> params = new HashMap<String, String>();
        if (paramsTemp == null) {
            return params;
        }
        String[] pairs = paramsTemp.split("[&]");
        for (String pair : pairs) {
            String[] keyValue = pair.split("[=]");
            if (keyValue.length > 1) {
                params.put(keyValue[0], keyValue[1]);
            } else {
                if (!"".equals(keyValue[0])) {
                    params.put(keyValue[0], "");
                }
            }
        }
        return params;
    }

    // Delivers location results on the thread that created it and checks the weak reference and
    // isFinishing first, so messages for a closed screen are dropped.
    public static class PageHandler extends Handler {

        public WeakReference<AutomotiveProductsWebViewUI> activityRef;

        public PageHandler(WeakReference<AutomotiveProductsWebViewUI> activityRef) {
            this.activityRef = activityRef;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AutomotiveProductsWebViewUI
                    activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                switch (msg.what) {
                    case LocationOK_Msg:
                        activity.onLocationOK();
                        break;
                    case LocationError_Msg:
                        activity.onLocationError();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public CallBackFunction getmScanCardFunction() {
        return mScanCardFunction;
    }

    public void setmScanCardFunction(CallBackFunction mScanCardFunction) {
        this.mScanCardFunction = mScanCardFunction;
    }

    private SystemWebVideoImpl systemWebVideo;

    public boolean isGoLogin() {
        return isGoLogin;
    }

    public void setGoLogin(boolean isGoLogin) {
        this.isGoLogin = isGoLogin;
    }

    public TopBarCallback getmTopCallback() {
        return mTopCallback;
    }

    public void setmTopCallback(TopBarCallback mTopCallback) {
        this.mTopCallback = mTopCallback;
    }

    public void setSelectShopCallBack(CallBackFunction selectShopCallBack) {
        this.selectShopCallBack = selectShopCallBack;
    }

    // Tells BaseActivity this page does not host a React module.
    @Override
    public boolean supportReactModule() {
        return false;
    }

    // Called on the main thread for event-bus events. Only events whose page id equals this page's
    // mPageInstanceId reach the page, so events aimed at other WebView pages are ignored.
    @Subscribe(threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    public void onCommonEventChanged(H5MagEvent event) {
        if (event != null && !TextUtils.isEmpty(event.getEventName())
                && TextUtils.equals(mPageInstanceId, event.getPageId())) {
            JBUtils.sendMessage(event.getEventName(), webView, event.getParams());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 监听返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first leaves full-screen video, then steps back through web history (not in
            // flash-sale mode), and only then falls through to the default handling.
            if (systemWebVideo != null && systemWebVideo.isVideoState()) {
                systemWebVideo.onHideCustomView();
                return true;
            }
            if (webView.canGoBack()) {
                if (isMiaosha) {
                    return super.onKeyDown(keyCode, event);
                }
                webView.goBack();
                // When more history remains after going back, the close button is shown, as on the
                // header back button.
                if (webView.canGoBack()) {
                    setVisibilityClose(View.VISIBLE);
                    if (mTopCallback != null) {
                        mTopCallback.onCloseVisibilityChanged(View.VISIBLE);
                    }
                }
                return true;
            }
        }
        // A page that started loading but never finished still gets its view reported before the
        // default back handling.
        if (!TextUtils.isEmpty(LastUrl)) {
            addH5PV();//添加PV
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Objects.toString(data);
        // The branches in this block need a result Intent, so results without data skip them.
        if (data != null) {
            if (1 == requestCode && RESULT_OK == resultCode && webView != null) {
                webView.reload();
            }
            boolean success = data.getBooleanExtra("success", false);
            // SINA success needs request 6, RESULT_OK and a true success extra; the reply goes to
            // the callback saved by toShareMediaNew.
            if (requestCode == REQUEST_CODE_FOR_SINA_WEIBO && resultCode == Activity.RESULT_OK && success) {
                setShareCallbackInfo("SINA", true, shareCallBackFunction);
            } else if (requestCode == 155 && resultCode == 155) {
                sendScanCardEntity(data);
            } else if (requestCode == 2003) {
                sendScanCodeEntity(data);
            }

            if (requestCode == 8 && resultCode == 110) {
                Shop shop = (Shop) data.getSerializableExtra("shop");
                if (selectShopCallBack != null && shop != null) {
                    Gson gson = new Gson();
                    // The page gets the selected shop's name, id and distance as JSON.
                    H5ShopInfo info = new H5ShopInfo(shop.getCarParName(), shop.getShopId(), shop.getDistance());
                    selectShopCallBack.onCallBack(gson.toJson(info));
                }
            }
        }

        // After a car change, the car is reloaded from ModelsManager by pageVehicleClass. When
        // getSpecialPeltaVikForSingle is set, the plain value is cleared; otherwise, when the
        // plain value is set, the special one is cleared, so at most one of them reaches the page.
        if (2 == requestCode) {
            if (Activity.RESULT_OK == resultCode && data != null) {
                mPriviRaDetailModel = ModelsManager.getInstance().getCarById(pageVehicleClass);
                if (mPriviRaDetailModel != null) {
                    if (!TextUtils.isEmpty(mPriviRaDetailModel.getSpecialPeltaVikForSingle())) {
                        mPriviRaDetailModel.setPeltaVikForSingle(null);
                    } else if (!TextUtils.isEmpty(mPriviRaDetailModel.getPeltaVikForSingle())) {
                        mPriviRaDetailModel.setSpecialPeltaVikForSingle(null);
                    }
                }
                webView.setPriviRaDetailModel(mPriviRaDetailModel);
                String json = mPriviRaDetailModel != null ? mPriviRaDetailModel.toString() : "";
                JBUtils.callJsMethod("carCallback", webView, json);
            } else {
                JBUtils.callJsMethod("selectCarInterrupt", webView, "");
            }
        }
        if (365 == requestCode && RESULT_OK == resultCode) {
            Uri uri = null;
            if (data != null && resultCode == RESULT_OK) {
                uri = data.getData();
            }
            // The data-Intent check comes first: when no Intent came back, the photo written to
            // mCameraFilePath is used instead. On Android Q and newer it is copied to the pictures
            // collection, and on older releases it is announced to the media scanner.
            if (uri == null && data == null) {
                try {
                    File file = new File(mCameraFilePath);
                    if (file.exists()) {
                        uri = PermissionSettingHelper.getFileUri(this, file);
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                            StorageUtil.saveFileToPictures(this, file);
                        } else {
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                        }
                    }
                } catch (Exception e) {
                    DTReportAPI.reportException(e, null);
                    e.getMessage();
                    showToast("");
                }
            }
            // Both the single-Uri and the Uri-array upload callbacks are answered and cleared, so
            // whichever one the page opened is released.
            if (webView.getmUploadMessage() != null) {
                webView.getmUploadMessage().onReceiveValue(uri);
                webView.setmUploadMessage(null);
            }
            if (webView.getUploadMessage() != null) {
                webView.getUploadMessage().onReceiveValue(new Uri[]{uri});
                webView.setUploadMessage(null);
            }
        } else if (365 == requestCode && RESULT_CANCELED == resultCode) {
            // A cancelled chooser must still answer the page, otherwise its file input stays
            // waiting.
            resetHtmlForFilechoose();
        }

        if (10002 == requestCode || 10001 == requestCode) {
            // A pending fastAddCar call gets a car result JSON with a success flag and is cleared.
            // Without one, the car is refreshed for the page unless the WebView is already marked
            // for reload.
            if (fastAddCarCallBack != null) {
                if (RESULT_OK == resultCode) {
                    PriviRaDetailModel priviRaDetailModel = null;
                    if (data != null)
                        priviRaDetailModel = (PriviRaDetailModel) data
                                .getSerializableExtra("");
                    if (priviRaDetailModel != null) {
                        mPriviRaDetailModel = priviRaDetailModel;
                        webView.setPriviRaDetailModel(mPriviRaDetailModel);
                    }
                    String json = priviRaDetailModel != null ? ModelsManager.getInstance().toJsonString(priviRaDetailModel) : "";
                    boolean carSuccess = !TextUtils.isEmpty(json);
                    String error = TextUtils.isEmpty(json) ? "" : "";
                    fastAddCarCallBack.onCallBack(JBUtils.getResultJsonStr(JBUtils.getCarResult(json), carSuccess, error));
                } else {
                    String json = JBUtils.getResultJsonStr(null, false, "");
                    fastAddCarCallBack.onCallBack(json);
                }
                fastAddCarCallBack = null;
            } else if (webView != null) {
                if (webView.isReload()) {
                    return;
                }
                String json = "";
                if (RESULT_OK == resultCode) {
                    mPriviRaDetailModel = ModelsManager.getInstance().getCarById(pageVehicleClass);
                    webView.setPriviRaDetailModel(mPriviRaDetailModel);
                    json = mPriviRaDetailModel != null ? mPriviRaDetailModel.toString() : "";
                    JBUtils.callJsMethod("carCallback", webView, json);
                } else {
                    JBUtils.callJsMethod("selectCarInterrupt", webView, "");
                }
            }
        }

        if (REQUEST_LOGIN_FAST_ADD_CAR == requestCode) {
            if (UserUtil.getInstance().isLogin()) {
                // After login the saved fastAddCar request is replayed with its original data and
                // callback; a still-logged-out user gets a failure and the pending state is
                // dropped.
                fastAddCar(fastAddCarData, fastAddCarCallBack);
            } else {
                if (fastAddCarCallBack != null) {
                    String json = JBUtils.getResultJsonStr(null, false, "");
                    fastAddCarCallBack.onCallBack(json);
                }
                fastAddCarData = null;
                fastAddCarCallBack = null;
            }
        }
        if (requestCode == 10009) {
            if (data != null && Activity.RESULT_OK == resultCode) {
                mPriviRaDetailModel = (PriviRaDetailModel) data.getSerializableExtra("");
                webView.setPriviRaDetailModel(mPriviRaDetailModel);
                // The page receives the car as JSON, or an empty string when the car or the result
                // is missing.
                String json = mPriviRaDetailModel != null ? ModelsManager.getInstance().toJsonString(mPriviRaDetailModel) : "";
                JBUtils.callJsMethod("carCallback", webView, json);
            } else {
                JBUtils.callJsMethod("carCallback", webView, "");
            }
        } else if (requestCode == 110) {
            if (TextUtils.isEmpty(UserUtil.getInstance().getPhoneNumber(this))) {
                LinkedList<Activity> list = (LinkedList<Activity>) ActivityStack.getInstance().getActivities();
                // Without a phone number this screen closes only when more than two activities are
                // on the stack; with one, the page is reloaded.
                if (list != null && list.size() > 2) {
                    finish();
                }
            } else {
                if (webView != null)
                    webView.reload();
            }
        }
        // The external callback hears every result: onSuccess for RESULT_OK and onFailure
        // otherwise, after the handling above.
        if (activityResultCallback != null) {
            if (resultCode == RESULT_OK)
                activityResultCallback.onSuccess(requestCode, data);
            else activityResultCallback.onFailure(resultCode, requestCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private ActivityResultCallback activityResultCallback;

    public void setActivityResultCallback(ActivityResultCallback resultCallback) {
        this.activityResultCallback = resultCallback;
    }

    public ActivityResultCallback getActivityResultCallback() {
        return activityResultCallback;
    }

    private CashierStatusChanged cashierStatusChanged;

    public CashierStatusChanged getCashierStatusChanged() {
        return cashierStatusChanged;
    }

    public void setCashierStatusChanged(CashierStatusChanged cashierStatus) {
        this.cashierStatusChanged = cashierStatus;
    }

    @Override
    public void pageCreated(long time) {
        DeepLinkTracker.getInstance().setPageCreatedTime(time);
        DeepLinkTracker.getInstance().setStep(DeepLinkStepEnum.LANDING_PAGE_CREATED);
    }

    @Override
    public void pageLoadCanceled(long time) {
        DeepLinkTracker.getInstance().setLoadCanceledTime(time);
        DeepLinkTracker.getInstance().setStep(DeepLinkStepEnum.LANDING_PAGE_LOAD_CANCELED);
    }

    @Override
    public void pageLoadCompleted(long time) {
        // Also stops onPause from reporting this load as cancelled.
        isLoadCompleted = true;
        DeepLinkTracker.getInstance().setLoadCompletedTime(time);
        DeepLinkTracker.getInstance().setStep(DeepLinkStepEnum.LANDING_PAGE_LOAD_COMPLETED);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Locating stops whenever the screen is no longer visible; the helpers themselves live
        // until onDestroy.
        if (mLocationUtil != null) {
            mLocationUtil.stopLocating();
        }
        if (mLocationUtilOneShot != null) {
            mLocationUtilOneShot.stopLocating();
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // The WebView is detached from its parent and its bridge released before destroy.
            ViewGroup viewGroup = (ViewGroup) webView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(webView);
            }
            webView.removeAllViews();
            if (webView.getJsBridge() != null)
                webView.getJsBridge().release();
            webView.destroy();
        }
        is_lun_gu_detail_share = false;
        if (mLocationUtil != null) {
            mLocationUtil.destroy();
        }
        if (mLocationUtilOneShot != null) {
            mLocationUtilOneShot.destroy();
        }
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // ShareManager is a singleton, so clearing its config and callback drops this activity's
        // share listener from it.
        ShareManager.getInstance().setShareConfig(null);
        ShareManager.getInstance().setShareCallback(null);
        EventDispatcher.getDefault().unregister(this);
        super.onDestroy();
    }

    // Replaces the share content from the page's URL-encoded JSON. Missing keys become empty
    // strings through optString. The icon is shown first and hidden again unless title,
    // description and URL are all set. A parse error keeps the old values, but visibility is still
    // recomputed. The callback is never answered.
    public void initH5Sharedata(String data, CallBackFunction function) {
        JSONObject jsonObject;
        try {
            String dataNow = URLDecoder.decode(data, "UTF-8");
            jsonObject = new JSONObject(dataNow);

            shareUrl = jsonObject.optString("Url");
            shareDescription = jsonObject.optString("Description");
            shareTitle = jsonObject.optString("Title");
            sharePicture = jsonObject.optString("Picture");
            miniProgramPath = jsonObject.optString("MiniProgramPath");//小程序path
            miniProgramId = jsonObject.optString("MiniProgramId");//小程序业务id
            shareHdImage = jsonObject.optString("HdImageData");
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.getMessage();
        } catch (UnsupportedEncodingException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        mRlRightLayout.setVisibility(View.VISIBLE);
        mIvRightImage.setVisibility(View.VISIBLE);
        if (mTopCallback != null)
            mTopCallback.onRightVisibilityChanged(View.VISIBLE);
        if (TextUtils.isEmpty(shareTitle) || TextUtils.isEmpty(shareDescription) || TextUtils.isEmpty(shareUrl)) {
            mRlRightLayout.setVisibility(View.INVISIBLE);
            mIvRightImage.setVisibility(View.INVISIBLE);
            if (mTopCallback != null)
                mTopCallback.onRightVisibilityChanged(View.INVISIBLE);
        }
    }

    // getInt and getString throw when a key is missing, so a partial payload keeps the previous
    // values. Only isShowHeadRightText == 1 swaps the share icon for a text button whose click
    // calls the page's headRightTextOnClick.
    public void initNativeHeadData(String data) {
        JSONObject jsonObject;
        try {
            String dataNow = URLDecoder.decode(data, "UTF-8");
            jsonObject = new JSONObject(dataNow);

            isShowHeadRightText = jsonObject.getInt("isShowHeadRightText");
            headRightText = jsonObject.getString("headRightText");
            headRightLink = jsonObject.getString("headRightLink");
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.getMessage();
        } catch (UnsupportedEncodingException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        if (isShowHeadRightText == 1) {
            mRlRightLayout.setVisibility(View.VISIBLE);
            mIvRightImage.setVisibility(View.GONE);
            mTvRightText.setVisibility(View.VISIBLE);
            mTvRightText.setText(headRightText);
            mTvRightText.setOnClickListener(new View.OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    JBUtils.callJsMethod("headRightTextOnClick", webView);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

    }

    // Request code 0 asks for the camera and the first image permission. When they are ready the
    // camera or chooser opens. On cancel the page's pending upload is released and a settings hint
    // is shown.
    public void showCamera() {
        PermissionHelper permissionHelper = new PermissionHelper(this);
        permissionHelper.requestCode = 0;
        permissionHelper.permissions = new String[]{"android.permission.CAMERA", PermissionHelper.getImagePermissions()[0]};
        permissionHelper.callback = new PermissionCallback2() {
            @Override
            public void permissionReady(String[] permissions) {
                actShowCamera();
            }

            @Override
            public void onCancel(String[] permissions) {
                resetHtmlForFilechoose();
                PermissionHelper.showSettingsDialog(AutomotiveProductsWebViewUI.this, "", getString(R.string.permissions_up_photo_type4_name));
            }
        };
        permissionHelper.rationaleMessage = getString(R.string.permissions_take_photo_hint);
        permissionHelper.request();
    }


    // Request code 353 is for the camera only; a grant here or in onRequestPermissionsResult
    // starts the scanner.
    private void checkPermissionScannCode() {
        PermissionHelper permissionHelper = new PermissionHelper(this);
        permissionHelper.requestCode = 353;
        permissionHelper.permissions = new String[]{"android.permission.CAMERA"};
        permissionHelper.callback = new PermissionCallback2() {
            @Override
            public void permissionReady(String[] permissions) {
                startScannCode();
            }

            @Override
            public void onCancel(String[] permissions) {
                resetHtmlForFilechoose();
            }
        };
        permissionHelper.rationaleMessage = getResources().getString(R.string.permissions_up_photo_type4_hint);
        permissionHelper.request();
    }

    // 中断处理上传文件
    private void resetHtmlForFilechoose() {
        // Both callbacks get null, which the page sees as a cancelled selection, and are cleared
        // so the next chooser can open.
        if (webView.getmUploadMessage() != null) {
            webView.getmUploadMessage().onReceiveValue(null);
            webView.setmUploadMessage(null);
        }
        if (webView.getUploadMessage() != null) {
            webView.getUploadMessage().onReceiveValue(null);
            webView.setUploadMessage(null);
        }
    }

    public void actShowCamera() {
        Intent i;
        if (showCameraIsCapture) {
            i = createCameraIntent();
        } else {
            i = new Intent();
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, TextUtils.isEmpty(showCameraType) ? "*/*" : showCameraType);
            Intent chooserIntent = Intent.createChooser(intent, "choose files");
            Intent cameraIntent = createCameraIntent();
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{cameraIntent});
            i = chooserIntent;
        }
        startActivityForResult(i, 365);
    }

    // Static, so every instance shares it; it holds the path of the last photo file that
    // onActivityResult falls back to.
    public static String mCameraFilePath;

    /**
     * 根据选择的类型创建拍照或录像的Intent
     */
    private Intent createCameraIntent() {
        Intent cameraIntent = new Intent();
        // An image type writes to <app external DCIM>/<subdir>/<currentTimeMillis>.jpg through a
        // content Uri. A video type asks for EXTRA_VIDEO_QUALITY 1. Any other type returns an
        // Intent with no action.
        if (showCameraType.startsWith(CAMERA_TYPE_IMAGE)) {
            cameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            File externalDataDir = StorageUtil.getExternalFilesDir(this, Environment.DIRECTORY_DCIM);
            File cameraDataDir = new File(new StringBuilder().append(externalDataDir.getAbsolutePath()).append(File.separator).append("").toString());
            cameraDataDir.mkdirs();
            mCameraFilePath = cameraDataDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, PermissionSettingHelper.getFileUri(this, new File(mCameraFilePath)));
        } else if (showCameraType.startsWith(CAMERA_TYPE_VIDEO)) {
            cameraIntent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
            cameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        }
        return cameraIntent;
    }

    public void actScannCode() {
        checkPermissionScannCode();
    }

    private void startScannCode() {
        Intent intent = new Intent(this, CaptureActivity.class);
        intent.putExtra("key_title", "");
        intent.putExtra("key_continuous_scan", false);
        intent.putExtra("scene", mScanSceneType);
        intent.putExtra("ru_key", "/scanQRCode");

        startActivityForResult(intent, 2003);
        overridePendingTransition(ANIMATION_UP, NOT_ANIMATION);
        // Cleared after it has been put in the Intent, so the next scan starts without a scene
        // unless openScan sets one.
        mScanSceneType = "";
    }

    // Shares straight to one channel, without the picker dialog. key 1 to 5 picks the media name
    // and the matching ShareManager method, and results go to the page through onShareCallback. A
    // key outside 1 to 5 builds an entry without media and calls no channel.
    private void shareThroughSdk(int key, CallBackFunction callback) {
        ShareInfoEntity shareInfo = new ShareInfoEntity();
        shareInfo.isDetailShare = false;
        shareInfo.previousActivity = PreviousClassName;
        shareInfo.currentActivity = "AutomotiveProductsDetialUI";

        List<ConfigurableShareEntity> shareList = new ArrayList<>();
        ConfigurableShareEntity shareWeixin = new ConfigurableShareEntity();

        switch (key) {
            case WECHAT:
                shareWeixin.setMedia("WEIXIN");
                break;
            case WECHAT_CIRCLE:
                shareWeixin.setMedia("WEIXIN_CIRCLE");
                break;
            case QQ:
                shareWeixin.setMedia("QQ");
                break;
            case QZONE:
                shareWeixin.setMedia("QZONE");
                break;
            case WEIBO:
                shareWeixin.setMedia("SINA");
                break;
        }

        shareWeixin.setShareType(0);

        shareWeixin.setTargetUrl(shareUrl);
        shareWeixin.setDescription(shareDescription);
        shareWeixin.setTitle(shareTitle);
        String trimShareImage = sharePicture;
        if (trimShareImage != null) {
            trimShareImage = trimShareImage.trim();
        }
        shareWeixin.setThumbnailImage(new ThumbnailImage(this, trimShareImage));

        if (-1 != mShareType) {
            shareInfo.type = mShareType;
        } else {
            shareInfo.type = 2;
        }

        shareInfo.type = 3;

        shareList.add(shareWeixin);
        shareInfo.shareList = shareList;

        shareInfo.shareListener = new ShareListener() {
            @Override
            public void onShare(int media, boolean isSuccess, String error) {
                onShareCallback(media, isSuccess, error, callback);
            }
        };
        ShareManager shareManager = ShareManager.getInstance();
        shareManager.setShareConfig(shareInfo);
        switch (key) {
            case WECHAT:
                shareManager.shareToWeixin(AutomotiveProductsWebViewUI.this);
                break;
            case WECHAT_CIRCLE:
                shareManager.shareToWeixinCircle(AutomotiveProductsWebViewUI.this);
                break;
            case QQ:
                shareManager.shareToQq(AutomotiveProductsWebViewUI.this);
                break;
            case QZONE:
                shareManager.shareToQzone(AutomotiveProductsWebViewUI.this);
                break;
            case WEIBO:
                // The SINA path first checks whether the app package is installed; if it is, the
                // default SINA activity is started for request 6, and if not, only a message is
                // shown.
                if (CheckAppExistUtils.isAppInstalled(AutomotiveProductsWebViewUI.this, "com.sina.weibo")) {
                    shareManager.shareToWeibo(AutomotiveProductsWebViewUI.this);
                    Intent intent = new Intent(AutomotiveProductsWebViewUI.this,
                            SinaShareDefaultActivity.class);
                    intent.putExtra("Activity", getClass());
                    startActivityForResult(intent, REQUEST_CODE_FOR_SINA_WEIBO);
                } else {
                    NotifyMsgHelper.showMessage(AutomotiveProductsWebViewUI.this, "", false);
                }
                break;
        }

    }

    /**
     * 跳转轮胎规格选择页
     */
    public void changeTireScale(String intoType, int requestCode) {
        Intent intent = new Intent();
        intent.putExtra("intoType", intoType);
        Router2.fromUrl(FilterRouterAtivityEnums.ChooseTyreTypeActivity.getFormat()).withExtras(intent.getExtras()).requestCode(requestCode).setAnimation(ANIMATION_LEFT_IN, ANIMATION_LEFT_OUT).navigate(this);
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime() {
        this.endTime = SystemClock.uptimeMillis();
    }

    @Override
    public void setPermissionCallback(PermissionResultCallback callback) {
        this.permissionCallback = callback;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Routes permission results by request code: 0 is the camera, 333 and 444 go to the
        // external permissionCallback, and 353 is the scanner. On failure, code 0 shows a dialog
        // whose buttons both release the pending upload, and code 1 shows call-permission
        // settings.
        PermissionHelper.dispatchResult(this, requestCode, permissions, grantResults, new PermissionResultListener() {
            @Override
            public void onSuccess(int code) {
                switch (code) {
                    case 0:
                        showCamera();
                        break;
                    case 333:
                    case 444:
                        if (permissionCallback != null) {
                            permissionCallback.onSucceed(code);
                        }
                        break;
                    case 353:
                        startScannCode();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailed(int code) {
                switch (code) {
                    case 0:
                        PermissionHelper.showPermissionDialog(AutomotiveProductsWebViewUI.this, "", getString(R.string.permissions_up_photo_type4_name), context.getString(R.string.cancel), new DialogInterface.OnClickListener() {

                            @Override
                            @SensorsDataInstrumented
                            public void onClick(DialogInterface dialog, int which) {
                                resetHtmlForFilechoose();
                                dialog.dismiss();
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        }, new DialogInterface.OnClickListener() {

                            @Override
                            @SensorsDataInstrumented
                            public void onClick(DialogInterface dialog, int which) {
                                resetHtmlForFilechoose();
                                dialog.dismiss();
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        });
                        break;
                    case 1:
                        PermissionHelper.showSettingsDialog(AutomotiveProductsWebViewUI.this, "", getString(R.string.permissions_dial_call_name));
                        break;
                    case 333:
                    case 444:
                        if (permissionCallback != null) {
                            permissionCallback.onFailed(code);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private PermissionResultCallback permissionCallback;

    // Detail-page share: the link is ApiUrls.wxHost plus mUrl, which already carries the product
    // path, and title and description are both displayName. Without a productId only a message is
    // shown.
    private void parseData() {
        if (TextUtils.isEmpty(productId)) {
            showAppMsg("");
            return;
        }

        ShareInfoEntity shareInfo = new ShareInfoEntity();
        shareInfo.h5Share = true;
        shareInfo.previousActivity = PreviousClassName;
        shareInfo.currentActivity = "AutomotiveProductsWebViewUI";
        List<ConfigurableShareEntity> shareList = ShareUtil.createWebShareEntityList(this, 0, ApiUrls.wxHost + mUrl, displayName, displayName, img);

        shareInfo.shareList = shareList;
        shareInfo.type = 7;
        ShareUtil.showConfiguredShareDialog(this, null, shareInfo, null, null);
    }

    public void initLocationUtil() {
        if (null == mLocationUtil) {
            // Created once. Callbacks are turned into messages on mHandler, so the page is called
            // on the main thread even if the locator reports elsewhere.
            mLocationUtil = BaiduLocationDelegator.createUncachedDelegator(this, new LocationHelper.LocationListener2() {

                @Override
                public void onLocationError() {
                    Message message = new Message();
                    message.what = LocationError_Msg;
                    if (mHandler != null) {
                        mHandler.sendMessage(message);
                    }
                }

                @Override
                public void onLocationOK(String longitude, String latitude, String address) {
                    Message message = new Message();
                    message.what = LocationOK_Msg;
                    if (mHandler != null) {
                        mHandler.sendMessage(message);
                    }
                }
            });
        }
        mLocationUtil.startLocating();

    }

    // Message codes for PageHandler.
    public static final int LocationOK_Msg = 1;
    public static final int LocationError_Msg = 2;

    private void onLocationOK() {
        // Both outcomes call the same JS method, onLocationOK, and the page tells them apart by
        // code 1 or 0.
        String json = getLocationData(1);
        JBUtils.callJsMethod("onLocationOK", webView, getLocationData(1));
    }

    private void onLocationError() {
        JBUtils.callJsMethod("onLocationOK", webView, getLocationData(0));
    }

    // Reads the static LocationHelper values with nulls replaced by "". district carries
    // LocationHelper.address and info carries areaCode, for example
    // {"code":1,"longitude":"…","city":"…",…}.
    private String getLocationData(int code) {
        com.alibaba.fastjson.JSONObject result = new com.alibaba.fastjson.JSONObject();
        result.put("code", code);
        result.put("longitude", LocationHelper.getLongitude() == null ? "" : LocationHelper.getLongitude());
        result.put("latitude", LocationHelper.getLatitude() == null ? "" : LocationHelper.getLatitude());
        result.put("province", LocationHelper.province == null ? "" : LocationHelper.province);
        result.put("city", LocationHelper.city == null ? "" : LocationHelper.city);
        result.put("district", LocationHelper.address == null ? "" : LocationHelper.address);
        result.put("info", LocationHelper.areaCode == null ? "" : LocationHelper.areaCode);
        result.toJSONString();
        return JSON.toJSONString(result);
    }

    // Bridge object exposed to page script as cheche. Its a method runs on the JavaScript bridge
    // thread, so it builds the user JSON there and posts a javascript:userInfoCallback('…') load
    // to the WebView's own thread.
    public class CheCheJsInterface {
        // 方法名由页面脚本按名调用
        @JavascriptInterface
        public void a() {
            final String userInfo = getCheChe365UserInfo();
            if (webView != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        String content = new StringBuilder("javascript:userInfoCallback('").append(userInfo).append("')").toString();
                        JSHookAop.loadUrl(webView, content);
                        webView.loadUrl(content);
                    }
                });
            }
        }
    }

    // Fields are read in order type, Url, key, Description, Title, Picture, and the first missing
    // key throws. Fields read before the throw keep their new values, and key stays 0 when it was
    // not reached, in which case shareThroughSdk matches no channel.
    public void processSdkShareChannels(String data, CallBackFunction function) {
        JSONObject jsonObject;
        int key = 0;
        try {
            String dataNow = URLDecoder.decode(data, "UTF-8");
            jsonObject = new JSONObject(dataNow);
            mShareType = jsonObject.getInt("type");
            shareUrl = jsonObject.getString("Url");
            key = jsonObject.getInt("key");
            shareDescription = jsonObject.getString("Description");
            shareTitle = jsonObject.getString("Title");
            sharePicture = jsonObject.getString("Picture");
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.getMessage();
        } catch (UnsupportedEncodingException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        shareThroughSdk(key, function);
    }

    private void processOriginalShareMedia(String data, CallBackFunction function) {
        JSONObject jsonObject;
        List<String> shareMedias = new ArrayList<>();
        try {
            String dataNow = URLDecoder.decode(data, "UTF-8");
            jsonObject = new JSONObject(dataNow);
            // A missing share_media throws before anything is added, so the list stays empty and
            // no dialog opens.
            JSONArray share_medias = jsonObject.getJSONArray("share_media");
            if (share_medias != null) {
                for (int i = 0; i < share_medias.length(); i++) {
                    String temp = share_medias.getString(i);
                    if ("WECHAT".equals(temp)) {
                        temp = "WEIXIN";
                    }
                    if ("WECHAT_CIRCLE".equals(temp)) {
                        temp = "WEIXIN_CIRCLE";
                    }
                    shareMedias.add(temp);
                }
                // COPY is always offered alongside the requested channels.
                if (!shareMedias.contains("COPY")) {
                    shareMedias.add("COPY");
                }
            }

            mShareType = jsonObject.getInt("type");
            shareUrl = jsonObject.getString("Url");
            shareDescription = jsonObject.getString("Description");
            shareTitle = jsonObject.getString("Title");
            sharePicture = jsonObject.getString("Picture");
        } catch (JSONException | UnsupportedEncodingException e) {
            e.getMessage();
        }
        if (shareMedias.isEmpty()) return;
        shareByOriginal(shareMedias, function);
    }

    public void processShareMediaNew(String data, CallBackFunction function) {
        // Kept so a SINA share confirmed by request 6 can still answer this call.
        shareCallBackFunction = function;
        List<ConfigurableShareEntity> shareList;
        try {
            String dataNow = URLDecoder.decode(data, "UTF-8");
            shareList = JsonHelper.parseList(new JSONArray(dataNow), new ConfigurableShareEntity());
            if (shareList == null || shareList.isEmpty()) return;
            String channel = null;
            for (ConfigurableShareEntity item : shareList) {
                // The channel tag comes from the last entry's activityId.
                channel = item.getActivityId();
                if ("WECHAT_CIRCLE".equals(item.getMedia())) {
                    item.setMedia("WEIXIN_CIRCLE");
                }
                if ("WECHAT".equals(item.getMedia())) {
                    item.setMedia("WEIXIN");
                }

                // shareType 0 gets a thumbnail and 3 a large HD image. For type 1, imageType 0 and
                // 2 or 3 load the image from its URL through different LargeImage constructors,
                // and 1 uses a bitmap tagged with the channel from getShareChannel.
                int shareType = item.getShareType();
                if (shareType == 0) {
                    item.setThumbnailImage(new ThumbnailImage(this, item.getThumbnailUrl()));
                }
                if (3 == shareType) {
                    item.setLargeImage(new LargeImage(this, item.getHdImageData()));
                }
                if (1 == shareType) {
                    int imageType = item.getImageType();
                    if (imageType == 0) {
                        item.setLargeImage(new LargeImage(item.getImageUrl(), this));
                    } else if (1 == imageType) {
                        item.setLargeImage(new LargeImage(this, item.getImageBitmap(), this.getShareChannel(item)));
                    } else if (2 == imageType || 3 == imageType) {
                        item.setLargeImage(new LargeImage(this, item.getImageUrl()));
                    }
                }
            }

            ShareInfoEntity shareInfo = new ShareInfoEntity();
            if (!TextUtil.isEmpty(channel)) {
                shareInfo.shareTag = channel;
                shareInfo.shareMiniProgram = "a1.b814.c2051.d647.clickShare";
            }
            shareInfo.h5Share = true;
            shareInfo.type = 2;
            shareInfo.shareList = shareList;
            shareInfo.shareListener = new ShareListener() {
                @Override
                public void onShare(int media, boolean isSuccess, String error) {
                    onShareCallback(media, isSuccess, error, function);
                }
            };
            shareInfo.requestCodeForSina = REQUEST_CODE_FOR_SINA_WEIBO;
            shareInfo.currentActivityClass = getClass();
            ShareUtil.showConfiguredShareDialog(this, null, shareInfo, null, null);

        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.getMessage();
        }
    }

    // Maps media names to channel flags: WEIXIN 8, WEIXIN_CIRCLE 16, QQ 32, QZONE 1, anything else
    // 4. These differ from the codes onShareCallback decodes, where 1 is QQ and 32 is SINA, so the
    // two tables must not be mixed.
    private int getShareChannel(ConfigurableShareEntity item) {
        if ("WEIXIN".equals(item.getMedia())) {
            return 8;
        }
        if ("WEIXIN_CIRCLE".equals(item.getMedia())) {
            return 16;
        }
        if ("QQ".equals(item.getMedia())) {
            return 32;
        }
        if ("QZONE".equals(item.getMedia())) {
            return 1;
        }
        return 4;
    }

    private void initPageViewData() {
        // The instance id is derived from this page's router URL, and the source id is the last
        // page that published one.
        mPageInstanceId = Util.createPageInstanceId(currentRouter = getPvUrl());
        mSourcePageInstanceId = TuHuStateManager.lastPageInstanceId;
        final Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            //PV数据放在传递队列中----PV
            if (!TextUtils.isEmpty(mPageInstanceId) && !intent.getExtras().containsKey("pageInstanceId")) {
                intent.putExtra("pageInstanceId", mPageInstanceId);
            }
            if (!TextUtils.isEmpty(mSourcePageInstanceId) && !intent.getExtras().containsKey("sourcePageInstanceId")) {
                intent.putExtra("sourcePageInstanceId", mSourcePageInstanceId);
            }
        }
    }

    /**
     * 设置页面PV数据
     */
    private void setPageViewData() {
        // Publishes this page as the last router and instance id on the first onResume only, so
        // the next page opened records it as its source.
        if (!isSetPageViewData) {
            // 公用事件
            if (!TextUtils.isEmpty(mPageInstanceId)) {
                putPagePublicPropertiesToJSONObj("pageInstanceId", mPageInstanceId);
            }
            TuHuStateManager.lastRouter = currentRouter;
            TuHuStateManager.lastPageInstanceId = mPageInstanceId;
            isSetPageViewData = true;
        }
    }

    // Raw payload of a fastAddCar call waiting for login; replayed or cleared in onActivityResult.
    private String fastAddCarData;

    private void fastAddCar(String data, final CallBackFunction function) {
        // A guest keeps the payload and callback and goes to login under request 222;
        // onActivityResult replays the call after a successful login.
        if (UserUtil.getInstance().isNotLogin()) {
            fastAddCarData = data;
            fastAddCarCallBack = function;
            startActivityForResult(new Intent(this, LoginActivity.class), REQUEST_LOGIN_FAST_ADD_CAR);
            return;
        }

        String carLookupId = null;
        boolean isManual = false;

        try {
            data = URLDecoder.decode(data, "UTF-8");
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has("isManual")) {
                isManual = jsonObject.getBoolean("isManual");
            }
            if (jsonObject.has(PriviRaDetailLookup.VEHICLE_CLASS_KEY)) {
                carLookupId = jsonObject.getString(PriviRaDetailLookup.VEHICLE_CLASS_KEY);
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        // The reply comes back through onActivityResult's 10001 and 10002 branch, which answers
        // and clears this callback.
        fastAddCarCallBack = function;
        JsBridgeHandler.getInstance().openAddCarManual(this, getPvUrl(), isManual, carLookupId);
    }

    // Prefers the car passed in the Intent and falls back to ModelsManager's car for
    // pageVehicleClass; it can still be null.
    private void getPriviRaDetailModel() {
        Intent intent = getIntent();
        if (intent != null) {
            mPriviRaDetailModel = (PriviRaDetailModel) intent.getSerializableExtra("");
        }
        if (mPriviRaDetailModel == null) {
            mPriviRaDetailModel = ModelsManager.getInstance().getCarById(pageVehicleClass);
        }
    }

    private void doOrder(String data) {
        try {
            // Every "|" in the raw JSON text becomes "/" before parsing, values included, so "a|b"
            // arrives as "a/b".
            final JSONObject jsonObject = new JSONObject(data.replaceAll("\\|", "/"));
            final JsonResponse response = new JsonResponse(jsonObject);
            response.toJsonObject();
            final int orderType = response.getInt("orderType");
            final List<GoodsInfo> goods = response.getList("Goods", new GoodsInfo());
            final ArrayList<Gifts> gifts = (ArrayList<Gifts>) response.getList("Gifts", new Gifts());
            // Without a Goods list no order is placed.
            if (goods == null) return;
            goods.toString();
            switch (orderType) {
                case TIRE:
                    // The tire order needs carTypeSize, and without it nothing happens.
                    if (response.has("carTypeSize")) {
                        final String carTypeSize = response.getString("carTypeSize");
                        final String activityId = response.getString("activityId");
                        if (carTypeSize != null) {
                            doTireOrder(carTypeSize, goods, gifts, activityId);
                        }
                    }
                    break;
                case BAOYANG:
                    if (response.has("typeService") && response.has("")) {
                        try {
                            final JSONArray bs = response.has("typeService") && response.getString("typeService") != null ? new JSONArray(response.getString("typeService")) : null;
                            final ArrayList<OrderType> list = new ArrayList<OrderType>(0);
                            // Each typeService entry becomes an OrderType with its BaoYangType and
                            // a Products list parsed by Gson. The order goes ahead only when at
                            // least one entry and a car model exist.
                            if (bs != null) {
                                for (int j = 0; j < bs.length(); j++) {
                                    final JSONObject item = bs.getJSONObject(j);
                                    final OrderType orderType2 = new OrderType();
                                    if (item.has("BaoYangType") && !TextUtils.isEmpty(item.optString("BaoYangType"))) {
                                        orderType2.setBaoYangType(item.optString("BaoYangType"));
                                    }

                                    if (item.has("Products") && item.getJSONArray("Products") != null) {
                                        Gson gs = new Gson();
                                        List<OrderProductNew> gs_list = gs.fromJson(item.getJSONArray("Products").toString(), new TypeHolder<List<OrderProductNew>>() {
                                        }.getType());
                                        orderType2.setProducts(gs_list);
                                    }
                                    list.add(orderType2);
                                }
                            }
                            final String activityId = response.getString("activityId");
                            final PriviRaDetailModel priviRaDetailModel = response.getModel("", new PriviRaDetailModel());
                            if (priviRaDetailModel != null && !list.isEmpty()) {
                                doBaoyang(list, priviRaDetailModel, goods, activityId);
                            }
                        } catch (Exception e) {
                            DTReportAPI.reportException(e, null);
                            e.printStackTrace();
                        }
                    }
                    break;
                case CHEPIN:

                    final int carType = response.getInt("");
                    final int modelId = response.getInt("modelId");
                    final int bookCarType = response.getInt("CouponType");
                    final int orderChannel = response.getInt("OrderChannel");
                    final int bookType = response.getInt("BookType");
                    final String activityId = response.getString("activityId");
                    final PriviRaDetailModel priviRaDetailModel = response.getModel("", new PriviRaDetailModel());
                    doChePin(goods, carType, modelId, bookCarType, orderChannel, activityId, gifts, priviRaDetailModel, bookType);
                    break;
                case WEIZHANG:
                    if (response.has("")) {
                        final String carTypeSize = response.getString("");
                        final String activityId2 = response.getString("activityId");
                        if (carTypeSize != null) {
                            doLunGuoTireOrder(carTypeSize, goods, gifts, activityId2);
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    // All four order launchers check login first. A guest is sent to login and the order data is
    // dropped, so the page must start the order again.
    private void doTireOrder(String carTypeSize, List<GoodsInfo> goods, ArrayList<Gifts> gifts, String activityId) {
        Intent intent = new Intent(this, OrderConfirmUI.class);
        HashMap<String, Object> intentMap = new HashMap<>();
        if (UserUtil.getInstance().isLogin()) {
            intentMap.put("Goods", goods);
            intent.putExtra("Goods", intentMap);
            intent.putExtra("", gifts);
            intent.putExtra("orderType", "Tires");
            intent.putExtra("carTypeSize", carTypeSize);
            intent.putExtra("activityId", activityId);
            startActivity(intent);
            overridePendingTransition(ANIMATION_UP, NOT_ANIMATION);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            overridePendingTransition(ANIMATION_LEFT_IN, ANIMATION_LEFT_OUT);
        }
    }

    private void doBaoyang(List<OrderType> typeService, PriviRaDetailModel priviRaDetailModel, List<GoodsInfo> goods, String activityId) {
        Map<String, List<GoodsInfo>> listGoods = new HashMap<String, List<GoodsInfo>>();
        listGoods.put("Goods", goods);
        if (UserUtil.getInstance().isLogin()) {
            Bundle bundle = new Bundle();
            // The placement time in milliseconds goes to the order screen as ttiStartTime for its
            // timing.
            bundle.putLong("ttiStartTime", System.currentTimeMillis());
            bundle.putSerializable("Goods", (Serializable) listGoods);
            bundle.putSerializable("typeService", (Serializable) typeService);
            bundle.putSerializable("", (Serializable) priviRaDetailModel);
            bundle.putString("activityId", activityId);
            bundle.putString("orderType", "");
            RouteFactory
                    .buildRoute(FilterRouterAtivityEnums.placeOrder, bundle)
                    .setAnimation(ANIMATION_UP, NOT_ANIMATION)
                    .navigate(this);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            overridePendingTransition(ANIMATION_LEFT_IN, ANIMATION_LEFT_OUT);
        }
    }

    private void doChePin(List<GoodsInfo> goods, int carType, int modelId, int bookCarType, int orderChannel, String activityId, ArrayList<Gifts> gifts,
                          PriviRaDetailModel priviRaDetailModel, int bookType) {

        if (UserUtil.getInstance().isLogin()) {
            HashMap<String, List<GoodsInfo>> listGoods = new HashMap<String, List<GoodsInfo>>();
            Intent intent = new Intent(this, OrderConfirmUI.class);
            listGoods.put("Goods", goods);
            intent.putExtra("Goods", listGoods);
            intent.putExtra("orderType", "");
            intent.putExtra("modelId", modelId);
            intent.putExtra("CouponType", bookCarType);
            intent.putExtra("OrderChannel", orderChannel);
            intent.putExtra("", gifts);
            intent.putExtra("BookType", bookType);
            intent.putExtra("", priviRaDetailModel);
            intent.putExtra("activityId", activityId);
            intent.putExtra("type", carType);
            startActivity(intent);
            overridePendingTransition(ANIMATION_UP, NOT_ANIMATION);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            overridePendingTransition(ANIMATION_LEFT_IN, ANIMATION_LEFT_OUT);
        }
    }

    private void doLunGuoTireOrder(String carTypeSize, List<GoodsInfo> goods, ArrayList<Gifts> gifts, String activityId) {
        Intent intent = new Intent(this, OrderConfirmUI.class);
        HashMap<String, Object> intentMap = new HashMap<>();
        if (UserUtil.getInstance().isLogin()) {
            intentMap.put("Goods", goods);
            intent.putExtra("Goods", intentMap);
            intent.putExtra("", gifts);
            intent.putExtra("orderType", "Tires");
            intent.putExtra("activityId", activityId);
            intent.putExtra("", "");
            intent.putExtra("", carTypeSize);
            startActivity(intent);
            overridePendingTransition(ANIMATION_UP, NOT_ANIMATION);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            overridePendingTransition(ANIMATION_LEFT_IN, ANIMATION_LEFT_OUT);
        }
    }

    // The car block slides down by its own height and is hidden while the title slides in from one
    // height above, both over 150 ms. A non-empty DisplayTitle then replaces the title text.
    private void processChangeTitleScrollDown(String data, CallBackFunction function) {
        Animation rightTextInAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        Animation centerInAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);

        rightTextInAction.setDuration(150);
        centerInAction.setDuration(150);
        mRlSwitchCarInfo.startAnimation(rightTextInAction);
        mRlSwitchCarInfo.setVisibility(View.GONE);
        mTvCenterTitle.startAnimation(centerInAction);
        mTvCenterTitle.setVisibility(View.VISIBLE);
        JSONObject jsonObject;
        try {
            String dataNow = URLDecoder.decode(data, "UTF-8");
            jsonObject = new JSONObject(dataNow);
            String DisplayTitle = jsonObject.getString("DisplayTitle");
            if (!TextUtils.isEmpty(DisplayTitle)) {
                mTvCenterTitle.setText(DisplayTitle);
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    // Fills the car name and avatar first, then runs the reverse of the scroll-down animation: the
    // title slides up and out, and the car block slides in from below.
    private void processChangeTitleScrollUp(String data, CallBackFunction function) {
        JSONObject jsonObject;
        try {
            String dataNow = URLDecoder.decode(data, "UTF-8");
            jsonObject = new JSONObject(dataNow);
            String DisplayTitle = jsonObject.getString("DisplayTitle");
            String AvatarUrl = jsonObject.getString("");
            if (!TextUtils.isEmpty(DisplayTitle)) {
                mTvCarDisplayName.setText(DisplayTitle);
            }
            if (!TextUtils.isEmpty(AvatarUrl)) {
                GlideImageLoader.getInstance(AutomotiveProductsWebViewUI.this).loadImage(AvatarUrl, mIvCarIcon);
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        Animation rightTextInAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f);
        Animation centerInAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);

        rightTextInAction.setDuration(150);
        centerInAction.setDuration(150);

        mTvCenterTitle.startAnimation(rightTextInAction);
        mTvCenterTitle.setVisibility(View.GONE);
        mRlSwitchCarInfo.startAnimation(centerInAction);
        mRlSwitchCarInfo.setVisibility(View.VISIBLE);
    }

    private void setShareCallbackInfo(String shareType, boolean success, CallBackFunction function) {
        setShareCallbackInfo(shareType, success, "", function);
    }

    private void setShareCallbackInfo(String shareType, boolean success, String error, CallBackFunction function) {
        // Without a page callback there is nothing to report. The reply is Gson JSON of platform,
        // success and, when present, errorMessage.
        if (function == null) return;
        ShareCallbackEntity entity = new ShareCallbackEntity();
        entity.setPlatform(shareType);
        entity.setSuccess(success);
        if (!TextUtils.isEmpty(error)) {
            entity.setErrorMessage(error);
        }
        Gson gson = new Gson();
        function.onCallBack(gson.toJson(entity));
    }

    private void onShareCallback(int media, boolean isSuccess, CallBackFunction function) {
        onShareCallback(media, isSuccess, "", function);
    }

    // Result codes from the share SDK map to names: 1 QQ, 4 QZONE, 8 WEIXIN, 16 WEIXIN_CIRCLE, 32
    // SINA, 8192 CANCEL. Any other code sends no reply.
    private void onShareCallback(int media, boolean isSuccess, String error, CallBackFunction function) {
        switch (media) {
            case 1:
                setShareCallbackInfo("QQ", isSuccess, error, function);
                break;
            case 4:
                setShareCallbackInfo("QZONE", isSuccess, error, function);
                break;
            case 8:
                setShareCallbackInfo("WEIXIN", isSuccess, error, function);
                break;
            case 16:
                setShareCallbackInfo("WEIXIN_CIRCLE", isSuccess, error, function);
                break;
            case 32:
                setShareCallbackInfo("SINA", isSuccess, error, function);
                break;
            case 8192:
                setShareCallbackInfo("CANCEL", isSuccess, error, function);
                break;
            default:
                break;
        }
    }

    // One entry per requested media, all sharing the same link, text and trimmed picture. The
    // dialog type is mShareType, or 2 when it is -1.
    private void shareByOriginal(@NonNull List<String> shareMedias, final CallBackFunction callback) {
        ShareInfoEntity shareInfo = new ShareInfoEntity();
        shareInfo.h5Share = true;
        List<ConfigurableShareEntity> shareList = new ArrayList<ConfigurableShareEntity>();
        for (String item : shareMedias) {
            ConfigurableShareEntity shareEntity = new ConfigurableShareEntity();
            shareEntity.setMedia(item);
            shareEntity.setShareType(0);
            shareEntity.setTargetUrl(shareUrl);
            shareEntity.setDescription(shareDescription);
            shareEntity.setTitle(shareTitle);
            String trimShareImage = sharePicture;
            if (trimShareImage != null) {
                trimShareImage = trimShareImage.trim();
            }
            shareEntity.setThumbnailImage(new ThumbnailImage(this, trimShareImage));
            if (-1 != mShareType) {
                shareInfo.type = mShareType;
            } else {
                shareInfo.type = 2;
            }
            shareList.add(shareEntity);
        }

        shareInfo.shareListener = new ShareListener() {
            @Override
            public void onShare(int media, boolean isSuccess, String error) {
                onShareCallback(media, isSuccess, callback);
            }
        };
        shareInfo.shareList = shareList;
        shareInfo.requestCodeForSina = REQUEST_CODE_FOR_SINA_WEIBO;
        shareInfo.currentActivityClass = getClass();
        ShareUtil.showConfiguredShareDialog(this, null, shareInfo, null, null);
    }

    // Sends the recognised card fields as Gson JSON to the stored callback, which stays set
    // afterwards.
    private void sendScanCardEntity(Intent data) {

        ScanCardEntity scanCardEntity = new ScanCardEntity();
        scanCardEntity.setPlateNo(data.getStringExtra("PlateNo"));
        scanCardEntity.setRegisterDate(data.getStringExtra("RegisterDate"));
        scanCardEntity.setBrandNo(data.getStringExtra("BrandNo"));
        scanCardEntity.setVin(data.getStringExtra(""));
        scanCardEntity.setEngineNo(data.getStringExtra("EngineNo"));
        Gson gson = new Gson();
        String json = gson.toJson(scanCardEntity);
        if (mScanCardFunction != null) {
            mScanCardFunction.onCallBack(json);
        }
    }

    private void sendScanCodeEntity(Intent data) {

        // The raw text goes to both callbacks when set; only mScanFunction is cleared after one
        // use.
        String rowCode = data.getStringExtra("SCAN_RESULT");
        if (mScanCardFunction != null) {
            mScanCardFunction.onCallBack(rowCode);
        }
        if (mScanFunction != null) {
            WebModuleHelper.getInstance().setCallback(mScanFunction, new JSApiResEntity(true, "", rowCode));
            mScanFunction = null;
        }
    }

    private String mScanSceneType;

    /**
     * 监听场景营销启动和关闭状态变化
     */
    private void initSceneListener() {
        if (mSceneMarketingManager != null) {
            mSceneMarketingManager.setOnRequestSchemeListener(new RequestSchemeListener() {
                @Override
                public void onMessage(String message) {
                }

                @Override
                public boolean onProductLeave() {
                    if (canShowSceneDialog) {
                        return mSceneMarketingManager.resolveProductLeaveAction();
                    }
                    return false;
                }

                @Override
                public void onProductEnter() {
                    if (canShowSceneDialog) {
                        mSceneMarketingManager.resolveProductEnterAction();
                    }
                }

                @Override
                public void onProductStay() {
                    if (canShowSceneDialog) {
                        mSceneMarketingManager.showProductStayAction();
                    }
                }
            });
        }
    }

    @Override
    public void finish() {
        // The scene manager may take over closing, for example to show its own action. In that
        // case the screen stays open, which applies to every finish call, the Close handler
        // included.
        if (canShowSceneDialog && mSceneMarketingManager != null && mSceneMarketingManager.onBackPressed(this)) {
            return;
        }
        super.finish();
        if (mNavigationBarColor) {
            setFinishDh(false);
            overridePendingTransition(0, cn.DorteMex.android.R.anim.activity_up);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Start of this visible period for the stay duration reported in onPause.
        startResumeTime = SystemClock.uptimeMillis();
        setPageViewData();
        if (isLoadFinish) {
            if (webView != null)
                webView.noticeWebViewReActive();
        }
        // When the WebView is marked for reload, the cached car replaces the current one if the
        // current one is missing, has no PKID, or has the same PKID as the cache. For example, "A"
        // against cached "A" takes the cache, and "A" against "B" keeps "A". With no car left the
        // screen closes.
        if (webView != null && webView.isReload()) {
            final PriviRaDetailModel cache = ModelsManager.getInstance()
                    .getCarById(pageVehicleClass);
            if (mPriviRaDetailModel == null || TextUtils.isEmpty(mPriviRaDetailModel.getPKID()) || TextUtils.equals(
                    mPriviRaDetailModel.getPKID(), cache == null ? "" : cache.getPKID())) {
                mPriviRaDetailModel = cache;
            }
            if (mPriviRaDetailModel == null) {
                finish();
            } else if (webView.getCarLevel() == 5 || webView.getCarLevel() == 4) {
                if (!TextUtils.isEmpty(mPriviRaDetailModel.getNian())
                        && !TextUtils.isEmpty(mPriviRaDetailModel
                        .getPaiLiang())) {
                    webView.setPriviRaDetailModel(mPriviRaDetailModel);
                    webView.reload();
                    webView.setReload(false);
                }
            } else {
                webView.setPriviRaDetailModel(mPriviRaDetailModel);
                webView.reload();
                webView.setReload(false);
            }

        }

        if (null != mTvClose) {
            setVisibilityClose(View.GONE);
            if (mTopCallback != null) {
                mTopCallback.onCloseVisibilityChanged(View.GONE);
            }
        }
        // Completes a login started by actityBridge: the page gets the user id, or an empty string
        // when none is available.
        if (null != webView && isGoLogin) {
            final String userId = UserUtil.getInstance().getUserId(this);
            if (userId != null && userId.length() > 0) {
                JBUtils.callJsMethod("androidLoginSuccessFuc", webView, userId);
            } else {
                JBUtils.callJsMethod("androidLoginSuccessFuc", webView, "");
            }
            isGoLogin = false;
        }
        Bundle bundle = getIntent().getExtras();
        if (!TextUtils.isEmpty(sourceTrackId)) {
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putString("sourceTrackId", sourceTrackId);
        }
        // about:blank or an empty URL is still counted as a view, but under about:blank, and is
        // also reported as a load error.
        if (null != webView && !TextUtils.isEmpty(webView.getUrl()) && !TextUtils.equals("about:blank", webView.getUrl())) {
            PageTracker.getInstance().enterPageFirstAppear(webView.getUrl(), bundle, isPageFirstAppear);
        } else {
            PageTracker.getInstance().enterPageFirstAppear("about:blank", bundle, isPageFirstAppear);
            sensorConfigError("", "加载链接为空");
        }

        isPageFirstAppear = false;

        // A tip the page asked for is shown again on every resume until another showLocationTipBar
        // call replaces the text.
        if (!TextUtils.isEmpty(locationBarTip)) {
            LocationTip.Builder tipBuilder = LocationTip.Companion.with(AutomotiveProductsWebViewUI.this);
            LocationTip.LocationTipConfig config = tipBuilder.params;
            config.style = 0;
            config.message = locationBarTip;
            config.gravity = Gravity.BOTTOM;
            config.leftMarginDp = 50;
            config.url = "/webView";
            locationTipInstance = tipBuilder.show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stay time is the uptime since the last onResume, with the page ids, URL and vehicle
        // class.
        TrackUtil.reportPageStayDuration(mPageInstanceId, mSourcePageInstanceId, mUrl, pageVehicleClass, SystemClock.uptimeMillis() - startResumeTime);
        if (!isLoadCompleted) {
            pageLoadCanceled(SystemClock.uptimeMillis());
        }
        if (mLocationUtil != null) {
            mLocationUtil.stopLocating();
        }
        if (mLocationUtilOneShot != null) {
            mLocationUtilOneShot.stopLocating();
        }
    }

    private long startTime, startResumeTime;

    public void trackForWebPerformanceMonitor(String selector, long endTime) {
        if (TextUtils.equals("h5_loadEnd", selector)) {
            isLoadEnd = true;
        }
        long trackEndTime = verifyEndTime(endTime);
        JSONObject property = new JSONObject();
        try {
            property.put("category", "");
            String url = TextUtil.nullToEmpty(mUrl);
            if (TextUtil.nullToEmpty(mUrl).contains("?")) {
                url = TextUtil.nullToEmpty(mUrl).split("\\?")[0];
            }
            property.put("pageUrl", TextUtil.nullToEmpty(url));
            property.put("url", TextUtil.nullToEmpty(mUrl));//当前URL
            property.put("", TextUtil.nullToEmpty(mUrl));
            property.put("duration", trackEndTime - startTime);//耗时时长
            property.put("instanceId", TextUtil.nullToEmpty(mPageInstanceId));
            property.put("step", TextUtil.nullToEmpty(selector));
            if (PushStateManager.getStartTime() > 0 && startTime - PushStateManager.startTime > 0) {
                property.put("beforeStartUpGap", startTime - PushStateManager.startTime);//APP启动时刻到当前页面启动中间的时间间隔
            }
            EventTracker.getInstance().track("performance_monitor", property);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }

    }

    // An end time of 0 or one not after startTime becomes now, and any value is capped at now.
    // With startTime 1000 and now 1500, both 0 and 2000 give 1500.
    private long verifyEndTime(long endTime) {
        if (endTime == 0 || endTime <= startTime) {
            endTime = SystemClock.uptimeMillis();
        }
        return Math.min(SystemClock.uptimeMillis(), endTime);
    }

    private void sensorConfigError(String webNode, String error) {
        // Reports the launch extras and "node | error", so sensorConfigError("a", "b") sends "a |
        // b".
        TrackUtil.reportApiCallError(getIntent().getExtras() != null ? getIntent().getExtras().toString() : "", webNode + " | " + error);
    }

    private void initFloating() {
    }
}
