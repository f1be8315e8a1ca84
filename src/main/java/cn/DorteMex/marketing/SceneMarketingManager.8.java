package cn.DorteMex.marketing;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import cn.DorteMex.domain.scene.ModuleActionList;
import cn.DorteMex.domain.scene.SceneCouponPack;
import cn.DorteMex.domain.scene.TemplateBean;
import cn.DorteMex.marketing.dialog.SceneCouponNewCustomerDialog;
import cn.DorteMex.marketing.dialog.SceneCouponVer2Dialog;
import cn.DorteMex.marketing.dialog.SceneSingleCouponDialog;
import cn.DorteMex.marketing.dialog.SceneSingleCouponDialogV2;
import cn.DorteMex.ui.AnalyticsTracker;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.util.Util;
import com.core.android.R;

import io.reactivex.annotations.Nullable;
import net.tsz.afinal.common.observable.CommonMaybeObserver;

import login.LoginChecker;
import popup.PopupCouponClickListener;
import marketing.scene.SceneCacheUtil;

/**
 * 场景营销响应处理
 */
public class SceneMarketingManager implements DefaultLifecycleObserver {

    private Context mContext;
    private LifecycleOwner mLifecycleOwner;

    /**
     * Used as the dismiss-animation target only when the template's A/B group is non-zero.
     */
    private View mDismissTargetView;

    private int mDismissPivotXAlignType;                 // 消失动画的X轴对齐方式

    private boolean mOnPause;               // 当前页面是否是onPause状态

    private Dialog mPopupDialog;

    private String mPageId;                 // 主页面的PageId
    /**
     * Defaults to empty, so tracking calls never receive null for the request id.
     */
    private String mQuerySchemeRequestId = ""; // 主pageId级的requestId

    private boolean isPreView;              // 是否是预览, true是预览的弹框, false不是预览

    /**
     * 弹框判断
     */
    private void showResultDialog(ModuleActionList o) {
        if (o == null) return;
        TemplateBean template = o.getTemplate();
        if (template == null) return;
        // The login check runs before any cache is prepared. An intercepted request is logged and
        // never reaches the async step.
        if (checkNotLogin(o)) {
            AnalyticsTracker.getInstance().trackPopupKeyNode(mContext.getString(R.string.popup_process_discontinue),
                    template.getSchemeId(),
                    mQuerySchemeRequestId,
                    mPageId,
                    "登录拦截或用户已不在首页Tab","","");
            return;
        }
        // The image URL is preferred. The after-expansion URL is used only when the image URL is
        // null or empty.
        String url = TextUtils.isEmpty(template.getImageUrl())
                ? template.getAfterExpansionUrl() : template.getImageUrl();
        // Effect resources are prepared first. The dialog decision is made in the callback once
        // they are ready.
        SceneCacheUtil.preparePopupEffectCache(mContext, mLifecycleOwner, isPreView, url,
                o, new CommonMaybeObserver<ModuleActionList>() {

                    // The dialog argument is not used; only the scene data drives the end
                    // handling.
                    private void resolveSceneEnd(ModuleActionList data, DialogInterface dialog) {
                        invokeResolveSceneEnd(SceneMarketingManager.this, data);
                        resolveProductStayAction();
                    }

                    @Override
                    public void onResponse(@Nullable ModuleActionList content) {
                        // These checks run only after the async cache step finishes. The page may
                        // have paused, been destroyed or left the home tab while waiting, so each
                        // case is re-checked here and logged as discontinued with its own reason.
                        if (isOnPause(SceneMarketingManager.this)) {
                            // 当前页面已经onPause时不再弹框
                            AnalyticsTracker.getInstance().trackPopupKeyNode(getContext(SceneMarketingManager.this).getString(R.string.popup_process_discontinue),
                                    template != null ? template.getSchemeId() : "",
                                    getQuerySchemeRequestId(SceneMarketingManager.this), getPageId3(SceneMarketingManager.this),
                                    "页面销毁或用户已不在当前页","","");
                            return;
                        } else if (Util.isContextInvalid(getContext(SceneMarketingManager.this))) {

                            AnalyticsTracker.getInstance().trackPopupKeyNode(getContext(SceneMarketingManager.this).getString(R.string.popup_process_discontinue),
                                    template != null ? template.getSchemeId() : "",
                                    getQuerySchemeRequestId(SceneMarketingManager.this), getPageId3(SceneMarketingManager.this),
                                    "页面销毁","","");

                            return;
                        } else if (!isPreView(SceneMarketingManager.this) && isHomeTab(SceneMarketingManager.this) && !invokeHomeTabPageCanShow(SceneMarketingManager.this)) {
                            // 非预览时, 首页已不能展示弹框
                            AnalyticsTracker.getInstance().trackPopupKeyNode(getContext(SceneMarketingManager.this).getString(R.string.popup_process_discontinue),
                                    template != null ? template.getSchemeId() : "",
                                    getQuerySchemeRequestId(SceneMarketingManager.this), getPageId3(SceneMarketingManager.this),
                                    "用户已不在首页Tab","","");
                            return;
                        }
                        // A null response or template returns without a discontinue record. Only
                        // the page-state exits above are logged.
                        if (content == null) return;
                        // This shadows the outer template taken from the request. From here on,
                        // everything reads the template of the response content.
                        TemplateBean template = content.getTemplate();
                        if (template == null) return;

                        // && binds tighter than ||, so this reads as "image, Lottie or mental
                        // dialog exists and is showing". Any one of them blocks this popup, and
                        // the new popup is dropped rather than queued.
                        if (getSceneImageDialog(SceneMarketingManager.this) != null
                                && getSceneImageDialog(SceneMarketingManager.this).isShowing()
                                || getLottieDialog(SceneMarketingManager.this) != null
                                && getLottieDialog(SceneMarketingManager.this).isShowing()
                                || getHomeMentalDialog(SceneMarketingManager.this) != null
                                && getHomeMentalDialog(SceneMarketingManager.this).isShowing()) {

                            AnalyticsTracker.getInstance().trackPopupKeyNode(getContext(SceneMarketingManager.this).getString(R.string.popup_process_discontinue),
                                    template.getSchemeId(), getQuerySchemeRequestId(SceneMarketingManager.this), getPageId3(SceneMarketingManager.this),
                                    "已有弹窗正在展示","","");
                            return;
                        }

                        // The popup previously held in mPopupDialog is dismissed before it is
                        // replaced. Its own dismiss listener, if set, still runs for its own data.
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
                            // Type 21 uses the new-customer dialog. Types 17 and 18 share the Ver2
                            // dialog, and 17 is its compact form.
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
                                                // With the refresh switch on, close is forwarded to
                                                // the scheme listener and to RN. The sensor close
                                                // event is sent either way.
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
                                                // With the refresh switch on, a click is only
                                                // forwarded and never navigates. Without it,
                                                // navigation happens only for non-notice templates,
                                                // and a blank schemeUrl falls back to the template's
                                                // href.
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
                                            public boolean isIntercepted() {
                                                // Clicks are never intercepted here.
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
                                // The compact form (type 17) gets InflationBatteryClickListener;
                                // type 18 gets ActionClickListener.
                                boolean compact = moduleType == 17;
                                SceneCouponVer2Dialog.SceneCouponVer2Builder builder = new SceneCouponVer2Dialog
                                        .SceneCouponVer2Builder(getContext(SceneMarketingManager.this), popupUrl, coupon.getPackContent());
                                builder.bgAnimUrl = template.getSuperposeDynamicEffectFile();
                                builder.bgComposition = template.getLottieResultCached();
                                builder.fgAnimUrl = template.getFrontDynamicFile();
                                builder.fgComposition = template.getFrontLottieCached();
                                // Notice templates dismiss the dialog on confirm.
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
                            // The page state is checked again after building. The dialog is shown
                            // only if it exists, the context is still valid and the page is not
                            // paused. Otherwise the attempt is logged as discontinued.
                            if (getPopupDialog(SceneMarketingManager.this) != null
                                    && !Util.isContextInvalid(getContext(SceneMarketingManager.this))
                                    && !isOnPause(SceneMarketingManager.this)) {
                                // The dismiss listener is set before showing, so closing the
                                // dialog always resolves the scene end and then the product-stay
                                // action.
                                getPopupDialog(SceneMarketingManager.this).setOnDismissListener(dialog -> this.resolveSceneEnd(content, dialog));
                                invokeShowSceneDialog(SceneMarketingManager.this, getPopupDialog(SceneMarketingManager.this), content);
                                // Once the dialog is shown, the content is marked as shown, a
                                // fatigue record is added and the show event is sent, in that
                                // order.
                                content.setShowed(true);
                                invokeAddFatigueRecord(SceneMarketingManager.this, content);
                                invokeSensorPopup(SceneMarketingManager.this, content, getContext(SceneMarketingManager.this).getString(R.string.popup_show), getContext(SceneMarketingManager.this).getString(R.string.scene_reward));
                            } else {
                                AnalyticsTracker.getInstance().trackPopupKeyNode(getContext(SceneMarketingManager.this).getString(R.string.popup_process_discontinue),
                                        template.getSchemeId(),
                                        getQuerySchemeRequestId(SceneMarketingManager.this), getPageId3(SceneMarketingManager.this),
                                        "页面已销毁或用户已不在当前页","","");
                            }
                        } else if (moduleType == 0 && !TextUtils.isEmpty(popupUrl)) {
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
        // A null dialog is ignored and nothing is shown.
        if (dialog == null) return;
        // The show listener must be registered before show(), or the show callback would be
        // missed.
        dialog.setOnShowListener(d -> handleSceneDialogShow(data, d));
        dialog.show();
    }

    /**
     * 展示单券弹框
     */
    private void showSingImageDialog(ModuleActionList data) {
        // Null data or a null template returns without any tracking.
        if (data == null) return;
        TemplateBean template = data.getTemplate();
        if (template == null) return;
        // A missing pack or an empty coupon list is logged as "no coupon" and nothing is shown.
        if (data.getPack() == null || data.getPack().getPackContent() == null || data.getPack().getPackContent().isEmpty()) {
            AnalyticsTracker.getInstance().trackPopupKeyNode(mContext.getString(R.string.popup_process_discontinue),
                    data.getTemplate() == null ? "" : data.getTemplate().getSchemeId(),
                    mQuerySchemeRequestId, mPageId,
                    "无优惠券","","");
            return;
        }

        // Only the first coupon of the pack is displayed.
        SceneSingleCouponDialog.SingleCouponBuilder builder = new SceneSingleCouponDialog.SingleCouponBuilder(mContext, template.getImgPopupCachedUrl(), template.getBenefitsDesc(), data.getPack().getPackContent().get(0));
        builder.aeUrl = template.getSuperposeDynamicEffectFile();
        builder.composition = template.getLottieResultCached();
        builder.customSize = template.isReleaseSizeControl();
        // The machine time is passed to the builder as its source.
        builder.source = data.getMachineTime();
        builder.listener = new PopupCouponClickListener() {
            @Override
            public void onClose() {
                // For this dialog the sensor event is sent before the refresh forwarding, on both
                // close and click.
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
                // The click sensor records the schemeUrl as well.
                invokeSensorPopupClick(SceneMarketingManager.this, data, getContext(SceneMarketingManager.this).getString(R.string.popup_click), getContext(SceneMarketingManager.this).getString(R.string.scene_reward), schemeUrl);
                if (data.isRefreshSwitch()) {
                    if (getOnRequestSchemeListener(SceneMarketingManager.this) != null) {
                        getOnRequestSchemeListener(SceneMarketingManager.this).onRequestScheme("click", data, schemeUrl);
                    }
                    invokeSchemeDataToRN(SceneMarketingManager.this, "click", data, schemeUrl, couponInfo);
                    invokeMarketingPopupDataToRN(SceneMarketingManager.this, "click", data, schemeUrl, couponInfo);
                } else {
                    // Without the refresh switch, non-notice templates navigate. A blank schemeUrl
                    // falls back to the href.
                    if (!template.isNotice()) {
                        String url = TextUtil.isBlankText(schemeUrl) ? template.getHrefUrl() : schemeUrl;
                        LoginChecker.getInstance().open(getContext(SceneMarketingManager.this), url);
                    }
                }
            }

            @Override
            public boolean isIntercepted() {
                return false;
            }

            @Override
            public void onCouponEmpty(String emptyId) {
                PopupCouponClickListener.super.onCouponEmpty(emptyId);
            }
        };
        // Building replaces mPopupDialog without dismissing any earlier one.
        mPopupDialog = builder.create()
                .setDismissTargetView(template.getAbGroup() == 0 ? null : mDismissTargetView)
                .setDismissPivotXAlignType(mDismissPivotXAlignType);
        // The dialog is shown only if the context is valid and the page is not paused. Otherwise
        // the attempt is logged as discontinued with the template's scheme id.
        if (mPopupDialog != null && !Util.isContextInvalid(mContext) && !mOnPause) {
            // The dismiss listener is set before showing, so dismissal handling runs for this
            // data.
            mPopupDialog.setOnDismissListener(d -> handleSingImageDialogDismiss(data, d));
            showSceneDialog(mPopupDialog, data);
            // Shown state, fatigue record and show event follow the show call, in that order.
            data.setShowed(true);
            addFatigueRecord(data);
            sensorPopup(data, mContext.getString(R.string.popup_show), mContext.getString(R.string.scene_reward));
        } else {
            AnalyticsTracker.getInstance().trackPopupKeyNode(mContext.getString(R.string.popup_process_discontinue),
                    template.getSchemeId(),
                    mQuerySchemeRequestId, mPageId,
                    "页面已销毁或用户已不在当前页","","");
        }
    }

    /**
     * Single-coupon dialog V2. It follows the same rules as the single-coupon dialog, but the
     * builder receives the whole template and also takes a foreground animation. No machine time
     * is passed.
     */
    private void showSingImageDialogV2(ModuleActionList data) {
        // Null data or a null template returns without any tracking.
        if (data == null) return;
        TemplateBean template = data.getTemplate();
        if (template == null) return;
        // Without a pack or coupons, the request is logged as "no coupon" and nothing is shown.
        if (data.getPack() == null || data.getPack().getPackContent() == null || data.getPack().getPackContent().isEmpty()) {
            AnalyticsTracker.getInstance().trackPopupKeyNode(mContext.getString(R.string.popup_process_discontinue),
                    data.getTemplate() != null ? data.getTemplate().getSchemeId() : "",
                    mQuerySchemeRequestId, mPageId,
                    "无优惠券","","");
            return;
        }
        // Only the first coupon of the pack is used.
        SceneSingleCouponDialogV2.SingleCouponV2Builder builder = new SceneSingleCouponDialogV2.SingleCouponV2Builder(mContext, template.getImgPopupCachedUrl(), data.getPack().getPackContent().get(0), template);
        builder.aeUrl = template.getSuperposeDynamicEffectFile();
        builder.composition = template.getLottieResultCached();
        builder.fgComposition = template.getFrontLottieCached();
        builder.fgAeUrl = template.getFrontDynamicFile();
        builder.customSize = template.isReleaseSizeControl();
        builder.listener = new PopupCouponClickListener() {
            @Override
            public void onClose() {
                // The close sensor event is sent first. Forwarding to the listener and RN happens
                // only with the refresh switch on.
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
                // With the refresh switch on, a click is forwarded and never navigates.
                if (data.isRefreshSwitch()) {
                    if (getOnRequestSchemeListener(SceneMarketingManager.this) != null) {
                        getOnRequestSchemeListener(SceneMarketingManager.this).onRequestScheme("click", data, schemeUrl);
                    }
                    invokeSchemeDataToRN(SceneMarketingManager.this, "click", data, schemeUrl, couponInfo);
                    invokeMarketingPopupDataToRN(SceneMarketingManager.this, "click", data, schemeUrl, couponInfo);
                } else {
                    // Notice templates never navigate. A blank schemeUrl falls back to the
                    // template's href.
                    if (!template.isNotice()) {
                        String url = TextUtil.isBlankText(schemeUrl) ? template.getHrefUrl() : schemeUrl;
                        LoginChecker.getInstance().open(getContext(SceneMarketingManager.this), url);
                    }
                }
            }

            @Override
            public boolean isIntercepted() {
                return false;
            }

            @Override
            public void onCouponEmpty(String emptyId) {
                PopupCouponClickListener.super.onCouponEmpty(emptyId);
            }
        };
        // A/B group 0 dismisses without a target view.
        mPopupDialog = builder.create()
                .setDismissTargetView(template.getAbGroup() == 0 ? null : mDismissTargetView)
                .setDismissPivotXAlignType(mDismissPivotXAlignType);
        // The page state is checked again before showing. A destroyed context or a paused page
        // only logs a discontinue.
        if (mPopupDialog != null && !Util.isContextInvalid(mContext) && !mOnPause) {
            // The listener is set before show so that dismiss handling always runs for this data.
            mPopupDialog.setOnDismissListener(d -> handleSingImageDialogV2Dismiss(data, d));
            showSceneDialog(mPopupDialog, data);
            data.setShowed(true);
            addFatigueRecord(data);
            sensorPopup(data, mContext.getString(R.string.popup_show), mContext.getString(R.string.scene_reward));
        } else {
            AnalyticsTracker.getInstance().trackPopupKeyNode(mContext.getString(R.string.popup_process_discontinue),
                    data.getTemplate() != null ? data.getTemplate().getSchemeId() : "",
                    mQuerySchemeRequestId, mPageId,
                    "页面已销毁或用户已不在当前页","","");
        }
    }

}
