package cn.DorteMex.Activity.battery;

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
        LocationCallback.post(fragment.locationHandler, StorageBatteryOldFragment.REQUEST_CODE_SEVEN, city, province, district);
    }

    @Override
    public void onLocationError() {
        LocationCallback.post(fragment.locationHandler, StorageBatteryOldFragment.REQUEST_CODE_EIGHT, null, null, null);
    }
}
