package cn.DorteMex.ui

import android.graphics.Rect

/**
 * On-screen bounds of home page cells, recorded by the cells once laid out, for use outside them.
 */
object HomeLayoutCache {
    /** global visible rect of the new-center cell, null until it has been laid out */
    @JvmStatic
    var newCenterCellRect: Rect? = null
}
