package app.expr

/** A literal of an expression: a number, a quoted string, true, false or null. */
class LiteralExpression(val value: Any?) : Expression {

    override fun evaluate(context: Map<String, Any?>): Any? = value

    override fun appendTo(builder: StringBuilder) {
        if (value is String) {
            builder.append("'").append(value).append("'")
        } else {
            builder.append(value)
        }
    }
}
