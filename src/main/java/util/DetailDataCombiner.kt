package util

/**
 * Runs a block only when both values are present, handing them on as non-null.
 */
object DetailDataCombiner {

    @JvmStatic
    inline fun <A, B, R> ifBothNotNull(first: A?, second: B?, block: (A, B) -> R): R? {
        return if (first != null && second != null) block(first, second) else null
    }
}
