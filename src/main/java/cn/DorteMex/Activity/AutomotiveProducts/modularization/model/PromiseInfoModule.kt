/*
 * Holds a PromiseInfo list; only subTitle and cssType can be reassigned, which changes equals and
 * hashCode.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import cn.DorteMex.domain.tireInfo.PromiseInfo
import java.io.Serializable

data class PromiseInfoModule(
        var subTitle: String?,
        var cssType: String?,
        val promiseInfoVoList: List<PromiseInfo?>?
): Serializable
