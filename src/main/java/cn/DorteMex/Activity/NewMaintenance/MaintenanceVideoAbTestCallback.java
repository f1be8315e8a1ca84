package cn.DorteMex.Activity.NewMaintenance;

import cn.DorteMex.abtest.ABTestCallback;
import cn.DorteMex.ui.HomeState;

/**
 * Result of the "maintenancevideo" A/B test for MaintenanceActivityV4: group 1 turns the shared
 * flag on, any other group turns it off (as NewCarMaintenance does for the same test).
 */
class MaintenanceVideoAbTestCallback extends ABTestCallback {
    private final MaintenanceActivityV4 activity;

    MaintenanceVideoAbTestCallback(MaintenanceActivityV4 activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String groupName, int groupIndex) {
        HomeState.isCarInfoChecked = groupIndex == 1;
    }
}
