package app.vnode

import dsl.core.DataContext
import dsl.parser.model.BaseViewModel
import dsl.widget.Widget

/**
 * VNode 树中的单个节点：绑定 [ViewModel] 与 [DataContext]，持有父子关系、
 * 对应的 [Widget] 实例，以及被退役的旧子节点快照。
 */
open class ViewNode(
   /** 节点类型，取自 ViewModel.type，缺省为 "View" */
   val type: String
) {
    /** 绑定的视图模型 */
    var viewModel: BaseViewModel<*>? = null

    /** 父节点引用，根节点为 null */
    var parent: ViewNode? = null

    /** 该节点对应的 Widget 实例 */
    var widget: Widget? = null

    /** if 表达式不成立时为 true：此时不构建子节点，且下轮同步不复用该节点 */
    var stale: Boolean = false

    /** 当前活跃子节点列表 */
    var children: ArrayList<ViewNode> = arrayListOf()

    /**
     * 已被退役或替换的旧子节点快照。
     */
    var oldChildren: ArrayList<ViewNode> = arrayListOf()

    /** 绑定新的数据上下文（每个节点按 for 展开产生独立上下文） */
    fun bindDataContext(dataContext: DataContext?) {
        this.dataContext = dataContext
    }

    /** 设置父节点引用 */
    fun bindParent(parent: ViewNode?) {
        this.parent = parent
    }

    /**
     * 绑定最新的 ViewModel，保证节点上的 viewModel 为本轮 vm tree 中的最新引用。
     */
    fun bindViewModel(viewModel: BaseViewModel<*>) {
        this.viewModel = viewModel
    }

    /** 绑定到当前节点的数据上下文 */
    var dataContext: DataContext? = null

    /**
     * 本轮开始时调用：将现有 [children] 备份到 [oldChildren]，并清空 [children]
     * 用于接下来的重建流程。
     */
    fun retireChildren() {
        // Children are copied into oldChildren before clearing, so widgets of replaced nodes stay
        // reachable until clearOldChildren runs; repeated calls without clearing accumulate
        // duplicates.
        synchronized(oldChildren) {
            oldChildren.addAll(children)
        }
        children.clear()
    }

    /** 清空旧子节点快照。 */
    fun clearOldChildren() {
        synchronized(oldChildren) {
            oldChildren.clear()
        }
    }

    /** 递归 detach 当前子树所有节点：自顶向下执行 widget.detach()。 */
    open fun detachRecursive() {
        // Parent widget is detached before its children, top-down.
        widget?.detach()
        for (child in children) {
            child.detachRecursive()
        }
    }

    /** 添加子节点（已存在则忽略）。 */
    fun addChild(vNode: ViewNode) {
        // Uses equals-based contains, so adding the same node twice keeps a single entry and a
        // linear scan runs per add.
        if (!children.contains(vNode)) {
            children.add(vNode)
        }
    }

    /**
     * 将 [subList] 转移到 [oldChildren] 并从当前 [children] 中移除。
     */
    fun retireChildren(subList: List<ViewNode>) {
        synchronized(oldChildren) {
            oldChildren.addAll(subList)
        }
        // removeAll uses a set, so every occurrence of each retired node leaves children, whether
        // it appears once or several times in subList.
        children.removeAll(subList.toSet())
    }

    /**
     * 将 [oldChild] 在 [children] 中的位置替换为 [newChild]，并把 [oldChild] 转移到 [oldChildren]；
     * 若 [oldChild] 不在 [children] 中，则直接追加 [newChild]。
     */
    fun replaceChild(oldChild: ViewNode, newChild: ViewNode) {
        // The index lookup and the swap sit in one lock block with the oldChildren append;
        // newChild takes oldChild's position, so sibling order is kept.
        synchronized(oldChildren) {
            val index = children.indexOf(oldChild)
            if (index >= 0) {
                oldChildren.add(oldChild)
                children[index] = newChild
                newChild.bindParent(this)
            } else {
                // When oldChild is absent, newChild is appended at the end and its parent
                // reference is not rebound here.
                addChild(newChild)
            }
        }
    }
}
