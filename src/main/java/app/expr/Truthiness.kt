/*
 * Decides truth for logic operators: null, false, zero, empty, "0" and any-case "false" are falsy;
 * else truthy.
 */
package app.expr

object Truthiness {
    fun isTruthy(value: Any?): Boolean {
        if (value == null) return false
        if (value is Boolean) return value
        if (value is Number) return value.toDouble() != 0.0
        if (value is String) {
            return value.isNotEmpty() && !value.equals("false", ignoreCase = true) && value != "0"
        }
        return true
    }
}
