/*
 * Helpers for the car status views. They check a category's used items by result type, show a
 * toast from an activity and build a consumer that writes text into a TextView. They also parse
 * strings leniently, falling back to zero, and provide small null and comparison predicates.
 */
package cn.DorteMex.Activity.JaldaTia.carstatus

import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceItemResultType
import cn.DorteMex.util.NotifyMsgHelper

import io.reactivex.functions.Consumer

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

val NewCategoryItem.hasPropertyItem: Boolean
    get() {
        // A null or empty usedItems list returns false before any scan, so the elvis fallback
        // below only covers the nullable access.
        if (usedItems.isNullOrEmpty()) return false
        return usedItems?.any { it.resultType == MaintenanceItemResultType.PROPERTY.value } ?: false
    }

val NewCategoryItem.hasPropertyAndProductItems: Boolean
    get() {
        // True when a PROPERTY item exists and no item has PRODUCT type. hasPropertyItem is
        // already false for a null or empty list, so the result rests on the PRODUCT scan.
        return hasPropertyItem && (usedItems.isNullOrEmpty() || usedItems?.any { it.resultType == MaintenanceItemResultType.PRODUCT.value } == false)
    }

fun AppCompatActivity.showMessage(message: String) {
    NotifyMsgHelper.showToastText(this, message, true)
}

// 返回一个把收到的文本设置到 TextView 上的 Consumer
fun TextView.textSetter(str: String = ""): Consumer<in String> = Consumer<String> { text = it }

fun String.parseDoubleOrZero(): Double {
    return try {
        this.toDouble()
    } catch (e: NumberFormatException) {
        0.0
    }
}

/**
 * "85" parses to 85, but "85.0" or "" give 0.
 */
fun String.parseIntOrZero(): Int {
    return try {
        this.toInt()
    } catch (e: NumberFormatException) {
        0
    }
}

@ExperimentalContracts
fun Any?.isNotNull(): Boolean {
    // The contract lets the compiler smart-cast the receiver to non-null wherever this call
    // returned true.
    contract {
        returns(true) implies (this@isNotNull != null)
    }
    return this != null
}

fun Int.isGreaterOrEqual(value: Int): Boolean {
    return this >= value
}
