package cn.DorteMex.Activity.battery;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.dortemex.baseutility.util.LocationUtil;

/**
 * Location result of the storage battery page, posted to its MessageHandler: MSG_LOCATION_OK with
 * "city", "province" and "district" in the data bundle, or MSG_LOCATION_ERROR. Dropped when the
 * handler is not set.
 */
class LocationCallback implements LocationUtil.LocationCallback2 {

    private final StorageBatteryActivity activity;

    LocationCallback(StorageBatteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationOK(String city, String province, String district) {
        post(activity.mHandler, StorageBatteryActivity.MSG_LOCATION_OK, city, province, district);
    }

    @Override
    public void onLocationError() {
        post(activity.mHandler, StorageBatteryActivity.MSG_LOCATION_ERROR, null, null, null);
    }

    /**
     * Sends what to the handler, with the place (null ones when locating failed) in the data bundle.
     */
    static void post(Handler handler, int what, String city, String province, String district) {
        Message msg = new Message();
        msg.what = what;
        Bundle bundle = new Bundle();
        bundle.putString("city", city);
        bundle.putString("province", province);
        bundle.putString("district", district);
        msg.setData(bundle);
        if (handler != null) {
            handler.sendMessage(msg);
        }
    }
}
