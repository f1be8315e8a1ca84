package cn.DorteMex.Activity.NewMaintenance.been
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.PreferentialMoney

import cn.DorteMex.Activity.NewMaintenance.original.applyDefaultFold
import java.io.Serializable

/**
 * Serializable, so it can be passed whole between Android components; every field's type must stay
 * serializable. Nullable fields default to empty values, but a deserializer may still set them to
 * null, so callers should null-check.
 */
class MaintenanceScene(
    //场景名称
    var SceneName: String? = "",
    //场景ID
    var SceneId: String? = "",
    var ScenePackageName: String? = "",
    //场景类型
    var SceneType: String? = "",
    //场景附加信息  "FileType": "Gif"     Gif 图 JSON
    var FileType: String? = "",
    //场景图URL小图
    var FileUrl: String? = "",

    //大图
    var BigImageUrl: String? = "",
    var Version: String? = "",
    var SceneColors: List<String>? = emptyList(),

    //TBL名称
    var TabName: String? = "",

    //背景图URL
    var HeadImage: String? = "",

    //默认是否选中
    var IsCheck: Boolean = false,

    //场景原始的推荐标准里程
    var OriginalManualRecommendDistance: Int = 0,

    //深度养护的问题
    var Questions: List<MaintenanceQuestion>? = emptyList(),

    //推荐的套餐数据
    var RecommendPackages: List<PackageBean>? = ArrayList(),

    //场景参考价
    var SceneReferencePrice: Double? = 0.0,

    //场景售价
    var ScenePrice: Double? = 0.0,

    //场景补差价
    var SceneTakePrice: Double? = 0.0,

    var ScenePriceV2: Double? = 0.0,

    //场景安装服务价格
    var SceneInstallServicePrice: Double? = 0.0,
    //场景安装服务参考价
    var SceneInstallServiceReferencePrice: Double? = 0.0,

    // 场景安装服务参考价标记
    var ShowSceneInstallServiceReductionTag: Boolean? = false,

    var SceneAddOnPrice: Double? = 0.0,

    //    场景优惠金额
    var ScenePreferentialMoney: Double? = 0.0,

    //  优惠券
    var PreferentialMoneyList: List<PreferentialMoney>? = emptyList(),

    // 优惠标签
    var PreferentialLabelList: List<PreferentialMoney>? = emptyList(),

    //一步到位中的动态数据
    var DynamicDataScenePriceInfo: ScenePriceInfo? = null,

    //不勾选项目时的动态数据
    var UnCheckedDynamicDataScenePriceInfo: ScenePriceInfo? = null,

    var HealthDegree: HealthDegree? = null,

    //一步到位、智能养护 标记
    var CheckFor: String = "",
    //是否支持
    var IsSupport: Boolean = false,

    //是否需要重新组合套餐
    var IsReCombine: Boolean = false,

    //	挂价动态数据推荐策略
    var RecommendStrategy: PackageRecommendStrategyModel? = null,

    //方案类型
    var CombineType: Int? = 0
) : Serializable {

    //默认折叠状态
    var DefaultDeepSceneFold: Boolean = false
        set(defaultFold) {
            // The field is stored before applyDefaultFold() runs so that the call reads the new
            // fold state. Every assignment reapplies it, even when the value does not change.
            field = defaultFold
            // The fold default is applied when the flag is set, not at construction; a scene built
            // without setting it keeps false and never runs this.
            applyDefaultFold()
        }
}
