/*
 * Builds the JSON request body for a channel page as the CachedResponse parameters. The body is
 * drawn from the page id in the bundle, the screen size in dp, stored and currently located place
 * names, and the car found under the bundle's vehicle class key. Stored location values decide the
 * district, while real location values are sent separately. Every vehicle key is always present,
 * defaulting to "".
 */
package cn.DorteMex.prefetch

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import cn.DorteMex.ui.TuHuApplication
import cn.DorteMex.util.DeviceIdentifier
import cn.DorteMex.util.ScreenUtil
import cn.dortemex.baseutility.util.LocationHelper
import cn.dortemex.util.DisplayUtil
import com.dortemex.android.models.ModelsManager
import app.location.LocationPrefs
import org.json.JSONObject
import vehicle.classes.PriviRaDetailLookup

class ChannelPageRequest : CachedResponse {

    override fun buildParams(context: Context?, bundle: Bundle?, completeRouteUrl: String?): JSONObject {
        val request = mutableMapOf<String, Any?>()
        // "id" is preferred and "pageId" is used when it is blank; for example, id "" and pageId
        // "p1" give "p1", and when both are blank the key is omitted.
        val activityPageId = bundle?.getString("id")
            .let { id -> if (id.isNullOrBlank()) bundle?.getString("pageId") else id }
        if (!activityPageId.isNullOrBlank()) {
            request["activityPageId"] = activityPageId
        }
        request["channelType"] = 3
        request["deviceId"] = DeviceIdentifier.getInstance().deviceId
        // getInt returns 0 for a missing key, so this is null only when the bundle itself is null.
        val navHidden = bundle?.getInt("navHidden")
        if (navHidden != null && navHidden > 0) {
            // The height is screen height in dp times 1.5, minus 44 dp first when the bar is
            // shown; for example, 800 dp gives 1200 when hidden and (800 - 44) * 1.5 = 1134
            // otherwise.
            request["height"] =
                DisplayUtil.pxToDp(context, ScreenUtil.getScreenHeight(context).toFloat()) * 1.5
        } else {
            // 导航栏未隐藏时扣除 44dp 的导航栏高度
            request["height"] =
                (DisplayUtil.pxToDp(context, ScreenUtil.getScreenHeight(context).toFloat()) - 44f) * 1.5
        }
        request["screenWidth"] = DisplayUtil.pxToDpCeil(context, ScreenUtil.getScreenWidth(context).toFloat())

        // These three values are used only for the district decision below, not sent directly.
        val nearCity =
            LocationPrefs.getPc(TuHuApplication.getInstance(), LocationHelper.getCity())
        val nearDistrict =
            LocationPrefs.getPd(TuHuApplication.getInstance(), LocationHelper.address)
        val nearProvince =
            LocationPrefs.getPp(TuHuApplication.getInstance(), LocationHelper.province)

        // cityId is always empty, and province and city are the stored values, defaulting to "".
        request["cityId"] = ""
        request["province"] = LocationPrefs.getPp(TuHuApplication.getInstance(), "")
        request["city"] = LocationPrefs.getPc(TuHuApplication.getInstance(), "")

        // When the stored city equals the stored district and both stored province and city match
        // the located ones, the located address is sent as the district.
        if (TextUtils.equals(
                nearCity,
                nearDistrict
            ) && TextUtils.equals(
                nearProvince,
                LocationHelper.province
            ) && TextUtils.equals(nearCity, LocationHelper.city)
        ) {
            request["district"] = LocationHelper.address
        } else {
            request["district"] =
                LocationPrefs.getPd(TuHuApplication.getInstance(), "")
        }
        // The located coordinates and names are sent as-is, independent of the stored choice
        // above.
        request["latitude"] = LocationHelper.getLatitude()
        request["longitude"] = LocationHelper.getLongitude()
        request["realProvince"] = LocationHelper.province
        request["realCity"] = LocationHelper.city
        request["realDistrict"] = LocationHelper.address

        val channelPageType = bundle?.getString("channelPageType")
        if (!channelPageType.isNullOrBlank()) {
            request["channelPageType"] = channelPageType
        }

        val carModel = ModelsManager.getInstance()
            .getCarById(bundle?.getString(PriviRaDetailLookup.VEHICLE_CLASS_KEY))
        val vehicleInfo = mutableMapOf<String, String?>()
        // let runs even when carModel is null, so each vehicle key is always written, as "" when
        // the car or field is missing or empty.
        carModel?.vehicleID.let {
            if (!TextUtils.isEmpty(it)) vehicleInfo["vehicleId"] = it else vehicleInfo["vehicleId"] =
                ""
        }
        carModel?.tid.let {
            if (!TextUtils.isEmpty(it)) vehicleInfo["tid"] = it else vehicleInfo["tid"] = ""
        }
        carModel?.peltaVikForSingle.let {
            if (!TextUtils.isEmpty(it)) vehicleInfo["peltaVik"] =
                it else vehicleInfo["peltaVik"] = ""
        }
        carModel?.specialPeltaVik.let {
            if (!TextUtils.isEmpty(it)) vehicleInfo["specialPeltaVik"] =
                it else vehicleInfo["specialPeltaVik"] = ""
        }
        carModel?.pkid.let {
            if (!TextUtils.isEmpty(it)) vehicleInfo["carId"] = it else vehicleInfo["carId"] = ""
        }
        request["vehicle"] = vehicleInfo

        return JSONObject(request)
    }

}
