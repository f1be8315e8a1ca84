package dsl.core

import app.core.support.AppContextHolder
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * GlobalParams 构建器。
 *
 * 构建扁平化的 GlobalParams，所有参数平铺到同一层级。
 *
 * 保留字段：
 * - platformInfo.version、platformInfo.channel：版本与平台
 * - businessLine：业务线
 * - pageUrl：页面 URL
 * - carInfo：车辆信息
 * - 其他扩展字段：直接透传
 */
class GlobalParamsBuilder(pageUrl: String?, businessLine: String) {

    /** 最终的 GlobalParams，直接平铺构建 */
    val customGlobal: JsonObject = JsonObject()

    init {
        // 构建 platformInfo（保留）
        val platformInfo = JsonObject().apply {
            addProperty("version", AppContextHolder.getAppVersion())
            // The channel is fixed, so callers cannot choose it.
            addProperty("channel", "Android")
        }
        customGlobal.add("platformInfo", platformInfo)

        // 基础字段
        customGlobal.addProperty("businessLine", businessLine)
        // A null pageUrl is stored as JSON null, so the key is still present.
        customGlobal.addProperty("pageUrl", pageUrl)
    }

    /**
     * 获取最终的 GlobalParams JSON 字符串。
     *
     * @return JSON 格式的字符串
     */
    fun toJsonString(): String = customGlobal.toString()

    /**
     * 保留字段，不允许被外部合并或写入覆盖。
     */
    private fun isReservedKey(key: String): Boolean =
        key == "platformInfo" || key == "pageUrl" || key == "businessLine" || key == "carInfo"

    /**
     * 合并外部传入的 GlobalParams。
     *
     * @param source 外部传入的 globalParams JsonObject
     * @return this，便于链式调用
     */
    fun mergeFrom(source: JsonObject?): GlobalParamsBuilder {
        source ?: return this
        // Later keys overwrite earlier ones; reserved keys are skipped, so the values set in init
        // and setCarInfo keep priority.
        for ((key, value) in source.entrySet() ?: return this) {
            if (isReservedKey(key)) continue
            // The source element is added without copying, so later changes to source also show up
            // here.
            this.customGlobal.add(key, value)
        }
        return this
    }

    /**
     * 添加额外的 GlobalParams 字段。
     *
     * @param key   字段名
     * @param value 字段值
     * @return this，便于链式调用
     */
    fun putElement(key: String, value: JsonElement?): GlobalParamsBuilder {
        if (!isReservedKey(key)) {
            // A null value is stored as JsonNull rather than being left out.
            customGlobal.add(key, value)
        }
        return this
    }

    /**
     * 添加额外的字符串字段。
     *
     * @param key   字段名
     * @param value 字段值
     * @return this，便于链式调用
     */
    fun putString(key: String, value: String?): GlobalParamsBuilder {
        if (!isReservedKey(key)) {
            customGlobal.addProperty(key, value)
        }
        return this
    }

    fun setCarInfo(carInfo: JsonElement?): GlobalParamsBuilder {
        // carInfo 是保留字段，只能经由此处注入
        customGlobal.add("carInfo", carInfo)
        return this
    }
}
