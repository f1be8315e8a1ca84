/*
 * Evaluates a two-operand node of the expression tree against a variable map, and prints it back
 * as fully parenthesized text. AND and OR evaluate the right side only when needed and return one
 * of the operands itself, not a Boolean. Every other operator evaluates both sides left to right
 * and then dispatches to a private helper. The helpers widen numbers to Double and throw
 * RuntimeException when the operand types don't match.
 */
package app.expr

import dsl.bantam.TokenType
import java.math.BigDecimal
import kotlin.math.pow

class BinaryExpression(val mLeft: Expression, val mOperator: TokenType, val mRight: Expression) : Expression {
    override fun evaluate(context: Map<String, Any?>): Any? {
        val lVal = mLeft.evaluate(context)

        return when (mOperator) {
            TokenType.AND -> {
                // Short-circuit: a falsy left value is returned unchanged and the right side is
                // never evaluated, so 0 && x yields that 0.
                if (!Truthiness.isTruthy(lVal)) lVal
                else mRight.evaluate(context)
            }
            TokenType.OR -> {
                // A truthy left value is returned as-is, so "a" || x yields "a" without evaluating
                // x.
                if (Truthiness.isTruthy(lVal)) lVal
                else mRight.evaluate(context)
            }
            else -> {
                // Both operands are evaluated before the operator is checked, so an unsupported
                // operator still runs both sides before it throws.
                val rVal = mRight.evaluate(context)
                when (mOperator) {
                    TokenType.PLUS -> add(lVal, rVal)
                    TokenType.MINUS -> subtract(lVal, rVal)
                    TokenType.ASTERISK -> multiply(lVal, rVal)
                    TokenType.SLASH -> divide(lVal, rVal)
                    TokenType.CARET -> power(lVal, rVal)
                    // compare throws on mixed or null operands, so 1 > "a" raises an error rather
                    // than yielding false.
                    TokenType.GT -> compare(lVal, rVal) > 0
                    TokenType.GTE -> compare(lVal, rVal) >= 0
                    TokenType.LT -> compare(lVal, rVal) < 0
                    TokenType.LTE -> compare(lVal, rVal) <= 0
                    TokenType.EQ -> looseEquals(lVal, rVal)
                    TokenType.NEQ -> !looseEquals(lVal, rVal)
                    TokenType.STRICT_EQ -> strictEquals(lVal, rVal)
                    TokenType.STRICT_NEQ -> !strictEquals(lVal, rVal)
                    else -> throw UnsupportedOperationException("Operator $mOperator not implemented in evaluator")
                }
            }
        }
    }

    /**
     * The output is always wrapped in parentheses, so a + b * c parsed as a + (b * c) prints as
     * "(a + (b * c))".
     */
    override fun appendTo(builder: StringBuilder) {
        builder.append("(")
        mLeft.appendTo(builder)
        builder.append(" ")
        builder.append(getSymbol())
        builder.append(" ")
        mRight.appendTo(builder)
        builder.append(")")
    }

    private fun add(left: Any?, right: Any?): Any? {
        return when {
            // Numbers always become Double, so 1 + 2 yields 3.0, not 3.
            left is Number && right is Number -> left.toDouble() + right.toDouble()
            // If either side is a String, the result is concatenation, and null stringifies. So
            // null + "x" gives "nullx", and 1.0 + "a" gives "1.0a".
            left is String || right is String -> left.toString() + right.toString()
            else -> throw RuntimeException("Unsupported types for +: $left, $right")
        }
    }

    private fun subtract(left: Any?, right: Any?): Any? {
        if (left !is Number || right !is Number) throw RuntimeException("Unsupported types for -: $left, $right")
        return left.toDouble() - right.toDouble()
    }

    private fun multiply(left: Any?, right: Any?): Any? {
        if (left !is Number || right !is Number) throw RuntimeException("Unsupported types for *: $left, $right")
        return left.toDouble() * right.toDouble()
    }

    private fun divide(left: Any?, right: Any?): Any? {
        if (left !is Number || right !is Number) throw RuntimeException("Unsupported types for /: $left, $right")
        // Division follows Double rules, so 1 / 0 yields Infinity and 0 / 0 yields NaN, with no
        // exception.
        return left.toDouble() / right.toDouble()
    }

    private fun power(left: Any?, right: Any?): Any? {
        if (left !is Number || right !is Number) throw RuntimeException("Unsupported types for ^: $left, $right")
        // Negative bases with fractional exponents give NaN, for example (-8) ^ (1/3).
        return left.toDouble().pow(right.toDouble())
    }

    private fun compare(left: Any?, right: Any?): Int {
        // Double.compareTo is a total order: NaN ranks above every number and -0.0 below 0.0.
        if (left is Number && right is Number) return left.toDouble().compareTo(right.toDouble())
        // String comparison is lexicographic by UTF-16 char, so "10" < "9" and "B" < "a".
        if (left is String && right is String) return left.compareTo(right)
        // Booleans order as false < true
        if (left is Boolean && right is Boolean) return (if (left) 1 else 0).compareTo(if (right) 1 else 0)
        throw RuntimeException("Unsupported types for comparison: $left, $right")
    }

    private fun looseEquals(left: Any?, right: Any?): Boolean {
        if (left is Number && right is Number) {
            // Numbers of different boxed types compare by value, so Int 1 loosely equals Double
            // 1.0. Everything else uses equals, so 1 == "1" is false.
            return left.toDouble() == right.toDouble()
        }
        return left == right
    }

    private fun strictEquals(left: Any?, right: Any?): Boolean {
        // Null strictly equals only null.
        if (left == null || right == null) {
            return left == right
        }

        if (left is Number && right is Number) {
            val l = left.toDouble()
            val r = right.toDouble()
            // BigDecimal.valueOf rejects NaN and infinities, so those values use Double.compareTo
            // instead, under which NaN === NaN is true.
            if (!l.isFinite() || !r.isFinite()) return l.compareTo(r) == 0
            // BigDecimal.compareTo ignores scale, so Int 2 and Double 2.0 are strictly equal.
            return BigDecimal.valueOf(l).compareTo(BigDecimal.valueOf(r)) == 0
        }

        // Ensure exact class types match for boolean, string, etc.
        if (left::class != right::class) {
            return false
        }

        // Reached only for non-null operands of the same class.
        return left == right
    }

    private fun getSymbol(): String {
        // These operators get explicit symbols. The others fall back to the token's punctuator, or
        // to its enum name when the punctuator is null.
        return when (mOperator) {
            TokenType.GTE -> ">="
            TokenType.LTE -> "<="
            TokenType.EQ -> "=="
            TokenType.NEQ -> "!="
            TokenType.STRICT_EQ -> "==="
            TokenType.STRICT_NEQ -> "!=="
            TokenType.AND -> "&&"
            TokenType.OR -> "||"
            else -> mOperator.punctuator ?: mOperator.name
        }
    }
}
