package config;

import cn.DorteMex.location.request.AddressSyncRequest;
import cn.dortemex.baseutility.util.LocationHelper;

import com.baidu.location.BDLocation;

/**
 * Location data sent along with a report-only reverse-geocoding request.
 */
public class LocationConfig {

    /**
     * The region of the current location, taken from the values LocationHelper holds.
     */
    public static AddressSyncRequest isOnlySyncData() {
        AddressSyncRequest request = new AddressSyncRequest();
        request.setAdCode(LocationHelper.areaCode);
        request.setProvinceId(LocationHelper.provinceId);
        request.setProvinceName(LocationHelper.province);
        request.setCityId(LocationHelper.cityId);
        request.setCityName(LocationHelper.city);
        request.setDistrictId(LocationHelper.districtId);
        request.setDistrictName(LocationHelper.district);
        request.setDetail(LocationHelper.detailAddress);
        request.setTown(LocationHelper.township);
        request.setStreetName(LocationHelper.street);
        return request;
    }

    /**
     * The region of a fresh location fix, as the Baidu SDK reports it; region ids are left to the
     * server.
     */
    public static AddressSyncRequest isOnlySyncData(BDLocation location) {
        AddressSyncRequest request = new AddressSyncRequest();
        request.setAdCode(location.getAdCode());
        request.setProvinceName(location.getProvince());
        request.setCityName(location.getCity());
        request.setDistrictName(location.getDistrict());
        request.setDetail(location.getAddrStr());
        request.setTown(location.getTown());
        request.setStreetName(location.getStreet());
        request.setStreetNumber(location.getStreetNumber());
        return request;
    }
}
