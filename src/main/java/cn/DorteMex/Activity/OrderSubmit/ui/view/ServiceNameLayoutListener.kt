/*
 * A one-shot layout listener. After the first layout of the view it removes itself, writes the
 * service name with a fixed label in front, and measures that text on one line with the view's
 * paint. It shows the icon only when the text is wider than the view.
 */
package cn.DorteMex.Activity.OrderSubmit.ui.view

import android.view.View
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.widget.TextView
import cn.DorteMex.view.textview.IconFontTextView

class ServiceNameLayoutListener(
    val view: TextView?, val text: String?, val icon: IconFontTextView?
) : OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removed first because setting the text below requests a new layout, which would
        // otherwise call this listener again.
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        // 在视图首次布局时，判断是否需要展示更多的按钮
        var isMoreLines = false

        if (view != null) {
            // 获取未被截断的文字内容（原始内容）
            // 算出这段文字在一行内排列时的长度 T
            val paint = view.paint
            paint.textSize = view.textSize
            val displayText = "服务：$text"
            view.text = displayText
            // For example, text measuring 320px in a 280px-wide view makes the icon VISIBLE; 280px
            // or less leaves it INVISIBLE.
            val width = paint.measureText(displayText).toInt()
            // 算出这个textview的实际宽度 T2
            if (width > view.width) {
                isMoreLines = true
            }
            if (isMoreLines) {
                icon?.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE, so the icon still takes up its space and the row
                // layout does not shift.
                icon?.visibility = View.INVISIBLE
            }
        }
    }
}
