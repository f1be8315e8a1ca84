/*
 * Binds a FagshipStoreModule into the brand flagship-store card. It loads the logo with rounded
 * corners, writes the store name and label, and registers the card for exposure tracking and
 * clicks on the given BaseCell.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.FagshipStoreModule
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder
import cn.DorteMex.android.R
import cn.DorteMex.util.CarTextUtils
import cn.DorteMex.util.GlideImageLoader
import com.dortemex.ui.component.cell.BaseCell

/**
 * @description 品牌旗舰店
 */
class FlagShipStoreViewHolder(itemView: View) : BaseViewHolder(itemView) {
    private val storeCoverView: ImageView
    private val selfSupportView: TextView
    private val storeNameView: TextView
    private val shoppingLayout: LinearLayout

    init {
        storeCoverView = getView(R.id.img_store_cover) as ImageView
        selfSupportView = getView(R.id.tv_tuhu_self_support) as TextView
        storeNameView = getView(R.id.tv_store_name) as TextView
        shoppingLayout = getView(R.id.ll_store_shopping) as LinearLayout
    }

    fun bindData(
        flagShipData: FagshipStoreModule?,
        cell: BaseCell<*, *>
    ) {
        cell.clearExposeUri()
        // URIs are cleared first, so a null module leaves no exposure entry and leaves the views
        // unchanged.
        if (null == flagShipData) return
        cell.addExposeUri("品牌旗舰店")
        GlideImageLoader.fromContext(context)
            .loadWithRadius(flagShipData.logoUrl, storeCoverView, 8)
        storeNameView.text = CarTextUtils.emptyIfBlank(flagShipData.name)
        selfSupportView.text = flagShipData.lable
        selfSupportView.paint.isFakeBoldText = true
        // A null or blank label is collapsed with GONE, so it takes no space in the layout.
        selfSupportView.visibility =
            if (!(flagShipData.lable.isNullOrBlank())) View.VISIBLE else View.GONE
        // Only the shopping layout gets the click listener, not the whole card.
        cell.setOnClickListener(shoppingLayout, 7000)
    }
}
