/*
 * Builds the JSON request body for a banner query whose pageCode is osa_orderDetail. The body has
 * a bannerInfo object (stored and live location, device model, channel, platform, coordinates and
 * current-car fields), a locationInfo object with the live coordinates, and the orderId from the
 * bundle. Every value is read from singletons when buildParams runs, so the body reflects the
 * location and car state at that moment. The context and completeRouteUrl arguments are not read.
 */
package cn.DorteMex.prefetch

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import cn.DorteMex.ui.TuHuApplication
import cn.DorteMex.util.ChannelUtil
import cn.DorteMex.util.TextUtil
import cn.dortemex.baseutility.util.LocationHelper
import com.dortemex.android.models.ModelsManager
import app.device.DeviceInfo
import app.location.LocationPrefs
import org.json.JSONObject

/**
 * Banner 请求体参数构建器
 */
class BannerParamBuilder : CachedResponse {

    /**
     * A null bundle does not throw; it gives a null orderId entry. The nested mutable maps become
     * nested JSON objects when the JSONObject constructor wraps the top-level map.
     */
    override fun buildParams(context: Context?, bundle: Bundle?, completeRouteUrl: String?): JSONObject {
        val param = mutableMapOf<String, Any?>()

        //    location信息
        val bannerInfo = mutableMapOf<String, Any?>()
        // The stored province and city come from LocationPrefs, with LocationHelper's live
        // province and live city passed as the second argument. Each result is passed through
        // TextUtil.nullToEmpty before it is put.
        val pp = LocationPrefs.getPp(
            TuHuApplication.getInstance(),
            LocationHelper.getProvince()
        )
        bannerInfo["province"] = TextUtil.nullToEmpty(pp)
        val pc = LocationPrefs.getPc(
            TuHuApplication.getInstance(),
            LocationHelper.city
        )

        bannerInfo["city"] = TextUtil.nullToEmpty(pc)
        // The live district is used only when all three checks pass: the stored city pc equals the
        // stored district value, and pp and pc equal the live province and city. Example: pp=P,
        // pc=C, stored district C, live P and C gives the live district. If the live city is D,
        // the else branch runs.
        if (
            (
                TextUtils.equals(
                    pc,
                    LocationPrefs.getPd(
                        TuHuApplication.getInstance(),
                        LocationHelper.district
                    )
                ) &&
                    TextUtils.equals(
                        pp,
                        LocationHelper.province
                    ) &&
                    TextUtils.equals(
                        pc,
                        LocationHelper.city
                    )
                )
        ) {
            bannerInfo["district"] =
                TextUtil.nullToEmpty(LocationHelper.district)
        } else {
            // In this branch getPd gets an empty second argument, and its result goes in without
            // TextUtil.nullToEmpty, unlike the other location fields.
            bannerInfo["district"] =
                LocationPrefs.getPd(
                    TuHuApplication.getInstance(),
                    ""
                )
        }

        // The location* keys always carry LocationHelper's live values, whichever district branch
        // ran, so the body holds both the stored and the live sets.
        bannerInfo["locationCity"] = TextUtil.nullToEmpty(LocationHelper.city)
        bannerInfo["locationProvince"] = TextUtil.nullToEmpty(LocationHelper.province)
        bannerInfo["locationDistrict"] = TextUtil.nullToEmpty(LocationHelper.district)
        bannerInfo["deviceModel"] = DeviceInfo.getDeviceName()
        bannerInfo["noticeChannel"] = ChannelUtil.getChannel(TuHuApplication.getInstance())
        bannerInfo["terminal"] = "android"
        bannerInfo["latitude"] = TextUtil.nullToEmpty(LocationHelper.getLatitude())
        bannerInfo["longitude"] = TextUtil.nullToEmpty(LocationHelper.getLongitude())
        // Each vehicle field reads ModelsManager's currentCar afresh. With no current car, every
        // field becomes TextUtil.nullToEmpty(null).
        val vehicle = mutableMapOf<String, String?>()
        vehicle["brand"] = TextUtil.nullToEmpty(ModelsManager.getInstance().currentCar?.brand)
        vehicle["carId"] = TextUtil.nullToEmpty(ModelsManager.getInstance().currentCar?.pkid)
        vehicle["tid"] = TextUtil.nullToEmpty(ModelsManager.getInstance().currentCar?.tid)
        vehicle["peltaVik"] = TextUtil.nullToEmpty(ModelsManager.getInstance().currentCar?.peltaVik)
        vehicle["vehicleId"] = TextUtil.nullToEmpty(ModelsManager.getInstance().currentCar?.vehicleID)
        bannerInfo["vehicle"] = vehicle
        param["bannerInfo"] = bannerInfo
        val locationInfo = mutableMapOf<String, Any?>()
        locationInfo["latBegin"] = TextUtil.nullToEmpty(LocationHelper.getLatitude())
        locationInfo["lngBegin"] = TextUtil.nullToEmpty(LocationHelper.getLongitude())
        param["locationInfo"] = locationInfo
        // pageCode is a fixed literal. orderId is the only value this builder takes from the
        // bundle.
        param["pageCode"] = "osa_orderDetail"
        param["orderId"] = bundle?.getString("orderId")
        return JSONObject(param)
    }
}
