/*
 * Widget whose content comes from a CustomWidgetDelegate: createView, run when a parent is
 * assigned, wraps the delegate's view in a CustomWidgetContainerLayout, and applyModel applies
 * base styling before handing the model's attribute parser to the delegate.
 */
package app.dsl.widget

import android.content.Context
import android.view.ViewGroup
import dsl.parser.model.BaseViewModel
import dsl.parser.model.CustomViewModel
import dsl.ver2.widget.CustomWidgetContainerLayout

/***
 * 自定义widget
 */
class CustomWidget(context: Context, private val type: String, private val customWidget: CustomWidgetDelegate) :
    BaseWidget<CustomWidgetContainerLayout>(context) {


    override fun applyModel(model: BaseViewModel<*>) {
        super.applyModel(model)
        // Models other than CustomViewModel pass null.
        customWidget.setAttrsParser((model as? CustomViewModel)?.attrsParser)
    }


    override fun createView(): CustomWidgetContainerLayout {
        val container = CustomWidgetContainerLayout(context)
        // A null view leaves the container empty; a view still held by another parent is detached
        // first, since a view can have only one parent.
        customWidget.createView(context, this, type)?.also { customView ->
            if (customView.parent != null && customView.parent is ViewGroup) {
                (customView.parent as ViewGroup).removeView(customView)
            }
            if (container.childCount > 0) {
                container.removeAllViews()
            }
            // MATCH_PARENT in both directions, so the delegate view fills the container.
            container.addView(customView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        return container
    }
}
