/*
 * Builds the address requests against AddressService through RetrofitManager and wraps each reply
 * in RxJava. The lookup calls send a HashMap of parameters through RetrofitManager instance 1.
 * Parsing, adding and editing serialize a post bean to a JSON RequestBody and go through instance
 * 9. Every stream is composed with BaseObserverSchedulers.applySchedulers for the calling activity
 * and then observed on the Android main thread. Only queryRegion subscribes by itself; the other
 * methods return Observables that the caller must subscribe to.
 */
package app.address;

import cn.DorteMex.Activity.Address.bean.AddAddressData;
import cn.DorteMex.Activity.Address.bean.AddressCityData;
import cn.DorteMex.Activity.Address.bean.AddressDistrictData;
import cn.DorteMex.Activity.Address.bean.AddressEditorPostData;
import cn.DorteMex.Activity.Address.bean.AddressProvinceData;
import cn.DorteMex.Activity.Address.bean.AddressStreetData;
import cn.DorteMex.Activity.Address.bean.ParseAddressData;
import cn.DorteMex.Activity.Address.bean.ParseAddressPostData;
import cn.DorteMex.Activity.Address.bean.RegionAddressPostData;
import cn.DorteMex.Activity.Address.bean.RegionByAddress;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.Response;
import cn.DorteMex.util.TextUtil;

import java.util.HashMap;
import java.util.List;

import contract.AddressContract;

import cn.dortemex.baseutility.util.JsonUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.AddressService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 关于地址的地址库
 *
 */
public class AddressRepositoryImpl implements AddressContract.AddressModel {

    @Override
    public void queryRegion(BaseRxActivity rxAct, String district, String address, BaseObserver<RegionByAddress> observer) {
        // Capacity 0 only sets the starting table size; the map grows as keys are added.
        HashMap<String, Object> params = new HashMap<>(0);
        params.put("Address", address);
        // DistrictId is sent only when district is not blank, so a blank district sends a map that
        // holds just the Address key.
        if (!TextUtil.isBlankText(district)) {
            params.put("DistrictId", "" + district);
        }
        // This stream is not returned. RxSchedulers.subscribeObserveMain adds the main-thread hop
        // and subscribes observer at once, so each call fires its request right away.
        Observable observable = RetrofitManager
                .getInstance(1)
                .createService(AddressService.class)
                .getRegionByAddress(params)
                .compose(BaseObserverSchedulers.applySchedulers(rxAct));
        //请求服务并更新视图层
        RxSchedulers.subscribeObserveMain(observable, observer);
    }

    @Override
    public Observable<Response<List<AddressDistrictData>>> getDistrictList2(BaseRxActivity rxAct, String provinceId, String cityId) {
        // A null activity yields null instead of an Observable, so callers must check the result
        // before subscribing. The street, province and city lookups have the same guard;
        // queryRegion, parseAddress, parseAddressText, addAddress and editAddress do not.
        if (rxAct == null) return null;
        HashMap<String, Object> params = new HashMap<>(0);
        params.put("provinceId", provinceId);
        params.put("cityId", cityId);
        // observeOn comes after the applySchedulers transformer, so downstream operators and the
        // subscriber run on the main thread, whichever thread the transformer delivers on.
        return RetrofitManager
                .getInstance(1)
                .createService(AddressService.class)
                .getDistrictList(params)
                .compose(BaseObserverSchedulers.applySchedulers(rxAct))
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Response<ParseAddressData>> parseAddress(BaseRxActivity rxAct, String detail, String streetName, String districtId) {

        // The three fields go into a JSON body rather than a parameter map, and arguments are
        // handed to the bean unchanged.
        RegionAddressPostData data = new RegionAddressPostData();
        data.setDetail(detail);
        data.setDistrictId(districtId);
        data.setStreetName(streetName);
        // Uses an explicit UTF-8 JSON media type; parseAddressText, addAddress and editAddress
        // build their bodies the same way.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(data));
        return RetrofitManager
                .getInstance(9)
                .createService(AddressService.class)
                .getRegionAddress(requestBody)
                .compose(BaseObserverSchedulers.<Response<ParseAddressData>>applySchedulers(rxAct))
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Response<List<AddressStreetData>>> getStreetList2(BaseRxActivity rxAct, String provinceName, String cityName, String districtName) {
        if (rxAct == null) return null;

        HashMap<String, Object> params = new HashMap<>(0);
        params.put("provinceName", provinceName);
        params.put("cityName", cityName);

        // createWithDistrictId puts districtName into params and then creates the service. This
        // happens while the call target is evaluated, before getStreetList(params) runs, so the
        // request carries all three keys: {provinceName, cityName} becomes {provinceName,
        // cityName, districtName}. The helper returns Object, hence the cast.
        return ((AddressService) RetrofitServiceHelper
                .createWithDistrictId(params, "districtName", districtName, 1, AddressService.class))
                .getStreetList(params)
                .compose(BaseObserverSchedulers.applySchedulers(rxAct))
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Response<ParseAddressData>> parseAddressText(BaseRxActivity rxAct, String text) {

        // The free text is wrapped in a one-field bean so the service receives it as JSON rather
        // than as a raw string.
        ParseAddressPostData data = new ParseAddressPostData();
        data.setText(text);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(data));
        return RetrofitManager
                .getInstance(9)
                .createService(AddressService.class)
                .getParseAddress(requestBody)
                .compose(BaseObserverSchedulers.<Response<ParseAddressData>>applySchedulers(rxAct))
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Response<List<AddressProvinceData>>> getProvinceList2(BaseRxActivity rxAct) {
        // Unlike the other lookups, this one sends no parameter map.
        if (rxAct == null) return null;
        return RetrofitManager
                .getInstance(1)
                .createService(AddressService.class)
                .getProvinceList()
                .compose(BaseObserverSchedulers.applySchedulers(rxAct))
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Response<List<AddressCityData>>> getCityList2(BaseRxActivity rxAct, String provinceId) {
        if (rxAct == null) return null;
        HashMap<String, Object> params = new HashMap<>(0);
        params.put("provinceId", provinceId);
        return RetrofitManager
                .getInstance(1)
                .createService(AddressService.class)
                .getCityList(params)
                .compose(BaseObserverSchedulers.applySchedulers(rxAct))
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Response<AddAddressData>> addAddress(BaseRxActivity rxAct, Address editAddress) {
        // editAddress must not be null because its getters are called directly. District values
        // map to the bean's area fields and street values to its town fields. editAddress repeats
        // this mapping, so a field change must be made in both methods.
        AddressEditorPostData data = new AddressEditorPostData();
        data.setAddressDetail(editAddress.getAddressDetail());
        data.setAddressId(editAddress.getAddressID());
        data.setAreaId(editAddress.getDistrictID());
        data.setAreaName(editAddress.getDistrict());
        data.setCityId(editAddress.getCityID());
        data.setCityName(editAddress.getCity());
        data.setConsignee(editAddress.getConsignees());
        data.setMobile(editAddress.getCellphone());
        data.setProvinceId(editAddress.getProvinceID());
        data.setProvinceName(editAddress.getProvince());
        data.setTownId(editAddress.getStreetId());
        data.setTownName(editAddress.getStreet());
        data.setDefaulted(editAddress.getIsDefaultAddress());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(data));
        // Only the endpoint differs from editAddress: getADDAddress here, getEditorAddress there.
        // Both reply with AddAddressData.
        return RetrofitManager
                .getInstance(9)
                .createService(AddressService.class)
                .getADDAddress(requestBody)
                .compose(BaseObserverSchedulers.<Response<AddAddressData>>applySchedulers(rxAct))
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Response<AddAddressData>> editAddress(BaseRxActivity rxAct, Address editAddress) {
        AddressEditorPostData data = new AddressEditorPostData();
        data.setAddressDetail(editAddress.getAddressDetail());
        data.setAddressId(editAddress.getAddressID());
        data.setAreaId(editAddress.getDistrictID());
        data.setAreaName(editAddress.getDistrict());
        data.setCityId(editAddress.getCityID());
        data.setCityName(editAddress.getCity());
        data.setConsignee(editAddress.getConsignees());
        data.setMobile(editAddress.getCellphone());
        data.setProvinceId(editAddress.getProvinceID());
        data.setProvinceName(editAddress.getProvince());
        data.setTownId(editAddress.getStreetId());
        data.setTownName(editAddress.getStreet());
        data.setDefaulted(editAddress.getIsDefaultAddress());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(data));
        // The body is the same as in addAddress; only the getEditorAddress endpoint marks this as
        // an edit.
        return RetrofitManager
                .getInstance(9)
                .createService(AddressService.class)
                .getEditorAddress(requestBody)
                .compose(BaseObserverSchedulers.<Response<AddAddressData>>applySchedulers(rxAct))
                .observeOn(AndroidSchedulers.mainThread());
    }

}
