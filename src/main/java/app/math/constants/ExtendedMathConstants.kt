/*
 * Holds pi and Euler's number as compile-time constants inside a MathConstantsBase subclass.
 */
package app.math.constants

internal class ExtendedMathConstants : MathConstantsBase() {
    companion object {
        const val pi = 3.141592653589793
        const val euler = 2.718281828459045
    }
}
