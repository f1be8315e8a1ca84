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
import cn.DorteMex.ui.AnalyticsTracker;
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

import common.AppContextHolder;
import common.RouterHelper;

import dsl.core.DSLPageData;

import reflect.TypeToken;

import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;

import display.DimenUtil;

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
import listener.TraceablePage;
import listener.RequestSchemeListener;
import listener.SceneActionListener;

import model.SceneModel;
import model.SceneModelImpl;

import page.PageStack;

import marketing.scene.SceneCacheUtil;

public class SceneMarketingManager implements DefaultLifecycleObserver {
    private static final String TAG = "SceneMarketingManager";
    public static final int GameWebViewRequestCode = 6000;
    public static final String ACTION_NO_POPUP_VIEW = "noPopupView";
    public static final String REFRESH_ACTION_CLICK = "click";
    public static final String REFRESH_ACTION_CLOSE = "close";
    public static final String REFRESH_ACTION_SHOW = "show";
    private LifecycleOwner mLifecycleOwner;
    private Dialog mPopupDialog;
    private Dialog mHomeMentalDialog;
    private Dialog mSceneImageDialog;
    private Dialog mLottieDialog;
    private ScenePageInfo mScenePageInfo;
    private SceneModel mSceneModel;
    private Map<Integer, ModuleFatigueInfo> mModuleFatigueInfoMap = new HashMap<>();
    private ShowSchemeData mShowSchemeData;
    private List<DimensionInfo> mDimensionInfoList;
    private DimensionInfo mTotalUserInfo;
    private DimensionInfo mTotalPageInfo;
    private int mCurPageFatigue;
    private int mAddPageFatigue = 0;
    private int mCurUserFatigue;
    private int mAddUserFatigue = 0;
    private List<ModuleExternalDataBean> mModuleExternalDataList;
    private Context mContext;
    private String mResource;
    private int mDirectionMargin;
    private Uri mOriginUri;
    private String mPageId;
    private String mAssignBatchId;
    private Disposable mTimerDisposable;
    private String mClickUrl;
    private Fragment mFragment;
    private TraceablePage mOnBackPressedListener;
    private BallScrollListener mOnBallScrollListener;
    private PromotionLayout mPromotionLayout;
    public SceneCouponLineComponent mSceneCouponLineComponent;
    private SceneBottomCouponPromotionLayout mFloatBottomCouponPromotionLayout;
    private GlobalFatigueInfo mGlobalFatigueInfo;
    private int mPopupCount;
    private SceneActionListener mOnSceneActionListener;
    private String mUserId;
    private boolean showGameWebView = false;
    private boolean isInflationSuccess = false;
    private boolean isHomeTab = false;
    public boolean isQueryScheme = false;
    private static final String RedPackageUrl = "/enhancedWebView/redPackage";

    private int dialogBallBottomMargin = DimenUtil.dp2px(124.0f);
    private int mDismissPivotXAlignType;
    private int mFloatCouponBottomMargin;
    private int mBottomHeightDp = 60;
    private View mDismissTargetView;
    private String mBusinessParams;
    private boolean analysisBusinessType = true;
    public boolean mIsPageShowing = false;
    private String mQuerySchemeRequestId = "";
    private String mRankId = "";
    private Rect mDismissRect = null;
    private SensorPopupParams mSensorPopupParams;
    private ModuleActionList mActionEnter;
    private ModuleActionList mActionStay;
    private ModuleActionList mActionLeave;
    private ModuleActionList mActionClick;
    private ModuleActionList mActionChange;
    private ModuleActionList mEWGameModuleActionList;
    private ModuleActionList mUnLoginModuleActionList;
    private String mBusinessCategoryTabName;
    private SceneTradeSubmitInfo mSceneTradeSubmitInfo;
    private JSONObject mSceneTradeSubmitInfoJson;
    private boolean mOnPause;
    private boolean isPreView;
    private int[] mActionTypeList;
    private RequestSchemeListener mOnRequestSchemeListener;
    private boolean goToLogin;
    private boolean mFromUserAction;
    private PriviRaDetailModel mCarModel;
    private OrderModuleCouponLineInfo mOrderModuleCouponLineInfoScene;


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
        mSensorPopupParams.setType(mContext.getString(R.string.popup_scene));
        mUserId = UserUtil.getInstance().getUserId(mContext);
        if (mScenePageInfo != null) {
            mSensorPopupParams.setPageUrl(mScenePageInfo.getPageId());
        }
        if (mLifecycleOwner != null && addLifecycleObserver) {
            mLifecycleOwner.getLifecycle().addObserver(this);
        }

        JSMessageManager.getInstance().observe(this, "sceneDismissPosition", message -> handleSceneDismissPosition(message));
        JSMessageManager.getInstance().observe(this, "sceneExpandData", message -> handleSceneExpandData(message));
    }


    private void analysisScene(@NonNull SceneAnalysisReg.AnalysisParam analysisParam) {
        if (mScenePageInfo == null) {
            return;
        }
        SceneAnalysisReg sceneAnalysisReg = new SceneAnalysisReg();
        sceneAnalysisReg.setPageType(mScenePageInfo.getPageType());
        sceneAnalysisReg.setAnalysisParam(analysisParam);
        // The page type and business type are overwritten from the response, with empty strings
        // when the response or its data is null, and the scheme query runs after that in every
        // case.
        SceneCacheUtil.requestSceneAnalysis(sceneAnalysisReg, mLifecycleOwner, new CommonMaybeObserver<Response<SceneAnalysisInfo>>() {
            @Override
            public void onResponse(@Nullable Response<SceneAnalysisInfo> response) {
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
                setAnalysisBusinessType(SceneMarketingManager.this,false);
                invokeQuerySchemeData(SceneMarketingManager.this);
            }
        });
    }

    /**
     * Records one shown or closed module action as a type-2 dimension entry and reports it; the
     * entry is appended to mDimensionInfoList, so calling this twice for the same action counts it
     * twice.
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

        // Each recorded action adds the module's fatigue value to both the page and the user
        // running totals, and uses up one of the module's remaining shows; a module with no entry
        // in mModuleFatigueInfoMap is not recorded or reported at all.
        mAddPageFatigue += moduleFatigueInfo.getFatigueValue();
        mAddUserFatigue += moduleFatigueInfo.getFatigueValue();
        moduleFatigueInfo.setLeastFatigue(moduleFatigueInfo.getLeastFatigue() - 1);
        // Module type 7 is treated as a receive-award action: its dimension record carries zero
        // frequency, fatigue value and fatigue frequency, so it never counts toward the per-module
        // fatigue limits stored with the record.
        boolean invokeReceiveAward = moduleType == 7;
        DimensionInfo dimensionInfo = new DimensionInfo(2);
        dimensionInfo.setActionType(actionType);
        // The record stores the remaining count after the decrement, e.g. a module with 3 shows
        // left records frequency 2.
        dimensionInfo.setFrequency(invokeReceiveAward ? 0 : moduleFatigueInfo.getLeastFatigue());
        dimensionInfo.setFatigueValue(invokeReceiveAward ? 0 : 1);
        dimensionInfo.setFatigueFrequency(invokeReceiveAward ? 0 : moduleFatigueInfo.getFatigueFrequency());
        dimensionInfo.setModuleCode(moduleType);
        dimensionInfo.setCreateLong(DateUtil.toMillis(new Date(), Locale.CHINA));
        dimensionInfo.setModuleToken(moduleToken);
        mDimensionInfoList.add(dimensionInfo);

        String schemeId = moduleActionList.getTemplate() == null ? "" : moduleActionList.getTemplate().getSchemeId();
        reportSceneAction(moduleFatigueInfo, schemeId, invokeReceiveAward);
    }

    private void addPopupCloseRecord(ModuleActionList moduleActionList) {
        // The scene end is resolved before the null check, so it runs even when no module action
        // is given; only the fatigue record is skipped for null.
        resolveSceneEnd(moduleActionList);

        if (moduleActionList == null) {
            return;
        }
        addFatigueRecord(moduleActionList);
    }

    /**
     * Builds the car description sent with award requests from the default car; returns null when
     * there is no default car, and the request then carries no car.
     */
    private SceneCar buildSceneCar() {
        mCarModel = AppContextHolder.getDefaultCar();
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
        if (!TextUtils.isEmpty(mCarModel.getPropertyList())) {
            try {
                // The property list is stored as a JSON string; a parse failure is logged and
                // leaves the car without properties while the remaining fields are still filled
                // in.
                List<PropertyList> propertyListList = new Gson().fromJson(mCarModel.getPropertyList(), new TypeToken<List<PropertyList>>() {
                }.getType());
                ArrayList<ScenePropertyList> propertyLists = new ArrayList();
                if (propertyListList != null && !propertyListList.isEmpty()) {
                    for (int i = 0; i < propertyListList.size(); i++) {
                        PropertyList list = propertyListList.get(i);
                        ScenePropertyList propertyList = new ScenePropertyList();
                        // The property key is copied into the property name field.
                        propertyList.setPropertyName(list.getPropertyKey());
                        propertyList.setPropertyValue(list.getPropertyValue());
                        propertyLists.add(propertyList);
                    }
                }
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
     * An award can be requested on a silent close only for a non-visitor, outside preview, when
     * the action has both a template and a pack.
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
     * Returns true when the action must not go ahead: null action, a home tab whose current page
     * does not match the scheme, or a login-only module type with no logged-in user, in which case
     * a login dialog is shown instead.
     */
    private boolean checkNotLogin(ModuleActionList moduleActionList) {
        if (moduleActionList == null) {
            return true;
        }
        // Preview bypasses the home tab page check so the popup can be shown on any page.
        if (!isPreView && isHomeTab && !homeTabPageCanShow()) {
            return true;
        }
        int moduleType = moduleActionList.getModuleType();
        if (isCouponListDetailModuleType(moduleType)) {
            // All coupon list detail module types share the login rule of type 39.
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
            // Only one login dialog is kept; an earlier one still showing is dismissed before it
            // is replaced.
            if (mLottieDialog != null && mLottieDialog.isShowing()) {
                mLottieDialog.dismiss();
            }
            mLottieDialog = showLoginDialog(moduleActionList);
            // The login dialog is built even when the context is invalid or the page is paused,
            // but it is only shown and tracked when neither holds; the method returns true either
            // way.
            if (!Util.isContextInvalid(mContext) && !mOnPause) {
                showSceneDialog(mLottieDialog, moduleActionList);
                if (moduleActionList.getTemplate() != null && mScenePageInfo != null) {
                    AnalyticsReporter.trackShowElement("\u5c55\u793a", mScenePageInfo.getPageId(),
                            moduleActionList.getTemplate().getSchemeId(), "a1.b661.c1322.showElement", "showElement");
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Clears the cached enter, stay, leave, click and change actions; the game and not-logged-in
     * cached actions are kept.
     */
    private void cleanCacheAction() {
        mActionEnter = null;
        mActionStay = null;
        mActionLeave = null;
        mActionClick = null;
        mActionChange = null;
    }

    /**
     * Returns the coupon id of the first pack entry, or an empty string when there is no pack, no
     * entries, a null first entry or a null id.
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
     * DSL page data is keyed by the module type written as a decimal string, e.g. type 38 is
     * looked up under "38".
     */
    public static DSLPageData getCouponListDetailDslPageData(Map<String, DSLPageData> map, int moduleType) {
        if (map != null) {
            return map.get(String.valueOf(moduleType));
        }
        return null;
    }

    /**
     * Builds the floating ball for a module's template; returns null without a parent, action or
     * template. The ball hides when its scroll container scrolls, if one is supplied by the scroll
     * listener.
     */
    private PromotionLayout getDialogBall(ViewGroup parent, ModuleActionList moduleActionList) {
        if (moduleActionList == null || parent == null) {
            return null;
        }
        TemplateBean template = moduleActionList.getTemplate();
        if (template == null) {
            return null;
        }
        PromotionLayout promotionLayout = new PromotionLayout(mContext).setImageIconUrl(template.getBallImage())
                .setAeUrl(template.getBallSuperposeDynamicEffectFile()).setLinkUrl(template.getBallHrefUrl())
                .setCloseSwitch(template.isCloseSwitch()).setHideAnimationEnable(true).setAnimTranslationX(66)
                .expandPromotionIcon();
        ViewGroup scrollView = null;
        if (mOnBallScrollListener != null) {
            scrollView = mOnBallScrollListener.getScrollView();
        }
        // Scroll type 1 follows a RecyclerView and type 3 a NestedScrollView; any other container
        // leaves the scroll type unset.
        if (scrollView instanceof RecyclerView) {
            promotionLayout.setScrollType(1);
            promotionLayout.setRecyclerView((RecyclerView) scrollView);
        } else if (scrollView instanceof NestedScrollView) {
            promotionLayout.setScrollType(3);
            // The cast assumes any NestedScrollView handed over here is a
            // PromotionNestedScrollView, otherwise it throws ClassCastException.
            promotionLayout.setScrollView((PromotionNestedScrollView) scrollView);
        }
        promotionLayout.setOnPromotionLayoutListener(new PromotionLayout.OnPromotionLayoutListener() {
            @Override
            public void onLinkClick(String linkUrl) {
                SceneMarketingManager manager = SceneMarketingManager.this;
                SceneMarketingManager.trackSceneActionWithUrl(manager, moduleActionList,
                        SceneMarketingManager.getContext(manager).getString(R.string.popup_click),
                        SceneMarketingManager.getContext(SceneMarketingManager.this).getString(R.string.scene_dialog_ball),
                        linkUrl);
                RouterHelper.getInstance().openUrl(SceneMarketingManager.getContext(SceneMarketingManager.this), linkUrl);
            }

            @Override
            public void onClose() {
                SceneMarketingManager manager = SceneMarketingManager.this;
                SceneMarketingManager.trackSceneAction(manager, moduleActionList,
                        SceneMarketingManager.getContext(manager).getString(R.string.popup_close),
                        SceneMarketingManager.getContext(SceneMarketingManager.this).getString(R.string.scene_dialog_ball));
                SceneMarketingManager.recordPopupClose(SceneMarketingManager.this, moduleActionList);
                promotionLayout.setVisibility(View.GONE);
            }
        });
        // The ball sits at the bottom right corner, mostly pushed out of the screen
        if (parent instanceof RelativeLayout) {
            // The 85dp ball with a -69dp right margin leaves 16dp visible on screen.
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
     * Joins the scheme ids of all actions with a trailing dash, e.g. ids A and B give "A-B-";
     * actions without a template or id are skipped, and no data gives an empty string.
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

    private void getReceiveAward(ModuleActionList moduleActionList, int type, BaseMaybeObserverWithRequestId<Response<Boolean>> observer) {
        // The stored coupon line info is cleared on every call, even when no request is made.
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
            // In preview, types 0 and 1 show the global popup unless one is already showing; no
            // request is sent.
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
        AnalyticsTracker.getInstance().trackSchemeEvent(mContext.getString(R.string.popup_get_receive_award),
                template.getSchemeId(), mQuerySchemeRequestId, mPageId, "", "", "");
        SceneAwardReg sceneAwardReg = new SceneAwardReg(TextUtil.nonNull(template.getSchemeId()));
        // A pack id takes priority; coupon ids are sent only when the pack has no id, and a null
        // coupon id is sent as an empty string.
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
        if (mShowSchemeData != null) {
            sceneAwardReg.setSessionId(mShowSchemeData.getSessionId());
        }
        sceneAwardReg.setHarassmentSwitch(template.getHarassmentSwitch());
        sceneAwardReg.setModuleToken(moduleActionList.getModuleToken());
        sceneAwardReg.setTransparentParam(moduleActionList.getTransparentParam());
        sceneAwardReg.setCar(buildSceneCar());
        mSceneModel.receiveAward(sceneAwardReg, observer);
    }

    /**
     * Stores and returns the dismiss area; a negative x or y leaves it an empty rect at the
     * origin. For example x=20, y=30 covers 20dp to 30dp across and 30dp to 40dp down, in pixels.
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
        // The coupon list dialog is given the same rect so its dismiss animation targets it.
        if (mPopupDialog instanceof SceneCouponListWithSingleCouponDetailDialog) {
            ((SceneCouponListWithSingleCouponDetailDialog) mPopupDialog).setDismissArea(mDismissRect);
        }
        return mDismissRect;
    }

    /**
     * The current page URL is compared without its query, so "/a?x=1" matches a scheme page id
     * "/a"; the red package page always matches, and no scheme data means no match.
     */
    private boolean homeTabPageCanShow() {
        String currentPageUrl = PageStack.currentPageUrl;
        if (!TextUtils.isEmpty(currentPageUrl) && currentPageUrl.contains("?")) {
            currentPageUrl = currentPageUrl.substring(0, currentPageUrl.indexOf("?"));
        }
        return mShowSchemeData != null && (TextUtils.equals(currentPageUrl, RedPackageUrl)
                || TextUtils.equals(currentPageUrl, mShowSchemeData.getPageId()));
    }

    /**
     * True when any non-null entry is keyed by type 38 or a coupon list detail type; keys that are
     * not integers are skipped.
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
}
