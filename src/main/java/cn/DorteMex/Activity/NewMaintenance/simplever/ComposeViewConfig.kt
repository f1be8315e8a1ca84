package cn.DorteMex.Activity.NewMaintenance.simplever

/**
 * Layout settings for one composed view; sizes and positions default to 0.0 and resId has no
 * default.
 */
data class ComposeViewConfig(

    /** 套餐类型 */
    val packageType: String,

    /** 保养类型 */
    val baoYangType: String,

    /** 图片地址 */
    var imageUrl: String? = "",
    /** 本地图片id. */
    var resId: Int,
    /** 配置高度. */
    var height: Double = 0.0,

    /** 配置宽度. */
    var width: Double = 0.0,

    /** x 坐标位置. */
    var pointX: Double = 0.0,

    /** y 坐标位置. */
    var pointY: Double = 0.0,

    /** 阴影效果的高度 */
    var shadowHeight: Double = 0.0,

    /** 阴影效果的比例 */
    var shadowRatio: Double = 0.0
)
