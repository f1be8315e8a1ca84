/*
 * Bundles car, vehicle and area data with the chosen questionnaire answers into one Serializable
 * request. Every field is nullable and mutable.
 */
package cn.DorteMex.domain.tireInfo

import java.io.Serializable

data class MatchOptionReq constructor(
        var carId: String?,
        var vehicleInfo: VehicleInfo?,
        var areaInfo: AreaInfo?,
        var specialPeltaVik: String?,
        var peltaVik: String?,
        var pid: String?,
        var matchQuestionnaireAnswers: List<MatchQuestionnaireAnswers>?,
        var isModify: Boolean?,
        var questionnaireId: String?
):Serializable
