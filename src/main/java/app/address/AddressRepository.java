/*
 * Declares the address data operations: region, province, city, district and street lookups,
 * parsing of free or structured address text, and adding or editing a saved address. Each takes a
 * BaseRxActivity. queryRegion hands its result to a BaseObserver, while every other method returns
 * an Observable of a Response wrapper that the caller subscribes to.
 */
package app.address;

import cn.DorteMex.Activity.Address.bean.AddAddressData;
import cn.DorteMex.Activity.Address.bean.AddressCityData;
import cn.DorteMex.Activity.Address.bean.AddressDistrictData;
import cn.DorteMex.Activity.Address.bean.AddressProvinceData;
import cn.DorteMex.Activity.Address.bean.AddressStreetData;
import cn.DorteMex.Activity.Address.bean.ParseAddressData;
import cn.DorteMex.Activity.Address.bean.RegionByAddress;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.Response;

import java.util.List;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseObserver;

public interface AddressRepository {
    /**
     * Pushes its result into the supplied observer instead of returning a stream.
     */
    void queryRegion(BaseRxActivity rxAct, String districtId, String address,
                                   BaseObserver<RegionByAddress> observer);

    Observable<Response<List<AddressDistrictData>>> getDistrictList2(BaseRxActivity rxAct, String provinceId, String cityId);

    Observable<Response<ParseAddressData>> parseAddress(BaseRxActivity rxAct, String detail, String streetName, String districtId);

    /**
     * Street lookup is keyed by province, city and district names, while the city and district
     * lookups take ids.
     */
    Observable<Response<List<AddressStreetData>>> getStreetList2(BaseRxActivity rxAct, String provinceName, String cityName, String districtName);

    Observable<Response<ParseAddressData>> parseAddressText(BaseRxActivity rxAct, String text);

    Observable<Response<List<AddressProvinceData>>> getProvinceList2(BaseRxActivity rxAct);

    Observable<Response<List<AddressCityData>>> getCityList2(BaseRxActivity rxAct, String provinceId);


    Observable<Response<AddAddressData>> addAddress(BaseRxActivity rxAct, Address editAddress);

    Observable<Response<AddAddressData>> editAddress(BaseRxActivity rxAct, Address editAddress);

}
