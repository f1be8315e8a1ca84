/*
 * Renders each SpecificationParamVo as one item_spec_parameter row: the base adapter calls
 * bindItem for each row, which wraps the row view in a new ParameterViewHolder and gives it the
 * item, its position and the list size.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.adapter

import android.content.Context
import cn.DorteMex.Activity.AutomotiveProducts.modularization.holder.ParameterViewHolder
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.SpecificationParamVo
import cn.DorteMex.Activity.tireinfo.adapter2.BaseAdapter2
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder
import cn.DorteMex.android.R

/**
 * @description 参数规格adapter
 */

 class ParameterAdapter(context: Context) :
      BaseAdapter2<SpecificationParamVo>(context, R.layout.item_spec_parameter) {

      override fun bindItem(
        holder: BaseViewHolder,
        item: SpecificationParamVo?,
        mItemClickListener: BaseAdapter2.BindOptions?,
      ) {
            val viewHolder = ParameterViewHolder(holder.itemView)
            // The item may be null and is passed on unchanged; absoluteAdapterPosition is the
            // row's index across the whole RecyclerView.
            viewHolder.bind(item, holder.absoluteAdapterPosition, itemCount)
        }
}
