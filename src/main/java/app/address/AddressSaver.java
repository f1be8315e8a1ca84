/*
 * Sends address-book requests to the /Addresses endpoints through the request machinery inherited
 * from BaseApi. Each method fills the shared params object and then calls requestAndExecute with
 * an endpoint path and the caller's callback. Most methods clear params first, so keys from an
 * earlier call on the same instance are not carried into the next request.
 */
package app.address;

import android.content.Context;

import api.base.BaseApi;
import api.base.RequestCallback;

import cn.DorteMex.domain.Address;
import cn.DorteMex.util.CarTextUtils;

public class AddressSaver extends BaseApi {


    public AddressSaver(Context con) {
        super(con);
    }
    // 保存地址
    public void addOrEditAddress(Address address, RequestCallback requestCallback) {
        // Copies each Address field into params under the server's key names. 'District' and
        // 'DistrictID' are capitalised, unlike the rest, and the street id and name are sent as
        // townId and townName.
        params.removeAll();
        params.put("addressId", address.getAddressID()); // ID
        params.put("addressDetail", address.getAddressDetail()); // 详细地址
        params.put("province", address.getProvince()); // 省名
        params.put("city", address.getCity()); // 市名
        params.put("District", address.getDistrict()); // 县名
        params.put("DistrictID", address.getDistrictID());
        params.put("cellphone", address.getCellphone());
        params.put("consignees", address.getConsignees());
        params.put("isDefaultAddress", address.getIsDefaultAddress().toString());
        params.put("provinceId", address.getProvinceID());
        params.put("cityId", address.getCityID());
        params.put("townId", address.getStreetId());
        params.put("townName", address.getStreet()); // 街道名
        // resetState() is called only in this method, after params are filled and before the
        // request is made.
        resetState();
        requestAndExecute("/Addresses/AddOrEditAddress", true, true, requestCallback);
    }

    public void getCityByProvinceId(int provinceId, boolean dialog, RequestCallback requestCallback) {
        params.removeAll();
        // Prefixing with "" turns the int into its decimal text, so 11 is sent as "11".
        params.put("provinceId", "" + provinceId);
        requestAndExecute("/Addresses/GetCityByProvinceId", true, dialog, requestCallback);
    }

    // 县地址
    public void getDistrictByCityId(int provinceId, int cityId, boolean dialog, RequestCallback requestCallback) {
        params.removeAll();
        params.put("provinceId", "" + provinceId);
        params.put("cityId", "" + cityId);
        requestAndExecute("/Addresses/GetDistrictByCityId", true, dialog, requestCallback);
    }

    // 省名
    public void getProvinces(boolean dialog, RequestCallback requestCallback) {
        // No parameters are cleared or added before this request, unlike the sibling methods.
        requestAndExecute("/Addresses/GetProvinces", true, dialog, requestCallback);
    }

    public void getRegionByAddress(String districtId, String address, boolean dialog, RequestCallback requestCallback) {
        params.removeAll();
        params.put("Address", address); // 地址
        // A null or empty districtId leaves DistrictId out, so the request carries only the
        // Address text.
        if (!CarTextUtils.isEmptyOrNull(districtId)) {
            params.put("DistrictId", "" + districtId);
        }
        requestAndExecute("/Addresses/GetRegionByAddress", true, dialog, requestCallback);
    }

    public void getStreetByDistrictName(String provinceName, String cityName, String districtName
            , boolean dialog, RequestCallback requestCallback) {
        params.removeAll();
        // The lookup goes by names rather than ids, and each name is sent as given.
        params.put("provinceName", provinceName);
        params.put("cityName", cityName);
        params.put("districtName", districtName);
        requestAndExecute("/Addresses/GetStreetByDistrictName", true, dialog, requestCallback);
    }
}
