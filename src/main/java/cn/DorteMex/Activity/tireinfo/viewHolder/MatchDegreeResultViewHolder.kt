/*
 * Binds one match result card that shows a title and a tag, with a check image and a border that
 * follow the option's isSelected flag. The click listener flips that flag on the MatchOption
 * itself and restyles the card at once. bindViewData applies the same styling from the flag
 * whenever the holder is bound or reused. Margins depend on the adapter position, so cards in the
 * two-column grid are spaced apart.
 */
package cn.DorteMex.Activity.tireinfo.viewHolder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import cn.DorteMex.Activity.tireinfo.common.CommonViewHolder
import cn.DorteMex.android.tire.R
import cn.DorteMex.domain.tireInfo.MatchOption
import cn.dortemex.util.DisplayUtil

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class MatchDegreeResultViewHolder(itemView: View) : CommonViewHolder(itemView) {
    private val llRoot: LinearLayout
    private val tvTitle: TextView
    private val tvDesc: TextView
    private val imgChoose: ImageView

    init {
        llRoot = getView(R.id.ll_match_result_root)
        tvTitle = getView(R.id.tv_title)
        tvDesc = getView(R.id.tv_desc)
        imgChoose = getView(R.id.img_choose)
    }

    fun bindViewData(mo: MatchOption?, pos: Int) {
        if (mo == null) return
        tvTitle.text = mo.title
        tvDesc.text = mo.tag
        llRoot.setOnClickListener { view ->
            val isSelected = mo.isSelected
            // The state is kept on the model rather than the view, so a recycled holder shows the
            // right state when it is bound again.
            mo.isSelected = isSelected?.not()
            imgChoose.setImageResource(if (mo.isSelected == true) R.drawable.img_tire_adapter else R.drawable.img_un_selected)
            llRoot.setBackgroundResource(if (mo.isSelected == true) R.drawable.bg_stoke_00bc6b_radius_8 else R.drawable.bg_stoke_abafb8_radius_8)

            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // This styling is set on every bind as well, because a recycled holder still shows the
        // images of the item it held before.
        imgChoose.setImageResource(if (mo.isSelected == true) R.drawable.img_tire_adapter else R.drawable.img_un_selected)
        llRoot.setBackgroundResource(if (mo.isSelected == true) R.drawable.bg_stoke_00bc6b_radius_8 else R.drawable.bg_stoke_abafb8_radius_8)
        // The root's layout params must be GridLayoutManager.LayoutParams, or this cast throws
        // ClassCastException.
        val params = llRoot.layoutParams as GridLayoutManager.LayoutParams
        // Even positions get a right margin, odd a left one, for 12dp between columns. The other
        // margin is cleared, since a recycled holder keeps the values set earlier.
        if (pos % 2 == 0) {
            params.leftMargin = 0
            params.rightMargin = DisplayUtil.dpToPx(context, 6f)
        } else {
            params.rightMargin = 0
            params.leftMargin = DisplayUtil.dpToPx(context, 6f)
        }
        llRoot.layoutParams = params
    }
}
