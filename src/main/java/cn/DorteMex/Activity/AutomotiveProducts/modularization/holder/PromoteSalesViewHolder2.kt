/*
 * Fills one promotion row with its tag and description. The promoteType string decides the tap
 * behaviour: "promotionDetail" hands taps to the supplied listener, "promotionDialog" routes taps
 * to the promotion's URL, and other values add no listener.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.holder

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import cn.DorteMex.Activity.AutomotiveProducts.modularization.adapter.PromotionAdapter
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.PromoteSales
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder
import cn.DorteMex.android.R
import cn.dortemex.router.api.newapi.RouterNavigator

import com.core.android.widget.iconfont.IconFontTextView

class PromoteSalesViewHolder2(itemView: View): BaseViewHolder(itemView) {
    private val tagView: TextView = getView(R.id.tv_zeng) as TextView
    private val descView: TextView = getView(R.id.tv_desc) as TextView
    private val promotionItem: LinearLayout = getView(R.id.ll_promotion_item) as LinearLayout
    fun bind(
        promoteSales: PromoteSales?,
        promoteType: String,
        onPromotionClickListener: PromotionAdapter.OnPromotionClickListener?
    ) {
        if (promoteSales != null) {
            tagView.text = promoteSales.promoteSalesTag
            descView.text = promoteSales.promoteSalesDescription
            // Fetches the same ll_promotion_item view as promotionItem; with a null listener the
            // tap does nothing.
            if (promoteType == "promotionDetail") {
                (getView(R.id.ll_promotion_item) as LinearLayout).setOnClickListener {
                    onPromotionClickListener?.onPromotionClick()
                }
            }
            if (promoteType == "promotionDialog"){

                // The arrow view must be an IconFontTextView, or this cast throws.
                val mPromoteIndicator: TextView = getView(R.id.tv_member_arrow) as IconFontTextView

                val promoteSalesUrl = promoteSales.promoteSalesUrl
                // Null or empty URL hides the arrow and clears the listener, so a click does nothing.
                if (!promoteSalesUrl.isNullOrEmpty()){
                    mPromoteIndicator.visibility = View.VISIBLE
                    promotionItem.setOnClickListener {
                        // Routes through the app router, so the URL may be any route that the
                        // router accepts, not only a web page.
                        RouterNavigator.build(promoteSalesUrl).navigate(context)
                    }
                } else {
                    mPromoteIndicator.visibility = View.GONE
                    promotionItem.setOnClickListener(null)
                }


            }
        }
    }
}
