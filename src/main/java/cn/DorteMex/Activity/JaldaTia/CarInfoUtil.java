package cn.DorteMex.Activity.JaldaTia;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import cn.DorteMex.Activity.Maintenance.domain.PropertyList;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.ui.DTReportAPI;

/**
 * 车辆信息的小工具：车型展示名、车辆属性（PropertyList JSON）解析和认证入口点击埋点
 */
public class CarInfoUtil {

    /**
     * The name shown for a car: the vehicle name (or the brand when there is none), then the
     * Liyang name, or the displacement and year when the car has no Liyang name.
     */
    public static String getCarDisplayName(PriviRaDetailModel car) {
        if (car == null) {
            return "";
        }
        StringBuilder carName = new StringBuilder();
        if (!TextUtils.isEmpty(car.getVehicleName())) {
            carName.append(car.getVehicleName()).append(" ");
        } else if (!TextUtils.isEmpty(car.getCarBrand())) {
            carName.append(car.getCarBrand());
        }
        if (!TextUtils.isEmpty(car.getLiYangName())) {
            carName.append(car.getLiYangName());
        } else {
            if (!TextUtils.isEmpty(car.getPaiLiang())) {
                carName.append(car.getPaiLiang()).append(" ");
            }
            if (!TextUtils.isEmpty(car.getNian())) {
                carName.append(car.getNian());
            }
        }
        return carName.toString().trim();
    }

    /**
     * Parses the car's property list JSON; null when the text is empty or not a valid list.
     */
    public static List<PropertyList> parsePropertyList(String propertyListJson) {
        if (TextUtils.isEmpty(propertyListJson)) {
            return null;
        }
        try {
            return new Gson().fromJson(propertyListJson, new TypeToken<List<PropertyList>>() {}.getType());
        } catch (JsonSyntaxException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        return null;
    }

    public static List<PropertyList> processPropertyList(String propertyListJson) {
        return parsePropertyList(propertyListJson);
    }

    /**
     * Reports a click on the certification entry of a car, with the entry's text as the action and
     * the car's id as track id.
     */
    public static void trackClick(PriviRaDetailModel model, String content) {
        EventTracker.reportClick(model == null ? "" : model.getPKID(), "car_certification_entry", content);
    }
}
