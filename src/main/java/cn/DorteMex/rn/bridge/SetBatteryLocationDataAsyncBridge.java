/*
 * Copies an address picked on the script side into a BatteryLocationDataRequest and saves it
 * through the BatterySpManager singleton. Nothing is returned through either callback. Each field
 * is read with getString, and the title key fills the address name.
 */
package cn.DorteMex.rn.bridge;

import android.app.Activity;

import cn.DorteMex.Activity.battery.BatterySpManager;
import cn.DorteMex.Activity.battery.entity.BatteryLocationDataRequest;
import cn.DorteMex.util.TextUtil;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.dortemex.rn.bridge.NativeAsyncBridgeInterface;

/**
 * 同步更新电池选择地址
 * @业务场景: RN电池需要保存选中的地址对象数据
 */
public class SetBatteryLocationDataAsyncBridge implements NativeAsyncBridgeInterface {

    @Override
    public void call(Activity mActivity, ReadableMap paramsMap, Callback successCallback, Callback errorCallback) {
        // Callers should send every key, since none is checked with hasKey first.
        String province = paramsMap.getString("province");
        String city = paramsMap.getString("city");
        String district = paramsMap.getString("district");
        String provinceId = paramsMap.getString("provinceId");
        String cityId = paramsMap.getString("cityId");
        String districId = paramsMap.getString("districtId");
        String addressDetail = paramsMap.getString("addressDetail");
        String addressName = paramsMap.getString("title");
        String lng = paramsMap.getString("lng");
        String lat = paramsMap.getString("lat");
        BatteryLocationDataRequest locationData = new BatteryLocationDataRequest();
        locationData.setProvince(province);
        locationData.setCity(city);
        locationData.setDistrict(district);
        locationData.setProvinceId(provinceId);
        locationData.setCityId(cityId);
        locationData.setDistrictId(districId);
        // Blank coordinates become 0.0, and any other text goes through parseDoubleSafe, so "31.2"
        // gives 31.2.
        locationData.setLat(TextUtil.isBlankText(lat) ? 0.0 : TextUtil.parseDoubleSafe(lat));
        locationData.setLng(TextUtil.isBlankText(lng) ? 0.0 : TextUtil.parseDoubleSafe(lng));
        locationData.setAddressDetail(addressDetail);
        locationData.setAddressName(addressName);
        BatterySpManager.Companion.getInstance().saveLocationData(locationData);
    }

    @Override
    public String getBridgeName() {
        return bridgeName();
    }

    public static String bridgeName() {
        return "setBatteryLocationData";
    }
}
