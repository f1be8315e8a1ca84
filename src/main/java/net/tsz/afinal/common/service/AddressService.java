package net.tsz.afinal.common.service;

import cn.DorteMex.Activity.Address.bean.ABTestData;
import cn.DorteMex.Activity.Address.bean.AddAddressData;
import cn.DorteMex.Activity.Address.bean.AddressCityData;
import cn.DorteMex.Activity.Address.bean.AddressDistrictData;
import cn.DorteMex.Activity.Address.bean.AddressProvinceData;
import cn.DorteMex.Activity.Address.bean.AddressStreetData;
import cn.DorteMex.Activity.Address.bean.ParseAddressData;
import cn.DorteMex.Activity.Address.bean.RegionByAddress;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.Response;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 地址信息相关
 */
public interface AddressService {

    /**
     * 获取省列表
     */
    @Headers("black_box: sync")
    @POST("/Addresses/GetProvinces")
    Observable<Response<List<AddressProvinceData>>> getProvinceList();

    /**
     * 获取市列表
     */
    @FormUrlEncoded
    @Headers("black_box: sync")
    @POST("/Addresses/GetCityByProvinceId")
    Observable<Response<List<AddressCityData>>> getCityList(@FieldMap Map<String, Object> params);

    /**
     * 获取区列表
     */
    @FormUrlEncoded
    @Headers("black_box: sync")
    @POST("/Addresses/GetDistrictByCityId")
    Observable<Response<List<AddressDistrictData>>> getDistrictList(@FieldMap Map<String, Object> params);

    /**
     * 获取街道列表
     */
    @FormUrlEncoded
    @Headers("black_box: sync")
    @POST("/Addresses/GetStreetByDistrictName")
    Observable<Response<List<AddressStreetData>>> getStreetList(@FieldMap Map<String, Object> params);

    /**
     * 地址解析
     */
    @Headers("black_box: sync")
    @POST("/cl-base-region-query/address/parse")
    Observable<Response<ParseAddressData>> getParseAddress(@Body RequestBody requestBody);


    /**
     * 获取地址AB测试数据
     */
    @Headers("black_box: sync")
    @POST("/cl-base-region-query/address/userAddressAb")
    Observable<Response<ABTestData>> getRegionAddress();

    /**
     * 地址匹配
     */
    @FormUrlEncoded
    @Headers("black_box: sync")
    @POST("/Addresses/GetRegionByAddress")
    Observable<RegionByAddress> getRegionByAddress(@FieldMap Map<String, Object> params);

    /**
     * 获取地址信息
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "authType: oauth"})
    @POST
    Observable<retrofit2.Response<ResponseBody>> getAddressMessage(@Url String url,
                                                                    @Body RequestBody requestBody);

    /**
     * 添加地址
     */
    @Headers({"black_box: sync"})
    @POST("/cl-user-info-site/userAddress/createAddress")
    Observable<Response<AddAddressData>> getADDAddress(@Body RequestBody requestBody);

    /**
     * 地址列表
     */
    @Headers({"black_box: sync"})
    @POST("/cl-user-info-site/userAddress/getAddressListByUserId")
    Observable<Response<List<Address>>> getAddressList();

    /**
     * 街道解析
     */
    @Headers({"black_box: sync"})
    @POST("/cl-base-region-query/address/parseStreet")
    Observable<Response<ParseAddressData>> getRegionAddress(@Body RequestBody requestBody);

    /**
     * 删除地址
     */
    @Headers({"black_box: sync"})
    @POST("/cl-user-info-site/userAddress/removeAddress")
    Observable<Response> getDeleteAddress(@Body RequestBody requestBody);

    /**
     * 设置默认地址
     */
    @Headers({"black_box: sync"})
    @POST("/cl-user-info-site/userAddress/setDefaultAddress")
    Observable<Response> getDefaultAddress(@Body RequestBody requestBody);

    /**
     * 修改地址
     */
    @Headers({"black_box: sync"})
    @POST("/cl-user-info-site/userAddress/updateAddress")
    Observable<Response<AddAddressData>> getEditorAddress(@Body RequestBody requestBody);
}
