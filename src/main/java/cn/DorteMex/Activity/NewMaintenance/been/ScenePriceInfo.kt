package cn.DorteMex.Activity.NewMaintenance.been

import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.PreferentialMoney
import java.io.Serializable

/**
 * Dynamic price block of one maintenance scene (MaintenanceScene.dynamicDataScenePriceInfo when its
 * packages are checked, unCheckedDynamicDataScenePriceInfo when not), the scene counterpart of
 * DynamicDataPackageInfoBean: its keys are the field names. Every value may be absent.
 */
class ScenePriceInfo : Serializable {
    var sceneId: String? = null
    var packageTypes: List<String>? = null
    var sceneShowPrice: Double? = null
    var scenePriceTag: PriceTagModel? = null
    var scenePrice: Double? = null
    var scenePriceV2: Double? = null
    var sceneTakePrice: Double? = null
    var scenePreCouponPrice: Double? = null
    var sceneReferencePrice: Double? = null
    var sceneInstallServicePrice: Double? = null
    var sceneInstallServiceReferencePrice: Double? = null
    var sceneInstallServicesPreferentialMoney: Double? = null
    var showSceneInstallServiceReductionTag: Boolean? = null
    var scenePreferentialMoney: Double? = null
    var preCouponPreferentialMoney: Double? = null
    var preferentialMoneyList: MutableList<PreferentialMoney>? = null
    var preferentialLabelList: List<PreferentialMoney>? = null
    var preCouponPreferentialMoneyList: MutableList<PreferentialMoney>? = null
    var preCouponPreferentialLabelList: List<PreferentialMoney>? = null
    var tagOfCoupon: String? = null
    var tagOfPromotion: String? = null
}
