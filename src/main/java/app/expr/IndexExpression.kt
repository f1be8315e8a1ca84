/*
 * Evaluates target[index] against a variable map. It returns null instead of throwing when the
 * index is not a number, when it is out of range, or when the target is not a List, array or Gson
 * JsonArray. JsonArray elements are unwrapped into plain Kotlin values.
 */
package app.expr

import com.google.gson.JsonArray

class IndexExpression(val mTarget: Expression, val mIndex: Expression) : Expression {
    override fun evaluate(context: Map<String, Any?>): Any? {
        val targetValue = mTarget.evaluate(context)
        val indexValue = mIndex.evaluate(context)

        if (indexValue !is Number) {
            return null
        }

        // toInt truncates toward zero, so 1.9 reads element 1 and -0.5 reads element 0.
        val idx = indexValue.toInt()

        return when (targetValue) {
            is List<*> -> targetValue.getOrNull(idx)
            is Array<*> -> targetValue.getOrNull(idx)
            is JsonArray -> {
                // This explicit bounds check keeps JsonArray out-of-range access returning null,
                // like getOrNull does for lists and arrays.
                if (idx in 0 until targetValue.size()) {
                    val node = targetValue[idx]
                    when {
                        node.isJsonNull -> null
                        node.isJsonPrimitive -> {
                            val primitive = node.asJsonPrimitive
                            when {
                                primitive.isBoolean -> primitive.asBoolean
                                // JSON numbers always come back as Double, matching the Double
                                // results of the arithmetic operators.
                                primitive.isNumber -> primitive.asDouble
                                primitive.isString -> primitive.asString
                                else -> primitive.toString()
                            }
                        }
                        // Nested arrays and objects stay Gson nodes. A further index into a nested
                        // JsonArray works, while indexing a JsonObject yields null.
                        node.isJsonArray -> node.asJsonArray
                        node.isJsonObject -> node.asJsonObject
                        else -> node
                    }
                } else {
                    null
                }
            }
            else -> null
        }
    }

    override fun appendTo(builder: StringBuilder) {
        mTarget.appendTo(builder)
        builder.append("[")
        mIndex.appendTo(builder)
        builder.append("]")
    }
}
