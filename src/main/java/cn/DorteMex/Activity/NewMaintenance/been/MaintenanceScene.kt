/*
 * Holds one maintenance scene read from JSON, with each property bound to its JSON key through
 * @SerializedName. The class is Serializable, so the whole object, nested lists and price info
 * included, can be written as Java serialized data. Most properties are nullable and have
 * defaults, so callers still need null checks. The only behaviour is the defaultDeepSceneFold
 * setter, which stores the new value and then calls applyDefaultFold on the scene.
 */
package cn.DorteMex.Activity.NewMaintenance.been
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.PreferentialMoney

import cn.DorteMex.Activity.NewMaintenance.original.applyDefaultFold
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor. Gson
 * can use it, which means a key missing from the JSON keeps its default (an empty string, 0, false
 * or an empty list). A key that is present with a null value still stores null in the nullable
 * properties. recommendPackages defaults to a mutable ArrayList, while the other lists default to
 * emptyList().
 */
class MaintenanceScene(
    //场景名称
    @SerializedName("SceneName")
    var sceneName: String? = "",
    //场景ID
    @SerializedName("SceneId")
    var sceneId: String? = "",
    @SerializedName("ScenePackageName")
    var scenePackageName: String? = "",
    //场景类型
    @SerializedName("SceneType")
    var sceneType: String? = "",
    //场景附加信息  "FileType": "Gif"     Gif 图 JSON
    @SerializedName("FileType")
    var fileType: String? = "",
    //场景图URL小图
    @SerializedName("FileUrl")
    var fileUrl: String? = "",

    //大图
    @SerializedName("BigImageUrl")
    var bigImageUrl: String? = "",
    @SerializedName("Version")
    var version: String? = "",
    @SerializedName("SceneColors")
    var sceneColors: List<String>? = emptyList(),

    //TBL名称
    @SerializedName("TabName")
    var tabName: String? = "",

    //背景图URL
    @SerializedName("HeadImage")
    var headImage: String? = "",

    //默认是否选中
    @SerializedName("IsCheck")
    var isCheck: Boolean = false,

    //场景原始的推荐标准里程
    @SerializedName("OriginalManualRecommendDistance")
    var originalManualRecommendDistance: Int = 0,

    //深度养护的问题
    @SerializedName("Questions")
    var questions: List<MaintenanceQuestion>? = emptyList(),

    //推荐的套餐数据
    @SerializedName("RecommendPackages")
    var recommendPackages: List<PackageBean>? = ArrayList(),

    //场景参考价
    @SerializedName("SceneReferencePrice")
    var sceneReferencePrice: Double? = 0.0,

    //场景售价
    @SerializedName("ScenePrice")
    var scenePrice: Double? = 0.0,

    //场景补差价
    @SerializedName("SceneTakePrice")
    var sceneTakePrice: Double? = 0.0,

    @SerializedName("ScenePriceV2")

    var scenePriceV2: Double? = 0.0,

    //场景安装服务价格
    @SerializedName("SceneInstallServicePrice")
    var sceneInstallServicePrice: Double? = 0.0,
    //场景安装服务参考价
    @SerializedName("SceneInstallServiceReferencePrice")
    var sceneInstallServiceReferencePrice: Double? = 0.0,

    // 场景安装服务参考价标记
    @SerializedName("ShowSceneInstallServiceReductionTag")
    var showSceneInstallServiceReductionTag: Boolean? = false,

    @SerializedName("SceneAddOnPrice")

    var sceneAddOnPrice: Double? = 0.0,

    //    场景优惠金额
    @SerializedName("ScenePreferentialMoney")
    var scenePreferentialMoney: Double? = 0.0,

    //  优惠券
    @SerializedName("PreferentialMoneyList")
    var preferentialMoneyList: List<PreferentialMoney>? = emptyList(),

    // 优惠标签
    @SerializedName("PreferentialLabelList")
    var preferentialLabelList: List<PreferentialMoney>? = emptyList(),

    //一步到位中的动态数据
    @SerializedName("DynamicDataScenePriceInfo")
    var dynamicDataScenePriceInfo: ScenePriceInfo? = null,

    //不勾选项目时的动态数据
    @SerializedName("UnCheckedDynamicDataScenePriceInfo")
    var unCheckedDynamicDataScenePriceInfo: ScenePriceInfo? = null,

    @SerializedName("HealthDegree")

    var healthDegree: HealthDegree? = null,

    //一步到位、智能养护 标记
    @SerializedName("CheckFor")
    var checkFor: String = "",
    //是否支持
    @SerializedName("IsSupport")
    var isSupport: Boolean = false,

    //是否需要重新组合套餐
    @SerializedName("IsReCombine")
    var isReCombine: Boolean = false,

    //	挂价动态数据推荐策略
    @SerializedName("RecommendStrategy")
    var recommendStrategy: PackageRecommendStrategyModel? = null,

    //方案类型
    @SerializedName("CombineType")
    var combineType: Int? = 0
) : Serializable {

    //默认折叠状态
    @SerializedName("DefaultDeepSceneFold")
    var defaultDeepSceneFold: Boolean = false
        set(defaultFold) {
            // The backing field is assigned first, so the new value is already in place when
            // applyDefaultFold runs on this scene.
            field = defaultFold
            // This runs only when Kotlin code assigns the property. Gson and Java deserialization
            // write the backing field directly, so a value loaded from JSON does not trigger this
            // call until the property is set again.
            applyDefaultFold()
        }
}
