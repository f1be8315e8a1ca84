package cn.DorteMex.Activity.NewMaintenance

import android.app.Activity
import android.content.Intent
import cn.DorteMex.Activity.NewMaintenance.been.InstallService
import cn.DorteMex.Activity.NewMaintenance.been.OrderType
import cn.DorteMex.Activity.NewMaintenance.been.PackageOrderType
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceOrderScenePackageBean
import cn.DorteMex.Activity.OrderSubmit.OrderConfirmUI
import cn.DorteMex.domain.GoodsInfo
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.android.R
import java.io.Serializable

/**
 * Navigation of the maintenance page (MaintenanceActivityV8) to the order confirmation
 * (OrderConfirmUI), as the older pages' MaintenceJump.startOrderConfirm does, with the extras of
 * the scene page under the names OrderConfirmUI reads.
 */
class MaintenanceRouter private constructor() {

    /**
     * Opens the order confirmation for the chosen goods. Extras: Goods, typeService, isContainOnly,
     * BaoYangAnList, car, quanType 2, orderType BaoYang (as MaintenceJump); ActivityNum (activity id,
     * when set), maintenanceDiscountAcid (the applied discount activity, when set), shopId and
     * UserShopRelation of the recommended shop, scenePackageTypes, preInstallServiceList,
     * sourceElement and orderSubmitChannel; the activity-info switch and the page instance go along
     * under their own names.
     */
    fun startOrderConfirm(
        context: Activity,
        isContainOnly: Boolean,
        goods: HashMap<String, List<GoodsInfo>>?,
        car: PriviRaDetailModel?,
        orderTypes: List<OrderType>?,
        activityId: String?,
        discountActivityId: String?,
        packageOrderTypes: List<PackageOrderType>?,
        shopId: String?,
        userShopRelation: String?,
        activityInfoEnabled: Boolean,
        scenePackageTypes: List<MaintenanceOrderScenePackageBean>?,
        sourceElement: String?,
        installServices: List<InstallService>?,
        pageInstanceId: String?,
        channelName: String?
    ) {
        val intent = Intent(context, OrderConfirmUI::class.java)
        intent.putExtra("Goods", goods)
        intent.putExtra("typeService", orderTypes?.let { ArrayList(it) } as Serializable?)
        intent.putExtra("isContainOnly", isContainOnly)
        intent.putExtra("BaoYangAnList", packageOrderTypes?.let { ArrayList(it) } as Serializable?)
        intent.putExtra("car", car)
        intent.putExtra("quanType", 2)
        intent.putExtra("orderType", "BaoYang")
        if (!activityId.isNullOrEmpty()) intent.putExtra("ActivityNum", activityId)
        if (!discountActivityId.isNullOrEmpty()) intent.putExtra("maintenanceDiscountAcid", discountActivityId)
        if (!shopId.isNullOrEmpty()) intent.putExtra("shopId", shopId)
        if (!userShopRelation.isNullOrEmpty()) intent.putExtra("UserShopRelation", userShopRelation)
        intent.putExtra("scenePackageTypes", scenePackageTypes?.let { ArrayList(it) } as Serializable?)
        intent.putExtra("preInstallServiceList", installServices?.let { ArrayList(it) } as Serializable?)
        intent.putExtra("sourceElement", sourceElement.orEmpty())
        if (!channelName.isNullOrEmpty()) intent.putExtra("orderSubmitChannel", channelName)
        intent.putExtra("activityInfoEnabled", activityInfoEnabled)
        intent.putExtra("pageInstanceId", pageInstanceId.orEmpty())
        context.startActivity(intent)
        context.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out)
    }

    companion object {
        private val router by lazy { MaintenanceRouter() }

        @JvmStatic
        fun getInstance(): MaintenanceRouter = router
    }
}
