/*
 * Supplies one-line, centered 9sp TextViews for a list of strings. Each view is created in code,
 * and recycled views are reused through a ViewHolder stored in the view's tag.
 */
package cn.DorteMex.Activity.home.cms.view

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cn.DorteMex.Activity.Adapter.MyBaseAdapter

class SubTitleAdapter(context: Context) : MyBaseAdapter<String>(context) {
    /**
     * Applied on every getView call, so a change shows on rows as they are rebound.
     */
    var textColor: Int = Color.WHITE

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ViewHolder
        val view: View
        if (convertView == null) {
            val textView = TextView(parent.context).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f)
                setLines(1)
                gravity = Gravity.CENTER
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            view = textView
            holder = ViewHolder().apply {
                bind(textView)
            }
            view.tag = holder
        } else {
            view = convertView
            // Every view this adapter creates sets a ViewHolder tag before it is returned, so its
            // recycled views carry one.
            holder = convertView.tag as ViewHolder
        }

        holder.textView!!.setTextColor(textColor)
        // position indexes data directly, so it must lie within the inherited data list.
        holder.textView!!.text = data[position]
        return view

    }

    /** Holds the item's TextView; kept in the view's tag for reuse. */
    class ViewHolder {
        var textView: TextView? = null

        fun bind(textView: TextView) {
            this.textView = textView
        }
    }
}
