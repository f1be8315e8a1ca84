/*
 * Base for parsed DSL actions, holding the type, the nested sub-actions and the bound fields.
 */
package dsl.action

import app.json3.JsonWrapper

abstract class Action2 : ActionNode {

    var actionType: String? = null
    var subActions: Map<String, List<Action2>>? = null
    var fieldsParser: JsonWrapper? = null

    override fun bindFields(fieldsParser: JsonWrapper) {
        this.fieldsParser = fieldsParser
    }
}
