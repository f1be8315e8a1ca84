/*
 * Receives the reward response for a grab-coupon action (type 5) started by StringPopupObserver.
 * Only on success does it build and show the coupon dialog, using the image URL that observer
 * received. The manager, the bean and the action all come through the parent observer.
 */
package cn.DorteMex.popup;

import androidx.annotation.NonNull;

import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.popup.dialog.PopupCouponDialog;
import cn.DorteMex.util.SensorsTrackUtils;

import com.core.android.R;

import net.tsz.afinal.common.observable.CommonMaybeObserver;

class StringCouponFetchObserver extends CommonMaybeObserver<BaseBean> {

	@NonNull
	final StringPopupObserver observer;
	@NonNull
	final String imageUrl;

	StringCouponFetchObserver(@NonNull StringPopupObserver observer,
	                          @NonNull String imageUrl) {
		this.observer = observer;
		this.imageUrl = imageUrl;
	}

	@Override
	protected void onResponse(BaseBean baseBean) {
		// A response that arrives after the manager is destroyed builds nothing.
		if (observer.owner.destroyed) return;
		if (baseBean != null && baseBean.isSuccessful()) {

			// 清除dialog后，再展示优惠券弹窗
			observer.owner.clearDialog();

			// The dialog is stored on the owner so that its clear and dismiss calls reach it, and
			// type 5 marks the fetched-coupon variant.
			observer.owner.dialog = new PopupCouponDialog.CouponDialogBuilder(observer.owner.context, imageUrl, observer.action.getCouponInfo())
					.setType(5)
					.setListener(new StringCouponFetchDialogListener(this))
					.build();

			if (observer.owner.dialog != null) {
				// When the owner refuses popups, the dialog is kept but is neither shown nor
				// tracked.
				if (observer.owner.canShowPopup()) {
					observer.owner.dialog.show();
					observer.owner.sensorParams.setAction(
							observer.owner.context.getString(R.string.popup_show));
					observer.owner.sensorParams.setType(
							observer.owner.context.getString(R.string.popup_dialog));
					observer.owner.sensorParams.setPopupType(observer.bean.getType() == 1
							? observer.owner.context.getString(R.string.popup_lottie)
							: observer.owner.context.getString(R.string.popup_image));
					observer.owner.sensorParams.setAeUrl(null);
					// Unlike the timer path, the tracked image here is the action's background
					// image rather than the bean's popup URL.
					observer.owner.sensorParams.setImageUrl(observer.action.getActionBgImg());
					observer.owner.sensorParams.setClickUrl(observer.action.getLinkUrl());
					observer.owner.sensorParams.setActionId(String.valueOf(observer.action.getId()));
					observer.owner.sensorParams.setRuleId(observer.action.getRuleId());
					observer.owner.sensorParams.setRuleType(String.valueOf(observer.action.getRuleType()));
					observer.owner.sensorParams.setPushTemplateId(null);
					SensorsTrackUtils.trackPopup(observer.owner.sensorParams);
				}
			}
		}
	}
}
