/*
 * Wraps a single nullable RankInfo; it has no default, so it must be passed explicitly.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class SellingPoint(val rankInfo: RankInfo?) : Serializable
