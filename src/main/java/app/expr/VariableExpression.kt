/*
 * Looks up its name in the context map; missing names evaluate to null.
 */
package app.expr

class VariableExpression(val name: String) : Expression {
    override fun evaluate(context: Map<String, Any?>): Any? {
        return context[name]
    }

    override fun appendTo(builder: StringBuilder) {
        builder.append(name)
    }
}
