package app.source

import cn.DorteMex.Activity.NewMaintenance.been.PageParam

/** 解析页面来源：sourcePath为"NONE"时返回空，非空时直接使用，否则根据来源路由推断 */
fun PageParam.resolveSource(referUrl: String?): String {
    // The "NONE" marker wins over everything and maps to an empty source, without consulting
    // referUrl.
    if (sourcePath == PageSourceConstants.NONE_SOURCE) return ""
    return if (!sourcePath.isNullOrBlank()) {
        sourcePath!!
    } else if (referUrl.isNullOrBlank()) {
        ""
    } else {
        // Only exact route matches are recognised; any other route, including one with a query
        // string, gives an empty source.
        when (referUrl) {
            "/home" -> "home"
            "/enhancedWebView/maintenanceManual" -> "originalManual"
            else -> ""
        }
    }
}

/** Same as [PageParam.resolveSource], for callers that pass the page params as an argument. */
@JvmName("resolveSourceOf") // same JVM signature as the extension above
fun resolveSource(pageParam: PageParam, referUrl: String?): String = pageParam.resolveSource(referUrl)
