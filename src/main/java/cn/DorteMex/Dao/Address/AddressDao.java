/*
 * Builds request parameters for address calls and sends each call through the request helpers
 * inherited from BaseDao. The calls cover saving an address and looking up provinces, cities,
 * districts, streets and a region from a text address. Every method first empties the shared
 * params field, then fills it, then sends it, so the map holds only the current call's values.
 * Results come back only through the given Iresponse.
 */
package cn.DorteMex.Dao.Address;

import android.content.Context;

import cn.DorteMex.Dao.Base.BaseDao;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.domain.Address;
import cn.DorteMex.util.StringUtil;

/**
 * 负责与地址相关内容交互的Dao层
 */
public class AddressDao extends BaseDao {
    public AddressDao(Context context){
        super(context);
    }

    /**
     * Maps each Address field onto its form key, with the street values going under townId and
     * townName. getIsDefaultAddress() is converted with toString(), so a null value there throws
     * before anything is sent. Only this method calls resetTaskFlags before queueing, and it
     * always passes true for both flags.
     */
    public void saveAddress(Address address, final Iresponse iresponse){
        params.removeAll();
        params.put("addressId", address.getAddressID());
        params.put("addressDetail", address.getAddressDetail());
        params.put("province", address.getProvince());
        params.put("city", address.getCity());
        params.put("District", address.getDistrict());
        params.put("DistrictID", address.getDistrictID());
        params.put("cellphone", address.getCellphone());
        params.put("consignees", address.getConsignees());
        params.put("isDefaultAddress", address.getIsDefaultAddress().toString());
        params.put("provinceId", address.getProvinceID());
        params.put("cityId", address.getCityID());
        params.put("townId", address.getStreetId());
        params.put("townName", address.getStreet());
        resetTaskFlags();
        this.requestAndQueue("/Addresses/AddOrEditAddress",true, true, iresponse);
    }
    /**
     * 根据地址获取四级地址，可选区域ID获取
     * @param districtId    区县ID，如果为空或无请填null
     * @param address        getRegionByAddress时的地址字符串,无用不填
     * @param iresponse   回调接口
     */
    public void getRegionByAddress(String districtId, final String address, final boolean show, final Iresponse iresponse){
        params.removeAll();
        params.put("Address", address);
        // DistrictId is added only for a non-blank id, so the lookup can run from the address text
        // alone. The address itself is put even when it is null.
        if (!StringUtil.isBlank(districtId))
            params.put("DistrictId", districtId + "");
        this.requestAndQueue("/Addresses/GetRegionByAddress", true, show,iresponse);
    }
    /**
     * 获取省级地址
     * @param iresponse     回调接口
     */
    public void getProvinces(boolean show, final Iresponse iresponse){
        // Clears values left over from an earlier call on this instance.
        params.removeAll();
        this.requestAndQueue("/Addresses/GetProvinces", true,show, iresponse);
    }
    /**
     * 根据省级地址获取所有城市地址
     * @param provinceId    省级地址ID
     * @param iresponse     回调接口
     */
    public void getCitiesByProvince(int provinceId, boolean show, final Iresponse iresponse){
        params.removeAll();
        // The int id is sent as its decimal text, for example 11 becomes "11".
        params.put("provinceId", provinceId + "");
        this.requestAndQueue("/Addresses/GetCityByProvinceId",true, show, iresponse);

    }
    /**
     * 根据城市地址获取区级地址列表
     * @param provinceId    省级地址ID
     * @param cityId        城市下拉级地址ID
     * @param iresponse     回调接口
     */
    public void getDistrictsByCity(int provinceId, int cityId, boolean show, final Iresponse iresponse){
        params.removeAll();
        params.put("provinceId", provinceId + "");
        params.put("cityId", cityId + "");
        this.requestAndQueue("/Addresses/GetDistrictByCityId", true, show, iresponse);
    }

    public void getStreetsByDistrict(String provinceId, String cityId, String districtId, boolean show, final Iresponse iresponse){
        params.removeAll();
        // The three values are sent under the provinceName, cityName and districtName keys.
        params.put("provinceName", provinceId);
        params.put("cityName", cityId);
        params.put("districtName", districtId);
        this.requestAndQueue("/Addresses/GetStreetByDistrictName", true, show, iresponse);
    }
}
