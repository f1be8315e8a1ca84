/*
 * Splits a millisecond duration into days, total hours, minutes and whole seconds, the same split
 * that the countdown manager does inline.
 */
package app.countdown

const val secondMillis = 1000L
const val minuteMillis = 60 * 1000
const val hourMillis = 60 * minuteMillis
const val dayMillis = 24 * hourMillis

fun splitDuration(time: Long, callback: (Long, Long, Long, Long) -> Unit) {
    var remainder = time
    // 计算差多少天
    val days = remainder / dayMillis
    remainder %= dayMillis
    // 计算差多少小时
    val hours = remainder / hourMillis
    remainder %= hourMillis
    // 计算差多少分钟
    val minutes = remainder / minuteMillis
    remainder %= minuteMillis
    // 计算差多少秒//输出结果
    val seconds = remainder / secondMillis
    // Hours include the days, so 1 day and 2 hours passes 26.
    callback.invoke(days, days * 24 + hours, minutes, seconds)
}
