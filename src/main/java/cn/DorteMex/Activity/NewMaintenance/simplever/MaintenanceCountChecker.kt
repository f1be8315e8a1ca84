/*
 * Decides whether a maintenance product's quantity may be raised, lowered or removed.
 * canAddProduct and canRemoveProduct run ordered chains of checks: each failing check sends one
 * message to showToast and returns false, and a call passing every check returns true silently.
 * Both rely on isCountAdjustmentAllowed, driven by the action strings "add", "sub" and "delete",
 * which constrains only "jiyou" items. Counts come from productCountMap keyed by pid, a missing
 * pid counting as 0, and limits also read the shared AppState.maxRetryCount and
 * AppState.lastPageIndex.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem
import cn.DorteMex.Activity.NewMaintenance.ext.getTotalOilIncludeDeleted
import cn.DorteMex.Activity.NewMaintenance.helper.MaintenanceActivityInfoHelper
import cn.DorteMex.util.AppState
import cn.DorteMex.util.TextUtil
import cn.DorteMex.util.TrackUtil
import org.json.JSONArray
import org.json.JSONObject
import kotlin.math.ceil

/**
 * 保养产品数量检查器。
 * 负责添加、减少、删除商品时的数量规则校验。
 */
object MaintenanceCountChecker {

    /**
     * 是否需要产品替换
     */
    @JvmStatic
    fun isProductChangeRequired(
        newCategoryItem: NewCategoryItem,
        currentMaintenanceItem: NewMaintenanceItem
    ): Boolean {
        // Parsed from the first extracted group of the dataTip on the category's first "jiyou"
        // item.
        val maxOilValue =
            TextUtil.parseDoubleSafe(
                TextUtil.extractFirstGroup(
                    newCategoryItem.items
                        ?.firstOrNull { it.baoYangType == "jiyou" }
                        ?.dataTip
                )
            )
        // True when that value is below 4.0 or the pids differ. usedItems must be non-empty, since
        // first() throws otherwise. Example: 4.0 with matching pids gives false, so
        // canRemoveProduct keeps one unit.
        return maxOilValue < 4.0 ||
            currentMaintenanceItem.product.pid !=
            newCategoryItem.usedItems.first().product.pid
    }

    /**
     * 是否允许调整数量
     *
     * 在这段逻辑中，我们需要判断是否允许用户对某个产品的数量进行调整（如添加、减少或删除）；
     * 这个规则主要由产品的类型（机油或非机油）、当前产品的数量以及允许的最大添加数量等条件动态决定。
     */
    @JvmStatic
    fun isCountAdjustmentAllowed(
        newCategoryItem: NewCategoryItem,
        newMaintenanceItem: NewMaintenanceItem,
        productCountMap: Map<String, Int>,
        action: String
    ): Boolean {
        // Any other baoYangType falls through to true for every action.
        if (newMaintenanceItem.baoYangType == "jiyou") {
            val baseOilValue = newCategoryItem.getTotalOilIncludeDeleted(productCountMap)
            val productUnitValue =
                TextUtil.parseIntegerSafe(
                    TextUtil.extractFirstGroup(newMaintenanceItem.product?.unit)
                )

            if (action == "add") {
                // Example: dataTip 4.5 and maxRetryCount 1 give ceil 5 + 1 = 6; a base of 5 plus a
                // unit of 1 reaches 6 and passes, while a unit of 4 gives 9 and is refused.
                val maxAddLimit =
                    ceil(
                        TextUtil.parseDoubleSafe(
                            TextUtil.extractFirstGroup(newMaintenanceItem.dataTip)
                        )
                    ) + AppState.maxRetryCount
                if (baseOilValue + productUnitValue > maxAddLimit) {
                    return false
                }
            }

            // Non-pricing "jiyou" items stop at the add ceiling above; pricing items also test the
            // total the action would leave.
            if (newCategoryItem.isPricingActivityItem) {
                val adjustedOilValue =
                    when (action) {
                        "delete" -> {
                            // Delete drops every counted unit of this pid at once. Example: base
                            // 8, unit 4, count 2 leaves 0 and returns false; count 1 leaves 4 and
                            // goes on.
                            val deletedCount = productCountMap[newMaintenanceItem.product.pid] ?: 0
                            val remainingOilValue = baseOilValue - productUnitValue * deletedCount
                            if (remainingOilValue <= 0) {
                                return false
                            }
                            remainingOilValue
                        }

                        "add" -> baseOilValue + productUnitValue
                        "sub" -> baseOilValue - productUnitValue
                        else -> 0
                    }

                // The final answer for pricing items comes from applyAction; an unrecognised
                // action passes 0.
                return applyAction(action, adjustedOilValue)
            }
        }
        return true
    }

    /**
     * 是否可以移除产品
     *
     * 在这段逻辑中，我们主要根据一系列条件来判断是否可以移除某个产品。
     * 这些条件包括活动类别是否为计价项目、产品是否需要数量调整、是否允许调整产品数量、产品是否允许被移除以及是否为最小购买数量等。
     * <br></br>
     * 该方法会返回一个布尔值，表示是否可以移除该产品，并且如果不能移除，会根据不同情况显示相关提示。
     * <br></br>
     *
     * @param newCategoryItem       产品的类别信息，包含项目和已使用的项目
     * @param newMaintenanceItem    保养项目，包含产品和项目信息
     * @param productCountMap       产品数量映射，包含产品ID和对应的数量
     * @param packageTypeToBaoYangType 包装类型与保养项类型的映射
     * @param showToast             用于显示提示消息的回调
     * @return 返回true表示可以移除产品，返回false表示不能移除产品
     * @see NewCategoryItem
     *
     * @see NewMaintenanceItem
     */
    @JvmStatic
    fun canRemoveProduct(
        newCategoryItem: NewCategoryItem,
        newMaintenanceItem: NewMaintenanceItem,
        productCountMap: Map<String, Int>,
        packageTypeToBaoYangType: Map<String, List<String>>?,
        showToast: (String) -> Unit
    ): Boolean {
        //活动类别为计价项目
        if (newCategoryItem.isPricingActivityItem && "jiyou" != newMaintenanceItem.baoYangType) {
            showToast.invoke("亲，该活动商品不能调整数量或删除哦")
            return false
        }
        // This "sub" check runs only when more than one unit is counted; with one unit or none the
        // later checks decide.
        if (((productCountMap[newMaintenanceItem.product.pid] ?: 0) > 1) &&
            !isCountAdjustmentAllowed(
                newCategoryItem,
                newMaintenanceItem,
                productCountMap,
                "sub"
            )
        ) {
            showToast.invoke("亲，已经是活动最小数量啦")
            return false
        }

        //是否允许删除产品
        val canNotRemove =
            packageTypeToBaoYangType.orEmpty()
                .filterKeys { it == newCategoryItem.packageType }
                .values
                .flatten()
                .contains(newMaintenanceItem.baoYangType)

        // Set when the list stored under this category's packageType contains the item's
        // baoYangType; a null map is read as empty, so it blocks nothing.
        if (canNotRemove) {
            showToast.invoke("该商品不允许删除")
            return false
        }

        //是否允许调整产品数量
        if (!isCountAdjustmentAllowed(newCategoryItem, newMaintenanceItem, productCountMap, "delete")) {
            showToast.invoke("该项目的商品不允许删除")
            return false
        }

        val count = productCountMap[newMaintenanceItem.product.pid] ?: 0

        //最小购买数量
        if (isProductChangeRequired(newCategoryItem, newMaintenanceItem)) { // 需要替换产品
            // A product change is required, so only a count of zero or less is refused.
            if (count <= 0) {
                showToast.invoke("不可低于最小购买数量")
                return false
            }
        } else {  // 不需要替换产品
            // No change is required, so at least one unit must remain and a count of 1 is refused.
            if (count <= 1) {
                showToast.invoke("不可低于最小购买数量")
                return false
            }
        }

        return true
    }

    /**
     * 是否可以添加产品
     *
     * 在这段逻辑中，我们主要根据一系列条件来判断是否可以添加某个产品。
     * 这些条件包括产品是否已达到活动限制、保养项目是否允许添加、产品数量是否超出限制等。
     * <br></br>
     * 该方法会返回一个布尔值，表示是否可以添加该产品，并且如果不能添加，会根据不同情况显示相关提示。
     * <br></br>
     *
     * @param newCategoryItem    产品的类别信息，包含项目和已使用的项目
     * @param newMaintenanceItem 保养项目，包含产品和项目信息
     * @param productCountMap    产品数量映射，包含产品ID和对应的数量
     * @param showToast          用于显示提示消息的回调
     * @return 返回true表示可以添加产品，返回false表示不能添加产品
     * @see NewCategoryItem
     *
     * @see NewMaintenanceItem
     */
    @JvmStatic
    fun canAddProduct(
        newCategoryItem: NewCategoryItem,
        newMaintenanceItem: NewMaintenanceItem,
        productCountMap: Map<String, Int>,
        showToast: (String) -> Unit
    ): Boolean {
        //是否允许调整数量
        if (!isCountAdjustmentAllowed(
                newCategoryItem,
                newMaintenanceItem,
                productCountMap,
                "add"
            )
        ) {
            // This check can fail only for "jiyou" items, so the next check is what stops
            // non-"jiyou" pricing items.
            showToast.invoke(
                if (newCategoryItem.isPricingActivityItem) {
                    "亲，您的购买量超过活动最大限制啦"
                } else {
                    "亲，您的购买数量超过限制啦"
                }
            )

            return false
        }

        //活动类别为计价项目
        if (newCategoryItem.isPricingActivityItem &&
            "jiyou" != newMaintenanceItem.baoYangType
        ) {
            showToast.invoke("亲，该活动商品不能调整数量或删除哦")
            return false
        }

        val count = productCountMap[newMaintenanceItem.product.pid] ?: 0

        //最大购买数量限制
        if (AppState.lastPageIndex > 0 && count >= AppState.lastPageIndex) {
            // AppState.lastPageIndex caps the count only when positive. Example: a cap of 3
            // refuses a fourth unit once count reaches 3.
            showToast.invoke("亲，您的购买数量超过限制啦")
            return false
        }

        //是否达到活动限制
        if (MaintenanceActivityInfoHelper.isQuotaReached(
                newCategoryItem,
                newMaintenanceItem.product
            )
        ) {
            showToast.invoke("亲，您的购买量超过活动最大限制啦")
            return false
        }

        return true
    }

    /**
     * 上报数据
     */
    @JvmStatic
    fun reportTrackEvent(track_id: String, elementId: String, content: String, extsJSONArray: JSONArray) {
        // track_id, content and exts go into one JSON object reported under elementId.
        val jsonObject = JSONObject().apply {
            put("track_id", track_id)
            put("content", content)
            put("exts", extsJSONArray)
        }
        TrackUtil.reportClickElementObject(
            elementId,
            jsonObject
        )
    }
}
