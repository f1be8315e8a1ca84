/*
 * Turns JSON into action models. Each top-level key holds one action object or an array of them.
 * An action object's "type" chooses a concrete Action2, and its "fields" object is bound to that
 * action. Actions with an empty or unknown type are dropped, and a key with no surviving action is
 * left out of the result.
 */
package dsl.action

import app.json3.JsonWrapper
import com.google.gson.JsonElement
import com.google.gson.JsonObject

object ActionModelParser {

    const val TAG = "DSL_ActionModelParser"

    fun parseAction(actionObj: JsonObject?): Action2? {
        // A null object becomes an empty one, so the type read from it is null and the method
        // returns null.
        val actionWrapper = JsonWrapper(actionObj ?: JsonObject())
        val actionType = actionWrapper.getString("type")
        val fieldsObj = actionWrapper.getJsonObject("fields")
        if (actionType.isNullOrEmpty()) {
            return null
        }
        // Only openSchema and tracker produce an action, so any other type falls through and
        // returns null.
        var action: Action2? = null
        if (actionType == ActionTypes.OPEN_SCHEMA) {
            action = OpenSchemaAction()
        } else if (actionType == ActionTypes.TRACKER) {
            action = TrackerAction()
        }
        if (action != null) {
            action.actionType = actionType
            // Missing "fields" still binds an empty wrapper, so subclasses read nulls rather than
            // failing.
            action.bindFields(JsonWrapper(fieldsObj ?: JsonObject()))
        }
        return action
    }

    fun parseActionModels(jsonObject: JsonObject?): ActionModels? {
        if (jsonObject == null) {
            return null
        }
        val actionModels = ActionModels()
        // LinkedHashMap keeps the keys in the JSON's order. Example:
        // {"click":[{"type":"openSchema"},{"type":"x"}],"show":{"type":"tracker"}} gives click →
        // [OpenSchemaAction] and show → [TrackerAction].
        val actions = LinkedHashMap<String, List<Action2>>()
        for ((key, value) in jsonObject.entrySet()) {
            if (value.isJsonArray) {
                val actionList = ArrayList<Action2>()
                val array = value.asJsonArray
                val elementIterator: Iterator<*> = array.iterator()
                while (elementIterator.hasNext()) {
                    val jsonElement = elementIterator.next() as JsonElement
                    // Array elements that are not objects are skipped.
                    if (jsonElement.isJsonObject) {
                        val actionObj = jsonElement.asJsonObject
                        val action: Action2? = parseAction(actionObj)
                        if (action != null) {
                            actionList.add(action)
                        }
                    }
                }
                // A key is stored only if at least one action parsed.
                if (actionList.isNotEmpty()) {
                    actions[key] = actionList
                }
            } else if (value.isJsonObject) {
                val actionList: ArrayList<Action2> = ArrayList<Action2>()
                val actionObj = value.asJsonObject
                val action = parseAction(actionObj)
                if (action != null) {
                    actionList.add(action)
                    actions[key] = actionList
                }
            }
        }
        actionModels.actions = actions
        return actionModels
    }
}
