/*
 * Builds the cache keys used for product prefetch data. generatePrefetchKey joins module ids into
 * one '&'-separated string. decorateKey puts that string into a map together with the current user
 * id, the selected vehicle's fields and location data, turns the map into JSON with Gson and
 * passes it to EncryptUtil.md5Hex16. The decorated key therefore depends on every one of these
 * inputs, not only on the module request.
 */
package cn.DorteMex.rn.prefetch.product;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.Hub.View.TextCutter;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.rn.prefetch.IKeyCreator;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.EncryptUtil;
import cn.dortemex.baseutility.util.LocationHelper;

import com.core.android.CoreApplication;
import com.google.gson.Gson;

import app.core.support.AppContextHolder;

import java.util.HashMap;
import java.util.Map;

import app.location.LocationPrefs;

public class ProductKeyCreator implements IKeyCreator {
    private static final String SEPARATE = "&";

    @Override
    public String decorateKey(String prefetchKey) {
        // userId：用户Id
        // vehicleInfo：vehicleId：车型 Id；
        // brand：车型品牌；nian：车型年份；paiLiang：车型排量；peltaVik：车型尺寸
        // locationInf：lat：纬度；lng：经度；province：省；city：市；district：区；
        // prefetchKey：module的数据请求
        Map<String, Object> keyMap = new HashMap<>();
    
        // 用户Id
        keyMap.put("userId", UserUtil.getInstance()
                .getUserIdOrEmpty(CoreApplication.getInstance().getApplicationContext()));
    
        // 车型相关
        Map<String, Object> vehicleInfo = new HashMap<>();
        // When no vehicle model is available, vehicleInfo stays an empty map and is serialized as
        // {}, so the key still has the vehicleInfo entry.
        PriviRaDetailModel priviRaDetailModel = AppContextHolder.getPriviRa();
        if (priviRaDetailModel != null) {
            vehicleInfo.put("vehicleId", priviRaDetailModel.getVehicleID());
            vehicleInfo.put("brand", priviRaDetailModel.getBrand());
            vehicleInfo.put("nian", priviRaDetailModel.getNian());
            vehicleInfo.put("", priviRaDetailModel.getTID());
            vehicleInfo.put("paiLiang", priviRaDetailModel.getPaiLiang());
            vehicleInfo.put("peltaVik", priviRaDetailModel.getPeltaVikForSingle());
            vehicleInfo.put("", priviRaDetailModel.getPKID());
        }
        keyMap.put("vehicleInfo", vehicleInfo);
    
        // 定位相关数据
        Map<String, Object> location = new HashMap<>();
        // Latitude and longitude come from LocationHelper, while province, city and district come
        // from LocationPrefs with "" as the default.
        location.put("lat", LocationHelper.getLatitude()); // 纬度
        location.put("lng", LocationHelper.getLongitude()); // 经度
        location.put("province",
                LocationPrefs.getPp(CoreApplication.getInstance().getApplicationContext(), ""));
        location.put("city", LocationPrefs.getPc(CoreApplication.getInstance().getApplicationContext(), ""));
        location.put("district",
                LocationPrefs.getPd(CoreApplication.getInstance().getApplicationContext(), ""));
        keyMap.put("locationInf", location);
    
        // 当前 module 请求数据的key
        keyMap.put("prefetchKey", TextUtil.nullToEmpty(prefetchKey));
    
        // The map is serialized as a whole and the JSON text is what gets hashed, so any change to
        // a value or a key name changes the result.
        return EncryptUtil.md5Hex16(new Gson().toJson(keyMap));
    }

    @Override
    public String generatePrefetchKey(String... modelIds) {
        // Each id, with null turned into "", is followed by the separator: ids ("a", null, "b")
        // build "a&&b&".
        StringBuilder sb = new StringBuilder();
        for (String modelId : modelIds) {
            sb.append(TextUtil.nullToEmpty(modelId)).append(SEPARATE);
        }
        String key = sb.toString();
        // With no ids the string is empty and does not end with the separator, so "" is returned
        // unchanged; otherwise TextCutter.cut is applied to the string that ends in "&".
        if (key.endsWith(SEPARATE)) {
            key = TextCutter.cut(key, -1, 0);
        }
        return key;
    }
}
