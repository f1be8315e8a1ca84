/*
 * Hosts one React Native page inside a tab fragment: it reads the business and module names from
 * the fragment arguments, prepares the engine and package, and then builds a
 * ReactContainerDelegate that renders the page. Control runs from onCreateView into setupOnCreate.
 * That method either waits for an engine or common-bundle callback, or calls loadPackage at once.
 * A successful load ends in createDelegateWithBundle, which passes arguments and bridge data to
 * the page as initial properties. The fields mWaiting, mShowError and mReactContainerDelegate are
 * shared by these steps and decide whether the placeholder, loading, error or page view is shown.
 * Back presses, lifecycle calls and the window's soft-input mode are routed between the activity,
 * the delegate and RNLifecycleEmitter.
 */
package cn.DorteMex.rn;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.monitor.ExceptionReporter;
import app.promotion.PromotionIdentifierManager;
import cn.DorteMex.Activity.Base.BaseTuHuTabFragment;
import cn.DorteMex.Activity.CommonProductList.RouteUrlParams;
import cn.DorteMex.rn.excludebundle.ExcludeAssetBundleManager;
import cn.DorteMex.rn.modelUtils.RNMapUtil;
import cn.DorteMex.rn.placeholder.PlaceHolderFactory;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.TuHuStateManager;
import cn.DorteMex.util.LoadingDialogs;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.ObjectRegistrar;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.permission.PrivacyDialogManager;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.util.DisplayUtil;
import cn.dortemex.util.Util;

import com.alibaba.fastjson.JSON;
import com.core.android.R;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.dortemex.rn.CommonBundleRunEndListener;
import com.dortemex.rn.IRNContentViewListener;
import com.dortemex.rn.ReactContainerDelegate;
import com.dortemex.rn.THRNSDK;
import com.dortemex.rn.bridge.CommonBridgeModule;
import com.dortemex.rn.bundle.RNPackageInfo;
import com.dortemex.rn.bundle.THRNPackageLoadUtils;
import com.dortemex.rn.bundle.excludeAsset.ExcludeAssetResult;
import com.dortemex.rn.delegate.RNActivityContainerDelegate;
import com.dortemex.rn.delegate.ReactActivityContainerView;
import com.dortemex.rn.engine.IComponentRegisterListener;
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

import org.greenrobot.eventbus.EventBus;
import trace.TraceablePage;
import rn.bridge.RNLifecycleEmitter;

/**
 * Acts as the React back-button handler, so presses the page does not consume come back here
 * through invokeDefaultOnBackPressed, and as the content-view listener that can ask the activity
 * to go back.
 */
public class ReactNativeContainerFragment extends BaseTuHuTabFragment implements TraceablePage, DefaultHardwareBackBtnHandler, IRNContentViewListener {

    private static final String TAG = "ReactNativeContainerFragment#";
    private static final String CAR_ASSISTANT_BIZ = "carassistant";
    private static final String CAR_ASSISTANT_PATH = "/carAssistant";
    /**
     * Used when the page sits above a tab bar, so the window resizes for the keyboard instead of
     * letting it cover the content.
     */
    private static final int EMBEDDED_SOFT_INPUT_MODE = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
    /**
     * Bottom padding in dp used for an embedded page whose arguments give no positive
     * tabbarBottomHeight.
     */
    private static final int EMBEDDED_TAB_BOTTOM_OFFSET_DP = 52;
    private String mBizName;
    private String mModuleName;
    /**
     * Set only by showError and never cleared in this class; setupOnCreate reads it to choose the
     * error tip over the loading or page view.
     */
    private boolean mShowError;
    /**
     * True while an engine callback or a package load is pending; setupOnCreate shows the loading
     * view while it is set, and hideLoadDialog or a load success clears it.
     */
    private boolean mWaiting;

    private CommonBundleRunEndListener mCommonBundleEndListener;

    /**
     * Lets only the first resume with a root view defer the emitter's onResume until the root view
     * has been attached.
     */
    private boolean firstAppear = true;
    private ReactContainerDelegate mReactContainerDelegate;
    private ReactActivityContainerView mContainerView;
    /**
     * Read once when the fragment is constructed and used for its whole life to pick between the
     * engineer path and the legacy common-bundle path.
     */
    private boolean useNewEngineer = RNInitUtils.useNewEngineer();
    /**
     * Incremented on each reload tap and attached to flow reports, so retries can be told apart.
     */
    private int mRetryTime = 0;
    /**
     * Kept so onDestroy can remove the same listener that loadPackage registered for this module.
     */
    private IComponentRegisterListener mComponentRegisterListener = null;
    private IRNEngineer mRNEngineer;

    private RNLifecycleEmitter lifecycleManager;

    private Handler mBundleHandler;
    private Runnable mBundleRunnable;

    private Dialog mDialog;

    private OnBackPressedCallback mBackPressedCallback;

    /**
     * Set at the start of setupOnCreate; it is passed to the page as "startTime" and used to time
     * setupOnCreate.
     */
    private long startTime;
    /**
     * Read from the "exitAnimType" argument; animBackPressed maps it to a window transition.
     */
    private String exitAnimType;

    /**
     * Kept across view recreations so the same container can be returned again; onCreateView
     * rebuilds it only when its context no longer matches.
     */
    private FrameLayout rootLayout;
    /**
     * Set through setTopPadding; it only takes effect if set before onCreateView runs.
     */
    private int topPadding = 0;
    private boolean hideTitle = false;
    /**
     * Null until the embedded mode is first applied; it then holds the window's earlier mode so it
     * can be put back.
     */
    @Nullable
    private Integer savedSoftInputMode;


    /**
     * 沉浸式状态栏
     */
    private void setStatusBarTranslucent() {
        //设置Window透明
        if (getActivity() == null) {
            return;
        }
        // Layout-fullscreen flags let the content draw under the status bar, and the transparent
        // color makes that bar see-through.
        if (getActivity().getWindow() != null) {
            Window window = getActivity().getWindow();
            View view = window.getDecorView();
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    private void applyEmbeddedSoftInputMode() {
        if (getActivity() == null) {
            return;
        }
        Window window = getActivity().getWindow();
        if (window == null) {
            return;
        }
        // The mode must be saved before it is overwritten, or the restore would have only
        // ADJUST_RESIZE to put back.
        saveSoftInputModeIfNeeded(window);
        window.setSoftInputMode(EMBEDDED_SOFT_INPUT_MODE);
    }

    private void restoreSoftInputModeOnly() {
        if (savedSoftInputMode == null || getActivity() == null) {
            return;
        }
        Window window = getActivity().getWindow();
        if (window == null) {
            return;
        }
        // savedSoftInputMode is not cleared here. Later applies therefore keep the first captured
        // mode, and every restore returns to the window's mode from before this fragment changed
        // it.
        window.setSoftInputMode(savedSoftInputMode);
    }

    private void saveSoftInputModeIfNeeded(Window window) {
        if (savedSoftInputMode != null || window == null) {
            return;
        }
        savedSoftInputMode = window.getAttributes().softInputMode;
    }

    /**
     * The page counts as embedded in three cases: a positive "tabbarBottomHeight", a "ru_key"
     * containing "/carAssistant", or biz "carassistant". For example, biz "carassistant" with no
     * height gives true.
     */
    private boolean shouldUseEmbeddedSoftInput() {
        Bundle intentBundle = getArguments();
        if (intentBundle == null) {
            return false;
        }
        if (intentBundle.getInt("tabbarBottomHeight", 0) > 0) {
            return true;
        }
        String ruKey = intentBundle.getString("ru_key");
        if (!TextUtils.isEmpty(ruKey) && ruKey.contains(CAR_ASSISTANT_PATH)) {
            return true;
        }
        return TextUtils.equals(intentBundle.getString("biz"), CAR_ASSISTANT_BIZ);
    }

    @Override
    public void onBackPressedListener(boolean switchPage) {
        // Only a request that asks to switch page sends the press to the activity; otherwise
        // nothing happens.
        if (switchPage && getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ObjectRegistrar.registerIfAbsent(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        // When the fragment's view is recreated, the old rootLayout is detached from its former
        // parent before being returned, because a view can have only one parent.
        if (rootLayout == null) {
            rootLayout = new FrameLayout(inflater.getContext());
            rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            ViewGroup p = (ViewGroup) rootLayout.getParent();
            if (p != null) {
                p.removeView(rootLayout);
            }
            // Compares against the parent's context, or the fragment's context when there is no
            // parent. A mismatch, for example after the activity was recreated, forces a fresh
            // FrameLayout.
            boolean hasNoContext = parent != null ? rootLayout.getContext() != parent.getContext() : rootLayout.getContext() != getContext();
            if (hasNoContext) {
                rootLayout = new FrameLayout(inflater.getContext());
                rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }

        // The later setPadding call below sets all four sides, so once it runs the top padding
        // becomes naviViewHeight rather than topPadding.
        if (topPadding != 0) {
            rootLayout.setPadding(0, topPadding, 0, 0);
        }
        int naviViewHeight = 0;
        int tabbarBottomHeight = 0;
        if (getArguments() != null) {
            naviViewHeight = getArguments().getInt("naviViewHeight");
            tabbarBottomHeight = getArguments().getInt("tabbarBottomHeight");
        }
        // Example: biz "carassistant" with no tabbarBottomHeight turns the bottom offset into 52
        // dp, which is then converted to pixels below.
        if (shouldUseEmbeddedSoftInput() && tabbarBottomHeight <= 0) {
            tabbarBottomHeight = EMBEDDED_TAB_BOTTOM_OFFSET_DP;
        }
        boolean updatePadding = naviViewHeight > 0 || tabbarBottomHeight > 0;
        if (updatePadding) {
            // Negative values are clamped to zero. For example, naviViewHeight -10 with a tab bar
            // height of 52 gives top padding 0 and bottom padding dpToPx(52).
            naviViewHeight = Math.max(0, naviViewHeight);
            tabbarBottomHeight = Math.max(0, tabbarBottomHeight);
            rootLayout.setPadding(0, DisplayUtil.dpToPx(getContext(), naviViewHeight), 0, DisplayUtil.dpToPx(getContext(), tabbarBottomHeight));
        }
        // When the host already supplies space at the top, the container view built later hides
        // its own title.
        if (topPadding > 0 || naviViewHeight > 0) {
            hideTitle = true;
        }
        // Runs on every view creation, so engine checks and loading start again each time the view
        // is rebuilt.
        setupOnCreate();
        return rootLayout;
    }

    public void setupOnCreate() {
        startTime = System.currentTimeMillis();
        // The emitter is created before the privacy check, so the lifecycle callbacks can rely on
        // it even when setup stops early.
        lifecycleManager = new RNLifecycleEmitter(getApplication());
        // While the privacy agreement is shown, setup stops here: no back callback, no data and no
        // delegate are set up.
        if (PrivacyDialogManager.getInstance().showAgreement(getActivity())) {
            return;
        }
        backPressed();
        if (shouldUseEmbeddedSoftInput()) {
            applyEmbeddedSoftInputMode();
        } else {
            setStatusBarTranslucent();
        }
        // An empty biz or module marks the error here, which skips loading below and leads to the
        // error tip.
        initDataFromIntent();
        // The placeholder stays until setContentView replaces the root's children with a loading,
        // error or page view.
        usePlaceHolderView();
        // checkIsDev is true when RNInitUtils.USE_LOCAL is false. In that mode the engine is only
        // initialised (and the new engine fetched when enabled), no bundle is loaded from config,
        // and the delegate is created directly further down.
        if (checkIsDev()) {
            checkAndInit();
            if (useNewEngineer) {
                mRNEngineer = RNEngineerManager.getInstance(getApplication()).getEngineer(mBizName);
                lifecycleManager.setEngine(mRNEngineer);
            }
        } else {
            RNReportUtils.reportFlow("RN页面引擎页面初始化", "");
            //如果没有公共包，使用内置版本
            if (!RNEnvMonitor.getInstance().hasPub()) {
                // The stored version for "public" is paired with the assets bundle path, so the
                // built-in common bundle is recorded as loaded.
                String version = RNStorageUtils.getBizNewPackageVersion("public");
                RNEnvMonitor.getInstance().updateBundle(PackageItemBean.createDefaultBeanWithBiz("public"), RNBundlePathManager.getInstance().getAssetsBundlePath("public"), version, true);
            }
            if (useNewEngineer) {
                //如果没有初始化，则进行初始化
                if (!RNInitUtils.checkIsInit(getApplication())) {
                    checkAndInit();
                }
                mRNEngineer = RNEngineerManager.getInstance(getApplication()).getEngineer(mBizName);
                lifecycleManager.setEngine(mRNEngineer);
                // READY waits for the running callback, which later calls loadPackage. ERROR and
                // UNAVAILABLE show the error at once. Any other status leaves mWaiting as it was,
                // so the page may be loaded straight away below.
                if (mRNEngineer.engineerStatus() == RNEngineerStatus.READY) {
                    mWaiting = true;
                    mRNEngineer.addRunningCallback(() -> rnInitSuccessCallBack());
                } else if (mRNEngineer.engineerStatus() == RNEngineerStatus.ERROR) {
                    showErrorWithRNNotInit();
                    mWaiting = false;
                } else if (mRNEngineer.engineerStatus() == RNEngineerStatus.UNAVAILABLE) {
                    if (RNEngineerManager.getInstance(getApplication()).isNoSpaceLeft()) {
                        // Remembered for createContainerView, which then shows the out-of-space
                        // tip in the error view.
                        mNoSpaceLoadSoFile = true;
                    }
                    showErrorWithRNNotInit();
                    mWaiting = false;
                }
            } else {
                if (!RNInitUtils.checkIsInit(getApplication())) {
                    RNReportUtils.reportFlow("RN页面引擎未初始化", "");
                    mCommonBundleEndListener = () -> rnInitSuccessCallBack();
                    needEngineerCallBack();
                    checkAndInit();
                    // Init is checked again right after checkAndInit; if the engine is still not
                    // ready, the page shows the error instead of waiting.
                    if (!RNInitUtils.checkIsInit(getApplication())) {
                        showErrorWithRNNotInit();
                        mWaiting = false;
                    }
                }
            }
        }
        // Load decision for the release path. A native error shows the error. The new engine loads
        // at once. The legacy path loads only after the common bundle has run; before that it
        // registers a callback and waits.
        if (!mShowError && !checkIsDev()) {
            if (checkNativeError()) {
                showErrorAndReport("native error");
            } else if (!mWaiting) {
                if (!useNewEngineer) {
                    if (RNEnvMonitor.getInstance().getCommonBundleHasRun()) {
                        checkBundleWithConfig();
                    } else {//等待执行完毕
                        needEngineerCallBack();
                    }
                } else {
                    checkBundleWithConfig();
                }
            }
        }
        String infoCode = "";
        if (mBizName != null) {
            infoCode += "业务线：" + mBizName;
        }
        if (mModuleName != null) {
            infoCode += "模块：" + mModuleName;
        }
        RNReportUtils.reportFlow("RN页面创建", infoCode);
        // loadPackage sets mWaiting before its result arrives, so a load started above normally
        // lands in the loading branch. Only the dev path builds the delegate directly here.
        if (mShowError) {
            useErrorTipView();
        } else if (mWaiting) {
            useLoadingView();
        } else if (checkIsDev()) {
            createDelegateWithBundle(null);
        }
        long time = (System.currentTimeMillis() - startTime);

        RNReportUtils.reportPerformanceForPage("RN页面onCreate耗时", time, new PerformancePageInfo(mModuleName, RNEnvMonitor.getInstance().getRNPackageInfo(mBizName)));
    }

    /**
     * Set only in the UNAVAILABLE branch, and read once when the container view is first built.
     */
    private boolean mNoSpaceLoadSoFile;

    @SuppressLint("RestrictedApi")
    @Override
    public void onDestroy() {
        // Puts the window's soft-input mode back before teardown, so the hosting activity keeps
        // its own mode after this page is gone.
        restoreSoftInputModeOnly();
        super.onDestroy();
        if (checkDelegateNotNull()) {
            mReactContainerDelegate.onDestroy();
        }
        // lifecycleManager is created in setupOnCreate before the privacy check, so it is set
        // only when onCreateView has run.
        if (lifecycleManager != null) {
            lifecycleManager.onDestroy();
        }
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        // Both handler and runnable must be set before a pending callback can be removed.
        if (mBundleHandler != null && mBundleRunnable != null) {
            mBundleHandler.removeCallbacks(mBundleRunnable);
        }
        RNEnvMonitor.getInstance().clearCommonBundleRunListener();
        // Removes the listener by module name, matching how loadPackage added it.
        RNEnvMonitor.getInstance().removeComponentRegisterListener(mModuleName, mComponentRegisterListener);
        // Unregisters only when registered, since unregistering a subscriber that was never
        // registered only logs a warning.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // The callback is disabled first so the activity's onBackPressed, called in
        // animBackPressed, goes to the next handler and does not re-enter this fragment.
        if (mBackPressedCallback != null) {
            mBackPressedCallback.setEnabled(false);
        }
        animBackPressed();
    }

    public void backPressed() {

        if (getActivity() != null) {
            // A callback from an earlier view is removed first, so recreating the view never
            // stacks two handlers.
            if (mBackPressedCallback != null) {
                mBackPressedCallback.remove();
            }
            mBackPressedCallback = new OnBackPressedCallback(true) {

                @Override
                public void handleOnBackPressed() {
                    // The callback disables itself while going back so the activity's own
                    // onBackPressed, called from animBackPressed, reaches the next handler instead
                    // of looping back into this one.
                    setEnabled(false);
                    // A delegate that returns true took the press itself, so the callback is
                    // re-enabled for the next press. With no delegate, or a false return, the
                    // fragment leaves.
                    if (checkDelegateNotNull() && !mReactContainerDelegate.onBackPressed()) {
                        animBackPressed();
                    } else if (!checkDelegateNotNull()) {
                        animBackPressed();
                    } else {
                        setEnabled(true);
                    }

                }
            };
            // Passing the fragment as lifecycle owner keeps the callback active only while the
            // fragment is started.
            getActivity().getOnBackPressedDispatcher().addCallback(this, mBackPressedCallback);
        }
    }

    private void animBackPressed() {
        if (getActivity() == null || Util.isContextInvalid(getActivity())) {
            return;
        }
        // overridePendingTransition must follow the back navigation directly to apply. "0" to "3"
        // pick a slide, no animation, a fade or an action-sheet pair; null or any other value
        // keeps the default.
        getActivity().onBackPressed();
        if (exitAnimType != null) {
            switch (exitAnimType) {
                case "0":
                    getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    break;
                case "1":
                    getActivity().overridePendingTransition(0, 0);
                    break;
                case "2":
                    getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    break;
                case "3":
                    getActivity().overridePendingTransition(R.anim.actionsheet_dialog_in, R.anim.actionsheet_dialog_out);
                    break;
            }

        }
    }

    private void checkAndInit() {
        RNInitUtils.checkAndInit(getApplication());
    }

    private void initDataFromIntent() {
        // getIntentBundle returns an empty Bundle rather than null, so this check always passes.
        Bundle bundle = getIntentBundle();
        if (bundle != null) {
            mBizName = bundle.getString("biz");
            mModuleName = bundle.getString("module");
            exitAnimType = bundle.getString("exitAnimType");
            // An empty biz or module marks the error and skips routerParams decoration; the names
            // stay stored for later error text.
            if (TextUtils.isEmpty(mBizName) || TextUtils.isEmpty(mModuleName)) {
                showErrorAndReport("biz or module empty");
                return;
            }
            decorateRouterParams(mBizName, mModuleName, bundle);

        }
    }

    /**
     * valtaRa 页面补充 routerParams
     */
    private void decorateRouterParams(String bizName, String moduleName, @NonNull Bundle bundle) {
        // Only the valtaRa ValtaRaPage route with an origin_uri gets routerParams
        // built from that URI.
        if (!TextUtils.equals(bizName, "valtaRa")
                || !TextUtils.equals(moduleName, "ValtaRaPage")
                ||
                bundle.getParcelable("origin_uri") == null) {
            return;
        }
        // The query parameters of origin_uri are stored as JSON under "routerParams" in the
        // arguments themselves, so createDelegateWithBundle later copies them into the page's
        // initial properties.
        String paramsJson = JsonUtil.toJson(RouteUrlParams.Companion.parseQueryParams(TextUtil.nullToEmpty(bundle.getParcelable("origin_uri").toString())));
        bundle.putString("routerParams", paramsJson);

    }


    private boolean checkIsResumed() {
        Bundle bundle = getIntentBundle();
        // Without "lazyResumed", the page counts as resumed even if the fragment is not; with it,
        // the real resumed state decides.
        boolean lazyResumed = bundle.getBoolean("lazyResumed", false);
        if (!lazyResumed) {
            return true;
        }
        return isResumed();
    }

    @Override
    public void onResumeFragment() {
        isResumed();
        // Applied again on each resume, because onHiddenChanged restores the original mode when
        // the tab is hidden.
        if (shouldUseEmbeddedSoftInput()) {
            applyEmbeddedSoftInputMode();
        }
        if (checkDelegateNotNull()) {
            mReactContainerDelegate.onResume();
        }
        // On the first appearance the emitter's onResume is posted to the root view, so it runs
        // after the root view has been attached. Later resumes, or a missing root view, call it at
        // once.
        if (firstAppear && checkDelegateNotNull() && mReactContainerDelegate.getRootView() != null) {
            firstAppear = false;
            mReactContainerDelegate.getRootView().post(() -> lifecycleManager.onResume());
        } else {
            lifecycleManager.onResume();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            // Restoring on hide lets other tabs use the activity's own keyboard mode;
            // onResumeFragment puts the embedded mode back.
            restoreSoftInputModeOnly();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPauseFragment() {
        isResumed();
        if (checkDelegateNotNull()) {
            mReactContainerDelegate.onPause();
        }
        // Called even without a delegate, since the emitter exists from setupOnCreate on.
        lifecycleManager.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (checkDelegateNotNull()) {
            mReactContainerDelegate.onActivityResult(requestCode, resultCode, data);
        }
    }

    private boolean checkDelegateNotNull() {
        return mReactContainerDelegate != null;
    }

    private boolean checkNativeError() {
        if (useNewEngineer) {
            // Depends on mRNEngineer, which setupOnCreate assigns on the engineer path before any
            // call here.
            return mRNEngineer.isError();
        } else {
            return THRNSDK.getInstance(getApplication()).getErrorManager().hasNativeError();
        }
    }

    /**
     * A delegate built after the fragment already resumed missed that onResume, so it is forwarded
     * here when the page counts as resumed.
     */
    private void createDelegateAndResume() {
        createDelegateWithBundle(null);
        if (checkDelegateNotNull() && checkIsResumed()) {
            mReactContainerDelegate.onResume();
            lifecycleManager.onResume();
        }
    }

    private void createDelegateWithBundle(Bundle bundle) {
        try {
            Bundle intentBundle = getIntentBundle();
            Bundle initialProperties = new Bundle();
            initialProperties.putLong("startTime", startTime);
            if (intentBundle != null) {
                // Bundle.getString returns null for a non-String value, so such keys are copied as
                // null strings. Example: a boolean "isExternalLink" true first becomes null here
                // and is then put back as a boolean just below.
                for (String key : intentBundle.keySet()) {
                    try {
                        String value = intentBundle.getString(key);
                        initialProperties.putString(key, value);
                    } catch (Exception e) {
                        DTReportAPI.reportException(e, null);
                        e.printStackTrace();
                    }
                }
                if (intentBundle.containsKey("isExternalLink")) {
                    initialProperties.putBoolean("isExternalLink", intentBundle.getBoolean("isExternalLink", false));
                } else {
                    initialProperties.putBoolean("isExternalLink", false);
                }

                // "ttiStartTime" is a long, so it too must be copied again with its own type after
                // the string loop.
                if (intentBundle.containsKey("ttiStartTime")) {
                    initialProperties.putLong("ttiStartTime", intentBundle.getLong("ttiStartTime"));
                }
            }
            // The same page instance id also keys the root view in the lifecycle emitter below.
            initialProperties.putString("pageInstanceId", mPageInstanceId);
            initialProperties.putString("referUrl", TuHuStateManager.referUrl);

            String bizMark = PromotionIdentifierManager.getIdentifier();
            if (!TextUtils.isEmpty(bizMark)) {
                initialProperties.putString("bizMark", bizMark);
            }

            // The page gets the full route: "origin_complete_url" when it is non-empty, otherwise
            // origin_uri as a string. For example, an empty complete URL falls back to the URI
            // text.
            if (intentBundle != null
                    && intentBundle.containsKey("origin_uri")
                    && intentBundle.getParcelable("origin_uri") != null) {
                Uri uri = intentBundle.getParcelable("origin_uri");
                if (uri != null) {
                    // 传递完整的路由地址
                    String completeRouteUrl = uri.toString();
                    if (intentBundle.containsKey("origin_complete_url")) {
                        String completeUrl = intentBundle.getString("origin_complete_url");
                        if (!TextUtils.isEmpty(completeUrl)) {
                            completeRouteUrl = completeUrl;
                        }
                    }
                    initialProperties.putString("completeRouteUrl", completeRouteUrl);
                }
            }

            // The versions of all loaded bundles are sent as one JSON string.
            initialProperties.putString("bundleVersions", JSON.toJSONString(RNEnvMonitor.getInstance().getLoadedVersion()));

            // 补充参数
            try {
                // Local bridge calls fill in city and car info when they return non-empty text. A
                // failure here is reported but does not stop page creation.
                CommonBridgeModule localBridge = new CommonBridgeModule(null);
                String cityInfo = localBridge.syncExecute("cityInfo", new JavaOnlyMap());
                if (!TextUtils.isEmpty(cityInfo)) {
                    initialProperties.putString("cityInfo", cityInfo);
                }
                String carInfo = localBridge.syncExecute("carInfo", new JavaOnlyMap());
                if (!TextUtils.isEmpty(carInfo)) {
                    initialProperties.putString("carInfo", carInfo);
                }
                // The location callback writes into the same initialProperties object, adding both
                // the raw string and a converted bundle; errors are dropped by the empty handler.
                localBridge.execute("getCacheLocation", new JavaOnlyMap(), result -> {
                    if (result.length > 0 && result[0] instanceof String) {
                        String locationInfo = (String) result[0];
                        if (!TextUtils.isEmpty(locationInfo)) {
                            initialProperties.putString("locationInfo", locationInfo);
                            initialProperties.putBundle("locationV1", RNMapUtil.strLocationToMap(locationInfo));
                        }
                    }
                }, e -> {
                });
            } catch (Exception e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }

            if (useNewEngineer) {
                // On the engineer path the module must be registered on that engineer; otherwise
                // the error tip is shown and no delegate is made.
                if (!mRNEngineer.componentIsRegister(mModuleName)) {
                    showError(mModuleName + "组件没有注册");
                    useErrorTipView();
                    RNReportUtils.reportFlow("RN页面Component未注册", "page " + mModuleName);
                    return;
                }
                mReactContainerDelegate = new ReactContainerDelegate(getActivity(), mModuleName, initialProperties);
                mReactContainerDelegate.setContentViewListener(this);
                if (useNewEngineer) {
                    mReactContainerDelegate.setRNEngineer(mRNEngineer);
                }
                // Every caller in this class passes null here, so the delegate starts without
                // saved state.
                mReactContainerDelegate.onCreate(bundle);
                // The root view is registered with the emitter before onCreate, so the emitter can
                // target it from the first event.
                lifecycleManager.addRootView(mPageInstanceId, mReactContainerDelegate.getRootView());
                lifecycleManager.onCreate();

                RNReportUtils.reportFlow("RN页面创建成功", "page " + mModuleName, String.valueOf(mRetryTime));
            } else if (checkIsDev() || RNEnvMonitor.getInstance().componentIsRegister(mModuleName)) {
                mReactContainerDelegate = new ReactContainerDelegate(getActivity(), mModuleName, initialProperties);
                mReactContainerDelegate.setContentViewListener(this);
                if (useNewEngineer) {
                    mReactContainerDelegate.setRNEngineer(mRNEngineer);
                }
                mReactContainerDelegate.onCreate(bundle);
                lifecycleManager.addRootView(mPageInstanceId, mReactContainerDelegate.getRootView());
                lifecycleManager.onCreate();

                RNReportUtils.reportFlow("RN页面创建成功", "page " + mModuleName, String.valueOf(mRetryTime));
            } else {
                showError(mModuleName + "组件没有注册");
                useErrorTipView();
                RNReportUtils.reportFlow("RN页面Component未注册", "page " + mModuleName);
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
            showError("create delegate exception: " + e.getMessage());
            useErrorTipView();
        }
    }

    private void setTitle() {
    }

    private void showTitleBar() {
    }

    private void hideTitleBar() {
    }

    private void setLeftIcon() {
    }

    @SuppressLint("ResourceType")
    private void setRightIcon() {
    }

    private void onRightClick() {
    }

    private void onLeftClick() {
    }

    private void onTitleClick() {
    }

    private void showError(String content) {
        // Only marks the error and reports it with the retry count; callers must switch to the
        // error view themselves.
        mShowError = true;
        RNReportUtils.reportFlow("RN页面展示兜底提示", content, String.valueOf(mRetryTime));
    }

    /**
     * 错误处理封装
     */
    private void showErrorAndReport(String error) {
        // The business and page names are added so each report identifies the page.
        error += " bizName = " + mBizName + " page = " + mModuleName;
        showError(error);
        RNReportUtils.reportError("RN原生异常", new Exception(error));
    }

    private void showErrorWithRNNotInit() {
        String error = "RN页面无法展示，没有初始化引擎 ";
        showError(error);
        // The environment monitor's state goes only into the reported exception; the flow report
        // keeps the short text.
        error += RNEnvMonitor.getInstance().toString();
        RNReportUtils.reportError("RN原生异常", new Exception(error));
    }

    private void useErrorTipView() {
        // The container view is built once and reused for both the error and the loading states.
        if (mContainerView == null) {
            createContainerView();
        }
        mContainerView.showTitleAndTip();
        setContentView(mContainerView);
    }

    /**
     * 使用加载提示
     */
    private void useLoadingView() {
        if (mContainerView == null) {
            createContainerView();
        }
        mContainerView.hideTitleAndTip();
        setContentView(mContainerView);
        // The dialog is created once and reused; hideLoadDialog only hides it, and onDestroy
        // dismisses it.
        if (mDialog == null) {
            mDialog = LoadingDialogs.createLoadingDialog(getActivity());
        }
        if (mDialog != null) {
            mDialog.show();
        }
    }

    private void createContainerView() {
        // Title hiding and the no-space tip are applied only here, so they reflect the state at
        // first creation.
        if (mContainerView != null) {
            return;
        }
        mContainerView = new ReactActivityContainerView(getContext());
        mContainerView.findViewById(R.id.rn_back).setVisibility(View.GONE);
        if (hideTitle) {
            mContainerView.hideTitle();
        }

        if (mNoSpaceLoadSoFile) {
            mContainerView.setTipContent(getResources().getString(R.string.rn_no_space_tip));
        }

        mContainerView.setDelegate(new RNActivityContainerDelegate() {
            @Override
            public void onReload() {
                mRetryTime++;
                // While a native error persists, a reload cannot help, so the user is told to
                // restart or upgrade instead.
                if (checkNativeError()) {
                    NotifyMsgHelper.showMessage(getContext(), "请重新启动APP或者升级APP版本");
                    ExceptionReporter.logErrorStep("RN", "RN兜底页面重试", "RN原生运行时异常", "");
                } else {
                    useLoadingView();
                    loadPackage();
                    // The retry report needs package info for its key and version, so it is sent
                    // only when that info exists.
                    if (hasPackageInfo()) {
                        RNPackageInfo info = RNEnvMonitor.getInstance().getRNPackageInfo(getBizName());
                        RNReportUtils.reportFlow("点击重试", info.getKey(), info.getVersion(), "");
                    }

                }
            }

            @Override
            public void onTitleClick() {
                ReactNativeContainerFragment.this.onTitleClick();
            }

            @Override
            public void onLeftClick() {
                ReactNativeContainerFragment.this.onLeftClick();
            }

            @Override
            public void onRightClick() {
                ReactNativeContainerFragment.this.onRightClick();
            }

            @Override
            public void setTitle() {
                ReactNativeContainerFragment.this.setTitle();
            }

            @Override
            public void hideTitleBar() {
                ReactNativeContainerFragment.this.hideTitleBar();
            }

            @Override
            public void showTitleBar() {
                ReactNativeContainerFragment.this.showTitleBar();
            }

            @Override
            public void setLeftIcon() {
                ReactNativeContainerFragment.this.setLeftIcon();
            }

            @Override
            public void setRightIcon() {
                ReactNativeContainerFragment.this.setRightIcon();
            }
        });
    }

    private Application getApplication() {
        // Returns null once the fragment is detached; callers pass it on without a check.
        if (getActivity() == null) {
            return null;
        }
        return getActivity().getApplication();
    }

    private String getBizName() {
        return mBizName;
    }

    private Bundle getIntentBundle() {
        Bundle bundle = getArguments();
        // An empty Bundle stands in for missing arguments, so lookups return their defaults
        // instead of failing.
        return bundle == null ? new Bundle() : bundle;
    }

    @Override
    public String getScreenUrl() {
        return getIntentBundle().getString("ru_key");
    }

    private boolean hasPackageInfo() {
        RNPackageInfo info = RNEnvMonitor.getInstance().getRNPackageInfo(mBizName);
        return info != null;
    }

    private void loadPackage() {
        mWaiting = true;
        // A delegate from an earlier view is replaced; the register listener and the load success
        // below create one only while that delegate is still current, so one load creates one.
        ReactContainerDelegate delegateBeforeLoad = mReactContainerDelegate;
        if (RNBundlePathManager.getInstance().isHermes()) {
            // With Hermes, the page may be built when its component registers. The work switches
            // to the UI thread before touching views.
            mComponentRegisterListener = componentName -> {
                PerformanceUtils.sendMessage(new PerformanceMessage(PerformanceMarkerConstants.BUNDLE_LOAD_END, mBizName));

                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        if (mReactContainerDelegate != delegateBeforeLoad) {
                            return;
                        }
                        createDelegateAndResume();
                        // After creation, the emitter's resume is posted again to the root view,
                        // so a page built while resumed also gets a resume once it is attached.
                        if (checkDelegateNotNull() && mReactContainerDelegate.getRootView() != null) {
                            mReactContainerDelegate.getRootView().post(() -> {
                                if (checkIsResumed()) {
                                    lifecycleManager.onResume();
                                }
                            });
                        } else {
                            showError("rootView null after component register");
                        }
                    });
                }
            };
            // Registered per module and removed in onDestroy with the same name and listener.
            RNEnvMonitor.getInstance().addComponentRegisterListener(mModuleName, mComponentRegisterListener);
        }

        ExcludeAssetBundleManager.excludeAssetBundle(getContext(), mBizName, true, new ExcludeAssetResult.ExcludeAssetResultListener() {
            @Override
            public void onSuccess() {
                // Success clears the waiting state and hides the dialog before the bundle is run.
                mWaiting = false;
                hideLoadDialog();
                if (useNewEngineer) {
                    RNEngineerManager.getInstance(getApplication()).loadBundle(mRNEngineer, mBizName);
                } else {
                    RNPackageInfo info = RNEnvMonitor.getInstance().getRNPackageInfo(mBizName);
                    // The legacy path runs the bundle only when the SDK already has a React
                    // context.
                    if (THRNSDK.getInstance(getApplication()).hasReactContext()) {
                        loadBundleWithPackageInfo(info);
                    }
                }

                // With Hermes, the page is created here only if the component registered already.
                // Otherwise the listener above creates it; only the first of the two creates it.
                if (RNBundlePathManager.getInstance().isHermes()) {
                    if (RNEnvMonitor.getInstance().componentIsRegister(mModuleName) && mReactContainerDelegate == delegateBeforeLoad) {
                        createDelegateAndResume();
                    }
                } else {
                    // Without Hermes, the page is created as soon as the load succeeds.
                    createDelegateAndResume();
                }
            }

            @Override
            public void onError(String error) {
                // A failed load hides the dialog and shows the error tip with the reload button.
                hideLoadDialog();
                showError(error);
                useErrorTipView();
            }
        });
    }

    /**
     * 请求完配置后再加载
     */
    private void loadPackageAfterRequest() {
        // Package info and its files must both exist after the config request; each missing step
        // is reported with its own message.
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

    private void loadBundleWithPackageInfo(RNPackageInfo info) {
        // A failed or repeated load is only reported as a flow event; it does not show the error
        // view.
        boolean result = THRNPackageLoadUtils.loadBundleCheckRepeat(getApplication(), info);
        if (!result) {
            RNReportUtils.reportFlow("RN页面加载bundle失败", "");
        }
    }

    private boolean checkBundleExist() {
        RNPackageInfo info = RNEnvMonitor.getInstance().getRNPackageInfo(mBizName);
        if (info == null) {
            return false;
        }
        // Info alone is not enough; the monitor also checks that the package file is present.
        return RNEnvMonitor.getInstance().checkPackageFile(info);
    }

    private void checkBundleWithConfig() {
        // Dev mode never loads from config, so this step does nothing there.
        if (checkIsDev()) {
            return;
        }
        loadPackage();
    }

    private boolean checkIsDev() {
        return !RNInitUtils.USE_LOCAL;
    }

    private void hideLoadDialog() {
        // The dialog is hidden rather than dismissed, so useLoadingView can show it again on
        // retry.
        mWaiting = false;
        if (mDialog != null) {
            mDialog.hide();
        }
    }

    private void needEngineerCallBack() {
        // The fragment waits until the common bundle has run; the listener then calls
        // rnInitSuccessCallBack.
        mWaiting = true;
        mCommonBundleEndListener = () -> rnInitSuccessCallBack();
        RNEnvMonitor.getInstance().addCommonBundlerCallBack(mCommonBundleEndListener);
    }

    public void setTopPadding(int padding) {
        // Read only in onCreateView, so it must be set before the view is created.
        topPadding = padding;
    }

    @Override
    public void setContentView(View view) {
        // The placeholder is rebuilt on each call and added first, so it sits under the content in
        // the RelativeLayout.
        View placeHolderView = checkPlaceHolderView();
        RelativeLayout baseLayout = null;
        if (placeHolderView != null) {
            baseLayout = new RelativeLayout(getContext());
            baseLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            baseLayout.addView(placeHolderView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (baseLayout != null) {
            if (view != null) {
                // The view is detached from any earlier parent first, because adding a view that
                // still has a parent throws.
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                baseLayout.addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            fakeSetContentView(baseLayout);
        } else {
            fakeSetContentView(view);
        }

    }

    public void fakeSetContentView(@NonNull View view) {
        // Before onCreateView has built rootLayout there is nowhere to show content, so the call
        // is ignored.
        if (rootLayout == null) {
            return;
        }
        // All earlier children are dropped, so only the latest view is shown.
        rootLayout.removeAllViews();
        rootLayout.addView(view);
    }

    private View checkPlaceHolderView() {
        Bundle bundle = getIntentBundle();
        // Without a "placeHolderType" argument, the module name selects the placeholder; the
        // factory may return null.
        String type = bundle.getString("placeHolderType");
        if (TextUtils.isEmpty(type)) {
            type = mModuleName;
        }

        return PlaceHolderFactory.createPlaceHolderView(getContext(), bundle, type);
    }

    private void usePlaceHolderView() {
        View placeHolderView = checkPlaceHolderView();
        if (placeHolderView != null) {
            fakeSetContentView(placeHolderView);
        }
    }

    @SuppressLint("RestrictedApi")
    private void rnInitSuccessCallBack() {
        // Returns early once the activity is gone or invalid, since loading would need its
        // context.
        if (getActivity() == null || Util.isContextInvalid(getActivity())) {
            return;
        }
        // Engine callbacks may come from other threads, so loading and view changes are moved onto
        // the UI thread.
        getActivity().runOnUiThread(() -> {
            checkBundleWithConfig();
            // An error recorded during loading is reported here, and the error tip replaces the
            // loading view.
            if (mShowError) {
                reportAndUseTip("has error after create react context");
            }
        });
    }

    private void reportAndUseTip(String error) {
        showErrorAndReport(error);
        useErrorTipView();
    }
}
