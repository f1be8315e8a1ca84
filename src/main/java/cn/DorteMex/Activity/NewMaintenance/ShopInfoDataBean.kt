package cn.DorteMex.Activity.NewMaintenance

import cn.DorteMex.Activity.NewMaintenance.been.EngineerListBean
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceData
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct
import cn.DorteMex.Activity.NewMaintenance.original.collectDefaultExpandedItems
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceUtils

/**
 * What the cart and the pre-coupon page get from the maintenance data: the products of the checked
 * (default-expanded) packages, whether the five-level car property pop-up is still needed, and the
 * engineers offered for the order with the ones chosen.
 */
class ShopInfoDataBean(
    val maintenanceData: NewMaintenanceData,
    val originProduct: List<NewProduct>
) {
    private var needPop5Foot = false

    var engineerList: List<EngineerListBean> = emptyList()
        private set

    /** Chosen engineer position in [engineerList]; -1 when none is chosen by position. */
    var selectedEngineerPosition: Int = -1
        private set

    var selectedEngineerIds: IntArray = IntArray(0)
        private set

    fun setIsNeedPop5Foot(isNeedPop5Foot: Boolean) {
        needPop5Foot = isNeedPop5Foot
    }

    fun isPop5FootNeeded(): Boolean = needPop5Foot

    /** Ids of the offered engineers who serve at least one of [products] (by pid), in list order. */
    fun getEngIds(products: List<NewProduct>?): List<Int> {
        val pids = products.orEmpty().mapNotNull { it.pid }.toSet()
        return maintenanceData.engineerListBeanList.orEmpty()
            .filter { engineer -> engineer.pids.orEmpty().any { it in pids } }
            .map { it.engineerId }
            .distinct()
    }

    /** Sets the engineers offered to the cart, the chosen position and the chosen engineer ids. */
    fun newGoEngineerList(engineers: List<EngineerListBean>?, position: Int, engineerIds: IntArray) {
        engineerList = engineers.orEmpty()
        selectedEngineerPosition = position
        selectedEngineerIds = engineerIds
    }

    /** Drops the engineer choice; the offered list stays. */
    fun clearEngineerChoice() {
        selectedEngineerPosition = -1
        selectedEngineerIds = IntArray(0)
    }
}

/** The shop info of this data: the products of its checked packages. */
fun NewMaintenanceData.toShopInfoDataBean(): ShopInfoDataBean =
    ShopInfoDataBean(this, MaintenanceUtils.getProducts2(collectDefaultExpandedItems(categories.orEmpty())).orEmpty())
