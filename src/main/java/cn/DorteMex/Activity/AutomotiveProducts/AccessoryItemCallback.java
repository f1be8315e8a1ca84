package cn.DorteMex.Activity.AutomotiveProducts;

import cn.DorteMex.util.LoadTimeObserver;
import cn.DorteMex.util.SensorsTrackUtils;

import java.util.Objects;

/**
 * Reports the measured load duration under the key "/accessory/item". It throws at once if
 * detailUI is null.
 */
public final class AccessoryItemCallback implements LoadTimeObserver.IdCallback {
    public final AutomotiveProductsDetialUI detailUI;

    public AccessoryItemCallback(AutomotiveProductsDetialUI detailUI) {
        this.detailUI = detailUI;
    }

    @Override
    public final void onDuration(long duration) {
        Objects.requireNonNull(detailUI);
        SensorsTrackUtils.trackPagePerformance("/accessory/item", duration);
    }
}
