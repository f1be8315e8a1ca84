/*
 * Renders one price option as a pill whose text, weight, background and color depend on whether it
 * is the default option and whether the user is a plus member.
 */
package cn.DorteMex.Activity.tireinfo.viewHolder

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder
import cn.DorteMex.android.tire.R
import cn.DorteMex.domain.tireInfo.PriceSelector

class PriceSelectorViewHolder : BaseViewHolder {
    private val contentText: TextView = getView(R.id.tv_content) as TextView

    constructor(itemView: View) : super(itemView)

    fun bind(priceSelector: PriceSelector?, isMemberPlus: Boolean) {
        priceSelector?.apply {
            // A default option shows its take-price text and falls back to the count text when
            // that is blank; other options always show the count text.
            contentText.text =
                    if (isDefault) if (takePriceDesc.isNullOrBlank()) numDesc else takePriceDesc
                    else numDesc
            contentText.paint.isFakeBoldText = isDefault
            // There are three styles: default for a plus member, default for anyone else, and not
            // default.
            contentText.setBackgroundResource(
                if (isDefault) if (isMemberPlus) R.drawable.shape_solid_faf6ec_radius26
                else R.drawable.shape_solid_99ffdfda_radius26
                else R.drawable.shape_solid_0a000000_radius26
            )
            contentText.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (isDefault) if (isMemberPlus) R.color.color7A6A48 else R.color.colorFF270A else R.color.colorA6000000
                )
            )
            contentText.paint.isFakeBoldText = isDefault
        }
    }
}
