/*
 * Hosts a view built by a CustomWidgetSpec inside a CustomWidgetContainerLayout and feeds that
 * spec the model's attributes on each bind. On bind, the model's attribute JSON is copied by
 * copyAttrs, which resolves each string value through resolveValue and turns it back into JSON
 * with toJsonElement. toJsonElement calls parseJsonOrNull, so strings that hold JSON objects or
 * arrays reach applyAttrs as structured JSON rather than text.
 */
package dsl.widget

import android.content.Context
import android.view.ViewGroup
import app.json3.JsonWrapper
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import dsl.parser.model.BaseViewModel
import dsl.parser.model.CustomViewModel
import dsl.ver2.widget.CustomWidgetContainerLayout

class ConfiguredWidget(
    context: Context,
    val type: String,
    val customWidget: CustomWidgetSpec
) : BaseWidget<CustomWidgetContainerLayout>(context) {
    override fun createView(): CustomWidgetContainerLayout {
        val container = CustomWidgetContainerLayout(context)
        val view = customWidget.buildView(context, this, type)
        if (view != null) {
            (view.parent as? ViewGroup)?.removeView(view)
            if (container.childCount > 0) {
                container.removeAllViews()
            }
            container.addView(
                view,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
        }
        // When buildView returns null, the container is returned empty.
        return container
    }

    override fun onBindModel(baseViewModel: BaseViewModel<*>) {
        super.onBindModel(baseViewModel)
        (baseViewModel as? CustomViewModel)?.attrsParser.let {
            val attrs = copyAttrs(it)
            customWidget.applyAttrs(attrs)
        }
    }

    fun copyAttrs(attrsParser: JsonWrapper?): JsonWrapper? {
        attrsParser?.json?.let { source ->
            val copied = JsonObject()
            for ((key, value) in source.entrySet()) {
                // JSON nulls, and objects, arrays and non-string primitives, are added to the copy
                // as the same instances without deepCopy.
                if (value == null || value.isJsonNull) {
                    copied.add(key, value)
                    continue
                }
                if (value.isJsonPrimitive && value.asJsonPrimitive.isString) {
                    // For example, a value that resolves to "[1,2]" is stored as a JSON array, and
                    // one that resolves to "abc" is stored as a string primitive.
                    copied.add(key, toJsonElement(resolveValue(value.asString)))
                } else {
                    copied.add(key, value)
                }
            }
            return JsonWrapper(copied)
        }
        return null
    }

    fun toJsonElement(value: Any?): JsonElement {
        if (value == null) return JsonNull.INSTANCE
        // Checked before the when, so a JsonElement is deep-copied rather than passed through
        // Gson.
        if (value is JsonElement) return value.deepCopy()
        when (value) {
            is Number -> return JsonPrimitive(value)
            is String -> return parseJsonOrNull(value) ?: JsonPrimitive(value)
            is Boolean -> return JsonPrimitive(value)
            is Char -> return JsonPrimitive(value.toString())
            else -> {}
        }

        // Any other type is serialised by Gson; if that throws, its toString text is used.
        return try {
            Gson().toJsonTree(value) ?: JsonNull.INSTANCE
        } catch (_: Exception) {
            JsonPrimitive(value.toString())
        }
    }

    fun parseJsonOrNull(text: String?): JsonElement? {
        if (text == null || text.isBlank()) return null
        val trimmed = text.trim()
        // Only text that starts with { or [ is parsed, so "123" or "true" stays a string
        // primitive; malformed JSON returns null and the caller keeps it as a string.
        if (!trimmed.startsWith("{") && !trimmed.startsWith("[")) return null
        return try {
            Gson().fromJson(trimmed, JsonElement::class.java)
        } catch (_: Exception) {
            null
        }
    }
}
