/*
 * Carries one element's data for the fine-grained exposure components, with its id and type tagged
 * by CustomParamName and its goods parameters as GuessElementInfo.
 */
package cn.DorteMex.Activity.dradeRex.bean

import com.google.gson.JsonElement
import com.dortemex.ui.component.annotations.CustomParamName
import com.dortemex.ui.component.annotations.ParamName

/**
 * Fills the four BaseElementModel properties. All fields are nullable, and dslItem keeps the DSL
 * as an untyped Gson JsonElement, so readers must check for null and inspect its shape.
 */
data class ElementInfoModel(
    @CustomParamName(ParamName.ID)
    override var elementId: String?,
    @CustomParamName(ParamName.TYPE)
    override var elementType: String?,

    /*精细化曝光组件*/
    override var localRequestId: String?,//一屏一个 数据唯一标示id
    override var useHighlyOptimized: Boolean?,
    var vehicleClass: String?,//精细化曝光标识
    var elementInfo: GuessElementInfo?,//精细化组件中需要曝光的商品参数
    var dslItem: JsonElement?//DSL
) : BaseElementModel
