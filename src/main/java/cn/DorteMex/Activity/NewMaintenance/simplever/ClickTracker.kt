package cn.DorteMex.Activity.NewMaintenance.simplever

import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem
import cn.DorteMex.Activity.NewMaintenance.ext.getTotalOilIncludeDeleted
import cn.DorteMex.Activity.NewMaintenance.helper.MaintenanceActivityInfoHelper
import cn.DorteMex.util.AppState
import cn.DorteMex.util.TextUtil
import kotlin.math.ceil

/**
 * The plus/minus checks of the oil-litre dialog (ChangeOilNumDialog), where the counts live in a
 * pid -> count map until the dialog is confirmed. They apply the same rules and messages as the
 * list's tryAddProduct / tryReduceProductCount / tryDeleteProduct, reading the counts from the map.
 * A refused step passes its message to [onDenied] and returns false.
 */
object ClickTracker {

    fun checkCanPlus(
        categoryItem: NewCategoryItem,
        item: NewMaintenanceItem,
        quantityMap: Map<String, Int>,
        onDenied: (String) -> Unit
    ): Boolean {
        if (categoryItem.isPricingActivityItem && item.baoYangType != "jiyou") {
            onDenied("亲，该活动商品不能调整数量或删除哦")
            return false
        }
        val unit = TextUtil.parseIntegerSafe(TextUtil.extractFirstGroup(item.product?.unit))
        val total = categoryItem.getTotalOilIncludeDeleted(quantityMap) + unit
        if (item.baoYangType == "jiyou") {
            // As checkCountLimit: the total may pass the rounded-up reference amount by at most
            // AppState.maxRetryCount.
            val minNum = ceil(TextUtil.parseDoubleSafe(TextUtil.extractFirstGroup(item.dataTip)))
            if (total > minNum + AppState.maxRetryCount) {
                onDenied(if (categoryItem.isPricingActivityItem) "亲，您的购买量超过活动最大限制啦" else "亲，您的购买数量超过限制啦")
                return false
            }
        }
        if (categoryItem.isPricingActivityItem && !applyAction("add", total)) {
            onDenied("亲，您的购买量超过活动最大限制啦")
            return false
        }
        if (MaintenanceActivityInfoHelper.isQuotaReached(categoryItem, item.product)) {
            onDenied("亲，您的购买量超过活动最大限制啦")
            return false
        }
        return true
    }

    fun checkCanMinus(
        categoryItem: NewCategoryItem,
        item: NewMaintenanceItem,
        quantityMap: Map<String, Int>,
        canNotDeleteItems: Map<String, List<String>>?,
        onDenied: (String) -> Unit
    ): Boolean {
        if (categoryItem.isPricingActivityItem && item.baoYangType != "jiyou") {
            onDenied("亲，该活动商品不能调整数量或删除哦")
            return false
        }
        val count = quantityMap[item.product?.pid] ?: 0
        if (count <= 0) {
            return false
        }
        val unit = TextUtil.parseIntegerSafe(TextUtil.extractFirstGroup(item.product?.unit))
        val total = categoryItem.getTotalOilIncludeDeleted(quantityMap) - unit
        if (count == 1) {
            // Taking the last unit deletes the product: the tryDeleteProduct checks apply.
            val notDeletable = canNotDeleteItems?.get(categoryItem.packageType)?.contains(item.baoYangType) == true
            if (notDeletable) {
                onDenied("该商品不允许删除")
                return false
            }
            if (categoryItem.isPricingActivityItem && total <= 0) {
                onDenied("该项目的商品不允许删除")
                return false
            }
        } else if (categoryItem.isPricingActivityItem && !applyAction("sub", total)) {
            onDenied("亲，已经是活动最小数量啦")
            return false
        }
        return true
    }
}
