package cn.DorteMex.Activity.battery;

import android.text.TextUtils;

import cn.DorteMex.Activity.battery.entity.CityEntity;
import cn.DorteMex.Activity.battery.entity.DistrictEntity;
import cn.DorteMex.Activity.battery.entity.ProvinceEntity;
import cn.DorteMex.Activity.battery.widget.ChooseLocationDialog;
import cn.DorteMex.util.TrackUtil;

/**
 * Region picked in the storage battery page's location dialog: the page takes the names, shows the
 * district (the city stands in when there is none, so the region still counts as precise) and
 * reloads its batteries.
 */
class ChooseLocationListener implements ChooseLocationDialog.OnLocationSelectedListener {

    private final StorageBatteryActivity activity;

    ChooseLocationListener(StorageBatteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(ProvinceEntity province, CityEntity city, DistrictEntity district) {
        if (province != null) {
            activity.mProvince = province.getProvinceName();
        }
        if (city != null) {
            activity.mCity = city.getCityName();
        }
        if (district != null) {
            activity.mDistrict = district.getDistrictName();
        } else {
            activity.mDistrict = activity.mCity;
        }
        if (!TextUtils.isEmpty(activity.mDistrict)) {
            activity.mTvLocation.setText(activity.mDistrict);
        }
        TrackUtil.reportBatteryCityConfirm(activity.mCarModel, activity.mProvince, activity.mCity, activity.mDistrict);
        activity.initData(false);
    }

    @Override
    public void onCancel() {
        TrackUtil.reportBatteryCitySelectCancel(activity.mCarModel);
    }
}
