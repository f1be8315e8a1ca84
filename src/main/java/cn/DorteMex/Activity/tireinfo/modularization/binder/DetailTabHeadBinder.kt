/*
 * Serves three tab head cell types (description, service, FAQ) with one TireDetailTabViewHolder
 * and reports their positions to the page through cell live data. On a bind with DetailTabData it
 * publishes the cell's list position under a key chosen by cell type and subscribes to
 * LD_SCROLL_STATE_IDLE. Each idle callback, while the cell is still bound here, publishes the
 * head's current itemView top under the matching TOP key. boundCell ties these callbacks to the
 * active binding: bindCell sets it and unbindCell clears it.
 */
package cn.DorteMex.Activity.tireinfo.modularization.binder

import android.content.Context
import android.view.View

import cn.DorteMex.Activity.tireinfo.modularization.cell.DetailTabDescHeadCell
import cn.DorteMex.Activity.tireinfo.modularization.cell.DetailTabFaqHeadCell
import cn.DorteMex.Activity.tireinfo.modularization.cell.DetailTabServiceHeadCell
import cn.DorteMex.Activity.tireinfo.modularization.viewHolder.TireDetailTabViewHolder
import cn.DorteMex.domain.tireInfo.DetailTabData

import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator

class DetailTabHeadBinder(context: Context?) : ViewHolderCreator.ViewHolder(context) {
    private lateinit var detailTabDescHeadVH: TireDetailTabViewHolder
    private var data: DetailTabData? = null
    /**
     * Compared by identity inside the callbacks, so observers left from earlier or unbound cells
     * stop publishing tops.
     */
    private var boundCell: BaseCell<*, *>? = null

    override fun bindCell(cell: BaseCell<*, *>) {
        boundCell = cell
        when (cell) {
            is DetailTabDescHeadCell, is DetailTabServiceHeadCell, is DetailTabFaqHeadCell -> {
                // A cell whose t is not DetailTabData, null included, publishes nothing and keeps
                // the previous data for bindTab.
                if (cell.t is DetailTabData) {
                    data = cell.t as DetailTabData
                    when (cell) {
                        is DetailTabDescHeadCell -> {
                            cell.setLiveData("LD_TIRE_DESC_POSITION", Int::class.java, cell.rvPosition)
                        }
                        is DetailTabServiceHeadCell -> {
                            cell.setLiveData("LD_TIRE_SERVICE_POSITION", Int::class.java, cell.rvPosition)
                        }
                        is DetailTabFaqHeadCell -> {
                            cell.setLiveData("LD_TIRE_FAQ_POSITION", Int::class.java, cell.rvPosition)
                        }
                    }
                    // A new observer is added on every bind with valid data; its callback reports
                    // this head's current top while this cell is still the one bound here.
                    cell.observeLiveData("LD_SCROLL_STATE_IDLE", Boolean::class.java) {
                        if (boundCell === cell) {
                            updateHeadTops(this, cell, it)
                        }
                    }
                }
            }
        }
        // Runs for every cell, including types outside the three heads, with whatever data was
        // last stored.
        detailTabDescHeadVH.bindTab(data, cell)
    }

    /**
     * 更新每个Head的top值
     */
    private fun updateHeadTops(binder: DetailTabHeadBinder, cell: BaseCell<*, *>, it: Boolean?) {
        // Read when the callback fires, so it reflects the layout at notification time rather than
        // at bind time.
        val top = binder.detailTabDescHeadVH.itemView.top
        when (cell) {
            is DetailTabDescHeadCell -> {
                cell.setLiveData("LD_TIRE_DESC_TOP", Int::class.java, top)
            }
            is DetailTabServiceHeadCell -> {
                cell.setLiveData("LD_TIRE_SERVICE_TOP", Int::class.java, top)
            }
            is DetailTabFaqHeadCell -> {
                cell.setLiveData("LD_TIRE_FAQ_TOP", Int::class.java, top)
            }
        }
    }

    override fun unbindCell(cell: BaseCell<*, *>?) {
        boundCell = null
    }

    override fun initView(view: View) {
        detailTabDescHeadVH = TireDetailTabViewHolder(view)
    }
}
