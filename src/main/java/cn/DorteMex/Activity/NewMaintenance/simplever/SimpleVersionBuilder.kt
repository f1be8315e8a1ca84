/*
 * Turns category data into the flat row list shown by the simple version.
 * filterDefaultExpandedItems first keeps items that are default-expanded and use at least one
 * product. buildSimpleVersionBeans then lays those out as one header, then for each item a
 * category row followed by its used-item rows, and finally a footer carrying every gift collected
 * along the way.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

import cn.DorteMex.Activity.Maintenance.domain.SingleGift
import cn.DorteMex.Activity.NewMaintenance.been.DynamicDataBean
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceItemResultType

/*
 * 根据原数据转换成精小版陪你数据
 */

fun filterDefaultExpandedItems(originList: List<NewMaintenanceCategory>):
        List<NewCategoryItem> {
    //只保留默认展开且使用了车品的项目
    val categoryItems = originList.flatMap { it.items }
        .filter {
            // An item that is default-expanded but has no product-type used item is dropped.
            it.isDefaultExpand
                    && it.usedItems.any { item ->
                item.resultType == MaintenanceItemResultType.PRODUCT.value
            }
        }
    return categoryItems
}

fun buildSimpleVersionBeans(
    newCategoryItems: List<NewCategoryItem>,
    dynamicDataBean: DynamicDataBean?,
    activityType: String?
): List<BaseSimpleVersionBean> {
    // Empty input yields an empty list, with neither header nor footer.
    if (newCategoryItems.isEmpty()) return ArrayList()

    val beans = ArrayList<BaseSimpleVersionBean>()

    //1.添加头部（如已优惠的价格等）
    var simpleCouponHeaderBean = SimpleCouponHeaderBean()
    // The total price stays null when there is no dynamic data or price info.
    simpleCouponHeaderBean.totalPrice = dynamicDataBean?.priceInfo?.totalPrice
    simpleCouponHeaderBean.dynamicDataBean = dynamicDataBean
    simpleCouponHeaderBean.activityType = activityType
    beans.add(simpleCouponHeaderBean)

    val giftBeans = ArrayList<SingleGift>()
    for (newMaintenanceCategory in newCategoryItems) {
        //2.添加 指定到店内容，按packageType做区分
        val simpleCategoryItem = toSimpleCategoryItem(newMaintenanceCategory, false)
        beans.add(simpleCategoryItem)
        //3.添加使用的车品
        beans.addAll(toSimpleUsedItems(newMaintenanceCategory))
        //4.底部添加赠品提示
        giftBeans.addAll(newMaintenanceCategory.packageGifts ?: arrayListOf())
        // Gifts from each product used item with a non-empty gift list are added after that item's
        // package gifts and accumulate across all items, so the footer lists them in item order.
        giftBeans.addAll(
            newMaintenanceCategory.usedItems
                .filter {
                    it.resultType == MaintenanceItemResultType.PRODUCT.value
                            && !it.product.gifts.isNullOrEmpty()
                }
                .map { it.product.gifts }
                .flatten())
    }
    //5 底部赠品
    val footer = SimpleCouponFooterBean()
    footer.dynamicDataBean = dynamicDataBean
    footer.giftBeans = giftBeans
    beans.add(footer)
    return beans
}
