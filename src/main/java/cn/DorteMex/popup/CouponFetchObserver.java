/*
 * Receives the result of the owner's reward request for a grab-coupon action (type 5) started by
 * PopupCountdownTimer, and builds and shows the coupon dialog only when the response is
 * successful. The timer supplies the manager and the popup bean, and the action supplies the
 * coupon info and the link. The listener of the built dialog reaches back through this observer's
 * fields.
 */
package cn.DorteMex.popup;

import androidx.annotation.NonNull;

import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.popup.PopupAction;
import cn.DorteMex.popup.dialog.PopupCouponDialog;
import cn.DorteMex.util.SensorsTrackUtils;

import com.core.android.R;

import net.tsz.afinal.common.observable.CommonMaybeObserver;

class CouponFetchObserver extends CommonMaybeObserver<BaseBean> {

    @NonNull
    final PopupCountdownTimer timer;
    @NonNull
    final PopupAction action;

    CouponFetchObserver(@NonNull PopupCountdownTimer timer, @NonNull PopupAction action) {
        this.timer = timer;
        this.action = action;
    }

    @Override
    protected void onResponse(BaseBean baseBean) {
        // The response can arrive after the manager is destroyed, so nothing is built in that
        // case.
        if (timer.owner.destroyed) return;
        if (baseBean != null && baseBean.isSuccessful()) {

            // 清除dialog后，再展示优惠券弹窗
            timer.owner.clearDialog();

            // Type 5 marks the fetched-coupon variant of the dialog, and the dialog is stored on
            // the owner so that later clearDialog or dismiss calls reach it.
            timer.owner.dialog = new PopupCouponDialog.CouponDialogBuilder(timer.owner.context, timer.bean.getImgCachedUrl(), action.getCouponInfo())
                    .setType(5)
                    .setListener(new CouponFetchDialogListener(this))
                    .build();

            if (timer.owner.dialog != null) {
                // If the owner refuses popups at this moment, the dialog stays built and stored
                // but is neither shown nor tracked.
                if (timer.owner.canShowPopup()) {
                    timer.owner.dialog.show();
                    timer.owner.sensorParams.setAction(
                            timer.owner.context.getString(R.string.popup_show));
                    timer.owner.sensorParams.setType(
                            timer.owner.context.getString(R.string.popup_dialog));
                    timer.owner.sensorParams.setPopupType(timer.bean.getType() == 1
                            ? timer.owner.context.getString(R.string.popup_lottie)
                            : timer.owner.context.getString(R.string.popup_image));
                    timer.owner.sensorParams.setAeUrl(null);
                    timer.owner.sensorParams.setImageUrl(timer.bean.getPopupUrl());
                    timer.owner.sensorParams.setClickUrl(action.getLinkUrl());
                    timer.owner.sensorParams.setActionId(String.valueOf(action.getId()));
                    timer.owner.sensorParams.setRuleId(action.getRuleId());
                    timer.owner.sensorParams.setRuleType(String.valueOf(action.getRuleType()));
                    timer.owner.sensorParams.setPushTemplateId(null);
                    SensorsTrackUtils.trackPopup(timer.owner.sensorParams);
                }
            }
        }
    }
}
