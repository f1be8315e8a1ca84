/*
 * Builds the request bodies for two home-page feeds from the same inputs: GPS coordinates, app
 * channel, device model, saved location preferences and an optional vehicle model.
 * buildGridFlowRequest checks the vehicle's on-road month with isValidMonth and falls back to a
 * value built from getNian when isPositiveInteger accepts it. buildCmsListRequest passes the month
 * unchanged, but adds GPS place names and parsed vehicle properties. Both read static location
 * state, so the result reflects whatever that state holds at call time.
 */
package app.home;

import android.text.TextUtils;

import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.home.AreaInfo2;
import cn.DorteMex.domain.home.HomeCMSListReq;
import cn.DorteMex.domain.home.HomeCarReq;
import cn.DorteMex.domain.home.HomeGridFlowReq;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.baseutility.util.LocationHelper;

import app.device.DeviceInfo;
import app.location.LocationPrefs;

import app.core.support.AppContextHolder;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;

public class HomeRequestBuilder {


    /**
     * True only for text that parseInt accepts with a value above zero. "2019" gives true, while
     * "0", "-3" and "" give false. "12a", or a value past the int range, throws
     * NumberFormatException, which is reported and gives false.
     */
    public static boolean isPositiveInteger(String text) {
        if (TextUtils.isEmpty(text)) return false;
        try {
            int i = Integer.parseInt(text);
            return i > 0;
        } catch (NumberFormatException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Accepts text that SimpleDateFormat can parse as "yyyy-MM". The parse is strict and must use
     * the whole text, so "2019-06-15" fails. Null is not checked before parse.
     */
    public static boolean isValidMonth(String dateStr) {
        DateFormat format = new SimpleDateFormat("yyyy-MM");
        // Strict parsing rejects out-of-range fields, so "2019-13" fails instead of rolling over
        // into the next year.
        format.setLenient(false);
        try {
            ParsePosition position = new ParsePosition(0);
            // parse with a ParsePosition returns null instead of throwing. Both failure cases are
            // therefore raised as a ParseException to share the reporting path below.
            if (format.parse(dateStr, position) == null || position.getIndex() != dateStr.length()) {
                throw new ParseException(dateStr, position.getIndex());
            }
            return true;
        } catch (ParseException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
            return false;
        }
    }

    public static HomeGridFlowReq buildGridFlowRequest(PriviRaDetailModel vehicleModel) {
        double latD = TextUtil.parseDoubleSafe(LocationHelper.getLatitude());
        double lonD = TextUtil.parseDoubleSafe(LocationHelper.getLongitude());

        HomeGridFlowReq gridFlowReq = new HomeGridFlowReq(
                AppContextHolder.getAppChannel(),
                TextUtil.nullToEmpty(DeviceInfo.getModel()), latD, lonD
        );
        // Saved preferences default to an empty string. Only the province and city ids are
        // converted to integers, with parseIntegerSafe; the other values are passed as text.
        String pp = LocationPrefs.getPp(TuHuApplication.getInstance(), "");
        String pc = LocationPrefs.getPc(TuHuApplication.getInstance(), "");
        String userCityId = LocationPrefs.getCityId(TuHuApplication.getInstance(), "");
        String userProvinceId = LocationPrefs.getProvinceId(TuHuApplication.getInstance(), "");
        String pd = LocationPrefs.getPd(TuHuApplication.getInstance(), "");
        AreaInfo2 areaInfo = new AreaInfo2(
                pp,
                TextUtil.parseIntegerSafe(userProvinceId),
                pc,
                TextUtil.parseIntegerSafe(userCityId),
                pd
        );
        gridFlowReq.setAreaInfo(areaInfo);
        if (vehicleModel != null) {
            HomeCarReq homeCarReq = new HomeCarReq();
            homeCarReq.setBrand(vehicleModel.getBrand());
            homeCarReq.setDisplacement(vehicleModel.getPaiLiang());
            homeCarReq.setProductionYear(vehicleModel.getNian());
            // 处理 OnRoadMonth: 优先使用 OnRoadMonth 字段，如果为空或格式不合法则取 Nian 字段并补 -6
            String onRoadMonth = vehicleModel.getOnRoadMonth();
            // For example, "2019-06" is sent as is. "2019/06", or an empty value, with getNian
            // "2018" becomes "2018-6". With getNian "0" or empty, it becomes an empty string.
            if (!TextUtils.isEmpty(onRoadMonth)) {
                if (isValidMonth(onRoadMonth)) {
                    homeCarReq.setOnRoadTime(onRoadMonth);
                } else if (isPositiveInteger(vehicleModel.getNian())) {
                    homeCarReq.setOnRoadTime(vehicleModel.getNian() + "-6");
                } else {
                    homeCarReq.setOnRoadTime("");
                }
            } else if (isPositiveInteger(vehicleModel.getNian())) {
                homeCarReq.setOnRoadTime(vehicleModel.getNian() + "-6");
            } else {
                homeCarReq.setOnRoadTime("");
            }
            homeCarReq.setCarId(vehicleModel.getPKID());
            homeCarReq.setDistance(vehicleModel.getTripDistance());
            homeCarReq.setSpecialPeltaVik(vehicleModel.getSpecialPeltaVikForSingle());
            homeCarReq.setTid(vehicleModel.getTID());
            homeCarReq.setPeltaVik(vehicleModel.getPeltaVikForSingle());
            homeCarReq.setVehicleId(vehicleModel.getVehicleID());
            gridFlowReq.setVehicleInfo(homeCarReq);
        }

        return gridFlowReq;
    }


    /**
     * Unlike buildGridFlowRequest, this passes 0 as the first constructor argument, adds GPS
     * province, city and address to the area info, and sends getOnRoadMonth without validation.
     */
    public static HomeCMSListReq buildCmsListRequest(PriviRaDetailModel vehicleModel) {
        double latD = TextUtil.parseDoubleSafe(LocationHelper.getLatitude());
        double lonD = TextUtil.parseDoubleSafe(LocationHelper.getLongitude());
        HomeCMSListReq request = new HomeCMSListReq(
                0,
                AppContextHolder.getAppChannel(),
                TextUtil.nullToEmpty(DeviceInfo.getModel()), latD, lonD

        );
        String pp = LocationPrefs.getPp(TuHuApplication.getInstance(), "");
        String pc = LocationPrefs.getPc(TuHuApplication.getInstance(), "");
        String userCityId = LocationPrefs.getCityId(TuHuApplication.getInstance(), "");
        String userProvinceId = LocationPrefs.getProvinceId(TuHuApplication.getInstance(), "");
        String pd = LocationPrefs.getPd(TuHuApplication.getInstance(), "");
        // Null GPS place names become empty strings before they are set on the area info.
        String gpsProvince = TextUtil.nullToEmpty(LocationHelper.province);
        String gpsCity = TextUtil.nullToEmpty(LocationHelper.city);
        String gpsAddress = TextUtil.nullToEmpty(LocationHelper.address);
        AreaInfo2 areaInfo = new AreaInfo2(
                pp,
                TextUtil.parseIntegerSafe(userProvinceId),
                pc,
                TextUtil.parseIntegerSafe(userCityId),
                pd
        );

        areaInfo.setGPSLocationInfo(
                gpsProvince,
                gpsCity,
                gpsAddress

        );
        request.setAreaInfo(areaInfo);
        if (vehicleModel != null) {
            HomeCarReq homeCarReq = new HomeCarReq();
            homeCarReq.setBrand(vehicleModel.getBrand());
            homeCarReq.setDisplacement(vehicleModel.getPaiLiang());
            homeCarReq.setProductionYear(vehicleModel.getNian());
            homeCarReq.setOnRoadTime(vehicleModel.getOnRoadMonth());
            homeCarReq.setCarId(vehicleModel.getPKID());
            homeCarReq.setDistance(vehicleModel.getTripDistance());
            homeCarReq.setSpecialPeltaVik(vehicleModel.getSpecialPeltaVikForSingle());
            homeCarReq.setTid(vehicleModel.getTID());
            homeCarReq.setPeltaVik(vehicleModel.getPeltaVikForSingle());
            homeCarReq.setVehicleId(vehicleModel.getVehicleID());
            // Properties are parsed and set only when the property list text is non-empty.
            if (!TextUtils.isEmpty(vehicleModel.getPropertyList()))
                homeCarReq.setProperties(JaldaTiaUtil.parsePropertyList(vehicleModel.getPropertyList()));
            request.setVehicleInfo(homeCarReq);
        }
        return request;
    }

}
