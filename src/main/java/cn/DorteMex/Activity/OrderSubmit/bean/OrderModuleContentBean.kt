/*
 * Serializable payload of one order module, with one nullable slot per kind of block. Every field
 * starts as null, so readers must null-check each slot before use. Several slots reuse bean types
 * found elsewhere rather than dedicated ones.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import cn.DorteMex.Activity.Base.lego.common.entity.ToastInfo
import java.io.Serializable

class OrderModuleContentBean : Serializable {
    var productInfo: ProductInfoBean? = null
    var serviceInsuranceInfo: ServiceInsuranceParentInfo? = null
    var agreeClauseInfos: List<AgreeClauseInfosBean>? = null
    var contactInfo: ContactInfoBean? = null
    var reserveTimeInfos: List<ReserveTimeInfosBean>? = null
    var priceDetailInfo: PriceDetailInfoBean? = null
    var paymentInfo: PaymentInfoParentBean? = null
    var paymentTwoModuleInfo: PaymentTwoInfoParentBean? = null
    var toastInfo: ToastInfo? = null
    var processBarInfos: List<ProcessBarInfosBean>? = null
    /**
     * Reuses OrderModuleConfirmBean, so a content payload can itself carry a price total, buttons
     * and a dialog flag.
     */
    var buttonInfo: OrderModuleConfirmBean? = null
    var remarkInfo: RemarkInfoBean? = null
    var priceDetailFloatLayerInfo: PriceDetailFloatLayerInfo? = null
    var superValueItemInfo: SuperValueItemInfoBean? = null
    var installationServiceDescriptionInfo: InstallationServiceDescriptionInfo? = null
    var retainPopupInfo: RetainPopupInfoData? = null
    var brandMindInfo: BrandMindInfo? = null
    /**
     * Shares the NewCustomerStayData type with commonStayInfo below; only the property name tells
     * the two apart.
     */
    var newCustomerStayInfo: NewCustomerStayData? = null
    var commonStayInfo: NewCustomerStayData? = null
    var zeroYuanButtonInfo: OrderConfirmZeroData? = null
    var bottomTipsInfo: BottomTipsInfo? = null
}
