package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

/**
 * SendAddressVo
 */
data class SendAddressVo (
    val addressId: String?,
    val routeType: String?,
    val sendAddressContent: String?,
    val carProductAgingGuarantee: CarProductAgingGuarantee?
) : Serializable
