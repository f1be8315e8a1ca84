/*
 * Turns a LayoutViewModel tree into a ViewNode tree and later re-aligns existing nodes with a view
 * model tree, evaluating if and for expressions through the injected ExpressionEngine. buildTree
 * goes to buildNode, while rebuildNode and rebuildNodeWith go to reconcile. reconcile either
 * rebinds a node in place and recurses over its children by position, or builds a fresh subtree
 * with buildNode and swaps it into the parent. A for layout is expanded by buildLayoutChildren,
 * which gives each row its own DataContext. Expression failures are reported to DSLPerfMonitor and
 * read as false or null.
 */
package app.vnode

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import dsl.core.DSLConfig
import dsl.core.DataContext
import dsl.core.ExpressionEngine
import dsl.monitor.DSLPerfMonitor
import dsl.parser.model.BaseViewModel
import dsl.parser.model.CountDownViewModel
import dsl.parser.model.LayoutViewModel
import dsl.render.Renderer
import dsl.render.VNodeRender

/**
 * 默认的 [VNodeEngine] 实现：内部维护 VNode 树，负责 ViewModel 树的构建、
 * 同步复用（reconcile）以及局部重建。
 *
 * VNode 树结构与 ViewModel 树对应（for 表达式按条目展开为多个 VNode，
 * 其 viewModel 指向同一份模板 VM，dataContext 为独立的 rowItem 上下文）。
 *
 * - [buildTree] 首次从 ViewModel 树递归构建 VNode 树，同时做 if/for 求值；
 * - [rebuildNode] 用节点已绑定的 viewModel 与 dataContext 对现有 VNode 子树做复用或重建；
 * - [rebuildNodeWith] 用于外部已替换 viewModel 后的 VNode 对齐。
 */
class DefaultVNodeEngine : VNodeEngine {
    /**
     * Passed unchanged to every evaluateExpression call and may stay null.
     */
    private var config: DSLConfig? = null
    private var expressionEngine: ExpressionEngine? = null

    /**
     * When true, every if counts as true and for expressions are not expanded, so template
     * children are built once under the parent's context.
     */
    private var forceRender: Boolean = false

    /** 渲染器 */
    override val renderer: Renderer = VNodeRender()

    override fun setForceRender(forceRender: Boolean) {
        this.forceRender = forceRender
    }

    override fun injectConfig(config: DSLConfig?) {
        this.config = config
    }

    override fun injectExpressionEngine(expressionEngine: ExpressionEngine) {
        this.expressionEngine = expressionEngine
    }

    override fun buildTree(viewModel: LayoutViewModel, dataContext: DataContext?): ViewNode {
        // rebuildNode has no such check, and requireExpressionEngine throws the same message only
        // once an expression is actually evaluated.
        check(expressionEngine != null) { "ExpressionEngine 未注入，请先调用 injectExpressionEngine" }
        return buildNode(viewModel, dataContext, null)
    }

    override fun rebuildNode(vNode: ViewNode): ViewNode {
        // A node with no bound view model or no data context is returned untouched, so a tree
        // built with a null dataContext cannot be refreshed through this method.
        val vm = vNode.viewModel ?: return vNode
        val ctx = vNode.dataContext ?: return vNode
        return reconcile(vNode, vm, ctx)
    }

    override fun rebuildNodeWith(vNode: ViewNode, viewModel: LayoutViewModel, dataContext: DataContext?): ViewNode {
        check(expressionEngine != null) { "ExpressionEngine 未注入，请先调用 injectExpressionEngine" }
        return reconcile(vNode, viewModel, dataContext)
    }

    /**
     * 同步 [vNode] 与 [viewModel]：if 为假时仅标记 stale；type 一致、elementId（双方都存在时）一致
     * 且原节点非 stale 则复用，否则重建子树。
     */
    private fun reconcile(
        vNode: ViewNode,
        viewModel: BaseViewModel<*>,
        dataContext: DataContext?
    ): ViewNode {
        // Read before stale is cleared below, because a node that was stale last round never had
        // its children built and so must not be reused.
        val wasStale = vNode.stale
        // A false if keeps the node and its current children but rebinds it, so the next round can
        // still evaluate the new view model.
        if (!evalIf(viewModel, dataContext)) {
            vNode.stale = true
            vNode.bindViewModel(viewModel)
            vNode.bindDataContext(dataContext)
            return vNode
        }
        vNode.stale = false
        val oldVm = vNode.viewModel
        // Ids only matter when both are non-empty: new "a" against an old null id still counts as
        // the same.
        val sameId = viewModel.elementId.isNullOrEmpty() || oldVm?.elementId.isNullOrEmpty() ||
            viewModel.elementId == oldVm?.elementId
        val reusable =
            viewModel.type == oldVm?.type &&
                sameId &&
                !wasStale
        // The new subtree goes to the same parent, and replaceChild moves the old node into the
        // parent's oldChildren; a root has no parent, so callers must use the returned node.
        if (!reusable) {
            val parent = vNode.parent
            val newNode = buildNode(viewModel, dataContext, parent)
            parent?.replaceChild(vNode, newNode)
            return newNode
        }
        if (viewModel is LayoutViewModel) {
            vNode.bindViewModel(viewModel)
            vNode.bindDataContext(dataContext)
            DSLPerfMonitor.incrementElementCount(dataContext?.templatePerf)
            registerCountDown(viewModel, dataContext)
            val templateCount = viewModel.children?.size ?: 0
            // A for layout is always re-expanded, because its row count can change between rounds;
            // the previous rows are kept in oldChildren.
            if (viewModel.forExpr != null && !forceRender) {
                vNode.retireChildren()
                buildLayoutChildren(viewModel, dataContext, vNode)
            } else {
                // With no for expansion, the children should match the templates one to one, and
                // any mismatch forces a full rebuild.
                if (vNode.children.size != templateCount) {
                    vNode.retireChildren()
                    buildLayoutChildren(viewModel, dataContext, vNode)
                } else {
                    // This is a copy, because reconcile may replace entries of vNode.children
                    // through replaceChild while the loop runs; the result is ignored because that
                    // swap has already happened.
                    val oldChildrenList = ArrayList(vNode.children)
                    var index = 0
                    viewModel.children?.forEach { template ->
                        if (index < oldChildrenList.size) {
                            reconcile(oldChildrenList[index], template, dataContext)
                        }
                        index++
                    }
                }
            }
        } else {
            vNode.bindViewModel(viewModel)
            vNode.bindDataContext(dataContext)
            DSLPerfMonitor.incrementElementCount(dataContext?.templatePerf)
        }
        return vNode
    }

    /**
     * 为 [parentNode] 的 [children] 创建并挂接子节点（for 时每个内层为一轮循环的独立 VNode，dataContext 在上层已带 rowItem）。
     */
    private fun buildChildren(
        children: List<BaseViewModel<*>>?,
        dataContext: DataContext?,
        parentNode: ViewNode
    ) {
        children?.forEach { child ->
            val childVNode = buildNode(child, dataContext, parentNode)
            parentNode.addChild(childVNode)
        }
    }

    /**
     * 为布局节点构建子 VNode：带 for 时，每个索引以 rowItem 与行号派生子上下文，
     * 并在其下构建一轮子节点挂到 [parentNode]。
     *
     * 若 viewModel.forExpr 为 null 或 [forceRender] 为 true，则按普通树子节点构建。
     */
    private fun buildLayoutChildren(
        viewModel: LayoutViewModel,
        dataContext: DataContext?,
        parentNode: ViewNode
    ) {
        registerCountDown(viewModel, dataContext)
        val forExpr = viewModel.forExpr
        if (forExpr == null || forceRender) {
            // 普通树结构，children 在同一 DataContext 下
            buildChildren(viewModel.children, dataContext, parentNode)
            return
        }
        // The measured time covers evaluating items, start and end as well as building every row.
        val t0 = System.currentTimeMillis()
        val items = evalForList(forExpr.items, dataContext)
        // An empty list, a non-list result or a failed evaluation records zero loops and leaves
        // the parent without children.
        if (items.isNullOrEmpty()) {
            DSLPerfMonitor.addForExpandStats(dataContext?.templatePerf, System.currentTimeMillis() - t0, 0)
            return
        }
        // Example with 5 items: start 3 and end 10 give rows 3 and 4; start 7 gives safeStart 5
        // and safeEnd 5, so there are no rows; end 1 with start 3 is raised to 3, so there are no
        // rows either.
        val start = evalInt(forExpr.start, dataContext) ?: 0
        val end = evalInt(forExpr.end, dataContext) ?: items.size
        // start/end 限定在条目范围内
        val safeStart = start.coerceIn(0, items.size)
        val safeEnd = end.coerceIn(safeStart, items.size)
        // A missing or blank alias falls back to the default names in the companion object.
        val itemName = forExpr.rowItem?.takeIf { it.isNotBlank() } ?: ROW_ITEM
        val indexName = forExpr.index?.takeIf { it.isNotBlank() } ?: INDEX_NAME
        var loopCount = 0
        for (rowIndex in safeStart until safeEnd) {
            loopCount++
            val rowDataContext = createRowContext(dataContext, itemName, items[rowIndex], indexName, rowIndex)
            // Each row appends every template child to the same parent, so 3 rows of 2 templates
            // give 6 children in row order.
            buildChildren(viewModel.children, rowDataContext, parentNode)
        }
        DSLPerfMonitor.addForExpandStats(dataContext?.templatePerf, System.currentTimeMillis() - t0, loopCount)
    }

    private fun createRowContext(
        baseContext: DataContext?,
        itemName: String,
        itemValue: Any?,
        indexName: String,
        rowIndex: Int
    ): DataContext {
        // The item and its index are stored under the names chosen from forExpr.
        val rowItemMap = mutableMapOf<String, Any?>(itemName to itemValue, indexName to rowIndex)
        // Each row gets its own context holding only that row's item and index. Without a base context, a
        // fresh DataContext is created that carries only the row.
        return baseContext?.withRowItem(rowItemMap, rowIndex)
            ?: DataContext(
                rowIndex = rowIndex,
                rowItemMap = rowItemMap
            )
    }

    /**
     * 从 [viewModel] 创建一棵子树 ViewNode（含 if 过滤与 forceRender、for 展开、countDown 预注册）。
     */
    private fun buildNode(
        viewModel: BaseViewModel<*>,
        dataContext: DataContext?,
        parentNode: ViewNode?
    ): ViewNode {
        val vNode = ViewNode(type = viewModel.type ?: "View")
        vNode.bindViewModel(viewModel)
        vNode.dataContext = dataContext
        vNode.parent = parentNode
        // The node is counted even when its if is false.
        DSLPerfMonitor.incrementElementCount(dataContext?.templatePerf)

        // A stale node is returned without children, and reconcile will rebuild it rather than
        // reuse it.
        vNode.stale = !evalIf(viewModel, dataContext)
        if (vNode.stale) return vNode

        if (viewModel is LayoutViewModel) {
            buildLayoutChildren(viewModel, dataContext, vNode)
        }
        return vNode
    }

    /**
     * 如果是 CountDownViewModel，预注册到 DataContext，
     * 以 `_deadline` 键存储时间戳
     */
    private fun registerCountDown(viewModel: LayoutViewModel, dataContext: DataContext?) {
        // A deadline is registered only when the id is non-empty, the deadline is positive and a
        // context exists.
        if (viewModel is CountDownViewModel) {
            val id = viewModel.elementId
            val deadline = viewModel.deadlineMs
            if (!id.isNullOrEmpty() && deadline > 0 && dataContext != null) {
                dataContext.putElement(id, mapOf("_deadline" to deadline))
            }
        }
    }

    private fun requireExpressionEngine(): ExpressionEngine {
        return expressionEngine ?: throw IllegalStateException("ExpressionEngine 未注入，请先调用 injectExpressionEngine")
    }

    /** 用 ExpressionEngine 求 for 的 items 表达式，返回列表或 null */
    private fun evalForList(expr: String?, dataContext: DataContext?): List<Any?>? {
        // A blank items expression yields null, which buildLayoutChildren treats as an empty list.
        if (expr.isNullOrBlank()) return null
        return try {
            val raw = requireExpressionEngine().evaluateExpression(expr, dataContext, config)
            toList(raw)
        } catch (e: Exception) {
            DSLPerfMonitor.reportFluidError(
                DSLPerfMonitor.FluidErrorType.FLUID_FOR_EXPAND,
                e,
                dataContext?.templatePerf,
                mapOf("expression" to expr)
            )
            null
        }
    }

    /** 用 ExpressionEngine 求 start/end 表达式，返回 Int 或 null */
    private fun evalInt(expr: String?, dataContext: DataContext?): Int? {
        if (expr.isNullOrBlank()) return null
        return try {
            val raw = requireExpressionEngine().evaluateExpression(expr, dataContext, config)
            // "12" gives 12, 3.9 is truncated to 3, and "abc" or a non-number gives null, so the
            // caller's default applies.
            when (raw) {
                is Number -> raw.toInt()
                is String -> raw.toIntOrNull()
                else -> null
            }
        } catch (e: Exception) {
            DSLPerfMonitor.reportFluidError(
                DSLPerfMonitor.FluidErrorType.FLUID_FOR_EXPAND,
                e,
                dataContext?.templatePerf,
                mapOf("expression" to expr)
            )
            null
        }
    }

    /** 用 ExpressionEngine 求 if 表达式；若处于 forceRender 模式则始终为 true */
    private fun evalIf(viewModel: BaseViewModel<*>, dataContext: DataContext?): Boolean {
        // Force mode skips evaluation entirely, so it works even without an injected engine.
        if (forceRender) return true
        val expr = viewModel.ifExpr?.trim()
        if (expr.isNullOrEmpty()) return true
        return try {
            val raw = requireExpressionEngine().evaluateExpression(expr, dataContext, config)
            // Truthiness: 0, 0.0, "", "0" and "FALSE" are false, "no" is true, and null or any
            // other type is false.
            when (raw) {
                is Boolean -> raw
                is Number -> raw.toDouble() != 0.0
                is String -> raw.isNotEmpty() && !raw.equals("false", ignoreCase = true) && raw != "0"
                else -> false
            }
        } catch (e: Exception) {
            DSLPerfMonitor.reportFluidError(
                DSLPerfMonitor.FluidErrorType.FLUID_EXPRESS,
                e,
                dataContext?.templatePerf,
                mapOf("expression" to expr)
            )
            // A failing if hides the node by making it stale.
            false
        }
    }

    /** 将求值结果转换为 List（支持 List、数组与 JsonArray，其它返回 null） */
    private fun toList(value: Any?): List<Any?>? {
        if (value == null) return null
        // Lists and arrays are returned as they are; only JsonArray elements are converted one by
        // one.
        return when (value) {
            is List<*> -> value
            is Array<*> -> value.asList()
            is JsonArray -> value.map { toJavaValue(it) }
            else -> null
        }
    }

    /**
     * 将 JsonElement 转为 Java 对象。
     */
    private fun toJavaValue(el: JsonElement?): Any? {
        if (el == null || el is JsonNull) return null
        return when {
            // Nested objects and arrays stay as Gson types, so row items built from them are
            // JsonObject or JsonArray.
            el.isJsonObject -> el.asJsonObject
            el.isJsonArray -> el.asJsonArray
            el.isJsonPrimitive -> primitiveValue(el.asJsonPrimitive)
            else -> el
        }
    }

    private fun primitiveValue(primitive: JsonPrimitive): Any? {
        return when {
            primitive.isBoolean -> primitive.asBoolean
            // Every JSON number becomes a Double, so 3 arrives as 3.0 in the row item.
            primitive.isNumber -> primitive.asNumber.toDouble()
            primitive.isString -> primitive.asString
            else -> primitive.toString()
        }
    }

    /** 日志标签与默认的 for item/index 别名 */
    companion object {
        const val TAG = "DSl:VNodeEngine"
        const val ROW_ITEM: String = "rowItem"
        const val INDEX_NAME: String = "index"
        /**
         * Each call returns a new instance with no expression engine, no config and forceRender
         * off.
         */
        fun create(): DefaultVNodeEngine {
            return DefaultVNodeEngine()
        }
    }
}
