package dsl.action

import android.view.View
import app.json3.JsonWrapper

/**
 * Contract for an action node: bind its fields, then execute it on a view.
 */
interface ActionNode {

    fun bindFields(fieldsParser: JsonWrapper)

    fun execute(view: View)
}
