package cn.DorteMex.Activity.battery;

import android.os.Bundle;
import android.os.Message;

import cn.dortemex.baseutility.util.LocationModelIF;

/**
 * Location result of the old battery page (StorageBatteryOldFragment), posted to its
 * LocationHandler: REQUEST_CODE_SEVEN with "city", "province" and "district" in the data bundle, or
 * REQUEST_CODE_EIGHT when locating failed. Dropped when the handler is not set.
 */
class BatteryLocationListener implements LocationModelIF.LocationFinishListener {

    private final StorageBatteryOldFragment fragment;

    BatteryLocationListener(StorageBatteryOldFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocationOK(String province, String city, String district) {
        Message msg = new Message();
        msg.what = StorageBatteryOldFragment.REQUEST_CODE_SEVEN;
        Bundle bundle = new Bundle();
        bundle.putString("city", city);
        bundle.putString("province", province);
        bundle.putString("district", district);
        msg.setData(bundle);
        if (fragment.locationHandler != null) {
            fragment.locationHandler.sendMessage(msg);
        }
    }

    @Override
    public void onLocationError() {
        Message msg = new Message();
        msg.what = StorageBatteryOldFragment.REQUEST_CODE_EIGHT;
        if (fragment.locationHandler != null) {
            fragment.locationHandler.sendMessage(msg);
        }
    }
}
