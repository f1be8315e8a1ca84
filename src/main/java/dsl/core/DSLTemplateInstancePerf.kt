package dsl.core

// Spelling used by the DSL engine and DSLPerfMonitor.
typealias DslTemplateInstancePerf = DSLTemplateInstancePerf

/**
 * 单个 DSL 模板实例的性能指标。
 */
data class DSLTemplateInstancePerf(
    var instanceId: String = "",
    var sceneType: String = "",
    var pageUrl: String? = null,
    var pageRequestId: String? = null,
    var businessLine: String? = null,
    var sourcePlatform: String? = null,
    var itemIndex: Int? = null,

    // ===== 渲染路径 =====
    var renderPath: String = "direct",

    // ===== 各阶段耗时 =====
    var modelBuildTime: Long = 0,
    var vNodeBuildTime: Long = 0,
    var renderTime: Long = 0,
    var exprEvalTime: Long = 0,              // 表达式求值累计耗时
    var exprEvalCount: Int = 0,              // 表达式求值次数
    var exprCacheCount: Int = 0,             // 表达式缓存条数
    var forExpandTime: Long = 0,             // 循环展开累计耗时
    var forItemCount: Int = 0,               // 展开的 item 总数
    var elementCount: Int = 0,               // 元素总数

    // ===== 缓存命中 =====
    var templateCacheHit: String = "0",      // 模板缓存命中
    var preloadNodeCacheHit: String = "0",   // 预加载节点缓存命中

    // ===== 结果 =====
    var step: String = "success",
    var errorCode: String? = null,
    var packageVersion: String? = null,      // 模板包版本
)
