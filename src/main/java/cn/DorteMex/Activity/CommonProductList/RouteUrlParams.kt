/*
 * Collects a route URL's query parameters into a mutable map, leaving out a fixed set of reserved
 * keys so only the loose extra parameters remain.
 */
package cn.DorteMex.Activity.CommonProductList

import android.net.Uri

/**
 * @Description 路由中获取比较分散的参数
 */
class RouteUrlParams {

    companion object {

        /**
         * 获取除特定参数外的其余参数，封装成map
         */
        fun parseQueryParams(completeRouteUrl: String): MutableMap<String, Any?> {
            val params: MutableMap<String, Any?> = mutableMapOf()
            // A blank URL skips parsing and returns an empty map.
            if (completeRouteUrl.isNotBlank()) {
                val parse = Uri.parse(completeRouteUrl)
                // Each name appears once here, even if the URL repeats it, so a repeated key keeps
                // only the value that getQueryParameter returns for it, which is its first value.
                parse.queryParameterNames.forEach {
                    // The listed keys match with empty branches and are dropped. Example:
                    // "?pageId=5&color=red" yields {color="red"}.
                    when (it) {
                        "component" -> {}
                        "topPids" -> {}
                        "pageId" -> {}
                        "filterValue" -> {}
                        "filterKey" -> {}
                        "fromTab" -> {}
                        "marketingPlanCode" -> {}
                        "biz" -> {}
                        "tabId" -> {}
                        "needLogin" -> {}
                        "solution" -> {}
                        else -> {
                            params[it] = parse.getQueryParameter(it)
                        }
                    }
                }
            }
            // The map is newly created on each call, so callers may change it freely.
            return params
        }
    }
}
