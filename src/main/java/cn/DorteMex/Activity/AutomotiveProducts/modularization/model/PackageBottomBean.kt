/*
 * Serializable holder whose properties start as null and have private setters, so outside code can
 * read but not assign them; because it is not a data class, it compares by reference.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import cn.DorteMex.Activity.Hub.domain.ColorSizeEntity
import cn.DorteMex.domain.CPServices
import java.io.Serializable

class PackageBottomBean : Serializable {
    var activityVo: ActivityVo? = null
        private set
    var choicesVehicleVo: ChoicesVehicleVo? = null
        private set
    var headerImage: String? = null
        private set
    var installServiceDetailVo: List<CPServices>? = null
        private set
    var nowTime: String? = null
        private set
    var priceModel: PriceModel? = null
        private set
    var product: Product? = null
        private set
    var productColorAndSizeVoList: List<ColorSizeEntity>? = null
        private set
    var shopVoList: List<ShopVo>? = null
        private set
    /**
     * Read-only and fixed at 0, yet typed nullable.
     */
    val count: Int? = 0
}
