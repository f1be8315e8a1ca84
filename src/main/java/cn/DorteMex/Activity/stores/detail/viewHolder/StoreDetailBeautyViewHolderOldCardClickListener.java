/*
 * Forwards a click on a beauty annual-card entry to the view holder's listener, passing the
 * product, card and position captured at construction. It then records the click with the Sensors
 * Data tracker.
 */
package cn.DorteMex.Activity.stores.detail.viewHolder;

import android.view.View;

import cn.DorteMex.Activity.beauty.entity.BeautyAnnualCard;
import cn.DorteMex.Activity.stores.detail.listener.StoreDetailListener;
import cn.DorteMex.domain.store.BeautyItem;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class StoreDetailBeautyViewHolderOldCardClickListener implements View.OnClickListener {
    final StoreDetailBeautyViewHolderOld holder;
    final BeautyItem.ProductBean product;
    final BeautyAnnualCard annualCard;
    final int position;

    StoreDetailBeautyViewHolderOldCardClickListener(final StoreDetailBeautyViewHolderOld holder, final BeautyItem.ProductBean product, final BeautyAnnualCard annualCard, final int position) {
        this.holder = holder;
        this.product = product;
        this.annualCard = annualCard;
        this.position = position;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // The listener is read from the holder when the click happens, not when this object is
        // built, so it follows whatever the holder's field holds then. A null listener skips the
        // callback, but the click is still tracked.
        StoreDetailListener listener = holder.listener;
        if (listener != null)
            listener.onClickBeautyCard(product, annualCard, position);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
