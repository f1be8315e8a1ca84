/*
 * Shows purchase-process steps as item_buy_process rows; each bindItem call wraps the row view in
 * a new ProcessViewHolder and passes it the step, its position and the total count.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.adapter

import android.content.Context
import cn.DorteMex.Activity.AutomotiveProducts.modularization.holder.ProcessViewHolder
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.PurchaseProcessVo
import cn.DorteMex.Activity.tireinfo.adapter2.BaseAdapter2
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder
import cn.DorteMex.android.R

/**
 * @description 购买流程
 */
class ProcessAdapter(context: Context) :
      BaseAdapter2<PurchaseProcessVo>(context, R.layout.item_buy_process) {

      override fun bindItem(
            holder: BaseViewHolder,
            item: PurchaseProcessVo?,
            mItemClickListener: BaseAdapter2.BindOptions?,
      ) {
            val viewHolder = ProcessViewHolder(holder.itemView)
            // bindingAdapterPosition is the index within this adapter, so it stays in step with
            // itemCount even when this adapter is nested inside a concatenated one.
            viewHolder.bindProcess(item, holder.bindingAdapterPosition, itemCount)
      }
}
