/*
 * Builds one rounded light-grey tag TextView for each search history word shown in a FlowLayout,
 * and passes taps and long presses to a SearchKeyListener. Each getView call creates a new view
 * with no reuse. A tap reports the word with the source "history" and its position, and a long
 * press reports only the word.
 */
package cn.DorteMex.Activity.stores.search.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cn.DorteMex.Activity.stores.search.callback.SearchKeyListener
import cn.DorteMex.util.DensityUtil2
import cn.DorteMex.view.FlowLayout
import cn.DorteMex.view.tagflowlayout.TagAdapter

class SearchHistoryTagAdapter(val context: Context, list: ArrayList<String>, val listener: SearchKeyListener) : TagAdapter<String>(context, list) {


    override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
        val view = TextView(context)
        val gradientDrawable = GradientDrawable()
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        // The 16dp corner radius is converted to pixels through DensityUtil2, as are the 12dp
        // horizontal and 4dp vertical paddings below.
        gradientDrawable.cornerRadius = DensityUtil2.dp2px(16f).toFloat()
        gradientDrawable.setColor(Color.parseColor("#FFF5F5F5"))
        view.setPadding(DensityUtil2.dp2px(12f), DensityUtil2.dp2px(4f), DensityUtil2.dp2px(12f), DensityUtil2.dp2px(4f))
        view.background = gradientDrawable
        view.text = t
        view.setTextColor(Color.parseColor("#FF333333"))
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        view.gravity = Gravity.CENTER
        val marginLayoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Margins are set only on the right (6dp) and bottom (8dp), so neighbouring tags and rows
        // are spaced apart without a leading gap before the first tag.
        marginLayoutParams.setMargins(0, 0, DensityUtil2.dip2px(context, 6f), DensityUtil2.dip2px(context, 8f))
        view.layoutParams = marginLayoutParams

        view.setOnClickListener {
            // The "history" source lets the listener tell these taps apart from the "suggest" taps
            // sent by SearchKeyAdapter.
            listener.onKeySelected(t, "history", position)
        }
        // 长按删除该历史搜索词
        view.setOnLongClickListener {
            listener.onKeyDeleted(t)
            // Returning true consumes the long press, so the click listener does not also fire.
            true
        }
        return view
    }
}
