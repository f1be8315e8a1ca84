/*
 * Wraps the address endpoints: saveAddress sends a full Address, and five lookups fetch provinces,
 * cities of a province, districts of a city, streets by district names and a region for a
 * free-text address. Each method empties the params map inherited from BaseHttpRequest, fills in
 * only its own keys and then starts the request with the caller's ResponseCallback, so all calls
 * on one instance share that map. saveAddress goes through requestSignedCallback and then
 * requester.requestLd(); the lookups use requestLdCallback and pass the caller's showLoading flag.
 */
package app.address2;

import android.content.Context;

import cn.DorteMex.domain.Address;
import cn.DorteMex.util.TextUtil;

import app.net2.BaseHttpRequest;
import app.net2.ResponseCallback;

public class AddressService2 extends BaseHttpRequest {

    public AddressService2(Context context) {
        super(context);
    }

    /**
     * Each Address field goes under its own key; townId and townName carry the street id and the
     * street name. Map keys are case-sensitive, so District and DistrictID keep their capitals as
     * written. getIsDefaultAddress() must not be null, as toString() is called on it directly.
     */
    public void saveAddress(Address address, ResponseCallback responseCallback)  {
        params.removeAll();
        params.put("addressId",address.getAddressID());
        params.put("addressDetail",address.getAddressDetail());
        params.put("province",address.getProvince());
        params.put("city",address.getCity());
        params.put("District",address.getDistrict());
        params.put("DistrictID",address.getDistrictID());
        params.put("cellphone",address.getCellphone());
        params.put("consignees",address.getConsignees());
        params.put("isDefaultAddress",address.getIsDefaultAddress().toString());
        params.put("provinceId", address.getProvinceID());
        params.put("cityId", address.getCityID());
        params.put("townId", address.getStreetId());
        params.put("townName", address.getStreet());
        // Only this save path signs its params (timestamp, nonce) before sending; the lookup calls send their
        // parameters as they are.
        requestSignedCallback("/cl-user-info-site/Addresses/AddOrEditAddress", true, true,responseCallback);
        // requestLd() follows the signed setup here; none of the lookup methods makes this second
        // call.
        requester.requestLd();
    }

    public void loadProvinces(boolean showLoading, ResponseCallback responseCallback) {
        // Clears values left over from an earlier call in the shared map.
        params.removeAll();
        requestLdCallback("/Addresses/GetProvinces", true,showLoading, responseCallback);
    }

    public void loadCitiesByProvince(int provinceId, boolean showLoading, ResponseCallback responseCallback) {
        params.removeAll();
        // Int ids become strings by concatenation, e.g. provinceId 11 is sent as "11".
        params.put("provinceId", "" + provinceId);
        requestLdCallback("/Addresses/GetCityByProvinceId", true, showLoading, responseCallback);
    }

    public void loadDistricts(int provinceId, int cityId, boolean showLoading, ResponseCallback responseCallback) {
        params.removeAll();
        params.put("provinceId", "" + provinceId);
        params.put("cityId", "" + cityId);
        requestLdCallback("/Addresses/GetDistrictByCityId", true, showLoading, responseCallback);
    }

    public void loadRegionByAddress(String districtId, String address, boolean showLoading, ResponseCallback responseCallback) {
        params.removeAll();
        params.put("Address",address);
        // DistrictId is left out when districtId is blank, so only the Address text is sent.
        if (!TextUtil.isBlankText(districtId)) {
            params.put("DistrictId", "" + districtId);
        }
        requestLdCallback("/Addresses/GetRegionByAddress", true, showLoading, responseCallback);
    }

    public void loadStreetsByDistrict(String provinceName,String cityName,String districtName, boolean showLoading, ResponseCallback responseCallback) {
        params.removeAll();
        params.put("provinceName", provinceName);
        params.put("cityName", cityName);
        params.put("districtName", districtName);
        requestLdCallback("/Addresses/GetStreetByDistrictName", true, showLoading, responseCallback);
    }
}
