package dsl.core

import com.google.gson.JsonObject
import dsl.parser.model.LayoutViewModel

/**
 * 模板内部容器。
 *
 * 把原文哈希与代码（[contentHashCode]/[code]）、解析产物（[eventsJson]/[contentJson]/[layoutModel]）
 * 以及统计容器 [templatePerf] 打包在一起。
 */
class CachedTemplate(
    val contentHashCode: Int,
    val code: String?,
    val eventsJson: JsonObject?,
    val contentJson: JsonObject?,
    val layoutModel: LayoutViewModel?,
    /** 本模板实例的统计容器 */
    val templatePerf: DslTemplateInstancePerf
) {
    /** 是否已有解析出的布局模型 */
    val hasLayoutModel: Boolean get() = layoutModel != null

    /** Hash of the item JSON the template was parsed from; the same as [contentHashCode]. */
    val hash: Int get() = contentHashCode
}
