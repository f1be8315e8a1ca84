/*
 * Binds the recommended-tire list on the tire detail page. Each bind creates a new adapter, fills
 * it with recommendTires and wires item clicks. A click first stores the tapped item on the cell
 * as event data, then opens that item's router.
 */
package cn.DorteMex.Activity.tireinfo.modularization.viewHolder

import android.view.View

import cn.DorteMex.Activity.tireinfo.adapter.TireForceRecommendNewAdapter
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder
import cn.DorteMex.android.tire.R
import cn.DorteMex.domain.tireInfo.ForceRecommendTireBean
import cn.DorteMex.domain.tireInfo.RecommendTireData
import cn.DorteMex.widget.ScrollListView
import cn.dortemex.router.api.newapi.RouterNavigator

import com.dortemex.ui.component.cell.BaseCell

class TireRecommendViewHolder(itemView: View) :
    BaseViewHolder(itemView) {

    private val mLvRecommend: ScrollListView = getView(R.id.lv_fragment_tire_info_recommendations)
    /**
     * With null data, only the exposure labels are cleared; the list keeps its previous adapter.
     */
    fun bindData(recommendData: RecommendTireData?, cell: BaseCell<*, *>) {
        cell.clearExposeUri()
        recommendData?.let {
            cell.addExposeUri("推荐轮胎")
            val recommendList: List<ForceRecommendTireBean> = it.recommendTires
            val recommendAdapter = TireForceRecommendNewAdapter(context)
            mLvRecommend.adapter = recommendAdapter
            recommendAdapter.setData(recommendList)
            // Event data is set before navigation, so the cell's event carries the tapped
            // ForceRecommendTireBean under the "DetailRecommendModule_Object" key.
            recommendAdapter.setForceRecommendModuleItemClickListener { _, tag ->
                cell.setEventData(
                    "DetailRecommendModule_Object",
                    ForceRecommendTireBean::class.java,
                    tag
                )
                RouterNavigator.build(tag.router).open(context)
            }
        }
    }
}
