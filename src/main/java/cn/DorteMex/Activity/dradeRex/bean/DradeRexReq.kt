/*
 * Builds the request for the recommendation feed. The data class carries paging, channel,
 * location, vehicle and preview fields and extends APIExposureData. The companion's create builds
 * a first-page request: it fills AreaInfo from stored location prefs and LocationHelper values,
 * looks up the car by vehicleClass through ModelsManager, and normalises fromPage.
 */
package cn.DorteMex.Activity.dradeRex.bean

import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.home.PreviewInfoReq
import cn.DorteMex.ui.TuHuApplication
import cn.DorteMex.util.TextUtil
import cn.dortemex.baseutility.util.LocationHelper
import cn.dortemex.util.parseDoubleOrZero
import com.dortemex.android.models.ModelsManager
import app.location.LocationPrefs
import java.io.Serializable

/**
 * 为你推荐-请求
 **/
data class DradeRexReq(
    var fromPage: String?,
    var pageIndex: Int,
    var pageSize: Int? = 15,
    var rankId: String?,
    var channelType: Int = 3,
    var orderChannel: String = "8手机",
    var areaInfo: AreaInfo?,
    var vehicleModel: VehicleBean4DradeRex?,
    var previewInfo: PreviewInfoReq?,
    var cachedTemplateCodes: List<String>?
) : APIExposureData(), Serializable {

    /**
     * Gives pageSize 15, channelType 3 and "8手机", empty fromPage and rankId, and null area,
     * vehicle, preview and cached template codes, so location and vehicle stay unset until
     * assigned.
     */
    constructor(pageIndex: Int) : this("", pageIndex, 15, "", 3, "8手机", null, null, null, null)

    companion object {
        fun create(fromPage: String?, vehicleClass: String? = null): DradeRexReq {
            // Stored prefs supply the codes and ids, with the numeric ones passed through
            // parseIntegerSafe; LocationHelper text is turned from null into empty, and
            // coordinates go through parseDoubleOrZero.
            val areaInfo = AreaInfo(
                LocationPrefs.getPp(TuHuApplication.getInstance(), ""),
                TextUtil.parseIntegerSafe(
                    LocationPrefs.getPc(
                        TuHuApplication.getInstance(),
                        ""
                    )
                ),
                LocationPrefs.getCityId(TuHuApplication.getInstance(), ""),
                TextUtil.parseIntegerSafe(
                    LocationPrefs.getProvinceId(
                        TuHuApplication.getInstance(),
                        ""
                    )
                ),
                LocationPrefs.getPd(TuHuApplication.getInstance(), ""),
                TextUtil.nullToEmpty(LocationHelper.getProvince()),
                TextUtil.nullToEmpty(LocationHelper.city),
                TextUtil.nullToEmpty(LocationHelper.address),
                LocationHelper.getLongitude()
                    .parseDoubleOrZero(),
                LocationHelper.getLatitude()
                    .parseDoubleOrZero()
            )
            // Requests built here always start at page 1.
            val req = DradeRexReq(1)
            req.areaInfo = areaInfo
            var item: PriviRaDetailModel? =
                ModelsManager.getInstance().getCarById(vehicleClass)
            // If getCarById returns null, vehicleModel stays null from the constructor.
            if (item != null) {
                // The single-value field takes specialPeltaVikForSingle when it is non-null and
                // otherwise falls back to peltaVikForSingle.
                req.vehicleModel = VehicleBean4DradeRex(
                    displayName = ModelsManager.getInstance().getDisplayName(item),
                    brand = item.brand,
                    pKID = item.pkid,
                    paiLiang = item.paiLiang,
                    tripDistance = item.tripDistance,
                    onRoadMonth = item.onRoadMonth,
                    nian = item.nian,
                    propertyList = JaldaTiaUtil.parsePropertyList(
                        item.propertyList
                    ),
                    liYangName = item.liYangName,
                    specialPeltaVik = item.specialPeltaVik,
                    tID = item.tid,
                    peltaVik = item.peltaVik,
                    peltaVikForSingle = if (item.specialPeltaVikForSingle == null) item.peltaVikForSingle else item.specialPeltaVikForSingle,
                    vehicleID = item.vehicleID
                )
            }
            // A null fromPage, or one that TextUtil.isEmpty reports as empty, becomes "default";
            // for example, create("") sends "default" while create("home") keeps "home".
            req.fromPage = if (fromPage == null || TextUtil.isEmpty(fromPage)) "default" else fromPage
            return req
        }
    }
}
