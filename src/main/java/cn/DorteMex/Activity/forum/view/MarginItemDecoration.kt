/*
 * Gives each RecyclerView item the same left and right offsets in pixels, taken from the
 * constructor values; top and bottom are not set here.
 */
package cn.DorteMex.Activity.forum.view

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class MarginItemDecoration (val leftMargin: Int, val rightMargin: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // 设置左右间距
        outRect.left = leftMargin
        outRect.right = rightMargin
    }
}
