/*
 * Both functions accept any argument and always throw UnsupportedOperationException when called.
 */
package stubs

internal fun privateUseOnly(o: Any?) {
    throw UnsupportedOperationException("This function can only be used privately")
}

internal fun privateUseOnlyAlt(o: Any?) {
    throw UnsupportedOperationException("This function can only be used privately")
}
