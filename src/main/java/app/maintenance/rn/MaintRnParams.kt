/*
 * Turns route information into the ext map used by both request builders. Query parameters of
 * completeRouteUrl are copied unless already sent at top level. The fixed rnName and the installed
 * bundle version are always added, and a repair routerUrl adds a business tag.
 */
package app.maintenance.rn

import android.net.Uri
import android.text.TextUtils
import cn.dortemex.router.api.FilterRouterAtivityEnums
import com.dortemex.rn.engine.RNEnvMonitor

/**
 * 维保 rn 页面动态渲染数据
 */
class MaintRnParams {

    companion object {

        /**
         * 从路由的 completeRouteUrl 的 queryParams 和 routerUrl 参数转 map 对象
         * - 解析 `completeRouteUrl` 的 queryParameters
         * - 补充其他必要的参数字段
         */
        fun buildRouteParams(completeRouteUrl: String, routerUrl: String): Map<String, Any?> {
            // The returned map is mutable and unordered, and JSONObject receives it directly.
            return mutableMapOf<String, Any?>().also { dataMap ->
                // 解析 completeRouteUrl 的 queryParameters
                if (completeRouteUrl.isNotBlank()) {
                    val uri = Uri.parse(completeRouteUrl)
                    uri.queryParameterNames.forEach { key ->
                        // rn 相关请求参数已在外层添加，此处不再处理
                        if (key in listOf(
                                "baoyangType",
                                "activityID",
                                "activityId",
                                "productIds",
                                "pid_from_details",
                                "productActivityId",
                                "actId_from_details",
                                "isTuHuRecommend",
                                "aid",
                                "type",
                                "shopId",
                                "cardProofId",
                                "sourceElement",
                                "groupId",
                                "sourcePath",
                                "mktIntentSessionId",
                            )
                        ) {
                            return@forEach
                        }
                        // A copied parameter that has no value, as in "?flag", is stored as an
                        // empty string.
                        dataMap[key] = uri.getQueryParameter(key)
                    }
                }
                // rnName / rnVersion
                dataMap["rnName"] = "maintList"
                // A null version from RNEnvMonitor is sent as an empty string.
                dataMap["rnVersion"] =
                    RNEnvMonitor.getInstance().getBizRnVersion("maintList") ?: ""
                // 维修 → quickrepair
                if (TextUtils.equals(routerUrl, FilterRouterAtivityEnums.repair.getFormat())) {
                    dataMap["businessPackaging"] = "quickrepair"
                }
            }
        }
    }
}
