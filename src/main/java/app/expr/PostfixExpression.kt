/*
 * Evaluates the postfix factorial operator and prints the node inside parentheses, with the
 * operator after its operand.
 */
package app.expr

import dsl.bantam.TokenType

class PostfixExpression(val mLeft: Expression, val mOperator: TokenType) : Expression {
    override fun evaluate(context: Map<String, Any?>): Any? {
        val value = mLeft.evaluate(context)
        return when (mOperator) {
            TokenType.BANG -> {
                if (value !is Number) throw RuntimeException("Factorial requires a number")
                var result = 1.0
                // The value is truncated to Int, so 4.7! gives 24.0, while 0 and negatives skip
                // the loop and give 1.0. Above 170 the product overflows to Infinity.
                for (i in 1..value.toInt()) {
                    result *= i
                }
                result
            }
            else -> throw UnsupportedOperationException("Postfix operator $mOperator not implemented")
        }
    }

    override fun appendTo(builder: StringBuilder) {
        builder.append("(")
        mLeft.appendTo(builder)
        builder.append(mOperator.punctuator)
        builder.append(")")
    }
}
