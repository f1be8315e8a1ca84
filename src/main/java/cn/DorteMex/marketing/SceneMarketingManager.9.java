package cn.DorteMex.marketing;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.OrderModuleCouponLineInfo;
import cn.DorteMex.domain.scene.DimensionInfo;
import cn.DorteMex.domain.scene.GlobalFatigueInfo;
import cn.DorteMex.domain.scene.ModuleActionList;
import cn.DorteMex.domain.scene.ModuleFatigueInfo;
import cn.DorteMex.domain.scene.PackContent;
import cn.DorteMex.domain.scene.ScenePageInfo;
import cn.DorteMex.domain.scene.ShowSchemeData;
import cn.DorteMex.domain.scene.TemplateBean;
import cn.DorteMex.marketing.dialog.SceneCouponListWithSingleCouponDetailDialog;
import cn.DorteMex.marketing.dialog.SceneTwentyDialog;
import cn.DorteMex.marketing.view.SceneBottomCouponPromotionLayout;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.AppState;
import cn.DorteMex.view.topbar.TopBar;
import cn.DorteMex.widget.PromotionLayout;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.util.Util;
import cn.dortemex.util.DisplayUtil;
import com.core.android.R;
import com.dortemex.rn.bridge.JSMessageManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.device.ProductMapper;
import router.Router;
import scenedialog.OnRewardDialogListener;
import scenelistener.OnRequestSchemeListener;
import scenelistener.TraceablePage;
import scenemodel.SceneModel;

/**
 * description : 场景营销功能 管理类
 */
public class SceneMarketingManager implements DefaultLifecycleObserver {
    private Context mContext;
    private LifecycleOwner mLifecycleOwner;
    private io.reactivex.disposables.Disposable mTimerDisposable;
    private SceneModel mSceneModel;
    private ScenePageInfo mScenePageInfo;
    private ShowSchemeData mShowSchemeData;
    private PriviRaDetailModel mCarModel;
    private ModuleActionList mActionEnter;
    private ModuleActionList mActionLeave;
    private ModuleActionList mActionStay;
    private ModuleActionList mActionClick;
    private ModuleActionList mActionChange;
    private String mClickUrl;
    private ModuleActionList mEWGameModuleActionList;
    private ModuleActionList mUnLoginModuleActionList;

    private PromotionLayout mPromotionLayout;
    private SceneBottomCouponPromotionLayout mFloatBottomCouponPromotionLayout;
    private boolean mOnPause;
    private Dialog mSceneImageDialog;
    private Dialog mPopupDialog;
    private Dialog mLottieDialog;
    private Dialog mHomeMentalDialog;
    private int mDirectionMargin;
    private int mDismissPivotXAlignType;
    public boolean mIsPageShowing;
    private boolean goToLogin;
    private boolean isPreView;

    private List<DimensionInfo> mDimensionInfoList;// 维度信息
    private DimensionInfo mTotalUserInfo;// 账户维度
    private DimensionInfo mTotalPageInfo;// 页面维度
    private GlobalFatigueInfo mGlobalFatigueInfo;// 全局疲劳度
    private Map<Integer, ModuleFatigueInfo> mModuleFatigueInfoMap = new HashMap<>(); // moduleType -> info
    private String mPageId; // 获取弹窗的页面pageid

    private OnRequestSchemeListener mOnRequestSchemeListener;
    private boolean showGameWebView = false;
    private boolean isInflationSuccess = false; //下单页单子是否生成

    private String mUserId;
    private boolean isHomeTab = false;
    private String mQuerySchemeRequestId = "";// 请求方案的id，用来追踪方案

    private Rect mDismissRect = null;

    private OrderModuleCouponLineInfo mOrderModuleCouponLineInfoScene;

    private TraceablePage mOnBackPressedListener;

    /**
     * Home-tab popups are dropped, and tracked as discontinued, once the tab page can no longer
     * show them. Preview mode bypasses this check.
     */
    private void showTopCouponPack(ModuleActionList list) {
        if (list == null) {
            return;
        }
        if (!isPreView && isHomeTab && !homeTabPageCanShow()) {
            EventTracker.getInstance().trackPopupProcess(mContext.getString(R.string.popup_process_discontinue),
                    list.getTemplate() == null ? "" : list.getTemplate().getSchemeId(), mQuerySchemeRequestId, mPageId,
                    "\u9875\u9762\u5df2\u9500\u6bc1\u6216\u7528\u6237\u5df2\u4e0d\u5728\u5f53\u524d\u9875", "", "");
            return;
        }
        showTopCouponPackMsg(list);
        // Marked shown and counted for fatigue even if showTopCouponPackMsg returned early for
        // missing template or pack content.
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
            // Only the first pack content entry is displayed. Later entries are ignored.
            PackContent content = (PackContent) list.getPack().getPackContent().get(0);
            if (content == null) {
                return;
            }
            content.setMachineTime(list.getMachineTime());
            String imgPopupCachedUrl = template.getImgPopupCachedUrl();
            // With the refresh switch on, the scheme listener is told about the show so it can
            // request fresh data.
            if (list.isRefreshSwitch()) {
                if (mOnRequestSchemeListener != null) {
                    mOnRequestSchemeListener.onSchemeRequest("show", list, "");
                }
            }
            // 停留时长未配置时默认展示 1500ms
            int duration = mScenePageInfo != null && mScenePageInfo.getStayDuration() > 0
                    ? mScenePageInfo.getStayDuration() : 1500;
            // The cast requires mContext to be an Activity.
            Activity activity = (Activity) mContext;
            TopBar.Builder builder = new TopBar.Builder(activity);
            TopBar.Params params = builder.params;
            params.customView = true;
            params.duration = duration;
            params.cancelable = false;
            params.layoutId = R.layout.layout_scene_top_coupon_pack;
            params.viewBinder = view -> bindTopCouponPackView(imgPopupCachedUrl, content, template, view);
            params.actionListener = () -> onTopCouponPackAction(list, template, content);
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
        // A destroyed or non-Activity context cannot host the top bar, so the popup is tracked as
        // discontinued instead of shown.
        if (mContext instanceof Activity && !Util.isContextDestroyed(mContext)) {
            Activity activity = (Activity) mContext;
            TopBar.Builder builder = new TopBar.Builder(activity);
            TopBar.Params params = builder.params;
            params.customView = true;
            // The message bar stays for 5000 ms regardless of the page stay duration.
            params.duration = 5000L;
            params.cancelable = false;
            params.layoutId = R.layout.layout_scene_msg_view;
            params.viewBinder = view -> bindTopMessageView(template, list, view);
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
        // A dismiss rect pushed in from outside takes priority over the computed one. With neither
        // set (margin 0), rect stays null.
        if (mDismissRect != null) {
            rect = mDismissRect;
        } else {
            if (mDirectionMargin > 0) {
                // The icon scales from an 80 px design on a 375-wide screen. For example,
                // screenWidth 750 gives iconSize 160, and with margin 20 on a 2000 px screen,
                // top=1820 and bottom=1980.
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
        SceneTwentyDialog.Builder builder = new SceneTwentyDialog.Builder(mContext, dialogData, template);
        builder.superposeDynamicEffectFile = template.getSuperposeDynamicEffectFile();
        builder.lottieResultCached = template.getLottieResultCached();
        builder.listener = new OnRewardDialogListener() {
            @Override
            public void onClose() {
                if (actionList.isRefreshSwitch()) {
                    if (getRequestSchemeListener(SceneMarketingManager.this) != null) {
                        getRequestSchemeListener(SceneMarketingManager.this).onSchemeRequest("close", actionList, "");
                    }
                    invokeSchemeDataToRN(SceneMarketingManager.this, "close", actionList, "", "");
                    invokeMarketingPopupDataToRN(SceneMarketingManager.this, "close", actionList, "", "");
                }
                invokeSensorPopup(SceneMarketingManager.this, actionList, getContext(SceneMarketingManager.this).getString(R.string.popup_close),
                        getContext(SceneMarketingManager.this).getString(R.string.scene_reward));
            }

            @Override
            public void onClick(String url, String hrefType) {
                // With the refresh switch on, the click is only forwarded to the listener and RN
                // and no page is opened here. Notice templates never navigate.
                if (actionList.isRefreshSwitch()) {
                    if (getRequestSchemeListener(SceneMarketingManager.this) != null) {
                        getRequestSchemeListener(SceneMarketingManager.this).onSchemeRequest("click", actionList, url);
                    }
                    invokeSchemeDataToRN(SceneMarketingManager.this, "click", actionList, url, hrefType);
                    invokeMarketingPopupDataToRN(SceneMarketingManager.this, "click", actionList, url, hrefType);
                } else if (!template.isNotice()) {
                    // An empty click url falls back to the template's href.
                    String targetUrl = TextUtil.isEmpty(url) ? template.getHrefUrl() : url;
                    Router.getInstance().open(getContext(SceneMarketingManager.this), targetUrl);
                }
                invokeSensorPopup(SceneMarketingManager.this, actionList, getContext(SceneMarketingManager.this).getString(R.string.popup_click),
                        getContext(SceneMarketingManager.this).getString(R.string.scene_reward));
            }

            @Override
            public boolean interceptClick() {
                return false;
            }
        };
        mPopupDialog = builder.build().setDismissArea(rect).setDismissPivotXAlignType(mDismissPivotXAlignType);
        // mOnPause also blocks showing, so a dialog built while the page was paused is dropped and
        // tracked as discontinued.
        if (mPopupDialog != null && !Util.isContextDestroyed(mContext) && !mOnPause) {
            mPopupDialog.setOnDismissListener(dialog -> onTwentyDialogDismiss(actionList, dialog));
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
        mOrderModuleCouponLineInfoScene = orderModuleCouponLineInfo;
        showFloatView(orderModuleCouponLineInfo);
    }

    public ShowSchemeData getShowSchemeData() {
        return mShowSchemeData;
    }

    /**
     * True if any of the four managed dialogs is visible. The top bars shown by the top-message
     * methods are not counted.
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
        // Request code 6000 marks the return from the login screen started for the
        // mEWGameModuleActionList flow. Any other code is ignored here.
        if (requestCode == 6000) {
            // 登录成功后展示结果弹窗，否则记录弹窗关闭
            if (resultCode == Activity.RESULT_OK) {
                // A RESULT_OK alone does not prove a login, so checkNotLogin is asked again. If it
                // still reports no login, no result dialog and no close record are written.
                if (!checkNotLogin(mEWGameModuleActionList)) {
                    showResultDialog(mEWGameModuleActionList);
                }
            } else {
                addPopupCloseRecord(mEWGameModuleActionList);
            }
        }
    }

    public boolean onBackPressed(TraceablePage iOnBackPressedListener) {
        // Only a pending leave action can intercept the back press. Without one the host handles
        // back as usual (false).
        if (mActionLeave != null) {
            //如果是确认下单且下单成功，不处理
            if (mScenePageInfo != null && TextUtils.equals(mScenePageInfo.getPageId(), FilterRouterAtivityEnums.placeOrder.getFormat())
                    && (mActionLeave.getModuleType() == 22 || mActionLeave.getModuleType() == 23 || mActionLeave.getModuleType() == 24 || mActionLeave.getModuleType() == 25)) {
                if (isInflationSuccess) {
                    return false;
                }
            }

            // Kept so later steps can reach the page that triggered the back press.
            mOnBackPressedListener = iOnBackPressedListener;
            // When a scheme listener is set, it decides the back press, and mActionLeave is left
            // in place for it.
            if (mOnRequestSchemeListener != null) {
                return mOnRequestSchemeListener.handleBackPress();
            }
            // Cleared after resolving so the leave action fires at most once. A second back press
            // then falls through to false.
            boolean intercept = resolveModuleType(mActionLeave);
            mActionLeave = null;
            return intercept;
        } else {
            return false;
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // These JS listener keys must match the ones registered elsewhere. Otherwise the bridge
        // keeps calling into a destroyed manager.
        JSMessageManager.getInstance().removeListener("sceneDismissPosition");
        JSMessageManager.getInstance().removeListener("setDataToGlobalPopup");
        JSMessageManager.getInstance().removeListener("sceneExpandData");

        // Removing the observer first stops further lifecycle callbacks from reaching the fields
        // nulled below.
        if (mLifecycleOwner != null) {
            mLifecycleOwner.getLifecycle().removeObserver(this);
        }
        if (mTimerDisposable != null) {
            mTimerDisposable.dispose();
        }

        // This dialog type needs its host-destroy path instead of a plain dismiss. It is nulled
        // right away so onDialogDismiss below does not dismiss it a second time.
        if (mPopupDialog instanceof SceneCouponListWithSingleCouponDetailDialog) {
            ((SceneCouponListWithSingleCouponDetailDialog) mPopupDialog).dismissForHostDestroy();
            mPopupDialog = null;
        }
        onDialogDismiss();
        if (mPromotionLayout != null) {
            mPromotionLayout.onDestroy();
        }
        mPromotionLayout = null;

        if (mFloatBottomCouponPromotionLayout != null) {
            mFloatBottomCouponPromotionLayout.onDestroy();
        }
        mFloatBottomCouponPromotionLayout = null;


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
        // The map is final-initialised and only cleared, never nulled, so later lookups after
        // destroy see an empty map rather than null.
        mModuleFatigueInfoMap.clear();
        mPageId = null;
        mTotalUserInfo = null;
        mTotalPageInfo = null;
        mOnRequestSchemeListener = null;
        isInflationSuccess = false;
        mClickUrl = null;
        mDismissRect = null;

    }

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
        // mOnPause blocks later dialogs (see showTwenty). It is not set while the game page is
        // open or on the home tab, so those cases can still show popups after returning.
        if (!showGameWebView && !isHomeTab) {
            mOnPause = true;
        }


        //游戏页面展示中不关闭弹框
        if (showGameWebView) {
            return;
        }
        // On the home tab, dialogs are dismissed on pause because the tab page itself is not
        // destroyed when switching away.
        if (isHomeTab) {
            onDialogDismiss();
        }
    }

    /**
     * 重新触发场景营销
     */
    public void onRestartSceneRequest(ScenePageInfo scenePageInfo) {
        // Only the page-identifying fields are copied into the existing page info. Other fields
        // such as the trigger and stay duration keep their current values.
        if (scenePageInfo != null && mScenePageInfo != null) {
            mScenePageInfo.setBusinessType(scenePageInfo.getBusinessType());
            mScenePageInfo.setActivityPageId(scenePageInfo.getActivityPageId());
            mScenePageInfo.setPageType(scenePageInfo.getPageType());
            mScenePageInfo.setPageId(scenePageInfo.getPageId());
            mScenePageInfo.setPageOptions(scenePageInfo.getPageOptions());
        }
        // Cleared before the query so a page paused earlier can show the newly requested popup.
        mOnPause = false;
        querySchemeData();
    }


    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        this.mIsPageShowing = true;
        //去登录后未登录返回，记录弹窗关闭
        if (goToLogin && UserUtil.getInstance().isNotLoggedIn()) {
            goToLogin = false;
            addPopupCloseRecord(mUnLoginModuleActionList);
            return;
        }
        //从游戏页面返回且用户未变化，不重新请求
        String oldUserId = mUserId;
        String userId = UserUtil.getInstance().getUserId(mContext);
        // Returning from the game page with the same user is the only case that skips
        // re-requesting. A changed user id always falls through and refreshes mUserId.
        if (TextUtils.equals(oldUserId, userId) && showGameWebView) {
            showGameWebView = false;
            return;
        } else {
            mUserId = userId;
            // A completed login unblocks dialogs even if onPause had set mOnPause.
            if (goToLogin && UserUtil.INSTANCE.isLoggedIn()) {
                mOnPause = false;
                goToLogin = false;
            }
            // If the splash flag is set while a popup is still showing, the flag is consumed and
            // no new query starts, so a second popup is not stacked on the first.
            if (AppState.isSplashShown && mPopupDialog != null && mPopupDialog.isShowing()) {
                AppState.isSplashShown = false;
                mOnPause = false;
                return;
            } else {
                if (mScenePageInfo != null) {
                    // These pages, and the maintenance and tire business types, with no trigger
                    // set, query on their own business event rather than on resume. So resume must
                    // not start a second request.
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
                    // A "business" trigger means the page starts the request itself.
                    if (TextUtils.equals(mScenePageInfo.getTrigger(), "business")) {
                        return;
                    }
                }
                querySchemeData();
            }
        }

        // Any pending splash flag is consumed here, but only on paths that reach the query. The
        // early returns above leave it set.
        if (AppState.isSplashShown) {
            AppState.isSplashShown = false;
        }
    }

}
