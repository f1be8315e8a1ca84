/*
 * Handles the refreshed car list fetched after the user confirms a mileage change on
 * CarMaintenanceAddListActivity. On success it replaces activity.car with the entry whose PKID
 * matches, posts a MaintenanceRecordUpdateDistanceEvent on the default EventBus, and closes the
 * activity with RESULT_OK. A failure also closes with RESULT_OK but posts no event. Both paths
 * first dismiss the loading dialog that showChangeDistanceDialog opened.
 */
package cn.DorteMex.Activity.Maintenance;

import android.app.Activity;
import android.text.TextUtils;

import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceRecordUpdateDistanceEvent;
import cn.DorteMex.Activity.NewMaintenance.callback.ApiResCallback;
import cn.DorteMex.domain.PriviRaDetailModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

class DistanceUpdateCallback extends ApiResCallback<List<PriviRaDetailModel>> {

    final CarMaintenanceAddListActivity activity;

    DistanceUpdateCallback(final CarMaintenanceAddListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<PriviRaDetailModel> cars) {
        activity.loadingDialog.dismiss();
        if (cars != null && cars.size() > 0) {
            for (PriviRaDetailModel car : cars) {
                // A null entry is skipped, and the search goes on with the next car.
                if (car == null) {
                    continue;
                }
                // TextUtils.equals treats two null PKIDs as equal. With no match, activity.car
                // stays as it was, and the event carries the old car.
                if (TextUtils.equals(car.getPKID(), activity.car.getPKID())) {
                    activity.car = car;
                    break;
                }
            }
        }
        // 发送里程更新事件
        EventBus.getDefault().post(new MaintenanceRecordUpdateDistanceEvent(activity.car));
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onFailure(String message) {
        activity.loadingDialog.dismiss();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

}
