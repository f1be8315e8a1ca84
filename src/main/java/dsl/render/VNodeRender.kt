package dsl.render

import android.content.Context
import dsl.core.DSLConfig
import dsl.core.ExpressionEngine
import dsl.event.ActionHandler
import dsl.widget.CallbackWidget
import dsl.widget.ContainerWidget
import dsl.widget.Widget
import dsl.widget.WidgetFactory
import app.vnode.ViewNode

/**
 * 默认渲染器实现
 * 
 * 基于ViewNode实现核心的渲染逻辑
 */
class VNodeRender : Renderer {
  // 配置对象
  private var config: DSLConfig? = null
  // 表达式引擎
  private var expressionEngine: ExpressionEngine? = null
  // 事件处理器
  private var actionHandler: ActionHandler? = null
  // 启用
  private var enabled: Boolean = false
  // Widget刷新回调
  private var widgetRefresh: ((node: ViewNode)->Unit)? = null


  /**
   * 设置启用状态
   * @param enabled 是否启用
   * @return 渲染器实例
   */
  override fun withEnabled(enabled:Boolean):Renderer{
    this.enabled = enabled
    return this
  }
  /**
   * 设置配置
   * @param config 配置对象
   * @return 渲染器实例
   */
  override fun withConfig(config: DSLConfig?):Renderer{
    this.config = config
    return this
  }
  /**
   * 设置表达式引擎
   * @param expressionEngine 表达式引擎
   * @return 渲染器实例
   */
  override fun withExpressionEngine(expressionEngine: ExpressionEngine):Renderer{
    this.expressionEngine = expressionEngine
    return this
  }
  /**
   * 设置事件处理器
   * @param actionHandler 事件处理器
   * @return 渲染器实例
   */
  override fun withActionHandler(actionHandler: ActionHandler):Renderer{
    this.actionHandler = actionHandler
    return this
   }

  /**
   * 渲染根节点
   * @param context Android上下文
   * @param vNode ViewNode节点
   */
  override fun render(context: Context, vNode : ViewNode){
    // A node with no model or no widget yet has nothing to re-render, so the call does nothing.
    if (vNode.viewModel != null&& vNode.widget!=null) {
      //清理
      var widget  =  vNode.widget?.parent
      // A node without a parent widget is skipped; only createWidget builds a new root.
      widget?.let {
        this.detachChildren(vNode)
        this.renderNode(context,vNode,widget)
      }
    }
  }

  /**
   * 设置Widget刷新回调
   * @param widgetRefresh Widget刷新回调
   * @return 渲染器实例
   */
  override fun withWidgetRefresh(widgetRefresh: ((node: ViewNode)->Unit)):Renderer{
    this.widgetRefresh = widgetRefresh
    return this
  }
  /**
   * 创建Widget
   * @param context Android上下文
   * @param vNode ViewNode节点
   * @return 创建的Widget
   */
  override fun createWidget(context: Context, vNode : ViewNode): Widget{
    var target:ContainerWidget
    // Without an existing parent a fresh root container is created; otherwise the current parent
    // is reused, and the cast assumes it is a ContainerWidget.
    if (vNode.widget?.parent== null){
      target = ContainerWidget(context)
      target.initRoot()
    }else{
      target = vNode.widget!!.parent as ContainerWidget
    }
    // Old mounted children are removed first so the node's subtree is rebuilt from scratch.
    this.detachChildren(vNode)
    var renderedNode =  this.renderNode(context,vNode,target)
    renderedNode?.let {
      // The rendered node is placed at position 0 of the container.
      layoutChild(target,renderedNode,0)
    }
    return target
  }


  /**
   * 调整子节点布局
   * @param widget 父Widget
   * @param childWidget 子Widget
   * @param index 布局索引
   */
  private fun layoutChild(widget: ContainerWidget?,childWidget: Widget?,index:Int){
    widget?:return
    childWidget?:return
    // An already attached child is only moved when its position differs, avoiding needless
    // re-adding.
    if (widget.containsChild(childWidget)){
      if(widget.indexOfChild(childWidget)!=index){
        widget.removeChild(childWidget)
        // The child is also detached from any other parent before being re-inserted.
        childWidget.removeFromParent()
        widget.addChildAt(childWidget, index.coerceIn(0, widget.childCount))
      }
    }else{
      childWidget.removeFromParent()
      // The index is clamped to 0..childCount; for example index 5 with 3 children becomes 3,
      // which appends.
      var index = index.coerceIn(0, widget.childCount)
      if (index<widget.childCount){
        widget.addChildAt(childWidget,index)
      }else{
        widget.addChild(childWidget)
      }
    }

  }
  /**
   * 绑定Widget
   * @param context Android上下文
   * @param node ViewNode节点
   * @return 绑定的Widget
   */
  private fun bindWidget(context: Context, node : ViewNode):Widget? {
    var widget = node.widget
    if (widget == null) {
     // Existing widgets are reused; a new one is created only the first time a node is bound.
     widget = WidgetFactory.createWidget(context, node, this.config)
    }
    widget?.setConfig(this.config)
    widget?.setExpressionEngine(this.expressionEngine)
    widget?.setActionHandler(this.actionHandler)
    widget?.setEnabled(this.enabled)
    return widget
  }
  /**
   * 分离子节点
   * @param node ViewNode节点
   */
  private fun detachChildren(node : ViewNode){
    // Locking on the mounted-children collection keeps the remove-and-clear sequence from
    // interleaving with other callers using the same lock.
    synchronized(node.oldChildren){
      if (node.widget is ContainerWidget){
        val widget = node.widget as ContainerWidget
        if (!node.oldChildren.isEmpty()) {
          node.oldChildren.forEach{
              childNode ->
            if (childNode.widget != null) {
              widget.removeChild(childNode.widget!!)
          }
          childNode.detachRecursive()
        }
        }
      }
      // Cleared even when the widget is not a container, so the list never keeps stale children.
      node.clearOldChildren()
    }

  }
  /**
   * 渲染节点
   * @param context Android上下文
   * @param node ViewNode节点
   * @param parentWidget 父Widget
   * @return 渲染的Widget
   */
  private fun renderNode(context: Context, node : ViewNode,parentWidget: ContainerWidget):Widget? {
    if (node.viewModel == null) return null
    val widget = this.bindWidget(context, node) ?: return null
    node.widget = widget
    widget.parent = parentWidget
    widget.setDataContext(node.dataContext)
    widget.setEnabled(this.enabled)

    // A hidden node keeps its widget but skips model binding and children.
    if (node.stale){
      //由行为隐藏
      widget.setVisibility(false,false)
      return widget
    }else{
      widget.setVisibility(true,false)
    }

    widget.bindModel(node.viewModel!!)

    // The refresh callback is set only while disabled, routing refreshes through widgetRefresh.
    if (!this.enabled && widget is CallbackWidget){
      (widget as CallbackWidget).post{
        this.widgetRefresh?.invoke(node)
      }
    }
    if (widget is ContainerWidget) {
      this.detachChildren(node)
      // Children are laid out at their list index so widget order follows the node order.
      for ((index,childrenTree) in node.children.withIndex()){
        this.layoutChild(widget,this.renderNode(context, childrenTree,widget),index)
      }
    }
    return widget
  }

}
