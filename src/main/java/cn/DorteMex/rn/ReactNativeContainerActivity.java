/*
 * Hosts one React Native page in an activity opened through the router paths below: it reads the
 * business line and module from the intent, makes sure the RN runtime is initialized, loads that
 * business line's bundle and then builds a ReactContainerDelegate that renders the module. A
 * global switch picks the runtime: either an IRNEngineer fetched per business line, or the older
 * shared THRNSDK context that signals readiness through RNEnvMonitor's common-bundle callback.
 * While initialization or loading is pending, the flags mWaiting and mShowError decide whether the
 * loading view, the error view with a reload button or the React root view is shown. Activity
 * lifecycle calls are forwarded to the delegate and to RNLifecycleEmitter, and onDestroy removes
 * the listeners registered along the way. The class also layers content over an optional
 * placeholder, applies a per-page exit animation and forwards one cross-page event to JavaScript.
 */
package cn.DorteMex.rn;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import app.core.support.AppContextHolder;
import messagebus.MessageBus;
import cn.DorteMex.Activity.AutomotiveProducts.ExceptionMessageAppender;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.annotation.KeepNotProguard;
import cn.DorteMex.domain.H5MagEvent;
import cn.DorteMex.rn.excludebundle.ExcludeAssetBundleManager;
import cn.DorteMex.rn.modelUtils.RNMapUtil;
import cn.DorteMex.rn.placeholder.PlaceHolderFactory;
import cn.DorteMex.tti.RNPageTTIPhase;
import cn.DorteMex.tti.TTIPerformanceMonitor;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.TuHuStateManager;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.ObjectRegistrar;
import cn.DorteMex.util.SpUtil;
import cn.DorteMex.util.LoadingDialogs;
import cn.DorteMex.util.permission.PrivacyDialogManager;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.util.Util;

import com.alibaba.fastjson.JSON;
import com.core.android.R;
import com.facebook.react.bridge.JavaOnlyMap;
import com.dortemex.rn.CommonBundleRunEndListener;
import com.dortemex.rn.ReactContainerDelegate;
import com.dortemex.rn.THRNSDK;
import com.dortemex.rn.bridge.CommonBridgeModule;
import com.dortemex.rn.bridge.JSMessageListener;
import com.dortemex.rn.bridge.JSMessageManager;
import com.dortemex.rn.bundle.BundleManagerInterface;
import com.dortemex.rn.bundle.RNPackageInfo;
import com.dortemex.rn.bundle.THRNPackageLoadUtils;
import com.dortemex.rn.bundle.excludeAsset.ExcludeAssetResult;
import com.dortemex.rn.delegate.RNActivityContainerDelegate;
import com.dortemex.rn.delegate.ReactActivityContainerView;
import com.dortemex.rn.engine.IRNEngineer;
import com.dortemex.rn.engine.RNEngineerManager;
import com.dortemex.rn.engine.RNEngineerStatus;
import com.dortemex.rn.engine.RNEnvMonitor;
import com.dortemex.rn.hermes.RNBundlePathManager;
import com.dortemex.rn.model.PackageItemBean;
import com.dortemex.rn.monitor.PerformanceMarkerConstants;
import com.dortemex.rn.monitor.PerformanceMessage;
import com.dortemex.rn.monitor.PerformancePageInfo;
import com.dortemex.rn.monitor.PerformanceUtils;
import com.dortemex.rn.utils.RNEventEmitterUtil;

import rn.bridge.RNLifecycleEmitter;
import app.monitor.ExceptionReporter;
import app.promotion.PromotionIdentifierManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 核心的页面容器，负责启动rn和容器的视图显示
 */
@Router(
        value = {"/rn/page", "/categoryList", "/categoryHome", "/standardProductList", "/discountChannel",
            "/commonDetailVideoExplain",
            "/tire/item/video", "/addressList","/onlineService","/queue","/wash","/wash/category"},
        interceptors = {"RN_LOGIN", "RN_CAR_LEVEL", "RN_REPAIR_CHANNEL", "RN_PAGE_ROUTER",
                "RN_FAIL_UPDATE_PAGE_ROUTER", "PRE_FETCH_INFO"},
        transfer = "component=>module",
        booleanParams = {"isExternalLink"}
)
public class ReactNativeContainerActivity extends BaseRxActivity {

    private static final String TAG = "ReactNativeContainerActivity";

    // Engine for mBizName, fetched only when useNewEngineer is true; checkNativeError and the
    // delegate use it in that mode, and it stays null under the older runtime.
    private IRNEngineer mRNEngineer;
    // Set by showError; onCreate and rnInitSuccessCallBack read it to choose the error view over
    // the loading view or the page.
    private boolean mShowError = false;

    // True while the page waits for the runtime or for its bundle; onCreate shows the loading view
    // when it is set, and loadPackage, hideLoadDialog and the load success callback change it.
    private boolean mWaiting;
    // Set when the engine is UNAVAILABLE and the engine manager reports no space left;
    // createContainerView reads it only once, so it must be set before the container view is first
    // built, as onCreate does.
    private boolean mNoSpaceLoadSoFile;

    /**
     * 业务线
     */
    private String mBizName;
    /**
     * 模块名
     */
    private String mModuleName;

    // Handler and runnable for a delayed bundle retry; onDestroy removes the runnable so it cannot
    // run after the activity is gone.
    private Handler mBundleHandler;
    private Runnable mBundleRunnable;
    // Callback given to RNEnvMonitor for when the common bundle has run under the older runtime;
    // it starts loading through rnInitSuccessCallBack.
    private CommonBundleRunEndListener mCommonBundleEndListener;
    private ReactActivityContainerView mContainerView;
    // Null until createDelegateWithBundle finds the module registered; every lifecycle forward
    // checks it first, and loadPackage compares its identity to tell whether a load has already
    // produced a page.
    @Nullable
    private ReactContainerDelegate mReactContainerDelegate;
    // Created in onCreate before the privacy check can return early, so it is non-null in every
    // later lifecycle call.
    private RNLifecycleEmitter lifecycleManager;

    // Saved state kept from onCreate so that a delegate built later, after an asynchronous load,
    // still receives it.
    private Bundle mInstanceState;
    // Loading dialog created lazily by useLoadingView; hideLoadDialog only hides it so it can be
    // reused, and onDestroy dismisses it.
    private Dialog mDialog;
    // Taken at the top of onCreate; used for the onCreate duration report and passed to the page
    // as the startTime prop.
    private long startTime;
    // May be null; recordTTIPhase skips every step in that case.
    private RNPageTTIPhase ttiPhase;
    // Read once per activity instance; every engine branch in this class uses this copy.
    private boolean useNewEngineer = RNInitUtils.useNewEngineer();//全局开关是否使用新引擎

    // Counts taps on the error view's reload button and is attached to the error and success flow
    // reports.
    private int mRetryTime = 0;

    // The only event name that onH5MagEventForRnContainer forwards to JavaScript.
    private static final String EVENT_OFFERSHEET_CONFIRM_ONLINE_SERVICE = "offersheet-confirm-onlineService";

    // Prefix of the JS message key; with mPageInstanceId appended it lets the page's JavaScript
    // close this activity, and onDestroy removes the listener under the same key.
    private static final String RN_CLOSE_KEY = "closePageWithPageInstanceID";

    // Routes whose pages receive the intent extras converted by
    // BundleToMapUtils.bundleToRNWritable instead of as plain strings; each is matched exactly
    // against currentRouter.
    private static final Set<String> ROUTER_USE_WRITABLE_BUNDLE = new HashSet<>(Arrays.asList(
            "/quickSelectCar",
            "/selectCar",
            "/addCar",
            "/carParameters",
            "/shop",
            "/placeOrder/selectShop/shopDetail"
    ));
    /**
     * 页面离开动画
     */
    private String exitAnimType;

    private boolean firstAppear = true;

    // Android 8.0 (API 26) throws when a translucent activity requests a fixed orientation, so
    // only that level leaves the orientation unspecified and all others lock to portrait.
    @SuppressLint("SourceLockedOrientationActivity")
    public void setOrientation() {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    // Gives the window an opaque white background unless the translucentTheme extra equals
    // translucent; a missing extra counts as not translucent. Nothing happens when there is no
    // intent.
    public void setThemeBg() {
        Intent intent = getIntent();
        if (intent != null) {
            String id = intent.getStringExtra("translucentTheme");
            if (!TextUtils.equals(id, "translucent")) {
                Drawable drawable = new ColorDrawable(getResources().getColor(R.color.white));
                getWindow().setBackgroundDrawable(drawable);
            } else {
                setFinishDh(false);
            }
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The TTI phase and startTime are taken first so they also cover the base class setup;
        // orientation and window background are applied before super.onCreate.
        ttiPhase = TTIPerformanceMonitor.getInstance().getRNPageTTIPhase(getIntent().getStringExtra("ttiTrackId"));
        startTime = System.currentTimeMillis();
        recordTTIPhase("containerStartTime");
        setOrientation();
        setThemeBg();
        super.onCreate(savedInstanceState);
        lifecycleManager = new RNLifecycleEmitter(getApplication());
        // When the privacy agreement is shown the method returns here, so no view, page data, page
        // id or delegate is set up for this creation.
        if (PrivacyDialogManager.getInstance().showAgreement(this)) {
            return;
        }
        setStatusBarTranslucent();
        usePlaceHolderView();
        // An empty biz or module already marks the page as failed here, which later selects the
        // error view.
        initDataFromIntent();

        mInstanceState = savedInstanceState;

        // checkIsDev() is true whenever USE_LOCAL is false; in that mode the bundle is served
        // externally, so only init (and fetching the new engine when enabled) is done and the
        // delegate is created immediately below.
        if (checkIsDev()) {
            checkAndInit();
            if (useNewEngineer) {
                mRNEngineer = RNEngineerManager.getInstance(getApplication()).getEngineer(mBizName);
                lifecycleManager.setEngine(mRNEngineer);
            }
        } else {
            RNReportUtils.reportFlow("RN页面引擎页面初始化", "");
            // With local bundles RNEnvMonitor must know the public business line; when it has
            // none, the public bundle is registered from the assets path with its stored version.
            if (!RNEnvMonitor.getInstance().hasPub()) {
                String version = RNStorageUtils.getBizNewPackageVersion("public");
                RNEnvMonitor.getInstance().updateBundle(
                        PackageItemBean.createDefaultBeanWithBiz("public"),
                        RNBundlePathManager.getInstance().getAssetsBundlePath("public"), version, true);
            }
            if (useNewEngineer) {
                // The engine manager is used only after the runtime is initialized, so init runs
                // here first when needed.
                if (!RNInitUtils.checkIsInit(getApplication())) {
                    checkAndInit();
                }
                //拿到引擎
                mRNEngineer = RNEngineerManager.getInstance(getApplication()).getEngineer(mBizName);
                //设置生命周期管理
                lifecycleManager.setEngine(mRNEngineer);

                // READY is treated as still starting: loading waits for the running callback,
                // which calls loadPackage through rnInitSuccessCallBack. Any status other than the
                // three tested leaves mWaiting false, so loading starts directly below.
                if (mRNEngineer.engineerStatus() == RNEngineerStatus.READY) {
                    mWaiting = true;
                    //引擎没启动完
                    mRNEngineer.addRunningCallback(() -> {
                        rnInitSuccessCallBack();
                    });
                } else if (mRNEngineer.engineerStatus() == RNEngineerStatus.ERROR) {
                    //引擎启动完了，有问题
                    showErrorWithRNNotInit();
                    mWaiting = false;
                } else if (mRNEngineer.engineerStatus() == RNEngineerStatus.UNAVAILABLE) {
                    //引擎没可用引擎
                    if (RNEngineerManager.getInstance(getApplication()).isNoSpaceLeft()) {
                        mNoSpaceLoadSoFile = true;
                    }
                    showErrorWithRNNotInit();
                    mWaiting = false;
                }

            } else {
                // The older runtime is not initialized yet: the common-bundle callback is
                // registered before init, init is tried once, and if it still fails the error view
                // is used.
                if (!RNInitUtils.checkIsInit(getApplication())) {
                    RNReportUtils.reportFlow("RN页面引擎未初始化", "");
                    mCommonBundleEndListener = () -> rnInitSuccessCallBack();

                    // Replaces the listener just assigned with an equivalent one, registers it
                    // with RNEnvMonitor and sets mWaiting.
                    needEngineerCallBack();

                    checkAndInit();

                    if (!RNInitUtils.checkIsInit(getApplication())) {
                        showErrorWithRNNotInit();
                        mWaiting = false;
                    }
                }
            }
        }
        // Loading starts here only when there is no error and bundles are local. A native error
        // fails the page; otherwise, if nothing is waiting, the older runtime first waits for its
        // common bundle to have run, while the new engine loads straight away.
        if (!mShowError) {
            //权限同意以后触发加载rn
            if (!checkIsDev()) {
                if (checkNativeError()) {
                    showErrorAndReport("native error");
                } else if (!mWaiting) {
                    if (!useNewEngineer) {
                        if (!RNEnvMonitor.getInstance().getCommonBundleHasRun()) {
                            needEngineerCallBack();
                        } else {
                            checkBundleWithConfig();
                        }
                    } else {
                        checkBundleWithConfig();
                    }
                }
            }
        }

        // Example: biz trade and module list give 业务线：trade模块：list.
        String pageName = "";
        if (mBizName != null) {
            pageName += "业务线：" + mBizName;
        }
        if (mModuleName != null) {
            pageName += "模块：" + mModuleName;
        }

        RNReportUtils.reportFlow("RN页面创建", pageName);
        // loadPackage sets mWaiting to true when it starts, so a load begun above normally shows
        // the loading view here; only externally served bundles create the delegate right away.
        if (mShowError) {
            useErrorTipView();
        } else if (mWaiting) {
            useLoadingView();
        } else if (checkIsDev()) {
            createDelegateWithBundle(savedInstanceState);
        }
        // Also called on the delegate path; it returns at once when createDelegateWithBundle has
        // already set currentRouter.
        getCurrentRouterOnCreate();
        // Measures onCreate from startTime, without any asynchronous load that is still running.
        RNReportUtils.reportPerformanceForPage("RN页面onCreate耗时", System.currentTimeMillis() - startTime,
                new PerformancePageInfo(mModuleName, RNEnvMonitor.getInstance().getRNPackageInfo(mBizName)));


        ObjectRegistrar.registerIfAbsent(this);
    }

    private void setStatusBarTranslucent() {
        Window window = getWindow();
        View decorView = window.getDecorView();
        // Lays content out under the status bar and makes the bar fully transparent.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 作为RN页面容器，返回true
     */
    @Override
    public boolean supportReactPage() {
        return true;
    }

    @Override
    public boolean supportReactModule() {
        return false;
    }

    // Builds a new placeholder on each call from the placeHolderType extra and all extras; a null
    // result means no placeholder, which both setContentView and usePlaceHolderView handle.
    private View checkPlaceHolderView() {
        String placeHolderType = getIntent().getStringExtra("placeHolderType");
        Bundle params = getIntent().getExtras();
        return PlaceHolderFactory.createPlaceHolderView(this, params, placeHolderType);
    }

    /**
     * 检测是否是dev版
     *
     * @return true/false
     */
    private boolean checkIsDev() {
        return !RNInitUtils.USE_LOCAL;
    }

    private void checkAndInit() {
        RNInitUtils.checkAndInit(getApplication());
    }

    /**
     * 获取页面基础信息
     */
    private void initDataFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            this.mBizName = intent.getStringExtra("biz");
            this.mModuleName = intent.getStringExtra("module");
            // exitAnimType selects the transition in animBackPressed; values other than 0 to 3
            // keep the default.
            this.exitAnimType = intent.getStringExtra("exitAnimType");
            if (TextUtils.isEmpty(mBizName) || TextUtils.isEmpty(mModuleName)) {
                showErrorAndReport("biz or module empty");
            }
        }
    }

    /**
     * 显示错误视图
     */
    private void useErrorTipView() {
        // Lazily builds the container, switches it to its title-and-tip error state and sets it
        // through the overridden setContentView, so any placeholder stays behind it.
        if (mContainerView == null) {
            createContainerView();
        }
        mContainerView.showTitleAndTip();
        setContentView(mContainerView);
    }

    // Only records the failure and reports it; callers that want the error view must also call
    // useErrorTipView or leave it to onCreate.
    private void showError(String message) {
        mShowError = true;
        RNReportUtils.reportDT("rn-default-page", "", "页面兜底展示原因: " + message);
        RNReportUtils.reportFlow("RN页面展示兜底提示", message, String.valueOf(mRetryTime));
    }

    private void showErrorAndReport(String message) {
        // Example: native error with biz a and module b becomes native error bizName = a page = b.
        message = message + " bizName = " + mBizName + " page = " + mModuleName;
        showError(message);
        RNReportUtils.reportError("RN原生异常", new Exception(message));
    }

    private void showErrorWithRNNotInit() {
        String message = "RN页面无法展示，没有初始化引擎 ";
        showError(message);
        // The flow and DT reports get the short message; only the error report also carries
        // RNEnvMonitor's state.
        message += RNEnvMonitor.getInstance().toString();
        RNReportUtils.reportError("RN原生异常", new Exception(message));
    }

    /**
     * 非dev模式下加载业务bundle
     */
    private void checkBundleWithConfig() {
        if(checkIsDev()){
            return;
        }
        loadPackage();
    }

    /**
     * 设置联合bundle的调用转发, 如果本地已经有了，就直接开启展示
     */
    private void needEngineerCallBack() {
        // Sets mWaiting so onCreate shows the loading view; the listener later runs
        // rnInitSuccessCallBack, which starts loadPackage.
        mWaiting = true;
        mCommonBundleEndListener = () -> rnInitSuccessCallBack();
        RNEnvMonitor.getInstance().addCommonBundlerCallBack(mCommonBundleEndListener);
    }

    /**
     * 成功引擎运行的回调
     */
    private void rnInitSuccessCallBack() {
        // The callback may arrive on the runtime's thread, so loading and any view change are
        // moved to the UI thread. If the page has failed in the meantime, this is reported and the
        // error view is shown.
        runOnUiThread(() -> {
            checkBundleWithConfig();
            if (mShowError) {
                String message = "has error after create react context";
                showErrorAndReport(message);
                useErrorTipView();
            }
        });
    }

    /**
     * 如果本地有这个模块了就去加载
     */
    private void loadPackage() {
        //开始下载bundle
        recordTTIPhase("fetchBundleStartTime");
        //加载bundle开始
        mWaiting = true;
        long startTime = System.currentTimeMillis();
        // The register listener and the load success below create a delegate only while the one
        // present before this load is still current, so one load creates one delegate.
        ReactContainerDelegate delegateBeforeLoad = mReactContainerDelegate;
        //开启一个回调，方便页面创建下一步操作， 如果是hermes引擎就独立启动业务bundle
        if(RNBundlePathManager.getInstance().isHermes()){
            // Under Hermes this listener fires once mModuleName's component registers; it marks
            // the end of the bundle load and builds the page on the UI thread.
            RNEnvMonitor.getInstance().addComponentRegisterListener(mModuleName, componentName -> {
                long endTime = System.currentTimeMillis();

                PerformanceUtils.sendMessage(
                        new PerformanceMessage(PerformanceMarkerConstants.BUNDLE_LOAD_END, mBizName));
                runOnUiThread(() -> {
                    // Example: on a first load delegateBeforeLoad is null; if onSuccess has
                    // already built the page, the field is no longer null, so this path returns.
                    if (mReactContainerDelegate != delegateBeforeLoad) {
                        return;
                    }
                    //创建delegate并resume
                    createDelegateAndResume();
                    if (checkDelegateNotNull()) {
                        // createDelegateAndResume has already resumed the lifecycle emitter; this
                        // posts one more resume that runs after the root view's pending work.
                        mReactContainerDelegate.getRootView().post(() -> lifecycleManager.onResume());
                    }
                });
            });
        }
        ExcludeAssetBundleManager.excludeAssetBundle(this, mBizName, true,
                new ExcludeAssetResult.ExcludeAssetResultListener() {
                    @Override
                    public void onError(String message) {
                        // A failed exclude-asset step hides the dialog, which also clears
                        // mWaiting, and shows the error view with the given message.
                        hideLoadDialog();
                        showError(message);
                        useErrorTipView();
                    }

                    @Override
                    public void onSuccess() {
                        //加载bundle结束
                        mWaiting = false;

                        recordTTIPhase("loadBundleStartTime");
                        hideLoadDialog();
                        if (useNewEngineer) {
                            //开始运行bundle
                            RNEngineerManager.getInstance(getApplication()).loadBundle(mRNEngineer, mBizName);
                        } else {
                            /**
                             * 其次拿到加载包的数据信息
                             */
                            RNPackageInfo info = RNEnvMonitor.getInstance().getRNPackageInfo(mBizName);

                            // The older runtime loads the bundle only while a React context
                            // exists; without one nothing is loaded here, but the delegate step
                            // below still runs and shows the error view if the module is not
                            // registered.
                            if (THRNSDK.getInstance(getApplication()).hasReactContext()) {
                                /**
                                 * 加载bundle开始
                                 */
                                RNEnvMonitor.getInstance().toString();
                                loadBundleWithPackageInfo(info);
                                RNEnvMonitor.getInstance().toString();
                            }
                        }
                        // Without Hermes the delegate is created right after loading; with Hermes
                        // only when the component is already registered, otherwise the listener
                        // above does it. Both paths can fire; only the first one creates the
                        // delegate.
                        if(RNBundlePathManager.getInstance().isHermes()){
                            //hermes 下组件已注册才直接创建，否则等待注册回调
                            if(RNEnvMonitor.getInstance().componentIsRegister(mModuleName) && mReactContainerDelegate == delegateBeforeLoad){
                                createDelegateAndResume();
                            }
                        }else{
                            createDelegateAndResume();
                        }

                    }
                });
    }

    /**
     * 开启依赖配置的bundle加载
     */
    private void updateConfigAndWaiting() {
        RNReportUtils.reportFlow("RN页面触发下载包", mBizName);
        BundleManagerInterface manager = RNEnvMonitor.getInstance().getBundleManager();
        /**
         * 尝试重新拉取配置
         */
        if (manager != null) {
            manager.requestBundleConfig();

            mBundleHandler = new Handler();
            mBundleRunnable = new Runnable() {
                @Override
                public void run() {
                    hideLoadDialog();
                    loadPackageAfterRequest();
                    if (!mShowError) {
                        RNReportUtils.reportFlow("RN页面下载包之后页面创建成功", mBizName);
                        createDelegateAndResume();
                    } else {
                        RNReportUtils.reportFlow("RN页面成功下载包之后页面创建失败", mBizName);
                        useErrorTipView();
                    }
                }
            };
            mBundleHandler.postDelayed(mBundleRunnable, 3 * 1000);
        } else {
            hideLoadDialog();
            showErrorAndReport("no bundle manager");
        }
    }

    /**
     * 请求配置以后需要重新对bundle做校验
     */
    private void loadPackageAfterRequest() {
        if (!hasPackageInfo()) {
            showErrorAndReport("no package info after request");
            return;
        }
        if (!checkBundleExist()) {
            showErrorAndReport("no bundle after request");
            return;
        }
        loadPackage();
    }

    /**
     * 拿到本地是否有这个业务线
     */
    private boolean hasPackageInfo() {
        // A null package info for mBizName means no configuration for this business line is known
        // locally.
        return RNEnvMonitor.getInstance().getRNPackageInfo(mBizName) != null;
    }

    /**
     * 本地是否有这个bundle
     */
    private boolean checkBundleExist() {
        // Both the package entry and its file must be present; a missing entry returns false
        // without checking any file.
        RNPackageInfo info = RNEnvMonitor.getInstance().getRNPackageInfo(mBizName);
        if (info == null) {
            return false;
        }
        return RNEnvMonitor.getInstance().checkPackageFile(info);
    }

    @Override
    public void onPause() {
        // The base activity pauses first, then the page, then the lifecycle emitter.
        super.onPause();
        if (checkDelegateNotNull()) {
            mReactContainerDelegate.onPause();
        }
        lifecycleManager.onPause();
    }

    /**
     * 检测delegate是否已创建
     *
     * @return true/false
     */
    private boolean checkDelegateNotNull() {
        return mReactContainerDelegate != null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The delegate is not resumed while isCurrentInThird is true; the lifecycle emitter is
        // still resumed.
        if (checkDelegateNotNull() && !isCurrentInThird()) {
            mReactContainerDelegate.onResume();
        }
        // The first resume that finds a root view posts the emitter's resume to that view so it
        // runs after the view's queued work. A resume before the delegate exists keeps firstAppear
        // true, and every later resume calls the emitter directly.
        if (firstAppear && checkDelegateNotNull() && mReactContainerDelegate.getRootView() != null) {
            firstAppear = false;
            mReactContainerDelegate.getRootView().post(() -> {
                lifecycleManager.onResume();
            });
        } else {
            lifecycleManager.onResume();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (checkDelegateNotNull()) {
            mReactContainerDelegate.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        // Stops MessageBus delivery before the base class tears down.
        if (MessageBus.getDefault().isRegistered(this)) {
            MessageBus.getDefault().unregister(this);
        }
        super.onDestroy();
        // The page and emitter are destroyed, the pending bundle runnable is cancelled, the close
        // listener is removed under the key it was added with, RNEnvMonitor listeners are cleared,
        // and finally the dialog is dismissed so its window does not outlive the activity.
        if (checkDelegateNotNull()) {
            mReactContainerDelegate.onDestroy();
        }
        lifecycleManager.onDestroy();
        if (mBundleHandler != null && mBundleRunnable != null) {
            mBundleHandler.removeCallbacks(mBundleRunnable);
        }
        JSMessageManager.getInstance().removeListener(RN_CLOSE_KEY + mPageInstanceId);
        RNEnvMonitor.getInstance().clearCommonBundleRunListener();
        RNEnvMonitor.getInstance().removeComponentRegisterListener(mModuleName);
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        //页面销毁的时候,这里可以不会调用，判断mReactContainerDelegate != null
        if (checkDelegateNotNull()) {
            // The delegate returns false when JavaScript did not take the back press, so the
            // activity closes with its exit animation; true means the page handles it.
            if (!mReactContainerDelegate.onBackPressed()) {
                animBackPressed();
            } else {
                //Android Q 上当前页面不是前台页面时，直接走默认返回
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q
                        && this != RNEnvMonitor.getInstance().getCurrentResumedActivity()) {
                    animBackPressed();
                }
            }
            return;
        }
        // Without a delegate, for example on the error or loading view, back closes the activity.
        animBackPressed();
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // Skips a second close when the activity is already finishing or destroyed.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        animBackPressed();
    }

    private void animBackPressed() {
        boolean isException = false;
        Exception exception = null;
        // super.onBackPressed normally finishes the activity; its exceptions are reported and kept
        // so the activity can be finished explicitly below.
        try {
            super.onBackPressed();
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            exception = e;
            isException = true;
        }
        // Example: exitAnimType 2 gives animType 2 and a fade; null or any other string leaves -1
        // and the system default transition.
        int animType = -1;
        if (exitAnimType != null) {
            switch (exitAnimType) {
                case "0":
                    animType = 0;
                    break;
                case "1":
                    animType = 1;
                    break;
                case "2":
                    animType = 2;
                    break;
                case "3":
                    animType = 3;
                    break;
                default:
                    break;
            }
        }
        // The transition is applied after super.onBackPressed has started the finish, so it sets
        // this activity's exit animation.
        switch (animType) {
            case 0:
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case 1:
                overridePendingTransition(0, 0);
                break;
            case 2:
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            case 3:
                overridePendingTransition(R.anim.actionsheet_dialog_in, R.anim.actionsheet_dialog_out);
                break;
            default:
                break;
        }
        if (checkFinish("onBackPressed", isException, exception)) {
            finish();
        }
    }

    /**
     * 生命周期出现异常时上报，并返回是否需要关闭页面
     */
    private boolean checkFinish(String step, boolean isException, Exception exception) {
        // Example: step onBackPressed with an exception becomes onBackPressed, a space and the
        // text ExceptionMessageAppender appends, with the stack trace as detail. The return value
        // is simply isException.
        if (isException) {
            String detail;
            if (exception != null) {
                step = ExceptionMessageAppender.appendExceptionMessage(exception, new StringBuilder().append(step).append(" "));
                detail = DTReportAPI.getErrorStack(exception);
            } else {
                detail = "";
            }
            RNReportUtils.reportFlowWithErrorMessage("RN页面生命周期异常", step, detail);
        }
        return isException;
    }

    private void hideLoadDialog() {
        // Clears mWaiting even when no dialog exists; hide keeps the dialog for the next
        // useLoadingView.
        mWaiting = false;
        if (mDialog != null) {
            mDialog.hide();
        }
    }

    @Override
    public void setContentView(View view) {
        // With a placeholder, a new RelativeLayout holds the placeholder first and the given view
        // on top, both full size; without one, the view is set directly. A new placeholder is
        // built on every call.
        View placeHoldView = checkPlaceHolderView();
        RelativeLayout container = null;
        if (placeHoldView != null) {
            container = new RelativeLayout(this);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            container.setLayoutParams(layoutParams);
            container.addView(placeHoldView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (container != null) {
            if (view != null) {
                // A view already attached elsewhere, such as the container view on a later call,
                // must leave its parent before addView, which otherwise throws.
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                container.addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            super.setContentView(container);
        } else {
            super.setContentView(view);
        }
    }

    // Calls the base setContentView so the placeholder is shown alone instead of being wrapped
    // again by the override.
    private void usePlaceHolderView() {
        View placeHoldView = checkPlaceHolderView();
        if (placeHoldView != null) {
            super.setContentView(placeHoldView);
        }
    }

    /**
     * 显示loading 效果的视图
     */
    @SuppressLint("SourceLockedOrientationActivity")
    private void useLoadingView() {
        // Reuses the container, hides its error tip and shows the loading dialog over it; the
        // dialog is created once and shown again on later calls.
        if (mContainerView == null) {
            createContainerView();
        }
        mContainerView.hideTitleAndTip();
        setContentView(mContainerView);
        if (mDialog == null) {
            mDialog = LoadingDialogs.createLoadingDialog(this);
        }
        mDialog.show();
    }

    /**
     * 创建一个自定义的视图
     */
    private void createContainerView() {
        // Builds the container only once, and the no-space tip is applied only here.
        if (mContainerView != null) {
            return;
        }
        mContainerView = new ReactActivityContainerView(this);
        if (mNoSpaceLoadSoFile) {
            mContainerView.setTipContent(getResources().getString(R.string.rn_no_space_tip));
        }
        // Only the back and reload hooks do anything; the other title bar hooks are empty.
        mContainerView.setDelegate(new RNActivityContainerDelegate() {
            @Override
            public void setTitle() {

            }

            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void setLeftIcon() {

            }

            @Override
            public void onTitleClick() {

            }

            @Override
            public void onRightClick() {

            }

            @Override
            public void setRightIcon() {

            }

            @Override
            public void onReload() {
                // When a native runtime error is present, the page is not reloaded and the user
                // gets a restart-or-update message. Otherwise the loading view returns and
                // loadPackage starts again, and the retry is reported with the package key and
                // version when they are known.
                mRetryTime++;
                if (checkNativeError()) {
                    String content = "请重新启动APP或者升级APP版本";
                    NotifyMsgHelper.showMessage(ReactNativeContainerActivity.this, content);
                    ExceptionReporter.logErrorStep("RN", "RN兜底页面重试", "RN原生运行时异常", "");
                } else {
                    useLoadingView();
                    /**
                     * 重新加载业务bundle
                     */
                    loadPackage();
                    if (hasPackageInfo()) {
                        RNPackageInfo info = RNEnvMonitor.getInstance().getRNPackageInfo(mBizName);
                        RNReportUtils.reportFlow(
                                "点击重试", info.getKey(), info.getVersion(), "");
                    }
                }
            }

            @Override
            public void showTitleBar() {

            }

            @Override
            public void hideTitleBar() {

            }
        });

    }

    /**
     * native是不是有错误
     *
     * @return true/false
     */
    private boolean checkNativeError() {
        // The new engine asks mRNEngineer, which must be set in this mode; the older runtime asks
        // THRNSDK's error manager.
        if (useNewEngineer) {
            return mRNEngineer.isError();
        } else {
            return THRNSDK.getInstance(getApplication())
                    .getErrorManager().hasNativeError();
        }
    }

    /**
     * 创建容器和实例并且唤起rn
     */
    private void createDelegateAndResume() {
        // Builds the page with the saved state from onCreate, then resumes both the delegate and
        // the emitter, because the activity's own onResume may already have run.
        createDelegateWithBundle(mInstanceState);
        if (checkDelegateNotNull()) {
            mReactContainerDelegate.onResume();
            lifecycleManager.onResume();
        }
    }

    private void getCurrentRouterOnCreate() {
        // Runs at most once per activity because the first call sets currentRouter; onCreate and
        // createDelegateWithBundle both call it, and whichever runs first sets the page id.
        if (currentRouter != null) {
            return;
        }
        currentRouter = getPvUrl();
        // A pageInstanceId from the intent is kept; otherwise a unique name is generated from the
        // route.
        String instanceId = getIntent().getStringExtra("pageInstanceId");
        if (TextUtils.isEmpty(instanceId)) {
            mPageInstanceId = Util.generateUniqueName(currentRouter);
        } else {
            mPageInstanceId = instanceId;
        }
        // A JS message under this page's key finishes the activity; onDestroy removes the listener
        // by the same key.
        JSMessageManager.getInstance().observe(this, RN_CLOSE_KEY + mPageInstanceId, new JSMessageListener() {
            @Override
            public void handleMessage(Object msg) {
                finish();
            }
        });

        mSourcePageInstanceId = TuHuStateManager.sourcePageInstanceId;

        if (!TextUtils.isEmpty(mPageInstanceId)) {
            putPagePublicPropertiesToJSONObj("pageInstanceId", mPageInstanceId);
        }
    }

    /**
     * 组装传给RN页面的参数并创建容器
     */
    private void createDelegateWithBundle(Bundle savedInstanceState) {
        // Page props are built here from intent extras, page and routing ids, bundle versions,
        // location, city and car info; any exception while building them or creating the page
        // shows the error view.
        recordTTIPhase("rootViewLoadStartTime");
        getCurrentRouterOnCreate();
        try {
            Intent intent = getIntent();
            Bundle bundle = new Bundle();
            bundle.putLong("startTime", startTime);
            if (intent != null && intent.getExtras() != null
                    && ROUTER_USE_WRITABLE_BUNDLE.contains(currentRouter)) {
                //可写Bundle
                bundle.putAll(BundleToMapUtils.bundleToRNWritable(intent.getExtras()));
            } else if (intent != null && intent.getExtras() != null) {
                // Every extra is read as a string; Bundle returns null for a non-string value, so
                // such keys reach the page as null. isExternalLink is then written as a real
                // boolean, replacing the loop's entry.
                for (String key : intent.getExtras().keySet()) {
                    try {
                        String value = intent.getStringExtra(key);
                        bundle.putString(key, value);
                    } catch (Exception e) {
                        DTReportAPI.reportException(e, null);
                        e.printStackTrace();
                    }
                }
                if(intent.hasExtra("isExternalLink")){
                    bundle.putBoolean("isExternalLink",intent.getBooleanExtra("isExternalLink", false));
                }else {
                    bundle.putBoolean("isExternalLink",false);
                }
            }
            // These entries are written after the extras, so they override any extra with the same
            // key.
            bundle.putString("pageInstanceId", mPageInstanceId);
            bundle.putString("referUrl", TuHuStateManager.referUrl);
            String bizMark = PromotionIdentifierManager.getIdentifier();
            if (!TextUtils.isEmpty(bizMark)) {
                bundle.putString("bizMark", bizMark);
            }
            //兼容带参数路由跳转，补充完整的路由url
            if (intent != null && intent.hasExtra("origin_uri") && intent.getParcelableExtra("origin_uri") != null) {
                Uri uri = intent.getParcelableExtra("origin_uri");
                if (uri != null) {
                    String completeUrl = uri.toString();
                    //带有完整参数的url
                    if (intent.hasExtra("origin_complete_url")) {
                        String url = intent.getStringExtra("origin_complete_url");
                        if (!TextUtils.isEmpty(url)) {
                            completeUrl = url;
                        }
                    }
                    bundle.putString("completeRouteUrl", completeUrl);
                }
            }
            bundle.putString("bundleVersions", JSON.toJSONString(RNEnvMonitor.getInstance().getLoadedVersion()));

            //获取上个页面注入的定位信息
            if (intent != null) {
                String preRequestLocationStr;
                // In debug builds a stored location setting takes precedence over the intent's
                // preRequestLocationInfo; release builds use only the intent.
                if (AppContextHolder.isDebug()) {
                    //开启debug模式才支持此配置
                    preRequestLocationStr = SpUtil.getString("Debug_PreRequest_Location_Info", "");
                } else {
                    preRequestLocationStr = "";
                }
                if (TextUtils.isEmpty(preRequestLocationStr)) {
                    preRequestLocationStr = intent.getStringExtra("preRequestLocationInfo");
                }
                if (!TextUtils.isEmpty(preRequestLocationStr)) {
                    Bundle preRequestLocationBundle = RNMapUtil.strLocationToMap(preRequestLocationStr);
                    bundle.putBundle("preRequestLocationInfo", preRequestLocationBundle);
                }
            }
            /*
            传入城市，车型信息，地址信息
            */
            try {
                // Uses the bridge module's calls without a React context to fetch city, car and
                // location info; failures here are reported and skipped, so the page is still
                // created.
                CommonBridgeModule commonBridgeModule = new CommonBridgeModule(null);

                String info = commonBridgeModule.syncExecute("cityInfo", new JavaOnlyMap());
                if (!TextUtils.isEmpty(info)) {
                    bundle.putString("cityInfo", info);
                }

                // Motorcycle pages take the secondary car from ModelsManager; other pages ask the
                // bridge for carInfo.
                boolean isMotorCycle = TextUtils.equals(pageVehicleClass, "MOTORCYCLE");
                if (isMotorCycle) {
                    Map<String, Object> map = cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil.toMap(com.dortemex.android.models.ModelsManager.getInstance().getSecondaryCar());
                    if (map != null) {
                        bundle.putString("carInfo", JsonUtil.toJson(map));
                    }
                } else {
                    String carInfo = commonBridgeModule.syncExecute("carInfo", new JavaOnlyMap());
                    if (!TextUtils.isEmpty(carInfo)) {
                        bundle.putString("carInfo", carInfo);
                    }
                }


                // The location is filled in the success callback; an empty or non-string result
                // adds nothing, and the error callback ignores failures.
                commonBridgeModule.execute("getCacheLocation", new JavaOnlyMap(), objects -> {
                    if (objects.length > 0) {
                        Object addressJson = objects[0];
                        if (addressJson instanceof String) {
                            if (!TextUtils.isEmpty((String) addressJson)) {
                                bundle.putString("locationInfo", (String) addressJson);
                                //结构化的地址信息
                                Bundle locationV1 = RNMapUtil.strLocationToMap((String) addressJson);
                                bundle.putBundle("locationV1", locationV1);
                            }
                        }
                    }
                }, objects -> {
                });

            } catch (Exception e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }
            boolean success = false;
            // With the new engine the module must be registered in mRNEngineer, or the error view
            // is shown. With the older runtime registration is checked in RNEnvMonitor, except for
            // externally served bundles, which are always accepted.
            if (useNewEngineer) {
                /**
                 * 无法找到对应的模块，提示错误，说明有问题
                 */
                success = mRNEngineer.componentIsRegister(mModuleName);
                if (!success) {
                    showError(mModuleName + "组件没有注册");
                    useErrorTipView();
                    RNReportUtils.reportFlow("RN页面Component未注册", "page " + mModuleName);
                } else {
                    mReactContainerDelegate = new ReactContainerDelegate(this, mModuleName, bundle);
                    if (useNewEngineer) {
                        mReactContainerDelegate.setRNEngineer(mRNEngineer);
                    }
                    mReactContainerDelegate.onCreate(savedInstanceState);
                    // The root view is registered with the emitter under the page id before the
                    // emitter's onCreate.
                    lifecycleManager.addRootView(mPageInstanceId, mReactContainerDelegate.getRootView());
                    lifecycleManager.onCreate();

                    if (success) {
                        RNReportUtils.reportFlow("RN页面创建成功"
                                , "page " + mModuleName, String.valueOf(mRetryTime));
                    }
                }
            } else {
                /**
                 * 无法找到对应的模块，提示错误，说明有问题
                 */
                if (checkIsDev() || RNEnvMonitor.getInstance().componentIsRegister(mModuleName)) {
                    mReactContainerDelegate = new ReactContainerDelegate(this, mModuleName, bundle);
                    if (useNewEngineer) {
                        mReactContainerDelegate.setRNEngineer(mRNEngineer);
                    }
                    mReactContainerDelegate.onCreate(savedInstanceState);
                    lifecycleManager.addRootView(mPageInstanceId, mReactContainerDelegate.getRootView());
                    lifecycleManager.onCreate();
                    success = true;
                } else {
                    showError(mModuleName + "组件没有注册");
                    useErrorTipView();
                    RNReportUtils.reportFlow("RN页面Component未注册", "page " + mModuleName);
                }
                if (success) {
                    RNReportUtils.reportFlow("RN页面创建成功"
                            , "page " + mModuleName, String.valueOf(mRetryTime));

                }
            }
            // Recorded only when nothing above threw.
            recordTTIPhase("rootViewLoadEndTime");
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            ExceptionReporter.logErrorStep("RN", "RN页面加载出现异常", e.getMessage(), "");
            e.printStackTrace();
            showError("create delegate exception: " + e.getMessage());
            useErrorTipView();
        }
    }

    private void recordTTIPhase(String tag) {
        if (ttiPhase == null) {
            return;
        }
        ttiPhase.stepTTIPhase(tag);
    }

    /**
     * 使用依附的bundle 开始rn的逻辑展示
     */
    private void loadBundleWithPackageInfo(RNPackageInfo packageInfo) {
        // A false result from loadBundleCheckRepeat is only reported; the caller still goes on to
        // create the delegate.
        if (!THRNPackageLoadUtils.loadBundleCheckRepeat(getApplication(), packageInfo)) {
            RNReportUtils.reportFlow("RN页面加载bundle失败", "");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    public void onH5MagEventForRnContainer(H5MagEvent event) {
        // Events without a name are ignored; an event with a page id is handled only by the page
        // with that id, while one without a page id reaches every open container.
        if (event == null || TextUtils.isEmpty(event.getEventName())) {
            return;
        }

        if (!TextUtils.isEmpty(event.getPageId()) && !TextUtils.equals(mPageInstanceId, event.getPageId())) {
            return;
        }

        // Only offersheet-confirm-onlineService is forwarded, with its params, to JavaScript
        // through the current React context.
        if (TextUtils.equals(EVENT_OFFERSHEET_CONFIRM_ONLINE_SERVICE, event.getEventName())) {
            RNEventEmitterUtil.sendEvent(RNEnvMonitor.getInstance().getReactContext(),
                    EVENT_OFFERSHEET_CONFIRM_ONLINE_SERVICE, event.getParams());
        }
    }
}
