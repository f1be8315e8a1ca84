package dsl.widget

import android.view.View
import com.facebook.yoga.YogaNode
import dsl.core.DSLConfig
import dsl.core.DataContext
import dsl.core.ExpressionEngine
import dsl.event.ActionHandler
import dsl.parser.model.BaseViewModel

/**
 * Common contract for DSL widgets. Each widget wraps one Android view and may have a yoga node.
 */
interface Widget {

    val view: View

    val yogaNode: YogaNode?

    fun bindModel(baseViewModel: BaseViewModel<*>)

    /**
     * Visibility changes are animated unless animate is false.
     */
    fun setVisibility(visible: Boolean, animate: Boolean = true)

    var styleOverride: ContainerWidget?

    /** The container widget this widget is laid out in, or null at the root. */
    var parent: ContainerWidget?

    /** Takes the view out of its container. */
    fun removeFromParent()

    fun onAttach()

    fun detach()

    fun recycle()

    fun setEnabled(enabled: Boolean)

    fun setExpressionEngine(engine: ExpressionEngine?)

    fun setActionHandler(handler: ActionHandler?)

    fun setDataContext(dataContext: DataContext?)

    fun setConfig(config: DSLConfig?)
}
