package dsl.parser.model

import app.json3.JsonWrapper
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * One node of a DSL template as parsed by app.dsl.DslViewModelParser: its "type", "style" (typed
 * by [S]), the optional "if" expression that hides it and the "events" it declares. Gson fills
 * the fields from the node JSON; the "attr" object is handed to [parseAttrs] afterwards.
 */
abstract class BaseViewModel<S : BaseStyleModel> {

    /** Node type: "View", "Text", "StrokeText", "Image" or a custom widget type. */
    var type: String? = null

    /** Element id, used to reuse nodes between renders and to address element values. */
    var elementId: String? = null

    /** Style of the node. */
    var style: S? = null

    /** Condition expression; the node is shown only when it evaluates truthy. */
    @SerializedName("if")
    var ifExpr: String? = null

    /** Event declarations of the node (event name -> action list). */
    var events: JsonObject? = null

    /** Action chain run when the node is shown. */
    var showAction: ActionModel? = null

    /** Action chain run when the node is tapped. */
    var clickAction: ActionModel? = null

    /** Reads the node's "attr" object; each model takes the attributes it knows. */
    open fun parseAttrs(attrsParser: JsonWrapper) {
    }
}
