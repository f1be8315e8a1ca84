/*
 * Drives the marketing popups of one host page. querySchemeData builds a request from the page
 * info, launch URI, location, car and business parameters, and resolveSceneAction splits the
 * returned ShowSchemeData into enter, stay, leave, click and change module actions. Each action
 * passes resolveModuleType's fatigue, time-window and already-shown checks. showModuleAction then
 * picks a dialog, top bar, floating ball or coupon line by module type, often after SceneCacheUtil
 * has prepared its images or animations. Shown and closed popups queue DimensionInfo records,
 * which are reported through the SceneModel. The host lifecycle triggers queries, pauses and
 * teardown, an optional RequestSchemeListener takes over the enter, stay, leave and change steps,
 * and clicks and closes are forwarded to React Native as JSON events.
 */
package cn.DorteMex.marketing;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.Maintenance.domain.PropertyList;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.OrderModuleCouponLineInfo;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.SceneTradeSubmitInfo;
import cn.DorteMex.domain.popup.SensorPopupParams;
import cn.DorteMex.domain.scene.DimensionInfo;
import cn.DorteMex.domain.scene.GlobalFatigueInfo;
import cn.DorteMex.domain.scene.ModuleActionList;
import cn.DorteMex.domain.scene.ModuleExternalDataBean;
import cn.DorteMex.domain.scene.ModuleFatigueInfo;
import cn.DorteMex.domain.scene.PackContent;
import cn.DorteMex.domain.scene.SceneAnalysisInfo;
import cn.DorteMex.domain.scene.SceneAnalysisReg;
import cn.DorteMex.domain.scene.SceneAwardReg;
import cn.DorteMex.domain.scene.SceneCar;
import cn.DorteMex.domain.scene.SceneCouponPack;
import cn.DorteMex.domain.scene.ScenePageInfo;
import cn.DorteMex.domain.scene.ScenePropertyList;
import cn.DorteMex.domain.scene.ShowSchemeData;
import cn.DorteMex.domain.scene.TemplateBean;
import cn.DorteMex.marketing.dialog.SceneCouponListWithSingleCouponDetailDialog;
import cn.DorteMex.marketing.view.SceneBottomCouponPromotionLayout;
import cn.DorteMex.marketing.view.SceneCouponLineComponent;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.DateUtil;
import cn.DorteMex.util.AnalyticsReporter;
import cn.DorteMex.widget.PromotionLayout;
import cn.DorteMex.widget.PromotionNestedScrollView;
import cn.dortemex.util.Util;
import cn.dortemex.util.DisplayUtil;

import com.alibaba.fastjson.JSONObject;
import com.core.android.R;
import com.google.gson.Gson;
import com.dortemex.rn.bridge.JSMessageManager;

import app.core.support.AppContextHolder;

import dsl.core.DSLPageData;

import com.google.gson.reflect.TypeToken;

import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;

import dimen.DimenUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.tsz.afinal.common.observable.BaseMaybeObserverWithRequestId;
import net.tsz.afinal.common.observable.CommonMaybeObserver;

import listener.BallScrollListener;
import trace.TraceablePage;
import listener.RequestSchemeListener;
import listener.SceneActionListener;

import model.SceneModel;
import model.SceneModelImpl;


import marketing.scene.SceneCacheUtil;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import animation.LottiePopupListener;
import app.callback.EwManager;
import app.device.ProductMapper;
import app.location.LocationPrefs;
import app.net.IdGenerator;
import app.router3.RouteBuilder;
import app.router3.Router2;
import org.greenrobot.eventbus.EventBus;
import cn.DorteMex.util.GlideRoundTransform;
import cn.DorteMex.bridge.jsbridge.JBUtils;
import cn.DorteMex.bridge.preload.LocalWebLoader;
import cn.DorteMex.bridge.preload.WebViewPlusConfigEntity;
import cn.DorteMex.domain.scene.DiscountDesc;
import cn.DorteMex.domain.scene.FatigueRecord;
import cn.DorteMex.domain.scene.MlpRecommendBenefitsPack;
import cn.DorteMex.domain.scene.SceneBean;
import cn.DorteMex.domain.scene.SceneLocation;
import cn.DorteMex.domain.scene.SceneOrder;
import cn.DorteMex.domain.scene.SceneProduct;
import cn.DorteMex.domain.scene.SceneShop;
import cn.DorteMex.domain.scene.SceneSource;
import cn.DorteMex.domain.scene.SearchSecretReq;
import cn.DorteMex.domain.scene.ShowSchemePreviewReg;
import cn.DorteMex.domain.scene.ShowSchemeReg;
import cn.DorteMex.domain.scene.UserReportDataInfo;
import cn.DorteMex.ew.WebInteractiveActivity;
import cn.DorteMex.marketing.dialog.CouponActionListener;
import cn.DorteMex.marketing.dialog.SceneActivityToListDialog;
import cn.DorteMex.marketing.dialog.SceneActivityToListV2Dialog;
import cn.DorteMex.marketing.dialog.SceneBallImageDialog;
import cn.DorteMex.marketing.dialog.SceneCouponNewCustomerDialog;
import cn.DorteMex.marketing.dialog.SceneCouponVer2Dialog;
import cn.DorteMex.marketing.dialog.SceneDismissAnimDialog;
import cn.DorteMex.marketing.dialog.SceneHomeLinkDialog;
import cn.DorteMex.marketing.dialog.SceneHomeMentalDialog;
import cn.DorteMex.marketing.dialog.SceneImageTextDialog;
import cn.DorteMex.marketing.dialog.SceneImageTextWithDismissAniDialog;
import cn.DorteMex.marketing.dialog.SceneInflationBatteryCouponDialog;
import cn.DorteMex.marketing.dialog.SceneInflationCouponDialog;
import cn.DorteMex.marketing.dialog.SceneMaintLinkDialog;
import cn.DorteMex.marketing.dialog.ScenePushContentDialog;
import cn.DorteMex.marketing.dialog.SceneSingleCouponDialog;
import cn.DorteMex.marketing.dialog.SceneSingleCouponDialogV2;
import cn.DorteMex.marketing.dialog.SceneTwentyDialog;
import cn.DorteMex.marketing.view.SceneCouponImages;
import cn.DorteMex.popup.dialog.PopupImageDialog;
import cn.DorteMex.popup.dialog.PopupLottieDialog;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.PopupMinimizeArea;
import cn.DorteMex.ui.TuHuStateManager;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.TimeUtil;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.view.topbar.TopBar;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignCountDownTimerView;
import cn.DorteMex.weidget.THDesignPriceLayoutView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.baseutility.util.LocationHelper;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import com.dortemex.ab.ABTuhuManager;
import com.dortemex.rn.engine.RNEnvMonitor;
import com.dortemex.rn.utils.RNEventEmitterUtil;
import com.facebook.react.bridge.ReactContext;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.smtt.sdk.WebView;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import login.LoginChecker;
import dsl.core.DSLPageItem;
import dsl.core.DSLPageModule;
import event.PopupShowEvent;
import java.util.concurrent.TimeUnit;
import kotlin.Unit;
import listener.ActionListener;
import listener.LoginPopupListener;
import listener.PopupCouponClickListener;
import org.json.JSONException;
import io.reactivex.Maybe;
import cn.DorteMex.util.router.AppRouter;
import app.scheduler.MainScheduler;

/**
 * One instance serves one host page and observes that page's lifecycle, so resume, pause and
 * destroy drive querying, pausing and teardown. The four Dialog fields are the only popup slots,
 * and a popup built for a slot overwrites the reference to the previous one. The host should wire
 * the fragment, ball scroll listener, scheme listener and dismiss target through the setters
 * before the first query, because the show paths read them when they run.
 */
public class SceneMarketingManager implements DefaultLifecycleObserver {
    private static final String TAG = "SceneMarketingManager";
    /**
     * Request code of the web game page. showGameWebView starts that page with the literal 6000
     * and onActivityResult checks the same literal, so all three must stay equal.
     */
    public static final int GameWebViewRequestCode = 6000;
    /**
     * Same text as the "noPopupView" action sent to RN and to the scheme listener when a query or
     * startInflationCoupon yields no scheme data.
     */
    public static final String ACTION_NO_POPUP_VIEW = "noPopupView";
    /**
     * Action names of the refresh flow. The show methods pass the same words to onRequestScheme
     * and the RN senders as literals ("click", "close", "show"), so the constants and the literals
     * must change together.
     */
    public static final String REFRESH_ACTION_CLICK = "click";
    public static final String REFRESH_ACTION_CLOSE = "close";
    public static final String REFRESH_ACTION_SHOW = "show";
    /**
     * Scope of the model's requests and of the AutoDispose delay timers. onDestroy sets it to
     * null.
     */
    private LifecycleOwner mLifecycleOwner;
    /**
     * Main popup slot. Each coupon, image or text builder assigns its dialog here before showing
     * it, so a popup built while another is showing replaces the reference. isDialogShowing,
     * isDialogReady, showDialog and onDialogDismiss all read this slot.
     */
    private Dialog mPopupDialog;
    /**
     * Slot for the home guidance popup built in showHomeMentalGuidePopup. While it is showing,
     * showResultDialog and showLottieImageDialog refuse to open their own popups.
     */
    private Dialog mHomeMentalDialog;
    /**
     * Slot for the ball's spread-image dialog. It is set once SceneCacheUtil has prepared the
     * spread image.
     */
    private Dialog mSceneImageDialog;
    /**
     * Shared by the animation popup and the login popup. checkNotLogin and showLottieDialog each
     * dismiss whatever showing dialog is here before storing their own.
     */
    private Dialog mLottieDialog;
    /**
     * Page identity and request inputs from the host. querySchemeData returns at once while it is
     * null, and onDestroy sets it to null.
     */
    private ScenePageInfo mScenePageInfo;
    /**
     * Built in the constructor on the lifecycle owner. It requests scheme data, award claims,
     * previews and fatigue reports.
     */
    private SceneModel mSceneModel;
    /**
     * Fatigue rules per module type from the latest scheme response. addFatigueRecord lowers an
     * entry's leastFatigue on each show. judgeCanShow refuses a type that has no entry or whose
     * leastFatigue is at or below zero.
     */
    private Map<Integer, ModuleFatigueInfo> mModuleFatigueInfoMap = new HashMap<>();
    private ShowSchemeData mShowSchemeData;
    /**
     * Records waiting to be reported. addFatigueRecord appends one module record,
     * reportSceneAction appends the two totals and sends the list, and the report's response
     * clears it.
     */
    private List<DimensionInfo> mDimensionInfoList;
    /**
     * Reusable total records: dimension 0 is the user total and dimension 1 the page total.
     * addFatigueRecord uses dimension 2 for its per-module records.
     */
    private DimensionInfo mTotalUserInfo;
    private DimensionInfo mTotalPageInfo;
    /**
     * Fatigue already counted by the server. It is refreshed by each judgeCanShow call that
     * reaches the global rules, and reportSceneAction reads it.
     */
    private int mCurPageFatigue;
    /**
     * Fatigue added on this device since the last reset. addFatigueRecord adds each counted
     * module's value, and only a home-tab query resets it to zero.
     */
    private int mAddPageFatigue = 0;
    private int mCurUserFatigue;
    private int mAddUserFatigue = 0;
    /**
     * External data the page hands in through sendModuleExternalData. It is sent with each query,
     * and a module of type 19 may not show until it is set.
     */
    private List<ModuleExternalDataBean> mModuleExternalDataList;
    private Context mContext;
    /**
     * Resource name and batch id from the startUserAction calls, forwarded with the query.
     */
    private String mResource;
    /**
     * Dismiss position in dp, from the JS message or from setDismissPosition. It is the top of the
     * default dismiss rect in the activity-to-list popups and the bottom margin of the twenty
     * popup's rect.
     */
    private int mDirectionMargin;
    private Uri mOriginUri;
    private String mPageId;
    private String mAssignBatchId;
    /**
     * The single delay timer shared by delayed modules and the stay action. Starting a new delay
     * disposes the old one, so only the latest delay can fire.
     */
    private Disposable mTimerDisposable;
    /**
     * Last click URL, stored by sensorPopupClick for sensorPopup to report and to find the clicked
     * coupon. It stays set until onDestroy.
     */
    private String mClickUrl;
    private Fragment mFragment;
    private TraceablePage mOnBackPressedListener;
    private BallScrollListener mOnBallScrollListener;
    private PromotionLayout mPromotionLayout;
    public SceneCouponLineComponent mSceneCouponLineComponent;
    private SceneBottomCouponPromotionLayout mFloatBottomCouponPromotionLayout;
    private GlobalFatigueInfo mGlobalFatigueInfo;
    /**
     * Running count of reported shows. sensorPopup increments it for every action other than click
     * and close.
     */
    private int mPopupCount;
    private SceneActionListener mOnSceneActionListener;
    private String mUserId;
    /**
     * True while the web game page is open. During that time onPause leaves mOnPause and the
     * dialogs alone, and onResume with an unchanged user clears the flag without querying again.
     */
    private boolean showGameWebView = false;
    /**
     * Set when an award claim for module type 23 or 25 succeeds. onBackPressed on the place-order
     * page then lets a back press through without the leave popup.
     */
    private boolean isInflationSuccess = false;
    /**
     * Home-tab mode. Pausing dismisses the dialogs instead of setting mOnPause, queries reset the
     * local fatigue sums and mark themselves in flight, and several popups check
     * homeTabPageCanShow before they open.
     */
    private boolean isHomeTab = false;
    /**
     * In-flight flag. It is set only by home-tab queries and cleared by every query response, so a
     * second home-tab query is dropped until the first one returns.
     */
    public boolean isQueryScheme = false;
    /**
     * Path of a page on which home-tab popups may still show. homeTabPageCanShow compares the
     * current page URL, with its query string removed, against it.
     */
    private static final String RedPackageUrl = "/enhancedWebView/redPackage";

    /**
     * Bottom margin in px for the ball, and for the coupon line in a RelativeLayout parent. It is
     * 124dp until setDialogBallBottomMargin changes it.
     */
    private int dialogBallBottomMargin = DimenUtil.dp2px(124.0f);
    private int mDismissPivotXAlignType;
    private int mFloatCouponBottomMargin;
    /**
     * Bottom margin in dp of the coupon line in a FrameLayout parent. Both float start methods set
     * it.
     */
    private int mBottomHeightDp = 60;
    private View mDismissTargetView;
    private String mBusinessParams;
    /**
     * Starts true. While the page info still needs its business type, querySchemeData runs
     * analysisScene first. That method's response sets this flag false, so the retried query goes
     * on to the real request. Nothing shown sets it back to true.
     */
    private boolean analysisBusinessType = true;
    /**
     * Set on resume and cleared on pause. The home guidance popup only shows while it is true.
     */
    public boolean mIsPageShowing = false;
    /**
     * Request id of the last scheme query. Every tracking event and sensorPopup reuse it.
     */
    private String mQuerySchemeRequestId = "";
    /**
     * Rank id from the JS message or from startSceneRequestFromRankId. Once set, it is sent with
     * every later query.
     */
    private String mRankId = "";
    /**
     * Area a popup shrinks into when it closes. It stays null until a JS message carrying x and y
     * arrives. While it is null, several popups fall back to a rect of their own or to the dismiss
     * target view.
     */
    private Rect mDismissRect = null;
    /**
     * One params object reused for every popup event. sensorPopup overwrites most of its fields on
     * each call, so a field the current call leaves unset keeps the value from the previous event.
     */
    private SensorPopupParams mSensorPopupParams;
    /**
     * Module actions of the current scheme, sorted by resolveSceneAction by action type: 0 enter,
     * 1 stay, 2 leave, 7 click, 8 change.
     */
    private ModuleActionList mActionEnter;
    private ModuleActionList mActionStay;
    private ModuleActionList mActionLeave;
    private ModuleActionList mActionClick;
    private ModuleActionList mActionChange;
    /**
     * Module the web game page was opened for. onActivityResult uses it again when the page
     * returns.
     */
    private ModuleActionList mEWGameModuleActionList;
    /**
     * Module whose login popup was built last. onResume records it as closed when the user comes
     * back from login still logged out.
     */
    private ModuleActionList mUnLoginModuleActionList;
    private String mBusinessCategoryTabName;
    /**
     * Trade data from startFloatScene. querySchemeData sends the JSON form when it is set,
     * otherwise this object.
     */
    private SceneTradeSubmitInfo mSceneTradeSubmitInfo;
    private JSONObject mSceneTradeSubmitInfoJson;
    /**
     * True while the host is paused. Most show paths check it and drop the popup, and several
     * start methods clear it before querying.
     */
    private boolean mOnPause;
    /**
     * Preview mode, set by onShowSchemePreview when the preview response carries data. In preview
     * the fatigue and time-window checks and the award claims are skipped.
     */
    private boolean isPreView;
    /**
     * Action types from the startUserAction calls, sent as actionTypeList.
     */
    private int[] mActionTypeList;
    private RequestSchemeListener mOnRequestSchemeListener;
    /**
     * Set when the login popup's login button is tapped, so onResume can recognise a return from
     * the login page.
     */
    private boolean goToLogin;
    /**
     * Set by startUserActionScene and never cleared here. While it is true, resolveSceneAction
     * keeps the existing module fatigue entries instead of starting an empty map.
     */
    private boolean mFromUserAction;
    /**
     * Last car read by buildSceneCar or onShowSchemePreview. leviationSchemeDataToRN takes its
     * vehicle id and tid from here.
     */
    private PriviRaDetailModel mCarModel;
    /**
     * Coupon line data from a scene module (type 33). showFloatView prefers it over data passed by
     * a business caller. Clearing it lets business data show again.
     */
    private OrderModuleCouponLineInfo mOrderModuleCouponLineInfoScene;
    private int mSceneId;
    private cn.DorteMex.marketing.m.ContainerProvider mContainerProvider;


    /**
     * The constructor stores the host objects and builds the model on the lifecycle owner. It
     * seeds the two total fatigue records and the shared tracking params, then listens for the
     * dismiss-position and expand-data messages from JS. When addLifecycleObserver is false the
     * manager is not attached to the lifecycle, so the host has to call onResume, onPause and
     * onDestroy itself.
     */
    @SuppressLint("ClickableViewAccessibility")
    public SceneMarketingManager(Context context, Uri originUri, ScenePageInfo scenePageInfo, LifecycleOwner lifecycleOwner, boolean addLifecycleObserver) {
        this.mContext = context;
        this.mLifecycleOwner
                = lifecycleOwner;
        this.mScenePageInfo = scenePageInfo;
        this.mOriginUri = originUri;
        mSceneModel = new SceneModelImpl(lifecycleOwner);
        mDimensionInfoList = new ArrayList<>();
        mTotalUserInfo = new DimensionInfo(0);
        mTotalPageInfo = new DimensionInfo(1);
        mSensorPopupParams = new SensorPopupParams();
        // The popup type string is set once here; sensorPopup never changes it.
        mSensorPopupParams.setType(mContext.getString(R.string.popup_scene));
        // User id at creation time. onResume compares it with the current id to detect that the
        // user changed.
        mUserId = UserUtil.getInstance().getUserId(mContext);
        // The page id is copied into the tracking params only when page info is given.
        if (mScenePageInfo != null) {
            mSensorPopupParams.setPageUrl(mScenePageInfo.getPageId());
        }
        if (mLifecycleOwner != null && addLifecycleObserver) {
            mLifecycleOwner.getLifecycle().addObserver(this);
        }

        // Both listeners are registered against this manager. onDestroy removes them again by
        // message name.
        JSMessageManager.getInstance().observe(this, "sceneDismissPosition", message -> onDismissConfigReceived(message));
        JSMessageManager.getInstance().observe(this, "sceneExpandData", message -> onRankPageReceived(message));
    }


    /**
     * Asks the server for the page's page type and business type and writes both into the page
     * info. It then turns analysisBusinessType off and runs querySchemeData again; that flag is
     * what stops querySchemeData from calling this method a second time.
     */
    private void analysisScene(@NonNull SceneAnalysisReg.AnalysisParam analysisParam) {
        if (mScenePageInfo == null) {
            return;
        }
        SceneAnalysisReg sceneAnalysisReg = new SceneAnalysisReg();
        sceneAnalysisReg.setPageType(mScenePageInfo.getPageType());
        sceneAnalysisReg.setAnalysisParam(analysisParam);
        // The retry runs on every response, including a failed or empty one.
        SceneCacheUtil.requestSceneAnalysis(sceneAnalysisReg, mLifecycleOwner, new CommonMaybeObserver<Response<SceneAnalysisInfo>>() {
            @Override
            public void onResponse(@Nullable Response<SceneAnalysisInfo> response) {
                // A null response or missing data leaves both types empty, and the retried query
                // goes ahead with those empty values.
                String businessType = "";
                String pageType = "";
                if (response != null && response.getData() != null) {
                    businessType = response.getData().getBusinessType();
                    pageType = response.getData().getPageType();
                }
                if (getScenePageInfo(SceneMarketingManager.this) != null) {
                    getScenePageInfo(SceneMarketingManager.this).setPageType(pageType);
                    getScenePageInfo(SceneMarketingManager.this).setBusinessType(businessType);
                }
                // Must happen before the re-query below, because querySchemeData calls
                // analysisScene again while the flag is still true.
                setAnalysisBusinessType(SceneMarketingManager.this,false);
                invokeQuerySchemeData(SceneMarketingManager.this);
            }
        });
    }

    /**
     * Counts one show of a module against fatigue. It adds the module's fatigue value to both
     * local sums, lowers the module's remaining allowance, queues a dimension-2 record and sends
     * the report. A module type with no fatigue entry is not counted at all.
     */
    private void addFatigueRecord(ModuleActionList moduleActionList) {
        if (moduleActionList == null) {
            return;
        }
        ModuleFatigueInfo moduleFatigueInfo = mModuleFatigueInfoMap.get(moduleActionList.getModuleType());
        if (moduleFatigueInfo == null) {
            return;
        }
        int moduleType = moduleActionList.getModuleType();
        int actionType = moduleActionList.getActionType();
        String moduleToken = moduleActionList.getModuleToken();

        // Example: fatigueValue 2 with mAddPageFatigue 1 and mAddUserFatigue 3 leaves them at 3
        // and 5. judgeCanShow adds these sums to the server's counts.
        mAddPageFatigue += moduleFatigueInfo.getFatigueValue();
        mAddUserFatigue += moduleFatigueInfo.getFatigueValue();
        // Example: leastFatigue 1 becomes 0, so judgeCanShow refuses this module type until a new
        // scheme response replaces the entry.
        moduleFatigueInfo.setLeastFatigue(moduleFatigueInfo.getLeastFatigue() - 1);
        // Module type 7 is the floating ball; its close reaches this method through
        // addPopupCloseRecord. The ball's record and report carry zero frequency and value, but
        // the local sums and leastFatigue above have already changed.
        boolean invokeReceiveAward = moduleType == 7;
        // Dimension 2 marks a per-module record, alongside the totals of dimensions 0 and 1.
        DimensionInfo dimensionInfo = new DimensionInfo(2);
        dimensionInfo.setActionType(actionType);
        dimensionInfo.setFrequency(invokeReceiveAward ? 0 : moduleFatigueInfo.getLeastFatigue());
        dimensionInfo.setFatigueValue(invokeReceiveAward ? 0 : 1);
        dimensionInfo.setFatigueFrequency(invokeReceiveAward ? 0 : moduleFatigueInfo.getFatigueFrequency());
        dimensionInfo.setModuleCode(moduleType);
        // Creation time in milliseconds, stored as a string.
        dimensionInfo.setCreateLong(String.valueOf(DateUtil.getMillis(new Date())));
        dimensionInfo.setModuleToken(moduleToken);
        mDimensionInfoList.add(dimensionInfo);

        String schemeId = moduleActionList.getTemplate() == null ? "" : moduleActionList.getTemplate().getSchemeId();
        // The template's scheme id labels the report's tracking; an action without a template is
        // labelled with an empty id.
        reportSceneAction(moduleFatigueInfo, schemeId, invokeReceiveAward);
    }

    /**
     * Records a popup close. The scene end is resolved first, so even a null module notifies the
     * scheme listener; after that the module is counted like a show.
     */
    private void addPopupCloseRecord(ModuleActionList moduleActionList) {
        resolveSceneEnd(moduleActionList);

        if (moduleActionList == null) {
            return;
        }
        addFatigueRecord(moduleActionList);
    }

    /**
     * Converts the current car into the request form and also refreshes mCarModel as a side
     * effect. Returns null when there is no current car.
     */
    private SceneCar buildSceneCar() {
        mCarModel = AppContextHolder.getPriviRa();
        if (mCarModel == null) {
            return null;
        }
        SceneCar sceneCar = new SceneCar();
        sceneCar.setVehicleId(mCarModel.getVehicleID());
        sceneCar.setTid(mCarModel.getTID());
        sceneCar.setCarId(mCarModel.getPKID());
        sceneCar.setBrand(mCarModel.getBrand());
        sceneCar.setPeltaVik(mCarModel.getPeltaVikForSingle());
        sceneCar.setSpecialPeltaVik(mCarModel.getSpecialPeltaVikForSingle());
        // The property list is a JSON array string. A parse failure is logged and the car goes out
        // without properties, while the fields below are still filled in.
        if (!TextUtils.isEmpty(mCarModel.getPropertyList())) {
            try {
                List<PropertyList> propertyListList = new Gson().fromJson(mCarModel.getPropertyList(), new TypeToken<List<PropertyList>>() {
                }.getType());
                ArrayList<ScenePropertyList> propertyLists = new ArrayList();
                if (propertyListList != null && !propertyListList.isEmpty()) {
                    for (int i = 0; i < propertyListList.size(); i++) {
                        PropertyList list = propertyListList.get(i);
                        ScenePropertyList propertyList = new ScenePropertyList();
                        // Each entry's property key becomes the property name.
                        propertyList.setPropertyName(list.getPropertyKey());
                        propertyList.setPropertyValue(list.getPropertyValue());
                        propertyLists.add(propertyList);
                    }
                }
                // A parsed empty array still sets an empty property list.
                sceneCar.setProperties(propertyLists);
            } catch (Exception e) {
                DTReportAPI.logException(e, null);
                e.printStackTrace();
            }
        }
        sceneCar.setProductionYear(mCarModel.getNian());
        sceneCar.setDisplacement(mCarModel.getPaiLiang());
        sceneCar.setDistance(mCarModel.getTripDistance());
        sceneCar.setOnRoadTime(mCarModel.getOnRoadMonth());
        return sceneCar;
    }

    /**
     * True when a closed popup may still claim its award without user action: a logged-in,
     * non-visitor user outside preview, and a module with a template and a pack.
     */
    private boolean canInvokeReceiveAwardForSilentClose(ModuleActionList moduleActionList) {
        if (UserUtil.getInstance().isVisitorMode()) {
            return false;
        }
        if (moduleActionList == null || moduleActionList.getTemplate() == null) {
            return false;
        }
        if (isPreView) {
            return false;
        }
        return moduleActionList.getPack() != null;
    }

    /**
     * Returns true when the popup flow must stop. That happens for a null module, for a home-tab
     * manager whose page has left the home tab, and when a module type that requires login meets a
     * logged-out user; in the last case the login popup is shown instead. All other module types
     * pass even for a logged-out user.
     */
    private boolean checkNotLogin(ModuleActionList moduleActionList) {
        if (moduleActionList == null) {
            return true;
        }
        if (!isPreView && isHomeTab && !homeTabPageCanShow()) {
            return true;
        }
        int moduleType = moduleActionList.getModuleType();
        // Coupon-list-detail types share type 39's login rule.
        if (isCouponListDetailModuleType(moduleType)) {
            moduleType = 39;
        }
        // Only these module types need a logged-in user
        switch (moduleType) {
            case 5:
            case 14:
            case 15:
            case 17:
            case 18:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 34:
            case 36:
            case 37:
            case 38:
            case 39:
                break;
            default:
                return false;
        }
        if (!UserUtil.getInstance().isLoggedIn()) {
            // The login popup takes the lottie slot, so a lottie popup still showing there is
            // closed first.
            if (mLottieDialog != null && mLottieDialog.isShowing()) {
                mLottieDialog.dismiss();
            }
            // The login popup is built and stored even if it is not shown below, so its module can
            // still be counted as closed on resume.
            mLottieDialog = showLoginDialog(moduleActionList);
            // The flow is stopped with true whether or not the login popup could actually show.
            if (!Util.isContextInvalid(mContext) && !mOnPause) {
                showSceneDialog(mLottieDialog, moduleActionList);
                if (moduleActionList.getTemplate() != null && mScenePageInfo != null) {
                    // The login popup's show is tracked only when both a template and page info
                    // exist.
                    AnalyticsReporter.trackLoginPopup("\u5c55\u793a", mScenePageInfo.getPageId(),
                            moduleActionList.getTemplate().getSchemeId(), "a1.b661.c1322.showElement", "showElement");
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Drops the cached enter, stay, leave, click and change actions, so that actions of a scheme
     * about to be replaced can no longer fire. The game and login modules are kept.
     */
    private void cleanCacheAction() {
        mActionEnter = null;
        mActionStay = null;
        mActionLeave = null;
        mActionClick = null;
        mActionChange = null;
    }

    /**
     * Returns the id of the first coupon in the module's pack. It returns an empty string when the
     * module, pack, list, first entry or id is missing.
     */
    private String getClickCouponId(ModuleActionList moduleActionList) {
        String couponId = "";
        if (moduleActionList != null && moduleActionList.getPack() != null
                && moduleActionList.getPack().getPackContent() != null
                && !moduleActionList.getPack().getPackContent().isEmpty()
                && moduleActionList.getPack().getPackContent().get(0) != null) {
            String firstCouponId = moduleActionList.getPack().getPackContent().get(0).getCouponId();
            if (firstCouponId != null) {
                couponId = firstCouponId;
            }
        }
        return couponId;
    }

    /**
     * The DSL map is keyed by module type as a string, for example "39". A null map yields null.
     */
    public static DSLPageData getCouponListDetailDslPageData(Map<String, DSLPageData> map, int moduleType) {
        if (map != null) {
            return map.get(String.valueOf(moduleType));
        }
        return null;
    }

    /**
     * Builds the floating ball view from the template's ball image, animation and link. It hooks
     * the view to the page's scroll container, which the ball view needs in order to react to
     * scrolling. Returns null when the module, template or parent is missing.
     */
    private PromotionLayout getDialogBall(ViewGroup parent, ModuleActionList moduleActionList) {
        if (moduleActionList == null || parent == null) {
            return null;
        }
        TemplateBean template = moduleActionList.getTemplate();
        if (template == null) {
            return null;
        }
        // The ball starts expanded; 66 is its translation along x for the hide animation.
        PromotionLayout promotionLayout = new PromotionLayout(mContext).setImageIconUrl(template.getBallImage())
                .setAeUrl(template.getBallSuperposeDynamicEffectFile()).setLinkUrl(template.getBallHrefUrl())
                .setCloseSwitch(template.isCloseSwitch()).setHideAnimationEnable(true).setAnimTranslationX(66)
                .expandPromotionIcon();
        ViewGroup scrollView = null;
        if (mOnBallScrollListener != null) {
            scrollView = mOnBallScrollListener.getScrollView();
        }
        // Scroll type 1 follows a RecyclerView and type 3 a NestedScrollView. Any other container,
        // or no scroll listener, leaves the scroll type unset.
        if (scrollView instanceof RecyclerView) {
            promotionLayout.setScrollType(1);
            promotionLayout.setRecyclerView((RecyclerView) scrollView);
        } else if (scrollView instanceof NestedScrollView) {
            promotionLayout.setScrollType(3);
            promotionLayout.setScrollView((PromotionNestedScrollView) scrollView);
        }
        promotionLayout.setOnPromotionLayoutListener(new PromotionLayout.PromotionLayoutListener() {
            @Override
            public void onFloatingClick(String linkUrl) {
                // A tap tracks the click with its link and opens the link; the ball stays visible.
                SceneMarketingManager manager = SceneMarketingManager.this;
                SceneMarketingManager.trackSceneActionWithUrl(manager, moduleActionList,
                        SceneMarketingManager.getContext(manager).getString(R.string.popup_click),
                        SceneMarketingManager.getContext(SceneMarketingManager.this).getString(R.string.scene_dialog_ball),
                        linkUrl);
                AppRouter.openUrl(SceneMarketingManager.getContext(SceneMarketingManager.this), linkUrl);
            }

            @Override
            public void onCloseClick() {
                SceneMarketingManager manager = SceneMarketingManager.this;
                SceneMarketingManager.trackSceneAction(manager, moduleActionList,
                        SceneMarketingManager.getContext(manager).getString(R.string.popup_close),
                        SceneMarketingManager.getContext(SceneMarketingManager.this).getString(R.string.scene_dialog_ball));
                // Closing counts as a popup close: the scene end is resolved and fatigue is
                // recorded through addPopupCloseRecord before the ball is hidden.
                SceneMarketingManager.recordPopupClose(SceneMarketingManager.this, moduleActionList);
                promotionLayout.setVisibility(View.GONE);
            }
        });
        // The ball sits at the bottom right corner, mostly pushed out of the screen
        if (parent instanceof RelativeLayout) {
            // 85dp wide with a right margin of -69dp, so 16dp of the ball stays on screen.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DimenUtil.dp2px(85.0f), DimenUtil.dp2px(85.0f));
            params.rightMargin = DimenUtil.dp2px(-69.0f);
            params.bottomMargin = dialogBallBottomMargin;
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.ALIGN_PARENT_END);
            promotionLayout.setLayoutParams(params);
        } else if (parent instanceof FrameLayout) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DimenUtil.dp2px(85.0f), DimenUtil.dp2px(85.0f));
            params.rightMargin = DimenUtil.dp2px(-69.0f);
            params.bottomMargin = dialogBallBottomMargin;
            params.gravity = Gravity.BOTTOM | Gravity.END;
            promotionLayout.setLayoutParams(params);
        }
        return promotionLayout;
    }

    /**
     * Joins the scheme ids of all modules that have one, each followed by a dash: modules "a", one
     * without an id, and "b" give "a-b-". The result labels the query-result tracking.
     */
    private String getPopupIds() {
        StringBuilder popupIds = new StringBuilder("");
        if (mShowSchemeData != null && mShowSchemeData.getModuleActionList() != null
                && mShowSchemeData.getModuleActionList().size() > 0) {
            for (ModuleActionList moduleActionList : mShowSchemeData.getModuleActionList()) {
                if (moduleActionList != null && moduleActionList.getTemplate() != null
                        && !TextUtils.isEmpty(moduleActionList.getTemplate().getSchemeId())) {
                    popupIds.append(moduleActionList.getTemplate().getSchemeId());
                    popupIds.append("-");
                }
            }
        }
        return popupIds.toString();
    }

    /**
     * Claims the module's coupons on the server and reports the result to the observer. The type
     * is the award type chosen by showModuleAction (1, 3 or 4). The call is skipped for visitor
     * mode, for a missing module, template or pack, and in preview. The stored scene coupon line
     * is cleared first in every case.
     */
    private void getReceiveAward(ModuleActionList moduleActionList, int type, BaseMaybeObserverWithRequestId<Response<Boolean>> observer) {
        mOrderModuleCouponLineInfoScene = null;
        if (UserUtil.getInstance().isVisitorMode()) {
            return;
        }
        if (moduleActionList == null) {
            return;
        }
        TemplateBean template = moduleActionList.getTemplate();
        if (template == null) {
            return;
        }
        // Preview only shows the popup, no award is requested
        if (isPreView) {
            // In preview, types 0 and 1 show the popup directly unless the main popup is already
            // showing; other types show nothing.
            if (type == 1 || type == 0) {
                if (mPopupDialog != null && mPopupDialog.isShowing()) {
                    return;
                }
                showGlobalPopup(moduleActionList);
            }
            return;
        }
        SceneCouponPack pack = moduleActionList.getPack();
        if (pack == null) {
            return;
        }
        // The start of the claim is tracked with the scheme id, request id and page id.
        EventTracker.getInstance().trackSchemeEvent(mContext.getString(R.string.popup_get_receive_award),
                template.getSchemeId(), mQuerySchemeRequestId, mPageId, "", "", "");
        SceneAwardReg sceneAwardReg = new SceneAwardReg(TextUtil.nonNull(template.getSchemeId()));
        // A pack id takes precedence. Only when there is none are the coupon ids of the pack's
        // contents sent, with null ids sent as empty strings.
        if (!TextUtil.isEmpty(pack.getPackId())) {
            sceneAwardReg.setPackIds(Collections.singletonList(TextUtil.nonNull(pack.getPackId())));
        } else {
            List<PackContent> packContentList = pack.getPackContent();
            ArrayList<String> couponIds = new ArrayList<>();
            if (packContentList != null) {
                for (PackContent packContent : packContentList) {
                    couponIds.add(TextUtil.nonNull(packContent.getCouponId()));
                }
            }
            sceneAwardReg.setCouponIds(couponIds);
        }
        sceneAwardReg.setType(type);
        // The session id ties the claim to the scheme response it came from.
        if (mShowSchemeData != null) {
            sceneAwardReg.setSessionId(mShowSchemeData.getSessionId());
        }
        sceneAwardReg.setHarassmentSwitch(template.getHarassmentSwitch());
        // Module token and transparent parameter go back to the server unchanged.
        sceneAwardReg.setModuleToken(moduleActionList.getModuleToken());
        sceneAwardReg.setTransparentParam(moduleActionList.getTransparentParam());
        // buildSceneCar also refreshes mCarModel here.
        sceneAwardReg.setCar(buildSceneCar());
        mSceneModel.receiveAward(sceneAwardReg, observer);
    }

    /**
     * Stores a dismiss rect built from dp coordinates and passes it to a coupon-list popup that is
     * open now. Example at 3x density: x 100, y 200 give left 300, right 330, top 600, bottom 630.
     * A negative coordinate leaves the rect empty, and the empty rect is still stored and passed
     * on.
     */
    private Rect getRect(int x, int y) {
        mDismissRect = new Rect();
        // A 10dp square at the given position
        if (x >= 0 && y >= 0) {
            mDismissRect.left = DisplayUtil.dp2px(mContext, x);
            mDismissRect.right = DisplayUtil.dp2px(mContext, x + 10);
            mDismissRect.top = DisplayUtil.dp2px(mContext, y);
            mDismissRect.bottom = DisplayUtil.dp2px(mContext, y + 10);
        }
        if (mPopupDialog instanceof SceneCouponListWithSingleCouponDetailDialog) {
            ((SceneCouponListWithSingleCouponDetailDialog) mPopupDialog).setDismissArea(mDismissRect);
        }
        return mDismissRect;
    }

    /**
     * True when the page now on screen, with its query string removed, is the red-package page or
     * the scheme's own page. For example, "/home?tab=1" is compared as "/home". Without scheme
     * data the result is false.
     */
    private boolean homeTabPageCanShow() {
        String currentPageUrl = TuHuStateManager.currentPageUrl;
        if (!TextUtils.isEmpty(currentPageUrl) && currentPageUrl.contains("?")) {
            currentPageUrl = currentPageUrl.substring(0, currentPageUrl.indexOf("?"));
        }
        return mShowSchemeData != null && (TextUtils.equals(currentPageUrl, RedPackageUrl)
                || TextUtils.equals(currentPageUrl, mShowSchemeData.getPageId()));
    }

    /**
     * True when the DSL map has a non-null page under module type 38 or under a coupon-list-detail
     * type. Keys that are not numbers are skipped.
     */
    public static boolean isDslListStyleModuleMatched(Map<String, DSLPageData> map) {
        if (map == null) {
            return false;
        }
        for (Map.Entry<String, DSLPageData> entry : map.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            try {
                // 转为int类型
                int moduleType = Integer.parseInt(entry.getKey());
                if (moduleType == 38 || isCouponListDetailModuleType(moduleType)) {
                    return true;
                }
            } catch (NumberFormatException e) {
            }
        }
        return false;
    }

    /**
     * A page counts as renderable when it has a first module whose first item has content. Only
     * those first entries are checked.
     */
    public static boolean isDslPageDataRenderable(DSLPageData dataitem) {
        if (dataitem == null || dataitem.getModules() == null || dataitem.getModules().isEmpty()) {
            return false;
        }
        DSLPageModule module = dataitem.getModules().get(0);
        if (module == null || module.getItems() == null || module.getItems().isEmpty()) {
            return false;
        }
        DSLPageItem item = module.getItems().get(0);
        return item != null && item.getContent() != null;
    }

    /**
     * 判断疲劳度&频控
     */
    private boolean judgeCanShow(int moduleType, boolean isDeeplinkOrPush) {
        //如果是push或者deeplink，不需要校验疲劳度
        if (isDeeplinkOrPush) {
            // A forced popup skips every fatigue rule, and the fields below are then not
            // refreshed.
            return true;
        }
        // Without global rules from the scheme, nothing may show.
        if (mGlobalFatigueInfo == null) {
            return false;
        }
        //全局总配置
        int totalPageFatigue = mGlobalFatigueInfo.getTotalPageFatigue();

        // Kept in fields because reportSceneAction builds its total records from these values.
        mCurPageFatigue = mGlobalFatigueInfo.getCurPageFatigue();

        int totalUserFatigue = mGlobalFatigueInfo.getTotalUserFatigue();
        mCurUserFatigue = mGlobalFatigueInfo.getCurUserFatigue();

        //特定模块配置
        ModuleFatigueInfo moduleFatigueInfo = mModuleFatigueInfoMap.get(moduleType);
        // A module type without its own rule adds nothing to the sums here, but the module check
        // below refuses it.
        int fatigueValue = moduleFatigueInfo != null ? moduleFatigueInfo.getFatigueValue() : 0;

        //总量不够
        if (mCurPageFatigue + mAddPageFatigue + fatigueValue > totalPageFatigue
                || mCurUserFatigue + mAddUserFatigue + fatigueValue > totalUserFatigue) {
            // Example: page total 10, server count 6, local sum 2 and module value 3 give 11,
            // which exceeds 10, so the popup is refused. With a module value of 2 the sum is
            // exactly 10 and passes. The user totals are checked the same way.
            return false;
        }

        //模块的疲劳度
        if (moduleFatigueInfo == null
                || moduleFatigueInfo.getLeastFatigue() <= 0) {
            // The module must still have shows left; addFatigueRecord lowers leastFatigue by one
            // per show.
            return false;
        }

        return true;
    }

    /**
     * Reads the JS dismiss config, a JSON string such as
     * {"position":120,"dismissAlignType":1,"x":20,"y":40}. Each key is applied only when present,
     * and only x and y together rebuild the dismiss rect. A malformed string is reported and
     * ignored.
     */
    private void onDismissConfigReceived(Object props) {
        String dismissStr = (String) props;
        if (props != null) {
            try {
                org.json.JSONObject dismissObject = new org.json.JSONObject(dismissStr);
                if (dismissObject.has("position")) {
                    // The position is a dp margin; see setDismissPosition.
                    setDismissPosition(dismissObject.getInt("position"));
                }
                if (dismissObject.has("dismissAlignType")) {
                    mDismissPivotXAlignType = dismissObject.getInt("dismissAlignType");
                }
                if (dismissObject.has("x") && dismissObject.has("y")) {
                    getRect(dismissObject.getInt("x"), dismissObject.getInt("y"));
                }
            } catch (Exception e) {
                DTReportAPI.reportError(e, null);
                e.printStackTrace();
            }
        }

    }

    /**
     * Starts a new query with the rank id from JS. This happens only for a message whose pageUrl
     * is the tire list page and that carries a rankId.
     */
    private void onRankPageReceived(Object props) {
        String rankIdstr = (String) props;
        if (props != null) {
            try {
                org.json.JSONObject rankIdObject = new org.json.JSONObject(rankIdstr);
                if (rankIdObject.has("pageUrl") && TextUtils.equals(rankIdObject.getString("pageUrl"), FilterRouterAtivityEnums.tireList.getFormat())
                        && rankIdObject.has("rankId")) {
                    startSceneRequestFromRankId(rankIdObject.getString("rankId"));
                }
            } catch (Exception e) {
                DTReportAPI.reportError(e, null);
                e.printStackTrace();
            }
        }
    }

    /**
     * 延时结束后请求方案或展示模块
     */
    private void onModuleDelayElapsed(ModuleActionList moduleActionList, TemplateBean templateBean, Long aLong) throws Exception {
        // The timer delivers this on the main thread. With a scheme listener, the page is told
        // that the stay time has passed and decides what to show; without one, the module shows
        // directly.
        if (mOnRequestSchemeListener != null) {
            mOnRequestSchemeListener.onProductStay();
        } else {
            showModuleAction(moduleActionList, templateBean);
        }
    }

    /**
     * Fired by the timer that resolveProductStayAction starts. It shows whatever mActionStay holds
     * when it fires, not the action held when the timer started.
     */
    private void onStayDelayElapsed(TemplateBean templateBean, Long aLong) throws Exception {
        if (mOnRequestSchemeListener != null) {
            mOnRequestSchemeListener.onProductStay();
        } else {
            showModuleAction(mActionStay, templateBean);
        }
    }

    //活动唤起列表
    private void onActivityToListDismiss(ModuleActionList actionList, DialogInterface it) {
        // Ending the scene and then re-arming the stay timer lets a stay popup follow once this
        // popup closes. Most of the dismiss handlers below repeat this pair.
        resolveSceneEnd(actionList);
        resolveProductStayAction();
    }

    private void onActivityToListV2Dismiss(ModuleActionList actionList, DialogInterface it) {
        resolveSceneEnd(actionList);
        resolveProductStayAction();
    }

    private void onBatteryInflationDismiss(ModuleActionList actionList, DialogInterface it) {
        resolveSceneEnd(actionList);
        resolveProductStayAction();
    }

    private void onCouponListDetailDismiss(ModuleActionList actionList, DialogInterface it) {
        resolveSceneEnd(actionList);
        resolveProductStayAction();
    }

    /**
     * Fast taps are dropped. Otherwise the click action is resolved, which also clears mOnPause,
     * and the coupon line is removed together with its scene data, so the next showFloatView uses
     * business data again. Returns null rather than Unit.INSTANCE.
     */
    private Unit onFloatViewRequested() {
        if (ClickUtil.isFastClick()) return null;
        resolveProductClickAction();
        if (mSceneCouponLineComponent != null) {
            mSceneCouponLineComponent.setVisibility(View.GONE);
            mSceneCouponLineComponent = null;
            mOrderModuleCouponLineInfoScene = null;
        }
        return null;
    }

    //首页浮层
    private void onHomeLinkDismiss(ModuleActionList actionList, DialogInterface it) {
        resolveSceneEnd(actionList);
        resolveProductStayAction();
    }

    //图文弹窗
    private void onImageTextDismiss(ModuleActionList actionList, DialogInterface it) {
        resolveSceneEnd(actionList);
        resolveProductStayAction();
    }

    //图文动画弹窗
    private void onImageTextAniDismiss(ModuleActionList actionList, DialogInterface it) {
        resolveSceneEnd(actionList);
        resolveProductStayAction();
    }

    private void onInflationDismiss(ModuleActionList actionList, DialogInterface it) {
        resolveSceneEnd(actionList);
        resolveProductStayAction();
        // Only the inflation popup also sends the close to RN here, and only when its refresh
        // switch is on.
        if (actionList.isRefreshSwitch()) {
            marketingPopupDataToRN("close", actionList, "", "");
        }
    }

    //保养浮层
    private void onMaintLinkDismiss(ModuleActionList actionList, DialogInterface it) {
        resolveSceneEnd(actionList);
        resolveProductStayAction();
    }

    private void onPushContentDismiss(ModuleActionList actionList, DialogInterface it) {
        resolveSceneEnd(actionList);
        resolveProductStayAction();
    }

    //通用弹窗
    private void onSceneDialogShow(ModuleActionList actionList, DialogInterface it) {
        // Every popup shown through showSceneDialog reports "show" to both RN channels at the
        // moment it appears.
        schemeDataToRN("show", actionList, "", "");
        marketingPopupDataToRN("show", actionList, "", "");
    }

    //单图弹窗
    private void onSingImageDialogDismiss(ModuleActionList actionList, DialogInterface it) {
        resolveSceneEnd(actionList);
        resolveProductStayAction();
    }

    private void onSingImageDialogV2Dismiss(ModuleActionList actionList, DialogInterface it) {
        resolveSceneEnd(actionList);
        resolveProductStayAction();
    }

    /**
     * top 优惠券
     */
    private void bindTopCouponPack(String mActivityIcon, PackContent packContent, TemplateBean template, View view) {
        // Width is the screen width and height keeps a 375:146 ratio: on a 1080px screen, 1080 *
        // 146 / 375 = 420.48, stored as 420.
        int resiverWidth = AppState.screenWidth;
        int resiverHeight = (int) (resiverWidth * 146 / 375.0f);
        ViewGroup.LayoutParams layoutParams1 = view.getLayoutParams();
        if (layoutParams1 == null) {
            layoutParams1 = new ViewGroup.MarginLayoutParams(resiverWidth, resiverHeight);
        } else {
            layoutParams1.width = resiverWidth;
            layoutParams1.height = resiverHeight;
        }
        view.setLayoutParams(layoutParams1);
        LinearLayout llMainContent = view.findViewById(R.id.ll_coupon_content);
        RelativeLayout llCouponLeft = view.findViewById(R.id.rl_coupon_content_left);
        if (llMainContent.getLayoutParams() != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) llMainContent.getLayoutParams();
            // Margins scale with screen width from a 375-wide design. On a 1080px screen, 20
            // becomes 57, 40 becomes 115 and 26 becomes 74.
            layoutParams.leftMargin = layoutParams.rightMargin = (int) (AppState.screenWidth * 20 / 375.0f);
            layoutParams.topMargin = (int) (AppState.screenWidth * 40 / 375.0f);
            layoutParams.bottomMargin = (int) (AppState.screenWidth * 26 / 375.0f);
            llMainContent.setLayoutParams(layoutParams);
        }
        if (llCouponLeft.getLayoutParams() != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) llCouponLeft.getLayoutParams();
            // The left part takes 83/375 of the width, which is 239px on a 1080px screen.
            layoutParams.width = (int) (AppState.screenWidth * 83 / 375.0f);
            llCouponLeft.setLayoutParams(layoutParams);
        }
        ImageView ivBg = view.findViewById(R.id.img_bg);
        if (!TextUtils.isEmpty(mActivityIcon)) {
            GlideImageLoader.withContext(mContext).loadSizedNoTransition(mActivityIcon, ivBg, resiverWidth, resiverHeight);
        }
        THDesignPriceLayoutView designPriceSaleView = view.findViewById(R.id.pl_discount);
        THDesignTextView tvRuleName = view.findViewById(R.id.tv_rule_Name);
        THDesignTextView tvPromotionName = view.findViewById(R.id.tv_promotion_name);
        THDesignTextView tvDiscountName = view.findViewById(R.id.tv_discount_name);
        THDesignTextView tvPromotionDesc = view.findViewById(R.id.tv_promotion_desc);
        THDesignCountDownTimerView countDownLayout = view.findViewById(R.id.timer_view);
        THDesignButtonView btnUse = view.findViewById(R.id.btn_use);
        ImageView ivBtnUse = view.findViewById(R.id.iv_btn_use);
        countDownLayout.setListener(new THDesignCountDownTimerView.CountDownListener() {
            @Override
            public void onCountDown(int i, int i1, int i2, int i3) {
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the text button shows again in state 1 with a fixed
                // label, and the countdown and button image are hidden.
                btnUse.setVisibility(View.VISIBLE);
                btnUse.setState(1);
                btnUse.setText("已失效");
                countDownLayout.setVisibility(View.GONE);
                ivBtnUse.setVisibility(View.GONE);
            }
        });
        tvDiscountName.setVisibility(View.GONE);
        // A discount coupon shows its quota with a unit suffix; other coupons show the plain
        // quota.
        if (packContent.isPromotionDiscount()) {
            designPriceSaleView.setSalePrice(packContent.getPromotionQuota(), "折");
        } else {
            designPriceSaleView.setSalePrice(packContent.getPromotionQuota(), "");
        }
        designPriceSaleView.setCommonDescTag(packContent.getMaxReducedDesc());
        tvRuleName.setText(packContent.getPromotionThresholdDesc());
        tvPromotionName.setText(packContent.getPromotionName());
        tvPromotionDesc.setText(packContent.getPromotionDesc());
        // A template button image replaces the text button. Without one, the text button shows
        // with a fixed label.
        if (!TextUtils.isEmpty(template.getFrontButtonImage())) {
            ivBtnUse.setVisibility(View.VISIBLE);
            GlideImageLoader.withContext(mContext).loadSimple(template.getFrontButtonImage(), ivBtnUse);
        } else {
            ivBtnUse.setVisibility(View.GONE);
            btnUse.setVisibility(View.VISIBLE);
            btnUse.setText("去使用");
        }
        // The countdown shows only when the coupon end time and the server machine time both parse
        // to positive values, the end comes later, and the gap is at most two days. Example: 36
        // hours left is 129,600,000 ms, below 172,800,000, so the timer starts with that value;
        // three days left keeps it hidden.
        if (!TextUtils.isEmpty(packContent.getMachineTime()) && !TextUtils.isEmpty(packContent.getCouponEndTime())) {
            long endTime = TimeUtil.parseToMillis(packContent.getCouponEndTime());
            long mMachineTime = TimeUtil.parseToMillis(packContent.getMachineTime());
            if (endTime <= 0 || mMachineTime <= 0 || endTime <= mMachineTime) {
                return;
            }
            long remainTime = endTime - mMachineTime;
            long twoDaysInMillis = 2 * 24 * 60 * 60 * 1000L;
            if (remainTime <= twoDaysInMillis) {//不超过两天展示倒计时
                countDownLayout.setVisibility(View.VISIBLE);
                countDownLayout.startTimer(remainTime);
            }
        }
    }

    /**
     * With the refresh switch on, a tap goes to the scheme listener and to RN together with the
     * first coupon id. Otherwise a non-notice template opens the coupon's link after a login
     * check. The click is tracked in both cases.
     */
    private void onTopCouponPackClick(ModuleActionList moduleActionList, TemplateBean template, PackContent packContent) {
        if (moduleActionList.isRefreshSwitch()) {
            if (mOnRequestSchemeListener != null) {
                mOnRequestSchemeListener.onRequestScheme("click", moduleActionList, "");
            }
            schemeDataToRN("click", moduleActionList, "", getClickCouponId(moduleActionList));
            marketingPopupDataToRN("click", moduleActionList, "", getClickCouponId(moduleActionList));
        } else if (!template.isNotice()) {
            LoginChecker.getInstance().open(mContext, packContent.getHrefUrl());
        }
        sensorPopupClick(moduleActionList, mContext.getString(R.string.popup_click), mContext.getString(R.string.scene_top_coupon_pack), packContent.getHrefUrl());
    }

    private void onTopCouponPackDismiss(ModuleActionList moduleActionList, int dismissReason) {
        resolveSceneEnd(moduleActionList);
        resolveProductStayAction();
        // Only dismiss reasons 0 and 1 are tracked as a close and sent as a refresh. Other reasons
        // only end the scene and re-arm the stay timer.
        if (dismissReason == 0 || dismissReason == 1) {
            if (moduleActionList.isRefreshSwitch()) {
                if (mOnRequestSchemeListener != null) {
                    mOnRequestSchemeListener.onRequestScheme("close", moduleActionList, "");
                }
                schemeDataToRN("close", moduleActionList, "", "");
                marketingPopupDataToRN("close", moduleActionList, "", "");
            }
            sensorPopup(moduleActionList, mContext.getString(R.string.popup_close), mContext.getString(R.string.scene_top_coupon_pack));
        }
    }

    /**
     * A fast repeat tap still reports the view click to the analytics helper but opens nothing.
     * Otherwise the link opens, the tap is tracked as a message click and the bar view is hidden.
     */
    @SensorsDataInstrumented
    private void onTopMessageActionClick(TemplateBean template, ModuleActionList moduleActionList, View view, View clickedView) {
        if (ClickUtil.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(clickedView);
            return;
        }
        LoginChecker.getInstance().open(mContext, template.getHrefUrl());
        sensorPopup(moduleActionList, mContext.getString(R.string.popup_click), mContext.getString(R.string.scene_message));
        view.setVisibility(View.GONE);
        SensorsDataAutoTrackHelper.trackViewOnClick(clickedView);
    }

    private void bindTopMessage(TemplateBean template, ModuleActionList moduleActionList, View view) {
        ImageView ivActivityIcon = view.findViewById(R.id.img_activity_icon);
        TextView tvMsgTitle = view.findViewById(R.id.tv_msg_title);
        TextView tvMsgDesc = view.findViewById(R.id.tv_msg_desc);
        TextView tvActionButton = view.findViewById(R.id.tv_action_button);
        GlideImageLoader.withContext(mContext).loadRoundedCorners(template.getActivityIcon(), ivActivityIcon, 2, GlideRoundTransform.CornerType.ALL);
        tvMsgTitle.setText(template.getMsgTitle());
        tvMsgDesc.setText(template.getMsgDesc());
        // A blank description hides its line.
        tvMsgDesc.setVisibility(TextUtil.isBlankText(template.getMsgDesc()) ? View.GONE : View.VISIBLE);
        tvActionButton.setText(template.getActionButton());
        tvActionButton.setOnClickListener(view1 -> onTopMessageActionClick(template, moduleActionList, view, view1));
    }

    private void onTopMessageDismiss(ModuleActionList moduleActionList, int dismissReason) {
        resolveSceneEnd(moduleActionList);
        resolveProductStayAction();
        // As with the coupon bar, only dismiss reasons 0 and 1 are tracked as a close.
        if (dismissReason == 0 || dismissReason == 1) {
            sensorPopup(moduleActionList, mContext.getString(R.string.popup_close), mContext.getString(R.string.scene_message));
        }
    }

    private void onTwentyDismiss(ModuleActionList actionList, DialogInterface it) {
        resolveSceneEnd(actionList);
        resolveProductStayAction();
    }

    //引力球数据
    private void leviationSchemeDataToRN(ModuleActionList actionList, TemplateBean template) {
        try {
            org.json.JSONObject jsonObject = new org.json.JSONObject();
            jsonObject.put("imageUrl", template.getBallImage());//引力球主图
            jsonObject.put("lottieUrl", template.getBallSuperposeDynamicEffectFile()); //引力球叠加动效文件
            jsonObject.put("linkUrl", template.getBallHrefUrl()); //引力球跳转链接
            jsonObject.put("needCloseView", template.isCloseSwitch()); //关闭引力球入口
            jsonObject.put("isNeedHidden", true);
            // The fatigue frequency is added only when the ball's module type has a fatigue rule.
            ModuleFatigueInfo moduleFatigueInfo = mModuleFatigueInfoMap.get(actionList.getModuleType());
            if (moduleFatigueInfo != null) {
                jsonObject.put("fatigueFrequency", moduleFatigueInfo.getFatigueFrequency());
            }
            jsonObject.put("moduleToken", actionList.getModuleToken());
            if (null != mScenePageInfo) {
                jsonObject.put("pageUrl", mScenePageInfo.getPageId());
            }
            // The car ids come from the last buildSceneCar or preview request; if no car has been
            // read yet they are left out.
            if (null != mCarModel) {
                jsonObject.put("vehicleId", mCarModel.getVehicleID());
                jsonObject.put("tid", mCarModel.getTID());
            }
            jsonObject.put("materialRankId", template.getMaterialRankId());
            jsonObject.put("algorithmRankId", template.getAlgorithmRankId());
            jsonObject.put("ruleId", template.getRuleId());
            jsonObject.put("popupId", template.getSchemeId());
            if (null != mShowSchemeData) {
                jsonObject.put("pageId", mShowSchemeData.getPageId());
            }
            // The JSON is sent as a string event to the current React context.
            RNEventEmitterUtil.sendEvent(RNEnvMonitor.getInstance().getReactContext(), "leviationSchemeDataToRN", jsonObject.toString());
        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Sends a popup action to RN. The payload holds the page id (the scheme's, otherwise the page
     * info's) under both pageUrl and pageId, the action with the serialized module and link under
     * data, plus moreInfo, the close animation switch and, when given, the clicked coupon id. A
     * null module sends the action with an empty moreInfo and the switch false.
     */
    private void marketingPopupDataToRN(String action, ModuleActionList actionList, String originProduct, String clickCouponId) {
        try {
            org.json.JSONObject jsonObject = new org.json.JSONObject();

            if (mShowSchemeData != null && !TextUtils.isEmpty(mShowSchemeData.getPageId())) {
                jsonObject.put("pageUrl", mShowSchemeData.getPageId());
                jsonObject.put("pageId", mShowSchemeData.getPageId());
            } else if (null != mScenePageInfo) {
                jsonObject.put("pageUrl", mScenePageInfo.getPageId());
                jsonObject.put("pageId", mScenePageInfo.getPageId());
            }

            org.json.JSONObject jsonObjectData = new org.json.JSONObject();
            jsonObjectData.put("action", action);
            // The module is serialized to a JSON string and nested as a string, not as an object.
            jsonObjectData.put("popup", JsonUtil.toJsonString(actionList));
            jsonObjectData.put("linkUrl", originProduct);
            jsonObject.put("data", jsonObjectData);
            jsonObject.put("moreInfo", actionList == null ? "" : (actionList.getMoreInfo() == null ? "" : actionList.getMoreInfo()));
            jsonObject.put("closeAnimationSwitch", actionList != null && actionList.getTemplate() != null && actionList.getTemplate().isCloseAnimationSwitch());
            if (!TextUtils.isEmpty(clickCouponId)) {
                jsonObject.put("clickCouponId", clickCouponId);
            }
            RNEventEmitterUtil.sendEvent(RNEnvMonitor.getInstance().getReactContext(), "marketingPopupDataToRN", jsonObject.toString());
        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Tells the back-press listener stored by onBackPressed to go on with the back press.
     */
    private void processOnBackPressed() {
        if (mOnBackPressedListener != null) {
            mOnBackPressedListener.onBackPressedListener(true);
        }
    }

    /**
     * 请求弹窗scheme
     */
    private void querySchemeData() {
        // The query is dropped while there is no page info, while the host is paused, or while a
        // home-tab query is in flight.
        if (mScenePageInfo == null || mOnPause || isQueryScheme) {
            return;
        }

        // The first query of a page that needs its business type goes to analysisScene, which
        // calls back here once the type is known.
        if (analysisBusinessType && mScenePageInfo.needAnalysisBusinessType()) {
            //未确认业务线类型，需请求接口获取
            analysisScene(mScenePageInfo.getAnalysisParam());
            return;
        }

        if (mOnRequestSchemeListener != null) {
            // The listener hears that the request starts before the parameters are built.
            mOnRequestSchemeListener.onRequestStart();
        }

        HashMap<String, Object> params = new HashMap<>();
        ShowSchemeReg schemeReg = new ShowSchemeReg();

        HashMap<String, Object> autoproductMap = new HashMap<>();
        // Every query parameter of the launch URI that has a non-empty name and value is sent:
        // "?pid=1&src=" sends only pid=1.
        if (mOriginUri != null && mOriginUri.getQueryParameterNames() != null) {
            for (String param : mOriginUri.getQueryParameterNames()) {
                if (!TextUtils.isEmpty(param)
                        && !TextUtils.isEmpty(mOriginUri.getQueryParameter(param))) {
                    autoproductMap.put(param, mOriginUri.getQueryParameter(param));
                }
            }
        }

        // Most parts are set both on schemeReg and in params, but only params is passed to the
        // model below.
        schemeReg.setAutoproduct(autoproductMap);
        params.put("autoproduct", autoproductMap);

        SceneBean scene = new SceneBean();
        scene.setBusinessType(mScenePageInfo.getBusinessType());
        scene.setPageId(mScenePageInfo.getPageId());
        scene.setValtaRaPageId(mScenePageInfo.getValtaRaPageId());
        scene.setPageType(mScenePageInfo.getPageType());
        scene.setActivityPageId(mScenePageInfo.getActivityPageId());
        scene.setResource(mResource);
        scene.setBusinessCategoryTabName(mBusinessCategoryTabName);
        schemeReg.setScene(scene);
        params.put("scene", scene);

        // Province and city names come from the saved location preferences; the located names come
        // from LocationHelper.
        SceneLocation location = new SceneLocation();
        String pp = LocationPrefs.getPp(mContext, "");
        String pc = LocationPrefs.getPc(mContext, "");
        String cityId = LocationPrefs.getCityId(mContext, "");
        String pd = LocationPrefs.getPd(mContext, "");
        location.setProvinceName(pp);
        location.setCityName(pc);
        location.setCityId(cityId);
        location.setDistrictName(pd);
        location.setLatitude(LocationPrefs.getLat(mContext, ""));
        location.setLongitude(LocationPrefs.getLng(mContext, ""));
        location.setLocationProvinceName(LocationHelper.getProvince());
        location.setLocationCityName(LocationHelper.city);
        location.setLocationDistrictName(LocationHelper.address);
        schemeReg.setLocation(location);
        params.put("location", location);

        // The JSON form of the trade info takes precedence over the object form.
        if (mSceneTradeSubmitInfoJson != null) {
            params.put("tradeSubmitInfo", mSceneTradeSubmitInfoJson);
        } else if (mSceneTradeSubmitInfo != null) {
            params.put("tradeSubmitInfo", mSceneTradeSubmitInfo);
        }

        SceneCar car = buildSceneCar();
        if (car != null) {
            schemeReg.setCar(car);
            params.put("car", car);
        }

        SceneProduct product = new SceneProduct();
        product.setPid(mScenePageInfo.getPid());
        product.setActivityId(mScenePageInfo.getActivityId());
        schemeReg.setProduct(product);
        params.put("product", product);

        SceneShop shop = new SceneShop();
        shop.setShopId(mScenePageInfo.getShopId());
        shop.setShopPid(mScenePageInfo.getShopPid());
        shop.setShopActivityId(mScenePageInfo.getShopActivityId());
        schemeReg.setShop(shop);
        params.put("shop", shop);

        // The order part is sent only when the page has an order id.
        if (!TextUtils.isEmpty(mScenePageInfo.getOrderId())) {
            SceneOrder order = new SceneOrder();
            order.setOrderId(mScenePageInfo.getOrderId());
            schemeReg.setOrder(order);
            params.put("order", order);
        }

        String pageId = mScenePageInfo.getSearchPageId();
        // A search page id equal to the literal text "undefined" is sent as empty.
        if (TextUtils.equals("undefined", pageId)) {
            pageId = "";
        }
        SearchSecretReq search = new SearchSecretReq(mScenePageInfo.getSearchSecret(), pageId);
        schemeReg.setSearch(search);
        params.put("search", search);

        SceneSource source = new SceneSource();
        source.setFirstInstall(TuHuStateManager.firstInstall);
        source.setUtmId(TuHuStateManager.utmId);
        schemeReg.setSource(source);
        params.put("source", source);

        // Batch id and action types are sent as stored, even when they are null.
        params.put("assignBatchId", mAssignBatchId);
        params.put("actionTypeList", mActionTypeList);

        if (mModuleExternalDataList != null && mModuleExternalDataList.size() > 0) {
            params.put("moduleExternalDataList", mModuleExternalDataList);
        }

        Map<String, Object> map = new HashMap<>();
        // Link data carries the page's session id, algorithm scene and push type.
        map.put("mktIntentSessionId", mScenePageInfo.getSessionId());
        map.put("algoScene", mScenePageInfo.getAlgoScene());
        map.put("pushtype", mScenePageInfo.getPushType());
        params.put("linkData", map);

        // Once the rank message has set the rank id, it goes with every later query.
        if (!TextUtils.isEmpty(mRankId)) {
            params.put("rankId", mRankId);
        }
        // Page options are merged into the top level of params here, and merged again into
        // businessParams below.
        if (!TextUtils.isEmpty(mScenePageInfo.getPageOptions())) {
            Map<String, Object> jsonMap = JsonUtil.parseMap(mScenePageInfo.getPageOptions());
            if (jsonMap != null) {
                for (Map.Entry<String, Object> entry : jsonMap.entrySet()) {
                    params.put(entry.getKey(), entry.getValue());
                }
            }

        }
        // businessParams is the parsed business JSON plus schemeId and schemeIdType taken from the
        // page's plan id and plan type. Example: business params {"a":1} with plan id "p9" and no
        // plan type send {"a":1,"schemeId":"p9"}. With no business params and only the plan id,
        // {"schemeId":"p9"} is sent. If the business JSON does not parse to a map, only the plan
        // values are sent.
        if (!TextUtils.isEmpty(mBusinessParams)) {
            Map<String, Object> businessParamMap = JsonUtil.parseMap(mBusinessParams);
            if(businessParamMap != null){
                if(!TextUtils.isEmpty(mScenePageInfo.getPlanId())){
                    businessParamMap.put("schemeId", mScenePageInfo.getPlanId());
                }
                if(!TextUtils.isEmpty(mScenePageInfo.getPlanType())){
                    businessParamMap.put("schemeIdType", mScenePageInfo.getPlanType());
                }
                params.put("businessParams", businessParamMap);
            } else if(!TextUtils.isEmpty(mScenePageInfo.getPlanId()) || !TextUtils.isEmpty(mScenePageInfo.getPlanType())){
                businessParamMap = new HashMap<>();
                if(!TextUtils.isEmpty(mScenePageInfo.getPlanId())){
                    businessParamMap.put("schemeId", mScenePageInfo.getPlanId());
                }
                if(!TextUtils.isEmpty(mScenePageInfo.getPlanType())){
                    businessParamMap.put("schemeIdType", mScenePageInfo.getPlanType());
                }
                params.put("businessParams", businessParamMap);

            }
        } else if(!TextUtils.isEmpty(mScenePageInfo.getPlanId()) || !TextUtils.isEmpty(mScenePageInfo.getPlanType())){
            Map<String, Object> businessParamMap = new HashMap<>();
            if(!TextUtils.isEmpty(mScenePageInfo.getPlanId())){
                businessParamMap.put("schemeId", mScenePageInfo.getPlanId());
            }
            if(!TextUtils.isEmpty(mScenePageInfo.getPlanType())){
                businessParamMap.put("schemeIdType", mScenePageInfo.getPlanType());
            }
            params.put("businessParams", businessParamMap);

        }
        // Page options then overwrite businessParams keys of the same name, because putAll runs
        // last.
        if(!TextUtils.isEmpty(mScenePageInfo.getPageOptions())) {
            try {
                Map<String, Object> pageOptionsMap = JsonUtil.parseMap(mScenePageInfo.getPageOptions());
                if(pageOptionsMap != null){
                    Map<String, Object> businessParamMap = (Map<String, Object>)params.get("businessParams");
                    if(businessParamMap == null){
                        businessParamMap = new HashMap<>();
                    }
                    businessParamMap.putAll(pageOptionsMap);
                    params.put("businessParams", businessParamMap);
                }
            } catch (Exception e) {
                DTReportAPI.s(e, null);
            }
        }

        // A digest of the device token, sent only when a token exists.
        if (!TextUtils.isEmpty(AppState.deviceToken)) {
            params.put("silentSessionId", IdGenerator.computeDigest(AppState.deviceToken));
        }

        // Home-tab queries mark themselves in flight and restart the local fatigue sums, because
        // the response brings fresh server counts.
        if (isHomeTab) {
            isQueryScheme = true;
            mAddPageFatigue = 0;//清空页面累加值
            mAddUserFatigue = 0;//清空用户累加值
        }

        // The query start is tracked with the page id.
        EventTracker.getInstance().trackPopupKeyNode(mContext.getString(R.string.popup_query_scheme_data),
                "", "", mScenePageInfo != null ? mScenePageInfo.getPageId() : "", "", "", "");
        mSceneModel.requestSchemeData(params, new BaseMaybeObserverWithRequestId<Response<ShowSchemeData>>() {
            @Override
            public void onResponse(boolean cache, Response<ShowSchemeData> value, String requestId) {
                // Every response clears the in-flight flag and stores its request id before the
                // context check, so later tracking uses this id even if the page is gone.
                isQueryScheme = false;
                setQuerySchemeRequestId(SceneMarketingManager.this, requestId);
                // A destroyed host ends the flow without storing the data.
                if (Util.isContextInvalid(getContext(SceneMarketingManager.this))) {
                    return;
                }
                if (value != null) {
                    // The data is stored even when null. resolveSceneAction then removes the ball
                    // and coupon views and signals the scene end.
                    setShowSchemeData(SceneMarketingManager.this, value.getData());

                    EventTracker.getInstance().trackPopupKeyNode(getContext(SceneMarketingManager.this).getString(R.string.popup_on_scheme_data),
                            invokeGetPopupIds(SceneMarketingManager.this),
                            requestId,
                            getScenePageInfo(SceneMarketingManager.this) == null ? "" : getScenePageInfo(SceneMarketingManager.this).getPageId(),
                            "", "成功","");
                    // Images of the new scheme start loading before any module is resolved.
                    SceneCouponImages.preloadImages(getContext(SceneMarketingManager.this), getShowSchemeData(SceneMarketingManager.this));
                    invokeResolveSceneAction(SceneMarketingManager.this);

                    // Empty data means no popup: the listener hears both no-data and failure, and
                    // RN gets the noPopupView action on both channels.
                    if (value.getData() == null) {
                        if (getOnRequestSchemeListener(SceneMarketingManager.this) != null) {
                            getOnRequestSchemeListener(SceneMarketingManager.this).onNoPopupData();
                            getOnRequestSchemeListener(SceneMarketingManager.this).onSchemeFailed(requestId);
                        }
                        //下发null动作，让RN层知道没有营销数据
                        invokeSchemeDataToRN(SceneMarketingManager.this, "noPopupView", null, "", "");
                        invokeMarketingPopupDataToRN(SceneMarketingManager.this, "noPopupView", null, "", "");
                    }

                } else {
                    EventTracker.getInstance().trackPopupKeyNode(getContext(SceneMarketingManager.this).getString(R.string.popup_on_scheme_data),
                            "", requestId,
                            getScenePageInfo(SceneMarketingManager.this) == null ? "" : getScenePageInfo(SceneMarketingManager.this).getPageId(),
                            "", "失败","");
                    // A failed request only ends the scene; the previous scheme data and cached
                    // actions stay as they were.
                    invokeResolveSceneEnd(SceneMarketingManager.this, null);
                    //下发null动作，让RN层知道没有营销数据
                    invokeSchemeDataToRN(SceneMarketingManager.this, "noPopupView", null, "", "");
                    invokeMarketingPopupDataToRN(SceneMarketingManager.this, "noPopupView", null, "", "");
                }
            }
        });

    }

    /**
     * 上报疲劳值数据
     */
    private void reportSceneAction(ModuleFatigueInfo fatigueInfo, String moduleLabel, boolean isInvalid) {
        // Nothing is sent while the queue is empty, or after onDestroy has set the model or list
        // to null.
        if (mSceneModel == null || mDimensionInfoList == null || mDimensionInfoList.isEmpty()) {
            return;
        }
        // The totals carry the fatigue counted so far, including this show. For example, a server
        // user count of 4 plus a local sum of 2 sends frequency 6 with the module's value. A ball
        // record (isInvalid) sends zeros.
        mTotalUserInfo.setFrequency(isInvalid ? 0 : (mCurUserFatigue + mAddUserFatigue));
        mTotalUserInfo.setFatigueValue(isInvalid ? 0 : fatigueInfo.getFatigueValue());
        mTotalUserInfo.setCreateLong(String.valueOf(DateUtil.getMillis(new Date())));
        // The same two total objects are added on every report; the response clears the queue
        // again.
        mDimensionInfoList.add(mTotalUserInfo);

        mTotalPageInfo.setFrequency(isInvalid ? 0 : (mCurPageFatigue + mAddPageFatigue));
        mTotalPageInfo.setFatigueValue(isInvalid ? 0 : fatigueInfo.getFatigueValue());
        mTotalPageInfo.setCreateLong(String.valueOf(DateUtil.getMillis(new Date())));
        // The page total carries the scheme's page id.
        mTotalPageInfo.setPageId(mPageId);
        mDimensionInfoList.add(mTotalPageInfo);

        UserReportDataInfo reportDataInfo = new UserReportDataInfo();
        reportDataInfo.setUserReportDataInfos(mDimensionInfoList);
        if (!TextUtils.isEmpty(AppState.deviceToken)) {
            reportDataInfo.setSilentSessionId(IdGenerator.computeDigest(AppState.deviceToken));
        }

        EventTracker.getInstance().trackPopupKeyNode(mContext.getString(R.string.popup_report),
                moduleLabel, mQuerySchemeRequestId, mPageId, "", "", "");
        // The response is not checked: the queue is cleared whether the report succeeded or
        // failed.
        mSceneModel.reportData(reportDataInfo, new BaseMaybeObserverWithRequestId<Response<Boolean>>() {
            @Override
            public void onResponse(boolean requestResult, Response<Boolean> value, String requestId) {
                EventTracker.getInstance().trackPopupKeyNode(getContext(SceneMarketingManager.this).getString(R.string.popup_on_report),
                        moduleLabel, getQuerySchemeRequestId(SceneMarketingManager.this), getPageId(SceneMarketingManager.this), "", "", requestId);

                if (getDimensionInfoList(SceneMarketingManager.this) != null) {
                    getDimensionInfoList(SceneMarketingManager.this).clear();
                }
            }
        });
    }

    /**
     * 特殊模块类型的展示
     */
    private boolean resolveModuleType(ModuleActionList moduleActionList) {
        // Runs the checks one module must pass before it shows, and returns true when the module
        // was shown or its delay was started. The module is stopped with false when there is no
        // module or scheme, when the host is paused, for type 19 without external data, without a
        // template, on fatigue, outside the time window, or when it has already shown. Preview
        // skips the fatigue and time checks.
        if (moduleActionList == null || mShowSchemeData == null) return false;
        if (mOnPause) return false;
        // Type 19 is dropped until the page has called sendModuleExternalData; an empty list still
        // passes.
        if (moduleActionList.getModuleType() == 19) {
            //有数据才展示
            if (mModuleExternalDataList == null) {
                return false;
            }
        }
        TemplateBean templateBean = moduleActionList.getTemplate();
        if (templateBean == null) {
            // A failure of a click action (type 7) is also tracked under its own node.
            if (moduleActionList.getActionType() == 7) {
                EventTracker.getInstance().trackNodeResult("增发券或膨胀券", "template 为空");
            }
            // Every stop below is tracked as a discontinued flow with its reason.
            EventTracker.getInstance().trackPopupKeyNode(mContext.getString(R.string.popup_process_discontinue),
                    "", mQuerySchemeRequestId, mPageId, "template为空", "", "");
            return false;
        }
        //疲劳值
        boolean canShow = judgeCanShow(moduleActionList.getModuleType(), moduleActionList.isForcePopup());
        // isForcePopup is passed as judgeCanShow's deeplink/push flag, so a forced module ignores
        // fatigue.
        if (!canShow && !isPreView) {
            EventTracker.getInstance().trackNodeResult("鹰眼弹窗疲劳值已满", TextUtil.nullToEmpty(templateBean.getSchemeId()));
            EventTracker.getInstance().trackPopupKeyNode(mContext.getString(R.string.popup_process_discontinue),
                    templateBean.getSchemeId(), mQuerySchemeRequestId, mPageId, "疲劳值超出", "", "");
            return false;
        }

        // The time window is checked against the server's machine time, not the device clock.
        boolean andTime = DateUtil.isInTimeRange(mShowSchemeData.getMachineTime(), moduleActionList.getStartTime(), moduleActionList.getEndTime());
        if (!andTime && !isPreView) {
            if (moduleActionList.getActionType() == 7 && !isPreView) {
                EventTracker.getInstance().trackNodeResult("增发券或膨胀券", "下发鹰眼弹窗时间不对");
            }
            EventTracker.getInstance().trackPopupKeyNode(mContext.getString(R.string.popup_process_discontinue),
                    templateBean.getSchemeId(), mQuerySchemeRequestId, mPageId, "下发鹰眼弹窗时间不对", "", "");
            return false;
        }

        // Each module shows at most once per scheme, because the show methods set this flag.
        if (moduleActionList.isShowed()) {
            if (moduleActionList.getActionType() == 7) {
                EventTracker.getInstance().trackNodeResult("增发券或膨胀券", "弹窗已经展示");
            }
            EventTracker.getInstance().trackPopupKeyNode(mContext.getString(R.string.popup_process_discontinue),
                    templateBean.getSchemeId(), mQuerySchemeRequestId, mPageId, "弹窗已经展示", "", "");
            return false;
        }
        // A stay action (type 1) starts a timer for its stay time in seconds, replacing any
        // running timer; in preview it shows at once. Example: stay time 5 shows the popup 5
        // seconds later unless the timer is disposed first.
        if (moduleActionList.getActionType() == 1 && !isPreView) { //延迟展示
            //取消定时器
            if (mTimerDisposable != null && !mTimerDisposable.isDisposed()) {
                mTimerDisposable.dispose();
            }
            // The timer is tied to the lifecycle owner, so it is disposed with the host.
            mTimerDisposable = Maybe.timer(moduleActionList.getStayTime(), TimeUnit.SECONDS)
                    .observeOn(MainScheduler.mainThread())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                    .subscribe(aLong -> onModuleDelayElapsed(moduleActionList, templateBean, aLong));
        } else {
            showModuleAction(moduleActionList, templateBean);
        }
        // Also returns true when only the timer was started.
        return true;
    }

    /**
     * 解析方案数据，按动作类型分发执行
     */
    private void resolveSceneAction() {
        // Without scheme data, the ball, bottom coupon view and coupon line are all removed, and
        // the scene end is signalled.
        if (mShowSchemeData == null) {
            if (mPromotionLayout != null) {
                mPromotionLayout.setVisibility(View.GONE);
                mPromotionLayout.onDestroy();
                mPromotionLayout = null;
            }

            if (mFloatBottomCouponPromotionLayout != null) {
                mFloatBottomCouponPromotionLayout.setVisibility(View.GONE);
                mFloatBottomCouponPromotionLayout.onDestroy();
                mFloatBottomCouponPromotionLayout = null;
            }

            if (mSceneCouponLineComponent != null) {
                mSceneCouponLineComponent.setVisibility(View.GONE);
                mSceneCouponLineComponent = null;
            }

            resolveSceneEnd(null);
            return;
        }
        // 请求方案后更新pageId
        mPageId = mShowSchemeData.getPageId();

        // After a user-action query, existing module fatigue entries are kept and overwritten per
        // type below. Any other query starts from an empty map, so types missing from the response
        // lose their rules.
        if (mFromUserAction) {
            if (mModuleFatigueInfoMap == null || mModuleFatigueInfoMap.isEmpty()) {
                mModuleFatigueInfoMap = new HashMap<>();
            }
        } else {
            mModuleFatigueInfoMap = new HashMap<>();
        }

        // Without a fatigue record, the global rules keep their earlier values.
        FatigueRecord fatigueRecord = mShowSchemeData.getFatigueRecord();
        if (fatigueRecord != null) {
            mGlobalFatigueInfo = fatigueRecord.getGlobalFatigueInfo();

            List<ModuleFatigueInfo> moduleFatigueInfo = fatigueRecord.getModuleFatigueInfo();
            if (moduleFatigueInfo != null) {
                for (ModuleFatigueInfo info : moduleFatigueInfo) {
                    int moduleType = info.getModuleType();
                    mModuleFatigueInfoMap.put(moduleType, info);
                }
            }
        }

        // An action of type 4 is resolved at once below. Types 0, 1, 2, 7 and 8 are cached, a
        // later module of the same type replaces an earlier one, and other types are ignored.
        // Unless cleanCacheAction ran first, a cached type missing from the new scheme keeps its
        // earlier action.
        ModuleActionList enterActionInfo = null;
        List<ModuleActionList> moduleActionList = mShowSchemeData.getModuleActionList();
        if (moduleActionList != null) {
            for (ModuleActionList moduleActionInfo : moduleActionList) {
                if (moduleActionInfo == null) {
                    continue;
                }
                switch (moduleActionInfo.getActionType()) {
                    case 0:
                        mActionEnter = moduleActionInfo;
                        break;
                    case 1:
                        mActionStay = moduleActionInfo;
                        break;
                    case 2:
                        mActionLeave = moduleActionInfo;
                        break;
                    case 4:
                        enterActionInfo = moduleActionInfo;
                        break;
                    case 7:
                        mActionClick = moduleActionInfo;
                        break;
                    case 8:
                        mActionChange = moduleActionInfo;
                        break;
                }
            }
        }

        // The bottom coupon view and coupon line of the previous scheme are always removed before
        // the new modules are resolved.
        if (mFloatBottomCouponPromotionLayout != null) {
            mFloatBottomCouponPromotionLayout.setVisibility(View.GONE);
            mFloatBottomCouponPromotionLayout.onDestroy();
            mFloatBottomCouponPromotionLayout = null;
        }

        if (mSceneCouponLineComponent != null) {
            mSceneCouponLineComponent.setVisibility(View.GONE);
            mSceneCouponLineComponent = null;
        }

        // On the order pages, an empty module list also tells RN to clear its coupon line.
        if ((moduleActionList == null || moduleActionList.size() == 0) && (TextUtils.equals(mScenePageInfo.getPageId(), FilterRouterAtivityEnums.placeOrderLayer.getFormat()) || TextUtils.equals(mScenePageInfo.getPageId(), FilterRouterAtivityEnums.placeOrder.getFormat()))) {
            //模块信息为空的情况，订单模块清空数据
            ReactContext content = RNEnvMonitor.getInstance().getReactContext();
            RNEventEmitterUtil.sendEvent(content, "rn_orderModuleCouponLineInfo", "");
        }

        // The type-4 action goes through the same checks. Without one, the ball of the previous
        // scheme is destroyed.
        resolveModuleType(enterActionInfo);
        if (enterActionInfo == null) {
            if (mPromotionLayout != null) {
                mPromotionLayout.setVisibility(View.GONE);
                mPromotionLayout.onDestroy();
                mPromotionLayout = null;
            }
        }
        // With a scheme listener, the page runs the enter action itself later. Without one the
        // enter action runs now, and the scene end is signalled when it cannot show.
        if (mOnRequestSchemeListener != null) {
            mOnRequestSchemeListener.onProductEnter();
        } else {
            //回调类型不执行
            if (!resolveModuleType(mActionEnter)) {
                //没有类型，关闭场景
                resolveSceneEnd(mActionEnter);
            }
        }

        // Starts the stay action's timer, or shows the stay action at once in preview.
        resolveModuleType(mActionStay);
        // Preview shows the leave action at once instead of waiting for a back press.
        if (isPreView) {
            resolveModuleType(mActionLeave);
        }
        // As with enter, a scheme listener decides when the change action runs.
        if (mOnRequestSchemeListener != null) {
            mOnRequestSchemeListener.onSceneChange();
        } else {
            resolveModuleType(mActionChange);
        }
    }

    /**
     * 处理 场景结束
     */
    private void resolveSceneEnd(ModuleActionList info) {
        // Only a null module or an enter action (type 0) signals the scene end; ends of other
        // actions are ignored here.
        if (info == null || info.getActionType() == 0) {
            if (mOnRequestSchemeListener != null) {
                mOnRequestSchemeListener.onSceneRemoveRequested();
            }
        }
    }

    /**
     * 活动进会场弹窗
     */
    private void showActivityToList(ModuleActionList info, String popupTitle, SceneCouponPack packBean) {
        // Shows the activity-to-list coupon popup with the pack's coupons. The template's coupon
        // background images and text colour, when set, overwrite those of every coupon before the
        // builder receives them.
        if (info == null) {
            return;
        }
        TemplateBean template = info.getTemplate();
        if (template == null) {
            return;
        }

        // Without a dismiss rect from JS, a default rect is built: left 20dp, right 40dp (20dp
        // doubled), top at the dismiss position and 40dp high. Example at 3x density with position
        // 10: left 60, right 120, top 30, bottom 150.
        int marginTop = DisplayUtil.dpToPx(mContext, mDirectionMargin);
        Rect dismissRect;
        if (mDismissRect != null) {
            dismissRect = mDismissRect;
        } else {
            dismissRect = new Rect();
            dismissRect.left = DisplayUtil.dpToPx(mContext, 20f);
            dismissRect.right = DisplayUtil.dpToPx(mContext, 20f) * 2;
            dismissRect.top = marginTop;
            dismissRect.bottom = marginTop + DisplayUtil.dpToPx(mContext, 40f);
        }

        List<PackContent> packContent = packBean.getPackContent();
        // 底板替换字段赋值
        if (packContent != null && !packContent.isEmpty()) {
            // The coupon objects are changed in place, so the module's pack keeps the template
            // colours afterwards.
            for (PackContent content : packContent) {
                if (!TextUtils.isEmpty(template.getCouponBackgroundImg())) {
                    content.setCouponBackgroundImg(template.getCouponBackgroundImg());
                }
                if (!TextUtils.isEmpty(template.getCouponTextColor())) {
                    content.setCouponTextColor(template.getCouponTextColor());
                }
                if (!TextUtils.isEmpty(template.getCouponBackgroundImgLeft())) {
                    content.setCouponBackgroundImgLeft(template.getCouponBackgroundImgLeft());
                }
                if (!TextUtils.isEmpty(template.getCouponBackgroundImgRight())) {
                    content.setCouponBackgroundImgRight(template.getCouponBackgroundImgRight());
                }
            }
        }

        SceneActivityToListDialog.Builder builder = new SceneActivityToListDialog.Builder(mContext, popupTitle, packContent);
        builder.bgLottieUrl = template.getSuperposeDynamicEffectFile();
        builder.bgLottieComposition = template.getLottieResultCached();
        builder.knowLottieUrl = template.getFrontDynamicFile();
        builder.knowLottieComposition = template.getFrontLottieCached();
        // The popup's close and click go through CouponSuccessCallback.
        mPopupDialog = builder.setMachineTime(info.getMachineTime())
                .setKnowImageUrl(template.getFrontImage())
                .setCompactStyle(template.isCouponJumpSwitch())
                .setListener(new CouponSuccessCallback(info, template))
                .create()
                .setDismissArea(dismissRect)
                .setDismissPivotXAlignType(mDismissPivotXAlignType);
        // The popup is shown, marked, counted for fatigue and tracked only while the host is alive
        // and in front. Otherwise the discontinued flow is tracked and the module stays unshown.
        if (mPopupDialog != null && !Util.isContextInvalid(mContext) && !mOnPause) {
            mPopupDialog.setOnDismissListener(dialog -> onActivityToListDismiss(info, dialog));
            showSceneDialog(mPopupDialog, info);
            info.setShowed(true);
            addFatigueRecord(info);
            sensorPopup(info, mContext.getString(R.string.popup_show), mContext.getString(R.string.scene_reward));
        } else {
            EventTracker.getInstance().trackPopupKeyNode(mContext.getString(R.string.popup_process_discontinue), info.getTemplate() == null ? "" : info.getTemplate().getSchemeId(), mQuerySchemeRequestId, mPageId, "页面已销毁或用户已不在当前页", "", "");
        }
    }

    /**
     * 活动进会场弹窗V2
     */
    private void showActivityToListV2(ModuleActionList info, String popupTitle, SceneCouponPack packBean) {
        if (info == null) {
            return;
        }
        TemplateBean template = info.getTemplate();
        if (template == null) {
            return;
        }

        int marginTop = DisplayUtil.dpToPx(mContext, mDirectionMargin);
        Rect dismissRect;
        if (mDismissRect != null) {
            dismissRect = mDismissRect;
        } else {
            dismissRect = new Rect();
            dismissRect.left = DisplayUtil.dpToPx(mContext, 20f);
            dismissRect.right = DisplayUtil.dpToPx(mContext, 20f) * 2;
            dismissRect.top = marginTop;
            dismissRect.bottom = marginTop + DisplayUtil.dpToPx(mContext, 40f);
        }

        List<PackContent> packContent = packBean.getPackContent();
        // 底板替换字段赋值
        if (packContent != null && !packContent.isEmpty()) {
            for (PackContent content : packContent) {
                if (!TextUtils.isEmpty(template.getCouponBackgroundImg())) {
                    content.setCouponBackgroundImg(template.getCouponBackgroundImg());
                }
                if (!TextUtils.isEmpty(template.getCouponTextColor())) {
                    content.setCouponTextColor(template.getCouponTextColor());
                }
                if (!TextUtils.isEmpty(template.getCouponBackgroundImgLeft())) {
                    content.setCouponBackgroundImgLeft(template.getCouponBackgroundImgLeft());
                }
                if (!TextUtils.isEmpty(template.getCouponBackgroundImgRight())) {
                    content.setCouponBackgroundImgRight(template.getCouponBackgroundImgRight());
                }
            }
        }
        // Same flow as showActivityToList, except that the V2 builder also takes the template and
        // its foreground animation is the button animation file.
        SceneActivityToListV2Dialog.Builder builder = new SceneActivityToListV2Dialog.Builder(mContext, popupTitle, packContent, template);
        builder.bgLottieUrl = template.getSuperposeDynamicEffectFile();
        builder.bgComposition = template.getLottieResultCached();
        builder.knowLottieUrl = template.getButtonDynamicFile();
        builder.fgComposition = template.getFrontLottieCached();
        mPopupDialog = builder
                .setMachineTime(info.getMachineTime())
                .setExtraUrl(template.getFrontImage())
                .setExpanded(template.isCouponJumpSwitch())
                .setListener(new CouponSuccessCallback(info, template))
                .build()
                .setDismissArea(dismissRect)
                .setDismissPivotXAlignType(mDismissPivotXAlignType);
        if (mPopupDialog != null && !Util.isContextInvalid(mContext) && !mOnPause) {
            mPopupDialog.setOnDismissListener(dialog -> onActivityToListV2Dismiss(info, dialog));
            showSceneDialog(mPopupDialog, info);
            info.setShowed(true);
            addFatigueRecord(info);
            sensorPopup(info, mContext.getString(R.string.popup_show), mContext.getString(R.string.scene_reward));
        } else {
            EventTracker.getInstance().trackPopupKeyNode(mContext.getString(R.string.popup_process_discontinue), info.getTemplate() == null ? "" : info.getTemplate().getSchemeId(), mQuerySchemeRequestId, mPageId, "页面已销毁或用户已不在当前页", "", "");
        }
    }

    /**
     * 充气电瓶券弹窗
     */
    private void showBatteryInflation(ModuleActionList info, String popupTitle) {
        if (info == null) {
            return;
        }
        TemplateBean template = info.getTemplate();
        if (template == null) {
            return;
        }

        // The popup uses only the first coupon of the pack. It is null when the pack is missing or
        // empty.
        PackContent packBean = null;
        if (info.getPack() != null && info.getPack().getPackContent() != null && info.getPack().getPackContent().size() > 0) {
            if (info.getPack().getPackContent().get(0) != null) {
                packBean = info.getPack().getPackContent().get(0);
            }
        }

        int moduleType = info.getModuleType();
        // Module type 31 gets the award callback and type 26 the coupon callback; both handle
        // close and click the same way.
        boolean showAward = moduleType == 31;

        SceneInflationBatteryCouponDialog.BatteryCouponDialogBuilder builder = new SceneInflationBatteryCouponDialog.BatteryCouponDialogBuilder(mContext, popupTitle);
        builder.aeUrl = template.getSuperposeDynamicEffectFile();
        builder.bgComposition = template.getLottieResultCached();
        builder.extraUrl = template.getFrontDynamicFile();
        builder.fgComposition = template.getFrontLottieCached();
        builder.packContent = packBean;
        builder.setCallback(showAward ? new AwardPopupCallback(info, template) : new CouponSuccessCallback(info, template));
        // The dismiss rect may still be null here, and this popup builds no default rect.
        mPopupDialog = builder
                .build()
                .setDismissArea(mDismissRect)
                .setDismissPivotXAlignType(mDismissPivotXAlignType);
        if (mPopupDialog != null && !Util.isContextInvalid(mContext) && !mOnPause) {
            // This dismiss ends the scene and re-arms the stay timer.
            mPopupDialog.setOnDismissListener(dialog -> onBatteryInflationDismiss(info, dialog));
            showSceneDialog(mPopupDialog, info);
            info.setShowed(true);
            addFatigueRecord(info);
            sensorPopup(info, mContext.getString(R.string.popup_show), mContext.getString(R.string.scene_reward));
        } else {
            EventTracker.getInstance().trackPopupKeyNode(mContext.getString(R.string.popup_process_discontinue), info.getTemplate() == null ? "" : info.getTemplate().getSchemeId(), mQuerySchemeRequestId, mPageId, "页面已销毁或用户已不在当前页", "", "");
        }
    }

    /**
     * 将方案数据发送给RN，H5页面同时通知刷新
     */
    private void schemeDataToRN(String jumpType, ModuleActionList info, String url, String clickCouponId) {
        try {
            org.json.JSONObject map = new org.json.JSONObject();
            map.put("actionType", jumpType);
            // Same page id fallback as marketingPopupDataToRN.
            if (mShowSchemeData != null && !TextUtils.isEmpty(mShowSchemeData.getPageId())) {
                map.put("pageId", mShowSchemeData.getPageId());
                map.put("pageUrl", mShowSchemeData.getPageId());
            } else if (mScenePageInfo != null) {
                map.put("pageUrl", mScenePageInfo.getPageId());
                map.put("pageId", mScenePageInfo.getPageId());
            }
            // The module is nested as a JSON string, as in marketingPopupDataToRN.
            String s = JsonUtil.toJson(info);
            map.put("moduleAction", s);
            map.put("jumpUrl", url);
            String moreInfo = info == null ? null : info.getMoreInfo();
            map.put("moreInfo", moreInfo == null ? "" : moreInfo);
            TemplateBean template = info == null ? null : info.getTemplate();
            boolean closeAnimationSwitch = template != null && template.isCloseAnimationSwitch();
            map.put("closeAnimationSwitch", closeAnimationSwitch);
            if (!TextUtils.isEmpty(clickCouponId)) {
                map.put("clickCouponId", clickCouponId);
            }

            ReactContext content = RNEnvMonitor.getInstance().getReactContext();
            RNEventEmitterUtil.sendEvent(content, "schemeDataToRN", map.toString());

            // On the web container page, the same payload is also sent to the web view as a
            // refresh message.
            if (mContext instanceof WebInteractiveActivity && !Util.isContextInvalid(mContext)) {
                WebView webView = ((WebInteractiveActivity) mContext).getWebView();
                if (webView != null)
                    JBUtils.sendMessage("HawkeyeRefresh", webView, map.toString());
            }
        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
    }

    /**
     * 营销弹窗事件埋点
     */
    private void sensorPopup(ModuleActionList info, String mNodeType, String mPopupType) {
        // Tracks without an A/B test code.
        sensorPopup(info, mNodeType, mPopupType, "");
    }

    /**
     * 弹窗点击埋点，记录点击跳转地址
     */
    private void sensorPopupClick(ModuleActionList info, String mNodeType, String mPopupType, String mClickUrl) {
        // The URL is stored before tracking, so sensorPopup reports it as the click URL and can
        // match it to the clicked coupon.
        this.mClickUrl = mClickUrl;
        sensorPopup(info, mNodeType, mPopupType);
    }


    /**
     * Shows the coupon list popup with one coupon's detail. Type 39 needs a renderable DSL page
     * under its type key in the scheme's DSL map. A missing or empty page, like a missing pack,
     * drops the popup with a tracked reason.
     */
    private void showCouponListWithSingleDetailDialog(ModuleActionList scene, int marketPopupStyle) {
        if (null == scene) return;
        TemplateBean template = scene.getTemplate();
        if (null == template) return;
        if (null == scene.getPack()) return;
        if (null == scene.getPack().getPackContent() || scene.getPack().getPackContent().isEmpty()) return; //数据为空不显示
        boolean isDslDataMiss = false;

        ShowSchemeData showSchemeData = mShowSchemeData;
        DSLPageData dslPageData = getCouponListDetailDslPageData(showSchemeData != null ? showSchemeData.getDsl() : null, marketPopupStyle);
        // Only styles that require DSL are checked, and only type 39 requires it.
        if (isCouponListDetailDslRequired(marketPopupStyle)) {
            isDslDataMiss = !isDslPageDataRenderable(dslPageData);
        }
        if (isDslDataMiss) {
            String schemeId = template.getSchemeId();
            String errReason = marketPopupStyle + "号弹窗DSL缺失或解析失败";
            // The reason text starts with the style number, so the tracking shows which style
            // lacked its DSL.
            EventTracker.getInstance().trackPopupProcess(mContext.getString(R.string.popup_process_discontinue), schemeId, mQuerySchemeRequestId, mPageId, errReason, "", "");
            return;
        }

        final SceneCouponListWithSingleCouponDetailDialog.CouponListDialogBuilder couponListDialogBuilder = new SceneCouponListWithSingleCouponDetailDialog.CouponListDialogBuilder(mContext, template.getImgPopupCachedUrl(), scene.getPack().getPackContent(), template);
        couponListDialogBuilder.dslPageData = dslPageData;
        couponListDialogBuilder.couponAfterPriceInfo = scene.getCouponAfterPriceInfo();
        couponListDialogBuilder.aeUrl = template.getSuperposeDynamicEffectFile();
        couponListDialogBuilder.imgComposition = template.getLottieResultCached();
        couponListDialogBuilder.fgLottieUrl = template.getButtonDynamicFile();
        // The template's size control switch turns the builder's animation on.
        couponListDialogBuilder.animationEnabled = template.isReleaseSizeControl();
        couponListDialogBuilder.clickListener = new PopupCouponClickListener() {
            @Override
            public boolean shouldIntercept() {
                return false;
            }

            @Override
            public void onClick(String url, String dslAction) {
                // When the popup shows the price after the coupon, a click always leads to the
                // template link and the DSL action is dropped.
                if (scene.getCouponAfterPriceInfo() != null && scene.getCouponAfterPriceInfo().isShowCouponAfterPrice()) {
                    url = template.getHrefUrl();
                    dslAction = "";
                }
                invokeSensorPopupClick(SceneMarketingManager.this, scene, getContext(SceneMarketingManager.this).getString(R.string.popup_click), getContext(SceneMarketingManager.this).getString(R.string.scene_reward), url);
                // With the refresh switch on, the click goes to the listener and to RN, with the
                // DSL action carried in the coupon id slot. Otherwise a non-notice template opens
                // the link, or the template link when the tap supplied none.
                if (scene.isRefreshSwitch()) {
                    if (getOnRequestSchemeListener(SceneMarketingManager.this) != null)
                        getOnRequestSchemeListener(SceneMarketingManager.this).onRequestScheme("click", scene, url);
                    invokeSchemeDataToRN(SceneMarketingManager.this, "click", scene, url, dslAction);
                    invokeMarketingPopupDataToRN(SceneMarketingManager.this, "click", scene, url, dslAction);
                } else {
                    //通过免打扰模式推送的通知
                    if (!template.isNotice()) {
                        if (TextUtil.isEmpty(url)) {
                            url = template.getHrefUrl();
                        }
                        LoginChecker.getInstance().open(getContext(SceneMarketingManager.this), url);
                    }
                }

            }

            @Override
            public void onDslAction(String dslAction) {
                PopupCouponClickListener.super.onDslAction(dslAction);
            }

            @Override
            public void onClose() {
                invokeSensorPopup(SceneMarketingManager.this, scene, getContext(SceneMarketingManager.this).getString(R.string.popup_close), getContext(SceneMarketingManager.this).getString(R.string.scene_reward));
                if (scene.isRefreshSwitch()) {
                    //关闭式发送的点击事件
                    if (getOnRequestSchemeListener(SceneMarketingManager.this) != null)
                        getOnRequestSchemeListener(SceneMarketingManager.this).onRequestScheme("close", scene, "");
                    invokeSchemeDataToRN(SceneMarketingManager.this, "close", scene, "", "");
                    invokeMarketingPopupDataToRN(SceneMarketingManager.this, "close", scene, "", "");
                }
            }

        };
        // The stored dismiss rect is passed on even when it is null.
        mPopupDialog = couponListDialogBuilder.build().setDismissArea(mDismissRect)
                .setDismissPivotXAlignType(mDismissPivotXAlignType);

        if (mPopupDialog == null || Util.isContextInvalid(mContext) || mOnPause) {
            EventTracker.getInstance().trackPopupProcess(mContext.getString(R.string.popup_process_discontinue), scene.getTemplate() == null ? "" : scene.getTemplate().getSchemeId(), mQuerySchemeRequestId, mPageId, "页面已销毁或用户已不在当前页", "", "");
            return;
        }
        // This popup's dismiss only ends the scene; it does not re-arm the stay timer.
        mPopupDialog.setOnDismissListener(dialogInterface -> invokeResolveSceneEnd(SceneMarketingManager.this, scene));

        showSceneDialog(mPopupDialog, scene);
        scene.setShowed(true);
        addFatigueRecord(scene);
        sensorPopup(scene, mContext.getString(R.string.popup_show), mContext.getString(R.string.scene_reward));
    }


    /**
     * 首页小球
     *
     * @param scene 小球
     */
    private void showFloatDialogBall(ModuleActionList scene) {
        if (null == scene) return;
        TemplateBean template = scene.getTemplate();
        if (null == template) return;

        // The ball data always goes to RN, even when the page has no ball scroll listener and no
        // native ball is built.
        leviationSchemeDataToRN(scene, template);

        // Without a scroll listener, no native ball is built, nothing is tracked and the module is
        // not marked as shown.
        if (mOnBallScrollListener == null) return;
        ViewGroup viewParent = null;
        // The ball is added to the fragment's view when that view is a ViewGroup, otherwise to the
        // activity's content view.
        if (mFragment != null && mFragment.getView() instanceof ViewGroup) {
            viewParent = (ViewGroup) mFragment.getView();
        } else if (mContext instanceof Activity) {
            viewParent = ((Activity) mContext).getWindow().getDecorView().findViewById(android.R.id.content);
        }
        if (viewParent == null) return;
        // A previous ball is destroyed and removed, so only one ball exists at a time.
        if (mPromotionLayout != null) {
            mPromotionLayout.onDestroy();
            viewParent.removeView(mPromotionLayout);
        }
        PromotionLayout promotionLayout = getDialogBall(viewParent, scene);
        mPromotionLayout = promotionLayout;
        if (promotionLayout == null) return;

        viewParent.addView(promotionLayout);
        int style = template.getSpreadStyle();
        boolean forceSpread = template.isForceSpread();//每日强制弹出1次
        String spreadImage = template.getSpreadImage();
        String schemeID = template.getScreeningId();
        // The last spread date is stored per screening id and user, or per screening id with a
        // fixed suffix when there is no user id.
        String userKey = schemeID + mUserId;
        String key = schemeID + "SceneBallShowTimeKey";
        String time = PreferenceUtil.getString(mContext, !TextUtil.isEmpty(mUserId) ? userKey : key, null, PreferenceUtil.SP_KEY.SCENE_MARKET);
        boolean isNotShow;
        // The spread is due when it has never shown or last showed on another day. A date from
        // today suppresses it.
        if (!TextUtils.isEmpty(time)) {
            isNotShow = !DateUtil.isSameDate(DateUtil.parseDate(time), new Date());
        } else {
            isNotShow = true;
        }
        // The spread image opens at most once a day, and only for spread style 1 with force spread
        // on and a spread image set.
        if (isNotShow && style == 1 && forceSpread && !TextUtil.isEmpty(spreadImage)) {
            // The true tag tells showModuleAction that a spread is pending. No other popup opens
            // until the tag is set back to false after the spread has shown.
            promotionLayout.setTag(true);
            SceneCacheUtil.preparePopupCache(mContext, mLifecycleOwner, scene, spreadImage, template.getSpreadSuperposeDynamicEffectFile(), new CommonMaybeObserver<ModuleActionList>() {
                @Override
                public void onResponse(ModuleActionList scene) {
                    // The spread is skipped if another popup opened while the image was being
                    // prepared.
                    if (isDialogShowing()) return;
                    SceneBallImageDialog.Builder builder = new SceneBallImageDialog.Builder(getContext(SceneMarketingManager.this), spreadImage, template.getSpreadHrefUrl());
                    builder.setLottieUrl(template.getSuperposeDynamicEffectFile());
                    builder.setComposition(template.getLottieCompositionCached());
                    builder.listener = new CouponActionListener() {
                        @Override
                        public void onDismiss() {
                            invokeSensorPopup(SceneMarketingManager.this, scene, getContext(SceneMarketingManager.this).getString(R.string.popup_close), getContext(SceneMarketingManager.this).getString(R.string.popup_image));
                        }

                        @Override
                        public void onAction(String url) {
                            if (!template.isNotice()) {
                                LoginChecker.getInstance().open(getContext(SceneMarketingManager.this), url);
                            }
                            invokeSensorPopupClick(SceneMarketingManager.this, scene, getContext(SceneMarketingManager.this).getString(R.string.popup_click), getContext(SceneMarketingManager.this).getString(R.string.popup_image), url);
                        }
                    };
                    setSceneImageDialog(SceneMarketingManager.this, builder.build());
                    // Closing the spread ends the scene and re-arms the stay timer.
                    getSceneImageDialog(SceneMarketingManager.this).setOnDismissListener(dialogInterface -> onPopupDismissed(scene, dialogInterface));
                    if (Util.isContextInvalid(getContext(SceneMarketingManager.this))) {
                        EventTracker.getInstance().trackPopupProcess(getContext(SceneMarketingManager.this).getString(R.string.popup_process_discontinue), template.getSchemeId(), getQuerySchemeRequestId(SceneMarketingManager.this), getPageId(SceneMarketingManager.this), "页面已销毁或用户已不在当前页", "", "");
                        return;
                    }
                    if (getSceneImageDialog(SceneMarketingManager.this).getWindow() != null)
                        getSceneImageDialog(SceneMarketingManager.this).getWindow().setWindowAnimations(R.style.SceneImageAnimation);
                    invokeShowSceneDialog(SceneMarketingManager.this, getSceneImageDialog(SceneMarketingManager.this), scene);
                    invokeSensorPopup(SceneMarketingManager.this, scene, getContext(SceneMarketingManager.this).getString(R.string.popup_show), getContext(SceneMarketingManager.this).getString(R.string.popup_image));
                    String nowText = DateUtil.getCurrentDate();
                    // Today's date is saved only after the spread has shown, under the same key
                    // that was read.
                    PreferenceUtil.putString(getContext(SceneMarketingManager.this), !TextUtil.isEmpty(getUserId(SceneMarketingManager.this)) ? userKey : key, nowText, PreferenceUtil.SP_KEY.SCENE_MARKET);
                    promotionLayout.setTag(false);
                }

                private void onPopupDismissed(ModuleActionList scene, DialogInterface dialogInterface) {
                    invokeResolveSceneEnd(SceneMarketingManager.this, scene);
                    resolveProductStayAction();
                }

            });
        }
        // The ball is tracked as shown and marked, whether or not a spread follows.
        sensorPopup(scene, mContext.getString(R.string.popup_show), mContext.getString(R.string.scene_dialog_ball));
        scene.setShowed(true);
    }

    /**
     * Places the coupon line at the bottom end of the page and fills it. Scene data stored by
     * startFloatViewFromScene takes precedence over the data passed in, and a business show is
     * reported only when there is no scene data.
     */
    private void showFloatView(OrderModuleCouponLineInfo moduleCouponLineInfo) {
        if (mOrderModuleCouponLineInfoScene != null) {
            moduleCouponLineInfo = mOrderModuleCouponLineInfoScene;
        } else {
            TrackUtil.reportShowElementExtra("businessLeviationCoupon", null, null);
        }
        ViewGroup viewParent = null;
        if (mFragment != null && mFragment.getView() instanceof ViewGroup) {
            viewParent = (ViewGroup) mFragment.getView();
        } else if (mContext instanceof Activity) {
            viewParent = ((Activity) mContext).getWindow().getDecorView().findViewById(android.R.id.content);
        }
        if (viewParent == null) return;
        if (mSceneCouponLineComponent != null) {
            viewParent.removeView(mSceneCouponLineComponent);
        }
        SceneCouponLineComponent sceneCouponLineComponent = new SceneCouponLineComponent(mContext);
        // The line is 34dp high. In a RelativeLayout it sits at the ball margin; in a FrameLayout
        // it sits at mBottomHeightDp.
        if (viewParent instanceof RelativeLayout) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(AppState.launchCount,
                    DisplayUtil.dp2px(mContext, 34f));
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            layoutParams.bottomMargin = dialogBallBottomMargin;
            sceneCouponLineComponent.setLayoutParams(layoutParams);
        } else if (viewParent instanceof FrameLayout) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(AppState.launchCount,
                    DisplayUtil.dp2px(mContext, 34f));
            layoutParams.bottomMargin = DisplayUtil.dp2px(mContext, mBottomHeightDp);
            layoutParams.gravity = Gravity.BOTTOM | Gravity.END;
            sceneCouponLineComponent.setLayoutParams(layoutParams);
        }
        mSceneCouponLineComponent = sceneCouponLineComponent;

        // A tap on the line's button goes to provideCouponLineCallback.
        sceneCouponLineComponent.loadData(this::provideCouponLineCallback, moduleCouponLineInfo);
        sceneCouponLineComponent.setVisible(true);
        viewParent.addView(sceneCouponLineComponent);
    }

    /**
     * 显示游戏webview
     *
     * @param scene 弹窗信息
     */
    private void showGameWebView(ModuleActionList scene) {
        if (null == scene) return;
        TemplateBean template = scene.getTemplate();
        if (null == template) return;
        Gson gson = new Gson();
        // The module is saved as JSON in preferences for the web page to read.
        PreferenceUtil.putString(mContext, "SceneInfoForWeb", gson.toJson(scene), PreferenceUtil.SP_KEY.ENHANCE_WEBVIEW);
        WebViewPlusConfigEntity config = EwManager.getInstance().getWebConfig();
        // The game needs the web config, its local path URL and a cached index.html under its
        // local path. Without them nothing opens; a missing file is tracked.
        if (config == null) return;
        String localPathUrl = config.getLocalPathUrl();
        if (TextUtils.isEmpty(localPathUrl)) {
            return;
        }
        String webLocalPath = config.getLocalPath() + "index.html";
        // The start is also dropped if the host is gone or paused.
        if (LocalWebLoader.fileExists(mContext, webLocalPath)) {
            if (Util.isContextInvalid(mContext) || mOnPause) {
                EventTracker.getInstance().trackPopupProcess(mContext.getString(R.string.popup_process_discontinue), scene.getTemplate() == null ? "" : scene.getTemplate().getSchemeId(), mQuerySchemeRequestId, mPageId, "页面已销毁或用户已不在当前页", "", "");
                return;
            }
            // The flag keeps the dialogs and mOnPause untouched while the game page is in front,
            // and onActivityResult uses the stored module.
            mEWGameModuleActionList = scene;
            showGameWebView = true;

            Bundle bundle = new Bundle();
            bundle.putString("h5ZipRemoteUrl", config.getZipDownloadUrl());
            bundle.putLong("h5ZipLastModified", config.getZipLastModified());
            bundle.putString("h5ZipMD5", config.getZipMd5());
            bundle.putSerializable("sensorPopup", mSensorPopupParams);
            bundle.putString("popupType", "marketing");

            RouteBuilder builder = Router2.fromUrl(FilterRouterAtivityEnums.enhancedWebView.getFormat())
                    .withExtras(bundle)
                    .withRequestCode(6000)
                    .withAnimation(R.anim.push_center_in, R.anim.push_center_out);
            // A home-tab manager with a fragment starts the page from the fragment, so the result
            // is delivered to the fragment.
            if (isHomeTab && mFragment != null) {
                builder.startFragment(mFragment);
            } else {
                builder.startActivity(mContext);
            }
            // Clearing the enter action keeps it from being resolved again while the game runs.
            mActionEnter = null;

            sensorPopup(scene, mContext.getString(R.string.popup_show), mContext.getString(R.string.popup_active_lottie));
        } else {
            EventTracker.getInstance().trackError("html not exists", "createWebView", "", "", webLocalPath);//监控埋点html不存在
            EventTracker.getInstance().trackPopupProcess(mContext.getString(R.string.popup_process_discontinue), scene.getTemplate() == null ? "" : scene.getTemplate().getSchemeId(), mQuerySchemeRequestId, mPageId, "红包雨缓存包未下载好", "", "");
        }
    }

    /**
     * Chooses between the image or animation popup and the web game using the template's effect
     * switch and style. If either is 0, the image is prepared and then shown; if both are 1, the
     * game opens; any other pair shows nothing.
     */
    private void showGlobalPopup(ModuleActionList scene) {
        if (null == scene) return;
        TemplateBean template = scene.getTemplate();
        if (null == template) return;

        int switcher = template.getDynamicEffectSwitch();
        int style = template.getDynamicEffectStyle();

        //none type
        if (switcher == 0 || style == 0) {
            SceneCacheUtil.preparePopupEffectCache(mContext, mLifecycleOwner, isPreView, template.getPopupImage(), scene, new CommonMaybeObserver<ModuleActionList>() {
                @Override
                public void onResponse(@Nullable ModuleActionList scene) {
                    invokeShowLottieImageDialog(SceneMarketingManager.this, scene);
                }
            });


        } else {
            if (switcher == 1 && style == 1) {
                EventTracker.getInstance().trackPopupProcess(mContext.getString(R.string.popup_process_discontinue), template.getSchemeId(), mQuerySchemeRequestId, mPageId, "showGameWebView", "", "");
                //webview type
                showGameWebView(scene);
            }
        }
    }


    /**
     * 展示首页超链
     *
     * @param scene 弹窗信息
     */
    private void showHomeLink(ModuleActionList scene, String labelKey) {
        if (null == scene) return;
        TemplateBean template = scene.getTemplate();
        if (null == template) return;

        // The home link popup only tracks close and click. Its dismiss ends the scene without
        // re-arming the stay timer.
        SceneHomeLinkDialog.SceneHomeLinkBuilder builder = new SceneHomeLinkDialog.SceneHomeLinkBuilder(mContext, template.getHrefUrl());

        builder.bgAnimUrl = template.getSuperposeDynamicEffectFile();
        builder.bgComposition = template.getLottieResultCached();

        builder.fgAnimUrl = template.getFrontDynamicFile();
        builder.fgComposition = template.getFrontLottieCached();

        builder.topImageUrl = template.getUpperBackgroundImage();
        builder.bottomImageUrl = template.getLowerBackgroundImage();


        // The price text is the module's total coupon amount.
        builder.priceText = scene.getTotalCouponAmount();


        builder.callback = new PopupCouponClickListener() {
            @Override
            public boolean shouldIntercept() {
                return false;
            }

            @Override
            public void onClick(String url, String dslAction) {
                invokeSensorPopupClick(SceneMarketingManager.this, scene, getContext(SceneMarketingManager.this).getString(R.string.popup_click), getContext(SceneMarketingManager.this).getString(R.string.scene_reward), url);
            }

            @Override
            public void onClose() {
                invokeSensorPopup(SceneMarketingManager.this, scene, getContext(SceneMarketingManager.this).getString(R.string.popup_close), getContext(SceneMarketingManager.this).getString(R.string.scene_reward));
            }
        };

        mPopupDialog = builder.create().setDismissArea(mDismissRect)
                .setDismissPivotXAlignType(mDismissPivotXAlignType);

        if (mPopupDialog == null || Util.isContextInvalid(mContext) || mOnPause) {
            EventTracker.getInstance().trackPopupProcess(mContext.getString(R.string.popup_process_discontinue), scene.getTemplate() == null ? "" : scene.getTemplate().getSchemeId(), mQuerySchemeRequestId, mPageId, "页面已销毁或用户已不在当前页", "", "");
            return;
        }
        mPopupDialog.setOnDismissListener(dialogInterface -> invokeResolveSceneEnd(SceneMarketingManager.this, scene));

        showSceneDialog(mPopupDialog, scene);
        scene.setShowed(true);
        addFatigueRecord(scene);
        sensorPopup(scene, mContext.getString(R.string.popup_show), mContext.getString(R.string.scene_reward));
    }

    /**
     * 首页心智引导弹窗
     */
    private void showHomeMentalGuidePopup(ModuleActionList list) {
        if (list == null) {
            return;
        }
        TemplateBean template = list.getTemplate();
        if (template == null) {
            return;
        }
        String pitType = template.getMentalPitType();
        String pitPosition = template.getMentalPitPosition();
        // The guidance popup needs both a pit type and a pit position; otherwise nothing happens.
        if (!TextUtils.isEmpty(pitType) && !TextUtils.isEmpty(pitPosition)) {
            SceneCacheUtil.preparePopupCache(mContext, mLifecycleOwner, list, template.getBrandImage(), null,
                    new CommonMaybeObserver<ModuleActionList>() {
                private void onHomeMentalDismiss(ModuleActionList moduleActionList, DialogInterface dialogInterface) {
                    SceneMarketingManager.invokeHandleDialogDismiss(SceneMarketingManager.this, moduleActionList);
                    SceneMarketingManager.this.resolveProductStayAction();
                }

                @Override
                public void onResponse(ModuleActionList response) {
                    // Skipped when another popup opened while the brand image was being prepared.
                    if (!SceneMarketingManager.this.isDialogShowing() && response != null) {
                        RectF location = SceneHomeMentalDialog.analysisLocation(
                                SceneMarketingManager.accessContext(SceneMarketingManager.this), pitType, pitPosition);
                        // The popup is placed at the rect computed for the pit; an empty rect
                        // drops it without tracking.
                        if (!location.isEmpty()) {
                            SceneMarketingManager manager = SceneMarketingManager.this;
                            SceneHomeMentalDialog.Builder builder = new SceneHomeMentalDialog.Builder(
                                    SceneMarketingManager.accessContext(manager), pitType, location);
                            builder.hrefUrl = template.getHrefUrl();
                            builder.imgPopupCachedUrl = template.getImgPopupCachedUrl();
                            builder.listener = new PopupCouponClickListener() {
                                @Override
                                public void onClose() {
                                    SceneMarketingManager closeManager = SceneMarketingManager.this;
                                    SceneMarketingManager.invokeSensorPopup(closeManager, response,
                                            SceneMarketingManager.accessContext(closeManager).getString(R.string.popup_close),
                                            SceneMarketingManager.accessContext(SceneMarketingManager.this)
                                            .getString(R.string.scene_home_mental));
                                }

                                @Override
                                public void onClick(String link, String clickData) {
                                    AppRouter.openUrl(
                                            SceneMarketingManager.accessContext(SceneMarketingManager.this), link);
                                    SceneMarketingManager clickManager = SceneMarketingManager.this;
                                    SceneMarketingManager.invokeSensorPopupWithLink(clickManager, response,
                                            SceneMarketingManager.accessContext(clickManager).getString(R.string.popup_click),
                                            SceneMarketingManager.accessContext(SceneMarketingManager.this)
                                            .getString(R.string.scene_home_mental), link);
                                }

                                @Override
                                public boolean shouldIntercept() {
                                    return false;
                                }
                            };
                            SceneMarketingManager.invokeSetHomeMentalDialog(manager, builder.build());
                            // Showing also requires mIsPageShowing, which only resume sets. The
                            // dialog is built and stored in its slot even when it is not shown.
                            if (!Util.isContextDestroyed(SceneMarketingManager.accessContext(SceneMarketingManager.this))
                                    && !SceneMarketingManager.accessOnPause(SceneMarketingManager.this)
                                    && SceneMarketingManager.this.mIsPageShowing) {
                                // Other components hear over the event bus that a popup is
                                // showing.
                                EventBus.getDefault().post(new PopupShowEvent(PopupShowEvent.SHOWING));
                                SceneMarketingManager.accessHomeMentalDialog(SceneMarketingManager.this)
                                        .setOnDismissListener(di -> onHomeMentalDismiss(response, di));
                                SceneMarketingManager showManager = SceneMarketingManager.this;
                                SceneMarketingManager.invokeShowSceneDialog(showManager,
                                        SceneMarketingManager.accessHomeMentalDialog(showManager), response);
                                // Marked, counted for fatigue and tracked only after it has shown.
                                response.setShowed(true);
                                SceneMarketingManager.invokeAddFatigueRecord(SceneMarketingManager.this, response);
                                SceneMarketingManager sensorManager = SceneMarketingManager.this;
                                SceneMarketingManager.invokeSensorPopup(sensorManager, response,
                                        SceneMarketingManager.accessContext(sensorManager).getString(R.string.popup_show),
                                        SceneMarketingManager.accessContext(SceneMarketingManager.this)
                                        .getString(R.string.scene_home_mental));
                            } else {
                                EventTracker.getInstance().trackPopupProcess(
                                        SceneMarketingManager.accessContext(SceneMarketingManager.this)
                                        .getString(R.string.popup_process_discontinue), template.getSchemeId(),
                                        SceneMarketingManager.accessQuerySchemeRequestId(SceneMarketingManager.this),
                                        SceneMarketingManager.accessPageId(SceneMarketingManager.this),
                                        "\u9875\u9762\u5df2\u9500\u6bc1\u6216\u7528\u6237\u5df2\u4e0d\u5728\u5f53\u524d\u9875",
                                        "", "");
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 图片弹窗
     */
    private void showImagePopup(ModuleActionList list) {
        if (list == null) {
            return;
        }
        TemplateBean template = list.getTemplate();
        if (template == null) {
            return;
        }
        // The image URL is cached first; PopupShowObserver then shows the popup.
        SceneCacheUtil.preparePopupEffectCache(mContext, mLifecycleOwner, isPreView, template.getImageUrl(), list,
                new PopupShowObserver(this, template, list));
    }

    private void showImageText(ModuleActionList list, String pageId, SceneCouponPack pack) {
        if (list == null) {
            return;
        }
        TemplateBean template = list.getTemplate();
        if (template == null) {
            return;
        }
        SceneImageTextDialog.SceneImageTextBuilder builder = new SceneImageTextDialog.SceneImageTextBuilder(mContext, pageId);
        builder.bgAeUrl = template.getSuperposeDynamicEffectFile();
        builder.bgComposition = template.getLottieResultCached();
        builder.fgAeUrl = template.getFrontDynamicFile();
        builder.fgComposition = template.getFrontLottieCached();
        // The template's width and height give the popup's aspect ratio.
        builder.aspectWidth = template.getWidth();
        builder.aspectHeight = template.getHeight();
        builder.listener = new PopupCouponClickListener() {
            @Override
            public void onClose() {
                if (list.isRefreshSwitch()) {
                    if (SceneMarketingManager.accessOnRequestSchemeListener(SceneMarketingManager.this) != null) {
                        SceneMarketingManager.accessOnRequestSchemeListener(SceneMarketingManager.this)
                                .onRequestScheme("close", list, "");
                    }
                    SceneMarketingManager.invokeDispatchRefreshAction(SceneMarketingManager.this, "close", list, "", "");
                    SceneMarketingManager.invokeDispatchPopupRefreshAction(SceneMarketingManager.this, "close", list, "", "");
                }
                SceneMarketingManager manager = SceneMarketingManager.this;
                SceneMarketingManager.invokeSensorPopup(manager, list,
                        SceneMarketingManager.accessContext(manager).getString(R.string.popup_close),
                        SceneMarketingManager.accessContext(SceneMarketingManager.this).getString(R.string.scene_reward));
            }

            @Override
            public void onClick(String link, String clickData) {
                // With a listener present, the click marks the module for a business refresh
                // before the listener hears it.
                if (list.isRefreshSwitch()) {
                    if (SceneMarketingManager.accessOnRequestSchemeListener(SceneMarketingManager.this) != null) {
                        list.setRefreshBusiness(true);
                        SceneMarketingManager.accessOnRequestSchemeListener(SceneMarketingManager.this)
                                .onRequestScheme("click", list, link);
                    }
                    SceneMarketingManager.invokeDispatchRefreshAction(SceneMarketingManager.this, "click", list, link, clickData);
                    SceneMarketingManager.invokeDispatchPopupRefreshAction(SceneMarketingManager.this, "click", list, link, clickData);
                } else if (!template.isNotice()) {
                    // Without a link from the tap, the template link opens.
                    String url = TextUtil.isEmpty(link) ? template.getHrefUrl() : link;
                    AppRouter.openUrl(SceneMarketingManager.accessContext(SceneMarketingManager.this), url);
                }
                SceneMarketingManager manager = SceneMarketingManager.this;
                SceneMarketingManager.invokeSensorPopup(manager, list,
                        SceneMarketingManager.accessContext(manager).getString(R.string.popup_click),
                        SceneMarketingManager.accessContext(SceneMarketingManager.this).getString(R.string.scene_reward));
            }

            @Override
            public boolean shouldIntercept() {
                return false;
            }
        };
        // Assignment and check in one: the built dialog goes into the main slot, and it must be
        // non-null with a live, unpaused host.
        if ((mPopupDialog = builder.build().setDismissArea(mDismissRect).setDismissPivotXAlignType(mDismissPivotXAlignType))
                != null && !Util.isContextDestroyed(mContext) && !mOnPause) {
            mPopupDialog.setOnDismissListener(di -> onImageTextDismiss(list, di));
            showSceneDialog(mPopupDialog, list);
            list.setShowed(true);
            addFatigueRecord(list);
            sensorPopup(list, mContext.getString(R.string.popup_show), mContext.getString(R.string.scene_reward));
        } else {
            EventTracker.getInstance().trackPopupProcess(mContext.getString(R.string.popup_process_discontinue),
                    list.getTemplate() == null ? "" : list.getTemplate().getSchemeId(), mQuerySchemeRequestId, mPageId,
                    "\u9875\u9762\u5df2\u9500\u6bc1\u6216\u7528\u6237\u5df2\u4e0d\u5728\u5f53\u524d\u9875", "", "");
        }
    }

    private void showImageTextWithDismissAni(ModuleActionList list, String pageId) {
        if (list == null) {
            return;
        }
        TemplateBean template = list.getTemplate();
        if (template == null) {
            return;
        }
        //开启最小化时，关闭动画收起到最小化区域
        Rect rect = template.isMinimizePopupSwitch() ? PopupMinimizeArea.targetRect : null;
        // Closing shrinks the popup into the minimize area only when the template turns minimizing
        // on; otherwise the dismiss area is null.
        SceneImageTextWithDismissAniDialog.ImageTextDialogBuilder builder = new SceneImageTextWithDismissAniDialog.ImageTextDialogBuilder(mContext, pageId);
        builder.setBgAeUrl(template.getSuperposeDynamicEffectFile());
        builder.setBgComposition(template.getLottieResultCached());
        builder.setFgAeUrl(template.getFrontDynamicFile());
        builder.setFgComposition(template.getFrontLottieCached());
        builder.setAspectWidth(template.getWidth());
        builder.setAspectHeight(template.getHeight());
        builder.setDismissArea(rect);
        builder.setCallback(new PopupCouponClickListener() {
            @Override
            public void onClose() {
                if (list.isRefreshSwitch()) {
                    if (SceneMarketingManager.accessOnRequestSchemeListener(SceneMarketingManager.this) != null) {
                        SceneMarketingManager.accessOnRequestSchemeListener(SceneMarketingManager.this)
                                .onRequestScheme("close", list, "");
                    }
                    SceneMarketingManager.invokeDispatchRefreshAction(SceneMarketingManager.this, "close", list, "", "");
                    SceneMarketingManager.invokeDispatchPopupRefreshAction(SceneMarketingManager.this, "close", list, "", "");
                }
                SceneMarketingManager manager = SceneMarketingManager.this;
                SceneMarketingManager.invokeSensorPopup(manager, list,
                        SceneMarketingManager.accessContext(manager).getString(R.string.popup_close),
                        SceneMarketingManager.accessContext(SceneMarketingManager.this).getString(R.string.scene_reward));
            }

            @Override
            public void onClick(String link, String clickData) {
                if (list.isRefreshSwitch()) {
                    if (SceneMarketingManager.accessOnRequestSchemeListener(SceneMarketingManager.this) != null) {
                        list.setRefreshBusiness(true);
                        SceneMarketingManager.accessOnRequestSchemeListener(SceneMarketingManager.this)
                                .onRequestScheme("click", list, link);
                    }
                    SceneMarketingManager.invokeDispatchRefreshAction(SceneMarketingManager.this, "click", list, link, clickData);
                    SceneMarketingManager.invokeDispatchPopupRefreshAction(SceneMarketingManager.this, "click", list, link, clickData);
                } else if (!template.isNotice()) {
                    String url = TextUtil.isEmpty(link) ? template.getHrefUrl() : link;
                    AppRouter.openUrl(SceneMarketingManager.accessContext(SceneMarketingManager.this), url);
                }
                SceneMarketingManager manager = SceneMarketingManager.this;
                SceneMarketingManager.invokeSensorPopup(manager, list,
                        SceneMarketingManager.accessContext(manager).getString(R.string.popup_click),
                        SceneMarketingManager.accessContext(SceneMarketingManager.this).getString(R.string.scene_reward));
            }

            @Override
            public boolean shouldIntercept() {
                return false;
            }
        });
        if ((mPopupDialog = builder.build()) != null && !Util.isContextDestroyed(mContext) && !mOnPause) {
            // This popup also posts the showing event.
            EventBus.getDefault().post(new PopupShowEvent(PopupShowEvent.SHOWING));
            mPopupDialog.setOnDismissListener(di -> onImageTextAniDismiss(list, di));
            showSceneDialog(mPopupDialog, list);
            list.setShowed(true);
            addFatigueRecord(list);
            sensorPopup(list, mContext.getString(R.string.popup_show), mContext.getString(R.string.scene_reward));
        } else {
            EventTracker.getInstance().trackPopupProcess(mContext.getString(R.string.popup_process_discontinue),
                    list.getTemplate() == null ? "" : list.getTemplate().getSchemeId(), mQuerySchemeRequestId, mPageId,
                    "\u9875\u9762\u5df2\u9500\u6bc1\u6216\u7528\u6237\u5df2\u4e0d\u5728\u5f53\u524d\u9875", "", "");
        }
    }

    /**
     * 膨胀券 / 追加券弹窗
     */
    private void showInflationAndAdditional(ModuleActionList list, String pageId) {
        if (list == null) {
            return;
        }
        TemplateBean template = list.getTemplate();
        if (template == null) {
            return;
        }
        int moduleType = list.getModuleType();
        // The recommended benefits pack from the ranking response and the first coupon of the pack
        // go to the builder; either may be null.
        MlpRecommendBenefitsPack pack = list.getMlpCouponRankResponse() != null
                ? list.getMlpCouponRankResponse().getRecommendBenefitsPack() : null;
        PackContent content = list.getPack() != null && list.getPack().getPackContent() != null
                && list.getPack().getPackContent().size() > 0 && list.getPack().getPackContent().get(0) != null
                ? list.getPack().getPackContent().get(0) : null;
        SceneInflationCouponDialog.Builder builder = new SceneInflationCouponDialog.Builder(mContext, pageId, moduleType);
        // One-element array, so the inflation callback can change a state shared with the builder
        // flow. It starts as false.
        boolean[] inflationState = {false};
        builder.setStepOneImageUrl(template.getBeforeExpansionUrl());
        builder.setStepOneBgUrl(template.getBeforeExpansionDynamicEffectFile());
        builder.setStepOneBgComposition(template.getLottieCompositionCached());
        builder.setStepOneFgUrl(template.getFrontDynamicFile());
        builder.setStepOneFgComposition(template.getFrontLottieCached());
        builder.setStepThreeBgUrl(template.getAfterExpansionDynamicEffectFile());
        builder.setStepThreeBgComposition(template.getLottieResultCached());
        builder.setBenefitsPack(pack);
        builder.setPackContent(content);
        builder.setActionListener(new CouponInflationCallback(this, list, template, builder, inflationState));
        // Types 23 and 25 get the sending callback; all other types get the result callback.
        builder.setCouponCallback(moduleType != 23 && moduleType != 25
                ? new CouponResultActionListener(list, template) : new CouponSendActionListener(list, template));
        // The built dialog is stored in the main slot and also cast to SceneDismissAnimDialog.
        SceneDismissAnimDialog dialog = (SceneDismissAnimDialog) (mPopupDialog = builder.create().setDismissArea(mDismissRect)
                .setDismissPivotXAlignType(mDismissPivotXAlignType));
        String popupName = "";
        if (dialog != null && !Util.isContextDestroyed(mContext) && !mOnPause) {
            // This dismiss also tells RN about the close when the refresh switch is on.
            mPopupDialog.setOnDismissListener(di -> onInflationDismiss(list, di));
            showSceneDialog(mPopupDialog, list);
            // A click action (type 7) is not marked as shown, so resolveModuleType lets it show
            // again on the next click.
            if (list.getActionType() != 7) {
                list.setShowed(true);
            }
            addFatigueRecord(list);
            // Types 22 to 25 each get a popup name for tracking; other types are tracked with an
            // empty name.
            switch (moduleType) {
                case 22:
                    popupName = mContext.getString(R.string.pick_coupon_inflation_success);
                    break;
                case 23:
                    popupName = mContext.getString(R.string.pick_coupon_inflation_send);
                    break;
                case 24:
                    popupName = mContext.getString(R.string.pick_coupon_additional_success);
                    break;
                case 25:
                    popupName = mContext.getString(R.string.pick_coupon_additional_send);
                    break;
                default:
                    break;
            }
            sensorPopup(list, mContext.getString(R.string.popup_show), popupName);
        } else {
            EventTracker.getInstance().trackPopupProcess(mContext.getString(R.string.popup_process_discontinue),
                    list.getTemplate() != null ? list.getTemplate().getSchemeId() : popupName, mQuerySchemeRequestId, mPageId,
                    "\u9875\u9762\u5df2\u9500\u6bc1\u6216\u7528\u6237\u5df2\u4e0d\u5728\u5f53\u524d\u9875", "", "");
        }
    }

    /**
     * 登录礼弹窗
     */
    private Dialog showLoginDialog(ModuleActionList list) {
        // Remembered so onResume can count the module as closed when the user returns without
        // logging in.
        mUnLoginModuleActionList = list;
        // No image URL is passed; the builder falls back to the bundled login image.
        PopupImageDialog.Builder builder = new PopupImageDialog.Builder(mContext, null, null);
        builder.fallbackImageFlag = R.drawable.img_popup_login;
        builder.listener = new LoginPopupListener() {
            @Override
            public void onClose() {
                SceneMarketingManager.invokeHandlePopupClose(SceneMarketingManager.this, list);
                ModuleActionList actionList = list;
                if (actionList != null && actionList.getTemplate() != null
                        && SceneMarketingManager.accessPageInfo(SceneMarketingManager.this) != null) {
                    AnalyticsReporter.trackLoginPopup("\u5173\u95ed",
                            SceneMarketingManager.accessPageInfo(SceneMarketingManager.this).getPageId(),
                            list.getTemplate().getSchemeId(), "a1.b661.c1322.clickElement", "clickElement");
                }
            }

            @Override
            public void onLogin() {
                // goToLogin lets onResume recognise the return from the login page. The context is
                // cast to an Activity to start login.
                SceneMarketingManager.invokeSetGoToLogin(SceneMarketingManager.this, true);
                AppRouter.startLogin((Activity) SceneMarketingManager.accessContext(SceneMarketingManager.this));
                ModuleActionList actionList = list;
                if (actionList != null && actionList.getTemplate() != null
                        && SceneMarketingManager.accessPageInfo(SceneMarketingManager.this) != null) {
                    AnalyticsReporter.trackLoginPopup("\u70b9\u51fb",
                            SceneMarketingManager.accessPageInfo(SceneMarketingManager.this).getPageId(),
                            list.getTemplate().getSchemeId(), "a1.b661.c1322.clickElement", "clickElement");
                }
            }

            @Override
            public boolean isIntercept() {
                return false;
            }
        };
        return builder.build();
    }

    /**
     * lottie 弹窗
     */
    private void showLottieDialog(ModuleActionList list) {
        if (list == null) {
            return;
        }
        TemplateBean template = list.getTemplate();
        if (template == null) {
            return;
        }
        // A home-tab manager whose page has left the home tab drops the popup.
        if (!isPreView && isHomeTab && !homeTabPageCanShow()) {
            EventTracker.getInstance().trackPopupProcess(mContext.getString(R.string.popup_process_discontinue),
                    template.getSchemeId(), mQuerySchemeRequestId, mPageId, "\u7528\u6237\u5df2\u4e0d\u5728\u9996\u9875Tab", "", "");
            return;
        }
        // A showing animation popup is closed before the new one replaces it in the slot.
        Dialog mLottieDialog = this.mLottieDialog;
        if (mLottieDialog != null && mLottieDialog.isShowing()) {
            this.mLottieDialog.dismiss();
        }
        PopupLottieDialog.Builder builder = new PopupLottieDialog.Builder(mContext, template.getLottieCompositionCached());
        builder.animationUrl = template.getDynamicEffectFile();
        builder.popupName = template.getSchemeId();
        // Closing counts as a popup close. When the animation ends, the result popup follows if
        // checkNotLogin lets the flow go on; otherwise checkNotLogin has already opened the login
        // popup.
        builder.listener = new LottiePopupListener() {
            @Override
            public void onClose() {
                SceneMarketingManager.invokeHandlePopupClose(SceneMarketingManager.this, list);
                SceneMarketingManager manager = SceneMarketingManager.this;
                SceneMarketingManager.invokeSensorPopup(manager, list,
                        SceneMarketingManager.accessContext(manager).getString(R.string.popup_close),
                        SceneMarketingManager.accessContext(SceneMarketingManager.this).getString(R.string.popup_lottie));
            }

            @Override
            public void onAnimationEnd() {
                //动画结束后已登录时展示结果弹窗
                if (!SceneMarketingManager.invokeCheckNotLogin(SceneMarketingManager.this, list)) {
                    SceneMarketingManager.invokeShowResultDialog(SceneMarketingManager.this, list);
                }
            }
        };
        this.mLottieDialog = builder.build();
        // The animation popup has no dismiss listener, is not marked shown and is not counted for
        // fatigue here.
        if (!Util.isContextDestroyed(mContext) && !mOnPause) {
            showSceneDialog(this.mLottieDialog, list);
            sensorPopup(list, mContext.getString(R.string.popup_show), mContext.getString(R.string.popup_lottie));
        } else {
            EventTracker.getInstance().trackPopupProcess(mContext.getString(R.string.popup_process_discontinue),
                    template.getSchemeId(), mQuerySchemeRequestId, mPageId,
                    "\u9875\u9762\u5df2\u9500\u6bc1\u6216\u7528\u6237\u5df2\u4e0d\u5728\u5f53\u524d\u9875", "", "");
        }
    }

    /**
     * 控制弹窗展示
     */
    private void showModuleAction(final ModuleActionList moduleList, TemplateBean template) {
        // The popup is blocked while any managed popup is showing or a ball spread is pending, and
        // when the module or template is missing. The scene end is still resolved, so the listener
        // hears the end of an enter action.
        if (isDialogShowing()
                || (mPromotionLayout != null && mPromotionLayout.getTag() instanceof Boolean && (Boolean) mPromotionLayout.getTag())
                || moduleList == null || template == null) {
            if (moduleList != null && moduleList.getActionType() == 7) {
                EventTracker.getInstance().trackNodeResult("增发券或膨胀券", "showModuleAction 中弹窗已经展示");
            }
            EventTracker.getInstance().trackPopupKeyNode(
                    mContext.getString(R.string.popup_process_discontinue),
                    template == null ? "" : template.getSchemeId(),
                    mQuerySchemeRequestId,
                    mPageId,
                    "showModuleAction 中弹窗已经展示",
                    "",
                    "");
            resolveSceneEnd(moduleList);
            return;
        }
        // A module marked to report without display is marked, counted and tracked as not shown,
        // then ends without any UI.
        if (moduleList.isReportWithoutDisplay()) {
            moduleList.setShowed(true);
            addFatigueRecord(moduleList);
            sensorPopup(moduleList,
                    mContext.getString(R.string.popup_not_show),
                    mContext.getString(R.string.scene_blank));
            resolveSceneEnd(moduleList);
            return;
        }
        final int moduleType = moduleList.getModuleType();
        // coupon list detail types are handled like type 39
        int displayType = isCouponListDetailModuleType(moduleType) ? 39 : moduleType;

        // Types 0, 1 and 17 show directly, 7 is the ball, 28 only shows a toast and 12 is the home
        // guidance popup. The first list goes straight to showResultDialog, the second list may
        // claim coupons first, and 33 is the coupon line. Any other type ends the scene.
        switch (displayType) {
            case 0:
            case 1:
            case 17:
                showGlobalPopup(moduleList);
                break;
            case 7:
                // 悬浮球
                showFloatDialogBall(moduleList);
                // The ball does not keep the scene open.
                resolveSceneEnd(moduleList);
                break;
            case 28:
                // 顶部券包
                if (!TextUtils.isEmpty(template.getToastContent())) {
                    NotifyMsgHelper.showToast(mContext, template.getToastContent());
                    moduleList.setShowed(true);
                    addFatigueRecord(moduleList);
                    sensorPopup(moduleList,
                            mContext.getString(R.string.popup_show),
                            mContext.getString(R.string.scene_top_coupon_pack));
                } else {
                    EventTracker.getInstance().trackPopupKeyNode(
                            mContext.getString(R.string.popup_process_discontinue),
                            template.getSchemeId(),
                            mQuerySchemeRequestId,
                            mPageId,
                            "顶部券包ToastContent为空",
                            "",
                            "");
                }
                // The scene ends whether or not the toast showed.
                resolveSceneEnd(moduleList);
                break;
            case 12:
                // 首页心智引导
                showHomeMentalGuidePopup(moduleList);
                break;

            case 19:
            case 20:
            case 22:
            case 24:
            case 27:
            case 30:
            case 31:
            case 35:
                // These types either have no coupon to claim or carry their result already.
                showResultDialog(moduleList);
                break;

            case 14:
            case 15:
            case 18:
            case 21:
            case 23:
            case 25:
            case 26:
            case 29:
            case 34:
            case 36:
            case 37:
            case 38:
            case 39:
                // Logged-out users skip the claim and show the popup. So do types 14, 18, 37, 38
                // and 39 whose template does not ask to receive the coupon (any value other than
                // 1).
                if (UserUtil.getInstance().isNotLoggedIn()
                        || ((moduleType == 18
                        || moduleType == 37
                        || moduleType == 14
                        || moduleType == 38
                        || isCouponListDetailModuleType(moduleType))
                        && template.isNeedReceiveCoupon() != 1)) {
                    showGlobalPopup(moduleList);
                    break;
                }

                // 领券
                int awardType = 1;
                // Award type 3 for 23 and 25, 4 for 29, and 1 for every other type.
                if (moduleType == 25
                        || moduleType == 23) {
                    awardType = 3;
                } else if (moduleType == 29) {
                    awardType = 4;
                }

                getReceiveAward(moduleList, awardType, new BaseMaybeObserverWithRequestId<Response<Boolean>>() {
                    @Override
                    public void onResponse(boolean isLatest, Response<Boolean> response, String requestId) {
                        // Success means a successful response whose data is null or true.
                        if (response != null && response.isSuccessful()
                                && (response.getData() == null || response.getData())) {
                            EventTracker.getInstance().trackPopupKeyNode(
                                    //阶段
                                    getContext(SceneMarketingManager.this).getString(R.string.popup_on_receive_award),
                                    //弹窗id
                                    template.getSchemeId(),
                                    //key 唯一标识
                                    getQuerySchemeRequestId(SceneMarketingManager.this),
                                    //现在停留页面
                                    getPageId3(SceneMarketingManager.this),
                                    //errorType
                                    "",
                                    //errorMsg
                                    "成功",
                                    //请求 id
                                    requestId
                            );
                        } else {
                            EventTracker.getInstance().trackPopupKeyNode(
                                    //阶段
                                    getContext(SceneMarketingManager.this).getString(R.string.popup_on_receive_award),
                                    //弹窗id
                                    template.getSchemeId(),
                                    //key 唯一标识
                                    getQuerySchemeRequestId(SceneMarketingManager.this),
                                    //现在停留页面
                                    getPageId3(SceneMarketingManager.this),
                                    //errorType
                                    "",
                                    //errorMsg
                                    "失败",
                                    //请求 id
                                    requestId
                            );
                        }
                        // A failed claim for a click action shows a failure toast.
                        if (moduleList.getActionType() == 7
                                && (response == null || !response.isSuccessful()
                                || (response.getData() != null && !response.getData()))) {
                            NotifyMsgHelper.showToastWithGravity(getContext(SceneMarketingManager.this),
                                    getContext(SceneMarketingManager.this).getString(R.string.pick_coupon_inflation_failed), false, 17);
                        }

                        // On failure, or when the page is paused or gone, the back-press listener
                        // is told to go on and nothing shows.
                        if (isOnPause(SceneMarketingManager.this)
                                || response == null
                                || !response.isSuccessful()
                                || ((response.getData() != null && !response.getData()))
                                || Util.isContextInvalid(getContext(SceneMarketingManager.this))) {
                            invokeProcessOnBackPressed(SceneMarketingManager.this);
                            return;
                        }

                        // A successful claim for 23 or 25 lets the next back press on the order
                        // page through; see onBackPressed.
                        if (moduleType == 23
                                || moduleType == 25) {
                            setInflationSuccess(SceneMarketingManager.this, true);
                        }
                        // After a successful claim, the popup shows through the same path as an
                        // unclaimed one.
                        invokeShowGlobalPopup(SceneMarketingManager.this, moduleList);
                    }
                });
                break;

            case 33:
                // The ball data goes to RN first, then the line text is built from the first
                // coupon.
                leviationSchemeDataToRN(moduleList, template);
                OrderModuleCouponLineInfo info = new OrderModuleCouponLineInfo();
                if (moduleList.getPack() != null && moduleList.getPack().getPackContent() != null && !moduleList.getPack().getPackContent().isEmpty()) {
                    PackContent packContent = moduleList.getPack().getPackContent().get(0);
                    if (packContent != null) {
                        info.setTitle(packContent.getPromotionName());
                        info.setDescription(packContent.getExpandSuspensionDesc());
                        if (moduleList.getMlpCouponRankResponse() != null && moduleList.getMlpCouponRankResponse().getRecommendBenefitsPack() != null) {
                            // The content is the expand-reward text followed by the recommended
                            // reward amount. It is set only when the ranking response has a
                            // benefits pack.
                            info.setContent(packContent.getExpandRewardDesc() + moduleList.getMlpCouponRankResponse().getRecommendBenefitsPack().getRewardAmount());
                        }
                    }
                }
                // The line has no countdown and a fixed button label. On the order pages RN draws
                // it from this JSON; on other pages the native line shows.
                info.setCountDownTime(0);
                info.setActionButton("立即领取");
                info.setRequest_id(mQuerySchemeRequestId);
                //处于下单浮层、下单页不展示，其他页面展示
                if (TextUtils.equals(mScenePageInfo.getPageId(), FilterRouterAtivityEnums.placeOrderLayer.getFormat()) || TextUtils.equals(mScenePageInfo.getPageId(), FilterRouterAtivityEnums.placeOrder.getFormat())) {
                    RNEventEmitterUtil.sendEvent(RNEnvMonitor.getInstance().getReactContext(), "rn_orderModuleCouponLineInfo", JsonUtil.toJson(info));
                } else {
                    startFloatViewFromScene(info);
                }
                sensorPopup(moduleList,
                        mContext.getString(R.string.popup_show),
                        mContext.getString(R.string.scene_dialog_ball));
                moduleList.setShowed(true);
                // The line does not keep the scene open.
                resolveSceneEnd(moduleList);
                break;

            default:
                // Unknown types only end the scene.
                resolveSceneEnd(moduleList);
                break;
        }
    }

    /**
     * Routes type 38 to the V2 list popup and the coupon-list-detail type to its own popup, using
     * the template's cached popup image; other types do nothing.
     */
    private void showNativePopupFallback(ModuleActionList moduleList, int moduleType) {
        if (moduleList == null) {
            return;
        }
        TemplateBean template = moduleList.getTemplate();
        String popImage = template != null ? template.getImgPopupCachedUrl() : null;
        SceneCouponPack sceneCouponPack = moduleList.getPack();
        if (moduleType == 38) {
            showActivityToListV2(moduleList, popImage, sceneCouponPack);
        } else if (isCouponListDetailModuleType(moduleType)) {
            showCouponListWithSingleDetailDialog(moduleList, moduleType);
        }
    }

    /**
     * Shows the cached image popup. Without a cached image it shows the animation popup when its
     * composition is cached, and otherwise the result popup. An image tap leads to the animation
     * popup, and a close counts as a popup close.
     */
    private void showLottieImageDialog(ModuleActionList moduleList) {
        if (moduleList == null) {
            return;
        }
        //有图片资源的直接展示
        TemplateBean template = moduleList.getTemplate();
        if (template == null) {
            return;
        }
        // A home-tab manager whose page has left the home tab drops the popup.
        if (!isPreView && isHomeTab && !homeTabPageCanShow()) {
            EventTracker.getInstance().trackPopupKeyNode(mContext.getString(R.string.popup_process_discontinue),
                    template.getSchemeId(),
                    mQuerySchemeRequestId,
                    mPageId,
                    "用户已不在首页Tab",
                    "",
                    "");
            return;
        }

        String imgUrl = template.getImgPopupCachedUrl();
        if (TextUtils.isEmpty(imgUrl)) {
            if (template.getLottieCompositionCached() != null) {
                showLottieDialog(moduleList);
            } else {
                showResultDialog(moduleList);
            }
            return;
        }
        // An image, animation or guidance popup that is already showing blocks this one. Only a
        // popup in the main slot is closed to make room.
        if (mSceneImageDialog != null && mSceneImageDialog.isShowing()
                || mLottieDialog != null && mLottieDialog.isShowing()
                || (mHomeMentalDialog != null && mHomeMentalDialog.isShowing())) {
            EventTracker.getInstance().trackPopupKeyNode(mContext.getString(R.string.popup_process_discontinue),
                    template.getSchemeId(),
                    mQuerySchemeRequestId,
                    mPageId,
                    "已有弹窗正在展示",
                    "",
                    "");
            return;
        }
        if (mPopupDialog != null && mPopupDialog.isShowing()) {
            mPopupDialog.dismiss();
        }
        final String imageUrl = template.getImgPopupCachedUrl();

        //显示图片
        PopupImageDialog.Builder builder = new PopupImageDialog.Builder(mContext, imageUrl, null);
        builder.listener = new ActionListener() {
            @Override
            public void onClose() {
                sensorPopup(moduleList,
                        getContext(SceneMarketingManager.this).getString(R.string.popup_close),
                        getContext(SceneMarketingManager.this).getString(R.string.scene_start_dialog));
                // Closing marks the module as shown and records the close; the show alone adds no
                // fatigue here.
                moduleList.setShowed(true);
                invokeAddPopupCloseRecord(SceneMarketingManager.this, moduleList);
            }

            @Override
            public void onImageClick() {
                sensorPopup(moduleList,
                        getContext(SceneMarketingManager.this).getString(R.string.popup_click),
                        getContext(SceneMarketingManager.this).getString(R.string.scene_start_dialog));
                invokeShowLottieDialog(SceneMarketingManager.this, moduleList);
            }

            @Override
            public boolean onBackPressed() {
                return false;
            }
        };
        mPopupDialog = builder.build();
        // The popup is built and stored even when the host is gone, but it is not shown.
        if (Util.isContextInvalid(mContext) || mOnPause) {
            EventTracker.getInstance().trackPopupKeyNode(mContext.getString(R.string.popup_process_discontinue),
                    template.getSchemeId(),
                    mQuerySchemeRequestId,
                    mPageId,
                    "页面已销毁或用户已不在当前页",
                    "",
                    "");
            return;
        }
        showSceneDialog(mPopupDialog, moduleList);
        sensorPopup(moduleList,
                mContext.getString(R.string.popup_show),
                mContext.getString(R.string.scene_start_dialog));
    }

    private void showMaintLink(ModuleActionList moduleList, String popImage, SceneCouponPack sceneCouponPack) {
        if (moduleList == null) {
            return;
        }
        TemplateBean template = moduleList.getTemplate();
        if (template == null) {
            return;
        }
        // With a JS dismiss rect the popup shrinks into that rect; otherwise it shrinks towards
        // the page's dismiss target view.
        if (mDismissRect != null) {
            SceneMaintLinkDialog.MaintLinkBuilder builder = new SceneMaintLinkDialog.MaintLinkBuilder(mContext, popImage, sceneCouponPack.getPackContent());
            builder.bgAeUrl = template.getSuperposeDynamicEffectFile();
            builder.bgComposition = template.getLottieResultCached();
            builder.fgAeUrl = template.getFrontDynamicFile();
            builder.fgComposition = template.getFrontLottieCached();
            builder.fallbackImageUrl = template.getReceiveCouponBackGroundImage();
            builder.listener = new ActionClickListener(moduleList, template);
            mPopupDialog = builder
                    .setMachineTime(moduleList.getMachineTime())
                    .create()
                    .setDismissArea(mDismissRect)
                    .setDismissPivotXAlignType(mDismissPivotXAlignType);
        } else {
            SceneMaintLinkDialog.MaintLinkBuilder builder = new SceneMaintLinkDialog.MaintLinkBuilder(mContext, popImage, sceneCouponPack.getPackContent());
            builder.bgAeUrl = template.getSuperposeDynamicEffectFile();
            builder.bgComposition = template.getLottieResultCached();
            builder.fgAeUrl = template.getFrontDynamicFile();
            builder.fgComposition = template.getFrontLottieCached();
            builder.fallbackImageUrl = template.getReceiveCouponBackGroundImage();
            builder.listener = new ActionClickListener(moduleList, template);
            mPopupDialog = builder
                    .setMachineTime(moduleList.getMachineTime())
                    .create()
                    .setDismissTargetView(mDismissTargetView)
                    .setDismissPivotXAlignType(mDismissPivotXAlignType);
        }
        if (mPopupDialog == null || Util.isContextInvalid(mContext) || mOnPause) {
            EventTracker.getInstance().trackPopupKeyNode(mContext.getString(R.string.popup_process_discontinue),
                    moduleList.getTemplate() == null ? "" : moduleList.getTemplate().getSchemeId(),
                    mQuerySchemeRequestId,
                    mPageId,
                    "页面已销毁或用户已不在当前页",
                    "",
                    "");
            return;
        }
        // This dismiss ends the scene and re-arms the stay timer.
        mPopupDialog.setOnDismissListener(di -> onMaintLinkDismiss(moduleList, di));
        showSceneDialog(mPopupDialog, moduleList);
        moduleList.setShowed(true);
        addFatigueRecord(moduleList);
        sensorPopup(moduleList,
                mContext.getString(R.string.popup_show),
                mContext.getString(R.string.scene_reward));
    }

    private void showPushContent(ModuleActionList moduleList, String popImage) {
        if (moduleList == null) {
            return;
        }
        TemplateBean template = moduleList.getTemplate();
        if (template == null) {
            return;
        }
        ScenePushContentDialog.PushContentBuilder builder = new ScenePushContentDialog.PushContentBuilder(
                mContext,
                popImage,
                moduleList.getModuleExternalData());
        builder.aeUrl = template.getSuperposeDynamicEffectFile();
        builder.composition = template.getLottieResultCached();
        // The page's external data list goes to the popup only on the maintenance page.
        builder.moduleDataList = TextUtils.equals(mPageId, FilterRouterAtivityEnums.maintenance.getFormat())
                ? mModuleExternalDataList : null;
        builder.listener = new PopupCouponClickListener() {
            // The second argument is passed to RN in the coupon id slot; a blank scheme URL falls
            // back to the template link when no refresh is involved.
            @Override
            public void onClick(String schemeUrl, String requestId) {
                if (moduleList.isRefreshSwitch()) {
                    if (getOnRequestSchemeListener(SceneMarketingManager.this) != null) {
                        moduleList.setRefreshBusiness(true);
                        getOnRequestSchemeListener(SceneMarketingManager.this).onRequestScheme("click", moduleList, schemeUrl);
                    }
                    invokeSchemeDataToRN(SceneMarketingManager.this, "click", moduleList, schemeUrl, requestId);
                    invokeMarketingPopupDataToRN(SceneMarketingManager.this, "click", moduleList, schemeUrl, requestId);
                } else if (!template.isNotice()) {
                    if (TextUtil.isBlankText(schemeUrl)) {
                        schemeUrl = template.getHrefUrl();
                    }
                    LoginChecker.getInstance().open(getContext(SceneMarketingManager.this), schemeUrl);
                }
                sensorPopup(moduleList,
                        getContext(SceneMarketingManager.this).getString(R.string.popup_click),
                        getContext(SceneMarketingManager.this).getString(R.string.scene_reward));
            }

            @Override
            public void onClose() {
                sensorPopup(moduleList,
                        getContext(SceneMarketingManager.this).getString(R.string.popup_close),
                        getContext(SceneMarketingManager.this).getString(R.string.scene_reward));
            }

            @Override
            public boolean onBackPressed() {
                return false;
            }

            @Override
            public void onCustomEvent(String extraData) {
                PopupCouponClickListener.super.onCustomEvent(extraData);
            }
        };
        mPopupDialog = builder
                .create()
                .setDismissTargetView(mDismissTargetView)
                .setDismissPivotXAlignType(mDismissPivotXAlignType);
        if (mPopupDialog == null || Util.isContextInvalid(mContext) || mOnPause) {
            EventTracker.getInstance().trackPopupKeyNode(mContext.getString(R.string.popup_process_discontinue),
                    moduleList.getTemplate() == null ? "" : moduleList.getTemplate().getSchemeId(),
                    mQuerySchemeRequestId,
                    mPageId,
                    "页面已销毁或用户已不在当前页",
                    "",
                    "");
            return;
        }
        mPopupDialog.setOnDismissListener(di -> onPushContentDismiss(moduleList, di));
        showSceneDialog(mPopupDialog, moduleList);
        moduleList.setShowed(true);
        addFatigueRecord(moduleList);
        sensorPopup(moduleList,
                mContext.getString(R.string.popup_show),
                mContext.getString(R.string.scene_reward));
    }

    /**
     * 弹框判断
     */
    private void showResultDialog(ModuleActionList o) {
        if (o == null) return;
        TemplateBean template = o.getTemplate();
        if (template == null) return;
        // Login is checked before any cache work; a blocked module may already have opened the
        // login popup in checkNotLogin.
        if (checkNotLogin(o)) {
            EventTracker.getInstance().trackPopupKeyNode(mContext.getString(R.string.popup_process_discontinue),
                    template.getSchemeId(),
                    mQuerySchemeRequestId,
                    mPageId,
                    "登录拦截或用户已不在首页Tab","","");
            return;
        }
        // The image URL, or the after-expansion URL when there is no image, is cached before the
        // popup is built.
        String url = TextUtils.isEmpty(template.getImageUrl())
                ? template.getAfterExpansionUrl() : template.getImageUrl();
        SceneCacheUtil.preparePopupEffectCache(mContext, mLifecycleOwner, isPreView, url,
                o, new CommonMaybeObserver<ModuleActionList>() {

                    private void resolveSceneEnd(ModuleActionList data, DialogInterface dialog) {
                        invokeResolveSceneEnd(SceneMarketingManager.this, data);
                        resolveProductStayAction();
                    }

                    @Override
                    public void onResponse(@Nullable ModuleActionList content) {
                        // The host may have paused, been destroyed or left the home tab while the
                        // image loaded. Each case is tracked and nothing shows.
                        if (isOnPause(SceneMarketingManager.this)) {
                            // 当前页面已经onPause时不再弹框
                            EventTracker.getInstance().trackPopupKeyNode(getContext(SceneMarketingManager.this).getString(R.string.popup_process_discontinue),
                                    template != null ? template.getSchemeId() : "",
                                    getQuerySchemeRequestId(SceneMarketingManager.this), getPageId3(SceneMarketingManager.this),
                                    "页面销毁或用户已不在当前页","","");
                            return;
                        } else if (Util.isContextInvalid(getContext(SceneMarketingManager.this))) {

                            EventTracker.getInstance().trackPopupKeyNode(getContext(SceneMarketingManager.this).getString(R.string.popup_process_discontinue),
                                    template != null ? template.getSchemeId() : "",
                                    getQuerySchemeRequestId(SceneMarketingManager.this), getPageId3(SceneMarketingManager.this),
                                    "页面销毁","","");

                            return;
                        } else if (!isPreView(SceneMarketingManager.this) && isHomeTab(SceneMarketingManager.this) && !invokeHomeTabPageCanShow(SceneMarketingManager.this)) {
                            // 非预览时, 首页已不能展示弹框
                            EventTracker.getInstance().trackPopupKeyNode(getContext(SceneMarketingManager.this).getString(R.string.popup_process_discontinue),
                                    template != null ? template.getSchemeId() : "",
                                    getQuerySchemeRequestId(SceneMarketingManager.this), getPageId3(SceneMarketingManager.this),
                                    "用户已不在首页Tab","","");
                            return;
                        }
                        // Only after these checks are the content and its template read.
                        if (content == null) return;
                        TemplateBean template = content.getTemplate();
                        if (template == null) return;

                        // An image, animation or guidance popup that is already showing blocks
                        // this one.
                        if (getSceneImageDialog(SceneMarketingManager.this) != null
                                && getSceneImageDialog(SceneMarketingManager.this).isShowing()
                                || getLottieDialog(SceneMarketingManager.this) != null
                                && getLottieDialog(SceneMarketingManager.this).isShowing()
                                || getHomeMentalDialog(SceneMarketingManager.this) != null
                                && getHomeMentalDialog(SceneMarketingManager.this).isShowing()) {

                            EventTracker.getInstance().trackPopupKeyNode(getContext(SceneMarketingManager.this).getString(R.string.popup_process_discontinue),
                                    template.getSchemeId(), getQuerySchemeRequestId(SceneMarketingManager.this), getPageId3(SceneMarketingManager.this),
                                    "已有弹窗正在展示","","");
                            return;
                        }

                        // A popup in the main slot is closed instead, making room for the new one.
                        if (getPopupDialog(SceneMarketingManager.this) != null
                                && getPopupDialog(SceneMarketingManager.this).isShowing()) {
                            getPopupDialog(SceneMarketingManager.this).dismiss();
                        }

                        int moduleType = content.getModuleType();
                        String popupUrl = template.getImgPopupCachedUrl();
                        SceneCouponPack coupon = content.getPack();

                        // region 17 18 21
                        if (coupon != null && !TextUtils.isEmpty(popupUrl)
                                && (moduleType == 18 || moduleType == 21 || moduleType == 17)) {
                            // Types 17, 18 and 21 need a pack and a cached popup image. Type 21
                            // uses the new-customer popup; 17 and 18 use the second coupon popup.
                            if (moduleType == 21) {
                                SceneCouponNewCustomerDialog.Builder builder = new SceneCouponNewCustomerDialog
                                        .Builder(getContext(SceneMarketingManager.this), popupUrl, coupon.getPackContent());
                                builder.bgLottieUrl = template.getSuperposeDynamicEffectFile();
                                builder.bgComposition = template.getLottieResultCached();
                                builder.fgLottieUrl = template.getFrontDynamicFile();
                                builder.fgComposition = template.getFrontLottieCached();
                                setPopupDialog(SceneMarketingManager.this, builder.setMachineTime(content.getMachineTime())
                                        .setListener(new PopupCouponClickListener() {
                                            @Override
                                            public void onClose() {
                                                if (content.isRefreshSwitch()) {
                                                    if (getOnRequestSchemeListener(SceneMarketingManager.this) != null) {
                                                        getOnRequestSchemeListener(SceneMarketingManager.this)
                                                                .onRequestScheme("close", content, "");
                                                    }
                                                    invokeSchemeDataToRN(SceneMarketingManager.this, "close", content, "", "");
                                                    invokeMarketingPopupDataToRN(SceneMarketingManager.this, "close", content, "", "");
                                                }
                                                invokeSensorPopup(SceneMarketingManager.this, content,
                                                        getContext(SceneMarketingManager.this).getString(R.string.popup_close),
                                                        getContext(SceneMarketingManager.this).getString(R.string.scene_reward));
                                            }

                                            @Override
                                            public void onClick(String schemeUrl, String couponInfo) {
                                                if (content.isRefreshSwitch()) {
                                                    if (getOnRequestSchemeListener(SceneMarketingManager.this) != null) {
                                                        getOnRequestSchemeListener(SceneMarketingManager.this)
                                                                .onRequestScheme("click", content, schemeUrl);
                                                    }
                                                    invokeSchemeDataToRN(SceneMarketingManager.this, "click", content, schemeUrl, couponInfo);
                                                    invokeMarketingPopupDataToRN(SceneMarketingManager.this, "click", content, schemeUrl, couponInfo);
                                                } else if (!template.isNotice()) {
                                                    String url = TextUtil.isBlankText(schemeUrl)
                                                            ? template.getHrefUrl() : schemeUrl;
                                                    LoginChecker.getInstance().open(getContext(SceneMarketingManager.this), url);
                                                }
                                                invokeSensorPopup(SceneMarketingManager.this, content,
                                                        getContext(SceneMarketingManager.this).getString(R.string.popup_click),
                                                        getContext(SceneMarketingManager.this).getString(R.string.scene_reward));
                                            }

                                            @Override
                                            public boolean shouldIntercept() {
                                                return false;
                                            }

                                            @Override
                                            public void onCouponEmpty(String emptyId) {
                                                PopupCouponClickListener.super.onCouponEmpty(emptyId);
                                            }
                                        })
                                        .build()
                                        .setDismissArea(getDismissRect(SceneMarketingManager.this))
                                        .setDismissPivotXAlignType(getDismissPivotXAlignType(SceneMarketingManager.this)));
                            } else {
                                // Type 17 uses the compact layout and the compact click listener.
                                boolean compact = moduleType == 17;
                                SceneCouponVer2Dialog.SceneCouponVer2Builder builder = new SceneCouponVer2Dialog
                                        .SceneCouponVer2Builder(getContext(SceneMarketingManager.this), popupUrl, coupon.getPackContent());
                                builder.bgAnimUrl = template.getSuperposeDynamicEffectFile();
                                builder.bgComposition = template.getLottieResultCached();
                                builder.fgAnimUrl = template.getFrontDynamicFile();
                                builder.fgComposition = template.getFrontLottieCached();
                                // A notice template closes the popup on confirm.
                                builder.dismissOnConfirm = template.isNotice();
                                builder.compact = compact;
                                setPopupDialog(SceneMarketingManager.this, builder.setMachineTime(content.getMachineTime())
                                        .setCallback(compact
                                                ? new InflationBatteryClickListener(content, template)
                                                : new ActionClickListener(content, template))
                                        .create()
                                        .setDismissArea(getDismissRect(SceneMarketingManager.this))
                                        .setDismissPivotXAlignType(getDismissPivotXAlignType(SceneMarketingManager.this)));
                            }
                            if (getPopupDialog(SceneMarketingManager.this) != null
                                    && !Util.isContextInvalid(getContext(SceneMarketingManager.this))
                                    && !isOnPause(SceneMarketingManager.this)) {
                                // This dismiss ends the scene and re-arms the stay timer.
                                getPopupDialog(SceneMarketingManager.this).setOnDismissListener(dialog -> this.resolveSceneEnd(content, dialog));
                                invokeShowSceneDialog(SceneMarketingManager.this, getPopupDialog(SceneMarketingManager.this), content);
                                content.setShowed(true);
                                invokeAddFatigueRecord(SceneMarketingManager.this, content);
                                invokeSensorPopup(SceneMarketingManager.this, content, getContext(SceneMarketingManager.this).getString(R.string.popup_show), getContext(SceneMarketingManager.this).getString(R.string.scene_reward));
                            } else {
                                EventTracker.getInstance().trackPopupKeyNode(getContext(SceneMarketingManager.this).getString(R.string.popup_process_discontinue),
                                        template.getSchemeId(),
                                        getQuerySchemeRequestId(SceneMarketingManager.this), getPageId3(SceneMarketingManager.this),
                                        "页面已销毁或用户已不在当前页","","");
                            }
                        } else if (moduleType == 0 && !TextUtils.isEmpty(popupUrl)) {
                            // Each remaining type routes to its own show method. Several require
                            // the cached popup image and do nothing without it.
                            invokeShowImagePopup(SceneMarketingManager.this, content);
                        } else if (moduleType == 14 || moduleType == 27) {
                            invokeShowTopCouponPack(SceneMarketingManager.this, content);
                        } else if (moduleType == 15) {
                            invokeShowSingImageDialog(SceneMarketingManager.this, content);
                        } else if (moduleType == 37) {
                            invokeShowSingImageDialogV2(SceneMarketingManager.this, content);
                        } else if (moduleType == 1) {
                            invokeShowTopMessage(SceneMarketingManager.this, content);
                        } else if (moduleType == 19 && !TextUtils.isEmpty(popupUrl)) {
                            invokeShowPushContent(SceneMarketingManager.this, content, popupUrl);
                        } else if (moduleType == 20 && !TextUtils.isEmpty(popupUrl)) {
                            invokeShowTwenty(SceneMarketingManager.this, content, popupUrl);
                        } else if ((moduleType == 22 || moduleType == 23
                                || moduleType == 24 || moduleType == 25) && !TextUtils.isEmpty(popupUrl)) {
                            invokeShowInflationAndAdditional(SceneMarketingManager.this, content, popupUrl);
                        } else if ((moduleType == 26 || moduleType == 31) && !TextUtils.isEmpty(popupUrl)) {
                            invokeShowBatteryInflation(SceneMarketingManager.this, content, popupUrl);
                        } else if (moduleType == 29) {
                            invokeShowHomeLink(SceneMarketingManager.this, content, popupUrl);
                        } else if (moduleType == 30) {
                            invokeShowMaintLink(SceneMarketingManager.this, content, popupUrl, coupon);
                        } else if (moduleType == 34 && !TextUtils.isEmpty(popupUrl)) {
                            invokeShowActivityToList(SceneMarketingManager.this, content, popupUrl, coupon);
                        } else if (moduleType == 35) {
                            invokeShowImageText(SceneMarketingManager.this, content, popupUrl, coupon);
                        } else if (moduleType == 36) {
                            invokeShowImageTextWithDismissAni(SceneMarketingManager.this, content, popupUrl);
                        } else if (moduleType == 38) {
                            invokeShowActivityToListV2(SceneMarketingManager.this, content, popupUrl, coupon);
                        } else if (isCouponListDetailModuleType(moduleType)) {
                            invokeShowCouponListWithSingleDetailDialog(SceneMarketingManager.this, content, moduleType);
                        }
                        // endregion
                    }

                });

    }

    /**
     * 显示弹框, 并监听弹框展示
     */
    private void showSceneDialog(Dialog dialog, ModuleActionList data) {
        // Scene popups are shown through here, so the show listener can report the show to RN.
        if (dialog == null) return;
        dialog.setOnShowListener(d -> onSceneDialogShow(data, d));
        dialog.show();
    }

    /**
     * 展示单券弹框
     */
    private void showSingImageDialog(ModuleActionList data) {
        if (data == null) return;
        TemplateBean template = data.getTemplate();
        if (template == null) return;
        // A pack without coupons drops the popup.
        if (data.getPack() == null || data.getPack().getPackContent() == null || data.getPack().getPackContent().isEmpty()) {
            EventTracker.getInstance().trackPopupKeyNode(mContext.getString(R.string.popup_process_discontinue),
                    data.getTemplate() == null ? "" : data.getTemplate().getSchemeId(),
                    mQuerySchemeRequestId, mPageId,
                    "无优惠券","","");
            return;
        }

        // Only the first coupon is shown; the machine time is used as the countdown source.
        SceneSingleCouponDialog.SingleCouponBuilder builder = new SceneSingleCouponDialog.SingleCouponBuilder(mContext, template.getImgPopupCachedUrl(), template.getBenefitsDesc(), data.getPack().getPackContent().get(0));
        builder.aeUrl = template.getSuperposeDynamicEffectFile();
        builder.composition = template.getLottieResultCached();
        builder.customSize = template.isReleaseSizeControl();
        builder.source = data.getMachineTime();
        builder.listener = new PopupCouponClickListener() {
            @Override
            public void onClose() {
                invokeSensorPopup(SceneMarketingManager.this, data, getContext(SceneMarketingManager.this).getString(R.string.popup_close), getContext(SceneMarketingManager.this).getString(R.string.scene_reward));
                if (data.isRefreshSwitch()) {
                    if (getOnRequestSchemeListener(SceneMarketingManager.this) != null) {
                        getOnRequestSchemeListener(SceneMarketingManager.this).onRequestScheme("close", data, "");
                    }
                    invokeSchemeDataToRN(SceneMarketingManager.this, "close", data, "", "");
                    invokeMarketingPopupDataToRN(SceneMarketingManager.this, "close", data, "", "");
                }
            }

            @Override
            public void onClick(String schemeUrl, String couponInfo) {
                invokeSensorPopupClick(SceneMarketingManager.this, data, getContext(SceneMarketingManager.this).getString(R.string.popup_click), getContext(SceneMarketingManager.this).getString(R.string.scene_reward), schemeUrl);
                if (data.isRefreshSwitch()) {
                    if (getOnRequestSchemeListener(SceneMarketingManager.this) != null) {
                        getOnRequestSchemeListener(SceneMarketingManager.this).onRequestScheme("click", data, schemeUrl);
                    }
                    invokeSchemeDataToRN(SceneMarketingManager.this, "click", data, schemeUrl, couponInfo);
                    invokeMarketingPopupDataToRN(SceneMarketingManager.this, "click", data, schemeUrl, couponInfo);
                } else {
                    if (!template.isNotice()) {
                        String url = TextUtil.isBlankText(schemeUrl) ? template.getHrefUrl() : schemeUrl;
                        LoginChecker.getInstance().open(getContext(SceneMarketingManager.this), url);
                    }
                }
            }

            @Override
            public boolean shouldIntercept() {
                return false;
            }

            @Override
            public void onCouponEmpty(String emptyId) {
                PopupCouponClickListener.super.onCouponEmpty(emptyId);
            }
        };
        // A/B group 0 has no dismiss target; other groups shrink into the page's target view.
        mPopupDialog = builder.create()
                .setDismissTargetView(template.getAbGroup() == 0 ? null : mDismissTargetView)
                .setDismissPivotXAlignType(mDismissPivotXAlignType);
        if (mPopupDialog != null && !Util.isContextInvalid(mContext) && !mOnPause) {
            mPopupDialog.setOnDismissListener(d -> onSingImageDialogDismiss(data, d));
            showSceneDialog(mPopupDialog, data);
            data.setShowed(true);
            addFatigueRecord(data);
            sensorPopup(data, mContext.getString(R.string.popup_show), mContext.getString(R.string.scene_reward));
        } else {
            EventTracker.getInstance().trackPopupKeyNode(mContext.getString(R.string.popup_process_discontinue),
                    template.getSchemeId(),
                    mQuerySchemeRequestId, mPageId,
                    "页面已销毁或用户已不在当前页","","");
        }
    }

    /**
     * Same flow as showSingImageDialog, but with the V2 builder, which also takes the template and
     * a foreground animation.
     */
    private void showSingImageDialogV2(ModuleActionList data) {
        if (data == null) return;
        TemplateBean template = data.getTemplate();
        if (template == null) return;
        if (data.getPack() == null || data.getPack().getPackContent() == null || data.getPack().getPackContent().isEmpty()) {
            EventTracker.getInstance().trackPopupKeyNode(mContext.getString(R.string.popup_process_discontinue),
                    data.getTemplate() != null ? data.getTemplate().getSchemeId() : "",
                    mQuerySchemeRequestId, mPageId,
                    "无优惠券","","");
            return;
        }
        SceneSingleCouponDialogV2.SingleCouponV2Builder builder = new SceneSingleCouponDialogV2.SingleCouponV2Builder(mContext, template.getImgPopupCachedUrl(), data.getPack().getPackContent().get(0), template);
        builder.aeUrl = template.getSuperposeDynamicEffectFile();
        builder.composition = template.getLottieResultCached();
        builder.fgComposition = template.getFrontLottieCached();
        builder.fgAeUrl = template.getFrontDynamicFile();
        builder.customSize = template.isReleaseSizeControl();
        builder.listener = new PopupCouponClickListener() {
            @Override
            public void onClose() {
                invokeSensorPopup(SceneMarketingManager.this, data, getContext(SceneMarketingManager.this).getString(R.string.popup_close), getContext(SceneMarketingManager.this).getString(R.string.scene_reward));
                if (data.isRefreshSwitch()) {
                    if (getOnRequestSchemeListener(SceneMarketingManager.this) != null) {
                        getOnRequestSchemeListener(SceneMarketingManager.this).onRequestScheme("close", data, "");
                    }
                    invokeSchemeDataToRN(SceneMarketingManager.this, "close", data, "", "");
                    invokeMarketingPopupDataToRN(SceneMarketingManager.this, "close", data, "", "");
                }
            }

            @Override
            public void onClick(String schemeUrl, String couponInfo) {
                invokeSensorPopupClick(SceneMarketingManager.this, data, getContext(SceneMarketingManager.this).getString(R.string.popup_click), getContext(SceneMarketingManager.this).getString(R.string.scene_reward), schemeUrl);
                if (data.isRefreshSwitch()) {
                    if (getOnRequestSchemeListener(SceneMarketingManager.this) != null) {
                        getOnRequestSchemeListener(SceneMarketingManager.this).onRequestScheme("click", data, schemeUrl);
                    }
                    invokeSchemeDataToRN(SceneMarketingManager.this, "click", data, schemeUrl, couponInfo);
                    invokeMarketingPopupDataToRN(SceneMarketingManager.this, "click", data, schemeUrl, couponInfo);
                } else {
                    if (!template.isNotice()) {
                        String url = TextUtil.isBlankText(schemeUrl) ? template.getHrefUrl() : schemeUrl;
                        LoginChecker.getInstance().open(getContext(SceneMarketingManager.this), url);
                    }
                }
            }

            @Override
            public boolean shouldIntercept() {
                return false;
            }

            @Override
            public void onCouponEmpty(String emptyId) {
                PopupCouponClickListener.super.onCouponEmpty(emptyId);
            }
        };
        mPopupDialog = builder.create()
                .setDismissTargetView(template.getAbGroup() == 0 ? null : mDismissTargetView)
                .setDismissPivotXAlignType(mDismissPivotXAlignType);
        if (mPopupDialog != null && !Util.isContextInvalid(mContext) && !mOnPause) {
            mPopupDialog.setOnDismissListener(d -> onSingImageDialogV2Dismiss(data, d));
            showSceneDialog(mPopupDialog, data);
            data.setShowed(true);
            addFatigueRecord(data);
            sensorPopup(data, mContext.getString(R.string.popup_show), mContext.getString(R.string.scene_reward));
        } else {
            EventTracker.getInstance().trackPopupKeyNode(mContext.getString(R.string.popup_process_discontinue),
                    data.getTemplate() != null ? data.getTemplate().getSchemeId() : "",
                    mQuerySchemeRequestId, mPageId,
                    "页面已销毁或用户已不在当前页","","");
        }
    }

    private void showTopCouponPack(ModuleActionList list) {
        if (list == null) {
            return;
        }
        // A home-tab manager whose page has left the home tab drops the bar.
        if (!isPreView && isHomeTab && !homeTabPageCanShow()) {
            EventTracker.getInstance().trackPopupProcess(mContext.getString(R.string.popup_process_discontinue),
                    list.getTemplate() == null ? "" : list.getTemplate().getSchemeId(), mQuerySchemeRequestId, mPageId,
                    "\u9875\u9762\u5df2\u9500\u6bc1\u6216\u7528\u6237\u5df2\u4e0d\u5728\u5f53\u524d\u9875", "", "");
            return;
        }
        // The module is marked and counted even when showTopCouponPackMsg returns without showing.
        showTopCouponPackMsg(list);
        list.setShowed(true);
        addFatigueRecord(list);
        sensorPopup(list, mContext.getString(R.string.popup_show), mContext.getString(R.string.scene_top_coupon_pack));
    }

    private void showTopCouponPackMsg(ModuleActionList list) {
        if (list == null) {
            return;
        }
        TemplateBean template = list.getTemplate();
        if (template == null) {
            return;
        }
        if (list.getPack() != null && list.getPack().getPackContent() != null
                && !list.getPack().getPackContent().isEmpty()) {
            PackContent content = list.getPack().getPackContent().get(0);
            if (content == null) {
                return;
            }
            // The coupon gets the scheme's machine time for its countdown.
            content.setMachineTime(list.getMachineTime());
            String imgPopupCachedUrl = template.getImgPopupCachedUrl();
            // With the refresh switch on, the listener hears "show" before the bar appears.
            if (list.isRefreshSwitch()) {
                if (mOnRequestSchemeListener != null) {
                    mOnRequestSchemeListener.onRequestScheme("show", list, "");
                }
            }
            // 停留时长未配置时默认展示 1500ms
            int duration = mScenePageInfo != null && mScenePageInfo.getStayDuration() > 0
                    ? mScenePageInfo.getStayDuration() : 1500;
            // The bar needs an Activity context.
            Activity activity = (Activity) mContext;
            TopBar.Builder builder = new TopBar.Builder(activity);
            TopBar.Params params = builder.params;
            params.customView = true;
            params.duration = duration;
            // The bar is not cancelable; it closes after the duration or through its own actions.
            params.cancelable = false;
            params.layoutId = R.layout.layout_scene_top_coupon_pack;
            params.viewBinder = view -> bindTopCouponPack(imgPopupCachedUrl, content, template, view);
            params.actionListener = () -> onTopCouponPackClick(list, template, content);
            params.dismissListener = type -> onTopCouponPackDismiss(list, type);
            builder.show();
        }
    }

    private void showTopMessage(ModuleActionList list) {
        if (list == null) {
            return;
        }
        TemplateBean template = list.getTemplate();
        if (template == null) {
            return;
        }
        if (!isPreView && isHomeTab && !homeTabPageCanShow()) {
            EventTracker.getInstance().trackPopupProcess(mContext.getString(R.string.popup_process_discontinue),
                    list.getTemplate() != null ? list.getTemplate().getSchemeId() : "", mQuerySchemeRequestId, mPageId,
                    "\u9875\u9762\u5df2\u9500\u6bc1\u6216\u7528\u6237\u5df2\u4e0d\u5728\u5f53\u524d\u9875", "", "");
            return;
        }
        // The message bar shows only in a live Activity.
        if (mContext instanceof Activity && !Util.isContextDestroyed(mContext)) {
            Activity activity = (Activity) mContext;
            TopBar.Builder builder = new TopBar.Builder(activity);
            TopBar.Params params = builder.params;
            params.customView = true;
            // The message bar stays up for 5000 ms.
            params.duration = 5000L;
            params.cancelable = false;
            params.layoutId = R.layout.layout_scene_msg_view;
            params.viewBinder = view -> bindTopMessage(template, list, view);
            params.dismissListener = type -> onTopMessageDismiss(list, type);
            builder.show();
            list.setShowed(true);
            addFatigueRecord(list);
            sensorPopup(list, mContext.getString(R.string.popup_show),
                    mContext.getString(R.string.scene_message));
        } else {
            EventTracker.getInstance().trackPopupProcess(mContext.getString(R.string.popup_process_discontinue),
                    list.getTemplate() != null ? list.getTemplate().getSchemeId() : "", mQuerySchemeRequestId, mPageId,
                    "\u9875\u9762\u5df2\u9500\u6bc1\u6216\u7528\u6237\u5df2\u4e0d\u5728\u5f53\u524d\u9875", "", "");
        }
    }

    private void showTwenty(ModuleActionList actionList, String dialogData) {
        if (actionList == null) {
            return;
        }
        TemplateBean template = actionList.getTemplate();
        if (template == null) {
            return;
        }
        // 弹窗关闭时收起到的目标区域
        Rect rect = null;
        if (mDismissRect != null) {
            rect = mDismissRect;
        } else {
            // Without a JS rect, a rect is built only for a positive dismiss position; otherwise
            // it stays null and the popup has no dismiss area.
            if (mDirectionMargin > 0) {
                // Example on a 1080 x 2340 screen at 3x with position 100dp: icon 1080 * 80 / 375
                // = 230 and margin 300, giving left 924, right 984, top 1810 and bottom 2040.
                int iconSize = (int) (AppState.screenWidth * 80 / 375.0F);
                int margin = DisplayUtil.dp2px(mContext, mDirectionMargin);
                rect = new Rect();
                rect.left = AppState.screenWidth - DisplayUtil.dp2px(mContext, 52.0F);
                rect.right = AppState.screenWidth - DisplayUtil.dp2px(mContext, 32.0F);
                int screenHeight = AppState.screenHeight;
                rect.top = screenHeight - margin - iconSize;
                rect.bottom = screenHeight - margin;
            }
        }
        SceneTwentyDialog.TwentyDialogBuilder builder = new SceneTwentyDialog.TwentyDialogBuilder(mContext, dialogData, template);
        builder.aeUrl = template.getSuperposeDynamicEffectFile();
        builder.composition = template.getLottieResultCached();
        builder.listener = new PopupCouponClickListener() {
            @Override
            public void onClose() {
                if (actionList.isRefreshSwitch()) {
                    if (getRequestSchemeListener(SceneMarketingManager.this) != null) {
                        getRequestSchemeListener(SceneMarketingManager.this).onRequestScheme("close", actionList, "");
                    }
                    invokeSchemeDataToRN(SceneMarketingManager.this, "close", actionList, "", "");
                    invokeMarketingPopupDataToRN(SceneMarketingManager.this, "close", actionList, "", "");
                }
                invokeSensorPopup(SceneMarketingManager.this, actionList, getContext(SceneMarketingManager.this).getString(R.string.popup_close),
                        getContext(SceneMarketingManager.this).getString(R.string.scene_reward));
            }

            @Override
            public void onClick(String url, String hrefType) {
                if (actionList.isRefreshSwitch()) {
                    if (getRequestSchemeListener(SceneMarketingManager.this) != null) {
                        getRequestSchemeListener(SceneMarketingManager.this).onRequestScheme("click", actionList, url);
                    }
                    invokeSchemeDataToRN(SceneMarketingManager.this, "click", actionList, url, hrefType);
                    invokeMarketingPopupDataToRN(SceneMarketingManager.this, "click", actionList, url, hrefType);
                } else if (!template.isNotice()) {
                    String targetUrl = TextUtil.isEmpty(url) ? template.getHrefUrl() : url;
                    AppRouter.openUrl(getContext(SceneMarketingManager.this), targetUrl);
                }
                invokeSensorPopup(SceneMarketingManager.this, actionList, getContext(SceneMarketingManager.this).getString(R.string.popup_click),
                        getContext(SceneMarketingManager.this).getString(R.string.scene_reward));
            }

            @Override
            public boolean shouldIntercept() {
                return false;
            }
        };
        mPopupDialog = builder.create().setDismissArea(rect).setDismissPivotXAlignType(mDismissPivotXAlignType);
        if (mPopupDialog != null && !Util.isContextDestroyed(mContext) && !mOnPause) {
            mPopupDialog.setOnDismissListener(dialog -> onTwentyDismiss(actionList, dialog));
            showSceneDialog(mPopupDialog, actionList);
            actionList.setShowed(true);
            addFatigueRecord(actionList);
            sensorPopup(actionList, mContext.getString(R.string.popup_show), mContext.getString(R.string.scene_reward));
        } else {
            EventTracker.getInstance().trackPopupProcess(mContext.getString(R.string.popup_process_discontinue),
                    actionList.getTemplate() == null ? "" : actionList.getTemplate().getSchemeId(), mQuerySchemeRequestId, mPageId,
                    "\u9875\u9762\u5df2\u9500\u6bc1\u6216\u7528\u6237\u5df2\u4e0d\u5728\u5f53\u524d\u9875", "", "");
        }
    }

    private void startFloatViewFromScene(OrderModuleCouponLineInfo orderModuleCouponLineInfo) {
        // Stored first, so showFloatView uses this scene data.
        mOrderModuleCouponLineInfoScene = orderModuleCouponLineInfo;
        showFloatView(orderModuleCouponLineInfo);
    }

    public ShowSchemeData getShowSchemeData() {
        return mShowSchemeData;
    }

    /**
     * True when any of the four popup slots is showing. The ball, top bars and coupon line do not
     * count.
     */
    public boolean isDialogShowing() {
        if ((mSceneImageDialog != null && mSceneImageDialog.isShowing())
                || (mPopupDialog != null && mPopupDialog.isShowing())
                || (mLottieDialog != null && mLottieDialog.isShowing())
                || (mHomeMentalDialog != null && mHomeMentalDialog.isShowing())) {
            return true;
        }
        return false;
    }

    /**
     * activity 跳转页面回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 6000 is the game page's request code; other codes are ignored.
        if (requestCode == 6000) {
            // 登录成功后展示结果弹窗，否则记录弹窗关闭
            if (resultCode == Activity.RESULT_OK) {
                // A user who is still logged out gets the login popup from checkNotLogin instead
                // of the result popup.
                if (!checkNotLogin(mEWGameModuleActionList)) {
                    showResultDialog(mEWGameModuleActionList);
                }
            } else {
                addPopupCloseRecord(mEWGameModuleActionList);
            }
        }
    }

    /**
     * Returns true when a leave popup takes the back press. Without a leave action the press goes
     * through. On the place-order page it also goes through when the leave module is of type 22 to
     * 25 and an inflation claim has succeeded.
     */
    public boolean onBackPressed(TraceablePage iOnBackPressedListener) {
        if (mActionLeave != null) {
            //如果是确认下单且下单成功，不处理
            if (mScenePageInfo != null && TextUtils.equals(mScenePageInfo.getPageId(), FilterRouterAtivityEnums.placeOrder.getFormat())
                    && (mActionLeave.getModuleType() == 22 || mActionLeave.getModuleType() == 23 || mActionLeave.getModuleType() == 24 || mActionLeave.getModuleType() == 25)) {
                if (isInflationSuccess) {
                    return false;
                }
            }

            // Kept so a failed claim can later let the back press continue.
            mOnBackPressedListener = iOnBackPressedListener;
            // With a scheme listener, the page decides, and the leave action stays cached.
            if (mOnRequestSchemeListener != null) {
                return mOnRequestSchemeListener.onProductLeave();
            }
            boolean intercept = resolveModuleType(mActionLeave);
            // The leave action is used once.
            mActionLeave = null;
            return intercept;
        } else {
            return false;
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Removes the JS listeners by message name.
        JSMessageManager.getInstance().removeListener("sceneDismissPosition");
        JSMessageManager.getInstance().removeListener("setDataToGlobalPopup");
        JSMessageManager.getInstance().removeListener("sceneExpandData");

        if (mLifecycleOwner != null) {
            mLifecycleOwner.getLifecycle().removeObserver(this);
        }
        if (mTimerDisposable != null) {
            mTimerDisposable.dispose();
        }

        // This popup is closed through its host-destroy path and its slot is cleared, so
        // onDialogDismiss below skips it.
        if (mPopupDialog instanceof SceneCouponListWithSingleCouponDetailDialog) {
            ((SceneCouponListWithSingleCouponDetailDialog) mPopupDialog).dismissForHostDestroy();
            mPopupDialog = null;
        }
        // The remaining showing popups are closed, then the ball and bottom coupon views are
        // destroyed.
        onDialogDismiss();
        if (mPromotionLayout != null) {
            mPromotionLayout.onDestroy();
        }
        mPromotionLayout = null;

        if (mFloatBottomCouponPromotionLayout != null) {
            mFloatBottomCouponPromotionLayout.onDestroy();
        }
        mFloatBottomCouponPromotionLayout = null;


        // With these fields null, later callbacks find no page info, data or model.
        mLifecycleOwner = null;
        mTimerDisposable = null;
        mSceneImageDialog = null;
        mPopupDialog = null;
        mLottieDialog = null;
        mHomeMentalDialog = null;
        mSceneModel = null;
        mScenePageInfo = null;
        mShowSchemeData = null;
        mCarModel = null;
        mActionEnter = null;
        mActionLeave = null;
        mActionStay = null;
        mActionClick = null;
        mActionChange = null;
        mEWGameModuleActionList = null;
        mUnLoginModuleActionList = null;
        mDimensionInfoList = null;
        mGlobalFatigueInfo = null;
        // The module fatigue map is cleared rather than set to null.
        mModuleFatigueInfoMap.clear();
        mPageId = null;
        mTotalUserInfo = null;
        mTotalPageInfo = null;
        mOnRequestSchemeListener = null;
        isInflationSuccess = false;
        mClickUrl = null;
        mDismissRect = null;

    }

    /**
     * Closes every popup slot that is showing; the ball, bars and coupon line stay.
     */
    public void onDialogDismiss() {
        if (mSceneImageDialog != null && mSceneImageDialog.isShowing()) {
            mSceneImageDialog.dismiss();
        }
        if (mPopupDialog != null && mPopupDialog.isShowing()) {
            mPopupDialog.dismiss();
        }
        if (mLottieDialog != null && mLottieDialog.isShowing()) {
            mLottieDialog.dismiss();
        }
        if (mHomeMentalDialog != null && mHomeMentalDialog.isShowing()) {
            mHomeMentalDialog.dismiss();
        }
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        this.mIsPageShowing = false;
        // A home-tab manager and an open game page keep mOnPause false; other hosts block new
        // popups until resume.
        if (!showGameWebView && !isHomeTab) {
            mOnPause = true;
        }


        //游戏页面展示中不关闭弹框
        if (showGameWebView) {
            return;
        }
        // The home tab closes its popups on pause instead.
        if (isHomeTab) {
            onDialogDismiss();
        }
    }

    /**
     * 重新触发场景营销
     */
    public void onRestartSceneRequest(ScenePageInfo scenePageInfo) {
        // Copies only the business type, activity page id, page type, page id and page options,
        // then queries even if the host had paused.
        if (scenePageInfo != null && mScenePageInfo != null) {
            mScenePageInfo.setBusinessType(scenePageInfo.getBusinessType());
            mScenePageInfo.setActivityPageId(scenePageInfo.getActivityPageId());
            mScenePageInfo.setPageType(scenePageInfo.getPageType());
            mScenePageInfo.setPageId(scenePageInfo.getPageId());
            mScenePageInfo.setPageOptions(scenePageInfo.getPageOptions());
        }
        mOnPause = false;
        querySchemeData();
    }


    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        this.mIsPageShowing = true;
        //去登录后未登录返回，记录弹窗关闭
        if (goToLogin && UserUtil.getInstance().isNotLoggedIn()) {
            // Coming back from login still logged out counts the login popup as closed, and no
            // query runs.
            goToLogin = false;
            addPopupCloseRecord(mUnLoginModuleActionList);
            return;
        }
        //从游戏页面返回且用户未变化，不重新请求
        String oldUserId = mUserId;
        // The current user id is compared with the one stored earlier.
        String userId = UserUtil.getInstance().getUserId(mContext);
        // Returning from the game page as the same user skips the query.
        if (TextUtils.equals(oldUserId, userId) && showGameWebView) {
            showGameWebView = false;
            return;
        } else {
            mUserId = userId;
            // Returning logged in from the login page clears the pause flag for the query below.
            if (goToLogin && UserUtil.INSTANCE.isLoggedIn()) {
                mOnPause = false;
                goToLogin = false;
            }
            // After the splash, a popup that is already showing is kept and no query runs.
            if (AppState.isSplashShown && mPopupDialog != null && mPopupDialog.isShowing()) {
                AppState.isSplashShown = false;
                mOnPause = false;
                return;
            } else {
                if (mScenePageInfo != null) {
                    // Listed pages with no trigger leave querying to the page itself. The tire
                    // business type matches only on the place-order page, because && binds tighter
                    // than ||.
                    if (TextUtils.isEmpty(mScenePageInfo.getTrigger()) &&
                            (TextUtils.equals(mScenePageInfo.getPageId(), FilterRouterAtivityEnums.maintenance.getFormat())
                                    || TextUtils.equals(mScenePageInfo.getPageId(), FilterRouterAtivityEnums.StorageBatteryActivity.getFormat())
                                    || TextUtils.equals(mScenePageInfo.getPageId(), FilterRouterAtivityEnums.success.getFormat())
                                    || TextUtils.equals(mScenePageInfo.getPageId(), FilterRouterAtivityEnums.tireList.getFormat())
                                    || TextUtils.equals(mScenePageInfo.getBusinessType(), ProductMapper.baoyangCode)
                                    || TextUtils.equals(mScenePageInfo.getBusinessType(), ProductMapper.tireCode) && TextUtils.equals(mScenePageInfo.getPageId(), FilterRouterAtivityEnums.placeOrder.getFormat())
                                    || (TextUtils.equals(mScenePageInfo.getPageId(), FilterRouterAtivityEnums.valtaRa.getFormat()) && TextUtils.equals(mScenePageInfo.getValtaRaPageId(), "1"))
                                    || TextUtils.equals(mScenePageInfo.getPageId(), FilterRouterAtivityEnums.placeOrderLayer.getFormat())
                                    || TextUtils.equals(mScenePageInfo.getPageId(), "/rn/repair/channel"))) {
                        return;
                    }
                    // A "business" trigger also leaves querying to the page.
                    if (TextUtils.equals(mScenePageInfo.getTrigger(), "business")) {
                        return;
                    }
                }
                querySchemeData();
            }
        }

        // Clears the splash flag on the query path.
        if (AppState.isSplashShown) {
            AppState.isSplashShown = false;
        }
    }

    public void onShowSchemePreview(ShowSchemePreviewReg request) {
        // Location and car are added only to a non-null request.
        if (request != null) {
            SceneLocation location = new SceneLocation();
            String province = LocationPrefs.getProvince(this.mContext, "");
            String cityName = LocationPrefs.getCity(this.mContext, "");
            String cityId = LocationPrefs.getCityId(this.mContext, "");
            String district = LocationPrefs.getPd(this.mContext, "");
            location.setProvinceName(province);
            location.setCityName(cityName);
            location.setCityId(cityId);
            location.setDistrictName(district);
            location.setLatitude(LocationPrefs.getLat(this.mContext, ""));
            location.setLongitude(LocationPrefs.getLng(this.mContext, ""));
            location.setLocationProvinceName(LocationHelper.getProvince());
            location.setLocationCityName(LocationHelper.city);
            // The preview reads province and city from the province and city preferences, and the
            // located district from LocationHelper.district.
            location.setLocationDistrictName(LocationHelper.district);
            request.setLocation(location);
            this.mCarModel = AppContextHolder.getPriviRa();
            if (this.mCarModel != null) {
                SceneCar car = new SceneCar();
                car.setVehicleId(this.mCarModel.getVehicleID());
                car.setTid(this.mCarModel.getTID());
                car.setCarId(this.mCarModel.getPKID());
                car.setBrand(this.mCarModel.getBrand());
                car.setPeltaVik(this.mCarModel.getPeltaVikForSingle());
                car.setSpecialPeltaVik(this.mCarModel.getSpecialPeltaVikForSingle());
                if (!TextUtils.isEmpty(this.mCarModel.getPropertyList())) {
                    try {
                        List<PropertyList> propertyList = (List) new Gson().fromJson(this.mCarModel.getPropertyList(), new TypeToken<List<PropertyList>>() {
                        }.getType());
                        ArrayList<ScenePropertyList> properties = new ArrayList<>();
                        if (propertyList != null && !propertyList.isEmpty()) {
                            for (int i = 0; i < propertyList.size(); i++) {
                                PropertyList property = propertyList.get(i);
                                ScenePropertyList propert = new ScenePropertyList();
                                propert.setPropertyName(property.getPropertyKey());
                                propert.setPropertyValue(property.getPropertyValue());
                                properties.add(propert);
                            }
                        }
                        car.setProperties(properties);
                    } catch (Exception e2) {
                        DTReportAPI.reportException(e2, null);
                        e2.printStackTrace();
                    }
                }
                // The preview car carries no distance or on-road time.
                car.setProductionYear(this.mCarModel.getNian());
                car.setDisplacement(this.mCarModel.getPaiLiang());
                request.setCar(car);
            }
        }
        this.mSceneModel.requestShowSchemePreview(request, new CommonMaybeObserver<Response<ShowSchemeData>>() {
            @Override
            public void onResponse(@Nullable Response<ShowSchemeData> data) {
                if (!Util.isContextInvalid(SceneMarketingManager.getContext(SceneMarketingManager.this))) {
                    if (data != null) {
                        SceneMarketingManager.setShowSchemeData(SceneMarketingManager.this, data.getData());
                        SceneMarketingManager manager = SceneMarketingManager.this;
                        // Preview mode turns on only when the response carries data; then every
                        // module goes through resolveSceneAction under preview rules.
                        SceneMarketingManager.setPreView(manager, SceneMarketingManager.getShowSchemeData2(manager) != null);
                        SceneMarketingManager.invokeResolveSceneAction(SceneMarketingManager.this);
                    }
                }
            }
        });
    }

    /**
     * Tracks that the home enter popup was interrupted, with the given action as the reason.
     */
    public void reportHomePopupInterrupted(String action) {
        EventTracker instance = EventTracker.getInstance();
        String title = "首页中断弹窗展示";
        ModuleActionList moduleActionList = this.mActionEnter;
        instance.trackPopupKeyNode(title, (moduleActionList == null || moduleActionList.getTemplate() == null) ? "" : this.mActionEnter.getTemplate().getSchemeId(), this.mQuerySchemeRequestId, this.mPageId, action, "", "");
    }

    /**
     * Runs the change action's checks again. The action stays cached, so once it has shown, later
     * calls find it already shown.
     */
    public void resolveSchemeChange() {
        resolveModuleType(this.mActionChange);
    }

    public void resolveProductClickAction() {
        // Clears the pause flag, so the click popup may show even after the host paused.
        this.mOnPause = false;
        // A missing click action or missing data is tracked with a JSON snapshot of the state.
        if (this.mActionClick == null || this.mShowSchemeData == null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("moduleActionList", this.mActionClick);
            map.put("mShowSchemeData", this.mShowSchemeData);
            map.put("mOnPause", Boolean.valueOf(this.mOnPause));
            EventTracker.getInstance().trackNodeResult("增发券或膨胀券", JsonUtil.toJson(map));
        }
        ModuleActionList moduleActionList = this.mActionClick;
        if (moduleActionList == null || moduleActionList.getTemplate() == null) {
            EventTracker.getInstance().trackNodeContentResult("鹰眼业务点击资格条", "", this.mPageId, "点击优惠券资格条");
            EventTracker instance = EventTracker.getInstance();
            Context context = this.mContext;
            instance.trackPopupKeyNode(context.getString(R.string.popup_product_click_report), "", this.mQuerySchemeRequestId, this.mPageId, "", "", "");
        } else {
            EventTracker.getInstance().trackNodeContentResult("鹰眼业务点击资格条", this.mActionClick.getTemplate().getSchemeId(), this.mPageId, "点击优惠券资格条");
            EventTracker instance2 = EventTracker.getInstance();
            Context context2 = this.mContext;
            instance2.trackPopupKeyNode(context2.getString(R.string.popup_product_click_report), this.mActionClick.getTemplate().getSchemeId(), this.mQuerySchemeRequestId, this.mPageId, "", "", "");
        }
        // The click action stays cached. An inflation popup leaves a click action unmarked, so it
        // can come back on every click.
        resolveModuleType(this.mActionClick);
    }

    /**
     * Runs the enter action; when it cannot show, the scene end is signalled.
     */
    public void resolveProductEnterAction() {
        if (!resolveModuleType(this.mActionEnter)) {
            resolveSceneEnd(this.mActionEnter);
        }
    }

    /**
     * Tracks that the home flow continues before the enter action runs.
     */
    public void resolveProductEnterActionFromHome() {
        ModuleActionList moduleActionList = this.mActionEnter;
        if (!(moduleActionList == null || moduleActionList.getTemplate() == null)) {
            EventTracker instance = EventTracker.getInstance();
            Context context = this.mContext;
            instance.trackPopupKeyNode(context.getString(R.string.popup_process_continue), this.mActionEnter.getTemplate().getSchemeId(), this.mQuerySchemeRequestId, this.mPageId, "", "", "");
        }
        resolveProductEnterAction();
    }

    /**
     * Shows the leave action once and then drops it. A missing or already shown action, or a
     * paused host, returns false.
     */
    public boolean resolveProductLeaveAction() {
        ModuleActionList moduleActionList = this.mActionLeave;
        if (moduleActionList == null || moduleActionList.getTemplate() == null || this.mActionLeave.isShowed() || this.mOnPause) {
            this.mActionLeave = null;
            return false;
        }
        boolean result = resolveModuleType(this.mActionLeave);
        this.mActionLeave = null;
        return result;
    }

    /**
     * Starts the stay timer after the same fatigue, time and shown checks as resolveModuleType;
     * preview never starts it here. When the timer fires, onStayDelayElapsed hands over to the
     * listener or shows the stay popup.
     */
    public void resolveProductStayAction() {
        final ModuleActionList entity = this.mActionStay;
        if (entity != null && this.mShowSchemeData != null && !this.mOnPause) {
            final TemplateBean temp = entity.getTemplate();
            if (temp == null) {
                return;
            }
            // Forced modules skip fatigue, as in resolveModuleType.
            if (!judgeCanShow(this.mActionStay.getModuleType(), this.mActionStay.isForcePopup()) && !this.isPreView) {
                EventTracker.getInstance().trackNodeResult("鹰眼弹窗疲劳值已满", TextUtil.nullToEmpty(temp.getSchemeId()));
                EventTracker.getInstance().trackNodeContentResult("鹰眼弹窗流程无法继续", TextUtil.nullToEmpty(temp.getSchemeId()), this.mPageId, "疲劳值超出");
                return;
            }
            // Outside the time window the stay popup is dropped without tracking.
            if (!DateUtil.isInTimeRange(this.mShowSchemeData.getMachineTime(), this.mActionStay.getStartTime(), this.mActionStay.getEndTime()) && !this.isPreView) {
                return;
            }
            if (this.mActionStay.isShowed()) {
                return;
            }
            // A new timer replaces any running delay.
            if (!this.isPreView) {
                Disposable disposable = this.mTimerDisposable;
                if (disposable != null && !disposable.isDisposed()) {
                    this.mTimerDisposable.dispose();
                }
                // Fires once the configured stay time has elapsed
                this.mTimerDisposable = Maybe.timer(this.mActionStay.getStayTime(), TimeUnit.SECONDS).observeOn(MainScheduler.mainThread()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this.mLifecycleOwner))).subscribe(tick -> onStayDelayElapsed(temp, tick));
            }
        }
    }

    /**
     * Tracks that the home flow continues before the stay timer starts.
     */
    public void resolveProductStayActionFromHome() {
        ModuleActionList moduleActionList = this.mActionStay;
        if (!(moduleActionList == null || moduleActionList.getTemplate() == null)) {
            EventTracker instance = EventTracker.getInstance();
            Context context = this.mContext;
            instance.trackPopupKeyNode(context.getString(R.string.popup_process_continue), this.mActionStay.getTemplate().getSchemeId(), this.mQuerySchemeRequestId, this.mPageId, "", "", "");
        }
        resolveProductStayAction();
    }

    /**
     * Shows the stay popup at once, without the fatigue or time checks.
     */
    public void showProductStayAction() {
        ModuleActionList moduleActionList = this.mActionStay;
        if (moduleActionList != null && moduleActionList.getTemplate() != null && !this.mActionStay.isShowed() && !this.mOnPause) {
            ModuleActionList stayActionList = this.mActionStay;
            showModuleAction(stayActionList, stayActionList.getTemplate());
        }
    }

    /**
     * Setting the tab name also clears the pause flag; the name goes with the next query.
     */
    public void sendBusinessCategoryTabName(String businessCategoryTabName) {
        this.mOnPause = false;
        this.mBusinessCategoryTabName = businessCategoryTabName;
    }

    /**
     * Replaces the external data sent with the next query and read by type-19 and push-content
     * popups.
     */
    public void sendModuleExternalData(List<ModuleExternalDataBean> data) {
        this.mModuleExternalDataList = data;
    }

    /**
     * Parsed into businessParams at query time.
     */
    public void setBusinessParams(String businessParams) {
        this.mBusinessParams = businessParams;
    }

    /**
     * The coupon an order page has chosen and the coupon scheme of its confirm data (the
     * expansion / addition coupon), kept until the page shows that scene.
     */
    private String mCouponId;
    /**
     * Stored for showScene, which replaces the current scheme with it.
     */
    private ShowSchemeData mMlpCouponModel;

    public void setCouponId(String couponId) {
        this.mCouponId = couponId;
    }

    public void setMlpCouponModel(ShowSchemeData mlpCouponModel) {
        this.mMlpCouponModel = mlpCouponModel;
    }

    /** Shows the coupon scene the order page set (see startInflationCoupon). */
    public void showScene() {
        startInflationCoupon(mMlpCouponModel);
    }

    /**
     * Takes dp. Only balls and coupon lines built afterwards use the new margin.
     */
    public void setDialogBallBottomMargin(int marginDp) {
        this.dialogBallBottomMargin = DimenUtil.dp2px(marginDp);
    }

    /**
     * The margin is in dp; the next popup that builds a default dismiss rect uses it.
     */
    public void setDismissPosition(int margin) {
        this.mDirectionMargin = margin;
    }

    public void setFloatCouponBottomMargin(int margin) {
        this.mFloatCouponBottomMargin = margin;
    }

    /**
     * Popups that shrink towards a view use this target when no JS rect is set.
     */
    public void setDismissTargetView(View targetView, int pivotXAlignType) {
        this.mDismissTargetView = targetView;
        this.mDismissPivotXAlignType = pivotXAlignType;
    }

    /**
     * Its view becomes the parent of the ball and coupon line, and a home-tab game page starts
     * from it.
     */
    public void setFragment(Fragment fragment) {
        this.mFragment = fragment;
    }

    /**
     * Turns on the home-tab rules described at the field.
     */
    public void setHomeTab(boolean isHomeTab) {
        this.isHomeTab = isHomeTab;
    }

    /**
     * Required for the native ball; without it showFloatDialogBall only sends the ball data to RN.
     */
    public void setOnBallScrollListener(BallScrollListener onBallScrollListener) {
        this.mOnBallScrollListener = onBallScrollListener;
    }

    /**
     * Replaces the listener, including a wrapper built by setMarketingListener, so call this one
     * first.
     */
    public void setOnRequestSchemeListener(RequestSchemeListener onRequestSchemeListener) {
        this.mOnRequestSchemeListener = onRequestSchemeListener;
    }

    /**
     * A page's scene listener (the battery list's): it hears the module events next to the scheme
     * listener already set, see MarketingSchemeListener.
     */
    public void setMarketingListener(scene.SceneMarketingListener listener) {
        // Wraps the listener set at this moment.
        this.mOnRequestSchemeListener = new MarketingSchemeListener(mOnRequestSchemeListener, listener);
    }

    /**
     * The scene id and the container a page gives for its scene (the battery list: 120 and its
     * list). This manager's query is keyed by the page info alone, so they are only kept.
     */
    public void setSceneId(int sceneId) {
        this.mSceneId = sceneId;
    }

    public void setContainerProvider(cn.DorteMex.marketing.m.ContainerProvider containerProvider) {
        this.mContainerProvider = containerProvider;
    }

    /** True while one of the managed dialogs is showing. */
    public boolean isShowing() {
        return isDialogShowing();
    }

    /** Dismisses the dialogs the manager shows. */
    public void dismiss() {
        onDialogDismiss();
    }

    /** Dismisses the dialogs the manager shows. */
    public void dismissDialog() {
        onDialogDismiss();
    }

    /** Dismisses the dialogs and drops the page's listeners and views. */
    public void release() {
        // Unlike onDestroy, this keeps the lifecycle observer, JS listeners, timer and scheme
        // data.
        onDialogDismiss();
        mOnRequestSchemeListener = null;
        mOnSceneActionListener = null;
        mOnBallScrollListener = null;
        mOnBackPressedListener = null;
        mDismissTargetView = null;
        mFragment = null;
    }

    /** A popup dialog is prepared, not yet showing, and its host page is alive and in front. */
    public boolean isDialogReady() {
        // Ready means a popup is built but not showing, and the host is alive and not paused.
        return mPopupDialog != null && !mPopupDialog.isShowing()
                && !Util.isContextDestroyed(mContext) && !mOnPause;
    }

    /** Same as {@link #isDialogReady()}. */
    public boolean canShowDialog() {
        return isDialogReady();
    }

    /** The scene rule allows a dialog now: one is prepared and the host is alive. */
    public boolean checkRule() {
        return isDialogReady();
    }

    /**
     * Shows the prepared popup dialog when it is ready; with none prepared yet, the pending enter
     * action is resolved, which prepares and shows its dialog.
     */
    public void showDialog() {
        // A popup that is prepared but showing, or blocked by pause, leaves this doing nothing.
        // Only an empty slot resolves the enter action.
        if (isDialogReady()) {
            mPopupDialog.show();
        } else if (mPopupDialog == null) {
            resolveProductEnterAction();
        }
    }

    /** Shows the prepared popup dialog when it is ready. */
    public void showSceneDialog() {
        // Shows the stored popup directly, keeping any show listener it received earlier.
        showDialog();
    }

    /** Shows the stay popup of the scene when it is due. */
    public void showScenePopup() {
        showProductStayAction();
    }

    /**
     * Dismisses the dialogs when the host page has gone away or is paused; otherwise shows the
     * stay popup when it is due.
     */
    public void checkDialog() {
        // A paused or destroyed host closes all popup slots; otherwise the stay popup may show at
        // once.
        if (Util.isContextDestroyed(mContext) || mOnPause) {
            onDialogDismiss();
        } else {
            showProductStayAction();
        }
    }

    public void setOnSceneActionListener(SceneActionListener onSceneActionListener) {
        this.mOnSceneActionListener = onSceneActionListener;
    }

    /**
     * Takes effect on the next query.
     */
    public void setRNValtaRaPageId(String valtaRaPageId) {
        ScenePageInfo scenePageInfo = this.mScenePageInfo;
        if (scenePageInfo != null) {
            scenePageInfo.setValtaRaPageId(valtaRaPageId);
        }
    }

    /**
     * Takes effect on the next query.
     */
    public void setRNOrderBusinessType(String orderBusinessType) {
        ScenePageInfo scenePageInfo = this.mScenePageInfo;
        if (scenePageInfo != null) {
            scenePageInfo.setBusinessType(orderBusinessType);
        }
    }

    /**
     * The next sensorPopup call overwrites this with the query's request id.
     */
    public void setRequestId(String requestId) {
        SensorPopupParams sensorPopupParams = this.mSensorPopupParams;
        if (sensorPopupParams != null) {
            sensorPopupParams.setRequestId(requestId);
        }
    }

    /**
     * Stores the action inputs without querying.
     */
    public void startUserActionFirstScene(int[] actions, String resource, String assignBatchId) {
        this.mActionTypeList = actions;
        this.mResource = resource;
        this.mAssignBatchId = assignBatchId;
    }

    /**
     * Marks the flow as user-driven, which keeps fatigue entries in resolveSceneAction, and then
     * queries.
     */
    public void startUserActionScene(int[] actions, String resource, String assignBatchId) {
        this.mOnPause = false;
        this.mFromUserAction = true;
        this.mActionTypeList = actions;
        this.mResource = resource;
        this.mAssignBatchId = assignBatchId;
        querySchemeData();
    }

    /**
     * Clears the pause flag so the query is not dropped.
     */
    public void startSceneRequest() {
        this.mOnPause = false;
        querySchemeData();
    }

    /**
     * The rank id stays for later queries.
     */
    public void startSceneRequestFromRankId(String rankId) {
        this.mRankId = rankId;
        this.mOnPause = false;
        querySchemeData();
    }

    /**
     * Given data replaces the scheme without a query, after the cached actions are dropped. Null
     * only tells the listener and RN that there is no popup; the failure callback is not called.
     */
    public void startInflationCoupon(ShowSchemeData data) {
        if (data != null) {
            cleanCacheAction();
            this.mShowSchemeData = data;
            resolveSceneAction();
            return;
        }
        RequestSchemeListener schemeRequestListener = this.mOnRequestSchemeListener;
        if (schemeRequestListener != null) {
            schemeRequestListener.onNoPopupData();
        }
        schemeDataToRN("noPopupView", null, "", "");
        marketingPopupDataToRN("noPopupView", null, "", "");
    }

    /**
     * The bottom height is in dp and applies in a FrameLayout parent.
     */
    public void startFloatViewFromBusiness(OrderModuleCouponLineInfo data, int bottomHeight) {
        this.mBottomHeightDp = bottomHeight;
        showFloatView(data);
    }

    /**
     * Stores trade data that goes with this query and later ones.
     */
    public void startFloatScene(SceneTradeSubmitInfo sceneTradeSubmitInfo, int bottomHeight) {
        this.mOnPause = false;
        this.mBottomHeightDp = bottomHeight;
        this.mSceneTradeSubmitInfo = sceneTradeSubmitInfo;
        querySchemeData();
    }

    /**
     * Fills the shared params from the module, template, page and scheme, then sends them. Nothing
     * is sent without params, a module or a template.
     */
    private void sensorPopup(ModuleActionList actionList, String action, String style, String abTestParamsCode) {
        SensorPopupParams sensorPopupParams = this.mSensorPopupParams;
        if (sensorPopupParams != null && actionList != null) {
            TemplateBean template = actionList.getTemplate();
            if (template == null) {
                return;
            }
            // Module type 7 is the ball. With the ball style it reports the ball image, link and
            // animation; with any other style it reports the spread ones.
            boolean isBall = TextUtils.equals(style, this.mContext.getString(R.string.scene_dialog_ball));
            boolean isPromulgate = actionList.getModuleType() == 7;
            sensorPopupParams.setPopupId(template.getSchemeId());
            this.mSensorPopupParams.setAlgPoint(template.getAlgPoint());
            // Other modules report the template image, the stored click URL or the template link,
            // and the template animation.
            this.mSensorPopupParams.setImageUrl(isPromulgate ? isBall ? template.getBallImage() : template.getSpreadImage() : template.getImageUrl());
            this.mSensorPopupParams.setClickUrl(isPromulgate ? isBall ? template.getBallHrefUrl() : template.getSpreadHrefUrl() : TextUtils.isEmpty(this.mClickUrl) ? template.getHrefUrl() : this.mClickUrl);
            this.mSensorPopupParams.setAeUrl(isPromulgate ? isBall ? template.getBallSuperposeDynamicEffectFile() : template.getSpreadSuperposeDynamicEffectFile() : template.getDynamicEffectFile());
            this.mSensorPopupParams.setActionId(String.valueOf(actionList.getActionType()));
            this.mSensorPopupParams.setCouponid(template.getCouponId());
            this.mSensorPopupParams.setRuleId(template.getRuleId());
            // Example: after two shows the count is 2; a click or close reports 2 again, and the
            // next show reports 3.
            if (!TextUtils.equals(action, this.mContext.getString(R.string.popup_click)) && !TextUtils.equals(action, this.mContext.getString(R.string.popup_close))) {
                this.mSensorPopupParams.setCount(++this.mPopupCount);
            }
            this.mSensorPopupParams.setPopupType(String.valueOf(actionList.getModuleType()));
            ScenePageInfo scenePageInfo = this.mScenePageInfo;
            if (scenePageInfo != null) {
                this.mSensorPopupParams.setPid(scenePageInfo.getPid());
                this.mSensorPopupParams.setShopId(this.mScenePageInfo.getShopId());
                this.mSensorPopupParams.setShopServiceId(this.mScenePageInfo.getShopPid());
            }
            this.mSensorPopupParams.setAction(action);
            this.mSensorPopupParams.setPopupStyle(style);
            this.mSensorPopupParams.setPackageId(template.getPackId());
            this.mSensorPopupParams.setAlgorithmRankId(template.getAlgorithmRankId());
            this.mSensorPopupParams.setItemAlgorithmRankId(template.getItemAlgorithmRankId());
            this.mSensorPopupParams.setMaterialRankId(template.getMaterialRankId());
            SceneCouponPack couponPack = actionList.getPack();
            // Every coupon id of the pack is reported, null ids as empty. The cut price comes from
            // the first coupon when it is a discount with an amount; otherwise the previous value
            // stays.
            if (!(couponPack == null || couponPack.getPackContent() == null)) {
                ArrayList<String> couponGUIDList = new ArrayList<>();
                for (PackContent pack : couponPack.getPackContent()) {
                    couponGUIDList.add(TextUtil.nullToEmpty(pack.getCouponId()));
                }
                this.mSensorPopupParams.setCouponGUIDList(couponGUIDList);
                if (couponPack.getPackContent().size() > 0 && couponPack.getPackContent().get(0) != null) {
                    PackContent couponPackContent = couponPack.getPackContent().get(0);
                    DiscountDesc discountDesc = couponPackContent.getDiscountDesc();
                    if (!(discountDesc == null || TextUtils.isEmpty(discountDesc.getAmount()) || !couponPackContent.isPromotionDiscount())) {
                        this.mSensorPopupParams.setCouponCutPrice(discountDesc.getAmount());
                    }
                }
            } else {
                this.mSensorPopupParams.setCouponGUIDList(null);
            }
            ShowSchemeData showSchemeData = this.mShowSchemeData;
            // The proof id is reported as a one-item list when present.
            if (showSchemeData == null || TextUtils.isEmpty(showSchemeData.getProofId())) {
                this.mSensorPopupParams.setPrecouponidList(null);
            } else {
                ArrayList<String> strings = new ArrayList<>();
                strings.add(this.mShowSchemeData.getProofId());
                this.mSensorPopupParams.setPrecouponidList(strings);
            }
            // The external data's benefits text is reported as a one-item list when present.
            if (actionList.getModuleExternalData() == null || TextUtils.isEmpty(actionList.getModuleExternalData().getActivityBenefitsDesc())) {
                this.mSensorPopupParams.setContents(null);
            } else {
                ArrayList<String> contents = new ArrayList<>();
                contents.add(actionList.getModuleExternalData().getActivityBenefitsDesc());
                this.mSensorPopupParams.setContents(contents);
            }
            this.mSensorPopupParams.setRequestId(this.mQuerySchemeRequestId);
            this.mSensorPopupParams.setModuleTrackId(actionList.getModuleTrackId());
            this.mSensorPopupParams.setMoreInfo(actionList.getMoreInfo());
            this.mSensorPopupParams.setSource(this.mScenePageInfo != null ? this.mScenePageInfo.getPushType() : "");
            this.mSensorPopupParams.setMktIntentSessionId(this.mScenePageInfo != null ? this.mScenePageInfo.getSessionId() : "");
            if (!TextUtils.isEmpty(abTestParamsCode)) {
                this.mSensorPopupParams.setAbTestGroup(ABTuhuManager.getInstance().getGroupId(abTestParamsCode));
            }
            // The clicked coupon is the last pack coupon whose link equals the stored click URL.
            // With no match the previous value stays.
            if (!(TextUtils.isEmpty(this.mClickUrl) || actionList.getPack() == null || actionList.getPack().getPackContent() == null)) {
                for (PackContent pack2 : actionList.getPack().getPackContent()) {
                    if (TextUtils.equals(this.mClickUrl, pack2.getHrefUrl())) {
                        this.mSensorPopupParams.setClickCouponId(pack2.getCouponId());
                    }
                }
            }
            ShowSchemeData showSchemeData2 = this.mShowSchemeData;
            // List style is "1" when the DSL map has a list-style page, otherwise "0".
            if (showSchemeData2 == null || showSchemeData2.getDsl() == null || !isDslListStyleModuleMatched()) {
                this.mSensorPopupParams.setListStyle("0");
            } else {
                this.mSensorPopupParams.setListStyle("1");
            }
            AnalyticsReporter.trackPopupDetail(this.mSensorPopupParams);
        }
    }

    // Accessors used by the inner listener classes of this manager.
    static Context getContext(SceneMarketingManager manager) {
        // These static accessors and invokers let the anonymous and inner listener classes reach
        // private fields and methods. Several are aliases of one another (getContext and
        // accessContext; getPageId, getPageId3 and accessPageId), so a change to a field's
        // handling applies to all its aliases.
        return manager.mContext;
    }

    static Context accessContext(SceneMarketingManager manager) {
        return manager.mContext;
    }

    static Dialog getHomeMentalDialog(SceneMarketingManager manager) {
        return manager.mHomeMentalDialog;
    }

    static Dialog accessHomeMentalDialog(SceneMarketingManager manager) {
        return manager.mHomeMentalDialog;
    }

    static void invokeSetHomeMentalDialog(SceneMarketingManager manager, Dialog dialog) {
        manager.mHomeMentalDialog = dialog;
    }

    static Dialog getLottieDialog(SceneMarketingManager manager) {
        return manager.mLottieDialog;
    }

    static Dialog getPopupDialog(SceneMarketingManager manager) {
        return manager.mPopupDialog;
    }

    static void setPopupDialog(SceneMarketingManager manager, Dialog dialog) {
        manager.mPopupDialog = dialog;
    }

    static Dialog getSceneImageDialog(SceneMarketingManager manager) {
        return manager.mSceneImageDialog;
    }

    static void setSceneImageDialog(SceneMarketingManager manager, Dialog dialog) {
        manager.mSceneImageDialog = dialog;
    }

    static boolean isOnPause(SceneMarketingManager manager) {
        return manager.mOnPause;
    }

    static boolean accessOnPause(SceneMarketingManager manager) {
        return manager.mOnPause;
    }

    static SceneActionListener getOnSceneActionListener(SceneMarketingManager manager) {
        return manager.mOnSceneActionListener;
    }

    static RequestSchemeListener getOnRequestSchemeListener(SceneMarketingManager manager) {
        return manager.mOnRequestSchemeListener;
    }

    static RequestSchemeListener getRequestSchemeListener(SceneMarketingManager manager) {
        return manager.mOnRequestSchemeListener;
    }

    static RequestSchemeListener accessOnRequestSchemeListener(SceneMarketingManager manager) {
        return manager.mOnRequestSchemeListener;
    }

    static String getPageId(SceneMarketingManager manager) {
        return manager.mPageId;
    }

    static String getPageId3(SceneMarketingManager manager) {
        return manager.mPageId;
    }

    static String accessPageId(SceneMarketingManager manager) {
        return manager.mPageId;
    }

    static ScenePageInfo getScenePageInfo(SceneMarketingManager manager) {
        return manager.mScenePageInfo;
    }

    static ShowSchemeData getShowSchemeData(SceneMarketingManager manager) {
        return manager.mShowSchemeData;
    }

    static ScenePageInfo accessPageInfo(SceneMarketingManager manager) {
        return manager.mScenePageInfo;
    }

    static String getQuerySchemeRequestId(SceneMarketingManager manager) {
        return manager.mQuerySchemeRequestId;
    }

    static String accessQuerySchemeRequestId(SceneMarketingManager manager) {
        return manager.mQuerySchemeRequestId;
    }

    static void setQuerySchemeRequestId(SceneMarketingManager manager, String requestId) {
        manager.mQuerySchemeRequestId = requestId;
    }

    static List<DimensionInfo> getDimensionInfoList(SceneMarketingManager manager) {
        return manager.mDimensionInfoList;
    }

    static int getDismissPivotXAlignType(SceneMarketingManager manager) {
        return manager.mDismissPivotXAlignType;
    }

    static Rect getDismissRect(SceneMarketingManager manager) {
        return manager.mDismissRect;
    }

    static ShowSchemeData getShowSchemeData2(SceneMarketingManager manager) {
        return manager.mShowSchemeData;
    }

    static void setShowSchemeData(SceneMarketingManager manager, ShowSchemeData showSchemeData) {
        manager.mShowSchemeData = showSchemeData;
    }

    static String getUserId(SceneMarketingManager manager) {
        return manager.mUserId;
    }

    static boolean isHomeTab(SceneMarketingManager manager) {
        return manager.isHomeTab;
    }

    static boolean isPreView(SceneMarketingManager manager) {
        return manager.isPreView;
    }

    static void setPreView(SceneMarketingManager manager, boolean preView) {
        manager.isPreView = preView;
    }

    static void setInflationSuccess(SceneMarketingManager manager, boolean inflationSuccess) {
        manager.isInflationSuccess = inflationSuccess;
    }

    static void setAnalysisBusinessType(SceneMarketingManager manager, boolean analysisBusinessType) {
        manager.analysisBusinessType = analysisBusinessType;
    }

    static void invokeSetGoToLogin(SceneMarketingManager manager, boolean goToLogin) {
        manager.goToLogin = goToLogin;
    }

    /**
     * The invokers forward their arguments unchanged. invokeAddPopupCloseRecord,
     * invokeHandlePopupClose and recordPopupClose all reach addPopupCloseRecord, and the Dispatch
     * variants reach the same RN senders as the plain ones.
     */
    static void invokeAddFatigueRecord(SceneMarketingManager manager, ModuleActionList moduleActionList) {
        manager.addFatigueRecord(moduleActionList);
    }

    static void invokeAddPopupCloseRecord(SceneMarketingManager manager, ModuleActionList moduleActionList) {
        manager.addPopupCloseRecord(moduleActionList);
    }

    static void invokeHandlePopupClose(SceneMarketingManager manager, ModuleActionList moduleActionList) {
        manager.addPopupCloseRecord(moduleActionList);
    }

    static void recordPopupClose(SceneMarketingManager manager, ModuleActionList moduleActionList) {
        manager.addPopupCloseRecord(moduleActionList);
    }

    static void invokeHandleDialogDismiss(SceneMarketingManager manager, ModuleActionList moduleActionList) {
        manager.resolveSceneEnd(moduleActionList);
    }

    static boolean invokeCanInvokeReceiveAwardForSilentClose(SceneMarketingManager manager, ModuleActionList moduleActionList) {
        return manager.canInvokeReceiveAwardForSilentClose(moduleActionList);
    }

    static void invokeGetReceiveAward(SceneMarketingManager manager, ModuleActionList moduleActionList, int type, BaseMaybeObserverWithRequestId<Response<Boolean>> observer) {
        manager.getReceiveAward(moduleActionList, type, observer);
    }

    static boolean invokeCheckNotLogin(SceneMarketingManager manager, ModuleActionList moduleActionList) {
        return manager.checkNotLogin(moduleActionList);
    }

    static String invokeGetPopupIds(SceneMarketingManager manager) {
        return manager.getPopupIds();
    }

    static boolean invokeHomeTabPageCanShow(SceneMarketingManager manager) {
        return manager.homeTabPageCanShow();
    }

    static void invokeProcessOnBackPressed(SceneMarketingManager manager) {
        manager.processOnBackPressed();
    }

    static void invokeQuerySchemeData(SceneMarketingManager manager) {
        manager.querySchemeData();
    }

    static void invokeResolveSceneAction(SceneMarketingManager manager) {
        manager.resolveSceneAction();
    }

    static void invokeResolveSceneEnd(SceneMarketingManager manager, ModuleActionList moduleActionList) {
        manager.resolveSceneEnd(moduleActionList);
    }

    static void invokeSchemeDataToRN(SceneMarketingManager manager, String jumpType, ModuleActionList info, String url, String clickCouponId) {
        manager.schemeDataToRN(jumpType, info, url, clickCouponId);
    }

    static void invokeDispatchRefreshAction(SceneMarketingManager manager, String jumpType, ModuleActionList info, String url, String clickCouponId) {
        manager.schemeDataToRN(jumpType, info, url, clickCouponId);
    }

    static void invokeMarketingPopupDataToRN(SceneMarketingManager manager, String action, ModuleActionList actionList, String originProduct, String clickCouponId) {
        manager.marketingPopupDataToRN(action, actionList, originProduct, clickCouponId);
    }

    static void invokeDispatchPopupRefreshAction(SceneMarketingManager manager, String action, ModuleActionList actionList, String originProduct, String clickCouponId) {
        manager.marketingPopupDataToRN(action, actionList, originProduct, clickCouponId);
    }

    static void invokeSensorPopup(SceneMarketingManager manager, ModuleActionList info, String nodeType, String popupType) {
        manager.sensorPopup(info, nodeType, popupType);
    }

    static void trackSceneAction(SceneMarketingManager manager, ModuleActionList info, String nodeType, String popupType) {
        manager.sensorPopup(info, nodeType, popupType);
    }

    static void invokeSensorPopupClick(SceneMarketingManager manager, ModuleActionList info, String nodeType, String popupType, String clickUrl) {
        manager.sensorPopupClick(info, nodeType, popupType, clickUrl);
    }

    static void invokeSensorPopupWithLink(SceneMarketingManager manager, ModuleActionList info, String nodeType, String popupType, String clickUrl) {
        manager.sensorPopupClick(info, nodeType, popupType, clickUrl);
    }

    static void trackSceneActionWithUrl(SceneMarketingManager manager, ModuleActionList info, String nodeType, String popupType, String clickUrl) {
        manager.sensorPopupClick(info, nodeType, popupType, clickUrl);
    }

    static void invokeShowSceneDialog(SceneMarketingManager manager, Dialog dialog, ModuleActionList data) {
        manager.showSceneDialog(dialog, data);
    }

    static void invokeShowActivityToList(SceneMarketingManager manager, ModuleActionList info, String popupTitle, SceneCouponPack packBean) {
        manager.showActivityToList(info, popupTitle, packBean);
    }

    static void invokeShowActivityToListV2(SceneMarketingManager manager, ModuleActionList info, String popupTitle, SceneCouponPack packBean) {
        manager.showActivityToListV2(info, popupTitle, packBean);
    }

    static void invokeShowBatteryInflation(SceneMarketingManager manager, ModuleActionList info, String popupTitle) {
        manager.showBatteryInflation(info, popupTitle);
    }

    static void invokeShowCouponListWithSingleDetailDialog(SceneMarketingManager manager, ModuleActionList scene, int marketPopupStyle) {
        manager.showCouponListWithSingleDetailDialog(scene, marketPopupStyle);
    }

    static void invokeShowGlobalPopup(SceneMarketingManager manager, ModuleActionList scene) {
        manager.showGlobalPopup(scene);
    }

    static void invokeShowHomeLink(SceneMarketingManager manager, ModuleActionList scene, String labelKey) {
        manager.showHomeLink(scene, labelKey);
    }

    static void invokeShowImagePopup(SceneMarketingManager manager, ModuleActionList list) {
        manager.showImagePopup(list);
    }

    static void invokeShowImageText(SceneMarketingManager manager, ModuleActionList list, String pageId, SceneCouponPack pack) {
        manager.showImageText(list, pageId, pack);
    }

    static void invokeShowImageTextWithDismissAni(SceneMarketingManager manager, ModuleActionList list, String pageId) {
        manager.showImageTextWithDismissAni(list, pageId);
    }

    static void invokeShowInflationAndAdditional(SceneMarketingManager manager, ModuleActionList list, String pageId) {
        manager.showInflationAndAdditional(list, pageId);
    }

    static void invokeShowLottieDialog(SceneMarketingManager manager, ModuleActionList list) {
        manager.showLottieDialog(list);
    }

    static void invokeShowLottieImageDialog(SceneMarketingManager manager, ModuleActionList moduleList) {
        manager.showLottieImageDialog(moduleList);
    }

    static void invokeShowMaintLink(SceneMarketingManager manager, ModuleActionList moduleList, String popImage, SceneCouponPack sceneCouponPack) {
        manager.showMaintLink(moduleList, popImage, sceneCouponPack);
    }

    static void invokeShowPushContent(SceneMarketingManager manager, ModuleActionList moduleList, String popImage) {
        manager.showPushContent(moduleList, popImage);
    }

    static void invokeShowResultDialog(SceneMarketingManager manager, ModuleActionList o) {
        manager.showResultDialog(o);
    }

    static void invokeShowSingImageDialog(SceneMarketingManager manager, ModuleActionList data) {
        manager.showSingImageDialog(data);
    }

    static void invokeShowSingImageDialogV2(SceneMarketingManager manager, ModuleActionList data) {
        manager.showSingImageDialogV2(data);
    }

    static void invokeShowTopCouponPack(SceneMarketingManager manager, ModuleActionList list) {
        manager.showTopCouponPack(list);
    }

    static void invokeShowTopMessage(SceneMarketingManager manager, ModuleActionList list) {
        manager.showTopMessage(list);
    }

    static void invokeShowTwenty(SceneMarketingManager manager, ModuleActionList actionList, String dialogData) {
        manager.showTwenty(actionList, dialogData);
    }

    /**
     * Coupon list detail popups share the handling of module type 39.
     */
    private static boolean isCouponListDetailModuleType(int moduleType) {
        // Only 39 matches, so the code that maps this type to 39 leaves it unchanged.
        return moduleType == 39;
    }

    private boolean isDslListStyleModuleMatched() {
        // False without scheme data.
        return mShowSchemeData != null && isDslListStyleModuleMatched(mShowSchemeData.getDsl());
    }

    /**
     * The coupon-list detail styles are drawn from DSL page data only; a missing page drops them.
     */
    private static boolean isCouponListDetailDslRequired(int marketPopupStyle) {
        return isCouponListDetailModuleType(marketPopupStyle);
    }

    /**
     * Tap on the coupon line's button: tracked as a click on the same element its show reports,
     * then the line is taken down like at every scheme change.
     */
    private kotlin.Unit provideCouponLineCallback() {
        // Tracks the tap and removes the line with its scene data, so the next showFloatView falls
        // back to the data its caller passes.
        TrackUtil.reportClickElementId("businessLeviationCoupon");
        if (mSceneCouponLineComponent != null) {
            mSceneCouponLineComponent.setVisibility(View.GONE);
            mSceneCouponLineComponent = null;
        }
        mOrderModuleCouponLineInfoScene = null;
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Coupon popup callback of one module: close and click are tracked as a reward popup. With the
     * refresh switch on they are forwarded to the scheme listener and RN; otherwise a click on a
     * non-notice template opens the link, falling back to the template's href.
     */
    class CouponSuccessCallback implements PopupCouponClickListener {
        /**
         * Both are fixed at construction. The template may be null, in which case a click without
         * refresh opens nothing.
         */
        final ModuleActionList moduleActions;
        final TemplateBean template;

        CouponSuccessCallback(ModuleActionList moduleActions, TemplateBean template) {
            this.moduleActions = moduleActions;
            this.template = template;
        }

        @Override
        public void onClose() {
            // A close goes to the listener and RN only with the refresh switch on; it is tracked
            // in every case.
            if (moduleActions.isRefreshSwitch()) {
                if (mOnRequestSchemeListener != null) {
                    mOnRequestSchemeListener.onRequestScheme("close", moduleActions, "");
                }
                schemeDataToRN("close", moduleActions, "", "");
                marketingPopupDataToRN("close", moduleActions, "", "");
            }
            sensorPopup(moduleActions, mContext.getString(R.string.popup_close), mContext.getString(R.string.scene_reward));
        }

        @Override
        public void onClick(String url, String couponId) {
            // The click URL is stored and tracked before the click is handled.
            sensorPopupClick(moduleActions, mContext.getString(R.string.popup_click), mContext.getString(R.string.scene_reward), url);
            if (moduleActions.isRefreshSwitch()) {
                if (mOnRequestSchemeListener != null) {
                    mOnRequestSchemeListener.onRequestScheme("click", moduleActions, url);
                }
                schemeDataToRN("click", moduleActions, url, couponId);
                marketingPopupDataToRN("click", moduleActions, url, couponId);
            } else if (template != null && !template.isNotice()) {
                String targetUrl = TextUtil.isBlankText(url) ? template.getHrefUrl() : url;
                LoginChecker.getInstance().open(mContext, targetUrl);
            }
        }
    }

    /** Callback of the award result popup (module type 31); it handles close and click like a coupon popup. */
    class AwardPopupCallback extends CouponSuccessCallback {
        /**
         * Behaves exactly like CouponSuccessCallback; the subclass only names where it is used, as
         * do the subclasses below.
         */
        AwardPopupCallback(ModuleActionList moduleActions, TemplateBean template) {
            super(moduleActions, template);
        }
    }

    /** Click callback of the coupon link popups. */
    class ActionClickListener extends CouponSuccessCallback {
        ActionClickListener(ModuleActionList moduleActions, TemplateBean template) {
            super(moduleActions, template);
        }
    }

    /** Click callback of the compact (type 17) coupon popup. */
    class InflationBatteryClickListener extends CouponSuccessCallback {
        InflationBatteryClickListener(ModuleActionList moduleActions, TemplateBean template) {
            super(moduleActions, template);
        }
    }

    /** Coupon callback of the inflation popup once its coupons are shown as a result. */
    class CouponResultActionListener extends CouponSuccessCallback {
        CouponResultActionListener(ModuleActionList moduleActions, TemplateBean template) {
            super(moduleActions, template);
        }
    }

    /** Coupon callback of the inflation popup for the sending module types (23 and 25). */
    class CouponSendActionListener extends CouponSuccessCallback {
        CouponSendActionListener(ModuleActionList moduleActions, TemplateBean template) {
            super(moduleActions, template);
        }
    }
}
