/*
 * Serializable value carrying four nullable fields; data class equality compares all four.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class Parameter(val shopId: Int?, val activityId: String?, val activityType: Int?, val rankingListId: String?) : Serializable
