package dsl.render

import android.content.Context
import dsl.core.DSLConfig
import dsl.core.ExpressionEngine
import dsl.event.ActionHandler
import dsl.widget.Widget
import app.vnode.ViewNode

/**
 * 渲染器接口
 * 
 * 定义了渲染器的核心功能，包括创建Widget、渲染UI、处理更新等
 */
interface Renderer {



  /**
   * Every with-method returns the renderer so calls can be chained before render or createWidget.
   */
  fun withEnabled(enabled:Boolean):Renderer

  /**
   * 设置配置
   * 
   * @param config 配置对象
   * @return 渲染器实例
   */
  fun withConfig(config: DSLConfig?):Renderer

  /**
   * 设置表达式引擎
   * 
   * @param expressionEngine 表达式引擎
   * @return 渲染器实例
   */
  fun withExpressionEngine(expressionEngine: ExpressionEngine):Renderer
  /**
   * 设置事件处理器
   * 
   * @param actionHandler 事件处理器
   * @return 渲染器实例
   */
  fun withActionHandler(actionHandler: ActionHandler):Renderer
  
  /**
   * 渲染根节点
   * @param context Android上下文
   * @param vNode ViewNode节点
   */
  fun render(context: Context, vNode : ViewNode)

  /**
   * 设置Widget刷新回调。
   *
   * @param widgetRefresh Widget刷新回调
   * @return 渲染器实例
   */
  fun withWidgetRefresh(widgetRefresh: ((node: ViewNode)->Unit)):Renderer

  /**
   * 创建Widget
   * @param context Android上下文
   * @param vNode ViewNode节点
   * @return 创建的Widget
   */
  fun createWidget(context: Context, vNode : ViewNode): Widget

}
