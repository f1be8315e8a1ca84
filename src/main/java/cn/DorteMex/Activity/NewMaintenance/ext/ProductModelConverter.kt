package cn.DorteMex.Activity.NewMaintenance.ext

import cn.DorteMex.Activity.NewMaintenance.been.ChangeProductModel
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct

/**
 * Turns a product of the part-revision answer (ChangeProductRevisionPartModel.products) into the
 * page's NewProduct, carrying over every field NewProduct has.
 */
object ProductModelConverter {

    @JvmStatic
    fun convert(model: ChangeProductModel): NewProduct {
        return NewProduct().apply {
            // The revision API names products by skuId (its request sends skuId and count where
            // the others send pid and count), so the skuId is the product's pid.
            pid = model.skuId
            unit = model.unit
            advertisement = model.advertisement
            appVideoUrl = model.appVideoUrl
            brand = model.brand
            brandAuthorizedImage = model.brandAuthorizedImage
            brandImage = model.brandImage
            brandSeries = model.series
            brandZh = model.brandZh
            certificationTag = model.certificationTag
            count = model.count
            displayName = model.displayName
            gifts = model.gifts
            image = model.image
            shortTitle = model.shortTitle
            tags = model.tags
            transparentImageUrl = model.transparentImageUrl
            verticalVideoUrl = model.verticalVideoUrl
            price = model.price
            model.referencePrice?.let { referencePrice = it.toString() }
            model.takePrice?.let { takePrice = it }
            memberPlusPrice = model.memberPlusPrice
            marketingPrice = model.marketingPrice
            carOwnerSaid = model.carOwnerSaid
            activityInfo = model.activityInfo
            isOriginalViscosity = model.originalViscosity == true
            isAdaptation = model.isAdaptation == true
        }
    }
}
