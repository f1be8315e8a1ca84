package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import cn.DorteMex.domain.tireInfo.AreaInfo
import java.io.Serializable

/**
 * 匹配度选项请求体
 */
data class MatchDegreeOptionReq(
    var carId: String?,
    var vehicleInfo: VehicleInfo?,
    var areaInfo: AreaInfo?,
    var specialPeltaVik: String?,
    var peltaVik: String?,
    var pid: String?,
    var matchQuestionnaireAnswers: List<MatchQuestionnaireAnswer>?,
    var isModify: Boolean?,
    var questionnaireId: String?,
    var source: Int?,
) : Serializable
