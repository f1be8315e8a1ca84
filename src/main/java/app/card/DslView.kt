/*
 * A tree node that holds a type string, a view model, a style, bound JSON data, a parent link and
 * two child lists. Children being replaced are moved into oldChildren rather than discarded. They
 * stay there until clearOldChildren is called. Access to oldChildren is synchronized, but access
 * to children is not.
 */
package app.card

import com.google.gson.JsonObject

import dsl.parser.model.BaseViewModel

import app.dsl.widget.Widget

open class DslView(val type: String) {

    var viewModel: BaseViewModel<*>? = null
    var style: Widget? = null
    var parent: DslView? = null
    var children = arrayListOf<DslView>()
    var oldChildren = arrayListOf<DslView>()
    var data: JsonObject? = null

    fun bindData(data: JsonObject?) {
        this.data = data
    }

    fun bindParent(parent: DslView?) {
        this.parent = parent
    }

    fun bindViewModel(viewModel: BaseViewModel<*>) {
        this.viewModel = viewModel
    }

    open fun destroy() {
        children?.forEach {
            it.destroy()
        }
    }


    fun moveChildrenToOld() {
        synchronized(oldChildren) {
            oldChildren.addAll(children)
        }
        children.clear()
    }

    fun clearOldChildren() {
        synchronized(oldChildren) {
            oldChildren.clear()
        }
    }

    fun addChild(vNode: DslView) {
        children.let {
            // Adding a node that is already present does nothing, so a child is never listed
            // twice.
            if (!it.contains(vNode)) {
                children.add(vNode)
            }
        }
    }

    fun removeChildren(values: List<DslView>) {
        synchronized(oldChildren) {
            oldChildren.addAll(values)
        }
        children.removeAll(values.toSet())
    }
}
