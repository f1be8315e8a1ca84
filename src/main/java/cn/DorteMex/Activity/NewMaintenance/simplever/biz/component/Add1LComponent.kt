/*
 * Handles a request to add a one-litre pack of the selected oil to a category's used items. handle
 * casts its parameter to SelectedItemHolder and, when the current litres reach the number parsed
 * from the item's data tip, asks for confirmation before calling add1L. add1L first checks the
 * fixed-price activity limit. It then fetches the 1L product through the shared Add1LViewModel
 * inside its viewModelScope, splices the built item into usedItems and calls completedCallback.
 * isWithinLimit reads the tier config from paramConfig.pageExternalData and may write
 * FixedPriceConfigHolder.cachedText.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever.biz.component

import cn.DorteMex.Activity.NewMaintenance.ext.getTotalOil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem
import cn.DorteMex.Activity.NewMaintenance.helper.PriceHelper
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceItemResultType
import cn.DorteMex.Activity.NewMaintenance.simplever.SelectedItemHolder
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleBase
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.Add1LBiz
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.Add1LBizFactory
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.viewmodel.Add1LViewModel
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.viewmodel.Add1LViewModelFactory
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceUtils
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceGlobalState.GlobalStateAccessor.FixedPriceConfigHolder
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.StringUtil
import cn.DorteMex.widget.CommonAlertDialog
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * 封装 ：机油加购1L装命令逻辑
 */
class Add1LComponent(
    private val paramConfig: ComponentParamConfig,
    private val completedCallback: () -> Unit
) : ComponentBase() {

    /**
     * Built on first access from the factory; reading it also forces add1LViewModel to be created.
     */
    private val add1LCommandBiz by lazy {
        // 获取命令业务对象工厂
        Add1LBizFactory(paramConfig, add1LViewModel)
            .create(Add1LBiz::class.java)
    }

    /**
     * ViewModelProvider keeps one Add1LViewModel per owner and class, so components given the same
     * context share one instance and its scope.
     */
    private val add1LViewModel by lazy {
        ViewModelProvider(
            paramConfig.getComponentContext(),
            Add1LViewModelFactory(
                paramConfig.getComponentContext(),
                paramConfig.componentCurrentCar
            )
        )[Add1LViewModel::class.java]
    }

    private fun add1L(
        newCategoryItem: NewCategoryItem,
        newMaintenanceItem: NewMaintenanceItem
    ) {

        // Only activity-priced engine oil ("jiyou") is limited, and the check uses the total after
        // the add: with 4L already chosen, the tier for 5 is checked. With no price config
        // isWithinLimit returns false, so such items are blocked here as well.
        if (newCategoryItem.isPricingActivityItem
            && newMaintenanceItem.baoYangType == "jiyou"
            && !isWithinLimit("add1L", newCategoryItem.getTotalOil() + 1)
        ) {
            NotifyMsgHelper.showToast(
                paramConfig.getComponentContext(),
                "亲，您的购买量超过活动最大限制啦"
            )
            return
        }

        // viewModelScope runs on the main dispatcher and is cancelled with the view model, so the
        // list edit and callback below run on the main thread or not at all.
        add1LViewModel.viewModelScope.launch {
            val result = async {
                add1LViewModel.add1L(
                    newMaintenanceItem.product,
                    newCategoryItem.packageType,
                    paramConfig.componentActivityId,
                    paramConfig.componentCurrentCar
                )
            }.await()

            // Code 1 with a non-null product is the only success path; any other result shows the
            // notice and leaves usedItems untouched.
            if (result.code == 1
                && result.product != null
            ) {
                val add1LMaintenanceItem =
                    MaintenanceUtils.buildItemFromProduct(result.product, newMaintenanceItem)
                // The added item always starts at one unit, whatever count the built item carried.
                add1LMaintenanceItem.product.count = "1"
                add1LMaintenanceItem.resultType = MaintenanceItemResultType.PRODUCT.value

                if (newCategoryItem.isPricingActivityItem
                    && "jiyou" == add1LMaintenanceItem.baoYangType
                ) {
                    // The boolean is ignored here; with action "add" this call stores the tier's
                    // limit count in FixedPriceConfigHolder.cachedText.
                    isWithinLimit(
                        "add",
                        newCategoryItem.getTotalOil() + 1
                    )
                }

                // Position of the item the user acted on, or -1 if it is not in the list, which
                // makes the insert below land at index 0.
                var indexOfm = newCategoryItem.usedItems
                    .indexOf(newMaintenanceItem)
                // An existing item with the same normalized unit (null units count as empty) is
                // replaced, so only one entry of that pack size stays in the list.
                val findItem = newCategoryItem.usedItems
                    .firstOrNull {
                        StringUtil.normalize(it.product.unit ?: "") ==
                                StringUtil.normalize(add1LMaintenanceItem.product.unit ?: "")
                    }
                if (findItem != null) {
                    val findIndex = newCategoryItem.usedItems.indexOf(findItem)
                    newCategoryItem.usedItems.remove(findItem)
                    // Removing an entry at or before the anchor shifts the anchor left by one. For
                    // example, in [1L, 4L] with the anchor 4L at index 1, removing 1L at index 0
                    // makes the anchor 0, and the new item goes in at index 1.
                    if (findIndex in 0..indexOfm) {
                        indexOfm--
                    }
                }
                // Inserted directly after the anchor item.
                newCategoryItem.usedItems.add(indexOfm + 1, add1LMaintenanceItem)
                // Called only after usedItems has been changed.
                completedCallback()
            } else {
                NotifyMsgHelper.showNotice(
                    paramConfig.getComponentContext(),
                    "该机油暂无1L装产品",
                    false
                )
            }
        }
    }

    /**
     * Returns false whenever the fixed-price config list is null or empty. Otherwise the tier
     * value for operationAfterNum decides: "add" and "add1L" pass when it is above zero, "sub" and
     * "delete" always pass, and any other action fails.
     */
    private fun isWithinLimit(action: String, operationAfterNum: Int): Boolean {
        val fixedPriceActivityPriceConfigList =
            paramConfig.pageExternalData
                ?.fixedPriceActivityPriceConfig
        if (fixedPriceActivityPriceConfigList.isNullOrEmpty())
            return false

        val mLimitCount =
            PriceHelper.getPriceByTierType(
                fixedPriceActivityPriceConfigList,
                operationAfterNum
            )
        val currentWithinLimt = when (action) {
            "add", "add1L" -> mLimitCount > 0
            "sub", "delete" -> true
            else -> false
        }
        // Every action except "add1L" caches the limit count as text, so the pre-check in add1L
        // leaves the cached text alone.
        if (action != "add1L") {
            FixedPriceConfigHolder.cachedText = mLimitCount.toString()
        }
        return currentWithinLimt
    }

    override fun handle(param: SimpleBase) {
        // Throws ClassCastException if any other SimpleBase subtype is passed.
        val add1LCommandParam = param as SelectedItemHolder
        val oilCount = add1LCommandParam.count
        val oilCountByProductDataTip = StringUtil.parseInt(StringUtil.extractFirstNumber(
            add1LCommandParam.maintenanceItem?.dataTip
        ))

        // Warns when the current litres already reach the volume parsed from the item's data tip.
        // Confirming goes on only when both items are present.
        if (oilCount >= oilCountByProductDataTip) {
            // Cancel only dismisses the dialog; add1L runs only from the confirm listener.
            CommonAlertDialog.Builder(paramConfig.getComponentContext())
                .setType(2)
                .setContent(
                    "当前机油升数" +
                            add1LCommandParam
                                .count + "L，已超过参考用量，确认继续添加？"
                )
                .setCancelText("取消")
                .setCancelColor("#333333")
                .setConfirmText("确认")
                .setConfirmColor("#DF3348")
                .setConfirmListener { it1 ->
                    it1.dismiss()
                    // Read when confirm is tapped, not when the dialog is built.
                    val category = add1LCommandParam.category
                    val maintenanceItem = add1LCommandParam.maintenanceItem
                    if (category != null && maintenanceItem != null) {
                        add1L(category, maintenanceItem)
                    }
                }
                .setCancelListener { it1 ->
                    it1.dismiss()
                }
                .build()
                .show()
        } else {
            // Without the dialog, a missing category or item makes this call do nothing.
            if (add1LCommandParam.category != null
                && add1LCommandParam.maintenanceItem != null
            ) {
                add1L(
                    add1LCommandParam.category!!,
                    add1LCommandParam.maintenanceItem!!
                )
            }
        }
    }
}
