/*
 * Serializable sub-question with an id, a name and a nullable list of SubOptionInfoData choices.
 */
package cn.DorteMex.Activity.OrderInfoAction.bean

import java.io.Serializable

class SubOptionData : Serializable {

    var questionId: String? = null
    var questionName: String? = null
    var subOptionInfos: List<SubOptionInfoData>? = null


}
