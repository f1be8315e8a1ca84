/*
 * Declares two empty inline functions that do nothing when called.
 */
package app.math.constants

@SinceKotlin("1.2")
inline fun noOpFirst() {}

@SinceKotlin("1.2")
inline fun noOpSecond() {}
