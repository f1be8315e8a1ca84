/*
 * Shared helpers: a formatter that turns a timestamp string into a date, a global guard against
 * repeated clicks, and a TextView setter that defers the update through post.
 */
package com.dortemex.paysdk.utils

import android.widget.TextView

import com.dortemex.paysdk.app.PayInit

import java.text.SimpleDateFormat

/**
 * Formats a millisecond timestamp string with the given pattern.
 */
fun String.dateFormat(format: String): String {
    return if (WLStrUtil.isLong(this)) {
        SimpleDateFormat(format).format(this.toLong())
    } else {
        WLToastUtil.showInBottom(PayInit.context, "时间戳格式不合法!")
        "invalid data"
    }
}

/**
 * 防止重复点击
 */
var lastClickTime: Long = 0

@Synchronized
fun isFastClick(fastTime: Long): Boolean {
    val time = System.currentTimeMillis()
    // A click within fastTime milliseconds of the last accepted click returns true. Only accepted
    // clicks move lastClickTime forward.
    if (time - lastClickTime < fastTime) {
        return true
    }
    lastClickTime = time
    return false
}

fun TextView.setText(text: String) {
    post {
        this.setText(text)
    }
}
