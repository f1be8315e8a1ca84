/*
 * Stores one battery location record as JSON in shared preferences, with a save timestamp, and
 * reads it back either always or only while fresh. The single instance is built lazily under
 * synchronization. saveLocationData fills blank region IDs before it writes. Both readers return
 * null on an empty stored string or when Gson fails to parse, and they report the parse failure
 * instead of throwing it.
 */
package cn.DorteMex.Activity.battery

import android.text.TextUtils
import cn.DorteMex.Activity.battery.entity.BatteryLocationDataRequest
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.util.SpUtil
import com.google.gson.Gson
import app.core.support.AppContextHolder

class BatterySpManager {

    companion object {
        const val LOCATION_SP_KEY = "BATTERY_LOCATION_SP"
        const val LOCATION_SP_TIME_KEY = "BATTERY_LOCATION_SP_TIME"

        val instance: BatterySpManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            BatterySpManager()
        }
    }

    /**
     * 获取持久化位置信息
     */
    fun getLocationData(): BatteryLocationDataRequest? = SpUtil.getString(
        LOCATION_SP_KEY, ""
    ).run {
        if (!TextUtils.isEmpty(this)) {
            try {
                Gson().fromJson(this, BatteryLocationDataRequest::class.java)
            } catch (e: Exception) {
                DTReportAPI.reportError(e, null)
                null
            }
        } else null
    }

    // Cached location is only valid for two hours (a non-positive timestamp is treated as valid)
    fun getCachedLocationData(): BatteryLocationDataRequest? = SpUtil.getString(
        LOCATION_SP_KEY, ""
    ).run {
        val time = SpUtil.getLong(AppContextHolder.getContext(), LOCATION_SP_TIME_KEY)
        // Example: a record saved 7,300,000 ms ago is older than 2*60*60*1000 = 7,200,000 ms, so
        // this returns null. A record saved 7,100,000 ms ago is parsed.
        if (!TextUtils.isEmpty(this) && !(time > 0 && System.currentTimeMillis() - time > 2 * 60 * 60 * 1000)) {
            try {
                Gson().fromJson(this, BatteryLocationDataRequest::class.java)
            } catch (e: Exception) {
                DTReportAPI.reportError(e, null)
                null
            }
        } else null
    }

    /**
     * 持久化(某些字段空的情况下设置默认值)
     */
    fun saveLocationData(locationData: BatteryLocationDataRequest) = locationData.run {
        if (provinceId.isNullOrEmpty()) provinceId = "-1"
        if (cityId.isNullOrEmpty()) cityId = "-1"
        if (districtId.isNullOrEmpty()) districtId = "-1"
        SpUtil.putString(
            LOCATION_SP_KEY,
            Gson().toJson(this)
        )
        // The timestamp is written right after the JSON, so freshness counts from this save.
        SpUtil.putLong(AppContextHolder.getContext(), LOCATION_SP_TIME_KEY, System.currentTimeMillis())
    }
}
