/*
 * Extension helpers that bind a TextView to an RxJava string consumer, parse strings with zero as
 * the fallback, and do a null check whose contract lets the compiler smart-cast after it.
 */
package cn.dortemex.util

import android.widget.TextView
import io.reactivex.functions.Consumer
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

fun TextView.toTextConsumer(str: String = ""): Consumer<in String> = Consumer { applyText(it) }


fun TextView.applyText(s: String): Unit {
    text = s
}

fun String.parseDoubleOrZero(): Double {
    return try {
        toDouble()
    } catch (e: NumberFormatException) {
        // Any malformed input, such as "abc", gives 0.0 instead of throwing.
        0.toDouble()
    }
}

fun String.parseIntOrZero(): Int {
    return try {
        toInt()
    } catch (e: NumberFormatException) {
        0
    }
}

@ExperimentalContracts
fun Any?.isNotNull(): Boolean {
    contract {
        returns(true) implies (this@isNotNull != null)
        returns(false) implies (this@isNotNull == null)
    }
    return this != null
}

fun Int.isAtLeast(value: Int): Boolean {
    return this >= value
}
