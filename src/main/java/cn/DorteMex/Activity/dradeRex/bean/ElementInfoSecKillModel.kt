/*
 * Holds the same element fields as ElementInfoModel, but its exposed goods parameters are
 * HomeSecKillData, and it has no DSL field.
 */
package cn.DorteMex.Activity.dradeRex.bean

import cn.DorteMex.Activity.home.entity.HomeSecKillData
import com.dortemex.ui.component.annotations.CustomParamName
import com.dortemex.ui.component.annotations.ParamName

/**
 * Overrides the same four BaseElementModel properties. Every field is nullable, so callers must
 * check elementInfo and vehicleClass for null before reporting exposure.
 */
data class ElementInfoSecKillModel(
    @CustomParamName(ParamName.ID)
    override var elementId: String?,
    @CustomParamName(ParamName.TYPE)
    override var elementType: String?,

    /*精细化曝光组件*/
    override var localRequestId: String?,//一屏一个 数据唯一标示id
    override var useHighlyOptimized: Boolean?,
    var vehicleClass: String?,//精细化曝光标识
    var elementInfo: HomeSecKillData?,//精细化组件中需要曝光的商品参数
) : BaseElementModel
