/*
 * Guards the quantity controls of the simple maintenance view. tryAddProduct,
 * tryReduceProductCount and tryDeleteProduct each run ordered checks and report a refusal as a
 * toast or message before they change a product count or ask for confirmation. checkCountLimit is
 * shared by all three, with an action of "add", "sub" or "delete", and bounds "jiyou" items by
 * their unit totals. A deletion asks the user through a coroutine dialog and, once confirmed,
 * posts a DELETE_PRODUCT_COMMAND event on the default EventBus.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

import androidx.appcompat.app.AppCompatActivity

import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem
import cn.DorteMex.Activity.NewMaintenance.been.SceneType
import cn.DorteMex.Activity.NewMaintenance.helper.MaintenanceActivityInfoHelper
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceItemResultType
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceStore
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceUtils
import cn.DorteMex.Activity.NewMaintenance.utils.requestMainByCoroutine
import cn.DorteMex.util.AppState
import cn.DorteMex.util.TextUtil
import cn.DorteMex.widget.CommonAlertDialog

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.ceil

import kotlinx.coroutines.async

import org.greenrobot.eventbus.EventBus
import cn.DorteMex.util.NotifyMsgHelper

/**
 * Returns false after a toast when any limit applies. It raises newProduct.count by one and
 * returns true only after every check passes, so nothing changes on a refusal. With no
 * newCategoryItem it returns true and leaves the count as it is.
 */
fun tryAddProduct(
    simpleMaintenanceItemBean: SimpleMaintenanceItemBean,
    showToast: (String) -> Unit
): Boolean {
    val isTire = simpleMaintenanceItemBean.baoYangType == "tire"
    // Tire items are refused only when the count string equals "4" exactly; any other value passes
    // this check.
    if (isTire && simpleMaintenanceItemBean.newProduct?.count == "4") {
        showToast("亲，您的购买数量超过限制啦")
        return false
    }
    val categoryItem = simpleMaintenanceItemBean.newCategoryItem
    categoryItem ?: return true
    if (!checkCountLimit(
            categoryItem,
            simpleMaintenanceItemBean.newMaintenanceItem,
            "add"
        )
    ) {
        val content = if (categoryItem.isPricingActivityItem) "亲，您的购买量超过活动最大限制啦" else "亲，您的购买数量超过限制啦"
        showToast(content)
        return false
    }

    // Pricing-activity items may change quantity only when baoYangType is "jiyou".
    if (categoryItem.isPricingActivityItem && simpleMaintenanceItemBean.baoYangType != "jiyou") {
        val message = "亲，该活动商品不能调整数量或删除哦"
        showToast(message)
        return false
    }
    // Falls back to a limit of 1 when the external page bean or its limit is null, so a
    // ServiceProduct with count 1 already blocks further adds.
    val number = MaintenanceStore.externalPageBean?.serviceProductLimitQuantity ?: 1
    if (simpleMaintenanceItemBean.newMaintenanceItem?.partCategory == "ServiceProduct") {
        if (TextUtil.parseIntegerSafe(simpleMaintenanceItemBean.newProduct?.count) >= number) {
            val message = "亲，您的购买数量超过限制啦"
            showToast(message)
            return false
        }
    }
    // lastPageIndex acts as a cap only when it is positive; for example, a value of 3 blocks
    // adding to a count of 3.
    if (AppState.lastPageIndex > 0 && TextUtil.parseIntegerSafe(
            simpleMaintenanceItemBean.newProduct?.count
        ) >= AppState.lastPageIndex
    ) {
        val content = "亲，您的购买数量超过限制啦"
        showToast(content)
        return false
    }
    if (MaintenanceActivityInfoHelper.isQuotaReached(
            categoryItem,
            simpleMaintenanceItemBean.newProduct
        )
    ) {
        val content = "亲，您的购买量超过活动最大限制啦"
        showToast(content)
        return false
    }

    simpleMaintenanceItemBean.newProduct?.also {
        it.count =
            (TextUtil.parseIntegerSafe(simpleMaintenanceItemBean.newProduct?.count) + 1).toString()
    }
    return true
}

/**
 * Returns true for anything that is not a "jiyou" item. For "add", the new total is the current
 * unit total plus this product's unit, capped at the rounded-up number in dataTip plus
 * AppState.maxRetryCount. With a total of 8, unit 4, dataTip 9.5 and maxRetryCount 2, the new
 * total of 12 is not above 10 + 2 and passes, while unit 5 gives 13 and fails. Only
 * pricing-activity items go on to applyAction.
 */
fun checkCountLimit(
    newCategoryItem: NewCategoryItem,
    newMaintenanceItem: NewMaintenanceItem?,
    action: String
): Boolean {
    if (newMaintenanceItem == null || newMaintenanceItem.baoYangType != "jiyou") {
        return true
    }
    val count = MaintenanceUtils.calcTotalUnitCount(newCategoryItem)
    // unit is the integer taken from the first group extracted from the product's unit text.
    val unit = TextUtil.parseIntegerSafe(TextUtil.extractFirstGroup(newMaintenanceItem.product?.unit))
    if (action == "add") {
        val currentTotal = count + unit
        val minNum = ceil(TextUtil.parseDoubleSafe(TextUtil.extractFirstGroup(newMaintenanceItem.dataTip)))
        val maxRetryCount = AppState.maxRetryCount
        if (currentTotal > minNum + maxRetryCount) {
            return false
        }
    }
    if (!newCategoryItem.isPricingActivityItem) {
        return true
    }
    // For "delete", the whole product's units are removed: 8 minus 2 × 4 leaves 0, so the delete
    // is refused. Any unknown action passes a target of 0.
    val targetCount = when (action) {
        "add" -> count + unit
        "sub" -> count - unit
        "delete" -> {
            val newCount =
                count - TextUtil.parseIntegerSafe(newMaintenanceItem.product?.count) * unit
            if (newCount <= 0) {
                return false
            }
            newCount
        }
        else -> 0
    }
    return applyAction(action, targetCount)
}

/**
 * Returns false on every path; an allowed deletion happens later, inside the coroutine, after the
 * user confirms.
 */
fun tryDeleteProduct(
    newCategoryItem: NewCategoryItem,
    simpleMaintenanceItemBean: SimpleMaintenanceItemBean,
    noteProductMap: Map<String, List<String>>?,
    context: AppCompatActivity,
    deleteProductOrCategory: (Boolean, NewCategoryItem) -> Unit,
    preCollapse: (String) -> Boolean
): Boolean {
    // True when any noteProductMap entry keyed by this packageType lists the item's baoYangType; a
    // null map yields false.
    val isAllowDelete = noteProductMap?.entries
        ?.filter { entry -> entry.key == newCategoryItem.packageType }
        ?.flatMap { entry -> entry.value }
        ?.contains(simpleMaintenanceItemBean.baoYangType) == true
    if (isAllowDelete) {
        NotifyMsgHelper.showMessage(context,"该商品不允许删除")
        return false
    }
    if (!checkCountLimit(
            newCategoryItem, simpleMaintenanceItemBean.newMaintenanceItem, "delete"
        )
    ) {
        NotifyMsgHelper.showMessage(context,"该项目的商品不允许删除")
        return false
    }

    // Counts the used items whose resultType is PRODUCT; exactly one means this is the last
    // product of the category.
    val hasProduct = newCategoryItem.usedItems.count { mItem ->
        mItem.resultType == MaintenanceItemResultType.PRODUCT.value
    }

    if (hasProduct == 1) {
        if (newCategoryItem.isPricingActivityItem) {
            NotifyMsgHelper.showMessage(context,"活动项目不允许取消")
            return false
        }
        val categoryType = newCategoryItem.packageType
        // preCollapse is tried first; if it returns true, no dialog is shown.
        if (!preCollapse(categoryType)) {
            val content =
                if (simpleMaintenanceItemBean.maintenanceSceneType == SceneType.ORIGINAL_SCENE_TYPE)
                    "当前保养项目根据您的爱车原厂手册推荐，确认要删除该项目？" else "确认要删除该项目？"

            context.requestMainByCoroutine {
                val isConfirmed = async(
                    block = DeleteLastProductConfirmBlock(
                        context, content, deleteProductOrCategory, newCategoryItem
                    )
                ).await()
                // The event is posted only after confirmation, inside the coroutine started by
                // requestMainByCoroutine.
                if (isConfirmed) {
                    EventBus.getDefault().post(
                        SimpleVersionCommandEvent(
                            Command.DELETE_PRODUCT_COMMAND,
                            SimpleBase()
                        )
                    )
                }
            }
        }
    } else {
        // With zero or several products, the confirm block receives the item bean instead of the
        // category delete callback.
        val content =
            if (simpleMaintenanceItemBean.maintenanceSceneType == SceneType.ORIGINAL_SCENE_TYPE)
                "当前保养项目根据您的爱车原厂手册推荐，确认要删除该项目？" else "确认要删除该项目？"
        context.requestMainByCoroutine {
            val isConfirmed = async(
                block = DeleteProductConfirmBlock(
                    context, content, simpleMaintenanceItemBean
                )
            ).await()

            if (isConfirmed) {
                EventBus.getDefault()
                    .post(SimpleVersionCommandEvent(Command.DELETE_PRODUCT_COMMAND, SimpleBase()))
            }
        }
    }
    return false
}

/**
 * Suspends until a button is pressed. Confirm runs onConfirm and then resumes with true; cancel
 * dismisses the dialog and resumes with false.
 */
suspend fun showConfirmDialog(
    context: AppCompatActivity, content: String, onConfirm: () -> Unit
): Boolean =
    suspendCoroutine { continuation ->
        CommonAlertDialog.Builder(context).apply {
            this.content = content
            setConfirmText("确认").setCancelText("取消").setConfirmListener(
                CommonAlertDialog.ConfirmListener {
                    onConfirm()
                    continuation.resume(true)
                }).setCancelListener(CommonAlertDialog.CancelListener {
                it.dismiss()
                continuation.resume(false)
            }).create().show()
        }
    }

/**
 * Requires a non-null newCategoryItem, because the !! throws otherwise. Above 1, the count drops
 * by one after a "sub" limit check. At 1 or below, the call is handed to deleteProduct and its
 * result is returned.
 */
fun tryReduceProductCount(
    simpleMaintenanceItemBean: SimpleMaintenanceItemBean,
    context: AppCompatActivity,
    deleteProduct: (NewCategoryItem, SimpleMaintenanceItemBean) -> Boolean
): Boolean {
    val newCategoryItem = simpleMaintenanceItemBean.newCategoryItem
    if (newCategoryItem!!.isPricingActivityItem && simpleMaintenanceItemBean.baoYangType != "jiyou") {
        val message = "亲，该活动商品不能调整数量或删除哦"
        NotifyMsgHelper.showMessage(context,message)
        return false
    }
    val oldCount = TextUtil.parseIntegerSafe(simpleMaintenanceItemBean.newProduct?.count)
    if (oldCount > 1) {
        if (!checkCountLimit(
                newCategoryItem, simpleMaintenanceItemBean.newMaintenanceItem, "sub"
            )
        ) {
            val content = "亲，已经是活动最小数量啦"
            NotifyMsgHelper.showMessage(context,content)
            return false
        }
        simpleMaintenanceItemBean.newProduct?.also { it.count = (oldCount - 1).toString() }
    } else {
        return deleteProduct(newCategoryItem, simpleMaintenanceItemBean)
    }
    return true
}
