/*
 * Builds two home-page request bodies, the grid-flow request and the CMS-list request, from the
 * same inputs. Those inputs are the current latitude and longitude, user and device ids, and
 * province, city and district from LocationUtil2. When a car model is passed, each builder copies
 * its details into a HomeCarReq and derives an on-road time. isYearMonth and isPositiveInteger
 * pick between the stored month, June of the production year, or an empty string. Each call reads
 * location and user data afresh, and the builders share no state.
 */
package cn.DorteMex.Activity.home.request;

import android.text.TextUtils;

import app.core.support.AppContextHolder;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.home.AreaInfo2;
import cn.DorteMex.domain.home.HomeCMSListReq;
import cn.DorteMex.domain.home.HomeCarReq;
import cn.DorteMex.domain.home.HomeGridFlowReq;
import cn.DorteMex.location.LocationUtil2;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.CarTextUtils;
import cn.dortemex.baseutility.util.LocationHelper;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;

public class HomeRequestFactory {

    /**
     * Accepts only text that Integer.parseInt reads as a number above zero. "2015" passes, while
     * "0", "-3", " 2015" with a space, "20.5" and values beyond int range fail. Null or empty
     * input fails before parsing, and parse errors print a stack trace.
     */
    public static boolean isPositiveInteger(String nian) {
        if (TextUtils.isEmpty(nian)) {
            return false;
        }
        try {
            int i = Integer.parseInt(nian);
            return i > 0;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The parse is strict and must use the whole string, so strings such as "2020-13" or
     * "2020-05-17" fail. Null throws rather than returning false.
     */
    public static boolean isYearMonth(String time) {
        // A new formatter is built on each call, so no formatter state is shared between calls.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");
        formatter.setLenient(false);
        try {
            ParsePosition position = new ParsePosition(0);
            // A null result and an early stop both become a ParseException so that one catch
            // handles them. For example, "2020-05x" stops at index 7 of 8 and returns false.
            if (formatter.parse(time, position) == null || position.getIndex() != time.length()) {
                throw new ParseException(time, position.getIndex());
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * With a null user the request carries location and ids only, with no vehicle info.
     */
    public static HomeGridFlowReq buildGridFlowRequest(PriviRaDetailModel user) {
        String strLatitude = LocationHelper.getLatitude();
        String strLongitude = LocationHelper.getLongitude();
        // Latitude and longitude come back as strings and are converted with parseDoubleSafe
        // before going into the request.
        double latitude = CarTextUtils.parseDoubleSafe(strLatitude);
        double longitude = CarTextUtils.parseDoubleSafe(strLongitude);
        String uid = UserUtil.getInstance().getUserId(AppContextHolder.getContext());
        String deviceId = CarTextUtils.emptyIfBlank(AppContextHolder.getDeviceId());
        HomeGridFlowReq gridFlowReq = new HomeGridFlowReq(uid, deviceId, latitude, longitude);
        String province = LocationUtil2.getProvince(TuHuApplication.getInstance(), "");
        String city = LocationUtil2.getCity(TuHuApplication.getInstance(), "");
        String cityId = LocationUtil2.getCityId(TuHuApplication.getInstance(), "");
        String provinceId = LocationUtil2.getProvinceId(TuHuApplication.getInstance(), "");
        String country = LocationUtil2.getDistrict(TuHuApplication.getInstance(), "");
        // Province and city ids arrive as strings and are parsed to integers here; names and
        // district go in as text.
        gridFlowReq.setAreaInfo(new AreaInfo2(
                province,
                CarTextUtils.parseIntegerSafe(provinceId),
                city,
                CarTextUtils.parseIntegerSafe(cityId),
                country));
        if (user != null) {
            HomeCarReq carReq = new HomeCarReq();
            carReq.setBrand(user.getBrand());
            carReq.setDisplacement(user.getPaiLiang());
            carReq.setProductionYear(user.getNian());
            // Without a valid on-road month, fall back to June of the production year.
            if (!TextUtils.isEmpty(user.getOnRoadMonth())) {
                if (HomeRequestFactory.isYearMonth(user.getOnRoadMonth())) {
                    carReq.setOnRoadTime(user.getOnRoadMonth());
                } else if (HomeRequestFactory.isPositiveInteger(user.getNian())) {
                    // Reached when onRoadMonth is present but not a year-month: onRoadMonth
                    // "2019-3x" with nian "2015" yields "2015-6", and with nian "0" or "abc" an
                    // empty string is sent.
                    carReq.setOnRoadTime(user.getNian() + "-6");
                } else {
                    carReq.setOnRoadTime("");
                }
            } else {
                // A null or empty onRoadMonth never reaches isYearMonth and goes straight to the
                // production-year rule: nian "2015" gives "2015-6", and anything not a positive
                // integer gives "".
                if (HomeRequestFactory.isPositiveInteger(user.getNian())) {
                    carReq.setOnRoadTime(user.getNian() + "-6");
                } else {
                    carReq.setOnRoadTime("");
                }
            }
            // The remaining car fields are copied without checks.
            carReq.setCarId(user.getPKID());
            carReq.setDistance(user.getTripDistance());
            carReq.setSpecialPeltaVik(user.getSpecialPeltaVikForSingle());
            carReq.setTid(user.getTID());
            carReq.setPeltaVik(user.getPeltaVikForSingle());
            carReq.setVehicleId(user.getVehicleID());
            gridFlowReq.setVehicleInfo(carReq);
        }
        return gridFlowReq;
    }


    /**
     * Same steps as buildGridFlowRequest, written into a HomeCMSListReq. The on-road rule is
     * written out in both builders, so a change to it must be made in both.
     */
    public static HomeCMSListReq buildCMSListRequest(PriviRaDetailModel user) {
        String strLatitude = LocationHelper.getLatitude();
        String strLongitude = LocationHelper.getLongitude();
        double latitude = CarTextUtils.parseDoubleSafe(strLatitude);
        double longitude = CarTextUtils.parseDoubleSafe(strLongitude);
        String uid = UserUtil.getInstance().getUserId(AppContextHolder.getContext());
        String deviceId = CarTextUtils.emptyIfBlank(AppContextHolder.getDeviceId());
        HomeCMSListReq homeCMSListReq = new HomeCMSListReq(0, uid, deviceId, latitude, longitude);
        String province = LocationUtil2.getProvince(TuHuApplication.getInstance(), "");
        String city = LocationUtil2.getCity(TuHuApplication.getInstance(), "");
        String cityId = LocationUtil2.getCityId(TuHuApplication.getInstance(), "");
        String provinceId = LocationUtil2.getProvinceId(TuHuApplication.getInstance(), "");
        String country = LocationUtil2.getDistrict(TuHuApplication.getInstance(), "");
        homeCMSListReq.setAreaInfo(new AreaInfo2(
                province,
                CarTextUtils.parseIntegerSafe(provinceId),
                city,
                CarTextUtils.parseIntegerSafe(cityId),
                country));
        if (user != null) {
            HomeCarReq carReq = new HomeCarReq();
            carReq.setBrand(user.getBrand());
            carReq.setDisplacement(user.getPaiLiang());
            carReq.setProductionYear(user.getNian());
            // Without a valid on-road month, fall back to June of the production year.
            if (!TextUtils.isEmpty(user.getOnRoadMonth())) {
                if (HomeRequestFactory.isYearMonth(user.getOnRoadMonth())) {
                    carReq.setOnRoadTime(user.getOnRoadMonth());
                } else if (HomeRequestFactory.isPositiveInteger(user.getNian())) {
                    carReq.setOnRoadTime(user.getNian() + "-6");
                } else {
                    carReq.setOnRoadTime("");
                }
            } else {
                if (HomeRequestFactory.isPositiveInteger(user.getNian())) {
                    carReq.setOnRoadTime(user.getNian() + "-6");
                } else {
                    carReq.setOnRoadTime("");
                }
            }
            carReq.setCarId(user.getPKID());
            carReq.setDistance(user.getTripDistance());
            carReq.setSpecialPeltaVik(user.getSpecialPeltaVikForSingle());
            carReq.setTid(user.getTID());
            carReq.setPeltaVik(user.getPeltaVikForSingle());
            carReq.setVehicleId(user.getVehicleID());
            homeCMSListReq.setVehicleInfo(carReq);
        }
        return homeCMSListReq;
    }

}
