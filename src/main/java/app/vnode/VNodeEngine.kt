package app.vnode

import dsl.core.DSLConfig
import dsl.core.DataContext
import dsl.core.ExpressionEngine
import dsl.parser.model.LayoutViewModel
import dsl.render.Renderer

/**
 * VNode 引擎接口：对外只暴露 ViewModel 树转 VNode 树、局部重建与配置注入。
 */
interface VNodeEngine {

    /** 注入表达式引擎实现，必须在首次 [buildTree] 前调用。 */
    fun injectExpressionEngine(expressionEngine: ExpressionEngine)

    /** 可选全局配置，每次求值表达式时传入。 */
    fun injectConfig(config: DSLConfig?)

    /** 是否强制渲染所有节点，忽略 if/for 表达式。 */
    fun setForceRender(forceRender: Boolean)

    /** 渲染器 */
    val renderer: Renderer

    /**
     * 从 ViewModel 树构建新的 VNode 树。
     *
     * @param viewModel 根视图模型
     * @param dataContext 数据上下文
     * @return 根 VNode
     */
    fun buildTree(viewModel: LayoutViewModel, dataContext: DataContext?): ViewNode

    /**
     * 局部重建：仅 reconcile/复用，不重载 VM（使用 vNode 内已绑定的 viewModel）。
     * 需要替换 viewModel 时使用 [rebuildNodeWith]。
     */
    fun rebuildNode(vNode: ViewNode): ViewNode

    /**
     * VM 树整体替换后，用新 viewModel + dataContext 对齐 vNode，只做 VNode diff/reuse。
     */
    fun rebuildNodeWith(vNode: ViewNode, viewModel: LayoutViewModel, dataContext: DataContext?): ViewNode
}
