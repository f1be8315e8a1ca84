/*
 * One row of a price detail layer: total price text, detail and cost types, title, and optional
 * integral, coupon, display and hint lists; priceDetailType carries a CustomParamName annotation
 * set to ParamName.TYPE.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import com.dortemex.ui.component.annotations.CustomParamName
import com.dortemex.ui.component.annotations.ParamName

import java.io.Serializable
import java.util.ArrayList

class FloatLayerItemsBean : Serializable {
    var itemTotalPrice: String? = null
    @CustomParamName(ParamName.TYPE)
    var priceDetailType: Int? = null
    var costType: Int? = null
    var title: String? = null
    var integralInfo: IntegralInfoBean? = null
    var couponInfo: ArrayList<CouponInfoBean>? = null
    var showInfos: ArrayList<ShowInfosBean>? = null
    var itemHints: ArrayList<ItemHintsBean>? = null
}
