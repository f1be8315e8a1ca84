/*
 * Binds rule entries into a vertical RecyclerView through RuleInfoAdapter using the item_rule_info
 * layout.
 */
package cn.DorteMex.Activity.tireinfo.modularization.viewHolder

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.Activity.tireinfo.adapter.RuleInfoAdapter
import cn.DorteMex.Activity.tireinfo.adapter2.BaseAdapter2
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder
import cn.DorteMex.android.tire.R
import cn.DorteMex.domain.tireInfo.RuleInfoBean
import cn.DorteMex.domain.tireInfo.RuleInfoData

import com.dortemex.ui.component.cell.BaseCell

class RuleInfoViewHolder(itemView: View) : BaseViewHolder(itemView) {
    private val rulesRecycler: RecyclerView = getView(R.id.rv_rules)

    fun bind(ruleInfoData: RuleInfoData?, cell: BaseCell<*, *>) {
        ruleInfoData?.let { data ->
            rulesRecycler.layoutManager = LinearLayoutManager(context)
            val adapter: BaseAdapter2<RuleInfoBean> = RuleInfoAdapter(context, false, R.layout.item_rule_info)
            rulesRecycler.adapter = adapter
            // When ruleInfoData is null, nothing runs and the previous adapter and rows stay
            // shown.
            adapter.setData(data.ruleInfoList)
        }
    }
}
