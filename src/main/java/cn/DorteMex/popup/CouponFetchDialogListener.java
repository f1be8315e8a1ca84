/*
 * Handles the close and click callbacks for the coupon dialog shown after a successful coupon
 * fetch, reaching the manager, its tracking params and the action through the CouponFetchObserver
 * that built the dialog.
 */
package cn.DorteMex.popup;

import androidx.annotation.NonNull;

import cn.DorteMex.util.SensorsTrackUtils;
import cn.DorteMex.widget.pop.CouponClickListener;

import com.core.android.R;

class CouponFetchDialogListener implements CouponClickListener {

    @NonNull
    private final CouponFetchObserver fetchObserver;

    CouponFetchDialogListener(@NonNull CouponFetchObserver fetchObserver) {
        this.fetchObserver = fetchObserver;
    }

    @Override
    public void onClose() {
        fetchObserver.timer.owner.sensorParams.setAction(fetchObserver.timer.owner.context.getString(R.string.popup_close));
        SensorsTrackUtils.trackPopup(fetchObserver.timer.owner.sensorParams);
    }

    @Override
    public void onCouponClick(String couponId) {
        // Opens the action's link before tracking, then reports the click with the rest of
        // sensorParams left as it was set.
        fetchObserver.timer.owner.openLink(fetchObserver.action.getLinkUrl());
        fetchObserver.timer.owner.sensorParams.setAction(fetchObserver.timer.owner.context.getString(R.string.popup_click));
        SensorsTrackUtils.trackPopup(fetchObserver.timer.owner.sensorParams);
    }
}
