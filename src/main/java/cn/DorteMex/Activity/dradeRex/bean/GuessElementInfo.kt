/*
 * A Gson-filled, Serializable record for one displayed element that can carry product, price,
 * shop, fuel station, author, coupon and video data. Its helper methods choose among overlapping
 * fields at read time: the newer bizPoint wins over bizPiont, an exposure image falls back from
 * video URL to head image to background image, and a first frame falls back to the head image.
 */
package cn.DorteMex.Activity.dradeRex.bean

import com.google.gson.annotations.SerializedName
import com.google.gson.JsonElement
import com.dortemex.ui.component.annotations.CustomParamName
import com.dortemex.ui.component.annotations.ParamName
import java.io.Serializable

/**
 * Every field is nullable, so a key missing from the JSON stays null. The SerializedName
 * alternates let either key fill the field; for example "name" fills content and "avgPrice" fills
 * takePrice. Both "categoryName" and "categoryCode" map onto differently named properties.
 */
data class GuessElementInfo(
    var headImageUrl: String?,                          //	图片链接
    var bannerImage: String?,                           //  banner图
    @SerializedName(value = "content", alternate = ["name"])
    var content: String?,                               //	标题
    @CustomParamName(value = ParamName.ROUTER)
    var jumpUrl: String?,                               //	跳转URL
    var price: String?,                                 //	U价格
    @SerializedName(value = "takePrice", alternate = ["avgPrice"])
    var takePrice: String?,                             // 参考价
    var takePriceDescription: String?,                  //  参考价描述
    var takePriceImageUrl: String?,                     // 参考价描述后面图标
    var priceType: Int?,                                // 价格类型
    @SerializedName(value = "priceAfterDescription", alternate = ["priceTag"])
    var priceAfterDescription: String?,                  //U价描述后面标
    var seckillOriginPrice: String?,                    //秒杀原价
    var tagModel: TagModelInfo?,                        // 标签数据
    var linkContent: String?,                           //	个人美容 tab内容
    var shopId: String?,                               //门店ID
    var shopName: String?,                             //门店名称
    var shopImageUrl: String?,                             //门店图片
    var commentRate: String?,                          //评价总数
    var beautyShopJumpUrl: String?,                    //美容门店url
    var distanceDesc: String?,                          //距离msg
    var oilCode: String?,                              //单次加油金额
    var stationName: String?,                          //加油站名称
    var stationFrontUrl: String?,                          //加油站图片url
    var stationAddress: String?,                           //加油站地址
    var stationDetailUrl: String?,                         //加油站详情url
    var authorName: String?,                         //发文账号名称
    var authorImageUrl: String?,                         //发文账号头像
    var bottomLink: String?,                         //发文账号跳转
    var bizPiont: String?,                         //新车保险
    var bizPoint: String?,                         //新车保险新字段
    var productName: String?,                         //車輛保險商品名称
    var useCoupon: Boolean?,
    var salePlanSkuName: String?,                          //积分商品
    var backgroundImageUrl: String?,                          //背景图
    var tags: List<GylTagInfo>?,                          //活动标签
    var tagImgUrlObj: JsonElement?,                          //标签
    var salesText: String?,      //已售份数描述
    var couponType: String?,     //优惠券相关
    var threshold: String?,      //优惠券相关
    var discount: String?,       //优惠券相关
    @SerializedName("categoryName")
    var businessLine: String?,         //所属业务线
    @SerializedName("categoryCode")
    var categoryId: String?,         //所属业务线Id
    @SerializedName("packageType")
    var projectId: String?,         //所属项目Id
    var videoModel: ViewModel?, // 视频数据
) : Serializable {

    // Reads bizPiont only when bizPoint is null or empty, and returns "" if that is null too. For
    // example, bizPoint "" and bizPiont "A" give "A".
    fun getBizPointStr(): String {
        return if (bizPoint.isNullOrEmpty()) bizPiont ?: "" else bizPoint ?: ""
    }

    // Takes the first non-empty value of video URL, head image and background image. The trailing
    // ifEmpty turns an all-empty result into null, so callers never get "".
    fun getExposeImageUrl(): String? {
        return if (!getVideoUrl().isNullOrEmpty()) {
            // The branch is taken only when the URL is non-empty, so the empty-string fallback
            // never applies here.
            getVideoUrl() ?: ""
        } else if (!headImageUrl.isNullOrEmpty()) {
            headImageUrl ?: ""
        } else {
            // This branch is reached when the video URL and head image are both null or empty. A
            // null or empty background gives "", which then becomes null.
            backgroundImageUrl ?: ""
        }.ifEmpty { null }
    }

    // Unlike getExposeImageUrl, this has no background fallback. It returns headImageUrl
    // unchanged, so the result can be null or "".
    fun getVideoFirstFrame(): String? {
        val firstImageUrl = videoModel?.videoFirstFrame
        return if (!firstImageUrl.isNullOrEmpty()) {
            firstImageUrl
        } else {
            headImageUrl
        }
    }

    // Gives null when videoModel is null.
    fun getVideoUrl(): String? {
        return videoModel?.videoUrl
    }

    // Gives null when videoModel is null; otherwise it passes videoCostTime through unchanged.
    fun getVideoCostTime(): Int? {
        return videoModel?.videoCostTime
    }
}
