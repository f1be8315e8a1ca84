/*
 * Turns Gson trees into plain Kotlin values. convertElement recurses, so objects become maps and
 * arrays become lists, while unwrapElement and getPropertyValue go only one level and leave nested
 * objects and arrays as Gson types. Both paths share extractPrimitive, which maps booleans,
 * numbers and strings.
 */
package app.json3

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

import kotlin.jvm.JvmStatic

object JsonConverter {

    /**
     * JSON null yields null, and objects and arrays come back unchanged as Gson instances rather
     * than converted.
     */
    @JvmStatic
    fun unwrapElement(el: JsonElement): Any? {
        return when {
            el.isJsonNull -> null
            el.isJsonObject -> el.asJsonObject
            el.isJsonArray -> el.asJsonArray
            el.isJsonPrimitive -> primitiveToString(el.asJsonPrimitive)
            else -> null
        }
    }

    fun getJsonObjectOrNull(el: JsonElement?): JsonObject? {
        return when {
            el == null || el.isJsonNull -> null
            el.isJsonObject -> el.asJsonObject
            else -> null
        }
    }

    fun convertArray(arr: JsonArray): List<Any?> =
        arr.map { convertElement(it) }

    fun convertElement(el: JsonElement): Any? = when {
        el.isJsonNull -> null
        el.isJsonObject -> convertObject(el.asJsonObject)
        el.isJsonArray -> convertArray(el.asJsonArray)
        el.isJsonPrimitive -> convertPrimitive(el.asJsonPrimitive)
        else -> null
    }

    fun convertObject(obj: JsonObject?): Map<String, Any?>? =
        obj?.entrySet()?.associate { (k, v) -> k to convertElement(v) }

    private fun extractPrimitive(prim: JsonPrimitive): Any? {
        return when {
            prim.isBoolean -> prim.asBoolean
            prim.isNumber  -> {
                val d = prim.asNumber.toDouble()
                // Whole numbers within Int range become Int and all others become Double: 3.0
                // gives 3, 2.5 stays 2.5, and 3000000000 stays a Double because it is above the
                // range.
                if (d == d.toInt().toDouble() && d in -2147483648.0..2147483647.0) d.toInt() else d
            }
            prim.isString  -> prim.asString
            else -> null
        }
    }

    fun convertPrimitive(prim: JsonPrimitive): Any? = extractPrimitive(prim) ?: prim.asString

    fun getPropertyValue(obj: JsonObject?, key: String): Any? {
        if (obj == null || !obj.has(key)) return null
        return obj.get(key)?.let(::unwrapElement)
    }

    /**
     * Unlike convertPrimitive, the fallback here uses toString, which gives the JSON text form,
     * instead of asString.
     */
    private fun primitiveToString(prim: JsonPrimitive): Any? = extractPrimitive(prim) ?: prim.toString()
}
