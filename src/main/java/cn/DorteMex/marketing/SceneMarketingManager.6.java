package cn.DorteMex.marketing;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import animation.LottiePopupListener;
import bus.EventHub;
import cn.DorteMex.domain.scene.MlpRecommendBenefitsPack;
import cn.DorteMex.domain.scene.ModuleActionList;
import cn.DorteMex.domain.scene.PackContent;
import cn.DorteMex.domain.scene.SceneCouponPack;
import cn.DorteMex.domain.scene.TemplateBean;
import cn.DorteMex.marketing.dialog.SceneDismissAnimDialog;
import cn.DorteMex.marketing.dialog.SceneHomeMentalDialog;
import cn.DorteMex.marketing.dialog.SceneImageTextDialog;
import cn.DorteMex.marketing.dialog.SceneImageTextWithDismissAniDialog;
import cn.DorteMex.marketing.dialog.SceneInflationCouponDialog;
import cn.DorteMex.popup.dialog.PopupImageDialog;
import cn.DorteMex.popup.dialog.PopupLottieDialog;
import cn.DorteMex.ui.AnalyticsTracker;
import cn.DorteMex.ui.PopupMinimizeArea;
import cn.DorteMex.util.AnalyticsReporter;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.util.Util;
import com.core.android.R;

import event.PopupShowEvent;
import listener.LoginPopupListener;
import listener.PopupActionListener;
import loader.PopupResourceLoader;
import net.tsz.afinal.common.observable.CommonMaybeObserver;

import router.AppRouter;

/**
 * Decides which scene marketing popup to show on a page, and shows it only while the page is
 * alive, visible and not paused. It follows the lifecycle owner to track pause state.
 */
public class SceneMarketingManager implements DefaultLifecycleObserver {

    /**
     * In preview mode the home-tab visibility check is skipped.
     */
    private boolean isPreView;

    /**
     * 弹窗重关闭 动画dismiss 轨迹 关键点单独x 相对坐标
     */
    private int mDismissPivotXAlignType;

    /**
     * Must be true for the home mental guide to show. Other popups check only context and pause
     * state.
     */
    public boolean mIsPageShowing;

    private Dialog mLottieDialog;

    /**
     * While true, newly built popups are not shown, and a discontinue event is tracked instead.
     */
    private boolean mOnPause;

    private String mPageId;

    /**
     * Holds the most recently built image-text or coupon dialog, whether it was shown or not.
     */
    private Dialog mPopupDialog;

    private ModuleActionList mUnLoginModuleActionList;

    private boolean isHomeTab = false;

    /**
     * Empty until a scheme query supplies an id. It is sent with every discontinue event.
     */
    private String mQuerySchemeRequestId = "";

    /**
     * 弹窗重关闭 动画dismiss 轨迹关键点
     */
    private Rect mDismissRect = null;

    /**
     * Must be an Activity for the login popup to work.
     */
    private Context mContext;

    private LifecycleOwner mLifecycleOwner;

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
        // Both the pit type and the pit position are needed to place the guide. If either is
        // empty, no resource is loaded and the method does nothing.
        if (!TextUtils.isEmpty(pitType) && !TextUtils.isEmpty(pitPosition)) {
            PopupResourceLoader.loadHomeMentalResource(mContext, mLifecycleOwner, list, template.getBrandImage(), null,
                    new CommonMaybeObserver<ModuleActionList>() {
                // On dismiss, the common dismiss handling runs first, then the product stay action
                // is resolved.
                private void onHomeMentalDismiss(ModuleActionList moduleActionList, DialogInterface dialogInterface) {
                    SceneMarketingManager.invokeHandleDialogDismiss(SceneMarketingManager.this, moduleActionList);
                    SceneMarketingManager.this.resolveProductStayAction();
                }

                @Override
                public void onResponse(ModuleActionList response) {
                    // Skips when another scene dialog is already up, so two popups never stack. A
                    // null response also skips with no tracking.
                    if (!SceneMarketingManager.this.isDialogShowing() && response != null) {
                        RectF location = SceneHomeMentalDialog.analysisLocation(
                                SceneMarketingManager.accessContext(SceneMarketingManager.this), pitType, pitPosition);
                        // An empty rectangle means the guide anchor was not found on screen.
                        // Nothing is shown and nothing is tracked.
                        if (!location.isEmpty()) {
                            SceneMarketingManager manager = SceneMarketingManager.this;
                            SceneHomeMentalDialog.Builder builder = new SceneHomeMentalDialog.Builder(
                                    SceneMarketingManager.accessContext(manager), pitType, location);
                            builder.hrefUrl = template.getHrefUrl();
                            builder.imgPopupCachedUrl = template.getImgPopupCachedUrl();
                            builder.listener = new PopupActionListener() {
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
                                    AppRouter.getInstance().openUrl(
                                            SceneMarketingManager.accessContext(SceneMarketingManager.this), link);
                                    SceneMarketingManager clickManager = SceneMarketingManager.this;
                                    SceneMarketingManager.invokeSensorPopupWithLink(clickManager, response,
                                            SceneMarketingManager.accessContext(clickManager).getString(R.string.popup_click),
                                            SceneMarketingManager.accessContext(SceneMarketingManager.this)
                                            .getString(R.string.scene_home_mental), link);
                                }

                                @Override
                                public boolean isIntercept() {
                                    // Never intercepts, so clicks and closes always reach the
                                    // handlers above.
                                    return false;
                                }
                            };
                            SceneMarketingManager.invokeSetHomeMentalDialog(manager, builder.build());
                            // Shows only if the context is alive, the manager is not paused and
                            // the page is still visible. Otherwise the dialog stays built but
                            // unshown and a "discontinue" process event is tracked instead.
                            if (!Util.isContextDestroyed(SceneMarketingManager.accessContext(SceneMarketingManager.this))
                                    && !SceneMarketingManager.accessOnPause(SceneMarketingManager.this)
                                    && SceneMarketingManager.this.mIsPageShowing) {
                                EventHub.getDefault().post(new PopupShowEvent(PopupShowEvent.SHOWING));
                                SceneMarketingManager.accessHomeMentalDialog(SceneMarketingManager.this)
                                        .setOnDismissListener(di -> onHomeMentalDismiss(response, di));
                                SceneMarketingManager showManager = SceneMarketingManager.this;
                                // The order matters: the dismiss listener is attached before
                                // showing, then the list is marked shown, then a fatigue record is
                                // added, then the show event is reported. The SHOWING event goes
                                // out before the dialog appears.
                                SceneMarketingManager.invokeShowSceneDialog(showManager,
                                        SceneMarketingManager.accessHomeMentalDialog(showManager), response);
                                response.setShowed(true);
                                SceneMarketingManager.invokeAddFatigueRecord(SceneMarketingManager.this, response);
                                SceneMarketingManager sensorManager = SceneMarketingManager.this;
                                SceneMarketingManager.invokeSensorPopup(sensorManager, response,
                                        SceneMarketingManager.accessContext(sensorManager).getString(R.string.popup_show),
                                        SceneMarketingManager.accessContext(SceneMarketingManager.this)
                                        .getString(R.string.scene_home_mental));
                            } else {
                                AnalyticsTracker.getInstance().trackPopupProcess(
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
        PopupResourceLoader.loadImagePopupResource(mContext, mLifecycleOwner, isPreView, template.getImageUrl(), list,
                new PopupShowObserver(this, template, list));
    }

    /**
     * pack is not used when building this dialog. The dismiss area and pivot come from the
     * manager's fields.
     */
    private void showImageText(ModuleActionList list, String pageId, SceneCouponPack pack) {
        if (list == null) {
            return;
        }
        TemplateBean template = list.getTemplate();
        if (template == null) {
            return;
        }
        // Dialog size comes straight from the template width and height.
        SceneImageTextDialog.Builder builder = new SceneImageTextDialog.Builder(mContext, pageId);
        builder.superposeDynamicEffectFile = template.getSuperposeDynamicEffectFile();
        builder.lottieResultCached = template.getLottieResultCached();
        builder.frontDynamicFile = template.getFrontDynamicFile();
        builder.frontLottieCached = template.getFrontLottieCached();
        builder.width = template.getWidth();
        builder.height = template.getHeight();
        builder.listener = new PopupActionListener() {
            @Override
            public void onClose() {
                // With the refresh switch on, the close is forwarded to the scheme listener and
                // both refresh dispatchers. Close tracking happens whether or not it is on.
                if (list.isRefreshSwitch()) {
                    if (SceneMarketingManager.accessOnRequestSchemeListener(SceneMarketingManager.this) != null) {
                        SceneMarketingManager.accessOnRequestSchemeListener(SceneMarketingManager.this)
                                .onAction("close", list, "");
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
                        // Business refresh is flagged only when a scheme listener exists to act on
                        // it. The dispatches below run either way.
                        list.setRefreshBusiness(true);
                        SceneMarketingManager.accessOnRequestSchemeListener(SceneMarketingManager.this)
                                .onAction("click", list, link);
                    }
                    SceneMarketingManager.invokeDispatchRefreshAction(SceneMarketingManager.this, "click", list, link, clickData);
                    SceneMarketingManager.invokeDispatchPopupRefreshAction(SceneMarketingManager.this, "click", list, link, clickData);
                } else if (!template.isNotice()) {
                    // An empty link falls back to the template's href URL. Notice templates never
                    // navigate.
                    String url = TextUtil.isEmpty(link) ? template.getHrefUrl() : link;
                    AppRouter.getInstance().openUrl(SceneMarketingManager.accessContext(SceneMarketingManager.this), url);
                }
                SceneMarketingManager manager = SceneMarketingManager.this;
                SceneMarketingManager.invokeSensorPopup(manager, list,
                        SceneMarketingManager.accessContext(manager).getString(R.string.popup_click),
                        SceneMarketingManager.accessContext(SceneMarketingManager.this).getString(R.string.scene_reward));
            }

            @Override
            public boolean isIntercept() {
                return false;
            }
        };
        // mPopupDialog is assigned before the checks run, so it holds the new dialog even when the
        // page is destroyed or paused and the dialog is never shown.
        if ((mPopupDialog = builder.build().setDismissArea(mDismissRect).setDismissPivotXAlignType(mDismissPivotXAlignType))
                != null && !Util.isContextDestroyed(mContext) && !mOnPause) {
            mPopupDialog.setOnDismissListener(di -> handleImageTextDismiss(list, di));
            showSceneDialog(mPopupDialog, list);
            // Marked shown and given a fatigue record only when actually displayed.
            list.setShowed(true);
            addFatigueRecord(list);
            sensorPopup(list, mContext.getString(R.string.popup_show), mContext.getString(R.string.scene_reward));
        } else {
            // Reports the template's scheme id, or an empty string when there is no template.
            AnalyticsTracker.getInstance().trackPopupProcess(mContext.getString(R.string.popup_process_discontinue),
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
        SceneImageTextWithDismissAniDialog.Builder builder = new SceneImageTextWithDismissAniDialog.Builder(mContext, pageId);
        builder.superposeDynamicEffectFile = template.getSuperposeDynamicEffectFile();
        builder.lottieResultCached = template.getLottieResultCached();
        builder.frontDynamicFile = template.getFrontDynamicFile();
        builder.frontLottieCached = template.getFrontLottieCached();
        builder.width = template.getWidth();
        builder.height = template.getHeight();
        builder.minimizeRect = rect;
        builder.listener = new PopupActionListener() {
            @Override
            public void onClose() {
                if (list.isRefreshSwitch()) {
                    if (SceneMarketingManager.accessOnRequestSchemeListener(SceneMarketingManager.this) != null) {
                        SceneMarketingManager.accessOnRequestSchemeListener(SceneMarketingManager.this)
                                .onAction("close", list, "");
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
                                .onAction("click", list, link);
                    }
                    SceneMarketingManager.invokeDispatchRefreshAction(SceneMarketingManager.this, "click", list, link, clickData);
                    SceneMarketingManager.invokeDispatchPopupRefreshAction(SceneMarketingManager.this, "click", list, link, clickData);
                } else if (!template.isNotice()) {
                    String url = TextUtil.isEmpty(link) ? template.getHrefUrl() : link;
                    AppRouter.getInstance().openUrl(SceneMarketingManager.accessContext(SceneMarketingManager.this), url);
                }
                SceneMarketingManager manager = SceneMarketingManager.this;
                SceneMarketingManager.invokeSensorPopup(manager, list,
                        SceneMarketingManager.accessContext(manager).getString(R.string.popup_click),
                        SceneMarketingManager.accessContext(SceneMarketingManager.this).getString(R.string.scene_reward));
            }

            @Override
            public boolean isIntercept() {
                return false;
            }
        };
        if ((mPopupDialog = builder.build()) != null && !Util.isContextDestroyed(mContext) && !mOnPause) {
            // This variant posts the SHOWING event. showImageText below does not.
            EventHub.getDefault().post(new PopupShowEvent(PopupShowEvent.SHOWING));
            mPopupDialog.setOnDismissListener(di -> handleImageTextWithDismissAniDismiss(list, di));
            showSceneDialog(mPopupDialog, list);
            list.setShowed(true);
            addFatigueRecord(list);
            sensorPopup(list, mContext.getString(R.string.popup_show), mContext.getString(R.string.scene_reward));
        } else {
            AnalyticsTracker.getInstance().trackPopupProcess(mContext.getString(R.string.popup_process_discontinue),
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
        // With no ranking response, the recommended benefits pack stays null.
        MlpRecommendBenefitsPack pack = list.getMlpCouponRankResponse() != null
                ? list.getMlpCouponRankResponse().getRecommendBenefitsPack() : null;
        // Only the first pack content entry is used. A missing pack, an empty list or a null first
        // entry gives null.
        PackContent content = list.getPack() != null && list.getPack().getPackContent() != null
                && list.getPack().getPackContent().size() > 0 && list.getPack().getPackContent().get(0) != null
                ? (PackContent) list.getPack().getPackContent().get(0) : null;
        SceneInflationCouponDialog.Builder builder = new SceneInflationCouponDialog.Builder(mContext, pageId, moduleType);
        // One-element array so the inflation callback and this method share one mutable flag; a
        // plain local boolean can't be changed from inside the callback object.
        boolean[] inflationState = {false};
        builder.beforeExpansionUrl = template.getBeforeExpansionUrl();
        builder.beforeExpansionDynamicEffectFile = template.getBeforeExpansionDynamicEffectFile();
        builder.lottieCompositionCached = template.getLottieCompositionCached();
        builder.frontDynamicFile = template.getFrontDynamicFile();
        builder.frontLottieCached = template.getFrontLottieCached();
        builder.afterExpansionDynamicEffectFile = template.getAfterExpansionDynamicEffectFile();
        builder.lottieResultCached = template.getLottieResultCached();
        builder.recommendBenefitsPack = pack;
        builder.packContent = content;
        builder.inflationCallback = new CouponInflationCallback(this, list, template, builder, inflationState);
        // Module types 23 and 25 are the "send" variants (see the popup name switch below) and get
        // the send listener. Every other type, including 22 and 24, gets the result listener.
        builder.actionListener = moduleType != 23 && moduleType != 25
                ? new CouponResultActionListener(list, template) : new CouponSendActionListener(list, template);
        // The built dialog is cast to SceneDismissAnimDialog, so every builder output here must be
        // that type or this throws ClassCastException.
        SceneDismissAnimDialog dialog = (SceneDismissAnimDialog) (mPopupDialog = builder.build().setDismissArea(mDismissRect)
                .setDismissPivotXAlignType(mDismissPivotXAlignType));
        // Left empty for module types other than 22 to 25. The discontinue branch falls back to it
        // only when the template is null.
        String popupName = "";
        if (dialog != null && !Util.isContextDestroyed(mContext) && !mOnPause) {
            mPopupDialog.setOnDismissListener(di -> handleInflationAndAdditionalDismiss(list, di));
            showSceneDialog(mPopupDialog, list);
            // Action type 7 is not marked as shown, so it can come up again. Its fatigue record is
            // still added on the next line.
            if (list.getActionType() != 7) {
                list.setShowed(true);
            }
            addFatigueRecord(list);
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
            // Here the template was already checked non-null at the top, so the scheme id is
            // always used.
            AnalyticsTracker.getInstance().trackPopupProcess(mContext.getString(R.string.popup_process_discontinue),
                    list.getTemplate() != null ? list.getTemplate().getSchemeId() : popupName, mQuerySchemeRequestId, mPageId,
                    "\u9875\u9762\u5df2\u9500\u6bc1\u6216\u7528\u6237\u5df2\u4e0d\u5728\u5f53\u524d\u9875", "", "");
        }
    }

    /**
     * 登录礼弹窗
     */
    private Dialog showLoginDialog(ModuleActionList list) {
        // The list is kept so it can be picked up again after the user returns from login.
        mUnLoginModuleActionList = list;
        PopupImageDialog.Builder builder = new PopupImageDialog.Builder(mContext, null, null);
        builder.imageRes = R.drawable.img_popup_login;
        builder.listener = new LoginPopupListener() {
            @Override
            public void onClose() {
                // The close handling runs before tracking, and tracking is skipped when there is
                // no template or page info.
                SceneMarketingManager.invokeHandlePopupClose(SceneMarketingManager.this, list);
                ModuleActionList actionList = list;
                if (actionList != null && actionList.getTemplate() != null
                        && SceneMarketingManager.accessPageInfo(SceneMarketingManager.this) != null) {
                    AnalyticsReporter.trackClickElement("\u5173\u95ed",
                            SceneMarketingManager.accessPageInfo(SceneMarketingManager.this).getPageId(),
                            list.getTemplate().getSchemeId(), "a1.b661.c1322.clickElement", "clickElement");
                }
            }

            @Override
            public void onLogin() {
                // The go-to-login flag is set before the login page opens, so it is already true
                // when the manager's lifecycle callbacks run on return.
                SceneMarketingManager.invokeSetGoToLogin(SceneMarketingManager.this, true);
                // The context is cast to Activity, so this manager must be built with an Activity
                // context or login start throws.
                AppRouter.getInstance().startLogin((Activity) SceneMarketingManager.accessContext(SceneMarketingManager.this));
                ModuleActionList actionList = list;
                if (actionList != null && actionList.getTemplate() != null
                        && SceneMarketingManager.accessPageInfo(SceneMarketingManager.this) != null) {
                    AnalyticsReporter.trackClickElement("\u70b9\u51fb",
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
        // Preview mode skips the home-tab check so a preview always shows. On a home tab that
        // cannot show right now, a discontinue event is tracked and nothing is built.
        if (!isPreView && isHomeTab && !homeTabPageCanShow()) {
            AnalyticsTracker.getInstance().trackPopupProcess(mContext.getString(R.string.popup_process_discontinue),
                    template.getSchemeId(), mQuerySchemeRequestId, mPageId, "\u7528\u6237\u5df2\u4e0d\u5728\u9996\u9875Tab", "", "");
            return;
        }
        // This local copy shadows the field. The field itself is reassigned below.
        Dialog mLottieDialog = this.mLottieDialog;
        // Any lottie dialog still on screen is dismissed before the field is replaced, so the old
        // one is never left visible with no reference to it.
        if (mLottieDialog != null && mLottieDialog.isShowing()) {
            this.mLottieDialog.dismiss();
        }
        PopupLottieDialog.Builder builder = new PopupLottieDialog.Builder(mContext, template.getLottieCompositionCached());
        builder.dynamicEffectFile = template.getDynamicEffectFile();
        builder.schemeId = template.getSchemeId();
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
        // Built even when it will not be shown, so the field always points to the newest lottie
        // dialog.
        this.mLottieDialog = builder.build();
        // Unlike the other popups, this one is not marked shown and adds no fatigue record here.
        // It is only shown and reported.
        if (!Util.isContextDestroyed(mContext) && !mOnPause) {
            showSceneDialog(this.mLottieDialog, list);
            sensorPopup(list, mContext.getString(R.string.popup_show), mContext.getString(R.string.popup_lottie));
        } else {
            AnalyticsTracker.getInstance().trackPopupProcess(mContext.getString(R.string.popup_process_discontinue),
                    template.getSchemeId(), mQuerySchemeRequestId, mPageId,
                    "\u9875\u9762\u5df2\u9500\u6bc1\u6216\u7528\u6237\u5df2\u4e0d\u5728\u5f53\u524d\u9875", "", "");
        }
    }
}
