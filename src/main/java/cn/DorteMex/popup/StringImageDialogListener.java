/*
 * Handles the close and click callbacks for the text-and-image dialog (action type 1) that
 * StringPopupObserver builds, and both track through the owner's sensorParams before reporting the
 * dialog finished.
 */
package cn.DorteMex.popup;

import android.os.Bundle;

import androidx.annotation.NonNull;

import app.core.support.LoginHelper;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.util.SensorsTrackUtils;
import cn.DorteMex.widget.pop.CouponClickListener;

import com.core.android.R;

class StringImageDialogListener implements CouponClickListener {

	@NonNull
	private final StringPopupObserver observer;

	StringImageDialogListener(@NonNull StringPopupObserver observer) {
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
		// When the tracked page is "/home", the link opens as a page with a sceneFlag bundle of
		// homePopup; any other page, including a null page URL, opens it as a plain URL.
		if ("/home".equals(observer.owner.sensorParams.getPageUrl())) {
			Bundle sceneFlag = StringUtils.bundleOf("sceneFlag", "homePopup");
			LoginHelper.getInstance().openPage(observer.owner.context, observer.action.getLinkUrl(), sceneFlag);
		} else
			LoginHelper.getInstance().openUrl(observer.owner.context, observer.action.getLinkUrl());

		observer.owner.sensorParams.setAction(observer.owner.context.getString(R.string.popup_click));
		SensorsTrackUtils.trackPopup(observer.owner.sensorParams);
		observer.owner.onDialogFinished();
	}
}
