package dsl.core

import com.google.gson.JsonObject
import app.json3.JsonConverter
import java.util.concurrent.ConcurrentHashMap

/**
 * 数据上下文
 * 在遍历和渲染 Component 树时，沿树传递数据源引用。
 */
class DataContext(
    // 原始数据层引用
    val dslPageGlobal: DSLPageGlobal? = null,
    val dslPageModule: DSLPageModule? = null,

    // 组件级 JSON 缓存（节点内通用）
    val global: JsonObject? = null,
    val module: JsonObject? = null,
    val item: JsonObject? = null,

    // 组件级 Action JSON 缓存（按事件类型）
    val globalActionJson: JsonObject? = null,
    val moduleActionJson: JsonObject? = null,
    val itemActionJson: JsonObject? = null,

    // 当前 Item 在 List 中的渲染索引
    val itemIndex: Int? = null,

    // 当前行在 grid 布局中的行号（垂直网格中，0=第一行，1=第二行...）
    val rowIndex: Int? = null,

    // 同行 item 数据（grid 布局中，当前行其他 item 的 data 映射，key 为 itemId）
    val rowItemMap: Map<String, Any?>? = null,

    // Action 触发时传入的数据
    val actionDataMap: Map<String, Any?>? = null,

    // 单次模版实例化打点
    val templatePerf: DslTemplateInstancePerf? = null
) {
    // 动态写入的 element values（覆盖基础上下文中的同名键）
    val elementValues: ConcurrentHashMap<String, Any?> = ConcurrentHashMap()

    /** 缓存基础上下文与 elementValues 合并后的 Map */
    @Volatile
    private var mergedCache: MutableMap<String, Any?>? = null

    /**
     * 基础上下文 Map（与 elementValues 无关，生命周期稳定）。
     *
     * 使用 lazy 避免 DataContext 创建时立即执行 buildEvaluationMap()。
     * 不访问 bantamEvaluationContext 的节点永远不会触发此 lazy。
     */
    private val bantamEvaluationContext: Map<String, Any?> by lazy(LazyThreadSafetyMode.PUBLICATION) {
        // With PUBLICATION, concurrent first reads may each run buildEvaluationMap, but only one
        // result is kept.
        buildEvaluationMap()
    }

    companion object {
        /**
         * 创建入口：将 DSL 数据模型转为引擎调用层的数据上下文
         */
        @JvmStatic
        fun create(
            globalData: DSLPageGlobal?,
            customGlobalJson: GlobalParamsBuilder
        ): DataContext {
            // The page global content is merged with the custom globals, and custom keys win.
            val mergedGlobalJson = mergeGlobalJson(
                JsonConverter.getJsonObjectOrNull(globalData?.getContent()),
                customGlobalJson
            )
            // Module, item and row fields start empty at page level.
            return DataContext(
                dslPageGlobal = globalData,
                global = mergedGlobalJson,
                globalActionJson = JsonConverter.getJsonObjectOrNull(globalData?.getEvents()),
            )
        }

        /**
         * 通用 globalJson 合并工具
         * 将 customGlobalJson.customGlobal 中的字段深拷贝后合并到 globalContent 的副本之上，返回新 globalJson。
         */
        private fun mergeGlobalJson(globalContent: JsonObject?, customGlobalJson: GlobalParamsBuilder): JsonObject {
            // The source global is deep-copied so it is never changed. A custom key replaces a
            // same-named key: base {a:1,b:2} plus custom {b:3} gives {a:1,b:3}.
            val base = globalContent?.deepCopy()?.asJsonObject ?: JsonObject()
            customGlobalJson.customGlobal.entrySet().forEach { (key, value) ->
                base.add(key, value.deepCopy())
            }
            return base
        }
    }

    /**
     * 设置原子字段值（同步更新 mergedCache，避免单字段变化时 O(N) 重建整个 Map）
     */
    @Synchronized
    fun putElement(elementId: String, value: Any?) {
        // If the cache has not been built yet, the value is picked up when getMergedMap builds it.
        elementValues[elementId] = value
        // 增量更新 mergedCache（如果已存在）
        mergedCache?.let { it[elementId] = value }
    }

    /**
     * 删除 elementValues 中的某个字段值，并同步从 mergedCache 中移除。
     */
    @Synchronized
    fun removeElement(elementId: String) {
        elementValues.remove(elementId)
        // The key is dropped from the cache. When it also exists in the base map, the base value
        // is restored in the cache instead.
        mergedCache?.let {
            if (bantamEvaluationContext.containsKey(elementId)) {
                it[elementId] = bantamEvaluationContext[elementId]
            } else {
                it.remove(elementId)
            }
        }
    }

    /**
     * 获取合并后的完整 Map（缓存优化版）
     *
     * mergedCache 已存在时直接返回，
     * 之后 elementValues 的变化由 putElement/removeElement 增量同步到 mergedCache。
     */
    @Synchronized
    fun getMergedMap(): Map<String, Any?> {
        // 快速路径：没有动态值 → 直接返回惰性构建的基础 Map
        if (elementValues.isEmpty()) {
            // With no dynamic values, the stable base map is returned and mergedCache stays null.
            // The first putElement after this only fills elementValues, and the full merge happens
            // on the next call.
            return bantamEvaluationContext
        }

        // Once built, the cache is never rebuilt. Later changes reach it only through putElement
        // and removeElement, so elementValues must not be written directly after this point.
        mergedCache?.let { return it }

        val merged: LinkedHashMap<String, Any?> = LinkedHashMap()

        // 第一部分：来自 bantamEvaluationContext（已惰性构建）
        merged.putAll(bantamEvaluationContext)

        // 第二部分：覆盖 elementValues（动态值优先）
        elementValues.forEach { (key, value) ->
            merged[key] = value
        }

        // The cache holds a snapshot of the base map plus the current elementValues. Dynamic
        // values override base keys, for example an element "rowIndex" replaces the row number.
        mergedCache = merged
        return merged
    }

    /**
     * 构建表达式求值用的基础数据 Map（惰性，首次访问 bantamEvaluationContext 时调用）
     *
     * item/module/global 直接放入 JsonObject 引用；
     * rowItemMap 与 actionDataMap 的键值平铺写入。
     */
    private fun buildEvaluationMap(): Map<String, Any?> {
        // Building this map writes "index" into the item JsonObject itself, not into a copy. Any
        // other context holding the same item object sees that property too.
        val ctx = mutableMapOf<String, Any?>()

        // 当前节点的 item/module/global JSON（item 同时写入 index）
        item?.let { ctx["item"] = it.also { j -> itemIndex?.let { i -> j.addProperty("index", i) } } }
        module?.let { ctx["module"] = it }
        global?.let { ctx["global"] = it }

        // 行号（如果存在）
        rowIndex?.let { ctx["rowIndex"] = it }

        // item索引（如果存在）
        itemIndex?.let { ctx["itemIndex"] = it }

        // 同行 item 数据与 Action 数据平铺写入（后者覆盖前者的同名键）
        rowItemMap?.forEach { (key, value) -> ctx[key] = value }
        // Keys are written in order, and later writes win. Action data overrides same-named row
        // item keys, and both can override "item", "module", "global", "rowIndex" or "itemIndex".
        // For example, a rowItemMap key "global" replaces the global JsonObject in this map.
        actionDataMap?.forEach { (key, value) -> ctx[key] = value }

        return ctx
    }

    /**
     * 创建带新 globalJson 的副本
     * 合并 global + customGlobalJson 生成新的 globalJson，合并失败时沿用原 global
     */
    fun withCustomGlobal(customGlobalJson: JsonObject): DataContext {
        // customGlobalJson 已经是 JsonObject，直接合并即可
        val mergedGlobal = try {
            // Any exception during the merge keeps the current global unchanged.
            mergeWithCustomGlobal(this.global, customGlobalJson)
        } catch (e: Exception) {
            e.printStackTrace()
            this.global
        }

        // Copies start with empty elementValues and no caches, so dynamic values never carry over.
        return DataContext(
            dslPageGlobal = dslPageGlobal,
            dslPageModule = dslPageModule,
            global = mergedGlobal,
            module = module,
            item = item,
            globalActionJson = globalActionJson,
            moduleActionJson = moduleActionJson,
            itemActionJson = itemActionJson,
            itemIndex = itemIndex,
            rowIndex = rowIndex,
            rowItemMap = rowItemMap,
            actionDataMap = actionDataMap,
            templatePerf = templatePerf
        )
    }

    /**
     * 将 customGlobalJson 中的字段深拷贝后合并到 globalContent 的副本之上
     */
    private fun mergeWithCustomGlobal(globalContent: JsonObject?, customGlobalJson: JsonObject): JsonObject {
        val base = globalContent?.deepCopy()?.asJsonObject ?: JsonObject()
        customGlobalJson.entrySet().forEach { (key, value) ->
            base.add(key, value.deepCopy())
        }
        return base
    }

    /**
     * 创建带新 actionDataMap 的副本
     */
    fun withActionData(actionData: Map<String, Any?>): DataContext {
        // The item index is cleared, so the action context builds its map without "itemIndex".
        return DataContext(
            dslPageGlobal = dslPageGlobal,
            dslPageModule = dslPageModule,
            global = global,
            module = module,
            item = item,
            globalActionJson = globalActionJson,
            moduleActionJson = moduleActionJson,
            itemActionJson = itemActionJson,
            itemIndex = null,
            rowIndex = rowIndex,
            rowItemMap = rowItemMap,
            actionDataMap = actionData,
            templatePerf = templatePerf
        )
    }

    /**
     * 进入下一层遍历（Item）
     */
    @JvmOverloads
    fun withItemContext(
        item: JsonObject?,
        itemActionJson: JsonObject?,
        itemIndex: Int? = null,
        templatePerf: DslTemplateInstancePerf? = this.templatePerf
    ): DataContext {
        // Entering an item drops rowIndex and action data but keeps rowItemMap from the row.
        return DataContext(
            dslPageGlobal = dslPageGlobal,
            dslPageModule = dslPageModule,
            global = global,
            module = module,
            item = item,
            globalActionJson = globalActionJson,
            moduleActionJson = moduleActionJson,
            itemActionJson = itemActionJson,
            itemIndex = itemIndex,
            rowIndex = null,
            rowItemMap = rowItemMap,
            actionDataMap = null,
            templatePerf = templatePerf
        )
    }

    /**
     * 进入下一层遍历（Module）
     */
    fun withModule(moduleData: DSLPageModule?): DataContext {
        // A module switch clears all item, row and action state beneath it.
        return DataContext(
            dslPageGlobal = dslPageGlobal,
            dslPageModule = moduleData,
            global = global,
            module = JsonConverter.getJsonObjectOrNull(moduleData?.getContent()),
            item = null,
            globalActionJson = globalActionJson,
            moduleActionJson = JsonConverter.getJsonObjectOrNull(moduleData?.getEvents()),
            itemActionJson = null,
            itemIndex = null,
            rowIndex = null,
            rowItemMap = null,
            actionDataMap = null,
            templatePerf = templatePerf
        )
    }

    /**
     * 新行开始后创建带可选列信息的 DataContext
     * @param rowItemData 当前行的所有 item 映射 (itemId -> itemData)
     */
    fun withRowItem(rowItemData: Map<String, Any?>, rowIndex: Int? = this.rowIndex): DataContext {
        // itemIndex and action data are cleared. rowIndex defaults to the current one unless
        // given.
        return DataContext(
            dslPageGlobal = dslPageGlobal,
            dslPageModule = dslPageModule,
            global = global,
            module = module,
            item = item,
            globalActionJson = globalActionJson,
            moduleActionJson = moduleActionJson,
            itemActionJson = itemActionJson,
            itemIndex = null,  // 直接进入新行 item 上下文
            rowIndex = rowIndex,
            rowItemMap = rowItemData,
            actionDataMap = null,
            templatePerf = templatePerf
        )
    }
}
