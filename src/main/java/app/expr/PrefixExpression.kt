/*
 * Evaluates unary minus, unary plus and logical not on the operand's value, and prints the
 * operator before its operand inside parentheses.
 */
package app.expr

import dsl.bantam.TokenType

class PrefixExpression(val mOperator: TokenType, val mRight: Expression) : Expression {
    override fun evaluate(context: Map<String, Any?>): Any? {
        val value = mRight.evaluate(context)
        return when (mOperator) {
            TokenType.MINUS -> {
                if (value !is Number) throw RuntimeException("Negation requires a number")
                -value.toDouble()
            }
            TokenType.PLUS -> {
                if (value !is Number) throw RuntimeException("Plus requires a number")
                // Unary plus only converts to Double, so +5 yields 5.0.
                value.toDouble()
            }
            // Negates truthiness and always yields a Boolean, so !"0" is true and !"abc" is false.
            TokenType.BANG -> !Truthiness.isTruthy(value)
            else -> throw UnsupportedOperationException("Prefix operator $mOperator not implemented")
        }
    }

    override fun appendTo(builder: StringBuilder) {
        builder.append("(")
        builder.append(mOperator.punctuator)
        mRight.appendTo(builder)
        builder.append(")")
    }
}
