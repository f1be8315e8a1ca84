/*
 * Serializable data for one submitted product: display texts, product item, shrink states and
 * tips, all nullable.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import com.dortemex.ui.component.annotations.CustomParamName
import com.dortemex.ui.component.annotations.ParamName
import java.io.Serializable

class OrderSubmitProductData : Serializable {
    var displayTextsBean: ContentInfosBean? = null
    var productInfoBean: ProductItemInfosBean? = null
    var productShrinkInfo: ShrinkInfoBean? = null
    var tips: List<TipsInfosBean>? = null

    /**
     * Tagged with the component library's ParamName.TYPE annotation, tying this field to that
     * parameter name.
     */
    @CustomParamName(ParamName.TYPE)
    var type: Int? = null
    var sharkInfo: OrderSubmitProductShrikBean? = null
}
