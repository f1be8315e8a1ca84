/*
 * Functional interface: takes an argument list, returns a nullable result.
 */
package script.function

fun interface ArgsFunction {
    fun call(args: List<Any>): Any?
}
