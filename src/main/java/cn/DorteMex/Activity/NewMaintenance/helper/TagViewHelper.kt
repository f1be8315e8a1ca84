/*
 * Builds small single-line white tag labels and appends them to a parent view. Both functions
 * create the same TextView: 12sp text, 17dp tall, wrap-content width and a 3dp top margin. The
 * second function also attaches a click listener.
 */
package cn.DorteMex.Activity.NewMaintenance.helper

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import cn.DorteMex.util.DensityUtil2
import com.dortemex.android.maintenance.R

/**
 * 标签视图工具类
 * 负责创建和配置各种标签视图
 */
class TagViewHelper {

    companion object {
        /**
         * 添加TextView标签
         */
        fun addTextView(context: Context, content: String, parent: ViewGroup, gravity: Int) {
            val textView = TextView(context).apply {
                setTextColor(context.resources.getColor(R.color.white))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                text = content
                isSingleLine = true
                // LinearLayout.LayoutParams carries the gravity and top margin; the gravity is
                // honoured only when the parent is a LinearLayout.
                val layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    DensityUtil2.dp2px(17f)
                )
                layoutParams.topMargin = DensityUtil2.dp2px(3f)
                layoutParams.gravity = gravity
                this.layoutParams = layoutParams
            }
            // Each call appends a new view and leaves earlier tags in place, so repeated calls
            // stack the tags in the parent.
            parent.addView(textView)
        }

        /**
         * 添加可点击的TextView标签
         */
        fun addClickableTextView(context: Context, content: String, parent: ViewGroup, gravity: Int, clickListener: View.OnClickListener) {
            val textView = TextView(context).apply {
                setTextColor(context.resources.getColor(R.color.white))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                text = content
                isSingleLine = true
                setOnClickListener(clickListener)
                val layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    DensityUtil2.dp2px(17f)
                )
                // Same sizing as addTextView, so clickable and plain tags line up when mixed in
                // one parent.
                layoutParams.topMargin = DensityUtil2.dp2px(3f)
                layoutParams.gravity = gravity
                this.layoutParams = layoutParams
            }
            parent.addView(textView)
        }
    }
}
