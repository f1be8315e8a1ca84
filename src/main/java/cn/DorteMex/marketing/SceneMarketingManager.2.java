package cn.DorteMex.marketing;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.lifecycle.DefaultLifecycleObserver;
import cn.DorteMex.GlideRoundTransform;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.OrderModuleCouponLineInfo;
import cn.DorteMex.domain.scene.GlobalFatigueInfo;
import cn.DorteMex.domain.scene.ModuleActionList;
import cn.DorteMex.domain.scene.ModuleFatigueInfo;
import cn.DorteMex.domain.scene.PackContent;
import cn.DorteMex.domain.scene.ScenePageInfo;
import cn.DorteMex.domain.scene.ShowSchemeData;
import cn.DorteMex.domain.scene.TemplateBean;
import cn.DorteMex.marketing.view.SceneCouponLineComponent;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.TimeUtil;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignCountDownTimerView;
import cn.DorteMex.weidget.THDesignPriceLayoutView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import com.core.android.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.rn.engine.RNEnvMonitor;
import com.dortemex.rn.utils.RNEventEmitterUtil;

import router.LoginChecker;

import dsl.core.DSLPageData;
import dsl.core.DSLPageItem;
import dsl.core.DSLPageModule;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

import org.json.JSONException;

import listener.OnRequestSchemeListener;
import listener.TraceablePage;

public class SceneMarketingManager implements DefaultLifecycleObserver {

    /**
     * 模块间疲劳度
     */
    private int mCurPageFatigue;
    /**
     * 模块间疲劳度
     */
    private int mCurUserFatigue;
    private OnRequestSchemeListener mOnRequestSchemeListener;
    private PriviRaDetailModel mCarModel;
    private ShowSchemeData mShowSchemeData;
    private Context mContext;
    //留存原策略响应的消息
    private ModuleActionList mActionStay;

    /**
     * 页面信息（页面id等）
     */
    private ScenePageInfo mScenePageInfo;

    /**
     * 消除按钮对齐方式 引力系数
     */
    private int mDismissPivotXAlignType;

    private TraceablePage mOnBackPressedListener;

    /**
     * 场景化营销疲劳度匹配信息
     */
    private GlobalFatigueInfo mGlobalFatigueInfo;

    /**
     * 当前模块的累计疲劳度
     */
    private Map<Integer, ModuleFatigueInfo> mModuleFatigueInfoMap = new HashMap<>();

    public SceneCouponLineComponent mSceneCouponLineComponent;

    private OrderModuleCouponLineInfo mOrderModuleCouponLineInfoScene;

    /**
     * 记录展示添加过疲劳度
     */
    private int mAddPageFatigue = 0;

    private int mAddUserFatigue = 0;

    /**
     * Renderable only when the first module exists, has at least one item, and that first item
     * carries non-null content. A null or empty list at either level gives false, and later
     * modules or items are never looked at.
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
            return true;
        }
        // Without global fatigue data nothing non-push can be shown.
        if (mGlobalFatigueInfo == null) {
            return false;
        }
        //全局总配置
        int totalPageFatigue = mGlobalFatigueInfo.getTotalPageFatigue();

        // The stored current values are refreshed from the global info on every check. The mAdd*
        // counters are kept apart, so a refresh does not erase locally added fatigue.
        mCurPageFatigue = mGlobalFatigueInfo.getCurPageFatigue();

        int totalUserFatigue = mGlobalFatigueInfo.getTotalUserFatigue();
        mCurUserFatigue = mGlobalFatigueInfo.getCurUserFatigue();

        //特定模块配置
        ModuleFatigueInfo moduleFatigueInfo = mModuleFatigueInfoMap.get(moduleType);
        int fatigueValue = moduleFatigueInfo != null ? moduleFatigueInfo.getFatigueValue() : 0;

        //总量不够
        if (mCurPageFatigue + mAddPageFatigue + fatigueValue > totalPageFatigue
                || mCurUserFatigue + mAddUserFatigue + fatigueValue > totalUserFatigue) {
            return false;
        }

        //模块的疲劳度
        if (moduleFatigueInfo == null
                || moduleFatigueInfo.getLeastFatigue() <= 0) {
            return false;
        }

        return true;
    }

    private void onDismissConfigReceived(Object props) {
        // The cast runs before the null check. A non-String payload throws ClassCastException
        // outside the try, while null passes the cast and is then skipped.
        String dismissStr = (String) props;
        if (props != null) {
            try {
                org.json.JSONObject dismissObject = new org.json.JSONObject(dismissStr);
                // Each key is optional and applied on its own. A malformed JSON string or a wrong
                // value type is reported, and keys after the failing one are not applied.
                if (dismissObject.has("position")) {
                    setDismissPosition(dismissObject.getInt("position"));
                }
                if (dismissObject.has("dismissAlignType")) {
                    mDismissPivotXAlignType = dismissObject.getInt("dismissAlignType");
                }
                // The rect is only updated when both coordinates are present.
                if (dismissObject.has("x") && dismissObject.has("y")) {
                    getRect(dismissObject.getInt("x"), dismissObject.getInt("y"));
                }
            } catch (Exception e) {
                DTReportAPI.reportError(e, null);
                e.printStackTrace();
            }
        }

    }

    private void onRankPageReceived(Object props) {
        // Same cast-before-check rule as the dismiss config. Only the tire list page with a rankId
        // starts a rank-based scene request; any other pageUrl is ignored.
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
        if (mOnRequestSchemeListener != null) {
            mOnRequestSchemeListener.onSchemeRequired();
        } else {
            showModuleAction(moduleActionList, templateBean);
        }
    }

    /**
     * Same as the module delay, but falls back to the retained stay action in mActionStay.
     */
    private void onStayDelayElapsed(TemplateBean templateBean, Long aLong) throws Exception {
        if (mOnRequestSchemeListener != null) {
            mOnRequestSchemeListener.onSchemeRequired();
        } else {
            showModuleAction(mActionStay, templateBean);
        }
    }

    //活动唤起列表
    private void onActivityToListDismiss(ModuleActionList actionList, DialogInterface it) {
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
     * Fast repeated clicks are dropped. The coupon line is hidden and both its references are
     * cleared, so it is only handled once. Always returns null as the Unit result.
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

    /**
     * Unlike the other dismiss handlers, this one also tells RN about the close when the refresh
     * switch is on.
     */
    private void onInflationDismiss(ModuleActionList actionList, DialogInterface it) {
        resolveSceneEnd(actionList);
        resolveProductStayAction();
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
        // The banner is scaled from a 375-wide design with a height of 146. Example: a 1080 px
        // screen gives a height of 1080*146/375 = 420 px. The margins and the left column width
        // below use the same 375 base.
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
        // The cast assumes the parent gives margin layout params. Nothing is changed when the
        // params are null.
        if (llMainContent.getLayoutParams() != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) llMainContent.getLayoutParams();
            layoutParams.leftMargin = layoutParams.rightMargin = (int) (AppState.screenWidth * 20 / 375.0f);
            layoutParams.topMargin = (int) (AppState.screenWidth * 40 / 375.0f);
            layoutParams.bottomMargin = (int) (AppState.screenWidth * 26 / 375.0f);
            llMainContent.setLayoutParams(layoutParams);
        }
        if (llCouponLeft.getLayoutParams() != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) llCouponLeft.getLayoutParams();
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
        // When the countdown ends, the use button switches to an expired state and replaces both
        // the timer and the image button.
        countDownLayout.setListener(new THDesignCountDownTimerView.CountDownListener() {
            @Override
            public void onCountDown(int i, int i1, int i2, int i3) {
            }

            @Override
            public void onFinish() {
                btnUse.setVisibility(View.VISIBLE);
                btnUse.setState(1);
                btnUse.setText("已失效");
                countDownLayout.setVisibility(View.GONE);
                ivBtnUse.setVisibility(View.GONE);
            }
        });
        tvDiscountName.setVisibility(View.GONE);
        if (packContent.isPromotionDiscount()) {
            designPriceSaleView.setSalePrice(packContent.getPromotionQuota(), "折");
        } else {
            designPriceSaleView.setSalePrice(packContent.getPromotionQuota(), "");
        }
        designPriceSaleView.setCommonDescTag(packContent.getMaxReducedDesc());
        tvRuleName.setText(packContent.getPromotionThresholdDesc());
        tvPromotionName.setText(packContent.getPromotionName());
        tvPromotionDesc.setText(packContent.getPromotionDesc());
        if (!TextUtils.isEmpty(template.getFrontButtonImage())) {
            ivBtnUse.setVisibility(View.VISIBLE);
            GlideImageLoader.withContext(mContext).loadSimple(template.getFrontButtonImage(), ivBtnUse);
        } else {
            ivBtnUse.setVisibility(View.GONE);
            btnUse.setVisibility(View.VISIBLE);
            btnUse.setText("去使用");
        }
        // The countdown starts only when both times parse to positive values and the end time is
        // later than the machine time. Otherwise the method returns and the timer stays as laid
        // out.
        if (!TextUtils.isEmpty(packContent.getMachineTime()) && !TextUtils.isEmpty(packContent.getCouponEndTime())) {
            long endTime = TimeUtil.parseToMillis(packContent.getCouponEndTime());
            long mMachineTime = TimeUtil.parseToMillis(packContent.getMachineTime());
            if (endTime <= 0 || mMachineTime <= 0 || endTime <= mMachineTime) {
                return;
            }
            long remainTime = endTime - mMachineTime;
            // Only coupons ending within 48 hours, that is 172,800,000 ms, show a countdown.
            // Longer ones keep the default view.
            long twoDaysInMillis = 2 * 24 * 60 * 60 * 1000L;
            if (remainTime <= twoDaysInMillis) {//不超过两天展示倒计时
                countDownLayout.setVisibility(View.VISIBLE);
                countDownLayout.startTimer(remainTime);
            }
        }
    }

    private void onTopCouponPackClick(ModuleActionList moduleActionList, TemplateBean template, PackContent packContent) {
        // With the refresh switch on, the click goes to the listener and RN instead of routing.
        // Without it, routing happens only for non-notice templates. The click is tracked in every
        // case.
        if (moduleActionList.isRefreshSwitch()) {
            if (mOnRequestSchemeListener != null) {
                mOnRequestSchemeListener.onSchemeEvent("click", moduleActionList, "");
            }
            schemeDataToRN("click", moduleActionList, "", getClickCouponId(moduleActionList));
            marketingPopupDataToRN("click", moduleActionList, "", getClickCouponId(moduleActionList));
        } else if (!template.isNotice()) {
            LoginChecker.getInstance().checkAndRoute(mContext, packContent.getHrefUrl());
        }
        sensorPopupClick(moduleActionList, mContext.getString(R.string.popup_click), mContext.getString(R.string.scene_top_coupon_pack), packContent.getHrefUrl());
    }

    private void onTopCouponPackDismiss(ModuleActionList moduleActionList, int dismissReason) {
        resolveSceneEnd(moduleActionList);
        resolveProductStayAction();
        // Only reasons 0 and 1 send close events and tracking. Other reasons still end the scene
        // and run the stay action.
        if (dismissReason == 0 || dismissReason == 1) {
            if (moduleActionList.isRefreshSwitch()) {
                if (mOnRequestSchemeListener != null) {
                    mOnRequestSchemeListener.onSchemeEvent("close", moduleActionList, "");
                }
                schemeDataToRN("close", moduleActionList, "", "");
                marketingPopupDataToRN("close", moduleActionList, "", "");
            }
            sensorPopup(moduleActionList, mContext.getString(R.string.popup_close), mContext.getString(R.string.scene_top_coupon_pack));
        }
    }

    @SensorsDataInstrumented
    private void onTopMessageActionClick(TemplateBean template, ModuleActionList moduleActionList, View view, View clickedView) {
        // The click is still passed to the auto-track helper on the fast-click path, so every
        // click reaches it exactly once.
        if (ClickUtil.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(clickedView);
            return;
        }
        LoginChecker.getInstance().checkAndRoute(mContext, template.getHrefUrl());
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
        // The description is hidden when its text is blank.
        tvMsgDesc.setVisibility(TextUtil.isBlankText(template.getMsgDesc()) ? View.GONE : View.VISIBLE);
        tvActionButton.setText(template.getActionButton());
        tvActionButton.setOnClickListener(view1 -> onTopMessageActionClick(template, moduleActionList, view, view1));
    }

    private void onTopMessageDismiss(ModuleActionList moduleActionList, int dismissReason) {
        resolveSceneEnd(moduleActionList);
        resolveProductStayAction();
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
            // Fatigue frequency, page and vehicle fields are added only when their source exists.
            // A JSON error drops the whole event after reporting it.
            jsonObject.put("isNeedHidden", true);
            ModuleFatigueInfo moduleFatigueInfo = mModuleFatigueInfoMap.get(actionList.getModuleType());
            if (moduleFatigueInfo != null) {
                jsonObject.put("fatigueFrequency", moduleFatigueInfo.getFatigueFrequency());
            }
            jsonObject.put("moduleToken", actionList.getModuleToken());
            if (null != mScenePageInfo) {
                jsonObject.put("pageUrl", mScenePageInfo.getPageId());
            }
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
            RNEventEmitterUtil.sendEvent(RNEnvMonitor.getInstance().getReactContext(), "leviationSchemeDataToRN", jsonObject.toString());
        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
    }

    private void marketingPopupDataToRN(String action, ModuleActionList actionList, String originProduct, String clickCouponId) {
        try {
            org.json.JSONObject jsonObject = new org.json.JSONObject();

            // The page id from the shown scheme is preferred when it is non-empty. Otherwise the
            // scene page info is used, and with neither the page keys are left out. pageUrl and
            // pageId always carry the same value.
            if (mShowSchemeData != null && !TextUtils.isEmpty(mShowSchemeData.getPageId())) {
                jsonObject.put("pageUrl", mShowSchemeData.getPageId());
                jsonObject.put("pageId", mShowSchemeData.getPageId());
            } else if (null != mScenePageInfo) {
                jsonObject.put("pageUrl", mScenePageInfo.getPageId());
                jsonObject.put("pageId", mScenePageInfo.getPageId());
            }

            org.json.JSONObject jsonObjectData = new org.json.JSONObject();
            jsonObjectData.put("action", action);
            jsonObjectData.put("popup", JsonUtil.toJsonString(actionList));
            jsonObjectData.put("linkUrl", originProduct);
            jsonObject.put("data", jsonObjectData);
            // actionList may be null here. moreInfo falls back to an empty string, and the close
            // animation flag falls back to false.
            jsonObject.put("moreInfo", actionList == null ? "" : (actionList.getMoreInfo() == null ? "" : actionList.getMoreInfo()));
            jsonObject.put("closeAnimationSwitch", actionList != null && actionList.getTemplate() != null && actionList.getTemplate().isCloseAnimationSwitch());
            // clickCouponId is sent only for a non-empty id.
            if (!TextUtils.isEmpty(clickCouponId)) {
                jsonObject.put("clickCouponId", clickCouponId);
            }
            RNEventEmitterUtil.sendEvent(RNEnvMonitor.getInstance().getReactContext(), "marketingPopupDataToRN", jsonObject.toString());
        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
    }

    private void processOnBackPressed() {
        // true is passed to the back-press listener. Nothing happens when no listener is set.
        if (mOnBackPressedListener != null) {
            mOnBackPressedListener.onBackPressedListener(true);
        }
    }
}
