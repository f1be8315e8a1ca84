package dsl.parser.model

import com.google.gson.annotations.SerializedName

/**
 * A "View" node: a container whose children are the template's "elements" (set by the parser via
 * [setChildren]), optionally repeated by a "for" loop over a list expression.
 */
open class LayoutViewModel : BaseViewModel<LayoutStyleModel>() {

    /** Loop over a list: [items] is the list expression, [start]/[end] bound the range, [rowItem]/[index] name the row values. */
    class ForExpr {
        var items: String? = null
        var start: String? = null
        var end: String? = null
        var rowItem: String? = null
        var index: String? = null
    }

    @SerializedName("for")
    var forExpr: ForExpr? = null

    @Transient
    private var childModels: List<BaseViewModel<*>>? = null

    val children: List<BaseViewModel<*>>?
        get() = childModels

    fun setChildren(children: List<BaseViewModel<*>>?) {
        childModels = children
    }
}
