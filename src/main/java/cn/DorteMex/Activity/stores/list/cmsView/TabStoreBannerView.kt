/*
 * Renders a CMS module's items as a swipeable image banner inside a list cell. cellInitialized
 * parses the module's items into itemsList. postBindView then keeps only the items whose first
 * image has a non-empty URL. It collects those URLs and their items in two parallel lists, so a
 * tapped banner position maps back to the right item. If nothing qualifies the banner is hidden;
 * otherwise it is styled and given a click handler that opens the item's link and records a click.
 * cellInitialized has to run before postBindView for anything to show, because itemsList starts
 * empty.
 */
package cn.DorteMex.Activity.stores.list.cmsView

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.dortemex.ui.component.cell.CellLifecycleListener as CellView
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity
import cn.DorteMex.Activity.stores.list.ShopListTrackUtils
import cn.DorteMex.Activity.stores.list.view.TabStoreBanner
import cn.DorteMex.android.R
import cn.DorteMex.domain.cms.CMSItemMaterials
import cn.DorteMex.domain.cms.CMSItemsEntity
import cn.DorteMex.util.router.AppRouter
import cn.dortemex.baseutility.util.JsonUtil
import cn.dortemex.util.DisplayUtil
import com.dortemex.ui.component.cell.BaseCell
import indicator.IndicatorStyle

class TabStoreBannerView(var mContext: Context) : FrameLayout(mContext), CellView {

    /**
     * Holds the items parsed by the last cellInitialized; while it is empty, postBindView hides
     * the banner.
     */
    var itemsList: List<CMSItemsEntity> = ArrayList()

    var bannerMember: TabStoreBanner? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.page_tab_store_banner, this, true).run {
            (this as? RelativeLayout)
        }.also {
            // 高端会员
            bannerMember = findViewById(R.id.tab_store_banner_member)
        }
    }

    override fun cellInitialized(cell: BaseCell<*, *>?) {
        // A null cell or a null payload skips parsing and keeps the previous itemsList.
        val cmsModuleEntity = cell?.t as CMSModuleEntity?
        cmsModuleEntity?.let {
            // The module's items are turned back into text with toString and re-parsed into typed
            // CMSItemsEntity objects.
            itemsList = JsonUtil.jsonToList(
                it.items.toString(), CMSItemsEntity::class.java
            )
        }

    }

    override fun postBindView(cell: BaseCell<*, *>?) {
        if (itemsList.isNotEmpty()) {
            // urlList and shownItems grow in step, so index i in both refers to the same item. For
            // example, items [A without images, B with a URL] give urlList [B's URL] and
            // shownItems [B], so banner position 0 opens B, not A.
            val urlList: MutableList<String> = mutableListOf()
            val shownItems: MutableList<CMSItemsEntity> = mutableListOf()
            val bannerList = itemsList
            bannerList.forEach {
                // Only the first image of each item counts; items with null materials, no images
                // or a blank URL are skipped.
                it.itemMaterials?.images?.let { images ->
                    if (images.size > 0) {
                        (images[0] as CMSItemMaterials.Images).takeIf { img ->
                            !TextUtils.isEmpty(img.imageUrl)
                        }?.apply {
                            urlList.add(imageUrl)
                            shownItems.add(it)
                        }
                    }
                }
            }
            // Every item was filtered out, so there is nothing to display.
            if (urlList.isEmpty()) {
                bannerMember?.visibility = View.GONE
            } else {
                bannerMember?.visibility = View.VISIBLE
                // The indicator sizes are given in dp and converted to pixels for this screen's
                // density.
                val indicatorStyle = IndicatorStyle(
                    DisplayUtil.dpToPx(context, 12f),
                    DisplayUtil.dpToPx(context, 4f),
                    DisplayUtil.dpToPx(context, 4f),
                    DisplayUtil.dpToPx(context, 2f),
                    DisplayUtil.dpToPx(context, 6f),
                    DisplayUtil.dpToPx(context, 8f)
                )
                indicatorStyle.selectedColor = resources.getColor(cn.dortemex.kf.R.color.ued_red6)
                indicatorStyle.unselectedColor = resources.getColor(cn.dortemex.kf.R.color.ued_maskblack15)
                bannerMember?.setIndicatorEntity(indicatorStyle)
                bannerMember?.setBanner(mContext, urlList) { position ->
                    if (position >= 0 && position < shownItems.size) {
                        val entity = shownItems[position]
                        // Tapping an item without a link does nothing and records no click.
                        if (!TextUtils.isEmpty(entity.itemMaterials?.link)) {
                            AppRouter.openUrl(
                                mContext as Activity, entity.itemMaterials?.link
                            )
                            ShopListTrackUtils.trackFactoryShopListClick()
                        }
                    }
                }
            }
        } else {
            // No items were parsed at all, so the banner stays hidden.
            bannerMember?.visibility = View.GONE
        }

    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {

    }
}
