package cn.DorteMex.prefetch;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

import app.location.LocationPrefs;
import cn.DorteMex.ui.TuHuApplication;
import cn.dortemex.baseutility.util.LocationHelper;
import cn.DorteMex.domain.PriviRaDetailModel;
import com.dortemex.android.models.ModelsManager;

/**
 * The parameters the default provider gives every prefetch request: car, location and city, read
 * the same way the route request builders (e.g. CategoryShopListRequest) read them.
 */
public class DefaultPrefetchParams implements PrefetchLocationInfo {

    @Override
    public String getCarInfo(String vehicleClass) {
        // An unknown vehicle class gives an empty object, as the request builders send it.
        PriviRaDetailModel car = ModelsManager.getInstance().getCarById(vehicleClass);
        Map<String, String> vehicle = new LinkedHashMap<>();
        if (car != null) {
            putIfNotEmpty(vehicle, "vehicleType", car.getVehicleName());
            putIfNotEmpty(vehicle, "vehicleId", car.getVehicleID());
            putIfNotEmpty(vehicle, "brand", car.getBrand());
            putIfNotEmpty(vehicle, "nian", car.getNian());
            putIfNotEmpty(vehicle, "tid", car.getTID());
            putIfNotEmpty(vehicle, "paiLiang", car.getPaiLiang());
            putIfNotEmpty(vehicle, "carId", car.getPKID());
        }
        return new JSONObject(vehicle).toString();
    }

    @Override
    public String getLocationInfo() {
        Context context = TuHuApplication.getInstance();
        Map<String, String> location = new LinkedHashMap<>();
        location.put("latitude", LocationPrefs.getLat(context, ""));
        location.put("longitude", LocationPrefs.getLng(context, ""));
        String city = LocationPrefs.getPc(context, LocationHelper.getCity());
        String district = LocationPrefs.getPd(context, LocationHelper.getAddress());
        // A city-level selection sends no district.
        if (!TextUtils.equals(city, district)) {
            location.put("district", district);
        }
        location.put("city", city);
        location.put("province", LocationPrefs.getPp(context, LocationHelper.getProvince()));
        return new JSONObject(location).toString();
    }

    @Override
    public String getCityInfo() {
        Context context = TuHuApplication.getInstance();
        Map<String, String> city = new LinkedHashMap<>();
        city.put("city", LocationPrefs.getPc(context, LocationHelper.getCity()));
        city.put("province", LocationPrefs.getPp(context, LocationHelper.getProvince()));
        return new JSONObject(city).toString();
    }

    @Override
    public String getPayMethodParams() {
        // No stored default payment method is known to the prefetch layer; the order routes send "".
        return null;
    }

    private static void putIfNotEmpty(Map<String, String> map, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            map.put(key, value);
        }
    }
}
