/*
 * Receives an image URL and, while the manager is alive and the URL is non-empty, builds the
 * dialog for the action's type, wiring a listener that holds this observer. Types 1, 2 and 3 are
 * shown and tracked at once if the owner allows popups. Type 5 only starts a reward request, and
 * its StringCouponFetchObserver shows the coupon dialog on success. Unknown types return before
 * anything is shown, and the owner's dialog and sensorParams are shared with those listeners.
 */
package cn.DorteMex.popup;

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

import net.tsz.afinal.common.observable.CommonMaybeObserver;

class StringPopupObserver extends CommonMaybeObserver<String> {

	@NonNull
	final PopupDialogManager owner;
	@NonNull
	final PopupAction action;
	@NonNull
	final PopupInfoBean bean;

	StringPopupObserver(@NonNull PopupDialogManager owner, @NonNull PopupAction popupAction,
	                    @NonNull PopupInfoBean bean) {
		this.owner = owner;
		this.action = popupAction;
		this.bean = bean;
	}

	@Override
	protected void onResponse(String imageUrl) {
		if (owner.destroyed) return;
		if (Util.isContextUnusable(owner.context)) return;
		// The action id is set on the shared reward request before the branching, so a type 5
		// request sent below carries it, and it is set even when the URL is empty.
		owner.rewardRequest.setActionId(action.getId());
		if (!TextUtils.isEmpty(imageUrl)) {
			// An already showing dialog is dismissed first, for every type including 5.
			if (owner.dialog != null && owner.dialog.isShowing()) owner.dialog.dismiss();

			// 非抢优惠券时，先清除dialog
			if (action.getActionType() != 5) {
				owner.clearDialog();
			}
			switch (action.getActionType()) {
				case 1:// 文本图片
					owner.dialog = new PopupImageDialog.Builder(owner.context, imageUrl, action.getLinkUrl())
							.setAeUrl(action.getActionAeUrl())
							.setComposition(action.getLottieCompositionCached())
							.setListener(new StringImageDialogListener(this))
							.build();
					break;
				case 2:// 立即领券
					owner.dialog = new PopupCouponDialog.CouponDialogBuilder(owner.context, imageUrl, action.getCouponInfo())
							.setListener(new StringCouponDialogListener(this))
							.build();
					break;
				case 5://抢优惠券
					owner.requestReward(new StringCouponFetchObserver(this, imageUrl));
					break;
				case 3:
					owner.dialog = new PopupRewardDialog.RewardDialogBuilder(owner.context, imageUrl, action.getScore())
							.setListener(new StringRewardDialogListener(this))
							.build();
					break;
				default:
					// Unknown types stop here, after any earlier dialog has been dismissed and
					// cleared, so no new dialog is shown or tracked.
					return;
			}
			// 抢优惠券的弹窗在领取成功后展示
			if (action.getActionType() != 5) {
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
					// The tracked image is the action's background image, while the dialog itself
					// uses the received URL.
					owner.sensorParams.setImageUrl(action.getActionBgImg());
					owner.sensorParams.setClickUrl(action.getLinkUrl());
					owner.sensorParams.setActionId(String.valueOf(action.getId()));
					owner.sensorParams.setRuleId(action.getRuleId());
					owner.sensorParams.setRuleType(String.valueOf(action.getRuleType()));
					owner.sensorParams.setPushTemplateId(null);
					SensorsTrackUtils.trackPopup(owner.sensorParams);
				}
			}
		}
	}
}
