/*
 * Turns a coupon's HTML-like main title into display segments. checkTitleSpan splits a span-joined
 * title, keeps plain segments as text and swaps a segment holding an HH:MM:SS time for a "[timer]"
 * marker plus its color, setting expireSystemTime to now plus that duration. Assign mainTitle
 * first, then read txtList and expireSystemTime.
 */
package cn.DorteMex.domain.home

import android.text.TextUtils

import cn.DorteMex.util.TextUtil

import java.io.Serializable
import java.util.regex.Matcher
import java.util.regex.Pattern

data class CouponInfo(val expireTime: String? = null,
    val couponBatchId: String? = null,
    val couponBusinessName: String? = null): Serializable {

    var bgImage: String? = null
    var buttonDesc: String? = null
    var buttonType: String? = null
    var clickUrl: String? = null
    var expireSystemTime: Long? = null
    var iconUrl: String? = null
    var isJump: Boolean? = null
    var mainTitle: String? = null
    var materiaItemType: String? = null
    var uri: String? = null
    var txtList = ArrayList<String>()
    var index: Int? = 0

    /**
     * Captures the text after "property:" up to the next semicolon, e.g. color in "font-size:12px;
     * color: #333" gives "#333"; defaultValue applies only when nothing matches.
     */
    private fun extractStyleValue(style: String, property: String, defaultValue: String): String? {
        val pattern = Pattern.compile("(?:^|[;\\s])$property\\s*:([^;]*)")
        val matcher = pattern.matcher(style)
        return if (matcher.find()) matcher.group(1)?.trim { it <= ' ' } else defaultValue
    }

    fun checkTitleSpan() {
        // Reset first so a repeated call, or a null title, leaves no stale segments or expiry.
        expireSystemTime = null
        txtList.clear()
        var title = mainTitle ?: return
        val timePattern = Pattern.compile("([01]\\d|2[0-3]):[0-5]\\d:[0-5]\\d")
        if (!(title.contains("</span><span") && timePattern.matcher(title).find())) {
            txtList.add(title)
            return
        }
        if (title.startsWith("<span><span") && title.endsWith("</span></span>")) {
            // Drops the leading "<span>" (6 chars) and one trailing "</span>" (7 chars) of the
            // outer wrapper.
            title = title.substring(6, title.length - 7)
        }
        val parts = title.split("</span><span")
        if (parts.isEmpty()) {
            return
        }
        for ((index, part) in parts.withIndex()) {
            // Splitting removed the joining tags, so each part gets back its closing and/or
            // opening tag.
            var data: String =
                when (index) {
                    0 -> "$part</span>"
                    parts.size - 1 -> "<span $part"
                    else -> "<span $part</span>"
                }
            val matcher: Matcher = timePattern.matcher(data)

            if (matcher.find()) {
                // Seconds to milliseconds, e.g. "01:02:03" gives 3723 s, so 3,723,000 ms.
                val time = 1000L * (matcher.group(0)
                    ?.takeIf {
                        !TextUtils.isEmpty(it) && it.contains(":")
                    }
                    ?.split(":")
                    ?.takeIf {
                        it.size == 3
                    }
                    ?.let { parts ->
                        val hours = TextUtil.toIntegerSafe(parts[0])
                        val minutes = TextUtil.toIntegerSafe(parts[1])
                        val seconds = TextUtil.toIntegerSafe(parts[2])
                        3600 * hours + 60 * minutes + seconds
                    } ?: 0)
                if (time >= 0L) {
                    // With several timer segments, the last one wins; the countdown counts from
                    // this call.
                    expireSystemTime = System.currentTimeMillis() + time
                    val stylePattern = Pattern.compile("style=\"([^\"]*)\"")
                    val stylematcher = stylePattern.matcher(data)
                    val style = if (stylematcher.find()) stylematcher.group(1) ?: "" else ""
                    val color = extractStyleValue(style, "color", "#ff270a")
                    // The time text itself is dropped; only the marker and a color, default
                    // #ff270a, remain.
                    txtList.add("[timer]$color")
                }
            } else {
                txtList.add(data)
            }
        }

    }



}
