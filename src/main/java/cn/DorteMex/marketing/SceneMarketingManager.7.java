package cn.DorteMex.marketing;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import androidx.lifecycle.DefaultLifecycleObserver;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.domain.OrderModuleCouponLineInfo;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.scene.ModuleActionList;
import cn.DorteMex.domain.scene.ModuleExternalDataBean;
import cn.DorteMex.domain.scene.PackContent;
import cn.DorteMex.domain.scene.SceneCouponPack;
import cn.DorteMex.domain.scene.ScenePageInfo;
import cn.DorteMex.domain.scene.TemplateBean;
import cn.DorteMex.marketing.dialog.SceneMaintLinkDialog;
import cn.DorteMex.marketing.dialog.ScenePushContentDialog;
import cn.DorteMex.popup.dialog.PopupImageDialog;
import cn.DorteMex.ui.AnalyticsTracker;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.widget.PromotionLayout;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.util.Util;
import com.core.android.R;
import com.dortemex.rn.engine.RNEnvMonitor;
import com.dortemex.rn.utils.RNEventEmitterUtil;

import java.util.List;

import listener.ActionListener;
import listener.PopupCouponClickListener;
import net.tsz.afinal.common.observable.BaseMaybeObserverWithRequestId;
import router.LoginChecker;

public class SceneMarketingManager implements DefaultLifecycleObserver {

    private boolean isPreView;
    private int mDismissPivotXAlignType;
    private View mDismissTargetView;
    private Dialog mHomeMentalDialog;
    private Dialog mLottieDialog;
    private List<ModuleExternalDataBean> mModuleExternalDataList;
    private boolean mOnPause;
    private String mPageId;
    private Dialog mPopupDialog;
    private PromotionLayout mPromotionLayout;
    private Dialog mSceneImageDialog;
    private boolean isHomeTab = false;
    private String mQuerySchemeRequestId = "";

    private Rect mDismissRect = null;

    private Context mContext;
    private ScenePageInfo mScenePageInfo;

    /**
     * 控制弹窗展示
     */
    private void showModuleAction(final ModuleActionList moduleList, TemplateBean template) {
        // Any one of these stops the flow: another dialog is already showing, the promotion
        // layout's tag is Boolean true, or either argument is null. resolveSceneEnd still runs so
        // the scene chain moves on, and the scheme id falls back to "" because template may be
        // null here.
        if (isDialogShowing()
                || (mPromotionLayout != null && mPromotionLayout.getTag() instanceof Boolean && (Boolean) mPromotionLayout.getTag())
                || moduleList == null || template == null) {
            if (moduleList != null && moduleList.getActionType() == 7) {
                AnalyticsTracker.getInstance().trackNodeResult("增发券或膨胀券", "showModuleAction 中弹窗已经展示");
            }
            AnalyticsTracker.getInstance().trackPopupKeyNode(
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
        // Nothing is displayed, but the module is still marked shown and given a fatigue record.
        // It then counts toward frequency limits the same way a displayed popup does.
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

        switch (displayType) {
            case 0:
            case 1:
            case 17:
                showGlobalPopup(moduleList);
                break;
            case 7:
                // 悬浮球
                showFloatDialogBall(moduleList);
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
                    AnalyticsTracker.getInstance().trackPopupKeyNode(
                            mContext.getString(R.string.popup_process_discontinue),
                            template.getSchemeId(),
                            mQuerySchemeRequestId,
                            mPageId,
                            "顶部券包ToastContent为空",
                            "",
                            "");
                }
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
                // Logged-out users always get the plain popup without claiming. Types 18, 37, 14
                // and 38 and the coupon-list detail types also skip claiming unless
                // isNeedReceiveCoupon() is exactly 1.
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
                if (moduleType == 25
                        || moduleType == 23) {
                    awardType = 3;
                } else if (moduleType == 29) {
                    awardType = 4;
                }

                getReceiveAward(moduleList, awardType, new BaseMaybeObserverWithRequestId<Response<Boolean>>() {
                    @Override
                    public void onResponse(boolean isLatest, Response<Boolean> response, String requestId) {
                        // A successful response with null data counts as success. Only an explicit
                        // false in the data counts as failure, and the same rule is used in the
                        // two checks below.
                        if (response != null && response.isSuccessful()
                                && (response.getData() == null || response.getData())) {
                            AnalyticsTracker.getInstance().trackPopupKeyNode(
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
                            AnalyticsTracker.getInstance().trackPopupKeyNode(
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
                        // The failure toast (gravity 17) is shown only when the action type is 7.
                        // Other action types fail without a toast.
                        if (moduleList.getActionType() == 7
                                && (response == null || !response.isSuccessful()
                                || (response.getData() != null && !response.getData()))) {
                            NotifyMsgHelper.showToastWithGravity(getContext(SceneMarketingManager.this),
                                    getContext(SceneMarketingManager.this).getString(R.string.pick_coupon_inflation_failed), false, 17);
                        }

                        // The popup is abandoned if the page is paused, the claim failed, or the
                        // context is no longer valid. invokeProcessOnBackPressed runs instead, so
                        // nothing is shown over a page that has gone.
                        if (isOnPause(SceneMarketingManager.this)
                                || response == null
                                || !response.isSuccessful()
                                || ((response.getData() != null && !response.getData()))
                                || Util.isContextInvalid(getContext(SceneMarketingManager.this))) {
                            invokeProcessOnBackPressed(SceneMarketingManager.this);
                            return;
                        }

                        // The inflation flag is set only for types 23 and 25. It is set before the
                        // popup is shown so the popup can read it.
                        if (moduleType == 23
                                || moduleType == 25) {
                            setInflationSuccess(SceneMarketingManager.this, true);
                        }
                        invokeShowGlobalPopup(SceneMarketingManager.this, moduleList);
                    }
                });
                break;

            case 33:
                leviationSchemeDataToRN(moduleList, template);
                OrderModuleCouponLineInfo info = new OrderModuleCouponLineInfo();
                // Only the first pack content is used. Content text is filled only when the
                // recommended benefits pack exists, and it is the reward description followed
                // directly by the reward amount.
                if (moduleList.getPack() != null && moduleList.getPack().getPackContent() != null && !moduleList.getPack().getPackContent().isEmpty()) {
                    PackContent packContent = moduleList.getPack().getPackContent().get(0);
                    if (packContent != null) {
                        info.setTitle(packContent.getPromotionName());
                        info.setDescription(packContent.getExpandSuspensionDesc());
                        if (moduleList.getMlpCouponRankResponse() != null && moduleList.getMlpCouponRankResponse().getRecommendBenefitsPack() != null) {
                            info.setContent(packContent.getExpandRewardDesc() + moduleList.getMlpCouponRankResponse().getRecommendBenefitsPack().getRewardAmount());
                        }
                    }
                }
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
                resolveSceneEnd(moduleList);
                break;

            // Unknown types display nothing but still end the scene so the flow does not stall.
            default:
                resolveSceneEnd(moduleList);
                break;
        }
    }

    /**
     * Only type 38 and the coupon-list detail types have a native fallback. Any other type returns
     * without showing anything.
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

    private void showLottieImageDialog(ModuleActionList moduleList) {
        if (moduleList == null) {
            return;
        }
        //有图片资源的直接展示
        TemplateBean template = moduleList.getTemplate();
        if (template == null) {
            return;
        }
        // Preview mode skips the home-tab check, so a preview can show even after the user has
        // left the home tab.
        if (!isPreView && isHomeTab && !homeTabPageCanShow()) {
            AnalyticsTracker.getInstance().trackPopupKeyNode(mContext.getString(R.string.popup_process_discontinue),
                    template.getSchemeId(),
                    mQuerySchemeRequestId,
                    mPageId,
                    "用户已不在首页Tab",
                    "",
                    "");
            return;
        }

        String imgUrl = template.getImgPopupCachedUrl();
        // Without a cached image, a cached Lottie composition is preferred. If neither exists the
        // result dialog is shown instead.
        if (TextUtils.isEmpty(imgUrl)) {
            if (template.getLottieCompositionCached() != null) {
                showLottieDialog(moduleList);
            } else {
                showResultDialog(moduleList);
            }
            return;
        }
        // An image, Lottie or home-guide dialog already on screen blocks this one. A plain
        // mPopupDialog does not block it and is dismissed below, because the field is about to be
        // replaced.
        if (mSceneImageDialog != null && mSceneImageDialog.isShowing()
                || mLottieDialog != null && mLottieDialog.isShowing()
                || (mHomeMentalDialog != null && mHomeMentalDialog.isShowing())) {
            AnalyticsTracker.getInstance().trackPopupKeyNode(mContext.getString(R.string.popup_process_discontinue),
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
                // Closing marks the module shown and records the close, which feeds the
                // close-based frequency rules.
                sensorPopup(moduleList,
                        getContext(SceneMarketingManager.this).getString(R.string.popup_close),
                        getContext(SceneMarketingManager.this).getString(R.string.scene_start_dialog));
                moduleList.setShowed(true);
                invokeAddPopupCloseRecord(SceneMarketingManager.this, moduleList);
            }

            @Override
            public void onClick() {
                sensorPopup(moduleList,
                        getContext(SceneMarketingManager.this).getString(R.string.popup_click),
                        getContext(SceneMarketingManager.this).getString(R.string.scene_start_dialog));
                // A click leads on to the Lottie dialog rather than closing the flow.
                invokeShowLottieDialog(SceneMarketingManager.this, moduleList);
            }

            @Override
            public boolean onBackPressed() {
                return false;
            }
        };
        // The dialog is built and stored before the context and pause check. When that check fails
        // the stored dialog is never shown.
        mPopupDialog = builder.build();
        if (Util.isContextInvalid(mContext) || mOnPause) {
            AnalyticsTracker.getInstance().trackPopupKeyNode(mContext.getString(R.string.popup_process_discontinue),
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
        // A dismiss rect takes priority over the dismiss target view. Both branches are otherwise
        // identical, and both require sceneCouponPack to be non-null.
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
            AnalyticsTracker.getInstance().trackPopupKeyNode(mContext.getString(R.string.popup_process_discontinue),
                    moduleList.getTemplate() == null ? "" : moduleList.getTemplate().getSchemeId(),
                    mQuerySchemeRequestId,
                    mPageId,
                    "页面已销毁或用户已不在当前页",
                    "",
                    "");
            return;
        }
        // The dismiss listener is attached before the dialog is shown so that an immediate dismiss
        // still reaches onMaintLinkDismissed.
        mPopupDialog.setOnDismissListener(di -> onMaintLinkDismissed(moduleList, di));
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
        // The external module data list is passed only on the maintenance page. Every other page
        // gets null.
        builder.moduleDataList = TextUtils.equals(mPageId, FilterRouterAtivityEnums.maintenance.getFormat())
                ? mModuleExternalDataList : null;
        builder.listener = new PopupCouponClickListener() {
            @Override
            public void onClick(String schemeUrl, String requestId) {
                // With the refresh switch on, a click re-requests the scheme (when a listener
                // exists) and forwards the click to React Native. The link is not opened in that
                // case.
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
                // The click is tracked in every branch, including when no link is opened.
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
            AnalyticsTracker.getInstance().trackPopupKeyNode(mContext.getString(R.string.popup_process_discontinue),
                    moduleList.getTemplate() == null ? "" : moduleList.getTemplate().getSchemeId(),
                    mQuerySchemeRequestId,
                    mPageId,
                    "页面已销毁或用户已不在当前页",
                    "",
                    "");
            return;
        }
        // As with the maintenance link dialog, the listener is set before showing, and the shown
        // flag and fatigue record follow only a successful show.
        mPopupDialog.setOnDismissListener(di -> onPushContentDismissed(moduleList, di));
        showSceneDialog(mPopupDialog, moduleList);
        moduleList.setShowed(true);
        addFatigueRecord(moduleList);
        sensorPopup(moduleList,
                mContext.getString(R.string.popup_show),
                mContext.getString(R.string.scene_reward));
    }
}
