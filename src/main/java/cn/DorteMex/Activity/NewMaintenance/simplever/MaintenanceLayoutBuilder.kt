package cn.DorteMex.Activity.NewMaintenance.simplever

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceItemResultType
import cn.DorteMex.util.DensityUtil2
import cn.DorteMex.util.GlideImageLoader

/**
 * The picture area of an xby/dby package row (fl_image, under the row's mask): the picture of the
 * package's oil product, else of its first product item, with the rows' 8dp corners. A package
 * without a product picture gives an empty picture view.
 */
fun buildMaintenanceLayout(categoryItem: NewCategoryItem, context: Context): View {
    val productItems = categoryItem.usedItems.orEmpty().filter {
        it.resultType == MaintenanceItemResultType.PRODUCT.value && it.product != null
    }
    val shown = productItems.firstOrNull { it.baoYangType == "jiyou" } ?: productItems.firstOrNull()
    val imageView = ImageView(context).apply {
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        scaleType = ImageView.ScaleType.CENTER_CROP
    }
    shown?.product?.image?.let {
        GlideImageLoader.with(context).loadWithRadius(it, imageView, DensityUtil2.dip2px(context, 8f))
    }
    return imageView
}
