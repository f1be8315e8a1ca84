/*
 * Binds a section header for one tab of the tire detail page. Its title and icon text come from
 * the tab type, and the cell's expose URIs are reset and given one label for that tab.
 */
package cn.DorteMex.Activity.tireinfo.modularization.viewHolder

import android.view.View
import android.widget.TextView

import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder
import cn.DorteMex.android.tire.R
import cn.DorteMex.domain.tireInfo.DetailTabData

import com.dortemex.ui.component.cell.BaseCell

class TireDetailTabViewHolder(itemView: View) : BaseViewHolder(itemView) {

    private val tvContentIcon: TextView = getView(R.id.tv_content_icon)
    private val tvTitle: TextView = getView(R.id.tv_title)

    fun bindTab(data: DetailTabData?, cell: BaseCell<*, *>) {
        // The URIs are cleared before the null check, so null data leaves the cell with none. Tab
        // types 0 to 2 add exactly one, and any other type leaves none.
        cell.clearExposeUri()
        data?.let {
            when (it.tabType) {
                0 -> {
                    cell.addExposeUri("商品详情")
                    tvTitle.text = context.getString(R.string.tire_detail)
                    tvContentIcon.text = context.getString(R.string.tire_tab_detail)
                }
                1 -> {
                    cell.addExposeUri("服务详情")
                    tvTitle.text = context.getString(R.string.service_detail)
                    tvContentIcon.text = context.getString(R.string.tire_tab_service)
                }
                2 -> {
                    cell.addExposeUri("常见问题")
                    tvTitle.text = context.getString(R.string.tire_question)
                    tvContentIcon.text = context.getString(R.string.tire_tab_faq)
                }
                else -> {
                }
            }
        }
    }
}
