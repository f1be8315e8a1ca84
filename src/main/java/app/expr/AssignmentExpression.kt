/*
 * Assignment node: evaluates the right-hand expression, writes the result into the context map
 * under mName, returns that same value, and renders as "(name = right)".
 */
package app.expr

class AssignmentExpression(
    val mName: String,
    val mRight: Expression,
) : Expression {

    override fun evaluate(context: Map<String, Any?>): Any? {
        val result = mRight.evaluate(context)
        if (context is MutableMap<*, *>) {
            @Suppress("UNCHECKED_CAST")
            context as MutableMap<String, Any?>
            context[mName] = result
        }
        return result
    }

    override fun appendTo(builder: StringBuilder) {
        builder.append("(")
        builder.append(mName)
        builder.append(" = ")
        mRight.appendTo(builder)
        builder.append(")")
    }
}
