package cn.DorteMex.marketing;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import cn.DorteMex.bridge.preload.LocalWebLoader;
import cn.DorteMex.bridge.preload.WebViewPlusConfigEntity;
import cn.DorteMex.domain.OrderModuleCouponLineInfo;
import cn.DorteMex.domain.popup.SensorPopupParams;
import cn.DorteMex.domain.scene.ModuleActionList;
import cn.DorteMex.domain.scene.ShowSchemeData;
import cn.DorteMex.domain.scene.TemplateBean;
import cn.DorteMex.marketing.dialog.CouponActionListener;
import cn.DorteMex.marketing.dialog.SceneBallImageDialog;
import cn.DorteMex.marketing.dialog.SceneCouponListWithSingleCouponDetailDialog;
import cn.DorteMex.marketing.dialog.SceneHomeLinkDialog;
import cn.DorteMex.marketing.view.SceneCouponLineComponent;
import cn.DorteMex.ui.AnalyticsTracker;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.DateUtil;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.TrackEventReporter;
import cn.DorteMex.widget.PromotionLayout;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.util.DisplayUtil;
import cn.dortemex.util.Util;
import com.core.android.R;
import com.google.gson.Gson;

import cz.LoginChecker;

import app.callback.EwManager;

import app.router3.RouteBuilder;
import app.router3.Router2;

import dsl.core.DSLPageData;

import io.reactivex.annotations.Nullable;

import iv.DimenUtil;
import java.util.Date;
import net.tsz.afinal.common.observable.CommonMaybeObserver;

import rd.BallScrollListener;

import marketing.scene.SceneCacheUtil;

import wh.PopupCouponClickListener;

public class SceneMarketingManager implements DefaultLifecycleObserver {

    private LifecycleOwner mLifecycleOwner;

    private String mUserId;

    private ShowSchemeData mShowSchemeData;

    private SensorPopupParams mSensorPopupParams;

    private Context mContext;

    private int mDismissPivotXAlignType;

    private Rect mDismissRect = null;

    private OrderModuleCouponLineInfo mOrderModuleCouponLineInfoScene;

    public SceneCouponLineComponent mSceneCouponLineComponent;

    private int dialogBallBottomMargin = DimenUtil.dp2px(124.0F);

    private int mBottomHeightDp = 60;

    private BallScrollListener mOnBallScrollListener;

    private PromotionLayout mPromotionLayout;

    private String mQuerySchemeRequestId = "";

    private boolean isPreView;

    private Dialog mPopupDialog;

    private ModuleActionList mEWGameModuleActionList;

    private boolean showGameWebView = false;

    private Fragment mFragment;

    private boolean isHomeTab = false;

    private String mPageId;

    private ModuleActionList mActionEnter;

    private boolean mOnPause;


    private void showCouponListWithSingleDetailDialog(ModuleActionList scene, int marketPopupStyle) {
        if (null == scene) return;
        TemplateBean template = scene.getTemplate();
        if (null == template) return;
        if (null == scene.getPack()) return;
        if (null == scene.getPack().getPackContent() || scene.getPack().getPackContent().isEmpty()) return; //数据为空不显示
        boolean isDslDataMiss = false;

        ShowSchemeData showSchemeData = mShowSchemeData;
        DSLPageData dslPageData = getCouponListDetailDslPageData(showSchemeData != null ? showSchemeData.getDsl() : null, marketPopupStyle);
        // Only some popup styles need DSL; for the others a missing or unparsable DSL page is
        // ignored and the dialog still renders from the template and pack content.
        if (isCouponListDetailDslRequired(marketPopupStyle)) {
            isDslDataMiss = !isDslPageDataRenderable(dslPageData);
        }
        // When a required DSL page is missing the popup is dropped entirely and the reason,
        // prefixed with the style number, is traced with the scheme and request ids.
        if (isDslDataMiss) {
            String schemeId = template.getSchemeId();
            String errReason = marketPopupStyle + "号弹窗DSL缺失或解析失败";
            AnalyticsTracker.getInstance().trackPopupProcess(mContext.getString(R.string.popup_process_discontinue), schemeId, mQuerySchemeRequestId, mPageId, errReason, "", "");
            return;
        }

        final SceneCouponListWithSingleCouponDetailDialog.CouponListDialogBuilder couponListDialogBuilder = new SceneCouponListWithSingleCouponDetailDialog.CouponListDialogBuilder(mContext, template.getImgPopupCachedUrl(), scene.getPack().getPackContent(), template);
        couponListDialogBuilder.showDslPageData = dslPageData;
        couponListDialogBuilder.couponAfterPriceInfo = scene.getCouponAfterPriceInfo();
        couponListDialogBuilder.requestId = template.getSuperposeDynamicEffectFile();
        couponListDialogBuilder.lottieComposition = template.getLottieResultCached();
        couponListDialogBuilder.buttonRequestId = template.getButtonDynamicFile();
        couponListDialogBuilder.animationEnabled = template.isReleaseSizeControl();
        couponListDialogBuilder.callback = new PopupCouponClickListener() {
            @Override
            public boolean shouldIntercept() {
                return false;
            }

            @Override
            public void onClick(String url, String dslAction) {
                // When the after-coupon price is shown, the click always goes to the template link
                // and the DSL action is cleared, whatever the dialog passed in.
                if (scene.getCouponAfterPriceInfo() != null && scene.getCouponAfterPriceInfo().isShowCouponAfterPrice()) {
                    url = template.getHrefUrl();
                    dslAction = "";
                }
                invokeSensorPopupClick(SceneMarketingManager.this, scene, getContext(SceneMarketingManager.this).getString(R.string.popup_click), getContext(SceneMarketingManager.this).getString(R.string.scene_reward), url);
                // With the refresh switch on, a click does not navigate here; it asks the listener
                // to request a new scheme and forwards the event to RN instead.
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
                        LoginChecker.getInstance().navigate(getContext(SceneMarketingManager.this), url);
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
                // A close reports to the scheme listener and RN only when the refresh switch is
                // on; with it off only the close tracking event is sent.
                if (scene.isRefreshSwitch()) {
                    //关闭式发送的点击事件
                    if (getOnRequestSchemeListener(SceneMarketingManager.this) != null)
                        getOnRequestSchemeListener(SceneMarketingManager.this).onRequestScheme("close", scene, "");
                    invokeSchemeDataToRN(SceneMarketingManager.this, "close", scene, "", "");
                    invokeMarketingPopupDataToRN(SceneMarketingManager.this, "close", scene, "", "");
                }
            }

        };
        // mDismissRect and mDismissPivotXAlignType are passed in so the dismiss animation shrinks
        // toward that area; a null rect is passed through unchanged.
        mPopupDialog = couponListDialogBuilder.build().setDismissArea(mDismissRect)
                .setDismissPivotXAlignType(mDismissPivotXAlignType);

        // The dialog is built before this check, so a page that was paused or destroyed while the
        // builder ran still gets a "discontinue" trace instead of a window; mOnPause covers the
        // case where the user has already left the page.
        if (mPopupDialog == null || Util.isContextInvalid(mContext) || mOnPause) {
            AnalyticsTracker.getInstance().trackPopupProcess(mContext.getString(R.string.popup_process_discontinue), scene.getTemplate() == null ? "" : scene.getTemplate().getSchemeId(), mQuerySchemeRequestId, mPageId, "页面已销毁或用户已不在当前页", "", "");
            return;
        }
        // The dismiss listener is attached only after the validity check, so scene-end handling
        // runs only for a dialog that is really shown, never for one that was discarded.
        mPopupDialog.setOnDismissListener(dialogInterface -> invokeResolveSceneEnd(SceneMarketingManager.this, scene));

        // Show, mark as showed, then record fatigue: the scene is flagged and counted only once
        // the dialog has been handed to showSceneDialog.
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

        leviationSchemeDataToRN(scene, template);

        // RN still receives the floating-ball data even when no scroll listener is set and nothing
        // is drawn.
        if (mOnBallScrollListener == null) return;
        ViewGroup viewParent = null;
        // The fragment's root view is preferred as host; otherwise the activity content view is
        // used. Without either the ball is not shown.
        if (mFragment != null && mFragment.getView() instanceof ViewGroup) {
            viewParent = (ViewGroup) mFragment.getView();
        } else if (mContext instanceof Activity) {
            viewParent = ((Activity) mContext).getWindow().getDecorView().findViewById(android.R.id.content);
        }
        if (viewParent == null) return;
        // Any earlier ball is destroyed and detached first so that at most one PromotionLayout is
        // attached at a time.
        if (mPromotionLayout != null) {
            mPromotionLayout.onDestroy();
            viewParent.removeView(mPromotionLayout);
        }
        PromotionLayout promotionLayout = getDialogBall(viewParent, scene);
        mPromotionLayout = promotionLayout;
        // mPromotionLayout is overwritten before the null check, so a failed build also clears the
        // reference to the old ball.
        if (promotionLayout == null) return;

        viewParent.addView(promotionLayout);
        int style = template.getSpreadStyle();
        boolean forceSpread = template.isForceSpread();//每日强制弹出1次
        String spreadImage = template.getSpreadImage();
        String schemeID = template.getScreeningId();
        // The last spread time is stored per user when a user id exists, otherwise under a shared
        // key; both start with the screening id.
        String userKey = schemeID + mUserId;
        String key = schemeID + "SceneBallShowTimeKey";
        String time = PreferenceUtil.getString(mContext, !TextUtil.isEmpty(mUserId) ? userKey : key, null, PreferenceUtil.SP_KEY.SCENE_MARKET);
        boolean isNotShow;
        // No stored time, or a time from an earlier day, allows the spread. Example: a value
        // stored yesterday gives isNotShow = true, one stored earlier today gives false.
        if (!TextUtils.isEmpty(time)) {
            isNotShow = !DateUtil.isSameDay(DateUtil.parseDate(time), new Date());
        } else {
            isNotShow = true;
        }
        // The spread image dialog opens only for style 1 with forced spread on, a non-empty spread
        // image, and no spread yet today.
        if (isNotShow && style == 1 && forceSpread && !TextUtil.isEmpty(spreadImage)) {
            // The tag is true while the spread image loads and shows, and is set back to false
            // after it has been shown.
            promotionLayout.setTag(true);
            SceneCacheUtil.loadSpreadImage(mContext, mLifecycleOwner, scene, spreadImage, template.getSpreadSuperposeDynamicEffectFile(), new CommonMaybeObserver<ModuleActionList>() {
                @Override
                public void onResponse(ModuleActionList scene) {
                    // If another dialog is already showing, the spread is skipped and today's time
                    // is not written, so it can be tried again.
                    if (isDialogShowing()) return;
                    SceneBallImageDialog.Builder builder = new SceneBallImageDialog.Builder(getContext(SceneMarketingManager.this), spreadImage, template.getSpreadHrefUrl());
                    builder.imgRequestId = template.getSuperposeDynamicEffectFile();
                    builder.lottieComposition = template.getLottieCompositionCached();
                    builder.listener = new CouponActionListener() {
                        @Override
                        public void onDismiss() {
                            invokeSensorPopup(SceneMarketingManager.this, scene, getContext(SceneMarketingManager.this).getString(R.string.popup_close), getContext(SceneMarketingManager.this).getString(R.string.popup_image));
                        }

                        @Override
                        public void onAction(String url) {
                            if (!template.isNotice()) {
                                LoginChecker.getInstance().navigate(getContext(SceneMarketingManager.this), url);
                            }
                            invokeSensorPopupClick(SceneMarketingManager.this, scene, getContext(SceneMarketingManager.this).getString(R.string.popup_click), getContext(SceneMarketingManager.this).getString(R.string.popup_image), url);
                        }
                    };
                    setSceneImageDialog(SceneMarketingManager.this, builder.build());
                    getSceneImageDialog(SceneMarketingManager.this).setOnDismissListener(dialogInterface -> onPopupDismissed(scene, dialogInterface));
                    if (Util.isContextInvalid(getContext(SceneMarketingManager.this))) {
                        AnalyticsTracker.getInstance().trackPopupProcess(getContext(SceneMarketingManager.this).getString(R.string.popup_process_discontinue), template.getSchemeId(), getQuerySchemeRequestId(SceneMarketingManager.this), getPageId(SceneMarketingManager.this), "页面已销毁或用户已不在当前页", "", "");
                        return;
                    }
                    if (getSceneImageDialog(SceneMarketingManager.this).getWindow() != null)
                        getSceneImageDialog(SceneMarketingManager.this).getWindow().setWindowAnimations(R.style.SceneImageAnimation);
                    invokeShowSceneDialog(SceneMarketingManager.this, getSceneImageDialog(SceneMarketingManager.this), scene);
                    invokeSensorPopup(SceneMarketingManager.this, scene, getContext(SceneMarketingManager.this).getString(R.string.popup_show), getContext(SceneMarketingManager.this).getString(R.string.popup_image));
                    // The time is written only after the dialog has been shown, which limits the
                    // forced spread to once per day.
                    String nowText = DateUtil.getCurrentDateString();
                    PreferenceUtil.putString(getContext(SceneMarketingManager.this), !TextUtil.isEmpty(getUserId(SceneMarketingManager.this)) ? userKey : key, nowText, PreferenceUtil.SP_KEY.SCENE_MARKET);
                    promotionLayout.setTag(false);
                }

                // Dismissing the spread image ends the scene and then runs the product stay
                // action.
                private void onPopupDismissed(ModuleActionList scene, DialogInterface dialogInterface) {
                    invokeResolveSceneEnd(SceneMarketingManager.this, scene);
                    resolveProductStayAction();
                }

            });
        }
        // The show event and the showed flag are recorded for the ball itself, whether or not the
        // spread dialog is opened.
        sensorPopup(scene, mContext.getString(R.string.popup_show), mContext.getString(R.string.scene_dialog_ball));
        scene.setShowed(true);
    }

    private void showFloatView(OrderModuleCouponLineInfo moduleCouponLineInfo) {
        // A stored coupon-line info always replaces the argument; the tracking event is sent only
        // when none is stored.
        if (mOrderModuleCouponLineInfoScene != null) {
            moduleCouponLineInfo = mOrderModuleCouponLineInfoScene;
        } else {
            TrackEventReporter.trackEvent("businessLeviationCoupon", null, null);
        }
        ViewGroup viewParent = null;
        if (mFragment != null && mFragment.getView() instanceof ViewGroup) {
            viewParent = (ViewGroup) mFragment.getView();
        } else if (mContext instanceof Activity) {
            viewParent = ((Activity) mContext).getWindow().getDecorView().findViewById(android.R.id.content);
        }
        if (viewParent == null) return;
        // The previous coupon line is removed so repeated calls do not stack components in the
        // same parent.
        if (mSceneCouponLineComponent != null) {
            viewParent.removeView(mSceneCouponLineComponent);
        }
        SceneCouponLineComponent sceneCouponLineComponent = new SceneCouponLineComponent(mContext);
        // Layout params are set only for RelativeLayout and FrameLayout parents; other parents get
        // the component with their default params.
        if (viewParent instanceof RelativeLayout) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(AppState.launchCount,
                    DisplayUtil.dp2px(mContext, 34f));
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            // In a RelativeLayout the line sits at the bottom end, 124dp up; in a FrameLayout it
            // sits mBottomHeightDp (60dp by default) up.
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
        // The whole scene is saved as JSON so the enhanced web page can read it from preferences;
        // this happens even when the page is not opened.
        PreferenceUtil.putString(mContext, "SceneInfoForWeb", gson.toJson(scene), PreferenceUtil.SP_KEY.ENHANCE_WEBVIEW);
        WebViewPlusConfigEntity config = EwManager.getInstance().getConfig();
        if (config == null) return;
        String localPathUrl = config.getLocalPathUrl();
        if (TextUtils.isEmpty(localPathUrl)) {
            return;
        }
        // The game needs index.html already unpacked at the local path; if it is missing only
        // error and discontinue traces are sent.
        String webLocalPath = config.getLocalPath() + "index.html";
        if (LocalWebLoader.fileExists(mContext, webLocalPath)) {
            if (Util.isContextInvalid(mContext) || mOnPause) {
                AnalyticsTracker.getInstance().trackPopupProcess(mContext.getString(R.string.popup_process_discontinue), scene.getTemplate() == null ? "" : scene.getTemplate().getSchemeId(), mQuerySchemeRequestId, mPageId, "页面已销毁或用户已不在当前页", "", "");
                return;
            }
            // The scene and the flag are set just before routing so the result for request code
            // 6000 can be matched to this scene.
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
            // On the home tab the page is started from the fragment so the result goes back to the
            // fragment rather than the activity.
            if (isHomeTab && mFragment != null) {
                builder.startFragment(mFragment);
            } else {
                builder.startActivity(mContext);
            }
            // The pending enter action is cleared once the game page has been launched.
            mActionEnter = null;

            sensorPopup(scene, mContext.getString(R.string.popup_show), mContext.getString(R.string.popup_active_lottie));
        } else {
            AnalyticsTracker.getInstance().trackError("html not exists", "createWebView", "", "", webLocalPath);//监控埋点html不存在
            AnalyticsTracker.getInstance().trackPopupProcess(mContext.getString(R.string.popup_process_discontinue), scene.getTemplate() == null ? "" : scene.getTemplate().getSchemeId(), mQuerySchemeRequestId, mPageId, "红包雨缓存包未下载好", "", "");
        }
    }

    private void showGlobalPopup(ModuleActionList scene) {
        if (null == scene) return;
        TemplateBean template = scene.getTemplate();
        if (null == template) return;

        int switcher = template.getDynamicEffectSwitch();
        int style = template.getDynamicEffectStyle();

        //none type
        if (switcher == 0 || style == 0) {
            SceneCacheUtil.loadPopupImage(mContext, mLifecycleOwner, isPreView, template.getPopupImage(), scene, new CommonMaybeObserver<ModuleActionList>() {
                @Override
                public void onResponse(@Nullable ModuleActionList scene) {
                    invokeShowLottieImageDialog(SceneMarketingManager.this, scene);
                }
            });


        } else {
            if (switcher == 1 && style == 1) {
                // This trace is written with the label showGameWebView before the game is
                // attempted, to mark which path was taken.
                AnalyticsTracker.getInstance().trackPopupProcess(mContext.getString(R.string.popup_process_discontinue), template.getSchemeId(), mQuerySchemeRequestId, mPageId, "showGameWebView", "", "");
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

        SceneHomeLinkDialog.SceneHomeLinkBuilder builder = new SceneHomeLinkDialog.SceneHomeLinkBuilder(mContext, template.getHrefUrl());

        builder.bgAnimUrl = template.getSuperposeDynamicEffectFile();
        builder.bgComposition = template.getLottieResultCached();

        builder.fgAnimUrl = template.getFrontDynamicFile();
        builder.fgComposition = template.getFrontLottieCached();

        builder.topImageUrl = template.getUpperBackgroundImage();
        builder.bottomImageUrl = template.getLowerBackgroundImage();


        // The price text is the total coupon amount of the scene, shown as is.
        builder.priceText = scene.getTotalCouponAmount();


        builder.callback = new PopupCouponClickListener() {
            @Override
            public boolean shouldIntercept() {
                return false;
            }

            @Override
            public void onClick(String url, String dslAction) {
                // The home link callbacks only track; navigation to the href url is left to the
                // dialog itself.
                invokeSensorPopupClick(SceneMarketingManager.this, scene, getContext(SceneMarketingManager.this).getString(R.string.popup_click), getContext(SceneMarketingManager.this).getString(R.string.scene_reward), url);
            }

            @Override
            public void onClose() {
                invokeSensorPopup(SceneMarketingManager.this, scene, getContext(SceneMarketingManager.this).getString(R.string.popup_close), getContext(SceneMarketingManager.this).getString(R.string.scene_reward));
            }
        };

        mPopupDialog = builder.create().setDismissArea(mDismissRect)
                .setDismissPivotXAlignType(mDismissPivotXAlignType);

        // The same page-validity gate as the coupon dialog: a paused or destroyed page traces a
        // discontinue and shows nothing.
        if (mPopupDialog == null || Util.isContextInvalid(mContext) || mOnPause) {
            AnalyticsTracker.getInstance().trackPopupProcess(mContext.getString(R.string.popup_process_discontinue), scene.getTemplate() == null ? "" : scene.getTemplate().getSchemeId(), mQuerySchemeRequestId, mPageId, "页面已销毁或用户已不在当前页", "", "");
            return;
        }
        mPopupDialog.setOnDismissListener(dialogInterface -> invokeResolveSceneEnd(SceneMarketingManager.this, scene));

        showSceneDialog(mPopupDialog, scene);
        scene.setShowed(true);
        addFatigueRecord(scene);
        sensorPopup(scene, mContext.getString(R.string.popup_show), mContext.getString(R.string.scene_reward));
    }
}
