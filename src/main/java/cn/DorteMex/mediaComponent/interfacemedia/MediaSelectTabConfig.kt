/*
 * Holds one media-selection tab's settings and works out its effective limits: each resolved
 * getter prefers its specific field and falls back to the generic maxSize, maxLength or maxNum
 * only for matching types.
 */
package cn.DorteMex.mediaComponent.interfacemedia

import java.io.Serializable

/**
 * 媒体选择 tab 配置（tab 标题与 type、existingUrls 同级）。
 */
data class MediaSelectTabConfig(
    val type: String = "",
    val tabTitle: String = "",
    val existingUrls: List<String> = emptyList(),
    val categoryType: String = "photo",
    val videoSize: Int? = null,
    val imageSize: Int? = null,
    val maxMediaSize: Int? = null,
    val maxDuration: Int? = null,
    val tipLink: String? = null,
    val maxSize: Int? = null,
    val maxLength: Int? = null,
    val demoImg: String? = null,
    val demoTip: String? = null,
    val demoLink: String? = null,
    val tip: String? = null,
    val maxNum: Int? = null,
) : Serializable {

    /**
     * A tab is usable only if its type is listed in MediaTypeConfig.validTypes and its title has
     * non-whitespace text.
     */
    fun isValid(): Boolean =
        MediaTypeConfig.validTypes.contains(type) && tabTitle.isNotBlank()

    /** 自定义相机最大数量：优先 maxMediaSize，缺省时用 maxNum。 */
    val resolvedCustomCameraMaxNum: Int?
        get() = maxMediaSize ?: maxNum

    /**
     * maxSize becomes the image limit only for "photo" tabs; for example, type "video" with
     * imageSize null and maxSize 10 gives null.
     */
    val resolvedImageSize: Int?
        get() = imageSize ?: if (type == "photo") maxSize else null

    val resolvedMaxDuration: Int?
        get() = maxDuration ?: if (type == "video") maxLength else null

    /** 未设置 maxMediaSize 时，仅对不在 [MediaTypeConfig.maxNumExcludedTypes] 中的 type 回退到 maxNum。 */
    val resolvedMaxMediaSize: Int?
        get() = maxMediaSize ?: if (type !in MediaTypeConfig.maxNumExcludedTypes) maxNum else null

    val resolvedTipLink: String?
        get() = tipLink

    /**
     * The same maxSize field feeds the video limit, but only when type is "video".
     */
    val resolvedVideoSize: Int?
        get() = videoSize ?: if (type == "video") maxSize else null

    /**
     * Any other categoryType, including an empty or misspelled one, falls back to "photo".
     */
    val resolvedCategoryType: String
        get() = if (categoryType == "video" || categoryType == "all") {
            categoryType
        } else {
            "photo"
        }
}
