/*
 * Resolves a named member on the value that mLeft yields. Map entries come back as stored, while
 * JsonObject members are unwrapped: booleans, numbers and strings become Kotlin values, nested
 * objects and arrays stay Gson types, and JSON null becomes null. Any other source, null included,
 * yields null rather than an error. Renders as left.name.
 */
package app.expr

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

class PropertyExpression(
    val mLeft: Expression,
    val mName: String,
) : Expression {

    override fun evaluate(context: Map<String, Any?>): Any? {
        val source = mLeft.evaluate(context)
        return resolveProperty(source, mName)
    }

    override fun appendTo(builder: StringBuilder) {
        mLeft.appendTo(builder)
        builder.append(".")
        builder.append(mName)
    }

    fun resolveProperty(source: Any?, propertyName: String): Any? {
        return when (source) {
            is Map<*, *> -> source[propertyName]
            is JsonObject -> unwrapElement(source[propertyName])
            else -> null
        }
    }

    fun unwrapElement(value: JsonElement?): Any? {
        return when {
            value == null || value is JsonNull -> null
            value.isJsonObject -> value.asJsonObject
            value.isJsonArray -> value.asJsonArray
            value.isJsonPrimitive -> unwrapPrimitive(value.asJsonPrimitive)
            else -> value
        }
    }

    fun unwrapPrimitive(value: JsonPrimitive): Any? {
        return when {
            value.isBoolean -> value.asBoolean
            // Every JSON number becomes a Double, so 3 arrives as 3.0.
            value.isNumber -> value.asDouble
            value.isString -> value.asString
            else -> value.toString()
        }
    }
}
