/*
 * Holds the header image section's data as one Serializable object whose properties start as null
 * or false. Only imageList and pidForTrack can be assigned from outside; every other property has
 * a private setter, and no code in the class assigns them.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

/*** 图片 头图*/
class HeadImageModule : Serializable{
    /**
     * Has a public setter, so callers may replace the carousel list after construction.
     */
    var imageList: List<String>? = null // 轮播图列表
    /**
     * A Boolean flag rather than a list; it starts false and only the class itself can change it.
     */
    var handleImageList = false
        private set // 轮播图列表-重点项处理后
    var headerTagsVoList: List<HeaderTagsVo>? = null // 头图标签列表
        private set
    var brandAuthorizedFlg // 商品品牌授权
            : Boolean? = null
        private set
    var installType // 安装方式 标签
            : String? = null
        private set
    var authenticInsuranceFlg // 正品保险  标签
            : Boolean? = null
        private set
    var psoriasisUrl // 牛皮癣
            : String? = null
        private set
    var video // 轮播商品视频
            : VideoX? = null
        private set
    var explainVideo // 说明书视频
            : VideoX? = null
        private set
    var threeDimensionUrl // 3D商品展示地址
            : String? = null
        private set
    var bottomExtendImageList // 底部扩展图片列表
            : List<String>? = null
        private set
    var buyInfo // 购买须知直接图片url
            : String? = null
        private set
    var renderingStyle // 渲染样式
            : Int? = null
        private set
    /**
     * Unlike most fields here, this one has a public setter.
     */
    var pidForTrack // 埋点用的pid
            : String? = null
}
