/*
 * Builds fresh Action2 trees either by cloning a prototype or by reading a JSON object with type,
 * fields and next. Both paths pick a concrete class from type through createAction and give each
 * instance a new id from ActionCallback.generateId. Both then copy fields through
 * applyFieldsParser before recursing into next actions. Entries with an empty type are dropped,
 * and empty branches or maps collapse to null, so callers only ever see non-empty next maps.
 */
package dsl.event

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import app.json3.JsonWrapper
import java.util.Objects

/**
 * 将 [Action2] 原型或 JSON 配置解析为具体的 Action 实例树。
 *
 * next 树递归深度上限为 [MAX_DEPTH]，超出时返回 null。
 */
internal object ActionModelParser {
    /**
     * Root JSON objects start at depth 0, so next is read for actions at depths 0 through 9 and
     * dropped at depth 10. Only the JSON path checks this; parseActions recurses over prototypes
     * without a depth check.
     */
    private const val MAX_DEPTH = 10

    private fun parseActions(src: Map<String, List<Action2>>?): Map<String, List<Action2>>? {
        if (src.isNullOrEmpty()) return null
        // A key is kept only if at least one of its actions survives; for example, a success list
        // whose only action has an empty type makes the whole result null.
        val result = src.mapNotNull { (key, actions) ->
            val valid = actions.mapNotNull { parseAction(it) }
            if (valid.isNotEmpty()) key to valid else null
        }.toMap()
        return result.ifEmpty { null }
    }

    fun parseAction(prototype: Action2): Action2? {
        val type = nullToEmpty(prototype.type)
        if (type.isEmpty()) return null

        val result = createAction(type).apply {
            this.type = type
            actionType = ActionCallback.generateId()
            // Fields are deep-copied so the new action never shares a mutable JsonObject with the
            // prototype; missing fields become an empty object.
            val protoFields = prototype.fieldsParser?.json?.deepCopy()
                ?: JsonObject()
            applyFieldsParser(JsonWrapper(protoFields))
            nextActions = parseActions(prototype.nextActions)
        }
        return result
    }

    private fun createAction(type: String): Action2 {
        return when (type) {
            ActionTypes.TRACKER -> TrackEventAction()
            ActionTypes.TOAST -> ToastAction()
            ActionTypes.REQUEST -> RequestAction()
            ActionTypes.OPEN_SCHEMA -> OpenSchemaAction()
            else -> {
                // 自定义 Action
                CustomAction()
            }
        }
    }

    private fun parseActionList(el: JsonElement?, depth: Int): List<Action2> {
        if (el == null || el.isJsonNull) return emptyList()
        val result = mutableListOf<Action2>()
        when {
            el.isJsonArray -> el.asJsonArray.forEach { item ->
                if (item.isJsonObject) {
                    // runCatching lets one malformed entry drop out without aborting its siblings;
                    // array items that are not objects are ignored.
                    runCatching { parseActionInternal(item.asJsonObject, depth) }.getOrNull()?.let(result::add)
                }
            }
            el.isJsonObject -> runCatching { parseActionInternal(el.asJsonObject, depth) }.getOrNull()?.let(result::add)
        }
        return result
    }

    private fun parseNextActions(nextEl: JsonElement?, depth: Int): Map<String, List<Action2>>? {
        if (nextEl == null || nextEl.isJsonNull) return null
        if (depth >= MAX_DEPTH) {
            Objects.toString(ActionHandler.TAG)
            return null
        }
        val result = mutableMapOf<String, List<Action2>>()
        when {
            // A bare array is treated as the success branch, so next: [a, b] behaves like next:
            // {success: [a, b]}.
            nextEl.isJsonArray -> {
                val list = parseActionList(nextEl, depth + 1)
                if (list.isNotEmpty()) result[SUCCESS_KEY] = list
            }
            nextEl.isJsonObject -> {
                val nextObj = nextEl.asJsonObject
                val success = parseActionList(nextObj.get(SUCCESS_KEY), depth + 1)
                val failed = parseActionList(nextObj.get(FAILED_KEY), depth + 1)
                if (success.isNotEmpty()) result[SUCCESS_KEY] = success
                if (failed.isNotEmpty()) result[FAILED_KEY] = failed
            }
        }
        return result.ifEmpty { null }
    }

    /**
     * 由 JSON 对象（actionObj）构造 Action2 实例，递归深度从 0 开始。
     */
    fun parseActionObject(actionObj: JsonObject): Action2? =
        parseActionInternal(actionObj, 0)

    private fun parseActionInternal(actionObj: JsonObject, depth: Int): Action2? {
        val wrapper = JsonWrapper(actionObj)
        // An object without a type yields null here, and parseActionList simply skips it instead
        // of adding an entry.
        val type = wrapper.getString("type").orEmpty()
        val fields: JsonObject? = wrapper.getJsonObject("fields")
        if (type.isEmpty()) return null
        return createAction(type).apply {
            this.type = type
            actionType = ActionCallback.generateId()
            applyFieldsParser(JsonWrapper(fields ?: JsonObject()))
            nextActions = parseNextActions(actionObj.get("next"), depth)
        }
    }

    private fun nullToEmpty(raw: String?): String = raw ?: ""

    private const val TAG = "DSL_ActionModelParser"
    private const val SUCCESS_KEY = "success"
    private const val FAILED_KEY = "failed"

}
