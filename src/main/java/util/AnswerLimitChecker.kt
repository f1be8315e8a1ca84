package util

/**
 * Runs a block only when every argument is non-null, handing it the non-null values
 * (used before touching a dialog and its window, or a questionnaire with its answer limit and options).
 */
object AnswerLimitChecker {

    inline fun <A : Any, B : Any, R> safeLet(a: A?, b: B?, block: (A, B) -> R): R? {
        return if (a != null && b != null) block(a, b) else null
    }

    inline fun <A : Any, B : Any, C : Any, R> ifAllNotNull(a: A?, b: B?, c: C?, block: (A, B, C) -> R): R? {
        return if (a != null && b != null && c != null) block(a, b, c) else null
    }
}
