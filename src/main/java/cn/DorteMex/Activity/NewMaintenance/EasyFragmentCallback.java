package cn.DorteMex.Activity.NewMaintenance;

import cn.DorteMex.Activity.NewMaintenance.process.ProcessSwitchListener;
import cn.DorteMex.domain.PriviRaDetailModel;

/**
 * The easy (package) tab asks MaintenanceActivityV4 to switch flow: "optional" turns the pager to
 * the optional tab (index 0), any other flow to the easy tab (index 1).
 */
class EasyFragmentCallback implements ProcessSwitchListener {
    private final MaintenanceActivityV4 activity;

    EasyFragmentCallback(MaintenanceActivityV4 activity) {
        this.activity = activity;
    }

    @Override
    public void switchToOtherProcess(String tagName, PriviRaDetailModel mCarTrim) {
        activity.mViewpager.setCurrentItem("optional".equals(tagName) ? 0 : 1);
    }
}
