/*
 * Holds one in-shop service order for the home screen and chooses which link a tap should open.
 * The class is Serializable, so a non-null nested WeChat or wifi object that is not Serializable
 * makes serialization fail.
 */
package cn.DorteMex.Activity.home.entity

import android.text.TextUtils
import java.io.Serializable

data class HomeInShopServiceResponse(
    var shopId : Long?,
    var shopName: String?,
    var receiveId : Long?,
    var orderId: String?,
    var status: String?,//状态码，如 WAIT_RESERVE、AFTER_LEAVE_SHOP
    var serviceDetailLink: String?,//"服务单详情链接"
    var carConditionReportLink: String?,//汽车车况报告
    var goReserveLink: String?,//新建预约支付链接
    var serviceName:  String?,
    var queueNumber:  String?,
    var waitNum: Int?, //等待人数
    var shopNumberLabelUrl:  String?,
    var promptDocument:  String?,
    var describeDocument:  String?,
    var checkNum: Int?,
    var checkExceptionNum: Int?,
    var constructionNum: Int?,
    var stopConstructionReason:  String?,
    var constructionProjectList: List<String>?,
    var exceptionNotRepairProjectList: List<String>?,
    var exceptionNotRepairProjectNameNum: Int?,
    var jumpLink:  String?,//跳转链接
    var buttonText:  String?,//按钮文案
    var imageLink:  String?,//图片链接
    var statusName: String?,
    var copyWritingOne: String?,
    var copyWritingTwo: String?,
    var weChatNewResponse: GetShopEnterpriseWeChatNewResponse?,
    var wifiInfo: GetWifiByShopIdRes?,
    var liveUrl: String?,//摄像头直播地址
    var liveImageUrl: String?,//摄像头直播图片
    var liveGifUrl: String?,
) : Serializable {

    /**
     * Status wins over jumpLink: status "WAIT_RESERVE" with jumpLink set returns goReserveLink. A
     * matched status returns its link even when that link is null, with no fallback.
     */
    fun getLink() : String? {
        return when {
            status == "AFTER_LEAVE_SHOP" -> carConditionReportLink
            status == "WAIT_RESERVE" -> goReserveLink
            // TextUtils.isEmpty treats null and "" alike, so either one falls through to
            // serviceDetailLink.
            !TextUtils.isEmpty(jumpLink) -> jumpLink
            else ->serviceDetailLink
        }
    }

}
