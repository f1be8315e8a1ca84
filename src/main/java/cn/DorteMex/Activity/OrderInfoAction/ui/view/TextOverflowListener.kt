/*
 * Checks once, after layout, whether a string would be wider than its TextView, and shows or hides
 * an icon to match.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.view

import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView

import cn.DorteMex.view.textview.IconFontTextView
import cn.DorteMex.util.LogUtil

/**
 * 监听TextView是否超出显示范围
 */
class TextOverflowListener(private val textView: TextView, private val text: String, private val iconView: IconFontTextView) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removing the listener first means the check runs on the first layout pass only;
        // otherwise every later layout would measure and log again.
        textView.viewTreeObserver.removeOnGlobalLayoutListener(this)

        val tp = textView.paint
        tp.textSize = textView.textSize
        val width = tp.measureText(text).toInt()
        // Compares the measured single-line text width with the view width in pixels; for example,
        // 310px of text in a 300px view shows the icon.
        if (width > textView.width) {
            LogUtil.log("超出了：$text")
            //超出范围显示
            iconView.visibility = View.VISIBLE

        } else {
            LogUtil.log("未超出：$text")
            iconView.visibility = View.GONE
        }
    }
}
