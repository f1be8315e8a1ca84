/*
 * Serializable service option with a name, a type, and original and current surface prices;
 * selectFlag is a var, so selection can be toggled on an existing instance.
 */
package cn.DorteMex.Activity.painting.modularization.model

import java.io.Serializable

data class Service(var selectFlag: Boolean?, val serviceName: String?, val serviceType: String?, val surfaceOriginPrice: Double?, val surfacePrice: Double?) : Serializable {
    override fun toString(): String {
        return "Service(selectFlag=$selectFlag, serviceName=$serviceName, serviceType=$serviceType, surfaceOriginPrice=$surfaceOriginPrice, surfacePrice=$surfacePrice)"
    }
}
