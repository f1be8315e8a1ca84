/*
 * Holds one DSL string and, after parse, the template, events and content JSON together with the
 * layout view model and the action models built from them. isValid means nothing until parse has
 * run; DslModelParser calls parse and reports any exception as a failure.
 */
package app.dsl

import android.text.TextUtils
import app.json3.JsonWrapper
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import dsl.action.ActionModelParser
import dsl.action.ActionModels
import dsl.parser.model.LayoutViewModel

class DslModel(val dsl: String) {
    var viewModel: LayoutViewModel? = null
    var actions: ActionModels? = null
    var template: JsonObject? = null
    var events: JsonObject? = null
    var content: JsonObject? = null

    /**
     * This is true only when the template produced a LayoutViewModel root, which means a template
     * whose type is "View".
     */
    val isValid: Boolean
        get() = !TextUtils.isEmpty(dsl) && viewModel != null

    /**
     * Accepts the field either as a nested object or as a string that holds JSON. For example,
     * "template":"{\"type\":\"View\"}" is parsed from the string. An empty string or a number
     * gives null, and a malformed string throws JsonSyntaxException to the caller.
     */
    private fun parseJsonField(wrapper: JsonWrapper, name: String): JsonObject? {
        var tempJson = wrapper.getJsonObject(name)
        if (tempJson == null) {
            try {
                val o = wrapper.json
                if (o.has(name) && !o.get(name).isJsonNull) {
                    val e = o[name]
                    if (e.isJsonPrimitive && e.asJsonPrimitive.isString) {
                        val jsonStr = e.asString
                        if (TextUtils.isEmpty(jsonStr)) {
                            return null
                        }
                        tempJson = Gson().fromJson(jsonStr, JsonObject::class.java)
                    }
                }
            } catch (e: JsonSyntaxException) {
                throw e
            }
        }
        return tempJson
    }

    fun parse() {
        val json = Gson().fromJson(dsl, JsonObject::class.java)
        if (json != null) {
            val jsonWrapper = JsonWrapper(json)
            template = parseJsonField(jsonWrapper, TEMPLATE_KEY)
            events = parseJsonField(jsonWrapper, EVENTS_KEY)
            // Content is read only as a nested object and never from a string form.
            content = jsonWrapper.getJsonObject(CONTENT_KEY)
        }
        // These must follow the field extraction because they read template and events; if the
        // top-level JSON is null, both stay null and the model is invalid.
        parseViewModel()
        parseActions()
    }

    private fun parseActions() {
        actions = if (events == null) {
            null
        } else ActionModelParser.parseActionModels(events!!)
    }

    private fun parseViewModel() {
        viewModel = if (template == null) {
            null
        } else DslViewModelParser.parseLayout(template!!)
    }

    companion object {
        private const val TEMPLATE_KEY = "template"
        private const val EVENTS_KEY = "events"
        private const val CONTENT_KEY = "content"
    }
}
