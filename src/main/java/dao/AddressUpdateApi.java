package dao;

import android.content.Context;

import cn.DorteMex.Dao.Address.AddressDao;
import cn.DorteMex.Dao.Base.ApiCallback;
import cn.DorteMex.domain.Address;

/**
 * 地址相关接口：AddressDao 的请求，结果以 ApiCallback 回调
 */
public class AddressUpdateApi extends AddressDao {

    public AddressUpdateApi(Context context) {
        super(context);
    }

    /**
     * 新增或修改收货地址
     */
    public void updateAddress(Address address, ApiCallback callback) {
        saveAddress(address, ApiCallback.toIresponse(callback));
    }

    /**
     * 获取省级地址
     */
    public void loadProvince(boolean show, ApiCallback callback) {
        getProvinces(show, ApiCallback.toIresponse(callback));
    }

    /**
     * 根据省级地址获取城市
     */
    public void loadCity(int provinceId, boolean show, ApiCallback callback) {
        getCitiesByProvince(provinceId, show, ApiCallback.toIresponse(callback));
    }

    /**
     * 根据城市获取区县
     */
    public void loadDistrict(int provinceId, int cityId, boolean show, ApiCallback callback) {
        getDistrictsByCity(provinceId, cityId, show, ApiCallback.toIresponse(callback));
    }

    /**
     * 根据省市区名称获取街道
     */
    public void loadStreet(String provinceName, String cityName, String districtName, boolean show, ApiCallback callback) {
        getStreetsByDistrict(provinceName, cityName, districtName, show, ApiCallback.toIresponse(callback));
    }

    /**
     * 根据地址解析四级地址
     *
     * @param districtId 区县ID，可为空
     */
    public void loadRegionByAddress(String districtId, String address, boolean show, ApiCallback callback) {
        getRegionByAddress(districtId, address, show, ApiCallback.toIresponse(callback));
    }
}
