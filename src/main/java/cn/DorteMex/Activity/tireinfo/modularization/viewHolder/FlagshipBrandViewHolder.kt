/*
 * Binds a brand flagship-store card: it loads the store cover with rounded corners, shows the
 * store name and wires two click targets. The shopping row opens an in-app web page through the
 * router, carrying share fields parsed from the brand's remark JSON. The pattern-detail row is
 * shown only when a detail URL is present, and it hands that URL to LoginHelper. Each bind clears
 * the exposure URIs and the shopping listener first, so a reused holder keeps nothing from its
 * last item.
 */
package cn.DorteMex.Activity.tireinfo.modularization.viewHolder

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.DorteMex.Activity.tireinfo.entity.FlagshipShareEntity
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder
import cn.DorteMex.android.tire.R
import cn.DorteMex.domain.tireInfo.FlagshopBrandData
import cn.DorteMex.util.CarTextUtils
import cn.DorteMex.util.GlideImageLoader
import cn.dortemex.router.api.FilterRouterAtivityEnums
import cn.dortemex.router.api.newapi.RouterNavigator
import app.core.support.LoginHelper

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.dortemex.ui.component.cell.BaseCell

class FlagshipBrandViewHolder(itemView: View) : BaseViewHolder(itemView) {

    private val storeCoverImage: ImageView = getView(R.id.img_store_cover)
    private val selfSupportTag: TextView = getView(R.id.tv_tuhu_self_support)
    private val storeName: TextView = getView(R.id.tv_store_name)
    private val shoppingLayout: LinearLayout = getView(R.id.ll_store_shopping)
    private val patternDetailLayout: LinearLayout = getView(R.id.ll_pattern_detail)

    /**
     * The Intent here only collects extras, because the router is given intent.extras and not the
     * intent itself. If the share JSON is malformed, the error is logged and the page still opens
     * with just the URL.
     */
    private fun openWebView(url: String?, shareInfo: String?) {
        val intent = Intent()
        intent.putExtra("Url", url)
        if (!TextUtils.isEmpty(shareInfo)) {
            var flagshipShareEntity: FlagshipShareEntity? = null
            try {
                // Strip backslashes before parsing the share JSON
                flagshipShareEntity = Gson().fromJson(shareInfo!!.replace("\\", ""), FlagshipShareEntity::class.java)
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
            }
            // A null entity comes from a parse failure or from JSON "null". In either case no
            // share extras are added.
            if (null != flagshipShareEntity) {
                intent.putExtra("shareUrl", flagshipShareEntity.shareUrl)
                intent.putExtra("shareImage", flagshipShareEntity.shareImage)
                intent.putExtra("shareDescrip", flagshipShareEntity.shareDesc)
                intent.putExtra("shareTitle", flagshipShareEntity.shareTitle)
            }
        }
        RouterNavigator.build(FilterRouterAtivityEnums.webView.format).setExtras(intent.extras).navigate(context)
    }

    private fun openPatternDetail(detailUrl: String?) {
        LoginHelper.getInstance().openUrl(context, detailUrl)
    }

    fun bind(flagShipData: FlagshopBrandData?, cell: BaseCell<*, *>) {
        // Clearing comes first, so a null flagShipData leaves the cell with no exposure URIs
        // instead of stale ones.
        cell.clearExposeUri()
        flagShipData?.apply {
            cell.addExposeUri("品牌旗舰店")
            val brand = flagshopBrand
            GlideImageLoader.fromContext(context).loadWithRadius(brand?.imageUrl, storeCoverImage, 8)
            storeName.text = CarTextUtils.emptyIfBlank(brand?.name)
            selfSupportTag.paint.isFakeBoldText = true
            val remark = brand?.remark
            // A recycled holder could otherwise keep the previous brand's target when the new
            // brand's URL is null or blank. For example, for url "  " no listener is attached.
            shoppingLayout.setOnClickListener(null)
            brand?.url?.let { url ->
                if (url.isNotBlank()) {
                    shoppingLayout.setOnClickListener { openWebView(url, remark) }
                }
            }

            // This uses the same not-blank test as the listener below, so the row can be tapped
            // only while it is visible.
            patternDetailLayout.visibility = if (!patternDetail.isNullOrBlank()) View.VISIBLE else View.GONE
            patternDetail?.let { detailUrl ->
                if (detailUrl.isNotBlank())
                    patternDetailLayout.setOnClickListener { openPatternDetail(detailUrl) }
            }
        }
    }
}
