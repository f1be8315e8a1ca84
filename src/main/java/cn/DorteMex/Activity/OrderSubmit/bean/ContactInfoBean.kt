package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

/**
 * 联系方式 module of the order confirm page (OrderModuleContentBean.contactInfo): delivery info,
 * consignee and the tags shown with them.
 */
class ContactInfoBean : Serializable {
    var deliveryInfo: DeliveryInfoBean? = null
    var consigneeInfo: ConsigneeInfoBean? = null
    var tagInfos: List<TagInfosBean>? = null
    /** Hints under the address; only the first is shown. */
    var displayTextInfos: ArrayList<DisplayTextInfo>? = null
}
