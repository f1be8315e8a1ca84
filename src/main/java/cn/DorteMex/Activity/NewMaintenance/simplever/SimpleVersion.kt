/*
 * Turns maintenance categories and their items into flat lists of display beans, splitting items
 * by whether their package type belongs to the manual or activity package lists.
 * buildSimpleCategories emits, per category, a SimpleMainCategoryBean header followed by the items
 * outside those packages. buildCheckedSimpleItems emits the items inside them, activity items
 * first. buildMainCategories builds category entries with a checked flag, plus a trailing
 * all-categories entry. Both item builders share appendCategoryItems, which uses
 * toSimpleCategoryItem and toSimpleUsedItems, so the row order of both lists is decided there.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceUtils
import cn.DorteMex.Activity.NewMaintenance.been.IntelligentPackageBean.IntelligentPackageBaseBean
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceItemResultType

/**
 * Sentinel category name: passing it as the filter keeps every category, and buildMainCategories
 * uses it for the extra entry it appends last.
 */
const val ALL_CATEGORY_NAME = "全部"

/**
 * Copies display fields from the item into a header bean. The computed total price is also written
 * back into newCategoryItem.categoryPrice, so callers see the source item mutated.
 */
fun toSimpleCategoryItem(
    newCategoryItem: NewCategoryItem,
    isManualType: Boolean,
): SimpleCategoryItemBean {
    val simpleCategoryItemBean = SimpleCategoryItemBean().apply {
        categoryPrice = calculateTotalPrice(newCategoryItem).toString()
        newCategoryItem.categoryPrice = categoryPrice
        isDefaultExpand = newCategoryItem.isDefaultExpand
        isFold = newCategoryItem.isFold
        packageTitle = newCategoryItem.packageTitle
        packageType = newCategoryItem.packageType
        promotionPrice = newCategoryItem.promotionPrice
        // Only manual-type rows carry the recommend reason; others get an empty tip. The tip is
        // passed into buildRecommendResource, so it must be assigned before recommendResourceBean
        // is built.
        suggestTip = if (isManualType) {
            newCategoryItem.recommendReason
        } else {
            ""
        }
        zhName = newCategoryItem.zhName
        isDiscountActivityItem = newCategoryItem.isDiscountActivityItem
        isPricingActivityItem = newCategoryItem.isPricingActivityItem
        this.newCategoryItem = newCategoryItem
        recommendResourceBean = buildRecommendResource(
            newCategoryItem, isManualType, suggestTip
        )
    }
    return simpleCategoryItemBean
}

/**
 * Maps the item's used entries to row beans in their original order, dropping DELETED ones.
 * PRODUCT becomes a product row and PROPERTY a special row; any other result type becomes a bare
 * BaseSimpleVersionBean with no data.
 */
fun toSimpleUsedItems(
    newCategoryItem: NewCategoryItem,
): List<BaseSimpleVersionBean> {
    return newCategoryItem.usedItems.filter {
        it.resultType != MaintenanceItemResultType.DELETED.value
    }.map {
        when (it.resultType) {
            MaintenanceItemResultType.PRODUCT.value -> {
                SimpleMaintenanceItemBean().apply {
                    baoYangType = it.baoYangType
                    newProduct = it.product

                    zhName = it.zhName
                    packageType = newCategoryItem.packageType
                    dataTip = it.dataTip

                    this.newCategoryItem = newCategoryItem
                    this.newMaintenanceItem = it
                }
            }

            MaintenanceItemResultType.PROPERTY.value -> {
                SimpleSpecialItemBean().apply {
                    property = it.property

                    this.newCategoryItem = newCategoryItem
                    this.newMaintenanceItem = it
                }
            }

            else -> {
                BaseSimpleVersionBean()
            }
        }
    }
}

/**
 * Mutates manualBeans in place, appending for each item a category header, then its used-item rows
 * only when unfolded, then a fold bean carrying gifts. For example, an unfolded item with two
 * products yields a header, two rows and a fold bean.
 */
fun appendCategoryItems(
    categoryItems: List<NewCategoryItem>,
    manualBeans: MutableList<BaseSimpleVersionBean>,
    isManualType: Boolean,
) {
    categoryItems.forEach { newCategoryItem ->
        if (MaintenanceUtils.hasPropertyItem(newCategoryItem.usedItems)) {
            // Items containing a property entry are forced open, which mutates the source item, so
            // their property rows are always emitted.
            newCategoryItem.isFold = false
        }
        val simpleCategoryItem = toSimpleCategoryItem(
            newCategoryItem,
            isManualType = isManualType,
        )
        manualBeans.add(
            simpleCategoryItem
        )
        if (!newCategoryItem.isFold) {
            manualBeans.addAll(toSimpleUsedItems(newCategoryItem))
        }
        val itemGifts = SimpleFoldItemBean()
        itemGifts.simpleCategoryItemBean = simpleCategoryItem
        // Null package gifts count as none.
        val packageGifts = newCategoryItem.packageGifts ?: arrayListOf()
        // Only PRODUCT entries with non-empty gifts contribute, so gifts of deleted entries are
        // skipped. Package gifts come before product gifts in the combined list.
        val singleProductGifts = newCategoryItem.usedItems.filter { item ->
            item.resultType == MaintenanceItemResultType.PRODUCT.value &&
                !item.product.gifts.isNullOrEmpty()
        }.flatMap {
            it.product.gifts
        }
        val allSingleGifts = (packageGifts + singleProductGifts).toMutableList()
        itemGifts.singleGifts = allSingleGifts
        manualBeans.add(itemGifts)
    }
}

@Suppress("LocalVariableName")
internal fun buildSimpleCategories(
    originalList: List<NewMaintenanceCategory>,
    originalManualPackages: List<IntelligentPackageBaseBean>,
    activityPackages: List<IntelligentPackageBaseBean>,
    categoryName : String? = ALL_CATEGORY_NAME
): List<BaseSimpleVersionBean> {
    // Package types claimed by manual or activity packages. Items of these types are left out
    // here; they are the ones buildCheckedSimpleItems selects.
    val allPackageList = originalManualPackages.map {
        it.packageType
    } + activityPackages.map {
        it.packageType
    }
    val simpleCategories = ArrayList<BaseSimpleVersionBean>()
    originalList.filter {
        // ALL_CATEGORY_NAME keeps every category; any other value keeps only categories whose name
        // equals it.
        categoryName == ALL_CATEGORY_NAME || it.categoryName == categoryName
    }.forEach { minMaintenanceCategory ->
        val allCategoryPackage = minMaintenanceCategory.items.map {
            it.packageType
        }
        // A category is skipped when every item's package type is claimed, including when it has
        // no items, because containsAll of an empty list is true. For example, items typed [A, B]
        // with claimed [A] give a header plus item B only, while claimed [A, B] gives nothing.
        if (!allPackageList.containsAll(allCategoryPackage)) {
            simpleCategories += SimpleMainCategoryBean(
                minMaintenanceCategory.categoryType,
                minMaintenanceCategory.categoryName
            )
            appendCategoryItems(
                minMaintenanceCategory.items.filter { !(allPackageList.contains(it.packageType)) },
                simpleCategories,
                false
            )
        }
    }
    return simpleCategories
}

@Suppress("LocalVariableName")
internal fun buildMainCategories(
    originalList: List<NewMaintenanceCategory>,
    originalManualPackages: List<IntelligentPackageBaseBean>,
    activityPackages: List<IntelligentPackageBaseBean>,
    checkedCategoryName: String? = ALL_CATEGORY_NAME
): List<MainCategoryBean> {
    val allMainCategories = ArrayList<MainCategoryBean>()
    val allPackageList = originalManualPackages.map {
        it.packageType
    } + activityPackages.map {
        it.packageType
    }
    // Applies the same claimed-package test as buildSimpleCategories but no name filter, so every
    // category that still has an unclaimed item gets an entry.
    originalList.filter { minMaintenanceCategory ->
        val allCategoryPackage = minMaintenanceCategory.items.map {
            it.packageType
        }
        !allPackageList.containsAll(allCategoryPackage)
    }.forEach { minMaintenanceCategory ->
        val allCategoryPackage = minMaintenanceCategory.items.map {
            it.packageType
        }
        // Counts this category's items whose package type is claimed and which are marked
        // default-expand; the intersection only narrows the check to claimed types. For example,
        // items [A expand, B expand, C] with claimed [A] give 1.
        val defaultExpandCount = minMaintenanceCategory.items.filter {
            allCategoryPackage.intersect(allPackageList).contains(it.packageType)
                    && it.isDefaultExpand
        }.size
        allMainCategories.add(
            MainCategoryBean(
                minMaintenanceCategory.categoryType,
                minMaintenanceCategory.categoryName,
                defaultExpandCount,
                checkedCategoryName == minMaintenanceCategory.categoryName
            )
        )
    }
    // The all-categories entry is always last, with an empty category type and a count of 0.
    allMainCategories += MainCategoryBean(
        "", ALL_CATEGORY_NAME, 0,
        checkedCategoryName == ALL_CATEGORY_NAME
    )
    return allMainCategories
}

@Suppress("LocalVariableName")
internal fun buildCheckedSimpleItems(
    originalList: List<NewMaintenanceCategory>,
    originalManualPackages: List<IntelligentPackageBaseBean>,
    activityPackages: List<IntelligentPackageBaseBean>
): List<BaseSimpleVersionBean> {
    // Flattens every category's items, so selection ignores category grouping.
    val originTrimActivityItems = ArrayList<NewCategoryItem>()
    originalList.forEach { minMaintenanceCategory ->
        originTrimActivityItems.addAll(minMaintenanceCategory.items)
    }
    // Keeps items of activity package types, preserving their category order.
    val activityNewCategoryItemList = originTrimActivityItems.filter { newCategoryItem ->
        activityPackages.map {
            it.packageType
        }.contains(newCategoryItem.packageType)
    }
    val originManualNewCategoryItemList = ArrayList<NewCategoryItem>()
    originalList.forEach { minMaintenanceCategory ->
        originManualNewCategoryItemList.addAll(minMaintenanceCategory.items)
    }
    val allManualNewCategoryItemList = originManualNewCategoryItemList.filter { newCategoryItem ->
        originalManualPackages.map {
            it.packageType
        }.contains(newCategoryItem.packageType)
    }
    val simpleCategories = ArrayList<BaseSimpleVersionBean>()
    // Activity items precede manual ones, and isManualType true makes recommend reasons show. An
    // item whose type is in both package lists appears twice.
    appendCategoryItems(
        activityNewCategoryItemList + allManualNewCategoryItemList,
        simpleCategories,
        true
    )
    return simpleCategories
}
