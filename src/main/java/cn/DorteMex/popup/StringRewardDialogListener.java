/*
 * Handles the close and click callbacks for the reward dialog of action type 3 that
 * StringPopupObserver builds, reaching the manager and the action through that observer.
 */
package cn.DorteMex.popup;

import androidx.annotation.NonNull;

import cn.DorteMex.util.SensorsTrackUtils;
import cn.DorteMex.widget.pop.CouponClickListener;

import com.core.android.R;

class StringRewardDialogListener implements CouponClickListener {

	@NonNull
	private final StringPopupObserver observer;

	StringRewardDialogListener(@NonNull StringPopupObserver observer) {
		this.observer = observer;
	}

	@Override
	public void onClose() {
		observer.owner.sensorParams.setAction(observer.owner.context.getString(R.string.popup_close));
		SensorsTrackUtils.trackPopup(observer.owner.sensorParams);
		observer.owner.onDialogFinished();
	}

	@Override
	public void onCouponClick(String couponId) {
		// Opens the link through the owner, tracks the click, then reports the dialog finished,
		// ending the same way as onClose.
		observer.owner.openLink(observer.action.getLinkUrl());
		observer.owner.sensorParams.setAction(observer.owner.context.getString(R.string.popup_click));
		SensorsTrackUtils.trackPopup(observer.owner.sensorParams);
		observer.owner.onDialogFinished();
	}
}
