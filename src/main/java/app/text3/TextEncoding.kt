/*
 * Heuristic text check on an okio Buffer. It reads up to 16 code points from a copy of at most the
 * first 64 bytes, so the receiver is never consumed.
 */
@file:JvmName("TextEncoding")

package app.text3

import java.io.EOFException

import okio.Buffer

fun Buffer.isProbablyUtf8(): Boolean {
    return try {
        val t = Buffer()
        val s = this.size
        this.copyTo(t, 0, if (s > 64) 64 else s)
        for (i in 0..15) {
            if (t.exhausted()) {
                break
            }
            val k = t.readUtf8CodePoint()
            if (Character.isISOControl(k) && !Character.isWhitespace(k)) {
                return false
            }
        }
        true
    } catch (e: EOFException) {
        false
    }

}
