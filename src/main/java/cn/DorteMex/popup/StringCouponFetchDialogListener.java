/*
 * Handles the close and click callbacks for the coupon dialog shown after a successful fetch
 * started by StringPopupObserver, reaching the manager and the action through the fetch observer
 * and its parent observer.
 */
package cn.DorteMex.popup;

import androidx.annotation.NonNull;

import cn.DorteMex.util.SensorsTrackUtils;
import cn.DorteMex.widget.pop.CouponClickListener;

import com.core.android.R;

class StringCouponFetchDialogListener implements CouponClickListener {

	@NonNull
	private final StringCouponFetchObserver fetchObserver;

	StringCouponFetchDialogListener(@NonNull StringCouponFetchObserver fetchObserver) {
		this.fetchObserver = fetchObserver;
	}

	@Override
	public void onClose() {
		fetchObserver.observer.owner.sensorParams.setAction(fetchObserver.observer.owner.context.getString(R.string.popup_close));
		SensorsTrackUtils.trackPopup(fetchObserver.observer.owner.sensorParams);
		// This call comes after tracking so the owner learns the dialog is done, and the click
		// path does the same after it opens the link.
		fetchObserver.observer.owner.onDialogFinished();
	}

	@Override
	public void onCouponClick(String couponId) {
		fetchObserver.observer.owner.openLink(fetchObserver.observer.action.getLinkUrl());
		fetchObserver.observer.owner.sensorParams.setAction(fetchObserver.observer.owner.context.getString(R.string.popup_click));
		SensorsTrackUtils.trackPopup(fetchObserver.observer.owner.sensorParams);
		fetchObserver.observer.owner.onDialogFinished();
	}
}
