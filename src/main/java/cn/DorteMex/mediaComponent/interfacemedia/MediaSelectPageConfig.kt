package cn.DorteMex.mediaComponent.interfacemedia

import java.io.Serializable

/**
 * 媒体选择页配置（由 H5 传入的 JSON 解析）：tab 列表与默认选中的 tab 的 type。
 */
data class MediaSelectPageConfig(
    val tabs: List<MediaSelectTabConfig> = emptyList(),
    val defaultTab: String? = null,
) : Serializable
