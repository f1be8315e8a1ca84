package cn.DorteMex.Activity.NewMaintenance;

import cn.DorteMex.widget.dialogfragment.NumKeyboardDialogFragment;

/**
 * Mileage keyboard of MaintenanceActivityV4: the typed value is shown at once; a confirmed value
 * that differs from the car's is sent to the server, whose answer arrives in
 * setUpdateMileageResult.
 */
class MileageInputCallback implements NumKeyboardDialogFragment.OnInputListener {
    private final MaintenanceActivityV4 activity;

    MileageInputCallback(MaintenanceActivityV4 activity) {
        this.activity = activity;
    }

    @Override
    public void onInput(String result, boolean confirmed) {
        if (activity.isFinishing() || activity.car == null) {
            return;
        }
        activity.tvDistance.setText(result);
        activity.setCarDistanceStatus();
        if (confirmed && !result.equals(activity.car.getTripDistance())) {
            activity.mMaintenancePresenter.updateMileage(activity, result, activity.car.getVehicleID());
        }
    }
}
