package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

/**
 * ServiceAdvantage
 */
data class ServiceAdvantage (
    val title: String?,
    val iconUrl: String?
) : Serializable
