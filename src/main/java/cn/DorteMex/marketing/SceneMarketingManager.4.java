package cn.DorteMex.marketing;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import androidx.lifecycle.DefaultLifecycleObserver;
import cn.DorteMex.bridge.jsbridge.JBUtils;
import cn.DorteMex.domain.scene.FatigueRecord;
import cn.DorteMex.domain.scene.GlobalFatigueInfo;
import cn.DorteMex.domain.scene.ModuleActionList;
import cn.DorteMex.domain.scene.ModuleFatigueInfo;
import cn.DorteMex.domain.scene.PackContent;
import cn.DorteMex.domain.scene.SceneCouponPack;
import cn.DorteMex.domain.scene.ScenePageInfo;
import cn.DorteMex.domain.scene.ShowSchemeData;
import cn.DorteMex.domain.scene.TemplateBean;
import cn.DorteMex.ew.WebInteractiveActivity;
import cn.DorteMex.marketing.dialog.SceneActivityToListDialog;
import cn.DorteMex.marketing.dialog.SceneActivityToListV2Dialog;
import cn.DorteMex.marketing.dialog.SceneInflationBatteryCouponDialog;
import cn.DorteMex.marketing.view.SceneBottomCouponPromotionLayout;
import cn.DorteMex.marketing.view.SceneCouponLineComponent;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.widget.PromotionLayout;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.util.DisplayUtil;
import cn.dortemex.util.Util;

import com.core.android.R;
import com.facebook.react.bridge.ReactContext;
import com.tencent.smtt.sdk.WebView;
import com.dortemex.rn.engine.RNEnvMonitor;
import com.dortemex.rn.utils.RNEventEmitterUtil;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import cn.dortemex.baseutility.util.JsonUtil;
import rd.SchemeRequestListener;

public class SceneMarketingManager implements DefaultLifecycleObserver {
    private boolean isPreView;
    //场景动作模块信息
    private ModuleActionList mActionEnter;
    private ModuleActionList mActionStay;
    private ModuleActionList mActionLeave;
    private ModuleActionList mActionClick;
    private ModuleActionList mActionChange;

    private String mClickUrl;

    private SceneBottomCouponPromotionLayout mFloatBottomCouponPromotionLayout;

    public SceneCouponLineComponent mSceneCouponLineComponent;

    private PromotionLayout mPromotionLayout;

    private boolean mFromUserAction;

    //记录完成疲劳度规则的弹窗
    private Dialog mPopupDialog;
    //全局疲劳度信息
    private GlobalFatigueInfo mGlobalFatigueInfo;
    //模块疲劳度信息
    private Map<Integer, ModuleFatigueInfo> mModuleFatigueInfoMap = new HashMap<>();

    private SchemeRequestListener mOnRequestSchemeListener;

    //场景请求方案的requestId
    private String mQuerySchemeRequestId = "";
    //页面id
    private String mPageId;

    private Rect mDismissRect = null;

    private ShowSchemeData mShowSchemeData;
    private boolean mOnPause;

    private Context mContext;
    private ScenePageInfo mScenePageInfo;

    //关闭区域顶部边距(dp)
    private int mDirectionMargin;
    //关闭动画X轴对齐方式
    private int mDismissPivotXAlignType;

    /**
     * 解析方案数据，按动作类型分发执行
     */
    private void resolveSceneAction() {
        // Without scheme data every floating coupon view is hidden and released, and the fields
        // are nulled so a later scheme builds them again; then the scene is ended with a null
        // action, which always reaches onSceneEnd.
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

        // A user-triggered request keeps the module fatigue entries already held and only replaces
        // those of module types present in the new record; any other request starts from an empty
        // map, so old fatigue never carries over.
        if (mFromUserAction) {
            if (mModuleFatigueInfoMap == null || mModuleFatigueInfoMap.isEmpty()) {
                mModuleFatigueInfoMap = new HashMap<>();
            }
        } else {
            mModuleFatigueInfoMap = new HashMap<>();
        }

        FatigueRecord fatigueRecord = mShowSchemeData.getFatigueRecord();
        if (fatigueRecord != null) {
            mGlobalFatigueInfo = fatigueRecord.getGlobalFatigueInfo();

            List<ModuleFatigueInfo> moduleFatigueInfo = fatigueRecord.getModuleFatigueInfo();
            if (moduleFatigueInfo != null) {
                // Entries are keyed by module type, so a later entry with the same type overwrites
                // an earlier one in the same record.
                for (ModuleFatigueInfo info : moduleFatigueInfo) {
                    int moduleType = info.getModuleType();
                    mModuleFatigueInfoMap.put(moduleType, info);
                }
            }
        }

        ModuleActionList enterActionInfo = null;
        List<ModuleActionList> moduleActionList = mShowSchemeData.getModuleActionList();
        if (moduleActionList != null) {
            // Null entries are skipped and action types outside 0, 1, 2, 4, 7 and 8 are ignored.
            // When a type repeats, the last entry wins. Fields for types absent from this scheme
            // keep their value from an earlier scheme, because they are never cleared here.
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
                        // Type 4 is kept only in a local and run at once below, not stored on the
                        // manager.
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

        // The bottom coupon layout and the coupon line are always torn down before the new actions
        // run, even when the scheme still carries modules for them.
        if (mFloatBottomCouponPromotionLayout != null) {
            mFloatBottomCouponPromotionLayout.setVisibility(View.GONE);
            mFloatBottomCouponPromotionLayout.onDestroy();
            mFloatBottomCouponPromotionLayout = null;
        }

        if (mSceneCouponLineComponent != null) {
            mSceneCouponLineComponent.setVisibility(View.GONE);
            mSceneCouponLineComponent = null;
        }

        // mScenePageInfo is dereferenced without a null check, so it must be set before a scheme
        // resolves. With an empty module list on either order page, an empty payload is sent to RN
        // so the order module clears its coupon line.
        if ((moduleActionList == null || moduleActionList.size() == 0) && (TextUtils.equals(mScenePageInfo.getPageId(), FilterRouterAtivityEnums.placeOrderLayer.getFormat()) || TextUtils.equals(mScenePageInfo.getPageId(), FilterRouterAtivityEnums.placeOrder.getFormat()))) {
            //模块信息为空的情况，订单模块清空数据
            ReactContext content = RNEnvMonitor.getInstance().getReactContext();
            RNEventEmitterUtil.sendEvent(content, "rn_orderModuleCouponLineInfo", "");
        }

        // The type 4 action runs before the enter action. When the scheme has none, any
        // PromotionLayout left from a previous scheme is released.
        resolveModuleType(enterActionInfo);
        if (enterActionInfo == null) {
            if (mPromotionLayout != null) {
                mPromotionLayout.setVisibility(View.GONE);
                mPromotionLayout.onDestroy();
                mPromotionLayout = null;
            }
        }
        // With a listener set, the enter action is left to the listener and is not run here.
        // Without one, an enter action whose module type cannot be resolved (or a null one) ends
        // the scene.
        if (mOnRequestSchemeListener != null) {
            mOnRequestSchemeListener.onSceneStart();
        } else {
            //回调类型不执行
            if (!resolveModuleType(mActionEnter)) {
                //没有类型，关闭场景
                resolveSceneEnd(mActionEnter);
            }
        }

        resolveModuleType(mActionStay);
        // The leave action is run right away only in preview; otherwise it is not run from this
        // method.
        if (isPreView) {
            resolveModuleType(mActionLeave);
        }
        // The change action follows the same rule as enter: the listener takes it over when
        // present.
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
        // Only a null action or an enter action (type 0) ends the scene, and only a listener hears
        // about it; with no listener this does nothing.
        if (info == null || info.getActionType() == 0) {
            if (mOnRequestSchemeListener != null) {
                mOnRequestSchemeListener.onSceneEnd();
            }
        }
    }

    /**
     * 活动进会场弹窗
     */
    private void showActivityToList(ModuleActionList info, String popupTitle, SceneCouponPack packBean) {
        if (info == null) {
            return;
        }
        TemplateBean template = info.getTemplate();
        if (template == null) {
            return;
        }

        // Default close area when none was given: 20dp from the left, 40dp wide (right edge at 2 ×
        // 20dp), 40dp tall, starting mDirectionMargin dp from the top. At density 3 with a 10dp
        // margin that is left 60, right 120, top 30, bottom 150 px.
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

        // packBean must not be null here. The template's non-empty coupon background, text colour
        // and side images overwrite the same fields on every pack item, changing the shared pack
        // objects in place.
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

        SceneActivityToListDialog.Builder builder = new SceneActivityToListDialog.Builder(mContext, popupTitle, packContent);
        builder.bgLottieUrl = template.getSuperposeDynamicEffectFile();
        builder.bgLottieComposition = template.getLottieResultCached();
        builder.knowLottieUrl = template.getFrontDynamicFile();
        builder.knowLottieComposition = template.getFrontLottieCached();
        mPopupDialog = builder.setMachineTime(info.getMachineTime())
                .setKnowImageUrl(template.getFrontImage())
                .setCompactStyle(template.isCouponJumpSwitch())
                .setListener(new CouponSuccessCallback(info, template))
                .create()
                .setDismissArea(dismissRect)
                .setDismissPivotXAlignType(mDismissPivotXAlignType);
        // The dialog is shown, marked showed and counted for fatigue only while the context is
        // still valid and the page is not paused. Otherwise nothing is shown or recorded, and only
        // a discontinue node is tracked.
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

        // Same default close area as the V1 dialog.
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

        // packBean must not be null. The template overrides are applied to the shared pack items
        // exactly as in V1.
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
        SceneActivityToListV2Dialog.Builder builder = new SceneActivityToListV2Dialog.Builder(mContext, popupTitle, packContent, template);
        builder.bgLottieUrl = template.getSuperposeDynamicEffectFile();
        builder.bgComposition = template.getLottieResultCached();
        // Unlike V1, the "know" animation URL comes from the button dynamic file, not the front
        // dynamic file.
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
        // Same show-or-discontinue rule as V1: fatigue and exposure are recorded only when the
        // dialog is actually shown.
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

        PackContent packBean = null;
        // Only the first pack item is used. A missing pack, an empty list or a null first item
        // leaves packBean null.
        if (info.getPack() != null && info.getPack().getPackContent() != null && info.getPack().getPackContent().size() > 0) {
            if (info.getPack().getPackContent().get(0) != null) {
                packBean = info.getPack().getPackContent().get(0);
            }
        }

        int moduleType = info.getModuleType();
        // Module type 31 routes the result to the award callback; every other type uses the coupon
        // callback.
        boolean showAward = moduleType == 31;

        SceneInflationBatteryCouponDialog.BatteryCouponDialogBuilder builder = new SceneInflationBatteryCouponDialog.BatteryCouponDialogBuilder(mContext, popupTitle);
        builder.aeUrl = template.getSuperposeDynamicEffectFile();
        builder.bgComposition = template.getLottieResultCached();
        builder.extraUrl = template.getFrontDynamicFile();
        builder.fgComposition = template.getFrontLottieCached();
        builder.packContent = packBean;
        builder.callBack = showAward ? new AwardPopupCallback(info, template) : new CouponSuccessCallback(info, template);
        // mDismissRect is passed as is, so it may be null here, unlike the two list dialogs, which
        // fall back to a computed default.
        mPopupDialog = builder
                .build()
                .setDismissArea(mDismissRect)
                .setDismissPivotXAlignType(mDismissPivotXAlignType);
        if (mPopupDialog != null && !Util.isContextInvalid(mContext) && !mOnPause) {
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
            // pageId and pageUrl both carry the same page id: the scheme's when it is non-empty,
            // otherwise the page info's. When neither is available, both keys are left out.
            if (mShowSchemeData != null && !TextUtils.isEmpty(mShowSchemeData.getPageId())) {
                map.put("pageId", mShowSchemeData.getPageId());
                map.put("pageUrl", mShowSchemeData.getPageId());
            } else if (mScenePageInfo != null) {
                map.put("pageUrl", mScenePageInfo.getPageId());
                map.put("pageId", mScenePageInfo.getPageId());
            }
            // info may be null. moreInfo then falls back to an empty string and
            // closeAnimationSwitch to false, so RN always receives both keys.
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

            // On web pages the same payload is also posted to the WebView as HawkeyeRefresh,
            // provided the activity is still valid and has a WebView.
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
        // An empty fourth argument is passed.
        sensorPopup(info, mNodeType, mPopupType, "");
    }

    /**
     * 弹窗点击埋点，记录点击跳转地址
     */
    private void sensorPopupClick(ModuleActionList info, String mNodeType, String mPopupType, String mClickUrl) {
        // The click URL is stored on the field before tracking, and it stays there until the next
        // click overwrites it.
        this.mClickUrl = mClickUrl;
        sensorPopup(info, mNodeType, mPopupType);
    }

}
