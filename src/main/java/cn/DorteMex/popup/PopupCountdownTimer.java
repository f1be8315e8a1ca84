/*
 * Waits out a countdown, then shows the popup that popupType selects, but only while the manager
 * is alive and its context is usable. Type 1 hands the bean to the owner's showPopup and type 3
 * hands it to showActiveLottieWeb. Type 2 picks a dialog by the bean's action type, wires a
 * listener that holds this timer, then shows and tracks the dialog. A grab-coupon action (type 5)
 * only starts a reward request here, and CouponFetchObserver shows its dialog once the request
 * succeeds. The owner's dialog and sensorParams are shared with those listeners and observers.
 */
package cn.DorteMex.popup;

import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.DorteMex.domain.popup.PopupAction;
import cn.DorteMex.domain.popup.PopupInfoBean;
import cn.DorteMex.popup.dialog.PopupCouponDialog;
import cn.DorteMex.popup.dialog.PopupImageDialog;
import cn.DorteMex.popup.dialog.PopupRewardDialog;
import cn.DorteMex.util.SensorsTrackUtils;
import cn.dortemex.util.Util;

import com.core.android.R;

class PopupCountdownTimer extends CountDownTimer {

    /**
     * The manager whose context, dialog, tracking params and helpers are used by the branches here
     * and by the listeners built here.
     */
    @NonNull
    final PopupDialogManager owner;

    /**
     * Selects the branch in onFinish: 1 goes to showPopup, 2 builds an action dialog, 3 goes to
     * showActiveLottieWeb, and any other value does nothing.
     */
    final int popupType;

    @NonNull
    final PopupInfoBean bean;

    PopupCountdownTimer(@NonNull PopupDialogManager owner, long millisInFuture, long countDownInterval, int popupType, @NonNull PopupInfoBean bean) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
        this.popupType = popupType;
        this.bean = bean;
    }

    @Override
    public void onFinish() {
        // The timer can fire after the manager or its context is gone, so these two checks stop
        // all dialog work in that case.
        if (owner.destroyed) return;
        if (Util.isContextUnusable(owner.context)) return;
        if (popupType == 1) {

            // 清除dialog后，再展示弹窗
            owner.clearDialog();

            owner.showPopup(bean);

        } else if (popupType == 2) {
            PopupAction popupAction = bean.getPopupAction();
            if (popupAction == null) {
                return;
            }
            // When handleLoginAction returns true, onFinish stops here and no dialog is built or
            // shown.
            if (owner.handleLoginAction(popupAction, bean)) return;
            // This is set before any dialog is built, so a type 5 reward request started below
            // carries this action's id.
            owner.rewardRequest.setActionId(popupAction.getId());

            String imgCachedUrl = bean.getImgCachedUrl();
            // Without a cached image nothing is shown at all, whatever the action type.
            if (!TextUtils.isEmpty(imgCachedUrl)) {

                if (owner.dialog != null && owner.dialog.isShowing()) {
                    owner.dialog.dismiss();
                }

                // 非抢优惠券时，先清除dialog
                if (popupAction.getActionType() != 5) {
                    owner.clearDialog();
                }

                switch (popupAction.getActionType()) {
                    case 1:// 文本图片
                        owner.dialog = new PopupImageDialog.Builder(owner.context, bean.getImgCachedUrl(), popupAction.getLinkUrl())
                                .setAeUrl(popupAction.getActionAeUrl())
                                .setComposition(popupAction.getLottieCompositionCached())
                                .setListener(new ImageDialogListener(this, popupAction))
                                .build();
                        break;
                    case 2:// 立即领券
                        owner.dialog = new PopupCouponDialog.CouponDialogBuilder(owner.context, bean.getImgCachedUrl(), popupAction.getCouponInfo())
                                .setListener(new CouponDialogListener(this, popupAction))
                                .build();
                        break;
                    case 5://抢优惠券
                        owner.requestReward(new CouponFetchObserver(this, popupAction));
                        break;
                    case 3:
                        owner.dialog = new PopupRewardDialog.RewardDialogBuilder(owner.context, bean.getImgCachedUrl(), popupAction.getScore())
                                .setListener(new RewardDialogListener(this, popupAction))
                                .build();
                        break;
                    default:
                        break;
                }
                // 抢优惠券的弹窗在领取成功后展示
                if (popupAction.getActionType() != 5) {
                    if (owner.canShowPopup()) {
                        owner.dialog.show();
                        owner.sensorParams.setAction(
                                owner.context.getString(R.string.popup_show));
                        owner.sensorParams.setType(
                                owner.context.getString(R.string.popup_dialog));
                        owner.sensorParams.setPopupType(bean.getType() == 1
                                ? owner.context.getString(R.string.popup_lottie)
                                : owner.context.getString(R.string.popup_image));
                        owner.sensorParams.setAeUrl(null);
                        owner.sensorParams.setImageUrl(bean.getPopupUrl());
                        owner.sensorParams.setClickUrl(popupAction.getLinkUrl());
                        owner.sensorParams.setActionId(String.valueOf(popupAction.getId()));
                        owner.sensorParams.setRuleId(popupAction.getRuleId());
                        owner.sensorParams.setRuleType(String.valueOf(popupAction.getRuleType()));
                        owner.sensorParams.setPushTemplateId(null);
                        SensorsTrackUtils.trackPopup(owner.sensorParams);
                    }
                }
            }
        } else if (popupType == 3) {
            owner.showActiveLottieWeb(bean);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long second = millisUntilFinished / 1000;
    }
}
