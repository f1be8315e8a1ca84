/*
 * Serializable request body where every field is nullable and null by default. Several types
 * appear under two property names, so the type alone does not tell which property a value belongs
 * in.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import cn.DorteMex.Activity.Base.lego.common.entity.ToastInfo
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderModuleConfirmPostData
import java.io.Serializable

class OrderModulePostData : Serializable {
    var appId: String? = null
    var businessScene: String? = null
    var businessChannel: String? = null
    var pathSourceType: Int? = null
    var orderInfoParam: OrderConfirmInfoParamBean? = null
    /**
     * Same OrderConfirmInfoParamBean type as orderInfoParam above; each is set on its own.
     */
    var orderConfirmInfoParam: OrderConfirmInfoParamBean? = null
    var productInfoParam: List<ProductItemInfosBean>? = null
    var vehicleInfo: VehicleData? = null
    var operationInfo: OperationInfoData? = null
    /**
     * Same VehicleData type as vehicleInfo above.
     */
    var userVehicleInfo: VehicleData? = null
    var shrinkInfo: ShrinkInfoData? = null
    var invoiceInfoParam: InvoiceInfoBean? = null
    var deliveryInfoParam: DeliveryInfoParamPostBean? = null
    var locationInfo: LocationInfoBean? = null
    var consigneeInfo: ConsigneeInfoBean? = null
    var paymentInfoParam: PaymentPostInfoBean? = null
    /**
     * Entries use the nested CompareKeyValueEntity type of ToastInfo.
     */
    var compareKeyValues: List<ToastInfo.CompareKeyValueEntity>? = null
    /**
     * Same PaymentPostInfoBean type as paymentInfoParam above.
     */
    var paymentInfo: PaymentPostInfoBean? = null
    /**
     * Holds an OrderModuleConfirmPostData object from the product bean package, not a plain marker
     * value.
     */
    var bizMarkType: OrderModuleConfirmPostData? = null
}
