package cn.DorteMex.Activity.battery;

import listener.RequestSchemeListener;

/**
 * Scene marketing ("hawk eye") dialog of StorageBatteryABActivity: each callback acts only while
 * the shown battery page allows the dialog, as StorageBatteryNewActivity's listener does.
 */
class HawkEyeDialogListener implements RequestSchemeListener {

    private final StorageBatteryABActivity activity;

    HawkEyeDialogListener(StorageBatteryABActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onProductLeave() {
        if (activity.canShowHawkEyeDialog() && activity.mSceneMarketingManager != null) {
            return activity.mSceneMarketingManager.canShowDialog();
        }
        return false;
    }

    @Override
    public void onProductEnter() {
        if (activity.canShowHawkEyeDialog() && activity.mSceneMarketingManager != null) {
            activity.mSceneMarketingManager.showDialog();
        }
    }

    @Override
    public void onProductStay() {
        if (activity.canShowHawkEyeDialog() && activity.mSceneMarketingManager != null) {
            activity.mSceneMarketingManager.dismissDialog();
        }
    }
}
