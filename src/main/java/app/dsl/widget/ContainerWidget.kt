/*
 * Keeps a ViewGroup built by viewEngine and the children list in step: inserts add the child view
 * together with its Yoga node, and removals detach the view and then drop the list entry.
 */
package app.dsl.widget

import android.content.Context
import android.view.ViewGroup

open class ContainerWidget(context: Context) : BaseWidget<ViewGroup>(context) {
    val children = arrayListOf<Widget>()

    fun containsChild(widget: Widget): Boolean {
        // Checks the view tree, not children, so it is true only while the child's view has this
        // ViewGroup as its parent.
        return view == widget.view.parent
    }

    fun indexOfChild(widget: Widget): Int {
        return viewEngine.indexOfChildView(view, widget.view)
    }

    fun insertChild(widget: Widget, index: Int) {
        viewEngine.addChildAtWithNode(view, widget.view, index, widget.getYogaNode())
        children.add(index, widget)
    }

    fun appendChild(child: Widget) {
        viewEngine.addChildWithNode(view, child.view, child.getYogaNode())

        children.add(child)
    }

    fun removeChild(child: Widget) {
        view.removeView(child.view)
        children.remove(child)
    }

    override fun createView(): ViewGroup {
        return viewEngine.createContainer(context)
    }
}
