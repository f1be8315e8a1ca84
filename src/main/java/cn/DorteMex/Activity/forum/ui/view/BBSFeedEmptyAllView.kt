/*
 * Renders the forum empty state from a BBSEmptyAllEntity: an image chosen by imgType, optional tip
 * text, and an optional refresh row with a label and an icon. The layout is inflated into this
 * frame once at construction, and setData only toggles and fills its views.
 */
package cn.DorteMex.Activity.forum.ui.view

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.DorteMex.Activity.forum.model.BBSEmptyAllEntity
import cn.DorteMex.android.R

class BBSFeedEmptyAllView(context: Context) : FrameLayout(context) {

    init {
        inflate(context, R.layout.layout_empty_ui_bbs_global_manager, this)
    }

    @Suppress("DEPRECATION")
    fun setData(data: BBSEmptyAllEntity?) {

        // A null entity leaves the views as the layout or a previous call left them.
        if (data == null) return

        val imgType = data.imgType

        // Codes 1 to 5 each pick their own drawable, and anything else, for example 0 or 9, falls
        // back to the drawable for 2.
        val imageResId = when (imgType) {
            1 -> R.drawable.icon_empty_tuhu01
            2 -> R.drawable.icon_empty_tuhu02
            3 -> R.drawable.icon_empty_tuhu03
            4 -> R.drawable.icon_empty_tuhu04
            5 -> R.drawable.icon_empty_tuhu05
            else -> R.drawable.icon_empty_tuhu02
        }

        findViewById<ImageView>(R.id.iv_empty_view_global)?.setImageResource(imageResId)

        val tips = data.tips
        // Null, empty or whitespace-only tips hide the text view instead of showing it blank.
        if (tips.isNullOrBlank()) {
            findViewById<TextView>(R.id.tv_empty_view_global)?.visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_empty_view_global)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_empty_view_global)?.text = data.tips
        }

        if (data.isShowBtn) {

            findViewById<LinearLayout>(R.id.layout_empty_view_global_refresh)?.visibility =
                View.VISIBLE

            val globalManager = findViewById<TextView>(R.id.tv_empty_view_global_default)
            // A null btnTips shows an empty label.
            globalManager?.text = data.btnTips ?: ""

            val refreshIcon = findViewById<ImageView>(R.id.iv_empty_view_global_refresh)
            refreshIcon?.visibility = if (data.isShowBtnIcon) View.VISIBLE else View.GONE

        } else {

            findViewById<LinearLayout>(R.id.layout_empty_view_global_refresh)?.visibility =
                View.GONE
        }
    }
}
