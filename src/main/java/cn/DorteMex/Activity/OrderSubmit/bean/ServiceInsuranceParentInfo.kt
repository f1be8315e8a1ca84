/*
 * Wraps a nullable list of ServiceInsuranceInfosBean entries for serialization.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

class ServiceInsuranceParentInfo : Serializable {
    var serviceInsuranceInfos: List<ServiceInsuranceInfosBean>? = null
}
