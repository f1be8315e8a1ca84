/*
 * Serializable logistics message and label; both are nullable and mutable, and both must be
 * passed.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class LogisticsInfo(var logisticsMessage: String?, var logisticsLabel: String?) :
    Serializable
