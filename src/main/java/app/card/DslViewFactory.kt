/*
 * Builds and reconciles DslView trees against parsed view models. createNode and bindNode both
 * throw until setContext has stored a MainThreadPoster. createNode then delegates to buildVNode,
 * which creates a node and recursively attaches children for layouts. bindNode delegates to
 * updateVNode, which walks an existing tree and reuses nodes whose type still matches. Replaced
 * nodes are moved into an oldChildren list rather than dropped, so clearing them is left to the
 * caller. Every node reached in one call gets the same data object.
 */
package app.card

import app.dsl.MainThreadPoster

import com.google.gson.JsonObject

import dsl.parser.model.BaseViewModel
import dsl.parser.model.LayoutViewModel




/**
 * 制造或更新 DslView 的工厂
 */
class DslViewFactory : DslViewBuilder {


    companion object {
        fun create() = DslViewFactory()
    }

    override val renderer: DslRenderer = DefaultRenderer()

    private var context: MainThreadPoster? = null

    override fun setContext(context: MainThreadPoster) {
        this.context = context
    }

    @Suppress("NAME_SHADOWING")
    override fun bindNode(
        vNode: DslView,
        viewModel: LayoutViewModel,
        data: JsonObject?
    ): DslView {
        if (context == null) {
            throw IllegalStateException("CardContext 没有初始化！请初始化 CardContext")
        }
        return updateVNode(vNode, viewModel, data)
    }

    override fun createNode(viewModel: LayoutViewModel, data: JsonObject?): DslView {
        if (context == null) {
            throw IllegalStateException("CardContext 没有初始化！请初始化 CardContext")
        }
        return buildVNode(viewModel, data, null)
    }

    fun getContext() = context
        ?: throw IllegalStateException("CardContext 没有初始化！请初始化 CardContext")

    fun createVNode(
        viewModel: BaseViewModel<*>, data: JsonObject?, parentNode: DslView?
    ): DslView {
        // A view model with a null type throws a NullPointerException here.
        return DslView(viewModel.type!!).also {
            it.viewModel = viewModel
            it.data = data
            it.parent = parentNode
        }
    }

    // 动态更新 VNode
    fun updateVNode(
        vNode: DslView, viewModel: BaseViewModel<*>, data: JsonObject?
    ): DslView {
        // 如果类型不匹配，创建新节点
        if (viewModel.type != vNode.viewModel?.type) {
            // A type change rebuilds the whole subtree under the old node's parent. With no
            // parent, the new node is returned but attached nowhere.
            val node = buildVNode(viewModel, data, vNode.parent)
            vNode.parent?.let {
                it.removeChildren(listOf(vNode))
                it.addChild(node)
            }
            return node
        }

        if (viewModel is LayoutViewModel) {
            // 如果子节点数量不匹配，重新创建子节点
            if (vNode.children.size != viewModel.children?.size) {
                vNode.moveChildrenToOld()
                vNode.viewModel = viewModel
                vNode.data = data
                attachChildren(viewModel, data, vNode)
                return vNode
            }
            vNode.viewModel = viewModel
            vNode.data = data
            // 逐个更新子节点
            var childIndex = 0
            // Iterates over a copy because a child whose type changed is swapped out of
            // vNode.children during the loop. The counts match here, so the i-th node pairs with
            // the i-th model.
            vNode.children.toList().forEach { childNode ->
                val childModel = viewModel.children!![childIndex]
                updateVNode(childNode, childModel, data)
                childIndex++
            }
        } else { // 对于非 LayoutViewModel，更新视图模型
            if (vNode.type != "text") {

            }
            vNode.viewModel = viewModel
            vNode.data = data
        }
        return vNode
    }

    // 添加子节点
    fun attachChildren(
        model: LayoutViewModel, data: JsonObject?, parentNode: DslView
    ) {
        // 遍历 model 的子节点并构建新的子节点
        model.children?.forEach { childModel ->
            parentNode.addChild(buildVNode(childModel, data, parentNode))
        }
    }

    // 构建新的 VNode
    fun buildVNode(
        viewModel: BaseViewModel<*>,
        data: JsonObject?,
        parentNode: DslView?
    ): DslView {
        val node = createVNode(viewModel, data, parentNode)
        // 如果是 LayoutViewModel，递归构建子节点
        if (viewModel is LayoutViewModel) {
            attachChildren(viewModel, data, node)
        }
        return node
    }
}
