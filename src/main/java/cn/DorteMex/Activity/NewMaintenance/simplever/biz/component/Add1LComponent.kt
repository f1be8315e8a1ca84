package cn.DorteMex.Activity.NewMaintenance.simplever.biz.component

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem
import cn.DorteMex.Activity.NewMaintenance.helper.FixedPriceHelper
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceItemResultType
import cn.DorteMex.Activity.NewMaintenance.simplever.Add1LCommandParam
import cn.DorteMex.Activity.NewMaintenance.simplever.CommandParam
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.CommandBiz
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.CommandBizFactory
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.viewmodel.Add1LViewModel
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.viewmodel.Add1LViewModelFactory
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceUtils
import cn.DorteMex.Activity.NewMaintenance.utils.TrackingUtils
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
) : BaseComponent() {

    /**
     * Created lazily on first use and built from the same view model as add1L.
     */
    private val add1LCommandBiz by lazy {
        // 获取命令业务对象工厂
        CommandBizFactory(paramConfig, add1LViewModel)
            .create(CommandBiz::class.java)
    }

    /**
     * Scoped to the component context, so repeated access returns the same Add1LViewModel
     * instance.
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

        // Only pricing-activity oil is limited; the count checked is the current oil count plus
        // the one litre being added.
        if (newCategoryItem.isPricingActivityItem
            && newMaintenanceItem.baoYangType == "jiyou"
            && !isWithinLimit("add1L", MaintenanceUtils.getOilCount(newCategoryItem) + 1)
        ) {
            NotifyMsgHelper.showToast(
                paramConfig.getComponentContext(),
                "亲，您的购买量超过活动最大限制啦"
            )
            return
        }

        add1LViewModel.viewModelScope.launch {
            val result = async {
                add1LViewModel.add1L2(
                    newMaintenanceItem.product,
                    newCategoryItem.packageType,
                    paramConfig.componentActivityId,
                    paramConfig.componentCurrentCar
                )
            }.await()

            // Only code 1 with a product counts as success; anything else shows the no-1L-product
            // notice.
            if (result.code == 1
                && result.product != null
            ) {
                val add1LMaintenanceItem =
                    MaintenanceUtils.copyItemWithProduct(result.product, newMaintenanceItem)
                // The copied item always starts at a count of one unit.
                add1LMaintenanceItem.product.count = "1"
                add1LMaintenanceItem.resultType = MaintenanceItemResultType.PRODUCT.value

                if (newCategoryItem.isPricingActivityItem
                    && "jiyou" == add1LMaintenanceItem.baoYangType
                ) {
                    // The result is ignored here; this call only refreshes the cart session price
                    // for the new oil count.
                    isWithinLimit(
                        "add",
                        MaintenanceUtils.getOilCount(newCategoryItem) + 1
                    )
                }

                val indexOfm = newCategoryItem.usedItems
                    .indexOf(newMaintenanceItem)
                val findItem = newCategoryItem.usedItems
                    .firstOrNull {
                        StringUtil.normalize(it.product.unit ?: "") ==
                                StringUtil.normalize(add1LMaintenanceItem.product.unit ?: "")
                    }
                // Any used item whose normalized unit matches the 1L product's unit is removed
                // first, so only one item with that unit stays in the list.
                if (findItem != null) {
                    newCategoryItem.usedItems.remove(findItem)
                }
                // Inserted right after the tapped item; if the tapped item is not found, indexOfm
                // is -1 and the new item goes to position 0.
                newCategoryItem.usedItems.add(indexOfm + 1, add1LMaintenanceItem)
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
     * Returns false when there is no price config, so an activity add is refused then. "add" and
     * "add1L" pass only when the looked-up price is above zero; "sub" and "delete" always pass.
     */
    private fun isWithinLimit(action: String, operationAfterNum: Int): Boolean {
        val fixedPriceActivityPriceConfigList =
            paramConfig.pageExternalData
                ?.fixedPriceActivityPriceConfig
        if (fixedPriceActivityPriceConfigList.isNullOrEmpty())
            return false

        val mLimitCount =
            FixedPriceHelper.getActivityPrice(
                fixedPriceActivityPriceConfigList,
                operationAfterNum
            )
        val currentWithinLimt = when (action) {
            "add", "add1L" -> mLimitCount > 0
            "sub", "delete" -> true
            else -> false
        }
        // The "add1L" pre-check leaves the cart session price untouched; other actions record the
        // looked-up price.
        if (action != "add1L") {
            TrackingUtils.Companion.CartSessionHolder.instance.updatePrice(mLimitCount.toString())
        }
        return currentWithinLimt
    }

    override fun handleParam(param: CommandParam) {
        val add1LCommandParam = param as Add1LCommandParam
        val oilCount = add1LCommandParam.oilCount
        val oilCountByProductDataTip = MaintenanceUtils.parseOilVolume(
            add1LCommandParam.maintenanceItem?.dataTip
        )

        // Warns when the current litres already reach the volume parsed from the item's data tip.
        // Confirming goes on anyway with non-null assertions on both items.
        if (oilCount >= oilCountByProductDataTip) {
            CommonAlertDialog.Builder(paramConfig.getComponentContext())
                .setType(2)
                .setContent(
                    "当前机油升数" +
                            add1LCommandParam
                                .oilCount + "L，已超过参考用量，确认继续添加？"
                )
                .setCancelText("取消")
                .setCancelTextColor("#333333")
                .setConfirmText("确认")
                .setConfirmTextColor("#DF3348")
                .setConfirmListener { it1 ->
                    it1.dismiss()
                    add1L(
                        add1LCommandParam.categoryItem!!,
                        add1LCommandParam.maintenanceItem!!
                    )
                }
                .setCancelListener { it1 ->
                    it1.dismiss()
                }
                .build()
                .show()
        } else {
            // Without the dialog, a missing category or maintenance item silently skips the add.
            if (add1LCommandParam.categoryItem != null
                && add1LCommandParam.maintenanceItem != null
            ) {
                add1L(
                    add1LCommandParam.categoryItem!!,
                    add1LCommandParam.maintenanceItem!!
                )
            }
        }
    }
}
