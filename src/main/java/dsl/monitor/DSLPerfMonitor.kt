/*
 * Records render performance counters on DslTemplateInstancePerf objects and builds tracking and
 * error payloads from them. The counter and setter helpers lock each instance while they change
 * it. recordFluidRender then reads those fields and queues one payload per render in a per-page
 * stats entry, keyed by pageUrl and businessLine, but only while that page is in its first-appear
 * phase. flushPageStats with isFirstAppear false sends the queued payloads through EventTracker
 * track2 "keyNode" and clears them. The error reporters and reportActionChain build their JSON and
 * send it at once, without touching the page stats.
 */
package dsl.monitor

import cn.DorteMex.ui.EventTracker
import cn.DorteMex.ui.DTReportAPI
import dsl.core.DslTemplateInstancePerf
import dsl.event.ActionCallback
import dsl.event.ActionChainEventRecord
import kotlin.jvm.JvmStatic
import org.json.JSONArray
import org.json.JSONObject

/**
 * DSL 渲染性能监控器
 */
object DSLPerfMonitor {

    /**
     * Used by reportActionChain as the tagName when the chain's own tagName is null or blank.
     */
    const val UNKNOWN_TAG_NAME = "auto_action_tagName_unknow"

    /**
     * 获取当前时间戳（毫秒）
     */
    fun now(): Long = System.currentTimeMillis()

    /**
     * 更新渲染记录（线程安全）
     */
    fun updateRecord(instance: DslTemplateInstancePerf?, updater: (DslTemplateInstancePerf) -> Unit) {
        // A null instance makes this a no-op, as in every helper below.
        instance ?: return
        // Every helper here locks the instance itself, so a multi-field change made in the updater
        // is serialized with the counter helpers on the same instance.
        synchronized(instance) {
            updater.invoke(instance)
        }
    }

    /**
     * 增加元素统计 (线程安全)
     */
    fun incrementElementCount(instance: DslTemplateInstancePerf?) {
        instance ?: return
        synchronized(instance) {
            instance.elementCount += 1
        }
    }

    /**
     * 增加表达式统计 (线程安全)
     */
    fun addExprTime(instance: DslTemplateInstancePerf?, durationMs: Long) {
        instance ?: return
        synchronized(instance) {
            // Time and count change under one lock so they stay paired; calls with 3 ms and 5 ms
            // leave exprEvalTime 8 and exprEvalCount 2.
            instance.exprEvalTime += durationMs
            instance.exprEvalCount += 1
        }
    }

    /**
     * 增加表达式缓存命中统计 (线程安全)
     */
    fun incrementExprCacheCount(instance: DslTemplateInstancePerf?) {
        instance ?: return
        synchronized(instance) {
            instance.exprCacheCount += 1
        }
    }

    /**
     * 增加 for 节点统计 (线程安全)
     */
    fun addForExpandStats(instance: DslTemplateInstancePerf?, durationMs: Long, itemCount: Int) {
        instance ?: return
        synchronized(instance) {
            instance.forExpandTime += durationMs
            // Both values accumulate; expanding 10 items and then 4 items leaves forItemCount at
            // 14.
            instance.forItemCount += itemCount
        }
    }

    /**
     * 设置模型组装时间
     */
    fun setModelProcessTime(instance: DslTemplateInstancePerf?, time: Long) {
        instance ?: return
        synchronized(instance) {
            // This is an assignment, not a sum, so a second call overwrites the earlier model
            // time.
            instance.modelBuildTime = time
        }
    }

    /**
     * 设置样式处理时间
     */
    fun setStyleProcessTime(instance: DslTemplateInstancePerf?, time: Long) {
        instance ?: return
        synchronized(instance) {
            // The style time is stored in vNodeBuildTime, which recordFluidRender emits as
            // styleProcessTime.
            instance.vNodeBuildTime = time
        }
    }

    /**
     * 设置渲染总耗时
     */
    fun setDuration(instance: DslTemplateInstancePerf?, time: Long) {
        instance ?: return
        synchronized(instance) {
            // Emitted by recordFluidRender as duration, so it must be set before that call to
            // appear there.
            instance.renderTime = time
        }
    }

    /**
     * 标记渲染失败
     */
    fun markRenderFailed(instance: DslTemplateInstancePerf?, errorCode: String) {
        instance ?: return
        synchronized(instance) {
            // The step string and error code are copied into the fluid render payload as they
            // stand when recordFluidRender runs.
            instance.step = "fail"
            instance.errorCode = errorCode
        }
    }

    /**
     * 标记渲染成功
     */
    fun markRenderSuccess(instance: DslTemplateInstancePerf?) {
        instance ?: return
        synchronized(instance) {
            instance.step = "success"
        }
    }

    // ============ 页面级数据收集 ============

    private data class PagePerfStats(
        var instanceTotal: Int = 0,
        val sceneTypes: MutableSet<String> = mutableSetOf(),
        var isFirstAppear: Boolean = true,
        val pendingPayloads: MutableList<JSONObject> = mutableListOf()
    )

    /**
     * Shared across threads and guarded by locking on the map. Entries are only ever added, so
     * each page key keeps its stats for the object's lifetime.
     */
    private val pagePerfStatsMap: MutableMap<String, PagePerfStats> = mutableMapOf()

    private fun pageKey(pageUrl: String?, businessLine: String?): String {
        /**
         * Null and empty map to the same key: (null, "shop") and ("", "shop") both give "|shop".
         */
        val a = pageUrl ?: ""
        val b = businessLine ?: ""
        return "$a|$b"
    }

    private fun getOrCreateStats(pageUrl: String?, businessLine: String?): PagePerfStats {
        synchronized(pagePerfStatsMap) {
            // getOrPut runs under the map lock, so concurrent callers with the same key receive
            // the same PagePerfStats instance.
            return pagePerfStatsMap.getOrPut(pageKey(pageUrl, businessLine)) { PagePerfStats() }
        }
    }

    private fun sendPendingPayloads(stats: PagePerfStats) {
        synchronized(stats) {
            // The stats lock is held for the whole send, so recordFluidRender cannot add to the
            // list while it is being iterated.
            if (stats.pendingPayloads.isEmpty()) return
            try {
                // If track2 throws partway through, the remaining payloads are skipped. The
                // finally block still clears the list, so each payload is sent at most once.
                stats.pendingPayloads.forEach { payload ->
                    EventTracker.getInstance().track2("keyNode", payload)
                }
            } catch (t: Throwable) {
                DTReportAPI.s(t, null)
            } finally {
                stats.pendingPayloads.clear()
            }
        }
    }

    /**
     * Lets Java callers invoke this as a static method on DSLPerfMonitor.
     */
    @JvmStatic
    fun flushPageStats(pageUrl: String?, businessLine: String?, isFirstAppear: Boolean) {
        val stats = getOrCreateStats(pageUrl, businessLine)
        // The flag is stored before sending, so later recordFluidRender calls for this page stop
        // queuing. Passing true again resumes queuing.
        stats.isFirstAppear = isFirstAppear
        // 当 isFirstAppear == false 时统一上报组装好的 payload
        if (!isFirstAppear) {
            sendPendingPayloads(stats)
        }
    }

    /**
     * 记录 fluid 渲染耗时埋点，组装好的 payload 暂存在页面级统计中，flush 时统一上报。
     *
     * content 拼接如下字段：
     * - styleProcessTime：vNode 组装耗时
     * - modelProcessTime：模型组装耗时
     * - elementCount（单实例累积）
     * - exprCacheCount（单实例累积）
     * - exprTime（单实例累积）
     * - forExpandTime（单实例累积）
     * - forItemCount（单实例累积）
     * - templateCacheHit
     *
     * 同级字段 index / count 为页面内累积的 instanceTotal 与 sceneTypes 数量。
     *
     * @param instance 渲染实例附加属性
     */
    fun recordFluidRender(instance: DslTemplateInstancePerf?) {
        // A null instance records nothing and creates no page stats.
        if (instance == null) return
        val stats = getOrCreateStats(instance.pageUrl, instance.businessLine)
        // 不在首帧期间不上报
        if (!stats.isFirstAppear) {
            // Once the page has been flushed with isFirstAppear false, further renders are dropped
            // instead of queued.
            return
        }
        try {
            // The counter and the scene set change together under the stats lock, and the returned
            // pair is a snapshot of both. With scenes "a", "a", "b", the third render gets index 3
            // and count 2.
            val (instanceTotal, sceneTypesSize) = synchronized(stats) {
                // 更新页面级统计
                stats.instanceTotal += 1
                // A null or blank sceneType still advances index but adds nothing to count.
                instance.sceneType?.let { scene -> if (scene.isNotBlank()) stats.sceneTypes.add(scene) }

                stats.instanceTotal to stats.sceneTypes.size
            }

            // Holds the per-instance figures; it is embedded below as a JSON string, not as a
            // nested object.
            val content = JSONObject().apply {
                put("modelProcessTime", instance.modelBuildTime)
                put("styleProcessTime", instance.vNodeBuildTime)
                put("elementCount", instance.elementCount)
                put("exprCacheCount", instance.exprCacheCount)
                put("exprTime", instance.exprEvalTime)
                put("forExpandTime", instance.forExpandTime)
                put("forItemCount", instance.forItemCount)
                put("templateCacheHit", instance.templateCacheHit)
            }

            // 组装与 content 同级的字段
            val object0 = JSONObject().apply {
                put("sourcePlatform", instance.sourcePlatform ?: "Android")
                put("nodeName", "fluid渲染耗时")
                // Only the renderPath "preprocess" selects the preprocess tag; null or any other
                // value selects the direct-render tag.
                val tagName = when (instance.renderPath) {
                    "preprocess" -> "fluid渲染耗时-预处理"
                    else -> "fluid渲染耗时-直接渲染"
                }
                put("tagName", tagName)
                put("pageUrl", instance.pageUrl ?: "")
                put("businessLine", instance.businessLine ?: "")
                put("itemIndex", instance.itemIndex)
                put("index", instanceTotal)
                put("count", sceneTypesSize)
                put("sceneType", instance.sceneType)
                put("isFirstAppear", if (stats.isFirstAppear) 1 else 0)
                // Derived as model time plus style time, so 12 ms and 8 ms give a loadTime of 20.
                put("loadTime", instance.modelBuildTime + instance.vNodeBuildTime)
                put("duration", instance.renderTime)
                put("step", instance.step)
                put("renderPath", instance.renderPath)
                put("packageVersion", instance.packageVersion ?: "")
                put("content", content.toString())
            }

            // The payload is only queued here; it is sent when flushPageStats is called with
            // false.
            synchronized(stats) { stats.pendingPayloads.add(object0) }
        } catch (t: Throwable) {
            // Exceptions from building the payload are caught here rather than reaching the render
            // path.
            DTReportAPI.s(t, null)
        }
    }

    /**
     * Each value string is the first argument passed to DTReportAPI.g by reportFluidError.
     */
    enum class FluidErrorType(val value: String) {
        FLUID_PREPROCESS("fluidPreprocess"),
        FLUID_RENDER("fluidRender"),
        FLUID_EXPRESS("fluidExpress"),
        FLUID_UNDEFINED("fluidUndefined"),
        FLUID_FOR_EXPAND("fluidForExpand")
    }

    /**
     * Each value string is the first argument passed to DTReportAPI.g by reportActionError.
     */
    enum class ActionErrorType(val value: String) {
        ACTION_INIT_ERROR("action-initError"),
        ACTION_PARAM_ERROR("action-paramError"),
        ACTION_RUNTIME_ERROR("action-runtimeError"),
        ACTION_UNDEFINED("action-undefined")
    }

    /**
     * 错误上报（使用结构化 extras）
     *
     * extras 支持的键：
     * - actionRequestId: String
     * - message: String
     * - apiUrl: String?
     * - code: String?
     */
    fun reportActionError(
        errorTypeName: ActionErrorType,
        throwable: Throwable,
        instance: DslTemplateInstancePerf? = null,
        actionType: String? = null,
        extras: Map<String, Any?> = emptyMap()
    ) {
        try {
            val errMessage = throwable.message ?: ""
            val errStack = throwable.stackTraceToString()

            // 1) 组装扩展信息（结构：{"errMessage","error","errStack"}）
            val extraInfo = JSONObject().apply {
                put("errMessage", errMessage)
                // The "error" entry is a nested object serialized to a string, so extraInfo holds
                // text under that key.
                put("error", JSONObject().apply {
                    put("extraInfo", JSONObject().apply {
                        // When the instance or its itemIndex is null, cardIndex becomes an empty
                        // string.
                        put("cardIndex", instance?.itemIndex?.toString() ?: "")
                        put("pageRequestId", instance?.pageRequestId ?: "")
                        // Any extras value is converted with toString; a missing or null value
                        // becomes "".
                        put("actionRequestId", extras["actionRequestId"]?.toString() ?: "")
                    })
                }.toString())
                put("errStack", errStack)
            }

            // 2) 组装 tags（字段从 instance/extras 回填）
            val tag = JSONObject().apply {
                put("actionType", actionType ?: "")
                put("businessLine", instance?.businessLine ?: "")
                put("pageUrl", instance?.pageUrl ?: "")
                put("sourcePlatform", instance?.sourcePlatform ?: "Android")
                // code, apiUrl and message all come from extras, each falling back to "" when
                // absent.
                put("code", extras["code"]?.toString() ?: "")
                put("apiUrl", extras["apiUrl"]?.toString() ?: "")
                put("message", extras["message"]?.toString() ?: "")
            }

            // 3) 上报（DTReportAPI.g 第一个参数用对应的 action 错误类型）
            DTReportAPI.g(errorTypeName.value, tag, extraInfo)
        } catch (t: Throwable) {
            // Failures while building or sending the report are caught here rather than reaching
            // the caller.
            DTReportAPI.s(t, null)
        }
    }

    /**
     * 流体渲染错误上报
     *
     * extras 支持的键：
     * - elementType/viewType: String
     */
    fun reportFluidError(
        errorTypeName: FluidErrorType,
        throwable: Throwable,
        instance: DslTemplateInstancePerf? = null,
        extras: Map<String, Any?> = emptyMap()
    ) {
        try {
            val errMessage = throwable.message ?: ""
            val errStack = throwable.stackTraceToString()

            // 1) 组装扩展信息（结构：{"errMessage","error","errStack"}）
            val extraInfo = JSONObject().apply {
                put("errMessage", errMessage)
                put("error", JSONObject().apply {
                    put("extraInfo", JSONObject().apply {
                        put("pageRequestId", instance?.pageRequestId ?: "")
                        put("cardIndex", instance?.itemIndex?.toString() ?: "")
                    })
                }.toString())
                put("errStack", errStack)
            }

            // 2) 组装 tags（字段从 instance/extras 回填）
            val tag = JSONObject().apply {
                // The template code tag is taken from the instance's sceneType.
                put("templateCode", instance?.sceneType ?: "")
                // elementType is preferred and viewType is the fallback, so extras containing only
                // viewType "image" give "image".
                put("elementType", (extras["elementType"]?.toString() ?: extras["viewType"]?.toString() ?: ""))
                put("businessLine", instance?.businessLine ?: "")
                put("pageUrl", instance?.pageUrl ?: "")
                put("sourcePlatform", instance?.sourcePlatform ?: "Android")
            }

            // 3) 上报
            DTReportAPI.g(errorTypeName.value, tag, extraInfo)
        } catch (t: Throwable) {
            DTReportAPI.s(t, null)
        }
    }

    /**
     * 用户操作链路执行结果记录
     */
    fun reportActionChain(
        chainContext: ActionCallback,
        instance: DslTemplateInstancePerf?
    ) {
        try {
            val actionChainResultArray = JSONArray()
            // Each record becomes one array entry, in the order of chainContext.records.
            chainContext.records.forEach { txn: ActionChainEventRecord ->
                val recordJson = JSONObject()
                recordJson.put("id", txn.chainId)
                // A success value of null or false is reported as "fail".
                recordJson.put("status", if (txn.success == true) "success" else "fail")
                recordJson.put("errorMsg", txn.errorMsg)
                recordJson.put("actionRequestId", txn.actionRequestId)
                actionChainResultArray.put(recordJson)
            }

            val result = JSONObject().apply {
                put("chainResult", actionChainResultArray)
                put("startTime", chainContext.startTimeMs)
                put("endTime", chainContext.endTimeMs)
                put("pageRequestId", instance?.pageRequestId ?: "")
            }
            // 结构 { "action": <actionResultString> }
            val actionWrapper = JSONObject().apply {
                // A null jsonData is sent as the string "[]".
                val actionStr = chainContext.jsonData?.toString() ?: "[]"
                put("action", actionStr)
            }

            val object0 = JSONObject().apply {
                put("nodeName", "action执行结果记录")
                // A null or blank chain tagName is replaced by UNKNOWN_TAG_NAME.
                put(
                    "tagName",
                    chainContext.tagName.takeIf { it.isNullOrBlank().not() } ?: UNKNOWN_TAG_NAME
                )
                put("pageUrl", instance?.pageUrl ?: "")
                put("businessLine", instance?.businessLine ?: "")
                put("sourcePlatform", instance?.sourcePlatform ?: "Android")
                // result and data are stored as serialized JSON strings, not as nested objects.
                put("result", result.toString())
                put("data", actionWrapper.toString())
            }

            // Sent immediately, not queued, whatever the page's isFirstAppear state.
            EventTracker.getInstance().track2("keyNode", object0)
        } catch (t: Throwable) {
            DTReportAPI.s(t, null)
        }
    }

}
