/*
 * Groups nullable activity, shop, product, price, vehicle and service data into one Serializable
 * object. Each var has a private setter, so other Kotlin code can read it but never assign it, and
 * every one starts as null.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import cn.DorteMex.Activity.Hub.domain.ColorSizeEntity
import cn.DorteMex.domain.CPServices
import java.io.Serializable

class AutoBottomBean : Serializable {
    var activityVo: ActivityVo? = null
        private set
    var headerImage: String? = null
        private set
    var countRemindContent: String? = null
        private set
    var btnConfigInfoV2VoList: List<Button>? = null
        private set
    var shopVoList: List<ShopVo?>? = null
        private set
    var product: Product? = null
        private set
    var priceModel: PriceModel? = null
        private set
    var choicesVehicleVo: ChoicesVehicleVo? = null
        private set
    var productColorAndSizeVoList: List<ColorSizeEntity?>? = null
        private set
    var serviceIntroduceJumpUrl: String? = null
        private set
    var installServiceDetailVo: List<CPServices?>? = null
        private set
    var nowTime: String? = null
        private set
    /**
     * Unlike the vars above, these are vals with non-null defaults of 0 and true, even though
     * their types are nullable.
     */
    val count: Int? = 0
    val showShopVoFlg: Boolean? = true

}
