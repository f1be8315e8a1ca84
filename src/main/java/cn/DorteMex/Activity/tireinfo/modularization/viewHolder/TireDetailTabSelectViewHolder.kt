/*
 * Draws the three tab labels of the tire detail page, with the selected one in colorFF270A and the
 * rest in color0F1B33. A click recolors the labels locally and also posts its index 0, 1 or 2 on
 * the cell under "EVENT_TIRE_DETAIL_TAB_CLICK". TireDetailContentViewHolder observes that key to
 * swap its visible section. This holder also observes "EVENT_EXPOSED_CELL", so an index posted
 * there moves the highlight without a click.
 */
package cn.DorteMex.Activity.tireinfo.modularization.viewHolder

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder
import cn.DorteMex.android.tire.R
import cn.DorteMex.domain.tireInfo.DetailTabData

import com.dortemex.ui.component.cell.BaseCell

class TireDetailTabSelectViewHolder(itemView: View) : BaseViewHolder(itemView) {

    private val tvTireDetail: TextView = getView(R.id.tv_tire_detail)
    private val tvServiceDetail: TextView = getView(R.id.tv_service_detail)
    private val tvTireQuestion: TextView = getView(R.id.tv_tire_question)

    /**
     * Null data sets no listeners, no initial tab and no observer. The initial selectTab(tabType)
     * only recolors and posts nothing, so this call does not tell the content section which tab
     * starts selected.
     */
    fun bindTabs(detailTabData: DetailTabData?, cell: BaseCell<*, *>) {
        detailTabData?.run {
            tvTireDetail.setOnClickListener { view: View? ->
                selectTab(0)
                cell.setLiveData("EVENT_TIRE_DETAIL_TAB_CLICK", Int::class.java, 0)
            }
            tvServiceDetail.setOnClickListener { view: View? ->
                selectTab(1)
                cell.setLiveData("EVENT_TIRE_DETAIL_TAB_CLICK", Int::class.java, 1)
            }
            tvTireQuestion.setOnClickListener { view: View? ->
                selectTab(2)
                cell.setLiveData("EVENT_TIRE_DETAIL_TAB_CLICK", Int::class.java, 2)
            }
            selectTab(tabType)
        }
        if (detailTabData != null) {
            cell.observeEventData("EVENT_EXPOSED_CELL", Int::class.java) {
                onTabEvent(it)
            }
        }
    }

    /**
     * Null and values outside 0..2 are ignored.
     */
    private fun onTabEvent(integer: Int?) {
        when (integer) {
            0 -> selectTab(0)
            1 -> selectTab(1)
            2 -> selectTab(2)
        }
    }

    /**
     * Sets all three colors every time, so the result never depends on the previous selection. A
     * position outside 0..2 changes nothing.
     */
    fun selectTab(position: Int) {
        when (position) {
            0 -> {
                tvTireDetail.setTextColor(ContextCompat.getColor(context, R.color.colorFF270A))
                tvServiceDetail.setTextColor(ContextCompat.getColor(context, R.color.color0F1B33))
                tvTireQuestion.setTextColor(ContextCompat.getColor(context, R.color.color0F1B33))
            }
            1 -> {
                tvTireDetail.setTextColor(ContextCompat.getColor(context, R.color.color0F1B33))
                tvServiceDetail.setTextColor(ContextCompat.getColor(context, R.color.colorFF270A))
                tvTireQuestion.setTextColor(ContextCompat.getColor(context, R.color.color0F1B33))
            }
            2 -> {
                tvTireDetail.setTextColor(ContextCompat.getColor(context, R.color.color0F1B33))
                tvServiceDetail.setTextColor(ContextCompat.getColor(context, R.color.color0F1B33))
                tvTireQuestion.setTextColor(ContextCompat.getColor(context, R.color.colorFF270A))
            }
            else -> {
            }
        }
    }
}
