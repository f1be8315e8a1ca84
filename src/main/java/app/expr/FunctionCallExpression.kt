/*
 * Evaluates a call node by deriving a function name from mFunction, evaluating every argument
 * against the context, then dispatching on that name. Built-ins cover sums, max/min, list length,
 * splitting numbers into integer and decimal text, null and empty checks, substring tests,
 * countdowns against the wall clock and price formatting. Any other name goes to a callback map
 * stored in the context. Numeric inputs pass through toBigDecimal, and sums and max/min return
 * through normalizeNumber, so whole results come back as Long and fractional ones as BigDecimal.
 * Wrong argument counts and non-numeric inputs raise IllegalArgumentException.
 */
package app.expr

import kotlin.Function1 as IndexCallback
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit

class FunctionCallExpression(
    val mFunction: Expression,
    val mArgs: List<Expression>,
) : Expression {

    override fun evaluate(context: Map<String, Any?>): Any? {
        // A bare variable supplies its name directly; any other callee is rendered through
        // appendTo and that text is used as the name.
        val functionName = (mFunction as? VariableExpression)?.name ?: run {
            val builder = StringBuilder()
            mFunction.appendTo(builder)
            builder.toString()
        }
        // All arguments are evaluated before dispatch, so assignments inside arguments take effect
        // even if the call then fails on count or type.
        val evaluatedArgs = mArgs.map { it.evaluate(context) }
        return when (functionName) {
            CONTAINS_STR -> {
                checkArgCount(functionName, evaluatedArgs, 2)
                contains(evaluatedArgs[0], evaluatedArgs[1])
            }

            // Has no count check; any arguments are evaluated and ignored.
            CUR_TIME -> System.currentTimeMillis()
            SECONDS_UNTIL -> {
                checkArgCount(functionName, evaluatedArgs, 1)
                // Returns only the seconds component (0 to 59) of the remaining time, not the
                // total seconds.
                msUntil(functionName = functionName, value = evaluatedArgs[0], unitMs = 1_000L, range = 60L)
            }

            MINUTES_UNTIL -> {
                checkArgCount(functionName, evaluatedArgs, 1)
                msUntil(functionName = functionName, value = evaluatedArgs[0], unitMs = 60_000L, range = 60L)
            }

            HOURS_UNTIL -> {
                checkArgCount(functionName, evaluatedArgs, 1)
                msUntil(functionName = functionName, value = evaluatedArgs[0], unitMs = 3_600_000L, range = 24L)
            }

            DAYS_UNTIL -> {
                checkArgCount(functionName, evaluatedArgs, 1)
                // With a null range the result is the total whole days remaining, without
                // wrapping.
                msUntil(functionName = functionName, value = evaluatedArgs[0], unitMs = 86_400_000L, range = null)
            }

            HUNDRED_MS_UNTIL -> {
                checkArgCount(functionName, evaluatedArgs, 1)
                msUntil(functionName = functionName, value = evaluatedArgs[0], unitMs = 100L, range = 10L)
            }

            PAD2 -> {
                checkArgCount(functionName, evaluatedArgs, 1)
                val num = toBigDecimal(functionName, evaluatedArgs[0]).toLong()
                // toLong truncates before padding: 7.9 gives "07", 12 gives "12", and -3 stays
                // "-3".
                if (num in 0L..9L) "0$num" else num.toString()
            }

            PLUS -> {
                // No arguments returns Long 0 straight from evaluate; otherwise plus(1, 2.5) sums
                // to 3.5 and stays BigDecimal, while plus("1", 2) sums to 3.0 and normalizes to
                // Long 3.
                if (evaluatedArgs.isEmpty()) return 0L
                var sum = BigDecimal.ZERO
                evaluatedArgs.forEach { arg ->
                    sum = sum.add(toBigDecimal(functionName, arg))
                }
                normalizeNumber(sum)
            }

            MAX -> {
                checkArgCount(functionName, evaluatedArgs, 2)
                val numA = toBigDecimal(functionName, evaluatedArgs[0])
                val numB = toBigDecimal(functionName, evaluatedArgs[1])
                // On a tie the first argument is returned.
                normalizeNumber(if (numA >= numB) numA else numB)
            }

            MIN -> {
                checkArgCount(functionName, evaluatedArgs, 2)
                val numA = toBigDecimal(functionName, evaluatedArgs[0])
                val numB = toBigDecimal(functionName, evaluatedArgs[1])
                normalizeNumber(if (numA <= numB) numA else numB)
            }

            GET_LIST_LENGTH -> {
                checkArgCount(functionName, evaluatedArgs, 1)
                when (val value = evaluatedArgs[0]) {
                    // null counts as length 0; strings, maps and other types throw.
                    null -> 0
                    is List<*> -> value.size
                    is Array<*> -> value.size
                    is JsonArray -> value.size()
                    else -> throw IllegalArgumentException(
                        "Function '$functionName' expects list/array, but got: ${value.javaClass.simpleName}"
                    )
                }
            }

            INTEGER_PART -> {
                checkArgCount(functionName, evaluatedArgs, 1)
                integerPartOf(functionName, evaluatedArgs[0])
            }

            DECIMAL_PART -> {
                checkArgCount(functionName, evaluatedArgs, 1)
                decimalPartOf(functionName, evaluatedArgs[0])
            }

            IS_NULL -> {
                checkArgCount(functionName, evaluatedArgs, 1)
                val value = evaluatedArgs[0]
                isNullValue(value)
            }

            IS_EMPTY -> {
                checkArgCount(functionName, evaluatedArgs, 1)
                val value = evaluatedArgs[0]
                // Beyond null and JSON null, only plain or JSON strings can be empty; an empty
                // list or map gives false.
                when {
                    isNullValue(value) -> true
                    value is String -> value.isEmpty()
                    value is JsonPrimitive && value.isString -> value.asString.isEmpty()
                    else -> false
                }
            }

            FORMAT_PRICE -> {
                checkArgCount(functionName, evaluatedArgs, 1)
                formatPrice(evaluatedArgs[0])
            }

            else -> callCustomFunction(functionName, evaluatedArgs, context)
        }
    }

    override fun appendTo(builder: StringBuilder) {
        mFunction.appendTo(builder)
        builder.append("(")
        // Separators go only between arguments, so no trailing comma is rendered.
        mArgs.forEachIndexed { index, expression ->
            expression.appendTo(builder)
            if (index < mArgs.size - 1) {
                builder.append(", ")
            }
        }
        builder.append(")")
    }

    fun callCustomFunction(
        functionName: String,
        args: List<Any?>,
        context: Map<String, Any?>,
    ): Any? {
        // Callbacks live in a map under this reserved context key, keyed by function name, and
        // receive the already evaluated arguments. A missing map or name throws
        // UnsupportedOperationException; an entry that is not a one-argument function fails on the
        // cast.
        val customFunctions = context["__bantam_custom_functions__"] as? Map<*, *>
        val callback = customFunctions?.get(functionName) as IndexCallback<List<Any?>, Any?>?
            ?: throw UnsupportedOperationException(
                "Function call to '$functionName' is not supported in this evaluator."
            )
        return callback.invoke(args)
    }

    /**
     * Rounds toward zero and prints without exponent: -3.7 gives "-3".
     */
    fun integerPartOf(functionName: String, value: Any?): String {
        return toBigDecimal(functionName, value)
            .setScale(0, RoundingMode.DOWN)
            .toPlainString()
    }

    /**
     * The sign is dropped and digits after the point are returned as text with trailing zeros
     * kept: "-3.1400" gives "1400". A Number arrives through a double, so Int 5 becomes 5.0 and
     * gives "0"; text with no point gives "".
     */
    fun decimalPartOf(functionName: String, value: Any?): String {
        val number = toBigDecimal(functionName, value).abs().toPlainString()
        val dot = number.indexOf('.')
        return if (dot < 0 || dot == number.lastIndex) "" else number.substring(dot + 1)
    }

    fun isNullValue(value: Any?): Boolean {
        return value == null || (value is JsonElement && value.isJsonNull)
    }

    /**
     * Both sides are compared as text, so containsStr(12345, 23) is true; null on either side
     * gives false.
     */
    fun contains(source: Any?, target: Any?): Boolean {
        val sourceText = toStringValue(source) ?: return false
        val targetText = toStringValue(target) ?: return false
        return sourceText.contains(targetText)
    }

    fun toStringValue(value: Any?): String? {
        return when (value) {
            null -> null
            is String -> value
            is JsonPrimitive -> when {
                value.isString -> value.asString
                value.isNumber -> value.asNumber.toString()
                value.isBoolean -> value.asBoolean.toString()
                else -> value.toString()
            }

            else -> value.toString()
        }
    }

    fun toBigDecimal(functionName: String, value: Any?): BigDecimal {
        return when (value) {
            is BigDecimal -> value
            is Number -> BigDecimal.valueOf(value.toDouble())
            is String -> runCatching { BigDecimal(value.trim()) }
                .getOrElse {
                    throw IllegalArgumentException(
                        "Function '$functionName' expects numeric argument, but got: $value"
                    )
                }

            else -> throw IllegalArgumentException(
                "Function '$functionName' expects numeric argument, but got: ${value?.javaClass?.simpleName ?: "null"}"
            )
        }
    }

    /**
     * Trailing zeros are stripped first: 3.50 becomes BigDecimal 3.5, 3.0 becomes Long 3, and 1E+2
     * becomes Long 100.
     */
    fun normalizeNumber(value: BigDecimal): Number {
        val trimmed = value.stripTrailingZeros()
        return if (trimmed.scale() <= 0) {
            // A whole value outside Long range stays a BigDecimal instead of overflowing.
            runCatching { trimmed.longValueExact() }.getOrElse { trimmed }
        } else {
            trimmed
        }
    }

    /**
     * The count must match exactly; there are no optional arguments.
     */
    fun checkArgCount(functionName: String, args: List<Any?>, expected: Int) {
        if (args.size != expected) {
            throw IllegalArgumentException(
                "Function '$functionName' expects $expected arguments, but got ${args.size}"
            )
        }
    }

    /**
     * Treats the argument as a target epoch time in ms, truncated to Long, and returns 0 once the
     * target is now or past. With a range the remaining time is reduced modulo the next larger
     * unit, divided by unitMs and wrapped by range, yielding one clock component: 125_500 ms left
     * gives 125_500 % 60_000 = 5_500, then 5_500 / 1_000 = 5, then 5 % 60 = 5 seconds.
     */
    private fun msUntil(
        functionName: String,
        value: Any?,
        unitMs: Long,
        range: Long?,
    ): Long {
        val targetMs = toBigDecimal(functionName, value).toLong()
        val diff = targetMs - System.currentTimeMillis()
        if (diff <= 0) return 0L
        // The checks run from largest unit down, so each unitMs lands in its own branch; the final
        // branch serves 100 ms units, where 1_234 ms left gives 234 / 100 = 2.
        return when {
            range == null -> diff / unitMs
            // 25 hours left (90_000_000 ms) gives 90_000_000 % 86_400_000 = 3_600_000, then
            // 3_600_000 / 3_600_000 = 1 hour.
            unitMs >= TimeUnit.HOURS.toMillis(1) -> (diff % TimeUnit.DAYS.toMillis(1)) / unitMs % range
            unitMs >= TimeUnit.MINUTES.toMillis(1) -> (diff % TimeUnit.HOURS.toMillis(1)) / unitMs % range
            unitMs >= TimeUnit.SECONDS.toMillis(1) -> (diff % TimeUnit.MINUTES.toMillis(1)) / unitMs % range
            else -> (diff % TimeUnit.SECONDS.toMillis(1)) / unitMs % range
        }
    }

    /**
     * null, blank or unparsable strings and unsupported types give "0", and a non-numeric
     * JsonPrimitive formats 0.0 as "0". The "#.##" pattern keeps at most two decimals and drops
     * trailing zeros: 12.5 gives "12.5" and 10.0 gives "10". The decimal separator follows the
     * default locale.
     */
    fun formatPrice(value: Any?): String {
        val numeric = when (value) {
            null -> return "0"
            is Number -> value.toDouble()
            is String -> value.takeIf { it.trim().isNotEmpty() }?.toDoubleOrNull() ?: return "0"
            is JsonPrimitive -> runCatching { value.asDouble }.getOrDefault(0.0)
            else -> return "0"
        }
        return DecimalFormat("#.##").format(numeric)
    }

    /**
     * evaluate matches against these names; any other name is looked up among the context
     * callbacks.
     */
    companion object {
        const val MAX = "max"
        const val MIN = "min"
        const val GET_LIST_LENGTH = "getListLength"
        const val INTEGER_PART = "integerPart"
        const val DECIMAL_PART = "decimalPart"
        const val IS_NULL = "isNull"
        const val IS_EMPTY = "isEmpty"
        const val FORMAT_PRICE = "formatPrice"
        const val CONTAINS_STR = "containsStr"
        const val CUR_TIME = "curTime"
        const val SECONDS_UNTIL = "secondsUntil"
        const val MINUTES_UNTIL = "minutesUntil"
        const val HOURS_UNTIL = "hoursUntil"
        const val DAYS_UNTIL = "daysUntil"
        const val HUNDRED_MS_UNTIL = "hundredMsUntil"
        const val PAD2 = "pad2"
        const val PLUS = "plus"
    }
}
