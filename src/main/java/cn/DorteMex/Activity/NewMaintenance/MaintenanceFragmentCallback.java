package cn.DorteMex.Activity.NewMaintenance;

import cn.DorteMex.Activity.NewMaintenance.scroll.CarSelectView;
import cn.DorteMex.domain.PriviRaDetailModel;

/**
 * The optional tab (MaintenanceFragmentV4) tells MaintenanceActivityV4 about car changes made in
 * the tab, and asks it to have a car selected.
 */
class MaintenanceFragmentCallback implements CarSelectView {
    private final MaintenanceActivityV4 activity;

    MaintenanceFragmentCallback(MaintenanceActivityV4 activity) {
        this.activity = activity;
    }

    @Override
    public void onCarSelected(PriviRaDetailModel priviRaDetailModel) {
        activity.car = priviRaDetailModel;
    }

    @Override
    public void onCarAndCodeSelected(PriviRaDetailModel mPriviRaDetailModel, String shopCode) {
        activity.car = mPriviRaDetailModel;
        activity.activityID = shopCode;
        activity.getData();
    }

    @Override
    public void toSelectCar(String route) {
        activity.toSelectCar(route);
    }
}
