/*
 * Shows a horizontal list of highlighted specification parameters for one module. The
 * ParameterAdapter is built once in init and reused across binds, getting the non-null parameters
 * through resetData each time. A tap on any parameter is forwarded to itemView, whose click is
 * handed to the cell, so the list and the module share one click path. When there are no
 * parameters the whole item is hidden.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.viewholder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.Activity.AutomotiveProducts.modularization.adapter.ParameterAdapter
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.SpecificationParamModule
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.SpecificationParamVo
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder
import cn.DorteMex.android.R

import com.dortemex.ui.component.cell.BaseCell

class SpecificationParamViewHolder(itemView: View) :
    BaseViewHolder(itemView) {

    private val tvParamGo: TextView
    private val rvSpecificationParams: RecyclerView

    private val paramAdapter: ParameterAdapter

    init {
        tvParamGo = getView(R.id.tv_param_go)
        rvSpecificationParams = getView(R.id.rv_specification_params)
        paramAdapter = ParameterAdapter(context)
    }

    fun bindView(specificationParamModule: SpecificationParamModule?,cell: BaseCell<*, *>) {
        cell.clearExposeUri()
        var specificationParamVOList: List<SpecificationParamVo>? = null
        if (specificationParamModule != null) {
            // Null entries are dropped; a null module or a null list leaves this value null, which
            // hides the item below.
            specificationParamVOList = specificationParamModule.specificationParamVoList?.filterNotNull()
        }
        if (!specificationParamVOList.isNullOrEmpty()) {
            cell.addExposeUri("突出展示参数")
            // Visibility is set in both branches because the holder may be recycled from a module
            // that was hidden.
            itemView.visibility = View.VISIBLE
            // A new horizontal layout manager is created and set on every bind.
            val linearLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            rvSpecificationParams.setLayoutManager(linearLayoutManager)
            rvSpecificationParams.adapter = paramAdapter
            paramAdapter.resetData(specificationParamVOList)
            // a click on any parameter acts as a click on the whole module
            paramAdapter.setOnItemClickListener {
                itemView.performClick()
            }
            // The forwarded item clicks above reach the listener that this line places on
            // itemView.
            cell.setOnClickListener(itemView, 1)
        } else {
            // An empty module hides the item without touching the adapter, which keeps its earlier
            // data.
            itemView.visibility = View.GONE
        }
    }

}
