package cn.DorteMex.Activity.battery;

import cn.DorteMex.Activity.battery.entity.CityEntity;
import cn.DorteMex.Activity.battery.entity.DistrictEntity;
import cn.DorteMex.Activity.battery.entity.ProvinceEntity;
import cn.DorteMex.Activity.battery.widget.ChooseLocationDialog;
import cn.DorteMex.util.TrackUtil;

/**
 * Region picked in the old battery page's location dialog: the page takes the names (the city
 * stands in for a missing district), shows them and reloads its batteries, as a located region
 * does.
 */
class LocationSelectedListener implements ChooseLocationDialog.OnLocationSelectedListener {

    private final StorageBatteryOldFragment fragment;

    LocationSelectedListener(StorageBatteryOldFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelected(ProvinceEntity province, CityEntity city, DistrictEntity district) {
        String provinceName = province != null ? province.getProvinceName() : fragment.province;
        String cityName = city != null ? city.getCityName() : fragment.city;
        String districtName = district != null ? district.getDistrictName() : cityName;
        TrackUtil.reportBatteryCityConfirm(fragment.carDetail, provinceName, cityName, districtName);
        fragment.applyLocation(cityName, provinceName, districtName);
    }

    @Override
    public void onCancel() {
        TrackUtil.reportBatteryCitySelectCancel(fragment.carDetail);
    }
}
