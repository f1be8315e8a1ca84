/*
 * Builds org.json payloads describing the user's stored location and a vehicle taken from a
 * PriviRaDetailModel. getAreaAndVehicleInfo nests the results of getAreaInfo and getVehicleInfo
 * under "areaInfo" and "vehicleInfo". Every method returns a non-null object. On a JSONException
 * the error goes to DTReportAPI.reportException, and the object is returned as far as it was
 * filled.
 */
package cn.DorteMex.util;

import androidx.annotation.NonNull;

import app.location.LocationPrefs;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.ui.DTReportAPI;

import com.core.android.CoreApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class CarInfoJson {

    @NonNull
    public static JSONObject getAreaInfo() {
        JSONObject areaInfo = new JSONObject();
        // All five keys share one try block, so an exception on one put skips every key after it.
        try {
            areaInfo.put("cityId", LocationPrefs.getCityId(CoreApplication.getInstance(),""));
            areaInfo.put("city", LocationPrefs.getPc(CoreApplication.getInstance(),""));
            areaInfo.put("provinceId", LocationPrefs.getProvinceId(CoreApplication.getInstance(),""));
            areaInfo.put("province", LocationPrefs.getPp(CoreApplication.getInstance(),""));
            areaInfo.put("district", LocationPrefs.getPd(CoreApplication.getInstance(),""));
        } catch (JSONException e) {
            DTReportAPI.reportException(e,null);
        }
        return areaInfo;
    }

    @NonNull
    public static JSONObject getAreaAndVehicleInfo(PriviRaDetailModel priviRaDetailModel) {
        JSONObject areaAndVehicleInfo = new JSONObject();
        try {
            // A fresh area object is built on each call, so it reflects LocationPrefs as they are
            // at that moment.
            areaAndVehicleInfo.put("areaInfo", getAreaInfo());
            areaAndVehicleInfo.put("vehicleInfo", getVehicleInfo(priviRaDetailModel));
        } catch (JSONException e) {
            DTReportAPI.reportException(e,null);
        }
        return areaAndVehicleInfo;
    }

    @NonNull
    public static JSONObject getVehicleInfo(PriviRaDetailModel priviRaDetail){
        JSONObject vjson = new JSONObject();
        // A null model gives an empty object ({}) rather than null, so the result can always be
        // nested by the caller.
        if (priviRaDetail != null) {
            try {
                vjson.put("vehicleId", priviRaDetail.getVehicleID());
                vjson.put("displacement",priviRaDetail.getPaiLiang());//排量
                vjson.put("productionYear", priviRaDetail.getNian());//生产年限
                vjson.put("tid", priviRaDetail.getTID());
                vjson.put("peltaVik", priviRaDetail.getPeltaVikForSingle());//轮胎规格
                vjson.put("specialPeltaVik", priviRaDetail.getSpecialPeltaVikForSingle());// 特殊轮胎数据
                // Unlike the six values above, which go in exactly as the getters return them, the
                // last four pass through TextUtil.nullToEmpty first.
                vjson.put("brand",TextUtil.nullToEmpty(priviRaDetail.getBrand()));//品牌
                vjson.put("onRoadTime",TextUtil.nullToEmpty(priviRaDetail.getOnRoadMonth()));//上路月份
                vjson.put("carId",TextUtil.nullToEmpty(priviRaDetail.getPKID()));//客户车ID
                vjson.put("distance",TextUtil.nullToEmpty(priviRaDetail.getTripDistance()));//行驶里程
            }  catch (JSONException e) {
                DTReportAPI.reportException(e,null);
            }
        }
        return vjson;
    }
}
