package cn.DorteMex.Activity.AutomotiveProducts.modularization.view

import android.content.Context
import android.view.View
import cn.DorteMex.Activity.AutomotiveProducts.modularization.cell.CommonIntroduceFAQCell
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewholder.IntroduceFaqViewHolder
import cn.DorteMex.util.DensityUtil2
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator

class IntroduceFaqBinder(context: Context?) : ViewHolderCreator.ViewHolder(context) {

    private lateinit var commonIntroduceFAQVH: IntroduceFaqViewHolder
    private var observedCell: BaseCell<*, *>? = null

    /**
     * Publishes this cell's adapter position before observing scroll events, so the tab bar can
     * scroll back to it. Nothing is registered when the payload is null.
     */
    override fun bindCell(cell: BaseCell<*, *>) {
        val introduceFaqCell = cell as? CommonIntroduceFAQCell
        introduceFaqCell?.let { cell ->
            cell.t?.let {
                // 标记自己的滚动的位置 在这里注册监听
                cell.setLiveData("AUTO_LD_DESC_POSITION", Int::class.java, cell.rvPosition)

                // Each scroll-state event re-checks this item's position. The offset is 88dp plus
                // the status bar height. When that line falls between the item's top and bottom,
                // tab index 3 is selected. Registered once per cell bound to this binder, so
                // repeated binds add no more observers.
                if (observedCell !== cell) {
                    observedCell = cell
                    cell.observeLiveData("LD_SCROLL_STATE_ID_AUTO", Boolean::class.java) {
                        // 计算自己顶部是否在某个阀值内 控制置顶tab的选中状态
                        val offset = DensityUtil2.dpToPx(this.context, 88f)
                        val viewTopMeasure =
                            offset + DensityUtil2.getStatusBarHeight(this.context)
                        val top = commonIntroduceFAQVH.itemView.top
                        val bottom = commonIntroduceFAQVH.itemView.bottom
                        // Both bounds are inclusive, so an item whose top or bottom sits exactly on
                        // the line still counts as under the tab bar.
                        if (top <= viewTopMeasure && viewTopMeasure <= bottom)
                            cell.setEventData(
                                "EVENT_CHANGE_TOP_TAB_STATUS_AUTO",
                                Int::class.java,
                                3
                            )
                    }
                }

                commonIntroduceFAQVH.bindFaq(it, cell)
            }
        }
    }

    /**
     * Releases the FAQ holder on every unbind, even if bindCell skipped binding for a null
     * payload.
     */
    override fun unbindCell(cell: BaseCell<*, *>?) {
        commonIntroduceFAQVH.releaseDetailVideos()
    }

    override fun initView(view: View) {
        commonIntroduceFAQVH = IntroduceFaqViewHolder(view)
    }
}
