/*
 * This cell shows battery logistics data. When it is added, it subscribes to the BATTERY_LOGISTIC
 * live data and caches the latest value. It pushes that value into the view right away if one is
 * bound, or later in bindView. Exposure is turned off.
 */
package cn.DorteMex.Activity.battery.ui.cell;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.battery.entity.BatteryLogisticsData;
import cn.DorteMex.Activity.battery.ui.module.BatteryLogisticModule;
import cn.DorteMex.Activity.battery.ui.view.BatteryLogisticView;

import com.dortemex.ui.component.cell.JsonBaseCell;

public class BatteryLogisticCell extends JsonBaseCell<BatteryLogisticView> {

    private BatteryLogisticsData batteryLogisticsData;

    @Override
    public boolean isExpose() {
        return false;
    }

    @Override
    public void onAdded() {
        super.onAdded();
        // The value is cached as well as pushed, because the view may not exist yet when data
        // arrives. A later bindView then shows the cached value.
        observeLiveData(BatteryLogisticModule.BATTERY_LOGISTIC, BatteryLogisticsData.class, data -> {
            batteryLogisticsData = data;
            if (cellView != null) {
                cellView.setBatteryCouponData(true, data);
            }
        });
    }

    @Override
    public void bindView(@NonNull BatteryLogisticView view) {
        super.bindView(view);
        // Before the first emission, the cached value is still null, and that null is passed to
        // the view.
        view.setBatteryCouponData(true, batteryLogisticsData);
    }
}
