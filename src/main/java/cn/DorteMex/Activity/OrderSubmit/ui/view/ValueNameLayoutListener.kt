/*
 * Works like ServiceNameLayoutListener but shows the text as given, with no label prefix. On the
 * first layout it removes itself, measures the text on one line and sets the icon visible only
 * when the text is wider than the view.
 */
package cn.DorteMex.Activity.OrderSubmit.ui.view

import android.view.View
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.widget.TextView
import cn.DorteMex.view.textview.IconFontTextView

class ValueNameLayoutListener(
    val view: TextView, val text: String, val icon: IconFontTextView
) : OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Runs only once, because assigning the text below triggers another layout pass.
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        // 在视图首次布局时，判断是否需要展示更多的按钮
        var isMoreLines = false

        if (view != null) {
            // 获取未被截断的文字内容（原始内容）
            // 算出这段文字在一行内排列时的长度 T
            val paint = view?.paint
            paint?.textSize = view.textSize
            view?.text = text
            // If no paint is available the width counts as 0, which keeps the icon invisible.
            val width = paint?.measureText(text)?.toInt() ?: 0
            // 算出这个textview的实际宽度 T2
            if (width > view.width) {
                isMoreLines = true
            }
            if (isMoreLines) {
                icon?.visibility = View.VISIBLE
            } else {
                // The icon keeps its space while hidden, so the row does not shift when it
                // toggles.
                icon?.visibility = View.INVISIBLE
            }
        }
    }
}
