/*
 * Builds each history keyword as a rounded, padded TextView made in code for a flow layout. A tap
 * sends the keyword to the listener as a selection marked "history", with its position. A long
 * press sends it to the listener for deletion.
 */
package cn.DorteMex.Activity.stores.map.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cn.DorteMex.view.FlowLayout
import cn.DorteMex.view.tagflowlayout.TagFlowAdapter
import cn.dortemex.util.DisplayUtil

import cn.DorteMex.Activity.stores.search.callback.SearchKeyListener

/**
 * 历史关键字
 */
class HistoryTagAdapter(val context: Context, datas: ArrayList<String>, val listener: SearchKeyListener) : TagFlowAdapter<String>(context, datas) {
    override fun getView(parent: FlowLayout?, position: Int, s: String?): View {
        val tv = TextView(context)
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        // dpToPx gives whole pixels, which padding uses as they are, so the value is turned into a
        // float only for cornerRadius.
        drawable.cornerRadius = DisplayUtil.dpToPx(context, 16f).toFloat()
        drawable.setColor(Color.parseColor("#FFF5F5F5"))
        tv.setPadding(
            DisplayUtil.dpToPx(context, 12f),
            DisplayUtil.dpToPx(context, 4f),
            DisplayUtil.dpToPx(context, 12f),
            DisplayUtil.dpToPx(context, 4f)
        )
        tv.background = drawable
        tv.text = s
        tv.setTextColor(Color.parseColor("#FF333333"))
        tv.textSize = 12f
        tv.gravity = Gravity.CENTER
        // Only right and bottom margins are set, so each tag keeps its gap after it and below it,
        // not before it.
        val lp = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.setMargins(
            0,
            0, DisplayUtil.dpToPx(context, 6f),
            DisplayUtil.dpToPx(context, 8f)
        )
        tv.layoutParams = lp
        tv.setOnClickListener {
            listener.onKeySelected(
                s,
                "history",
                position
            )
        }
        tv.setOnLongClickListener {
            listener.onKeyDeleted(s)
            // Returning true consumes the long press, so the tap listener does not also fire on
            // the same touch.
            true
        }
        return tv
    }
}
