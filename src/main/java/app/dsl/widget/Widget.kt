package app.dsl.widget

import android.view.View
import app.dsl.MainThreadPoster
import com.facebook.yoga.YogaNode
import dsl.action.DslEventHandler
import dsl.parser.model.BaseViewModel

/**
 * Widget 基础协议
 */
interface Widget {
    /**
     * Setting a new parent recreates the view in BaseWidget.
     */
    var parent: ContainerWidget?

    /**
     * 对应的View 数据驱动uI的最终呈现
     */
    val view: View

    /**
     * 底层 Yoga Layout Node
     */
    fun getYogaNode(): YogaNode?

    /**
     * 绑定DSL 模型
     */
    fun bind(baseViewModel: BaseViewModel<*>)

    /**
     * 绑定到上层
     */
    fun attachToParent()

    /**
     * 绑定上下文
     */
    var bindingHolder: MainThreadPoster?

    /**
     * 绑定事件
     */
    var actionCallback: DslEventHandler?

    fun removeFromParent()
}
