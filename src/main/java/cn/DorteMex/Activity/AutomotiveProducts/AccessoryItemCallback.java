/*
 * Timer callback: when a load timer finishes, it sends the measured duration to page-performance
 * analytics under the route "/accessory/item". The detail screen reference is only null-checked
 * and is not otherwise used.
 */
package cn.DorteMex.Activity.AutomotiveProducts;

import cn.DorteMex.util.LoadTimeObserver;
import cn.DorteMex.util.SensorsTrackUtils;

import java.util.Objects;

public final class AccessoryItemCallback implements LoadTimeObserver.TimerListener {
    public final AutomotiveProductsDetialUI detailUI;

    public AccessoryItemCallback(AutomotiveProductsDetialUI detailUI) {
        this.detailUI = detailUI;
    }

    @Override
    public final void onFinished(long duration) {
        Objects.requireNonNull(detailUI);
        SensorsTrackUtils.trackPagePerformance("/accessory/item", duration);
    }
}
